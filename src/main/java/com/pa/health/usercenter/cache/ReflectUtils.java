/*
 * Copies field values from one object to another by reflection, matching fields by name.
 * copyFieldValues gets a list of maps from toFieldMap, each holding the name, type string and
 * value of a field declared on the source's class or its direct superclass. It then writes each
 * value into the target field with the same name. isEmptyObject decides both when there is nothing
 * to copy and, when ignoreEmpty is set, which values are skipped.
 */
package com.pa.health.usercenter.cache;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReflectUtils {

    /**
     * 对象拷贝
     */
    public static void copyFieldValues(Object source, Object target, Boolean ignoreEmpty) {
        // A null or empty source (an empty string, collection, map or array) gives null here, and
        // a class with no declared fields gives an empty list; both end the copy.
        List<Map<String, Object>> sourceFields = toFieldMap(source);
        if(isEmptyObject(sourceFields))
            return;

        for (Map<String, Object> sourceField: sourceFields) {
            try {
                // Only fields declared on the target's own class are found here; a name that is
                // missing throws and falls through to the superclass attempt in the catch block.
                Field target_field = target.getClass().getDeclaredField(sourceField.get("name").toString());
                //源字段值为空跳过赋值
                if (ignoreEmpty && isEmptyObject(sourceField.get("value")) )
                    continue;
                //字段类型不一致则跳过赋值
                if (!sourceField.get("type").equals(target_field.getType().toString()))
                    continue;
                // This is reached only when the type strings match exactly, so an int source never
                // fills an Integer target: "int" differs from "class java.lang.Integer".
                // setAccessible lets private fields be written.
                target_field.setAccessible(true);
                target_field.set(target,sourceField.get("value"));
            }catch(Exception ex) {
                try {
                    // This fallback checks neither ignoreEmpty nor the type, and any failure in it
                    // is ignored, leaving that target field unchanged.
                    Field target_field = target.getClass().getSuperclass().getDeclaredField(sourceField.get("name").toString());
                    target_field.setAccessible(true);
                    target_field.set(target, sourceField.get("value"));
                } catch(Exception ex2) {}
            }
        }

    }

    /**
     * 获取Field value
     */
    private static Object getFieldValue(String name, Object target) {
        Object value = null;
        try {
            String _name = "get"+name.substring(0, 1).toUpperCase() + name.substring(1);
            // Looks the name up only among the fields declared on target's own class; a name it
            // cannot find or read gives null, as does a field that holds null.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);

            value = field.get(target);
        } catch (Exception e){
            return null;
        }

        return value;

    }

    /**
     * 将对象按字段转成map集合
     */
    private static List<Map<String,Object>> toFieldMap(Object obj) {
        List<Map<String,Object>> sourceFields = new ArrayList<>();
        if(isEmptyObject(obj))
            return null;

        // Only the class and its direct superclass are read, so fields of higher ancestors are
        // left out; getDeclaredFields includes private and static fields.
        List<Field> sourceList = new ArrayList(Arrays.asList(obj.getClass().getDeclaredFields()));
        Class parent =obj.getClass().getSuperclass();
        if(parent != null)
            sourceList.addAll(Arrays.asList(parent.getDeclaredFields()));

        for (Field sourceField : sourceList){
            Map<String,Object> sourceMap = new HashMap<>();
            // The type holds Class.toString text, for example "class java.lang.String", or "int"
            // for a primitive.
            sourceMap.put("type", sourceField.getType().toString());
            sourceMap.put("name", sourceField.getName());
            sourceMap.put("value", getFieldValue(sourceField.getName(), obj));

            sourceFields.add(sourceMap);
        }

        return sourceFields;
    }

    /**
     * Null, zero-length text, empty collections, empty maps and zero-length arrays count as empty;
     * any other object, including 0 or false, does not.
     */
    private static boolean isEmptyObject(Object obj) {
        if (obj == null) {
            return true;
        } else if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        } else if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        } else if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        } else if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        } else {
            return false;
        }
    }

}
