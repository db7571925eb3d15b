/*
 * Drives the splash window through messages from the dispatcher. The 1479 request builds a
 * SplashWindow with one of three views: a promotional image when its date period, daily interval
 * and show-count limits allow; otherwise the downloaded splash image; otherwise the welcome view.
 * Request 1478 then builds the buttons and returns how long to stay, and 1480 hands back the
 * attached window. Button clicks and the back key store a pendingAction and notify the pending
 * request or broadcast a splash event. When message 1025 removes the window, that action decides
 * which stats are recorded, whether the Lisk timer starts, or whether a detail page opens. The
 * show count and last-shown time persist in SettingFlags between runs.
 */
package com.uc.browser.splashscreen;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.ppassistant.PpAssistantHelper;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.text.StringUtils2;

import java.net.URLDecoder;

/**
 * 启动画面Controller
 */
public final class SplashController extends EmptyWindowListener implements SplashListener, DrawableReadyListener {

    /**
     * Seconds in one day, compared against now, which is computed in seconds, to keep promotional
     * shows with a judgeType at least a day apart.
     */
    private static final int TIME_INTERVAL = 86400;
	/**
	 * Delay passed to the DelayedRunner started by startLiskTimer; its expiry runs
	 * SplashTimerListener.
	 */
	private static final int LISK_TIME_OUT = 15000;

    /** 是否显示按钮 */
    private boolean contentShown = false;
    /** 启动画面已经准备好 */
    private boolean splashReady = false;
    /**
     * Window built by request 1479 and cleared by onWindowExitEvent; while it is null, 1478
     * returns 0 and 1480 returns null.
     */
    private SplashWindow splashWindow;
    /**
     * Loaded on each 1479 request; isPpSource dereferences it, so the 1025 and 1479 paths rely on
     * it having been loaded.
     */
    private SplashConfig config;
    /** 启动画面被用户操作时要进行的动作, 0表示什么都不做, 1-返回键 2-直接进入, 3-活动详情 */
    private int pendingAction = 0;
    /** 图片准备好的时间 */
    private long startTime;
    /** Lisk推广打点延时器 */
    private DelayedRunner timer = null;
    /** 挂起的后续操作 */
    private NotifyListener pendingRequest = null;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1024:
                SplashManager.release();
                // 销毁即从消息分发器中注销, 防止内存泄露
                unregisterFromMsgDispatcher();
                break;

            case 1025:
                // 让窗口退场
                mWindowMgr.removeWindow(splashWindow);
                onWindowExitEvent(false);
                if (splashReady) {
                    // 打点
                    StatsModel.addCustomStats("act_show");
                }

                // Sent on every close, whether or not a promotional splash was shown.
                mDispatcher.sendEmptyMessage(1481);

                // 已经准备好且按钮已显示
                if (splashReady && contentShown) {
                    // The stored action only runs when the promotional image and its buttons were
                    // shown; otherwise pendingAction keeps its value until the next 1479 resets
                    // it.
                    boolean isPp = isPpSource();
                    switch (pendingAction) {
                        // 按返回键退出
                        case 1:
                            // Back key with the pp source tries the Lisk timer before recording
                            // the stat; other sources record nothing.
                            if (isPp) {
                                startLiskTimer();
                                StatsModel.addCustomStats("lisk104");
                            }
                            break;

                        // 点击直接进入
                        case 2:
                            if (isPp) {
                                StatsModel.addCustomStats("lisk102");
                            }
                            break;

                        // 点击查看详情
                        case 3:
                            // Detail click: pp sources start the Lisk flow, while others open
                            // config.detailUrl as a new foreground page.
                            if (isPp) {
                                StatsModel.addCustomStats("lisk101");
                                startLiskTimer();
                            } else {
                                try {
                                    // 打开新页面
                                    String url = URLDecoder.decode(config.detailUrl);
                                    if (!StringUtils2.isEmpty(url)) {
                                        PageOpenRequest msg2 = new PageOpenRequest();
                                        msg2.url = url;
                                        msg2.source = 37;
                                        msg2.inBackground = false;
                                        msg2.allowDownload = true;
                                        msg2.replaceCurrent = false;
                                        // The plain 1598 message is sent before the 1153 message
                                        // whose obj carries the PageOpenRequest.
                                        mDispatcher.sendEmptyMessage(1598);
                                        Message msg3 = new Message();
                                        msg3.obj = msg2;
                                        msg3.what = 1153;
                                        mDispatcher.send(msg3);
                                    }
                                } catch (Exception e) {
                                    ErrorReporter.report();
                                }
                            }
                            break;
                    }
                    // Cleared so a later close does not repeat the action.
                    pendingAction = 0;
                }
                break;
        }
    }

    /**
     * Synchronous requests: 1478 returns a Long dwell time, 1479 builds and registers a new
     * SplashWindow and returns null, 1480 returns the attached window or null, and any other what
     * returns null.
     */
    @Override
    public final Object handleMessageSync(Message msg) {
        Object result = null;

        // 要显示启动画面
        if (1478 == msg.what) {
            // splashReady is set only by the promotional branch of 1479, so a plain splash or the
            // welcome view yields 0 here and builds no buttons.
            if (null != splashWindow && splashReady) {
                // 获取回调对象参数
                if (null != msg.obj) {
                    // A NotifyListener in obj is kept so the next click or back key notifies it
                    // alone instead of broadcasting.
                    if (msg.obj instanceof NotifyListener) {
                        pendingRequest = (NotifyListener) msg.obj;
                    }
                }
                int dwellDefault = 3000;
                long dwell = 0;
                // 读取启动画面已显示次数
                String dwellStr = SettingFlags.getStringValue("16EBEB82F457B0B9983C460C5D0A1DA3", "");
                // Missing or unparsable counts read as 0; 1479 already incremented the count for
                // this show, so 1 means the first show.
                long appearedCount = parseLongOrDefault(dwellStr, 0);
                // Worked cases: count 1 gives the configured dwell, or -1 for the click disappear
                // type, or 3000 when the configured value is negative; counts 0, 2 and 3 give
                // 3000; above 3 nothing is built and 0 is returned.
                if (appearedCount <= 3) {
                    // contentShown guards buildButtons, which adds a new overlay layout each time
                    // it runs.
                    if (!contentShown) {
                        // 构建按钮
                        splashWindow.buildButtons();
                        // 设置详情按钮的背景和文字
                        SplashWindow window = splashWindow;
                        SplashConfig cfg = config;
                        if (null != window.detailButton) {
                            String buttonText = cfg.detailName;
                            String buttonBgPath = cfg.buttonImagePath;
                            ThemeManager.getInstance().refresh();
                            // Only a BitmapDrawable is used; any other drawable type counts as no
                            // background, and the button stays invisible unless text is given.
                            Drawable drawable = ThemeResources.loadDrawable(buttonBgPath, false);
                            BitmapDrawable background;
                            if (drawable != null && drawable instanceof BitmapDrawable) {
                                background = (BitmapDrawable) drawable;
                            } else {
                                background = null;
                            }
                            if (background != null) {
                                window.detailButton.setBackgroundDrawable(background);
                            }
                            boolean hasText = StringUtils2.isNotEmpty(buttonText);
                            if (hasText) {
                                window.detailButton.setText(buttonText);
                            }
                            if (background != null || hasText) {
                                window.detailButton.setVisibility(View.VISIBLE);
                            }
                        }
                        contentShown = true;
                    }

                    // first time
                    if (appearedCount == 1) {
                        if ("click".equals(config.disappearType)) {
                            dwell = -1;
                        } else {
                            dwell = config.getSpTimeMillis();
                            if (dwell < 0) {
                                dwell = dwellDefault;
                            }
                        }
                    } else if (appearedCount <= 3) {
                        dwell = dwellDefault;
                    }

                }
                // 返回驻留时间
                result = dwell;
            } else {
                // 0L keeps the result a Long, like the dwell path.
                result = 0L;
            }
        // 要求创建splash窗口
        } else if (1479 == msg.what) {
            // 是否显示WelcomeView
            boolean showWelcomeView = false;
            // 先检测msg参数是否合法
            if (null != msg.obj && msg.obj instanceof Boolean) {
                // The Boolean is inverted: only obj == false enters the promotional branch; true,
                // null or a non-Boolean goes straight to applySplashImage.
                showWelcomeView = !((Boolean) msg.obj).booleanValue();
            }
            config = SplashManager.getConfig(mContext);
            SplashCache.setAppContext(mContext);
            SplashWindow window = new SplashWindow(mContext, this);
            // State from the previous show is reset before a view is chosen.
            pendingAction = 0;
            // reset flags
            contentShown = false;
            splashReady = false;
            if (!showWelcomeView) {
                applySplashImage(window);
            } else {
                // 有judgeType时使用推广的起止时间
                long startDate = SplashConfig.parseTimeValue(StringUtils2.isNotEmpty(config.judgeType)
                        ? config.adStartTime : config.startTime);
                // Both bounds use the ad times when judgeType is set and are compared with now,
                // which is in seconds.
                long endDate = SplashConfig.parseTimeValue(StringUtils2.isNotEmpty(config.judgeType)
                        ? config.adEndTime : config.endTime);
                // 上次显示推广画面的时间
                long lastDate = parseLongOrDefault(SettingFlags.getStringValue("8FAF4920C06EC567E1651A4132D85416", ""), -1);
                long now = System.currentTimeMillis() / 1000;
                //configs is valid
                period:
                if (startDate >= 0 && endDate >= 0 && endDate >= startDate
                        //in this period
                        && now >= startDate && now <= endDate) {
                    // Example: start 1000, end 5000, now 3000. A lastDate of -1 lies outside the
                    // period, so the count resets to 0 and the image may show. A lastDate of 2000
                    // with judgeType set breaks out, because 3000 < 2000 + 86400.
                    long appearedCount = 0;
                    if (startDate > lastDate || lastDate > endDate) {
                        // new ad period, so reset ad show count
                        SettingFlags.setStringValue("16EBEB82F457B0B9983C460C5D0A1DA3", "0");
                    } else {
                        // 有judgeType且距上次显示不足一天
                        if (StringUtils2.isNotEmpty(config.judgeType) && now < lastDate + TIME_INTERVAL) {
                            // 间隔太短, 不显示推广画面
                            break period;
                        }
                        // Only a show within the current period keeps its stored count.
                        String appearedCountStr = SettingFlags.getStringValue("16EBEB82F457B0B9983C460C5D0A1DA3", "");
                        appearedCount = parseLongOrDefault(appearedCountStr, 0);
                    }
                    // in the valid period
                    // zero means unlimited times
                    int times = config.getFrequency();
                    // Negative frequency never shows, 0 is unlimited, and otherwise, for example,
                    // times 3 with count 3 stops; && binds tighter than ||.
                    if (times < 0 || times > 0 && appearedCount >= times) {
                        // 次数已满, 不显示推广画面
                    } else {
                        // 非"pp"类型
                        if (!isPpSource()) {
                            // pp sources skip the promotional image here and fall back to
                            // applySplashImage below.
                            ThemeManager tm = ThemeManager.getInstance();
                            tm.refresh();
                            // The downloaded drawable is preferred; a null drawable or one without
                            // a bitmap falls back to the configured background path.
                            BitmapDrawable draw = SplashManager.getRemoteDrawable();
                            Drawable drawable = draw;
                            if (drawable == null || draw.getBitmap() == null) {
                                drawable = ThemeResources.loadDrawable(config.backgroundPath, false);
                            }
                            if (null != drawable) {
                                // 加载图片
                                window.addSplashView();
                                window.splashView.painter = new ScaledSplashPainter(
                                        window.splashView, drawable);
                                // Last-shown time and count are written only when an image
                                // actually loaded, so a failed load does not use up a show.
                                SettingFlags.setStringValue("8FAF4920C06EC567E1651A4132D85416",
                                                String.valueOf(now));
                                SettingFlags.setStringValue("16EBEB82F457B0B9983C460C5D0A1DA3",
                                                String.valueOf(appearedCount + 1));

                                // The only place splashReady becomes true, which enables the
                                // buttons and dwell in 1478.
                                splashReady = true;
                            }
                        }
                    }
                }

                // Every promotional miss (outside the period, too soon, count exhausted, pp source
                // or no image) ends in the normal splash or the welcome view.
                if (!splashReady) {
                    applySplashImage(window);
                }
            }

            // The listener is set after whichever view was chosen, and before prepare and
            // containsWindow, whose body appends the window as a stack.
            window.splashView.drawableListener = this;
        	window.prepare();
        	mDeviceMgr.setScreenOrientation(1);
            mWindowMgr.containsWindow(window);
            // Stored last, so 1478 and 1480 see the window only once it is registered.
            splashWindow = window;
        } else if (1480 == msg.what) {
            // The window is handed out only after the buttons were shown and while it still has a
            // parent view.
            if (!splashReady || !contentShown) {
                return null;
            }
            if (null == splashWindow || null == splashWindow.getParent()) {
                return null;
            }
            result = splashWindow;
        }
        return result;
    }

    /**
     * Both button callbacks from SplashWindow only record the action; it is carried out when 1025
     * closes the window.
     */
    @Override
    public final void onDetailClick() {
        // 设置进入后操作-点击查看详情
        pendingAction = 3;
        // 广播退出消息
        dispatchSplashEvent();
    }

    @Override
    public final void onEnterClick() {
        // 设置进入后操作-点击直接进入
        pendingAction = 2;
        // 广播退出消息
        dispatchSplashEvent();
    }

    /**
     * 通知启动画面结束, 有挂起的请求时只通知该请求
     */
    private void dispatchSplashEvent() {
        // 构建消息
        NotifyEvent evt = new NotifyEvent(NotificationCenter.NOTIFY_ID_53);
        // 有挂起的请求
        if (pendingRequest != null) {
            // The pending request gets the event alone and is cleared, so it is notified at most
            // once.
            pendingRequest.notify(evt);
            pendingRequest = null;
        } else {
            NotificationCenter.getInstance().dispatch(evt);
        }
    }

    /**
     * 开启Lisk推广
     */
    private boolean startLiskTimer() {
        // Returns true only when the timer was started, which needs loaded config, the pp source
        // and an extracted icon.
        if (null != config && isPpSource()) {
            if (PpAssistantHelper.isIconExtracted()) {
                PpAssistantHelper.checkAndLaunch(true);

                // 打点
                StatsModel.addCustomStats("lisk106");
                // Each call puts a new DelayedRunner into timer.
                timer = new DelayedRunner();
                timer.listener = new SplashTimerListener(this);
                // 启动延时器
                timer.start(LISK_TIME_OUT);
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------

    private static long parseLongOrDefault(final String text, long def) {
        // Examples: null or "  " return def, " 2 " returns 2, and "abc" is reported and returns
        // def.
        long result = def;
        if (null != text) {
            String str = text.trim();
            if (0 != str.length()) {
                try {
                    result = Long.parseLong(str);
                } catch (Exception e) {
                    ErrorReporter.report();
                }
            }
        }
        return result;
    }

    /** 判断当前的来源是否是"pp" */
    private boolean isPpSource() {
        // judgeType "pp" selects the Lisk flows instead of the promotional image and the detail
        // page.
        return "pp".equals(config.judgeType);
    }

    /**
     * Shows the downloaded splash only when SplashManager reports it ready, using the in-memory
     * drawable if it was already shown and the cached snapshot file otherwise; any miss shows the
     * welcome view, and splashReady is never set here.
     */
    private static void applySplashImage(final SplashWindow window) {
        BitmapDrawable draw = null;
        // 已经下载完毕
        if (SplashManager.isReady()) {
            if (SplashManager.isShown() && null != SplashManager.getSplashDrawable()) {
                draw = SplashManager.getSplashDrawable();
            } else {
                Bitmap bmp = BitmapUtils.loadBitmap(SplashCache.getSnapshotPath());
                // A failed decode leaves draw null and leads to the welcome view.
                if (null != bmp) {
                    draw = new BitmapDrawable(mContext.getResources(), bmp);
                }
            }
        }
        // 正常显示
        if (null != draw) {
            window.addSplashView();
            window.splashView.painter = new PlainSplashPainter(window.splashView, draw);
        } else {
            // 没有启动画面时显示欢迎画面
            window.addWelcomeView();
        }
    }

    /**
     * Set as the splash view's drawableListener in 1479. On small screens it saves the bitmap as
     * the logo in the background, but only while no splash is ready and no logo is cached yet.
     */
    @Override
    public final void onDrawableReady(Drawable drawable) {
        startTime = System.currentTimeMillis();

        // 是否需要缓存到磁盘逻辑
        if (!SplashManager.isReady()) {
            if (ViewHelper2.isSmallScreen()) {
                if (!SplashConfig.isLogoCached()) {
                    if (null != drawable && drawable instanceof BitmapDrawable) {
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        if (null != bd) {
                            new SplashImageSaver((byte) 0).execute(new Bitmap[]{bd.getBitmap()});
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the back key is consumed; the UP acts only after a DOWN seen by this window, so a stray
     * UP falls through and returns false.
     */
    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        boolean result = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // on keyDown
            backKeyDown = true;
            result = true;
        } else if (backKeyDown && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // on keyUp
            backKeyDown = false;
            // 设置进入后操作-返回键退出
            pendingAction = 1;
            // 广播退出消息
            dispatchSplashEvent();
            result = true;
        }

        return result;
    }

    /**
     * Set on back DOWN and cleared on the matching UP.
     */
    boolean backKeyDown = false;

    /**
     * Also called directly by 1025; it drops the window and any pending request but leaves the
     * flags and pendingAction.
     */
    @Override
    public final void onWindowExitEvent(boolean forceQuit) {
        splashWindow = null;
        // 清除挂起的请求
        pendingRequest = null;
    }

}
