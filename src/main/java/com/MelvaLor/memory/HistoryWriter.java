/*
 * Serializes a SampleHistory's sample list to that history's file, and SampleHistory posts it
 * through its handler after each recorded change.
 */
package com.MelvaLor.memory;

import com.MelvaLor.utils.FileUtils;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

final class HistoryWriter implements Runnable
{
	final SampleHistory owner;

	HistoryWriter(SampleHistory history)
	{
		owner = history;
	}

	@Override
	public final void run()
	{
		// Holding the list's lock stops record calls from changing the list while
		// ObjectOutputStream walks it. Write failures are ignored, and both streams are still
		// closed in the finally block.
		synchronized (owner.samples) {
			ObjectOutputStream oos = null;
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(owner.filePath);
				oos = new ObjectOutputStream(fos);
				oos.writeObject(owner.samples);
			} catch (Exception ex) {
			} finally {
				FileUtils.closeQuietly(oos);
				FileUtils.closeQuietly(fos);
			}
		}
	}
}
