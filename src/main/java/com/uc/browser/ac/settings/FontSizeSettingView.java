/*
 * Builds a themed font-size row: a slider with levels 0 to 80 and a centered percentage label.
 * Each slider move arrives in onValueChanged and is shifted by minSize into the 80 to 160 range.
 * setFontSize then shows that value and saves it to UCCustomFontSize at once. currentSize is kept
 * separately for FontSizeDialog to reset or confirm, while bind re-applies theme drawables and
 * colors.
 */
package com.uc.browser.ac.settings;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.BrightnessSlider;
import com.uc.widget.SeekBarSlider;
import com.uc.widget.SliderListener;

public final class FontSizeSettingView extends SettingItemContainer implements SliderListener {
    int currentSize;
    private RelativeLayout textContainer;
    SeekBarSlider seekBar;
    private TextView descriptionView;
    /**
     * Last accepted percent from the slider, already saved. currentSize is a separate value that
     * FontSizeDialog loads and stores.
     */
    int selectedPercent;
    /**
     * The slider's 0..80 range equals maxSize minus minSize, so every level maps inside these
     * bounds.
     */
    int minSize = 80;
    int maxSize = 160;

    public FontSizeSettingView(Context context) {
        super(context);
        ThemeManager.getInstance().getTheme();
        LayoutInflater.from(this.mContext).inflate(R.layout.font_size_setting_dialog_view, this, true);
        this.textContainer = (RelativeLayout) findViewById(R.id.font_size_setting_dialog_text_view_contanier);
        RelativeLayout progressBarContainer = (RelativeLayout) findViewById(R.id.font_size_setting_dialog_seek_bar);
        // seekBar is still null on a new instance, so this branch always creates the slider.
        if (this.seekBar == null) {
            this.seekBar = new SeekBarSlider(this.mContext);
            BrightnessSlider slider = this.seekBar;
            ThemeManager.getInstance().getTheme();
            slider.trackHeight = (int) ThemeResources.getDimension(R.dimen.font_size_setting_dialog_progress_height);
            this.seekBar.minLevel = 0;
            this.seekBar.maxLevel = 80;
            this.seekBar.setOvershoot(2);
            this.seekBar.listener = this;
            this.seekBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        progressBarContainer.addView(this.seekBar);
        this.descriptionView = new TextView(this.mContext);
        this.descriptionView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.descriptionView.setPadding(0, 0, 0, (int) ThemeResources.getDimension(R.dimen.setting_fontsize_decription_paddingbottom));
        this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.setting_fontsize_decription_textsize));
        int width = (int) ThemeResources.getDimension(R.dimen.setting_fontsize_decription_width);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, which centers the label in its container.
        params.addRule(13);
        this.textContainer.addView(this.descriptionView, params);
        updateTheme();
    }

    @Override
    public final void bind() {
        updateTheme();
    }

    /**
     * Called from the constructor and from bind, so a theme switch is picked up when the row is
     * rebound.
     */
    private void updateTheme() {
        ThemeManager.getInstance().getTheme();
        this.seekBar.setThumbDrawable(ThemeResources.getDrawable("brightness_knob_normal.png"));
        this.seekBar.setBackgroundDrawable(ThemeResources.getDrawable("brightness_slider.9.png"));
        this.seekBar.setTrackDrawable(ThemeResources.getDrawable("brightness_slider_hl.9.png"));
        this.descriptionView.setTextColor(ThemeResources.getColor("font_size_setting_view_text_color"));
    }

    @Override
    public final void onValueChanged(int percent) {
        // Level 40, for example, becomes 80 + 40 = 120 percent.
        setFontSize(this.minSize + percent);
    }

    final void setFontSize(int percent) {
        // Out-of-range values such as 170 are ignored, leaving the label and the saved setting
        // unchanged.
        if (percent >= this.minSize && percent <= this.maxSize) {
            this.selectedPercent = percent;
            this.descriptionView.setText(this.selectedPercent + "%");
            SettingModel.setIntValueByKey("UCCustomFontSize", this.selectedPercent);
        }
    }
}
