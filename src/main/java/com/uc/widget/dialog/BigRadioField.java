/*
 * A row for choosing one of several options, with a themed label on the left and, on the right, a
 * RadioGroup whose buttons, one per entry of the config map, lie under a matching row of texts.
 * The constructor builds both rows in map order, checks the button whose key equals checked, and
 * registers for NOTIFY_ID_3 notifications. Each such notification reruns refreshColors, which
 * fetches backgrounds and text colors again from ThemeResources. The radioButtons and labelViews
 * lists keep the views in creation order so refreshColors can reach them later.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BigRadioField extends RelativeLayout implements NotifyListener {

	private RelativeLayout labelContainer;

	private TextView labelView;

	/**
	 * Radio buttons in creation order; index 0 gets the left-edge background in refreshColors,
	 * every later one the right-edge background.
	 */
	private List radioButtons = new ArrayList();

	/**
	 * Option TextViews in the same order as radioButtons, since both are filled from the same map
	 * key on each loop pass.
	 */
	private List labelViews = new ArrayList();

	public BigRadioField(Context context, String label, Map config, int id,
			byte checked) {
		super(context);
		UCAssert.mustOk(true);
		// The label must be non-null and not blank, and the id must be positive, because it
		// becomes the RadioGroup's view id.
		UCAssert.mustOk((label != null) && (label.trim().length() != 0));
		UCAssert.mustOk(id > 0);
		ThemeManager.getInstance().refresh();

		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, (int) ThemeResources.getDimension(R.dimen.dialog_big_radio_field_height)));

		labelContainer = new RelativeLayout(context);
		container.addView(labelContainer, new LayoutParams((int) ThemeResources.getDimension(R.dimen.dialog_big_radio_field_label_width), LayoutParams.MATCH_PARENT));

		labelView = new TextView(context);
		labelView.setText(label);
		labelView.setGravity(Gravity.CENTER);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.dialog_big_radio_field_label_text_size));
		labelContainer.addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// mContext is View's own reference to the context passed to super, so it is the same
		// context as the parameter.
		RelativeLayout radioContainer = new RelativeLayout(mContext);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.addView(radioContainer, lp);

		RadioGroup radioBtnContainer = new RadioGroup(mContext);
		radioBtnContainer.setId(id);
		radioBtnContainer.setOrientation(LinearLayout.HORIZONTAL);

		// This local shadows the labelContainer field. The field keeps the left label's
		// RelativeLayout, which refreshColors reskins, while this row holds the option texts.
		LinearLayout labelContainer = new LinearLayout(mContext);
		labelContainer.setOrientation(LinearLayout.HORIZONTAL);

		// Both children fill the same RelativeLayout with no position rules, so the text row,
		// added second, is drawn on top of the radio buttons.
		radioContainer.addView(radioBtnContainer, lp);
		radioContainer.addView(labelContainer, lp);

		RadioGroup.LayoutParams btnParams = new RadioGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Equal weights split the row width evenly, and the text row uses the same weight so that
		// each text lines up over its button.
		btnParams.weight = 1;
		RadioGroup.LayoutParams labelParams = new RadioGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		labelParams.weight = 1;
		// Given the casts, keys must be Byte and values CharSequence; options appear in the map's
		// iteration order.
		for (Iterator itr = config.keySet().iterator(); itr.hasNext();) {
			Byte key = (Byte) itr.next();
			RadioButton radioBtn = new RadioButton(mContext);
			radioButtons.add(radioBtn);
			radioBtn.setId(key);
			radioBtnContainer.addView(radioBtn, btnParams);
			// With the radio mark hidden, only the background selector set in refreshColors shows
			// the checked state.
			radioBtn.setButtonDrawable(android.R.color.transparent);
			// Compares numerically after unboxing. For example, with keys 1 and 2 and checked 2,
			// only the second button is checked; a checked value that matches no key leaves every
			// button unchecked.
			radioBtn.setChecked(checked == key);
			TextView labelView = new TextView(mContext);
			labelViews.add(labelView);
			labelView.setText((CharSequence)config.get(key));
			labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.dialog_big_radio_field_text_size));
			labelView.setGravity(Gravity.CENTER);
			labelContainer.addView(labelView, labelParams);
		}
		// Colors are applied only after every view exists, because refreshColors walks both lists.
		refreshColors();
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
	}

	private void refreshColors() {
		ThemeManager.getInstance().refresh();
		labelContainer.setBackgroundDrawable(ThemeResources.getDrawable("big_radio_label_bg.9.png"));
		labelView.setTextColor(ThemeResources.getColor("dialog_input_text_text_color"));
		for (int i = 0; i < radioButtons.size(); i++) {
			RadioButton radio = (RadioButton) radioButtons.get(i);
			// With three options, index 0 takes the left selector and indexes 1 and 2 take the
			// right one; a single option gets only the left one.
			if (i == 0) {
				radio.setBackgroundDrawable(ThemeResources.getDrawable("big_left_radio_button_bg_selector.xml"));
			} else {
				radio.setBackgroundDrawable(ThemeResources.getDrawable("big_right_radio_button_bg_selector.xml"));
			}
		}
		for (Iterator itr = labelViews.iterator(); itr.hasNext();) {
			TextView textView = (TextView) itr.next();
			textView.setTextColor(ThemeResources.getColor("dialog_input_edit_text_color"));
		}
	}

	@Override
	public final void notify(NotifyEvent event) {
		// Events of any other type are ignored.
		if (NotificationCenter.NOTIFY_ID_3 == event.type){
			refreshColors();
		}
	}

}
