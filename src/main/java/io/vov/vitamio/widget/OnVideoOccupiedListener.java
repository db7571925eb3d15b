/*
 * Callback that VideoCountManager calls on a registered listener when a different listener takes
 * its place.
 */
package io.vov.vitamio.widget;

public interface OnVideoOccupiedListener {
	public void onVideoOccupied();

}
