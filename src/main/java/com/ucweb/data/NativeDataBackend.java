/*
 * Implements DataBackend over the native methods of a DataMgrBridge created once per instance.
 * Each method calls UCAssert.mustInUiThread first, turns its string arguments into bytes and
 * passes them with the int arguments to the matching native call. Most methods encode with UTF-8
 * and, if encoding throws, report through ErrorReporter and return a preset fallback: false for
 * booleans, -1 for ints. The getters for string and int fields instead encode with the platform
 * default charset and map an empty string or -1 from native to the caller's default.
 */
package com.ucweb.data;

import com.MelvaLor.jnibridge.DataMgrBridge;
import com.uc.util.assistant.UCAssert;
import com.uc.util.assistant.ErrorReporter;

import java.io.UnsupportedEncodingException;

/**
 * <strong>JNI调用层的包装</strong>
 * <br>
 * <li>
 * 被DataStore使用
 */
public final class NativeDataBackend implements DataBackend {

    private final DataMgrBridge bridge;

    public NativeDataBackend() {
        // One bridge per backend instance serves all calls.
        bridge = new DataMgrBridge();
    }

    @Override
    public final boolean load(String name) {
        boolean result = false;
        try {
            // The thread check runs before any encoding or native call, here and in every other
            // method.
            UCAssert.mustInUiThread();
            byte[] nameBytes = name.getBytes("UTF-8");
            result = bridge.native_load(nameBytes);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    public final boolean save(String name) {
        boolean result = false;
        try {
            UCAssert.mustInUiThread();
            byte[] nameBytes = name.getBytes("UTF-8");
            result = bridge.native_save(nameBytes);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    public final int createItem(String name, int type) {
        // Fallback id when encoding fails; the native result replaces it otherwise.
        int result = -1;
        try {
            UCAssert.mustInUiThread();
            byte[] nameBytes = name.getBytes("UTF-8");
            result = bridge.native_createItem(nameBytes, type);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    public final int getItemCount(String name, int type) {
        int result = -1;
        try {
            UCAssert.mustInUiThread();
            byte[] nameBytes = name.getBytes("UTF-8");
            result = bridge.native_getItemCount(nameBytes, type);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    public final int getItemId(String name, int index, int defaultIfFail) {
        // The fallback on an encoding error is -1 whatever defaultIfFail is; defaultIfFail only
        // reaches the native call.
        int result = -1;
        try {
            UCAssert.mustInUiThread();
            byte[] nameBytes = name.getBytes("UTF-8");
            result = bridge.native_getItemId(nameBytes, index, defaultIfFail);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    public final boolean deleteItem(String name, int itemId) {
        boolean result = false;
        try {
            UCAssert.mustInUiThread();
            byte[] nameBytes = name.getBytes("UTF-8");
            result = bridge.native_deleteItem(nameBytes, itemId);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    public final String getItemString(String name, String key, int type, String defaultValue) {
        UCAssert.mustInUiThread();
        // Name and key go through String.getBytes() with the platform default charset, while the
        // returned bytes are decoded as UTF-8.
        byte[] bytes = bridge.native_getItemString(name.getBytes(), key.getBytes(), type);
        String result = "";
        try {
            result = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //ingore
        }
        // An empty decoded string counts as absent: if native returns zero bytes, or decoding
        // throws and result stays "", the caller's defaultValue is returned.
        if (result.length() > 0) {
            return result;
        }
        return defaultValue;
    }

    @Override
    public final int getItemIntOrDefault(String name, String key, int item_type, int defaultValue) {
        UCAssert.mustInUiThread();

        int t = bridge.native_getItemInt(name.getBytes(), key.getBytes(), item_type);
        // -1 from native is treated as no value, so a stored -1 cannot be told apart from a miss:
        // with defaultValue 5 it returns 5.
        if (t != -1) {
            return t;
        }
        return defaultValue;
    }

    @Override
    public final int getItemInt(byte[] name, byte[] key, int type) {
        UCAssert.mustInUiThread();
        // Both branches return the native value unchanged, so -1 comes back as -1 and no default
        // applies.
        int t = bridge.native_getItemInt(name, key, type);
        if (t != -1) {
            return t;
        }
        return -1;
    }

    @Override
    public final int selectString(String name, int type, String key, String value) {
        int result = -1;
        try {
            UCAssert.mustInUiThread();
            byte[] nameBytes = name.getBytes("UTF-8");
            // All three strings are UTF-8 encoded before the native call; an encoding error leaves
            // the result at -1.
            byte[] keyBytes = key.getBytes("UTF-8");
            byte[] valueBytes = value.getBytes("UTF-8");
            result = bridge.native_selectString(nameBytes, type, keyBytes, valueBytes);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    public final int selectInt(String name, int type, String key, int value) {
        int result = -1;
        try {
            UCAssert.mustInUiThread();
            byte[] nameBytes = name.getBytes("UTF-8");
            byte[] keyBytes = key.getBytes("UTF-8");
            result = bridge.native_selectInt(nameBytes, type, keyBytes, value);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    public final boolean updateItemString(String name, String key, String value, int itemId) {
        boolean result = false;
        try {
            UCAssert.mustInUiThread();
            byte[] nameBytes = name.getBytes("UTF-8");
            byte[] keyBytes = key.getBytes("UTF-8");
            byte[] valueBytes = value.getBytes("UTF-8");
            result = bridge.native_updateItemString(nameBytes, keyBytes, valueBytes, itemId);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    public final boolean updateItemInt(String name, String key, int value, int itemId) {
        boolean result = false;
        try {
            UCAssert.mustInUiThread();
            byte[] nameBytes = name.getBytes("UTF-8");
            byte[] keyBytes = key.getBytes("UTF-8");
            result = bridge.native_updateItemInt(nameBytes, keyBytes, value, itemId);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        return result;
    }

}
