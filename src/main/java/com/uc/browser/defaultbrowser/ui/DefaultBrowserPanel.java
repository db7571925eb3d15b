/*
 * Window that shows one default-browser settings page at a time. Message 1347 shows a
 * ClearDefaultPage, and any other id passed to showPage except 1349 shows a SetDefaultPage. pageId
 * remembers the page that was built, and shown stops a second build or refresh within one focus
 * period. Losing focus clears shown, so regaining focus refreshes the current page.
 */
package com.uc.browser.defaultbrowser.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class DefaultBrowserPanel extends TitleToolbarWindow {
	private int pageId;
	private SettingPageBase currentPage;
	private boolean focused;
	private boolean shown;

	public DefaultBrowserPanel(Context context,
			MenuPanelCallback menuPanelCallback) {
		super(context, menuPanelCallback);
		// 1349 is both the starting value and an id that showPage rejects, so no page exists until
		// a different id arrives.
		pageId = 1349;
		focused = true;
		shown = false;
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (this.focused != hasFocus) {
			if (hasFocus) {
				showPage(this.pageId);
			}
			this.focused = hasFocus;
		}
		if (!hasFocus) {
			shown = false;
		}
	}

	@Override
	public final View createSeparator() {
		return null;
	}

	final void showPage(int pageId) {
		// Returns early while a page is already shown. A new id replaces the old page, while the
		// same id only refreshes it. For example, showPage(1347) after refocus only calls refresh.
		if (shown || pageId == 1349) {
			return;
		}

		ThemeResources themeResources = ThemeManager.getInstance().getTheme();
		if (pageId != this.pageId) {
			this.pageId = pageId;

			if (currentPage != null) {
				contentView.removeView(currentPage);
			}

			// 根据pageId创建对应的Page
			if (pageId == 1347) {
				currentPage = new ClearDefaultPage(getContext());
			} else {
				currentPage = new SetDefaultPage(getContext());
			}
			// The call order fixes the vertical order: header, then rows, then footer. applyTheme
			// runs after buildItems so the row container exists to be themed.
			currentPage.addHeader();
			currentPage.buildItems(themeResources);
			currentPage.addFooter(themeResources);
			currentPage.applyTheme();
			setTitle(currentPage.getTitle());
			contentView.addView(currentPage, createSeparatorLayoutParams());
		}
		if (currentPage != null) {
			currentPage.refresh(themeResources);
		}
		shown = true;
	}

	@Override
	public final void onThemeChange() {
		if (currentPage != null) {
			currentPage.applyTheme();
		}
		super.onThemeChange();
	}

	@Override
	public final void draw(Canvas canvas) {
		this.interactionState = 1;
		super.draw(canvas);
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		this.interactionState = 1;
		super.dispatchDraw(canvas);
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		this.interactionState = 1;
		return super.dispatchKeyEvent(event);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.interactionState = 1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		this.interactionState = 1;
		super.onLayout(changed, l, t, r, b);
	}
}
