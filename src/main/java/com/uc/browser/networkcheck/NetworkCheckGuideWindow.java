/*
 * Builds a scrolling guide screen: a title with a separator, a reason section with two labels and
 * one row per FixItem in items, an action section with hint text, extra text and a fixed button,
 * then a dial link and support tips. createSeparator makes the scroll view and the vertical
 * contentLayout, and the constructor body then appends the fixed views to contentLayout in
 * top-to-bottom order. onThemeChanged applies colours, backgrounds, paddings, separators and the
 * dial icon to whichever views exist. refreshItems reapplies the theme, shows or hides the reason
 * section depending on items, and rebuilds the rows. Every button and the dial link share one
 * click listener that reports to callback.
 */
package com.uc.browser.networkcheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.BitmapHelper;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.Button;

import java.util.List;

/**
 * Scrollable window that lists FixItem rows, each with its own button. It also has a fixed action
 * button (id 7006) and a dial link (id 7008). Every click goes through one ManualFixClickListener,
 * which reports to callback.
 */
final class NetworkCheckGuideWindow extends TitleToolbarWindow {
    /**
     * The one listener given to the fixed button, the dial link and every row button, so clicks
     * are told apart only by view id.
     */
    private OnClickListener clickListener;
    /**
     * Vertical column inside scrollView that holds every section; created in createSeparator, not
     * here.
     */
    private LinearLayout contentLayout;
    private TextView dialButton;
    /**
     * Receives click results through the shared listener.
     */
    ResultListener callback;
    private TextView extraView;
    private TextView firstLabelView;
    private TextView hintView;
    /**
     * Raw list read as FixItem entries by refreshItems; null or empty hides the reason section. It
     * must be assigned before refreshItems is called, since it is only read there.
     */
    List items;
    /**
     * Holds the generated rows and their separators; cleared and refilled on every refreshItems
     * call.
     */
    private LinearLayout itemsContainer;
    /**
     * Hidden and shown together with reasonContainer.
     */
    private ImageView reasonSeparator;
    private LinearLayout reasonContainer;
    private ScrollView scrollView;
    private TextView secondLabelView;
    private ImageView titleSeparator;
    private TextView titleView;
    /**
     * RelativeLayout holding hintView, extraView and actionButton placed by relative rules.
     */
    private RelativeLayout actionContainer;
    private Button actionButton;
    private TextView supportTipsView;

    /**
     * Returns null for a null or empty name. Otherwise the bitmap repeats along X, so a narrow
     * separator image fills the full width of the view it backs.
     */
    private Drawable loadDrawable(String n) {
        // Stays null when the name is empty, so callers set a null background and the separator
        // shows nothing.
        BitmapDrawable d;
        if (TextUtils.isEmpty(n)) {
            d = null;
        } else {
            // The returned theme is not used; the same call appears before most ThemeResources
            // reads in this class.
            ThemeManager.getInstance().getCurrentTheme();
            Bitmap image = BitmapHelper.normalize(ThemeResources.getBitmap(n));
            d = new BitmapDrawable(getResources(), image);
            // Only the X axis is set to repeat; the image is not tiled vertically.
            d.setTileModeX(Shader.TileMode.REPEAT);
        }
        return d;
    }

    NetworkCheckGuideWindow(Context context, MenuPanelCallback cl, ResultListener l) {
        // contentLayout is assigned only in createSeparator, so the super constructor must have
        // called it by now, or line 72 throws. Keep these fields free of initializers: an
        // initializer runs after super() and would wipe what createSeparator stored.
        super(context, cl);
        // Created once here and passed to every clickable view, including the rows refreshItems
        // builds later.
        this.clickListener = new ManualFixClickListener(this);
        this.callback = l;
        // The return value is discarded.
        ThemeManager.getInstance().getCurrentTheme();
        // The same left padding is used on both sides, and the top padding on top and bottom,
        // giving symmetric insets.
        int leftPadding = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_left_padding);
        int topPadding = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_top_padding);
        this.contentLayout.setPadding(leftPadding, topPadding, leftPadding, topPadding);
        // setTextSize unit 0 is COMPLEX_UNIT_PX, so the dimension value is used as raw pixels,
        // here and below.
        float textSize = ThemeResources.getDimension(R.dimen.network_check_manual_fix_window_text_size);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT throughout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the title's params carry this bottom margin, spacing it from the separator below.
        params.bottomMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_title_margin_buttom);
        this.titleView = new TextView(this.mContext);
        this.titleView.setText(ThemeResources.getString(1514));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.contentLayout.addView(this.titleView, params);
        // The separator has no image yet; onThemeChanged gives it a tiled background.
        LinearLayout.LayoutParams spliteLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.titleSeparator = new ImageView(this.mContext);
        this.contentLayout.addView(this.titleSeparator, spliteLineParams);
        this.reasonContainer = new LinearLayout(this.mContext);
        // Orientation 1 is vertical; 0 (line 86) is horizontal.
        this.reasonContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout hintLayout = new LinearLayout(this.mContext);
        hintLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content params shared by both labels in hintLayout.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.firstLabelView = new TextView(this.mContext);
        this.firstLabelView.setText(ThemeResources.getString(1515));
        this.firstLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        hintLayout.addView(this.firstLabelView, linearParams);
        // Used only for hintLayout's placement inside reasonContainer, so the label row spans the
        // full width.
        LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.secondLabelView = new TextView(this.mContext);
        this.secondLabelView.setText(ThemeResources.getString(1517));
        this.secondLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        hintLayout.addView(this.secondLabelView, linearParams);
        // hintLayout holds the two labels side by side, above the per-item rows that refreshItems
        // fills in.
        this.reasonContainer.addView(hintLayout, linearParams2);
        LinearLayout.LayoutParams itemsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.itemsContainer = new LinearLayout(this.mContext);
        this.itemsContainer.setOrientation(LinearLayout.VERTICAL);
        this.reasonContainer.addView(this.itemsContainer, itemsParams);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same dimension is used for the top and bottom margins of the reason section.
        textParams.topMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_limited_group_margin_topbuttom);
        textParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_limited_group_margin_topbuttom);
        // reasonContainer is the section refreshItems hides when there are no items.
        this.contentLayout.addView(this.reasonContainer, textParams);
        LinearLayout.LayoutParams spliteParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gets its tiled image in onThemeChanged and is hidden along with reasonContainer when
        // items is empty.
        this.reasonSeparator = new ImageView(this.mContext);
        this.contentLayout.addView(this.reasonSeparator, spliteParams);
        this.actionContainer = new RelativeLayout(this.mContext);
        // Template params: the copies below reuse its wrap-content size but add their own rules.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.hintView = new TextView(this.mContext);
        this.hintView.setText(ThemeResources.getString(1516));
        this.hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // This id is the anchor for extraView's RIGHT_OF rule (verb 1) below.
        this.hintView.setId(876011);
        this.actionContainer.addView(this.hintView, relativeParams);
        // Copying through the MarginLayoutParams constructor gives each child its own params with
        // size and margins but none of the earlier rules.
        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) relativeParams);
        // extraView is placed to the right of hintView, continuing on the same line.
        relativeParams2.addRule(1, 876011);
        this.extraView = new TextView(this.mContext);
        this.extraView.setText(ThemeResources.getString(1518));
        this.extraView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.extraView.setId(876012);
        this.actionContainer.addView(this.extraView, relativeParams2);
        RelativeLayout.LayoutParams relativeParams3 = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) relativeParams);
        // Rule 3 places the button BELOW extraView, and rule 11 aligns it to the parent's right
        // edge.
        relativeParams3.addRule(3, 876012);
        relativeParams3.addRule(11);
        // This top margin is set only on the button's copy, spacing it below extraView.
        relativeParams3.topMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_networksetting_item_btn_margin_top);
        this.actionButton = new Button(this.mContext);
        this.actionButton.setText(ThemeResources.getString(1520));
        this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.network_check_manual_fix_window_button_text_size));
        // ManualFixClickListener recognises 7006 and 7008 and passes the id itself to the
        // callback. Per-item buttons use a separate range starting at 876101.
        this.actionButton.setId(7006);
        this.actionButton.setOnClickListener(this.clickListener);
        this.actionContainer.addView(this.actionButton, relativeParams3);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins come from separate dimensions here.
        actionParams.topMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_networksetting_group_margin_top);
        actionParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_networksetting_group_margin_buttom);
        this.contentLayout.addView(this.actionContainer, actionParams);
        // A plain TextView acting as a clickable link; its colour and leading icon are set in
        // onThemeChanged.
        this.dialButton = new TextView(this.mContext);
        this.dialButton.setText(ThemeResources.getString(1521));
        this.dialButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.dialButton.setId(7008);
        this.dialButton.setOnClickListener(this.clickListener);
        LinearLayout.LayoutParams callParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses the support tips left margin, so the dial link lines up with the tips text below
        // it.
        callParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_support_tips_margin_left);
        this.contentLayout.addView(this.dialButton, callParams);
        this.supportTipsView = new TextView(this.mContext);
        this.supportTipsView.setText(ThemeResources.getString(1979));
        this.supportTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.network_check_manual_fix_support_tips_text_size));
        // The dimension is extra spacing added to each line; the multiplier 1.0 leaves normal
        // spacing otherwise unchanged.
        this.supportTipsView.setLineSpacing(ThemeResources.getDimension(R.dimen.network_check_manual_fix_support_tips_line_spacing), 1.0f);
        LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int tipsLeftMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_support_tips_margin_left);
        // The left and right margins both use the same dimension, so the tips text is inset
        // equally on each side.
        tipsParams.leftMargin = tipsLeftMargin;
        tipsParams.rightMargin = tipsLeftMargin;
        tipsParams.topMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_support_tips_margin_top);
        this.contentLayout.addView(this.supportTipsView, tipsParams);
    }

    @Override
    public final View createTitleBar() {
        // No separate title bar view is built; the heading is titleView inside the scrolling
        // content.
        return null;
    }

    @Override
    public final View createSeparator() {
        // Builds the scroll view and the vertical contentLayout inside it, which the constructor
        // then fills. The returned scroll view is already added to ContentView.
        this.scrollView = new ScrollView(this.mContext);
        // The scroll view goes straight into contentView, using the params supplied by
        // createSeparatorLayoutParams.
        contentView.addView(this.scrollView, createSeparatorLayoutParams());
        this.contentLayout = new LinearLayout(this.mContext);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        // contentLayout fills the scroll view's width; its height comes from its children and
        // scrolls when taller.
        this.scrollView.addView(this.contentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return this.scrollView;
    }

    @Override
    public final void onThemeChanged() {
        // Every view below is null-checked, so this method only touches views that have been
        // built.
        ThemeManager.getInstance().getCurrentTheme();
        // Themed scrollbar thumb and overscroll edge and glow drawables are passed to the helper
        // for scrollView.
        ViewHelper2.setVerticalScrollThumb(this.scrollView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setScrollViewEdgeGlow(this.scrollView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
        // Called twice, once for the null check and once to set the background colour.
        if (onMultiWindowMenuRequested() != null) {
            onMultiWindowMenuRequested().setBackgroundColor(ThemeResources.getColor("network_check_guide_window_background_color"));
        }
        if (this.titleView != null) {
            this.titleView.setTextColor(ThemeResources.getColor("network_check_guide_window_text_color"));
        }
        if (this.reasonContainer != null) {
            this.reasonContainer.setBackgroundDrawable(ThemeResources.getDrawable("network_check_text_background.9.png"));
            // Padding is set after the nine-patch background because setting a background can
            // replace a view's padding with the drawable's own.
            int containerPadding = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_text_container_padding);
            this.reasonContainer.setPadding(containerPadding, containerPadding, containerPadding, containerPadding);
        }
        if (this.firstLabelView != null) {
            this.firstLabelView.setTextColor(ThemeResources.getColor("network_check_guide_window_text_color"));
        }
        if (this.secondLabelView != null) {
            this.secondLabelView.setTextColor(ThemeResources.getColor("network_check_guide_window_text_color"));
        }
        if (this.actionContainer != null) {
            // Same background and padding as the reason section, set in the same order for the
            // same reason.
            this.actionContainer.setBackgroundDrawable(ThemeResources.getDrawable("network_check_text_background.9.png"));
            int containerPadding2 = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_text_container_padding);
            this.actionContainer.setPadding(containerPadding2, containerPadding2, containerPadding2, containerPadding2);
        }
        if (this.hintView != null) {
            this.hintView.setTextColor(ThemeResources.getColor("network_check_guide_window_text_color"));
        }
        if (this.extraView != null) {
            this.extraView.setTextColor(ThemeResources.getColor("network_check_guide_window_text_color"));
        }
        if (this.dialButton != null) {
            // The dial link uses its own colour key, unlike the other text views, which share the
            // guide window text colour.
            this.dialButton.setTextColor(ThemeResources.getColor("network_check_guide_window_dial_color"));
            Drawable dialDrawable = ThemeResources.getDrawable("network_check_dial_icon.png");
            int dimen = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_dial_icon_width);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to a
            // square of the icon width first.
            dialDrawable.setBounds(0, 0, dimen, dimen);
            this.dialButton.setCompoundDrawables(dialDrawable, null, null, null);
            this.dialButton.setCompoundDrawablePadding((int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_dial_icon_padding));
        }
        if (this.titleSeparator != null) {
            // loadDrawable returns a tiled bitmap, so the narrow image spans the separator's full
            // width.
            this.titleSeparator.setBackgroundDrawable(loadDrawable("network_check_title_separator.png"));
        }
        if (this.reasonSeparator != null) {
            this.reasonSeparator.setBackgroundDrawable(loadDrawable("network_check_reason_separator.png"));
        }
        if (this.actionButton != null) {
            // Background first, then padding, so the selector does not override the horizontal
            // padding set next.
            this.actionButton.setBackgroundDrawable(ThemeResources.getDrawable("dialog_highlight_button_bg_selector.xml"));
            int btnPadding = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_button_left_padding);
            // Only horizontal padding; vertical padding is zero.
            this.actionButton.setPadding(btnPadding, 0, btnPadding, 0);
            this.actionButton.setTextColor(ThemeResources.getColor("dialog_highlight_button_text_default_color"));
        }
        if (this.supportTipsView != null) {
            this.supportTipsView.setTextColor(ThemeResources.getColor("network_check_guide_window_text_color"));
        }
    }

    /**
     * Rebuilds the list section from items; call it after changing items, since nothing else reads
     * the list.
     */
    final void refreshItems() {
        // The theme is reapplied first so the fixed views match the current theme before the rows
        // are rebuilt.
        onThemeChanged();
        // With no items, the reason section and its separator are hidden and the hint text
        // switches to string 1515. No rows are built.
        if (this.items == null || this.items.size() == 0) {
            // The return value is discarded.
            ThemeManager.getInstance().getCurrentTheme();
            this.reasonContainer.setVisibility(View.GONE);
            this.reasonSeparator.setVisibility(View.GONE);
            this.hintView.setText(ThemeResources.getString(1515));
            return;
        }
        // Needed for the non-empty case, because an earlier empty call may have left these views
        // hidden and the hint on the other string.
        this.reasonContainer.setVisibility(View.VISIBLE);
        this.reasonSeparator.setVisibility(View.VISIBLE);
        this.hintView.setText(ThemeResources.getString(1516));
        if (this.itemsContainer != null) {
            // The return value is discarded.
            ThemeManager.getInstance().getCurrentTheme();
            // Old rows are removed so repeated calls do not stack duplicates.
            this.itemsContainer.removeAllViews();
            // Params for each row's label; the comment below explains its rules.
            RelativeLayout.LayoutParams spliteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Rule 9 is ALIGN_PARENT_LEFT and 15 is CENTER_VERTICAL. The label sits left and the
            // button right (rule 11), both vertically centred.
            spliteParams.addRule(9);
            spliteParams.addRule(15);
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnParams.addRule(11);
            btnParams.addRule(15);
            // Sizes and padding are read once before the loop and reused for every row.
            float labelTextSize = ThemeResources.getDimension(R.dimen.network_check_manual_fix_window_text_size);
            float btnTextSize = ThemeResources.getDimension(R.dimen.network_check_manual_fix_window_button_text_size);
            int btnPadding = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_button_left_padding);
            // Created once outside the loop and passed to every separator and row added below.
            LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int count = 0;
            // Example: items [A, null, C] gives A with no separator and id 876101, skips the null,
            // then C with a separator before it and id 876103.
            for (FixItem labelItem : (List<FixItem>) this.items) {
                // count advances before the null check, so a null entry leaves a gap and each
                // button id still matches its position in items.
                count++;
                if (labelItem == null) {
                    continue;
                } else {
                    int itemTopMargin;
                    // A separator precedes every row except the one at position 1.
                    if (count > 1) {
                        // A new ImageView per row, with the same tiled separator image as
                        // reasonSeparator.
                        ImageView separator = new ImageView(this.mContext);
                        separator.setBackgroundDrawable(loadDrawable("network_check_reason_separator.png"));
                        separatorParams.topMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_limited_item_spliteline_margin_top);
                        this.itemsContainer.addView(separator, separatorParams);
                        itemTopMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_limited_first_item_margin_top);
                    } else {
                        itemTopMargin = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_limited_item_margin_top);
                    }
                    // Each row is a RelativeLayout with the label on the left and the button on
                    // the right.
                    RelativeLayout itemRl = new RelativeLayout(this.mContext);
                    TextView labelView = new TextView(this.mContext);
                    labelView.setText(labelItem.label);
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
                    labelView.setTextColor(ThemeResources.getColor("network_check_guide_window_text_color"));
                    // The item's own bitmap is used when present.
                    Bitmap iconBitmap = labelItem.icon;
                    // Items without an icon fall back to the default app icon.
                    if (iconBitmap == null) {
                        ThemeManager.getInstance().getCurrentTheme();
                        iconBitmap = ThemeResources.getBitmap("network_check_default_app_icon.png");
                    }
                    // The return value is discarded.
                    ThemeManager.getInstance().getCurrentTheme();
                    int iconWidth = (int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_app_icon_width);
                    // The icon is scaled to an iconWidth square, and its bounds are set to match
                    // because setCompoundDrawables uses them.
                    Bitmap iconBitmap2 = BitmapHelper.scale(iconBitmap, iconWidth, iconWidth);
                    BitmapDrawable iconDrawable = new BitmapDrawable(getResources(), iconBitmap2);
                    iconDrawable.setBounds(0, 0, iconWidth, iconWidth);
                    // dim the app icon for theme type 1
                    if (1 == ThemeManager.getInstance().getCurrentTheme().getThemeType()) {
                        // 102 of 255 is 40% opacity.
                        iconDrawable.setAlpha(102);
                    }
                    // The icon is shown at the label's start, padded from the text by the
                    // dimension on the next line.
                    labelView.setCompoundDrawables(iconDrawable, null, null, null);
                    labelView.setCompoundDrawablePadding((int) ThemeResources.getDimension(R.dimen.network_check_manual_fix_app_icon_left_padding));
                    // Gravity 16 is CENTER_VERTICAL, keeping the text level with the icon.
                    labelView.setGravity(Gravity.CENTER_VERTICAL);
                    itemRl.addView(labelView, spliteParams);
                    // The same selector resource as the fixed action button, so row buttons look
                    // alike.
                    Drawable bg = ThemeResources.getDrawable("dialog_highlight_button_bg_selector.xml");
                    Button btn = new Button(this.mContext);
                    btn.setText(ThemeResources.getString(1519));
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
                    btn.setBackgroundDrawable(bg);
                    // Padding after the background, horizontal only, as for actionButton.
                    btn.setPadding(btnPadding, 0, btnPadding, 0);
                    btn.setTextColor(ThemeResources.getColor("dialog_highlight_button_text_default_color"));
                    // The item at position 3 gets id 876103, which the listener maps back to index
                    // 2.
                    btn.setId(876100 + count);
                    btn.setOnClickListener(this.clickListener);
                    itemRl.addView(btn, btnParams);
                    // The top margin chosen above is written onto the shared itemParams before
                    // this row is added.
                    itemParams.topMargin = itemTopMargin;
                    this.itemsContainer.addView(itemRl, itemParams);
                }
            }
            // Returns once the loop ends; when itemsContainer is null, rows are skipped but the
            // visibility and hint changes above still hold.
            return;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // interactionState is set to 1 before each draw pass, then drawing is handed to the
        // superclass.
        interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The same assignment before the children are drawn.
        interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Set on every key event before normal dispatch; the superclass result is returned
        // unchanged.
        interactionState = 1;
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set on every measure pass before the superclass measures.
        interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Set on every layout pass before the superclass lays out the children.
        interactionState = 1;
        super.onLayout(changed, l, t, r, b);
    }
}
