package com.uc.browser.notification;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.PopupPanel;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ThemeResources;

/**
 * The notification centre's panel (panel type 201): one row per item of NotificationItemManager,
 * title over text, unread ones in the highlight colour. A tap marks the item read and opens its
 * url in a new window. It redraws itself while it is the manager's listener.
 */
public final class WindowManagerMenu extends PopupPanel implements NotificationItemManager.ChangeListener, View.OnClickListener {
    private final LinearLayout rows;

    public WindowManagerMenu(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        scroll.setBackgroundColor(ThemeResources.getColor("mainmenu_background_color"));
        setContentView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        NotificationItemManager.getInstance().listener = this;
        refresh();
    }

    /** Full width, right above the toolbar as the menu panel sits, and no taller than the room under the address bar. */
    @Override
    public final void resizeToContent() {
        int bottom = DeviceInfo.screenHeight - (int) ThemeResources.getDimension(R.dimen.toolbar_height)
                + (int) ThemeResources.getDimension(R.dimen.toolbar_panel_margin);
        contentView.measure(MeasureSpec.makeMeasureSpec(DeviceInfo.screenWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bottom - (int) ThemeResources.getDimension(R.dimen.address_bar_height), MeasureSpec.AT_MOST));
        setSize(DeviceInfo.screenWidth, contentView.getMeasuredHeight());
        setMargins(0, bottom - contentView.getMeasuredHeight());
    }

    @Override
    public final void onShowStart() {
        resizeToContent();
        super.onShowStart();
    }

    /** Rebuilds the rows from the manager's items. */
    public final void refresh() {
        rows.removeAllViews();
        java.util.List items = NotificationItemManager.getInstance().items;
        if (items.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText(R.string.notification_panel_empty);
            empty.setTextColor(ThemeResources.getColor("dialog_text_color"));
            rows.addView(empty);
            return;
        }
        for (Object o : items) {
            NotificationItem item = (NotificationItem) o;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle() + "\n" + item.getText());
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setTextColor(ThemeResources.getColor(item.isRead() ? "dialog_text_color" : "dialog_block_button_highlight_text_color"));
            row.setTag(item);
            row.setOnClickListener(this);
            rows.addView(row);
        }
    }

    @Override
    public final void onClick(View view) {
        NotificationItem item = (NotificationItem) view.getTag();
        item.markRead();
        hideToolLayer(true);
        if (item.getUrl() != null) {
            PageOpenRequest request = new PageOpenRequest();
            request.url = item.getUrl();
            request.inBackground = false;
            Message msg = new Message();
            msg.what = 1153;
            msg.obj = request;
            MessageDispatcher.send(msg);
        }
        refresh();
    }

    @Override
    public final void onIconLoaded() {
        refresh();
    }

    @Override
    public final void onDataChanged() {
        refresh();
    }
}
