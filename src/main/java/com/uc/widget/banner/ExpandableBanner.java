/*
 * A floating banner with two faces: an expanded row of collapse arrow, separator and content area,
 * and a small collapsed square holding an icon. The constructor calls the overridable initViews,
 * applyTheme and setListeners in that order, and theme notifications rerun applyTheme.
 * setCollapsed and hide toggle the expanded flag, which isShown reports, and start the end fades.
 * Clicks on the collapsed view and on the arrow start 150 ms animations between the two faces.
 */
package com.uc.widget.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import android.graphics.drawable.StateListDrawable;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;

public class ExpandableBanner extends FrameLayout implements View.OnClickListener, NotifyListener
{
	protected FrameLayout collapsedView;
	protected ImageView collapsedIcon;
	protected LinearLayout expandedView;
	protected ImageView collapseArrow;
	protected ImageView separator;
	protected FrameLayout contentView;
	private Animation pushAnim;
	private Animation popAnim;
	private Animation fadeInAnim;
	private Animation fadeOutAnim;
	private Animation fadeOutEndAnim;
	private Animation fadeInEndAnim;
	/**
	 * Set to true by setCollapsed and to false by hide; each of them returns early when the flag
	 * already holds the value it would set.
	 */
	private boolean expanded = false;
	/**
	 * Set by setCollapsed when the show fade starts; while it is true, hide skips the fade and
	 * hides both faces at once.
	 */
	boolean animating = false;

	/**
	 * Subclass overrides run here before the subclass's own field initializers, so subclass fields
	 * must not carry initial values that would overwrite what initViews set.
	 */
	public ExpandableBanner(Context context)
	{
		super(context);
		initViews();
		applyTheme();
		setListeners();
	}

	protected void initViews()
	{
		FrameLayout.LayoutParams lp1;
		ThemeManager.getInstance().getThemeResources();
		expandedView = new LinearLayout(mContext);
		collapseArrow = new ImageView(mContext);
		// The arrow's padding widens its touch area, and each margin subtracts that padding so the
		// drawn arrow keeps the dimension's position: a 12 px left margin with 8 px padding gives
		// a 4 px margin plus 8 px inside.
		int padding = (int) ThemeResources.getDimension(R.dimen.expandable_banner_left_icon_hotview_padding);
		collapseArrow.setPadding(padding, padding, padding, padding);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = (int) ThemeResources.getDimension(R.dimen.expandable_banner_left_icon_margin_left) - padding;
		lp.rightMargin = (int) ThemeResources.getDimension(R.dimen.expandable_banner_left_icon_margin_right) - padding;
		lp.topMargin = (int) ThemeResources.getDimension(R.dimen.expandable_banner_left_icon_margin_top) - padding;
		expandedView.addView(collapseArrow, lp);
		separator = new ImageView(mContext);
		LinearLayout.LayoutParams lp_spt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_spt.topMargin = (int) ThemeResources.getDimension(R.dimen.expandable_banner_separator_margin_top);
		lp_spt.rightMargin = (int) ThemeResources.getDimension(R.dimen.expandable_banner_left_icon_margin_right);
		expandedView.addView(separator, lp_spt);
		contentView = new FrameLayout(mContext);
		expandedView.addView(contentView);
		addView(expandedView);
		// The collapsed face is a square with expandable_banner_collapse_view_width on each side,
		// pinned left with the icon centered; it is added after the expanded row, so the
		// FrameLayout draws it on top.
		collapsedView = new FrameLayout(mContext);
		int collapseWidth = (int) ThemeResources.getDimension(R.dimen.expandable_banner_collapse_view_width);
		lp1 = new android.widget.FrameLayout.LayoutParams(collapseWidth, collapseWidth);
		lp1.gravity = Gravity.LEFT;
		lp1.topMargin = (int) ThemeResources.getDimension(R.dimen.expandable_banner_collaspe_icon_margin_top);
		collapsedIcon = new ImageView(mContext);
		FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp2.gravity = Gravity.CENTER;
		collapsedView.addView(collapsedIcon, lp2);
		addView(collapsedView, lp1);
		// Theme changes rerun applyTheme through notify().
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
		// Each load is null-checked before its duration and listener are set, and all of these
		// animations run 150 ms.
		fadeInAnim = AnimationUtils.loadAnimation(mContext, R.anim.color_fade_in);
		if (fadeInAnim != null)
			fadeInAnim.setDuration(150L);
		popAnim = AnimationUtils.loadAnimation(mContext, R.anim.expandable_banner_pop);
		if (popAnim != null)
		{
			popAnim.setDuration(150L);
			popAnim.setAnimationListener(new PopAnimationListener(this));
		}
		fadeOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.color_fade_out);
		if (fadeOutAnim != null)
		{
			fadeOutAnim.setDuration(150L);
			fadeOutAnim.setAnimationListener(new FadeOutAnimationListener(this));
		}
		pushAnim = AnimationUtils.loadAnimation(mContext, R.anim.expandable_banner_push);
		if (pushAnim != null)
		{
			pushAnim.setDuration(150L);
		}
		// These are separate instances from the same fade resources, so the end fades carry their
		// own listeners without touching those used for clicks.
		fadeOutEndAnim = AnimationUtils.loadAnimation(mContext, R.anim.color_fade_out);
		if (fadeOutEndAnim != null)
		{
			fadeOutEndAnim.setDuration(150L);
			fadeOutEndAnim.setAnimationListener(new HideAnimationListener(this));
		}
		fadeInEndAnim = AnimationUtils.loadAnimation(mContext, R.anim.color_fade_in);
		if (fadeInEndAnim != null)
		{
			fadeInEndAnim.setDuration(150L);
			fadeInEndAnim.setAnimationListener(new ShowAnimationListener(this));
		}
	}

	protected void setListeners()
	{
		expandedView.setOnClickListener(this);
		collapsedView.setOnClickListener(this);
		collapseArrow.setOnClickListener(this);
	}

	/**
	 * Makes the collapsed face visible, then fades it in while the expanded row plays the pop
	 * animation; DownloadBanner also records a stat here.
	 */
	protected void expand()
	{
		collapsedView.setVisibility(View.VISIBLE);
		if (fadeInAnim != null && popAnim != null)
		{
			collapsedView.startAnimation(fadeInAnim);
			expandedView.startAnimation(popAnim);
		}
	}

	/**
	 * withAnim true leaves only the collapsed face visible and records "bl_29", while false leaves
	 * only the expanded row. Either way the whole banner then fades in, with animating set.
	 */
	public final void setCollapsed(boolean withAnim)
	{
		if (expanded)
			return;
		Animation anim;
		if (withAnim)
		{
			expandedView.setVisibility(View.GONE);
			collapsedView.setVisibility(View.VISIBLE);
			StatsModel.addCustomStats("bl_29");
		} else
		{
			expandedView.setVisibility(View.VISIBLE);
			collapsedView.setVisibility(View.GONE);
		}
		anim = fadeInEndAnim;
		if (anim != null)
		{
			animating = true;
			startAnimation(anim);
		}
		expanded = true;
	}

	/**
	 * If no end fade was loaded or animating is still set, both faces are hidden at once;
	 * otherwise the hide fade starts on the whole banner.
	 */
	public final void hide()
	{
		if (!expanded)
			return;
		Animation anim = fadeOutEndAnim;
		if (anim == null || animating)
		{
			expandedView.setVisibility(View.GONE);
			collapsedView.setVisibility(View.GONE);
		} else
		{
			startAnimation(fadeOutEndAnim);
		}
		expanded = false;
	}

	/**
	 * Moves the view so that its top lands on offset; with a top of 100 and an offset of 40, it
	 * shifts by -60.
	 */
	public final void setTopOffset(int offset)
	{
		int orientation = offset - getTop();
		offsetTopAndBottom(orientation);
		invalidate();
	}

	/**
	 * Returns the expanded flag instead of the base View visibility check.
	 */
	@Override
	public boolean isShown()
	{
		return expanded;
	}

	protected void applyTheme()
	{
		ThemeManager.getInstance().getThemeResources();
		collapsedView.setBackgroundDrawable(ThemeResources.getDrawable("expandable_banner_floating_bg.9.png"));
		ThemeManager.getInstance().getThemeResources();
		// A StateListDrawable uses its first matching entry, so the state-specific entry comes
		// first and the empty state set, which matches anything, comes last.
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[]
		{ 0x10100a7 }, ThemeResources.getDrawable("expandable_banner_expand_arrow_pressed.png"));
		sld.addState(new int[0], ThemeResources.getDrawable("expandable_banner_expand_arrow.png"));
		collapsedIcon.setBackgroundDrawable(sld);
		expandedView.setBackgroundDrawable(ThemeResources.getDrawable("expandable_banner_bg.9.png"));
		collapseArrow.setImageDrawable(ThemeResources.getDrawable("expandable_banner_collapse_arrow.png"));
		separator.setBackgroundDrawable(ThemeResources.getDrawable("expandable_banner_sperator.9.png"));
	}

	@Override
	public void notify(NotifyEvent event)
	{
		if (event.type == NotificationCenter.NOTIFY_ID_3)
			applyTheme();
	}

	/**
	 * Setting a listener in setListeners made the expanded row clickable, so taps on it stop here
	 * and do nothing.
	 */
	@Override
	public void onClick(View v)
	{
		if (v == expandedView)
			return;
		// The collapsed face makes the expanded row visible with the push animation and fades
		// itself out.
		if (v == collapsedView)
		{
			expandedView.setVisibility(View.VISIBLE);
			if (fadeInAnim != null && popAnim != null)
			{
				expandedView.startAnimation(pushAnim);
				collapsedView.startAnimation(fadeOutAnim);
			}
		} else if (v == collapseArrow)
		{
			expand();
		}
	}
}
