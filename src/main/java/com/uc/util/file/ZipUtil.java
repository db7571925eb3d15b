package com.uc.util.file;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * This class provides methods to get the entries in a Zip file, unzip a Zip file
 * and compress a file or directory into a Zip file.
 */
public final class ZipUtil {

    /**
     * Get the entry list of the Zip file.
     * @param zipFile name of the Zip file.
     * @return files of the non-directory entries of the zip file.
     * @throws IOException IO error when get the entry of the Zip file.
     */
    public static List listFiles(String zipFile) throws IOException {
        return listEntries(zipFile);
    }

    public static List listEntries(String zipFile) throws IOException {
        // Only non-directory entries are returned, as File objects built from the stored relative
        // names and not resolved against any directory.
        List entries = new ArrayList();
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));

        for (ZipEntry entry; (entry = zis.getNextEntry()) != null;) {
            String name = entry.getName();

            if (entry.isDirectory()) {
                // A directory entry name ends with "/", so dropping the last character turns
                // "a/b/" into "a/b".
                name = name.substring(0, name.length() - 1);
                new File(name);
            } else {
                File file = new File(name);
                entries.add(file);
            }
        }

        zis.close();

        return entries;
    }

    /**
     * Unzip the Zip file into the target directory.
     * @param zipFile name of the Zip file.
     * @param destDir target directory.
     * @throws IOException IO error when get the unzip file from the Zip file.
     */
    public static void unzip(String zipFile, String destDir) throws IOException {
        // Entries are written in archive order, and an existing file at the same path is
        // overwritten.
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));

        for (ZipEntry entry; (entry = zis.getNextEntry()) != null;) {
            String name = entry.getName();

            if (entry.isDirectory()) {
                name = name.substring(0, name.length() - 1);

                File f = new File(destDir + File.separator + name);
                // The check comes before mkdirs, so an entry such as "../x" throws before anything
                // is created outside destDir. Entries written before it stay on disk.
                checkInside(destDir, f);
                f.mkdirs();
            } else {
                File file = new File(destDir + File.separator + name);
                checkInside(destDir, file);

                // An archive may hold files without a preceding entry for their directory, so
                // parents are created here.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                file.createNewFile();

                FileOutputStream fos = new FileOutputStream(file);
                byte[] data = new byte[1024];

                // At the end of the current entry, read returns -1, so each pass copies exactly
                // one entry.
                for (int c; (c = zis.read(data)) != -1;) {
                    fos.write(data, 0, c);
                    fos.flush();
                }

                fos.close();
            }
        }

        zis.close();
    }

    /**
     * Rejects an entry whose path resolves outside the target directory.
     */
    private static void checkInside(String destDir, File target) throws IOException {
        // Canonical paths resolve ".." and symbolic links, so both sides are compared as real
        // locations.
        String root = new File(destDir).getCanonicalPath();
        String path = target.getCanonicalPath();
        // Appending the separator stops a sibling from passing as inside. With root "/data/out",
        // "/data/out2/x" is rejected.
        if (!path.equals(root) && !path.startsWith(root + File.separator)) {
            throw new IOException("Entry is outside of the target directory: " + target.getName());
        }
    }

    /**
     * @param src Path of the file or directory to be compressed
     * @param destZip Path of the ZIP archive to create
     * @return True if success
     */
    public static boolean zip(String src, String destZip) {
        // Any exception gives false, and a partially written archive can remain at destZip.
        boolean bRet = false;
        FileOutputStream fosZip = null;
        ZipOutputStream zos = null;

        try {
            fosZip = new FileOutputStream(destZip);
            zos = new ZipOutputStream(fosZip);

            File file = new File(src);
            // Names are taken relative to src's parent, so the archive keeps src's own name as its
            // top level. For src "/sdcard/logs", the entries are "logs/a.txt".
            bRet = addToZip(file.getParent() + File.separator, file.getName(), zos);
            zos.finish();
        } catch (Exception e) {
            bRet = false;
        } finally {
            StreamUtils.closeQuietly(fosZip);
            StreamUtils.closeQuietly(zos);
        }

        return bRet;
    }

    /**
     * Compresses the files of the entry to the zip file.
     * @param path Name of the source path which include a compress file or directory
     * @param file Name of the compress file or directory
     * @param zos ZipOutputStream
     * @return True if success
     */
    private static boolean addToZip(String path, String file, ZipOutputStream zos) {
        // Recurses through directories. It returns false for a null stream or for an exception at
        // this level or below; a failed entry doesn't stop the others being added.
        if (zos != null) {
            File f = new File(path + file);
            FileInputStream fis = null;

            try {
                if (f.isFile()) {
                    // The entry name is the path below the base, joined with File.separator.
                    ZipEntry entry = new ZipEntry(file);

                    fis = new FileInputStream(f);
                    zos.putNextEntry(entry);
                    byte[] data = new byte[4096];
                    int count;

                    while ((count = fis.read(data)) != -1) {
                        zos.write(data, 0, count);
                    }
                } else {
                    // list() gives null for a missing path, and the resulting exception turns into
                    // false.
                    String list[] = f.list();
                    int count = list.length;

                    // An empty directory gets an explicit entry with a trailing separator so it
                    // still appears after extraction.
                    if (count <= 0) {
                        zos.putNextEntry(new ZipEntry(file + File.separator));
                    }

                    boolean ok = true;
                    for (int i = 0; i < count; i++) {
                        ok &= addToZip(path, file + File.separator + list[i], zos);
                    }

                    return ok;
                }
            } catch (Exception ex) {
                ErrorReporter.reportSilently();
                return false;
            } finally {
                if (zos != null) {
                    try {
                        // This runs after both the file and the directory branch, ending whatever
                        // entry this call opened.
                        zos.closeEntry();
                    } catch (Exception e) {
                        ErrorReporter.reportSilently();
                    }
                }
                StreamUtils.closeQuietly(fis);
            }

            return true;
        }

        return false;
    }

    @Override
    public final void finalize() {
    }

}
