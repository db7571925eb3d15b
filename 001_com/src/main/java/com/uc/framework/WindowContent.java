package com.uc.framework;

/** A tabbed window's page ({@link ToolbarItem}) under the name its pages give it. */
public interface WindowContent extends ToolbarItem {
}
