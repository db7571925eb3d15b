/*
 * A list dialog of SelectItem rows with a single action button under the list that closes it. The
 * caller fills the public items list, and SelectItemAdapter reads that list afresh on each bind,
 * so any rebind or refreshView shows its current contents. Sizing happens after display: the show
 * listener and DialogRefreshListener both call adjustListHeight, which caps the container height
 * when the rows would be too tall. refreshView reapplies the list's theme drawables and rebinds
 * the rows.
 */
package com.uc.browser.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.widget.DialogButton;
import com.uc.widget.ListViewEx;
import com.uc.widget.dialog.DialogWrapper;

import java.util.ArrayList;

public final class ExtensionSelectDialog extends DialogWrapper {
    
    DialogButton actionButton;
    LinearLayout container;
    LinearLayout.LayoutParams containerParams;
    LayoutInflater inflater;
    ListViewEx listView;
    
    /**
     * Raw list that must hold only SelectItem objects, since the adapter casts each entry; null is
     * treated as an empty list.
     */
    public ArrayList items;
    
    private BaseAdapter adapter = new SelectItemAdapter(this);
    /**
     * Height of the first list row as recorded by adjustListHeight; stays 0 until a row has been
     * measured.
     */
    int itemHeight = 0;
    
    public ExtensionSelectDialog(Context context) {
        super(context);
        ThemeManager.getInstance().getResources();
        window.setHint((CharSequence) ThemeResources.getString(685));
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = new LinearLayout(context);
        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.VERTICAL);
        // adjustListHeight keeps this 12px bottom margin because it copies these params before
        // changing the height.
        containerParams.setMargins(0, 0, 0, 12);
        container.setLayoutParams(containerParams);
        listView = new ListViewEx(context);
        // Zero height with weight 1 makes the list take what is left of the container after the
        // action button, so a capped container shrinks the list and not the button.
        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        pl.weight = 1;
        listView.setLayoutParams(pl);
        container.addView(listView);
        listView.setAdapter(adapter);
        listView.setScrollingCacheEnabled(false);
        new ThemeDrawables();
        listView.setDivider(new ColorDrawable(ThemeResources.getColor("baselist_divider_color")));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(1);
        listView.setFadingEdgeLength(0);
        listView.setFocusable(true);
        listView.setAdapter(adapter);
        actionButton = new DialogButton(context);
        ThemeManager.getInstance().getResources();
        actionButton.setText(ThemeResources.getString(261));
        LinearLayout.LayoutParams bp2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bp2.setMargins(0, 12, 0, 12);
        actionButton.setLayoutParams(bp2);
        container.addView(actionButton);
        applyStyle();
        actionButton.setOnClickListener(new ExtensionSelectCloseListener(this));
        window.setNeutralButton();
        window.addView(container);
        window.setOnShowListener(new ExtensionSelectShowListener(this));
        setKeyListener(new DialogRefreshListener(this));
       
    }
    
    /**
     * Does nothing until the list has items and a first child view exists, so it only takes effect
     * after layout. It estimates the total height as (first row height + divider) × count. That is
     * compared with a third of screenSize in landscape, or two thirds otherwise. Example:
     * portrait, screenSize 1200, rows 90px, divider 1, 10 items gives 910 > 800, so the container
     * is fixed at 600; 8 items gives 728, so it wraps its content.
     */
    void adjustListHeight() {
        if (listView != null && container != null && listView.getCount() != 0) {
            int containerH = ViewHelper2.getOrientation() == Configuration.ORIENTATION_LANDSCAPE?
                    DeviceInfo.screenSize / 3:DeviceInfo.screenSize * 2 / 3;
            View v = listView.getChildAt(0);
            if (v != null) {
                // measure(0, 0) passes UNSPECIFIED specs, which gives the row's natural height
                // whatever the list width is.
                v.measure(0, 0);
                itemHeight = v.getMeasuredHeight();
                int height = (itemHeight + listView.getDividerHeight()) * listView.getCount();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) containerParams);
                if (height > containerH) {
                   // Above the threshold the height becomes screenSize/2, not the threshold
                   // itself.
                   lp.height = DeviceInfo.screenSize / 2;
                   container.setLayoutParams(lp);
                   actionButton.measure(0, 0);
                } else {
                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    container.setLayoutParams(lp);
                }
            }
        }
    }
    
    /**
     * Sets the list's scroll thumb and overscroll edge and glow from the current theme. It runs at
     * construction and again on each refreshView, so a theme switch updates them.
     */
    private void applyStyle() {
        ThemeManager.getInstance().getResources();
        listView.setCacheColorHint(Color.TRANSPARENT);
        ViewHelper2.setVerticalScrollThumb(listView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setAbsListViewEdgeGlow(listView, ThemeResources.getDrawable("overscroll_edge.png"),
                ThemeResources.getDrawable("overscroll_glow.png"));
    }
    @Override
    public final void refreshView() {
        super.refreshView();
        applyStyle();
        // Rebinds the visible rows, so getView reloads the theme drawables and item text.
        adapter.notifyDataSetChanged();
    }
}
