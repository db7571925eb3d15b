/*
 * Adds to the shared tree the files named in the path list that a MessageDispatcher returns for
 * message 1203. SdCardScanner runs this before its directory walk starts. scanList works on the
 * calling thread and calls the listener's onStart once per file written. The CacheHost methods
 * only touch a state field, which nothing here sets to any value but 0.
 */
package com.uc.browser.filecache;

import android.content.Context;
import android.os.Message;

import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filemanager.model.FileInfo;
import com.uc.browser.filemanager.model.FileNode;
import com.uc.framework.MessageDispatcher;

import java.io.File;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MediaListScanner implements CacheHost {
    private int state = 0;

    private Lifecycle listener;

    private EntryRegistry resolver;

    private FileNode tree;

    public MediaListScanner(FileNode tree, Lifecycle listener) {
        this.tree = tree;
        this.listener = listener;
        this.resolver = new FileTypeResolver();
    }

    @Override
    public final void close() {
        this.state = 0;
    }

    @Override
    public final int getPendingCount() {
        return this.state;
    }

    @Override
    public final void setCallback(MessageDispatcher host) {
    }

    @Override
    public final void attach(Context context, MessageDispatcher host) {
    }
    
    // Adds the files of the path list returned for message 1203 to the tree.
    public final List scanList(MessageDispatcher host) {
        Message message = new Message();
        message.what = 1203;

        // Sent synchronously. A result that is not a List leaves list null, and the method then
        // returns null without touching the tree.
        Object result = host.handleMessageSync(message);
        List list = null;
        if ((result != null) && (result instanceof List)) {
            list = (List) result;
        } 
        if (list != null) {
            EntryWriter writer = new ChildEntryWriter();
            // Each entry is cast to String; an entry of another type throws ClassCastException out
            // of scanList.
            for (String path : (List<String>) list) {
                path = FileUtils.expandSdcardPath(path);
                File item = new File(path);
                // Paths missing on disk are skipped with no listener call.
                if (item.exists()) {
                    long size = item.length();
                    long modifiedTime = item.lastModified();
                    Byte typeCode = this.resolver.getTypeOf(path);
                    // Unknown suffixes are stored as 8. That leaves 1 to 5, 7 and 8 as the only
                    // codes that reach getWriter, and it has a writer for each.
                    if (typeCode.byteValue() == 0) {
                        typeCode = Byte.valueOf((byte) 8);
                    }
                    if (writer != null) {
                        // The writer is picked per file: a .pdf (5) goes through FileTreeInserter,
                        // and a .mp3 (3) goes through ChildEntryWriter.
                        writer = this.resolver.getWriter(typeCode.byteValue());
                        FileInfo fitem = new FileInfo();
                        fitem.path = path;
                        fitem.size = size;
                        fitem.modifiedTime = modifiedTime;
                        fitem.type = typeCode.byteValue();
                        writer.writeEntry(this.tree, fitem);
                        this.listener.onStart();
                    }
                }
            }
        }
        return list;
    }
}
