/*
 * Holds the category tree and static helpers that find nodes in it by type and path hash.
 * createRoot builds a root with seven category folders whose type codes match FileTypeResolver,
 * and the writers later hang files or directory sub folders under them. Each folder path goes
 * through FileFolder.setPath, so its hash resolves through the shared name cache.
 */
package com.uc.browser.filemanager.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class FileTree {
    public List nodes = new ArrayList();

    public List pending = new ArrayList();

    /** Hashes of the normalized paths marked as favourites. */
    public final Set favoriteHashes = new HashSet();

    /** Held while a media scan walks and rebuilds the tree. */
    public final Object host = new Object();

    /**
     * Set only by createRoot.
     */
    private FileFolder root;

    /** The root built by createRoot, or null before it. */
    public final FileNode getRoot() {
        return root;
    }

    /**
     * Each call replaces the root with a fresh, empty tree. The types are apk 1, compressfile 7,
     * video 2, audio 3, image 4, document 5 and ucother 8; 6 has no folder.
     */
    public final FileNode createRoot() {
        root = new FileFolder();
        root.setPath("root");

        FileFolder apk = new FileFolder();
        apk.type = (byte) 1;
        apk.setPath("root/apk");
        root.addChild(apk);

        FileFolder compress = new FileFolder();
        compress.type = (byte) 7;
        compress.setPath("root/compressfile");
        root.addChild(compress);

        FileFolder video = new FileFolder();
        video.type = (byte) 2;
        video.setPath("root/video");
        root.addChild(video);

        FileFolder sound = new FileFolder();
        sound.type = (byte) 3;
        sound.setPath("root/audio");
        root.addChild(sound);

        FileFolder image = new FileFolder();
        image.type = (byte) 4;
        image.setPath("root/image");
        root.addChild(image);

        FileFolder doc = new FileFolder();
        doc.type = (byte) 5;
        doc.setPath("root/document");
        root.addChild(doc);

        FileFolder app = new FileFolder();
        app.type = (byte) 8;
        app.setPath("root/ucother");
        root.addChild(app);

        return root;
    }

    // Breadth-first search through the sub folders of the given node.
    public static FileNode findNode(int folderHash, int fileHash, FileNode root) {
        if (root == null) {
            return null;
        }
        if (root.parentHash == folderHash) {
            return root;
        }
        LinkedList list = new LinkedList();
        if (!(root instanceof FileFolder)) {
            return null;
        }
        List children = ((FileFolder) root).children;
        if (children == null || children.size() == 0) {
            return null;
        }
        // Only folders are queued, so leaf file nodes are never matched.
        for (int i = 0; i < children.size(); i++) {
            FileNode node = (FileNode) children.get(i);
            if (node instanceof FileFolder) {
                list.add(node);
            }
        }
        while (!list.isEmpty()) {
            FileNode item = (FileNode) list.removeFirst();
            if (item.type == fileHash && item.parentHash == folderHash) {
                return item;
            }
            if (item instanceof FileFolder) {
                FileFolder folder = (FileFolder) item;
                if (folder.children.size() == 0) {
                    continue;
                }
                List sublist = folder.children;
                if (sublist != null && sublist.size() != 0) {
                    for (int i = 0; i < sublist.size(); i++) {
                        FileNode sub = (FileNode) sublist.get(i);
                        if (sub instanceof FileFolder) {
                            list.add(sub);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Needs createRoot first, since root is null before it. If several top folders share a type
     * the last one wins, though createRoot gives each type one folder.
     */
    public final FileNode findTopByType(int fileHash) {
        FileNode found = null;
        List children = root.children;
        for (int i = 0; i < children.size(); i++) {
            FileNode node = (FileNode) children.get(i);
            if (node != null) {
                if (node.type == fileHash) {
                    found = node;
                }
            }
        }
        return found;
    }

    /**
     * Types 4 and 5 map to their folder only when showImageDocs is true, and otherwise return
     * storagePath; for example, (4, "/x", false) gives "/x". Unknown types give "".
     */
    public static String typeToPath(int type, String storagePath, boolean showImageDocs) {
        String result = storagePath;
        switch (type) {
        case 8:
            result = "root/ucother";
            break;
        case 7:
            result = "root/compressfile";
            break;
        case 5:
            if (showImageDocs) {
                result = "root/document";
            }
            break;
        case 4:
            if (showImageDocs) {
                result = "root/image";
            }
            break;
        case 3:
            result = "root/audio";
            break;
        case 2:
            result = "root/video";
            break;
        case 1:
            result = "root/apk";
            break;
        default:
            result = "";
            break;
        }
        return result;
    }

    /**
     * True for the hashes of root and the category paths, including root/wallpaper, which
     * createRoot does not build. Any other string with an equal hashCode also passes.
     */
    public static boolean isKnownFolderHash(int hash) {
        return(hash == "root".hashCode()
                       || hash == "root/apk".hashCode()
                       || hash == "root/audio".hashCode()
                       || hash == "root/compressfile".hashCode()
                       || hash == "root/document".hashCode()
                       || hash == "root/image".hashCode()
                       || hash == "root/ucother".hashCode()
                       || hash == "root/video".hashCode()
                       || hash == "root/wallpaper".hashCode());
    }
}
