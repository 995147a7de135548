package com.ai.abc.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Searches an object graph by reflection for a member whose class name equals memberClassName. It
 * matches either a field of that type or a List field whose declared element type has that name,
 * then deletes, updates or creates that member.
 */
public class ModelMemberUtil {
    /**
     * 删除对象中成员属性为Object(Map) 或 List内Object某个方式值为指定 字段值
     * 
     * @param mainObject       主操作对象
     * @param memberClassName  主操作对象内  成员类名  全路径名
     * @param memberKeyName    需要比较 Field名
     * @param memberKeyValue   和Field名指定值
     * @return                 执行操作后的源数据
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public static Object deleteMember(Object mainObject, String memberClassName, String memberKeyName,
            Object memberKeyValue) throws Exception {
        // The first pass looks only at this object's own fields. The first match returns at once,
        // so at most one member is changed per call.
        Class<?> mainClass = mainObject.getClass();
        List<Field> fields = getClassFieldsIncludeSuper(mainClass);
        for (Field field : fields) {
            field.setAccessible(true);
            // This test is true for fields declared as List or a class that implements it. Such a
            // field must carry a generic parameter that is a concrete class, or the casts below
            // throw.
            if (List.class.isAssignableFrom(field.getType())) {
                // 判断List<Object>中Object的类名是否等于 memberClassName
                ParameterizedType classType = (ParameterizedType) field.getGenericType();
                Class<?> classInList = (Class<?>) classType.getActualTypeArguments()[0];
                if (classInList.getName().equals(memberClassName)) {
                    List members = (List) field.get(mainObject);
                    if (null == members) {
                        continue;
                    }
                    for (Object member : members) {
                        // The key is looked up with getDeclaredField on the member's own class, so
                        // a key field inherited from a superclass throws NoSuchFieldException.
                        Field keyField = member.getClass().getDeclaredField(memberKeyName);
                        keyField.setAccessible(true);
                        if (Objects.equals(keyField.get(member), memberKeyValue)) {
                            // 满足条件 remove 成员对象 退出
                            members.remove(member);
                            return mainObject;
                        }
                    }
                }
            } else {
                // 判断Field类型 是否等于 memberClassName
                if (field.getType().getName().equals(memberClassName)) {
                    // A null member field holds nothing to delete, and the search goes on.
                    Object member = field.get(mainObject);
                    if (null == member) {
                        continue;
                    }
                    Field keyField = member.getClass().getDeclaredField(memberKeyName);
                    keyField.setAccessible(true);
                    if (Objects.equals(keyField.get(member), memberKeyValue)) {
                        // 满足条件 remove 成员对象 退出
                        field.set(mainObject, null);
                        return mainObject;
                    }
                }
            }
        }
        // 未满足条件 递归访问属性
        boolean found = false;
        // The second pass recurses into only the first field whose type name contains a dot, which
        // excludes primitives. For a List field, only its first element is visited. A null field
        // and a null or empty list move on to the next field. The outcome of the recursion is not
        // checked, and mainObject is returned either way.
        for (Field field : fields) {
            if (!field.getType().getName().contains(".")) {
                // 过滤基本类型
                continue;
            }
            field.setAccessible(true);
            if (!List.class.isAssignableFrom(field.getType())) {
                // 递归访问类中属性
                Object member = field.get(mainObject);
                if (null == member) {
                    continue;
                }
                deleteMember(member, memberClassName, memberKeyName, memberKeyValue);
                found = true;
                break;
            } else {
                // 递归访问List中的元素
                List members = (List) field.get(mainObject);
                if (null == members) {
                    continue;
                }
                for (Object member : members) {
                    deleteMember(member, memberClassName, memberKeyName, memberKeyValue);
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        return mainObject;

    }

    /**
     * 更新对象中成员属性为Object(Map) 或 List内Object某个方面值为指定 字段值
     * 
     * @param mainObject       主操作对象
     * @param memberClassName  主操作对象内  成员类名  全路径名
     * @param memberKeyName    对比字段名
     * @param sourceObj        用于更新的对象
     * @return                 执行操作后的源数据
     * @throws Exception
     */
    public static Object updateMember(Object mainObject, String memberClassName, String memberKeyName, Object sourceObj)
            throws Exception {
        // 获取mainObject 数据
        Class<?> mainClass = mainObject.getClass();
        // Same search as deleteMember. A match is found when the member's key equals the key field
        // of sourceObj, both read with getDeclaredField.
        List<Field> fields = getClassFieldsIncludeSuper(mainClass);
        for (Field field : fields) {
            field.setAccessible(true);
            if (List.class.isAssignableFrom(field.getType())) {
                // 判断List<Object>中Object的类名是否等于 memberClassName
                ParameterizedType classType = (ParameterizedType) field.getGenericType();
                Class<?> classInList = (Class<?>) classType.getActualTypeArguments()[0];
                if (classInList.getName().equals(memberClassName)) {
                    List members = (List) field.get(mainObject);
                    if (null == members) {
                        continue;
                    }
                    for (Object member : members) {
                        Field keyField = member.getClass().getDeclaredField(memberKeyName);
                        keyField.setAccessible(true);
                        // 获取sourceObj中属性
                        Field sourceKeyField = sourceObj.getClass().getDeclaredField(memberKeyName);
                        sourceKeyField.setAccessible(true);
                        Object memberKeyValue = sourceKeyField.get(sourceObj);
                        if (Objects.equals(keyField.get(member), memberKeyValue)) {
                            // Only non-null source values are copied, so an update cannot clear a
                            // member field. List fields are appended to, not replaced.
                            DeepCopy.copySameNameFields(sourceObj, member);
                            // The key is written again so the member ends up holding sourceObj's
                            // key value exactly as it is, whatever conversion the copy applied.
                            keyField.set(member, memberKeyValue);
                            // 满足条件 退出
                            return mainObject;
                        }
                    }
                }
            } else {
                // 判断Field类型 是否等于 memberClassName
                if (field.getType().getName().equals(memberClassName)) {
                    Object member = field.get(mainObject);
                    if (null == member) {
                        continue;
                    }
                    Field keyField = member.getClass().getDeclaredField(memberKeyName);
                    keyField.setAccessible(true);
                    // 获取sourceObj中属性
                    Field sourceKeyField = sourceObj.getClass().getDeclaredField(memberKeyName);
                    sourceKeyField.setAccessible(true);
                    Object memberKeyValue = sourceKeyField.get(sourceObj);
                    if (Objects.equals(keyField.get(member), memberKeyValue)) {
                        // 满足条件update 成员对象 退出
                        DeepCopy.copySameNameFields(sourceObj, member);
                        keyField.set(member, memberKeyValue);
                        return mainObject;
                    }
                }
            }
        }
        // 未满足条件 递归访问属性
        boolean found = false;
        // Recursion has the same single-path rule as deleteMember: the first reference-typed
        // field, or the first element of the first non-empty list.
        for (Field field : fields) {
            if (!field.getType().getName().contains(".")) {
                // 过滤基本类型
                continue;
            }
            field.setAccessible(true);
            if (!List.class.isAssignableFrom(field.getType())) {
                // 递归访问类中属性
                Object member = field.get(mainObject);
                if (null == member) {
                    continue;
                }
                updateMember(member, memberClassName, memberKeyName, sourceObj);
                found = true;
                break;
            } else {
                // 递归访问List中的元素 只要满足第一个就退出
                List members = (List) field.get(mainObject);
                if (null == members) {
                    continue;
                }
                for (Object member : members) {
                    updateMember(member, memberClassName, memberKeyName, sourceObj);
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        return mainObject;
    }

    /**
     * 创建对象中成员属性为Object(Map) 或 List内Object
     * @param mainObject          主操作对象
     * @param memberClassName     主操作对象内  成员类名  全路径名
     * @param sourceObj           用于创建的对象
     * @return                    执行操作后的源数据
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public static Object createMember(Object mainObject, String memberClassName, Object sourceObj) throws Exception {
        // 获取mainObject 数据
        Class<?> mainClass = mainObject.getClass();
        // There is no key check here. The first matching List gets a new element appended, and a
        // matching plain field has its current value replaced.
        List<Field> fields = getClassFieldsIncludeSuper(mainClass);
        for (Field field : fields) {
            field.setAccessible(true);
            if (List.class.isAssignableFrom(field.getType())) {
                // 判断List<Object>中Object的类名是否等于 memberClassName
                ParameterizedType classType = (ParameterizedType) field.getGenericType();
                Class<?> classInList = (Class<?>) classType.getActualTypeArguments()[0];
                if (classInList.getName().equals(memberClassName)) {
                    List members = (List) field.get(mainObject);
                    if(null == members){
                        // The new list is stored on mainObject before the element is added, so the
                        // addition is visible through the field.
                        members = new ArrayList();
                        field.set(mainObject, members);
                    }

                    Class memberClass = Class.forName(memberClassName);
                    // The member class needs a no-argument constructor. setAccessible lets a
                    // private one be used too.
                    Constructor constructor = memberClass.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    Object member = constructor.newInstance();
                    DeepCopy.copySameNameFields(sourceObj, member);
                    members.add(member);
                    return mainObject;
                }
            } else {
                // 判断Field类型 是否等于 memberClassName
                if (field.getType().getName().equals(memberClassName)) {
                    Class memberClass = Class.forName(memberClassName);
                    Constructor constructor = memberClass.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    Object member = constructor.newInstance();
                    DeepCopy.copySameNameFields(sourceObj, member);
                    field.set(mainObject, member);
                    return mainObject;
                }
            }
        }
        // 未满足条件 递归访问属性
        boolean found = false;
        for (Field field : fields) {
            if (!field.getType().getName().contains(".")) {
                // 过滤基本类型
                continue;
            }
            field.setAccessible(true);
            if (!List.class.isAssignableFrom(field.getType())) {
                // 递归访问类中属性
                Object member = field.get(mainObject);
                if (null == member) {
                    continue;
                }
                createMember(member, memberClassName, sourceObj);
                found = true;
                break;
            } else {
                // 递归访问List中的元素 只要满足第一个就退出
                List members = (List) field.get(mainObject);
                if (null == members) {
                    continue;
                }
                for (Object member : members) {
                    createMember(member, memberClassName, sourceObj);
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        return mainObject;
    }

    /**
     * 获取所有字段,包含 父类属性
     * @param aClass
     * @return List<Field>
     */
    public static List<Field> getClassFieldsIncludeSuper(Class aClass) {
        // Fields are collected from the subclass first, then each superclass up to Object, with
        // statics left out. getDeclaredFields has no guaranteed order, so which field matches
        // first is not fixed by the language.
        return getClassFieldsIncludeSuper(aClass, null);
    }

    /**
     * 获取所有字段,包含 父类属性
     * @param aClass
     * @param fields
     * @return List<Field>
     */
    public static List<Field> getClassFieldsIncludeSuper(Class aClass, List<Field> fields) {
        if (null == fields) {
            fields = new ArrayList<Field>();
        }
        for (Field field : aClass.getDeclaredFields()) {
            // static字段不收集
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            fields.add(field);
        }
        Class<?> superClass = aClass.getSuperclass();
        if (null != superClass){
            return getClassFieldsIncludeSuper(superClass, fields);
        } else {
            return fields;
        }
    }

}
