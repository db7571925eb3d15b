/*
 * A size picker with a colour panel added below it. The preview starts with the default pen
 * colour. Colours picked later update the preview and reach the listener through PenColorListener.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;

public final class PenSettingView extends SizePickerView {

    /**
     * 构造函数。其中进行了一些状态的初始化。
     * 
     * @param context
     *            Activity
     */
    public PenSettingView(Context context) {
        super(context);
        // The default colour is set before the panel exists, so the preview is coloured before any
        // pick is made.
        setPreviewColor(context.getResources().getColor(
                R.color.setting_widget_pen_default));
        final ColorPanel colorPanel = new ColorPanel(this, context);
        colorPanel.listener = new PenColorListener(this);
        // The panel's size comes from dimension resources. It is placed below the size picker
        // using the size picker's margin and centred horizontally.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) context.getResources().getDimension(
                        R.dimen.setting_widget_color_panel_width),
                (int) context.getResources().getDimension(
                        R.dimen.setting_widget_color_panel_height));
        params.topMargin = (int) context.getResources().getDimension(
                R.dimen.setting_widget_size_picker_margin);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(colorPanel, params);
    }
}
