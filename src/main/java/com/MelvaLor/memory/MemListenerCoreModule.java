/*
 * Bridges TaskHost callbacks to native code as numbered messages, and takes native calls that feed
 * SystemInfo. Native code calls finishRegNative when registration is done, and until then
 * sendMessage drops every message. The first message that gets through is preceded by MSG_INIT, so
 * native sees init before any level, report, delay or flag message.
 */
package com.MelvaLor.memory;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.webkit.MemoryReport;
import com.MelvaLor.webkit.utils.DialogBase;
import com.MelvaLor.webkit.utils.SystemInfo;
import com.MelvaLor.webkit.utils.TaskHost;

public class MemListenerCoreModule extends com.MelvaLor.webkit.utils.TaskHost {
	private static boolean registered = false;
	private static MemListenerCoreModule instance = null;
	private final int MSG_INIT = 1, MSG_LEVEL = 2, MSG_TRIM = 3, MSG_DELAY = 4, MSG_FLAG = 5, MSG_FLAG_PAIR = 6;
	private boolean nativeInitSent = false;
	
	@Jni
	public static void onMemoryAllocEvent(int totals) {
		SystemInfo info = SystemInfo.getInstance();
		info.onMemoryAlloc();
	}

	@Jni
	public static void reportMemory(String type, int size0, int size1, int size2, long threadId, int isMain) {
		SystemInfo info = SystemInfo.getInstance();
        MemoryReport report = (MemoryReport) info.reports.get(type);
        if (report == null) {
            report = new MemoryReport(info, size0, size1, size2, threadId, isMain);
            info.reports.put(type, report);
        } else {
        	report.size0 = size0;
        	report.size1 = size1;
        	report.size2 = size2;
        	report.threadId = threadId;
        	report.isMain = isMain;
            assert report.valid;
        }
	}
	
	@Jni
	public static void finishRegNative() {
		// registered is static and never cleared here, so once native registration finishes, every
		// instance may send.
		if (! registered) {
			registered = true;
		}
	}
	
	protected MemListenerCoreModule() {}
	
	private native void nativeMemListenerCoreModuleMsg(int msg, int arg0, int arg1);
	
	public static MemListenerCoreModule getInstance() {
		if (instance == null) {
			instance = new MemListenerCoreModule();
		}
		return instance;
	}
	
	/**
	 * Messages sent while unregistered are discarded, not queued.
	 */
	private void sendMessage(int msg, int arg0, int arg1) {
		if (registered) {
			// The native side gets the init message once, before the first real message.
			if (! nativeInitSent) {
				nativeMemListenerCoreModuleMsg(MSG_INIT, 0, 0);
				nativeInitSent = true;
			}
			nativeMemListenerCoreModuleMsg(msg, arg0, arg1);
		}
	}
	
	@Override
	protected final void onLevel(int level) {
		sendMessage(MSG_LEVEL, level, 0);
	}
	

	@Override
	protected final void onReport() {
		// Report requests go to native as MSG_TRIM with zero arguments.
		sendMessage(MSG_TRIM, 0, 0);
	}
	
	@Override
	protected final void onDelay(int id) {
		sendMessage(MSG_DELAY, id, 0);
	}
	
	@Override
	protected final void onTrim(boolean stateListener) {
		// Booleans travel as 1 or 0, and onFlags uses the same encoding for both of its arguments.
		sendMessage(MSG_FLAG, stateListener ? 1 : 0, 0);
	}
	
	@Override
	protected final void onFlags(boolean stateListener, boolean memKillOnTrim) {
		sendMessage(MSG_FLAG_PAIR, stateListener ? 1 : 0, memKillOnTrim ? 1 : 0);
		// When memKillOnTrim is set, a DialogBase built on SystemInfo is also posted to the
		// monitor's handler, which is skipped if that handler is null.
		if (memKillOnTrim) {
            SystemInfo info = SystemInfo.getInstance();
            if (info.monitor.handler != null) {
                info.monitor.handler.post(new DialogBase(info));
            }
		}
	}
}
