/*
 * Reports the total and available bytes of external storage and of the data partition, computed
 * from StatFs block counts. A null directory or path gives 0. finalize hands teardown to the
 * native nativeFinalize.
 */
package com.uc.util.file;

import com.uc.upload.FileUtil;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class ShellFileIO {
	private native void nativeConstructor();

	private native void nativeFinalize();

	public long getExternalStorageTotalSize() {
		long originBlock = 0;
		File fPath = FileUtil.getExternalStorageDirectory();
		if (fPath != null && fPath.getPath() != null) {
			StatFs stat = new StatFs(fPath.getPath());
			// Multiplying by 1L first makes the product a long, so a large volume does not
			// overflow int.
			originBlock = 1L * stat.getBlockSize() * stat.getBlockCount();
		}
		return originBlock;
	}

	public long getExternalStorageAvailSize() {
		return FileUtil.getExternalStorageAvailSize();
	}

	public long getInternalStorageTotalSize() {
		long originBlock = 0;
		File fPath = Environment.getDataDirectory();
		if (fPath != null && fPath.getPath() != null) {
			StatFs stat = new StatFs(fPath.getPath());
			originBlock = 1L * stat.getBlockSize() * stat.getBlockCount();
		}
		return originBlock;
	}

	public long getInternalStorageAvailSize() {
		long availableSize = 0;
		File fPath = Environment.getDataDirectory();
		if (fPath != null && fPath.getPath() != null) {
			StatFs stat = new StatFs(fPath.getPath());
			// Counts only the blocks available to apps, not every free block.
			availableSize = 1L * stat.getBlockSize() * stat.getAvailableBlocks();
		}
		return availableSize;
	}

	@Override
	public void finalize() {
		nativeFinalize();
	}
}
