/*
 * Forwards an activity result by reflection to the class named by DexModule.TAE.implClassName.
 * loadTargetClass resolves that class once and caches it in a static field, and
 * dispatchActivityResult calls its onActivityResult. Any failure along the way is reported and
 * turns into false.
 */
package com.uc.shopping;

import android.content.Context;
import android.content.Intent;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.DexModule;

public final class ActivityResultBridge {
    private static Class cachedClass;
    private static final String className = DexModule.TAE.implClassName;
    private static Object instance = null;

    public static boolean dispatchActivityResult(Context context, int i, int i2, Intent intent) {
        Class loadTargetClass = loadTargetClass(context);
        if (loadTargetClass != null) {
            try {
                // The target must declare onActivityResult(int, int, Intent) returning Boolean.
                // The class object is passed as the receiver, which reflection ignores for a
                // static method.
                return ((Boolean) loadTargetClass.getDeclaredMethod("onActivityResult", Integer.TYPE, Integer.TYPE, Intent.class).invoke(loadTargetClass, Integer.valueOf(i), Integer.valueOf(i2), intent)).booleanValue();
            } catch (Exception e) {
                // A missing method, a failed invocation or a non-Boolean result all end here, and
                // the method then returns false.
                ErrorReporter.reportException();
            }
        }
        return false;
    }

    private static Class loadTargetClass(Context context) {
        // cachedClass stays null when both lookups fail, so every later call tries both lookups
        // again.
        if (cachedClass == null) {
            try {
                cachedClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                ErrorReporter.reportException();
            }
            if (cachedClass == null) {
                try {
                    // Falls back to the caller's context class loader when Class.forName, which
                    // uses this class's own loader, cannot find the class.
                    cachedClass = context.getClassLoader().loadClass(className);
                } catch (Exception e2) {
                    ErrorReporter.reportException();
                }
            }
        }
        return cachedClass;
    }
}
