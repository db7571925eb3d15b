/*
 * Builds a dialog that reports no update is available, showing a themed success icon, a fixed info
 * string and the build date passed in. The constructor does all the work. It inflates the layout,
 * finds the icon, info and date views in it, fills their text and installs the layout as the
 * window content. It then sets the title, the icon drawable, the icon's side margins and the text
 * colours from ThemeResources.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogWrapper;

public final class NoneUpdateResultDialog extends DialogWrapper {
  private LinearLayout contentView = null;
  private ImageView icon = null;
  private TextView infoView = null;
  private TextView dateView = null;

  public NoneUpdateResultDialog(final Context context, final String buildDate) {
    super(context);
    this.contentView = (LinearLayout) ((LayoutInflater) context
        .getSystemService("layout_inflater")).inflate(R.layout.none_update_result_dialog, null);
    this.icon = (ImageView)
        this.contentView.findViewById(R.id.none_update_result_icon);
    this.infoView = (TextView)
        this.contentView.findViewById(R.id.none_update_result_info);
    ThemeManager.getInstance().getTheme();
    this.infoView.setText(ThemeResources.getString(1007));
    this.dateView = (TextView)
        this.contentView.findViewById(R.id.none_update_result_build_date);
    this.dateView.setText(buildDate);
    this.window.setContentView(this.contentView);
    ThemeManager.getInstance().getTheme();
    this.setTitle(ThemeResources.getString(538));
    ThemeManager.getInstance().getTheme();
    this.icon.setBackgroundDrawable(ThemeResources
        .getDrawable("check_upgrade_success.png"));
    // Fresh wrap-content params replace whatever the icon had from the layout, so only the left
    // and right margins read from dimens apply. Dimensions come back as floats and are truncated
    // to whole pixels.
    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins((int) ThemeResources.getDimension(R.dimen.dialog_big_icon_margin_left), 0,
        (int) ThemeResources.getDimension(R.dimen.dialog_big_icon_margin_right), 0);
    this.icon.setLayoutParams(layoutParams);
    this.infoView.setTextColor(ThemeResources.getColor("dialog_text_color"));
    this.dateView.setTextColor(ThemeResources.getColor("none_update_result_dialog_date_color"));
  }
}
