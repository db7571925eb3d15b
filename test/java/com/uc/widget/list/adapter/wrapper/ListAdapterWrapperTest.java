package com.uc.widget.list.adapter.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.uc.widget.common.base.callback.IdArrayCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListAdapterWrapperTest {
    /** Windows as the window list shows them: each row's id is the window's id. */
    static final class Windows extends BaseAdapter {
        final List<Integer> ids = new ArrayList<Integer>();

        public int getCount() { return ids.size(); }
        public Object getItem(int position) { return ids.get(position); }
        public long getItemId(int position) { return ids.get(position); }
        public View getView(int position, View convertView, ViewGroup parent) {
            return new View(parent.getContext());
        }
    }

    static final class Picked implements IdArrayCallback {
        int[] ids;
        public void onIds(int[] picked) { ids = picked; }
    }

    @Test
    public void aPickedRowHandsItsWindowIdToTheCallback() {
        Windows windows = new Windows();
        windows.ids.add(7);
        windows.ids.add(42);
        Picked picked = new Picked();
        ListAdapterWrapper wrapper = new ListAdapterWrapper(windows, picked);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(wrapper);

        wrapper.onItemClick(list, null, 1, 0);
        assertArrayEquals(new int[] {42}, picked.ids);

        // A position past the rows (a footer) picks no window.
        picked.ids = null;
        wrapper.onItemClick(list, null, 2, 0);
        assertNull(picked.ids);
    }

    @Test
    public void changesToTheWindowsReachTheList() {
        Windows windows = new Windows();
        ListAdapterWrapper wrapper = new ListAdapterWrapper(windows, null);
        final int[] changes = {0};
        wrapper.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() { changes[0]++; }
        });
        windows.ids.add(3);
        windows.notifyDataSetChanged();
        assertEquals(1, changes[0]);
        assertEquals(1, wrapper.getCount());
    }
}
