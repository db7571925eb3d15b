/*
 * Reflection helpers that find and call methods, build classes by name and read fields, reaching
 * non-public members through the superclass chain with access checks turned off; failures come
 * back as null instead of exceptions.
 */
package com.MelvaLor.Reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class ReflectionHelper {

    /**
     * Public methods are tried first, inherited ones included. Otherwise it returns the first
     * declared method of any visibility found walking up from the runtime class. It returns null
     * when neither search matches, and a null instance throws from getClass.
     */
    public static Method findMethod(Object instance, String methodName, Class<?>[] parameterTypes) {
        Method method = null;

		try {
		    Class<?> clazz = instance.getClass();
		    method = clazz.getMethod(methodName, parameterTypes);
		} catch (NoSuchMethodException e) {
		    // 公有方法未找到时，沿父类链查找声明的方法
		    for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
			    method = clazz.getDeclaredMethod(methodName, parameterTypes);
			    method.setAccessible(true);
			    return method;
			} catch (NoSuchMethodException ex) {
			}
		    }
		}
		return method;
    }

    public static Object invokeMethod(Object instance, String methodName, Class<?>[] parameterTypes, Object[] args) {
		Object object = null;
		
		try {
		    Method method = findMethod(instance, methodName, parameterTypes);
		    // A failed lookup leaves method null and invoke then throws, which the catch turns
		    // into null. So null can mean no such method, a void or null-returning call, or an
		    // exception.
		    object = method.invoke(instance, args);
		} catch (Exception e) {
		    object = null;
		}
		return object;
    }

    public static Object createInstance(String classPath, Class<?>[] parameterTypes, Object[] args) {
		Object object = null;
		
		try {
		    Class<?> classType = Class.forName(classPath);
		    // Any declared constructor is accepted, private ones included; an unknown class, a
		    // missing constructor or a throwing constructor all yield null.
		    Constructor<?> constructor = classType.getDeclaredConstructor(parameterTypes);
		    constructor.setAccessible(true);
		    object = constructor.newInstance(args);
		} catch (NoSuchMethodException e) {
		    object = null;
		} catch (Exception e) {
		    object = null;
		}
		return object;
    }


    /** A field's value, declared on the object's class or a superclass; null when there is none. */
    public static Object getFieldValue(Object instance, String fieldName) {
        for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(instance);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }
}
