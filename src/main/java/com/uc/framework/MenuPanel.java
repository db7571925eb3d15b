/*
 * Menu panel base that adds tab statistics, lazy initialization and menu item toggles to
 * BaseMenuPanel and the popup show/hide cycle. onShowStart starts a view trace and zeroes the
 * tab-switch count. onShown ends the trace and posts DelayedInitRunnable, so lazyInit runs on a
 * later loop turn after a show. The hide path reports how many tab switches happened without a
 * click. Frames drawn during the show animation are counted in dispatchDraw and turned into an fps
 * bucket when that animation ends, and the update*Item methods swap ids, titles and icons of items
 * in menuInfo.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.MenuTipManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.perf.ViewTracer;
import com.uc.util.stats.StatsTimer;
import com.uc.widget.TabWidget;
import com.uc.widget.panel.menupanel.BaseMenuPanel;
import com.uc.widget.panel.menupanel.MenuInfo;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.toolbar.TipTextView;

public abstract class MenuPanel extends BaseMenuPanel
{
  private static final Interpolator bounceInterpolator = new BackOutInterpolator();
  public MenuStateListener stateListener;
  protected MenuActionListener actionListener;
  /**
   * Set only by DelayedInitRunnable after lazyInit returns and never cleared here, so later posts
   * of delayedInit do nothing.
   */
  protected boolean initialized = false;
  /**
   * One runnable instance is reused so release can cancel it with removeCallbacks.
   */
  private Runnable delayedInit = new DelayedInitRunnable(this);
  /**
   * True between onTabClick and the next onTabChanging, so the switch a click causes is not
   * counted as a consecutive switch.
   */
  private boolean itemClicked = false;
  /**
   * Counts tab switches made without a click since the last click or show; beginAnimating reports
   * it.
   */
  private int consecutiveClicks = 0;
  /**
   * Frames drawn since the last animation start; onAnimationEnd divides it by the show animation's
   * duration.
   */
  private int frameCount = 0;

  public MenuPanel(Context paramContext)
  {
    super(paramContext);
  }

  public final void setActionListener(MenuActionListener paramMenuActionListener)
  {
    this.actionListener = paramMenuActionListener;
  }

  @Override
  public final void setInteractive(boolean paramBoolean)
  {
    // PopupPanel turns interactivity on before a show or hide is animated and off in
    // onAnimationEnd; here that drives the tab widget's animation and cache flags.
    this.tabWidget.inAnimation = paramBoolean;
    this.tabWidget.useCache = paramBoolean;
    if (!paramBoolean)
      this.tabWidget.cacheValid = false;
  }

  @Override
  public final void onDataChanged()
  {
    TabWidget localTabWidget = this.tabWidget;
    // PopupPanel calls this on a layout change just before resizeToContent, so the cached bitmap
    // is freed before resizing; the recycled check keeps it from being recycled twice.
    if ((localTabWidget.cacheBitmap != null) && (!localTabWidget.cacheBitmap.isRecycled()))
    {
      localTabWidget.cacheBitmap.recycle();
      localTabWidget.cacheBitmap = null;
    }
  }

  protected final TipTextView createTipView(String paramString)
  {
    TipTextView localTipTextView = new TipTextView(getContext());
    localTipTextView.setText(paramString);
    localTipTextView.setGravity(Gravity.CENTER);
    // The size is in raw pixels so it matches the tab widget's text size exactly.
    localTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.tabWidget.textSize);
    return localTipTextView;
  }

  @Override
  public final void beginAnimating()
  {
    // PopupPanel.hideToolLayer calls this; a count of 0 reports nothing, 1 reports one key, and 2
    // or more report another.
    super.beginAnimating();
    if (this.consecutiveClicks == 1)
      StatsModel.addCustomStats("sjmenu_07");
    else if (this.consecutiveClicks >= 2)
      StatsModel.addCustomStats("sjmenu_06");
  }

  @Override
  public void endAnimating()
  {
    super.endAnimating();
    // Posted rather than called, so the first-click statistics stop on a later message-loop turn,
    // after the hide has finished.
    post(new StatsStopRunnable(this));
    MenuInfo localMenuInfo = this.menuInfo;
    if (localMenuInfo != null)
    {
      // Once a hide completes, clears the highlight of item 10044 if it is present and redraws
      // only that item.
      MenuItem localMenuItem = localMenuInfo.findItemById(10044);
      if ((localMenuItem != null) && (localMenuItem.highlighted))
      {
        localMenuItem.highlighted = false;
        localMenuItem.invalidate();
      }
    }
  }

  @Override
  public final void onShowStart()
  {
    super.onShowStart();
    // The f5 trace started here is stopped in onShown.
    ViewTracer.recordView(this, "f5");
    // Each show starts the tab-switch count from zero.
    this.consecutiveClicks = 0;
  }

  @Override
  public void onShown()
  {
    super.onShown();
    ViewTracer.stopRecord("f5");
    // Runs lazyInit on a later loop turn after showing; release removes it if it is still pending.
    post(this.delayedInit);
  }

  protected static Drawable loadMenuDrawable(String paramString)
  {
    // Appends the .png extension, so callers pass a bare name such as menu_privatemode.
    return DrawableUtils.loadDrawable(paramString + ".png");
  }

  public static int[] loadAvatarBackground()
  {
    return DrawableUtils.getIntrinsicSize("mainmenu_avatar_bg.png");
  }

  protected void layoutMenu()
  {
    // Called at the start of resizeToContent, before any size is computed; subclasses may override
    // it.
    hideTabBar();
    hideCursor();
    showIndicatorContainer();
  }

  /**
   * Invoked by DelayedInitRunnable at most once per panel, because initialized is never reset
   * here; onInitialized follows it.
   */
  protected abstract void lazyInit();

  /** The delayed lazyInit has run. */
  protected void onInitialized()
  {
  }

  public abstract void updateState(boolean paramBoolean);

  /** Opens (true) or folds (false) the panel's extra rows; panels without them ignore it. */
  public void setExpanded(boolean expanded)
  {
  }

  @Override
  public void resizeToContent()
  {
    layoutMenu();
    // On a tablet in landscape, the panel drops from below the address bar at the right edge
    // instead of rising from the bottom. Its width is the shorter screen side. For a 1280 by 800
    // screen it is 800 wide with a left margin of 1280 - 800 = 480, so the panel's right edge
    // meets the screen's right edge.
    if (ViewHelper2.isTabletLandscape)
    {
      ThemeManager.getInstance().getCurrentTheme();
      int i = Math.min(DeviceInfo.screenWidth, DeviceInfo.screenHeight);
      setSize(i, computeHeight());
      setMargins(DeviceInfo.screenWidth - i, (int)ThemeResources.getDimension(R.dimen.address_bar_height));
      setShowAnimation(createSlideDownAnimation());
      setHideAnimation(createSlideUpAnimation());
      // Returns early so the superclass sizing does not override the tablet size and margins.
      return;
    }
    // Other layouts use the bottom-rising animations and leave sizing to the superclass.
    setShowAnimation(createShowAnimation());
    setHideAnimation(createHideAnimation());
    super.resizeToContent();
  }

  @Override
  public final void release()
  {
    super.release();
    // Cancels a lazyInit that is still queued, so it cannot run on a released panel.
    removeCallbacks(this.delayedInit);
    this.actionListener = null;
  }

  @Override
  public void onThemeChanged()
  {
    super.onThemeChanged();
  }

  public final void updateDayNightItem(boolean paramBoolean)
  {
    // Toggles the day/night item by swapping its id between 10004 and 10005, with a matching
    // title. Each branch looks up the id it is leaving, so a repeated call finds nothing and does
    // nothing. The icon name is the same in both states.
    if (paramBoolean)
    {
      MenuItem localMenuItem2 = this.menuInfo.findItemById(10004);
      if (localMenuItem2 != null)
      {
        localMenuItem2.id = 10005;
        ThemeManager.getInstance().getCurrentTheme();
        localMenuItem2.setTitle(ThemeResources.getString(196));
        localMenuItem2.setIcon(loadMenuDrawable("menu_day_night_switcher"));
        localMenuItem2.iconName = "menu_day_night_switcher";
      }
      return;
    }
    MenuItem localMenuItem1 = this.menuInfo.findItemById(10005);
    if (localMenuItem1 != null)
    {
      localMenuItem1.id = 10004;
      ThemeManager.getInstance().getCurrentTheme();
      localMenuItem1.setTitle(ThemeResources.getString(195));
      localMenuItem1.setIcon(loadMenuDrawable("menu_day_night_switcher"));
      localMenuItem1.iconName = "menu_day_night_switcher";
    }
  }

  public final void updatePrivateModeItem(boolean paramBoolean)
  {
    // Unlike the day/night and zoom items, this item keeps id 10019, and only its icon and title
    // change.
    MenuItem localMenuItem = this.menuInfo.findItemById(10019);
    if (localMenuItem != null)
    {
      if (paramBoolean)
      {
        localMenuItem.iconName = "menu_exitprivatemode";
        localMenuItem.setIcon(loadMenuDrawable("menu_exitprivatemode"));
        ThemeManager.getInstance().getCurrentTheme();
        localMenuItem.setTitle(ThemeResources.getString(213));
        return;
      }
      localMenuItem.iconName = "menu_privatemode";
      localMenuItem.setIcon(loadMenuDrawable("menu_privatemode"));
      ThemeManager.getInstance().getCurrentTheme();
      localMenuItem.setTitle(ThemeResources.getString(212));
    }
  }

  public final void updateZoomModeItem(boolean paramBoolean)
  {
    // Same id swap as updateDayNightItem, here between 10014 and 10013, but the icon also changes
    // between menu_zoommode and menu_fitscreen.
    if (paramBoolean)
    {
      MenuItem localMenuItem2 = this.menuInfo.findItemById(10014);
      if ((localMenuItem2 != null) && (10013 != localMenuItem2.id))
      {
        localMenuItem2.id = 10013;
        ThemeManager.getInstance().getCurrentTheme();
        localMenuItem2.setTitle(ThemeResources.getString(205));
        localMenuItem2.setIcon(loadMenuDrawable("menu_fitscreen"));
        localMenuItem2.iconName = "menu_fitscreen";
      }
      return;
    }
    MenuItem localMenuItem1 = this.menuInfo.findItemById(10013);
    if ((localMenuItem1 != null) && (10014 != localMenuItem1.id))
    {
      localMenuItem1.id = 10014;
      ThemeManager.getInstance().getCurrentTheme();
      localMenuItem1.setTitle(ThemeResources.getString(207));
      localMenuItem1.setIcon(loadMenuDrawable("menu_zoommode"));
      localMenuItem1.iconName = "menu_zoommode";
    }
  }

  public abstract void refreshItems();

  public abstract void refreshLayout();

  @Override
  protected void dispatchDraw(Canvas paramCanvas)
  {
    super.dispatchDraw(paramCanvas);
    // Counted on every draw; onAnimationStart resets it so only frames of the current animation
    // count.
    this.frameCount = (1 + this.frameCount);
    // The returned value is used as a start time in milliseconds; zero or less means nothing is
    // measured and no stat is sent.
    long l1 = StatsTimer.elapsedSince(30029);
    if (l1 > 0L)
    {
      long l2 = System.currentTimeMillis() - l1;
      new StringBuilder("menu toggle time:").append(l1).append(", elapsed time:").append(l2);
      // Buckets the delay from that time to this draw: 15 ms gives fl00, 35 ms fl01, 80 ms fl02
      // and 150 ms fl03, while a negative delay reports nothing. Each draw reports again for as
      // long as the value stays positive.
      if ((l2 >= 0L) && (l2 <= 20L))
        StatsModel.addCustomStats("fl00");
      else if ((l2 > 20L) && (l2 <= 50L))
        StatsModel.addCustomStats("fl01");
      else if ((l2 > 50L) && (l2 <= 100L))
        StatsModel.addCustomStats("fl02");
      else if (l2 > 100L)
        StatsModel.addCustomStats("fl03");
    }
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
    super.onAnimationStart(paramAnimation);
    // Reset for every animation, show or hide, so the fps below covers only frames drawn since the
    // show animation started.
    this.frameCount = 0;
    if (paramAnimation == this.showAnimation)
    {
      new StringBuilder("recordTimestmapByTag:").append(this.showAnimation.hashCode());
      // Keyed by the show animation's hash code, which onAnimationEnd uses to look up the same
      // start time.
      StatsTimer.recordStart(this.showAnimation.hashCode());
    }
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    super.onAnimationEnd(paramAnimation);
    if (paramAnimation == this.showAnimation)
    {
      long l1 = StatsTimer.elapsedSince(this.showAnimation.hashCode());
      if (l1 > 0L)
      {
        long l2 = System.currentTimeMillis() - l1;
        // A zero elapsed time is skipped, which also avoids dividing by zero.
        if (l2 > 0L)
        {
          // For example, 24 frames over 400 ms gives 24 * 1000 / 400 = 60 fps, which lands in
          // fl13; 6 frames over 400 ms gives 15 fps and fl11.
          double d = this.frameCount * 1000.0D / l2;
          new StringBuilder("menu animation start time:").append(l1).append(",elapsed time:").append(l2).append(",fps:").append(d);
          if ((d >= 0.0D) && (d <= 10.0D))
            StatsModel.addCustomStats("fl10");
          else if ((d > 10.0D) && (d <= 20.0D))
            StatsModel.addCustomStats("fl11");
          else if ((d > 20.0D) && (d <= 50.0D))
            StatsModel.addCustomStats("fl12");
          else if (d > 50.0D)
            StatsModel.addCustomStats("fl13");
        }
      }
    }
  }

  @Override
  public void onTabChanging(int paramInt1, int paramInt2)
  {
    // A first argument of 1 records the r15 first-click action.
    if (paramInt1 == 1)
    {
      MenuTipManager.getInstance();
      FirstActionStatistics.MainMenuFirstClickStatistics.addAction("r15");
    }
    // a tab switch not caused by a tab click
    if ((!this.itemClicked) && (paramInt2 != -1))
    {
      StatsModel.addCustomStats("sjmenu_05");
      this.consecutiveClicks = (1 + this.consecutiveClicks);
    }
    // Cleared after every change, so only the change right after a click is exempt.
    this.itemClicked = false;
  }

  @Override
  public final void onTabClick(int paramInt)
  {
    this.itemClicked = true;
    // A click restarts the consecutive-switch count, and itemClicked keeps the change it triggers
    // from counting.
    this.consecutiveClicks = 0;
    // Tabs 0, 1 and 2 each report their own key; case 2 falls out of the switch to the last
    // statement, and any other index reports nothing.
    switch (paramInt)
    {
    default:
      return;
    case 0:
      StatsModel.addCustomStats("sjmenu_02");
      return;
    case 1:
      StatsModel.addCustomStats("sjmenu_03");
      return;
    case 2:
    }
    StatsModel.addCustomStats("sjmenu_04");
  }
}
