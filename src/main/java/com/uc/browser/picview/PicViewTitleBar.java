/*
 * Title bar holding a return icon at the left and a title set to fill the bar with its text
 * centred. Sizes come from app resources, while applyTheme, which the constructor calls, sets
 * colours and drawables from the theme. A click on the icon calls the listener's onReturnClick.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class PicViewTitleBar extends FrameLayout implements View.OnClickListener {
    /**
     * May be null; clicks are then ignored.
     */
    private OnTitleBarClickListener listener;
    private ImageView iconView;
    TextView titleText;

    public PicViewTitleBar(Context context, OnTitleBarClickListener listener) {
        super(context);

        this.listener = listener;
        Resources resources = context.getResources();
        int iconWidth = (int) resources.getDimension(R.dimen.picture_viewer_return_btn_width);
        this.iconView = new ImageView(context);
        // The icon has a fixed width of picture_viewer_return_btn_width, full height, and its
        // image centred inside.
        this.iconView.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        this.iconView.setOnClickListener(this);
        this.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.titleText = new TextView(context);
        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        this.titleText.setLayoutParams(titleLayout);
        int textSize = (int) resources.getDimension(R.dimen.picture_viewer_text_size);
        // The resource value is already in pixels, so the size is set in raw pixels.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.titleText.setGravity(Gravity.CENTER);

        this.addView(iconView);
        this.addView(titleText);
        applyTheme();
    }

    public final void applyTheme() {
    	ThemeManager.getInstance().ensureLoaded();
        this.setBackgroundDrawable(ThemeResources.getDrawable("picture_viewer_title_bar.9.png"));
        // Setting a 9-patch background also sets its padding, so the padding is cleared
        // afterwards.
        this.setPadding(0, 0, 0, 0);

        this.titleText.setTextColor(ThemeResources.getColorStateList(
        		"add_favourite_btn_text_color_selector.xml"));
        this.iconView.setBackgroundDrawable(ThemeResources.getDrawable(
        		"picture_mode_toolbar_all_pressed.xml"));
        // Right padding inside the icon's fixed width shifts its centred image to the left.
        int rightMargin = (int) mContext.getResources().getDimension(
                R.dimen.picture_viewer_return_btn_right_margin);
        this.iconView.setPadding(0, 0, rightMargin, 0);
        this.iconView.setImageDrawable(ThemeResources.getDrawable(
                "picture_viewer_return_icon.png"));
    }

    @Override
    public final void onClick(View v) {
        // Only clicks from the icon reach the listener.
        if (v == this.iconView && this.listener != null) {
            listener.onReturnClick(v);
        }
    }
}
