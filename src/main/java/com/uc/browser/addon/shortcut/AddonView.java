package com.uc.browser.addon.shortcut;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.PopupPanel;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;

/**
 * The add-on shortcut panel (panel id 10): a grid of the entries its host (callback) gives, each
 * shown with its icon and title. A tap goes back to the host; the grid's menu to its listener:
 * the manager button under the grid, titled as the add-on manager (1258), is its action 1001.
 */
public final class AddonView extends PopupPanel implements AddonPanel {
    ShortcutPanelHost callback;
    final Grid contentView;

    AddonView(Context context) {
        super(context);
        contentView = new Grid(context, this);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(contentView);
        Button manager = new Button(context);
        manager.setText(ThemeResources.getString(1258));
        manager.setOnClickListener(v -> {
            if (contentView.listener != null) {
                contentView.listener.onMenuAction(1001);
            }
        });
        layout.addView(manager);
        layout.setBackgroundColor(ThemeResources.getColor("addon_shortcut_panel_bg_color"));
        setContentView(layout);
    }

    /** Full width, right above the toolbar, as the menu panel sits. */
    @Override
    public final void resizeToContent() {
        super.resizeToContent();
        int toolbarHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
        int panelMargin = (int) ThemeResources.getDimension(R.dimen.toolbar_panel_margin);
        setMargins(0, DeviceInfo.screenHeight - toolbarHeight - getLayoutParams().height + panelMargin);
    }

    @Override
    public final void refresh() {
        contentView.setEntries(callback == null ? null : callback.getEntries());
    }

    /** The grid shows the host's entries as it opens. */
    @Override
    public final void onShowStart() {
        refresh();
        resizeToContent();
        super.onShowStart();
    }

    @Override
    public final void onResult(ArrayList entries) {
        refresh();
    }

    /** The grid of entries. */
    static final class Grid extends GridView implements AdapterView.OnItemClickListener {
        final AddonView owner;
        ShortcutMenuListener listener;
        final ArrayList items = new ArrayList();
        private final EntryAdapter adapter = new EntryAdapter();

        Grid(Context context, AddonView owner) {
            super(context);
            this.owner = owner;
            setNumColumns(4);
            setAdapter(adapter);
            setOnItemClickListener(this);
        }

        final void setEntries(ArrayList entries) {
            items.clear();
            if (entries != null) {
                items.addAll(entries);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onItemClick(AdapterView parent, View view, int position, long id) {
            if (owner.callback != null && position < items.size()) {
                owner.callback.onEntryClick((ShortcutItem) items.get(position));
            }
        }

        final class EntryAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                ShortcutItem item = (ShortcutItem) items.get(position);
                view.setText(item.title == null ? "+" : item.title);
                view.setTextColor(ThemeResources.getColor("addon_shortcut_panel_text_color"));
                view.setGravity(Gravity.CENTER);
                view.setCompoundDrawablesWithIntrinsicBounds(null,
                        item.icon == null ? null : new BitmapDrawable(view.getResources(), item.icon), null, null);
                return view;
            }
        }
    }
}
