/*
 * Shows a BrightnessView in a dialog and previews brightness live on the hosting activity's
 * window. The panel reports changes through onBrightness, and each change is written to the
 * window's screenBrightness. The close-button id saves the panel's state to the source. The
 * confirm-button id reloads the stored state, which also pushes it back to the window. The context
 * must be an Activity, because it is cast to one.
 */
package com.uc.browser.brightness;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.widget.Button;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.TitleIconType;

public final class BrightnessDialog extends DialogWrapper implements View.OnClickListener, BrightnessListener {
   private BrightnessView panel;
   private Context context;

   private BrightnessDialog(Context context, BrightnessSource source) {
      super(context);
      this.context = context;
      this.panel = new BrightnessView(context, source);
      AbstractDialog dialog = this.window;
      int iconType = TitleIconType.DEFAULT;
      ThemeManager.getInstance().getThemeResources();
      dialog.setItemText(iconType, ThemeResources.getString(214)).setNeutralButton().addView(this.panel).setNeutralButton().setDismissOnTouch();
      this.window.highlightViewId = AbstractDialog.closeButtonId;
      ((Button) this.window.findViewById(AbstractDialog.closeButtonId)).setOnClickListener(this);
      ((Button) this.window.findViewById(AbstractDialog.confirmButtonId)).setOnClickListener(this);
      // The listener is attached only after the panel is built, so the refresh inside the panel's
      // constructor does not touch the window.
      this.panel.listener = this;
   }

   public static BrightnessDialog create(Context context, BrightnessSource source) {
      return new BrightnessDialog(context, source);
   }

   @Override
   public final void refreshView() {
      super.refreshView();
      this.panel.applyTheme();
   }

   @Override
   public final void onBrightness(int brightness) {
      WindowManager.LayoutParams attributes = ((Activity) this.context).getWindow().getAttributes();
      // Scales a 0 to 255 level to the window's 0 to 1 range, so 128 becomes about 0.502. The -1
      // auto value becomes a small negative number, which the window treats as "use the preferred
      // brightness".
      attributes.screenBrightness = (float) brightness / 255.0F;
      ((Activity) this.context).getWindow().setAttributes(attributes);
   }

   @Override
   public final void onClick(View view) {
      if (AbstractDialog.closeButtonId == view.getId()) {
         BrightnessView panel = this.panel;
         if (panel.dataSource != null) {
            // A fresh object is saved with only the current theme mode's fields set. The other
            // mode's fields are left at false and 0.
            BrightnessData data = new BrightnessData();
            int mode = panel.resources.getThemeType();
            data.setAutoFlag(mode, panel.autoCheckBox.isChecked());
            data.setBrightness(mode, panel.slider.getProgress());
            panel.dataSource.setData(data);
         }
      } else if (AbstractDialog.confirmButtonId == view.getId()) {
         // Reloading notifies the listener with the stored values, undoing any preview made while
         // dragging.
         this.panel.refresh();
      }

      // Either button dismisses the dialog.
      this.dismiss();
   }
}
