/*
 * Extends the common banner with a separate close control: the negative button becomes an ordinary
 * button, and a new close area closes the banner. getLayoutId supplies its own layout, and
 * applyTheme and setButtonListener cover the close area along with the base buttons.
 */
package com.uc.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.widget.PressableLayout;

public final class InterBanner extends CommonBanner
{
	private Button closeButton = null;
	private PressableLayout closeArea = null;

	public InterBanner(Context context)
	{
		super(context);
		// NEGATIVE_ID sends this button's clicks to the listener instead of closing the banner,
		// because BASE_ID moves to closeArea below.
		negativeButton.setId(NEGATIVE_ID);
		ThemeManager.getInstance().getThemeResources();
		int buttonWidth = (int) ThemeResources.getDimension(R.dimen.banner_close_button_width);
		int buttonHeight = (int) ThemeResources.getDimension(R.dimen.banner_close_button_height);
		int responseWidth = (int) ThemeResources.getDimension(R.dimen.banner_close_button_response_width);
		int responseHeight = (int) ThemeResources.getDimension(R.dimen.banner_close_button_response_height);
		closeButton = new Button(context);
		// The button is not clickable, so taps reach closeArea, whose BASE_ID makes
		// BannerClickListener close the banner.
		closeButton.setClickable(false);
		closeArea = new PressableLayout(context);
		closeArea.setId(BASE_ID);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		lp1.gravity = 51;
		closeArea.addView(closeButton, lp1);
		closeArea.pressedView = closeButton;
		// closeArea's touch size comes from the response dimensions, separate from the button's
		// drawn size.
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(responseWidth, responseHeight);
		if (view instanceof ViewGroup)
			((ViewGroup) view).addView(closeArea, lp2);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.banner_custom_inter_layout;
	}

	@Override
	protected final void applyTheme()
	{
		super.applyTheme();
		ThemeManager.getInstance().getThemeResources();
		closeButton.setBackgroundDrawable(ThemeResources.getDrawable("banner_close_button.xml"));
	}

	@Override
	public final void setButtonListener(View.OnClickListener clickListener)
	{
		super.setButtonListener(clickListener);
		closeArea.setOnClickListener(clickListener);
	}

}
