/*
 * Hosts a paged launcher home screen: a pager of up to 50 cell grids, a page-dot indicator, a
 * pull-down menu shown in edit mode, and a drag layer. Layout specs are computed once in the
 * constructor and reapplied to every grid when a layout-change notification arrives. Touch and key
 * events are handed to the LauncherController, which may call back into the pass* methods for
 * default FrameLayout handling. showMenu and hideMenu switch edit mode on and off: they add or
 * remove close buttons, badges and the per-page plus icons, and they attach or detach the menu and
 * drag layer. Layout requests are held back while layoutSuspended is set and are replayed by
 * resumeLayout.
 */
package com.uc.browser.launcher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.launcher.home.CellHighlighter;
import com.uc.browser.launcher.home.DragDropHandler;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget2.DragSource;
import com.uc.browser.launcher.widget2.FolderWidget;
import com.uc.browser.launcher.widget2.PlusWidgetView;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.perf.ViewTracer;
import com.uc.widget.EditText;
import com.uc.widget.PageChangeListener;
import com.uc.widget.PageIndicator;

import java.util.ArrayList;

public final class LauncherView extends FrameLayout implements NotifyListener, PageChangeListener {
   public LauncherTabPager workspace;
   private boolean needsFirstDraw = true;
   public PageIndicator pageIndicator;
   public DragController dragLayer;
   public CellHighlighter menuItem;
   public EditText editText;
   public int cellWidth;
   private int cellHeight;
   public int columnCount;
   public int rowCount;
   
   /**
    * Grids indexed by page; slot 0 is the home page, which uses homeLayoutSpec, and every other
    * slot uses defaultLayoutSpec. The capacity of 50 is also the page limit checked in
    * updateCellIcons and getOrCreateCellLayout.
    */
   public CellGridLayout[] cellLayouts = new CellGridLayout[50];
   /**
    * Per-page cache of the plus icon placed in that page's grid, indexed like cellLayouts, so the
    * same icon object is moved around rather than recreated.
    */
   public BaseLauncherWidget[] cellIcons = new BaseLauncherWidget[50];
   public DragInfo dragState;
   /**
    * Last touch coordinates, recorded by dispatchTouchEvent before the event goes to the
    * controller.
    */
   public float touchX;
   public float touchY;
   public float pendingX;
   public float pendingY;
   private LauncherLayoutConfig defaultLayoutSpec = new LauncherLayoutConfig();
   public LauncherLayoutConfig homeLayoutSpec = new LauncherLayoutConfig();
   /**
    * While true, onMeasure, onLayout and requestLayout skip their work and set layoutDeferred so
    * that resumeLayout can request the skipped pass.
    */
   public boolean layoutSuspended = false;
   public boolean menuShown = false;
   /**
    * Scratch rectangle filled by flyDraggedIcon with the menu target's bounds.
    */
   Rect tempRect = new Rect();
   public int[] tempLocation = new int[2];
   
   public LauncherController controller;
   public WidgetFlipController folderManager;
   public IconFlyLayer popupManager;
   /**
    * Fade-in animations started by startFadeIn; hasPendingContent reports busy while the list is
    * non-empty.
    */
   public ArrayList animations;
   public PulldownMenu pullDownMenu;

   private PulldownMenuItemListener menuClickListener;
   private TabPagerCallback workspaceListener;
   ShowTaskRunnable touchHandler;
   /**
    * Set between the first onMeasure and the next onLayout; requestLayout drops requests during
    * that window.
    */
   private boolean firstLayoutPending;
   private boolean firstMeasure = true;
   private boolean layoutDeferred;
   private int[] tempPoint = new int[2];
   FlipLayoutCallback scrollListener;
   public LauncherEventListener launcherListener;
   /**
    * Scratch buffer that getLocationInWindow fills in getViewBounds and getRectInWindow.
    */
   private int[] skinOverride = new int[2];
   public int bottomTipHeight;

   /**
    * Item ids 0 and 1 are the ids given to the two pull-down menu entries in showMenu, so 0 sends
    * the icon to the desktop and 1 opens it in the background; any other id or a null icon does
    * nothing.
    */
   static void handleMenuItem(LauncherView view, int itemId, BaseLauncherWidget icon) {
      if(icon != null) {
         switch(itemId) {
            case 0:
               view.controller.onSendToDesktop(icon);
               break;
            case 1:
               view.controller.onOpenInBackground(icon);
               break;
            default:
               break;
         }
      }
   }

   /**
    * Fades the view in from fully transparent to opaque over 160 ms. The animation is kept in the
    * lazily created animations list so hasPendingContent can see it; FadeInListener receives the
    * end callback with onEnd.
    */
   static void startFadeIn(LauncherView launcherView, View view, Runnable onEnd) {
      if(view != null) {
         Animation animation = new AlphaAnimation(0.0F, 1.0F);
         animation.setDuration(160L);
         animation.setAnimationListener(new FadeInListener(launcherView, onEnd));
         view.startAnimation(animation);
         if(launcherView.animations == null) {
            launcherView.animations = new ArrayList<>();
         }

         launcherView.animations.add(animation);
      }

   }

   /**
    * Flies the dragged icon into a pull-down menu entry. The menu is locked first so it cannot
    * start hiding mid-flight, then the move, the scale to 20% and the 300 ms fade all share one
    * FlyEndCallback.
    */
   static void flyDraggedIcon(LauncherView view, PulldownMenuItem target) {
      if(view.dragState != null) {
         view.disableMenu();
         view.dragLayer.getTargetRect(target, view.tempRect);
         // center the dragged icon on the target rectangle
         int x = view.tempRect.left + view.tempRect.width() / 2 - view.dragState.bounds.width() / 2;
         int y = view.tempRect.top + view.tempRect.height() / 2 - view.dragState.bounds.height() / 2;
         FlyEndCallback callback = new FlyEndCallback(view, target);
         view.dragState.animateMove(x, y, callback);
         view.dragState.animateScale(0.2F, 300L, callback);
         view.dragState.animateFade(300L, 0, callback);
      }

   }

   /**
    * Replaces popupManager with a fresh IconFlyLayer whenever all three widgets are non-null, and
    * gives it a holder naming the folder, the source icon and the target icon; with any null
    * argument the previous layer is kept.
    */
   static void prepareIconFly(LauncherView view, FolderWidget folder, BaseLauncherWidget sourceIcon, BaseLauncherWidget targetIcon) {
      if(folder != null && sourceIcon != null && targetIcon != null) {
         view.popupManager = new IconFlyLayer(view.getContext());
         WidgetHolder task = new WidgetHolder();
         task.slot = folder;
         task.widget = sourceIcon;
         task.targetWidget = targetIcon;
         IconFlyLayer layer = view.popupManager;
         if(task.widget != null && task.slot != null && task.targetWidget != null) {
            layer.host = task;
         }
      }

   }

   static boolean tryMoveDraggedView(LauncherView view, CellGridLayout target) {
      return view.moveDraggedView(target);
   }

   /**
    * Creates the WidgetFlipController on first use and wires it to this view's context and drag
    * layer; later calls return the same instance, whose animators list hasPendingContent checks.
    */
   static WidgetFlipController getFolderManager(LauncherView view) {
      if(view.folderManager == null) {
         view.folderManager = new WidgetFlipController();
         WidgetFlipController manager = view.folderManager;
         Context context = view.getContext();
         DragController dragLayer = view.dragLayer;
         manager.context = context;
         manager.host = dragLayer;
      }

      return view.folderManager;
   }

   /**
    * Drops the icon-fly layer so hasPendingContent no longer considers its waiting animations; the
    * return value is always null.
    */
   static IconFlyLayer clearPopupManager(LauncherView view) {
      view.popupManager = null;
      return null;
   }

   /**
    * Builds the whole view tree. The layout specs must be computed before the home padding is
    * written into homeLayoutSpec and before FolderPanel reads columnCount. Since homeLayoutSpec is
    * applied last, cellWidth, cellHeight, columnCount and rowCount come from the home spec here.
    */
   public LauncherView(Context context, LauncherController controller) {
      super(context);
      this.menuClickListener = new ForwardingItemListener(this);
      this.workspaceListener = new LauncherDragCallback(this);
      this.touchHandler = new ShowTaskRunnable(this);
      this.layoutDeferred = false;
      this.scrollListener = new DropHandler(this);
      this.launcherListener = new ItemClickHandler(this);
      this.controller = controller;
      // The container draws nothing of its own; only its children draw.
      this.setWillNotDraw(true);
      this.bottomTipHeight = (int)this.getContext().getResources().getDimension(R.dimen.launcher_bottom_tip_area_height);
      this.applyLayoutSpec(this.defaultLayoutSpec);
      this.applyLayoutSpec(this.homeLayoutSpec);
      LauncherLayoutConfig homeSpec = this.homeLayoutSpec;
      Resources resources = this.getContext().getResources();
      int titleBarHeight = (int)this.getContext().getResources().getDimension(R.dimen.titlebar_height);
      int left = (int)resources.getDimension(R.dimen.launcher_home_celllayout_paddingleft_portrait);
      // The title bar height is added to the top padding of the home page in both orientations,
      // which keeps home-page cells below the title bar.
      int top = (int)resources.getDimension(R.dimen.launcher_home_celllayout_paddingtop_portrait) + titleBarHeight;
      int right = (int)resources.getDimension(R.dimen.launcher_home_celllayout_paddingright_portrait);
      int bottom = (int)resources.getDimension(R.dimen.launcher_home_celllayout_paddingbottom_portrait);
      homeSpec.portraitPaddingLeft = left;
      homeSpec.portraitPaddingTop = top;
      homeSpec.portraitPaddingRight = right;
      homeSpec.portraitPaddingBottom = bottom;
      left = (int)resources.getDimension(R.dimen.launcher_home_celllayout_paddingleft_landscape);
      top = titleBarHeight + (int)resources.getDimension(R.dimen.launcher_home_celllayout_paddingtop_landscape);
      right = (int)resources.getDimension(R.dimen.launcher_home_celllayout_paddingright_landscape);
      bottom = (int)resources.getDimension(R.dimen.launcher_home_celllayout_paddingbottom_landscape);
      homeSpec.landscapePaddingLeft = left;
      homeSpec.landscapePaddingTop = top;
      homeSpec.landscapePaddingRight = right;
      homeSpec.landscapePaddingBottom = bottom;
      ThemeManager.getInstance().getTheme();
      ThemeResources.getDimension(R.dimen.launcher_folder_grid_x);
      FolderPanel.setPageSize(this.columnCount);
      BaseLauncherWidget.loadDimensions();
      Context viewContext = this.getContext();
      this.workspace = new LauncherTabPager(viewContext);
      this.workspace.owner = this;
      this.workspace.listener = this.workspaceListener;
      LauncherController launcherController = this.controller;
      LauncherTabPager pager = this.workspace;
      // The pager's drag handler is created lazily and must exist before it is registered with the
      // controller.
      if(pager.controller == null) {
         pager.controller = new DragDropHandler(pager);
      }

      launcherController.addDragHandler(pager.controller);
      FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      this.addView(this.workspace, pagerParams);
      Resources indicatorResources = viewContext.getResources();
      this.pageIndicator = new PageIndicator(viewContext);
      // The indicator starts with no dots; getOrCreateCellLayout updates the count as grids are
      // added.
      this.pageIndicator.setPageCount(0);
      this.pageIndicator.setSelectedDotWidth((int)indicatorResources.getDimension(R.dimen.launcher_indicator_current_item_width));
      this.pageIndicator.setDotWidth((int)indicatorResources.getDimension(R.dimen.launcher_indicator_item_width));
      this.pageIndicator.setDotHeight((int)indicatorResources.getDimension(R.dimen.launcher_indicator_item_height));
      this.pageIndicator.setDotSpacing((int)indicatorResources.getDimension(R.dimen.launcher_indicator_item_space));
      FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      indicatorParams.gravity = 81;
      indicatorParams.bottomMargin = (int)indicatorResources.getDimension(R.dimen.launcher_indicator_marginbottom);
      this.addView(this.pageIndicator, indicatorParams);
      // The drag layer is only given layout params here; attachDragLayer hands it to the
      // controller when edit mode starts, and hideMenu removes it again.
      this.dragLayer = new DragController(this.getContext(), new ForwardingDragListener(this));
      FrameLayout.LayoutParams dragParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      this.dragLayer.setLayoutParams(dragParams);
      this.refreshTheme();
      // These three registrations are what route events into notify.
      NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
      NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_REDRAW);
      NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_LAYOUT_CHANGED);
   }

   @Override
   public final void notify(NotifyEvent event) {
      // Theme changes restyle the pager, indicator and menu; redraw only invalidates the menu.
      // Layout changes recompute the default spec and push the spec of each page onto each of the
      // 50 grid slots, where applyCellSpec skips empty slots.
      if(event.type == NotificationCenter.NOTIFY_THEME_CHANGED) {
         this.refreshTheme();
      } else if(event.type == NotificationCenter.NOTIFY_REDRAW) {
         if(this.pullDownMenu != null) {
            this.pullDownMenu.invalidate();
         }
      } else if(event.type == NotificationCenter.NOTIFY_LAYOUT_CHANGED) {
         ((Boolean)event.data).booleanValue();
         // Only the default spec is recomputed, so cellWidth, cellHeight, columnCount and rowCount
         // afterwards reflect the default spec rather than the home spec.
         this.applyLayoutSpec(this.defaultLayoutSpec);

         for(int page = 0; page < 50; ++page) {
            applyCellSpec(this.cellLayouts[page], this.getLayoutSpec(page));
         }
      }

   }

   /**
    * Reloads the pager's folder highlight and tab shadow, then repaints. The indicator dot colour
    * is read from the current theme, and the menu is restyled only if it has been built.
    */
   private void refreshTheme() {
      LauncherTabPager pager = this.workspace;
      pager.loadFolderHighlight(false);
      pager.loadTabShadow(false);
      pager.invalidate();
      ThemeManager.getInstance().getTheme();
      this.pageIndicator.setDotColor(ThemeResources.getColor("homepage_indicator_item_color"));
      if(this.pullDownMenu != null) {
         this.pullDownMenu.updateTheme();
      }

   }

   @Override
   public final void draw(Canvas canvas) {
      super.draw(canvas);
   }

   @Override
   protected final void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      // The flag makes onFirstDraw fire on the first drawing pass only, after the children have
      // drawn.
      if(this.needsFirstDraw) {
         this.needsFirstDraw = false;
         this.controller.onFirstDraw();
      }

   }

   /**
    * ViewHelper2 fills the spec in place; the view's own cell size and grid size are then copied
    * from it, always from the portrait column and row counts.
    */
   private void applyLayoutSpec(LauncherLayoutConfig spec) {
      if(spec != null) {
         ViewHelper2.computeLauncherLayout(this.mContext, spec);
         this.cellWidth = spec.cellWidth;
         this.cellHeight = spec.cellHeight;
         this.columnCount = spec.portraitColumns;
         this.rowCount = spec.portraitRows;
      }

   }

   public final void attachDragLayer() {
      if(this.dragLayer != null) {
         this.controller.addDragLayer(this.dragLayer, -1);
      }

   }

   /**
    * Positions a child using the grid's own cell math. forceLayout is raised only for the
    * layoutChild call, so the grid computes params.x, y, width and height, and the child's
    * previous flag is then restored. A null view, grid or params does nothing.
    */
   public static void layoutChild(CellGridLayout layout, View view) {
      if(layout != null && view != null) {
         CellLayoutParams params = (CellLayoutParams)view.getLayoutParams();
         if(params != null) {
            boolean forceLayout = params.forceLayout;
            params.forceLayout = true;
            layout.layoutChild(params);
            params.forceLayout = forceLayout;
            int x = params.x;
            int y = params.y;
            view.layout(x, y, params.width + x, params.height + y);
         }
      }

   }

   public final void disableMenu() {
      if(this.pullDownMenu != null) {
         this.pullDownMenu.locked = true;
      }

   }

   public final void enableMenu() {
      if(this.pullDownMenu != null) {
         this.pullDownMenu.locked = false;
      }

   }

   /**
    * Ends a suspension. If a pass was skipped meanwhile, a new layout is requested unless one is
    * already pending; in that case the pending request covers it and the deferred flag is simply
    * cleared.
    */
   public final void resumeLayout() {
      this.layoutSuspended = false;
      if(this.layoutDeferred) {
         if(!this.isLayoutRequested()) {
            this.requestLayout();
         } else {
            this.layoutDeferred = false;
         }
      }

   }

   /**
    * Enters edit mode once; repeated calls while menuShown is true do nothing. The menu, its two
    * entries and its highlighter are built only on the first call and start hidden. Every call
    * adds the menu and the drag layer to the controller, because hideMenu detaches them.
    */
   public final void showMenu() {
      if(!this.menuShown) {
         if(this.pullDownMenu == null) {
            this.pullDownMenu = new PulldownMenu(this.getContext());
            ThemeManager.getInstance().getTheme();
            ThemeManager.getInstance().getTheme();
            // The menu entry ids 0 and 1 passed to addItem are the ids handleMenuItem switches on.
            String label = ThemeResources.getString(1199);
            this.pullDownMenu.addItem(0, label, "pulldownmenu_sendtodesktop_icon.png", this.menuClickListener);
            ThemeManager.getInstance().getTheme();
            label = ThemeResources.getString(1198);
            this.pullDownMenu.addItem(1, label, "pulldownmenu_openinbackground_icon.png", this.menuClickListener);
            int menuHeight = (int)ThemeResources.getDimension(R.dimen.titlebar_height);
            FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, menuHeight);
            this.pullDownMenu.setLayoutParams(menuParams);
            this.pullDownMenu.setVisibility(View.GONE);
            this.menuItem = new CellHighlighter();
            this.menuItem.view = this.pullDownMenu;
            this.controller.addHighlighter(this.menuItem);
            this.pullDownMenu.updateTheme();
         }

         this.menuShown = true;
         if(this.pullDownMenu != null) {
            this.controller.addMenuView(this.pullDownMenu, 0);
         }

         this.attachDragLayer();
         this.controller.onMenuShown();
         this.enableMenu();
         // Order matters for the plus icons: close buttons are shown and badges hidden on real
         // widgets first, then every cached plus icon is pulled out of its grid.
         this.refreshVisibleIcons();
         this.refreshShortcuts();
         this.removeStaleIcons();
         this.hidePageTip();
         this.workspace.lockRight = true;
         StatsModel.addCustomStats("sy_3");
      }

   }

   /**
    * Leaves edit mode, reversing showMenu. Empty pages are pruned first, then close buttons are
    * hidden, badges are shown again, and plus icons are placed back through updateCellIcons.
    * Finally the menu and the drag layer are detached from their parents so the next showMenu can
    * add them again; Android does not allow adding a view that still has a parent.
    */
   public final void hideMenu() {
      if(this.menuShown) {
         this.menuShown = false;
         this.removeEmptyIcon();
         this.controller.onMenuHidden();
         this.pullDownMenu.setVisibility(View.GONE);

         int childCount = this.workspace.getChildCount();
         for(int page = 0; page < childCount; ++page) {
            CellGridLayout layout = this.workspace.getTabAt(page);
            if(layout != null) {
               int itemCount = layout.getItemCount();

               for(int index = 0; index < itemCount; ++index) {
                  View item = layout.getItemAt(index);
                  if(item instanceof BaseLauncherWidget) {
                     ((BaseLauncherWidget)item).hideCloseButton();
                  }
               }
            }
         }

         this.workspace.invalidate();

         int pageCount = this.workspace.getChildCount();
         for(int page = 0; page < pageCount; ++page) {
            CellGridLayout layout = this.workspace.getTabAt(page);
            if(layout != null) {
               int itemCount = layout.getItemCount();

               for(int index = 0; index < itemCount; ++index) {
                  View item = layout.getItemAt(index);
                  if(item instanceof BaseLauncherWidget) {
                     BaseLauncherWidget widget = (BaseLauncherWidget)item;
                     if(widget instanceof DragSource) {
                        ((DragSource)widget).showBadge();
                     }
                  }
               }
            }
         }

         this.updateCellIcons();
         if(ViewHelper2.getOrientation() == 1) {
            this.showPageTip();
         }

         this.workspace.lockRight = false;
         if(this.pullDownMenu != null && this.pullDownMenu.getParent() instanceof ViewGroup) {
            ((ViewGroup)this.pullDownMenu.getParent()).removeView(this.pullDownMenu);
         }

         if(this.dragLayer != null && this.dragLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup)this.dragLayer.getParent()).removeView(this.dragLayer);
         }
      }

   }

   /**
    * Starts the menu's hide animation unless the menu is locked, for example during
    * flyDraggedIcon, or is not visible. A running show animation reference is dropped first, and
    * MenuAnimationListener handles the end.
    */
   public final void hideMenuAnimated() {
      if(this.pullDownMenu != null) {
         PulldownMenu menu = this.pullDownMenu;
         if(menu.locked) {
            return;
         }

         if(menu.getVisibility() != View.VISIBLE) {
            return;
         }

         if(menu.showAnimation != null) {
            menu.showAnimation = null;
         }

         menu.hideAnimation = PulldownMenu.createHideAnimation();
         menu.hideAnimation.setAnimationListener(new MenuAnimationListener(menu));
         menu.startAnimation(menu.hideAnimation);
      }

   }

   public final CellGridLayout getCellLayout(int page) {
      return this.workspace.getTabAt(page);
   }

   /**
    * Acts only on page slot 1, and only when that grid is a FolderCellLayout with an
    * uncompletedGroup view; the group goes from visible to GONE, otherwise nothing changes.
    */
   public final void hidePageTip() {
      CellGridLayout layout = this.cellLayouts[1];
      if(layout instanceof FolderCellLayout) {
         FolderCellLayout folderLayout = (FolderCellLayout)layout;
         if(folderLayout.uncompletedGroup != null) {
            if(folderLayout.uncompletedGroup.getVisibility() != View.VISIBLE) {
               return;
            }

            folderLayout.uncompletedGroup.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Mirror of hidePageTip on the same slot: the group is made visible only if it is currently
    * GONE, so an INVISIBLE group is left alone.
    */
   public final void showPageTip() {
      CellGridLayout layout = this.cellLayouts[1];
      if(layout instanceof FolderCellLayout) {
         FolderCellLayout folderLayout = (FolderCellLayout)layout;
         if(folderLayout.uncompletedGroup != null) {
            if(folderLayout.uncompletedGroup.getVisibility() != View.GONE) {
               return;
            }

            folderLayout.uncompletedGroup.setVisibility(View.VISIBLE);
         }
      }

   }

   /**
    * Hides the badge on every DragSource widget on every page while edit mode starts; hideMenu
    * shows them again.
    */
   private void refreshShortcuts() {
      for(int page = 0; page < this.workspace.getChildCount(); ++page) {
         CellGridLayout layout = this.workspace.getTabAt(page);
         if(layout != null) {
            int itemCount = layout.getItemCount();

            for(int index = 0; index < itemCount; ++index) {
               View item = layout.getItemAt(index);
               if(item instanceof BaseLauncherWidget) {
                  BaseLauncherWidget widget = (BaseLauncherWidget)item;
                  if(widget instanceof DragSource) {
                     ((DragSource)widget).hideBadge();
                  }
               }
            }
         }
      }

   }

   /**
    * Shows a close button on every removable widget across all pages, loading the close icon
    * first.
    */
   private void refreshVisibleIcons() {
      for(int page = 0; page < this.workspace.getChildCount(); ++page) {
         CellGridLayout layout = this.workspace.getTabAt(page);
         if(layout != null) {
            int itemCount = layout.getItemCount();

            for(int index = 0; index < itemCount; ++index) {
               View item = layout.getItemAt(index);
               if(item instanceof BaseLauncherWidget) {
                  BaseLauncherWidget widget = (BaseLauncherWidget)item;
                  if(widget != null && isRemovable(widget.launcherModel)) {
                     widget.loadCloseIcon(false);
                     widget.showCloseButton();
                  }
               }
            }
         }
      }

   }

   /**
    * Like refreshVisibleIcons but limited to the current page, and it shows close buttons without
    * reloading the icon.
    */
   public final void refreshCurrentPage() {
      CellGridLayout layout = this.workspace.getCurrentGrid();
      if(layout != null) {
         int itemCount = layout.getItemCount();

         for(int index = 0; index < itemCount; ++index) {
            View item = layout.getItemAt(index);
            if(item instanceof BaseLauncherWidget) {
               BaseLauncherWidget widget = (BaseLauncherWidget)item;
               if(widget != null && isRemovable(widget.launcherModel)) {
                  widget.showCloseButton();
               }
            }
         }
      }

   }

   /**
    * A missing model is not removable, and neither is an item whose type is 4.
    */
   private static boolean isRemovable(LauncherItem item) {
      return item == null?false:item.type != 4;
   }

   /**
    * Hides close buttons on the current page only, then repaints the whole pager.
    */
   public final void resetCurrentPage() {
      CellGridLayout layout = this.workspace.getCurrentGrid();
      if(layout != null) {
         int itemCount = layout.getItemCount();

         for(int index = 0; index < itemCount; ++index) {
            View item = layout.getItemAt(index);
            if(item instanceof BaseLauncherWidget) {
               ((BaseLauncherWidget)item).hideCloseButton();
            }
         }
      }

      this.workspace.invalidate();
   }

   /**
    * Puts a view into a single cell. The grid's layoutSuspended flag is held for the whole
    * placement, and the view is measured to the exact cell size before it is laid out at the
    * computed position.
    */
   public static void placeNewView(CellGridLayout layout, int[] cell, View view) {
      if(layout != null && cell != null && view != null) {
         layout.layoutSuspended = true;
         CellLayoutParams params = createLayoutParams();
         params.cellX = cell[0];
         params.cellY = cell[1];
         params.cellHSpan = 1;
         params.cellVSpan = 1;
         layout.layoutChild(params);
         view.measure(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
         view.layout(params.x, params.y, params.x + params.width, params.y + params.height);
         layout.placeView(view, params, false);
         layout.layoutSuspended = false;
      }

   }

   /**
    * Takes every cached plus icon out of the grid holding it; the cache keeps the icon objects so
    * updateCellIcons can place them again.
    */
   private void removeStaleIcons() {
      int index = 0;

      for(int count = this.cellIcons.length; index < count; ++index) {
         BaseLauncherWidget icon = this.cellIcons[index];
         if(icon != null && icon.getParent() != null && icon.getParent().getParent() instanceof CellGridLayout) {
            ((CellGridLayout)icon.getParent().getParent()).removeView(icon);
         }
      }

   }

   /**
    * Rebuilds the plus icons for pages 1 onward. A page whose grid is not full, or is full only
    * because it holds its own plus icon, gets that icon placed in its first gap. If the last page
    * has no gap and fewer than 50 pages exist, or there are at most one page, a new page with a
    * plus icon is added. Example: with 3 pages and page 2 full of real widgets, page 3 is created
    * with a placeholder.
    */
   public final void updateCellIcons() {
      int childCount = this.workspace.getChildCount();
      int[] cell = new int[2];
      boolean addPage;
      if(childCount == 0) {
         addPage = true;
      } else if(childCount == 1) {
         addPage = true;
      } else {
         addPage = false;
      }

      for(int page = 1; page < childCount; ++page) {
         CellGridLayout layout = this.workspace.getTabAt(page);
         if(layout != null) {
            boolean hasGap;
            BaseLauncherWidget icon = this.cellIcons[page];
            if(!this.isCellEmpty(layout)) {
               // A cached icon that still sits in a grid is released from it before its next cell
               // is looked for, so its own cell counts as free. The icon's parent's parent is the grid.
               if(icon != null && icon.getParent() != null && icon.getParent().getParent() instanceof CellGridLayout) {
                  ((CellGridLayout)icon.getParent().getParent()).removeView(icon);
               }
               hasGap = layout.findGapCell(cell);
            } else {
               hasGap = false;
            }

            if(hasGap) {
               if(page > 0) {
                  if(icon == null) {
                     icon = new PlusWidgetView(this.getContext(), this.controller);
                     this.cellIcons[page] = icon;
                  }

                  icon.hideCloseButton();
                  placeNewView(layout, cell, icon);
               }
            } else if(page == childCount - 1 && childCount < 50) {
               addPage = true;
            }
         }
      }

      if(addPage) {
         this.addPlaceholderIcon(childCount);
      }

   }

   /**
    * Every cell param made here is flagged dynamic.
    */
   public static CellLayoutParams createLayoutParams() {
      CellLayoutParams params = new CellLayoutParams();
      params.dynamic = true;
      return params;
   }

   /**
    * Moves the dragged view onto the current page; see moveDraggedView for when this returns
    * false.
    */
   public final boolean dropOnCurrentPage() {
      return this.moveDraggedView(this.workspace.getCurrentGrid());
   }

   /**
    * The first measure opens the window in which requestLayout calls are dropped, until onLayout
    * closes it.
    */
   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if(this.firstMeasure) {
         this.firstMeasure = false;
         this.firstLayoutPending = true;
      }

      // while layout is suspended, keep the current size and remember to lay out later
      if(this.layoutSuspended) {
         this.layoutDeferred = true;
         // Reusing the current width and height leaves the children unmeasured until the deferred
         // layout runs.
         this.setMeasuredDimension(this.getWidth(), this.getHeight());
      } else {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
   }

   @Override
   protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      if(this.layoutSuspended) {
         this.layoutDeferred = true;
      } else {
         super.onLayout(changed, left, top, right, bottom);
      }

      // Cleared even when layout was skipped, so requests are accepted again afterwards.
      this.firstLayoutPending = false;
   }

   @Override
   public final void requestLayout() {
      // Requests are passed on only when neither suspended nor inside the first-layout window.
      // While suspended, a request is remembered only if none is already pending, and requests in
      // the first-layout window are dropped without being remembered.
      if(!this.layoutSuspended && !this.firstLayoutPending) {
         super.requestLayout();
         this.layoutDeferred = false;
      } else if(this.layoutSuspended && !this.isLayoutRequested()) {
         this.layoutDeferred = true;
      }

   }

   /**
    * Moves the dragged view to another grid. It fails when there is no drag or cell position, when
    * the target is the source grid, when the target is full or has no vacant cell near the dragged
    * column and row, or when the view has no cell params. On success the source grid is compacted
    * around the vacated cell, the view is re-placed in the target with the same size, and the
    * controller is told the new page and cell.
    */
   private boolean moveDraggedView(CellGridLayout target) {
      if(this.dragState != null && this.dragState.cellPosition != null && target != null) {
         if(this.dragState.cellLayout == target) {
            return false;
         } else {
            int column = this.dragState.cellPosition.column;
            int row = this.dragState.cellPosition.row;
            int[] cell = new int[2];
            boolean found;
            if(!target.isFull()) {
               found = target.findVacantCell(cell, column, row);
            } else {
               found = false;
            }

            if(!found) {
               return false;
            } else {
               CellLayoutParams params = (CellLayoutParams)this.dragState.view.getLayoutParams();
               if(params == null) {
                  return false;
               } else {
                  int[] oldCell = new int[]{params.cellX, params.cellY};
                  // Compacting before detaching closes the gap that the view leaves in its old
                  // grid.
                  this.dragState.cellLayout.compactCells(oldCell, false);
                  this.dragState.cellLayout.detachChildView(this.dragState.view);
                  params.cellX = cell[0];
                  params.cellY = cell[1];
                  boolean forceLayout = params.forceLayout;
                  params.forceLayout = true;
                  target.layoutChild(params);
                  params.forceLayout = forceLayout;
                  target.placeView(this.dragState.view, params, true);
                  // Updated so later drag steps treat the target as the view's current grid.
                  this.dragState.cellLayout = target;
                  int x = params.x;
                  int y = params.y;
                  int right = this.dragState.view.getWidth() + x;
                  int bottom = this.dragState.view.getHeight() + y;
                  this.dragState.view.layout(x, y, right, bottom);
                  // In this orientation the found position is converted through
                  // convertIndexToCell, so the controller receives cell coordinates.
                  if(target.orientation == 2) {
                     target.convertIndexToCell(cell[0], cell[1], this.tempPoint);
                     cell[0] = this.tempPoint[0];
                     cell[1] = this.tempPoint[1];
                  }

                  this.controller.onItemMoved(this.dragState.view, this.workspace.indexOfGrid(target), cell[0], cell[1]);
                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   /**
    * True only when the grid exists, has no pending animations, and is not full without a plus
    * icon, and a vacant cell is found near the column and row. If a real widget other than a plus
    * icon sits at the found cell, the result is false.
    */
   public final boolean findDropCell(CellGridLayout layout, int[] cell, int column, int row) {
      boolean found = false;
      if(layout != null && !this.isCellEmpty(layout) && !layout.hasPendingAnimations()) {
         boolean vacant = layout.findVacantCell(cell, column, row);
         if(vacant) {
            View occupant = layout.getCellView(cell[0], cell[1]);
            if(occupant instanceof BaseLauncherWidget && !(occupant instanceof PlusWidgetView)) {
               return found;
            }
         }

         found = vacant;
      }

      return found;
   }

   /**
    * Reports busy while the pager's scroll state is 2 or the current grid, the flip controller,
    * the icon-fly layer or the fade-in list still has animations.
    */
   public final boolean hasPendingContent() {
      boolean scrolling = this.workspace.scrollState == 2;
      boolean animating = this.workspace.getCurrentGrid() != null ? this.workspace.getCurrentGrid().hasPendingAnimations() : false;
      boolean folderBusy = this.folderManager != null ? this.folderManager.animators.size() != 0 : false;
      boolean flying = this.popupManager != null && !this.popupManager.waitingAnimations.isEmpty();
      boolean fading = this.animations != null && !this.animations.isEmpty();
      return scrolling || animating || folderBusy || flying || fading;
   }

   /**
    * Gives the view's bounds relative to this view: both window locations are read into the same
    * buffer and subtracted, and the size used is the view's measured size. Example: this view at
    * (0, 50) and the child at (30, 120) with a 40×40 measure give (30, 70, 70, 110).
    */
   public final void getViewBounds(View view, Rect rect) {
      this.getLocationInWindow(this.skinOverride);
      int originX = this.skinOverride[0];
      int originY = this.skinOverride[1];
      view.getLocationInWindow(this.skinOverride);
      int left = this.skinOverride[0] - originX;
      int top = this.skinOverride[1] - originY;
      rect.set(left, top, view.getMeasuredWidth() + left, view.getMeasuredHeight() + top);
   }

   /**
    * Converts a rectangle from window coordinates to this view's coordinates by subtracting this
    * view's window location.
    */
   public final void getRectInWindow(Rect rect) {
      this.getLocationInWindow(this.skinOverride);
      rect.offset(-this.skinOverride[0], -this.skinOverride[1]);
   }

   /**
    * Pushes grid size, cell size, gaps and padding for both orientations from the spec into the
    * grid; a null grid or spec does nothing.
    */
   private static void applyCellSpec(CellGridLayout layout, LauncherLayoutConfig spec) {
      if(layout != null && spec != null) {
         layout.setPortraitSize(spec.portraitColumns, spec.portraitRows);
         layout.setCellMetrics(spec.cellWidth, spec.cellHeight, spec.gapX, spec.gapY);
         layout.setPortraitPadding(spec.portraitPaddingLeft, spec.portraitPaddingTop, spec.portraitPaddingRight, spec.portraitPaddingBottom);
         layout.setLandscapePadding(spec.landscapePaddingLeft, spec.landscapePaddingTop, spec.landscapePaddingRight, spec.landscapePaddingBottom);
         layout.setLandscapeSize(spec.landscapeColumns, spec.landscapeRows);
      }

   }

   /** Shows the page of the workspace, sliding to it when smooth. */
   public final void scrollToPage(int page, boolean smooth) {
      this.workspace.snapToPage(page, smooth);
   }

   @Override
   public final void onPageScrolled(int page, int previousPage) {
      ViewTracer.recordView(this.workspace, "f1");
   }

   @Override
   public final void onPageSelected(int page, int previousPage) {
      ViewTracer.mark("f1");
      this.pageIndicator.setCurrentPage(page);
      this.controller.onPageSelected(page, previousPage);
   }

   /**
    * Moves the indicator to follow the scroll. Whole page widths beyond the current page step the
    * selected dot, and the remainder becomes a fraction of a page passed with direction 2 when
    * scrolling forward and 1 when scrolling back. Example: width 1000, page 1 and scrollX 2500
    * give offset 1500, step to page 2 and a 0.5 forward offset.
    */
   @Override
   public final void onPageStateChanged(int scrollX) {
      int width = this.getMeasuredWidth();
      int page = this.pageIndicator.currentIndex;
      if(scrollX > page * width) {
         int offset;
         for(offset = scrollX - page * width; offset > width; offset -= width) {
            ++page;
            this.pageIndicator.setCurrentPage(page);
         }

         this.pageIndicator.setScrollOffset(2, (float)offset / width);
      } else {
         int offset;
         for(offset = page * width - scrollX; offset > width; offset -= width) {
            --page;
            this.pageIndicator.setCurrentPage(page);
         }

         this.pageIndicator.setScrollOffset(1, (float)offset / width);
      }

   }

   /**
    * Clears one slot and shifts each later entry down by one. Example: removing index 2 moves
    * entry 3 into 2, 4 into 3, and so on up to entry 49 into 48. Indexes outside the array do
    * nothing.
    */
   public final void removeIconAt(int index) {
      if(index >= 0 && index < this.cellIcons.length) {
         this.cellIcons[index] = null;

         for(int last = this.cellIcons.length - 2; index <= last; ++index) {
            this.cellIcons[index] = this.cellIcons[index + 1];
         }
      }

   }

   /**
    * Asks the controller to remove only the first empty page found, where empty means no items or
    * only a plus icon. Any failure is reported rather than thrown.
    */
   public final void removeEmptyIcon() {
      try {
         int page = 0;

         for(int count = this.cellLayouts.length; page < count; ++page) {
            if(this.isPageEmpty(page)) {
               this.controller.removeCellIcon(page);
               break;
            }
         }
      } catch (Throwable e) {
         ErrorReporter.report();
      }

   }

   /**
    * Out-of-range pages and empty slots count as not empty.
    */
   public final boolean isPageEmpty(int page) {
      boolean empty = false;
      if(page >= 0 && page < this.cellLayouts.length) {
         CellGridLayout layout = this.cellLayouts[page];
         if(layout != null) {
            if(layout.getItemCount() == 0) {
               empty = true;
            } else if(layout.getItemCount() == 1 && layout.getItemAt(0) instanceof PlusWidgetView) {
               empty = true;
            }
         }
      }

      return empty;
   }

   /**
    * Repaints only when the state really changes.
    */
   public final void setWorkspaceEnabled(boolean enabled) {
      LauncherTabPager pager = this.workspace;
      if(enabled != pager.workspaceEnabled) {
         pager.workspaceEnabled = enabled;
         pager.invalidate();
      }

   }

   public final void setPageEnabled(int page, boolean enabled) {
      this.workspace.setTabEnabled(page, enabled);
   }

   /**
    * Creates every missing grid from slot 0 up to the requested page, so pages stay contiguous.
    * Each new grid gets its page's spec, is added to the pager and is announced to the controller.
    * Pages of 50 or more return null.
    */
   public final CellGridLayout getOrCreateCellLayout(int page) {
      if(page >= 50) {
         return null;
      } else {
         for(int index = 0; index <= page; ++index) {
            if(this.cellLayouts[index] == null) {
               this.cellLayouts[index] = new FolderCellLayout(this.getContext());
               applyCellSpec(this.cellLayouts[index], this.getLayoutSpec(index));
               this.workspace.addView(this.cellLayouts[index]);
               this.controller.onCellAdded(index, this.cellLayouts[index]);
            }
         }

         this.pageIndicator.setPageCount(this.workspace.getChildCount());
         this.pageIndicator.setCurrentPage(this.workspace.getPageCount());
         return this.cellLayouts[page];
      }
   }

   private LauncherLayoutConfig getLayoutSpec(int page) {
      LauncherLayoutConfig spec;
      if(page == 0) {
         spec = this.homeLayoutSpec;
      } else {
         spec = this.defaultLayoutSpec;
      }

      return spec;
   }

   /**
    * Creates the page if needed and, only when its grid has no items, places a new plus icon at
    * cell (0, 0) and caches it for that page.
    */
   public final void addPlaceholderIcon(int page) {
      CellGridLayout layout = this.getOrCreateCellLayout(page);
      if(layout != null && layout.getItemCount() == 0) {
         PlusWidgetView placeholder = new PlusWidgetView(this.getContext(), this.controller);
         CellLayoutParams params = new CellLayoutParams(0, 0, 1, 1);
         layout.placeView(placeholder, params, false);
         this.cellIcons[page] = placeholder;
      }

   }

   /**
    * Despite the name, this returns true only when the grid is full and this page's cached plus
    * icon is not one of its children, that is, when the page has no room at all. A grid that is
    * not full, or is full only because of its plus icon, gives false, and so does null.
    */
   public final boolean isCellEmpty(CellGridLayout layout) {
      boolean result = false;
      if(layout != null) {
         if(!layout.isFull()) {
            return false;
         }

         int page = this.workspace.indexOfChild(layout);
         if(page >= 0 && page < this.cellIcons.length && this.cellIcons[page] != null && this.cellIcons[page].getParent() != null && this.cellIcons[page].getParent().getParent() == layout) {
            return false;
         }

         result = true;
      }

      return result;
   }

   /**
    * Creates the shared single-line input once, invisible, and adds it to this view; later calls
    * return the same field.
    */
   public final EditText getEditText() {
      if(this.editText == null) {
         ThemeManager.getInstance().getTheme();
         this.editText = new EditText(this.getContext());
         this.editText.setSingleLine(true);
         this.editText.setGravity(Gravity.CENTER);
         this.editText.setBackgroundDrawable(ThemeResources.getDrawable("widget_input.9.png"));
         this.editText.setVisibility(View.INVISIBLE);
         this.addView(this.editText);
      }

      return this.editText;
   }

   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      // Key and touch events all go through the controller first; the controller can fall back to
      // the FrameLayout behaviour through the pass* methods below.
      return this.controller.handleKeyEvent(event);
   }

   @Override
   public final boolean dispatchTouchEvent(MotionEvent event) {
      this.touchX = event.getX();
      this.touchY = event.getY();
      return this.controller.dispatchTouchEvent(event);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      return this.controller.handleInterceptTouch(event);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      return this.controller.handleTouchEvent(event);
   }

   /**
    * Calls the FrameLayout implementations directly, bypassing the overrides above, so the
    * controller gets default handling without being called back recursively.
    */
   public final boolean passKeyEvent(KeyEvent event) {
      return super.dispatchKeyEvent(event);
   }

   public final boolean passTouchEvent(MotionEvent event) {
      return super.dispatchTouchEvent(event);
   }

   public final boolean passInterceptTouch(MotionEvent event) {
      return super.onInterceptTouchEvent(event);
   }

   public final boolean passOnTouch(MotionEvent event) {
      return super.onTouchEvent(event);
   }
}
