package com.uc.upload;

import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 缓存管理类
 * {@hide}
 */
public final class CacheIndex {
	
	/**
	 * Holds vno values of cached files as Long objects, in ascending order after loading.
	 */
	List cacheIds = new ArrayList();

	/**
	 * 构造函数
	 */
	public CacheIndex() {
		loadCacheIds();
	}

	/**
	 * 删除指定vno的缓存文件
	 * @param vno
	 */
	public final void remove(long vno) {
		// A negative vno is ignored. Every matching entry is removed, going backwards so removals
		// don't shift unvisited indices.
		if(vno >= 0) {
			File cacheFile = new File(UploadUtils.getCacheFilePath(vno));
			if(cacheFile.exists()) {
				cacheFile.delete();
			}
			for(int i = cacheIds.size() - 1; i >= 0 ; i--) {
				long cacheId = ((Long) cacheIds.get(i)).longValue();
				if(cacheId == vno) {
					cacheIds.remove(i);
				}
			}
		}
	}
	/**
	 * 从指定目录读取已缓存的数据，方便后续重新上传
	 */
	private void loadCacheIds() {
		// Only files named <number>.wa with a non-negative number are indexed. For example,
		// "42.wa" gives 42, while "x.wa" is reported and skipped.
		String cachePath = UploadConfig.getInstance().getCachePath();
		if(!UploadUtils.isEmpty(cachePath)) {
			File cacheDir = new File(cachePath);
			if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
				File[] cacheFiles = cacheDir.listFiles();
				if (cacheFiles != null && cacheFiles.length != 0) {
					File cacheFile;
					String cacheFileName;
					long vno;
					for (int i = 0; i < cacheFiles.length; i++) {
						cacheFile = cacheFiles[i];
						if (cacheFile != null && cacheFile.isFile()) {
							cacheFileName = cacheFile.getName();
							if (!UploadUtils.isEmpty(cacheFileName) && cacheFileName.endsWith(".wa")) {
								cacheFileName = cacheFileName.substring(0, cacheFileName.indexOf(".wa"));
								if (!UploadUtils.isEmpty(cacheFileName)) {
									vno = -1;
									try {
										vno = Long.parseLong(cacheFileName);
									} catch (Exception e) {
										ErrorReporter.constantReport();
									}
									if (vno >= 0) {
										cacheIds.add(Long.valueOf(vno));
									}
								}
							}
						}
					}
					// Index 0 holds the smallest vno, which Uploader deletes or uploads first.
					Collections.sort(cacheIds);
				}
			}
		}
	}
}
