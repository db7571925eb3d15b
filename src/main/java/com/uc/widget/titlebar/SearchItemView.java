/*
 * Builds one suggestion-list row from a UrlRecord. It inflates or adopts the row layout, finds the
 * child views, styles them by the record's weight, highlights the typed key in keyword and title,
 * and wires clicks to ItemClickHandler. Both constructors call bindView, then refresh, then
 * bindListeners, because the last two use the child views bindView looks up. The record, key and
 * inflater are inherited fields from TitleBarComponent.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class SearchItemView extends TitleBarComponent {
	
	private LinearLayout itemView2 = null;
	private LinearLayout leftView = null;
	private TextView titleView = null;//关键字
	private TextView extraView = null;//推荐的标题
	private ImageView leftIcon = null;
	private ImageView rightIcon = null;
	/**
	 * When true, a row without a title hides extraView as INVISIBLE so it keeps its width; when
	 * false, extraView is GONE and the keyword gets a right margin instead.
	 */
	private boolean keepExtraSpace = false;

	public SearchItemView(Context context, UrlRecord record, String highlightKey, boolean keepExtraSpace) {
		// bindView(null) inflates through the inherited inflater, so it must be set up first; the
		// other constructor adopts a given layout and skips this.
		initInflater(context);
		itemView = record;
		this.label = highlightKey;
		this.keepExtraSpace = keepExtraSpace;
		bindView(null);
		refresh();
		bindListeners();
	}
	
	public SearchItemView(LinearLayout view, UrlRecord record, String highlightKey, boolean keepExtraSpace) {
		itemView = record;
		this.label = highlightKey;
		this.keepExtraSpace = keepExtraSpace;
		bindView(view);
		refresh();
		bindListeners();
	}


	@Override
	protected final void bindView(View view) {
		// A passed view must be this row layout, since the lookups below expect its ids.
		if (view == null) {
			itemView2 = (LinearLayout) inflater.inflate(R.layout.search_input_view_listview_item, null);
		} else {
			itemView2 = (LinearLayout) view;
		}
		leftView = (LinearLayout) itemView2.findViewById(R.id.list_item_left_view);
		titleView = (TextView) itemView2.findViewById(R.id.textview);
		extraView = (TextView) itemView2.findViewById(R.id.textview_extrainfo);
		rightIcon = (ImageView) itemView2.findViewById(R.id.right_drawable);
		leftIcon = (ImageView) itemView2.findViewById(R.id.left_drawable);
	}

	@Override
	protected final View createView() {
		return itemView2;
	}

	@Override
	protected final void refresh() {		
		final ThemeManager tm = ThemeManager.getInstance();
		tm.getTheme();
		
		//3的时候左右都变了，左边加一行
		if(itemView != null && itemView.weight == 3){
			leftView.setOrientation(LinearLayout.VERTICAL);
			titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			//extraView 宽度填充父节点
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			extraView.setLayoutParams(l);
			extraView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			
			rightIcon.setImageDrawable(ThemeResources.getDrawable("search_preset_right.png"));
			rightIcon.setBackgroundDrawable(null);
			setLeftBackground(null);
		}else{
			leftView.setOrientation(LinearLayout.HORIZONTAL);
			titleView.setGravity(Gravity.CENTER_VERTICAL);
			//extraView 固定宽度
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.search_input_extra_view_width), LinearLayout.LayoutParams.WRAP_CONTENT); 
			extraView.setLayoutParams(l);
			extraView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			
			rightIcon.setImageDrawable(ThemeResources.getDrawable("search_list_arrows_fillin.png"));			
			rightIcon.setBackgroundDrawable(createStateDrawable("search_input_view_listitem_default", "search_input_view_listitem_pressed"));
			setLeftBackground(createStateDrawable("search_input_view_listitem_default", "search_input_view_listitem_pressed"));
		}
		
		// Without a record the row is blanked, though the branch above has still laid it out.
		if (itemView == null) {
			//没有记录时清空显示
			titleView.setText("");
			extraView.setVisibility(keepExtraSpace ? View.INVISIBLE : View.GONE);
			leftIcon.setImageDrawable(ThemeResources.getDrawable("icon_history.png"));
		} else {
			if (itemView.weight == 2) {
				leftIcon.setBackgroundDrawable(ThemeResources.getDrawable("icon_supersearch_cloud.png"));
			} else if (itemView.weight == 3) {
				leftIcon.setBackgroundDrawable(ThemeResources.getDrawable("search_preset_left.png"));
			} else {
				leftIcon.setBackgroundDrawable(ThemeResources.getDrawable("icon_history.png"));
			}
			// ColorStateList takes the first state set that matches, so the empty set, which
			// matches every state, must stay last or the pressed color never shows.
			int[][] states = new int[][] {
					new int[] { android.R.attr.state_pressed }, 
					new int[] {}
			};

			tm.getTheme();
			int[] colors = new int[] {
					ThemeResources.getColor("search_input_view_bottom_text_pressed"),
					ThemeResources.getColor("search_input_view_bottom_text_default")
			};
			ColorStateList mMenuRightArrowStatusColor = new ColorStateList(states, colors);//文字颜色
			titleView.setTextColor(mMenuRightArrowStatusColor);
			extraView.setTextColor(ThemeResources.getColor("search_input_view_extra_text_default"));
			// Tries the longest prefix of the typed key found in the keyword, case-insensitively,
			// and colors only its first occurrence. Example: key "abz", keyword "xAby": "abz"
			// fails, then "ab" is found at 1, so span 1 to 3 colors "Ab". The lowercased key is
			// stored back in label for the title pass below.
			SpannableString ss = new SpannableString(itemView.keyword);
			//根据匹配高亮关键字
			if (!TextUtils.isEmpty(label)) {
				label = label.toLowerCase();
				String lowerCase = itemView.keyword.toLowerCase();
				for (int i = label.length(); i > 0; i--) {
					String hl = label.substring(0, i);
					int start = lowerCase.indexOf(hl);
					if (start >= 0) {
						ss.setSpan(new ForegroundColorSpan(ThemeResources.getColor("search_input_view_highlight_text_pressed")), start, start + hl.length(), 
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						break;
					}
				}
			}
			
			// Clears a margin a previous refresh of the same views may have added; it is set again
			// below only when the title column is GONE.
			final LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) titleView.getLayoutParams();
			p.rightMargin = 0;
			titleView.setLayoutParams(p);
			titleView.setText(ss);
			
			if (TextUtils.isEmpty(itemView.title)) {
				if (keepExtraSpace) {
					extraView.setVisibility(View.INVISIBLE);
				} else {
					extraView.setVisibility(View.GONE);
					p.rightMargin = (int) ThemeResources.getDimension(R.dimen.search_input_view_extrainfo_right_margin);
					titleView.setLayoutParams(p);
				}
			} else {
				extraView.setVisibility(View.VISIBLE);
				//3的时候简单加深下title里匹配到的高亮部分
				if (itemView.weight == 3 && !TextUtils.isEmpty(label)) {
					// Same longest-prefix highlight, applied to the title of weight-3 rows with
					// the key already lowercased.
					SpannableString sst = new SpannableString(itemView.title);
					//根据匹配高亮标题
					if (!TextUtils.isEmpty(label)) {
						String lowerCase = itemView.title.toLowerCase();
						for (int i = label.length(); i > 0; i--) {
							String hl = label.substring(0, i);
							int start = lowerCase.indexOf(hl);
							if (start >= 0) {
								sst.setSpan(new ForegroundColorSpan(ThemeResources.getColor("search_input_view_highlight_text_pressed")), start, start + hl.length(), 
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								break;
							}
						}
					}

					extraView.setText(sst);
				} else {
					extraView.setText(itemView.title);
				}
			}
		}
	}

	private void setLeftBackground(Drawable drawable) {
        leftView.setBackgroundDrawable(drawable);
	}

	@Override
	protected final void bindListeners() {
		// One handler serves the row, the left area and the right icon and tells them apart by id.
		// A click elsewhere on the row acts only for a weight-3 record with a url.
		clickListener = new ItemClickHandler(this);
		itemView2.setOnClickListener(clickListener);
		leftView.setOnClickListener(clickListener);
		rightIcon.setOnClickListener(clickListener);
		leftView.setOnLongClickListener(new TitleBarLongClickListener(this));
	}

	
}
