package com.uc.framework;

/** A tabbed window's page ({@link TabPage}) under the name its pages give it. */
public interface ToolbarItemListener extends TabPage {
}
