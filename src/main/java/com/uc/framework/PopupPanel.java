/*
 * Popup layer that shows and hides a content view with a slide animation. It lives either inside
 * the shared FloatWindow host (window mode, the default) or inside its own PanelContainer, which
 * FullScreenController adds to the window. showToolLayer attaches the panel, calls onShowStart and
 * the listener, then either animates or finishes at once, and hideToolLayer mirrors it. Both
 * complete through finishTransition, reached from onAnimationEnd, from a ShowDelayedRunnable when
 * window animations are used, or directly when an earlier transition is cut short. Layout and
 * theme notifications rerun the sizing and theming hooks that subclasses override.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.model.SettingModel;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;

public class PopupPanel extends RelativeLayout implements Animation.AnimationListener, NotifyListener
{
  /**
   * Shared by the show and slide-down animations; the hide animations each get a new
   * DecelerateInterpolator.
   */
  private static final Interpolator interpolator = new ExpoInterpolator();
  private static final int tintColor = Color.argb(64, 255, 0, 0);
  /**
   * One host for every panel. setHost must be called before a panel is built in window mode,
   * because the constructor adds the panel to the host's content view.
   */
  private static FloatWindow windowHost = null;
  /**
   * Created only by setAutoAttach(false) and used whenever windowMode is false.
   */
  private PanelContainer container;
  /**
   * One params object, reused by setSize and setMargins and by both ways of attaching the panel.
   */
  private FrameLayout.LayoutParams layoutParams;
  public Animation showAnimation;
  public Animation hideAnimation;
  public PanelListener listener;
  protected View contentView;
  private WindowManager.LayoutParams windowParams;
  /**
   * True from showToolLayer until hideToolLayer; isToolLayerShowing reports it.
   */
  public boolean shown = false;
  private boolean windowMode = true;
  /**
   * Set by beginAnimating when a hide starts and cleared by endAnimating when it ends, so it marks
   * a hide in progress.
   */
  private boolean animating = false;
  /**
   * Set when removeContainer takes the container out of the window and cleared on detach; while it
   * is set, showToolLayer does nothing.
   */
  private boolean suppressHide = false;
  /**
   * Delay in milliseconds before finishDelayed completes a transition; setWindowAnimations raises
   * it to 470.
   */
  private int animDuration = 300;

  public PopupPanel(Context paramContext)
  {
    super(paramContext);
    // These registrations last until unregisterListeners is called.
    NotificationCenter.getInstance().register(this, NotificationCenter.LAYOUT_CHANGED);
    NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    this.windowParams = new WindowManager.LayoutParams();
    this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 51);
    this.showAnimation = createShowAnimation();
    this.hideAnimation = createHideAnimation();
    // A newly built view has no parent, so in window mode the panel is always put in the host
    // here.
    if ((getParent() == null) && (this.windowMode))
      windowHost.getContentView().addView(this, this.layoutParams);
    this.windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    this.windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    this.windowParams.format = -3;
    if (SystemUtil.useApplicationWindowType())
      this.windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    else
      this.windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
    // full-screen translucent window that lets touches outside it pass through
    this.windowParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
    // Clears bit 0x80 of the flags and keeps the other bits.
    this.windowParams.flags &= 0xFFFFFF7F;
    this.windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    // Starts hidden; showToolLayer makes it visible.
    setVisibility(View.INVISIBLE);
  }

  public static void setHost(FloatWindow paramFloatWindow)
  {
    windowHost = paramFloatWindow;
  }

  public final void setAutoAttach(boolean paramBoolean)
  {
    // Turning window mode off creates a fresh container on each call and detaches the panel from
    // its current parent; the next show adds the panel to the container.
    this.windowMode = paramBoolean;
    if (!this.windowMode)
    {
      this.container = new PanelContainer(getContext());
      if (getParent() != null)
        ((ViewGroup)getParent()).removeView(this);
    }
    // Once created, the container is kept, so this flag also reaches it when window mode is turned
    // back on.
    if (this.container != null)
      this.container.mTouchEnabled = paramBoolean;
  }

  public final void unregisterListeners()
  {
    NotificationCenter.getInstance().unregister(this, NotificationCenter.LAYOUT_CHANGED);
    NotificationCenter.getInstance().unregister(this, NotificationCenter.THEME_CHANGED);
  }

  public final void setContentView(View paramView)
  {
    // A null view is ignored and the current content stays.
    if (paramView == null)
      return;
    if (paramView.getParent() != null)
      ((ViewGroup)paramView.getParent()).removeView(paramView);
    // removeViewInLayout drops the old content without requesting a layout; addView below then
    // requests one.
    if ((this.contentView != null) && (this.contentView.getParent() != null))
      removeViewInLayout(this.contentView);
    this.contentView = paramView;
    addView(paramView);
  }

  public final void setContentView(View paramView, RelativeLayout.LayoutParams paramLayoutParams)
  {
    if (paramView == null)
      return;
    if (paramView.getParent() != null)
      ((ViewGroup)paramView.getParent()).removeView(paramView);
    if ((this.contentView != null) && (this.contentView.getParent() != null))
      removeViewInLayout(this.contentView);
    this.contentView = paramView;
    addView(paramView, paramLayoutParams);
  }

  public final Animation createShowAnimation()
  {
    AnimationSet localAnimationSet = new AnimationSet(false);
    // Type 1 values are fractions of the view's own size, so over 400 ms the content rises from
    // one full height below its place to rest.
    Animation localAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
    localAnimation.setDuration(400L);
    localAnimation.setInterpolator(interpolator);
    localAnimationSet.addAnimation(localAnimation);
    // Fill-after keeps the end position, and with the panel as listener, onAnimationEnd can finish
    // the transition.
    localAnimationSet.setFillAfter(true);
    localAnimationSet.setAnimationListener(this);
    return localAnimationSet;
  }

  public final Animation createHideAnimation()
  {
    AnimationSet localAnimationSet = new AnimationSet(false);
    // Reverse of the show slide: it moves down by one full height in 250 ms.
    Animation localAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
    localAnimation.setDuration(250L);
    localAnimation.setInterpolator(new DecelerateInterpolator());
    localAnimationSet.addAnimation(localAnimation);
    localAnimationSet.setFillAfter(true);
    localAnimationSet.setAnimationListener(this);
    return localAnimationSet;
  }

  public final Animation createSlideDownAnimation()
  {
    AnimationSet localAnimationSet = new AnimationSet(false);
    // Drops in from one height above; MenuPanel.resizeToContent uses it on landscape tablets.
    Animation localAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
    localAnimation.setDuration(400L);
    localAnimation.setInterpolator(interpolator);
    localAnimationSet.addAnimation(localAnimation);
    localAnimationSet.setFillAfter(true);
    localAnimationSet.setAnimationListener(this);
    return localAnimationSet;
  }

  public final Animation createSlideUpAnimation()
  {
    AnimationSet localAnimationSet = new AnimationSet(false);
    // Moves up by one full height to leave.
    Animation localAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, -1.0F);
    localAnimation.setDuration(250L);
    localAnimation.setInterpolator(new DecelerateInterpolator());
    localAnimationSet.addAnimation(localAnimation);
    localAnimationSet.setFillAfter(true);
    localAnimationSet.setAnimationListener(this);
    return localAnimationSet;
  }

  public final void setShowAnimation(Animation paramAnimation)
  {
    // The old animation's listener is removed so its end can no longer trigger finishTransition.
    // The argument must not be null.
    if (this.showAnimation != null)
      this.showAnimation.setAnimationListener(null);
    this.showAnimation = paramAnimation;
    this.showAnimation.setFillAfter(true);
    this.showAnimation.setAnimationListener(this);
  }

  public final void setHideAnimation(Animation paramAnimation)
  {
    if (this.hideAnimation != null)
      this.hideAnimation.setAnimationListener(null);
    this.hideAnimation = paramAnimation;
    this.hideAnimation.setFillAfter(true);
    this.hideAnimation.setAnimationListener(this);
  }

  public final void setWindowAnimations(int paramInt)
  {
    if (this.windowMode)
    {
      // Window mode ignores the resource and uses view animations only.
      this.windowParams.windowAnimations = 0;
      return;
    }
    // Outside window mode, a resource makes show and hide wait animDuration instead of running
    // view animations.
    this.windowParams.windowAnimations = paramInt;
    this.animDuration = 470;
  }

  public final boolean isToolLayerShowing()
  {
    return this.shown;
  }

  public final boolean isInDetailState()
  {
    // Returns the hide-in-progress flag.
    return this.animating;
  }

  public final void setMargins(int paramInt1, int paramInt2)
  {
    this.layoutParams.leftMargin = paramInt1;
    this.layoutParams.topMargin = paramInt2;
    // Reapplies the shared params so the new margins take effect.
    setLayoutParams(this.layoutParams);
  }

  public final void setSize(int paramInt1, int paramInt2)
  {
    this.layoutParams.width = paramInt1;
    this.layoutParams.height = paramInt2;
    setLayoutParams(this.layoutParams);
  }

  public void resizeToContent()
  {
    // contentView must be set first. It is measured with the screen size as an upper bound, and
    // the panel takes the full screen width and the content's measured height: content measuring
    // 600 high on a 1080-wide screen gives a 1080 by 600 panel.
    this.contentView.measure(View.MeasureSpec.makeMeasureSpec(DeviceInfo.screenWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(DeviceInfo.screenHeight, View.MeasureSpec.AT_MOST));
    setSize(DeviceInfo.screenWidth, this.contentView.getMeasuredHeight());
  }

  /**
   * Subclasses override this. It is turned on before a show or hide is animated and off in
   * onAnimationEnd.
   */
  public void setInteractive(boolean paramBoolean)
  {
  }

  public void showToolLayer(boolean paramBoolean)
  {
    // Returns without showing from the time removeContainer runs until onDetachedFromWindow clears
    // the flag.
    if (this.suppressHide)
      return;
    // With the setting off or missing, the show is instant and no window animation plays.
    if (!SettingModel.getBooleanValueByKey("AnimationIsOpen", false))
    {
      this.windowParams.windowAnimations = 0;
      paramBoolean = false;
    }
    // A leftover animation means an earlier transition has not finished. It is completed as a hide
    // without removing the container, so the show below can reuse the container.
    if (this.contentView.getAnimation() != null)
    {
      finishTransition(false, false);
      this.contentView.setAnimation(null);
    }
    if (this.windowMode)
    {
      windowHost.show();
      windowHost.setFocusable(true);
    }
    else
    {
      // Moves the panel out of any other parent into its container, then adds the container to the
      // window if it is not there yet.
      if ((getParent() != null) && (getParent() != this.container))
        ((ViewGroup)getParent()).removeView(this);
      if (getParent() == null)
        this.container.addView(this, this.layoutParams);
      if (this.container.getParent() == null)
        FullScreenController.addViewToWindow(this.mContext, this.container, this.windowParams);
    }
    // Order matters: onShowStart runs and shown is set before the listener hears of the show and
    // before the panel becomes visible.
    onShowStart();
    this.shown = true;
    if (this.listener != null)
      this.listener.onPanelShowing(this, paramBoolean);
    setVisibility(View.VISIBLE);
    if (this.windowMode)
      windowHost.setVisibility(View.VISIBLE);
    if (paramBoolean)
    {
      setInteractive(true);
      // There are three cases. Window mode animates the content. A window animation waits
      // animDuration and then finishes through ShowDelayedRunnable. Otherwise the content animates
      // and onAnimationEnd finishes the show.
      if (this.windowMode)
        this.contentView.startAnimation(this.showAnimation);
      else if (this.windowParams.windowAnimations > 0)
        finishDelayed(true);
      else
        this.contentView.startAnimation(this.showAnimation);
      return;
    }
    // Without animation the show completes at once. Here onShown runs before the listener, whereas
    // finishTransition tells the listener first.
    onShown();
    if (this.listener != null)
      this.listener.onPanelShown(this);
  }

  public void onShowStart()
  {
  }

  public void onShown()
  {
  }

  public void hideToolLayer(boolean paramBoolean)
  {
    // a hide animation is already running
    if ((this.animating) && (this.contentView.getAnimation() != null))
      return;
    this.animating = false;
    if (!SettingModel.getBooleanValueByKey("AnimationIsOpen", false))
    {
      paramBoolean = false;
      this.windowParams.windowAnimations = 0;
    }
    // A show that is still animating is completed first, so onShown and onPanelShown run before
    // the hide starts.
    if (this.contentView.getAnimation() != null)
      finishTransition(true, false);
    this.shown = false;
    // Marks the hide in progress; MenuPanel also reports its tab-switch count here.
    beginAnimating();
    if (this.windowMode)
      windowHost.setFocusable(false);
    if (this.listener != null)
      this.listener.onPanelHiding(this, paramBoolean);
    if (paramBoolean)
    {
      setInteractive(true);
      if (this.windowMode)
        this.contentView.startAnimation(this.hideAnimation);
      else if (this.windowParams.windowAnimations > 0)
      {
        // With a window animation, the container is removed now so the window animation plays, and
        // the finish waits animDuration. removeContainer also blocks further shows until detach.
        if ((this.container != null) && (this.container.getParent() != null))
          removeContainer();
        finishDelayed(false);
      }
      else
      {
        this.contentView.startAnimation(this.hideAnimation);
      }
    }
    else
    {
      // Without animation the hide completes immediately. The panel is hidden, the container is
      // removed or the host hidden, then endAnimating runs before onPanelHidden.
      setVisibility(View.GONE);
      if (this.windowMode)
        windowHost.setVisibility(View.INVISIBLE);
      else if (this.container.getParent() != null)
        removeContainer();
      endAnimating();
      if (this.listener != null)
        this.listener.onPanelHidden(this);
    }
  }

  public void beginAnimating()
  {
    this.animating = true;
  }

  public void endAnimating()
  {
    this.animating = false;
  }

  private void finishDelayed(boolean paramBoolean)
  {
    // Finishes the transition after animDuration; true completes a show and false a hide.
    postDelayed(new ShowDelayedRunnable(this, paramBoolean), this.animDuration);
  }

  /**
   * The first flag selects show (true) or hide. The second allows the container to be removed and
   * is false only when showToolLayer or hideToolLayer cuts a pending transition short.
   */
  void finishTransition(boolean paramBoolean1, boolean paramBoolean2)
  {
    if (paramBoolean1)
    {
      // A show completes by restoring host focus, telling the listener, then calling onShown.
      if (this.windowMode)
        windowHost.setFocusable(true);
      if (this.listener != null)
        this.listener.onPanelShown(this);
      onShown();
      return;
    }
    if ((!this.windowMode) && (this.container.getParent() != null) && (paramBoolean2))
      removeContainer();
    // A hide makes the panel gone, and in window mode also hides the host and drops its focus,
    // before the listener and endAnimating run.
    setVisibility(View.GONE);
    if (this.windowMode)
    {
      windowHost.setVisibility(View.INVISIBLE);
      windowHost.setFocusable(false);
    }
    if (this.listener != null)
      this.listener.onPanelHidden(this);
    endAnimating();
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    // Interactivity is turned off before finishing, for either animation.
    setInteractive(false);
    if (paramAnimation == this.hideAnimation)
      finishTransition(false, true);
    else if (paramAnimation == this.showAnimation)
      finishTransition(true, true);
    // Clearing the animation lets later show and hide calls see that nothing is pending.
    this.contentView.setAnimation(null);
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
    // Asks the host content to redraw as the animation starts.
    if (this.windowMode)
      windowHost.getContentView().postInvalidate();
  }

  @Override
  public void notify(NotifyEvent paramNotifyEvent)
  {
    // A layout change first calls onDataChanged, then resizes; MenuPanel frees its tab cache in
    // onDataChanged.
    if (paramNotifyEvent.type == NotificationCenter.LAYOUT_CHANGED)
    {
      onDataChanged();
      resizeToContent();
    }
    else if (paramNotifyEvent.type == NotificationCenter.THEME_CHANGED)
    {
      onThemeChanged();
    }
  }

  public void onDataChanged()
  {
  }

  public void onThemeChanged()
  {
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
  {
    // The listener sees every key first and consumes it by returning true.
    if ((this.listener != null) && (this.listener.onKey(paramKeyEvent.getKeyCode(), paramKeyEvent)))
      return true;
    return super.dispatchKeyEvent(paramKeyEvent);
  }

  // touches never fall through to views below the panel
  @Override
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    super.dispatchTouchEvent(paramMotionEvent);
    return true;
  }

  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
  }

  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
  }

  @Override
  public void draw(Canvas paramCanvas)
  {
    super.draw(paramCanvas);
  }

  @Override
  protected void dispatchDraw(Canvas paramCanvas)
  {
    super.dispatchDraw(paramCanvas);
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Lets showToolLayer work again once the panel leaves the window.
    this.suppressHide = false;
  }

  private void removeContainer()
  {
    // Takes the container out of the window and blocks showToolLayer until onDetachedFromWindow.
    FullScreenController.removeViewFromWindow(this.mContext, this.container);
    this.suppressHide = true;
  }

  public final void addToWindow()
  {
    // Reapplies windowParams to the container already in the window, so it needs a container and
    // applies only outside window mode.
    FullScreenController.updateViewInWindow(this.mContext, this.container, this.windowParams);
  }
}
