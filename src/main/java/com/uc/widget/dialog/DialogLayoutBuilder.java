/*
 * Builds a themed dialog's body from chained calls on the outer contentLayout. Title views and
 * rows go straight into contentLayout. Each row is a new LinearLayout held in contentLayout2,
 * added either directly or inside a ScrollView. Item methods append labels, fields, buttons, icons
 * and check boxes to whichever row is current, and move anchorView to what they added. Views that
 * follow the skin are added to themeTargets. The paired and triple button helpers place their
 * buttons left to right according to SystemUtil.isPrimaryButtonFirst. The last title added is kept
 * in currentItem, so that the on*Changed callbacks can later restyle its icon, text or close
 * button.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.Button;
import com.uc.widget.CheckBox;
import com.uc.widget.DialogBlockButton;
import com.uc.widget.DialogButton;
import com.uc.widget.EditText;

/**
 * Builds dialog content into contentLayout. The row methods (addContentView, setNegativeButton,
 * addScrollableContentView) create contentLayout2, and the item methods append to it, so one of
 * the row methods must run first. Each item method moves anchorView to the view it added.
 */
public final class DialogLayoutBuilder extends AbstractDialog {
	/**
	 * The title most recently added by setItemTextChecked. It stays null until a title exists, and
	 * while it is null onTitleChanged, setSubtitleText and onMessageChanged do nothing.
	 */
	protected DialogTitleView currentItem = null;
	/**
	 * Read once per instance. updateView later replaces it with -2.
	 */
	private int panelWidth = (int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.dialog_panel_width);
	/**
	 * Skin drawable name that getBackgroundDrawable resolves on each call. reset sets it to null.
	 */
	private String backgroundName = "dialog_box_background.9.png";
	/**
	 * The current row. None of the row methods set an orientation, so it is a horizontal
	 * LinearLayout and items line up side by side. It is null until a row method runs, and item
	 * methods then throw a NullPointerException when they dereference it.
	 */
	private LinearLayout contentLayout2;

	/**
	 * No content is built here. Views are created only by the chained calls.
	 */
	public DialogLayoutBuilder(Context context) {
		super(context);
	}

	@Override
	protected final int[] getPadding() {
		// The array order is left, top, right, bottom, all taken from the background shadow
		// dimensions.
		int shadowTop = ((int)com.uc.util.hosts.ThemeResources.getDimension(R.dimen.dialog_bg_shadow_top));
		// Each call reads all four shadow dimensions afresh, so a skin change is picked up the
		// next time padding is asked for.
		int shadowBottom = ((int)com.uc.util.hosts.ThemeResources.getDimension(R.dimen.dialog_bg_shadow_bottom));
		return new int[] { ((int)com.uc.util.hosts.ThemeResources.getDimension(R.dimen.dialog_bg_shadow_left)), shadowTop, ((int)com.uc.util.hosts.ThemeResources.getDimension(R.dimen.dialog_bg_shadow_right)), shadowBottom };
	}

	@Override
	protected final int getWidth() {
		// The width comes from dialog_panel_width until updateView runs. After that it is -2, the
		// value of ViewGroup.LayoutParams.WRAP_CONTENT.
		return this.panelWidth;
	}

	@Override
	protected final Drawable getBackgroundDrawable() {
		// The drawable is looked up by name on each call rather than cached.
		return com.uc.util.hosts.ThemeResources.getDrawable(this.backgroundName);
	}

	/**
	 * Starts a new row, and later items go into it until another row method runs. A null params
	 * falls back to the shared contentLayoutParams.
	 */
	@Override
	public final AbstractDialog addContentView(int gravity, ViewGroup.LayoutParams params) {
		// A fresh row on every call. The previous row stays in contentLayout, but later items can
		// no longer reach it.
		this.contentLayout2 = new LinearLayout(this.context);
		this.contentLayout2.setGravity(gravity);
		if (params == null) {
			// contentLayoutParams is one object shared by every row added with null params, so
			// editing it changes all of those rows.
			params = this.contentLayoutParams;
		}

		this.contentLayout.addView(this.contentLayout2, params);
		this.anchorView = this.contentLayout2;
		return this;
	}

	@Override
	public final AbstractDialog setTitleResId(int gravity) {
		// The cast to ViewGroup.LayoutParams selects the plain, non-scrolling addContentView
		// overload. Null then falls back to contentLayoutParams.
		return this.addContentView(gravity, (ViewGroup.LayoutParams) null);
	}

	@Override
	public final AbstractDialog setNeutralButton() {
		// 16 is Gravity.CENTER_VERTICAL.
		return this.setTitleResId(16);
	}

	/**
	 * Height 0 with weight 1 makes the scroll view take whatever height is left in contentLayout.
	 * The side margins match the content paddings.
	 */
	@Override
	public final AbstractDialog setNegativeButton() {
		// Despite its name, this local is the ScrollView itself, not a params object.
		ScrollView scrollLayoutParams = new ScrollView(this.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		params.weight = 1;
		params.setMargins(this.contentLeftPadding, 0, this.contentRightPadding, 0);
		// The scroll view is added to contentLayout first, and the new row becomes its only child
		// below.
		this.contentLayout.addView(scrollLayoutParams, params);
		this.contentLayout2 = new LinearLayout(this.context);
		this.contentLayout2.setGravity(Gravity.CENTER_VERTICAL);
		// The inner row fills the width and wraps its height, so it can grow past the visible area
		// and scroll. Unlike addContentView, this does not move anchorView.
		scrollLayoutParams.addView(this.contentLayout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// contentLayout2 now points inside the scroll view, so later item calls land in the
		// scrolling area.
		return this;
	}

	@Override
	public final AbstractDialog setPositiveButton() {
		// The cast to LinearLayout.LayoutParams selects the scrolling overload, which builds its
		// own default params when given null.
		return this.addContentView(16, (LinearLayout.LayoutParams) null);
	}

	@Override
	public final AbstractDialog addContentView(int gravity, LinearLayout.LayoutParams layoutParams) {
		// Called before the SkinResources lookups below, as in the other methods here that read
		// skin drawables.
		ThemeManager.getInstance().prepare();
		// The default is full width, wrapped height and weight 1, with the content paddings as
		// side margins.
		if(layoutParams == null) {
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(contentLeftPadding, 0, contentRightPadding, 0);
			layoutParams.weight = 1;
		}
		// Each call makes its own ScrollView, so several scrolling rows can sit one under another
		// in contentLayout.
		ScrollView scrollView = new ScrollView(context);
		scrollView.setHorizontalFadingEdgeEnabled(false);
		scrollView.setVerticalFadingEdgeEnabled(false);
		// Fading edges are off. The scrollbar thumb and the overscroll edge and glow come from the
		// skin.
		ViewHelper2.setVerticalScrollThumb(scrollView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
		ViewHelper2.setScrollViewEdgeGlow(scrollView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
		contentLayout2 = new LinearLayout(context);
		contentLayout2.setGravity(gravity);
		LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A ScrollView takes one direct child, so the row is that child and all items go into the
		// row.
		scrollView.addView(contentLayout2, innerParams);
		// The scroll view, not the row, is what is added to contentLayout, using either the
		// caller's params or the weighted default.
		contentLayout.addView(scrollView, layoutParams);
		anchorView = contentLayout2;
		return this;
	}

	@Override
	public final AbstractDialog setHintWithColor(CharSequence text, int id) {
		// Adds a label and a text field side by side to the current row. The id goes to the field,
		// so callers find the typed text by that id.
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		// The label's text is centred both ways within its own box.
		textView.setGravity(Gravity.CENTER);
		// The label's right padding is edittextXPaddingRight, while the field uses
		// edittextXPadding on both sides.
		int[] skinPadding = new int[]{edittextXPadding, 0, edittextXPaddingRight, 0};
		themeTargets.add(new TextSkin(this, textView, "dialog_input_text_normal.9.png", "dialog_input_text_text_color", skinPadding));
		EditText editText = new EditText(context);
		editText.setId(id);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		editText.setGravity(Gravity.CENTER_VERTICAL);
		skinPadding = new int[]{edittextXPadding, 0, edittextXPadding, 0};
		themeTargets.add(new EditTextSkin(this, editText, "dialog_input_edit_selector.xml", "editview_text_color_selector.xml", skinPadding));
		// Selecting all on focus lets typing replace any prefilled text.
		editText.setOnFocusChangeListener(new FocusSelectAllListener(this, editText));
		// This builder handles the field's editor actions, such as the keyboard's action key.
		editText.setOnEditorActionListener(this);
		// The label is as wide as its text. The field has width 0 and weight 1, so it takes
		// whatever width is left in the row. Both share edittextHeight and the same top and bottom
		// margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, edittextHeight);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, edittextHeight);
		params.setMargins(0, edittextTopMargin, 0, edittextTopMargin);
		params2.setMargins(0, edittextTopMargin, 0, edittextTopMargin);
		params2.weight = 1.0f;
		contentLayout2.addView(textView, params);
		contentLayout2.addView(editText, params2);
		// anchorView moves to the whole row, not to the field inside it.
		anchorView = contentLayout2;
		return this;
	}

	@Override
	public final AbstractDialog setLayoutSize(int id1, int id2) {
		// Same layout as setHintWithColor, but with an image where the label was. id1 goes to the
		// image and id2 to the field.
		ImageView imageView = new ImageView(context);
		// FIT_XY stretches the image to fill the view's bounds, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setId(id1);
		// Unlike the text label, the image also gets top and bottom padding, from
		// imageEditTopPadding and imageEditBottomPadding.
		int skinPadding[] = {edittextXPadding, imageEditTopPadding, edittextXPaddingRight, imageEditBottomPadding};
		themeTargets.add(new ImageSkin(this, imageView, "dialog_input_text_normal.9.png", skinPadding));
		EditText editText = new EditText(context);
		editText.setId(id2);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		editText.setGravity(Gravity.CENTER_VERTICAL);
		skinPadding = new int[]{edittextXPadding, 0, edittextXPadding, 0};
		themeTargets.add(new EditTextSkin(this, editText, "dialog_input_edit_selector.xml", "editview_text_color_selector.xml", skinPadding));
		// The focus behaviour comes from FocusSelectAllAltListener, a different class from the one
		// setHintWithColor uses.
		editText.setOnFocusChangeListener(new FocusSelectAllAltListener(this, editText));
		editText.setOnEditorActionListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, edittextHeight);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, edittextHeight);
		params.setMargins(0, edittextTopMargin, 0, edittextTopMargin);
		params2.setMargins(0, edittextTopMargin, 0, edittextTopMargin);
		params2.weight = 1.0f;
		contentLayout2.addView(imageView, params);
		contentLayout2.addView(editText, params2);
		anchorView = contentLayout2;
		return this;
	}

	@Override
	public final AbstractDialog setSubtitle(CharSequence text, int id) {
		// Adds a label and a button with empty text to the current row. The id goes to the button,
		// and callers set its text later.
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		textView.setGravity(Gravity.CENTER);
		int[] skinPadding = new int[]{edittextXPadding, 0, edittextXPaddingRight, 0};
		themeTargets.add(new TextSkin(this, textView, "input_dir_text_background.9.png", "dialog_input_text_text_color", skinPadding));
		// Only left padding is set, so the text starts after edittextXPadding.
		DialogButton dialogButton = createStyledButton("", id, new int[] { edittextXPadding, 0, 0, 0 });
		dialogButton.setBackgroundSelector("dialog_input_dir_selector.xml");
		dialogButton.setTextColorSelector("dialog_edit_button_text_color_selector.xml");
		dialogButton.setMinimumHeight(buttonHeight);
		// 19 is CENTER_VERTICAL | LEFT (16 | 3).
		dialogButton.setGravity(19);
		// Ellipsizing at the start keeps the end of long text visible.
		dialogButton.setEllipsize(TextUtils.TruncateAt.START);
		// Runs after the background and text-colour selectors are set, so the theme is applied
		// with them.
		dialogButton.applyTheme();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, edittextHeight);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, edittextHeight);
		params.setMargins(0, edittextTopMargin, 0, edittextTopMargin);
		params2.setMargins(0, edittextTopMargin, 0, edittextTopMargin);
		params2.weight = 1.0f;
		contentLayout2.addView(textView, params);
		// The button takes the width left after the label, through width 0 and weight 1.
		contentLayout2.addView(dialogButton, params2);
		anchorView = contentLayout2;
		return this;
	}

	@Override
	public final AbstractDialog setMessage(CharSequence message) {
		// The text view comes from createTextView. Only its placement is decided here, centred
		// vertically with no margins.
		TextView textView = createTextView(message);
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
		((LinearLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
		contentLayout2.addView(textView, params);
		anchorView = textView;
		return this;
	}

	@Override
	public final AbstractDialog addTextItem(CharSequence text, float f, String skinType) {
		TextView textView = new TextView(context);
		textView.setText(text);
		// The size f is in pixels, not scaled units.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
		// skinType is handed to TextSkin, which restyles this text when the theme changes.
		themeTargets.add(new TextSkin(this, textView, skinType));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.setMargins(0, 0, 0, 0);
		contentLayout2.addView(textView, params);
		anchorView = textView;
		return this;
	}

	@Override
	public final AbstractDialog setButtonText(CharSequence text) {
		TextView textView = createTextView(text);
		// The smaller text and the top margin from the dialog_small_text_* dimensions set this
		// apart from addTextMessage.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_small_text_size));
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 48 is Gravity.TOP: centred in its row, the text would sink by its top margin past the row's bottom.
		((LinearLayout.LayoutParams) params).gravity = Gravity.TOP;
		((LinearLayout.LayoutParams) params).setMargins(0, (int) context.getResources().getDimension(R.dimen.dialog_small_text_top_margin), 0, 0);
		contentLayout2.addView(textView, params);
		anchorView = textView;
		return this;
	}

	@Override
	public final AbstractDialog setButtonResId(int id) {
		// The field fills the row and has weight 1, so it shares the width evenly with any other
		// weighted item in the same row.
		EditText editText = createEditText(id);
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, edittextHeight);
		((LinearLayout.LayoutParams) params).weight = 1.0f;
		((LinearLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
		// Uses dialog_edit_selector.xml, not the dialog_input_* selector that the labelled fields
		// use.
		themeTargets.add(new EditTextSkin(this, editText, "dialog_edit_selector.xml", "editview_text_color_selector.xml"));
		contentLayout2.addView(editText, params);
		anchorView = editText;
		return this;
	}


	@Override
	public final AbstractDialog setIcon(Drawable drawable) {
		ImageView imageView = new ImageView(context);
		// The drawable is set as the view's background, not as its image source, and the view
		// wraps its content.
		imageView.setBackgroundDrawable(drawable);
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		((LinearLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
		contentLayout2.addView(imageView, params);
		anchorView = imageView;
		return this;
	}

	@Override
	public final AbstractDialog addTitle(String themeName) {
		// Looks up the drawable named by themeName in the skin and shows it as an image with the
		// big-icon side margins. No text is added.
		ThemeManager.getInstance().prepare();
		Drawable drawable = ThemeResources.getDrawable(themeName);
		ImageView imageView = new ImageView(context);
		imageView.setBackgroundDrawable(drawable);
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Resources r = this.getContext().getResources();
		((LinearLayout.LayoutParams) params).setMargins((int) r.getDimension(R.dimen.dialog_big_icon_margin_left), 0, (int) r.getDimension(R.dimen.dialog_big_icon_margin_right), 0);
		contentLayout2.addView(imageView, params);
		anchorView = imageView;
		return this;
	}

	@Override
	public final AbstractDialog addCheckItem(CharSequence text, int id, boolean isCheck) {
		DialogBlockButton dialogBlockButton;
		// The style follows the flag, not the id. setMessageSpanned passes true for whichever
		// button comes first, so the left style always goes to the leftmost button.
		if (isCheck) {
			dialogBlockButton = new DialogBlockButton(context, new LeftButtonStyle(this));
		} else {
			dialogBlockButton = new DialogBlockButton(context, new RightButtonStyle(this));
		}
		dialogBlockButton.setId(id);
		dialogBlockButton.getButton().setText(text);
		// This builder receives both clicks and touches for the block button.
		dialogBlockButton.setOnClickListener(this);
		dialogBlockButton.setOnTouchListener(this);
		LinearLayout layout = this.contentLayout2;
		// Width MATCH_PARENT with weight 1 in a horizontal row gives equal widths. For two such
		// buttons in a row of width W, each ends up W/2.
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
																							(int)com.uc.util.hosts.ThemeResources.getDimension(R.dimen.dialog_block_button_height));
		((LinearLayout.LayoutParams)layoutParams).weight = 1;
		layout.addView(dialogBlockButton, layoutParams);
		this.anchorView = dialogBlockButton;
		return this;
	}

	@Override
	public final AbstractDialog setSummary(CharSequence text, int id) {
		// Passing null makes addTextItemWithParams use the shared buttonLayoutParams.
		return this.addTextItemWithParams(text, id, null);
	}

	@Override
	public final AbstractDialog addTextItemWithParams(CharSequence text, int id, ViewGroup.LayoutParams layoutParams) {
		if (layoutParams == null) {
			// buttonLayoutParams is one shared object, used by every button added without its own
			// params.
			layoutParams = buttonLayoutParams;
		}

		DialogButton button = createButton(text, id);
		button.setMinimumHeight(buttonHeight);
		// Padding is cleared after the button is created, so any padding that createButton set is
		// dropped.
		button.setPadding(0, 0, 0, 0);
		contentLayout2.addView((View)button, layoutParams);
		anchorView = (View) button;
		return this;
	}

	@Override
	public final AbstractDialog addTwoLineItem(CharSequence title, CharSequence subtitle, int id) {
		return this;
	}

	@Override
	public final AbstractDialog setWidth(int width) {
		return this.setItemTextChecked(width, null, false);
	}

	@Override
	public final AbstractDialog setItemText(int id, CharSequence title) {
		// Adds a title with no close button.
		return this.setItemTextChecked(id, title, false);
	}

	@Override
	public final AbstractDialog setItemTextChecked(int iconId, CharSequence title, boolean enableCloseButton) {
		// The title goes into the outer contentLayout, not into the current row, and
		// contentLayout2 is left unchanged. Later item calls still append to the earlier row,
		// which sits above this title.
		DialogTitleView titleView = new DialogTitleView(context, iconId, title);
		// neutralButtonId is used as the close button's id.
		if(enableCloseButton)
			titleView.addCloseButton(neutralButtonId, this, this);
		// titleLayoutParams is shared by every title, so the bottom margin set in onStyleChanged
		// applies to all of them.
		contentLayout.addView(titleView, titleLayoutParams);
		themeTargets.add(titleView);
		anchorView = (View) titleView;
		// Each new title replaces the previous one as the target of the later on*Changed updates.
		currentItem = titleView;
		return this;
	}

	@Override
	public final AbstractDialog setHint(CharSequence title) {
		// A title with the default icon type and no close button.
		return this.setItemTextChecked(TitleIconType.DEFAULT, title, false);
	}

	@Override
	public final AbstractDialog setExtraText(CharSequence text, int id) {
		int topMargin = this.buttonTopMargin;
		int bottomMargin = this.buttonTopMargin;
		DialogButton button = this.createButton(text, id);
		// Width 0 with weight 2 means two such buttons in one row split the width equally. The top
		// and bottom margins are both buttonTopMargin.
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, this.buttonHeight);
		((LinearLayout.LayoutParams) layoutParams).weight = 2f;
		((LinearLayout.LayoutParams) layoutParams).setMargins(this.dialogMargin, topMargin, this.dialogMargin, bottomMargin);
		// Setting the gravity here re-centres the whole current row, not just this button.
		this.contentLayout2.setGravity(Gravity.CENTER);
		this.contentLayout2.addView((View)button, layoutParams);
		this.anchorView = ((View)button);
		return this;
	}

	@Override
	public final AbstractDialog clearButtons() {
		// Adds one button labelled confirmLabel with closeButtonId. setTitleText uses the same id,
		// and setCancelable and setNegativeText use confirmButtonId.
		return this.setExtraText(this.confirmLabel, this.closeButtonId);
	}

	@Override
	public final AbstractDialog setButtonsWithLabels(String label1, String label2, String label3) {
		int[] buttonIds;
		String[] labels;
		// The label-to-id pairing never changes: label1 is closeButtonId, label2 cancelButtonId
		// and label3 confirmButtonId. Only the order flips. When the primary button comes first,
		// label1 is leftmost. Otherwise label3 is leftmost.
		if (SystemUtil.isPrimaryButtonFirst()) {
			buttonIds = new int[]{closeButtonId, cancelButtonId, confirmButtonId};
			labels = new String[]{label1, label2, label3};
		} else {
			buttonIds = new int[]{confirmButtonId, cancelButtonId, closeButtonId};
			labels = new String[]{label3, label2, label1};
		}
		return addButtons(buttonIds, labels);
	}

	@Override
	public final AbstractDialog setTitleText(String text) {
		return this.setExtraText(text, closeButtonId);
	}

	@Override
	public final AbstractDialog setCancelable() {
		return this.setExtraText(this.cancelLabel, confirmButtonId);
	}

	@Override
	public final AbstractDialog setNegativeText(String text) {
		return this.setExtraText(text, confirmButtonId);
	}

	@Override
	public final AbstractDialog setDismissOnTouch() {
		// Pairs confirmLabel with closeButtonId and cancelLabel with confirmButtonId, through
		// setTitleAndMessage.
		return this.setTitleAndMessage(this.confirmLabel, this.cancelLabel);
	}

	@Override
	public final AbstractDialog setTitleAndMessage(String title, String message) {
		AbstractDialog dialog;
		if (SystemUtil.isPrimaryButtonFirst()) {
			// The title always carries closeButtonId and the message confirmButtonId. The flag
			// only decides which of them is added first, that is, which one sits on the left.
			dialog = this.setSummary(title, closeButtonId).setSummary(message, confirmButtonId);
		} else {
			dialog = this.setSummary(message, confirmButtonId).setSummary(title, closeButtonId);
		}
		// closeButtonId is highlighted whichever side it ends up on.
		this.highlightViewId = closeButtonId;
		return dialog;
	}

	@Override
	public final AbstractDialog setMessageSpanned(Spanned title, Spanned message) {
		AbstractDialog dialog;
		if (SystemUtil.isPrimaryButtonFirst()) {
			// Same ordering as setTitleAndMessage, but using block buttons whose left and right
			// styles follow position.
			dialog = this.addCheckItem(title, closeButtonId, true).addCheckItem(message, confirmButtonId, false);
		} else {
			dialog = this.addCheckItem(message, confirmButtonId, true).addCheckItem(title, closeButtonId, false);
		}
		this.highlightViewId = closeButtonId;
		return dialog;
	}

	@Override
	public final AbstractDialog setButtonLabels(String a, String b, String c) {
		// Three buttons with the fixed ids topBarId, bottomBarId and titleViewId, labelled a, b
		// and c from left to right, with no order flip.
		return this.addButtons(new int[] { this.topBarId, this.bottomBarId, this.titleViewId }, new String[] { a, b, c });
	}

	/**
	 * Adds exactly three buttons that share one params object. If any step throws (for example
	 * arrays shorter than three, or an id whose view is not a Button), the error is reported and
	 * the loop stops. Buttons already added stay in place.
	 */
	private AbstractDialog addButtons(int[] ids, String[] labels) {
		// MATCH_PARENT with weight 1 gives the three buttons equal widths. For a row of width W,
		// each is W/3 before margins.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.buttonHeight);
		params.weight = 1;
		params.setMargins(this.threeButtonMargin, this.buttonTopMargin, this.threeButtonMargin, this.buttonTopMargin);
		int i = 0;
		while(true) {
			if (i >= 3) {
					break;
			}

			try {
				int id = ids[i];
				// The button is added first and then looked up by id to set threeButtonTextSize.
				// The lookup relies on the id leading to the button just added.
				this.addTextItemWithParams(labels[i], ids[i], ((ViewGroup.LayoutParams)params));
				((Button)(this.findViewById(id))).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.threeButtonTextSize);
			} catch(Exception e) {
				ErrorReporter.report();
				break;
			}
			++i;
		}

		return this;
	}

	@Override
	public final AbstractDialog setFooterText(CharSequence text, int id) {
		CheckBox checkBox = this.createCheckBox(text, id);
		// The check box always starts unchecked and wraps its content.
		checkBox.setChecked(false);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.contentLayout2.addView(checkBox, linearLayoutParams);
		this.anchorView = checkBox;
		return this;
	}

	@Override
	public final AbstractDialog addView(View view) {
		// Full width and wrapped height, with no weight or margins.
		this.contentLayout2.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
																									ViewGroup.LayoutParams.WRAP_CONTENT));
		this.anchorView = view;
		return this;
	}

	@Override
	public final AbstractDialog addViewWithParams(View v, LinearLayout.LayoutParams params) {
		this.contentLayout2.addView(v, ((ViewGroup.LayoutParams)params));
		this.anchorView = v;
		return this;
	}

	@Override
	public final AbstractDialog addItem(DialogViewItem item) {
		return this.addItemWithParams(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public final AbstractDialog addItemWithParams(DialogViewItem item, LinearLayout.LayoutParams params) {
		// A null item is ignored. Otherwise the item is also registered for theme updates.
		if(item != null) {
			this.contentLayout2.addView(item.getView(), params);
			this.themeTargets.add(item);
			this.anchorView = item.getView();
		}

		return this;
	}

	@Override
	public final void onTitleChanged(String image) {
		// Changes only currentItem, the latest title. Earlier titles keep their icons.
		if (this.currentItem != null) {
			DialogTitleView currentItem = this.currentItem;
			ThemeManager.getInstance().prepare();
			// The name is stored before the null check, so it is kept even when the title has no
			// icon view.
			currentItem.iconName = image;
			if(currentItem.icon != null) {
				currentItem.icon.setBackgroundDrawable(ThemeResources.getDrawable(currentItem.iconName));
			}
		}
	}

	@Override
	public final void setSubtitleText(String text) {
		if (this.currentItem != null) {
			DialogTitleView currentItem = this.currentItem;
			// Replaces the latest title's text in place. Without a title, or when that title has
			// no text view, nothing changes.
			if(currentItem.titleText != null) {
				currentItem.titleText.setText(((CharSequence)text));
			}
		}
	}

	@Override
	public final void onStyleChanged(int margin) {
		// Only the bottom margin is set and the other three are zeroed. Because the params object
		// is shared, this reaches every title.
		if(this.titleLayoutParams != null) {
			this.titleLayoutParams.setMargins(0, 0, 0, margin);
		}
	}

	@Override
	public final void onMessageChanged(String image) {
		if (this.currentItem != null) {
			DialogTitleView currentItem = this.currentItem;
			ThemeManager.getInstance().prepare();
			// As in onTitleChanged, the background name is stored even when the close button view
			// is null.
			currentItem.closeButtonBackground = image;
			if(currentItem.closeButton != null) {
				currentItem.closeButton.setBackgroundDrawable(ThemeResources.getDrawable(currentItem.closeButtonBackground));
			}
		}
	}

	@Override
	public final void updateView() {
		// From here on getWidth reports -2, the WRAP_CONTENT value, instead of dialog_panel_width.
		panelWidth = -2;
	}

	@Override
	public final void reset() {
		// After this, getBackgroundDrawable passes null as the name to ThemeResources.getDrawable.
		backgroundName = null;
	}
}
