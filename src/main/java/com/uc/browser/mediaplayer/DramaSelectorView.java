/*
 * Builds the episode picker for a series: a row of page labels, or a blank spacer when there is
 * only one page, then a grid of episode cells, then an optional source line. Episodes are split
 * into pages whose size depends on the follow type. The grid scrolls through all episodes, and
 * currentPage tracks which page is in view; GridPageScrollListener updates it as the grid scrolls,
 * and selectPage updates it when a label is tapped. Sets of downloaded, pending, added and marked
 * indices are kept here and created on demand. Scroll requests made before the first layout are
 * deferred through pendingScroll and replayed from onLayout.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The view of drama selector.
 *
 */
public final class DramaSelectorView extends LinearLayout {

    /**
     * Adapter for the grid view
     */
    private BaseAdapter adapter;

    /**
     * GridView for drama display
     */
    private GridView gridView;

    /**
     * Horizontal scroll view for paged navigation.
     */
    private HorizontalScrollView railScrollView;

    /**
     * Container of the rail page labels.
     */
    private LinearLayout railLayout;

    /**
     * The series data source.
     */
    VideoList series;

    /**
     * UI current page.
     */
    int currentPage = 0;

    int mode;

    DramaItemListener listener;

    /**
     * Series index set which downloaded.
     */
    private Set downloadedIndices;

    /**
     * Filled by addPendingIndices with Integer values; like the added and marked sets, it stays
     * null until its getter first runs.
     */
    private Set pendingIndices;

    private Set addedIndices;

    private Set markedIndices;

    /**
     * Selected item index in the series.
     */
    int selectedIndex = -1;

    /**
     * Set to true after the first layout.
     */
    private boolean laidOut = false;

    /**
     * If true, schedule scroll action after onLayout
     */
    private boolean pendingScroll = false;

    /**
     * Shared theme used for dimensions, colors, strings and bitmaps.
     */
    static com.uc.util.hosts.ThemeResources getThemeConfig() {
        // Fetched from the ThemeManager on every call rather than cached in a field.
        return com.uc.framework.theme.ThemeManager.getInstance().getTheme();
    }

    public DramaSelectorView(Context context, VideoList s, DramaItemListener l, int m) {
        super(context);
        // A null series leaves the view with no children and leaves series and listener unset.
        if (s != null) {
            series = s;
            listener = l;
            setOrientation(VERTICAL);
            mode = m;
            // Only a series that can be followed and has at least one item gets a rail and a grid;
            // for any other series the view has no children.
            if (FollowType.cannotFollow != series.follow && FollowType.unknown != series.follow &&
                    series.items != null && series.items.size() > 0) {
                collectDownloaded();
                // selectedId is an item id; findPosition turns it into the list position that
                // selectedIndex holds everywhere else.
                selectedIndex = findPosition(series.selectedId);
                // The page rail is shown only for two or more pages; otherwise a blank view, sized
                // by a separate theme height, takes its place above the grid.
                if (1 < getPageCount()) {
                    addView(getRailScrollView(),
                            new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                                    (int) com.uc.framework.theme.ThemeManager.getInstance().getTheme().getDimension(
                                            R.dimen.rail_scroll_view_height)));
                } else {
                    addView(new View(getContext()),
                            new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                                    (int) com.uc.framework.theme.ThemeManager.getInstance().getTheme()
                                            .getDimension(
                                                    R.dimen.rail_scroll_view_height_in_empty)));
                }
                addView(getGridView(), new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
                // The source line is added only when the series names a source; a theme string
                // supplies the format, with the source as its argument.
                if (s != null && !StringUtils2.isEmpty(s.source)) {
                    String text = String.format(com.uc.framework.theme.ThemeManager.getInstance().getTheme().getString(
                            2519), s.source);
                    TextView sourceView = new TextView(context);
                    sourceView.setText(text);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) com.uc.framework.theme.ThemeManager.getInstance().getTheme().getDimension(
                            R.dimen.rail_scroll_view_height));
                    p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    addView(sourceView, p);
                }
            }
        }
    }

    /**
     * Maps each downloaded item's id back to its list position and records that position. The
     * range check drops any id that does not resolve to a valid position. The set stays null when
     * no item is downloaded.
     */
    private void collectDownloaded() {
        for (VideoItem item : (List<VideoItem>) series.items) {
            if (item.downloaded) {
                int position = findPosition(item.id);
                if (series != null && series.items != null && position >= 0 && position < series.items.size()) {
                    if (downloadedIndices == null) {
                        downloadedIndices = new HashSet();
                    }
                    downloadedIndices.add(position);
                }
            }
        }
    }

    /**
     * Adds each element as an index; an element that is not an Integer throws ClassCastException,
     * and a null element throws NullPointerException on unboxing. Duplicates collapse in the set.
     * The adapter is refreshed only when notify is true, so callers can batch several additions
     * and refresh once.
     */
    public final void addPendingIndices(List l, boolean notify) {
        if (l != null) {
            for (Object object : l) {
                int index = (Integer) object;
                getPendingIndices().add(index);
            }
            if (notify) {
                BaseAdapter a = getAdapter();
                if (a != null) {
                    a.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Like addPendingIndices with notify fixed to true: any non-null list, even an empty one,
     * refreshes the adapter.
     */
    public final void addAddedIndices(List l) {
        if (l != null) {
            for (Object object : l) {
                int index = (Integer) object;
                getAddedIndices().add(index);
            }
            BaseAdapter a = getAdapter();
            if (a != null) {
                a.notifyDataSetChanged();
            }
        }
    }

    private int findPosition(int id) {
        return series != null ? series.indexOfId(id) : -1;
    }

    /**
     * Maps a list position to its page by integer division. It returns -1 for a negative position
     * or when the follow type has no paging. With a page size of 50, position 120 is on page 2,
     * which holds episodes 101-150.
     */
    private int toPage(int position) {
        int page = -1;
        if (position >= 0) {
            int pageSize = getPageSize();
            if (pageSize > 0) {
                page = position / pageSize;
            }
        }
        return page;
    }

    /**
     * Expects a rail label whose tag is the int[] set in makeRailPageTextView; any other tag fails
     * the cast. currentPage is set before centerRailOnPage, so the labels it invalidates redraw
     * with the new underline.
     */
    void selectPage(View view) {
        int[] tags = (int[]) view.getTag();
        currentPage = tags[0];
        centerRailOnPage();
        scheduleScroll();
        getAdapter().notifyDataSetChanged();
    }

    private GridView getGridView() {
        if (gridView == null) {
            gridView = new GridView(getContext(), null, 0);

            {
                // The scroll listener keeps currentPage in step with the rows in view; the touch
                // listener clears the cells' press tints.
                gridView.setOnScrollListener(new GridPageScrollListener(this));
                gridView.setOnTouchListener(new GridTouchListener(this));
                // A transparent selector, so the only press feedback is the tint each cell's
                // overlay draws.
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gridView.setAdapter(getAdapter());
                int padding = (int) com.uc.framework.theme.ThemeManager.getInstance().getTheme().getDimension(
                        R.dimen.drama_view_grid_view_left_or_right_padding);
                int bottomPadding = (int) com.uc.framework.theme.ThemeManager.getInstance().getTheme().getDimension(
                        R.dimen.drama_view_grid_view_bottom_padding);
                gridView.setPadding(padding,
                        0,
                        padding,
                        bottomPadding);
                gridView.setVerticalFadingEdgeEnabled(false);
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setLongClickable(false);

                // Variety, related and local series show one title per row; every other follow
                // type uses five columns.
                FollowType follow = series.follow;
                int columns = FollowType.varietyCanFollow == follow || FollowType.related == follow
                        || FollowType.local == follow ? 1 : 5;
                gridView.setNumColumns(columns);
                gridView.setOnItemClickListener(new DramaItemClickListener(this));
            }
        }
        return gridView;
    }

    /**
     * @return the adapter
     */
    public final BaseAdapter getAdapter() {
        if (adapter == null) {
            Context context = getContext();
            {
                adapter = new DramaAdapter(this, context);
            }
        }
        return adapter;
    }

    /**
     * @return the added indices set, created on first use
     */
    final Set getAddedIndices() {
        if (addedIndices == null) {
            addedIndices = new HashSet();
        }
        return addedIndices;
    }

    /**
     * @return the pending indices set, created on first use
     */
    final Set getPendingIndices() {
        if (pendingIndices == null) {
            pendingIndices = new HashSet();
        }
        return pendingIndices;
    }

    /**
     * @return the marked indices set, created on first use
     */
    final Set getMarkedIndices() {
        if (markedIndices == null) {
            markedIndices = new HashSet();
        }
        return markedIndices;
    }

    /**
     * The ceiling of episodes over page size, or 0 when the follow type has no paging. For 120
     * episodes and a page size of 50, 120 / 50 = 2 with remainder 20, so there are 3 pages.
     */
    final int getPageCount() {
        int result = 0;
        int pageSize = getPageSize();
        UCAssert.mustOk(pageSize >= 0);
        if (pageSize > 0) {
            int count = getEpisodeCount();
            result = count / pageSize;
            int m = count % pageSize;
            if (m > 0) {
                result++;
            }
        }
        return result;
    }

    /**
     * Page size by follow type: 50 for seriesCanFollow, 10 for related and varietyCanFollow, and 0
     * (no paging) for any other type. The null checks return 0 before the switch, which would
     * throw NullPointerException on a null enum.
     */
    final int getPageSize() {
        int size = 0;
        if (series != null && series.follow != null) {
            switch (series.follow) {
            case seriesCanFollow:
                size = 50;
                break;
            case related:
            case varietyCanFollow:
                size = 10;
                break;
            case cannotFollow:
            case unknown:
                size = 0;
                break;
            default:
                size = 0;
                break;
            }
        }
        return size;
    }

    /**
     * Builds one label per page, left to right, with a left margin on every label but the first.
     * With page sizes of 10 or 50, makeRailPageTextView rejects no page, so child i is the label
     * for page i, which centerRailOnPage and applyPendingScroll rely on.
     */
    private HorizontalScrollView getRailScrollView() {
        if (railScrollView == null) {
            HorizontalScrollView myRail = new HorizontalScrollView(getContext());
            myRail.setFadingEdgeLength((int) com.uc.framework.theme.ThemeManager.getInstance().getTheme()
                    .getDimension(
                            R.dimen.media_controller_drama_view_rail_left_and_right_fading_length));
            railLayout = new LinearLayout(getContext());
            railLayout.setOrientation(LinearLayout.HORIZONTAL);
            int count = getPageCount();
            for (int x = 0; x < count; x++) {
                TextView objLabel = null;
                objLabel = makeRailPageTextView(x);
                if (objLabel != null) {
                    if (x == 0) {
                        railLayout.addView(objLabel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
                    } else {
                        railLayout.addView(objLabel,
                                new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.FILL_PARENT) {
                                    {
                                        // An instance initializer in an anonymous LayoutParams
                                        // subclass sets the margin inline.
                                        leftMargin = (int) com.uc.framework.theme.ThemeManager.getInstance().getTheme()
                                                .getDimension(
                                                        R.dimen.rail_scroll_view_text_view_left_or_right_margin);
                                    }
                                });
                    }
                }
            }


            myRail.setHorizontalScrollBarEnabled(false);
            myRail.addView(railLayout);

            railScrollView = myRail;
        }
        return railScrollView;
    }

    final int getEpisodeCount() {
        int size = 0;
        if (series != null && series.items != null) {
            size = series.items.size();
        }
        return size;
    }

    /**
     * Scrolls the rail so the current page's label sits in the middle, clamped to the scrollable
     * range, then invalidates every label so only the current one draws its bar. For example, a
     * label spanning 300-400 in a 200-wide rail over a 1000-wide row gives 350 - 100 = 250, within
     * 0 to 800, so the rail scrolls to 250.
     */
    final void centerRailOnPage() {
        if (railLayout != null && currentPage >= 0 && currentPage < railLayout.getChildCount()) {
            View targetChild = railLayout.getChildAt(currentPage);
            if (targetChild != null) {
                int childLeft = targetChild.getLeft();
                int childCenter = (childLeft + targetChild.getRight()) / 2;
                int visualCenter = getRailScrollView().getWidth() / 2;
                int scrollTarget = childCenter - visualCenter;
                if (scrollTarget < 0) {
                    scrollTarget = 0;
                }
                int right = railLayout.getWidth() - getRailScrollView().getWidth();
                scrollTarget = Math.min(scrollTarget, right);
                getRailScrollView().smoothScrollTo(scrollTarget, 0);
                if (railLayout != null) {
                    for (int i = railLayout.getChildCount() - 1; i >= 0; i--) {
                        View child = railLayout.getChildAt(i);
                        child.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Before the first layout, only the flag is set. After it, if the current page holds the
     * selected episode the grid goes to that episode; otherwise it goes to the first episode of
     * the current page. For example, page 3 with a page size of 10 goes to position 30.
     */
    private void scheduleScroll() {
        if (!laidOut) {
            pendingScroll = true;
        } else if (currentPage == toPage(selectedIndex)) {
            scrollGridTo(selectedIndex);
        } else {
            scrollGridTo(currentPage * getPageSize());
        }
    }

    /**
     * Focus is cleared first. The GridFocusRunnable is posted to the grid's message queue, so it
     * runs on a later pass of the UI loop rather than inside this call.
     */
    private void scrollGridTo(int index) {
        final GridView g = getGridView();
        g.clearFocus();
        g.post(new GridFocusRunnable(this, g, index));
    }

    /**
     * The argument is an item id, not a position: findPosition converts it, and an id that does
     * not map into the list leaves selectedIndex unchanged. No scrolling happens here.
     */
    public final void setCurrentIndex(int index) {
        if (series != null && series.items != null) {
            index = findPosition(index);
            if (index >= 0 && index < series.items.size()) {
                selectedIndex = index;
            }
        }
    }

    /**
     * Defers itself until layout and does nothing while no episode is selected. With a rail, it
     * routes through selectPage on the selected episode's page label so the rail and the grid move
     * together; without a rail, it scrolls the grid directly.
     */
    public final void applyPendingScroll() {
        if (!laidOut) {
            pendingScroll = true;
        } else if (selectedIndex >= 0) {
            if (railLayout != null) {
                int page = toPage(selectedIndex);
                // getChildAt returns null for a page with no label, which skips the scroll.
                View pageView = railLayout.getChildAt(page);
                if (pageView != null) {
                    selectPage(pageView);
                }
            } else {
                scheduleScroll();
            }
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // laidOut is set before the replay so applyPendingScroll takes its real branch instead of
        // setting the flag again.
        laidOut = true;
        if (pendingScroll) {
            applyPendingScroll();
            pendingScroll = false;
        }
    }

    /**
     * The label text is three theme strings wrapped around the 1-based first and last episode
     * numbers of the page. Page 1 with a size of 50 covers positions 50-99 and shows 51 and 100.
     * The second number is the full page end even when the last page holds fewer episodes.
     */
    private TextView makeRailPageTextView(int page) {
        if (page < 0) {
            return null;
        }

        int size = getPageSize();
        int x1 = size * page;
        int x2 = size * (1 + page) - 1;
        // Rejects a page whose range is empty, which happens when the page size is 0 or 1.
        if (x1 < 0 || x1 >= x2) {
            return null;
        }

        TextView v = new RailPageTextView(this, getContext(), page);
        String f1 = com.uc.framework.theme.ThemeManager.getInstance().getTheme().getString(1661);
        x1++;
        String f2 = com.uc.framework.theme.ThemeManager.getInstance().getTheme().getString(1662);
        String f3 = com.uc.framework.theme.ThemeManager.getInstance().getTheme().getString(1663);
        x2++;
        String format = f1 + x1 + f2 + x2 + f3;
        int padding = (int) com.uc.framework.theme.ThemeManager.getInstance().getTheme().getDimension(
                R.dimen.rail_scroll_view_text_view_left_or_right_padding);
        v.setMaxLines(1);
        v.setPadding(padding, 0, padding, 0);
        v.setGravity(Gravity.CENTER);
        v.setText(format);
        v.setTextColor(com.uc.framework.theme.ThemeManager.getInstance().getTheme().getColor(
                "rail_scroll_view_text_view_font_color"));
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.uc.framework.theme.ThemeManager.getInstance().getTheme().getDimension(
                R.dimen.rail_scroll_view_text_view_font_size));
        // The tag carries the page number that selectPage reads back.
        v.setTag(new int[] { page });
        v.setOnClickListener(new RailPageClickListener(this));
        return v;
    }
}
