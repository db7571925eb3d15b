/*
 * Singleton that owns the in-memory file tree, the flat list of loaded directory entries, the
 * background worker thread and the listeners of those two models. Model type 101 is the cached
 * tree and 100 is the flat list: openIterator reads one of them, and notifyListeners reloads the
 * listeners registered for it. Renames and deletions are queued as tasks on the worker; those
 * tasks edit the tree and then post a notification through handler. handler and mediaStore are
 * assigned from outside, and loads and renames need handler set before their tasks run.
 */
package com.uc.browser.filecache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.uc.browser.WebKitProvider;
import com.uc.browser.bitmapcache.PathUtils;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.filemanager.model.FileNode;
import com.uc.browser.filemanager.model.FileTree;
import com.uc.browser.file.dialog.ContentListener;
import com.uc.browser.filebrowser.NameFilter;
import com.uc.util.assistant.UCAssert;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileCacheManager implements FileDeleteCallback, FileOperations, FileDataProvider {
    /**
     * Created eagerly when the class loads, so the worker thread starts the first time the class
     * is touched.
     */
    private static final FileCacheManager instance = new FileCacheManager();
    /**
     * Listeners for the tree model (101) and for the flat sorted list (100); addListener keeps
     * duplicates out.
     */
    private List treeListeners = new ArrayList();
    private List sortedListeners = new ArrayList();
    /**
     * cache holds the tree, the flat list and the favourite hashes; rootNode is set to null by
     * reset and rebuilt lazily by openIterator.
     */
    public FileTree cache;
    public FileNode rootNode;
    FileUtils utils;
    public FileDataWorker worker;
    public MediaStoreHelper mediaStore;
    public Handler handler;
    /** Told of each file the file manager deletes; none by default. */
    public DeleteListener listener;

    public interface DeleteListener {
        void onFileDeleted(String path);
    }

    public CacheHost host;
    
    public static FileCacheManager getInstance() {
        return instance;
    }
    
    @Override
    public final List createDefaultEntries() {
        List entries = new ArrayList();
        FileItem favorite = new FileItem();
        favorite.typeCode = 12;
        favorite.kind = 9;
        entries.add(favorite);
        return entries;
    }
    
    @Override
    public final Iterator openIterator(String filter, int mode, int type) {
        // Type 101 with a non-empty filter looks up the node matching the filter's hashCode and
        // mode. An empty filter gives an iterator with no items, and any type other than 100 or
        // 101 returns null.
        switch (type) {
        case 101:
            if (!TextUtils.isEmpty(filter)) {
                if (rootNode == null) {
                    rootNode = cache.createRoot();   
                }
                FileNode targetNode = FileTree.findNode(filter.hashCode(), mode, rootNode);
                
                return new EntryIterator(this, targetNode);
            }
            return new EntryIterator(this, null);
            
        case 100:
            return new SortedEntryIterator(this);
        }
        return null;
    }
    
    @Override
    public final void notifyListeners(int type) {
        switch (type) {
        case 101:
            Iterator it = treeListeners.iterator();
            while (it.hasNext()) {
                ContentListener listener = (ContentListener)it.next();
                if (listener != null) {
                    listener.reload();
                }
            }
            break;
            
        case 100:
            Iterator it1 = sortedListeners.iterator();
            while (it1.hasNext()) {
                ContentListener listener = (ContentListener)it1.next();
                if (listener != null) {
                    listener.reload();
                }
            }
            break;
        }
    }
    
    public final void addListener(ContentListener listener, int type) {
        switch (type) {
        case 101:
            if (!treeListeners.contains(listener)) {
                treeListeners.add(listener);
            }
            break;
            
        case 100:
            if (!sortedListeners.contains(listener)) {
                sortedListeners.add(listener);
            }
            break;
        }
    }
    
    public final void removeListener(ContentListener listener, int type) {
        switch (type) {
        case 101:
            if (treeListeners.contains(listener)) {
                treeListeners.remove(listener);
            }
            break;
            
        case 100:
            if (sortedListeners.contains(listener)) {
                sortedListeners.remove(listener);
            }
            break;
        }
    }
    
    @Override
    public final void refreshAll() {
        // Unlike notifyListeners, this tells only the tree listeners, and it calls onShow rather
        // than reload.
        Iterator iterator = treeListeners.iterator();
        while (iterator.hasNext()) {
            ContentListener listener = (ContentListener)iterator.next();
            if (listener != null) {
                listener.onShow();
            }
        }
    }
    
    @Override
    public final void loadFilesAsync(String filter, NameFilter nameFilter) {
        // Each call starts a new low-priority thread rather than using the worker, so loads are
        // not ordered against worker tasks. The result lands in cache.nodes on the handler thread.
        Thread thread = new Thread(new LoadFilesTask(this, filter, nameFilter), "FileBrowserTo");
        thread.setPriority(3);
        thread.start();
    }
    
    @Override
    public final int renameFile(String oldPath, String newPath) {
        // checkRename both validates the rename and performs it on disk; a nonzero code returns at
        // once with nothing else touched.
        int result = FileUtils.checkRename(oldPath, newPath);
        if (result != 0) {
            return result;
        }
        // Points the media store row whose _data column equals the old path at the new path.
        if (mediaStore != null) {
            WebKitProvider.getWebKit().extraLog("filemanager start update file in mediastore!");
            ContentResolver resolver = mediaStore.context.getContentResolver();
            Uri uri = Uri.parse("content://media/external/file");
            String[] selectionArgs = {oldPath};
            ContentValues values = new ContentValues();
            values.put("_data", newPath);
            resolver.update(uri, values, "_data=?", selectionArgs);
            WebKitProvider.getWebKit().extraLog("filemanager finished update file in mediastore!");
        }
        File file = new File(oldPath);
        // After a successful rename the old path no longer exists, so this branch queues
        // UpdateFileTask. The scan broadcast runs only when a directory still exists at the old
        // path.
        if (!file.exists() || !file.isDirectory()) {
            worker.enqueue(new UpdateFileTask(this, oldPath, newPath));
        } else if (mediaStore != null) {
            mediaStore.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.fromFile(Environment.getExternalStorageDirectory())));
        }
        return 0;
    }
    
    /** Takes the item out of the cached tree at once (updateEntryAsync does it on the worker). */
    public final void removeItem(FileItem item) {
        new UpdateEntryTask(this, item).run();
    }

    public final void updateEntryAsync(FileItem item) {
        worker.enqueue(new UpdateEntryTask(this, item));
    }
    
    public final int getUpdateState() {
        return host != null ? host.getPendingCount() : 0;
    }
    
    public final void setFavoritePaths(List paths) {
        FileTree cache = this.cache;
        // Replaces the whole set, and a null list just clears it. Paths are normalized before
        // hashing, so isFavorite must be given the hash of a normalized path.
        cache.favoriteHashes.clear();
        if (paths != null) {
            Iterator iterator = paths.iterator();
            while (iterator.hasNext()) {
                String path = (String)iterator.next();
                String normalized = PathUtils.normalizePath(path);
                cache.favoriteHashes.add(Integer.valueOf(normalized.hashCode()));
            }
        }
    }
    
    public final boolean isFavorite(int pathHash) {
        boolean found = false;
        // Scans every stored hash without stopping early. Only String.hashCode values are
        // compared, so two paths with equal hashes both count as favourite.
        Iterator iterator = cache.favoriteHashes.iterator();
        while (iterator.hasNext()) {
            Integer hash = (Integer)iterator.next();
            if (hash.intValue() == pathHash) {
                found = true;
            }
        }
        return found;
    }
    
    @Override
    public final void onFileDeleted(File file) {
        String path = file.getPath();
        // This runs after the file was deleted, so isDirectory reads false for a path that is
        // gone. The tree update and the media store delete both work from the path alone.
        byte type = new FileTypeResolver().getTypeOf(path);
        FileItem item = new FileItem();
        item.path = path;
        item.isDirectory = file.isDirectory();
        item.kind = type;
        updateEntryAsync(item);
        if (mediaStore != null) {
            mediaStore.deleteFromMediaStore(path);
        }
    }
    
    // Runs the task before every task already queued.
    @Override
    public final void post(Runnable task) {
        // With no worker the task is dropped. Otherwise this mirrors FileDataWorker.enqueue,
        // except that the task goes to the head of the queue.
        if (worker != null) {
            UCAssert.mustNotNull(task);
            synchronized (worker.tasks) {
                worker.tasks.addFirst(task);
            }
            if (worker.idle) {
                synchronized (worker) {
                    if (worker.idle) {
                        worker.notify();
                    }
                }
            }
        }
    }
    
    /**
     * Builds the tree root up front and starts the worker, which loops for the life of the
     * process.
     */
    private FileCacheManager() {
        cache = new FileTree();
        rootNode = cache.createRoot();
        utils = new FileUtils();
        worker = new FileDataWorker();
        worker.setPriority(3);
        worker.start();
    }
    
    /**
     * Drops the host, the root and all listeners, and discards queued tasks. A task already
     * running is not stopped, and the worker thread keeps running.
     */
    public final void reset() {
        if (host != null) {
            host.close();
            host = null;
        }
        rootNode = null;
        treeListeners.clear();
        sortedListeners.clear();
        if (worker != null) {
            synchronized (worker.tasks) {
                worker.tasks.clear();
            }
        }
    }
}
