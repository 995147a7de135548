/*
 * Caches classes, instances and Method objects in static maps so that methods can be found and
 * invoked by name with less repeated reflection. cacheObject and cacheMethod fill objectMap and
 * methodMap ahead of time for execute, while getService, getMethod and the cacheExecute overloads
 * fill the same maps on a miss. methodMap holds several key formats, so a method is found only by
 * the overload that stores keys in the same form. Most lookup and invocation failures are rethrown
 * as BaseException.
 */
package com.ai.abc.util;

import com.ai.abc.exception.BaseException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All caches are static ConcurrentHashMaps shared by every caller.
 */
public class ReflectRequestUtils {

    protected static final Map<String, Map<String,String>> typeMap = new HashMap<String, Map<String,String>>();
    
	/**
	 * Class objects keyed by class name; cacheExecute and getService fill this map.
	 */
	private static Map<String, Class> clazzMap = new ConcurrentHashMap<String, Class>();
    /**
     * One shared instance per class name or interface key, and every caller going through a key
     * uses that same object.
     */
    private static Map<String,Object> objectMap = new ConcurrentHashMap<String,Object>();
    /**
     * Example keys for class a.B, method run and one String parameter: a.B_run, a.B_run[class
     * java.lang.String], a.B_run_1[class java.lang.String], and the bare run.
     */
    private static Map<String,Method> methodMap = new ConcurrentHashMap<String,Method>();
    /**
     * getCachedMethod alone uses this map, so its entries are separate from methodMap.
     */
    private static Map<String, Method> methodCacheMap = new ConcurrentHashMap<>();
    private static Map<String, Class> clazzCacheMap = new ConcurrentHashMap<>();
    /**
     * Keyed by getTypeName and holding only the fields declared on the class itself, not inherited
     * ones.
     */
    private static Map<String, Field[]> fieldCacheMap = new ConcurrentHashMap<>();
    private static final String GET_OBJECT_METHOD_RESULTS_EXCEPTION = "获取对象方法返回值出现错误";
    private ReflectRequestUtils(){ 
    }
    public static Method getCachedMethod(Class clazz, String methodName){
        // The key uses the full class name. Only declared methods with no parameters are found.
        String mapKey = combineMethodMapKey(clazz.getName(), methodName);
        // If two threads miss at once, both reflect; putIfAbsent keeps the first Method, while
        // each thread returns the one it found.
        Method method = methodCacheMap.get(mapKey);
        if(method == null){
            try {
                method = clazz.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException e) {
                throw new BaseException("获取类方法出现错误", e);
            }
            methodCacheMap.putIfAbsent(mapKey, method);
        }
        return method;
    }
    
    public static Class getCachedClass(Object object){
        // The cache is keyed by the name of the object's class.
        Class clazz = clazzCacheMap.get(object.getClass().getName());
        if(clazz == null){
            clazz = object.getClass();
            clazzCacheMap.putIfAbsent(object.getClass().getName(), clazz);
        }
        return clazz;
    }
    
    public static Field[] getCachedFieldsOfClass(Class clazz){
        Field[] fields = fieldCacheMap.get(clazz.getTypeName());
        if(fields == null){
            fields = clazz.getDeclaredFields();
            fieldCacheMap.putIfAbsent(clazz.getTypeName(), fields);
        }
        // The cached array itself goes to every caller, so writing into it changes what later
        // calls receive.
        return fields;
    }
    
    //初始化方法
    public static void cacheObject(String daoInterface,Object object){
        // putIfAbsent keeps the first instance registered for a key, and later registrations under
        // the same key have no effect.
        objectMap.putIfAbsent(daoInterface, object);
    }

    //初始化方法
    public static void cacheMethod(Class clazz,String methodName) {
        try {
            // getMethod finds public methods, inherited ones included, that take no parameters.
            // The entry is keyed by the bare method name, which execute(Object, String, Object[])
            // reads, so classes caching the same method name share the first entry stored.
            Method m = clazz.getMethod(methodName);
            methodMap.putIfAbsent(methodName,m);
        } catch (NoSuchMethodException e) {
            throw new BaseException("缓存类方法出现错误", e);
        } catch (SecurityException e) {
            throw new BaseException("缓存类方法出现错误", e);
        }
    }

    //初始化方法
    public static void cacheMethod(String interfaceKey,Object object,String methodName,Class[] cs){
        try {
            // The method is resolved on the object's runtime class with the given parameter types
            // and must be public.
            Method m = object.getClass().getMethod(methodName,cs);
            // The key is interfaceKey_methodName, the form execute(String, String, Object[]) looks up.
            methodMap.putIfAbsent(combineMethodMapKey(interfaceKey, methodName),m);
        } catch (NoSuchMethodException e) {
            throw new BaseException("缓存类方法出现错误", e);
        } catch (SecurityException e) {
            throw new BaseException("缓存类方法出现错误", e);
        }
    }

    //直接从cache  中获取 dao 实例与 方法去执行
    public static Object execute(String className,String methodName,Object[] os) {
        Object obj = null;

        try {
            // Both lookups need earlier cacheObject and cacheMethod(String, Object, String,
            // Class[]) calls with the same key. A missing method gives a NullPointerException,
            // which the catch wraps.
            obj = objectMap.get(className);
            Method m = methodMap.get(combineMethodMapKey(className,methodName));
            // A failure inside the target method arrives as an InvocationTargetException, which
            // then becomes the cause of the BaseException.
            return m.invoke(obj, os);
        } catch (Exception e) {
            throw new BaseException(GET_OBJECT_METHOD_RESULTS_EXCEPTION, e);
        }
    }
    
    public static Object execute(String clazzName,String methodName,Object[] os,Class[] cs){
        try {
            // On first use, getService creates and caches an instance through the no-argument
            // constructor.
            Object object = getService(clazzName);
            Method method = getMethod(object, clazzName, methodName, cs);
            return method.invoke(object, os);
        } catch (Exception e) {
            throw new BaseException(GET_OBJECT_METHOD_RESULTS_EXCEPTION, e);
        }
    }
    
    public static Method getMethod(Object object, String clazzName, String methodName,Class[] cs){
        // The key holds the parameter types, so each overload has an entry of its own.
        String methodMapKey = combineMethodMapKey(clazzName,methodName) + Arrays.toString(cs);
        Method method = methodMap.get(methodMapKey);
        if(method == null){
            try {
                method = object.getClass().getMethod(methodName, cs);
                methodMap.putIfAbsent(methodMapKey, method);
            } catch (Exception e) {
                throw new BaseException("获取类方法出现错误", e);
            } 
        }
        return method;
    }
    
    public static Object execute(Object object,String methodName,Object[] os) {

        try {
            // Looked up by the bare method name, the form that cacheMethod(Class, String) stores.
            Method m = methodMap.get(methodName);
            return m.invoke(object, os);
        } catch (Exception e) {
            throw new BaseException(GET_OBJECT_METHOD_RESULTS_EXCEPTION, e);
        }
    }
    
    //直接从cache  中执行 方法去执行  没有参数
    public static Object cacheExecute(Object object, String methodName) {
        // The key uses the full class name of the object.
        Method m = methodMap.get(combineMethodMapKey(object.getClass().getName(), methodName));

        try {
            // On a miss, the public no-argument method of the runtime class is resolved and cached
            // under class_methodName.
            if (m == null) {
                m = object.getClass().getMethod(methodName);
                methodMap.putIfAbsent(
                        combineMethodMapKey(object.getClass().getName(), methodName), m);
            }

            // Unlike the two cacheExecute overloads below, this one wraps invocation failures in
            // BaseException.
            return m.invoke(object);
        } catch (Exception e) {
            throw new BaseException(GET_OBJECT_METHOD_RESULTS_EXCEPTION, e);
        }
    }

    /**
     * Example: ("a.B", "run") gives a.B_run.
     */
    private static String combineMethodMapKey(String className, String methodName){
        return className + "_"+methodName;
    }
    
    /**
     * Example: ("a.B", "run", 2) gives a.B_run_2.
     */
    private static String combineMethodMapKey(String className,String methodName,int size){
        return className + "_" + methodName + "_" + size;
    }
    //从cache  中通过反射获取 dao 实例与 方法去执行
    public static Object cacheExecute(String clazzName,String methodName,Object[] os, Class[] cs) 
    		throws InvocationTargetException,IllegalAccessException{
    	
    	// A null cs counts as zero parameters, and getMethod treats a null array as none. The keys
    	// still differ, though: null gives a.B_run_0null, while an empty array gives a.B_run_0[].
    	int size = 0;
    	if(cs != null)
    		size = cs.length;

    	// The key is class_method_paramCount followed by the parameter types, so each overload has
    	// an entry of its own.
    	Method m = methodMap.get(combineMethodMapKey(clazzName, methodName, size) + Arrays.toString(cs));
        Object obj = objectMap.get(clazzName);
        //判断映射内有没有此缓存 没有就通过反射获取
        try {
			// A missing method or a missing instance leads into the fill step, and inside it each
			// piece is created only if it is absent. The instance comes from the class's
			// no-argument constructor through newInstance.
			if (m == null || obj == null) {
				Class cl = clazzMap.get(clazzName);
				if (cl == null) {
					cl = Class.forName(clazzName);
					clazzMap.put(clazzName, cl);
				}
				if (obj == null) {
					obj = cl.newInstance();
					objectMap.put(clazzName, obj);
				}
				if (m == null) {
					m = cl.getMethod(methodName, cs);
					methodMap.put(combineMethodMapKey(clazzName, methodName, size) + Arrays.toString(cs), m);
				}
			}
		} catch (Exception e) {
			throw new BaseException(GET_OBJECT_METHOD_RESULTS_EXCEPTION, e);
		}
        // The invocation runs outside the try, so InvocationTargetException and
        // IllegalAccessException reach the caller as declared rather than as BaseException.
        return m.invoke(obj, os);
    }

    
    //直接从cache  中获取 dao 实例与 方法去执行
    public static Object cacheExecute(Object instance,Class originalClass,String methodName,Object[] os, Class[] cs) 
    		throws InvocationTargetException,IllegalAccessException{
    	
    	int size = 0;
    	if(cs != null)
    		size = cs.length;
    	
    	// Entries are keyed by originalClass's name, not by the instance's own class. The first
    	// instance stored for that name is reused by later calls, and the instance argument is
    	// then not used.
    	String className = originalClass.getName();
    	Method m = methodMap.get(combineMethodMapKey(className, methodName, size) + Arrays.toString(cs));
        Object obj = objectMap.get(className);

        //判断映射内有没有此缓存 没有就通过反射获取
        try {
			if (m == null || obj == null) {
				Class cl = clazzMap.get(className);
				if (cl == null) {
					cl = originalClass;
					clazzMap.put(className, cl);
				}
				if (obj == null) {
					obj = instance;
					objectMap.put(className, obj);
				}
				if (m == null) {
					// Resolved on originalClass, which must declare or inherit the method
					// publicly, and then invoked on the cached instance.
					m = cl.getMethod(methodName, cs);
					methodMap.put(combineMethodMapKey(className, methodName, size) + Arrays.toString(cs), m);
				}
			}
		} catch (Exception e) {
			throw new BaseException(GET_OBJECT_METHOD_RESULTS_EXCEPTION, e);
		}
        return m.invoke(obj, os);
    }
    /**
     * Creates one instance per class name through the no-argument constructor and reuses it from
     * the same objectMap that execute and cacheExecute read.
     */
    public static Object getService(String clazzName)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Object object = objectMap.get(clazzName);
        if(object == null){
            Class<?> clazz = clazzMap.get(clazzName);
            if(clazz == null){
                clazz = Class.forName(clazzName);
                clazzMap.putIfAbsent(clazzName, clazz);
            }
            object = clazz.newInstance();
            // If another thread stored an instance first, putIfAbsent keeps that one, while this
            // call returns the instance it just created.
            objectMap.putIfAbsent(clazzName, object);
        }
        return object;
    }
}
