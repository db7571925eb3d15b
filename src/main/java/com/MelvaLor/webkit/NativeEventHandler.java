/*
 * Handler that turns numeric message codes into native callbacks on the owning
 * HTML5VideoViewProxy, each passing the proxy's nativePointer. For codes 204 and 207, a proxy
 * whose pointer is 0 uses the active native pointer from HTML5VideoViewProxy instead. Codes with
 * no case are ignored.
 */
package com.MelvaLor.webkit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.webkit.helper.FontMetricsHelper;

import java.util.Map;

final class NativeEventHandler extends Handler {

	final HTML5VideoViewProxy proxy;

	NativeEventHandler(HTML5VideoViewProxy owner) {
		this.proxy = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
			case 200: {
				// Expects msg.obj to be a Map holding Integer values under the keys dur, width and
				// height.
				Map player_info = (Map) msg.obj;
				Integer dur = (Integer)player_info.get("dur");
				Integer width = (Integer)player_info.get("width");
				Integer height = (Integer)player_info.get("height");
				proxy.nativeOnPrepared(dur, width, height, proxy.nativePointer);
				break;
			}
			case 201: {
				// The proxy's static end-of-playback step runs before the native side is told.
				HTML5VideoViewProxy.onPlaybackEnded(proxy);
				proxy.nativeOnEnded(proxy.nativePointer);
				break;
			}
			case 206: {
				proxy.nativeOnEnterFullScreen(proxy.nativePointer);
				break;
			}
			case 204: {
				// A proxy whose own pointer is 0 falls back to the active pointer, so the stop
				// still reaches native code.
				if (proxy.nativePointer == 0) {
					proxy.nativeOnStopFullscreen(HTML5VideoViewProxy.getActiveNativePointer());
				} else {
					proxy.nativeOnStopFullscreen(proxy.nativePointer);
				}
				break;
			}
			case 300: {
				proxy.nativeOnTimeupdate(msg.arg1, proxy.nativePointer);
				break;
			}
			case 207: {
				if (proxy.nativePointer == 0) {
					proxy.nativeOnStart(HTML5VideoViewProxy.getActiveNativePointer());
				} else {
					proxy.nativeOnStart(proxy.nativePointer);
				}
				break;
			}
			case 203: {
				proxy.nativeOnPaused(proxy.nativePointer);
				break;
			}
			case 202: {
				Bitmap poster = (Bitmap) msg.obj;
				// The poster Bitmap from msg.obj is passed along with a config value that
				// FontMetricsHelper derives from that same bitmap.
				proxy.nativeOnPosterFetched(poster, proxy.nativePointer, FontMetricsHelper.getConfigValue(poster));
				break;
			}
			case 205: {
				proxy.nativeOnRestoreState(proxy.nativePointer);
				break;
			}
			case 209: {
				proxy.nativeCheckRectChange(proxy.nativePointer);
				break;
			}
		}
	}
}
