/*
 * Hosts a ToolBoxView in a popup panel, sized and placed according to screen orientation. Layout
 * is recomputed before each show, on resize requests and on orientation-change notifications.
 * Depending on the system setting, it uses slide animations or a window animation style. The
 * animating2 flag makes show and hide requests no-ops from the start of a show or animation until
 * it finishes. Theme changes reach the tool box view and each of its cached item views.
 */
package com.uc.browser.toolbox;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.PopupPanel;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;

import java.util.ArrayList;

public final class ToolBoxPanel
  extends PopupPanel
{
  ToolBoxView toolBoxView;
  private Animation inAnimation;
  private Animation outAnimation;
  private boolean animating2 = false;
  
  public ToolBoxPanel(Context context)
  {
    super(context);
    // Auto-attach follows the same setting that decides between slide animations and the window
    // animation style.
    setAutoAttach(SystemUtil.isPanelAnimationEnabled());
    this.toolBoxView = new ToolBoxView(context);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // Rule 12 is RelativeLayout's align-parent-bottom, so the tool box sits at the panel's bottom
    // edge.
    layoutParams.addRule(12);
    setContentView(this.toolBoxView, layoutParams);
    // Registration is what lets notify below receive orientation changes.
    NotificationCenter.getInstance().register(this, NotificationCenter.ORIENTATION_CHANGED);
  }
  
  @Override
  public final void showToolLayer(boolean ratio)
  {
    // While animating2 is set, the request is dropped rather than queued.
    if (this.animating2) {
      return;
    }
    // Animations and layout are refreshed on every show so the panel matches the current
    // orientation.
    loadAnimations();
    updateLayout();
    if (SystemUtil.isPanelAnimationEnabled()) {
      setShowAnimation(inAnimation);
    }
    super.showToolLayer(ratio);
  }
  
  @Override
  public final void onShowStart()
  {
    this.animating2 = true;
    super.onShowStart();
  }
  
  @Override
  public final void onShown()
  {
    super.onShown();
    // The flag is cleared only after the base class finishes its shown handling.
    this.animating2 = false;
  }
  
  @Override
  public final void hideToolLayer(boolean ratio)
  {
    if (this.animating2) {
      return;
    }
    loadAnimations();
    if (SystemUtil.isPanelAnimationEnabled()) {
      setHideAnimation(this.outAnimation);
    }
    super.hideToolLayer(ratio);
  }
  
  @Override
  public final void beginAnimating()
  {
    this.animating2 = true;
    super.beginAnimating();
  }
  
  @Override
  public final void endAnimating()
  {
    super.endAnimating();
    this.animating2 = false;
  }
  
  /**
   * Exactly one mechanism is used: Animation objects when panel animation is enabled, otherwise a
   * window animation style.
   */
  private void loadAnimations()
  {
    if (SystemUtil.isPanelAnimationEnabled())
    {
      inAnimation = AnimationUtils.loadAnimation(mContext, R.anim.addon_shortcut_panel_translate_in);
      outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.addon_shortcut_panel_translate_out);
    }
    else
    {
      setWindowAnimations(R.style.AddonShortcutPanelAnim);
    }
  }
  
  @Override
  public final void resizeToContent()
  {
    updateLayout();
  }
  
  // Portrait: full width, docked at the bottom; landscape: full height, docked at the left.
  private void updateLayout()
  {
    int width;
    int height;
    int top;
    if (ViewHelper2.getOrientation() == 1)
    {
      width = DeviceInfo.screenWidth;
      height = ToolBoxView.getViewHeight();
      // Clamps the height; for example, a 900-pixel view with 800 available becomes 800, and top
      // becomes screenHeight minus 800 so the panel's bottom meets the screen's bottom.
      if (height > DeviceInfo.availableHeight) {
        height = DeviceInfo.availableHeight;
      }
      top = DeviceInfo.screenHeight - height;
    }
    else
    {
      width = ToolBoxView.getViewWidth();
      height = DeviceInfo.availableHeight;
      if (width > DeviceInfo.screenWidth) {
        width = DeviceInfo.screenWidth;
      }
      // The panel starts at the top and takes the full available height, with its width capped at
      // the screen width.
      top = 0;
    }
    setMargins(0, top);
    setSize(width, height);
  }
  
  @Override
  public final void onThemeChanged()
  {
    if (this.toolBoxView != null) {
      ToolBoxView view = this.toolBoxView;
      view.updateTheme();
      // Each cached item view is refreshed too, because its theme is not updated by the parent
      // view.
      for (ToolBoxItemView itemView : (ArrayList<ToolBoxItemView>) view.itemViews) {
        itemView.updateTheme();
      }
    }
  }
  
  @Override
  public final void notify(NotifyEvent notifyEvent)
  {
    super.notify(notifyEvent);
    // Only orientation events trigger a relayout; every other event is handled by the base class
    // alone.
    if (notifyEvent.type == NotificationCenter.ORIENTATION_CHANGED) {
      updateLayout();
    }
  }
}
