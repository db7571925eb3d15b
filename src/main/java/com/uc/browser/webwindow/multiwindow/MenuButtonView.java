/*
 * Shows the multi-window menu button: a square click area holding the menu icon and a small corner
 * badge that starts hidden. A tap hides the badge and reports onMenuClicked to the
 * MenuActionListener; items chosen in the WindowContextMenu arrive through onItemSelected and are
 * mapped to edit, reorder or close-all calls on the same listener. applyTheme loads the images,
 * updateLayout pins the area to the left or right edge by orientation, and dismissMenu closes the
 * menu dialog when one is showing.
 */
package com.uc.browser.webwindow.multiwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.MelvaLor.internet.org.R;
import com.uc.framework.resources.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ViewHelper2;

/**
 * 菜单按钮
 */
public final class MenuButtonView extends FrameLayout implements View.OnClickListener, ContextMenuListener {

	/**
	 * 敲击区域
	 */
	FrameLayout clickArea;
	/**
	 * Badge over the icon's top-right corner; it stays hidden until something makes it visible and
	 * is hidden again on each tap.
	 */
	private ImageView updateTipView;
	private ImageView menuIcon;

	/**
	 * The menu dialog is held here so dismissMenu and the presenter's release can close it; it is
	 * null when none has been created.
	 */
	WindowContextMenu menuDialog; 
	
	 /**
     * 事件消息接收器
     */
    private MenuActionListener listener;
    
    /**
     * 构造函数
     */
	public MenuButtonView(Context context, MenuActionListener menuActionListener) {
		super(context);
		listener = menuActionListener;
		int menuIconWidth = (int) mContext.getResources().getDimension(R.dimen.ac_multiwin_manager_item_icon_width);
		int clickAreaWidth = (int) mContext.getResources().getDimension(R.dimen.ac_multiwin_manager_item_btn_width);
		
		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		menuIcon = new ImageView(mContext);
		menuIcon.setScaleType(ScaleType.CENTER_INSIDE);
		menuIcon.setLayoutParams(iconParams);
		
		/* 提示图标  */
		int updateTipSize = mContext.getResources().getDimensionPixelSize(R.dimen.update_tip_size);
		updateTipView = new ImageView(mContext);
		FrameLayout.LayoutParams updateTipParams = new FrameLayout.LayoutParams(updateTipSize, updateTipSize);
		updateTipParams.gravity = Gravity.RIGHT;
		// Both margins are half the gap between click area and icon, so the badge lines up with
		// the icon's corner; for example, a 48 px area and a 24 px icon give 12 px.
		updateTipParams.rightMargin = (clickAreaWidth-menuIconWidth)/2;
		updateTipParams.topMargin = (clickAreaWidth-menuIconWidth)/2;
		updateTipView.setLayoutParams(updateTipParams);
		updateTipView.setVisibility(GONE);
		
		clickArea = new FrameLayout(mContext);
		FrameLayout.LayoutParams clickAreaParams = new FrameLayout.LayoutParams(clickAreaWidth, clickAreaWidth);
		clickArea.setLayoutParams(clickAreaParams);
		clickArea.addView(updateTipView);
		// The icon is added after the badge, so it is drawn over the badge wherever the two
		// overlap.
		clickArea.addView(menuIcon);
		addView(clickArea);
		
		clickArea.setOnClickListener(this);
	}
	
	/**
	 * 应用主题
	 * Refresh menu . so call this function when theme was exchanged.
	 */
	public final void applyTheme () {
		int height = (int) mContext.getResources().getDimension(R.dimen.ac_multiwin_manager_item_icon_width);
		Drawable noticeDrawable;
		ThemeManager.getInstance().getTheme();
		if(ViewHelper2.isHighResolution()){
            noticeDrawable = ResTools.getHighResDrawable("update_tip.720p.png");
        }else{
            noticeDrawable = ResTools.getDrawable("update_tip.png");
        }
		updateTipView.setImageDrawable(noticeDrawable);
		// The icon drawable is scaled to the icon-width dimension in both directions.
		menuIcon.setImageDrawable(ResTools.getScaledDrawable("multi_window_manager_menu.png", false, false, height, height));
		clickArea.setBackgroundDrawable(ResTools.getDrawable("multi_window_manager_btn_pressed.xml"));
	}

	/**
	 * 更新布局
	 */
	public final void updateLayout() {
		FrameLayout.LayoutParams clickAreaParams = (FrameLayout.LayoutParams) clickArea.getLayoutParams();
		if(ViewHelper2.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
			clickAreaParams.leftMargin = (int) mContext.getResources().getDimension(
					R.dimen.ac_multiwin_manager_menu_landscape_left_margin);
			// Only landscape sets a left margin; portrait keeps whatever leftMargin the params
			// already hold and aligns right.
			clickAreaParams.gravity = Gravity.LEFT;
			clickArea.setLayoutParams(clickAreaParams);
		}else{
			clickAreaParams.gravity = Gravity.RIGHT;
			clickArea.setLayoutParams(clickAreaParams);
		}
	}

	/**
	 * 响应点击事件
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// Only taps on the click area count, and only when a listener was given.
		if (null != listener && v == clickArea) {
			updateTipView.setVisibility(View.GONE);
			listener.onMenuClicked();
		}
	}
	
	/**
	 * 关闭弹菜单
	 */
	public final void dismissMenu() {
		if(menuDialog != null && menuDialog.isShowing()){
			menuDialog.dismiss();
		}
	}

	/**
	 * 菜单项被选中
	 */
	@Override
	public final void onItemSelected(int itemId) {
		// Item ids 1, 2 and 3 map to edit, reorder and close-all; any other id is ignored.
		switch (itemId) {
		case 1:
			listener.onEnterEdit();
			break;
		case 2:
			listener.onReorder();
			break;
		case 3:
			listener.onCloseAll();
			break;
		default:
			break;
		}
	}

}
