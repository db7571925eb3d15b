/*
 * Base for the app's themed dialogs: the constructor reads shared dimensions into static fields,
 * builds a vertical ContentLayout as the window's whole content view and sets up a dimmed window.
 * Subclasses fill that layout through the abstract add/set methods and the create* factories. Each
 * factory wires the new view's clicks and touches back to this dialog and records a skin in
 * themeTargets, which applyTheme walks at onStart before highlighting one button. Clicks, back
 * presses and lifecycle points are reported to the optional interceptor and listener fields.
 * onStart and onStop pair registration with NotificationCenter and DialogManager, and NOTIFY_ID_1
 * events from that registration resize the attached window.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.uc.browser.dialog.DialogManager;
import com.uc.browser.dialog.ManagedDialog;
import com.uc.framework.FullScreenController;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.CheckBox;
import com.uc.widget.DialogBlockButton;
import com.uc.widget.DialogButton;
import com.uc.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements its own listener interfaces so every view made by the factories reports to one
 * onClick, onTouch and onEditorAction, and implements NotifyListener so NotificationCenter can
 * call notify.
 */
public abstract class AbstractDialog
		extends BaseDialog
		implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener, ManagedDialog, NotifyListener {
	
	/**
	 * Ids come from ViewHelper2.nextId() in declaration order when the class loads. One value
	 * serves many alias names below, so code that compares against BUTTON_YES is really comparing
	 * against closeButtonId.
	 */
	public static final int closeButtonId = ViewHelper2.nextId();
	/**
	 * Built once per dialog and reused by every showSoftInputDelayed call; posting the same
	 * instance again before it runs queues it a second time.
	 */
	private Runnable softInputRunnable = new DismissRunnable(this);
	
	public static final int confirmButtonId = ViewHelper2.nextId();
	public static final int cancelButtonId = ViewHelper2.nextId();
	public static final int contentViewId = ViewHelper2.nextId();
	public static final int topBarId = ViewHelper2.nextId();
	public static final int bottomBarId = ViewHelper2.nextId();
	public static final int titleViewId = ViewHelper2.nextId();
	public static final int neutralButtonId = ViewHelper2.nextId();
	public static final int checkBoxId = ViewHelper2.nextId();
	/** No view highlighted. */
	public static final int DEFAULT_STYLE = -1;
	/** The title's edit button: the id its listeners read as checkBoxId. */
	public static final int editButtonId = checkBoxId;

	/** The names callers give the button ids: closeButtonId is yes, confirmButtonId is no. */
	public static final int BUTTON_YES = closeButtonId, ID_BUTTON_YES = closeButtonId, BUTTON_ID_YES = closeButtonId,
			BUTTON_CONFIRM = closeButtonId, positiveButtonId = closeButtonId, CLOSE_BUTTON_ID = closeButtonId,
			FOCUS_PRIMARY = closeButtonId, BUTTON_ID_OK = closeButtonId, BUTTON_ID_PRIMARY = closeButtonId,
			CONFIRM_BUTTON = closeButtonId;
	public static final int BUTTON_NO = confirmButtonId, ID_BUTTON_NO = confirmButtonId, BUTTON_CANCEL = confirmButtonId,
			negativeButtonId = confirmButtonId, FOCUS_SECONDARY = confirmButtonId, BUTTON_ID_SECONDARY = confirmButtonId;
	
	/**
	 * The statics from here through buttonTopMargin are rewritten by every constructor from that
	 * dialog's context, so all instances share whatever the most recent construction read; before
	 * any construction they hold zero.
	 */
	private static int titleHeight;
	protected static int contentLeftPadding;
	protected static int contentRightPadding;
	protected static int dialogMargin;
	protected static int threeButtonMargin;
	protected static int threeButtonTextSize;
	protected static int itemTextSize;
	protected static int edittextTopMargin;
	protected static int edittextHeight;
	protected static int edittextXPadding;
	protected static int edittextXPaddingRight;
	private static int buttonTextSize;
	public static int buttonHeight;
	protected static int buttonTopMargin;
	
	/**
	 * Bound to the main looper in the constructor, so the delayed runnable runs on the UI thread
	 * whatever thread calls showSoftInputDelayed.
	 */
	private Handler handler;

	/**
	 * Unlike the statics above, these are final and filled once in the static block from
	 * AppContext.context, so they follow that context's resources and never change afterwards.
	 */
	public static final int titleRowBottomMargin;
	public static final int contentLeftMargin;
	public static final int contentRightMargin;
	public static final int buttonRowLeftMargin;
	public static final int buttonRowRightMargin;
	public static final int buttonRowTopMargin;
	public static final int buttonBottomMargin;
	public static final int buttonLeftMargin;
	public static final int buttonRightMargin;
	public static final int bottomTipVerticalPadding;

	/**
	 * Gets the input method service through the dialog's context and toggles the soft keyboard
	 * with fixed flags; it toggles rather than shows, so calling it while the keyboard is up hides
	 * it.
	 */
	static void toggleSoftInput(AbstractDialog dialog) {
		((InputMethodManager) dialog.context.getSystemService("input_method")).toggleSoftInput(0, 2);
	}

	public static boolean isTablet() {
		return SystemUtil.isTablet();
	}

	public static boolean isTabletMode() {
		return isTablet();
	}

	static {
		// Runs at class load, so AppContext.context must already be set before anything touches
		// AbstractDialog, including its static ids, which are not compile-time constants.
		// getDimension returns pixels as a float and the cast truncates, so 12.75 becomes 12.
		titleRowBottomMargin = (int)(AppContext.context.getResources().getDimension(R.dimen.dialog_title_row_margin_bottom));
		contentLeftMargin = (int)(AppContext.context.getResources().getDimension(R.dimen.dialog_content_left_padding));
		contentRightMargin = (int)(AppContext.context.getResources().getDimension(R.dimen.dialog_content_right_padding));
		buttonRowLeftMargin = (int)(AppContext.context.getResources().getDimension(R.dimen.dialog_button_row_left_margin));
		buttonRowRightMargin = (int)(AppContext.context.getResources().getDimension(R.dimen.dialog_button_row_right_margin));
		buttonRowTopMargin = (int)(AppContext.context.getResources().getDimension(R.dimen.dialog_button_top_margin));
		buttonBottomMargin = (int)(AppContext.context.getResources().getDimension(R.dimen.dialog_button_bottom_margin));
		buttonLeftMargin = (int)(AppContext.context.getResources().getDimension(R.dimen.dialog_button_left_margin));
		buttonRightMargin = (int)(AppContext.context.getResources().getDimension(R.dimen.dialog_button_right_margin));
		bottomTipVerticalPadding = (int)(AppContext.context.getResources().getDimension(R.dimen.dialog_bottom_tip_vertical_padding));
	}

	@Deprecated
	public View anchorView;
	public int contentMode;
	public LinearLayout.LayoutParams titleLayoutParams;
	public LinearLayout.LayoutParams contentLayoutParams;
	public LinearLayout.LayoutParams buttonRowLayoutParams;
	public LinearLayout.LayoutParams buttonLayoutParams;
	protected final Context context;
	protected ContentLayout contentLayout;
	protected ArrayList themeTargets;
	/**
	 * Shared static labels: each constructor reads both from the theme resources by numeric key
	 * and overwrites them, so every dialog sees the labels of the latest construction.
	 */
	public static String confirmLabel, CONFIRM_LABEL;
	public static String cancelLabel, CANCEL_LABEL;
	static int radioBtnImgSize;
	static int radioBtnLeftPadding;
	static int radioBtnTopPadding;
	protected static int imageEditTopPadding;
	protected static int imageEditBottomPadding;
	/**
	 * Work runs in a fixed order: statics, then the four layout params, then contentLayout, then
	 * the window. getPadding() is called here, before a subclass's own field initializers run, so
	 * an override must not read subclass instance fields.
	 */
	protected AbstractDialog(Context context) {
		super(context, R.style.dialog_theme);
		this.themeTargets = new ArrayList();
		this.keyDownPending = false;
		this.autoDismiss = true;
		// -1 means no highlight in applyTheme; defaultButtonId and style also start at -1.
		this.highlightViewId = -1;
		this.titleLayoutParams = null;
		this.contentLayoutParams = null;
		this.buttonRowLayoutParams = null;
		this.buttonLayoutParams = null;
		Resources resources = context.getResources();
		titleHeight = (int) resources.getDimension(R.dimen.dialog_title_height);
		contentLeftPadding = (int) resources.getDimension(R.dimen.dialog_content_left_padding);
		contentRightPadding = (int) resources.getDimension(R.dimen.dialog_content_right_padding);
		buttonTextSize = (int) resources.getDimension(R.dimen.dialog_button_text_size);
		threeButtonTextSize = (int) resources.getDimension(R.dimen.dialog_three_button_text_size);
		itemTextSize = (int) resources.getDimension(R.dimen.dialog_item_text_size);
		edittextHeight = (int) resources.getDimension(R.dimen.dialog_edittext_height);
		edittextXPadding = (int) resources.getDimension(R.dimen.dialog_edittext_xpadding);
		edittextXPaddingRight = (int) resources.getDimension(R.dimen.dialog_edittext_xpadding_right);
		edittextTopMargin = (int) resources.getDimension(R.dimen.dialog_edittext_top_margin);
		buttonHeight = (int) resources.getDimension(R.dimen.dialog_button_height);
		buttonTopMargin = (int) resources.getDimension(R.dimen.dialog_button_top_margin);
		dialogMargin = (int) resources.getDimension(R.dimen.dialog_margin);
		threeButtonMargin = (int) resources.getDimension(R.dimen.dialog_three_button_margin);
		ThemeManager.getInstance().getThemeResources();
		confirmLabel = CONFIRM_LABEL = ThemeResources.getString(269);
		ThemeManager.getInstance().getThemeResources();
		cancelLabel = CANCEL_LABEL = ThemeResources.getString(261);
		radioBtnImgSize = (int) resources.getDimension(R.dimen.dialog_radio_btn_img_size);
		radioBtnLeftPadding = (int) resources.getDimension(R.dimen.dialog_radio_btn_left_padding);
		radioBtnTopPadding = (int) resources.getDimension(R.dimen.dialog_radio_btn_top_padding);
		imageEditTopPadding = (int) resources.getDimension(R.dimen.dialog_image_edit_top_padding);
		imageEditBottomPadding = (int) resources.getDimension(R.dimen.dialog_image_edit_bottom_padding);

		titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);
		titleLayoutParams.setMargins(0, 0, 0, titleRowBottomMargin);
		
		// Width 0 with weight 1 makes the buttons in a row split its width evenly; three buttons
		// each get a third of what is left after their margins. This is a single object, so every
		// view added with it shares it, and changing its margins later changes all of them.
		buttonLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.weight = 1;
		buttonLayoutParams.setMargins(buttonLeftMargin, buttonRowTopMargin, buttonRightMargin, buttonBottomMargin);
		
		contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayoutParams.setMargins(contentLeftMargin, 0, contentRightMargin, 0);
		
		buttonRowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonRowLayoutParams.setMargins(buttonRowLeftMargin, 0, buttonRowRightMargin, 0);

		this.context = context;
		// contentLayout is added to themeTargets first, so applyTheme reaches it before any skin a
		// factory adds later.
		contentLayout = new ContentLayout(this, context);
		
		themeTargets.add(contentLayout);
		
		// getPadding must return at least four values, read as left, top, right and bottom.
		int[] borderPadding = getPadding();
		contentLayout.setPadding(borderPadding[0], borderPadding[1], borderPadding[2], borderPadding[3]);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams contentViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Becomes the window's only content view; findViewById below searches only inside it.
		setContentView(contentLayout, contentViewParam);
		getWindow().setWindowAnimations(R.style.contextmenu_anim);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Dims what lies behind the dialog at 0.3 on the platform's 0 to 1 scale. This takes
		// effect only with FLAG_DIM_BEHIND, which is added before setAttributes writes the changed
		// attributes back.
		attributes.dimAmount = 0.3F;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setAttributes(attributes);
		// A touch outside the window does not cancel the dialog.
		setCanceledOnTouchOutside(false);
		
		handler = new NamedHandler(getClass().getName() + "255", Looper.getMainLooper());
	}

	/**
	 * Removes every child of contentLayout, but the skins of the removed views stay in
	 * themeTargets, so applyTheme still calls them.
	 */
	public final void clearContent() {
		if (contentLayout != null) {
			contentLayout.removeAllViews();
		}
	}

	@Override
	public View findViewById(int id) {
		// Searches contentLayout's tree rather than the window's decor, so only views inside the
		// content are found; applyTheme depends on this to locate the highlighted view.
		return contentLayout.findViewById(id);
	}
	
	public abstract AbstractDialog setLayoutSize(int width, int height);

	public abstract AbstractDialog addContentView(int id, ViewGroup.LayoutParams params);

	public abstract AbstractDialog addContentView(int id, LinearLayout.LayoutParams params);

	/**
	 * The divider gets no image here; its ImageSkin, keyed by a nine-patch drawable name, is
	 * stored in themeTargets for applyTheme.
	 */
	public final ImageView createDividerView() {
		ImageView imageView = new ImageView(context);
		themeTargets.add(new ImageSkin(this, imageView, "newfunc_liner.9.png"));
		return imageView;
	}

	/**
	 * The size is in pixels, using itemTextSize as read by the latest constructor; the colour is
	 * left to the TextSkin stored in themeTargets.
	 */
	public final TextView createTextView(CharSequence charSequence) {
		TextView textView = new TextView(context);
		textView.setText(charSequence);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		themeTargets.add(new TextSkin(this, textView, "dialog_text_color"));
		return textView;
	}

	/**
	 * Unlike the other factories, this one stores no skin, so applyTheme never reaches an edit
	 * text. Its clicks, touches and editor actions still come to this dialog, and onClick
	 * dismisses for it only if its id equals one of the four button ids.
	 */
	public final EditText createEditText(int id) {
		EditText editText = new EditText(context);
		editText.setId(id);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.setOnClickListener(this);
		editText.setOnTouchListener(this);
		editText.setOnEditorActionListener(this);
		return editText;
	}

	/**
	 * The id decides what a click does: onClick dismisses for closeButtonId, confirmButtonId,
	 * cancelButtonId and neutralButtonId, and applyTheme highlights the button when the id matches
	 * the chosen focus id.
	 */
	public final DialogButton createButton(CharSequence charSequence, int id) {
		DialogButton button = new DialogButton(context);
		button.setId(id);
		button.setText(charSequence);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		button.setOnClickListener(this);
		button.setOnTouchListener(this);
		themeTargets.add(new ButtonSkin(this, button));
		return button;
	}

	/**
	 * Same as createButton, except that the padding array is handed to the ButtonSkin.
	 */
	public final DialogButton createStyledButton(CharSequence charSequence, int id, int[] paddingArray) {
		DialogButton button = new DialogButton(context);
		button.setId(id);
		button.setText(charSequence);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		button.setOnClickListener(this);
		button.setOnTouchListener(this);
		themeTargets.add(new ButtonSkin(this, button, paddingArray));
		return button;
	}

	/**
	 * The platform check mark is replaced by a transparent colour; the selector names passed to
	 * RadioSkin supply the look.
	 */
	public final RadioButton createRadioButton(CharSequence charSequence, int id) {
		RadioButton radioButton = new RadioButton(context);
		radioButton.setId(id);
		radioButton.setText(charSequence);
		radioButton.setGravity(19);
		radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		radioButton.setButtonDrawable(android.R.color.transparent);
		radioButton.setOnClickListener(this);
		radioButton.setOnTouchListener(this);
		themeTargets.add(new RadioSkin(this, radioButton, "dialog_text_color", "dialog_radio_btn_selector.xml",
				"dialog_radio_btn_bg_selector.xml"));
		return radioButton;
	}

	/**
	 * initStyle runs before gravity and text size are set, so any gravity or size it chooses is
	 * overwritten by the next two calls.
	 */
	public final CheckBox createCheckBox(CharSequence charSequence, int id) {
		CheckBox checkBox = new CheckBox(context);
		checkBox.setId(id);
		checkBox.setText(charSequence);
		checkBox.initStyle();
		checkBox.setGravity(19);
		checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		checkBox.setOnClickListener(this);
		checkBox.setOnTouchListener(this);
		themeTargets.add(new CheckBoxSkin(this, checkBox, "dialog_text_color", "dialog_checkbox_selector.xml"));
		return checkBox;
	}

	@Override
	public void onStart() {
		super.onStart();
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
		if (eventListener != null) {
			// Each lifecycle point passes eventListener its own fixed code: this one here, and
			// different ones in onStop, hide, a completed back press and dismiss2.
			eventListener.onButtonClick(this, 9507092);
		}
		
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = getWidth();
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		DialogManager.register(this);
		applyTheme();
	}

	/**
	 * Called by notify only for a NOTIFY_ID_1 event that carries an Integer while the dialog is
	 * attached.
	 */
	public DialogEventListener themeChangeCallback;

	/**
	 * Kept current by onAttachedToWindow and onDetachedFromWindow so that notify resizes only a
	 * window that is on screen.
	 */
	private boolean attachedToWindow;

	public OnDialogButtonListener eventListener;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The interceptor sees every touch first but cannot consume it; the event always continues
		// to the normal dispatch.
		if (touchInterceptor != null) {
			touchInterceptor.onTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (keyInterceptor != null) {
			keyInterceptor.onKey(this, event);
		}
		
		// Back is reported only as a down-then-up pair seen by this dialog. A BACK up whose down
		// went elsewhere, such as to the window that was open before this dialog appeared, finds
		// keyDownPending false and reports nothing. A held key repeats ACTION_DOWN, which only
		// sets the flag again.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			keyDownPending = true;
		}
		
		if (keyDownPending && (event.getAction() == KeyEvent.ACTION_UP)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			keyDownPending = false;
			if (eventListener != null) {
				eventListener.onButtonClick(this, 9508093);
			}
		}
		
		// Whatever the interceptor or listener did, the event still reaches the superclass
		// dispatch.
		return super.dispatchKeyEvent(event);
	}

	public OnDialogTouchListener touchInterceptor;

	@Override
	public void onStop() {
		// Mirrors onStart's registrations in the same order.
		NotificationCenter.getInstance().unregister(this, NotificationCenter.NOTIFY_ID_1);
		if (eventListener != null) {
			eventListener.onButtonClick(this, 9507094);
		}
		DialogManager.unregister(this);
	}

	/**
	 * Set by a BACK down and cleared by the matching up; each new instance starts false.
	 */
	private boolean keyDownPending = false;
	/**
	 * Returning true from onButtonCheck keeps onClick and dismiss2 from dismissing.
	 */
	public OnDialogKeyCodeFilter clickInterceptor;

	public OnDialogKeyListener keyInterceptor;

	@Override
	public void hide() {
		if (eventListener != null) {
			// Reports before super.hide runs; hiding alone does not undo onStart's registrations,
			// which only onStop does.
			eventListener.onButtonClick(this, 9507093);
		}
		super.hide();
	}

	@Override
	public void onClick(View view) {
		// With no interceptor, a click on a view created with confirmButtonId dismisses, while a
		// click on a radio button with its own id does nothing here. An interceptor returning true
		// keeps even the four button ids from dismissing.
		boolean consumed = false;
		if (clickInterceptor != null) {
			consumed = clickInterceptor.onButtonCheck(this, view.getId());
		}
		
		if (!consumed) {
			int viewId = view.getId();
			if ((viewId == closeButtonId) || (viewId == confirmButtonId) || (viewId == cancelButtonId)
					|| (viewId == neutralButtonId)) {
				dismiss();
			}
		}
	}

	@Override
	public boolean onTouch(View eventSource, MotionEvent motionEvent) {
		if (touchListener != null) {
			eventSource.getId();
		}
		return false;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (editorActionListener != null) {
			v.getId();
		}
		return false;
	}

	private DialogTagMarkerB touchListener;

	private DialogTagMarker editorActionListener;

	/**
	 * Sets a transparent window background and calls onClose on every entry of themeTargets in
	 * insertion order; each entry must be a DialogCloseable or the cast throws. Then it highlights
	 * one view.
	 */
	public final void applyTheme() {
		getWindow().setBackgroundDrawableResource(R.drawable.transparent);
		Iterator themeTargetIterator = themeTargets.iterator();

		while (themeTargetIterator.hasNext()) {
			((DialogCloseable) themeTargetIterator.next()).onClose();
		}
		
		// Precedence is defaultButtonId if set, else style if it is not DEFAULT_STYLE, else
		// highlightViewId; -1 throughout means none. For example, defaultButtonId -1, style -1 and
		// highlightViewId = confirmButtonId give confirmButtonId.
		int focusId = defaultButtonId != -1 ? defaultButtonId : style != DEFAULT_STYLE ? style : highlightViewId;
		if (focusId != -1) {
			View focusedView = findViewById(focusId);
			
			// A focus id that is not found in contentLayout is ignored; each known type is
			// highlighted its own way, and any other view type is left as it is.
			if (focusedView != null) {
				if (focusedView instanceof DialogButton) {
					ThemeManager.getInstance().getThemeResources();
					((DialogButton) focusedView)
							.setBackgroundDrawable(ThemeResources.getDrawable("dialog_highlight_button_bg_selector.xml"));
					((DialogButton) focusedView)
							.setTextColor(ThemeResources.getColorStateList("highlight_button_text_color_selector.xml"));
				} else if (focusedView instanceof TextBigButton) {
					((TextBigButton) focusedView).highlighted = true;
					((TextBigButton) focusedView).updateTextColor();
				} else if (focusedView instanceof TwoLineButton) {
					((TwoLineButton) focusedView).highlighted = true;
					((TwoLineButton) focusedView).updateTextColors();
				} else {
					if (focusedView instanceof DialogBlockButton) {
						((DialogBlockButton) focusedView).getButton().setTextColorKey("dialog_block_button_highlight_text_color");
					}
				}
				
			}
		}
	}

	/**
	 * The lowest-priority highlight choice in applyTheme; the constructor sets it to -1, meaning
	 * none.
	 */
	public int highlightViewId;
	/** A caller's own choice of the highlighted button; it wins over highlightViewId when set. */
	public int defaultButtonId = -1;
	/** The highlighted button under the name the bookmark dialogs use; DEFAULT_STYLE leaves it to highlightViewId. */
	public int style = DEFAULT_STYLE;
	/** The id the add-on bridge keys this dialog under. */
	public int id;
	/**
	 * Set true by the constructor; when it is false, dismiss2 does nothing at all, not even report
	 * to eventListener.
	 */
	public boolean autoDismiss;

	/**
	 * Hides the soft keyboard for contentLayout through FullScreenController; it does not lay out
	 * any view again.
	 */
	public final void refreshLayout() {
		if (contentLayout != null) {
			FullScreenController.hideSoftInput(context, contentLayout);
		}
	}

	/**
	 * Runs softInputRunnable on the main looper 80 ms later; each call queues one more run.
	 */
	public final void showSoftInputDelayed() {
		handler.postDelayed(softInputRunnable, 80L);
	}

	protected abstract int[] getPadding();

	/**
	 * Read by onStart and notify to set the window's width in pixels.
	 */
	protected abstract int getWidth();

	protected abstract Drawable getBackgroundDrawable();

	@Override
	public void onAttachedToWindow() {
		attachedToWindow = true;
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		attachedToWindow = false;
		super.onDetachedFromWindow();
	}

	@Override
	public void notify(NotifyEvent notifyEvent) {
		// Acts only on NOTIFY_ID_1, which this dialog registers for between onStart and onStop,
		// and only while attached: it recomputes the window width from getWidth() and writes it
		// back. An Integer payload also triggers themeChangeCallback.onDismiss.
		if (notifyEvent.type == NotificationCenter.NOTIFY_ID_1) {
			if (attachedToWindow) {
				WindowManager.LayoutParams attributes = getWindow().getAttributes();
				attributes.width = getWidth();
				attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				getWindow().setAttributes(attributes);
				if (notifyEvent.data instanceof Integer) {
					int i = (Integer) notifyEvent.data;
					if (themeChangeCallback != null) {
						themeChangeCallback.onDismiss();
					}
				}
			}
		}
	}
	
	public abstract AbstractDialog addItem(DialogViewItem dialogViewItem);

	public abstract AbstractDialog addItemWithParams(DialogViewItem dialogViewItem, LinearLayout.LayoutParams layoutParams);

	public abstract AbstractDialog addTextItem(CharSequence charSequence, float f, String colorResString);

	public abstract AbstractDialog addTextItemWithParams(CharSequence charSequence, int id, ViewGroup.LayoutParams layoutParams);

	public abstract AbstractDialog addCheckItem(CharSequence charSequence, int id, boolean z);

	/**
	 * Calls the superclass dismiss directly, skipping this class's catch-all and any subclass
	 * override of dismiss, so errors propagate; showDirectly does the same for show.
	 */
	public final void dismissDirectly() {
		super.dismiss();
	}

	public final void showDirectly() {
		super.show();
	}

	public abstract AbstractDialog addTwoLineItem(CharSequence charSequence1, CharSequence charSequence2, int id);

	@Override
	public final void dismiss2() {
		// Unlike onClick, eventListener is told even when the interceptor consumed the call. The
		// interceptor is asked with confirmButtonId, the id that BUTTON_NO names.
		if (autoDismiss) {
			boolean consumed = false;
			
			if (clickInterceptor != null) {
				consumed = clickInterceptor.onButtonCheck(this, confirmButtonId);
			}
			
			if (eventListener != null) {
				eventListener.onButtonClick(this, 9507095);
			}
			
			if (!consumed) {
				dismiss();
			}
		}
	}

	@Override
	public void dismiss() {
		// Any Throwable from the superclass is caught and dropped, so a caller cannot tell whether
		// the window went away; show below behaves the same way.
		try {
			super.dismiss();
		} catch (Throwable thrown) {
		}
	}

	@Override
	public void show() {
		try {
			super.show();
		} catch (Throwable thrown) {
		}
	}

	public abstract AbstractDialog addTitle(String titleText);

	public abstract AbstractDialog setTitleAndMessage(String title, String message);

	public abstract AbstractDialog setButtonsWithLabels(String leftLabel, String neutralLabel, String rightLabel);

	public abstract AbstractDialog setTitleResId(int resId);

	public abstract AbstractDialog setMessage(CharSequence message);

	public abstract AbstractDialog setIcon(Drawable drawable);

	public abstract AbstractDialog setTitleText(String title);

	public abstract AbstractDialog setButtonLabels(String leftLabel, String neutralLabel, String rightLabel);

	public abstract AbstractDialog setButtonResId(int resId);

	public abstract AbstractDialog setButtonText(CharSequence text);

	public abstract AbstractDialog setNegativeText(String text);

	public abstract AbstractDialog setHint(CharSequence hint);

	/** The window has no platform title (dialog_theme): a title goes in as the dialog's own title row, which setStatus fills later. */
	@Override
	public void setTitle(CharSequence title) {
		setHint(title);
	}

	public abstract AbstractDialog setHintWithColor(CharSequence hint, int color);

	public abstract AbstractDialog setWidth(int width);

	public abstract AbstractDialog setSubtitle(CharSequence subtitle, int color);

	public abstract AbstractDialog setSummary(CharSequence summary, int color);

	public abstract AbstractDialog setExtraText(CharSequence extra, int color);

	public abstract AbstractDialog setFooterText(CharSequence footer, int color);

	public abstract AbstractDialog setNeutralButton();

	public abstract AbstractDialog setNegativeButton();

	public abstract AbstractDialog setPositiveButton();

	public abstract AbstractDialog clearButtons();

	public abstract AbstractDialog setCancelable();

	public abstract AbstractDialog setDismissOnTouch();

	public abstract AbstractDialog setItemText(int itemIndex, CharSequence text);

	public abstract AbstractDialog setItemTextChecked(int position, CharSequence text, boolean checked);

	public abstract AbstractDialog setMessageSpanned(Spanned message, Spanned attachment);

	public abstract void updateView();

	public abstract void setSubtitleText(String subtitleText);

	/**
	 * Empty hooks: only subclasses that override them react.
	 */
	public void onTitleChanged(String title) {}

	public void onStyleChanged(int mode) {}

	public void onMessageChanged(String message) {}

	public void onHintChanged(String hint) {}

	public abstract AbstractDialog addView(View view);

	public abstract AbstractDialog addViewWithParams(View view, LinearLayout.LayoutParams layoutParams);

	public void reset() {}

	/** Called once the content is added; the vertical dialog shows its title's edit button here. */
	public void onAfterLayout() {}

	// The names other callers use for the methods above.
	public final AbstractDialog setInputLayout(int imageId, int editId) { return setLayoutSize(imageId, editId); }
	/**
	 * Each forwarder passes its arguments unchanged to the method called in its body, so its
	 * effect is whatever the subclass does there. The forwarder's own name and parameter names do
	 * not describe it: setContentGravity(gravity, params) passes gravity as the id argument of
	 * addContentView.
	 */
	public final AbstractDialog setContentGravity(int gravity, LinearLayout.LayoutParams params) { return addContentView(gravity, params); }
	public final AbstractDialog setContentLayout(int gravity, ViewGroup.LayoutParams params) { return addContentView(gravity, params); }
	public final AbstractDialog setNextChildLayout(int gravity, ViewGroup.LayoutParams params) { return addContentView(gravity, params); }
	public final AbstractDialog setRowGravity(int gravity) { return setTitleResId(gravity); }
	public final AbstractDialog newRow() { return setNeutralButton(); }
	public final AbstractDialog addSpace() { return setNeutralButton(); }
	public final AbstractDialog addStyledText(String text, int size, String colorName) { return addTextItem(text, size, colorName); }
	/**
	 * Passes yes and no as the title and message of setTitleAndMessage.
	 */
	public final AbstractDialog addButtons(String yes, String no) { return setTitleAndMessage(yes, no); }
	public final AbstractDialog addMessage(CharSequence message) { return setMessage(message); }
	public final AbstractDialog addTextMessage(CharSequence message) { return setMessage(message); }
	public final AbstractDialog setTitleIconType(int iconType) { return setWidth(iconType); }
	public final AbstractDialog addSubtitle(CharSequence text, int id) { return setSubtitle(text, id); }
	/**
	 * addButton and addItem both become setSummary, with id passed as its colour argument.
	 */
	public final AbstractDialog addButton(CharSequence text, int id) { return setSummary(text, id); }
	public final AbstractDialog addItem(CharSequence text, int id) { return setSummary(text, id); }
	public final AbstractDialog addButton(String text) { return setTitleText(text); }
	public final AbstractDialog addDefaultButtons() { return setDismissOnTouch(); }
	public final AbstractDialog addCenteredText() { return setDismissOnTouch(); }
	public final AbstractDialog addDefaultButton() { return clearButtons(); }
	public final AbstractDialog addCloseButton() { return clearButtons(); }
	public final AbstractDialog addCenterContent() { return clearButtons(); }
	public final AbstractDialog addLeftAlignedContent() { return setCancelable(); }
	public final AbstractDialog setTitleWithIcon(int iconType, CharSequence title) { return setItemText(iconType, title); }
	public final AbstractDialog setTitleIcon(int iconType, CharSequence title, boolean closeButton) { return setItemTextChecked(iconType, title, closeButton); }
	public final AbstractDialog setTitleIcon(CharSequence text, int checkBoxId) { return setFooterText(text, checkBoxId); }
	/**
	 * Returns nothing, because setSubtitleText is void.
	 */
	public final void setStatus(String title) { setSubtitleText(title); }
	public final AbstractDialog addItemWithSubtitle(CharSequence title, CharSequence subtitle, int id) { return addTwoLineItem(title, subtitle, id); }
	public final AbstractDialog setContentItem(DialogViewItem item) { return addItem(item); }
	public final AbstractDialog addContent(View view) { return addView(view); }
	public final AbstractDialog addToRow(View view) { return addView(view); }
	public final AbstractDialog addContent(View view, LinearLayout.LayoutParams params) { return addViewWithParams(view, params); }
	public final AbstractDialog addView(View view, LinearLayout.LayoutParams params) { return addViewWithParams(view, params); }
	public final AbstractDialog createTextPanel(int gravity) { return setRowGravity(gravity); }
	public final AbstractDialog getContentArea() { return newRow(); }
	public final AbstractDialog getContent() { return newRow(); }
	/**
	 * Passes margin to onStyleChanged, which does nothing unless a subclass overrides it.
	 */
	public final void setTitleMargin(int margin) { onStyleChanged(margin); }
	public final AbstractDialog builder() { return newRow(); }
	public final AbstractDialog getContentLayout() { return newRow(); }
	public final AbstractDialog getLayoutBuilder() { return newRow(); }
	/**
	 * Two hops: addYesNoButtons calls addDefaultButtons, which calls setDismissOnTouch.
	 */
	public final AbstractDialog addYesNoButtons() { return addDefaultButtons(); }
	/** Empties the content and opens a fresh row, for a window whose content is put in anew. */
	public final AbstractDialog prepare() { clearContent(); return newRow(); }
	/**
	 * Unlike the other forwarders, this returns the new button rather than the dialog and adds it
	 * nowhere, so the caller must place it.
	 */
	public final DialogButton addInputButton(CharSequence text, int id, int[] padding) { return createStyledButton(text, id, padding); }
}
