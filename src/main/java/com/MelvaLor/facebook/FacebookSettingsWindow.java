/*
 * Settings screen for the Facebook features: a scrolling column with a user info header, a list of
 * toggle items and a hint line. createSeparator builds the views, which must happen inside the
 * superclass constructor, because this constructor then fills the toggle list and applies the
 * theme colors. setState maps an integer state through SettingsStateSwitchMap to a header look, a
 * login button action, push toggle availability and hint visibility. Toggle edits, hint clicks and
 * tip requests are all passed on to the FacebookActionListener.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.UcParams;
import com.uc.browser.ac.settings.SettingActionListener;
import com.uc.browser.ac.settings.SettingItem;
import com.uc.browser.ac.settings.SettingItemData;
import com.uc.browser.preference.settings.SettingListView;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.param.sync.CdParamManager;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Main UI layout for facebook.com settings.
 */
public final class FacebookSettingsWindow extends TitleToolbarWindow implements
		SettingActionListener {

	private ScrollView scrollView;
	private LinearLayout contentLayout;

	private SettingListView settingsListView;
	
	private UserInfoView userInfoView;
	private TextView hintText;

	/**
	 * Last value passed to setState; states are numbered from 1 and index
	 * SettingsStateSwitchMap.cases after subtracting one.
	 */
	private int currentState;

	/** The "enable_push" item in the settings list, looked up lazily. */
	private SettingItem pushSwitch;
	/**
	 * Holds the toggle items shown in settingsListView and reports their changes back to this
	 * window.
	 */
	private com.uc.browser.defaultbrowser.item.SettingListView settingsAdapter;
	/**
	 * Receives every user action from this window; SettingsHintClickListener also reads it at
	 * click time.
	 */
	FacebookActionListener listener2;
	
	/**
	 * Construct the window and setup ui.
	 */
	public FacebookSettingsWindow(Context context, MenuPanelCallback callback,
			FacebookActionListener fListener) {
		super(context, callback);
		listener2 = fListener;
		// userInfoView and hintText are created only in createSeparator, so that method must have
		// run inside super(context, callback) before these lines.
		userInfoView.listener = fListener;
		hintText.setOnClickListener(new SettingsHintClickListener(this));

		// Setup listener
		settingsAdapter = new com.uc.browser.defaultbrowser.item.SettingListView(mContext);
		settingsAdapter.listener = this;
		
		// Init items
		List<com.uc.browser.defaultbrowser.item.SettingItem> items = new ArrayList<com.uc.browser.defaultbrowser.item.SettingItem>();
		// Cloud parameter that gates the Facebook UA toggle. For example, "1" adds that toggle
		// before the push toggle, while an empty value or "0" leaves only the push toggle.
		String cloud_param = UcParams.getParam("fblite");
		ThemeManager theme = ThemeManager.getInstance();
		theme.getTheme();
		
		if (!StringUtils2.isEmpty(cloud_param)
				&& !"0".equals(cloud_param)) {
			// Each item's initial value comes from the listener under the same key that
			// onItemChanged later writes back through setFlag.
			items.add(new com.uc.browser.defaultbrowser.item.SettingItem(0, (byte) 1, "FLAG_ENABLE_FACEBOOK_UA",
					fListener.getValue("FLAG_ENABLE_FACEBOOK_UA"), 
					ThemeResources.getString(2646), 
					ThemeResources.getString(2649), 
					null,
					true, true));
		}
		items.add(new com.uc.browser.defaultbrowser.item.SettingItem(0, (byte) 1, "enable_push", 
				fListener.getValue("enable_push"),
				ThemeResources.getString(2647), ThemeResources
						.getString(2650), 
				null, true, true));

		settingsAdapter.setItems(items);
		settingsListView.setData(settingsAdapter);

		ThemeManager.getInstance().getTheme();

		setTitle(ThemeResources
				.getString(2645));

		// Colors are set in a separate method so that onThemeChange can repeat them without
		// rebuilding any views.
		applyThemeColors();
	}

	/**
	 * Builds the whole view tree: a user info header of fixed height, the toggle list, then the
	 * hint. All of it sits inside a ScrollView that is added to contentView and also returned.
	 */
	@Override
	public final View createSeparator() {
		ThemeManager theme = ThemeManager.getInstance();
		theme.getTheme();

		// Init main layout
		contentLayout = new LinearLayout(mContext);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		// layout the user info
		userInfoView = new UserInfoView(mContext);
		LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_height));
		contentLayout.addView(userInfoView, childLayoutParams);

		// layout the "switches" part
		childLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		settingsListView = new SettingListView(mContext);
		SettingListView listView = settingsListView;
		int leftPadding = (int) ThemeResources
				.getDimension(R.dimen.setting_item_padding_left_right);
		int topPadding = (int) ThemeResources
				.getDimension(R.dimen.setting_item_padding_top_bottom);
		// The left/right padding dimension is passed for both of the first two arguments, and the
		// top/bottom one goes last.
		listView.setContentPadding(leftPadding, leftPadding, topPadding);
		contentLayout.addView(listView, childLayoutParams);

		hintText = new TextView(mContext);
		hintText.setText(ThemeResources.getString(
				2648));
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) ThemeResources.
				getDimension(R.dimen.fb_push_window_ajust_hint_text));
		
		int paddingLeft = (int)ThemeResources.getDimension(R.dimen.setting_item_padding_left);
		hintText.setPadding(paddingLeft,
				0, 0, topPadding);
		contentLayout.addView(hintText);
		
		// wrap layout with a scroll view
		ScrollView outerLayout = scrollView = new ScrollView(mContext);
		// Fill-viewport stretches the content to the window height when it is shorter, so the
		// background color covers the whole area.
		outerLayout.setFillViewport(true);
		outerLayout.setVerticalFadingEdgeEnabled(false);
		outerLayout.addView(contentLayout);
		contentView.addView(outerLayout, createSeparatorLayoutParams());
		return outerLayout;
	}

	/**
	 * Sets only theme colors, not sizes or texts; both the constructor and onThemeChange call it.
	 */
	private void applyThemeColors() {
		ThemeManager theme = ThemeManager.getInstance();
		theme.getTheme();
		contentLayout.setBackgroundColor(ThemeResources.
				getColor("skin_window_background_color"));
		userInfoView.setBackgroundColor(ThemeResources
				.getColor("window_fb_push_user_info_bg"));
		
		hintText.setTextColor(ThemeResources
				.getColor("window_fb_ajust_hint_text"));
	}

	@Override
	public final void onThemeChange() {
		super.onThemeChange();

		applyThemeColors();
		// Theme switches part
		settingsListView.refresh();
		// Theme the user info part
		userInfoView.applyTheme();
	}

	/**
	 * Reloads the setting values from the listener.
	 */
	public final void reloadSettings() {
		// Re-reads the toggle values through listener2, the same source the constructor used for
		// the initial values.
		settingsListView.loadValues(listener2);
	}

	public final void setState(int state) {
		// currentState is stored even when the switch ends in default.
		currentState = state;

		// State N reads cases[N - 1]; for example, LOGGED_IN maps to case 3. A state whose entry
		// is 0 hits default and returns with nothing changed. A value below 1 or beyond the array
		// length throws ArrayIndexOutOfBoundsException.
		switch (SettingsStateSwitchMap.cases[currentState - 1]) {
		// Both states show the default avatar and a login button tagged primaryActionId, so a
		// click reaches onLoginClicked. The push toggle is disabled, and the break leads to the
		// shared line that hides the bottom hint.
		case 1: // FacebookState.NOT_LOGGED_IN
		case 2: // FacebookState.LOGGED_OUT
			UserInfoView userInfoView = this.userInfoView;
			ThemeManager theme = ThemeManager.getInstance();
			theme.getTheme();

			userInfoView.setAvatarImage("fb_user_img_default.png");
			userInfoView.loginButton.setId(userInfoView.primaryActionId);
			userInfoView.loginButton.setText(ThemeResources
					.getString(2651));
			userInfoView.setLoginButtonVisible(true);

			userInfoView.hintText.setText(ThemeResources
					.getString(2652));
			setPushSwitchEnabled(false);
			break;

		// Only LOGGED_IN and ENABLED enable the push toggle; those two and PENDING return with the
		// bottom hint visible.
		case 3: // FacebookState.LOGGED_IN
			setPushSwitchEnabled(true);
			UserInfoView userInfoView_logged_in = this.userInfoView;
			ThemeManager theme_logged_in = ThemeManager.getInstance();
			theme_logged_in.getTheme();

			userInfoView_logged_in.setAvatarImage("fb_user_img_login_default.png");
			userInfoView_logged_in.setLoginButtonVisible(false);
			userInfoView_logged_in.hintText.setText(ThemeResources
					.getString(2654));
			
			hintText.setVisibility(View.VISIBLE);
			return;

		case 4: // FacebookState.PENDING
			setPushSwitchEnabled(false);
			UserInfoView userInfoView_to_login = this.userInfoView;
			ThemeManager theme_to_login = ThemeManager.getInstance();
			theme_to_login.getTheme();

			userInfoView_to_login.setAvatarImage("fb_user_img_login_default.png");
			userInfoView_to_login.setLoginButtonVisible(false);

			userInfoView_to_login.hintText.setText(ThemeResources
					.getString(2655));
			
			hintText.setVisibility(View.VISIBLE);
			return;

		case 5: // FacebookState.ENABLED
			setPushSwitchEnabled(true);
			UserInfoView userInfoView_logged_out = this.userInfoView;
			ThemeManager theme_logged_out = ThemeManager.getInstance();
			theme_logged_out.getTheme();

			userInfoView_logged_out.setAvatarImage("fb_user_img_login_default.png");
			userInfoView_logged_out.setLoginButtonVisible(false);

			userInfoView_logged_out.hintText.setText(ThemeResources
					.getString(2653));
			hintText.setVisibility(View.VISIBLE);
			
			return;

		case 6: // FacebookState.CONNECTION_FAILED
			setPushSwitchEnabled(false);
			UserInfoView userInfoView_failed = this.userInfoView;
			ThemeManager theme_failed = ThemeManager.getInstance();
			theme_failed.getTheme();

			userInfoView_failed.setAvatarImage("fb_user_img_default.png");
			// The same button is re-tagged with secondaryActionId, so here a click reaches
			// onSecondaryClicked instead of onLoginClicked.
			userInfoView_failed.loginButton.setId(userInfoView_failed.secondaryActionId);
			userInfoView_failed.loginButton.setText(ThemeResources
					.getString(2656));
			userInfoView_failed.setLoginButtonVisible(true);
			
			// The message depends on connectivity at the moment of this call; it is not updated if
			// the network changes afterwards.
			if (AppInfo.isNetworkConnected()) {
				userInfoView_failed.hintText.setText(ThemeResources
						.getString(2658));
			} else {
				userInfoView_failed.hintText.setText(ThemeResources
						.getString(2657));
			}
			// Hidden here directly because this case returns instead of breaking to the shared
			// hide below.
			hintText.setVisibility(View.GONE);
			
			return;

		case 7: // FacebookState.UNSUPPORTED
			setPushSwitchEnabled(false);
			UserInfoView userInfoView_too_old = this.userInfoView;
			ThemeManager theme_too_old = ThemeManager.getInstance();
			theme_too_old.getTheme();

			userInfoView_too_old.setAvatarImage("fb_user_img_default.png");
			userInfoView_too_old.setLoginButtonVisible(false);

			userInfoView_too_old.hintText.setText(ThemeResources
					.getString(2659));
			break;

		case 8: // FacebookState.SWITCHED_OFF
			UserInfoView userInfoView_blocked = this.userInfoView;
			userInfoView_blocked.setAvatarImage("fb_user_img_default.png");
			userInfoView_blocked.setLoginButtonVisible(false);

			// The message comes from the cloud parameter "fb_off_why" rather than from the theme
			// strings.
			userInfoView_blocked.hintText.setText(CdParamManager.getInstance()
					.getParam("fb_off_why"));
			
			setPushSwitchEnabled(false);
			break;

		case 9: // FacebookState.REGISTRATION_TIMEOUT
		case 10: // FacebookState.REGISTRATION_FAILED
			setPushSwitchEnabled(false);
			UserInfoView userInfoView_market_not_available = this.userInfoView;
			ThemeManager themeManager = ThemeManager.getInstance();
			themeManager.getTheme();

			userInfoView_market_not_available.setAvatarImage("fb_user_img_default.png");
			userInfoView_market_not_available.setLoginButtonVisible(false);

			// Chooses between two messages by whether the "com.android.vending" package is
			// installed on the device.
			if (SystemUtil.isPackageInstalled("com.android.vending")) {
				userInfoView_market_not_available.hintText.setText(ThemeResources
						.getString(2661));
			} else {
				userInfoView_market_not_available.hintText.setText(ThemeResources
						.getString(2660));
			}
			break;

		default:
			return;
		}

		// Reached only by the cases that break: 1, 2, 7, 8, 9 and 10.
		hintText.setVisibility(View.GONE);
	}
	

	/**
	 * Finds the "enable_push" item on first use and caches it. If no item has that key, nothing
	 * happens, and the search runs again on the next call.
	 */
	private void setPushSwitchEnabled(boolean enabled) {
		if (pushSwitch == null) {
			SettingListView settingsListView2 = settingsListView;
			// Items are read as SettingItem; an element of any other type throws
			// ClassCastException here.
			for (SettingItem item : (List<SettingItem>) settingsListView2.model.items) {
				if (item.key != null && item.key.equals("enable_push")) {
					pushSwitch = item;
					break;
				}
			}
		}

		if (pushSwitch != null) {
			pushSwitch.setEnabled(enabled);
		}
	}

	@Override
	public final void onProgressChanged2(int progress) {
	}

	@Override
	public final void onItemChanged(SettingItem item) {
		// Writes the changed item's value back under its key, the same key the constructor read
		// the value from.
		listener2.setFlag(item.key, item.value);
	}

	@Override
	public final void onFinish() {
	}

	/**
	 * Asks the listener to show a tip for the item with the given key, passing its position and a
	 * vertical offset.
	 */
	@Override
	public final void onSettingChanged(String itemKey, int position, int height) {
		SettingItemData data = new SettingItemData();
		data.text = itemKey;
		data.position = position;
		
		ThemeManager theme = ThemeManager.getInstance();
		theme.getTheme();
		// The offset is the item's bottom edge, relative to the scroll view's parent, minus the
		// tip height. Example: scroll view top 100, scroll 0, content top 0, item top 40, list
		// scroll 0, list top 300, item height 60, tip height 50 gives 100 - 0 + 0 + 40 - 0 + 300 +
		// 60 - 50 = 450, so a 50 pixel tip placed at 450 ends at the item's bottom.
		data.offset = (int) (scrollView.getTop() - scrollView.getScrollY() 
				+ contentLayout.getTop() 
				+ settingsListView.getItemTop(itemKey) 
				- settingsListView.getScrollY() + settingsListView.getTop() 
				+ ThemeResources.getDimension(R.dimen.setting_item_height))
			- height;
		
		listener2.showTip(data);
	}
}
