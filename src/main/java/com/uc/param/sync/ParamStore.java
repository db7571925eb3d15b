package com.uc.param.sync;

import com.uc.base.data.core.Quake;
import com.uc.config.StoragePaths;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The parameter and resource data the server hands out, kept as one file per name in the
 * app's us-data folder ({@link StoragePaths#getUsDataDir()}).
 */
public final class ParamStore {
    private ParamStore() {
    }

    /** The file that keeps the data of the name. */
    public static String getFilePath(String name) {
        String dir = StoragePaths.getUsDataDir();
        if (dir == null) {
            return null;
        }
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }

    public static boolean contains(String name) {
        String path = name == null ? null : getFilePath(name);
        return path != null && new File(path).isFile();
    }

    public static boolean hasParam(String name) {
        return contains(name);
    }

    /** The data of the name; null when there is none. */
    public static byte[] loadBytes(String name) {
        if (!contains(name)) {
            return null;
        }
        File f = new File(getFilePath(name));
        try (InputStream in = new FileInputStream(f)) {
            byte[] b = new byte[(int) f.length()];
            int n = 0;
            while (n < b.length) {
                int r = in.read(b, n, b.length - n);
                if (r < 0) {
                    return null;
                }
                n += r;
            }
            return b;
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    public static byte[] getBytes(String name) {
        return loadBytes(name);
    }

    public static byte[] readData(String name) {
        return loadBytes(name);
    }

    public static byte[] load(String name) {
        return loadBytes(name);
    }

    /** Reads the data of the name into the message; false when there is none or it doesn't parse. */
    public static boolean load(String name, Quake message) {
        byte[] data = loadBytes(name);
        return data != null && message != null && message.parseFrom(data);
    }

    public static boolean loadInto(String name, Quake message) {
        return load(name, message);
    }

    public static boolean readParam(String name, Quake message) {
        return load(name, message);
    }

    /** Keeps the data under the name (null data removes it); false when it can't be written. */
    public static boolean save(String name, byte[] data) {
        if (data == null) {
            return delete(name);
        }
        String path = getFilePath(name);
        if (path == null) {
            return false;
        }
        File f = new File(path);
        File parent = f.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File tmp = new File(path + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        } catch (IOException e) {
            ErrorReporter.report(e);
            tmp.delete();
            return false;
        }
        return tmp.renameTo(f);
    }

    public static boolean saveBytes(String name, byte[] data) {
        return save(name, data);
    }

    public static boolean saveData(String name, byte[] data) {
        return save(name, data);
    }

    public static boolean remove(String name) {
        return delete(name);
    }

    public static boolean delete(String name) {
        String path = name == null ? null : getFilePath(name);
        return path != null && new File(path).delete();
    }

    public static boolean removeData(String name) {
        return delete(name);
    }
}
