package com.MelvaLor.Public.Interface;

import android.content.Context;
import android.hardware.Camera;

import com.MelvaLor.MediaPlayer.AudioFocusManager;
import com.MelvaLor.Network.HttpAuthHandlerImpl;
import com.MelvaLor.webkit.CookieManager;
import com.MelvaLor.webkit.DelegatingWebView;
import com.MelvaLor.webkit.UCMobileWebKit;
import com.MelvaLor.webkit.WebSettings;

import java.util.HashMap;
import java.util.Map;

/** The shell's one way into the engine: each getter hands out the engine's own object. */
public class CoreFactory {
    /** Told of the shell's state changes (foreground, downloads, bookmarks ...) by type. */
    public interface StateChangeDispatcher {
        void onStateChanged(int type, Object value);
    }

    /** Keeps the latest value of each state type, where the engine reads it. */
    static final class StateStore implements StateChangeDispatcher {
        private final Map<Integer, Object> states = new HashMap<Integer, Object>();

        @Override
        public synchronized void onStateChanged(int type, Object value) {
            states.put(type, value);
        }

        public synchronized Object getState(int type) {
            return states.get(type);
        }
    }

    private static final StateStore sStateStore = new StateStore();

    /** A non-zero start-up option turns the GPU on; a non-zero flag is handed to the native init. */
    public static IUCMobileWebKit initUCMobileWebKit(Context context, int startupOption, int startupFlag) {
        return UCMobileWebKit.initInstance(context, startupOption != 0, startupFlag != 0);
    }

    public static IUCMobileWebKit getUCMobileWebKit() {
        return UCMobileWebKit.getInstance();
    }

    public static IWebViewU3 createWebView(Context context) {
        return new DelegatingWebView(context);
    }

    public static IWebSettings getWebSettings() {
        return WebSettings.getInstance();
    }

    public static IUserAgent getUserAgent() {
        return WebSettings.getInstance();
    }

    public static ICookieManager getCookieManager() {
        return CookieManager.getInstance();
    }

    public static IHttpAuthHandler getHttpAuthHandler() {
        return HttpAuthHandlerImpl.getInstance();
    }

    public static IAudioManagerEx createAudioManagerEx(Context context) {
        return new AudioFocusManager(context);
    }

    public static HashMap getBusinessInfo(int type) {
        return UCMobileWebKit.getBusinessInfo(type);
    }

    public static StateChangeDispatcher getStateChangeDispatcher() {
        return sStateStore;
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }
}
