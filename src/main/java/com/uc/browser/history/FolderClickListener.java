/*
 * Records a stats event when a history folder is expanded. The event is chosen by comparing the
 * folder's label with three theme strings. Collapses, views that are not folders, empty labels and
 * labels that match none of the strings record nothing.
 */
package com.uc.browser.history;

import com.MelvaLor.model.StatsModel;
import com.uc.customview.BaseView;
import com.uc.customview.ExpandItemView;
import com.uc.customview.fill.GroupToggleListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils;

final class FolderClickListener implements GroupToggleListener {
    final HistoryContainerView owner;

    FolderClickListener(HistoryContainerView historyContainerView) {
        this.owner = historyContainerView;
    }

    @Override
    public final void onGroupToggled(BaseView baseView, boolean expanded) {
        // Only expansion counts, so collapsing the same folder fires no event.
        if ((baseView instanceof ExpandItemView) && expanded) {
            String text = ((ExpandItemView) baseView).text;
            if (!StringUtils.isEmpty(text)) {
                ThemeManager.getInstance().getResources();
                // The checks stop at the first match, so a label equal to more than one of these
                // strings records only the first event.
                if (text.equals(ThemeResources.getString(395))) {
                    StatsModel.addCustomStats("bmk_his_01");
                    return;
                }
                ThemeManager.getInstance().getResources();
                if (text.equals(ThemeResources.getString(396))) {
                    StatsModel.addCustomStats("bmk_his_02");
                    return;
                }
                ThemeManager.getInstance().getResources();
                if (text.equals(ThemeResources.getString(397))) {
                    StatsModel.addCustomStats("bmk_his_03");
                }
            }
        }
    }
}
