/*
 * Loads a native library. It first tries a library path that is already present. Only if no path
 * is found or loading fails does it hand off to CheckZipToolRunnable, which extracts the library
 * and retries.
 */
package com.uc.browser;

import com.uc.util.assistant.TaskScheduler;

public final class LoadLibTask extends BaseTask{
	final BaseBrowserComponent host4;
	ComponentLoader loader;
	String libPath;
	BrowserShell libInfo;
	public LoadLibTask(BaseBrowserComponent component, BrowserShell libInfo, TaskListener listener) {
		super(component);
		host4 = component;
		this.libInfo = libInfo;
		this.listener = listener;
		loader = new ComponentLoader();
	}

	@Override
    public final void run(){
		libPath = NativeLibExtractor.findLibPath();
		boolean loaded = false;
		// A null path means no library was found, so loaded stays false and extraction follows.
		if (libPath != null) {
			loaded = ComponentLoader.load(libPath, libInfo);
		}
		if(loaded){
			notifyResult(1, 0);
		} else {
			// extract the library in the background, then retry
			TaskScheduler.execute(new CheckZipToolRunnable(this), null, 0);
		}
	}

	@Override
    public final String getDescription() {
		return "Load Lib";
	}

	@Override
	public final int getTaskId() {
		return TaskCodes.TASK_LOAD_LIB;
	}

}
