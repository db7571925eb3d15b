/*
 * Builds a scrolling list dialog. create puts a ListViewEx, fed by a ListItemAdapter, and a
 * full-width cancel button into a vertical container and adds that container to the window. The
 * container height is not fixed at build time. adjustHeight measures the first row and chooses
 * either a capped height or wrap-content, and it runs when the dialog is shown and again from
 * ResizeListener. refreshView reapplies the list's theme styling and tells the adapter to redraw
 * its rows.
 */
package com.uc.browser.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.DialogButton;
import com.uc.widget.ListViewEx;
import com.uc.widget.dialog.DialogWrapper;

import java.util.ArrayList;

public final class ListDialog extends DialogWrapper {
    private ListItemAdapter adapter;
    private LinearLayout container;
    private LinearLayout.LayoutParams containerParams;
    private DialogButton cancelButton;
    public ConfirmListener listener;
    private ListViewEx listView;
    /**
     * Measured height of the first row in pixels, cached by adjustHeight; 0 until it first runs.
     */
    private int itemHeight;

    private ListDialog(Context context1)
    {
        super(context1);
        itemHeight = 0;
        adapter = null;
        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public static ListDialog create(Context context, String s, String s1, ArrayList arraylist)
    {
        ListDialog listdialog = new ListDialog(context);
        String s2 = s;
        // A hint that StringUtils2 reports empty falls back to theme string 685; an empty title is
        // simply not set.
        if (StringUtils2.isEmpty(s))
        {
            ThemeManager thememanager = ThemeManager.getInstance();
            thememanager.getTheme();
            s2 = ThemeResources.getString(685);
        }
        listdialog.window.setHint(s2);
        if (!StringUtils2.isEmpty(s1))
        {
            listdialog.setTitleText(s1);
        }
        listdialog.container = new LinearLayout(listdialog.context);
        listdialog.container.setOrientation(LinearLayout.VERTICAL);
        listdialog.containerParams.setMargins(0, 0, 0, 12);
        listdialog.container.setLayoutParams(listdialog.containerParams);
        listdialog.listView = new ListViewEx(listdialog.context);
        // Height 0 with weight 1 makes the list take whatever space the cancel button leaves,
        // which matters once adjustHeight gives the container a fixed height.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutparams.weight = 1.0F;
        listdialog.listView.setLayoutParams(layoutparams);
        listdialog.container.addView(listdialog.listView);
        ListItemAdapter listitemadapter = new ListItemAdapter(listdialog, arraylist);
        listdialog.adapter = listitemadapter;
        listdialog.listView.setAdapter(listitemadapter);
        listdialog.listView.setScrollingCacheEnabled(false);
        new ThemeDrawables();
        listdialog.listView.setDivider(new ColorDrawable(ThemeResources.getColor("baselist_divider_color")));
        listdialog.listView.setSelector(new ColorDrawable(0));
        listdialog.listView.setDividerHeight(1);
        listdialog.listView.setFadingEdgeLength(0);
        listdialog.listView.setFocusable(true);
        listdialog.listView.setAdapter(listitemadapter);
        listdialog.cancelButton = new DialogButton(listdialog.context);
        DialogButton dialogbutton = listdialog.cancelButton;
        ThemeManager thememanager2 = ThemeManager.getInstance();
        thememanager2.getTheme();
        dialogbutton.setText(ThemeResources.getString(261));
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams1.setMargins(0, 12, 0, 12);
        listdialog.cancelButton.setLayoutParams(layoutparams1);
        listdialog.container.addView(listdialog.cancelButton);
        listdialog.cancelButton.setOnClickListener(new ListClickListener(listdialog));
        listdialog.window.setNeutralButton().addView(listdialog.container);
        listdialog.applyListStyle();
        listdialog.window.setOnShowListener(new DialogShowListener(listdialog));
        listdialog.setKeyListener(new ResizeListener(listdialog));
        return listdialog;
    }

    /**
     * Returns early when the list has no items or no first child view yet, because there is no row
     * to measure.
     */
    public final void adjustHeight()
    {
        if (listView.getCount() == 0)
            return;
        if (listView.getChildAt(0) == null)
            return;
        int i;
        // Threshold: screenHeight / 2 in orientation 2, otherwise screenHeight * 2 / 4, which
        // gives the same value; for example, 1280 gives 640.
        if (ViewHelper2.getOrientation() == 2)
        {
            i = DeviceInfo.screenHeight / 2;
        } else
        {
            i = (DeviceInfo.screenHeight * 2) / 4;
        }
        View view = listView.getChildAt(0);
        // measure(0, 0) is UNSPECIFIED in both directions, so the row reports its natural height.
        view.measure(0, 0);
        itemHeight = view.getMeasuredHeight();
        // Estimate assumes every row is as tall as the first; for example, 20 rows of 60 px with a
        // 1 px divider give (60 + 1) * 20 = 1220 px.
        int j = (itemHeight + listView.getDividerHeight()) * listView.getCount();
        // Copy of containerParams, so the 12 px bottom margin carries over to the new params.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams)containerParams);
        // Over the threshold, the container is pinned to a third of the screen and the weighted
        // list scrolls inside it. For example, 1220 > 640 on a 1280 px screen gives 426 px.
        // Otherwise the container wraps its content.
        if (j > i)
        {
            layoutparams.height = DeviceInfo.screenHeight / 3;
            container.setLayoutParams(layoutparams);
        } else
        {
            layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(layoutparams);
        }
    }

    /**
     * The null check covers calls made before create has assigned listView.
     */
    private void applyListStyle()
    {
        ThemeManager thememanager = ThemeManager.getInstance();
        thememanager.getTheme();
        if (listView != null)
        {
            listView.setCacheColorHint(0);
            ViewHelper2.setScrollbarThumb(listView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
            ViewHelper2.setOverscrollDrawables(listView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
        }
    }

    @Override
    public final void refreshView()
    {
        super.refreshView();
        applyListStyle();
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }
}
