/*
 * Builds a brightness panel: a slider between two sun icons, plus an auto checkbox. The slider
 * runs from 0 to rangeEnd minus rangeStart. Every level sent to the listener has rangeStart added
 * back, and -1 stands for automatic. The checkbox state is kept as the opposite of the slider's
 * enabled state, and touching the disabled slider switches automatic off. refresh loads the
 * current theme mode's values from the source and pushes them out.
 */
package com.uc.browser.brightness;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.CheckBox;
import com.uc.widget.Slider;
import com.uc.widget.SliderListener;

public final class BrightnessView extends LinearLayout implements View.OnClickListener, NotifyListener, SliderListener {
   /**
    * Both ids are assigned once, at class load, in the static block.
    */
   public static final int sliderId;
   public static final int checkboxId;
   BrightnessSource dataSource;
   BrightnessListener listener;
   Slider slider;
   ThemeResources resources;
   private ImageView smallSunIcon;
   private ImageView bigSunIcon;
   CheckBox autoCheckBox;
   private int margin;
   private int rangeStart;
   private int rangeEnd;

   private BrightnessView(Context context) {
      super(context);
      this.resources = ThemeManager.getInstance().getThemeResources();
      // Stays at zero until the public constructor reads the dimension resources.
      this.margin = 0;
      this.rangeStart = 0;
      this.rangeEnd = 0;
   }

   public BrightnessView(Context context, BrightnessSource source) {
      this(context);
      this.margin = (int) ThemeResources.getDimension(R.dimen.dialog_margin);
      this.rangeStart = (int) ThemeResources.getDimension(R.dimen.brightness_range_start);
      this.rangeEnd = (int) ThemeResources.getDimension(R.dimen.brightness_range_end);
      this.setOrientation(LinearLayout.VERTICAL);
      this.dataSource = source;
      LinearLayout sliderRow = new LinearLayout(context);
      this.addView(sliderRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      sliderRow.setOrientation(LinearLayout.HORIZONTAL);
      sliderRow.setPadding(this.margin, this.margin * 2, this.margin, this.margin);
      sliderRow.setGravity(Gravity.CENTER_VERTICAL);
      this.smallSunIcon = new ImageView(context);
      sliderRow.addView(this.smallSunIcon);
      this.slider = new Slider(context);
      this.slider.setId(sliderId);
      // With a range of 20 to 255, max is 235, and slider position 0 maps to level 20.
      this.slider.max = this.rangeEnd - this.rangeStart;
      this.slider.listener = this;
      Drawable knob = ThemeResources.getDrawable("brightness_knob_normal.png");
      // The slider row is sized to the knob image's own height.
      LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, knob.getIntrinsicHeight());
      sliderParams.weight = 1.0F;
      sliderRow.addView(this.slider, sliderParams);
      this.bigSunIcon = new ImageView(context);
      sliderRow.addView(this.bigSunIcon);
      LinearLayout checkboxRow = new LinearLayout(context);
      this.addView(checkboxRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      checkboxRow.setGravity(Gravity.CENTER_VERTICAL);
      checkboxRow.setPadding(this.margin, this.margin, this.margin, this.margin);
      this.autoCheckBox = new CheckBox(context);
      this.autoCheckBox.applyDefaultStyle();
      this.autoCheckBox.setGravity(Gravity.CENTER_VERTICAL);
      CheckBox checkBox = this.autoCheckBox;
      ThemeManager.getInstance().getThemeResources();
      checkBox.setText(ThemeResources.getString(901));
      this.autoCheckBox.setId(checkboxId);
      this.autoCheckBox.setOnClickListener(this);
      checkboxRow.addView(this.autoCheckBox);
      // Drawables are set before refresh, which may then switch them to the disabled variants.
      this.applyTheme();
      this.refresh();
   }

   public final void refresh() {
      BrightnessData data;
      int brightness;
      boolean autoFlag;
      if (this.dataSource != null && (data = this.dataSource.getData()) != null) {
         brightness = data.getBrightness(this.resources.getThemeType());
         autoFlag = data.getAutoFlag(this.resources.getThemeType());
      } else {
         // With no source or no stored data, automatic is on and the level is -1, which selects
         // the system-brightness path.
         autoFlag = true;
         brightness = -1;
      }

      // Without a stored value the current system brightness is shown.
      int progress = brightness < 0 ? SystemUtil.getScreenBrightness() - this.rangeStart : brightness;
      this.slider.setProgress(progress);
      this.autoCheckBox.setChecked(autoFlag);
      // The slider is switched only when its enabled state still equals the auto flag, for example
      // when auto is on and the slider is enabled.
      if (autoFlag == this.slider.isEnabled()) {
         this.setSliderEnabled(!autoFlag);
      }

      if (this.listener != null) {
         // When automatic is on, -1 is sent. Otherwise the slider position plus rangeStart is
         // sent.
         this.notifyBrightness(autoFlag ? -1 : this.slider.getProgress());
      }

   }

   public final void applyTheme() {
      this.smallSunIcon.setImageDrawable(ThemeResources.getDrawable("brightness_small_sun.png"));
      this.bigSunIcon.setBackgroundDrawable(ThemeResources.getDrawable("brightness_big_sun.png"));
      this.slider.setBackgroundDrawable(ThemeResources.getDrawable("brightness_slider.9.png"));
      this.updateKnob(this.slider.isEnabled());
      this.updateSlider(this.slider.isEnabled());
      this.autoCheckBox.setButtonDrawable(android.R.color.transparent);
      this.autoCheckBox.setCompoundDrawablesWithIntrinsicBounds(ThemeResources.getDrawable("dialog_checkbox_selector.xml"), null, null, null);
      this.autoCheckBox.setTextColor(ThemeResources.getColor("dialog_text_color"));
   }

   @Override
   public final void notify(NotifyEvent event) {
      // Only theme-change events are handled, and they redraw the icons, slider and checkbox.
      if (event.type == NotificationCenter.THEME_CHANGED) {
         this.applyTheme();
      }
   }

   @Override
   public final void onValueChanged(int value) {
      if (this.listener != null) {
         // Drag values are forwarded with the range offset added.
         this.notifyBrightness(value);
      }
   }

   @Override
   public final boolean dispatchTouchEvent(MotionEvent event) {
      if (!this.slider.isEnabled()) {
         // Touching the disabled slider switches off automatic brightness.
         Rect hitRect = new Rect();
         this.slider.getHitRect(hitRect);
         if (hitRect.contains((int) event.getX(), (int) event.getY())) {
            // Enables the slider, unchecks the box and sends the current level. The event is still
            // dispatched afterwards.
            this.onAutoToggled(true);
         }
      }

      return super.dispatchTouchEvent(event);
   }

   @Override
   public final void onClick(View view) {
      if (checkboxId == view.getId()) {
         // The slider's enabled state is set to the opposite of the checkbox's checked state after
         // the click.
         this.onAutoToggled(!((CheckBox) view).isChecked());
      }
   }

   private void updateKnob(boolean enabled) {
      Drawable knob;
      if (!enabled) {
         knob = ThemeResources.getDrawable("brightness_knob_disable.png");
      } else {
         knob = ThemeResources.getDrawable("brightness_knob_normal.png");
      }

      // The knob image tracks the slider's enabled state.
      this.slider.setThumbDrawable(knob);
      this.slider.refreshDrawables(3);
   }

   private void updateSlider(boolean enabled) {
      Drawable track;
      if (!enabled) {
         track = ThemeResources.getDrawable("brightness_slider_disable.9.png");
      } else {
         track = ThemeResources.getDrawable("brightness_slider_hl.9.png");
      }

      this.slider.setTrackDrawable(track);
      this.slider.refreshDrawables(3);
   }

   private void onAutoToggled(boolean sliderEnabled) {
      // Each step runs only when the state differs, which keeps the checkbox equal to the opposite
      // of the slider's enabled state.
      if (sliderEnabled != this.slider.isEnabled()) {
         this.setSliderEnabled(sliderEnabled);
      }

      if (sliderEnabled == this.autoCheckBox.isChecked()) {
         this.autoCheckBox.setChecked(!sliderEnabled);
      }

      if (this.listener != null) {
         this.notifyBrightness(sliderEnabled ? this.slider.getProgress() : -1);
      }

   }

   private void setSliderEnabled(boolean enabled) {
      this.slider.setEnabled(enabled);
      this.updateKnob(enabled);
      this.updateSlider(enabled);
   }

   private void notifyBrightness(int value) {
      // A value of 100 with a rangeStart of 20 becomes 120. A value of -1 passes through
      // unchanged.
      int brightness = value >= 0 ? value + this.rangeStart : value;
      this.listener.onBrightness(brightness);
   }

   static {
      // ViewHelper2 supplies both ids, so the dialog and this view compare clicks against the same
      // values.
      sliderId = ViewHelper2.nextId();
      checkboxId = ViewHelper2.nextId();
   }
}
