/*
 * FileFilter that does the per-file work of the SD card walk while File.listFiles calls it. It
 * aborts the walk, drops unwanted files, and queues a FileAddTask for each file whose type has a
 * writer. Every visible directory is accepted, so SdCardScanTask can queue it.
 */
package com.uc.browser.filecache;

import com.uc.browser.filemanager.model.FileInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

final class ScanFileFilter implements FileFilter {
    public ScanFileFilter(SdCardScanner scanner) {
        super();
        this.scanner = scanner;
        this.resolver = new FileTypeResolver();
    }

    private EntryRegistry resolver;
    final SdCardScanner scanner;

    @Override
    public final boolean accept(File file) {
        // Checked for each entry, so close() setting state 0 stops the walk at the next entry,
        // even inside one listFiles call.
        if (this.scanner.state != 1) {
            throw new ScanAbortException(this.scanner);
        }
        if (file.isHidden()) {
            return false;
        }
        if (!file.isDirectory()) {
            String path = file.getPath();
            boolean invalidPath = false;
            // Prefixes are compared with the lowercased path, so only lowercase prefixes can
            // match. A match excludes the file only when the path also ends in amr.
            for (Object prefixItem : scanner.excludedPrefixes) {
                String prefix = (String) prefixItem;
                String lowerPath = path.toLowerCase(Locale.getDefault());
                if (lowerPath.startsWith(prefix) && lowerPath.endsWith("amr")) {
                    invalidPath = true;
                    break;
                }
            }
            if (invalidPath) {
                return false;
            }

            if (FileCacheManager.getInstance().isFavorite(path.hashCode())) {
                return false;
            }
            long size = file.length();
            long modifiedTime = file.lastModified();
            Byte typeCode = this.resolver.getTypeOf(path);
            // Null for codes 0 and 6; for example, a .log file is left out here.
            EntryWriter handler = this.resolver.getWriter(typeCode.byteValue());
            if (handler == null) {
                return false;
            }
            FileInfo fitem = new FileInfo();
            fitem.path = path;
            fitem.size = size;
            fitem.modifiedTime = modifiedTime;
            fitem.type = typeCode;
            // The tree is written later on the executor, not during listFiles.
            this.scanner.executor.enqueue(new FileAddTask(this, handler, fitem));
        }
        return true;
    }
}
