/*
 * Message-driven controller for the license window. Synchronous message 1334 creates the
 * LicensePrivacyWindow if needed and switches to it, 1333 creates it and stores an
 * OnAgreedListener from msg.obj, and 1133 returns the current window. Agreement arrives through
 * recordAgreement, which posts message 1336; handleMessage then saves the checkbox choice and
 * calls the listener once. Message 1335 removes the window and sends 1337.
 */
package com.uc.browser.license;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.WindowView;
import com.uc.util.log.LogWriter;
import com.uc.util.perf.PerfMonitor;

/**
 * 用户使用协议以及隐私声明的显示窗口
 */
public final class LicenseWindow extends EmptyWindowListener {
    /**
     * 协议阅读界面
     */
    private WindowView     privacyWindow;
    /**
     * 阅读监听
     */
    private OnAgreedListener listener;
    /**
     * 是否已处理过同意结果
     */
    private boolean       joined = false;

    @Override
    public final Object handleMessageSync(Message msg) {
        if (msg.what == 1334) {
            LogWriter.log("OpenLicenseWindow!!");
            ensureWindow();
            mDeviceMgr.setScreenOrientation(1);
            mWindowMgr.switchWindow(privacyWindow, -1);
        } else if (msg.what == 1333) {
            ensureWindow();
            if (msg.obj instanceof OnAgreedListener) {
                listener = (OnAgreedListener) msg.obj;
            }
        } else if (msg.what == 1132) {
            return Boolean.valueOf(false);
        } else if (msg.what == 1133) {
            // Null before the window is created or after message 1335 has removed it.
            return privacyWindow;
        }
        return null;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1336:
                if (!joined) {
                    // msg.obj must be a non-null Boolean; recordAgreement supplies the checkbox
                    // state, stored as "1" or "0".
                    String value = (Boolean) msg.obj ? "1" : "0";
                    SettingModel.setValueByKey("JoinUeImprovement", value);
                    if (listener != null) {
                        listener.onAgreed();
                    }
                }
                joined = true;
                break;
            case 1335:
                // Removal happens once; later 1335 messages find privacyWindow null and send
                // nothing.
                if (privacyWindow != null) {
                    mWindowMgr.removeWindow(privacyWindow);
                    privacyWindow = null;
                    mDispatcher.sendSyncEmpty(1337);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确保协议查看页面已经初始化
     */
    private void ensureWindow() {
        if (privacyWindow == null) {
            privacyWindow = new LicensePrivacyWindow(mContext, this);
            // Runs once per created window; after 1335 a later message builds a fresh one.
            privacyWindow.initWindow();
        }
    }

    /**
     * The 1336 message is posted with zero delay, so the setting and listener update come later,
     * while the flag and the agreed notification happen during this call.
     */
    public static void recordAgreement(boolean isJoinUc) {
        PerfMonitor.stop("c44");
        Message msg = new Message();
        msg.what = 1336;
        msg.obj = isJoinUc;
        MessageDispatcher.sendDelayed(msg, 0);
        SettingFlags.setFlag("6B5952CE1D3338AE1CF832C8FDFDEA75", true);
        NotificationCenter.getInstance().dispatch(
                new NotifyEvent(NotificationCenter.NOTIFY_LICENSE_AGREED));
        PerfMonitor.recordValue("c44");
    }

    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                MessageDispatcher.sendEmptyMessageDelayed(1274, 0);
                // -1 is Android's unspecified orientation, releasing the orientation request.
                mDeviceMgr.activity.setRequestedOrientation(-1);
                return true;

            default:
                return super.onWindowKeyEvent(keyCode, event);
        }
    }

}
