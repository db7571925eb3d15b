/*
 * Dialog for entering the refresh interval for one page url. The constructor inflates the setting
 * layout, fills its labels from ThemeResources and prepares the seconds EditText with default 25,
 * all text selected and an EditorActionHandler. It then places the layout and two buttons in the
 * dialog window with closeButtonId highlighted. RefreshTimerController may switch tipMode on after
 * construction and must then call updateTipText, because the constructor set the text from the
 * initial false value. SettingDialogButtonListener reads the url and the parsed seconds back.
 */
package com.uc.widget.panel.refresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.TitleIconType;

public final class RefreshTimerSettingDialog extends DialogWrapper {

    View contentView;
    /**
     * True when the dialog was opened while a timer runs elsewhere; leaving the dialog then
     * resumes that timer.
     */
    boolean tipMode = false;
    /**
     * Interval shown in the field; SettingDialogButtonListener overwrites it with the parsed
     * input.
     */
    int seconds = 25;
    String pageUrl;

    public RefreshTimerSettingDialog(Context context, String url) {
        super(context);
        this.pageUrl = url;

        contentView = LayoutInflater.from(context).inflate(R.layout.plugs_refresh_timersetting, null);
        ThemeManager.getInstance().getTheme();

        TextView tv = (TextView) contentView.findViewById(R.id.tv_plugs_refresh_setting);
        ThemeManager.getInstance().getTheme();
        tv.setText(ThemeResources.getString(1236));
        tv.setTextColor(ThemeResources.getColor("refresh_timer_setting_text_color"));

        // Needs contentView, assigned above.
        updateTipText();

        tv = (TextView) contentView.findViewById(R.id.tv_plugs_refresh_setting_seconds);
        ThemeManager.getInstance().getTheme();
        tv.setText(ThemeResources.getString(1238));
        tv.setTextColor(ThemeResources.getColor("refresh_timer_setting_text_color"));

        EditText et = (EditText) contentView.findViewById(R.id.et_plugs_refresh_setting_seconds);
        et.setText("" + seconds);
        // Selected on focus and on click, so typing replaces the value.
        et.setSelectAllOnFocus(true);
        Resources resources = context.getResources();
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.dialog_item_text_size));
        int xPadding = (int) resources.getDimension(R.dimen.dialog_edittext_xpadding);
        int xPaddingRight = (int) resources.getDimension(R.dimen.dialog_edittext_xpadding_right);
        et.setPadding(xPadding, 0, xPaddingRight, 0);
        et.selectAll();
        et.selectOnFocus = true;
        ViewHelper2.bindSelectOnClick(context, et);
        et.setOnEditorActionListener(new EditorActionHandler(this, et));

        ThemeManager.getInstance().getTheme();
        window.setItemText(TitleIconType.TITLE, ThemeResources.getString(1235));
        window.setNeutralButton().addView(contentView);
        window.onTitleChanged("dialogicon_default.png");
        ThemeManager.getInstance().getTheme();
        String closeString = ThemeResources.getString(1234);
        ThemeManager.getInstance().getTheme();
        String confirmString = ThemeResources.getString(1233);
        setButtons(closeString, confirmString);
        // closeButtonId is the button that SettingDialogButtonListener treats as starting the
        // timer.
        window.highlightViewId = AbstractDialog.closeButtonId;
    }

    final void updateTipText() {
        TextView tv = (TextView) contentView.findViewById(R.id.tv_plugs_refresh_setting_tip);
        if (!tipMode) {
        	ThemeManager.getInstance().getTheme();
            tv.setText(ThemeResources.getString(1237));
        } else {
        	ThemeManager.getInstance().getTheme();
            tv.setText(ThemeResources.getString(1240));
        }
    }
}
