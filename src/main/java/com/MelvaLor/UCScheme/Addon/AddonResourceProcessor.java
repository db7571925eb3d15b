/*
 * Resolves an addon resource URL to bytes and hands them to the callback held by the base class.
 * loadUrl takes the addon id from the host and a path from what follows it. Paths under "assets/"
 * are read from an APK's assets and paths under "data/" from a directory tree; any failure becomes
 * an error report instead. Delivery and close() share the object's monitor, so nothing is
 * delivered once close has run.
 */
package com.MelvaLor.UCScheme.Addon;

import android.content.Context;
import android.content.pm.PackageManager;

import com.MelvaLor.webkit.UCMobileWebKit;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AddonResourceProcessor extends AddonSchemeProcessor {

	@Override
	public final void loadUrl(String url) {
		byte[] data = null;

		do {
			if (url == null) {
				break;
			}

			// host 从下标11开始，到其后第一个'/'为止
			int i = url.indexOf("/", 11);
			// i is the first '/' at or after index 11 and ends the host; without one there is no
			// resource path to read.
			if (-1 == i) {
				reportError("UCAddonSchemeProcessor url invalid , url = " + url);
				break;
			}

			// host
			// example:com.xxxx.xxxx.addon
			String host = url.substring(11, i);
			if (host == null) {
				reportError("UCAddonSchemeProcessor host can't not be null");
				break;
			}

			// Only hosts ending in ".addon" are accepted, and dropping those six characters gives
			// the addon id, e.g. "com.example.app.addon" becomes "com.example.app".
			if (!host.endsWith(".addon")) {
				reportError("UCAddonSchemeProcessor host invalid , host = " + host);
				break;
			}

			// addonId
			// example:com.xxxx.xxxx
			String addonId = host.substring(0, host.length() - 6);

			// 资源路径
			// example:assets/test.html
			String path;
			// Any query string is cut off: for a tail "/assets/test.html?v=2" after the host, path
			// becomes "assets/test.html".
			int j = url.indexOf('?');
			if (-1 == j) {
				path = url.substring(i + 1);
			} else {
				path = url.substring(i + 1, j);
			}

			UCMobileWebKit wv = UCMobileWebKit.getInstance();

			Context context = wv.appContext;
			// Only these two prefixes are routed. An empty id or path, a missing app context or
			// any other prefix leaves data null and ends in the error report below.
			if (addonId != null && !"".equals(addonId) && path != null && !"".equals(path) && context != null) {
				if (path.startsWith("assets/")) {
					data = loadFromPackage(context, addonId, path);
				} else if (path.startsWith("data/")) {
					data = readDataFile(context, addonId, path);
				}
			}
			
			StringBuilder sb2 = new StringBuilder();
			sb2.append("url = ").append(url).append(", addonId = ").append(addonId).append(", path = ").append(path).append(", data = ").append(data);

			if (data == null) {
				reportError("resource load faied. found not found or read error");
				break;
			}
			
			final int len = data.length;

			// 回调
			synchronized (this) {
				// This is checked under the same lock close() takes, so once close() has returned
				// no onData is delivered.
				if (closed != null && !closed2) {
					closed.onData(data, len);
				}
			}
		} while (false);
	}

	@Override
	public final void close() {
		synchronized (this) {
			closed2 = true;
		}
	}

	// 在addon project asset目录中创建的文件
	// assets/abc/demo.py
	// assets/test.html
	private static byte[] loadFromPackage(Context context, String addonId, String assetsPath) {
		byte[] data = null;
		// Strips the "assets/" prefix, so "assets/abc/demo.py" becomes "abc/demo.py" below the
		// share directory.
		String filePath = assetsPath.substring("assets/".length());
		do {
			// The host's own id reads this app's assets under UCMobile/addon/share. Any other id
			// opens that installed package's context and reads its addon/share assets, and a
			// package that isn't installed leaves null.
			if ("com.MelvaLor".equals(addonId)) {
				data = readAsset(context, "UCMobile" + '/' + "addon" + '/' + "share" + '/'+ filePath);
				break;
			}

			try {
				// 获取第三方的context
				context = context.createPackageContext(addonId, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
				data = readAsset(context, "addon" + '/' + "share" + '/' + filePath);
			} catch (PackageManager.NameNotFoundException e) {

			}
		} while (false);
		return data;
	}

	// 在addon 内置于数据目录文件
	// data/data/xxxxx.xxx.xxx.xxx/addon/share/test.html
	private static byte[] readDataFile(Context context, String addonId, String assetsPath) {
		byte[] data = null;
		String filePath = assetsPath.substring("data/".length());

		do {
			// The own id is swapped for this app's package name, so both cases build the same
			// data/data/<package>/addon/share layout.
			if ("com.MelvaLor".equals(addonId)) {
				addonId = context.getPackageName();
			}

			String baseDir = "data/data/" + addonId + File.separator + "addon" + File.separator + "share";
			filePath = baseDir + File.separator + filePath;

			FileInputStream inputStream = null;
			try {
				// Both checks compare canonical paths. An addon id containing ".." that leaves
				// data/data, or a file path such as "data/../../x" that leaves the share
				// directory, returns null before anything is opened.
				if (!isWithin("data/data", baseDir) || !isWithin(baseDir, filePath)) {
					data = null;
					break;
				}
				inputStream = new FileInputStream(filePath);
				data = new byte[inputStream.available()];
				inputStream.read(data);
			} catch (FileNotFoundException e) {
				data = null;
			} catch (IOException e) {
				data = null;
			} catch (Exception e) {
				data = null;
			} finally {
				closeQuietly(inputStream);
			}
		} while (false);
		return data;
	}

	private static byte[] readAsset(Context context, String filePath) {
		byte[] data = null;

		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(filePath);
			data = new byte[inputStream.available()];
			inputStream.read(data);
		} catch (FileNotFoundException e) {
			data = null;
		} catch (IOException e) {
			data = null;
		} catch (Exception e) {
			data = null;
		} finally {
			closeQuietly(inputStream);
		}
		return data;
	}

	/**
	 * True only when path lies strictly below base after both are canonicalized. Appending the
	 * separator keeps a sibling such as data/data2 from counting as inside data/data, and base
	 * itself is not within. Canonicalizing can throw IOException, which the caller's catch turns
	 * into null.
	 */
	private static boolean isWithin(String base, String path) throws IOException {
		String basePath = new File(base).getCanonicalPath();
		String targetPath = new File(path).getCanonicalPath();
		return targetPath.startsWith(basePath + File.separator);
	}

	/**
	 * Tolerates null and swallows close failures, so finally blocks can call it without checks.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
