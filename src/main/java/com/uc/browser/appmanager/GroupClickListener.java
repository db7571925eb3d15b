/*
 * Forwards a click on the group title's button to the owner's callback as onGroupAction; the
 * clicked view itself is not used.
 */
package com.uc.browser.appmanager;

import com.uc.customview.BaseView;
import com.uc.customview.ClickListener;

final class GroupClickListener implements ClickListener {

    final GroupTitleView owner;

    GroupClickListener(GroupTitleView grouptitleview) {
        owner = grouptitleview;
    }

    @Override
    public final void onClick(BaseView baseview)
    {
        owner.callback.onGroupAction();
    }

}
