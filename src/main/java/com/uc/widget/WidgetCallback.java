package com.uc.widget;

/**
 * What the home page's state hands widget events to; its users override nothing yet.
 */
public interface WidgetCallback {
}
