/*
 * Builds a swipeable file-list row in code: a selection box on the left, an icon to its right, and
 * a right-hand area with the name above a line of size and time. The row's horizontal scroll hides
 * or reveals the box. Scrolling by scrollDistance, which is the box's left margin plus its width,
 * pushes the box out of view, and scrolling back to 0 shows it again. FileListAdapter2 jumps the
 * scroll when it binds a row. animateScroll prepares a 300 ms animator whose updates
 * ScrollUpdateListener2 turns into scrollTo calls. Theme values are read at construction and
 * applied again on each theme-change notification.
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
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyListener;
import com.uc.framework.SwipeableChild;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class FileItemView2 extends RelativeLayout implements NotifyListener, SwipeableChild {
    @IField("mIconView")
    ImageView iconView;
    @IField("mNameView")
    TextView nameView;
    @IField("mSizeView")
    TextView sizeView;
    @IField("mTimeView")
    TextView timeView;
    @IField("mCheckBoxView")
    public SelectBoxView checkBoxView;
    /**
     * Scroll state as FileListAdapter2 uses it: 2 means the row is at scroll 0 with the box
     * showing, and 1 means it is scrolled by scrollDistance. It starts at 2, which matches a new
     * view's zero scroll.
     */
    public int scrollState = 2;
    /**
     * Built by the first animateScroll call and reused after that.
     */
    public ValueAnimator scrollAnimator = null;
    /**
     * Number of pixels the row scrolls to hide the selection box; set by updateScrollDistance.
     */
    int scrollDistance = 0;
    /**
     * Current animated scroll position in pixels, written by ScrollUpdateListener2 on each frame.
     */
    int scrollOffset = 0;
    /**
     * Carries the row's list position; the adapter copies this object into the ViewHolder and
     * updates its position on each bind.
     */
    ItemSwipeState swipeState;
    private RelativeLayout rightContainer;
    private LinearLayout detailContainer;
    private Context context;

    public FileItemView2(Context context) {
        super(context);
        this.context = context;
        this.swipeState = new ItemSwipeState(this);
        this.checkBoxView = new SelectBoxView(this.context);
        // The ids 3, 1 and 2 on the box, icon and name are the ones the RelativeLayout rules below
        // refer to, so changing an id means changing the matching rule.
        this.checkBoxView.setId(3);
        // The box is neither clickable nor focusable, so touches reach the list row instead of
        // being taken by the box.
        this.checkBoxView.setClickable(false);
        this.checkBoxView.setFocusable(false);
        SelectBoxView selectBoxView = this.checkBoxView;
        ThemeManager.getInstance().getCurrentTheme();
        int checkBoxWidth = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_width);
        int checkBoxHeight = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_height);
        LayoutParams checkBoxParams = new LayoutParams(checkBoxWidth, checkBoxHeight);
        checkBoxParams.setMargins((int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left), (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_top), 0, 0);
        addView(selectBoxView, checkBoxParams);
        this.iconView = new ImageView(this.context);
        this.iconView.setId(1);
        ImageView imageView = this.iconView;
        ThemeManager.getInstance().getCurrentTheme();
        LayoutParams iconParams = new LayoutParams((int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_view_icon_width), (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_view_icon_height));
        // Rule 1 is RelativeLayout.RIGHT_OF, which places the icon to the right of id 3, the
        // selection box.
        iconParams.addRule(1, 3);
        iconParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_icon_image_margin_left);
        iconParams.topMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_icon_image_margin_top);
        addView(imageView, iconParams);
        this.rightContainer = new RelativeLayout(this.context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ThemeManager.getInstance().getCurrentTheme();
        rightParams.setMargins((int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_right_view_margin_left), 0, (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_right_view_margin_right), 0);
        // Places the name and detail area to the right of the icon (id 1), where it fills the rest
        // of the row between its margins.
        rightParams.addRule(1, 1);
        addView(this.rightContainer, rightParams);
        this.nameView = new TextView(this.context);
        this.nameView.setId(2);
        this.nameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        this.nameView.setSingleLine();
        this.nameView.setEllipsize(TextUtils.TruncateAt.END);
        TextView textView = this.nameView;
        LayoutParams nameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getCurrentTheme();
        nameParams.setMargins(0, (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_name_view_margin_top), 0, 0);
        this.rightContainer.addView(textView, nameParams);
        this.detailContainer = new LinearLayout(this.context);
        this.detailContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams detailParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Rule 3 is RelativeLayout.BELOW, so the size and time line sits under the name view (id
        // 2).
        detailParams.addRule(3, 2);
        ThemeManager.getInstance().getCurrentTheme();
        detailParams.setMargins(0, (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_detail_view_margin_top), 0, 0);
        this.rightContainer.addView(this.detailContainer, detailParams);
        this.sizeView = new TextView(this.context);
        this.detailContainer.addView(this.sizeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.timeView = new TextView(this.context);
        TextView timeTextView = this.timeView;
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getCurrentTheme();
        timeParams.setMargins((int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_time_view_margin_left), 0, 0, 0);
        this.detailContainer.addView(timeTextView, timeParams);
        // Theme colors and text sizes are applied here once, and again through notify on each
        // THEME_CHANGED.
        applyTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        int type = notifyEvent.type;
        if (NotificationCenter.THEME_CHANGED == type) {
            applyTheme();
        }
    }

    /**
     * Rebuilds the row background and the text sizes and colors from the current theme.
     */
    private void applyTheme() {
        // The background is cleared and then replaced by a state list that has only a pressed
        // entry, so the row is colored while pressed and transparent otherwise.
        setBackgroundColor(0);
        StateListDrawable stateListDrawable = new StateListDrawable();
        ThemeManager.getInstance().getCurrentTheme();
        int color = ThemeResources.getColor("filemanager_filelist_item_view_click_background_color");
        ColorDrawable colorDrawable = new ColorDrawable(color);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, colorDrawable);
        setBackgroundDrawable(stateListDrawable);
        // The selection box is a child of this row, so it is themed again here as well.
        this.checkBoxView.refreshTheme();
        TextView nameTextView = this.nameView;
        ThemeManager.getInstance().getCurrentTheme();
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_listview_item_name_text_size));
        this.nameView.setSingleLine();
        ThemeManager.getInstance().getCurrentTheme();
        this.nameView.setTextColor(ThemeResources.getColor("filemanager_filelist_item_text_black_color"));
        TextView sizeTextView = this.sizeView;
        ThemeManager.getInstance().getCurrentTheme();
        sizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_listview_item_size_text_size));
        ThemeManager.getInstance().getCurrentTheme();
        sizeTextView.setTextColor(ThemeResources.getColor("filemanager_filelist_item_text_gray_color"));
        TextView timeTextView = this.timeView;
        ThemeManager.getInstance().getCurrentTheme();
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_listview_item_time_text_size));
        ThemeManager.getInstance().getCurrentTheme();
        timeTextView.setTextColor(ThemeResources.getColor("filemanager_filelist_item_text_gray_color"));
    }

    /**
     * Both branches compute the same values: the distance is the box's left margin plus its width,
     * and scrollOffset is that distance divided by 300 in integer division. Example: a 12 px
     * margin and a 48 px box give a distance of 60 and an offset of 0.
     */
    final void updateScrollDistance(int mode) {
        if (mode == 1) {
            ThemeManager.getInstance().getCurrentTheme();
            int marginLeft = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left);
            ThemeManager.getInstance().getCurrentTheme();
            this.scrollDistance = marginLeft + (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_width);
            this.scrollOffset = this.scrollDistance / 300;
            return;
        }
        ThemeManager.getInstance().getCurrentTheme();
        int marginLeft = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left);
        ThemeManager.getInstance().getCurrentTheme();
        this.scrollDistance = marginLeft + (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_width);
        this.scrollOffset = this.scrollDistance / 300;
    }

    /**
     * Mode 2 runs the value from 1 down to 0, so the row ends at scroll 0 with the box showing.
     * Any other mode runs from 0 up to 1 and ends scrolled by scrollDistance. The distance is
     * refreshed first so the update listener multiplies by current dimensions. The animator is
     * only built or retargeted here, not started.
     */
    public final void animateScroll(int mode) {
        float to = 1.0f;
        float from = 0.0f;
        updateScrollDistance(mode);
        if (mode == 2) {
            from = 1.0f;
            to = 0.0f;
        }
        // The first call creates a decelerating 300 ms float animator that carries the scroll
        // update listener and a ScrollAnimatorListener for this row.
        if (this.scrollAnimator == null) {
            this.scrollAnimator = ValueAnimator.ofFloat(new float[]{from, to});
            this.scrollAnimator.setDuration(300L);
            this.scrollAnimator.addUpdateListener(new ScrollUpdateListener2(this));
            this.scrollAnimator.setInterpolator(new DecelerateInterpolator());
            this.scrollAnimator.addListener(new ScrollAnimatorListener(this));
            return;
        }
        // Later calls keep the duration and listeners and only replace the start and end values of
        // the animator's first value holder.
        this.scrollAnimator.getValues()[0].setFloatValues(new float[]{from, to});
    }

    /**
     * Rows allow swiping whatever their scroll state is.
     */
    @Override
    public final boolean canChildSwipe() {
        return true;
    }
}
