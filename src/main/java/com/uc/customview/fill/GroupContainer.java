/*
 * Scrollable list of ChildGroup headers whose children are stored in the inherited flat children
 * list right after their header, an order getGroupOffset depends on. Adding a ChildGroup registers
 * it, appends its existing children, and attaches the shared click listener. Expanding or
 * collapsing changes child visibility, lays out the whole list again and scrolls. With
 * animateGroups on, expanding first collapses every group, so expanding through this container
 * leaves only that group open.
 */
package com.uc.customview.fill;

import com.uc.customview.BaseView;
import com.uc.customview.ClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 可滚动分组列表，以分组为单位展开与关闭
 */
public final class GroupContainer extends ScrollContainerView {

	/**
	 * 分组列表
	 */
	protected ArrayList groups = new ArrayList();

	/**
	 * 组分割线高度
	 */
	private int groupSpan = 1;

	/**
	 * 分组点击事件处理
	 */
	private ClickListener childClickListener = new GroupClickListener(this);

	/**
	 * 组展开折叠事件监听
	 */
	public GroupToggleListener groupListener;

	/**
	 * 是否打开组动画
	 */
	public boolean animateGroups = true;

	/**
	 * 组头高度
	 */
	public int headerHeight;

	@Override
	protected final int getDividerColor(BaseView child, int groupIndex) {
		if (groups.contains(child)) {
			return headerHeight;
		}
		return super.getDividerColor(child, groupIndex);
	}
	

	@Override
	protected final int getDividersHeight() {
		// Each group swaps one normal divider for a groupSpan-high one. With 3 groups,
		// dividerHeight 2 and groupSpan 1, the total shrinks by 3.
		return super.getDividersHeight() + groups.size() * (groupSpan - dividerHeight);
	}
	

	@Override
	public final void addView(BaseView child) {
		super.addView(child);
		if (child instanceof ChildGroup) {
			ChildGroup group = (ChildGroup) child;
			groups.add(group);

			Collection child2 = group.children2;
			// Existing children go into the flat list directly, not through addView, and only get
			// their parent set.
			children.addAll(child2);

			Iterator it = child2.iterator();
			while (it.hasNext()) {
				((BaseView) it.next()).setParent(this);
			}

			child.setClickListener(childClickListener);
		}
	}

	public final void addGroup(BaseView group) {
		addView(group);
	}

	public final void removeAllGroups() {
		removeAllViews();
	}

	/**
	 * 添加到相应组里
	 */
	public final void addToGroup(int index, BaseView child) {
		if (isValidGroup(index)) {
			ChildGroup group = (ChildGroup) groups.get(index);
			if (group != null) {
				// Inserts at the group's offset plus its current child count plus one for the
				// header. With groups of 2 and 3 children, adding to group 1 inserts at 3 + 3 + 1
				// = 7, so the insert must come before addChild raises the count.
				insertView(child, getGroupOffset(index) + group.getChildCount2() + 1);
				group.addChild(child);
			}
		}
	}

	/**
	 * 插入到相应组里
	 */
	public final void insertToGroup(int index, BaseView child) {
		if (isValidGroup(index)) {
			ChildGroup group = (ChildGroup) groups.get(index);
			if (group != null) {
				// Inserts just after the header; for group 1 in the example above, that is index
				// 4.
				insertView(child, getGroupOffset(index) + 0 + 1);
				group.addChild(child);
			}
		}
	}

	/**
	 * Counts the header and children of each group before index; an out-of-range index counts all
	 * groups.
	 */
	private int getGroupOffset(int index) {
		int offset = 0;
		int length = groups.size();
		for (int i = 0; i < length && i != index; ++i) {
			offset += ((ChildGroup) groups.get(i)).getChildCount2() + 1;
		}
		return offset;
	}

	/**
	 * 从列表及其分组里删除child
	 */
	public final void removeChildView(BaseView child) {
		int index = indexOfView(child);
		if (index >= 0) {
			removeViewAt(index);

			// 其分组的child数组删除
			Iterator it = groups.iterator();
			// The loop stops at the first group whose list removes the child.
			while (it.hasNext() && !((ChildGroup) it.next()).children2.remove(child)) {
			}
		}
	}

	/** The number of groups (folders) in the list. */
	public final int getCount() {
		return groups.size();
	}

	public final int indexOfGroup(BaseView group) {
		if (groups != null && group != null) {
			return groups.indexOf(group);
		}
		return -1;
	}

	private boolean isValidGroup(int index) {
		return groups != null && index >= 0 && index < groups.size();
	}

	@Override
	public final void removeAllViews() {
		groups.clear();
		super.removeAllViews();
	}

	/**
	 * 展开第一个分组
	 */
	public final void showSlider() {
		if (isValidGroup(0)) {
			ChildGroup group = (ChildGroup) groups.get(0);
			if (group != null) {
				expandGroup(group);
			}
		}
	}

	/**
	 * 展开分组
	 */
	public final void expandGroup(ChildGroup group) {
		if (group == null) {
			return;
		}
		if (animateGroups) {
			hideSlider();
		}

		group.expand();// 显示分组下的对象

		// 重排分组下的对象
		int pWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		// 1073741824 is 1 << 30, the EXACTLY mode bit of Android's MeasureSpec. Adding it to a
		// size and masking with 0x3fffffff recovers the size.
		int mode = 1073741824; // EXACTLY 模式
		int widthSpec = pWidth + mode;
		int heightSpec = getItemHeight() + mode;
		int width = widthSpec & 0x3fffffff;
		int height = heightSpec & 0x3fffffff;
		if (width > 0 && height > 0 && group.children2 != null) {
			for (int i = 0, count = group.children2.size(); i < count; ++i) {
				BaseView child = (BaseView) group.children2.get(i);
				if (child.isVisible()) {
					// Children whose onMeasure returns false get the content width and item height
					// set directly.
					if (!child.onMeasure(widthSpec, 0)) {
						child.setSize(width, height);
					}
					child.enableLayoutInvisible(false);
				}
			}
		}

		// 重新布局整个分组列表
		layoutChildren();

		if (animateGroups) {
			// 如果展开的分组在列表上方，则滚动列表
			if (group.getY() + scrollY < 0) {
				scrollY = getY();
			}
			scrollItemIntoView(indexOfView((BaseView) group), 0);
		}
	}

	/**
	 * 折叠分组
	 */
	public final void collapseGroup(ChildGroup group) {
		if (group == null) {
			return;
		}

		// Collapsing always scrolls back to item 0.
		group.collapse();
		// 重新布局整个分组列表
		layoutChildren();

		// 自动滚动到列表起始位置
		scrollItemIntoView(0, 0);
	}

	/**
	 * Toggles a group the same way GroupClickListener does, but without checking clickLocked and
	 * without calling groupListener.
	 */
	@Override
	public final boolean notifyItemClick(int i) {

		BaseView child = getChildAt(i);
		boolean handled;

		if (child instanceof ChildGroup) {
			clearFocus();
			ChildGroup group = (ChildGroup) child;

			// 展开或折叠
			if (group.expanded) {
				collapseGroup(group);
			} else {
				expandGroup(group);
			}

			handled = true;
		} else {
			handled = super.notifyItemClick(i);
		}

		return handled;
	}

	/**
	 * 取某个位置的child的分组号。如果不属于任何分组，则返回-1。
	 */
	public final int scrollByDelta(int i) {
		// Returns the group whose range, header included, holds flat index i. With groups of 2 and
		// 3 children, indexes 0–2 give 0, 3–6 give 1, and 7 gives -1.
		for (int j = 0, length = groups.size(); j < length; ++j) {
			int offset = getGroupOffset(j);
			int last = offset + ((ChildGroup) groups.get(j)).getChildCount2();
			if (offset <= i && i <= last) {
				return j;
			}
		}
		return -1;
	}

	/**
	 * 关闭分组(关闭所有的组)
	 */
	public final void hideSlider() {
		// Only changes visibility. expandGroup runs the layout pass after this.
		for (int i = 0, count = groups.size(); i < count; ++i) {
			final ChildGroup group = (ChildGroup) groups.get(i);
			if (group != null && group.expanded) {
				group.collapse();
			}
		}
	}

}
