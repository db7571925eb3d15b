/*
 * Handler on a given looper that writes browser state to files. Message 1 parcels a Bundle,
 * XOR-encodes it with XorProtocol.KEY_LOCAL, writes it to a ".journal" file and renames that over
 * the state file. Message 4 writes the opened-pages list and message 5 writes a WindowState's
 * history, each followed by encrypting that file in place. Other codes are ignored.
 */
package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.uc.framework.NamedHandler;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.XorProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

final class WebWindowHandler extends NamedHandler {
	WebWindowHandler(WindowStateManager manager, String name, Looper looper) {
		super(name, looper);
		owner = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The parcel comes from the pool and is always recycled in finally, even when the
			// write fails.
			Parcel p = Parcel.obtain();
			try {
				Bundle b = (Bundle) msg.obj;
				// markCacheCleared runs before writeToParcel so its changes to the bundle are the
				// ones saved.
				owner.markCacheCleared(b);
				b.writeToParcel(p, 0);
				// Writing to a side file first means a failure during the write leaves the
				// previous state file whole.
				File oFile = new File(WindowStateManager.getBrowserStatePath() + ".journal");
				FileOutputStream oS = new FileOutputStream(oFile);
				byte[] value = p.marshall();
				byte[] result = XorProtocol.xorEncode(value, XorProtocol.KEY_LOCAL);
				if (result != null && result.length >= 0) {
					oS.write(result);
					oS.close();
					File dstFile = new File(WindowStateManager.getBrowserStatePath());
					// If the rename fails, the target is deleted and the rename tried once more.
					if (!oFile.renameTo(dstFile)) {
						dstFile.delete();
						oFile.renameTo(dstFile);
					}
				}
			} catch (Throwable th) {
				// ignore
			} finally {
				p.recycle();
			}
			return;
		case 4:
			try {
				// A null obj skips both the write and the encryption.
				if (msg.obj != null) {
					WindowStateManager.writeOpenedPages((ArrayList<String>) msg.obj);
					// Source and destination are the same path, so the file is encrypted over
					// itself.
					XorProtocol.encryptFile(WindowStateManager.getOpenedPagesPath(),
							WindowStateManager.getOpenedPagesPath(), false);
				}
			} catch (Throwable th) {
				ErrorReporter.onException();
			}
			return;
		case 5:
			try {
				if (msg.obj != null) {
					WindowState state = (WindowState) msg.obj;
					WindowStateManager.writeHistory(state);
					XorProtocol.encryptFile(WindowStateManager.getHistoryUrlsPath(),
							WindowStateManager.getHistoryUrlsPath(), false);
				}
			} catch (Throwable th) {
				ErrorReporter.onException();
			}
			return;
		default:
			return;
		}
	}
	
	final WindowStateManager owner;
	
}
