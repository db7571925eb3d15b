/*
 * Fills a dialog body with a file size line, a security level badge and a tips panel of detail
 * text that starts hidden. The constructor reduces the level to one of five types, hides rows with
 * nothing to show, then calls onClose. onClose applies text sizes, colours, badge drawables and
 * the level label from the current theme, and can be called again to refresh them. For types 2, 3
 * and 4 the badge row takes clicks and an arrow shows whether the tips are open; setTipsVisible
 * and updateArrow keep the two in step.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

public final class SecurityTipsView implements DialogViewItem {

	private Context context;
	private View view;

	private ImageView securityIcon;
	private TextView securityLevel;
	private TextView showDetail;
	private ImageView detailStatusIcon;

	private LinearLayout securityLayout;

	private TextView sizeLabel;
	private TextView sizeValue;
	private TextView tipsLine1;
	private TextView tipsLine2;

	ViewGroup securityTips;

	/**
	 * Always 0 to 4 once constructed; any other level is stored as 1.
	 */
	private int type;
	private String detailText;

	/**
	 * Changes the tips visibility, then redraws the arrow to match.
	 */
	static void setTipsVisible(SecurityTipsView tipsView, boolean visible) {
		tipsView.securityTips.setVisibility(visible ? View.VISIBLE : View.GONE);
		tipsView.updateArrow();
	}

	public SecurityTipsView(Context context, String fileSize, int level,
			String detailText) {
		this.context = context;
		// Example: level 3 stays 3, while 7 or -1 becomes 1 and is shown exactly like level 1.
		switch (level) {
		case 0:
			type = level;
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			type = level;
			break;
		default:
			type = 1;
			break;
		}

		this.detailText = detailText;
		view = LayoutInflater.from(this.context).inflate(
				R.layout.dialog_new_dltask_detail, null, false);

		securityLayout = (LinearLayout) view
				.findViewById(R.id.new_dltask_security_llayout);

		sizeLabel = (TextView) view.findViewById(R.id.new_dltask_size_label);
		ThemeManager.getInstance().getThemeResources();
		sizeLabel.setText(ThemeResources.getString(1179));
		sizeValue = (TextView) view.findViewById(R.id.new_dltask_size_value);
		ThemeManager.getInstance().getThemeResources();
		// The theme string set here is replaced by fileSize further down.
		sizeValue.setText(ThemeResources.getString(1180));

		securityIcon = (ImageView) view.findViewById(R.id.new_dltask_security_icon);
		securityLevel = (TextView) view.findViewById(R.id.new_dltask_security_level);
		showDetail = (TextView) view.findViewById(R.id.new_dltask_security_show_detail);
		ThemeManager.getInstance().getThemeResources();
		showDetail.setText(ThemeResources.getString(1182));
		detailStatusIcon = (ImageView) view.findViewById(R.id.new_dltask_security_detail_status);

		securityTips = (ViewGroup) view.findViewById(R.id.new_dltask_securitytips);
		tipsLine1 = (TextView) view.findViewById(R.id.new_dltask_securitytips_line1);
		ThemeManager.getInstance().getThemeResources();
		tipsLine1.setText(ThemeResources.getString(1181));
		tipsLine2 = (TextView) view.findViewById(R.id.new_dltask_securitytips_line2);

		if (hasSecurityDetail()) {
			// Types 0 and 1 get no listener, so their badge row ignores taps.
			securityLayout.setOnClickListener(new ToggleClickListener(this));
		}

		sizeValue.setText(fileSize);

		if (!hasSecurityDetail()) {
			if (showDetail != null) {
				showDetail.setVisibility(View.GONE);
			}
			if (detailStatusIcon != null) {
				detailStatusIcon.setVisibility(View.GONE);
			}
		}

		if (securityTips != null) {
			securityTips.setVisibility(View.GONE);
		}

		boolean isEmptyFileSize = StringUtils2.isEmpty(fileSize);
		boolean isUnknowSeurity = 1 == type;
		// If both are missing, the size and badge rows are GONE. With no size only, the size views
		// are INVISIBLE and keep their space. With type 1 only, just the badge row is GONE.
		if (isEmptyFileSize && isUnknowSeurity) {
			sizeLabel.setVisibility(View.GONE);
			sizeValue.setVisibility(View.GONE);
			securityLayout.setVisibility(View.GONE);
		} else {
			if (isEmptyFileSize) {
				sizeLabel.setVisibility(View.INVISIBLE);
				sizeValue.setVisibility(View.INVISIBLE);
			}
			if (isUnknowSeurity) {
				securityLayout.setVisibility(View.GONE);
			}
		}
		// Also fills the level label and tipsLine2, which the constructor leaves unset.
		onClose();
	}

	@Override
	public final void onClose() {
		ThemeManager.getInstance().getThemeResources();
		// Dimensions are truncated to int and applied in pixels.
		int textSize = (int) context.getResources().getDimension(R.dimen.download_newtask_filesize_text_size);
		if (sizeLabel != null) {
			sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			sizeLabel.setTextColor(ThemeResources.getColor("download_newtask_filesize_title_text_color"));
		}
		if (sizeValue != null) {
			sizeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			sizeValue.setTextColor(ThemeResources.getColor("download_newtask_filesize_value_text_color"));
		}

		int textSize2 = (int) context.getResources().getDimension(R.dimen.download_security_level_text_size);
		ThemeManager.getInstance().getThemeResources();
		String drawable = null;
		String icon = null;
		String color = null;
		String levelLabel = null;
		// Because type is always 0 to 4, exactly one branch matches, and the drawable, icon,
		// colour and label are all set.
		if (type == 0) {
			drawable = "security_safe_bg.xml";
			icon = "security_safe.png";
			color = "download_security_safe_text_color";
			ThemeManager.getInstance().getThemeResources();
			levelLabel = ThemeResources.getString(469);
		} else if (1 == type) {
			drawable = "security_unknown_bg.xml";
			icon = "security_unknown.png";
			color = "download_security_unknown_text_color";
			ThemeManager.getInstance().getThemeResources();
			levelLabel = ThemeResources.getString(473);
		} else if (2 == type) {
			drawable = "security_high_risk_bg.xml";
			icon = "security_high_risk.png";
			color = "download_security_hide_risk_text_color";
			ThemeManager.getInstance().getThemeResources();
			levelLabel = ThemeResources.getString(472);
		} else if (3 == type) {
			drawable = "security_middle_risk_bg.xml";
			icon = "security_middle_risk.png";
			color = "download_security_middle_risk_text_color";
			ThemeManager.getInstance().getThemeResources();
			levelLabel = ThemeResources.getString(471);
		} else if (4 == type) {
			drawable = "security_low_risk_bg.xml";
			icon = "security_low_risk.png";
			color = "download_security_low_risk_text_color";
			ThemeManager.getInstance().getThemeResources();
			levelLabel = ThemeResources.getString(470);
		}

		if (drawable != null && securityLayout != null) {
			securityLayout.setBackgroundDrawable(ThemeResources.getDrawable(drawable));
		}

		if (icon != null && securityIcon != null) {
			securityIcon.setImageDrawable(ThemeResources.getDrawable(icon));
		}

		if (color != null && securityLevel != null) {
			securityLevel.setText(levelLabel);
			securityLevel.setTextColor(ThemeResources.getColor(color));
			securityLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
		}

		// Detail text styling and the arrow apply only to types 2 to 4, the ones whose detail
		// views stay visible.
		if (hasSecurityDetail()) {
			if (showDetail != null) {
				showDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
				showDetail.setTextColor(ThemeResources.getColor("download_newtask_filesize_value_text_color"));
			}
			updateArrow();
		}

		int textSize3 = (int) context.getResources().getDimension(R.dimen.download_security_detail_text_size);
		ThemeManager.getInstance().getThemeResources();
		if (securityTips != null) {
			securityTips.setBackgroundDrawable(ThemeResources.getDrawable("security_detail_bg.9.png"));
		}
		if (tipsLine1 != null) {
			tipsLine1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
			tipsLine1.setTextColor(ThemeResources.getColor("download_security_detail_line1_text_color"));
		}
		if (tipsLine2 != null) {
			// detailText is written on every call, so it is the only source of the second tips
			// line.
			tipsLine2.setText(detailText);
			tipsLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
			tipsLine2.setTextColor(ThemeResources.getColor("download_security_detail_line2_text_color"));
		}
	}

	@Override
	public final View getView() {
		return view;
	}

	final void updateArrow() {
		// The arrow points up only while the panel exists and is VISIBLE. GONE, INVISIBLE or a
		// missing panel all give the down arrow.
		boolean isArrowUp = securityTips != null && securityTips.getVisibility() == View.VISIBLE;
		ThemeManager.getInstance().getThemeResources();
		if (isArrowUp) {
			detailStatusIcon.setImageDrawable(ThemeResources.getDrawable("expand_arrow_up.png"));
		} else {
			detailStatusIcon.setImageDrawable(ThemeResources.getDrawable("expand_arrow_down.png"));
		}
	}

	/**
	 * The default branch cannot be reached for a constructed view, since type is kept in 0 to 4.
	 */
	private boolean hasSecurityDetail() {
		switch (type) {
		case 0:
		case 1:
			return false;
		case 2:
		case 3:
		case 4:
			return true;
		default:
			return false;
		}
    }
}
