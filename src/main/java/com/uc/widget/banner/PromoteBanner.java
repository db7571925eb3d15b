/*
 * Builds a promotion banner as a fixed-height scroll area with three rows: a title row with an
 * optional icon and a close button, a description row with text and a tappable image frame, and an
 * action row with a button under an overlay. The constructor creates and lays out every view, then
 * calls onThemeChanged, which styles them from the current theme. The close button's visibility
 * follows closable each time the theme is applied and each time the root is attached. The banner
 * also registers for orientation notifications.
 */
package com.uc.widget.banner;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.DrawableUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.titlebar.AddressItemBase;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;

public final class PromoteBanner extends BannerItem implements NotifyListener {
	/**
	 * Taken once when the class loads, so every banner shares it. It ends up on descriptionIcon's
	 * overlay view, not on the frame.
	 */
	public static final int descriptionId = ViewHelper2.nextId();
	public TextView titleView;
	public TextView descriptionView;
	public Button actionButton;

	public BannerImageFrame descriptionIcon;
	public ImageView iconView;
	public BannerImageFrame actionFrame;
	public Button closeButton;

	public View.OnClickListener clickListener;
	/**
	 * Set to a theme mode in onThemeChanged, then applied to the icon, action button and
	 * description image drawables.
	 */
	public DrawableUtils resourceHolder;
	/** Whether the close button shows; the host sets it before the banner is added. */
	public boolean closable = true;

	private Context context;
	private ScrollView scrollView;
	private LinearLayout rootLayout;

	private LinearLayout titleLayout;
	private LinearLayout descriptionLayout;
	public LinearLayout actionLayout;
	
	public PromoteBanner(Context paramContext) {
		this.context = paramContext;
		ThemeManager.getInstance().getThemeResources();
		this.resourceHolder = new DrawableUtils();
		// The scroll view's fixed height, used when its layout params are built below.
		int i = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_height);
		
		LinearLayout localLinearLayout = new LinearLayout(this.context);
		localLinearLayout.setOrientation(LinearLayout.VERTICAL);
		this.scrollView = new ScrollView(this.context);
		ScrollView localScrollView = this.scrollView;
		ThemeManager.getInstance().getThemeResources();
		// j is the description row's minimum height. k, l and i2 are the top margins of the title,
		// description and action rows. i1 is the right margin of the description and action rows.
		int j = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_small_icon_height);
		int k = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_top_margin);
		int l = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_top_margin);
		int i1 = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_left_paddding);
		int i2 = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_action_bar_top_margin);
		LinearLayout layout = new LinearLayout(this.context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		ThemeManager.getInstance().getThemeResources();
		// i3 is the icon-and-title group's top margin and i4 the gap after the group and after the
		// icon. i5 is the close button's right margin. i6 and i7 read the same dimension and size
		// the close button and icon squares.
		int i3 = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_icon_top_margin);
		int i4 = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_text_left_margin);
		int i5 = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_close_btn_right_margin);
		int i6 = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_icon_width_and_height);
		int i7 = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_icon_width_and_height);
		
		
		LinearLayout layout1 = new LinearLayout(this.context);
		LinearLayout layout2 = new LinearLayout(this.context);
		this.titleView = new TextView(this.context);
		this.iconView = new ImageView(this.context);
		this.closeButton = new Button(this.context);
		// Width 0 with weight 1 gives the icon-and-title group all the width the close button
		// leaves, which keeps the close button at the right end.
		LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams7.topMargin = i3;
		localLayoutParams7.rightMargin = i4;
		localLayoutParams7.weight = 1.0F;
		layout2.setLayoutParams(localLayoutParams7);
		LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams(i7, i7);
		localLayoutParams8.rightMargin = i4;
		this.iconView.setLayoutParams(localLayoutParams8);
		LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams9.weight = 1.0F;
		this.titleView.setLayoutParams(localLayoutParams9);
		this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		this.titleView.setSingleLine();
		LinearLayout.LayoutParams localLayoutParams10 = new LinearLayout.LayoutParams(i6, i6);
		localLayoutParams10.rightMargin = i5;
		this.closeButton.setLayoutParams(localLayoutParams10);
		this.closeButton.setId(BannerItem.BASE_ID);

		// The icon starts hidden, so the title sits at the group's left edge until a caller shows
		// it.
		this.iconView.setVisibility(View.GONE);
		this.iconView.setEnabled(false);
		this.titleView.setEnabled(false);
		
		layout2.addView(this.iconView);
		layout2.addView(this.titleView);
		layout1.addView(layout2);		
		layout1.addView(this.closeButton);		
		this.titleLayout = layout1;
		
		
		ThemeManager.getInstance().getThemeResources();
		int m = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_text_right_margin);
		
		LinearLayout layout3 = new LinearLayout(this.context);
		this.descriptionView = new TextView(this.context);
		this.descriptionIcon = new BannerImageFrame(this, this.context);
		// Same 0-width, weight-1 rule: the text fills the row left of the image frame and wraps to
		// at most three lines.
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams2.weight = 1.0F;
		localLayoutParams2.rightMargin = m;
		this.descriptionView.setLayoutParams(localLayoutParams2);
		this.descriptionView.setMaxLines(3);
		LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.descriptionIcon.setLayoutParams(localLayoutParams3);
		// BannerImageFrame forwards setId and setEnabled to its overlay, so descriptionId and the
		// disabled state land on the overlay. setVisibility is not forwarded, so it hides the
		// whole frame.
		this.descriptionIcon.setId(descriptionId);
		this.descriptionView.setVisibility(View.GONE);
		this.descriptionIcon.setVisibility(View.GONE);
		this.descriptionView.setEnabled(false);
		this.descriptionIcon.setEnabled(false);
		
		layout3.addView(this.descriptionView);
		layout3.addView(this.descriptionIcon);
		this.descriptionLayout = layout3;
		
		
		LinearLayout layout4 = new LinearLayout(this.context);
		this.actionButton = new Button(this.context);
		// actionButton has no parent yet, so the frame adds it under an overlay. This frame has no
		// iconView.
		this.actionFrame = new BannerImageFrame(this, this.context, this.actionButton);
		LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.actionFrame.setLayoutParams(localLayoutParams4);
		this.actionFrame.setId(BannerItem.POSITIVE_ID);

		layout4.addView(this.actionFrame);
		this.actionLayout = layout4;
		
		LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams5.topMargin = k;
		this.titleLayout.setLayoutParams(localLayoutParams5);
		LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		localLayoutParams6.topMargin = l;
		localLayoutParams6.rightMargin = i1;
		this.descriptionLayout.setLayoutParams(localLayoutParams6);
		this.descriptionLayout.setMinimumHeight(j);
		LinearLayout.LayoutParams localLayoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams11.topMargin = i2;
		localLayoutParams11.rightMargin = i1;
		this.actionLayout.setLayoutParams(localLayoutParams11);
		// With the action row gone and the description children gone, a new banner shows the title
		// row plus a description row at least j high.
		this.actionLayout.setVisibility(View.GONE);
		
		layout.addView(this.titleLayout);
		layout.addView(this.descriptionLayout);
		layout.addView(this.actionLayout);
		localScrollView.addView(layout);
		
		// The scroll view is DeviceInfo.getMinSize() wide and i high, centred in the root. Content
		// taller than i scrolls instead of growing the banner.
		int i8 = DeviceInfo.getMinSize();
		LinearLayout.LayoutParams localLayoutParams12 = new LinearLayout.LayoutParams(i8,i);
		localLayoutParams12.gravity = Gravity.CENTER_HORIZONTAL;
		this.scrollView.setLayoutParams(localLayoutParams12);
		
		localLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		localLinearLayout.addView(this.scrollView);
		this.rootLayout = localLinearLayout;
		// view, inherited from BannerItem, becomes the root layout, so this layout is the banner's
		// outer view.
		this.view = this.rootLayout;
		// Must run after every child view exists, because it styles each of them.
		onThemeChanged();
		// The host may change closable after construction, so the close button follows it when
		// the banner is shown.
		this.rootLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				closeButton.setVisibility(closable ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});
		// Orientation events arrive in notify.
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ORIENTATION_CHANGED);
	}
	
	@Override
	public final void onThemeChanged() {
		super.onThemeChanged();
		ThemeResources localThemeResources = ThemeManager.getInstance().getThemeResources();
		int i = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_left_paddding);
		int j = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_text_size);
		int k = (int)ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_text_size);
		
		// Dimension values are passed as pixels with COMPLEX_UNIT_PX, so the text size is not
		// scaled again.
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, j);
		this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, k);
		this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, k);
		this.titleView.setTextColor(ThemeResources.getColor("cricket_banner_text_color"));
		this.descriptionView.setTextColor(ThemeResources.getColor("cricket_banner_text_color"));
		this.actionButton.setTextColor(ThemeResources.getColor("cricket_banner_button_text_color"));
		
		this.closeButton.setBackgroundDrawable(ThemeResources.getDrawable("cricket_promotion_banner_close_icon.png"));
		this.actionButton.setBackgroundDrawable(ThemeResources.getDrawable("banner_positive_button_bg.xml"));
		this.scrollView.setPadding(i, 0, 0, 0);
		this.rootLayout.setBackgroundDrawable(ThemeResources.getDrawable("cricket_promotion_banner_bg.9.png"));

		// Both frames' overlay views get a new state drawable built from the two named colours on
		// every call.
		this.descriptionIcon.setIconBackground(AddressItemBase.createStateDrawable("cricket_transparent", "click_mask_button_default_color"));
		this.actionFrame.setIconBackground(AddressItemBase.createStateDrawable("cricket_transparent", "click_mask_button_default_color"));

		int m;
		// Theme type 1 selects mode 2. Any other type, for example 0, selects mode 1.
		if (localThemeResources.getThemeType() == 1)
			m = 2;
		else
			m = 1;

		resourceHolder.setThemeMode(m);
		Drawable localDrawable1 = this.iconView.getBackground();
		// Each drawable gets the mode only if it is set. The null checks skip images a caller has
		// not assigned yet.
		if (localDrawable1 != null) {
			resourceHolder.applyTheme(localDrawable1);
		}
		Drawable localDrawable2 = this.actionButton.getBackground();
		if (localDrawable2 != null) {
			resourceHolder.applyTheme(localDrawable2);
		}
		BannerImageFrame localBannerImageFrame = this.descriptionIcon;
		Drawable localDrawable3 = null;
		// descriptionIcon comes from the first constructor, so iconView is set. The check still
		// covers frames from the second constructor, which leave it null.
		if (localBannerImageFrame.iconView != null) {
			localDrawable3 = localBannerImageFrame.iconView.getDrawable();
		}
		if (localDrawable3 != null)
			resourceHolder.applyTheme(localDrawable3);
		// Applied on each theme pass as well as on attach, so a changed closable shows up either
		// way.
		this.closeButton.setVisibility(closable ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void notify(NotifyEvent paramNotifyEvent) {
		// The orientation is read and discarded. No layout changes here.
		ViewHelper2.getOrientation();
	}


}
