/*
 * Header column with a framed avatar, a login button and a hint line. Clicks are routed by view id
 * to a FacebookActionListener, and the button's id, assigned from outside, decides which callback
 * fires. The avatar image name is remembered so that applyTheme can reload it along with the
 * frame, the colors and the button background.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ViewHelper2;

/**
 * Main component: Display user's profile avatar and login button.
 */
public final class UserInfoView extends LinearLayout implements View.OnClickListener {

	/**
	 * Ids are drawn once per instance. Only avatarId is set on a view here; the two action ids are
	 * assigned to loginButton from outside.
	 */
	private final int avatarId = ViewHelper2.nextId();
	final int primaryActionId = ViewHelper2.nextId();
	final int secondaryActionId = ViewHelper2.nextId();

	TextView hintText;
	Button loginButton;
	private AvatarImageView avatarView;
	/**
	 * Null until setAvatarImage runs; applyTheme reloads the image only while it is non-empty.
	 */
	private String avatarImageName;
	/**
	 * Must be set before any click, since onClick calls it without a null check.
	 */
	FacebookActionListener listener;

	public UserInfoView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setOrientation(LinearLayout.VERTICAL);

		ThemeManager theme = ThemeManager.getInstance();
		theme.getTheme();

		// Init avatar
		avatarView = new AvatarImageView(mContext);
		avatarView.setId(avatarId);
		avatarView.setOnClickListener(this);
		LayoutParams layoutParams = new LayoutParams(
				(int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_image_size),
				(int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_image_size));
		// Square avatar, with both sides taken from the same dimension and only a top margin.
		layoutParams.setMargins(0, (int)ThemeResources.getDimension(R.dimen.fb_push_window_user_info_image_top_padding), 0, 0);
		addView(avatarView, layoutParams);

		// Login button
		loginButton = new Button(mContext);
		loginButton.setOnClickListener(this);
		loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				(int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_login_btn_text));
		layoutParams = new LayoutParams(
				(int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_login_btn_width),
				(int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_login_btn_height));
		layoutParams.setMargins(0, (int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_login_btn_top_padding), 0, 0);
		addView(loginButton, layoutParams);
		
		// Hint
		hintText = new TextView(mContext);
		hintText.setGravity(Gravity.CENTER);
		// Matches the padding that setLoginButtonVisible(true) applies, so the initial layout
		// equals the button-visible layout.
		hintText.setPadding(0, (int)ThemeResources.getDimension(R.dimen.fb_push_window_user_hint_text_top_padding), 0, 0);
		
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(hintText, layoutParams);
		
		applyTheme();
	}

	final void applyTheme() {
		ThemeManager theme = ThemeManager.getInstance();
		theme.getTheme();

		// User image
		AvatarImageView avatar = avatarView;
		// Bounds are set right away from the current size because onSizeChanged fires only on a
		// later size change. Before the first layout the size is 0 by 0, and onSizeChanged
		// corrects it then.
		avatar.frameDrawable = ThemeResources.getDrawable("fb_user_img_frame.9.png");
		if (avatar.frameDrawable != null) {
			avatar.frameDrawable.setBounds(0, 0, avatar.getWidth(), avatar.getHeight());
		}
		// Requests a redraw so that onDraw paints the new frame.
		avatar.invalidate();
		
		// Login Button
		loginButton.setTextColor(ThemeResources.
				getColor("window_fb_login_button_text_color"));
		loginButton.setBackgroundDrawable(ThemeResources
				.getDrawable("fb_login_btn_selector.xml"));
		
		hintText.setTextColor(ThemeResources.
				getColor("window_fb_push_hint_text"));
		
		if (!StringUtils2.isEmpty(avatarImageName)) {
			avatarView.setBackgroundDrawable(ThemeResources.getDrawable(avatarImageName));
		}
	}

	@Override
	public final void onClick(View v) {
		// A view whose id matches none of the three ids is ignored.
		if (v.getId() == primaryActionId) {
			listener.onLoginClicked();
		} else if (v.getId() == secondaryActionId) {
			listener.onSecondaryClicked();
		} else if (v.getId() == avatarId) {
			listener.onAvatarClicked();
		}
	}

	final void setAvatarImage(String imageName) {
		// Reloads the drawable only when the name differs, so passing the same name again costs no
		// lookup.
		if (!StringUtils2.isEqual(avatarImageName, imageName)) {
			avatarImageName = imageName;
			ThemeManager theme = ThemeManager.getInstance();
			theme.getTheme();

			avatarView.setBackgroundDrawable(ThemeResources.getDrawable(avatarImageName));
		}
	}
	
	final void setLoginButtonVisible(boolean visible) {
		ThemeManager theme = ThemeManager.getInstance();
		theme.getTheme();
		// The hint's top padding switches between two dimensions depending on whether the button
		// is shown; GONE also removes the button's space from the layout.
		if (visible) {
			loginButton.setVisibility(VISIBLE);
			hintText.setPadding(0, (int)ThemeResources.getDimension(R.dimen.fb_push_window_user_hint_text_top_padding), 0, 0);
		} else {
			loginButton.setVisibility(GONE);
			hintText.setPadding(0, (int)ThemeResources.getDimension(R.dimen.fb_push_window_user_hint_text_top_padding_no_button), 0, 0);
		}
	}
}
