/*
 * Reads, writes and invokes members by name through Java reflection, making private fields
 * accessible before use. Each method catches reflection failures and returns a neutral result
 * (null, 0 or nothing) instead of throwing; some also report them to ErrorReporter. The two public
 * arrays hold StrictMode policy class names and setter method names.
 */
package com.uc.util.reflect;

import com.uc.util.assistant.ErrorReporter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtil {
    
    public static final String[] STRICT_MODE_CLASSES = new String[] { 
        "android.os.StrictMode$ThreadPolicy", 
        "android.os.StrictMode$VmPolicy"
    };  
    public static final String[] STRICT_MODE_METHODS = new String[] { 
        "setThreadPolicy", 
        "setVmPolicy"
    };

    /**
     * Looks only in the object's own class, not its superclasses. A missing field or any other
     * failure is reported and gives null. object must not be null, because getClass runs outside
     * the try.
     */
    public static Object getField2(Object object, String field) {
        Object set = null;
        Field fld = null;
        Class c = object.getClass();

        try {
            fld = c.getDeclaredField(field);
            fld.setAccessible(true);
            set = fld.get(object);
        } catch (NoSuchFieldException e) {
            ErrorReporter.handleException();
        } catch (Exception e) {
            ErrorReporter.handleException();
        }
        return set;
    }

    /**
     * Reads a static int declared by clazz itself. Any failure returns 0 silently, so a stored 0
     * and a missing field give the same result.
     */
    public static int getStaticInt(Class clazz, String field) {
        int value = 0;
        Field fld = null;
        try {
            fld = clazz.getDeclaredField(field);
            fld.setAccessible(true);
            value = fld.getInt(clazz);
        } catch (NoSuchFieldException exception) {
        } catch (Exception exception) {
        }
        return value;
    }
    
    /**
     * The search starts at the superclass of object's class and walks upward, and the nearest
     * ancestor that declares the name is written. If no ancestor declares it, nothing is set;
     * other failures are swallowed.
     */
    public static void setField(Object object, String field, Object newValue) {
        Field fld = null;
        try {
            Class c = object.getClass().getSuperclass();          
            while (c != null) {
                try {
                    fld = c.getDeclaredField(field);
                    if (fld != null) {                    
                        break;
                    }
                } catch (Exception e) {
                    c = c.getSuperclass();
                }
            }       
            
            if (fld != null) {             
                fld.setAccessible(true);
                fld.set(object, newValue);
            }
        } catch (Exception e) {
        }
    }

    /** A field's value; on a Class, the class's static field. Null when there is none. */
    public static Object getFieldValue(Object object, String field) {
        if (object instanceof Class) {
            try {
                Field fld = ((Class) object).getDeclaredField(field);
                fld.setAccessible(true);
                return fld.get(null);
            } catch (Throwable e) {
                return null;
            }
        }
        return getFieldAnyAccess(object, field);
    }

    /**
     * Tries a field declared by the object's own class, then falls back to getField, which also
     * finds inherited public fields. Any failure, including a null object, yields null.
     */
    public static Object getFieldAnyAccess(Object object, String field) {
        Object fieldVal = null;
        try {
            Field fld = null;
            try {
                fld = object.getClass().getDeclaredField(field);
            } catch (Exception e) {
                fld = object.getClass().getField(field);
            }
            fld.setAccessible(true);
            fieldVal = fld.get(object);
        } catch (Throwable e) {
        }
        
        return fieldVal;
    }

    /**
     * Finds a public method, inherited ones included, by name and exact parameter types, and
     * invokes it. A failure is reported and returns null, the same result as a void method or one
     * returning null.
     */
    public static Object invokeMethod(Object object, String name, Class[] args, Object[] values) {
        Object result = null;
        try {
            Class c = object.getClass();
            Method m = c.getMethod(name, args);
            result = m.invoke(object, values);
        }
        catch (Exception e) {
            ErrorReporter.handleException();
        }
        return result;
    }
}
