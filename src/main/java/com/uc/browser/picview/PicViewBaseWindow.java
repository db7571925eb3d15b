/*
 * Runs a picture viewer window. showWindow calls the subclass hooks prepareContent and
 * bindContent, then pushes the content window, shows it and fades it in. onWindowExitEvent and
 * window state 13 tear it down through clearContent. The chrome, shown or hidden via
 * contentWindow, is driven by the state machine in updateState, which receives chrome toggles,
 * panel show and hide callbacks and the hide timer's timeout, so the chrome hides 3000 ms after
 * the last interaction. showWindow must run before toolbar clicks or state 13, because only
 * showWindow creates hideTimer.
 */
package com.uc.browser.picview;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.MelvaLor.internet.org.R;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.PopupPanel;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.DelayedRunnerListener;
import com.uc.util.assistant.TaskScheduler;

public abstract class PicViewBaseWindow extends EmptyWindowListener implements
        OnMenuItemClickListener, ToolbarClickListener, PicViewWindow, DelayedRunnerListener {

	/**
	 * Set to null on exit and on state 13. While null, toggleChrome, updateState and both
	 * notification branches do nothing.
	 */
	protected PicViewContentWindow contentWindow = null;
	/**
	 * Its timeout sends event 2 into updateState. It is created only in showWindow, yet
	 * onToolbarClick, onWindowStateChange and updateState call it directly.
	 */
	private DelayedRunner hideTimer = null;
	/**
	 * Started by each showWindow. Its timeout calls contentWindow.onShowTimerElapsed and leaves
	 * the state unchanged.
	 */
	private DelayedRunner showTimer = null;
	
	/**
	 * Created on the first device-refresh notice that passes the checks, then reused.
	 */
	private Handler handler = null;
	/**
	 * Delay in milliseconds for both timers.
	 */
	private final int autoHideDelay = 3000;
	/**
	 * Snapshot of mDeviceMgr.isActive() taken in resume. It is true until resume first runs and
	 * decides whether onWindowExitEvent restores the device manager.
	 */
	protected boolean deviceReady = true;

	/**
	 * Current chrome state, one of the STATE_ values below. It starts at 1 and state 13 resets it
	 * to 1.
	 */
	private int state = 1;
	
	public PicViewBaseWindow() {
        super();

        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_DEVICE_REFRESH);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ORIENTATION_CHANGED);
    }
	
	@Override
	public void notify(NotifyEvent event) {
	    super.notify(event);
        // Each page container's zoom helper recomputes for the new orientation. The child with id
        // picturemode_channel_all is skipped, as are children that are not PicViewContainer and
        // containers whose image view has no zoom helper.
        if (event.type == NotificationCenter.NOTIFY_ORIENTATION_CHANGED) {
            if (this.contentWindow != null) {
            	PicViewContentWindow window = this.contentWindow;
                if (window.tabBar != null) {
                    final int count = window.tabBar.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View v = window.tabBar.getChildAt(i);
                        if (v.getId() == R.id.picturemode_channel_all) {
                            continue;
                        }
                        if (v instanceof PicViewContainer) {
                            PicViewContainer container = (PicViewContainer) v;
                            PicImageView view = container.contentView;
                            if (view.mZoomHelper != null) {
                                view.mZoomHelper.onScreenOrientationChanged();
                            }
                        }
                    }
                }
            }
        } else if (event.type == NotificationCenter.NOTIFY_DEVICE_REFRESH) {
            // The refresh runs only while the viewer is the current window, and it is posted as
            // DeviceCheckTask instead of running inside notify.
            if (this.contentWindow != null
                    && getCurrentWindow() == this.contentWindow) {
                if (this.handler == null) {
                    this.handler = new NamedHandler(getClass().getName() + "82");
                }
                this.handler.post(new DeviceCheckTask(this));
            }
        }
	}

	/**
	 * Static so that DeviceCheckTask can call it without using its owner; an inactive device
	 * manager is left alone.
	 */
	protected static void refreshDevice() {
	    if (mDeviceMgr.isActive()) {
	        mDeviceMgr.refresh();
	    }
	}
	
	/**
	 * Hides panel 14, which onToolbarClick creates and shows as the menu, passing true.
	 */
	protected static void showPanel() {
        mPanelManager.hidePanel(14, true);
	}
	
	@Override
	public void onWindowStateChange(byte windowState) {
        super.onWindowStateChange(windowState);
		switch (windowState) {
		// State 13 tears the viewer down. Cancelling both timers stops a late timeout from
		// touching a dropped window; then the content window is hidden and reset, the subclass
		// clears its content, panel 14 is hidden and the state machine returns to 1.
		case 13:
			this.hideTimer.cancel();
			if (this.showTimer != null) {
				this.showTimer.cancel();
			}
			if (this.contentWindow != null) {
				this.contentWindow.hide();
				this.contentWindow.reset();
				this.contentWindow = null;
			}
			this.clearContent();
			showPanel();
			this.state = 1;
			break;
		}
		
	}

    @Override
    public void onPageScrolled(int arg0, int arg1) {
    }

    @Override
    public void onPageSelected(int arg0, int arg1) {
    }

    @Override
    public void onPageStateChanged(int state) {
    }
    
    /**
     * 以下是控制界面显示和隐藏状态的回调和状态机
     */
    
    @Override
    public final void toggleChrome() {
        if (this.contentWindow != null) {
            if (contentWindow.getTitleBarVisibility() == View.VISIBLE) {
                contentWindow.hide();
            } else {
                contentWindow.show();
            }
        }
        // The event is sent after the visibility flip. In state 1 it moves to state 2 and starts
        // the timer; in state 2 it only restarts the timer.
        updateState(STATE_EVENT_TOGGLE_CHROME);
    }
    
	/**
	 * Chrome states: 1 is entered after the chrome hides, 2 holds while the hide timer runs, 3
	 * holds while a panel is open and the timer is stopped.
	 */
	private static final int STATE_VIEWER_CONTROL = 2;
	private static final int STATE_MENU_SHOW = 3;
	private static final int STATE_CHROMEEXCLUSION = 1;
	
	/**
	 * Events: 1 comes from toggleChrome and showWindow, 2 from the hide timer's timeout, 3 and 4
	 * from panel hiding and showing.
	 */
	private static final int STATE_EVENT_MENU_SHOW = 4;
	private static final int STATE_EVENT_MENU_HIDE = 3;
	private static final int STATE_EVENT_SHOW_FULLY = 2;
	private static final int STATE_EVENT_TOGGLE_CHROME = 1;

	/**
	 * The parameter is an event, and an event that does not match the current state is ignored.
	 * Trace: showWindow sends 1 in state 1, giving state 2 and a 3000 ms timer. A panel showing
	 * (4) cancels the timer and moves to 3. The panel hiding (3) returns to 2 and restarts the
	 * timer. The timeout (2) hides the chrome and goes back to 1.
	 */
	private void updateState(int state) {
        if (this.contentWindow == null) {
            return;
        }
		switch (this.state) {
		case STATE_CHROMEEXCLUSION:
			if (state == STATE_EVENT_TOGGLE_CHROME) {
				// Cancelling first makes the 3000 ms count start again from this event.
				this.hideTimer.cancel();
				this.state = STATE_VIEWER_CONTROL;
				this.hideTimer.schedule(autoHideDelay);
			}
			break;
		case STATE_VIEWER_CONTROL:
			if (state == STATE_EVENT_SHOW_FULLY) {
				this.contentWindow.hide();
				this.state = STATE_CHROMEEXCLUSION;
			} else if (state == STATE_EVENT_TOGGLE_CHROME) {
				this.hideTimer.cancel();
				this.hideTimer.schedule(autoHideDelay);
			} else if (state == STATE_EVENT_MENU_SHOW) {
				this.hideTimer.cancel();
				this.state = STATE_MENU_SHOW;
			}
			break;
		case STATE_MENU_SHOW:
			if (state == STATE_EVENT_MENU_HIDE) {
				this.hideTimer.cancel();
				this.state = STATE_VIEWER_CONTROL;
				this.hideTimer.schedule(autoHideDelay);
			}
			break;
		}
	}

    @Override
    public void onTimeout(DelayedRunner r) {
        // The show timer only notifies the content window; any other runner counts as the hide
        // timer.
        if (r == this.showTimer) {
            if (this.contentWindow != null) {
                this.contentWindow.onShowTimerElapsed();
            }
        } else {
            // 2 is STATE_EVENT_SHOW_FULLY, which hides the chrome only when the state is 2.
            this.updateState(2);
        }
    }
    
    /**
     * 在界面控制过程中，还有一些界面上的回调，以下面板显示为例
     */

    @Override
    public final void onPanelShowing(PopupPanel panel, boolean isMenuPanel) {
        super.onPanelShowing(panel, isMenuPanel);
        // Any panel, menu or not, stops the auto-hide while the state is 2.
        updateState(STATE_EVENT_MENU_SHOW);
    }

    @Override
    public final void onPanelHiding(PopupPanel panel, boolean isMenuPanel) {
        super.onPanelHiding(panel, isMenuPanel);
        updateState(STATE_EVENT_MENU_HIDE);
    }
    
    /**
     * 以下是菜单栏里面的事件回调
     */
    
    @Override
    public void onMenuItemClick(int i) {
        // The item id is not read here; every item hides panel 14.
        showPanel();
    }

    @Override
    public void refresh() {

    }

    /**
     * Lays the given view out again and redraws it; null stands for the content window.
     */
    protected void setContentView(View view) {
        View target = view != null ? view : this.contentWindow;
        if (target != null) {
            target.requestLayout();
            target.invalidate();
        }
    }

    /**
     * 基本上属于创建和销毁方法
     */
    
	public void showWindow() {
		// 创建自动隐藏的计时器
		if (this.hideTimer == null) {
			this.hideTimer = new DelayedRunner(this);
		}
		// 创建自动显示的计时器
		if (this.showTimer == null) {
			this.showTimer = new DelayedRunner(this);
		}
		// 启动自动显示的计时器
		this.showTimer.schedule(autoHideDelay);

        // 初始化窗口
		prepareContent();
		// If contentWindow is still null after both hooks, nothing is pushed or shown, but the
		// show timer stays scheduled.
		bindContent();
		if (this.contentWindow != null) {
		    // 显示窗口
			mWindowMgr.pushWindow(this.contentWindow, false);
			this.contentWindow.show();
			// From state 1 this moves to state 2, so the chrome just shown hides after 3000 ms
			// unless touched.
			this.updateState(1);
			PicViewContentWindow window = this.contentWindow;
			// 窗口淡入动画
			if (window.animation == null) {
				window.animation = new AlphaAnimation(0.0f, 1.0f);
				window.animation.setRepeatCount(0);
				window.animation.setDuration(200L);
				window.animation.setInterpolator(new DecelerateInterpolator());
				window.animation.setRepeatMode(Animation.RESTART);
				window.animation.setAnimationListener(window);
				window.startAnimation(window.animation);
			}
		}
	}
	
	@Override
	public void onWindowExitEvent(boolean result) {
        super.onWindowExitEvent(result);
	    // The device manager is restored only if resume last found it active.
	    if (this.deviceReady) {
	        mDeviceMgr.restore();
	    }
	    if (this.contentWindow != null) {
	        this.contentWindow.reset();
	        this.contentWindow = null;
	    }
	    clearContent();
	}
	
	@Override
	public void resume() {
	    this.deviceReady = mDeviceMgr.isActive();
	}
	   
	public abstract void clearContent();
    public abstract void prepareContent();
    public abstract void bindContent();

    @Override
    public void onToolbarClick(int alignment, View caller) {
        // Every toolbar click restarts the 3000 ms countdown without changing the state.
        hideTimer.cancel();
        hideTimer.schedule(autoHideDelay);
        switch (alignment) {
        // Alignment 1 opens the menu only while the title bar is visible. Panel 14 is fetched, or
        // created with this window as owner, filled by the subclass's showMenu and then shown; a
        // panel that is not a PicViewMenuPanel is not shown.
        case 1:
            if (this.contentWindow != null) {
                if (this.contentWindow.getTitleBarVisibility() != View.VISIBLE) {
                    return;
                }
            }
            
            PopupPanel menuPanel = mPanelManager.getPanel(14);
            if (menuPanel == null) {
                menuPanel = mPanelManager.createPanel(14, this);
            }
            if (menuPanel != null && menuPanel instanceof PicViewMenuPanel) {
                this.showMenu((PicViewMenuPanel) menuPanel);
                mPanelManager.showPanel(14, true);
            }
            break;
        // Alignment 2 hides panel 14 after 200 ms through PanelShowTask.
        case 2:
            PanelShowTask task = new PanelShowTask(this);
            TaskScheduler.postDelayed(2, task, 200L);
            break;
        // Any other alignment hides panel 14 at once.
        default:
            showPanel(); 
            break;
        }
    }

    public abstract void showMenu(PicViewMenuPanel menu);

    @Override
    public void onReturnClick(View v) {
        // Hides panel 14, then runs the same teardown as a window exit.
        showPanel();
        onWindowExitEvent(true);
    }
    
    /** Nothing happens when the menu panel has been shown; its showing and hiding drive the state. */
    @Override
    public void onPanelShown() {
    }

    @Override
    public void showNext() {
    }
	
	@Override
	public void refreshContent() {
	}

    @Override
    public void showLoading() {
    }

    @Override
    public void clearItems() {
        
    }
    
}
