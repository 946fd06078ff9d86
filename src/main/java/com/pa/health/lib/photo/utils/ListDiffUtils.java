/*
 * Computes list differences by scanning with equals, and keeps the order and the duplicates of the
 * list being filtered.
 */
package com.pa.health.lib.photo.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表排查工具类
 */
public class ListDiffUtils {

    /**
     * 实现list1-list2 的操作
     * @param list1
     * @param list2
     * @param <E>
     * @return
     */
    public static <E> List<E> subtract(List<E> list1, List<E> list2) {
        // Example: list1 [a, b, b, c] minus list2 [b] gives [a, c]; null elements of list1 are
        // always kept, and a null list2 returns a copy of list1.
        List<E> list = new ArrayList<E>();
        for (int i = 0; i < list1.size(); i++) {
            if (!contains(list2, list1.get(i))){
                list.add(list1.get(i));
            }
        }
        return list;
    }

    /**
     * 实现list2-list1 的操作
     * @param list1
     * @param list2
     * @param <E>
     * @return
     */
    public static <E> List<E> subtractReverse(List<E> list1, List<E> list2) {
        List<E> list = new ArrayList<E>();
        for (int i = 0; i < list2.size(); i++) {
            if (!contains(list1, list2.get(i))){
                list.add(list2.get(i));
            }
        }
        return list;
    }

    /**
     * Null elements never count as contained, so nulls pass through either subtraction; each
     * lookup is a linear scan, which makes a subtraction quadratic.
     */
    private static <E> boolean contains(List<E> list2, E e) {
        if(list2 == null) return false;
        if (e == null) return false;
        if (list2.isEmpty()) return false;
        for (E e1: list2 ){
            if (e.equals(e1) ){
                return true;
            }
        }
        return false;
    }

}
