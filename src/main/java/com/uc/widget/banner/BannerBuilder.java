/*
 * Collects banner settings through public fields and chained setters, and build() turns them into
 * a CommonBanner or an InterBanner with its views filled in. BannerManager.createBanner supplies
 * the context and a click listener tied to the id. build() inflates the icon stub and creates the
 * info line only when those inputs are set, and it applies the theme last so these optional views
 * are colored too. Each build() makes a fresh banner, but it also writes a default negative text
 * back into this builder.
 */
package com.uc.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.perf.PerfMonitor;

public final class BannerBuilder
{
	/**
	 * The constructor either stores a positive id here or throws, so a built banner never carries
	 * -1.
	 */
	public int id = -1;
	public Context context;
	public CharSequence text;
	public String positiveText;
	public String negativeText;
	public String infoText;
	public Drawable icon;
	public boolean autoDismiss;
	/** False leaves out the negative (closing) button. */
	public boolean closable = true;
	/**
	 * 0 and 1 build a CommonBanner and 2 builds an InterBanner; any other value makes build()
	 * return null.
	 */
	public int type = 0;
	public TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
	public BannerListener listener;
	public View.OnClickListener clickListener;

	/**
	 * Ids of zero or below are rejected with a RuntimeException; BannerManager.createBanner
	 * returns null for such ids before this constructor is reached.
	 */
	public BannerBuilder(int bannerId, Context context, View.OnClickListener clickListener)
	{
		super();
		if (bannerId > 0)
		{
			this.id = bannerId;
			this.context = context;
			this.clickListener = clickListener;
		}
		else
			throw new RuntimeException("banner id must be a positive number!");
	}

	public final BannerBuilder setText(CharSequence text)
	{
		this.text = text;
		return this;
	}

	public final BannerBuilder setPositiveText(String positiveText)
	{
		this.positiveText = positiveText;
		return this;
	}

	public final BannerBuilder setMessage(CharSequence text)
	{
		return setText(text);
	}

	public final BannerBuilder setConfirmText(String positiveText)
	{
		return setPositiveText(positiveText);
	}

	public final BannerBuilder setListener(BannerListener listener)
	{
		this.listener = listener;
		return this;
	}

	public final BannerItem build()
	{
		// The "c11" stop and record calls bracket construction, and the record call is reached
		// only when a banner was created.
		PerfMonitor.stop("c11");
		ThemeManager.getInstance().getThemeResources();
		CommonBanner banner = null;
		boolean isCommonBanner = type == 0 || type == 1;
		boolean isInterBanner = type == 2;
		if (isCommonBanner || isInterBanner)
		{
			if (isCommonBanner)
				banner = new CommonBanner(context);
			else if (isInterBanner)
				banner = new InterBanner(context);
			banner.autoDismiss = autoDismiss;
			banner.bannerId = id;
			banner.listener = listener;
			banner.setButtonListener(clickListener);
			// Inflating the stub replaces it in the hierarchy, so the stub reference is dropped,
			// and the message's left margin is set to 0 once the icon view exists.
			if (icon != null)
			{
				// the icon view is inflated lazily from its stub
				if (banner.iconView == null)
				{
					banner.iconView = (ImageView) banner.iconStub.inflate();
					banner.iconStub = null;
					if (banner.messageView.getLayoutParams() instanceof RelativeLayout.LayoutParams)
						((RelativeLayout.LayoutParams) banner.messageView.getLayoutParams()).leftMargin = 0;
				}
				banner.iconView.setBackgroundDrawable(icon);
			}
			banner.messageView.setText(text);
			banner.messageView.setEllipsize(ellipsize);
			banner.positiveButton.setText(positiveText);
			// An empty or null negative text falls back to theme string 1635, and that fallback
			// stays in this builder for later builds.
			if (TextUtils.isEmpty(negativeText))
				negativeText = ThemeResources.getString(1635);
			banner.setNegativeText(negativeText);
			if (!closable)
				banner.negativeButton.setVisibility(View.GONE);
			// When info text is set, the new line takes MESSAGE_ID and sits below the message, and
			// the button group and the icon bottom are re-anchored to it; the message is cut to
			// one line with no minimum height so that both lines fit.
			if (!TextUtils.isEmpty(infoText))
			{
				// the info line is created once and placed below the message
				if (banner.infoView == null)
				{
					ThemeManager.getInstance().getThemeResources();
					int textSize = (int) ThemeResources.getDimension(R.dimen.banenr_common_info_field_textsize);
					banner.infoView = new TextView(banner.view.getContext());
					banner.infoView.setId(CommonBanner.MESSAGE_ID);
					banner.infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					banner.infoView.setSingleLine();
					banner.infoView.setEllipsize(TextUtils.TruncateAt.END);
					banner.infoView.setPadding(0, 0, 0, 0);
					RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					infoParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.msg);
					infoParams.addRule(RelativeLayout.BELOW, R.id.msg);
					banner.rootView.addView(banner.infoView, infoParams);
					ViewGroup.LayoutParams groupParams = banner.rootView.findViewById(R.id.buttonGroup).getLayoutParams();
					if (groupParams instanceof RelativeLayout.LayoutParams)
						((RelativeLayout.LayoutParams) groupParams).addRule(RelativeLayout.BELOW, CommonBanner.MESSAGE_ID);
					banner.messageView.setMaxLines(1);
					banner.messageView.setSingleLine();
					banner.messageView.setMinHeight(0);
					banner.messageView.setMinimumHeight(0);
					if (banner.iconView != null && banner.iconView.getLayoutParams() instanceof RelativeLayout.LayoutParams)
						((RelativeLayout.LayoutParams) banner.iconView.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, CommonBanner.MESSAGE_ID);
				}
				banner.infoView.setText(infoText);
			}
			// This must run after the icon and info views exist, because applyTheme colors those
			// views only when they are non-null.
			banner.onThemeChanged();
			PerfMonitor.recordValue("c11");
		}
		return banner;
	}

}
