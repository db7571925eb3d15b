/*
 * Empty interface with no methods; it can serve only as a type.
 */
package com.uc.browser.mediaplayer;

public interface PlayerOptionMarker {
}
