/*
 * Shows a settings page as a vertically scrolling list. setData takes a SettingsModel's items and
 * lays them out in one padded vertical container. The items between section headers are grouped
 * into sub-layouts, which are framed and separated by thin divider rows. refresh re-applies themed
 * scrollbar, overscroll and divider colors, and setData calls it last, after the divider list it
 * walks has been rebuilt. An optional edge shadow drawable frames the items keyed topItemKey
 * through bottomItemKey. onLayout positions it only while isEduNeeded holds, and dispatchDraw
 * paints it after the children; markEduShown sets the flag that turns it off.
 */
package com.uc.browser.preference.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.ac.settings.SettingItem;
import com.uc.browser.ac.settings.SettingsHost;
import com.uc.browser.ac.settings.ToolbarItemCallback;
import com.uc.browser.preference.model.SettingsModel;
import com.uc.framework.ToolbarItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SettingListView extends ScrollView implements ToolbarItem {
	
	/**
	 * The model last passed to setData. refresh and loadValues use it, and they do nothing with it
	 * while it is null.
	 */
	public SettingsModel model;
	public LinearLayout container;
	
	/**
	 * One vertical LinearLayout per run of non-header items, in display order. getItemTop and
	 * onLayout search only these, so header items are never found by key.
	 */
	public List layouts;
	/**
	 * Every divider row created by the last setData, in creation order. refresh recolors them; the
	 * field stays null until setData first runs.
	 */
	public List dividerLayouts;
	private String settingName;
	
	private boolean initialized = false;
	
	/**
	 * 边缘阴影
	 */
	public Drawable eduDrawable;
	/**
	 * 边缘阴影对应的区域
	 */
	private Rect eduBounds = new Rect();
	/**
	 * 顶部初试的Item名字，阴影从这里开始
	 */
	public String topItemKey = "";
	/**
	 * 底部结束的Item名字，阴影在这里结束
	 */
	public String bottomItemKey = "";
	/**
	 * 关联的设置项，如果Key为1的开关是点亮的，那么不显示边缘阴影
	 */
	public String flagKey = "";	
	
	/**
	 * Replaces the container padding but forces the top to 0, which drops the vertical padding the
	 * constructor set.
	 */
	public final void setContentPadding(int left, int right, int bottom) {
		container.setPadding(left, 0, right, bottom);
	}
	
	public SettingListView(Context context) {
		this(context, null);
	}
	
	/**
	 * settingName may be null, as the one-argument constructor passes, and getTitle returns it.
	 * The container gets themed horizontal and vertical item padding and is the single direct
	 * child a ScrollView allows.
	 */
	public SettingListView(Context context, String settingName) {
	    super(context);
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	    		LinearLayout.LayoutParams.FILL_PARENT,
	    		LinearLayout.LayoutParams.WRAP_CONTENT);
	    
		ThemeManager.getInstance().getTheme();
		
	    int padding_h = (int) ThemeResources.getDimension(R.dimen.setting_item_padding_left_right);
	    int padding_v = (int) ThemeResources.getDimension(R.dimen.setting_item_padding_top_bottom);
	    
	    container = new LinearLayout(context);
	    container.setOrientation(LinearLayout.VERTICAL);
	    container.setLayoutParams(params);
	    container.setPadding(padding_h, padding_v, padding_h, padding_v);
	    this.settingName = settingName;
	    layouts = new ArrayList();
	    
	    addView(container);
	    
	    this.setVerticalFadingEdgeEnabled(false);
	}
	
	/**
	 * A null model is ignored and keeps the current views. Otherwise the container and every old
	 * group are emptied before rebuilding, so items that already sat in a group have no parent
	 * when they are added again.
	 */
	public final void setData(SettingsModel data) {
		if (data == null) {
			return;
		}
		
		model = data;
				
		container.removeAllViews();
		for (int k = 0; k < layouts.size(); k++) {
			((ViewGroup) layouts.get(k)).removeAllViews();
		}
		layouts.clear();
		
		List list = data.items;
		ThemeManager.getInstance().getTheme();
	    //通用View绘制的参数
		 LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		 LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					(int) ThemeResources.getDimension(R.dimen.setting_item_height));
		 int i;
		 
		 // subCount is the number of counted items in the current group minus one: -1 before the
		 // first item, 0 after one, and higher after more. Custom-view items (type 8) leave it
		 // unchanged, because the decrement below cancels the increment.
		 int subCount = -1;
		 SettingItem lastItem = null;// -1表示一个Section的的开始，0表示只有一个，以后为多个子项
		 dividerLayouts = new ArrayList();
		 LinearLayout subLayout = null;
		 int size = list.size();
		 for (i = 0; i < size; i++) {
			 SettingItem item = (SettingItem)list.get(i);
			    
			 // type 4: section header
			 if(item.itemType == 4) {
			 	// A header closes the open group. The group is attached to the container, and a
			 	// full-width closing divider is appended when subCount is not -1, meaning the
			 	// group holds at least one counted item.
			 	if (subLayout != null) {		 		
			 		container.addView(subLayout);			 		
			 	}
			 	if (lastItem != null) {
			 		if (subCount == 0) {
			 			//没有子layout了，添加最终的视觉终结者
			 			LinearLayout line = createDivider(false);
			 			dividerLayouts.add(line);
			 			subLayout.addView(line);
			 		} else if (subCount > 0) {
			 			LinearLayout line = createDivider(false);
			 			dividerLayouts.add(line);
			 			subLayout.addView(line);
			 		}
			 	}
			    subCount = -1;
			    subLayout = null;
			    lastItem = null;
			    if (i == 0) {
			    	item.active = false;
			    }
			    
			    container.addView(item);
			    continue;
			 } 
			 
			 //否则 一个子项
			 if (subLayout == null) {
				 // A group starts at the first item after a header, or at the top of the list, and
				 // is recorded in layouts.
				 subLayout = new LinearLayout(mContext);
				 subLayout.setOrientation(LinearLayout.VERTICAL);
				 subLayout.setLayoutParams(params);
				 layouts.add(subLayout);
			 }
			 
			 // type 8: item with a custom view
			 if (subCount == -1 && item.itemType != 8) {
				 // Example: header, A, B, header. A arrives with subCount -1 and gets a full-width
				 // top divider. B arrives with subCount 0 and gets an inset middle divider. The
				 // next header then adds a full-width closing divider. A custom-view item that
				 // comes first in a group gets no top divider.
				 LinearLayout divid = createDivider(false);
				 dividerLayouts.add(divid);
				 subLayout.addView(divid);
			 } else if (subCount >= 0) {
				 LinearLayout divid = createDivider(true);
				 dividerLayouts.add(divid);
				 subLayout.addView(divid);
			 }
			 
			 item.setGravity(Gravity.CENTER_VERTICAL);
			 item.description = "settingitem_bg_selector.xml";
			 if (item.itemType == 8) {
				 item.setLayoutParams(params);
				 subCount--;//自定义View，样式完全自定义，不需要添加间隔
			 } else {
				 item.setLayoutParams(subParams);
			 }
			 subLayout.addView(item);
			 
			 subCount++;
			 lastItem = item;
		 }
		 
		 // Repeats the header's closing step for the last group, in case the list does not end
		 // with a header.
		 if (subLayout != null) {		 		
		 	container.addView(subLayout);			 		
		 }
		 if (lastItem != null) {
	 		if (subCount == 0) {
	 			//没有子layout了，添加最终的视觉终结者
	 			LinearLayout line = createDivider(false);
	 			dividerLayouts.add(line);
	 			subLayout.addView(line);
	 		} else if (subCount > 0) {
	 			LinearLayout line = createDivider(false);
	 			dividerLayouts.add(line);
	 			subLayout.addView(line);
	 		}
	 	}
		 
		 // refresh runs only after dividerLayouts is filled, so the new dividers get their colors.
		 refresh();
	}
	
	/**
	 * Builds a row holding one line of the themed divider height. A middle divider gets equal
	 * themed left and right margins and a non-null tag, which refresh uses to pick the center
	 * color. refresh also colors the row itself, and that color shows through the margins.
	 */
	private LinearLayout createDivider(boolean isMiddle) {
		LinearLayout divid = new LinearLayout(mContext);
		ThemeManager.getInstance().getTheme();
		
		View spliter = new View(mContext);
		LinearLayout.LayoutParams sparams =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) ThemeResources.getDimension(R.dimen.setting_item_divider_height));
		if (isMiddle) {
			sparams.rightMargin = (int)ThemeResources.getDimension(R.dimen.setting_item_center_divider_margin);
			sparams.leftMargin = (int)ThemeResources.getDimension(R.dimen.setting_item_center_divider_margin);
			spliter.setTag(true);
		}
		
		spliter.setLayoutParams(sparams);
		divid.addView(spliter);
		
		return divid;
	}

	/**
	 * Returns the item's top relative to the container by adding the group's top to the item's top
	 * inside it. Only grouped items are searched, items with an empty key never match, and 0 is
	 * returned when nothing matches. The result is meaningful only after layout has run.
	 */
	public final int getItemTop(String key) {
		int y = 0;
		int sizeLayout = layouts.size();
		for (int i = 0; i < sizeLayout; i++) {
			Object o = layouts.get(i);
			if (o instanceof LinearLayout) {
				LinearLayout l = (LinearLayout)o;
				for (int j = 0; j < l.getChildCount(); j++) {
					View v = l.getChildAt(j);
					if (v instanceof SettingItem) {
						SettingItem item = (SettingItem)v;
						if (!"".equals(item.key) && key.equals(item.key)) {
							return l.getTop() + item.getTop();
						}
					}
				}
			}
		}
		return y;
	}
	
	/**
	 * True only when all three keys are non-empty and the flag named by flagKey reads false. After
	 * markEduShown stores the flag, this returns false.
	 */
	public final boolean isEduNeeded() {
		
		return !StringUtils2.isEmpty(topItemKey)
			&& !StringUtils2.isEmpty(bottomItemKey)
			&& !StringUtils2.isEmpty(flagKey)
			&& !(SettingFlags.getFlag(flagKey));
	}
	
	/**
	 * Bounds count as set only when right and bottom are positive. The zero rect that onLayout
	 * stores when the shadow is not needed fails this check, which stops the shadow from drawing.
	 */
	private boolean isEduBoundsValid() {
		return (eduBounds.left >= 0) && (eduBounds.top >= 0)
		&& (eduBounds.right > 0) && (eduBounds.bottom > 0);
	}
	
	/**
	 * Invalidates only the shadow rectangle, so changing the alpha repaints just that region.
	 */
	public final void setEduAlpha(int alpha) {
		if (eduDrawable != null) {
			eduDrawable.setAlpha(alpha);
			invalidate(eduBounds);
		}
	}

	/**
	 * Recomputes the shadow bounds only when this view's own bounds changed. Left and top come
	 * from the item keyed topItemKey, raised by a themed offset. Right and bottom come from the
	 * item keyed bottomItemKey, lowered by another themed offset. If a key is not found, that side
	 * keeps its earlier value.
	 */
	@Override
	protected final void onLayout(boolean changed, int l, int t,
			int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			
			if (isEduNeeded()) {

				int sizeLayout = layouts.size();
				for (int i = 0; i < sizeLayout; i++) {
					Object o = layouts.get(i);
					if (o instanceof LinearLayout) {
						LinearLayout sl = (LinearLayout)o;
						for (int j = 0; j < sl.getChildCount(); j++) {
							SettingItem si;
							View v = sl.getChildAt(j);
							
							ThemeManager.getInstance().getTheme();
							if (v instanceof SettingItem) {
								si = (SettingItem)v;
								if (!"".equals(si.key) &&
										topItemKey.equals(si.key)) {
									//不加paddingTop，得出的位置
									eduBounds.left = sl.getLeft();
									// Example: a group at top 40 holding the item at top 100, with
									// an offset of 8, gives a shadow top of 100 + 40 - 8 = 132.
									eduBounds.top = (int) (si.getTop()
											+ sl.getTop()
											- ThemeResources.getDimension(R.dimen.setting_edu_shadow_top));
								}
								if (!"".equals(si.key) &&
										bottomItemKey.equals(si.key)) {
									eduBounds.right = sl.getRight();
									eduBounds.bottom = (int) (si.getBottom()
											+ sl.getTop() 
											+ ThemeResources.getDimension(R.dimen.setting_edu_shadow_bottom));
								}
							}
						}
							
					}
				}
				
				if (eduDrawable != null && isEduBoundsValid()) {
					eduDrawable.setBounds(eduBounds);
				}
			} else {
				eduBounds.set(0, 0, 0, 0);
			}
		}
	}
	
	/**
	 * Draws the children by hand, skipping any that lie wholly outside the scrolled window, then
	 * draws the shadow last so it sits over the items.
	 */
	@Override
	protected final void dispatchDraw(Canvas canvas) {
		
		final ViewGroup viewGroup = container;
		if (viewGroup != null) {
			final int scrollY = getScrollY();
			final int scrollBottom = scrollY + getHeight();
			final int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View child = getChildAt(i);
				if (child != null) {
				    // only children inside the visible scroll range are drawn
					final int childBottom = child.getBottom();
					final int childTop = child.getTop();
					// Example: scrollY 300 and height 800 give a window from 300 to 1100, so a
					// child spanning 1200 to 1300 is skipped.
					if (childTop <= scrollBottom && childBottom >= scrollY) {
					    child.draw(canvas);
					}
				}
			}
		}
		if (eduDrawable != null && isEduBoundsValid()) {
			eduDrawable.draw(canvas);
		}
	}
	
	/**
	 * Stores the flag as true, so isEduNeeded turns false on its next check. With an empty flagKey
	 * nothing is stored.
	 */
	public final void markEduShown () {
		if (!StringUtils2.isEmpty(flagKey)) {
			SettingFlags.setFlag(flagKey, true);
		}
	}

	@Override
	public final void refresh() {
		
		ThemeManager.getInstance().getTheme();
		// Re-reads every themed drawable and color from ThemeResources, so calling this again
		// applies the current theme.
		ViewHelper2.setVerticalScrollThumb(this, ThemeResources
			    .getDrawable("scrollbar_thumb.9.png"));
		ViewHelper2.setScrollViewEdgeGlow(
			    this,
			    ThemeResources.getDrawable("overscroll_edge.png"),
			    ThemeResources.getDrawable("overscroll_glow.png"));
		
		if (model != null) {
			model.refresh();
		}
		
		// The shadow is reloaded from the theme only when one is already set; refresh never
		// creates it from null.
		if (eduDrawable != null) {
			eduDrawable = ThemeResources.getDrawable("setting_edu.9.png");
		}
		
		if (dividerLayouts != null) {
			Iterator i = dividerLayouts.iterator();
			for (; i.hasNext(); ) {
				LinearLayout divid = (LinearLayout)i.next();
				divid.setBackgroundColor(ThemeResources.getColor("setting_item_background_color_default"));
				
				// A tagged line comes from createDivider(true), a middle divider, and gets the
				// center color.
				if (divid.getChildCount() == 1) {
					View line = divid.getChildAt(0);
					if (line.getTag() != null) {
						line.setBackgroundColor(ThemeResources.getColor("setting_item_spliter_center"));
					} else {
						line.setBackgroundColor(ThemeResources.getColor("setting_item_spliter"));
					}
				}
			}
		}
	}

	@Override
	public final void onItemLongClick(
			com.uc.widget.toolbar.ToolbarItem item) {
	}

	@Override
	public final void onItemClick(
			com.uc.widget.toolbar.ToolbarItem item) {
		// Clicks are forwarded to the callback only when one is set. Long clicks and setState do
		// nothing.
		if (toolbarListener != null) {
			toolbarListener.onToolbarClick(item);
		}
	}

	@Override
	public final void setState(byte state) {
	}

	/**
	 * Custom-view items load their own value. Other items with a non-empty key take the host's
	 * value for that key, and a null or empty host value leaves the item unchanged.
	 */
	public final void loadValues(SettingsHost settingsHost) {
		if (model != null) {
			Iterator i = model.items.iterator();	
			for (; i.hasNext(); ) {
				SettingItem si = (SettingItem) i.next();
				if (si.itemType == 8) {
					if (si.customView != null) {
						si.customView.loadValue();
					}
				} else {
					String v = si.key;
					
					if (v != null && v.length() > 0) {
						String vv = settingsHost.getValue(v);
						if (vv != null && vv.length() > 0) {
							si.setValue(vv);
						}
					}
				}
			}
		}
	}

	private ToolbarItemCallback toolbarListener;

	@Override
	public final String getTitle() {
		return settingName;
	}

	@Override
	public final void setMenuInfo(
			ToolbarItems items) {
	}

	@Override
	public final View getView() {
		return this;
	}

	@Override
	public final void show() {
		if (!initialized ) {
			initialized = true;
		}
	}
}
