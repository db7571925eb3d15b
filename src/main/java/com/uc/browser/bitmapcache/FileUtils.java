package com.uc.browser.bitmapcache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.uc.browser.launcherlisteners.RecentPaths;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemUtil;

import com.uc.upload.FileUtil;

import java.io.Closeable;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Util methods for file manager.
 * 
 */
public final class FileUtils
{
    /**
     * format the file size.
     *
     * @param fileSize file size.
     * @return file size string.
     */
    public static String formatFileSize(long fileSize)
    {
        // B
        if(fileSize < 1024)
        {
        	// Below 1024 the value is printed as a double without DecimalFormat, so 512 gives
        	// "512.0B".
        	return (double) fileSize + "B";
        }
        // "#.00" always prints two decimals and uses the default locale's separator. For example,
        // 1536 gives "1.50K".
        DecimalFormat df = new DecimalFormat("#.00");
        
        //KB
        if(fileSize < 1024 * 1024)
        {
        	return df.format(fileSize/1024.0) + "K";
        }
        
    	//MB
        else if(fileSize < 1024L * 1024 * 1024)
        {
        	return df.format(fileSize/(1024.0 * 1024)) + "M";
        }else
        {
        	//GB
        	return df.format(fileSize/(1024.0 * 1024 * 1024)) + "G";
        }
    	
    }
    
    public static String formatResourceCount(int resourceCount)
    {
    	ThemeResources theme = ThemeManager.getInstance().getThemeResources();
    	// The count is substituted into a theme string, so the wording follows the current theme
    	// resources.
    	String formatedDate = StringUtils2.format(theme.getString(574), new int[]{resourceCount});
    	
    	return formatedDate;
    }

    /**
     * format the last modified date.
     * 
     * @param modifiedDate last modified date.
     * @return a date string.
     */
    public static String formatModifiedDate(long modifiedDate)
    {
        // Takes milliseconds since the epoch. The trailing space in the pattern is kept in the
        // result.
        String formatedDate = SystemUtil.getDateFormat("yyyy-MM-dd HH:mm ").format(new Date(modifiedDate));

        return formatedDate;
    }
    
    public static String getFileName(String fileName)
    {
    	if(fileName != null)
    	{
    		// split drops trailing empty parts, so "a/b/" yields "b". "/" yields no parts, so the
    		// method returns null.
    		String[] token = fileName.split("/");
    		if(token != null && token.length > 0)
    		{
    			return token[token.length-1];
    		}
    	}
    	
    	return null;
    }
    
    /**
     * It is used for new folder's parent directory path string and the new
     * folder name string.
     *
	 * @param parent full path of the file
     * @return the parent directory path and newly created folder's name.
     */
    public static String[] splitParentPath(String parent){

        if(TextUtils.isEmpty(parent))
        {
            return null;
        }

        String[] pathString = new String[2];

        // parent must contain '/'. Otherwise lastIndexOf returns -1 and substring throws. For
        // example, "/sdcard/a/b" gives "/sdcard/a" and "b".
        String parentPath = parent.substring(0, parent.lastIndexOf("/"));

        String newFolderName = parent.substring(parent.lastIndexOf("/") + 1);

        pathString[0] = parentPath;
        pathString[1] = newFolderName;

        return pathString;
    }
    
    /**
     * Expands a path starting with "/sdcard" to the actual external storage directory.
     */
    public static String expandSdcardPath(String path)
    {
    	// path must not be null. Any path starting with these characters matches. replace rewrites
    	// every occurrence in the path, not only the prefix.
    	if(path.startsWith("/sdcard"))
    	{
    		path = path.replace("/sdcard", Environment.getExternalStorageDirectory().getAbsolutePath());
    	}
    	
    	return path;
    }
    
    /**
     * Collect paths of wechat messages
     *
     * The directory is "storage root" / tencent / micromsg
     */
    public static List getWeChatMsgPaths() {
        List paths = new ArrayList();

        Iterator it = RecentPaths.getInstance().getRootPaths().iterator();
        while (it.hasNext()) {
            // Each root is lowercased with the default locale before the fixed suffix is added.
            // The result has one entry per root, in root order.
            String rootPath = ((String) it.next()).toLowerCase(Locale.getDefault());
            paths.add(rootPath + "/tencent/micromsg");
        }

        return paths;
    }

    // ---- the file helpers the download, start and web core code call this class for

    /** Free and total bytes of one storage. */
    public static final class StorageInfo {
        public long freeSpace;
        public long totalSpace;
    }

    /** Takes the app's data folder from the context (the web core thread calls this first). */
    public static void init(Context context) {
        if (context != null) {
            com.MelvaLor.utils.FileUtils.setDataDir(context.getApplicationInfo().dataDir);
        }
    }

    public static String getExtension(String fileName) {
        return FileUtil.getExtension(fileName);
    }

    public static boolean isFileExists(String path) {
        return FileUtil.isFileExists(path);
    }

    public static String formatSize(long size) {
        return FileUtil.formatSize(size);
    }

    public static boolean isSdCardAvailable() {
        return FileUtil.isSdCardAvailable();
    }

    public static byte[] readBytes(String path) {
        return FileUtil.readBytes(path);
    }

    public static void closeQuietly(Closeable closeable) {
        com.MelvaLor.utils.FileUtils.closeQuietly(closeable);
    }

    /** A play position in milliseconds as the player shows it. */
    public static String formatDuration(int millis) {
        return com.MelvaLor.utils.FileUtils.formatTime(millis);
    }

    /** The primary storage's root folder. */
    public static File getStorageRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /** The root of the storage that holds the path (the longest matching one), or null. */
    public static String getStorageRoot(String path) {
        String found = null;
        if (path != null) {
            for (String root : FileUtil.getStorageRoots()) {
                if (path.startsWith(root) && (found == null || root.length() > found.length())) {
                    found = root;
                }
            }
        }
        return found;
    }

    public static StorageInfo getStorageInfo(String root) {
        StorageInfo info = new StorageInfo();
        info.freeSpace = FileUtil.getAvailableSize(root);
        info.totalSpace = FileUtil.getTotalSize(root);
        return info;
    }

    /** An existing folder the app can write to. */
    public static boolean isValidDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() && dir.canWrite();
    }

    /**
     * 5 when the path can't name a folder (empty, or a part that a file name can't hold), else 0:
     * such a folder can be made.
     */
    public static int getPathState(String path) {
        if (TextUtils.isEmpty(path)) {
            return 5;
        }
        for (String part : path.split("/")) {
            if (part.length() > 0 && !FileUtil.isValidFileName(part)) {
                return 5;
            }
        }
        return 0;
    }

    /** "k1:v1;k2:v2" for separators ";" and ":" (the map's iteration order). */
    public static String joinMap(Map map, String entrySeparator, String keyValueSeparator) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Object o : map.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (sb.length() > 0) {
                    sb.append(entrySeparator);
                }
                sb.append(e.getKey()).append(keyValueSeparator).append(e.getValue());
            }
        }
        return sb.toString();
    }
}
