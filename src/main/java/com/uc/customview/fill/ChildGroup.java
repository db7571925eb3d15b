/*
 * Models an expandable group header that owns its own list of child views and switches their
 * visibility together: expand() gives every child visibility 0 and collapse() gives visibility 4.
 * Children get visibility 4 whenever a new list is installed or one is added. Touch events go to
 * the inherited click delegate, and the child list is public so a container can read it directly.
 */
package com.uc.customview.fill;

import android.view.MotionEvent;

import com.uc.customview.BaseView;
import com.uc.customview.adapter.AdapterViewContainer;
import com.uc.customview.adapter.ViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChildGroup extends AdapterViewContainer {

	/**
	 * Child list of this group. setChildren replaces it wholesale, and isValidIndex treats a null
	 * list as having no valid index.
	 */
	public List children2;

	/**
	 * 展开状态
	 */
	public boolean expanded = false;

	/**
	 * 禁止group展开与关闭
	 */
	public boolean clickLocked = false;

	private ChildGroup(List children, ViewAdapter adapter) {
		super(adapter);
		setClikable(true);
		setChildren(children);
	}

	public ChildGroup() {
		this(new ArrayList(), null);
	}

	public ChildGroup(ViewAdapter adapter) {
		this(new ArrayList(), adapter);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		return clickEventDelegate().onTouch(event);
	}

	/**
	 * A new child gets visibility 4 whatever the current expanded state.
	 */
	public void addChild(BaseView child) {
		child.setVisibility((byte) 4);
		children2.add(child);
	}

	public void setChildren(List children) {
		this.children2 = children;
		setChildrenVisibility((byte) 4);
	}

	private void setChildrenVisibility(final byte visibility) {
		if (children2 != null) {
			Iterator it = children2.iterator();
			while (it.hasNext()) {
				((BaseView) it.next()).setVisibility(visibility);
			}
		}
	}

	public final int getChildCount2() {
		return children2.size();
	}

	public void removeChild(int index) {
		if (isValidIndex(index)) {
			children2.remove(index);
		}
	}

	public final boolean containsChild(BaseView child) {
		return children2.contains(child);
	}

	public final BaseView getChild(int index) {
		if (isValidIndex(index)) {
			return (BaseView) children2.get(index);
		}
		return null;
	}

	@Override
	public final boolean isValidIndex(int index) {
		// Accepts 0 through size-1. With three children, index 3 or -1 makes removeChild do
		// nothing and getChild return null.
		return children2 != null && index >= 0 && index < children2.size();
	}

	/**
	 * 展开
	 */
	public void expand() {
		expanded = true;
		setChildrenVisibility((byte) 0);
	}

	/**
	 * 折叠
	 */
	public void collapse() {
		expanded = false;
		setChildrenVisibility((byte) 4);
	}
}
