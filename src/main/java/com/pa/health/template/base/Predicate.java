package com.pa.health.template.base;

/**
 * @desc java8 Predicate API用来过滤数据进行判断。
 */
public interface Predicate {
    /**
     * 判断方法
     *
     * @param t 参数
     * @return true 条件成立， false 不成立
     */
    public <T> boolean test(T t);
}
