/*
 * Decides whether a file belongs in a listing. Hidden files are always rejected. Type 2 accepts
 * only directories, except the one whose path equals excludePath. Type 3 accepts every directory,
 * and accepts files whose lower-cased name ends with one of the extensions, or every file when the
 * list is null or empty. Any other type accepts everything that is not hidden. getName returns the
 * name of the last file tested.
 */
package com.uc.browser.filebrowser;

import java.io.File;
import java.util.Locale;

public final class TypeFileFilter implements NameFilter {
	private int type;

	private String[] extensions;
	
	private String excludePath;
	
	private String name = "";
	
	public TypeFileFilter(int type, String[] extensions, String excludePath) {
		this.extensions = extensions;
		this.type = type;
		this.excludePath = excludePath;
	}

	public final boolean accept(File file) {
		boolean ret = true;
		this.name = file.getName();
		if (file.isHidden()) {
			ret = false;
    	} else {
			switch (type) {
			case 2:
		    	if (file.isDirectory()) {
		    		if (file.getPath().equals(excludePath)) {
		    			ret = false;
		    		}
		    	} else {
		    		ret = false;
		    	}
				break;
			case 3:
		    	if (!file.isDirectory()) {
		    		String str = file.getName();
	    			// Only the name is lower-cased, so "Photo.JPG" matches ".jpg" but not ".JPG".
	    			str = str.toLowerCase(Locale.getDefault());
	    			boolean ret2 = false;
	    			if(extensions != null && extensions.length != 0){
	    				for (String ext : extensions) {
	    		    		if (str.endsWith(ext)) {
	    		    			ret2 = true;
	    		    			break;
	    		    		}
	    		    	}
	    		    	if (!ret2) {
	    		    		ret = false;
	    		    	}
	    			}
		    	}
				break;
			}
    	}
    	return ret;
	}

	public final String getName() {
		return name;
	}
}
