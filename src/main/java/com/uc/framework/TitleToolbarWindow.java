/*
 * Builds a window view whose content bar layout holds a title bar in the top band, an
 * AnimatedToolbar in the bottom band or in the root layout, and a separator in the center band,
 * with ShadowBarLayout painting a shadow under the title bar. The constructor creates the title
 * bar, toolbar and separator in that order, then loads the shadow. Subclasses shape the window
 * through the protected create methods and the onConfigureToolbar, onExpanded and onCollapsed
 * hooks. expand hides the bars and disables the title bar until collapse restores the saved
 * visibility.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.titlebar.ProgressListener;
import com.uc.widget.titlebar.SuggestionPanel;
import com.uc.widget.titlebar.TitleBar;
import com.uc.widget.toolbar.AnimatedToolbar;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;
import com.uc.widget.toolbar.ToolbarListener;

public class TitleToolbarWindow extends WindowView
  implements ProgressListener, ToolbarListener, NotifyListener
{
  /**
   * Public and read through getTitleBarHeight by ShadowBarLayout; it may be any View, so calls
   * that need a TitleBar go through getTitleBarPanel.
   */
  public View titleBarView;
  private AnimatedToolbar toolbar;
  private View separator;
  private MenuPanelCallback listener;
  /**
   * Switched by setWindowFlag and read on each ShadowBarLayout draw.
   */
  public boolean shadowEnabled = true;
  /**
   * Null until updateShadow runs at the end of the constructor; while null, no shadow is drawn.
   */
  Drawable shadow;
  private boolean expanded = false;
  /**
   * Only meaningful while expanded is true; collapse passes it to setBarVisible.
   */
  private boolean wasVisibleBeforeExpand = true;

  @Override
  public void onThemeChange()
  {
    // A theme change resets the title bar, reloads the shadow for the new theme, then redraws the
    // layout that paints it.
    if (getTitleBarPanel() != null)
      getTitleBarPanel().resetState();
    updateShadow();
    this.contentView.invalidate();
  }

  /** False hides the shadow under the title bar. */
  public final void setWindowFlag(boolean hasShadow)
  {
    this.shadowEnabled = hasShadow;
    // The shadow is painted by the content layout's draw, so invalidating that layout is what
    // makes the change show.
    this.contentView.invalidate();
  }

  protected void updateShadow()
  {
    // Large screens load a separate higher resolution asset; either branch replaces the previous
    // drawable.
    if (ViewHelper2.isLargeScreen())
    {
      ThemeManager.getInstance().getTheme();
      this.shadow = ThemeResources.getLargeDrawable("address_bar_shadow.720p.png");
      return;
    }
    ThemeManager.getInstance().getTheme();
    this.shadow = ThemeResources.getDrawable("address_bar_shadow.png");
  }

  @Override
  protected final BarLayout createContentLayout()
  {
    BarLayout localBarLayout = new ShadowBarLayout(this, this.mContext);
    // Without this the layout's draw override, which paints the shadow, would be skipped.
    localBarLayout.setWillNotDraw(false);
    return localBarLayout;
  }

  protected int getTitleBarHeight()
  {
    // -1 tells ShadowBarLayout there is no title bar; before the first layout the view height is
    // 0, so the shadow would sit at the top edge.
    if (this.titleBarView == null)
      return -1;
    return this.titleBarView.getHeight();
  }

  public final TitleBar getTitleBarPanel()
  {
    if ((this.titleBarView != null) && ((this.titleBarView instanceof TitleBar)))
      return (TitleBar)this.titleBarView;
    return null;
  }

  protected View createTitleBar()
  {
    SuggestionPanel localSuggestionPanel = new SuggestionPanel(this.mContext, this);
    BarLayoutParams localBarLayoutParams = createTitleBarLayoutParams();
    localSuggestionPanel.setLayoutParams(localBarLayoutParams);
    localSuggestionPanel.setId(4096);
    // Slot 2 params place it in BarLayout's top band at the titlebar_height dimension.
    this.contentView.addView(localSuggestionPanel);
    return localSuggestionPanel;
  }

  protected View createSeparator()
  {
    View localView = new View(this.mContext);
    localView.setBackgroundColor(-65536);
    // Separator params depend on titleBarView and toolbar, which the constructor sets before
    // calling this.
    BarLayoutParams localBarLayoutParams = createSeparatorLayoutParams();
    this.contentView.addView(localView, localBarLayoutParams);
    return localView;
  }

  public final void setTitle(String paramString)
  {
    if (getTitleBarPanel() != null)
      getTitleBarPanel().setTitle(paramString);
  }

  public String getSearchText()
  {
    // Null when there is no TitleBar; otherwise the current text of the title bar's search box.
    if (getTitleBarPanel() != null)
      return getTitleBarPanel().searchBox.title.getText().toString();
    return null;
  }

  public View onMultiWindowMenuRequested()
  {
    // Hands back the separator view built in the constructor.
    return this.separator;
  }

  protected AnimatedToolbar createToolbar()
  {
    AnimatedToolbar localAnimatedToolbar = new AnimatedToolbar(getContext());
    ToolbarItems localToolbarItems = new ToolbarItems();
    // Subclasses add items here; the base hook leaves the group as constructed.
    onConfigureToolbar(localToolbarItems);
    localAnimatedToolbar.setGroup(localToolbarItems);
    localAnimatedToolbar.setListener(this);
    localAnimatedToolbar.setId(4097);
    // In the default tab style the toolbar joins the bar layout's bottom band; otherwise it goes
    // into rootLayout, aligned to the parent bottom.
    if (getTabStyle() == TabStyle.DEFAULT)
      this.contentView.addView(localAnimatedToolbar, createBottomToolbarLayoutParams());
    else
      this.rootLayout.addView(localAnimatedToolbar, createToolbarLayoutParams());
    return localAnimatedToolbar;
  }

  /**
   * Runs inside the constructor, before subclass field initializers, so an override cannot rely on
   * its own fields yet.
   */
  protected void onConfigureToolbar(ToolbarItems paramToolbarItems)
  {
  }

  public AnimatedToolbar getToolbar2()
  {
    return this.toolbar;
  }

  public static RelativeLayout.LayoutParams createToolbarLayoutParams()
  {
    ThemeManager.getInstance().getTheme();
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)ThemeResources.getDimension(R.dimen.toolbar_height));
    // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM.
    localLayoutParams.addRule(12);
    return localLayoutParams;
  }

  public static BarLayoutParams createTitleBarLayoutParams()
  {
    ThemeManager.getInstance().getTheme();
    int i = (int)ThemeResources.getDimension(R.dimen.titlebar_height);
    BarLayoutParams localBarLayoutParams = new BarLayoutParams(i);
    // Slot 2 is BarLayout's top band; this height is used there as an exact size.
    localBarLayoutParams.slot = 2;
    return localBarLayoutParams;
  }

  public static BarLayoutParams createBottomToolbarLayoutParams()
  {
    ThemeManager.getInstance().getTheme();
    int i = (int)ThemeResources.getDimension(R.dimen.toolbar_height);
    BarLayoutParams localBarLayoutParams = new BarLayoutParams(i);
    // Slot 3 is BarLayout's bottom band.
    localBarLayoutParams.slot = 3;
    return localBarLayoutParams;
  }

  public BarLayoutParams createSeparatorLayoutParams()
  {
    // Height -1 with slot 1 lets BarLayout size the separator to the space left between the bands.
    BarLayoutParams localBarLayoutParams = new BarLayoutParams(-1);
    localBarLayoutParams.slot = 1;
    // Outside the default tab style, each existing bar adds a margin of its themed height on its
    // side of the separator.
    if (TabStyle.DEFAULT != getTabStyle())
    {
      if (this.titleBarView != null)
      {
        ThemeManager.getInstance().getTheme();
        localBarLayoutParams.topMargin = ((int)ThemeResources.getDimension(R.dimen.titlebar_height));
      }
      if (this.toolbar != null)
      {
        ThemeManager.getInstance().getTheme();
        localBarLayoutParams.bottomMargin = ((int)ThemeResources.getDimension(R.dimen.toolbar_height));
      }
    }
    return localBarLayoutParams;
  }

  @Override
  public void onItemLongClick(ToolbarItem paramToolbarItem)
  {
  }

  @Override
  public void onItemClick(ToolbarItem paramToolbarItem)
  {
    switch (paramToolbarItem.itemId)
    {
    // Only item 30002 acts, sending the listener an exit event with true; other ids are ignored.
    case 30002:
      this.listener.onWindowExitEvent(true);
      break;
    default:
      break;
    }
  }

  @Override
  public void draw(Canvas paramCanvas)
  {
    // Every draw, key, measure and layout pass below sets interactionState to 1 before delegating.
    this.interactionState = 1;
    super.draw(paramCanvas);
  }

  @Override
  protected void dispatchDraw(Canvas paramCanvas)
  {
    this.interactionState = 1;
    super.dispatchDraw(paramCanvas);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
  {
    this.interactionState = 1;
    return super.dispatchKeyEvent(paramKeyEvent);
  }

  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    this.interactionState = 1;
    super.onMeasure(paramInt1, paramInt2);
  }

  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.interactionState = 1;
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
  }

  @Override
  public void onProgressChanged(int paramInt)
  {
  }

  /** Subclasses that register for notifications extend this; the base window handles none. */
  @Override
  public void notify(NotifyEvent event)
  {
  }

  public TitleToolbarWindow(Context paramContext, MenuPanelCallback paramMenuPanelCallback)
  {
    // This constructor always uses the default tab style.
    this(paramContext, paramMenuPanelCallback, TabStyle.DEFAULT);
  }

  public TitleToolbarWindow(Context paramContext, MenuPanelCallback paramMenuPanelCallback, int paramInt)
  {
    super(paramContext, paramMenuPanelCallback, paramInt);
    this.listener = paramMenuPanelCallback;
    // Build order matters: createSeparatorLayoutParams checks titleBarView and toolbar, so both
    // are assigned first, and overrides of these protected create methods run before subclass
    // fields are initialized.
    this.titleBarView = createTitleBar();
    this.toolbar = createToolbar();
    this.separator = createSeparator();
    updateShadow();
  }

  public final void expand()
  {
    // Repeated expand calls do nothing until collapse runs.
    if (!this.expanded)
    {
      this.expanded = true;
      // Visibility is saved before hiding, so bars that were already hidden stay hidden after
      // collapse.
      this.wasVisibleBeforeExpand = isBarVisible();
      setBarVisible(false);
      if (getTitleBarPanel() != null)
        getTitleBarPanel().disable();
      // Runs only when the state actually changes, after the bars are hidden and the title bar is
      // disabled.
      onExpanded();
    }
  }

  protected void onExpanded()
  {
  }

  public final void collapse()
  {
    if (this.expanded)
    {
      this.expanded = false;
      setBarVisible(this.wasVisibleBeforeExpand);
      if (getTitleBarPanel() != null)
        getTitleBarPanel().enable();
      // Runs only when a collapse actually happens, after the bars and title bar are restored.
      onCollapsed();
    }
  }

  protected void onCollapsed()
  {
  }

  @Override
  public void onStart()
  {
    // Start is handed to the listener's onBackRequested; with an EmptyWindowListener that becomes
    // a window exit event.
    this.listener.onBackRequested();
  }
}
