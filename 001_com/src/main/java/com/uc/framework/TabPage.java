package com.uc.framework;

/**
 * A page of a tabbed window: the tab page contract ({@link ToolbarItem}: title, view, toolbar
 * items and their clicks, show/refresh/setState) under the name its pages give it.
 */
public interface TabPage extends ToolbarItem {
}
