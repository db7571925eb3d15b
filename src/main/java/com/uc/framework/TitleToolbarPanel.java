/*
 * Builds a window view with a title bar in the top band of its content bar layout, a toolbar at
 * the bottom, and a separator view in the center band, with ToolbarShadowLayout painting a shadow
 * under the title bar. The constructor creates these in order: title bar, toolbar, separator, then
 * the shadow drawable. Layout params pick each view's band: slot 2 for the title bar, 3 for the
 * bottom toolbar and 1 for the separator. expand hides the bars and disables the title bar;
 * collapse restores the visibility saved by expand.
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
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;
import com.uc.widget.toolbar.ToolbarListener;
import com.uc.widget.toolbar.ToolbarView;

public class TitleToolbarPanel extends WindowView
  implements ProgressListener, ToolbarListener
{
  private View titleBarView;
  /**
   * createSeparatorLayoutParams reads this, so it must be assigned before the separator is
   * created.
   */
  public ToolbarView toolbar;
  private View separator;
  private MenuPanelCallback listener;
  /**
   * Read by ToolbarShadowLayout on each draw, together with shadow.
   */
  boolean shadowEnabled = true;
  /**
   * Replaced by updateShadow at construction and on theme change; while null, no shadow is drawn.
   */
  Drawable shadow;
  /**
   * expanded makes repeated expand or collapse calls do nothing; wasVisibleBeforeExpand holds the
   * bar visibility that collapse restores.
   */
  private boolean expanded = false;
  private boolean wasVisibleBeforeExpand = true;

  @Override
  public void onThemeChange()
  {
    // The title bar panel is null when the title bar view is not a TitleBar, so each use checks it
    // first.
    if (getTitleBarPanel() != null)
      getTitleBarPanel().resetState();
    updateShadow();
    // The shadow is painted by the content layout, so that layout is the one invalidated.
    this.contentView.invalidate();
  }

  /** False hides the shadow under the title bar. */
  public final void setHasShadow(boolean hasShadow)
  {
    this.shadowEnabled = hasShadow;
    this.contentView.invalidate();
  }

  protected void updateShadow()
  {
    // Large screens load a separate higher resolution shadow asset; either branch replaces the
    // earlier drawable.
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
    BarLayout localBarLayout = new ToolbarShadowLayout(this, this.mContext);
    // A ViewGroup normally skips its own draw; turning that off lets ToolbarShadowLayout paint the
    // shadow.
    localBarLayout.setWillNotDraw(false);
    return localBarLayout;
  }

  protected final int getTitleBarHeight()
  {
    // -1 means no title bar; a view that has not been laid out yet reports 0.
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

  public View createTitleBar()
  {
    SuggestionPanel localSuggestionPanel = new SuggestionPanel(this.mContext, this);
    ThemeManager.getInstance().getTheme();
    // The titlebar_height dimension becomes the exact measured height in BarLayout's top band.
    int i = (int)ThemeResources.getDimension(R.dimen.titlebar_height);
    BarLayoutParams localBarLayoutParams = new BarLayoutParams(i);
    localBarLayoutParams.slot = 2;
    localSuggestionPanel.setLayoutParams(localBarLayoutParams);
    // The same ids, 4096 for the title bar and 4097 for the toolbar, are used in
    // TitleToolbarWindow.
    localSuggestionPanel.setId(4096);
    this.contentView.addView(localSuggestionPanel);
    return localSuggestionPanel;
  }

  public View createSeparator()
  {
    View localView = new View(this.mContext);
    localView.setBackgroundColor(-65536);
    // Slot 1 params make the separator fill the center band between the bars.
    BarLayoutParams localBarLayoutParams = createSeparatorLayoutParams();
    this.contentView.addView(localView, localBarLayoutParams);
    return localView;
  }

  public final void setTitle(String paramString)
  {
    if (getTitleBarPanel() != null)
      getTitleBarPanel().setTitle(paramString);
  }

  public ToolbarView createToolbar()
  {
    ToolbarView localToolbarView = new ToolbarView(getContext());
    new ToolbarItems();
    localToolbarView.setItemListener(this);
    localToolbarView.setId(4097);
    // In the default tab style the toolbar goes into the bar layout's bottom band; otherwise it
    // goes into rootLayout, pinned to the bottom by a RelativeLayout rule.
    if (getTabStyle() == TabStyle.DEFAULT)
      this.contentView.addView(localToolbarView, createBottomToolbarLayoutParams());
    else
      this.rootLayout.addView(localToolbarView, createToolbarLayoutParams());
    return localToolbarView;
  }

  public static RelativeLayout.LayoutParams createToolbarLayoutParams()
  {
    ThemeManager.getInstance().getTheme();
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)ThemeResources.getDimension(R.dimen.toolbar_height));
    // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM.
    localLayoutParams.addRule(12);
    return localLayoutParams;
  }

  public static BarLayoutParams createBottomToolbarLayoutParams()
  {
    ThemeManager.getInstance().getTheme();
    int i = (int)ThemeResources.getDimension(R.dimen.toolbar_height);
    BarLayoutParams localBarLayoutParams = new BarLayoutParams(i);
    // Slot 3 puts the toolbar in BarLayout's bottom band, with the toolbar_height dimension as its
    // exact height.
    localBarLayoutParams.slot = 3;
    return localBarLayoutParams;
  }

  public final BarLayoutParams createSeparatorLayoutParams()
  {
    // Height -1 with slot 1 leaves BarLayout to size the separator to the gap between the bands.
    BarLayoutParams localBarLayoutParams = new BarLayoutParams(-1);
    localBarLayoutParams.slot = 1;
    // Outside the default tab style, the separator gets a margin equal to the title bar height and
    // one equal to the toolbar height, each only if that view exists; the constructor sets both
    // views before this runs.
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
  public final void onItemLongClick(ToolbarItem paramToolbarItem)
  {
  }

  @Override
  public void onItemClick(ToolbarItem paramToolbarItem)
  {
    // Only item 30002 acts, sending the listener an exit event with true; other ids are ignored.
    switch (paramToolbarItem.itemId)
    {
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
    // interactionState is set to 1 before every draw, key, measure and layout pass below, then the
    // usual handling runs.
    this.interactionState = 1;
    super.draw(paramCanvas);
  }

  @Override
  public void dispatchDraw(Canvas paramCanvas)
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
  public void onMeasure(int paramInt1, int paramInt2)
  {
    this.interactionState = 1;
    super.onMeasure(paramInt1, paramInt2);
  }

  @Override
  public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.interactionState = 1;
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
  }

  @Override
  public final void onProgressChanged(int paramInt)
  {
  }

  /**
   * Order matters because createSeparatorLayoutParams reads titleBarView and toolbar; overrides of
   * the create methods also run here, before any subclass fields are initialized.
   */
  private TitleToolbarPanel(Context paramContext, MenuPanelCallback paramMenuPanelCallback, int paramInt)
  {
    super(paramContext, paramMenuPanelCallback, paramInt);
    this.listener = paramMenuPanelCallback;
    this.titleBarView = createTitleBar();
    this.toolbar = createToolbar();
    this.separator = createSeparator();
    updateShadow();
  }

  public TitleToolbarPanel(Context paramContext, MenuPanelCallback paramMenuPanelCallback)
  {
    // The public constructor always uses the default tab style.
    this(paramContext, paramMenuPanelCallback, TabStyle.DEFAULT);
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
      // An empty hook for subclasses, called only when the state actually changes to expanded.
      onExpanded();
    }
  }

  public void onExpanded()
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
    }
  }

  @Override
  public final void onStart()
  {
    // The listener's onBackRequested handles start; with an EmptyWindowListener that turns into a
    // window exit event.
    this.listener.onBackRequested();
  }
}
