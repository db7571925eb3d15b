package com.uc.base.data.service;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps records as files: the record of (path, key) is the file root/path/key, holding its
 * header followed by its payload. A write goes to a temporary file first, so a failed write
 * leaves the old record.
 */
public class DataService {
    private final File root;

    public DataService(String root) {
        this.root = new File(root == null ? "" : root);
    }

    private File file(String path, String key) {
        return new File(new File(root, path == null ? "" : path), key);
    }

    /** The record's bytes; null when there is none or it can't be read. */
    public synchronized byte[] read(String path, String key) {
        File f = file(path, key);
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) f.length());
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the header and the payload as the record; false when it can't be written. */
    public synchronized boolean write(String path, String key, byte version, byte[] header, byte[] payload, boolean sync) {
        File f = file(path, key);
        File dir = f.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File temp = new File(f.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            if (header != null) {
                out.write(header);
            }
            if (payload != null) {
                out.write(payload);
            }
            if (sync) {
                out.getFD().sync();
            }
        } catch (Exception e) {
            temp.delete();
            return false;
        }
        return temp.renameTo(f) || (f.delete() && temp.renameTo(f));
    }

    public synchronized boolean remove(String path, String key) {
        return file(path, key).delete();
    }
}
