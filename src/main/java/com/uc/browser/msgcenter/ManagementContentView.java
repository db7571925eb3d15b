/*
 * Window that hosts the message list inside a vertical container and relays list events to the
 * window callback. The container and the list are built lazily on first use and then reused, so
 * createSeparator, onThemeChange and getListView all reach the same instances. Both ListListener
 * methods just forward to the callback when it is set. The draw, measure, layout and key overrides
 * each set the inherited interactionState to 1 before delegating to the superclass.
 */
package com.uc.browser.msgcenter;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 消息管理内容区域。
 */
public final class ManagementContentView extends TitleToolbarWindow implements ListListener {
    /**
     * 内容区域，包含消息列表。
     */
    private LinearLayout contentLayout = null;
    
    /**
     * 显示所有消息列表项。
     */
    private ManagementListView listView = null;
    
    /**
     * 消息管理窗口对应的事件处理。
     */
    private ManagementWindowCallback callback = null;
    
    /**
     * 构造消息管理窗口，初始化基本的背景图片和对应的事件处理。
     * @param aContext 显示该view的上下文。
     * @param aCallback 该控件部件的事件处理接口。
     */
    public ManagementContentView(final Context aContext, 
            final ManagementWindowCallback aCallback) {
        super(aContext, aCallback);
        callback = aCallback;
        // Applying the theme here also creates the content layout and the list, since
        // onThemeChange calls getContentLayout.
        onThemeChange();
        // 初始化当前窗口的标题。
        ThemeManager.getInstance().getTheme();
        setTitle(ThemeResources.getString(1354));
    }
    
    private View getContentLayout() {
        if (null == contentLayout) {
            contentLayout = new LinearLayout(getContext());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            // The list fills the container in both directions and is its only child.
            contentLayout.addView(getListView(),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            contentLayout.setId(10000);
        }
        return contentLayout;
    }
    
    /**
     * 将内容区域加入窗口。
     * @return 内容区域。never null。
     */
    @Override
    protected final View createSeparator() {
        // This adds the layout to contentView and returns it; the second getContentLayout call returns
        // the same instance instead of building a new one.
        contentView.addView(getContentLayout(), createSeparatorLayoutParams());
        return getContentLayout();
    }
    
    /**
     * 获取消息列表。
     * @return 要添加到内容区域中的列表控件。
     */
    final ManagementListView getListView() {
        if (null == listView) {
            // Passes this window as the list's ListListener, which is how switch and data events
            // reach the callback.
            listView = new ManagementListView(getContext(), this);
        }
        return listView;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onThemeChange() {
        super.onThemeChange();
        ThemeManager.getInstance().getTheme();
        // getContentLayout builds the container if needed, so this works whether or not
        // createSeparator has run yet.
        getContentLayout().setBackgroundColor(
                ThemeResources.getColor("skin_window_background_color"));
    }
    
    /**
     * 转发开关改变通知。
     * {@hide}
     */
    @Override
    public final void onSwitchChanged(final boolean hasStatus, final MessageItemView aItemView) {
        // A null callback makes both forwarders do nothing.
        if (null != callback) {
            callback.onSwitchChanged(hasStatus, aItemView);
        }
    }
    
    @Override
    public final void onDataChanged() {
        if (null != callback) {
            callback.onDataChanged();
        }
    }
    
    @Override
    public final void draw(Canvas canvas) {
    	
    	// Set before super.draw so the value is already 1 while the superclass draws.
    	interactionState = 1;
    	
    	super.draw(canvas);
    }
    
    @Override
    protected final void dispatchDraw(Canvas canvas) {
    	
    	interactionState = 1;
    	
    	super.dispatchDraw(canvas);
    }
    
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
    	
    	interactionState = 1;
    	
		return super.dispatchKeyEvent(event);
	}
    
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
    	interactionState = 1;
    	
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
    	
    	interactionState = 1;
    	
    	super.onLayout(changed, l, t, r, b);
	}
}
