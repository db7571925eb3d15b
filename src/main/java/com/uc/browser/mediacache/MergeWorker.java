/*
 * Runs in the background to collapse adjacent fully cached segments in the owner's circular
 * segment list, one pair per pass, until no pair remains or the owner is stopped. If that leaves
 * one file-backed segment holding all totalLength bytes, it renames the file into place under the
 * owner's lock and reports completion; an IOException marks the owner failed.
 */
package com.uc.browser.mediacache;

import com.uc.util.text.StringUtils;
import com.uc.browser.download.api.DownloadState;

import java.io.IOException;

final class MergeWorker extends Thread {
	final SegmentCache owner;

	MergeWorker(SegmentCache aggregatorTask, String name) {
		super(name);
		owner = aggregatorTask;
	}

	// merges the first pair of adjacent cached segments; false when there is none
	private boolean mergeNext() throws IOException {
		CacheSegment segment = owner.head;
		boolean ret;
		for (; ; ) {
			// The scan stops when next wraps back to head, so the last segment is never paired
			// with the first.
			if ((segment.status == CacheStatus.CACHED) && (segment.next != owner.head) && (segment.next.status == CacheStatus.CACHED)) {
				owner.mergeSegments(segment);
				ret = true;
				break;
			}
			if (segment.next == owner.head) {
				ret = false;
				break;
			}
			segment = segment.next;
		}
		return ret;
	}

	@Override
	public final void run() {
		try {
			while ((owner.getDownloadState() != DownloadState.State_Stop) && (mergeNext())) {
			}
		} catch (IOException exception) {
			owner.setState(DownloadState.State_Failed);
			owner.notifyFailure(-5);
			owner.mergeThread = null;
			return;
		}
		if ((!owner.head.inMemory) && (owner.head == owner.head.next) && (!StringUtils.isEmpty(owner.url)) && ((owner.computeCachedSize() == owner.totalLength))) {
			synchronized (owner) {
				if (owner.getDownloadState() == DownloadState.State_Stop) {
					return;
				}
				if (owner.renameCacheFile()) {
					owner.notifyCompleted(owner.totalLength);
					CacheFiles.deleteDir(owner.dataDir);
					owner.mergeThread = null;
					return;
				}
				owner.notifyFailure(-5);
				owner.mergeThread = null;
				return;
			}
		}
		owner.mergeThread = null;
	}
}
