/*
 * An Android service that, on its first start with an intent, loads the browser shell, registers a
 * native bridge, and then starts one HttpListenerThread. The listener takes its port, file size
 * and decode key from the intent extras. onBind returns null. Later starts update the decodeKey
 * and fileSize fields, but the listener keeps the values it was built with. onDestroy unregisters
 * the native side only when the shell is loaded.
 */
package com.uc.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.MelvaLor.jnibridge.RemoteReadFileServiceBridge;
import com.uc.browser.BrowserShell;
import com.uc.browser.ComponentLoader;
import com.uc.framework.NamedHandler;
import com.uc.util.assistant.ErrorReporter;

import java.io.IOException;

/**
 * remote http service
 *
 */
public class RemoteHttpService extends Service {
	private boolean started = false;
    private int port = 0;
    private int fileSize = 0;
    private String decodeKey = null;
    private Thread listenerThread = null;
	private RemoteReadFileServiceBridge nativeBridge = new RemoteReadFileServiceBridge();
	private boolean registered = false;

	/**
	 * RangeRequestHandler reads this to choose how a request is answered.
	 */
	final static int serviceMode = ServiceMode.FILE;
	
	public RemoteHttpService() {    
    }
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
    
	@Override
	public void onCreate() {
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	if (intent != null) {
	    	if (!this.registered) {
	    		new ComponentLoader();
	    		// Registration is tried only after the shell loads. If the bridge refuses, the
	    		// service throws IllegalStateException. If the shell fails to load, this start
	    		// does nothing more, and a later start tries again.
	    		if (ComponentLoader.loadShell(BrowserShell.BROWSERSHELL_UC)) {
		            // init Bridge -> 远程的能力
		    		if (nativeBridge.nativeRegisterSo(new NamedHandler(getClass()
		                    .getName() + String.valueOf(143)))) {
		    			this.registered = true;
		    		} else {
		    			throw new IllegalStateException();
		    		}
	    		}
	    	}
	    	
	    	if (this.registered && intent != null){
	            this.decodeKey = intent.getStringExtra("decodekey");
	            // When the fileSize extra is missing it defaults to 1024000000, and that value
	            // caps every response length.
	            this.fileSize = intent.getIntExtra("fileSize", 1024000000);
	
	            // 监听线程只启动一次
	            if (!this.started) {
	                this.port = intent.getIntExtra("port", 0);
	                
	    	        try {
						listenerThread = new HttpListenerThread(this.port, fileSize, decodeKey);
						listenerThread.setDaemon(false);
						listenerThread.start();
					} catch (IOException e) {
						ErrorReporter.onCaughtException();
						String exit = "init RequestListenerThread exit: ";
						exit = exit + e.getMessage();
					}
	                // started is set even when the listener could not be created, so later starts
	                // do not try again.
	                this.started = true;
	            }
	    	}
    	}
    	return super.onStartCommand(intent, flags, startId);    	    
    }
    
    @Override
    public void onDestroy() {
        // unload
    	if (BrowserShell.BROWSERSHELL_UC.loaded) {
    		nativeBridge.nativeUnregisterSo();
    	}
    }
}
