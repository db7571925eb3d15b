/*
 * Reports the size of a WebViewBuffer's backing store and releases that store on an extreme trim.
 */
package com.MelvaLor.memory;

import com.MelvaLor.webkit.WebViewBuffer;
import com.MelvaLor.webkit.utils.SystemInfo;
import com.MelvaLor.webkit.utils.TaskHost;

public final class WebViewBufferListener extends TaskHost
{
	private WebViewBuffer buffer = null;
	
	public WebViewBufferListener(WebViewBuffer wb){
		buffer = wb;		
	}

	@Override
	protected final void onReport()
	{
        if (buffer != null) {
        	SystemInfo info = SystemInfo.getInstance();
        	// Buffer size in bytes, four bytes per pixel.
        	int size;
        	if (!buffer.hasBuffer) {
        		size = 0;
        	} else {
        		size = buffer.bufferHeight * buffer.bufferWidth * 4;
        	}
    		// The shift by 10 gives kilobytes: 480 by 800 pixels is 1536000 bytes, reported as
    		// 1500.
    		info.addStat("WebViewBuffer", size >> 10);
        }
	}

	@Override
	protected final void onTrim(boolean isExtreme)
	{
		// Besides freeing the bitmap and cache, the flags and offsets are reset so the buffer
		// counts as empty and undrawn. Non-extreme trims do nothing.
		if(isExtreme){
			buffer.freeBitmap();
			buffer.freeCache();
			buffer.hasBuffer = false;
			buffer.offsetX = 0;
			buffer.offsetY = 0;
			buffer.drawn = false;
		}
	}
}
