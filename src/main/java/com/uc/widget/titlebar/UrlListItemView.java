/*
 * Builds and themes one row of the address-input suggestion list from a SmartURLListInfo and the
 * typed text. Both constructors run the same three steps in order. bindView picks or inflates a
 * layout by mItemType and caches its child views. updateView fills in icons, backgrounds and
 * highlighted text from the current theme. reset attaches click and long-click listeners to the
 * cached views, so it must run after bindView. Item types 3 to 20 get the layout with a right-hand
 * button, and every other type, including 1 and 2, gets the plain layout.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.framework.resources.StateDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class UrlListItemView extends AddressItemBase {
	private LinearLayout itemView = null;
	private LinearLayout leftSide = null;
	/**
	 * rightSide and rightBtnText stay null for the plain layout, so any code that touches them
	 * must be limited to types 3 to 20.
	 */
	private RelativeLayout rightSide = null;
	private ImageView leftDrawable = null;
	private ImageView rightDrawable = null;
	private TextView topTextView = null;
	private TextView bottomTextView = null;
	private TextView rightBtnText = null;

	/**
	 * Reuses aView only when its layout matches the item type. itemInfo is set before bindView
	 * because bindView switches on mItemType.
	 */
	public UrlListItemView(LinearLayout aView, SmartURLListInfo aInfo, String aText) {
		this.itemInfo = aInfo;
		this.text = aText;
		initContext(aView.getContext());
		bindView(aView);
		updateView();
		reset();
	}
	
	/**
	 * Passing null to bindView makes it inflate a new layout instead of reusing one.
	 */
	public UrlListItemView(Context context, SmartURLListInfo aInfo, String aText) {
		initContext(context);
		this.itemInfo = aInfo;
		this.text = aText;
		bindView(null);
		updateView();
		reset();
	}

	@Override
	protected final void bindView(View aView) {
		// Item types 3..20 use the layout with a right-hand button; a recycled view
		// is only reused when it was inflated from the matching layout.
		switch (this.itemInfo.mItemType) {
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			if (aView == null) {
				this.itemView = ((LinearLayout) this.inflater
						.inflate(R.layout.address_input_listview_item_special, null));
			} else {
				this.itemView = ((LinearLayout) aView);
				this.rightBtnText = ((TextView) this.itemView.findViewById(R.id.right_btn_text));
				// Example: a recycled view given to a type 6 item that has no right_btn_text came
				// from the plain layout, so it is dropped and the button layout is inflated.
				if (this.rightBtnText == null) {
					this.itemView = ((LinearLayout) this.inflater
							.inflate(R.layout.address_input_listview_item_special,
									null));
				}
			}
			// Lookups run on whichever layout survived the check, so children of a rejected
			// recycled view are never cached.
			this.leftSide = ((LinearLayout) this.itemView
					.findViewById(R.id.left_side));
			this.rightSide = ((RelativeLayout) this.itemView
					.findViewById(R.id.right_side));
			this.leftDrawable = ((ImageView) this.itemView
					.findViewById(R.id.left_drawable));
			this.rightDrawable = ((ImageView) this.itemView
					.findViewById(R.id.right_drawable));
			this.topTextView = ((TextView) this.itemView
					.findViewById(R.id.top_text_view));
			this.bottomTextView = ((TextView) this.itemView
					.findViewById(R.id.bottom_text_view));
			this.rightBtnText = ((TextView) this.itemView
					.findViewById(R.id.right_btn_text));
			break;
		default:
			if (aView == null) {
				this.itemView = ((LinearLayout) this.inflater
						.inflate(R.layout.address_input_listview_item, null));
			} else {
				this.itemView = ((LinearLayout) aView);
				this.rightBtnText = ((TextView) this.itemView.findViewById(R.id.right_btn_text));
				// The reverse check applies here: a recycled view carrying right_btn_text came
				// from the button layout and cannot be used for a plain row.
				if (this.rightBtnText != null) {
					this.itemView = ((LinearLayout) this.inflater
							.inflate(R.layout.address_input_listview_item,
									null));
					// The field still points into the discarded layout, and the plain layout has
					// no button, so it is cleared rather than left stale.
					rightBtnText=null;
				}
			}
			// rightSide is not looked up for plain rows, which are wired through rightDrawable
			// instead.
			this.leftSide = ((LinearLayout) this.itemView
					.findViewById(R.id.left_side));
			this.leftDrawable = ((ImageView) this.itemView
					.findViewById(R.id.left_drawable));
			this.rightDrawable = ((ImageView) this.itemView
					.findViewById(R.id.right_drawable));
			this.topTextView = ((TextView) this.itemView
					.findViewById(R.id.top_text_view));
			this.bottomTextView = ((TextView) this.itemView
					.findViewById(R.id.bottom_text_view));
		}
	}

	@Override
	protected final View getContentView() {
		// This can differ from the view passed to the constructor when that view was rejected, so
		// callers must show this one.
		return this.itemView;
	}

	@Override
	protected final void updateView() {
		ThemeResources theme = ThemeManager.getInstance().getCurrentTheme();
		// Inflates a layout for the current type if an update arrives before any layout is bound.
		if (this.itemView == null)
			bindView(null);
		switch (this.itemInfo.mItemType) {
		// Types 1 and 2 and the default case all produce the same plain row.
		case 1:
		case 2:
			bindDefaultItem(theme);
			break;
		// Types 3 to 20 differ only in their two icons. Each then applies the same button text and
		// pressed-state backgrounds through bindRightButton.
		case 3:
			setLeftDrawable(ThemeResources.getDrawable("url_item_programe.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_download.9.png"));
			bindRightButton();
			break;
		case 4:
			setLeftDrawable(ThemeResources.getDrawable("url_item_programe.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_download.9.png"));
			bindRightButton();
			break;
		case 5:
			setLeftDrawable(ThemeResources.getDrawable("url_item_bookmark.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 6:
			setLeftDrawable(ThemeResources.getDrawable("url_item_video.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_play.9.png"));
			bindRightButton();
			break;
		case 7:
			setLeftDrawable(ThemeResources.getDrawable("url_item_music.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_listen.9.png"));
			bindRightButton();
			break;
		case 8:
			setLeftDrawable(ThemeResources.getDrawable("url_item_topic.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 9:
			setLeftDrawable(ThemeResources.getDrawable("url_item_recommend.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 10:
			setLeftDrawable(ThemeResources.getDrawable("url_item_tool.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 11:
			setLeftDrawable(ThemeResources.getDrawable("url_item_lottery.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 12:
			setLeftDrawable(ThemeResources.getDrawable("url_item_weather.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 13:
			setLeftDrawable(ThemeResources.getDrawable("url_item_auto.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 14:
			setLeftDrawable(ThemeResources.getDrawable("url_item_stock.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 15:
			setLeftDrawable(ThemeResources.getDrawable("url_item_realestate.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 16:
			setLeftDrawable(ThemeResources.getDrawable("url_item_tourist.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 17:
			setLeftDrawable(ThemeResources.getDrawable("url_item_recipe.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 18:
			setLeftDrawable(ThemeResources.getDrawable("url_item_music.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 19:
			setLeftDrawable(ThemeResources.getDrawable("url_item_wili.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		case 20:
			setLeftDrawable(ThemeResources.getDrawable("url_item_shoping.png"));
			setRightDrawable(ThemeResources.getDrawable("url_item_arrows_visit.9.png"));
			bindRightButton();
			break;
		default:
			bindDefaultItem(theme);
		}
		if (this.itemInfo != null) {
			// Both lines take default and pressed colours from the theme. Each passes the typed
			// text to highlightMatch with the same special-text colour.
			this.topTextView.setTextColor(createColorStateList("address_input_view_bottom_text_default",
					"address_input_view_bottom_text_pressed"));
			this.topTextView.setText(highlightMatch(this.itemInfo.mTitle, this.text, ThemeResources.getColor("address_input_view_url_special_text")));
			this.bottomTextView.setTextColor(createColorStateList("address_input_view_title_default", "address_input_view_title_pressed"));
			// The second line shows mShowContent after URLUtil.cleanRepeatDot, not mVisitURL.
			this.bottomTextView.setText(highlightMatch(URLUtil.cleanRepeatDot(this.itemInfo.mShowContent), this.text, ThemeResources.getColor("address_input_view_url_special_text")));
		}
	}

	private void setLeftDrawable(Drawable aDrawable) {
		this.leftDrawable.setBackgroundDrawable(aDrawable);
	}

	private void setRightDrawable(Drawable aDrawable) {
		this.rightDrawable.setBackgroundDrawable(aDrawable);
	}

	private void setLeftSideBackground(Drawable aDrawable) {
		this.leftSide.setBackgroundDrawable(aDrawable);
	}

	/**
	 * Valid only for types 3 to 20, because it uses rightBtnText and rightSide, which the plain
	 * layout leaves null.
	 */
	private void bindRightButton() {
		String str = this.itemInfo.mRightBtnText;
		this.rightBtnText.setText(str);
		ColorStateList textColors = createColorStateList(
				"address_input_view_title_default",
				"address_input_view_title_pressed");
		this.rightBtnText.setTextColor(textColors);
		// Each view gets its own StateDrawable instance. A drawable tracks a single pressed state,
		// so sharing one would let a press on one view show on another.
		setLeftSideBackground(createStateDrawable("address_input_view_listitem_default","address_input_view_listitem_pressed"));
		StateDrawable rightSideBackground = createStateDrawable("address_input_view_listitem_default","address_input_view_listitem_pressed");
		this.rightSide.setBackgroundDrawable(rightSideBackground);
		setBackground(createStateDrawable("address_input_view_listitem_default","address_input_view_listitem_pressed"));
	}

	private void bindDefaultItem(ThemeResources aThemeResources) {
		Drawable websiteIcon = ThemeResources.getDrawable("url_item_website.png");
		this.leftDrawable.setBackgroundDrawable(websiteIcon);
		Drawable fillInArrow = ThemeResources.getDrawable("url_list_arrows_fillin.png");
		// The arrow is set as the image and the pressed-state drawable as the background, so both
		// appear on rightDrawable at once.
		this.rightDrawable.setImageDrawable(fillInArrow);
		StateDrawable rightBackground = createStateDrawable("address_input_view_listitem_default","address_input_view_listitem_pressed");
		this.rightDrawable.setBackgroundDrawable(rightBackground);
		StateDrawable leftSideBackground = createStateDrawable("address_input_view_listitem_default","address_input_view_listitem_pressed");
		setLeftSideBackground(leftSideBackground);
		StateDrawable itemBackground = createStateDrawable("address_input_view_listitem_default","address_input_view_listitem_pressed");
		setBackground(itemBackground);
	}

	@Override
	protected final void reset() {
		// A new listener is created on each reset. It reads item.listener and item.itemInfo at
		// click time, so later changes to those fields take effect.
		this.clickListener = new UrlItemClickListener(this);
		switch (this.itemInfo.mItemType) {
		default:
			// Plain rows take clicks on the right icon, which UrlItemClickListener maps to
			// onInfoShow.
			this.rightDrawable.setOnClickListener(this.clickListener);
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			// Button rows take clicks on the whole right side instead, which maps to onInfoShowFor
			// with mRightBtnUrl.
			this.rightSide.setOnClickListener(this.clickListener);
		}
		// Every type sends left-side taps and long presses through the same two listeners.
		this.leftSide.setOnClickListener(this.clickListener);
		this.leftSide.setOnLongClickListener(new UrlItemLongClickListener(this));
	}

}
