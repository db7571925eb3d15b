/*
 * Fills the ExpandableBanner content area with a two-line text block and an action button, and
 * reports taps to a BannerActionListener. The base constructor calls initViews, applyTheme and
 * setListeners in that order. These overrides therefore first build the views, then set the theme
 * strings, colors and sizes, then attach this banner as the click handler. Clicks on the collapsed
 * view go only to onIconClick; all other clicks pass through the base handling first.
 */
package com.uc.widget.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;

public final class DownloadBanner extends ExpandableBanner
{
	/**
	 * These fields are assigned from initViews during the base constructor, so they must stay
	 * without initializers, which would run afterwards and reset them.
	 */
	private LinearLayout textContainer;
	private TextView titleView;
	private TextView subtitleView;
	private Button actionButton;
	public BannerActionListener listener;

	public DownloadBanner(Context context)
	{
		super(context);
	}

	@Override
	protected final void initViews()
	{
		super.initViews();
		RelativeLayout rl = new RelativeLayout(mContext);
		textContainer = new LinearLayout(mContext);
		textContainer.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(mContext);
		titleView.setSingleLine();
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		textContainer.addView(titleView);
		subtitleView = new TextView(mContext);
		subtitleView.setSingleLine();
		subtitleView.setEllipsize(TextUtils.TruncateAt.END);
		textContainer.addView(subtitleView);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ThemeManager.getInstance().getThemeResources();
		params.topMargin = (int) ThemeResources.getDimension(R.dimen.downloadmode_top_banner_text_margin);
		// The text block is kept left of the view with id 1, which is the action button set up
		// below, so long single-line titles end in an ellipsis instead of running under it.
		params.addRule(RelativeLayout.LEFT_OF, 1);
		rl.addView(textContainer, params);
		actionButton = new Button(mContext);
		// Must match the LEFT_OF rule above.
		actionButton.setId(1);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ThemeManager.getInstance().getThemeResources();
		buttonParams.topMargin = (int) ThemeResources.getDimension(R.dimen.downloadmode_top_banner_button_margin);
		ThemeManager.getInstance().getThemeResources();
		buttonParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.downloadmode_top_banner_button_margin);
		rl.addView(actionButton, buttonParams);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// contentView was created by the base initViews, which super.initViews() ran first.
		contentView.addView(rl, lp);
	}

	@Override
	protected final void setListeners()
	{
		super.setListeners();
		actionButton.setOnClickListener(this);
		textContainer.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v)
	{
		// A tap on the collapsed view skips super.onClick, so the base code that brings back the
		// expanded row does not run here.
		if (v == collapsedView)
		{
			if (listener != null)
				listener.onIconClick();
		} else
		{
			// The base handler runs first, so a tap on the collapse arrow still reaches expand()
			// below.
			super.onClick(v);
			if (v == actionButton)
			{
				if (listener != null)
					listener.onActionClick();
			} else
			if (v == textContainer && listener != null)
				listener.onTextClick();
		}
	}

	@Override
	protected final void expand()
	{
		super.expand();
		// Records the "bl_26" stat after the base behavior of expand().
		StatsModel.addCustomStats("bl_26");
	}

	@Override
	protected final void applyTheme()
	{
		super.applyTheme();
		ThemeManager.getInstance().getThemeResources();
		// Theme strings 1700, 1701 and 1702 supply the title, subtitle and button text; the sizes
		// come in pixels, so COMPLEX_UNIT_PX keeps them unscaled.
		titleView.setText(ThemeResources.getString(1700));
		titleView.setTextColor(ThemeResources.getColor("downloadmode_top_banner_top_textcolor"));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.downloadmode_top_banner_top_textsize));
		subtitleView.setText(ThemeResources.getString(1701));
		subtitleView.setTextColor(ThemeResources.getColor("downloadmode_top_banner_bottom_textcolor"));
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.downloadmode_top_banner_bottom_textsize));
		actionButton.setText(ThemeResources.getString(1702));
		actionButton.setBackgroundDrawable(ThemeResources.getDrawable("expandable_banner_button.xml"));
		// The same padding is used on both sides and none vertically; for example, 10 px gives a
		// 10 px inset left and right while gravity centers the text vertically.
		int buttonPadding = (int) ThemeResources.getDimension(R.dimen.downloadmode_top_banner_button_padding);
		actionButton.setPadding(buttonPadding, 0, buttonPadding, 0);
		actionButton.setGravity(Gravity.CENTER_VERTICAL);
		actionButton.setTextColor(ThemeResources.getColor("downloadmode_top_banner_button_textcolor"));
		actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.downloadmode_top_banner_button_textsize));
	}
}
