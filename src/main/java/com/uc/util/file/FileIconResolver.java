/*
 * Picks a drawable icon for a file. The argument is looked up in MimeTypeManager to get a MIME
 * type and one of its extensions, and that pair is matched against a fixed chain of rules to
 * choose an icon file name. ThemeResources then loads the chosen file as a drawable. getApkIcon
 * instead reads the packaged app's icon from an APK through the package manager.
 */
package com.uc.util.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.MimeTypeManager;

import java.util.Set;

public final class FileIconResolver {
	/** The icon of a file by its name (its type is read from the extension). */
	public static Drawable getFileIcon(String fileName) {
		return getIconForMime(fileName);
	}

	public static Drawable getIconForMime(String mime) {
		Drawable drawable;
		// A null or empty result from getMimeType falls back to the default icon.
		String strIcon = MimeTypeManager.getInstance().getMimeType(mime);
		if (strIcon != null && strIcon.length() > 0) {
			// From here mime holds the lowercased MIME type and mimeTypeLR holds the first
			// extension the type's set yields; an empty extension also gives the default icon.
			mime = strIcon.toLowerCase();
			MimeTypeManager mimeMgr = MimeTypeManager.getInstance();
			Set mimeSetLR = mimeMgr.getExtensions(mime);
			// Only the first element from the set's iterator is used, so the set must hold at
			// least one extension.
			String mimeTypeLR = (String) (mimeSetLR.iterator().next());
			if (mimeTypeLR != null && mimeTypeLR.length() > 0) {
				// The tests run in order and the first match wins, so specific types and
				// extensions come before the broad audio/, image/, video/ and text/ prefixes. For
				// example, a type ending in vdat gets the video icon before any prefix is tested,
				// and text/html gets the web-page icon rather than the text/ document icon.
				if(mime.endsWith("vdat")){
					strIcon = "fileicon_video.png";
				}else if (mime.endsWith("ucw")) {
					strIcon = "fileicon_skin.png";
				}else if (mime.endsWith("uct")) {
					strIcon = "fileicon_skin.png";
				}else if (mimeTypeLR.endsWith("ucl")) {
					strIcon = "fileicon_language.png";
				}else if (mimeTypeLR.equals("apk")) {
					strIcon = "fileicon_apk.png";
				}else if (mimeTypeLR.equals("ucs")) {
					strIcon = "fileicon_audio.png";
				}else if (mimeTypeLR.endsWith("pdf")) {
					strIcon = "fileicon_pdf.png";
				} else if (mime.startsWith("audio/")) {
					strIcon = "fileicon_audio.png";
				} else if (mime.startsWith("image/")) {
					strIcon = "fileicon_image.png";
				} else if (mime.startsWith("video/")) {
					strIcon = "fileicon_video.png";
				} else if (mime.endsWith("msword")) {
					strIcon = "fileicon_document.png";
				} else if (mime.endsWith("text/html")) {
					strIcon = "fileicon_webpage.png";
				} else if (mime.endsWith("vnd.ms-excel")
						|| mime.endsWith("vnd.ms-powerpoint")
						|| mimeTypeLR.equals("pdf")) {
					strIcon = "fileicon_default.png";
				} else if (mime.startsWith("text/")) {
					strIcon = "fileicon_document.png";
				} else if (mimeTypeLR.endsWith("swf")) {
					strIcon = "fileicon_default.png";
				}else if (mimeTypeLR.equalsIgnoreCase("zip") || 
						mimeTypeLR.equalsIgnoreCase("rar") ||
						mimeTypeLR.equalsIgnoreCase("bz2") ||
						mimeTypeLR.equalsIgnoreCase("gz")  ||
						mimeTypeLR.equalsIgnoreCase("7z")  ||
						mimeTypeLR.equalsIgnoreCase("z")) {
					// Archive extensions are compared ignoring case, unlike the other extension
					// tests.
					strIcon = "fileicon_compressfile.png";
				}else if(mimeTypeLR.endsWith("epub")) {
					strIcon = "fileicon_document.png";
				}else {
					strIcon = "fileicon_default.png";
				}
			} else {
				strIcon = "fileicon_default.png";
			}
		} else {
			strIcon = "fileicon_default.png";
		}

		if (strIcon.length() == 0) {
			strIcon = "fileicon_default.png";
		}
		ThemeManager instance3 = ThemeManager.getInstance();
		instance3.getTheme();
		drawable = ThemeResources.getDrawable(strIcon);
		return drawable;
	}

	/**
	 * Reads the APK at pathName without installing it and loads its app icon. Returns null when
	 * the archive yields no package info, or after reporting any exception.
	 */
	public static Drawable getApkIcon(Context context, String pathName) {
		Drawable icon = null;
		try {
			PackageInfo info = context.getPackageManager().getPackageArchiveInfo(pathName,
					android.content.pm.PackageManager.GET_ACTIVITIES);
			if (info != null) {
				ApplicationInfo appInfo = info.applicationInfo;
				// loadIcon reads resources through sourceDir and publicSourceDir, so both are
				// pointed at the archive.
				appInfo.sourceDir = pathName;
				appInfo.publicSourceDir = pathName;
				icon = appInfo.loadIcon(context.getPackageManager());
			}
		} catch (Exception e) {
			ErrorReporter.handleException();
		}
		return icon;
	}
}
