/*
 * Reflection helpers for reading and writing object fields, building getter and setter names,
 * checking declared fields and loading classes by name. Writing goes through the public
 * setFieldValue, which converts the value by the field's declared type name and then hands it to a
 * private overload that wraps reflection errors in BaseException. Reading works either directly
 * through a Field or by calling the getter whose name getGetMethodName derives from the field
 * name. The class keeps no state besides its logger and cannot be instantiated.
 */
package com.ai.abc.util;

import com.ai.abc.exception.BaseException;
import com.ai.abc.util.datatype.TimestampUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReflectUtils {
    private static final Logger log = LoggerFactory.getLogger(ReflectUtils.class);

    private ReflectUtils() {
    }

    /**
     * Casts the argument to AccessibleObject, so anything other than a Field, Method or
     * Constructor fails with ClassCastException; the same object is returned so the call can be
     * chained.
     */
    public static <T> T accessible(final T accessible) {
        ((AccessibleObject) accessible).setAccessible(true);
        return accessible;
    }

    /**
     * 给属性赋值
     *
     * @param object Object
     * @param field  Field
     * @param value  Object
     */
    public static void setFieldValue(final Object object, final Field field, final Object value) {
        if (null == object || null == field) {
            return;
        }
        // The match is on the exact declared type name, so a primitive long field (name "long")
        // falls to the default branch and gets no text parsing.
        switch (field.getGenericType().getTypeName()) {
        case "java.lang.Long":
            // A null value leaves a Long field untouched; otherwise the value's text is parsed,
            // e.g. "42" or Integer 42 both become 42L, and non-numeric text throws
            // NumberFormatException.
            if (null != value) {
                field.setAccessible(true);
                setFieldValue(field, object, Long.parseLong(value.toString()));
            }
            break;
        case "java.lang.String":
            field.setAccessible(true);
            // String fields accept null as is; any other value is stored as its toString().
            setFieldValue(field, object, null == value ? null : value.toString());
            break;
        case "java.sql.Timestamp":
            // Timestamp fields are also left unchanged on null; the value's text is converted by
            // TimestampUtils.
            if (null != value) {
                field.setAccessible(true);
                setFieldValue(field, object, TimestampUtils.dateTimeStringToTimestamp(value.toString()));
            }
            break;
        default:
            field.setAccessible(true);
            setFieldValue(field, object, value);
        }
    }

    /**
     * Field comes first here, which tells this overload apart from the public one; both reflection
     * failures become BaseException, which is unchecked since no throws clause is declared.
     */
    private static void setFieldValue(final Field field, final Object object, final Object fieldValue) {
        try {
            field.set(object, fieldValue);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            throw new BaseException("给对象属性设置值出现错误", e);
        }

    }

    /**
     * obtain the field's value
     *
     * @param object Object
     * @param field  Field
     * @return java.lang.Object
     */
    public static Object getFieldValue(final Object object, final Field field) {
        Object fieldValue = null;
        try {
            // Access checks are lifted before reading so private fields can be read too.
            field.setAccessible(true);
            fieldValue = field.get(object);

        } catch (SecurityException | IllegalArgumentException | IllegalAccessException e) {
            throw new BaseException("获取对象属性值出现错误", e);
        }
        return fieldValue;
    }

    /**
     * 目的是要获得指定类下面的fieldName属性值
     *
     * @param object    任何继承了 Object 类的对象
     * @param fieldName 属性值名称
     * @return java.lang.Object 指定类下面的fieldName属性值
     */
    public static Object getFieldValue(final Object object, final String fieldName) {
        // object must be non-null, because its runtime class selects the getter.
        return getFieldValue(object, object.getClass(), fieldName);
    }

    /**
     * 根据对象、类型、属性名称，获得属性值
     *
     * @param object    Object 该属性所在的对象
     * @param clazz     Class 该属性的对象
     * @param fieldName String 属性的名称
     * @return java.lang.Object get属性值
     */
    public static Object getFieldValue(final Object object, final Class clazz, final String fieldName) {
        Object fieldValue = null;
        try {
            // The getter name comes from getGetMethodName, e.g. "userId" gives "getUserId"; the
            // Method is fetched through ReflectRequestUtils' cache and invoked with no arguments,
            // and any exception here is wrapped in BaseException.
            Method method = ReflectRequestUtils.getCachedMethod(clazz, getGetMethodName(fieldName));
            fieldValue = method.invoke(object);
        } catch (Exception e) {
            throw new BaseException("获取对象属性值出现错误", e);
        }
        return fieldValue;
    }

    /**
     * 首字母大写
     *
     * @param fieldName String 原字符串
     * @return String 首字母转换大写后，返回的新字符串
     */
    private static String getMethodName(final String fieldName) {
        // Capitalises by shifting the first byte by the distance between 'a' and 'A', so "name"
        // becomes "Name"; the first character is expected to be a lowercase ASCII letter, and an
        // empty name throws ArrayIndexOutOfBoundsException.
        byte[] items = fieldName.getBytes();
        items[0] = (byte) (items[0] - 'a' + 'A');
        return new String(items);
    }

    public static String getGetMethodName(final String fieldName) {
        return "get" + getMethodName(fieldName);
    }

    public static String getSetMethodName(final String fieldName) {
        return "set" + getMethodName(fieldName);
    }

    /**
     * 判断clazz是否存在 field域
     *
     * @param clazz     Class 需要判断的class类
     * @param fieldName String 属性值名称
     * @return Boolean 判断的结果
     */
    public static Boolean existsField(final Class clazz, final String fieldName) {
        // Only fields declared by clazz itself are checked; inherited fields are not found.
        Field[] fields = clazz.getDeclaredFields();
        boolean existed = false;
        for (Field field : fields) {
            if (field.getName().equals(fieldName)) {
                existed = true;
                break;
            }
        }
        return existed;
    }

    /**
     * 目的是要根据传入的className，实例化一个对象；通过java反射机制，根据className生成类的实例对象
     *
     * @param className java.lang.String 根据传入的className实例化的对象的class名称
     * @return java.lang.Object 实例化对象
     */
    public static Object newInstance(final String className) throws Exception {
        Class<?> clazz = Class.forName(className);
        // Needs an accessible no-argument constructor; lookup and construction failures propagate
        // to the caller.
        return clazz.newInstance();
    }

    /**
     * 目的是要根据传入的className，获得该类的class 通过java反射机制，根据传入的className，获得该类的class
     *
     * @param className java.lang.String 获得class的className
     * @return java.lang.Class 该类的class，找不到时返回null
     */
    public static Class<?> getClass(final String className) {
        Class<?> clazz = null;
        try {
            // Unlike newInstance, a lookup failure is logged and turned into a null return, so
            // callers must check for null.
            clazz = Class.forName(className);
        } catch (Exception e) {
            log.error("Class not found.", e);
        }
        return clazz;
    }
}
