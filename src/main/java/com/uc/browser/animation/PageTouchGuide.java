/*
 * Builds a full-screen guide with two equal rows, each an image beside a title and a description,
 * separated by a 1px dashed divider and laid over a themed mask colour. Texts, sizes, colours and
 * the image all come from ThemeResources. The constructor registers for the dismiss-guide
 * notification, and notify answers it by calling the window's onEnter with this guide's message
 * id. Before each draw, key dispatch, measure and layout pass it sets viewState to 1, like the
 * other guide panels.
 */
package com.uc.browser.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.WindowCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 页面上下翻页点击引导页
 */
public final class PageTouchGuide extends GuidePanelBase implements NotifyListener {
	
	private final static ThemeResources sharedTextStyle = ThemeManager.getInstance().getThemeResources();
	private Context context;
	private int messageId = 0;
	
	/**
	 * @param context 上下文环境
	 */
	public PageTouchGuide(Context context, WindowCallback window) {
		super(context, window);
		// Id passed to window.onEnter when the dismiss notification arrives.
		this.messageId = 106;
		this.context = context;
		// Subscribes only to the dismiss-guide event; notify also checks the type, so any other
		// event is ignored.
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_DISMISS_GUIDE);
		
		// 添加提示图片
		LinearLayout container = new LinearLayout(this.context);
		container.setOrientation(LinearLayout.VERTICAL);
		
		//上一页
		LinearLayout up = new LinearLayout(this.context);
		up.setOrientation(LinearLayout.HORIZONTAL);
		
		// 图片部分
		ImageView imgUp = new ImageView(getContext());
		// Both rows use the same image drawable name; only their texts differ.
		Drawable imgUpDrawable = ThemeResources.getDrawable("intl_page_touch_up_down.png");
		imgUp.setImageDrawable(imgUpDrawable);
		
		// 文字部分
		LinearLayout textUp = new LinearLayout(this.context);
		textUp.setOrientation(LinearLayout.VERTICAL);
		
		TextView titleUp = new TextView(this.context);
		ThemeManager.getInstance().getThemeResources();
		titleUp.setText(ThemeResources.getString(1187));
		// The size is read in pixels and truncated to int, then applied with COMPLEX_UNIT_PX so no
		// further density scaling happens.
		titleUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.page_up_down_text_size));
		titleUp.setTextColor(ThemeResources.getColor("page_up_down_text_color"));
		TextView descriptionUp = new TextView(this.context);
		ThemeManager.getInstance().getThemeResources();
		descriptionUp.setText(ThemeResources.getString(1188));
		descriptionUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.page_up_down_text_size));
		descriptionUp.setTextColor(ThemeResources.getColor("page_up_down_text_color"));
		// Left padding puts the image_text_space gap between the image and the text column.
		textUp.setPadding((int) ThemeResources.getDimension(R.dimen.image_text_space), 0, 0, 0);
		textUp.addView(titleUp);
		textUp.addView(descriptionUp);
		
		up.addView(imgUp);
		up.addView(textUp);
		// Centres the image and text block within the row.
		up.setGravity(Gravity.CENTER);
		
		//下一页
		LinearLayout down = new LinearLayout(this.context);
		down.setOrientation(LinearLayout.HORIZONTAL);
		
		// 图片部分
		ImageView imgDown = new ImageView(getContext());
		Drawable imgDownDrawable = ThemeResources.getDrawable("intl_page_touch_up_down.png");
		imgDown.setImageDrawable(imgDownDrawable);
		
		// 文字部分
		LinearLayout textDown = new LinearLayout(this.context);
		textDown.setOrientation(LinearLayout.VERTICAL);
		
		TextView titleDown = new TextView(this.context);
		ThemeManager.getInstance().getThemeResources();
		titleDown.setText(ThemeResources.getString(1189));
		titleDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.page_up_down_text_size));
		titleDown.setTextColor(ThemeResources.getColor("page_up_down_text_color"));
		TextView descriptionDown = new TextView(this.context);
		ThemeManager.getInstance().getThemeResources();
		descriptionDown.setText(ThemeResources.getString(1190));
		descriptionDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.page_up_down_text_size));
		descriptionDown.setTextColor(ThemeResources.getColor("page_up_down_text_color"));
		textDown.setPadding((int) ThemeResources.getDimension(R.dimen.image_text_space), 0, 0, 0);
		textDown.addView(titleDown);
		textDown.addView(descriptionDown);
		
		down.addView(imgDown);
		down.addView(textDown);
		down.setGravity(Gravity.CENTER);
		
		// Children are added top to bottom: up row, divider, down row.
		container.addView(up, createWeightedParams());
		final DashedDividerView divider = new DashedDividerView(this, this.context);
		// The divider fills the width and is 1px tall, so the dashed line drawn at its top edge is
		// all of it.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				1);
		dividerParams.gravity = Gravity.CENTER;
		container.addView(divider, dividerParams);
		container.addView(down, createWeightedParams());
		// The assembled column goes into the base class content container.
		contentView.addView(container, createContentParams());
		
		ThemeManager.getInstance().getThemeResources();
		// The mask colour covers the whole panel behind the rows.
		setBackgroundColor(ThemeResources.getColor("mask_bg_color"));
	}
	/**
	 * 创建LayoutParams
	 * @return LayoutParams
	 */
	private static LinearLayout.LayoutParams createWeightedParams() {
		// Both dimensions fill the parent and the weight is 1, so in the vertical container the
		// two rows share the height left after the 1px divider equally, e.g. 1001px leaves 500px
		// each.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		params.weight = 1;
		params.gravity = Gravity.CENTER;
		return params;
	}

	@Override
	public void notify(NotifyEvent evt) {
		// window may be null, and in that case the dismiss event is ignored.
		if (evt.type == NotificationCenter.NOTIFY_DISMISS_GUIDE
				&& window != null) {
			window.onEnter(messageId);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		viewState = 1;
		super.draw(canvas);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		viewState = 1;
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		viewState = 1;
		// Unlike the fade overlay, key events still go through the normal dispatch after viewState
		// is set.
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewState = 1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		viewState = 1;
		super.onLayout(changed, l, t, r, b);
	}
}
