/*
 * Builds and themes the My Video home screen: a scroll view holding a fixed group of history,
 * downloaded, download and local items, an optional group with the definition and choose-path
 * items, and a guide pinned to the bottom. Each piece is created lazily by its getter and then
 * cached. The constructor's call to onThemeChange is what first assembles the whole tree, through
 * getTopLayout, getListLayout and getScrollView. Listeners such as DefinitionClickListener receive
 * this window and reach its package-private callback and downloadedIcon fields. setGuideVisible,
 * setFavouriteState and theme notifications then adjust the built views in place.
 */
package com.uc.browser.myvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.view.VideoListItemView;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.TitleToolbarWindow;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ViewHelper2;

/**
 * 我的视频主页面
 */
public final class MyVideoHomeWindow extends TitleToolbarWindow implements NotifyListener {

    /**
     * Created and titled inside getScrollView, because unlike the other items it has no getter of
     * its own.
     */
    private VideoListItemView cloudPlayIcon;
    private RelativeLayout contentLayout;
    /**
     * Desired guide state. getGuideLayout reads it for the initial visibility, and setGuideVisible
     * compares against it so that a repeated call with the same value does nothing.
     */
    private boolean guideVisible;
    /**
     * Holds the fixed top group built by getTopLayout, with id 10000.
     */
    private LinearLayout listLayout;
    /**
     * Holds the optional group built by getListLayout, with id 10001.
     */
    private LinearLayout itemsLayout;
    private LinearLayout guideLayout;
    private ScrollView scrollView;
    private VideoListItemView localIcon;
    private VideoListItemView favouriteIcon;
    private VideoListItemView downloadIcon;
    /**
     * Package-private so that DownloadedClickListener can hide its tip when it is clicked.
     */
    VideoListItemView downloadedIcon;
    private VideoListItemView choosePathIcon;
    private VideoListItemView definitionIcon;
    private VideoListItemView historyIcon;
    private VideoListItemView reservedItemView;
    private TextView guideText;
    private TextView guideLogo;
    /**
     * Separator view returned by the superclass's createSeparator. When it is set, onThemeChange
     * paints the window background color on it.
     */
    private View mainView;
    /**
     * Empty view placed below the optional group. It is shown and hidden together with the guide.
     */
    private View spacerView;
    /**
     * Title bar view returned by the superclass's createTitleBar and kept by the override.
     */
    private View footerView;

    /**
     * Receiver of item clicks. This class never assigns it a non-null value.
     * DefinitionClickListener, DownloadClickListener and DownloadedClickListener do nothing while
     * it is null.
     */
    MyVideoHomeCallback callback;
    boolean refreshPending;

    /**
     * Sets the title and hides the toolbar, then calls onThemeChange. Through its getters, that
     * call builds the whole content tree, so the views exist as soon as the constructor returns.
     */
    public MyVideoHomeWindow(Context paramContext,MenuPanelCallback menupanel) {
        super(paramContext,menupanel);
        // These resets run after super() returns, so any of these fields filled during the
        // superclass constructor is cleared here. mainView and footerView are not reset.
        this.localIcon = null;
        this.downloadIcon = null;
        this.choosePathIcon = null;
        this.favouriteIcon = null;
        this.downloadedIcon = null;
        this.historyIcon = null;
        this.cloudPlayIcon = null;
        this.definitionIcon = null;
        this.reservedItemView = null;
        this.callback = null;
        this.scrollView = null;
        this.guideVisible = false;
        this.refreshPending = false;
        com.uc.framework.theme.ThemeManager.getInstance().getTheme();
        setTitle(com.uc.util.hosts.ThemeResources.getString(2038));
        setToolbarVisible(false);
        onThemeChange();
    }

    /**
     * Keeps the separator the superclass builds so that onThemeChange can recolor it, and returns
     * it unchanged.
     */
    @Override
    public final View createSeparator() {
        this.mainView = super.createSeparator();
        return this.mainView;
    }

    /**
     * Shows or hides the guide and its spacer together, using View.VISIBLE (0) or View.GONE (8). A
     * call that matches the current state changes nothing.
     */
    public final void setGuideVisible(boolean visible) {
        int i = 8;
        if (this.guideVisible != visible) {
            this.guideVisible = visible;
            boolean guideVisible = this.guideVisible;
            if (guideVisible) {
                i = 0;
            }
            // getGuideLayout may build the guide here. It reads guideVisible, which was already
            // updated above, so its initial visibility agrees.
            getGuideLayout().setVisibility(i);
            // The spacer follows the guide, so no empty gap is left under the list while the guide
            // is hidden.
            getSpacerView().setVisibility(i);
        }
    }

    @Override
    public final View createTitleBar() {
        this.footerView = super.createTitleBar();
        return this.footerView;
    }

    /**
     * Builds the scroll view on the first call and returns the cached one afterwards. Besides
     * laying out the content, it sets the items' titles from string resources and the tip styling
     * of the local, choose-path and definition items.
     */
    final ScrollView getScrollView() {
        if (this.scrollView == null) {
            this.scrollView = new ScrollView(this.mContext);
            // Stretches the content to at least the viewport height, so a short list still leaves
            // the bottom-aligned guide at the bottom of the screen.
            this.scrollView.setFillViewport(true);
            ScrollView scrollView2 = this.scrollView;
            // The content is a RelativeLayout: the top group at the top, the optional group below
            // it, the spacer below that, and the guide pinned to the bottom center.
            if (this.contentLayout == null) {
                this.contentLayout = new RelativeLayout(this.mContext);
                RelativeLayout relativeLayout = this.contentLayout;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                com.uc.framework.theme.ThemeManager.getInstance().getTheme();
                int dimen = (int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_homepage_divider_margin_top);
                // Rule 10 is RelativeLayout.ALIGN_PARENT_TOP.
                layoutParams.addRule(10);
                layoutParams.setMargins(0, dimen, 0, 0);
                relativeLayout.addView(getTopLayout(), layoutParams);
                RelativeLayout relativeLayout2 = this.contentLayout;
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                com.uc.framework.theme.ThemeManager.getInstance().getTheme();
                layoutParams2.setMargins(0, (int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_homepage_divider_margin_top2), 0, 0);
                // Rule 3 is RelativeLayout.BELOW, anchored to the id 10000 that getTopLayout gives
                // the top group.
                layoutParams2.addRule(3, 10000);
                relativeLayout2.addView(getListLayout(), layoutParams2);
                RelativeLayout relativeLayout3 = this.contentLayout;
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, which pin the
                // guide to the bottom middle of the content.
                layoutParams3.addRule(12);
                layoutParams3.addRule(14);
                relativeLayout3.addView(getGuideLayout(), layoutParams3);
                RelativeLayout relativeLayout4 = this.contentLayout;
                View spacer = getSpacerView();
                com.uc.framework.theme.ThemeManager.getInstance().getTheme();
                float dimension = com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_center_guide_text_size);
                com.uc.framework.theme.ThemeManager.getInstance().getTheme();
                // The spacer's height is the guide text size plus twice the guide's vertical
                // padding, the same sizes getGuideLayout uses. For example, a 14 px text with 10
                // px padding gives 14 + 2 × 10 = 34 px, and the int cast drops any fraction.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (dimension + com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_center_guide_top_bottom_padding) * 2.0F));
                // Anchored BELOW the optional group's id 10001, which getListLayout sets.
                params.addRule(3, 10001);
                relativeLayout4.addView(spacer, params);
            }
            scrollView2.addView(this.contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            com.uc.framework.theme.ThemeManager.getInstance().getTheme();
            getHistoryIcon().setTitle(com.uc.util.hosts.ThemeResources.getString(2040));
            if (this.cloudPlayIcon == null) {
                this.cloudPlayIcon = new VideoListItemView(this.mContext, true, true);
                this.cloudPlayIcon.setPosterUrl("my_video_cloud_play_icon.png");
                this.cloudPlayIcon.setOnClickListener(new CloudPlayClickListener(this));
            }
            this.cloudPlayIcon.setTitle(com.uc.util.hosts.ThemeResources.getString(2536));
            getDownloadIcon().setTitle(com.uc.util.hosts.ThemeResources.getString(2041));
            getDownloadedIcon().setTitle(com.uc.util.hosts.ThemeResources.getString(2042));
            getFavouriteIcon().setTitle(com.uc.util.hosts.ThemeResources.getString(2039));
            getChoosePathIcon().setTitle(com.uc.util.hosts.ThemeResources.getString(2044));
            getLocalIcon().setTitle(com.uc.util.hosts.ThemeResources.getString(2093));
            VideoListItemView localIcon2 = getLocalIcon();
            // Switches the local item's count badge to the gray tips image. When the stored name
            // already matches, nothing happens. Otherwise the name is stored and, if tipsView
            // exists, that drawable is applied to it.
            if ((localIcon2.countBackgroundName == null || !localIcon2.countBackgroundName.equals("video_tips_gray_back.png")) && ((localIcon2.countBackgroundName = "video_tips_gray_back.png") != null || localIcon2.tipsView == null)) {
                if (localIcon2.countBackgroundName == null) {
                    if (localIcon2.tipsView != null) {
                        localIcon2.tipsView.setBackgroundDrawable(null);
                    }
                } else if (localIcon2.tipsView != null) {
                    TextView textView = localIcon2.tipsView;
                    com.uc.framework.theme.ThemeManager.getInstance().getTheme();
                    textView.setBackgroundDrawable(com.uc.util.hosts.ThemeResources.getDrawable(localIcon2.countBackgroundName));
                }
            }
            getDefinitionIcon().setTitle(com.uc.util.hosts.ThemeResources.getString(2058));
            getChoosePathIcon().showSelectedTips();
            getDefinitionIcon().showSelectedTips();
        }
        return this.scrollView;
    }

    /**
     * Each divider is its own DividerView, which recolors itself on theme events, so onThemeChange
     * never has to touch the dividers.
     */
    private View createDivider() {
        return new DividerView(this, this.mContext);
    }

    /**
     * Full-width divider, used at the top and bottom edges of each group.
     */
    private void addDivider(ViewGroup viewGroup) {
        viewGroup.addView(createDivider(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_listview_divider_height)));
    }

    /**
     * The same divider, inset from the left by my_video_homepage_divider_margin_left. It is used
     * between the items inside a group.
     */
    private void addIndentedDivider(ViewGroup viewGroup) {
        View view = createDivider();
        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_listview_divider_height));
        layoutParams.setMargins((int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_homepage_divider_margin_left), 0, 0, 0);
        viewGroup.addView(view, layoutParams);
    }

    /**
     * True only when there are two or more mounted paths; with 0 or 1 it is false.
     */
    private static boolean hasMultipleFiles() {
        return 1 < DownloadManager.getMountedPaths().size();
    }

    /**
     * Builds the optional group once, so the quality preference and the mount count are read only
     * on the first call. With both true, the order is divider, definition, indented divider,
     * choose path, divider. With only the preference it is divider, definition, divider. With only
     * several mounts it is divider, choose path, divider. With neither, the layout stays empty.
     */
    private View getListLayout() {
        if (this.itemsLayout == null) {
            this.itemsLayout = new LinearLayout(getContext());
            this.itemsLayout.setOrientation(LinearLayout.VERTICAL);
            com.uc.framework.theme.ThemeManager.getInstance().getTheme();
            boolean hasDownloads = DownloadManager.isQualityPrefEnabled();
            boolean hasMultiple = hasMultipleFiles();
            if (hasDownloads || hasMultiple) {
                addDivider(this.itemsLayout);
            }
            if (hasDownloads) {
                this.itemsLayout.addView(getDefinitionIcon(), createItemParams());
            }
            if (hasDownloads && hasMultiple) {
                addIndentedDivider(this.itemsLayout);
            }
            // Calls hasMultipleFiles again rather than reusing hasMultiple.
            if (hasMultipleFiles()) {
                this.itemsLayout.addView(getChoosePathIcon(), createItemParams());
            }
            if (hasDownloads || hasMultiple) {
                addDivider(this.itemsLayout);
            }
            // Id 10001 is what the spacer's BELOW rule in getScrollView points at.
            this.itemsLayout.setId(10001);
        }
        return this.itemsLayout;
    }

    /**
     * Builds the fixed group once: history, downloaded, download and local, separated by indented
     * dividers and bounded by full ones.
     */
    private View getTopLayout() {
        if (this.listLayout == null) {
            this.listLayout = new LinearLayout(getContext());
            this.listLayout.setOrientation(LinearLayout.VERTICAL);
            com.uc.framework.theme.ThemeManager.getInstance().getTheme();
            addDivider(this.listLayout);
            this.listLayout.addView(getHistoryIcon(), createItemParams());
            addIndentedDivider(this.listLayout);
            this.listLayout.addView(getDownloadedIcon(), createItemParams());
            addIndentedDivider(this.listLayout);
            this.listLayout.addView(getDownloadIcon(), createItemParams());
            addIndentedDivider(this.listLayout);
            this.listLayout.addView(getLocalIcon(), createItemParams());
            addDivider(this.listLayout);
            // Id 10000 is the anchor for the optional group's BELOW rule in getScrollView.
            this.listLayout.setId(10000);
        }
        return this.listLayout;
    }

    /**
     * Like the other item getters, this creates the view once with a poster image and a click
     * listener that holds this window, then returns the cached view. Choose path and definition
     * pass false, false to the constructor, while the other items pass true, true.
     */
    final VideoListItemView getChoosePathIcon() {
        if (this.choosePathIcon == null) {
            this.choosePathIcon = new VideoListItemView(this.mContext, false, false);
            this.choosePathIcon.setPosterUrl("video_choose_path_icon.png");
            this.choosePathIcon.setOnClickListener(new ChoosePathClickListener(this));
        }
        return this.choosePathIcon;
    }

    private VideoListItemView getFavouriteIcon() {
        if (this.favouriteIcon == null) {
            this.favouriteIcon = new VideoListItemView(this.mContext, true, true);
            this.favouriteIcon.setPosterUrl("video_favourite_icon.png");
            this.favouriteIcon.setOnClickListener(new FavouriteClickListener(this));
        }
        return this.favouriteIcon;
    }

    final VideoListItemView getDownloadIcon() {
        if (this.downloadIcon == null) {
            this.downloadIcon = new VideoListItemView(this.mContext, true, true);
            this.downloadIcon.setPosterUrl("video_download_icon.png");
            this.downloadIcon.setOnClickListener(new DownloadClickListener(this));
        }
        return this.downloadIcon;
    }

    final VideoListItemView getDownloadedIcon() {
        if (this.downloadedIcon == null) {
            this.downloadedIcon = new VideoListItemView(this.mContext, true, true);
            this.downloadedIcon.setPosterUrl("video_downloaded_icon.png");
            this.downloadedIcon.setOnClickListener(new DownloadedClickListener(this));
        }
        return this.downloadedIcon;
    }

    private VideoListItemView getHistoryIcon() {
        if (this.historyIcon == null) {
            this.historyIcon = new VideoListItemView(this.mContext, true, true);
            this.historyIcon.setPosterUrl("video_history_icon.png");
            this.historyIcon.setOnClickListener(new HistoryClickListener(this));
        }
        return this.historyIcon;
    }

    final VideoListItemView getLocalIcon() {
        if (this.localIcon == null) {
            this.localIcon = new VideoListItemView(this.mContext, true, true);
            this.localIcon.setPosterUrl("video_local_icon.png");
            this.localIcon.setOnClickListener(new LocalClickListener(this));
        }
        return this.localIcon;
    }

    final VideoListItemView getDefinitionIcon() {
        if (this.definitionIcon == null) {
            this.definitionIcon = new VideoListItemView(this.mContext, false, false);
            this.definitionIcon.setPosterUrl("video_definition_icon.png");
            this.definitionIcon.setOnClickListener(new DefinitionClickListener(this));
        }
        return this.definitionIcon;
    }

    /**
     * Returns a new params object on every call, at full width and with the fixed item height
     * my_video_homepage_listview_item_height.
     */
    private static LinearLayout.LayoutParams createItemParams() {
        com.uc.framework.theme.ThemeManager.getInstance().getTheme();
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_homepage_listview_item_height));
    }

    /**
     * true shows the favourite item's tip and sets its text to string 2092. false only hides the
     * tip and leaves the text as it was.
     */
    public final void setFavouriteState(boolean flag) {
        if (flag) {
            getFavouriteIcon().setTipsVisible(true);
            VideoListItemView favouriteIcon2 = getFavouriteIcon();
            com.uc.framework.theme.ThemeManager.getInstance().getTheme();
            favouriteIcon2.setTipsText(com.uc.util.hosts.ThemeResources.getString(2092));
        } else {
            getFavouriteIcon().setTipsVisible(false);
        }
    }

    /**
     * Repaints the window background, both groups' backgrounds and the scrollbar thumb. Because
     * the getters build on demand, the first call, made from the constructor, also creates both
     * groups and the scroll view, and getScrollView then adds those cached groups.
     */
    @Override
    public final void onThemeChange() {
        super.onThemeChange();
        com.uc.framework.theme.ThemeManager.getInstance().getTheme();
        // mainView holds a value only after the superclass's createSeparator has run through the
        // override, so it is checked for null.
        if (this.mainView != null) {
            this.mainView.setBackgroundColor(com.uc.util.hosts.ThemeResources.getColor("my_video_window_background_color"));
        }
        getTopLayout().setBackgroundColor(com.uc.util.hosts.ThemeResources.getColor("my_video_listview_item_view_background_color"));
        getListLayout().setBackgroundColor(com.uc.util.hosts.ThemeResources.getColor("my_video_listview_item_view_background_color"));
        ScrollView scrollView2 = getScrollView();
        com.uc.framework.theme.ThemeManager.getInstance().getTheme();
        ViewHelper2.setScrollbarThumb(scrollView2, com.uc.util.hosts.ThemeResources.getDrawable("scrollbar_thumb.9.png"));
    }

    private View getSpacerView() {
        if (this.spacerView == null) {
            this.spacerView = new View(this.mContext);
        }
        return this.spacerView;
    }

    /**
     * Builds the guide once: a logo followed by a two-part text, padded at top and bottom, and
     * clickable through CenterGuideClickListener.
     */
    private View getGuideLayout() {
        com.uc.framework.theme.ThemeManager.getInstance().getTheme();
        if (this.guideLayout == null) {
            this.guideLayout = new LinearLayout(this.mContext);
            this.guideLayout.setOrientation(LinearLayout.HORIZONTAL);
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, (int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_center_guide_logo_right_margin), 0);
            this.guideLogo = new TextView(this.mContext);
            this.guideLogo.setBackgroundDrawable(com.uc.util.hosts.ThemeResources.getDrawable("my_video_sc_guide_logo.png"));
            this.guideLayout.addView(this.guideLogo, layoutParams);
            android.widget.LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.guideText = new TextView(this.mContext);
            float dimension = com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_center_guide_text_size);
            this.guideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
            String e = com.uc.util.hosts.ThemeResources.getString(2534);
            String e2 = com.uc.util.hosts.ThemeResources.getString(2535);
            // Concatenates strings 2534 and 2535 so that each half can take its own color.
            SpannableString spannableString = new SpannableString(StringUtils2.concat(new CharSequence[]{e, e2}));
            int length = e.length();
            int length2 = e2.length() + length;
            // The first span covers [0, length) and the second [length, length2); for example,
            // halves of 2 and 3 chars give 0 to 2 and 2 to 5. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(com.uc.util.hosts.ThemeResources.getColor("my_video_center_guide_text_color_left")), 0, length, 33);
            spannableString.setSpan(new ForegroundColorSpan(com.uc.util.hosts.ThemeResources.getColor("my_video_center_guide_text_color_right")), length, length2, 33);
            this.guideText.setText(spannableString, TextView.BufferType.SPANNABLE);
            this.guideLayout.addView(this.guideText, layoutParams2);
            this.guideLayout.setOnClickListener(new CenterGuideClickListener(this));
            // The initial visibility follows guideVisible, so a setGuideVisible call made before
            // the first build is still honored.
            int i = this.guideVisible ? 0 : 8;
            com.uc.framework.theme.ThemeManager.getInstance().getTheme();
            int dimension2 = (int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.my_video_center_guide_top_bottom_padding);
            // The same padding dimension feeds the spacer height computed in getScrollView.
            this.guideLayout.setPadding(0, dimension2, 0, dimension2);
            this.guideLayout.setId(10002);
            this.guideLayout.setVisibility(i);
        }
        return this.guideLayout;
    }

    /**
     * Reapplies theme colors on NOTIFY_ID_3 events and ignores every other event type.
     */
    @Override
    public final void notify(NotifyEvent notifyevent) {
        if (NotificationCenter.NOTIFY_ID_3 == notifyevent.type) {
            onThemeChange();
        }
    }

    /**
     * Each of these draw, measure, layout and key overrides sets the inherited interactionState to
     * 1 before delegating to the superclass.
     */
    @Override
    public final void draw(Canvas canvas) {
        this.interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        this.interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyevent) {
        this.interactionState = 1;
        return super.dispatchKeyEvent(keyevent);
    }

    @Override
    public final void onMeasure(int i, int j) {
        this.interactionState = 1;
        super.onMeasure(i, j);
    }

    @Override
    public final void onLayout(boolean flag, int i, int j, int k, int l) {
        this.interactionState = 1;
        super.onLayout(flag, i, j, k, l);
    }
}
