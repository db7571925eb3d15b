/*
 * Passes native image-decode completions to the thread that owns this handler. imageDecodedFinish
 * posts message 1000 with the decode id. handleMessage then fetches that id's rectangle from
 * native code and invalidates it in the visible web view, so that area is redrawn.
 */
package com.MelvaLor.webkit;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;

public class ImageDecodeHandler extends Handler {
	/**
	 * Set by the first getInstance call. A Handler built without a looper argument binds to the
	 * looper of the thread that makes that call.
	 */
	private static ImageDecodeHandler instance = null;
	
	@Jni
	public static ImageDecodeHandler getInstance() {
		if (instance == null) {
			instance = new ImageDecodeHandler();
		} 
		return instance;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
        case 1000:
            {
            	Long pid = (Long)msg.obj;

            	RectF rect = UCMobileWebKit.getInstance().nativePopImageRect(pid);    
            	// The float edges are cast to int, which truncates toward zero, so 10.7 becomes
            	// 10.
            	Rect dirtyRegion = new Rect((int)rect.left,(int)rect.top,(int)rect.right,(int)rect.bottom); 
            	WebViewEx wv = (WebViewEx) UCMobileWebKit.getInstance().getVisibleWebView();
            	if (wv!=null) {
            		wv.invalidateRegion(new Region(dirtyRegion));
            	}
            	break;
            }
        }
		super.handleMessage(msg);
	}
	
	@Jni
	public void imageDecodedFinish(long pid, boolean success) {
		// The id is boxed to a Long here, which matches the cast in handleMessage.
		this.obtainMessage(1000, pid).sendToTarget();
	}
}
