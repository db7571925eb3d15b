/*
 * Lets the user pick a brush size with a horizontal row holding a SliderBar and a
 * BrushPreviewView. The slider reports each move to onValueChanged. That method turns the value
 * into a preview radius and, if setListener supplied a RotationListener, passes on the resulting
 * diameter. setDefaultSize and setPreviewColor change only the preview; neither moves the slider
 * or calls the listener.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.widget.SliderBar;
import com.uc.widget.SliderListener;

public class SizePickerView extends LinearLayout implements SliderListener {
    private SliderBar seekBar = null;
    private BrushPreviewView previewView = null;
    protected RotationListener listener = null;

    public SizePickerView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        this.seekBar = new SliderBar(context);
        Drawable thumb = context.getResources().getDrawable(R.drawable.settingwidget_seekbar_btn);
        this.seekBar.setThumbDrawable(thumb);
        this.seekBar.setMode(2);
        // Registers this view so that slider changes arrive in onValueChanged.
        this.seekBar.sliderListener = this;
        this.seekBar.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.settingwidget_seekbar_bg));
        this.seekBar.setProgressDrawable(this.mContext.getResources().getDrawable(R.drawable.settingwidget_seekbar_fg));
        int maxRadius = (int) context.getResources().getDimension(R.dimen.setting_widget_size_picker_max_radius);
        this.previewView = new BrushPreviewView(context);
        // The slider gets what the picker width leaves after both side margins and the preview's
        // diameter: with width 300, margin 10 and max radius 24, 300 - 10 - 10 - 48 = 232.
        float seekBarWidth = this.mContext.getResources().getDimension(R.dimen.setting_widget_size_picker_width) - context.getResources().getDimension(R.dimen.setting_widget_size_picker_seekbar_margin) - context.getResources().getDimension(R.dimen.setting_widget_size_picker_seekbar_margin) - (float) (maxRadius * 2);
        LayoutParams params = new LayoutParams((int) seekBarWidth, thumb.getIntrinsicHeight());
        params.leftMargin = (int) context.getResources().getDimension(R.dimen.setting_widget_size_picker_seekbar_margin);
        params.rightMargin = (int) context.getResources().getDimension(R.dimen.setting_widget_size_picker_seekbar_margin);
        row.addView(this.seekBar, params);
        // The preview box is sized to the largest circle, so every radius fits inside it.
        row.addView(this.previewView, new LayoutParams(maxRadius * 2, maxRadius * 2));
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        this.addView(row, params);
    }

    public final void setListener(RotationListener listener) {
        this.listener = listener;
    }

    public final void setDefaultSize() {
        // With min radius 4 and max 24, 0.1 gives a radius of 4 + 2 = 6.
        this.previewView.setProgress(0.1F);
    }

    public final void setPreviewColor(int color) {
        BrushPreviewView preview = this.previewView;
        preview.paint.setColor(color);
        preview.invalidate();
    }

    @Override
    public final void onValueChanged(int value) {
        // The value is read as a percentage, so 50 becomes 0.5; setProgress clamps anything
        // outside 0 to 1.
        int radius = this.previewView.setProgress(value / 100.0F);
        if (this.listener != null) {
            // Sends the diameter, so a radius of 14 is reported as 28.
            this.listener.onRotate(radius * 2);
        }

    }
}
