/*
 * Window that lists BookmarkNode folders for choosing a position. The list view is built once, on
 * the first state event 1, from three helpers that read back into this window: PositionDataSource
 * takes items from dataProvider, PositionItemAdapter draws rows and caches levelPadding, and
 * PositionItemClickListener passes taps to chooseListener. dataProvider and chooseListener
 * therefore need to be set before the window reaches state 1. Screen-size notifications are
 * received between events 1 and 13.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.uc.framework.MenuPanelCallback;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.TitleToolbarWindow;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.view.ListViewBuilder;

public final class PositionChoiceWindow extends TitleToolbarWindow implements NotifyListener {

    ListView listView;
    PositionDataProvider dataProvider;
    PositionChoiceListener chooseListener;
    
    private FrameLayout contentLayout;
    
    /** Left padding per folder level, -1 until computed. */
    public int levelPadding = -1;

    @Override
    public final View onMultiWindowMenuRequested() {
        return this.getContentLayout();
    }
    
    public PositionChoiceWindow(Context context, MenuPanelCallback callback) {
        super(context, callback);
        this.setTitle(ThemeResources.getString(2370));
        updateShadow();
    }
    
    protected void updateShadow() {
        this.getContentLayout().setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
    }
    
    @Override
    public final View createSeparator() {
        contentView.addView(this.getContentLayout(), this.createSeparatorLayoutParams());
        return this.getContentLayout();
    }
    
    /**
     * Created lazily so createSeparator, the multi-window menu and updateShadow all use the same
     * layout, whichever of them runs first.
     */
    private FrameLayout getContentLayout() {
        if(null == contentLayout) {
            contentLayout = new FrameLayout(mContext);
        }
        
        return contentLayout;
    }

    @Override
    protected final void onWindowStateChanged(byte event) {
        super.onWindowStateChanged(event);
        
        switch(event) {
        case 1:
            FrameLayout layout = this.getContentLayout();
            // The list view and its helpers are created only on the first event 1 and reused
            // afterwards.
            if(null == listView) {
                ListViewBuilder listViewBuilder = ListViewBuilder.create(new PositionDataSource(this), new PositionItemAdapter(this));
                listViewBuilder.applyDefaults();
                listViewBuilder.setOnItemClickListener(new PositionItemClickListener(this));
                listView = listViewBuilder.build(mContext);
            }
            layout.addView(listView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
            NotificationCenter.getInstance().register(this, NotificationCenter.SCREEN_SIZE_CHANGED);
            break;
        case 13:
            NotificationCenter.getInstance().unregister(this, NotificationCenter.SCREEN_SIZE_CHANGED);
            break;
        default:
            break;
        }
    }
    
    @Override
    public final void notify(NotifyEvent event) {
        super.notify(event);
        
        if(NotificationCenter.SCREEN_SIZE_CHANGED == event.type) {
            // Makes the adapter recompute the per-level padding from the new screen width on its
            // next bind.
            levelPadding = -1;
        }
    }

    @Override
    public final void onThemeChange() {
        super.onThemeChange();
        
        // Reapplies the window background color from the new theme.
        updateShadow();
    }
}
