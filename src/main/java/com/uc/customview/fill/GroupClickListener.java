/*
 * Click handler for group headers. It clears the container's focus and, unless clickLocked is set,
 * notifies groupListener of the new state before collapsing an expanded group or expanding a
 * collapsed one.
 */
package com.uc.customview.fill;

import com.uc.customview.BaseView;
import com.uc.customview.ClickListener;

final class GroupClickListener implements ClickListener {

	final GroupContainer owner;
	
	GroupClickListener(GroupContainer owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final BaseView view) {
		owner.clearFocus();

		final ChildGroup group = (ChildGroup) view;
		if (!group.clickLocked) {
			// 未展开则展开，否则折叠
			boolean show = !group.expanded;

			if (owner.groupListener != null) {
				owner.groupListener.onGroupToggled(group, show);
			}

			if (!show) {
				owner.collapseGroup(group);
			} else {
				owner.expandGroup(group);
			}
		}
	}
}
