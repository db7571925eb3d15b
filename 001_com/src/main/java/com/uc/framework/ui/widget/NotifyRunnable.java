package com.uc.framework.ui.widget;

import com.uc.framework.NotifyListener;

/** A listener of the app's notifications ({@link NotifyListener}) under the name its users give it. */
public interface NotifyRunnable extends NotifyListener {
}
