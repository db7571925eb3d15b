/*
 * Settings row for choosing the page font size as a percentage from 80 to 160. The slider runs
 * from 0 to 80; FontSizeSliderListener adds baseValue to the slider offset to get the percentage.
 * The same offset drives the percent label and scales the preview text between two theme
 * dimensions. loadValue pushes the stored "UCCustomFontSize" into the slider and preview, and
 * refresh sends fontSizeIndex back through the host when it differs. The static helpers convert
 * older float-scale settings into percentage labels.
 */
package com.uc.browser.ac.settings;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.SliderBar;
import com.uc.widget.SliderListener;

public final class FontSizePanel extends SettingItemContainer {

	private SliderBar seekBar;
	private LinearLayout contentLayout;
	private TextView previewText;
	private TextView descriptionText;
	private TextView cautionText;
	public View dividerTop;
	public View dividerBottom;

	protected int maxTextSize;
	protected int minTextSize;
	/**
	 * Chosen percentage, 100 by default. setFontSizeIndex only accepts values from baseValue to
	 * maxValue.
	 */
	protected int fontSizeIndex = 100;
	/**
	 * Percentage at slider position 0 (set to 80). Package-visible so the slider listener can add
	 * it to the offset.
	 */
	int baseValue;
	private int maxValue;

	private SettingsHost host;

	/**
	 * Parallel to FONT_SIZE_LABELS: both have 17 entries, and index i of one matches index i of
	 * the other. For example, 14.0 pairs with "100" and 26.0 with "160".
	 */
	private static final float[] FONT_SIZES = { 12.0F, 12.5F, 13.0F, 13.5F,
			14.0F, 14.5F, 15.0F, 15.5F, 16.0F, 17.0F, 18.0F, 19.0F, 20.0F, 21.0F,
			22.0F, 24.0F, 26.0F };

	private static final String[] FONT_SIZE_LABELS = { "80", "85", "90", "95",
			"100", "105", "110", "115", "120", "125", "130", "135", "140",
			"145", "150", "155", "160" };

	/**
	 * Created during field initialization, before the constructor body runs. It is attached to the
	 * slider only once the slider exists.
	 */
	private SliderListener sliderListener = new FontSizeSliderListener(this);

	public FontSizePanel(Context context, SettingsHost host) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		this.host = host;

		ThemeManager.getInstance().getTheme();
		dividerTop = new View(mContext);

		LinearLayout.LayoutParams dividerTopParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) ThemeResources
						.getDimension(R.dimen.setting_item_divider_height));
		addView(dividerTop, dividerTopParams);

		contentLayout = new LinearLayout(mContext);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		addView(contentLayout, contentParams);

		previewText = new TextView(context);
		ThemeManager.getInstance().getTheme();
		previewText.setText(ThemeResources.getString(765));
		int padding = (int) ThemeResources.getDimension(R.dimen.setting_fontsize_preview_padding);
		previewText.setPadding(padding, padding, 0, 0);

		int previewTextHeight = (int) ThemeResources
				.getDimension(R.dimen.setting_fontsize_preview_height);
		LinearLayout.LayoutParams previewParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, previewTextHeight);

		contentLayout.addView(previewText, previewParam);

		cautionText = new TextView(mContext);
		cautionText.setText(ThemeResources.getString(1930));
		cautionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.setting_fontsize_cautions_size));
		cautionText.setGravity(Gravity.RIGHT);

		LinearLayout.LayoutParams cautionParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		cautionParams.topMargin = (int) ThemeResources.getDimension(R.dimen.setting_fontsize_cautions_top_margin);
		contentLayout.addView(cautionText, cautionParams);

		LinearLayout footerLayout = new LinearLayout(context);

		descriptionText = new TextView(context);
		descriptionText.setGravity(Gravity.CENTER_HORIZONTAL);

		descriptionText.setPadding(0, 0, 0, (int) ThemeResources
				.getDimension(R.dimen.setting_fontsize_decription_paddingbottom));
		descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources
				.getDimension(R.dimen.setting_fontsize_decription_textsize));

		int textwidth = (int) ThemeResources
				.getDimension(R.dimen.setting_fontsize_decription_width);
		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
				textwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParam.gravity = Gravity.CENTER_VERTICAL;
		textParam.rightMargin = (int) ThemeResources
				.getDimension(R.dimen.setting_fontsize_decription_margin_right);

		footerLayout.addView(descriptionText, textParam);

		SliderBar seekBar = new SliderBar(context);
		seekBar.minValue = 0;
		// The range 0 to 80 equals maxValue minus baseValue, so offset + 80 covers 80 to 160.
		seekBar.maxValue = 80;
		seekBar.setStyle(2);
		this.seekBar = seekBar;

		this.seekBar.listener = sliderListener;
		LinearLayout.LayoutParams sliderParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) ThemeResources.getDimension(R.dimen.font_size_seekbar_height));
		sliderParam.weight = 1.0F;
		sliderParam.gravity = Gravity.CENTER_VERTICAL;
		footerLayout.addView(this.seekBar, sliderParam);

		LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		footerParams.topMargin = (int) ThemeResources
				.getDimension(R.dimen.setting_fontsize_seekbar_margintop);
		footerParams.bottomMargin = (int) ThemeResources
				.getDimension(R.dimen.setting_fontsize_seekbar_marginbottom);

		contentLayout.addView(footerLayout, footerParams);

		dividerBottom = new View(mContext);

		LinearLayout.LayoutParams dividerBottomParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) ThemeResources.getDimension(R.dimen.setting_item_divider_height));
		addView(dividerBottom, dividerBottomParams);

		minTextSize = (int) ThemeResources.getDimension(R.dimen.setting_fontsize_preview_min_textsize);
		maxTextSize = (int) ThemeResources.getDimension(R.dimen.setting_fontsize_preview_max_textsize);

		// These must match the slider range and FONT_SIZE_LABELS. setFontSizeIndex and
		// formatPercent rely on them.
		baseValue = 80;
		maxValue = 160;
	}

	private void applyFontSize(int value) {
		if (previewText != null) {
			// Linear interpolation from minTextSize at offset 0 to maxTextSize at offset 80. For
			// example, with min 20 and max 36, offset 20 gives 20 + 16 * 20 / 80 = 24 px. The int
			// cast truncates fractions.
			int size = (int) (minTextSize + (float) (maxTextSize - minTextSize)
					* value / 80.0f);
			previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	private void updatePreviewText(int value) {
		if (descriptionText != null) {
			// The label shows baseValue + offset, so offset 20 reads "100%".
			descriptionText.setText(formatPercent(value));
		}
	}

	// Entry points for FontSizeSliderListener, which cannot reach the private methods.
	static void dispatchUpdatePreviewText(FontSizePanel panel, int value) {
		panel.updatePreviewText(value);
	}

	static void dispatchApplyFontSize(FontSizePanel panel, int value) {
		panel.applyFontSize(value);
	}

	private String formatPercent(int value) {
		String percent = "";
		try {
			// If building the text fails, the error is reported and the label gets an empty
			// string.
			percent = String.valueOf(baseValue + value) + "%";
		} catch (Exception ex) {
			ErrorReporter.report();
		}
		return percent;
	}

	final void setFontSizeIndex(int fontSizeIndex) {
		// Out-of-range input is ignored and the previous value kept. This includes the 0 that
		// loadValue falls back to when parsing fails.
		if (fontSizeIndex >= baseValue && fontSizeIndex <= maxValue) {
			this.fontSizeIndex = fontSizeIndex;
		}
	}

	/**
	 * Applies theme colors and drawables, so it needs the views made in the constructor. The
	 * padding set here replaces the preview padding set in the constructor.
	 */
	@Override
	public final void bind() {
		ThemeManager.getInstance().getTheme();
		previewText.setTextColor(ThemeResources.getColor("setting_choosefontsize_dialog_previewtext_color"));
		previewText.setBackgroundDrawable(ThemeResources.getDrawable("fontsize_preview_bg.9.png"));
		int viewpadding = (int)ThemeResources.getDimension(R.dimen.setting_fontsize_preview_text_padding);
		previewText.setPadding(viewpadding,viewpadding,viewpadding,viewpadding);
		descriptionText.setTextColor(ThemeResources
				.getColor("setting_choosefontsize_percentage_color"));
        cautionText.setTextColor(ThemeResources.getColor("setting_item_value_color"));
		seekBar.setBackgroundDrawable(ThemeResources
				.getDrawable("brightness_slider.9.png"));
		seekBar.setThumbDrawable(ThemeResources.getDrawable("brightness_knob_normal.png"));
		seekBar.setProgressDrawable(ThemeResources.getDrawable("brightness_slider_hl.9.png"));
		contentLayout.setBackgroundColor(ThemeResources.getColor("setting_item_background_color_default"));

        int itemPadding = (int)ThemeResources.getDimension(R.dimen.setting_fontsize_item_padding);
        contentLayout.setPadding(itemPadding,itemPadding,itemPadding,0);
		dividerTop.setBackgroundColor(ThemeResources
				.getColor("setting_item_spliter"));
		dividerBottom.setBackgroundColor(ThemeResources
				.getColor("setting_item_spliter"));
	}

	/**
	 * Appends "%" to the value, using "100" for null. A value that trims to "100" also gets theme
	 * string 764. For example, "120" gives "120%", and null gives "100%" followed by string 764.
	 */
	public static String normalizePercent(String value) {
		String percent = "100";
		if (value != null) {
			percent = value;
		}
		StringBuilder builder = new StringBuilder();
		builder.append(percent);
		builder.append("%");
		String result = builder.toString();
		if ("100".equals(percent.trim())) {
			ThemeManager.getInstance().getTheme();
			result = result + ThemeResources.getString(764);
		}
		return result;
	}

	/**
	 * Turns a stored value into a percentage label. Null, "" and "null" count as "1", and
	 * unparsable text keeps the scale at 1.0. A number from 80 to 160 is returned as given if it
	 * contains any label; otherwise the scale drops to 1.0. The second loop maps a scale equal to
	 * a FONT_SIZES entry to its label (for example "16.0" gives "120") and maps 1.0 to "100". Any
	 * other value gives null, for example "12.2".
	 */
	private static String normalizeFontSize(String value) {
		int size = FONT_SIZES.length;
		String result;
		if (value == null) {
			result = "1";
		} else if (value.equals("") || value.equals("null")) {
			result = "1";
		} else {
			result = value;
		}
		float fontScale = 1.0F;
		try {
			fontScale = Float.valueOf(result);
		} catch (NumberFormatException ex) {
			// keeps the default scale
		}
		if ((fontScale >= 80.0F) && (fontScale <= 160.0F)) {
			for (int i = 0; i < size; i++) {
				if (result.contains(FONT_SIZE_LABELS[i]))
					return result;
				fontScale = 1.0F;
			}
		}
		for (int i = 0; i < size; i++) {
			if (fontScale == FONT_SIZES[i]
					|| (fontScale == 1.0F && "100".equals(FONT_SIZE_LABELS[i]))) {
				result = FONT_SIZE_LABELS[i];
				break;
			} else {
				result = null;
			}
		}
		return result;
	}

	/**
	 * Copies older font settings into "UCCustomFontSize". It does nothing when intelligent layout
	 * is on with a custom size other than "100", or when the merger flag is set. "UCFontSizeFloat"
	 * is checked first, and a scale other than 1.0 wins and returns. For example, "16.0" stores
	 * "120". A scale of 1.0 (or "", or "null") falls through to "UCFontSize". There, "1", "" or
	 * "null" leave the setting unchanged.
	 */
	public static void saveFontSizeSetting() {
		String customFontSize = SettingModel
				.getValueByKey("UCCustomFontSize");
		boolean isIntelligentLayoutEnabled;
		if (SettingModel
				.getBooleanValueByKey("PageEnableIntelligentLayout", false)
				&& !"100".equals(customFontSize))
			isIntelligentLayoutEnabled = true;
		else
			isIntelligentLayoutEnabled = false;
		boolean isHardAndSoftACMergerVersion = SettingModel
				.getBooleanValueByKey("IsHardAndSoftACMergerVersion");
		if (!isIntelligentLayoutEnabled && !isHardAndSoftACMergerVersion) {
			String userFontSize = SettingModel
					.getValueByKey("UCFontSizeFloat");
    		if (userFontSize != null) {
    			if (userFontSize.equals("") || userFontSize.equals("null"))
    				userFontSize = "1";
				float fontSizeFloat = 1.0F;
				boolean parsed = false;
                try {
					try {
						fontSizeFloat = Float.parseFloat(userFontSize);
						parsed = true;
					} catch (NumberFormatException ex) {
		                ErrorReporter.report();
					} catch (Exception ex) {
		                ErrorReporter.report();
					}
				} catch (Throwable ex) {
					// any other failure also resets the custom size below
				}
				// When parsing failed, the custom size is written from normalizeFontSize("0.0")
				// and the method stops.
				if (!parsed) {
					SettingModel.setValueByKey(
							"UCCustomFontSize",
							String.valueOf(normalizeFontSize("0.0")));
					return;
				}
				if (fontSizeFloat != 1.0F) {
					SettingModel.setValueByKey(
							"UCCustomFontSize",
							String.valueOf(normalizeFontSize(String.valueOf(fontSizeFloat))));
					return;
				}
            }
			
			String sysFontSize = SettingModel
					.getValueByKey("UCFontSize");
			if (sysFontSize != null) {
				if (sysFontSize.equals("") || sysFontSize.equals("null")) {
					return;
				} 
				
				if ("1".equals(sysFontSize))
					return;
				
				// Failures while storing the "UCFontSize" conversion are swallowed.
				try {
					SettingModel.setValueByKey(
							"UCCustomFontSize",
							String.valueOf(normalizeFontSize(sysFontSize)));
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * A missing or non-numeric stored value leaves intFontSize at 0. setFontSizeIndex rejects it,
	 * so the previous index is shown (100 at first). For example, "120" gives offset 40: the thumb
	 * sits at 40, the label reads "120%", and the preview is halfway between the min and max
	 * sizes.
	 */
	@Override
	public final void loadValue() {
		super.loadValue();
		String fontSize = SettingModel
				.getValueByKey("UCCustomFontSize");
		int intFontSize = 0;
		try {
			intFontSize = Integer.valueOf(fontSize);
		} catch (Exception ex) {
			ErrorReporter.report();
		}
		setFontSizeIndex(intFontSize);
		int offset = fontSizeIndex - baseValue;
		if (seekBar != null) {
			seekBar.setProgress(offset);
			seekBar.setThumbPosition(offset);
		}
		updatePreviewText(offset);
		applyFontSize(offset);
	}

	/**
	 * Writes through the host rather than SettingModel, and only when the stored text differs from
	 * the current index.
	 */
	@Override
	public final void refresh() {
		super.refresh();
		if (host != null) {
			String fontSize = SettingModel
					.getValueByKey("UCCustomFontSize");
			if (!fontSize.equals(String.valueOf(fontSizeIndex))) {
				host.setValue("UCCustomFontSize",
						String.valueOf(fontSizeIndex));
			}
		}
	}
}
