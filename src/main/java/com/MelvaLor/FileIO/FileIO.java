package com.MelvaLor.FileIO;

import android.content.Context;

import java.io.File;

/** The web core's file access: its files live under the app's files folder. */
public final class FileIO {
    private static FileIO instance;
    private static File root;

    public static synchronized FileIO getInstance() {
        if (instance == null) {
            instance = new FileIO();
        }
        return instance;
    }

    public static synchronized void init(Context context) {
        if (context != null) {
            root = context.getFilesDir();
        }
    }
}
