/*
 * Reports whether a path names an existing file whose extension MimeTypeManager treats as an
 * image. An empty path or a missing file gives false before any MIME lookup.
 */
package com.uc.browser.picview;

import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.text.StringUtils2;

import java.io.File;

public final class ImageFileChecker {
	
	public static boolean isImageFileReady(String storageFilePath) {
		if (StringUtils2.isEmpty(storageFilePath))
			return false;
		File file = new File(storageFilePath);
		if (!file.exists())
			return false;
		String extension = MimeTypeManager.getExtension(storageFilePath);
		return MimeTypeManager.isImage(extension, MimeTypeManager.getInstance().getMimeType(extension));
	}
	
}
