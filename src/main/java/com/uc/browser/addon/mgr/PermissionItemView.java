/*
 * Builds one permission row in the constructor: a vertical LinearLayout holding a name TextView
 * above a detail TextView, sized and coloured from theme entries. PermissionListView creates one
 * row per non-null item and stacks them. The texts given here are not changed afterwards.
 */
package com.uc.browser.addon.mgr;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;

/**
 * Name above detail. The detail's bottom margin separates consecutive rows in the list.
 */
final class PermissionItemView extends LinearLayout {
    private TextView nameView;
    /**
     * Both fields are assigned once here and read by no other method.
     */
    private TextView detailView;

    public PermissionItemView(Context context, String name, String detail) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        ThemeManager.getInstance().getTheme();

        // The name gets no margins, so all vertical spacing in the row comes from the detail's
        // params.
        nameView = new TextView(getContext());
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_window_permission_name_text_size));
        nameView.setTextColor(ThemeResources.getColor("addon_permission_window_permission_name_color"));
        nameView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(nameView);
        ThemeManager.getInstance().getTheme();
        detailView = new TextView(getContext());
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_window_permission_detail_text_size));
        detailView.setTextColor(ThemeResources.getColor("addon_permission_dialog_permission_detail_color"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin separates the detail from the name above it.
        params.topMargin = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_permission_detail_marginTop);
        // The cast drops any fraction, so a theme value of 10.6 leaves 10 pixels below this row.
        params.bottomMargin = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_permission_item_marginBottom);
        detailView.setLayoutParams(params);
        addView(detailView);

        nameView.setText(name);
        detailView.setText(detail);
    }
}
