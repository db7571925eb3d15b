/*
 * Controls an Activity's window flags for showing and hiding the status bar, and also handles
 * orientation, soft input and views added straight to the window. enterFullscreen and
 * exitFullscreen swap FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN, rewrite the shared DeviceInfo
 * heights and dispatch NOTIFY_SCREEN_SIZE_CHANGED. When the status bar has a height,
 * exitFullscreen also sets FLAG_LAYOUT_NO_LIMITS and has a FullScreenHideTask on the decor view
 * clear it 1.5 s later. The static window helpers pass layout params through adjustWindowParams,
 * which copies the Activity's fullscreen state. Device checks are computed once into static
 * fields.
 */
package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.ServiceManager;
import android.view.IWindowManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.reflect.ReflectUtil;
import com.uc.util.system.SystemUtil;

/**
 * {@link Activity} 全屏控制类。
 */
public final class FullScreenController {

    /**
     * 是否有 Navigation Bar
     */
    static public boolean hasNavigationBar = false;
    
    static {
        // Runs once at class load. Below KitKat the flag stays false. Otherwise hasNavigationBar
        // is called by reflection on the window manager service. Its result is turned to text and
        // parsed, so only text equal to "true" (any case) sets the flag. Any throwable leaves the
        // flag false and is reported silently.
        try {
    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
    			hasNavigationBar = false;
    		}else{
    		    IWindowManager wm = IWindowManager.Stub.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE));
    	        final Object result = ReflectUtil.invokeMethod(wm, "hasNavigationBar", null, null);
            	if (Boolean.parseBoolean(String.valueOf(result))) {
            		hasNavigationBar = true;
            	}
    		}
    	} catch (Throwable e) {
    		ErrorReporter.processSilentException();
    	}
    }
    
    /**
     * 延迟清除 FLAG_LAYOUT_NO_LIMITS 的任务
     */
    private final Runnable hideStatusBarTask = new FullScreenHideTask(this);

    /**
     * Every instance method reaches the window through this field, so it must be non-null before
     * any call.
     */
    public Activity activity;

    FullScreenController(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return 当前 Activity 未设置 FLAG_FULLSCREEN 时返回 true，否则返回 false。
     */
    public final boolean isFullscreen() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * 清除 FLAG_FULLSCREEN 并设置 FLAG_FORCE_NOT_FULLSCREEN
     */
    public final void enterFullscreen() {
        // Acts only while FLAG_FULLSCREEN is set, so a second call in a row does nothing.
        if (!isFullscreen()) {
            // 可用高度减去状态栏高度，并通知其他控件调整大小
            DeviceInfo.contentHeight = DeviceInfo.availableHeight = DeviceInfo.windowHeight = DeviceInfo.screenHeight - ViewHelper2.statusBarHeight;
            NotificationCenter.getInstance().dispatch(
                    NotificationCenter.newEvent(NotificationCenter.NOTIFY_SCREEN_SIZE_CHANGED));
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // A no-limits flag left by exitFullscreen is cleared at once, and any pending delayed
            // clear is cancelled.
            if (hasWindowFlag(window, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)) {
                setHideDelayed(false);
            }
        }
    }

    /**
     * 清除 FLAG_FORCE_NOT_FULLSCREEN 并设置 FLAG_FULLSCREEN
     */
    public final void exitFullscreen() {
        // Acts only while FLAG_FULLSCREEN is absent. The heights get the whole screen back
        // whenever a shown status bar had been taken off them.
        if (isFullscreen()) {
            // 恢复可用高度，并通知其他控件调整大小
            if (DeviceInfo.screenHeight != DeviceInfo.contentHeight) {
                DeviceInfo.contentHeight = DeviceInfo.availableHeight = DeviceInfo.windowHeight = DeviceInfo.screenHeight;
            }
            NotificationCenter.getInstance().dispatch(
                    NotificationCenter.newEvent(NotificationCenter.NOTIFY_SCREEN_SIZE_CHANGED));
            final Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // With a zero status bar height, the no-limits flag is neither set nor scheduled for
            // clearing.
            if (ViewHelper2.statusBarHeight != 0) {
                // setLayoutFlag adds the flag. setHideDelayed(true) then replaces any pending
                // clear with one due in 1500 ms, so the flag lasts about 1.5 s after the latest
                // call.
                setLayoutFlag();
                setHideDelayed(true);
            }
        }
    }
    
    /**
     * 设置 FLAG_LAYOUT_NO_LIMITS；已设置时取消延迟清除任务。黑名单机型不做处理。
     */
    public final void setLayoutFlag() {
        // The blacklist test runs only on the first call. Its result is kept in static fields
        // shared by every controller.
        if (!flagsInitialized) {
            flagsInitialized = true;
            final String deviceModel = Build.MODEL;
            // Only API 16 devices with a non-empty model are checked. The model is trimmed and
            // compared ignoring case, so " gt-i9300 " matches.
            if (Build.VERSION.SDK_INT == 0x10/*16*/ && (deviceModel != null && deviceModel.length() > 0)) {
                for (String blacklistedModel : blacklistedModels) {
                    if (blacklistedModel != null && blacklistedModel.equalsIgnoreCase(deviceModel.trim())) {
                        isBlacklistedModel = true;
                        break;
                    }
                }
            }
        }
        // On a blacklisted model nothing happens here, although exitFullscreen still schedules the
        // delayed clear.
        if (!isBlacklistedModel) {
        	final Window window = activity.getWindow();
    		// If the flag is already set, the pending clear is removed, so the flag stays until
    		// the next setHideDelayed call.
    		if (hasWindowFlag(window, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)) {
    			window.getDecorView().removeCallbacks(hideStatusBarTask);
    		} else {
				window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    		}
        }
    }
    
    /**
     * SDK 16 上不设置 FLAG_LAYOUT_NO_LIMITS 的机型。
     */
    private static boolean flagsInitialized = false;
    private static boolean isBlacklistedModel = false;
    private static final String[] blacklistedModels = new String[] {
		    "GT-N7100", "GT-9300", "GT-I9300"
		};
    
    /**
     * 为 true 时延迟 1.5 秒后执行清除，否则立即清除 FLAG_LAYOUT_NO_LIMITS。
     */
    public final void setHideDelayed(boolean isFullscreen) {
    	final Window  window = activity.getWindow();
        final View decorView = window.getDecorView();
        // Removing first keeps at most one pending clear on the decor view.
        decorView.removeCallbacks(hideStatusBarTask);
        if (isFullscreen) {
            // When it runs, the posted task calls back into this method with false, which clears
            // the flag.
            decorView.postDelayed(hideStatusBarTask, 1500);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
    
    /**
     * 判断窗口是否设置了指定的标志位。
     */
    public static final boolean hasWindowFlag(Window window, int flag) {
		final WindowManager.LayoutParams wp = window.getAttributes();
		// Null attributes count as the flag being absent.
		if (wp == null) {
			return false;
		}
		final int flags = wp.flags;
		// Any overlapping bit counts, so a two-bit mask returns true when only one of its bits is
		// set.
		if ((flags & flag) != 0)
			return true;
		return false;
	}

    /**
     * 设置屏幕方向。
     */
    public final void setOrientation(int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    /**
     * HIDE_IMPLICIT_ONLY keeps this toggle from hiding a keyboard that was shown explicitly.
     */
    public final void toggleSoftInput2() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
        		.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /** 隐藏输入法 */
    public final void hideSoftInputFromDecor() {
        View view = activity.getWindow().getDecorView();
        hideSoftInputFromView(view);
    }

    public final void hideSoftInputFromView(View view) {
        hideSoftInput(activity, view);
    }

    /** 隐藏输入法 */
    public static void hideSoftInput(Context context, View view) {
        // A null context or view returns without touching the input method.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request and the follow-up message both happen only while the input method
        // manager reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            MessagePackerController.getInstance().sendMessage(1069);
        }
    }
    
    /**
     *  把 view 作为 context 的 wnd，context 必须有 activity
     */
    public static void addViewToWindow(Context context, View view, ViewGroup.LayoutParams lp) {
        // Only an Activity context supplies the WindowManager used here. A view that already has a
        // parent is left alone, so repeated calls add it once.
        if (!(context instanceof Activity) || view == null)
            return;

        if (view.getParent() != null)
            return;

        if (SystemUtil.needLowProfileUi()) 
        	ViewHelper2.setLowProfileUi(view);
        // lp is modified in place before the view is added.
        adjustWindowParams(context, lp);
        WindowManager windowManager = ((Activity) context).getWindowManager();

        // Any throwable from addView is reported silently and not rethrown to the caller.
        try {
            windowManager.addView(view, lp);
        } catch (Throwable e) {
        	ErrorReporter.processSilentException();
        }
    }

    /**
     * 把 view 从 context 的 wnd 中删除
     */
    public static void removeViewFromWindow(Context context, View view) {
        if (!(context instanceof Activity) || view == null)
            return;

        // Unattached views are skipped, so a second removal of the same view does nothing.
        if (view.getParent() == null)
            return;

        WindowManager windowManager = ((Activity) context).getWindowManager();

        windowManager.removeView(view);
    }

    /**
     * 更新 view 在 context 的 wnd 中的位置
     */
    public static void updateViewInWindow(Context context, View view,
                                                 ViewGroup.LayoutParams lp) {

        if (!(context instanceof Activity) || view == null)
            return;

        // As with removal, an unattached view is ignored rather than updated. Its params are still
        // adjusted in place first.
        if (view.getParent() == null)
            return;

        adjustWindowParams(context, lp);
        WindowManager windowManager = ((Activity) context).getWindowManager();

        windowManager.updateViewLayout(view, lp);
    }

    /**
     * 调整窗口参数的 token 与全屏标志位
     */
    public static void adjustWindowParams(Context context,
                                        ViewGroup.LayoutParams layoutParams) {
        // Stays true when the context is not an Activity, so such TYPE_APPLICATION params default
        // to full screen.
        boolean isFullScreen = true;

        if (!(layoutParams instanceof WindowManager.LayoutParams))
            return;

        // 应用窗口类型（1~99）清除 token
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;

        if (params.type > 0 && params.type <= 99) {
            params.token = null;
        }

        // Example: if the Activity window has FLAG_FULLSCREEN, the params gain FLAG_FULLSCREEN and
        // lose FLAG_FORCE_NOT_FULLSCREEN; otherwise the reverse. The sense here is the opposite of
        // isFullscreen().
        if (params.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
            if (context instanceof Activity) {
                isFullScreen = ((((Activity) context).getWindow()
                        .getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            if (isFullScreen == true) {
                params.flags &= ~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                params.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
            }
        }
    }

    /**
     * 特殊机型判断结果，只计算一次。
     */
    private static boolean checkedSpecialDevice = false;
    private static boolean isSpecialDevice = false;

    /**
     * 特殊机型的设备名列表。
     */
    private static final String[] specialModels = new String[] {
            "GT-N7100"
    };
    
    /**
     * 特殊机型的厂商名列表。
     */
    private static final String[] specialBrands = new String[] {
            "Xiaomi",
            "Meizu"
    };

    public static boolean isSpecialDevice() {
        if (checkedSpecialDevice)
            return isSpecialDevice;
        checkedSpecialDevice = true;

        final String deviceModel = Build.MODEL;
        if (deviceModel != null && deviceModel.length() > 0) {
            for (String specialModel : specialModels) {
                // The test asks whether the list entry contains the device model, so a model that
                // is a substring of an entry also matches. For example, "N7100" matches
                // "GT-N7100".
                if (specialModel != null && specialModel.contains(deviceModel)) {
                    isSpecialDevice = true;
                    break;
                }
            }
        }

        // The brand list is consulted only when no model matched, using the same containment test.
        if (!isSpecialDevice) {
            String deviceBrand = Build.BRAND;
            if (deviceBrand != null && deviceBrand.length() > 0) {
                for (String specialBrand : specialBrands) {
                    if (specialBrand != null && specialBrand.contains(deviceBrand)) {
                        isSpecialDevice = true;
                        break;
                    }
                }
            }
        }

        return isSpecialDevice;
    }
    
    /**
     * 是否有 Navigation Bar
     */
    public static boolean hasNavigationBarFlag() {
        return hasNavigationBar;
    }

    // ---- the device calls the controllers make through ModelListener.mDeviceMgr

    /** The sensor mode last set from the "ScreenSensorMode" setting: -1 follows the sensor. */
    private int sensorMode = -1;

    public final void setScreenOrientation(int orientation) {
        setOrientation(orientation);
    }

    /** Sets the screen orientation from the sensor setting: 1 portrait, 2 landscape, else the sensor's. */
    public final void setSensorMode(int mode) {
        sensorMode = mode;
        // Mode 1 requests 1, the portrait constant. Mode 2 requests 0, landscape. Any other value,
        // including the initial -1, requests -1, unspecified.
        setOrientation(mode == 1 ? 1 : mode == 2 ? 0 : -1);
    }

    /** Puts back the orientation of the sensor setting. */
    public final void restore() {
        // Re-applies the stored mode. Before any setSensorMode call, that mode is -1.
        setSensorMode(sensorMode);
    }

    /**
     * refresh and update both just re-apply the stored sensor mode through restore.
     */
    public final void refresh() {
        restore();
    }

    public final void update() {
        restore();
    }

    /** The device's state the window stack lays out for: the screen orientation. */
    public final int getDeviceState() {
        // Returns Configuration.orientation, for example ORIENTATION_PORTRAIT (1) or
        // ORIENTATION_LANDSCAPE (2).
        return activity.getResources().getConfiguration().orientation;
    }

    /** Lets the screen turn off again (drops the keep-screen-on flag a page or video set). */
    public final void release() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public final void releaseDevice() {
        release();
    }

    public final void performFeedback() {
        // Plays a keyboard-tap haptic on the decor view.
        activity.getWindow().getDecorView().performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
    }

    public final boolean isActive() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Also false when the input method service lookup returns null.
        return imm != null && imm.isActive();
    }

    /**
     * These hide variants all go through the decor view's window token.
     */
    public final void hideSoftInput() {
        hideSoftInputFromDecor();
    }

    public final void hideSoftInput(View view) {
        hideSoftInputFromView(view);
    }

    public final void hideInputMethod() {
        hideSoftInputFromDecor();
    }

    public final void hideSoftInputNow() {
        hideSoftInputFromDecor();
    }

    public final void hideSoftKeyboard() {
        hideSoftInputFromDecor();
    }

    /** Shows the input method for the focused view. */
    public final void showSoftInput() {
        View focus = activity.getWindow().getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the window has no focused view.
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, 0);
        }
    }

    /** True while the status bar shows (the window is not full screen). */
    public final boolean isStatusBarVisible() {
        return isFullscreen();
    }

    public final boolean isStatusBarShown() {
        return isFullscreen();
    }

    /**
     * Showing the status bar is enterFullscreen, which clears FLAG_FULLSCREEN. hideStatusBar is
     * exitFullscreen, which sets it.
     */
    public final void showStatusBar() {
        enterFullscreen();
    }

    public final void hideStatusBar() {
        exitFullscreen();
    }
}
