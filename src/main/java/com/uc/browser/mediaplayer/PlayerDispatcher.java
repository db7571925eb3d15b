/*
 * Empty ModelListener subclass; its static mDispatcher feeds MediaPlayerManager and
 * MenuClickListener.
 */
package com.uc.browser.mediaplayer;

import com.uc.framework.ModelListener;

final class PlayerDispatcher extends ModelListener {

}
