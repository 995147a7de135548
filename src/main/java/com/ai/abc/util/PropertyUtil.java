package com.ai.abc.util;

import java.lang.reflect.Field;

/**
 * 属性查找的工具类
 */
public class PropertyUtil {

    private PropertyUtil() {
    }

    /**
     * 按名称查找类或其父类中声明的属性
     *
     * @param clazz     Class  要查找的类
     * @param fieldName String 属性名称
     * @return java.lang.reflect.Field 找不到时返回null
     */
    public static Field findFieldByName(Class<?> clazz, String fieldName) {
        for (Class<?> clz = clazz; clz != null; clz = clz.getSuperclass()) {
            for (Field field : clz.getDeclaredFields()) {
                if (field.getName().equals(fieldName)) {
                    return field;
                }
            }
        }
        return null;
    }
}
