/*
 * Static file-system helpers for listing a directory into FileItem entries for the flat list,
 * building a single entry, renaming with validation, and deleting a folder tree. The listing and
 * single-entry helpers fill each FileItem from File metadata and FileTypeResolver, with category
 * 100 marking the flat-list model. Methods return status codes or null rather than throwing.
 */
package com.uc.browser.filecache;

import android.text.TextUtils;

import com.uc.browser.bitmapcache.PathUtils;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.filebrowser.NameFilter;
import com.uc.browser.launcherlisteners.RecentPaths;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class FileUtils {
    /**
     * listEntries treats this exact string as a request for the recent-paths list.
     */
    public static String separator;
    
    static {
        separator = File.separator;
    }
    
    public FileUtils() {
    }
    
    public static List listEntries(String path, NameFilter filter) {
        List entries = null;
        File files[];
        try {
            // The separator, or an existing path that cannot be written, is replaced by the
            // recent-paths list. A missing path returns null, and an existing non-directory leaves
            // files null, which buildEntries also turns into null.
            if (!path.equals(separator) && !isReadOnly(path)) {
                File f = new File(path);
                if (f.exists()) {
                    files = null;
                    if (f.isDirectory()) {
                        files = f.listFiles();
                    }
                } else {
                    return null;
                }
            } else {
                List recents = RecentPaths.getInstance().getPaths();
                files = new File[recents.size()];
                int index = 0;
                Iterator iter = recents.iterator();
                while (iter.hasNext()) {
                    String recent = (String)iter.next();
                    File f = new File(recent);
                    files[index++] = f; 
                }
            }
            entries = buildEntries(files, filter);
        } catch (Exception e) {
            entries = null;
            ErrorReporter.report();
        }
        
        return entries;
    }
    
    /**
     * Keeps only the files the filter accepts, and a null array gives null rather than an empty
     * list. A directory's rank is how many of its own children the filter accepts: a folder
     * holding three files, two of them accepted, gets rank 2.
     */
    private static List buildEntries(File files[], NameFilter filter) {
        List list = new ArrayList();
        if (files == null) {
            list = null;
        } else {
            EntryRegistry rs = new FileTypeResolver();
            int count = files.length;
            for (int i = 0; i < count; i++) {
                File f = files[i];
                if (filter.accept(f)) {
                    FileItem entry = new FileItem();
                    entry.path = f.getPath();
                    entry.dateAdded = f.lastModified();
                    entry.size = f.length();
                    // A null type from the resolver would throw while unboxing and end the whole
                    // listing through the catch in listEntries.
                    entry.kind = rs.getTypeOf(f.getPath()).byteValue();
                    entry.isDirectory = f.isDirectory();
                    entry.category = 100;
                    // title holds the filter's name, not the file's name.
                    entry.title = filter.getName();
                    if (f.isDirectory()) {
                        File subs[] = f.listFiles();
                        if (subs != null) {
                            int subCount = 0;
                            int subLength = subs.length;
                            for (int j = 0; j < subLength; ++j) {
                                if (filter.accept(subs[j])) {
                                    subCount++;
                                }
                            }
                            entry.rank = subCount;
                        }
                    } else {
                        entry.rank = 0;
                    }
                    list.add(entry);
                }
            }
        }
        return list;
    }
    
    /**
     * Unlike buildEntries, rank counts every child with no filter. A path that does not exist
     * still yields an entry, with size and time of 0 from File.
     */
    public static FileItem getEntry(String path) {
        FileItem newItem = null;
        if (!StringUtils2.isEmpty(path)) {
            File f = new File(path);
            newItem = new FileItem();
            EntryRegistry rs = new FileTypeResolver();
            newItem.path = f.getPath();
            newItem.dateAdded = f.lastModified();
            newItem.size = f.length();
            newItem.kind = rs.getTypeOf(f.getPath()).byteValue();
            newItem.isDirectory = f.isDirectory();
            newItem.category = 100;
            if (f.isDirectory()) {
                File subs[] = f.listFiles();
                if (subs != null)
                    newItem.rank= subs.length;
            } else {
                newItem.rank = 0;
            }
        }
        return newItem;
    }
    
    /**
     * Checks run in a fixed order and the first failure wins: 5 for an empty or over-79-character
     * name, 1 for a missing source, 6 for an existing target, 7 for an invalid name, 8 for a
     * leading dot, 4 for a failed renameTo. Renaming to ".x" where nothing exists returns 8. On
     * success the new file's modified time is set to now.
     */
    public static int checkRename(String oldPath, String newPath) {
        String newName = PathUtils.splitParentPath(newPath)[1];
        if (TextUtils.isEmpty(newName) || newName.length() > 79) {
            return 5;
        }
        File oldFile = new File(oldPath);
        if (!oldFile.exists()) {
            return 1;
        }
        File newFile = new File(newPath);
        if (newFile.exists()) {
            return 6;
        } else
        if (!FileUtil.isValidFileName(newName)) {
            return 7;
        } else
        if (newName.startsWith(".")) {
            return 8;
        } else
        if (!oldFile.renameTo(newFile)) {
            return 4;
        } else {
            newFile.setLastModified(System.currentTimeMillis());
            return 0;
        }
    }
    
    /**
     * Returns 1 when the path does not exist and 0 otherwise, whether or not the individual
     * deletes succeed.
     */
    public static int deleteRecursive(String path, FileDeleteCallback callback) {
        File dir = new File(path);
        if (!dir.exists()) {
            return 1;
        }
        if (!dir.isDirectory()) {
            dir.delete();
            return 0;
        }
        
        // Files are deleted breadth-first; non-empty folders are deleted afterwards, deepest first.
        LinkedList peddingQueue = new LinkedList();
        List peddingDeletes = new ArrayList();
        peddingDeletes.add(dir);
        File subs[] = dir.listFiles();
        if (subs != null) {
            int subLength = subs.length;
            for (int j = 0; j < subLength; ++j) {
                File sub = subs[j];
                peddingQueue.add(sub);
            }
        }
        while (!peddingQueue.isEmpty()) {
            File current = (File)peddingQueue.removeFirst();
            if (current.isDirectory()) {
                File children[] = current.listFiles();
                // A folder with children cannot be deleted yet, so it is recorded for the final
                // pass; an empty or unlistable folder is deleted at once.
                if (children != null && children.length != 0) {
                    int childLength = children.length;
                    for (int j = 0; j < childLength; ++j) {
                        File child = children[j];
                        peddingQueue.add(child);
                    }
                    
                    peddingDeletes.add(current);
                } else {
                    current.delete();
                }
            } else {
                current.delete();
                // Hidden files are deleted without telling the callback.
                if (!current.isHidden())
                    callback.onFileDeleted(current);
            }
        }
        int i;
        File f;
        // Folders were recorded parent before child, so walking the list backwards deletes
        // children first: a, a/b and a/b/c are deleted as c, then b, then a.
        for (i = peddingDeletes.size() - 1; i >= 0; i--) {
            f = (File)peddingDeletes.get(i);
            f.delete();
            f.isHidden();
        }
        return 0;
    }
    
    /**
     * An empty path, or one that does not exist, counts as writable.
     */
    public static boolean isReadOnly(String path) {
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            if (f.exists()) {
                return !f.canWrite();
            }
        }
        return false;
    }
}
