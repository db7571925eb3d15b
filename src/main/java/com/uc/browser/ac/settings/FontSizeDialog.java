/*
 * Wraps a FontSizeSettingView in a dialog and registers itself as both the dialog's button
 * listener and its click interceptor. onButtonClick can reload the stored UCCustomFontSize into
 * the slider or store the view's current size. onButtonCheck decides, per button, whether the
 * selected percent is posted through MessageDispatcher or written directly.
 */
package com.uc.browser.ac.settings;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogButtons;
import com.uc.widget.dialog.OnDialogButtonListener;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.dialog.TitleIconType;

public final class FontSizeDialog extends DialogWrapper implements OnDialogButtonListener, OnDialogKeyCodeFilter {
    private MessageDispatcher host;
    private FontSizeSettingView fontSizeView;

    public FontSizeDialog(Context context, MessageDispatcher host) {
        super(context);
        this.host = host;
        this.fontSizeView = new FontSizeSettingView(this.context);

        ThemeManager.getInstance().getTheme();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same dimension is used for the left and right margins, so the row is inset evenly.
        layoutParams.setMargins((int) ThemeResources.getDimension(R.dimen.font_size_setting_dialog_row_left_margin), 0, (int) ThemeResources.getDimension(R.dimen.font_size_setting_dialog_row_left_margin), 0);
        AbstractDialog abstractDialog = this.window;
        abstractDialog.setItemText(TitleIconType.TITLE, ThemeResources.getString(763));
        abstractDialog.addContentView(16, (ViewGroup.LayoutParams) layoutParams);
        abstractDialog.addView(this.fontSizeView);
        abstractDialog.setNeutralButton();
        abstractDialog.setDismissOnTouch();
        abstractDialog.eventListener = this;
        abstractDialog.clickInterceptor = this;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int buttonId) {
        // Reload path: a stored size outside minSize..maxSize resets to 100. Progress is size
        // minus minSize, so a stored 120 with min 80 gives progress 40, and a stored 200 falls
        // back to 100 and gives 20.
        if (buttonId == 9507092) {
            FontSizeSettingView fontSizeSettingView = this.fontSizeView;
            fontSizeSettingView.currentSize = (int) SettingModel.getFloatValueByKey("UCCustomFontSize", 100.0f);
            if (fontSizeSettingView.currentSize < fontSizeSettingView.minSize || fontSizeSettingView.currentSize > fontSizeSettingView.maxSize) {
                fontSizeSettingView.currentSize = 100;
            }
            int progress = fontSizeSettingView.currentSize - fontSizeSettingView.minSize;
            fontSizeSettingView.seekBar.setProgress(progress);
            fontSizeSettingView.seekBar.setThumbOffset(progress);
            fontSizeSettingView.setFontSize(fontSizeSettingView.currentSize);
        } else if (buttonId == 9508093) {
            SettingModel.setIntValueByKey("UCCustomFontSize", this.fontSizeView.currentSize);
        }
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (DialogButtons.closeButtonId == buttonId) {
            // With a host, selectedPercent is sent as message 1550 with no delay instead of being
            // saved here. host is only tested for null, since sendMessageDelayed is called
            // statically.
            int progress = this.fontSizeView.selectedPercent;
            if (this.host != null) {
                MessageDispatcher.sendMessageDelayed(1550, progress, 0, 0L);
            } else {
                SettingModel.setIntValueByKey("UCCustomFontSize", progress);
            }
        } else if (DialogButtons.confirmButtonId == buttonId) {
            SettingModel.setIntValueByKey("UCCustomFontSize", this.fontSizeView.currentSize);
        }
        return false;
    }
}
