/*
 * Resolves resource names to ids at run time, either from a caller-supplied map or by reflection
 * on the app's generated R class. getResourceId and getIntArray check the context and then call a
 * private finder. The finder loads <package>.R, picks the nested class whose name matches the
 * resource type, and reads the named static field. Failures are logged through SafeLog and give 0
 * or null instead of an exception.
 */
package com.pingan.safekeyboardsdk.util;

import android.content.Context;

import java.util.HashMap;

public class ResourceLookup {
    
    /**
     * 获取HashMap指定值
     * 
     * @param map
     *            HashMap
     * @param idName
     *            Key
     * @return int Value
     */
    public static int getIdFromMap(HashMap<String, Integer> map, String idName) {
        // 0 is returned for a missing key. A key mapped to null fails when unboxed, and a null map
        // fails too; both are caught, logged, and also give 0.
        int value = 0;
        try {
            // 判断key为idName的值是否存在
            if (map.containsKey(idName)) {
                // 获取HashMap对应的值
                value = map.get(idName);
            }
        } catch (Exception e) {
            SafeLog.error("【getResourceId Error】");
        }
        return value;
    }
    
    /**
     * 获取资源id的数组，由ResourceTypes定义，如ResourceTypes.DRAWABLE，对应R文件中的drawable
     * 
     * @param context
     *            取所在上下文的资源
     * @param dirName
     *            该id所在的目录名
     * @param idName
     *            该id的名字
     * @return 返回的是id数组，如果没有找到或者报错则返回null
     */
    public static int[] getIntArray(Context context, String dirName, String idName) {
        // R.styleable为Int数组，故返回值应为Int数组
        if (null == context) {
            // A null context is logged and yields null without trying reflection.
            SafeLog.error("【getResourceId Error】");
            return null;
        }
        
        int[] value = null;
        
        try {
            value = findIntArray(context, dirName, idName);
        } catch (Exception e) {
            SafeLog.error("【getResourceId Error】");
        }
        return value;
    }
    
    /*
     * 获取资源id，如果没有找到或者包名错误则返回0，而ID的名字要和R生成的一致才能返回值
     * @param context，获取资源文件所在的上下文
     * @param dirName，资源所在的目录，由ResourceTypes定义，如ResourceTypes.DRAWABLE
     * @param idName，资源名称
     * @return int，id资源的id
     */
    private static int findResourceId(Context context, String dirName, String idName) {
        Class rClass = null;
        int id = 0;
        String pknName = context.getPackageName();
        try {
            // The R class is found from the context's package name, so resources compiled under
            // another package can't be resolved here.
            Class rIds = Class.forName(pknName + ".R");
            for (Class root : rIds.getClasses()) {
                // A nested class name such as "<package>.R$drawable" splits on '$' into two parts;
                // part 1, "drawable", is compared with dirName, and the first match ends the loop.
                if (root.getName().split("\\$")[1].equals(dirName)) {
                    rClass = root;
                    break;
                }
            }
            if (rClass != null) {
                // Reads the static int field named idName; getInt ignores its object argument for
                // static fields. A missing field throws, is logged, and leaves id at 0.
                id = rClass.getField(idName).getInt(rClass);
            }
            
        } catch (Exception e) {
            
            SafeLog.error("【getResourceId Error】");
        }
        return id;
    }
    
    /*
     * 根据静态资源名称和目录名称来获取静态资源数组，返回的是资源id数组，如果没有找到或者包名错误则返回null
     */
    private static int[] findIntArray(Context context, String dirName, String idName) {
        Class rClass = null;
        int[] id = null;
        String pknName = context.getPackageName();
        try {
            Class rIds = Class.forName(pknName + ".R");
            for (Class root : rIds.getClasses()) {
                // This loop has no break, so if several nested classes matched, the last one would
                // win.
                if (root.getName().split("\\$")[1].equals(dirName)) {
                    rClass = root;
                }
            }
            // The field is read up to three times. Only array values are cast, and an array that
            // is not int[] fails the cast, is caught, and leaves null.
            if (rClass != null && rClass.getField(idName).get(rClass) != null
                    && rClass.getField(idName).get(rClass).getClass().isArray()) {
                // 判断字段值是否为数组然后进行强类型转换
                id = (int[]) rClass.getField(idName).get(rClass);
            }
            
        } catch (Exception e) {
            
            SafeLog.error("【getResourceId Error】");
        }
        return id;
    }

    /**
     * Public entry for single ids: returns 0 for a null context, an unknown type or an unknown
     * name, so callers can't tell these cases apart from the result.
     */
    public static int getResourceId(Context context, String dirName, String idName) {
        int id = 0;
        if (null == context) {
            SafeLog.error("【getResourceId Error】");
            return id;
        }
        try {
            id = findResourceId(context, dirName, idName);
        } catch (Exception e) {
            SafeLog.error("【getResourceId Error】" + e.toString());
        }
        return id;
    }

}
