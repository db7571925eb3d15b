package com.uc.param.sync;

import com.uc.util.file.IniReader;

import java.util.HashMap;

/** Reads the legacy usbaseinfo.ini (key=value lines) into a map of the base parameters. */
public final class UsBaseInfoFileReader {
    private final String path;

    public UsBaseInfoFileReader(String path) {
        this.path = path;
    }

    /** The file's keys and values; null when it can't be read. */
    public HashMap<String, String> read() {
        try {
            IniReader reader = new IniReader();
            reader.load(path);
            return reader.getAllValues();
        } catch (Exception e) {
            return null;
        }
    }
}
