/*
 * Builds the new-task dialog's content in code. A vertical root holds a clickable file-name row,
 * an info row with a detail text beside a security badge (icon plus text), and an error text that
 * starts hidden. The constructor only sets sizes, margins and layout. onClose applies theme
 * colours and drawables and calls updateSecurityView, which styles the badge from securityLevel.
 * The dialog, its click listener and callers set text, listener and level through the
 * package-private fields.
 */
package com.uc.browser.download;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogViewItem;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class NewTaskDialogView implements DialogViewItem {
	private LinearLayout rootLayout;
	TextView fileNameView;
	private LinearLayout infoLayout;
	private ImageView securityIcon;
	TextView detailView;
	private LinearLayout securityLayout;
	private TextView securityText;
	OnDialogKeyCodeFilter listener;
	final NewTaskDialog owner;
	TextView errorView;
	int securityLevel;

	public NewTaskDialogView(NewTaskDialog dialog) {
		// Starts at 1, the level at which updateSecurityView hides the badge, so no badge shows
		// until a caller picks another level.
		this.securityLevel = 1;
		this.owner = dialog;
		ThemeManager.getInstance().getTheme();
		this.rootLayout = new LinearLayout(this.owner.context);
		// Orientation 1 stacks the rows vertically. The background stays white until onClose
		// applies the theme colour.
		this.rootLayout.setOrientation(LinearLayout.VERTICAL);
		this.rootLayout.setBackgroundColor(-1);
		// One text size, shared by the detail text and the error text.
		int options = (int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_main_view_text_size);
		// Used here for the root's left, top and right padding. It is reassigned below to the info
		// row's top margin, which the error text also uses.
		int inset = (int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_main_view_padding);
		this.rootLayout.setPadding(inset, inset, inset, (int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_main_view_bottom_padding_inter));
		ThemeManager.getInstance().getTheme();
		this.fileNameView = new TextView(this.owner.context);
		// Sizes are given in raw pixels (COMPLEX_UNIT_PX), so setTextSize applies no density
		// scaling to the dimension value.
		this.fileNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_file_name_btn_text_size)));
		this.fileNameView.setSingleLine();
		// Long names are cut in the middle, so both the start and the end, such as the extension,
		// stay visible on one line.
		this.fileNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		this.fileNameView.setGravity(Gravity.CENTER_VERTICAL);
		int height = (int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_file_name_btn_height);
		// Fills the width at a fixed height; the vertical gravity set above centres the text
		// within it.
		this.fileNameView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		// A tap on the name reaches the dialog's listener through FileNameClickListener.
		this.fileNameView.setOnClickListener(new FileNameClickListener(this));
		this.infoLayout = new LinearLayout(this.owner.context);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.leftMargin = (int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_file_name_btn_padding);
		inset = (int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_main_view_size_view_top_margin_inter);
		layout.topMargin = inset;
		this.infoLayout.setLayoutParams(layout);
		this.detailView = new TextView(this.owner.context);
		this.detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) options);
		this.detailView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.securityLayout = new LinearLayout(this.owner.context);
		layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// This left margin separates the badge from the detail text in the info row.
		layout.leftMargin = (int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_main_view_security_area_left_margin);
		this.securityLayout.setLayoutParams(layout);
		this.securityIcon = new ImageView(this.owner.context);
		this.securityIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.securityText = new TextView(this.owner.context);
		layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// This right margin leaves space between the badge text and the end of the badge
		// background.
		layout.rightMargin = (int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_main_view_security_text_right_margin);
		this.securityText.setLayoutParams(layout);
		this.securityLayout.addView(this.securityIcon);
		this.securityLayout.addView(this.securityText);
		this.infoLayout.addView(this.detailView);
		this.infoLayout.addView(this.securityLayout);

		this.errorView = new TextView(this.owner.context);
		this.errorView.setMaxLines(2);
		this.errorView.setEllipsize(TextUtils.TruncateAt.END);
		this.errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) options);
		ViewGroup.LayoutParams defaultParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// These plain params are replaced below by LinearLayout params that add the top margin;
		// only the later ones take effect.
		this.errorView.setLayoutParams(defaultParams);
		// GONE, so the error line takes no space until a caller makes it visible.
		this.errorView.setVisibility(View.GONE);
		layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.topMargin = inset;
		this.errorView.setLayoutParams(layout);

		this.rootLayout.addView(this.fileNameView);
		this.rootLayout.addView(this.infoLayout);
		if (this.errorView != null) {
			this.rootLayout.addView(this.errorView);
		}
	}

	@Override
	public final View getView() {
		return this.rootLayout;
	}

	@Override
	public final void onClose() {
		ThemeManager.getInstance().getTheme();
		updateSecurityView();
		this.fileNameView.setBackgroundDrawable(ThemeResources.getDrawable("dl_new_task_dialog_filename_bg_selector.xml"));
		this.fileNameView.setTextColor(ThemeResources.getColor("download_new_task_file_name_btn_text_color"));
		int padding = (int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_file_name_btn_padding);
		// Only horizontal padding is set, so the fixed row height and vertical gravity still
		// centre the text.
		this.fileNameView.setPadding(padding, 0, padding, 0);
		this.detailView.setTextColor(ThemeResources.getColor("download_new_task_edit_dialog_main_view_text_color"));
		if (this.errorView != null) {
			this.errorView.setTextColor(ThemeResources.getColor("download_new_task_edit_dialog_exception_text_color"));
		}
		this.rootLayout.setBackgroundColor(ThemeResources.getColor("vertical_dialog_info_row_color"));
	}

	/**
	 * Shows the badge for every level except 1, and picks a background, icon, text colour and
	 * string for each level from 0 to 4. A level outside 0 to 4 leaves all four names null, so the
	 * badge becomes visible but keeps whatever it showed before.
	 */
	final void updateSecurityView() {
        String drawable = null;
        String color = null;
        String drawable2 = null;
        String stringValue = null;
        if ((1 == this.securityLevel ? 1 : 0) != 0) {
            this.securityLayout.setVisibility(View.GONE);
        } else {
            this.securityLayout.setVisibility(View.VISIBLE);
        }
        
        // Read from the context's Resources rather than ThemeResources, and applied in pixels
        // below.
        int textDim = (int) owner.context.getResources().getDimension(R.dimen.download_security_level_text_size);
        ThemeManager.getInstance().getTheme();
        // Each branch sets all four names together; level 1 is still styled even though its badge
        // stays hidden.
        if (this.securityLevel == 0) {
            drawable2 = "security_safe_bg.xml";
            drawable = "security_safe.png";
            color = "download_security_safe_text_color";
            ThemeManager.getInstance().getTheme();
            stringValue = ThemeResources.getString(469);
        } else if (1 == this.securityLevel) {
            drawable2 = "security_unknown_bg.xml";
            drawable = "security_unknown.png";
            color = "download_security_unknown_text_color";
            ThemeManager.getInstance().getTheme();
            stringValue = ThemeResources.getString(473);
        } else if (2 == this.securityLevel) {
            drawable2 = "security_high_risk_bg.xml";
            drawable = "security_high_risk.png";
            color = "download_security_hide_risk_text_color";
            ThemeManager.getInstance().getTheme();
            stringValue = ThemeResources.getString(472);
        } else if (3 == this.securityLevel) {
            drawable2 = "security_middle_risk_bg.xml";
            drawable = "security_middle_risk.png";
            color = "download_security_middle_risk_text_color";
            ThemeManager.getInstance().getTheme();
            stringValue = ThemeResources.getString(471);
        } else if (4 == this.securityLevel) {
            drawable2 = "security_low_risk_bg.xml";
            drawable = "security_low_risk.png";
            color = "download_security_low_risk_text_color";
            ThemeManager.getInstance().getTheme();
            stringValue = ThemeResources.getString(470);
        }
        
		if (!(drawable2 == null || this.securityLayout == null)) {
			this.securityLayout.setBackgroundDrawable(ThemeResources.getDrawable(drawable2));
		}
        
		if (!(drawable == null || this.securityIcon == null)) {
			this.securityIcon.setImageDrawable(ThemeResources.getDrawable(drawable));
		}
        
		// stringValue is set in the same branches as color, so the text and its colour are always
		// updated together.
		if (!(color == null || this.securityText == null)) {
			this.securityText.setText(stringValue);
			this.securityText.setTextColor(ThemeResources.getColor(color));
			this.securityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textDim);
		}
	}
}
