/*
 * Builds one file-list row in code: a checkbox at the left, the icon to its right, and a name
 * above a size-and-time line filling the rest, all sized from theme dimensions. The children are
 * placed by RelativeLayout rules that refer to the ids 3, 1 and 2, so those ids hold the layout
 * together. The row re-themes itself when a theme-change notification arrives. Selection mode is
 * shown by scrolling the whole row sideways by scrollRange, the checkbox width plus its left
 * margin. animateScroll prepares an animator that slides between 0 and that range, and callers
 * start it.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.SwipeableChild;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class FileItemView extends RelativeLayout implements NotifyListener, SwipeableChild {

    @IField("mNameView")
    TextView nameView;
    @IField("mSizeView")
    TextView sizeView;
    @IField("mTimeView")
    TextView timeView;
    @IField("mIconView")
    ImageView iconView;
    @IField("mCheckBoxView")
    SelectBoxView checkBox;
    /**
     * 2 means scrolled to x 0 with the checkbox shown, and 1 means scrolled by scrollRange so the
     * checkbox is off the left edge; rows start at 2, and the adapter and container flip it.
     */
    int scrollState = 2;
    /**
     * Shared with the adapter's ItemHolder, which writes the bound position into it.
     */
    ItemState itemState;
    /**
     * Created by the first animateScroll call and reused after that.
     */
    ValueAnimator slideAnimator = null;
    /**
     * Pixels to scroll to hide the checkbox; zero until updateScrollRange runs.
     */
    int scrollRange = 0;
    /**
     * Current horizontal scroll, rewritten on every animation frame.
     */
    int scrollOffset = 0;

    private Context context;
    private LinearLayout detailView;
    private RelativeLayout rightView;

    public FileItemView(Context context) {
        super(context);
        this.context = context;
        this.itemState = new ItemState(this);
        // 创建CheckBox
        this.checkBox = new SelectBoxView(this.context);
        // Id 3 is the anchor named by the icon's RIGHT_OF rule, so the two must match.
        this.checkBox.setId(3);
        // The checkbox takes no clicks or focus, so a tap reaches the list's item click handler,
        // which toggles the selection.
        this.checkBox.setClickable(false);
        this.checkBox.setFocusable(false);
        ThemeManager.getInstance().getTheme();
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_width),
                (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_height));
        layout.setMargins((int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left),
                (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_top), 0, 0);
        addView(this.checkBox, layout);

        // 创建图标框
        this.iconView = new ImageView(this.context);
        this.iconView.setId(1);
        ThemeManager.getInstance().getTheme();
        layout = new RelativeLayout.LayoutParams(
                (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_view_icon_width),
                (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_view_icon_height));
        layout.addRule(RelativeLayout.RIGHT_OF, 3);
        layout.leftMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_icon_image_margin_left);
        layout.topMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_icon_image_margin_top);
        addView(this.iconView, layout);

        // 右侧区域：名字及详情
        this.rightView = new RelativeLayout(this.context);
        layout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ThemeManager.getInstance().getTheme();
        layout.setMargins((int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_right_view_margin_left), 0,
                (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_right_view_margin_right), 0);
        // The name and detail block starts right of the icon (id 1) and fills the remaining width.
        layout.addRule(RelativeLayout.RIGHT_OF, 1);
        addView(rightView, layout);

        // 创建名字显示框
        this.nameView = new TextView(this.context);
        this.nameView.setId(2);
        this.nameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        this.nameView.setSingleLine();
        this.nameView.setEllipsize(TextUtils.TruncateAt.END);
        ThemeManager.getInstance().getTheme();
        layout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layout.setMargins(0, (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_name_view_margin_top), 0, 0);
        rightView.addView(nameView, layout);

        // 底部显示栏
        this.detailView = new LinearLayout(context);
        detailView.setOrientation(LinearLayout.HORIZONTAL);
        layout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The size and time line sits below the name view, id 2.
        layout.addRule(RelativeLayout.BELOW, 2);
        ThemeManager.getInstance().getTheme();
        layout.setMargins(0, (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_detail_view_margin_top), 0, 0);
        rightView.addView(detailView, layout);

        this.sizeView = new TextView(this.context);
        detailView.addView(sizeView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        this.timeView = new TextView(this.context);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getTheme();
        ll.setMargins((int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_time_view_margin_left), 0, 0, 0);
        detailView.addView(timeView, ll);

        this.applyTheme();

        applyTheme();
        // Once registered, this view receives theme changes through notify, which reruns
        // applyTheme.
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }

    /**
     * Only THEME_CHANGED is handled; other event types are ignored.
     */
    public void notify(NotifyEvent event) {
        if (NotificationCenter.THEME_CHANGED == event.type) {
            applyTheme();
        }

    }

    /**
     * Sets a transparent base and a drawable that fills with the click colour only while pressed.
     * It then reapplies the checkbox theme and the text sizes and colours, so a theme switch
     * updates an existing row in place.
     */
    private void applyTheme() {
        ThemeManager.getInstance().getTheme();
        setBackgroundColor(0);

        StateListDrawable sd = new StateListDrawable();
        ThemeManager.getInstance().getTheme();
        int color = ThemeResources.getColor("filemanager_filelist_item_view_click_background_color");
        ColorDrawable selectedDrawable = new ColorDrawable(color);
        sd.addState(new int[] { android.R.attr.state_pressed }, selectedDrawable);
        setBackgroundDrawable(sd);

        this.checkBox.refreshTheme();

        // 加载文本
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_listview_item_name_text_size));
        this.nameView.setSingleLine();
        this.nameView.setTextColor(ThemeResources.getColor("filemanager_filelist_item_text_black_color"));

        this.sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_listview_item_size_text_size));
        this.sizeView.setTextColor(ThemeResources.getColor("filemanager_filelist_item_text_gray_color"));

        this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_listview_item_time_text_size));
        this.timeView.setTextColor(ThemeResources.getColor("filemanager_filelist_item_text_gray_color"));
    }

    // 更新scrollRange：选择框宽度加左边距
    final void updateScrollRange(int mode) {
        // The range is the same for every mode value: checkbox left margin plus checkbox width.
        switch (mode) {
        case 0:
            ThemeManager.getInstance().getTheme();
            int marginLeft = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left);
            ThemeManager.getInstance().getTheme();
            scrollRange = marginLeft + (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_width);
            // Integer division, so any range below 300 px yields 0; for example, 90 / 300 = 0.
            scrollOffset = scrollRange / 300;
            break;
        default:
            ThemeManager.getInstance().getTheme();
            marginLeft = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left);
            ThemeManager.getInstance().getTheme();
            scrollRange = marginLeft + (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_width);
            scrollOffset = scrollRange / 300;
            break;
        }
    }

    // 准备滑动动画：mode为2时从1滑到0，否则从0滑到1
    final void animateScroll(int mode) {
        float start = 1.0f;
        float end = 0.0f;
        // The range is refreshed first so the update listener multiplies by the current checkbox
        // size.
        updateScrollRange(mode);
        if (mode != 2) {
            start = 0.0f;
            end = 1.0f;
        }

        // Each row has only one animator; later calls rewrite the start and end of its first value
        // holder rather than adding more listeners. Nothing is started here, and the caller calls
        // start() afterwards.
        if (slideAnimator == null) {
            slideAnimator = ValueAnimator.ofFloat(start, end);
            slideAnimator.setDuration(300L);
            slideAnimator.addUpdateListener(new ScrollUpdateListener(this));
            slideAnimator.setInterpolator(new DecelerateInterpolator());
            slideAnimator.addListener(new SlideAnimatorListener(this));
        } else {
            slideAnimator.getValues()[0].setFloatValues(start, end);
        }
    }

    /**
     * Always reports that the row may be swiped.
     */
    public boolean canChildSwipe() {
        return true;
    }
}
