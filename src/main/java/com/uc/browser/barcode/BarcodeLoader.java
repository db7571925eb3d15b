/*
 * Reaches a barcode implementation class only through reflection. The class named by
 * DexModule.BARCODE is resolved once and cached in a static field, and its static
 * createCaptureWorker and decode methods are invoked by name. Every failure, from class lookup to
 * the invoked method throwing, is reported and turned into a null result, so callers must handle
 * null.
 */
package com.uc.browser.barcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.DexModule;

import java.lang.reflect.Method;

public final class BarcodeLoader {
    /**
     * Cached resolved class. It stays null after a failed lookup, so the next call tries both
     * lookups again.
     */
    private static Class workerClass;
    private static final String className = DexModule.BARCODE.implClassName;

    /**
     * Calls the static createCaptureWorker(Activity) with a null receiver and casts the result.
     * The local variable hides the static cache of the same name.
     */
    public static CaptureWorker createWorker(Activity activity) {
        Method method;
        Class workerClass = loadWorkerClass(activity);
        if (workerClass != null) {
            try {
                method = workerClass.getDeclaredMethod("createCaptureWorker", new Class[]{Activity.class});
                method.setAccessible(true);
                return (CaptureWorker) method.invoke(null, new Object[]{activity});
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
        return null;
    }

    /**
     * Follows the same reflective path as createWorker and returns the text from the static
     * decode(Bitmap), or null.
     */
    public static String decode(Context context, Bitmap bitmap) {
        Method method;
        Class workerClass = loadWorkerClass(context);
        if (workerClass != null) {
            try {
                method = workerClass.getDeclaredMethod("decode", new Class[]{Bitmap.class});
                method.setAccessible(true);
                return (String) method.invoke(null, new Object[]{bitmap});
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
        return null;
    }

    // Resolves the implementation class by name first, then through the context's class loader.
    private static Class loadWorkerClass(Context context) {
        if (workerClass == null) {
            try {
                workerClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                ErrorReporter.report();
            }
            if (workerClass == null) {
                try {
                    // Second attempt, reached only when Class.forName left the cache null.
                    workerClass = context.getClassLoader().loadClass(className);
                } catch (Exception e2) {
                    ErrorReporter.report();
                }
            }
        }
        return workerClass;
    }
}
