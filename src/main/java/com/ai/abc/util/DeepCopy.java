/*
 * Copies field values from one object into another by matching field names, walking the source's
 * runtime class and then each superclass until getSuperclass returns null. copySameNameFields
 * hands each level's declared fields to copy, which skips static fields and looks up the
 * same-named field on the destination. processDestField then either merges lists through copyList
 * or assigns the value, converting it with DataTypeCast when the destination type cannot take the
 * source type. Null source values never overwrite the destination. Any reflection failure surfaces
 * as a BaseException.
 */
package com.ai.abc.util;

import com.ai.abc.exception.BaseException;
import com.ai.abc.util.datatype.DataTypeCast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：DeepCopy 针对对象进行深度拷贝，现支持主体字段为非一般类型的字段属性拷贝
 */
public class DeepCopy {

    /**
     * All members are static, so the class is not meant to be instantiated.
     */
    private DeepCopy() {
    }

    /**
     * copy
     * 
     * @param source
     * @param dest
     */
    public static void copySameNameFields(Object source, Object dest) {
        // Fields declared directly on the source's runtime class are copied first, then the loop
        // repeats the same work for each superclass level in turn.
        Field[] sourceFields = source.getClass().getDeclaredFields();
        try {
            copy(source, dest, sourceFields);
            Class clz = source.getClass().getSuperclass();
            while (clz != null) {
                copy(source, dest, clz.getDeclaredFields());
                clz = clz.getSuperclass();
            }
        } catch (Exception e) {
            // Checked reflection exceptions and runtime ones alike are wrapped, so callers deal
            // with a single exception type.
            throw new BaseException("copySameNameFields Exception ", e);
        }
    }

    /**
     * copy
     * 
     * @param source
     * @param dest
     * @param sourceFields
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws ClassNotFoundException
     */
    private static void copy(Object source, Object dest, Field[] sourceFields)
            throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        // A class with no declared fields gives an empty array, so nothing is copied for that
        // level.
        if (null != sourceFields && sourceFields.length > 0) {
            for (Field sourceField : sourceFields) {
                // static字段不copy
                if (Modifier.isStatic(sourceField.getModifiers())) {
                    continue;
                }
                // 获取字段同名属性
                Field destField = PropertyUtil.findFieldByName(dest.getClass(), sourceField.getName());
                // A null destField means the destination has no field of that name, and
                // processDestField then leaves the destination untouched.
                processDestField(source, dest, sourceField, destField);
            }
        }

    }

    /**
     * processDestField
     * 
     * @param source
     * @param dest
     * @param sourceField
     * @param destField
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws ClassNotFoundException
     */
    private static void processDestField(Object source, Object dest, Field sourceField, Field destField)
            throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        if (null != destField) {
            // 允许访问private字段
            sourceField.setAccessible(true);
            // Both sides are opened so that private and protected fields can be read and written.
            destField.setAccessible(true);

            // The branch is chosen by the source field's declared type, not by the runtime value,
            // so a field declared as Object that holds a list takes the plain assignment branch.
            if (List.class.isAssignableFrom(sourceField.getType())) {
                copyList(source, dest, sourceField, destField);
            } else {
                // 复制除了List 之外的字段
                Object value = sourceField.get(source);
                // 如果value 是 null  不拷贝  类型不同 默认拷贝String and other type
                if (value != null) {
                    // Example: a source Integer field and a destination Number field pass this
                    // test and the value is assigned as is, while an Integer source and a String
                    // destination fail it and the value goes through DataTypeCast first.
                    if (!destField.getType().isAssignableFrom(sourceField.getType())) {
                        value = DataTypeCast.cast(value, sourceField.getType(), destField.getType());
                    }
                    // 将value值set到dest实例的destField上
                    destField.set(dest, value);
                }
            }
        }
    }

    /**
     * copyList
     * 
     * @param source
     * @param dest
     * @param field
     * @param destField
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws ClassNotFoundException
     */
    protected static void copyList(Object source, Object dest, Field field, Field destField)
            throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException {
        // Source elements are added by reference, not copied, and are appended after whatever the
        // destination list already holds; for example, destination [a] and source [b, null, c]
        // give [a, b, c].
        List list = (List) field.get(source);
        // 源List为null 不拷贝
        if (list == null) {
            return;
        }
        // An existing destination list is reused and changed in place; only a null one is replaced
        // by a new ArrayList.
        List destList = (List) destField.get(dest);
        if (destList == null) {
            destList = new ArrayList();
        }
        for (Object obj : list) {
            if (obj == null) {
                continue;
            }

            destList.add(obj);
        }

        // Writing back matters only when a new list was created, but it runs every time.
        destField.set(dest, destList);
    }

}
