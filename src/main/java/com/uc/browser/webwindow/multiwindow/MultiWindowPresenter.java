/*
 * Coordinates the multi-window screen: it builds the tool layer, the card pager and the guide
 * layer, attaches all three to the FloatWindow, and routes events between them, the WebWindowList
 * and the CardRenderer adapter. Tool-layer taps, drags and menu choices arrive through the
 * listener interfaces and become either state changes on the PagerController, via the shared
 * ReturnState, ExpandState, NextState and HiddenState objects, or calls on the adapter.
 * Window-list changes are mirrored onto the pager's sprites, and notifications restyle both
 * layers. setAdapter must run before most callbacks, and release detaches everything and nulls
 * every field.
 */
package com.uc.browser.webwindow.multiwindow;

import android.view.View;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.WindowTab;
import com.uc.browser.webwindow.WebWindowList;
import com.uc.browser.webwindow.WindowListener;
import com.uc.framework.FloatWindow;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.resources.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.widget.toast.ToastManager;

/**
 * 
 * 控制管理多窗口逻辑
 *
 */
public final class MultiWindowPresenter implements ToolLayerController, 
		PagerListener, WindowScrollListener, WindowListener, NotifyListener {
	
	/**
	 * 多窗口数据适配器
	 */
	private CardRenderer controller;
	
	/**
	 * 窗口管理器
	 */
	private WebWindowList tabManager;
	
	/** 浮窗管理 */
	private FloatWindow windowManager;
	
	/**
	 * 多窗口图层，负责显示标题栏
	 */
	private MultiWindowView toolLayer;
	
	/**
	 * 引导层
	 */
	private MultiWindowGuideLayout guideView;

	/**
	 * 多窗口缩略图显示层
	 */
	private PagerController cardLayer;

    /**
     * 构造函数
     */
	public MultiWindowPresenter(WebWindowList _tabManager, FloatWindow _windowManager) {
		super();

		tabManager = _tabManager;
		windowManager = _windowManager;
		tabManager.addListener(this);
		toolLayer = new MultiWindowView(AppContext.context);
		toolLayer.listener = this;
		toolLayer.setClickable(true);
		// The counter starts at the current window count, so it is correct before the first change
		// event arrives.
		toolLayer.setCurrentIndex(windowManager.getWindowCount());
		windowManager.setTitleView(toolLayer);
		
		cardLayer = new PagerController(AppContext.context, windowManager);
		cardLayer.setWindowList(tabManager);
		// The pager reports page and scroll events back to this presenter and reads the tool layer
		// directly.
		cardLayer.pagerListener = this;
		cardLayer.scrollListener = this;
		cardLayer.toolLayer = toolLayer;
        windowManager.setTitleView(cardLayer);
        
		// 初始化引导图层
		guideView = new MultiWindowGuideLayout(AppContext.context);
        windowManager.setTitleView(guideView);
        cardLayer.guideLayout = guideView;

		// The incognito look is applied without animation first; the presenter then subscribes to
		// the two notifications handled in notify, and release unregisters both.
		applyFootmarkTheme(false);
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_11);
	}
	
	/**
	 * 按无痕模式设置更新界面
	 * @param bChange 是否需要切换布局
	 */
	private void applyFootmarkTheme(boolean bChange) {
		// Incognito is read from the IsNoFootmark setting on every call, so the look follows the
		// stored value.
		boolean isIncognito = SettingModel.getBooleanValueByKey("IsNoFootmark");
		final MultiWindowView toolLayer = this.toolLayer;
		if (isIncognito) {
			toolLayer.bgColorKey = "multi_window_manager_tool_layer_bg_incognito";
		} else {
			toolLayer.bgColorKey = "multi_window_manager_tool_layer_bg";
		}
		
		// With bChange false the color is set at once; with true a reveal animation runs from the
		// captured current look, forward when entering incognito and reversed when leaving it.
		if (isIncognito) {
			if (!bChange) {
	        	// 调整工具栏背景色
	        	ThemeManager.getInstance().getTheme();
		        toolLayer.setBackgroundColor(ResTools.getColor(toolLayer.bgColorKey));
			} else {
				toolLayer.captureOrigin();
				toolLayer.reverse = false;
				toolLayer.startReveal();
			}
		} else {
        	// 调整工具栏背景色
        	ThemeManager.getInstance().getTheme();
	        toolLayer.setBackgroundColor(ResTools.getColor(toolLayer.bgColorKey));
	        if (!bChange) {
	        	ThemeManager.getInstance().getTheme();
	        	toolLayer.setBackgroundColor(ResTools.getColor(toolLayer.bgColorKey));
	        } else {
	        	toolLayer.captureOrigin();
				toolLayer.reverse = true;
				toolLayer.startReveal();
	        }
	        
		}
		
		// 切换底部按钮背景和icon
		toolLayer.toolBar.showToolLayer(isIncognito);
		
		// 更新card layer设置
		PagerController cardLayer = this.cardLayer;
		CardDrawer cardDrawer = cardLayer.cardDrawer;
		// The card drawer's flag follows the setting; hover is cleared and the pager is redrawn so
		// the cards repaint in the new style.
		if (cardDrawer.incognito != isIncognito) {
			cardDrawer.incognito = isIncognito;
		}
		cardLayer.hoverState = 0;
		cardLayer.invalidate();
	}

	/**
	 * 设置数据源
	 * @param controller 数据适配器
	 */
	@Override
	public final void setAdapter(CardRenderer _controller) {
		// A null adapter is ignored and the previous one is kept; the pager is given the same
		// adapter.
		if (null != _controller) {
			controller = _controller;
			cardLayer.renderer = controller;
		}
	}

	
	/**
	 * 显示多窗口图层
	 * @param userAction true：用户操作的结果；false：程序自发的触发
	 */
	@Override
	public final void showToolLayer(boolean userAction) {
		// Showing only acts when the layer is not already up; the ReturnState object is created
		// once and reused.
		if (!cardLayer.isLayerShowing()) {
			if (null == ReturnState.instance) {
				ReturnState.instance = new ReturnState();
			}
			cardLayer.setState(ReturnState.instance);
		}
	}
	
	/** 
	 * 隐藏多窗口图层
	 * @param userAction true：用户操作的结果；false：程序自发的触发
	 */
	@Override
	public final void hideToolLayer(boolean userAction) {
		if (cardLayer.isLayerShowing()) {
			// A user hide animates through ExpandState. A programmatic hide cancels any running
			// animation, rolls the state back and jumps straight to hidden.
			if (userAction) {
				cardLayer.setState(ExpandState.getInstance());
			} else {
				if (null != cardLayer.animator) {
					cardLayer.animator.cancel();
				}
				// 回滚状态
				cardLayer.restoreState();
				cardLayer.setState(HiddenState.getInstance());
			}
		}
	}
	
	/**
	 * 是否正在多窗口图层状态
	 * @return true：是；false：不是
	 */
	@Override
	public final boolean isToolLayerShowing() {
		return cardLayer.isLayerShowing();
	}

	
	/**
	 * 是否处于管理窗口状态
	 * @return true：是；false：不是
	 */
	@Override
	public final boolean isInDetailState() {
		return cardLayer.state instanceof ExpandState;
	}
	
	/**
	 * 是否正在执行动画
	 * @return true：是；false：不是
	 */
	@Override
	public final boolean isAnimating() {
		return cardLayer.state.isActive();
	}
	
	/**
	 * 获取布局模式
	 * @return 1
	 */
	@Override
	public final int getLayoutMode() {
		return 1;
	}
	
	/**
	 * 设置可见状态
	 * @param visibility true：显示；false：隐藏
	 */
	@Override
	public final void setVisibleState(boolean visibility) {
		toolLayer.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
		toolLayer.setBarsVisible(visibility);
	}

	/**
	 * 指开始移动卡片
	 * @param progress 滚动百分比
	 * @param index 卡片在索引值
	 */
	@Override
	public final void onDragMove(float progress, float index) {
		// Drags are ignored while the pager is locked, but the statistic is still counted.
		if (!cardLayer.locked) {
			cardLayer.onDrag(progress, index, true);
		}
		StatsModel.addCustomStats("kly14_2");
	}

	/**
	 * 手指抬起
	 */
	@Override
	public final void onDragRelease(float progress, float index) {
		if (!cardLayer.locked) {
			cardLayer.onDrag(progress, index, false);
		}
	}

	/**
	 * 指开始刷卡片
	 */
	@Override
	public final void onSwipe() {
		if (!cardLayer.locked) {
			cardLayer.startFling();
		}
		StatsModel.addCustomStats("kly14_1");
	}

	/**
	 * 指向下展开
	 */
	@Override
	public final void onExpand() {
		PagerController cardLayer = this.cardLayer;
		// NextState is created on first use and then shared, like ReturnState.
		if (null == NextState.instance) {
			NextState.instance = new NextState();
		}
		cardLayer.setState(NextState.instance);
		StatsModel.addCustomStats("kly24");
	}
	
	/**
	 * 指向上收起隐藏图层
	 */
	@Override
	public final void onCollapse() {
		// 这里统计某个状态下的点击后的跳转，需要判断下
		if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
			StatsModel.addCustomStats("kly22");
		} else {
			StatsModel.addCustomStats("kly23");
		}
		
		// The controller is used here without a null check, so setAdapter must already have run;
		// the same holds for the new-window, cloud and top-button handlers.
		controller.collapse();
	}
	
	/** The menu's edit item, or a card dismissed upward: the cards take no taps until left. */
	@Override
	public final void onEnterEdit() {
		cardLayer.editMode = true;
	}

	/** The menu's reorder item: the cards go back to their slots around the current window. */
	@Override
	public final void onReorder() {
		cardLayer.resetLayout();
		cardLayer.invalidate();
	}

	/** The menu's close-all item. */
	@Override
	public final void onCloseAll() {
		if (null != controller) {
			controller.closeAll();
		}
	}

	/** A long press on the indicator opens the window help. */
	@Override
	public final void onLongPress() {
		if (null != controller) {
			controller.onOpenWindowHelp();
		}
	}

	@Override
	public final void onPageSelected(int index) {
		if (null != controller) {
			controller.onWindowSelected(index);
		}
	}

	@Override
	public final void onTipRequested() {
		if (null != controller) {
			controller.onOpenWindowHelp();
		}
	}

	/**
	 * 按操作栏的回退键
	 */
	@Override
	public final void onBackClicked() {
		// 不改变是否是无痕状态
		hideToolLayer(true);
		StatsModel.addCustomStats("kly1_1");
	}
	
	/** The bar's New window: a window opens on the home page and the list settles on it. */
	@Override
	public final void onNewWindowClicked() {
		controller.onCreateWindow();
		hideToolLayer(true);
	}

	/**
	 * 按操作栏的打开窗口
	 */
	@Override
	public final void onCloudClicked() {
		hideToolLayer(true);
		controller.openCloud();
		StatsModel.addCustomStats("klycloud");
	}
	
	/**
	 * 顶部按钮
	 */
	@Override
	public final void onTopButtonClicked() {
		controller.onTopButtonClick();
		StatsModel.addCustomStats("kly13");
	}
	
	/**
	 * 窗口改变
	 * @param event 0：新增窗口；1：移除窗口；2：更新窗口信息
	 */
	@Override
	public final void onWindowChanged(int event, int index, WindowTab data) {
		PagerController cardLayer = this.cardLayer;
		switch (event) {
		case 0:
			// Event 0 adds a card, 1 removes one, and 2 copies the title, url, visibility and
			// current flag onto the existing card; other values only refresh the counter.
			cardLayer.addWindow(data, index);
			break;
		case 1:
			{
				// The sprite is looked up before the list entry is removed, because both steps use
				// the same index.
				cardLayer.removeSprite(cardLayer.getSprite(index));
				cardLayer.sprites.remove(index);
				break;
			}
		case 2:
			{
				ThumbnailSprite sprite = (ThumbnailSprite) cardLayer.sprites.get(index);
				sprite.title = data.title;
				sprite.url = data.url;
				sprite.visible = data.visible;
				// setSelected fires the sprite's listener only when the current flag actually
				// changes.
				sprite.setSelected(data.current);
				break;
			}
		default:
			break;
		}
		// The counter is refreshed from the float window's count after every event.
		toolLayer.setCurrentIndex(windowManager.getWindowCount());
	}

	/**
	 * 动画开始
	 */
	@Override
	public final void onAnimationStart() {
		if (null != controller) {
			controller.onLayerAnimationStart();
		}
	}

	/**
	 * 动画结束，关闭菜单并通知控制器
	 */
	@Override
	public final void onAnimationEnd() {
		// Any open menu is closed when a layer animation ends, before the adapter is told.
		toolLayer.menuBar.dismissMenu();
		if (null != controller) {
			controller.onLayerAnimationEnd();
		}
	}

	/**
	 * 通知进度滑动
	 */
	@Override
	public final void onScroll(float cardPos) {
		toolLayer.setProgress(cardPos);
	}

	/** 
	 * 通知快速滑动
	 */
	@Override
	public final void onFling(float fingerPos, float cardPos) {
		// Plain scrolls set the tool layer's progress to the card position; flings set it to the
		// finger position and move the indicator to the card position.
		toolLayer.setProgress(fingerPos);
		toolLayer.indicator.setPosition(cardPos);
	}

	/**
	 * 应用消息推送
	 */
	@Override
	public final void notify(NotifyEvent msg) {
		if (msg.type == NotificationCenter.NOTIFY_ID_3) {
			cardLayer.cardDrawer.onThemeChanged();
			cardLayer.invalidate();
			toolLayer.refreshTheme();
		} else if (msg.type == NotificationCenter.NOTIFY_ID_11) {
			if (null != msg.data && msg.data instanceof String) {
				String strKey = (String)msg.data;
				// Only the IsNoFootmark key, compared ignoring case, causes a restyle; it animates
				// when the layer is visible and switches instantly otherwise.
				if ("IsNoFootmark".equalsIgnoreCase(strKey)) {
					if (cardLayer.isLayerShowing()) {
						applyFootmarkTheme(true);
					} else {
						applyFootmarkTheme(false);						
					}
				}
			}
		}
	}

	/**
	 * 释放资源
	 */
	@Override
	public final void release() {
		// Unregistering comes first so that no notification reaches the layers while they are
		// being torn down.
		NotificationCenter.getInstance().unregister(this, NotificationCenter.NOTIFY_ID_3);
		NotificationCenter.getInstance().unregister(this, NotificationCenter.NOTIFY_ID_11);
		tabManager.removeListener(this);
		toolLayer.listener = null;

		// 释放工具栏及其弹出菜单
		MultiWindowView toolView = toolLayer;
		NotificationCenter.getInstance().unregister(toolView, NotificationCenter.NOTIFY_ID_1);
		MenuButtonView menuBar = toolView.menuBar;
		// When a menu dialog exists, it is dismissed, unregistered and emptied, and its listener
		// is cleared, before the reference is dropped.
		if (menuBar.menuDialog != null) {
			menuBar.menuDialog.dismiss();
			WindowContextMenu menuDialog = menuBar.menuDialog;
			NotificationCenter.getInstance().unregister(menuDialog, NotificationCenter.NOTIFY_ID_3);
			menuDialog.menuLayout.removeAllViews();
			menuDialog.dividers.clear();
			menuDialog.menuItems.clear();
			menuDialog.listener = null;
			menuBar.menuDialog = null;
		}
		toolView.removeAllViews();

		// 释放缩略图层
		PagerController pager = cardLayer;
		pager.releaseResources();
		pager.cardDrawer.release();
		pager.cardDrawer = null;
		pager.sprites.clear();
		// WindowState.pager is static, so it is cleared here to stop the state objects from
		// reaching the released pager.
		WindowState.pager = null;
		cardLayer.pagerListener = null;
		cardLayer.scrollListener = null;
		cardLayer.toolLayer = null;
		cardLayer.renderer = null;

		// The three views are removed from the float window before the fields are nulled; after
		// release this presenter cannot be used again.
		windowManager.removeContentView(toolLayer);
		windowManager.removeContentView(cardLayer);
		windowManager.removeContentView(guideView);
		cardLayer = null;
		controller = null;
		tabManager = null;
		windowManager = null;
		toolLayer = null;
		guideView = null;
	}


	/**
	 * 重置窗口显示
	 */
	@Override
	public final void resetWindow() {
		// The current card goes back to the origin and takes a fixed 0.632 scale, then the layer
		// hides with the user animation.
		ThumbnailSprite ts = cardLayer.getCurrentSprite();
		if (null != ts) {
			ts.reset();
			ts.setScale(0.632f);
		}
		hideToolLayer(true);
	}
	
	/**
	 * 返回按键事件
	 */
	@Override
	public final void onBackPressed() {
		if (null != guideView) {
			MultiWindowGuideLayout guide = guideView;
			// 引导正在显示时先关闭引导
			if (guide.managerView != null && guide.managerView.getVisibility() == View.VISIBLE) {
				if (guide.topBarView != null) {
					guide.topBarView.setVisibility(View.GONE);
				}
				if (guide.managerView != null) {
					guide.managerView.setVisibility(View.GONE);
				}
				if (guide.guideBubble != null) {
					guide.guideBubble.setVisibility(View.GONE);
				}
				guide.setVisibility(View.GONE);
				return;
			}
		}
		if (null != cardLayer && cardLayer.editMode) {
			cardLayer.exitEditMode();
		} else {
			StatsModel.addCustomStats("kly1_2");
			hideToolLayer(true);
		}
	}

	/**
	 * 重置悬停状态
	 */
	@Override
	public final void resetHover() {
		cardLayer.hoverState = 0;
	}

	/**
	 * 激活/失能
	 * @param enable 激活
	 */
	@Override
	public final void setEnabled(boolean enable) {
		// Does nothing after release, when the tool layer is null.
		if (null != toolLayer) {
			if (enable) {
				toolLayer.setBarsVisible(true);
			} else {
				toolLayer.setBarsVisible(false);
			}
		}
	}
	
	/**
	 * 菜单按钮点击
	 */
	@Override
	public final void onMenuButtonClicked() {
		if (null != controller) {
			controller.openMenu();
			// 首次点击时提示一次
			if (!SettingFlags.getFlag("316F592388FF4880FD6FF8BC92865A43")) {
				ThemeManager.getInstance().getTheme();
				String str = ResTools.getString(2625);
				ToastManager.getInstance().showToast((byte) 0,str,0);
				SettingFlags.setFlag("316F592388FF4880FD6FF8BC92865A43", true);
			}
		}
	}
	
	/**
	 * 控制器为空或布局模式不为1时返回true
	 */
	@Override
	public final boolean isScrollable() {
		return controller == null || controller.getLayoutMode() != 1;
	}

}
