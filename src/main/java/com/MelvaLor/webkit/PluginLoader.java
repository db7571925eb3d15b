/*
 * Scans the UCPlugin folder in the app's data directory at construction. It parses each regular
 * file there as a plugin manifest and keeps the results in a list, which the two queries then
 * read.
 */
package com.MelvaLor.webkit;

import android.content.Context;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

final class PluginLoader {
    String pluginDir;
    String libDir;
    Context context;
    ArrayList plugins;

    public PluginLoader(Context context) {
        this.plugins = new ArrayList();
        this.context = context;
        
        // pluginDir ends in a slash, so file names are appended to it directly; libDir has no
        // trailing slash.
        this.pluginDir = context.getApplicationInfo().dataDir+"/UCPlugin/";
        this.libDir = context.getApplicationInfo().dataDir+"/UCPlugin/lib";
        
        File dir = new File(pluginDir);
        File[] files = dir.listFiles();
        // listFiles returns null when the folder doesn't exist or can't be read, which leaves the
        // plugin list empty.
        if (files != null) {
            for (int i=0;i<files.length;i++) {
                if (files[i].isFile()) {
                    // A file that can't be opened is skipped. The parser swallows its own errors,
                    // so a malformed file still adds an entry, with whatever fields were read
                    // before the failure.
                    try {
                        FileReader reader = new FileReader(pluginDir+files[i].getName());
                        PluginInfo pi = new PluginInfo(this);
                        PluginManifestParser.parseManifest(pi, reader);
                        this.plugins.add(pi);
                    } catch (Exception e) {}
                }
            }
        }
    }
        
    /**
     * False whenever no manifests were found; otherwise true for any path that starts with the app
     * data directory, by plain prefix match.
     */
    public final boolean isInDataDir(String fullName) {
        if(this.plugins.size() == 0) return false;
        if (fullName.startsWith(context.getApplicationInfo().dataDir)) {
        	return true;
        }
        else {
        	return false;
        }
    }
    
    
    /**
     * Compares each plugin's MIME type with the argument, ignoring case; entries whose manifest
     * gave no MIME type are skipped.
     */
    public final boolean hasMimeType(String mimeType) {
        if(this.plugins.size() == 0) return false;
        for(int i=0;i<this.plugins.size();i++) {
            if ( ((PluginInfo) this.plugins.get(i)).mimeType != null
                    && ((PluginInfo) this.plugins.get(i)).mimeType
                    .equalsIgnoreCase(mimeType) )  {
                return true;
            }
        }
        return false;
    }
}
