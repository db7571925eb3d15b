/*
 * Home navigation page: a FrameLayout whose scroll view stacks an optional banner, a famous-site
 * grid, a divider and a folding bar of pages, with a full-page title view and a hidden input field
 * created on demand. The current web window is always found through the folding bar's selected
 * item, so keyboard, context-menu and touch code that needs it acts on the selected page, or skips
 * that step when none is selected. updateLayout arranges grid and divider for portrait, narrow
 * landscape and wide landscape, and does its work again only when orientation changes. A
 * NOTIFY_ID_3 event re-themes every part.
 */
package com.uc.browser.homepage.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.homepage.HomePageWebHolder;
import com.uc.browser.homepage.HomePageWindowCallbacks;
import com.uc.browser.webwindow.HitTestInfo;
import com.uc.browser.webwindow.WebViewController;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.EditText;
import com.uc.widget.PagerTouchHandler;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.contextmenu.ContextMenuListener;

import java.util.Iterator;
import java.util.List;

/**
 * 主导航页类
 */
public final class HomepageSearchView extends FrameLayout implements NotifyListener,
        PagerTouchHandler, ContextMenuListener {

    /**
     * 横竖屏布局
     */
    private int layoutMode = -1;

    /**
     * Its orientation is switched by updateLayout, and ensureInputField appends the hidden input
     * field to it.
     */
    private LinearLayout contentLayout;

    /**
     * 主导航的ScrollView
     */
    ScrollView scrollView;

    /**
     * 九宫格
     */
    NaviGridView famousGrid;

    /**
     * A horizontal line in portrait and narrow landscape, and a vertical line in wide landscape.
     */
    private ImageView divider;

    FoldingBar pagerView;

    /**
     * 全屏标题栏
     */
    FullPageTitleView fullPageView;

    HomeView webHost;

    /**
     * These callbacks are created at field initialisation, so they already exist when the
     * constructor hands them to the grid and the folding bar.
     */
    private NaviActionListener clickCallback = new SearchCallbackImpl(this);
    private FoldingBarListener touchListener = new HomeViewCallback(this);

    private HomePageWindowCallbacks windowListener = new HomeViewProvider(this);
    /**
     * Handed to the title view's closeListener in ensureFullPageView.
     */
    FullPageListener fullPageListener = new HomeCollapseAction(this);
    View.OnLongClickListener longClickListener = new HomeLongClickListener(this);

    private View bannerView;

    /**
     * 是否有待返回的触摸事件处理结果
     */
    private boolean touchPending;
    /**
     * Result of the dispatch done inside handleTouch; the next dispatchTouchEvent returns it once.
     */
    private boolean touchHandled;

    private FrameLayout foldingContainer;

    /**
     * 搜索框
     */
    EditText searchInput;

    /**
     * 横屏时通过隐藏输入框输入文本，否则切换网页的软键盘
     */
    void showInput(String text) {
        // In landscape, the text goes into the hidden 1x1 field with the cursor at its end, the
        // field takes focus, and SoftInputToggler is posted to run 30 ms later.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ensureInputField();
            // ensureInputField swallows any failure and leaves searchInput null, hence the check.
            if (searchInput != null) {
                searchInput.setText(text);
                searchInput.setSelection(searchInput.length());
                searchInput.requestFocus();
                postDelayed(new SoftInputToggler(this), 30L);
            }
        } else {
            // In other orientations, toggles the soft keyboard for the selected page's content
            // window; nothing happens without a page or content view.
            WebViewController webViewController = currentWebWindow();
            if (webViewController != null && webViewController.getContentView() != null) {
                View view = webViewController.getContentView();
                InputMethodManager.peekInstance().toggleSoftInputFromWindow(view.getWindowToken(), 0, 2);
            }
        }
    }

    /**
     * Hides the keyboard for the web content view unconditionally, unlike hideKeyboard, which
     * first checks which view holds the input method.
     */
    void hideWebKeyboard() {
        WebViewController webViewController = currentWebWindow();
        if (webViewController != null) {
            View view = webViewController.getContentView();
            if (view != null) {
                InputMethodManager.peekInstance().hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Creates the title view once. It is added after the scroll view, so the FrameLayout draws it
     * on top, and MATCH_PARENT makes it cover the page. It starts GONE from its own constructor.
     */
    void ensureFullPageView() {
        if (fullPageView == null) {
            fullPageView = new FullPageTitleView(mContext);
            fullPageView.closeListener = fullPageListener;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Needed so FullPageTitleView.onAnimationEnd can take focus with
            // requestFocusFromTouch.
            fullPageView.setFocusableInTouchMode(true);
            addView(fullPageView, params);
        }
    }

    public HomepageSearchView(Context context, HomeView homeView) {
        super(context);
        mContext = context;
        webHost = homeView;

        // Events with this id are handled in notify.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);

        scrollView = new ScrollView(mContext);
        // fillViewport stretches contentLayout to at least the scroll view's height when its
        // content is shorter.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFadingEdgeLength(0);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(scrollView, lp);

        contentLayout = new LinearLayout(mContext);

        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setGravity(Gravity.TOP);
        scrollView.addView(contentLayout, llp);
        bannerView = webHost.getHeaderView();
        if (bannerView != null) {
            // ViewGroup.addView throws IllegalStateException for a view that already has a parent,
            // so the banner is added only when free. If it is not added here, updateLayout still
            // toggles its visibility.
            if (bannerView.getParent() == null) {
                LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                contentLayout.addView(bannerView, bannerParams);
                ThemeManager.getInstance().ensureLoaded();
                bannerView.setPadding(
                        (int) ThemeResources.getDimension(R.dimen.homepage_banner_padding_left_intl),
                        (int) ThemeResources.getDimension(R.dimen.intl_nav_banner_top_padding),
                        (int) ThemeResources.getDimension(R.dimen.homepage_banner_padding_right_intl),
                        0);
            }
        }

        famousGrid = new NaviGridView(mContext);
        famousGrid.listener = clickCallback;
        // Added without params, so LinearLayout supplies default LinearLayout.LayoutParams, which
        // updateLayout casts and edits; the divider below relies on the same thing.
        contentLayout.addView(famousGrid);

        divider = new ImageView(mContext);
        contentLayout.addView(divider);

        pagerView = new FoldingBar(mContext);

        pagerView.host = windowListener;
        pagerView.itemListener = touchListener;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        foldingContainer = new FrameLayout(mContext);
        foldingContainer.addView(pagerView);
        contentLayout.addView(foldingContainer, layoutParams);

        // updateLayout reads the layout params of the grid and the divider, so it runs only after
        // both are added.
        applyColors();
        updateLayout();
    }

    /**
     * 设置设计图上的颜色。
     */
    private void applyColors() {
        ThemeManager.getInstance().ensureLoaded();

        // 分隔条以及折叠容器的颜色。
        divider.setBackgroundColor(
            ThemeResources.getColor("inter_navi_divider_color"));
        foldingContainer.setBackgroundColor(
            ThemeResources.getColor("inter_foldingbar_view_background_color"));
    }

    /**
     * 更新横竖屏布局
     */
    final void updateLayout() {
        // layoutMode starts at -1, so the first call always lays out; later calls return early
        // unless the orientation changed.
        int orientation = ViewHelper2.getOrientation();
        if (layoutMode == orientation) {
            return;
        }
        layoutMode = orientation;
        boolean narrowScreen;
        LinearLayout.LayoutParams layoutParams;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ThemeManager.getInstance().ensureLoaded();
            contentLayout.setOrientation(LinearLayout.VERTICAL);

            // isNarrowScreen reads the orientation again and compares the screen width with 480 in
            // portrait and 800 otherwise.
            if (isNarrowScreen()) {
                narrowScreen = true;
            } else {
                narrowScreen = false;
            }

            int _leftRightPadding;
            int _topBottomPadding;
            if (narrowScreen) {
                _leftRightPadding = (int) ThemeResources.getDimension(
                    R.dimen.intl_nav_hp_famous_ldpi_lr_padding);
                _topBottomPadding = (int) ThemeResources.getDimension(
                    R.dimen.intl_nav_hp_famous_ldpi_tb_padding);
            } else {
                _leftRightPadding = (int) ThemeResources.getDimension(
                    R.dimen.intl_nav_hp_famous_lr_padding);
                _topBottomPadding = (int) ThemeResources.getDimension(
                    R.dimen.intl_nav_hp_famous_tb_padding);
            }

            // In portrait the grid spans the full width with padding chosen by screen size; its
            // height is replaced at the end of this method.
            layoutParams = (LinearLayout.LayoutParams) famousGrid.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            famousGrid.setLayoutParams(layoutParams);
            famousGrid.setPadding(_leftRightPadding, _topBottomPadding, _leftRightPadding, _topBottomPadding);

            if (bannerView != null) {
                bannerView.setVisibility(View.VISIBLE);
            }

            layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) ThemeResources.getDimension(R.dimen.intl_nav_divider);
            divider.setLayoutParams(layoutParams);

        } else {
            ThemeManager.getInstance().ensureLoaded();
            // Narrow landscape keeps vertical stacking like portrait and resets only the paddings
            // and the divider; the grid's width is not touched here.
            if (isNarrowScreen()) {
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                int leftRightPadding;
                int topBottomPadding;

                leftRightPadding = (int) ThemeResources.getDimension(
                    R.dimen.intl_nav_hp_famous_ldpi_lr_padding);
                topBottomPadding = (int) ThemeResources.getDimension(
                    R.dimen.intl_nav_hp_famous_ldpi_tb_padding);

                famousGrid.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
                // 重置 divider 参数
                layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) ThemeResources.getDimension(R.dimen.intl_nav_divider);
                divider.setLayoutParams(layoutParams);
            } else {
                // Wide landscape puts the grid and the folding container side by side: the grid
                // gets a fixed width and only top padding, and the divider becomes a vertical
                // line.
                contentLayout.setOrientation(LinearLayout.HORIZONTAL);
                int famousWidth = (int) ThemeResources.getDimension(R.dimen.intl_nav_hp_famous_lans_width);
                layoutParams = (LinearLayout.LayoutParams) famousGrid.getLayoutParams();
                layoutParams.width = famousWidth;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                famousGrid.setLayoutParams(layoutParams);
                int topPadding = (int) ThemeResources.getDimension(R.dimen.intl_nav_hp_famous_lans_top_padding);
                famousGrid.setPadding(0, topPadding, 0, 0);

                // 重置 divider 参数
                layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = (int) ThemeResources.getDimension(R.dimen.intl_nav_divider);
                divider.setLayoutParams(layoutParams);
            }
            // 横屏的时候banner应该隐藏
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            }
        }

        // 按行数重新计算九宫格高度
        NaviGridView grid = famousGrid;
        grid.orientation = orientation;
        ViewGroup.LayoutParams gridParams = grid.getLayoutParams();
        if (gridParams != null) {
            // Height = row height for the orientation × rowCount + vertical padding, using padding
            // set earlier in this method. For example, row 100, 2 rows and padding 12 + 12 give
            // 224. Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
            gridParams.height = (orientation == 1 ? grid.portraitRowHeight : grid.landscapeRowHeight) * grid.rowCount
                    + grid.getPaddingTop() + grid.getPaddingBottom();
            grid.setLayoutParams(gridParams);
        }
        FoldingBar foldingBar = pagerView;
        foldingBar.orientation = orientation;
        // The folding bar gets the new orientation before its height is recomputed from its item
        // count.
        foldingBar.updateLayoutHeight(foldingBar.items.size());
    }

    /**
     * 是否为小屏幕
     */
    private static boolean isNarrowScreen() {
        int orientation = ViewHelper2.getOrientation();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // For example, a screenWidth of 540 counts as narrow in landscape but not in portrait.
            return DeviceInfo.screenWidth < 480;
        }
        return DeviceInfo.screenWidth < 800;
    }

    @Override
    public final void onContextMenuShow() {
    }

    @Override
    public final void onContextMenuHide() {
        WebViewController webViewController = currentWebWindow();
        if (webViewController != null) {
            webViewController.setLoadImages(false);
        }
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem contextmenuitem, Object obj) {
        // For a HitTestInfo, the first switch handles the listed ids and leaves handled false for
        // any other. The second switch runs only when the object is a String, and it acts only on
        // 20002 by setting the query to that string; with a HitTestInfo, 20002 uses its link URL.
        boolean handled = false;
        if (obj instanceof HitTestInfo) {
            HitTestInfo hitTestInfo = (HitTestInfo) obj;
            switch (contextmenuitem.getItemId()) {
            case 20019:
                // The clipboard's first entry goes to onItemClick, which passes it to evaluateJs
                // on the selected page.
                onItemClick(ClipboardModel.getInstance().getFirstClipboardData());
                handled = true;
                break;
            case 20021:
                WebViewController webview = currentWebWindow();
                if (webview != null) {
                    webview.isLoading();
                }
                handled = true;
                break;
            case 20022:
                webview = currentWebWindow();
                if (webview != null) {
                    webview.resetState();
                }
                handled = true;
                break;
            case 20023:
                HomePageWebHolder webholder = currentHomepageWindow();
                // Each link is checked, and the content view must implement IWebViewU3 before the
                // cast; the IME it returns may still be null.
                if (webholder != null && webholder.webWindow != null &&
                        (webholder.webWindow.getContentView() instanceof IWebViewU3)) {
                    IWebViewU3 iwebview = (IWebViewU3) webholder.webWindow.getContentView();
                    if (iwebview.getIME() != null) {
                        iwebview.getIME().selectInputMethod();
                    }
                }
                handled = true;
                break;
            case 20081:
                webview = currentWebWindow();
                if (webview != null) {
                    webview.goBack();
                }
                handled = true;
                break;
            case 20020:
                webHost.onShow();
                handled = true;
                break;
            case 20002:
                webHost.setQuery(hitTestInfo.getLinkUrl());
                handled = true;
                break;
            }
        }
        if (!handled && obj instanceof String) {
            String url = (String) obj;
            switch (contextmenuitem.getItemId()) {
            case 20002:
                webHost.setQuery(url);
                break;
            }
        }
    }

    /**
     * 接收 NOTIFY_ID_3 事件，刷新各部分的主题
     */
    @Override
    public final void notify(NotifyEvent event) {
        // Null events and other event types are ignored.
        if (event != null && event.type == NotificationCenter.NOTIFY_ID_3) {
            List list = pagerView.items;
            Iterator iterator = list.iterator();

            FoldingBarItemView target;

            while (iterator.hasNext()) {
                target = (FoldingBarItemView) iterator.next();
                if (target != null) {
                        // Null entries in the folding bar's item list are skipped.
                        target.refresh();
                }
            }

            // redraw 图标背景
            NaviGridView grid = famousGrid;
            int childCount = grid.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = grid.getChildAt(index);
                // Only FamousSiteItemView children are re-themed, and invalidate makes them redraw
                // with the new colours.
                if (child instanceof FamousSiteItemView) {
                    FamousSiteItemView gridItem = (FamousSiteItemView) child;
                    gridItem.applyTheme();
                    gridItem.invalidate();
                }
            }

            // The full page exists only after ensureFullPageView, so it may still be null here.
            if (fullPageView != null) {
                fullPageView.applyTheme();
            }

            applyColors();
        }
    }

    /**
     * 隐藏全屏页
     */
    public final void dismiss() {
        // Calls setLoadImages(false) first, then hides the full page without animation because
        // false is passed.
        WebViewController webWindow = currentWebWindow();
        if (webWindow != null) {
            webWindow.setLoadImages(false);
        }
        setFullPageVisible(false);
    }

    @Override
    public final boolean handleTouch(MotionEvent motionEvent) {
        // Dispatches the event itself and stores the result with touchPending set, so the next
        // dispatchTouchEvent returns that result instead of dispatching again. Nothing happens
        // without a selected page, and the method always returns false.
        HomePageWebHolder webHolder = currentHomepageWindow();
        if (webHolder != null) {
            touchHandled = dispatchTouchEvent(motionEvent);
            touchPending = true;
            if (webHolder.webWindow != null) {
                // After the dispatch, the selected page's web window gets onDetachWindow.
                webHolder.webWindow.onDetachWindow();
            }
        }
        return false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // One-shot: the flag is cleared before returning, so only the single following call reuses
        // the stored result.
        if (touchPending) {
            touchPending = false;
            return touchHandled;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final int getPageIndex() {
        // Always page 0.
        return 0;
    }

    /**
     * Called with true from the back key and with false from dismiss. For example, a back press
     * before Ice Cream Sandwich with animations enabled plays the pop animation, while dismiss
     * hides the page at once.
     */
    final void setFullPageVisible(boolean visible) {
        // Does nothing unless the full page is showing, and that includes calls from dismiss.
        if (!isFullPageShowing()) {
            return;
        }
        // Runs before pagerView.clearSelection() because hideKeyboard finds the web view through
        // the folding bar's selected item.
        hideKeyboard();
        // Animation also requires SystemUtil.isBeforeIceCreamSandwich() and the user's animation setting.
        boolean animate = (visible && SystemUtil.isBeforeIceCreamSandwich() && SettingModel.isAnimationEnabled());
        FullPageTitleView fullPage = fullPageView;
        if (fullPage.isShowing()) {
            // Stops any running push animation so that the pop animation or the direct hide starts
            // from a clean state.
            fullPage.clearAnimation();
            if (animate) {
                // When pop ends, onAnimationEnd clears focus and sets the view GONE.
                fullPage.startAnimation(fullPage.popAnimation);
            } else {
                fullPage.clearFocus();
                fullPage.setVisibility(View.GONE);
            }
        }
        pagerView.clearSelection();
    }

    public final void onItemClick(String s) {
        WebViewController webWindow = currentWebWindow();
        if (webWindow == null) {
            return;
        }
        // The string is handed as-is to evaluateJs on the selected page; nothing happens when no
        // page is selected.
        webWindow.evaluateJs(s);
    }

    final WebViewController currentWebWindow() {
        HomePageWebHolder webHolder = currentHomepageWindow();
        return webHolder != null ? webHolder.webWindow : null;
    }

    private HomePageWebHolder currentHomepageWindow() {
        FoldingBar foldingBar;
        HomePageWebHolder webHolder;
        foldingBar = null;
        webHolder = null;
        // Null when there is no folding bar or no selected item.
        if (pagerView != null && (foldingBar = pagerView).selectedItem != null) {
            webHolder = foldingBar.selectedItem.pageHolder;
        }

        return webHolder;
    }

    /**
     * This empty override does not call super, so window focus changes are not passed on to child
     * views.
     */
    @Override
    public final void dispatchWindowFocusChanged(boolean hasFocus) {
    }

    public final void hideKeyboard() {
        WebViewController webViewController = currentWebWindow();
        if (webViewController == null) {
            return;
        }
        View view = webViewController.getContentView();
        if (view != null) {
            InputMethodManager imm = InputMethodManager.peekInstance();
            // If the web content view holds the input method, its keyboard is hidden. Otherwise
            // the hidden field is created if needed and its keyboard hidden. Without a web window
            // or content view the method returns before checking the hidden field.
            if (imm != null && imm.isActive(view)) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                ensureInputField();
                if (imm != null && searchInput != null && imm.isActive(searchInput)) {
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Creates the hidden input field once, 1x1 px with weight 0, at the end of contentLayout. The
     * watcher forwards text changes and the editor listener handles actions. Any Throwable is
     * swallowed, leaving searchInput null, so callers check it.
     */
    final void ensureInputField() {
        try {
            if (searchInput == null) {
                EditText editText = new EditText(getContext());
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.addTextChangedListener(new SearchTextWatcher(this));
                editText.setImeOptions(6);
                editText.setOnEditorActionListener(new SearchEditorActionListener(this));
                searchInput = editText;
                searchInput.setBackgroundColor(0);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(1, 1);
                layoutParam.weight = 0.0F;
                contentLayout.addView(searchInput, layoutParam);
            }
        } catch (Throwable ignore) {

        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Back is consumed on both down and up, even when nothing is open. Only the up event with
        // the full page showing closes it, with animation allowed. Every other key goes to super.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP && isFullPageShowing()) {
                setFullPageVisible(true);
            }
        } else {
            return super.dispatchKeyEvent(keyEvent);
        }
        return true;
    }

    final boolean isFullPageShowing() {
        // False until ensureFullPageView has created the title view.
        if (fullPageView == null) {
            return false;
        }
        return fullPageView.isShowing();
    }
}
