/*
 * Implements WidgetCallback with no members of its own; HomepageFlags uses it as the initial
 * callback.
 */
package com.uc.browser.homepage.state;

import com.uc.widget.WidgetCallback;

final class NoopCallback implements WidgetCallback {}
