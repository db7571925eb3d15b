/*
 * Runs off the main thread for LoadLibTask. It makes sure the ziptool file exists in the data
 * directory, then extracts the native library. On success it posts VerifyLibRunnable to the host
 * handler; on failure it reports an extraction error.
 */
package com.uc.browser;

import com.uc.GlobalConst;

import java.io.File;

final class CheckZipToolRunnable implements Runnable {
	final LoadLibTask owner;

	CheckZipToolRunnable(LoadLibTask loadLibTask) {
		this.owner = loadLibTask;
	}

	@Override
	public final void run() {
		String str = GlobalConst.gDataDir + "/ziptool";
		if(!new File(str).exists()){
			String.format("dest file not exists, extra resources file[%s]!", str);
			FileCopier.copyAssetToFile("UCMobile/ziptool", str);
		}
		if(NativeLibExtractor.extract()){
			// libPath must be set before posting, because VerifyLibRunnable reads owner.libPath
			// when it runs.
			owner.libPath = NativeLibExtractor.extractedPath;
			owner.host4.handler.post(new VerifyLibRunnable(owner));
		} else {
			owner.notifyResult(0, TaskCodes.ERROR_EXTRACT_LIB);
		}
	}
}
