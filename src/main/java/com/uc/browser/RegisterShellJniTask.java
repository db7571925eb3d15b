/*
 * Initialises two players and the shell, then initialises the browser's activity and passes the
 * foreground flag to native code. It then registers a native handler, named from the browser's
 * class name plus 2589, through AndroidBootBridge. The main-thread invoke handler and the JNIProxy
 * instance are set up only when that registration returns true; notifyResult(1, 0) is called
 * either way.
 */
package com.uc.browser;

import com.MelvaLor.jnibridge.AndroidBootBridge;
import com.MelvaLor.jnibridge.InvokeLaterRunnableHandler;
import com.MelvaLor.jnibridge.JNIProxy;
import com.uc.framework.NamedHandler;
import com.uc.util.ShellInitializer;
import com.uc.util.system.SystemHelper;

final class RegisterShellJniTask extends BaseTask {
	final AppContext manager;
	
	private RegisterShellJniTask(AppContext context) {
		super(context);
		this.manager = context;
	}
	
	RegisterShellJniTask(AppContext context, byte flags) {
		this(context);
	}
	
	@Override
	public final void run() {
		BrowserController browser = this.manager.browser;
		
		BrowserController.initVitamioPlayer();
		BrowserController.initApolloPlayer();
		
		ShellInitializer.init();
		// Requires browser.activity to be a ShellActivity; an activity of any other type fails
		// this cast.
		ShellActivity activity = (ShellActivity) browser.activity;
		activity.init();
		
		SystemHelper.nativeSetForeground(browser.isForeground);
		

		AndroidBootBridge bootBridge = new AndroidBootBridge();
		boolean registered = bootBridge.nativeRegisterSo(new NamedHandler(browser.getClass().getName() + "2589"));

		if(registered) {
			InvokeLaterRunnableHandler.initHandlerInMainThread();
			JNIProxy.getInstance();
		}
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Register jni of Shell lib";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.REGISTER_SHELL_JNI;
	}

}
