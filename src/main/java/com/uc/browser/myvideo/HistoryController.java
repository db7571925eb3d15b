package com.uc.browser.myvideo;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.browser.mediaplayer.VideoQuality;
import com.uc.browser.myvideo.data.FavouriteRecord;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.view.HistoryGroupItemView;
import com.uc.browser.myvideo.view.HistoryItemView;
import com.uc.browser.myvideo.view.HistoryListItemView;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The video play history (msg 1701, key 78): the records HistoryManager keeps, newest first,
 * under a header for each day. A tap asks for the record's page to be played again (msg 1734).
 */
public final class HistoryController extends EmptyWindowListener implements AdapterView.OnItemClickListener {
    private HistoryWindow window;

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1701) {
            if (this.window == null) {
                this.window = new HistoryWindow(this.mContext, this, this);
            }
            this.window.setItems(buildRows(DownloadManager.getHistoryManager().videoHistory.items));
            this.mWindowMgr.pushWindow(this.window, true);
        }
    }

    @Override
    public final void onWindowExitEvent(boolean animated) {
        this.mWindowMgr.popWindow(animated);
        this.window = null;
    }

    /** Day headers (String) and records (FavouriteRecord), newest record first. */
    static List buildRows(List records) {
        List sorted = new ArrayList();
        for (Object o : records) {
            if (o instanceof FavouriteRecord) {
                int i = 0;
                while (i < sorted.size() && ((FavouriteRecord) sorted.get(i)).timestamp >= ((FavouriteRecord) o).timestamp) {
                    i++;
                }
                sorted.add(i, o);
            }
        }
        List rows = new ArrayList();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String lastDay = null;
        for (Object o : sorted) {
            String d = day.format(new Date(((FavouriteRecord) o).timestamp));
            if (!d.equals(lastDay)) {
                rows.add(d);
                lastDay = d;
            }
            rows.add(o);
        }
        return rows;
    }

    /** The play request for a record: its page, title and quality, from the history. */
    static VideoPlayInfo toPlayInfo(FavouriteRecord record) {
        VideoPlayInfo info = new VideoPlayInfo();
        info.pageUrl = record.title;
        info.title = record.url;
        VideoQuality[] qualities = VideoQuality.values();
        info.quality = record.flag >= 0 && record.flag < qualities.length ? qualities[record.flag] : VideoQuality.normal;
        info.source = PlaySource.history;
        info.fromHistory = true;
        return info;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Object row = parent.getItemAtPosition(position);
        if (row instanceof FavouriteRecord) {
            Message msg = Message.obtain();
            msg.what = 1734;
            msg.obj = toPlayInfo((FavouriteRecord) row);
            MessageDispatcher.sendDelayed(msg, 0L);
        }
    }

    static final class HistoryWindow extends TitleToolbarWindow {
        private final ListView listView;
        private final RowAdapter adapter = new RowAdapter();

        HistoryWindow(Context context, MenuPanelCallback callback, AdapterView.OnItemClickListener clicks) {
            super(context, callback);
            ThemeManager.getInstance().getTheme();
            setTitle(ThemeResources.getString(2040));
            this.listView = new ListView(context);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(clicks);
            this.contentView.addView(this.listView, getContentLayoutParams());
        }

        final void setItems(List rows) {
            this.adapter.rows = rows;
            this.adapter.notifyDataSetChanged();
        }
    }

    static final class RowAdapter extends BaseAdapter {
        List rows = new ArrayList();
        private final SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);

        @Override
        public final int getCount() {
            return this.rows.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.rows.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        @Override
        public final int getItemViewType(int position) {
            return this.rows.get(position) instanceof FavouriteRecord ? 1 : 0;
        }

        @Override
        public final boolean isEnabled(int position) {
            return getItemViewType(position) == 1;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Object row = this.rows.get(position);
            if (row instanceof FavouriteRecord) {
                HistoryListItemView item = convertView instanceof HistoryListItemView
                        ? (HistoryListItemView) convertView : new HistoryListItemView(parent.getContext());
                HistoryItemView content = (HistoryItemView) item.getContentView();
                FavouriteRecord record = (FavouriteRecord) row;
                content.titleView.setText(record.url != null ? record.url : record.title);
                content.timeView.setText(this.time.format(new Date(record.timestamp)));
                return item;
            }
            HistoryGroupItemView header = convertView instanceof HistoryGroupItemView
                    ? (HistoryGroupItemView) convertView : new HistoryGroupItemView(parent.getContext());
            header.titleView.setText((String) row);
            return header;
        }
    }
}
