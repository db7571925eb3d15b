package com.uc.browser.extension;

import com.uc.framework.EmptyWindowListener;

/**
 * The controller WindowFactory creates under key 9. The start registers no message for that key,
 * so it only takes the window callbacks every controller gets.
 */
public final class AddonWindow extends EmptyWindowListener {
}
