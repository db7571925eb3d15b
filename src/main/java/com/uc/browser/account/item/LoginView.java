/*
 * Builds a scrollable login form entirely in code: account and password fields, a checkbox and a
 * text link on one row, a cancel and login button pair, a hidden error banner and a bottom advert
 * region. RelativeLayout rules place these views by the ids set in the constructor. Colours,
 * drawables and text sizes come separately from applyTheme. The helper listener classes in this
 * package read the fields directly and forward user actions to the listener field. showError
 * toggles the banner and restores the login label that a submit replaces, and onMeasure moves the
 * advert region depending on how full the screen is.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.account.ThirdPartyAccount;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.CheckBox;
import com.uc.widget.DialogButton;
import com.uc.widget.EditText;

final class LoginView extends ScrollView implements ThirdPartyItemListener {
    ThirdPartyLoginBar thirdParty;
    Context context;
    EditText uidEdit;
    EditText pwEdit;
    CheckBox rememberCheck;
    RelativeLayout rootLayout;
    private LinearLayout buttonRow;
    DialogButton loginButton;
    /**
     * Starts false here; UidWatcher and PasswordWatcher set it true after any edit of either
     * field, including edits made by code.
     */
    boolean textChanged;
    RelativeLayout thirdPartyRegion;
    /**
     * Receives every user action of the form; it may be null, and each caller in these files
     * checks it before use.
     */
    AccountSyncListener listener;
    private TextView forgetText;
    private DialogButton cancelButton;
    TextView sloganText;
    private TextView advertSloganText;
    ImageView topSeparator, middleSeparator;
    private ImageView bottomSeparator;
    private LinearLayout advertRegion, errorRegion, advertRow;
    private LinearLayout advertCloudItem, advertMoreItem, advertNetdiskItem, advertNaviSyncItem;
    private ImageView cloudIcon, moreIcon, netdiskIcon, errorIcon;
    ImageView newFeatureCorner;
    private ImageView naviSyncContentIcon;
    private TextView errorText;
    private TextView cloudText, moreText, netdiskText, naviSyncText;
    /**
     * True only while the error banner is shown, so showError(false, ...) does nothing to the
     * views when no banner is up.
     */
    private boolean hasError;
    private FrameLayout naviSyncView;

    public LoginView(Context context) {
        super(context);
        this.hasError = false;
        this.textChanged = false;
        this.listener = null;
        this.context = context;
        ThemeManager.getInstance().getTheme();
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        // Makes the root layout at least as tall as the viewport, which lets the bottom-aligned
        // advert region sit at the screen bottom when the content is short.
        setFillViewport(true);
        rootLayout = new RelativeLayout(this.context);
        addView(rootLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        uidEdit = new EditText(this.context);
        // These ids are the anchors the RelativeLayout rules below refer to: 32 account field, 33
        // password field, 34 checkbox, 35 link, 39 and 40 the buttons, 41 their row, 49 the error
        // banner, 51 the advert region.
        uidEdit.setId(32);
        EditText editText = uidEdit;
        ThemeManager.getInstance().getTheme();
        editText.setHint(ThemeResources.getString(48));
        uidEdit.setSingleLine(true);
        pwEdit = new EditText(this.context);
        pwEdit.setId(33);
        EditText editText2 = pwEdit;
        ThemeManager.getInstance().getTheme();
        editText2.setHint(ThemeResources.getString(49));
        pwEdit.setSingleLine(true);
        rememberCheck = new CheckBox(this.context);
        rememberCheck.setId(34);
        CheckBox checkBox = rememberCheck;
        ThemeManager.getInstance().getTheme();
        checkBox.setText(ThemeResources.getString(50));
        rememberCheck.setupStyle();
        // Checked by default; the box is made INVISIBLE further down, yet both submit handlers
        // still read isChecked, so unless code changes it they pass true.
        rememberCheck.setChecked(true);
        forgetText = new TextView(this.context);
        TextView textView = forgetText;
        ThemeManager.getInstance().getTheme();
        textView.setText(ThemeResources.getString(51));
        forgetText.setId(35);
        errorRegion = new LinearLayout(this.context);
        errorRegion.setId(49);
        errorIcon = new ImageView(this.context);
        errorText = new TextView(this.context);
        buttonRow = new LinearLayout(this.context);
        buttonRow.setId(41);
        cancelButton = new DialogButton(this.context);
        DialogButton dialogButton = cancelButton;
        ThemeManager.getInstance().getTheme();
        dialogButton.setText(ThemeResources.getString(52));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.dialog_button_text_size));
        cancelButton.setId(39);
        loginButton = new DialogButton(this.context);
        DialogButton dialogButton2 = loginButton;
        ThemeManager.getInstance().getTheme();
        dialogButton2.setText(ThemeResources.getString(53));
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.dialog_button_text_size));
        loginButton.setId(40);
        thirdPartyRegion = new RelativeLayout(this.context);
        thirdPartyRegion.setId(36);
        topSeparator = new ImageView(this.context);
        middleSeparator = new ImageView(this.context);
        bottomSeparator = new ImageView(this.context);
        sloganText = new TextView(this.context);
        TextView textView2 = sloganText;
        ThemeManager.getInstance().getTheme();
        textView2.setText(ThemeResources.getString(55));
        sloganText.setId(37);
        advertRegion = new LinearLayout(this.context);
        advertRegion.setId(51);
        advertRow = new LinearLayout(this.context);
        advertRow.setId(48);
        advertCloudItem = new LinearLayout(this.context);
        advertMoreItem = new LinearLayout(this.context);
        advertNetdiskItem = new LinearLayout(this.context);
        advertNaviSyncItem = new LinearLayout(this.context);
        advertSloganText = new TextView(this.context);
        TextView textView3 = advertSloganText;
        ThemeManager.getInstance().getTheme();
        textView3.setText(ThemeResources.getString(56));
        advertSloganText.setId(38);
        cloudIcon = new ImageView(this.context);
        moreIcon = new ImageView(this.context);
        netdiskIcon = new ImageView(this.context);
        cloudText = new TextView(this.context);
        TextView textView4 = cloudText;
        ThemeManager.getInstance().getTheme();
        textView4.setText(ThemeResources.getString(57));
        moreText = new TextView(this.context);
        TextView textView5 = moreText;
        ThemeManager.getInstance().getTheme();
        textView5.setText(ThemeResources.getString(58));
        naviSyncText = new TextView(this.context);
        TextView textView6 = naviSyncText;
        ThemeManager.getInstance().getTheme();
        textView6.setText(ThemeResources.getString(1415));
        netdiskText = new TextView(this.context);
        TextView textView7 = netdiskText;
        ThemeManager.getInstance().getTheme();
        textView7.setText(ThemeResources.getString(59));
        // Inflated without a parent, so the XML root's layout params are ignored;
        // advertNaviSyncItem supplies params when it adds this view.
        naviSyncView = (FrameLayout) ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.navi_sync_icon, null);
        naviSyncContentIcon = (ImageView) naviSyncView.findViewById(R.id.new_feature_content);
        newFeatureCorner = (ImageView) naviSyncView.findViewById(R.id.new_feature_corner);
        // Must follow the creation of every view above: applyTheme dereferences each field,
        // including the two looked up in the inflated layout, and a null one would throw.
        applyTheme();
        ThemeManager.getInstance().getTheme();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rules 9, 11 and 10 are ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT and ALIGN_PARENT_TOP, with
        // -1 meaning TRUE, so the account field spans the width between its side margins at the
        // top.
        layoutParams.addRule(9, -1);
        layoutParams.addRule(11, -1);
        layoutParams.addRule(10, -1);
        layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_uid_margin_top);
        layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_uid_margin_left);
        layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_uid_margin_right);
        layoutParams.height = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_uidpw_height);
        rootLayout.addView(uidEdit, layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 3, 5 and 7 are BELOW, ALIGN_LEFT and ALIGN_RIGHT: the password field sits under the
        // account field (id 32) with the same left and right edges.
        layoutParams2.addRule(3, 32);
        layoutParams2.addRule(5, 32);
        layoutParams2.addRule(7, 32);
        layoutParams2.topMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_pw_margin_top);
        layoutParams2.height = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_uidpw_height);
        rootLayout.addView(pwEdit, layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(3, 33);
        layoutParams3.addRule(5, 32);
        layoutParams3.topMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_checkbox_margin_top);
        rememberCheck.setGravity(Gravity.CENTER_VERTICAL);
        rootLayout.addView(rememberCheck, layoutParams3);
        // INVISIBLE, not GONE, so the checkbox still takes its space and the link aligned to it
        // keeps its row.
        rememberCheck.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(3, 33);
        layoutParams4.addRule(7, 32);
        // 6 and 8 are ALIGN_TOP and ALIGN_BOTTOM against the checkbox, putting the link on the
        // checkbox's row at the right edge of the account field.
        layoutParams4.addRule(6, rememberCheck.getId());
        layoutParams4.addRule(8, rememberCheck.getId());
        forgetText.setGravity(Gravity.CENTER_VERTICAL);
        rootLayout.addView(forgetText, layoutParams4);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(3, 33);
        layoutParams5.addRule(5, 32);
        layoutParams5.addRule(7, 32);
        // The button row is placed below the password field, not below the checkbox, so only this
        // top margin keeps it clear of the checkbox row.
        layoutParams5.topMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_btns_margin_top);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons have width 0 and weight 1 out of 2, so they split the width left after the
        // login button's left margin: a 600px row with a 20px margin gives 290px each.
        buttonRow.setWeightSum(2.0f);
        rootLayout.addView(buttonRow, layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams6.weight = 1.0f;
        buttonRow.addView(cancelButton, layoutParams6);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams7.weight = 1.0f;
        layoutParams7.leftMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_btns_margin_middle);
        buttonRow.addView(loginButton, layoutParams7);
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The error banner hangs below the button row (id 41).
        layoutParams8.addRule(3, 41);
        layoutParams8.addRule(5, 32);
        layoutParams8.addRule(7, 32);
        int padding = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_errormsg_inter_padding);
        errorRegion.setPadding(padding, padding, padding, padding);
        layoutParams8.topMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_errormsg_region_margin_top_inter);
        errorRegion.setGravity(Gravity.CENTER);
        rootLayout.addView(errorRegion, layoutParams8);
        // Starts hidden; showError switches it between VISIBLE and INVISIBLE.
        errorRegion.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams9.rightMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_errormsg_item_gap);
        errorRegion.addView(errorIcon, layoutParams9);
        errorRegion.addView(errorText, layoutParams9);
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 12 is ALIGN_PARENT_BOTTOM; onMeasure later adds a BELOW rule and top margin, and the
        // region starts GONE so it takes no space.
        layoutParams10.addRule(12, -1);
        layoutParams10.addRule(5, 32);
        layoutParams10.addRule(7, 32);
        advertRegion.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(advertRegion, layoutParams10);
        advertRegion.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        advertSloganText.setGravity(Gravity.CENTER_HORIZONTAL);
        advertRegion.addView(advertSloganText, layoutParams11);
        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams12.topMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_advert_margin_top);
        layoutParams12.bottomMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_advert_margin_bottom);
        advertRow.setOrientation(LinearLayout.HORIZONTAL);
        // Three items with weight 1 and a weight sum of 3 each get a third of the row; they share
        // one LayoutParams instance.
        advertRow.setWeightSum(3.0f);
        advertRegion.addView(advertRow, layoutParams12);
        LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams13.weight = 1.0f;
        advertRow.addView(advertCloudItem, layoutParams13);
        advertRow.addView(advertMoreItem, layoutParams13);
        advertRow.addView(advertNetdiskItem, layoutParams13);
        advertCloudItem.setOrientation(LinearLayout.VERTICAL);
        advertCloudItem.setGravity(Gravity.CENTER_HORIZONTAL);
        advertMoreItem.setOrientation(LinearLayout.VERTICAL);
        advertMoreItem.setGravity(Gravity.CENTER_HORIZONTAL);
        advertNetdiskItem.setOrientation(LinearLayout.VERTICAL);
        advertNetdiskItem.setGravity(Gravity.CENTER_HORIZONTAL);
        advertNaviSyncItem.setOrientation(LinearLayout.VERTICAL);
        advertNaviSyncItem.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams14 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        advertCloudItem.addView(cloudIcon, layoutParams14);
        advertCloudItem.addView(cloudText, layoutParams14);
        advertMoreItem.addView(moreIcon, layoutParams14);
        advertMoreItem.addView(moreText, layoutParams14);
        advertNetdiskItem.addView(netdiskIcon, layoutParams14);
        advertNetdiskItem.addView(netdiskText, layoutParams14);
        advertNaviSyncItem.addView(naviSyncView, layoutParams14);
        advertNaviSyncItem.addView(naviSyncText, layoutParams14);
        // The corner badge is made visible only when SettingFlags reports this flag as false;
        // otherwise it keeps the visibility from the inflated layout.
        if (!SettingFlags.getFlag("a46f633f988f28696df0c0fcce62b8ae")) {
            newFeatureCorner.setVisibility(View.VISIBLE);
        }
        // Input type 1 is TYPE_CLASS_TEXT and IME option 5 is IME_ACTION_NEXT, so the keyboard's
        // action key moves on to the next field.
        uidEdit.setInputType(1);
        uidEdit.setImeOptions(5);
        uidEdit.setTypeface(Typeface.DEFAULT);
        uidEdit.addTextChangedListener(new UidWatcher(this));
        // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), which masks the
        // input; IME option 6 is IME_ACTION_DONE, the action ImeSubmitListener accepts.
        pwEdit.setInputType(129);
        pwEdit.setImeOptions(6);
        // Setting a password input type switches a TextView to a monospace typeface, so the
        // default face is restored after it, matching the account field.
        pwEdit.setTypeface(Typeface.DEFAULT);
        // Only the password field submits from the keyboard; the account field has no editor
        // action listener.
        pwEdit.setOnEditorActionListener(new ImeSubmitListener(this));
        pwEdit.addTextChangedListener(new PasswordWatcher(this));
        // Cancel reports onSyncStart, login validates and submits, and the link reports
        // onSyncFinish, each through a small listener class holding this view.
        cancelButton.setOnClickListener(new CancelClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        forgetText.setOnClickListener(new ForgotClickListener(this));
    }

    /**
     * Sets every theme-dependent colour, drawable, text size, scrollbar thumb and overscroll
     * drawable; it changes no layout rules, labels or visibility, so calling it again only
     * repaints.
     */
    final void applyTheme() {
        ThemeManager.getInstance().getTheme();
        ViewHelper2.setScrollbarThumb(this, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setOverscrollDrawables(this,
         ThemeResources.getDrawable("overscroll_edge.png"),
         ThemeResources.getDrawable("overscroll_glow.png"));
        setBackgroundColor(ThemeResources.getColor("ucaccount_window_login_background_color"));
        uidEdit.setCompoundDrawablesWithIntrinsicBounds(ThemeResources.getDrawable("ucacount_et_uid_icon_left.png"), null, null, null);
        uidEdit.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_edittext_bg_selector.xml"));
        uidEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_uidpw_text_size));
        uidEdit.setHintTextColor(ThemeResources.getColor("ucaccount_window_login_textbox_watermark"));
        uidEdit.setTextColor(ThemeResources.getColor("ucaccount_window_login_textbox_normal"));
        pwEdit.setCompoundDrawablesWithIntrinsicBounds(ThemeResources.getDrawable("ucacount_et_pw_icon_left.png"), null, null, null);
        pwEdit.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_edittext_bg_selector.xml"));
        pwEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_uidpw_text_size));
        pwEdit.setHintTextColor(ThemeResources.getColor("ucaccount_window_login_textbox_watermark"));
        pwEdit.setTextColor(ThemeResources.getColor("ucaccount_window_login_textbox_normal"));
        // The platform check mark is replaced by a transparent drawable, and the themed selector
        // is drawn as the left compound drawable instead.
        rememberCheck.setButtonDrawable(android.R.color.transparent);
        rememberCheck.setCompoundDrawablesWithIntrinsicBounds(ThemeResources.getDrawable("dialog_checkbox_selector.xml"), null, null, null);
        rememberCheck.setTextColor(ThemeResources.getColor("ucaccount_window_login_text_remember_password"));
        rememberCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_pw_rememberforget_text_size));
        forgetText.setTextColor(ThemeResources.getColor("ucaccount_window_login_text_forget_password"));
        forgetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_pw_rememberforget_text_size));
        cancelButton.applyDefaultTheme();
        cancelButton.setTextColor(ThemeResources.getColor("dialog_button_text_default_color"));
        // The login button gets the highlight selector while cancel keeps the default dialog
        // style.
        loginButton.setBackgroundDrawable(ThemeResources.getDrawable("dialog_highlight_button_bg_selector.xml"));
        loginButton.setTextColor(ThemeResources.getColor("dialog_highlight_button_text_default_color"));
        errorRegion.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_errmsg_region_background.xml"));
        errorIcon.setImageDrawable(ThemeResources.getDrawable("ucaccount_icon_notify.png"));
        errorText.setTextColor(ThemeResources.getColor("ucaccount_window_login_errormsg_text"));
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_errormsg_text_size));
        sloganText.setTextColor(ThemeResources.getColor("ucaccount_window_login_advert_slogan"));
        sloganText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_thirdparty_slogan_text_size));
        topSeparator.setBackgroundColor(ThemeResources.getColor("ucaccount_window_login_thirdpart_line_separator"));
        middleSeparator.setBackgroundColor(ThemeResources.getColor("ucaccount_window_login_thirdpart_line_separator"));
        bottomSeparator.setBackgroundColor(ThemeResources.getColor("ucaccount_window_login_thirdpart_line_separator"));
        advertSloganText.setTextColor(ThemeResources.getColor("ucaccount_window_login_advert_slogan"));
        advertSloganText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_advert_slogan_text_size));
        cloudText.setTextColor(ThemeResources.getColor("ucaccount_window_login_advert_slogan"));
        cloudText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_adbert_item_text_size));
        moreText.setTextColor(ThemeResources.getColor("ucaccount_window_login_advert_slogan"));
        moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_adbert_item_text_size));
        netdiskText.setTextColor(ThemeResources.getColor("ucaccount_window_login_advert_slogan"));
        netdiskText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_adbert_item_text_size));
        naviSyncText.setTextColor(ThemeResources.getColor("ucaccount_window_login_advert_slogan"));
        naviSyncText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_adbert_item_text_size));
        advertCloudItem.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_adver_item_bg.9.png"));
        advertMoreItem.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_adver_item_bg.9.png"));
        advertNaviSyncItem.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_adver_item_bg.9.png"));
        cloudIcon.setImageDrawable(ThemeResources.getDrawable("ucaccount_adver_cloudsync.png"));
        moreIcon.setImageDrawable(ThemeResources.getDrawable("ucaccount_adver_more.png"));
        netdiskIcon.setImageDrawable(ThemeResources.getDrawable("ucaccount_adver_netdisk.png"));
        naviSyncContentIcon.setImageDrawable(ThemeResources.getDrawable("ucaccount_adver_navisync.png"));
        newFeatureCorner.setImageDrawable(ThemeResources.getDrawable("new_feature_corner.png"));
    }

    /**
     * Shows the message in the banner when show is true, or hides a banner that is up;
     * clearPassword empties a non-empty password field first. Either way the login label goes back
     * to the constructor's text, undoing the label a submit sets. For example, showError(false,
     * false, null) with no banner up only resets that label.
     */
    public final void showError(boolean show, boolean clearPassword, String message) {
        if (clearPassword && !StringUtils2.isEmpty(pwEdit.getText().toString())) {
            pwEdit.setText("");
        }
        if (show) {
            errorRegion.setVisibility(View.VISIBLE);
            // While the banner is up the checkbox stays INVISIBLE; hiding the banner below makes
            // the link visible but leaves the checkbox as it is.
            rememberCheck.setVisibility(View.INVISIBLE);
            errorText.setText(message);
            hasError = true;
        } else if (hasError) {
            errorRegion.setVisibility(View.INVISIBLE);
            forgetText.setVisibility(View.VISIBLE);
            hasError = false;
        }
        DialogButton dialogButton = loginButton;
        ThemeManager.getInstance().getTheme();
        // String 53 is the label the constructor gave the login button.
        dialogButton.setText(ThemeResources.getString(53));
    }

    /**
     * Reports onSyncError to the listener, if any; it runs after an empty-field submit and on any
     * touch-down outside both input fields.
     */
    final void dismiss() {
        if (this.listener != null) {
            this.listener.onSyncError();
        }
    }

    // A touch outside both input fields dismisses input; a touch outside the error region hides it.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is examined, so a drag or release never triggers dismiss or hides the
        // banner.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            boolean z = false;
            // Touch coordinates are relative to the visible area, while hit rects are in the root
            // layout's coordinates, which start at the top of the scrolled content, so the scroll
            // offset is added: with 100px scrolled, a touch at y 50 tests y 150.
            int x = ((int) motionEvent.getX()) + getScrollX();
            int y = ((int) motionEvent.getY()) + getScrollY();
            Rect rect = new Rect();
            uidEdit.getHitRect(rect);
            if (rect.contains(x, y)) {
                z = true;
            }
            pwEdit.getHitRect(rect);
            if (rect.contains(x, y)) {
                z = true;
            }
            // This runs for touches on the buttons too, before they receive the event, so a tap on
            // cancel or login also reports onSyncError first.
            if (!z) {
                dismiss();
            }
            // A touch inside the visible banner keeps it; anywhere else hides it through
            // showError, which also restores the login label.
            if (errorRegion != null && errorRegion.getVisibility() == View.VISIBLE) {
                errorRegion.getHitRect(rect);
                if (!rect.contains(x, y)) {
                    showError(false, false, null);
                }
            }
        }
        // The event is always passed on, so children still get every touch after these side
        // effects.
        return super.dispatchTouchEvent(motionEvent);
    }

    // Pins the advert region to the bottom only when the view is wide enough and the content leaves room for it.
    @Override
    protected final void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        // With a zero height the advert region keeps its current rules.
        if (size2 > 0) {
            ThemeManager.getInstance().getTheme();
            // 320 is compared with the raw pixel width, and a width of 320 or less always takes
            // the stacked placement. For a 480px wide, 800px tall view, content of 700px gives a
            // ratio of 0.875, so the region is pinned to the bottom with no top margin. Content of
            // 795px gives about 0.994, so the region is placed below the last block with a margin,
            // still aligned to the bottom.
            if (size <= 320 || isContentFitting(size2)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) advertRegion.getLayoutParams();
                // The bottom alignment is kept in both branches; only the BELOW anchor and the top
                // margin change.
                layoutParams.addRule(12, -1);
                if (thirdParty != null) {
                    // With thirdParty set the anchor is the view with id 50, otherwise the button
                    // row (41).
                    layoutParams.addRule(3, 50);
                } else {
                    layoutParams.addRule(3, 41);
                }
                layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_advert_slogan_margin_top);
            } else {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) advertRegion.getLayoutParams();
                layoutParams2.addRule(12, -1);
                layoutParams2.addRule(3, -1);
                layoutParams2.topMargin = 0;
            }
        }
        super.onMeasure(i, i2);
    }

    /**
     * Estimates content height from two field heights, the banner and gap dimensions, and the
     * button row and advert region, plus the third-party item and region when thirdParty is set.
     * It returns true when that estimate is at least 99% of the given height, or false for a
     * height of 0.
     */
    private boolean isContentFitting(int i) {
        if (i == 0) {
            return false;
        }
        ThemeManager.getInstance().getTheme();
        // Measured heights come from the previous pass, since onMeasure calls this before
        // super.onMeasure; on the first pass they are 0.
        int contentHeight = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_uidpw_height) + ((int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_uidpw_height)) + ((int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_errormsg_height)) + ((int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_items_allgaps_height)) + buttonRow.getMeasuredHeight() + advertRegion.getMeasuredHeight();
        if (thirdParty != null) {
            // The third-party block adds to the estimate, so having it makes the stacked placement
            // more likely.
            contentHeight += ((int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_thirdparty_item_height)) + thirdPartyRegion.getMeasuredHeight();
        }
        try {
            // Any exception from this division is reported through ErrorReporter, and the result
            // is then false.
            if ((1.0d * ((double) contentHeight)) / (1.0d * ((double) i)) >= 0.99d) {
                return true;
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return false;
    }

    @Override
    public final void onItemClick(int i, ThirdPartyAccount thirdPartyAccount) {
        if (this.listener != null) {
            this.listener.onSyncRecord(i, thirdPartyAccount);
        }
    }
}
