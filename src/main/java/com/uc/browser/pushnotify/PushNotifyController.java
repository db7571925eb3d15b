/*
 * Plays a one-off frame animation over the window's overlay layer when a push arrives, then
 * reports whether it was seen. handleMessage takes the IntentRequest from message 1805 and reads
 * its "cid" extra. A positive numeric cid uses an app-center item's icon. Any other cid is tried
 * through sync messages 1808 and then 1809, and is held until message 1806 if the window has not
 * been shown yet. showView positions the PushNotifyView and starts its animator; the view calls
 * back through PushNotifyListener, where onStart hands over the anchor rectangle and bitmap, and
 * onEnd/onCancel restore the overlay and report. pendingMessage, bitmapSource, cacheId and
 * frameBitmap carry state between these steps until resetState clears pendingMessage.
 */
package com.uc.browser.pushnotify;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.push.PushMessage;
import com.MelvaLor.push.PushMessageStore;
import com.MelvaLor.push.PushStatsCache;
import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.ai.IntentRequest;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.ModelListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;

/**
 * 收到推送消息后，在窗口上层播放提示帧动画，动画结束或取消后回报展示结果。
 */
public final class PushNotifyController extends ModelListener implements PushNotifyListener {

    /**
     * Set on message 1805 and read by every later step; resetState sets it back to null.
     */
    private IntentRequest pendingMessage;// 表示正在展示，且提供数据的消息（只要展示就置为非空）

    private Bitmap frameBitmap; // 帧动画外框
    /**
     * 4 matches none of BITMAP_SOURCE_LC/FC/PUSH, so the per-source branches in showView, onStart
     * and resetState do nothing until a load sets it.
     */
    private int bitmapSource = 4; // 尚无来源
    /**
     * Zero means not yet read; onStart fills it once from a theme dimension.
     */
    private int expandValue = 0; // 提起光晕像素
    private PushNotifyView notifyView; // 动画展示的View
    /**
     * Becomes true on message 1806; while false, non-numeric cids are deferred instead of loaded.
     */
    private boolean resumed = false;// 动画容器：window，是否被展示过
    private boolean pendingShow = false;// 动画是否被挂起，
    /**
     * Integer returned by sync message 1815 for app icons, 0 for bitmaps from 1808/1809; showView
     * passes it with message 1807.
     */
    private int cacheId = 0;
    
    /**
     * Restored by onEnd and onCancel so the overlay returns to its state before the animation.
     */
    private int savedVisibility = View.INVISIBLE;// 展示前保存图层的可见性

    @Override
    public final void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }

        if (msg.what == 1805) { // 应用收到推送
            if (null != msg.obj && msg.obj instanceof IntentRequest) {
                pendingShow = false;
                pendingMessage = (IntentRequest) msg.obj;
                String cid = getCid(pendingMessage);
                if (StringUtils2.isNotEmpty(cid)) {
                    // parseId gives -1 for text that is not a number, so "42" takes the app-icon
                    // path while "abc" falls through to the deferred or bitmap path.
                    int id = parseId(cid);
                    if (id > 0) {
                        if (StringUtils2.isNotEmpty(pendingMessage.url)) {
                            if (!loadAppBitmap(id)) {
                                sendDismiss(false);
                            }
                        }
                        // This branch returns in every case, and it tries the icon only when the
                        // message has a url.
                        return;
                    }
                    // 窗口尚未展示过时先挂起，等待展示后再处理
                    if (!resumed) {
                        pendingShow = true;
                        return;
                    }
                    if (loadBitmap(cid)) {
                        return;
                    }
                }
                // Reached for an empty cid or when loadBitmap found nothing; reports "not viewed"
                // and drops the message.
                sendDismiss(false);
                pendingMessage = null;
            }
        } else if (msg.what == 1806) {
            if (pendingShow && null != pendingMessage) {
                if (!loadBitmap(getCid(pendingMessage))) {
                    sendDismiss(false);
                    pendingMessage = null;
                }
            }
            // Set after the deferred show so later pushes load at once.
            resumed = true;
            pendingShow = false;
        }
    }

    @Override
    public final Object handleMessageSync(Message msg) {
        if (msg == null) {
            return null;
        }
        if (msg.what == 1817) {
            Object obj = mDispatcher.sendMessageSync(1818);
            if (null != obj && obj instanceof IntentRequest) {
                AppCenterItem item = loadItemById(getCid((IntentRequest) obj));
                if (null != item) {
                    return item;
                }
            }
        }
        return null;
    }

    private static final int BITMAP_SOURCE_LC = 1;// lc app notify
    private static final int BITMAP_SOURCE_FC = 2;// fc app notify
    private static final int BITMAP_SOURCE_PUSH = 3;// push app icon

	/**
	 * 取应用中心的图标作为帧图，取到则展示
	 */
	private boolean loadAppBitmap(final int id) {
	    Bitmap frameBitmap = null;
	    if (id > 0) {
	        AppCenterItem item = LauncherAppCenterModel.findRecordById(id);
	        if (null != item) {
	            // The icon is used only if sync message 1815 returns an Integer, which becomes
	            // cacheId.
	            Object obj = sendMessageSync(1815, item);
	            if (null != obj && obj instanceof Integer) {
	                cacheId = (Integer) obj;
	                bitmapSource = BITMAP_SOURCE_PUSH;
	                frameBitmap = item.icon;
	            }
	        }
	    }

	    // Overwritten even with null so a bitmap from an earlier push is not drawn again.
	    this.frameBitmap = frameBitmap;
	    if (null != frameBitmap) {
	        showView();
	        return true;
	    }
	    return false;
	}

	/**
	 * 按本地、云端的顺序取帧图，取到则展示
	 */
	private boolean loadBitmap(final String lc) {
	    Bitmap frameBitmap = null;
	    
	    // The 1808 lookup is tried only for messages with a url.
	    if (null != pendingMessage && StringUtils2.isNotEmpty(pendingMessage.url)) {
			Object obj = sendMessageSync(1808, lc);
			if (null != obj && obj instanceof Bitmap) {
				frameBitmap = (Bitmap) obj;
				cacheId = 0;
				bitmapSource = BITMAP_SOURCE_LC;
			}
		}
	    
	    // The 1809 lookup runs only if the first gave nothing and isExpired says the message is
	    // still fresh.
	    if (null == frameBitmap && !isExpired(pendingMessage)) {
            Object obj = sendMessageSync(1809, lc);
            if (null != obj && obj instanceof Bitmap) {
                frameBitmap = (Bitmap) obj;
                cacheId = 0;
                bitmapSource = BITMAP_SOURCE_FC;
            }
        }

		this.frameBitmap = frameBitmap;
		// 1、走lc app动画帧流程
		if (null != frameBitmap) {
			showView();
			return true;
		}
		return false;
	}

    /**
     * addView
     */
    private void showView() {
        // A view still marked visible from an earlier show is reset so old bounds, anchor and
        // start delay are cleared first.
        if (ensureView().visible) {
            ensureView().reset();
        }
        sendMessageSync(1814);
        sendMessageSync(1807, cacheId);
        String cid = getCid(pendingMessage);
        // The anchor is shifted back on screen. For example, with a screen height of 1280, a
        // toolbar of 100 and a rect of height 200 whose bottom is 1100, the limit is 980, so an
        // offset of 120 is sent with 1811. With a title bar of 80 and rect.top at 150, the offset
        // is 150-280 = -130.
        Object obj = sendMessageSync(1810, cid);
        if (null != obj && obj instanceof Rect) {
            Rect rect = (Rect) obj;
            if (rect.height() > 0) {
                int offSet = 0;// 修正偏移
                ThemeManager.getInstance().getResources();
                int maskHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
                ThemeManager.getInstance().getResources();
                int headerHeight = (int) ThemeResources.getDimension(R.dimen.titlebar_height);
                int rectHeight = rect.height();// 方框高度
                // 中心点靠下时，底部紧贴mask边侧
                if (rect.bottom > DeviceInfo.screenHeight - rectHeight - maskHeight) {
                    // maskHeight是下边留出的空
                    offSet = rect.bottom - (DeviceInfo.screenHeight - maskHeight - rectHeight);
                }
                // 中心点靠上时，顶部紧贴headerbar
                else if (rect.top < headerHeight + rectHeight) {
                    // headerHeight是上边留出的空
                    offSet = rect.top - (headerHeight + rectHeight);
                }
                if (offSet != 0) {
                    sendMessageSync(1811, offSet);
                }
            }
        }
        // Peak scale per source: app icon 1.4 with glow, 1808 bitmap 1.5 with glow, 1809 bitmap
        // 1.65 without glow.
        if (bitmapSource == BITMAP_SOURCE_PUSH) {
            ensureView().configure(PushNotifyView.MODE_GLOW, 1.4f);
        } else if (bitmapSource == BITMAP_SOURCE_LC) {
            ensureView().configure(PushNotifyView.MODE_GLOW, 1.5f);
        } else if (bitmapSource == BITMAP_SOURCE_FC) {
            ensureView().configure(PushNotifyView.MODE_NORMAL, 1.65f);
        }
        // Saved before the layer is forced visible, because onEnd/onCancel put this value back.
        this.savedVisibility = mWindowMgr.getOverlayLayer().getVisibility();
        mWindowMgr.ensureOverlayLayer();
        mWindowMgr.setOverlayLayerVisibility(View.VISIBLE);
        // The view takes touch and focus during the animation; resetState gives them up.
        ensureView().setClickable(true);
        ensureView().setFocusableInTouchMode(true);
        ensureView().requestFocusFromTouch();
        ensureView().setVisibility(View.VISIBLE);
        PushNotifyView view = ensureView();
        // The 200 ms delay applies to this start only; reset sets it back to 0.
        view.getAnimator().setStartDelay(200);
        view.getAnimator().start();
    }

	/**
	 * Created once and added at index 0 of the overlay layer, filling it; later calls reuse it.
	 */
	private PushNotifyView ensureView() {
		if (null == notifyView) {
			notifyView = new PushNotifyView(mContext, this);
			mWindowMgr.ensureOverlayLayer();
			mWindowMgr.getOverlayLayer().addView(notifyView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		return notifyView;
	}
	
	/**
	 * 将cid转成int。
	 */
	private static int parseId(final String cid) {
		int id = -1;
		try {
			id = Integer.valueOf(cid);
		} catch (Exception e) {
			ErrorReporter.report();
		}
		return id;
	}

    
    /**
     * Returns null for any cid that is not a positive integer.
     */
    private static AppCenterItem loadItemById(final String cid) {
        int id = parseId(cid);
        if (id > 0) {
            return LauncherAppCenterModel.findRecordById(id);
        }
        return null;
    }
	
	/**
	 * msg must not be null; returns null when there are no extras or no "cid", and a non-String
	 * value would throw ClassCastException.
	 */
	private static String getCid(final IntentRequest msg) {
		String lc = null;
        if (msg.extras != null) {
            lc = (String) msg.extras.get("cid");
        }
		return lc;
	}
	
	/**
	 * fc是否过期
	 * @return true为过期。
	 */
	private static boolean isExpired(final IntentRequest msg) {
	    if (null != msg.extras) {
	        String recvTime = (String) msg.extras.get("recv_time");
	        int recvTimeInt = -1;
	        try {
	            recvTimeInt = Integer.valueOf(recvTime);
	        } catch (Exception e) {
	            recvTimeInt = -1;
	            ErrorReporter.report();
	        }
	        if (recvTimeInt > 0 && (SystemUtil.currentTimeSeconds() - recvTimeInt) > 3 * 3600) {
	            return true;
	        }
	        if (recvTimeInt < 0 || recvTimeInt > SystemUtil.currentTimeSeconds()) {
	            return true;
	        }
	    }
	    return false;
	}

	/**
	 * Does nothing when pendingMessage is null, so a second call is harmless. Otherwise it reports
	 * by source: LC and PUSH send 1812 as viewed, FC sends 1813 with the cid.
	 */
	private void resetState() {
	    if (null != pendingMessage) {
	        if (null != notifyView) {
                notifyView.setClickable(false);
                notifyView.setFocusableInTouchMode(false);
                notifyView.clearFocus();
	        }
			if (bitmapSource == BITMAP_SOURCE_LC) {
				sendDismiss(true);
			} else if (bitmapSource == BITMAP_SOURCE_FC) {
				sendMessage(1813, 0, 0, getCid(pendingMessage));
			} else if (bitmapSource == BITMAP_SOURCE_PUSH){
				sendDismiss(true);
			}
			pendingMessage = null;
	    }
	}

	/**
	 * Sends 1812 with arg1 1 for viewed and 0 for not, only when the message has a url.
	 */
	private void sendDismiss(final boolean viewed) {
	    if (null != pendingMessage && !StringUtils2.isEmpty(pendingMessage.url)) {
	        int viewedValue = 0;
	        if (viewed) {
	            viewedValue = 1;
	        }
	        sendMessage(1812, viewedValue, 0, pendingMessage.url);
	    }
	}
	
	@Override
	public final void onEnd() {
		mWindowMgr.setOverlayLayerVisibility(savedVisibility);
		
		// 统计上报
		if (null != pendingMessage && null != pendingMessage.extras) {
			String msgStr = (String) pendingMessage.extras.get("push_msg");
			if (null != msgStr) {
				// Records and flushes under key 7 only when the parsed push_msg extra has a
				// message id.
				PushMessage msg = PushMessageStore.parseMessage(msgStr);
				if (StringUtils2.isNotEmpty(msg.messageId)) {
					PushStatsCache.getInstance().recordStats(7, msg);
					PushStatsCache.getInstance()
							.flushStats(
									7,
									msg.messageId);
				}
			}
		}
		
		resetState();
	}

	@Override
	public final void onCancel() {
		mWindowMgr.setOverlayLayerVisibility(savedVisibility);
		
		resetState();
	}

	@Override
	public final void onStart() {
	    if (null != notifyView) {
	        int[] windowInWindow = new int[2];
	        mWindowMgr.getOverlayLayer().getLocationOnScreen(windowInWindow);
	        Object status = null;
	        if (bitmapSource == BITMAP_SOURCE_LC || bitmapSource == BITMAP_SOURCE_FC) {
	            status = sendMessageSync(1810, getCid(pendingMessage));
	        } else if (bitmapSource == BITMAP_SOURCE_PUSH) {
	            status = sendMessageSync(1816, loadItemById(getCid(pendingMessage)));
	        }
	        Rect anchorRect = null;
	        if (null != status) {
	            // The Rect from the sync reply is changed in place; an unknown source leaves an
	            // empty rect.
	            anchorRect = (Rect) status;
	            anchorRect.set(-windowInWindow[0] + anchorRect.left, -windowInWindow[1] + anchorRect.top,
	                    -windowInWindow[0] + anchorRect.left + anchorRect.width(), -windowInWindow[1] + anchorRect.top + anchorRect.height());
	        } else {
	            anchorRect = new Rect(0, 0, 0, 0);
	        }
	        if (expandValue == 0) {
	            ThemeManager.getInstance().getResources();
	            expandValue = (int) ThemeResources.getDimension(R.dimen.push_notification_frame_expand_value);
	        }
	        notifyView.expandPx = expandValue;
	        // A fresh drawable is built from frameBitmap on each start and passed through the
	        // theme.
	        notifyView.frameDrawable = frameBitmap != null ? new BitmapDrawable(frameBitmap) : null;
	        if (null != notifyView.frameDrawable) {
                ThemeManager.getInstance().getResources().transformDrawable(notifyView.frameDrawable);
            }
	        notifyView.anchorRect = anchorRect;
	    }
	}

	@Override
	public final void onUpdate() {
	    boolean pageIsHome = false;
	    WebWindow window = (WebWindow) mWindowMgr.getCurrentWindow();
	    if (null != window) {
            pageIsHome = window.isHomePageShowing();
	    }
		if (!pageIsHome) {
			if (null != notifyView) {
			    notifyView.setVisibility(View.INVISIBLE);
			    notifyView.getAnimator().cancel();
			    notifyView.visible = false;
			}
		}
	}
	
	@Override
	public final void notify(NotifyEvent msg) {
	    // Re-fetches the glow icon when the theme changes (NOTIFY_ID_3, the one event key 100 binds).
	    if (NotificationCenter.NOTIFY_ID_3 == msg.type) {
	        if (notifyView != null) {
	            notifyView.loadIcon();
	        }
	    }
	}
}
