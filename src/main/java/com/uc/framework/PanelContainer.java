/*
 * Hosts popup panels in a FrameLayout over a static FloatWindow host, which gets every touch this
 * container passes on. When mTouchEnabled is false, touches outside the bottom toolbar strip, and
 * outside any shown AddonView in the top address-bar strip, are treated as outside taps. A down is
 * swallowed while a panel is shown, and an up dismisses the open panels and sends the host a
 * cancel. Back, menu and search go first to mContentView and then to dismissing panels. setHost
 * must run before any touch or getPanelLayer call, since both use sHost directly.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.addon.shortcut.AddonView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;

/**
 * 这个类用在 PopupPanel 的显示
 */
public final class PanelContainer extends FrameLayout {
  
  public static FloatWindow sHost;

  // 为false时，对面板区域外的触摸进行特殊处理
  boolean mTouchEnabled = true;

  // 是否允许向Activity分发按键消息
  public boolean mDispatchKeys = true;

  private boolean mPendingHide;

  private boolean mTipShown;

  private long mTouchStartTime;

  /**
   * 面板动画层
   */
  private AnimationView mPanelLayer = null;

  private int mToolbarHeight;

  private int mAddressBarHeight;

  /**
   * 优先接收按键事件的内容View
   */
  public View mContentView;
  
  boolean mAttached;

  /**
   * 设置浮动窗口对象
   * 
   * @param window 被设置的浮动窗口对象
   */
  public static void setHost(FloatWindow window) {
    sHost = window;
    PopupPanel.setHost(sHost);
  }

  public PanelContainer(Context context) {
    super(context);
    ThemeManager.getInstance().ensureInitialized();
    // Both heights are read once here, so onTouchEvent compares raw y against values from
    // construction time.
    mToolbarHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
    ThemeManager.getInstance().ensureInitialized();
    mAddressBarHeight = (int) ThemeResources.getDimension(R.dimen.address_bar_height);
  }

  /**
   * 收到触摸消息时调用
   * 
   * @param event 传入的触摸消息
   * @return true window对象处理了该触摸消息，false window对象未处理该触摸消息
   */
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    if (!mTouchEnabled) {
      // For example, with screenHeight 1280 and a toolbar of 96, only y above 1184 counts as the
      // toolbar strip and keeps the normal path.
      boolean distance = (event.getY() > DeviceInfo.screenHeight - mToolbarHeight);
      // 地址栏区域内是否有显示中的AddonView
      boolean haveAddonPanelShown = false;
      // Shown AddonViews are only looked for when the touch lies above the address bar height, so
      // a tap there on a shown addon is not treated as outside.
      if (event.getY() < mAddressBarHeight) {
        for (int i = 0, count = getChildCount(); i< count; i++) {
          View child = getChildAt(i);
          if (child instanceof AddonView) {
            if (((PopupPanel) child).shown) {
              haveAddonPanelShown = true;
            }
          }
        }
      }

      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        if (sHost.isFocusable()) {
          sHost.setFocusable(false);
        }
        for (int i = 0, count = getChildCount(); i < count; i++) {
          View child = getChildAt(i);
          if (child instanceof PopupPanel) {
            if (((PopupPanel) child).shown) {            
              if (!distance && !haveAddonPanelShown) {
                // Consuming the down hides the whole outside gesture from the host; the panels are
                // then closed on the matching up.
                return true;
              }
            }
          }
        }
      }

      if (event.getAction() == MotionEvent.ACTION_UP) {
        if (!distance && !haveAddonPanelShown) {
          if (dismissOpenPanels()) {
            // A copy turned into a cancel lets the host end any gesture it began, while the up
            // itself is consumed here.
            MotionEvent ev = MotionEvent.obtain(event);
            ev.setAction(MotionEvent.ACTION_CANCEL);
            sHost.handleTouch(ev);
            return true;
          }
        }
      }
    }

    if (event != null && mDispatchKeys) {
      // The first up sets mPendingHide and stamps the time. An up more than 3000 ms later records
      // "sp_83" once, after which mTipShown stops the check. setVisibility and detaching clear
      // mPendingHide so the timing starts over.
      if (!mTipShown && event.getAction() == MotionEvent.ACTION_UP) {
        if (!mPendingHide) {
          mPendingHide = true;
          mTouchStartTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - mTouchStartTime > 3000) {
          StatsModel.addCustomStats("sp_83");
          mTipShown = true;
        }
      }
    }
    return sHost.handleTouch(event);
  }

  /**
   * 对所有子PopupPanel执行resizeToContent
   */
  public final void dismissPanels() {
    for (int i = 0, count = getChildCount(); i < count; i++) {
      View child = getChildAt(i);
      if (child instanceof PopupPanel) {
        PopupPanel pane = (PopupPanel) child;
        pane.resizeToContent();
      }
    }
  }
  
  /**
   * 按键传递消息到ContentView。 KEYCODE_BACK, KEYCODE_MENU，KEYCODE_SEARCH 3个键，窗口打开的情况下给控件 控件不处理的情况下给当前窗口
   */
  @Override
  public final boolean dispatchKeyEvent(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
        || event.getKeyCode() == KeyEvent.KEYCODE_MENU
        || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        // Only the up acts for these keys; the down is reported unhandled without reaching the
        // activity.
        return false;
      } else if (event.getAction() == KeyEvent.ACTION_UP) {
        if (mContentView != null && mContentView.dispatchKeyEvent(event)) {
          return true;
        }
        if (dismissOpenPanels()) {
          return true;
        }
      }
    }
    // 允许分发时交由Activity处理按键事件
    return mDispatchKeys ? ((InnerUCMobile) getContext()).dispatchKeyEvent(event) : false;
  }

  /**
   * Returns true if at least one shown panel was shrunk and hidden, which callers use to decide
   * whether to consume the event.
   */
  boolean dismissOpenPanels() {
    boolean opened = false;
    for (int i = 0, count = getChildCount(); i < count; i++) {
      View child = getChildAt(i);
      if (child instanceof PopupPanel) {
        PopupPanel panelView = (PopupPanel) child;
        if (panelView.shown) {
          panelView.resizeToContent();
          panelView.hideToolLayer(true);
          opened = true;
        }
      }
    }
    return opened;
  }

  /**
   * 执行绘图操作
   */
  @Override
  public final void draw(Canvas canvas) {
    super.draw(canvas);
  }

  /**
   * 接受到绘图请求
   * 
   * @param canvas canvas 显示对象
   */
  @Override
  protected final void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
  }

  @Override
  public final void setVisibility(int visibility) {
      mPendingHide = false;
      // While a panel animation runs, the requested visibility is stored to apply later instead of
      // being set now.
      if (AnimationView.isAnimating()) {
          AnimationView.setRestoreVisibility(visibility);
      } else {
          super.setVisibility(visibility);
      }
  }
  
  /**
   * 获取面板动画层，不存在时创建并加入本容器
   * 
   * @return AnimationView 面板动画层
   */
  public final AnimationView getPanelLayer() {
    // Shows the host and this container on every call, but creates the full-size layer only once
    // and links it back to this container.
    sHost.show();
    setVisibility(View.VISIBLE);
    if (mPanelLayer == null) {
      mPanelLayer = new AnimationView(getContext());
      mPanelLayer.container = this;
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT);
      addView(mPanelLayer, params);
    }
    return mPanelLayer;
  }
  
  @Override
  protected final void onAttachedToWindow() {
      super.onAttachedToWindow();
      mAttached = true;
  }

  @Override
  protected final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      mAttached = false;
      mPendingHide = false;
  }

}
