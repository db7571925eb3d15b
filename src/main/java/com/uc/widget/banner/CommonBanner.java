/*
 * Builds the standard banner from an inflated layout with a message, two buttons and an icon stub,
 * and paints it from theme resources. The constructor gets the layout id from the overridable
 * getLayoutId(), so subclasses choose their own layout. BannerBuilder fills the views after
 * construction. onThemeChanged routes to applyTheme, which subclasses extend.
 */
package com.uc.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;

public class CommonBanner extends BannerItem
{
	/**
	 * Given to the info line that BannerBuilder adds; the button group and the icon are anchored
	 * to it.
	 */
	static final int MESSAGE_ID = ViewHelper2.nextId();
	ViewGroup rootView = null;
	TextView messageView = null;
	Button positiveButton = null;
	protected Button negativeButton = null;
	ViewStub iconStub = null;
	ImageView iconView = null;
	TextView infoView = null;

	public CommonBanner(Context context)
	{
		super();
		// getLayoutId() is called from this constructor, so an override runs before the subclass's
		// own field initializers and must not depend on them.
		int layoutId = getLayoutId();
		rootView = (ViewGroup) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(layoutId, null);
		view = rootView;
		messageView = (TextView) rootView.findViewById(R.id.msg);
		messageView.setMaxLines(3);
		Button leftButton = (Button) rootView.findViewById(R.id.leftButton);
		Button rightButton = (Button) rootView.findViewById(R.id.rightButton);
		// Which physical button is positive depends on SystemUtil.isPositiveButtonLeft(); the ids
		// set below, not the layout ids, tell the click listener which role was tapped.
		if (SystemUtil.isPositiveButtonLeft())
		{
			positiveButton = leftButton;
			negativeButton = rightButton;
		} else
		{
			positiveButton = rightButton;
			negativeButton = leftButton;
		}
		positiveButton.setId(POSITIVE_ID);
		// BASE_ID makes BannerClickListener remove the banner as clicked instead of calling the
		// listener; InterBanner gives this button NEGATIVE_ID instead.
		negativeButton.setId(BASE_ID);
		iconStub = (ViewStub) rootView.findViewById(R.id.iconStub);
	}

	protected int getLayoutId()
	{
		return R.layout.banner_common_layout;
	}

	protected void applyTheme()
	{
		ThemeResources resources = ThemeManager.getInstance().getThemeResources();
		rootView.setBackgroundDrawable(ThemeResources.getDrawable("banner_background.9.png"));
		messageView.setTextColor(ThemeResources.getColor("banner_text_field_color"));
		positiveButton.setBackgroundDrawable(ThemeResources.getDrawable("banner_positive_button_bg.xml"));
		positiveButton.setTextColor(ThemeResources.getColor("banner_button_text_color"));
		negativeButton.setBackgroundDrawable(ThemeResources.getDrawable("banner_negative_button_bg.xml"));
		negativeButton.setTextColor(ThemeResources.getColor("negative_banner_button_text_color"));
		// infoView and iconView exist only if BannerBuilder created them, which is why both are
		// null-checked.
		if (infoView != null)
			infoView.setTextColor(ThemeResources.getColor("banner_info_field_color"));
		if (iconView != null)
		{
			final Drawable d = iconView.getBackground();
			if (d != null)
				resources.transformDrawable(d);
		}
	}

	public final void setNegativeText(String text)
	{
		negativeButton.setText(text);
	}

	public void setButtonListener(View.OnClickListener clickListener)
	{
		positiveButton.setOnClickListener(clickListener);
		negativeButton.setOnClickListener(clickListener);
	}

	@Override
	public final void onThemeChanged()
	{
		applyTheme();
	}
}
