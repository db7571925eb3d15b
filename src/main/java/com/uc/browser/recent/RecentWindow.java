package com.uc.browser.recent;

import com.uc.framework.EmptyWindowListener;

/**
 * The controller WindowFactory creates under key 13, registered for message 1324 (the "ext:fl:"
 * links of a page). It holds no handling for that message, so it is left to the
 * controllers' default (nothing is done).
 */
public final class RecentWindow extends EmptyWindowListener {
}
