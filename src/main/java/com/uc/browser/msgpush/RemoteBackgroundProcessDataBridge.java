/*
 * Process-wide singleton that moves string key-value bundles to and from native code. Each bundle
 * entry travels as one string, with key and value joined by a fixed separator. It goes out through
 * nativeExecuteCommand and comes back through nativeGetData, where getData splits it again. Values
 * that point at a cache file are swapped for the file's bytes before sending, and nativeNotify
 * turns notification codes into listener callbacks. Every call into native code passes its
 * data-type and command constants minus one.
 */
package com.uc.browser.msgpush;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RemoteBackgroundProcessDataBridge {
    private static final RemoteBackgroundProcessDataBridge instance = new RemoteBackgroundProcessDataBridge();
    List listeners = new ArrayList();

    private RemoteBackgroundProcessDataBridge() {
    }

    public static RemoteBackgroundProcessDataBridge getInstance() {
        return instance;
    }

    public final void clearData() {
        nativeExecuteCommand(DataType.CLEAR - 1, 0, null);
    }

    public final void putData(int i, Bundle bundle) {
        if (bundle != null) {
            Set<String> keySet = bundle.keySet();
            // The array is sized by the key count. Entries skipped below leave null slots at the
            // end of the array, and those slots are sent as they are.
            int size = keySet.size();
            Object[] objArr = new Object[size];
            int i2 = 0;
            for (String key : keySet) {
                String string = bundle.getString(key);
                // A value naming a cache file is replaced by the file's content;
                // the name after the prefix is "<tag>_<byte count>".
                if (string.contains("backgroundCommonDataCacheFile_")) {
                    // 30 is the length of the prefix, so suffix starts right after it. For
                    // example, "/dir/backgroundCommonDataCacheFile_ab_12" gives suffix "ab_12",
                    // tag "ab", size part "12" and length 12.
                    String suffix = string.substring(string.indexOf("backgroundCommonDataCacheFile_") + 30);
                    String tag = suffix.substring(0, suffix.indexOf("_"));
                    int indexOf = suffix.indexOf(tag);
                    String sizePart = suffix.substring(tag.length() + indexOf + 1);
                    int length;
                    try {
                        length = Integer.parseInt(sizePart);
                    } catch (NumberFormatException e) {
                        ErrorReporter.reportError();
                        continue;
                    }
                    // The whole value is used as the file path. A missing file, an unparseable or
                    // negative length, or a length larger than the file skips the entry entirely.
                    File file = new File(string);
                    if (!file.exists()) {
                        continue;
                    }
                    if (length < 0 || length > file.length()) {
                        continue;
                    }
                    String str;
                    try {
                        InputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                        byte[] buffer = new byte[length];
                        try {
                            // A single read must return exactly length bytes, or the entry is
                            // dropped. The stream is closed in finally on every path, and the
                            // bytes are decoded with the platform default charset.
                            if (bufferedInputStream.read(buffer) != length) {
                                continue;
                            }
                            str = new String(buffer);
                        } catch (IOException e2) {
                            ErrorReporter.reportError();
                            continue;
                        } finally {
                            try {
                                bufferedInputStream.close();
                            } catch (IOException e3) {
                                ErrorReporter.reportError();
                            }
                        }
                    } catch (Exception e4) {
                        ErrorReporter.reportError();
                        continue;
                    }
                    // The directory is the part of the value before the prefix, which in the
                    // example is "/dir/".
                    String dirPath = string.substring(0, string.indexOf(string.substring(string.indexOf("backgroundCommonDataCacheFile_"))));
                    File file2 = new File(dirPath);
                    if (!file2.isDirectory()) {
                        continue;
                    }
                    // After a successful read, this file and every cache file whose name sorts at
                    // or before it are deleted.
                    for (File cacheFile : file2.listFiles()) {
                        if (file.isFile() && cacheFile.getName().startsWith("backgroundCommonDataCacheFile_") && cacheFile.getName().compareTo(file.getName()) <= 0) {
                            cacheFile.delete();
                        }
                    }
                    string = str;
                }
                if (!(key == null || string == null)) {
                    String entry;
                    try {
                        // The extra capacity of 9 is the separator's length, and getData splits on
                        // the same separator.
                        entry = new StringBuilder(((key.length() + 9) + string.length())).append(key).append("<~a~:!1!>").append(string).toString();
                    } catch (Exception e5) {
                        entry = null;
                        ErrorReporter.reportError();
                    }
                    if (entry != null && i2 < size) {
                        objArr[i2] = entry;
                        i2++;
                    }
                }
            }
            nativeExecuteCommand(i - 1, CommandType.PUT_DATA - 1, objArr);
        }
    }

    public final Bundle getData(int i) {
        Bundle bundle = new Bundle();
        // Entries that are null, empty, or split into anything other than key and value are
        // skipped. This covers a value containing the separator and an empty value, whose trailing
        // part split drops. A null native result gives an empty bundle.
        Object[] nativeGetData = (Object[]) nativeGetData(i - 1, null);
        if (nativeGetData != null && nativeGetData.length > 0) {
            for (Object obj : nativeGetData) {
                if (obj != null) {
                    String obj2 = obj.toString();
                    if (!TextUtils.isEmpty(obj2)) {
                        String[] split = obj2.split("<~a~:!1!>");
                        if (split != null && split.length == 2) {
                            bundle.putString(split[0], split[1]);
                        }
                    }
                }
            }
        }
        return bundle;
    }

    public final void executeIntCommand(int i) {
        // Sends the integer as a decimal string in a SET_VALUE command on the CONTROL data type.
        nativeExecuteCommand(DataType.CONTROL - 1, CommandType.SET_VALUE - 1, new Object[]{String.valueOf(i)});
    }

    private void notifyListeners(int i, Object obj) {
        for (DataListener dataListener : (List<DataListener>) this.listeners) {
            if (dataListener != null) {
                dataListener.onDataChanged(i, obj);
            }
        }
    }

    /**
     * Turns a notification index into listener calls, and out-of-range indexes are ignored.
     * DATA_READY passes the raw push data array with code 1. SETTINGS_CHANGED sends code 3 only
     * when enable_bkg_process is "0".
     */
    public static void nativeNotify(int i) {
        if (i >= 0 && i <= NotifyType.values().length - 1) {
            int i2 = NotifyType.values()[i];
            if (i2 == NotifyType.DATA_READY) {
                RemoteBackgroundProcessDataBridge instance = getInstance();
                Object[] nativeGetData = (Object[]) instance.nativeGetData(DataType.PUSH_DATA - 1, null);
                instance.notifyListeners(1, nativeGetData);
            } else if (i2 == NotifyType.SETTINGS_CHANGED) {
                RemoteBackgroundProcessDataBridge instance2 = getInstance();
                String setting = instance2.getData(DataType.SETTINGS).getString("enable_bkg_process");
                if (!StringUtils2.isEmpty(setting) && "0".equals(setting)) {
                    instance2.notifyListeners(3, null);
                }
            }
        }
    }

    private native Object nativeGetData(int i, Object obj);

    native Object nativeExecuteCommand(int i, int i2, Object obj);

    native void nativeStartup(Handler handler);
}
