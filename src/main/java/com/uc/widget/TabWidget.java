package com.uc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs over pages: a header (container, also headerContainer) with the tab bar and a cursor under
 * the selected tab, then the pages (contentContainer). A tap on a tab or a drag of the pages
 * switches the tab; the listener hears of it.
 */
public class TabWidget extends LinearLayout implements View.OnClickListener, PageChangeListener {
    /** The tabs, in order. */
    public List<TabInfo> tabs = new ArrayList<TabInfo>();
    public TabBar tabBar;
    public LinearLayout container;
    public LinearLayout headerContainer;
    /** The header (tab bar over cursor), as the frame's title bar. */
    public View titleBar;
    public FrameLayout cursorContainer;
    public TabCursor cursor;
    public Pager contentContainer;
    /** The pages, as the scroller whose duration setScrollDuration sets. */
    public Pager scroller;
    /** The row the tab headers go in: the tab bar, or a subclass's own row. */
    protected LinearLayout tabStrip;
    /** What holds the tab strip and cursor in a subclass that lays out its own header. */
    protected RelativeLayout tabContainer;
    /** The pages: contentContainer, or a subclass's own pager. */
    protected TabPager pager;
    /** The tabs the cursor divides the width into, where more than the tabs added. */
    private int tabCount;
    /** Behind the whole widget; null until a window background is set. */
    public View backgroundView;
    /** The index of the tab shown; -1 until a tab is selected or the widget first shows. */
    public int currentIndex = -1;
    public int textSize;
    /** While inAnimation and useCache, the widget draws from cacheBitmap. */
    public boolean inAnimation;
    public boolean useCache;
    public boolean cacheValid;
    public Bitmap cacheBitmap;

    private TabBarListener mListener;
    private int mTabTextColor = 0xff808080;
    private int mTabTextSelectedColor = 0xff000000;
    private Drawable mLeftShadow;
    private Drawable mRightShadow;

    /** The row of tab headers. While locked, taps do not switch tabs. */
    public final class TabBar extends LinearLayout {
        public boolean locked;
        int selectedIndex = -1;
        /** The view addTabBarView shows in place of the pages, or null. */
        private View shownView;

        TabBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        public void lock() {
            locked = true;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        /** Shows a view (the edit list) in place of the pages; a tab's own view puts the pages back. */
        public void addTabBarView(View view) {
            ViewGroup parent = (ViewGroup) pager.getParent();
            parent.removeView(shownView);
            shownView = view;
            for (TabInfo tab : tabs) {
                if (tab.tabView == view || tab.contentView == view) {
                    shownView = null;
                }
            }
            pager.setVisibility(shownView == null ? VISIBLE : GONE);
            if (shownView != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                parent.addView(view, parent.indexOfChild(pager), pager.getLayoutParams());
            }
        }
    }

    /** The pages of a TabWidget. */
    public static final class Pager extends TabPager {
        /** False keeps the pages from drawing through the drawing cache while they move. */
        public boolean cacheEnabled = true;

        Pager(Context context) {
            super(context);
        }
    }

    public TabWidget(Context context) {
        super(context);
        init(context);
    }

    /** Builds the header (tab bar over cursor) and the pages; a subclass may build its own. */
    protected void init(Context context) {
        setOrientation(VERTICAL);
        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        headerContainer = container;
        titleBar = container;
        tabBar = new TabBar(context);
        container.addView(tabBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        cursorContainer = new FrameLayout(context);
        cursor = new TabCursor(context);
        cursorContainer.addView(cursor, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(cursorContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentContainer = new Pager(context);
        contentContainer.setPageChangeListener(this);
        addView(contentContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        tabStrip = tabBar;
        pager = contentContainer;
        scroller = contentContainer;
    }

    /** Page switches scroll for this many milliseconds from now on. */
    public void setScrollDuration(int duration) {
        scroller.duration = duration;
    }

    /** The number of tabs the cursor divides the width into. */
    public void setTabCount(int count) {
        tabCount = count;
        updateCursor();
    }

    /** Nothing to prepare beyond the constructor; kept for the callers that call it. */
    public void init() {
        updateCursor();
    }

    public void setup() {
        init();
    }

    public void setTabWidgetListener(TabBarListener listener) {
        mListener = listener;
    }

    public void setTabBarListener(TabBarListener listener) {
        mListener = listener;
    }

    public void setTabBarHeight(int height) {
        tabBar.getLayoutParams().height = height;
        tabBar.requestLayout();
    }

    public void setTabbarHeight(int height) {
        setTabBarHeight(height);
    }

    /** Text size in pixels of the tab titles. */
    public void setTextSize(int px) {
        textSize = px;
        for (TabInfo tab : tabs) {
            if (tab.tabView instanceof TextView) {
                ((TextView) tab.tabView).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            }
        }
    }

    public void setTabTextSize(int px) {
        setTextSize(px);
    }

    public void setCursorHeight(int height) {
        cursorContainer.getLayoutParams().height = height;
        cursor.indicatorHeight = height;
        cursorContainer.requestLayout();
    }

    public void setCursorPadding(int padding) {
        cursor.indicatorPadding = padding;
        updateCursor();
    }

    public void setCursorColor(int color) {
        cursor.indicatorColor = color;
        cursor.invalidate();
    }

    public void setCursorDrawable(Drawable drawable) {
        cursor.state = 2;
        cursor.setIndicatorDrawable(drawable);
    }

    public void setIndicatorBackground(Drawable drawable) {
        cursorContainer.setBackgroundDrawable(drawable);
    }

    public void setIndicatorItemColor(int color) {
        setCursorColor(color);
    }

    public void showIndicatorContainer() {
        cursorContainer.setVisibility(VISIBLE);
    }

    public void setTabSpacing(int spacing) {
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabs.get(i).tabView.getLayoutParams();
            lp.leftMargin = i == 0 ? 0 : spacing;
        }
        tabBar.requestLayout();
    }

    /** state 0 is the colour of the other tabs' titles, 1 that of the selected one. */
    public void setTabTextColor(int state, int color) {
        if (state == 0) {
            mTabTextColor = color;
        } else {
            mTabTextSelectedColor = color;
        }
        updateTabs();
    }

    public void setTabBackground(Drawable drawable) {
        tabBar.setBackgroundDrawable(drawable);
    }

    public void setBarBackground(Drawable drawable) {
        container.setBackgroundDrawable(drawable);
    }

    public void setContentBackground(Drawable drawable) {
        contentContainer.setBackgroundDrawable(drawable);
    }

    public void setWindowBackground(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }

    /** Shadows drawn at the left and right edge of the pages while they move. */
    public void setShadowDrawables(Drawable left, Drawable right) {
        mLeftShadow = left;
        mRightShadow = right;
        invalidate();
    }

    public void addTab(View content, String title) {
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        if (textSize > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        addTab(content, tv);
    }

    public void addTab(View content, View tabView) {
        TabInfo tab = new TabInfo(this, tabView, content);
        tabs.add(tab);
        tabView.setOnClickListener(this);
        tabStrip.addView(tabView, tabs.size() - 1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        pager.addView(content);
        updateTabs();
        updateCursor();
    }

    public void selectTab(int index, boolean animate) {
        setCurrentTab(index, animate);
    }

    public void setSelectedTab(int index, boolean animate) {
        setCurrentTab(index, animate);
    }

    /** Shows tab index; the pages scroll there when animate is true. */
    public void setCurrentTab(int index, boolean animate) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        int old = currentIndex;
        if (old != index && mListener != null) {
            mListener.onTabChanging(index, old);
            mListener.onTabPreSwitch(index, old);
        }
        pager.snapToPage(index, animate);
        switchedTo(index, old);
    }

    private void switchedTo(int index, int old) {
        currentIndex = index;
        if (tabBar != null) {
            tabBar.selectedIndex = index;
        }
        updateTabs();
        updateCursor();
        if (old != index && mListener != null) {
            mListener.onTabChanged(index, old);
            mListener.onTabSelected(index);
            mListener.onTabSelected(index, old);
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tabView == view) {
                if (mListener != null) {
                    mListener.onTabClick(i);
                }
                if (tabBar == null || !tabBar.locked) {
                    setCurrentTab(i, true);
                }
                return;
            }
        }
    }

    @Override
    public void onPageSelected(int cursorIndex, int pageIndex) {
        if (cursorIndex != currentIndex) {
            if (mListener != null) {
                mListener.onTabChanging(cursorIndex, currentIndex);
            }
            switchedTo(cursorIndex, currentIndex);
        }
    }

    @Override
    public void onPageScrolled(int direction, int distance) {
        int width = pager.getWidth();
        if (width > 0 && !tabs.isEmpty()) {
            cursor.setOffset(distance / tabs.size());
        }
        if (mListener != null) {
            mListener.onTabScrolled(distance);
            mListener.onTabScrolled(currentIndex, distance);
        }
    }

    @Override
    public void onPageStateChanged(int state) {
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            View v = tabs.get(i).tabView;
            v.setSelected(i == currentIndex);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(i == currentIndex ? mTabTextSelectedColor : mTabTextColor);
            }
        }
    }

    private void updateCursor() {
        int n = Math.max(1, Math.max(tabs.size(), tabCount));
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        cursor.indicatorWidth = width / n;
        cursor.setOffset(currentIndex * (width / n));
    }

    /** Shown with no tab selected, the widget selects its first: the listener hears of it. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (currentIndex < 0) {
            setCurrentTab(0, false);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cacheValid = false;
        updateCursor();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (inAnimation && useCache && getWidth() > 0 && getHeight() > 0) {
            if (cacheBitmap == null || cacheBitmap.isRecycled() || !cacheValid) {
                if (cacheBitmap == null || cacheBitmap.isRecycled()
                        || cacheBitmap.getWidth() != getWidth() || cacheBitmap.getHeight() != getHeight()) {
                    cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                }
                cacheBitmap.eraseColor(0);
                drawContent(new Canvas(cacheBitmap));
                cacheValid = true;
            }
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
            return;
        }
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pager == null || pager.getParent() != this) {
            return;
        }
        int scroll = pager.getScrollX();
        int page = pager.getWidth();
        if (page <= 0 || scroll % page == 0) {
            return;
        }
        int top = pager.getTop();
        int bottom = pager.getBottom();
        if (mLeftShadow != null) {
            mLeftShadow.setBounds(0, top, mLeftShadow.getIntrinsicWidth(), bottom);
            mLeftShadow.draw(canvas);
        }
        if (mRightShadow != null) {
            int w = mRightShadow.getIntrinsicWidth();
            canvas.save();
            canvas.scale(-1, 1, getWidth() - w / 2f, 0);
            mRightShadow.setBounds(getWidth() - w, top, getWidth(), bottom);
            mRightShadow.draw(canvas);
            canvas.restore();
        }
    }
}
