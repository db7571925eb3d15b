/*
 * Shows one message at a time in a titled window. The top message from a BcMsgSource fills two
 * bottom-toolbar buttons and a web view that loads the message page. The first button opens the
 * message's link through the source and closes the window. The second button moves on to the next
 * message, or closes the window when none remain. Links clicked inside the page reach loadUrl
 * through BcMsgPanelListener, and after each message or opened link the notification is refreshed
 * or cancelled according to the remaining count.
 */
package com.uc.browser.bcmsg;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.uc.browser.webwindow.PageListener;
import com.uc.browser.webwindow.WebViewController;
import com.uc.browser.webwindow.WebWindowFactory;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.List;

// Referenced classes of package com.uc.browser.bcmsg:
//            BcMsgPanelListener, BcMsgSource

public final class BcMsgPanel extends TitleToolbarWindow {

	/**
	 * With a null source, showMessages and onItemClick return at once.
	 */
	public BcMsgPanel(Context context, MenuPanelCallback callback, int t, BcMsgSource bcMsgSource) {
		super(context, callback, t);
		source = null;
		webView = null;
		url = null;
		title = null;
		fromUserAction = false;
		source = bcMsgSource;
		
		ThemeManager.getInstance().getTheme();
		super.setTitle(ThemeResources.getUCString(676));
	}

	/**
	 * Configure items on bottom toolbar.
	 */
	@Override
	protected final void onConfigureToolbar(ToolbarItems toolbarItems) {
		super.onConfigureToolbar(toolbarItems);
		// The items are kept so that showMessages can apply them again after setting the button
		// texts; both buttons start with empty text.
		toolbar2 = toolbarItems;
		
		ToolbarItem toolbarItem 
			= new ToolbarItem(getContext(), 9527, null, "");
		firstButton = toolbarItem;
		toolbarItems.addItem(toolbarItem);
				
		toolbarItem = new ToolbarItem(getContext(), 9528, null, "");
		secondButton = toolbarItem;
		toolbarItems.addItem(toolbarItem);		
	}

	@Override
	protected final View createSeparator() {
		// The same lazily created layout is added to contentView, returned as the separator view,
		// and later hosts the web view.
		contentView.addView(getContentLayout(), createSeparatorLayoutParams());
		ViewGroup contentLayout = getContentLayout();
		return contentLayout;
	}
	
	public final void showMessages(boolean fromUser) {		
		if (source == null) {
			return;
		}
		fromUserAction = fromUser;
		List messages = source.getTopMessage();
		
		// messages: 0 = first button text, 1 = url, 2 = second button text, 3 = title, 4 = page url
		if (messages == null || 5 > messages.size()) {
			// A missing or short message list closes the window without showing anything.
			windowCallback.onWindowExitEvent(false);
		} else {			
			url = (String) messages.get(1);
			title = (String) messages.get(3);
			
			// button 1
			ToolbarItem buttonItem1 = firstButton;
			String text1;
			// An empty first label falls back to theme string 678.
			if (((String) messages.get(0)).length() > 0) {
				text1 = (String) messages.get(0);
			} else {
				ThemeManager.getInstance().getTheme();
				text1 = ThemeResources.getUCString(678);
			}
			buttonItem1.setText(text1);			
			
			// button 2			
			ToolbarItem buttonItem2 = secondButton;			
			String text2;
			if (((String) messages.get(2)).length() > 0) {
				// button has text
				text2 = (String) messages.get(2);
			} else if (source.getMsgCount() <= 0) {
				// no text and no messages
				ThemeManager.getInstance().getTheme();
				text2 = ThemeResources.getUCString(680);
			} else {
				// no text and has messages
				ThemeManager.getInstance().getTheme();
				text2 = ThemeResources.getUCString(679);
			}
			buttonItem2.setText(text2);
			
			// apply the toolbar items
			getToolbar2().setItems(toolbar2);
			
			// add webView => contentLayout
			if (getContentLayout().getChildCount() <= 0) {			
				// Reached only while the content layout is empty, so the web view is attached once
				// and later messages just load a new URL.
				webView = getWebView();
				View view = webView.getContentView();
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				getContentLayout().addView(view, params);
			}
			// load page at index 4
			getWebView().loadUrl((String) messages.get(4));
		
			// notify
			if (!fromUserAction || source.getMsgCount() <= 0) {
				// Reached when the panel was not opened by the user or no messages remain; for
				// example, fromUser true with a count of 2 goes to showNotification instead.
				source.cancelNotification();
			} else {
				source.showNotification();
			}	
		}
	}

	private RelativeLayout contentLayout;
	
	private ViewGroup getContentLayout() {
		if (contentLayout == null) {
			contentLayout = new RelativeLayout(getContext());
		}
		return contentLayout;
	}

	private WebViewController webView;
		
	private WebViewController getWebView() {
		// Created on first use; the listener sends link clicks in the page back to this panel's
		// loadUrl.
		if (webView == null) {
			WebWindowFactory factory = new WebWindowFactory(getContext());
			webView = factory.create();
			PageListener listener = new BcMsgPanelListener(this, (byte) 0);
			webView.setSettingsListener(listener);
			webView.onPageFinished();		
		}		
		return webView;
	}
	
	void loadUrl(String s) {
		// The source wraps the link as a page-open request and sends it synchronously.
		if (source != null) {
			source.dispatchMessage(s);
		}		
	}

	/**
	 * Triggered when the bottom buttons are clicked.
	 */
	@Override
	public final void onItemClick(ToolbarItem item) {
		if (source == null) {
			return;
		}
		if (firstButton == item) {
			// Does nothing when the current message has no link.
			if (url != null && url.length() > 0) {
				loadUrl(url);
				// The window is closed first, and the notification is then updated for the
				// remaining count.
				windowCallback.onWindowExitEvent(true);
				if (source.getMsgCount() <= 0) {
					source.cancelNotification();
				} else {
					source.showNotification();
				}				
			}
		} else if (secondButton == item) {
			// Only an exact zero closes the window; any other count shows the next message with
			// the same fromUserAction.
			if (source.getMsgCount() == 0) {
				windowCallback.onWindowExitEvent(false);
			} else {
				showMessages(fromUserAction);
			}					
		}
	}	
	
	private BcMsgSource source;		
	private ToolbarItems toolbar2;
	private ToolbarItem firstButton;
	private ToolbarItem secondButton;
	private String url;
	private String title;	
	private boolean fromUserAction;
	
	@Override
	public final void draw(Canvas canvas) {
		interactionState = 1;
		super.draw(canvas);
	}

	@Override
	protected final void dispatchDraw(Canvas canvas) {
		interactionState = 1;
		super.dispatchDraw(canvas);
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
		interactionState = 1;
		return super.dispatchKeyEvent(keyEvent);
	}

	@Override
	protected final void onMeasure(int widthSpec, int heightSpec) {
		interactionState = 1;
		super.onMeasure(widthSpec, heightSpec);
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		interactionState = 1;
		super.onLayout(changed, l, t, r, b);
	}
}
