/*
 * Builds and caches popup panels by integer type. getOrCreatePanel makes a panel on the first
 * request for a type and stores it in panels under the type's decimal string, so later requests
 * get the same instance. showOnlyPanel hides every other cached panel before showing one, and
 * togglePanel flips a panel between shown and hidden. updatePanels hides every panel that is shown
 * or visible. Notifications resize three panel types or drop the cached bubble panels so that
 * their next request rebuilds them; the alias methods at the end only delegate.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.UcParams;
import com.uc.browser.animation.BubbleGuideView;
import com.uc.browser.bookmark.AddFavouritePanel;
import com.uc.browser.notification.WindowManagerMenu;
import com.uc.browser.picview.PicViewMenuPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.multiwindowlist.MultiWindowListListener;
import com.uc.widget.multiwindowlist.MultiWindowListPanel;
import com.uc.widget.panel.menupanel.MenuInfo;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.panel.menupanel.MenuItemListener;
import com.uc.widget.panel.menupanel.MenuPanel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class MenuPanelManager implements NotifyListener {

	/**
	 * Holds the Context used to build every panel, and builds the shared bubble panel for the
	 * bubble types.
	 */
	public MenuPanelFactory factory;

	/** The history menu panel (type 4) and its four items; the history window reads them through menuPanel. */
	public final MenuPanelManager menuPanel = this;
	public MenuPanel panel;
	public MenuItem[] menuItems = new MenuItem[4];
	/** The enabled state the history items take when made. */
	public boolean enabled = false;

	/**
	 * Listens for NOTIFY_ID_18 and NOTIFY_ID_3, both handled in notify.
	 */
	public MenuPanelManager(Context paramContext) {
		this.factory = new MenuPanelFactory(paramContext);
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_18);
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
	}

	/**
	 * Returns the cached panel for the type, or null if none was built or it was removed.
	 */
	public final PopupPanel getPanel(final int key) {
		return (PopupPanel) this.panels.get(String.valueOf(key));
		
	}

	public final void removePanel(final int key) {
		this.panels.remove(String.valueOf(key));
	}

	/**
	 * Stores a panel under the type, replacing any panel already there.
	 */
	public final void putPanel(final int key, final PopupPanel panel) {
		this.panels.put(String.valueOf(key), panel);
	}
	/**
	 * panelListener must be a MenuItemListener, and for type 2 also a MultiWindowListListener, or
	 * the casts throw. An unknown type yields null. That null is stored too, so the next request
	 * runs the switch again and gets null again.
	 */
	public final PopupPanel getOrCreatePanel(final int panelType,
			final PanelListener panelListener) {
		PopupPanel localPopupPanel = getPanel(panelType);
		if (localPopupPanel == null) {
			MenuPanelFactory factory = this.factory;
			MenuItemListener listener = (MenuItemListener) panelListener;
			PopupPanel mainPanel = null;
			// Each case builds one panel kind, wires the listener and applies its layout settings.
			// Types 4, 8, 13, 14, 26 and 201 turn auto-attach off.
			switch (panelType) {
			case 0:
				MainMenuPanel mainMenuPanel = new MainMenuPanel(factory.mContext);
				mainPanel = mainMenuPanel;
       	mainMenuPanel.setListener(listener);
      	break;
			case 1:
				BookmarkMenuPanel bookmarkMenuPanel = new BookmarkMenuPanel(factory.mContext);
				mainPanel = bookmarkMenuPanel;
				bookmarkMenuPanel.setListener(listener);
				bookmarkMenuPanel.useSingleRow();
				bookmarkMenuPanel.hideTabBarAndCursor();
				bookmarkMenuPanel.resizeToContent();
				break;
			case 2:
				MultiWindowListPanel multiWindowListPanel = new MultiWindowListPanel(
						factory.mContext);
				mainPanel = multiWindowListPanel;
				MultiWindowListListener windowListListener = (MultiWindowListListener) listener;
				multiWindowListPanel.listener = windowListListener;
				multiWindowListPanel.actionListener = windowListListener;
				// The adapter may not exist yet; when it does, it is given the same listener.
				if (multiWindowListPanel.adapter != null) {
					multiWindowListPanel.adapter.listener = multiWindowListPanel.actionListener;
				}
				// The panel is sized to its content only after its listeners are in place.
				multiWindowListPanel.resizeToContent();
				break;
			case 4:
	      // The manager keeps this panel and its four items in panel and menuItems[0..3], so
	      // building it again replaces the manager's references.
	      this.panel = new MenuPanel(factory.mContext);
	      this.panel.setAutoAttach(false);
	      MenuPanel menuPanel = this.panel;
	      menuPanel.titleBarBackgroundName = "history_panel_bg.fixed.9.png";
	      // The title bar background is applied only when the content frame, its background and
	      // its title bar all exist.
	      if (menuPanel.titleBarBackgroundName != null && menuPanel.contentFrame != null
	          && menuPanel.contentFrame.getBackground() != null && menuPanel.contentFrame.titleBar != null) {
	        ThemeManager.getInstance().ensureInitialized();
	        menuPanel.contentFrame.titleBar.setBackgroundDrawable(ThemeResources.getDrawable(menuPanel.titleBarBackgroundName));
	      }

	      // The four items are created in order with ids 10030 to 10033. Each is stored in
	      // menuItems at its position and passed to setItemView with 0.
	      MenuInfo menuInfo = new MenuInfo(factory.mContext);
	      ThemeManager.getInstance().ensureInitialized();
	      MenuItem dataDescription = new MenuItem(factory.mContext, 10030, "menu_history_date", "panel_bookmark_patchdrawable.xml", ThemeResources.getString(316));
	      // Each item takes the value of this.enabled at the moment it is created.
	      dataDescription.setEnabled(this.enabled);
	      this.menuItems[0] = dataDescription;
	      menuInfo.setItemView(dataDescription , 0);
	      ThemeManager.getInstance().ensureInitialized();
	      dataDescription = new MenuItem(factory.mContext, 10031, "menu_history_visittimes", "panel_bookmark_patchdrawable.xml", ThemeResources.getString(317));
	      dataDescription.setEnabled(this.enabled);
	      this.menuItems[1] = dataDescription;
	      menuInfo.setItemView(dataDescription , 0);
	      ThemeManager.getInstance().ensureInitialized();
	      dataDescription = new MenuItem(factory.mContext, 10032, "menu_history_host", "panel_bookmark_patchdrawable.xml", ThemeResources.getString(318));
	      dataDescription.setEnabled(this.enabled);
	      this.menuItems[2] = dataDescription;
	      menuInfo.setItemView(dataDescription , 0);
	      ThemeManager.getInstance().ensureInitialized();
	      dataDescription = new MenuItem(factory.mContext, 10033, "menu_history_clear", "panel_bookmark_patchdrawable.xml", ThemeResources.getString(319));
	      dataDescription.setEnabled(this.enabled);
	      this.menuItems[3] = dataDescription;
	      menuInfo.setItemView(dataDescription , 0);
	      menuPanel.useSingleRow();
	      menuPanel.hideTabBarAndCursor();
	      menuPanel.hideToolLayer(false);

	      // The menu info is attached only after all four items have been added to it.
	      menuPanel.setMenuInfo(menuInfo);
				mainPanel = menuPanel;
	      menuPanel.setListener(listener);
	      menuPanel.resizeToContent();
	      
	      break;
			case 5:
				// Types 5, 8, 12 and 13 are text bubbles built the same way from a themed string
				// id. They differ in the BubbleGuideView style argument and the showAt flag, and
				// types 8 and 13 also turn auto-attach off.
				BubbleGuideView bubbleGuideView = new BubbleGuideView(factory.mContext, 0);
        bubbleGuideView.showAt(createTextContent(factory.mContext, 1114), true);
        bubbleGuideView.hideToolLayer(false);
				mainPanel = bubbleGuideView;
        bubbleGuideView.listener = listener;
			break;
			case 6: 
				AddFavouritePanel addFavouritePanel = new AddFavouritePanel(factory.mContext);
        addFavouritePanel.listener = listener;
        mainPanel = addFavouritePanel;
        break;
			case 8:
				BubbleGuideView bubbleGuideView2 = new BubbleGuideView(factory.mContext, 0);
        bubbleGuideView2.setAutoAttach(false);
        bubbleGuideView2.showAt(createTextContent(factory.mContext, 296), true);
        bubbleGuideView2.hideToolLayer(false);
        mainPanel = bubbleGuideView2;
        bubbleGuideView2.listener = listener;
			break;
			case 12:
				BubbleGuideView bubbleGuideView3 = new BubbleGuideView(factory.mContext, 1);
        bubbleGuideView3.showAt(createTextContent(factory.mContext, 1113), false);
        bubbleGuideView3.hideToolLayer(false);
				mainPanel = bubbleGuideView3;
        bubbleGuideView3.listener = listener;
			break;
			case 13:
				BubbleGuideView bubbleGuideView4 = new BubbleGuideView(factory.mContext, 1);
        bubbleGuideView4.setAutoAttach(false);
        bubbleGuideView4.showAt(createTextContent(factory.mContext, 1983), false);
        bubbleGuideView4.hideToolLayer(false);
				mainPanel  = bubbleGuideView4;
        bubbleGuideView4.listener = listener;
			break;
			case 14:
				PicViewMenuPanel picViewMenuPanel = new PicViewMenuPanel(factory.mContext);
				picViewMenuPanel.setAutoAttach(false);
				picViewMenuPanel.listener = listener;
				picViewMenuPanel.hideToolLayer(false);
				mainPanel = picViewMenuPanel;
	     break;
			case 15:
				// The type 15 bubble places an icon and a themed text side by side, centered, with
				// the text offset by a left margin.
				BubbleGuideView bubbleGuideView6 = new BubbleGuideView(factory.mContext);
				ThemeManager.getInstance().ensureInitialized();
				LinearLayout bubbleLayout = new LinearLayout(factory.mContext);
        bubbleLayout.setOrientation(LinearLayout.HORIZONTAL);
        bubbleLayout.setGravity(Gravity.CENTER);

        Drawable addon = ThemeResources.getDrawable("addon_bubbleguide_icon.png");
        ImageView imageView = new ImageView(factory.mContext);
        imageView.setImageDrawable(addon);
        bubbleLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(factory.mContext);
        textView.setText(ThemeResources.getString(1969));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources
            .getDimension(R.dimen.bubble_guide_addon_movetomenu_text_size));
        textView.setTextColor(ThemeResources.getColor("bubble_text"));
        textView.setLineSpacing(ThemeResources
            .getDimension(R.dimen.bubble_guide_addon_movetomenu_text_line_space), 1.0F);
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int)ThemeResources.getDimension(R.dimen.bubble_guide_addon_movetomenu_text_margin_left);
        bubbleLayout.addView(textView, layoutParams);

        bubbleGuideView6.showAt(bubbleLayout, false);
        bubbleGuideView6.hideToolLayer(false);

        mainPanel  = bubbleGuideView6;
        bubbleGuideView6.listener = listener;
			break;
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 27:
			case 28:
			case 200:
				// All these types get one factory-built bubble with the title looked up for the
				// type; NOTIFY_ID_3 removes each of them from the cache.
				mainPanel = factory.createBubbleView(listener, MenuPanelFactory
              .getMenuTitle(panelType));
			break;
			case 26:
				BubbleGuideView bubbleGuideView8 = new BubbleGuideView(factory.mContext);
        bubbleGuideView8.setAutoAttach(false);
        TextView textView3 = new TextView(factory.mContext);
        ThemeManager.getInstance().ensureInitialized();
        String textContent2 = UcParams.getParam("gouwu_qipao");
        
        // TextUtils.isEmpty treats null and an empty string alike, so either falls back to the
        // themed string.
        if (TextUtils.isEmpty(textContent2)){
        	textContent2 = ThemeResources.getString(2571);
        }
        
        textView3.setPadding(0, 0, 0, 0);
        textView3.setText(textContent2);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources
            .getDimension(R.dimen.bubble_guide_addon_movetomenu_text_size));
        textView3.setTextColor(ThemeResources.getColor("bubble_text"));
        textView3.setLineSpacing(ThemeResources
            .getDimension(R.dimen.bubble_guide_addon_movetomenu_text_line_space), 1.0F);
        bubbleGuideView8.showAt(textView3, false);
        bubbleGuideView8.hideToolLayer(false);

        bubbleGuideView8.listener = listener;
        mainPanel  = bubbleGuideView8;
			break;
			case 201:
				WindowManagerMenu windowManagerMenu = new WindowManagerMenu(factory.mContext);
				windowManagerMenu.setAutoAttach(false);
				windowManagerMenu.listener = listener;
				windowManagerMenu.hideToolLayer(false);
				mainPanel = windowManagerMenu;
			break;
			default:
	    	mainPanel = null;
	    	break;
			}
			// The new panel, or null, is cached under the type before it is returned.
			localPopupPanel = mainPanel;
			this.panels.put(String.valueOf(panelType), localPopupPanel);
		}
		return localPopupPanel;
	}
	
	/**
	 * Builds a TextView with no padding, a themed string, the bubble text size in pixels and the
	 * bubble text color.
	 */
	private static TextView createTextContent(Context context, int textId) {
    TextView textView = new TextView(context);
    textView.setPadding(0, 0, 0, 0);
    ThemeManager.getInstance().ensureInitialized();
    textView.setText(ThemeResources.getString(textId));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(
        R.dimen.bubble_guide_text_content_size));
    ThemeManager.getInstance().ensureInitialized();
    textView.setTextColor(ThemeResources.getColor("bubble_text"));
    return textView;
	}

	/**
	 * Maps the type's decimal string to its panel. Values may be null for unknown types.
	 */
	private HashMap panels = new HashMap();
	/**
	 * True only for a cached panel whose shown flag is set. Visibility alone does not count here,
	 * unlike in hasVisiblePanel.
	 */
	public final boolean isPanelShown(final int key) {
		final PopupPanel popup = getPanel(key);
		return (popup != null) && (popup.shown);
	}
	/**
	 * Returns true at the first non-null panel that is shown or VISIBLE; an empty cache gives
	 * false.
	 */
	public final boolean hasVisiblePanel() {
		boolean flag = false;
		Collection collection = this.panels.values();
		if (collection != null) {
			flag = false;
			Iterator iterator = collection.iterator();
			if (iterator != null) {
				do {
					if (!iterator.hasNext()) {
						return flag;
					}
					PopupPanel popuppanel = (PopupPanel) iterator.next();
					if (popuppanel == null)
						continue;
					if (popuppanel.shown) {
						flag = true;
						break;
					}
					if (popuppanel.getVisibility() == View.VISIBLE) {
						flag = true;
						break;
					}
				} while (true);
			}
		}
		return flag;
	}
	/**
	 * Hides every other cached panel, passing false, then shows the requested one with the flag
	 * unless it is already shown. When the type has no cached panel, the others are still hidden.
	 */
	public final void showOnlyPanel(final int key, final boolean flag) {
		Set set = this.panels.keySet();
		if (set != null) {
			Iterator iterator1 = set.iterator();
			if (iterator1 != null) {
				while (iterator1.hasNext()) {
					String s = (String) iterator1.next();
					if (s != null && !s.equals(String.valueOf(key))) {
						PopupPanel popuppanel1 = (PopupPanel) panels.get(s);
						applyPanelState(popuppanel1, false);
					}
				}
				// The requested panel is shown only after the others have been hidden.
				PopupPanel popuppanel = this.getPanel(key);
				if (popuppanel != null && !popuppanel.shown) {
					popuppanel.showToolLayer(flag);
				}
			}
		}
	}
	/**
	 * Hides a shown panel and otherwise shows it alone; a type with no cached panel is ignored.
	 * Showing type 2 also records a menu stat.
	 */
	public final void togglePanel(final int key, final boolean flag) {
		PopupPanel popupPanel = getPanel(key);
		if (popupPanel != null) {
			if (popupPanel.shown) {
				popupPanel.hideToolLayer(flag);
			} else {
				showOnlyPanel(key, flag);
				switch (key) {
				case 2:
				StatsModel.addMenuStats("a12");
				break;
				default:
					break;
				}
			}
		}
	}
	public final boolean setPanelVisible(final int key,
			final boolean requestLayout) {
		final PopupPanel panel = getPanel(key);
		return applyPanelState(panel, requestLayout);
	}
	/**
	 * Hides a panel that is shown or VISIBLE and returns whether it was fully visible. The walk
	 * climbs parents while they are VISIBLE and stops at the first hidden view or at the root,
	 * whose parent is not a View. If that view is VISIBLE, the flag goes to hideToolLayer and the
	 * result is true; otherwise hideToolLayer(false) runs and the result is false. Null panels,
	 * and panels that are neither shown nor VISIBLE, are left alone.
	 */
	private static boolean applyPanelState(final PopupPanel panel,
			final boolean requestLayout) {
		boolean flag = false;
		if ((panel != null) && (panel.shown || panel.getVisibility() == View.VISIBLE)) {
			int i = 0;
			if (panel != null) {
				View view = panel;
				do {
					if (view.getVisibility() != View.VISIBLE) {
						break;
					}
					ViewParent viewparent = view.getParent();
					if (!(viewparent instanceof View)) {
						break;
					}
					view = (View) viewparent;
				} while (true);
				if (view.getVisibility() == View.VISIBLE) {
					i++;
				}
			}
			if (i == 0) {
				panel.hideToolLayer(false);
			} else {
				flag = true;
				panel.hideToolLayer(requestLayout);
			}
		}
		return flag;
	}
	/**
	 * Applies applyPanelState to every cached value, null ones included. Returns true if any panel
	 * was fully visible when it was hidden.
	 */
	public final boolean updatePanels(final boolean requestLayout) {
		boolean flag = false;
		Collection collection = this.panels.values();
		if (collection != null) {
			Iterator iterator = collection.iterator();
			if (iterator != null) {
				do {
					if (!iterator.hasNext()) {
						break;
					}
					PopupPanel popuppanel = (PopupPanel) iterator.next();
			    boolean flag1 = applyPanelState(popuppanel, requestLayout);
			    flag |= flag1;
				} while (true);
			}
		}
		return flag;
	}
	/**
	 * NOTIFY_ID_18 resizes the cached panels of types 4, 14 and 201. NOTIFY_ID_3 drops every
	 * factory-built bubble, so the next request for one builds it again.
	 */
	@Override
	public final void notify(final NotifyEvent notifyevent) {
		if (notifyevent.type == NotificationCenter.NOTIFY_ID_18) {
			PopupPanel historyPanel = getPanel(4);
			if (historyPanel != null) {
				historyPanel.resizeToContent();
			}
			PopupPanel picViewPanel = getPanel(14);
			if (picViewPanel != null) {
			  picViewPanel.resizeToContent();
			}
			PopupPanel windowMenuPanel = getPanel(201);
			if (windowMenuPanel != null) {
		    windowMenuPanel.resizeToContent();
			}

		} else if (notifyevent.type == NotificationCenter.NOTIFY_ID_3) {
			removePanel(16);
			removePanel(17);
			removePanel(18);
			removePanel(19);
			removePanel(20);
			removePanel(21);
			removePanel(22);
			removePanel(23);
			removePanel(24);
			removePanel(25);
			removePanel(200);
			removePanel(27);
			removePanel(28);
		}
	}

	// ---- the names the controllers call the panel calls by

	public final PopupPanel getPanel(final int key, final PanelListener listener) {
		// Unlike getPanel(int), this overload creates the panel when it is missing.
		return getOrCreatePanel(key, listener);
	}

	public final PopupPanel obtainPanel(final int key, final PanelListener listener) {
		return getOrCreatePanel(key, listener);
	}

	public final PopupPanel createPanel(final int key, final PanelListener listener) {
		return getOrCreatePanel(key, listener);
	}

	/**
	 * Caches a panel built elsewhere under the type.
	 */
	public final void addPanel(final int key, final PopupPanel panel) {
		putPanel(key, panel);
	}

	public final void showPanel(final int key, final boolean animate) {
		showOnlyPanel(key, animate);
	}

	public final void displayPanel(final int key, final boolean animate) {
		showOnlyPanel(key, animate);
	}

	/**
	 * Hides one panel through setPanelVisible and returns its result.
	 */
	public final boolean hidePanel(final int key, final boolean animate) {
		return setPanelVisible(key, animate);
	}

	public final boolean dismissPanel(final int key, final boolean animate) {
		return setPanelVisible(key, animate);
	}

	/**
	 * Hides all panels through updatePanels, as the other one-argument hide and dismiss methods
	 * do.
	 */
	public final boolean hidePanel(final boolean animate) {
		return updatePanels(animate);
	}

	public final boolean dismissPanels(final boolean animate) {
		return updatePanels(animate);
	}

	public final boolean hideAllPanels(final boolean animate) {
		return updatePanels(animate);
	}

	public final boolean hidePanels(final boolean animate) {
		return updatePanels(animate);
	}

	/** Whether a panel animation is running. */
	public final boolean isBusy() {
		return AnimationView.isAnimating();
	}

	/**
	 * Hides all panels, passing true to hideToolLayer for each one that is fully visible.
	 */
	public final boolean hideActivePanel() {
		return updatePanels(true);
	}

	/** Shows the panel (hiding the others) or hides it. */
	public final void setPanelShown(final int key, final boolean shown) {
		if (shown) {
			showOnlyPanel(key, true);
		} else {
			setPanelVisible(key, true);
		}
	}

	/**
	 * Only false has an effect, hiding every panel and passing false; true does nothing.
	 */
	public final void setPanelsVisible(final boolean visible) {
		if (!visible) {
			updatePanels(false);
		}
	}

	public final boolean isPanelShowing(final int key) {
		return isPanelShown(key);
	}
}
