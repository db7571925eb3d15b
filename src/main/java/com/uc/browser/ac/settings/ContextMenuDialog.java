/*
 * Shows a single shared popup list of text items whose measured width ends at a caller-supplied
 * anchor x. Callers set the anchor with setPosition and fill the list with setItems, which builds
 * one themed TextView per string, puts separator views between shown entries and gives every item
 * the same size; onStart then measures the list and positions the window. A click stores the
 * chosen view, dismisses the dialog and reports the item's index to the SettingActionListener, and
 * onStop reports onFinish. onTouch and a delayed ComboMenuSelectTask keep the highlight on the
 * right item, and theme notifications reapply the background, padding and scroll thumb.
 */
package com.uc.browser.ac.settings;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public final class ContextMenuDialog extends BaseDialog implements View.OnClickListener, NotifyListener, View.OnTouchListener {
	/**
	 * Created once by getInstance, so the Context passed by the first caller is the one used for
	 * every later use.
	 */
	private static ContextMenuDialog instance;
	/**
	 * Anchor read only by onStart: x becomes the right end of the list and y its top, unless y
	 * must be pulled up.
	 */
	private Point pos;
	
	private RelativeLayout rootLayout;
	private ScrollView scrollView;
	
	/**
	 * One TextView for each string passed to setItems, including empty strings, so list positions
	 * match the indexes stored as view tags; empty entries are never added to itemContainer.
	 */
	private List items;

	private LinearLayout itemContainer;
	private SettingActionListener listener;
	private Handler handler;
	private Runnable selectTask;
	/**
	 * Highlighted item; set by setItems for the initial index and by onClick, and read by onTouch
	 * and ComboMenuSelectTask.
	 */
	View selectedView;
	
	private ContextMenuDialog(Context context) {
		super(context, R.style.contextmenu);
		
		// The registration lets notify reapply the theme when NOTIFY_ID_3 arrives.
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
		this.pos = new Point(0, 0);
		this.items = new ArrayList();
		this.itemContainer = new LinearLayout(context);
		this.handler = new NamedHandler(getClass().getName() + 85);
		this.itemContainer.setOrientation(LinearLayout.VERTICAL);
		this.selectTask = new ComboMenuSelectTask(this);
		// applyTheme also creates rootLayout and scrollView through their lazy getters, so the
		// nesting below reuses those same instances.
		this.applyTheme();
		this.getScrollView().addView(this.itemContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.getRootLayout().addView(this.getScrollView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		this.setContentView(this.getRootLayout(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		// Touching outside dismisses the dialog, which reaches onStop and so the listener's
		// onFinish.
		this.setCanceledOnTouchOutside(true);
		this.getWindow().setWindowAnimations(R.style.setting_combomenu_anim);
	}
	private RelativeLayout getRootLayout() {
		if (this.rootLayout == null) {
			this.rootLayout = new RelativeLayout(this.getContext());
		}
		
		return this.rootLayout;
	}
	private ScrollView getScrollView() {
		if (this.scrollView == null) {
			this.scrollView = new ScrollView(this.getContext());
			this.scrollView.setId(0x1e240);
			// Color 0 is fully transparent, and it is used for both edge-glow drawables.
			ColorDrawable whitePixel_ = new ColorDrawable(0);
			ViewHelper2.setScrollViewEdgeGlow(this.scrollView, whitePixel_, whitePixel_);
			ThemeManager.getInstance().getTheme();
			this.scrollView.setFadingEdgeLength((int)ThemeResources.getDimension(R.dimen.setting_combomenu_bottom_fading_edge_length));
		}
		
		return this.scrollView;
	}
	/**
	 * Later calls ignore their context argument and return the existing instance.
	 */
	public static ContextMenuDialog getInstance(Context context) {
		if (instance == null) {
			instance = new ContextMenuDialog(context);
		}
		
		return instance;
	}
	public final void setPosition(int x, int y) {
		this.pos.x = x;
		this.pos.y = y;
	}
	
	/**
	 * Raises width to at least the theme's item-width dimension, then gives every non-null item
	 * that width and the given height. Example: widest text 120 px with a 160 px dimension gives
	 * all items 160 px; widest text 200 px keeps 200 px.
	 */
	private void applyItemSize(int width, int height) {
		ThemeManager.getInstance().getTheme();
		for (int i = 0; i < this.items.size(); ++i) {
			TextView view2;
			if ((view2 = (TextView)this.items.get(i)) != null) {
				int w = (int)ThemeResources.getDimension(R.dimen.setting_combomenu_item_width);
				if(w > width) {
					width = w;
				}

				view2.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			}
		}
	}
	/**
	 * Rebuilds the list from scratch: the old listener, views and separators are replaced. A null
	 * array leaves the list empty, and idx selects an item only if it names a non-empty string.
	 */
	public final void setItems(String[] items, int idx, SettingActionListener listener) {
		this.listener = listener;
		this.items.clear();
		this.itemContainer.removeAllViews();
		ThemeManager.getInstance().getTheme();
		if (items != null) {
			int len = items.length;
			
			ThemeManager.getInstance().getTheme();
			LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
			int padding = (int)ThemeResources.getDimension(R.dimen.contextmenu_item_text_padding_left);
			
			// First pass only creates and styles the views; text, tag and selection are set in the
			// second pass.
			for (int i = 0; i < len; ++i) {
				TextView itemView = (TextView)layoutInflater.inflate(R.layout.setting_combomenu_item, this.itemContainer, false);
				itemView.setTextColor(ThemeResources.getColorStateList("settingcombomenu_text_color_selector.xml"));
				itemView.setBackgroundDrawable(ThemeResources.getDrawable("settingcombomenu_item_bg_selector.xml"));
				int paddingHor = (int)ThemeResources.getDimension(R.dimen.setting_combomenu_padding_leftright);
				itemView.setPadding(padding, 0, paddingHor, 0);
				itemView.setOnClickListener(this);
				itemView.setOnTouchListener(this);
				this.items.add(itemView);
			}
			
			int maxItemWidth = 0;
			// Second pass shows only non-empty strings and puts a separator before each shown
			// entry except index 0. Example: {"A", "", "B"} gives A, separator, B, with tags 0 and
			// 2.
			for (int i = 0; i < len; ++i) {
				if (items[i].length() != 0) {
					if (i != 0) {
						View view = new View(this.getContext());
						view.setBackgroundDrawable(ThemeResources.getDrawable("settingcombomenu_item_line.9.png"));
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
						layoutParams.topMargin = 1;
						layoutParams.bottomMargin = 1;
						this.itemContainer.addView(view, layoutParams);
					}
					
					TextView itemView = (TextView)this.items.get(i);
					if (i == idx) {
						itemView.setSelected(true);
						this.selectedView = itemView;
					}
					
					itemView.setText(items[i]);
					itemView.setTag(Integer.valueOf(i));
					// Integer.MIN_VALUE has the bit pattern of MeasureSpec.AT_MOST, so each item
					// measures its text width up to the screen size.
					itemView.measure(View.MeasureSpec.makeMeasureSpec(DeviceInfo.screenWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(DeviceInfo.screenHeight, Integer.MIN_VALUE));
					maxItemWidth = Math.max(maxItemWidth, itemView.getMeasuredWidth());
					this.itemContainer.addView(itemView);
				}
			}
			
			// The widest measured text becomes the common item width, subject to the theme minimum
			// in applyItemSize.
			this.applyItemSize(maxItemWidth, (int)ThemeResources.getDimension(R.dimen.setting_combomenu_item_height));
		}
	}
	private void applyTheme() {
		ThemeManager.getInstance().getTheme();
		this.getRootLayout().setBackgroundDrawable(ThemeResources.getDrawable("settingcombomenu_bg.9.png"));
		int paddingLeftRight = (int)ThemeResources.getDimension(R.dimen.setting_combomenu_padding_leftright);
		int paddingTop = (int)ThemeResources.getDimension(R.dimen.setting_combomenu_padding_top);
		int paddingBottom = (int)ThemeResources.getDimension(R.dimen.setting_combomenu_padding_bottom);
		this.getRootLayout().setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingBottom);
		ViewHelper2.setVerticalScrollThumb(this.getScrollView(), ThemeResources.getDrawable("language_menu_scroll_bar.9.png"));
	}
	
	/**
	 * On DOWN over a different item, the old highlight is cleared. On UP, selectTask runs 100 ms
	 * later, after onClick has had a chance to store the new view, so whichever view selectedView
	 * then holds is highlighted. Returning false lets the click still fire.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && this.selectedView != null && this.selectedView != v) {
			this.selectedView.setSelected(false);
		}
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			this.handler.postDelayed(this.selectTask, 100L);
		}
		
		return false;
	}
	/**
	 * Measures the list within the display, uses LEFT|TOP gravity with x set to anchor x minus
	 * list width, and moves y up so the list bottom stays on screen. Example: display height 800,
	 * list height 300, anchor y 600 gives y 500.
	 */
	public final void onStart() {
		super.onStart();
		int dispWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int dispHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		this.itemContainer.measure(View.MeasureSpec.makeMeasureSpec(dispWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(dispHeight, Integer.MIN_VALUE));
		int vWidth = this.itemContainer.getMeasuredWidth();
		int vHeight = this.itemContainer.getMeasuredHeight();
		WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
		attrs.x = this.pos.x - vWidth;
		attrs.y = this.pos.y;
		attrs.gravity = Gravity.LEFT | Gravity.TOP;
		if (attrs.y + vHeight > dispHeight) {
			attrs.y = dispHeight - vHeight;
		}
	}
	
	protected final void onStop() {
		if (this.listener != null) {
			this.listener.onFinish();
		}
	}
	/**
	 * selectedView is stored before dismissing so the pending selectTask highlights the clicked
	 * item; the tag is the string index set in setItems.
	 */
	public final void onClick(View v) {
		this.selectedView = v;
		this.dismiss();
		if (this.listener != null) {
			this.listener.onProgressChanged2(((Integer)v.getTag()).intValue());
		}
	}
	public final void notify(NotifyEvent event_) {
		if (event_.type == NotificationCenter.NOTIFY_ID_3) {
			this.applyTheme();
		}
	}
}
