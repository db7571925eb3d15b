/*
 * Adds a title TextView to the image cell, held in a FrameLayout bottom bar. getOverlayButton and
 * getBottomBar each build their view on first call and cache it in a field. initView styles that
 * cached TextView with the theme text size and color, and getBottomBar places the same instance
 * with theme side margins.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * Image cell with a single-line, end-ellipsized title in its bottom bar.
 */
public final class ImageGridItemView extends ImageItemView {
    private FrameLayout container;

    public ImageGridItemView(Context context, FileItem item, ItemActionListener selection, boolean showCheckbox) {
        super(context, item, selection, showCheckbox);
        initView();
    }

    private TextView titleText;

    public TextView getOverlayButton() {
        // Created once, so the styling in initView and the placement in getBottomBar apply to the
        // same TextView.
        if (titleText == null) {
            titleText = new TextView(getContext());
            titleText.setGravity(Gravity.CENTER);
            titleText.setSingleLine();
            titleText.setEllipsize(TextUtils.TruncateAt.END);
        }
        return titleText;
    }

    @Override
    public void initView() {
        super.initView();
        ThemeManager.getInstance().ensureInitialized();
        // The theme dimension is truncated to an int before it is applied as a pixel size.
        getOverlayButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_title_text_size));
        getOverlayButton().setTextColor(ThemeResources.getColor("filemanager_folder_grid_view_item_view_title_text_color"));
    }

    @Override
    public ViewGroup getBottomBar() {
        // Built once. Later calls return the same bar, so the title is never added twice.
        if (container == null) {
            container = new FrameLayout(getContext());
            // The local variable shadows the field and refers to the bar just created.
            FrameLayout container = this.container;

            TextView titleView = getOverlayButton();
            // No RelativeLayout rules are set, so these params carry only the fill sizes and the
            // two theme margins.
            RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            ThemeManager.getInstance().ensureInitialized();
            // Left and right margins inset the title from the cell edges, so ellipsizing starts
            // before the text reaches them.
            llp.leftMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_image_file_grid_view_item_view_title_left_margin);
            llp.rightMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_image_file_grid_view_item_view_title_right_margin);
            container.addView(titleView, llp);
        }
        return container;
    }
}
