/*
 * Emptiness checks for collections, maps and arrays in which null counts as empty, so callers need
 * no separate null test. Each isNotEmpty and notEmpty is simply the negation.
 */
package com.cylevo.util;

import java.util.Collection;
import java.util.Map;

/**
 * 集合判空
 */
public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    /**
     * Gives the same result as isNotEmpty for a collection; there is no map or array form of it.
     */
    public static boolean notEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
