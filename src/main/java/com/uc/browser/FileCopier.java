/*
 * Copies one bundled asset to a file path. Missing parent directories are created first, and any
 * existing file is overwritten.
 */
package com.uc.browser;

import com.MelvaLor.app.AppContext;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopier {

    static void copyAssetToFile(String assetPath, String filePath) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = AppContext.getAssets().open(assetPath);
            File file = new File(filePath);
            // Parents are created only when the target is absent. If creation fails, opening the
            // output throws and the copy is abandoned.
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
            output = new FileOutputStream(filePath);
            // Copies in 8096-byte chunks until read returns -1.
            byte[] buffer = new byte[8096];
            while (true) {
                int readCount = input.read(buffer);
                if (readCount == -1) {
                    break;
                }
                output.write(buffer, 0, readCount);
            }
        } catch (Exception e) {
        	 // Any exception ends the copy without telling the caller, and bytes already written
        	 // stay in the file.
        	 new StringBuilder().append("fail to copy file : ").append(assetPath).append(" to folder : ").append(filePath);
        } finally {
			// Each stream is closed in its own try, so a failing input close still lets the output
			// close.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e1) {
					ErrorReporter.report();
				}
			}

			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
					ErrorReporter.report();
				}
			}
        }
    }
}
