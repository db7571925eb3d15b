/*
 * Carries a target name, an integer id and a map of named extra values filled through typed
 * putExtra overloads; the notify service hands it to native code and native code hands it back to
 * listeners.
 */
package com.MelvaLor.notifyservice;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.HashMap;

public class NotifyMessage {
	public String mTarget;
	public int mID;

	/**
	 * Keys map to boxed primitives or graphics objects of any overload, and since it is a plain
	 * HashMap a repeated name replaces the earlier value.
	 */
	private HashMap mMap = new HashMap();
	private long mData;
	
	public native void setDataToNative();
	
	public void putExtra(String name, String value) {
		mMap.put(name, value);
	}
	public void putExtra(String name, int value) {
		mMap.put(name, value);
	}
	public void putExtra(String name, boolean value) {
		mMap.put(name, value);
	}
	public void putExtra(String name, long value) {
		mMap.put(name, value);
	}
	public void putExtra(String name, double value) {
		mMap.put(name, value);
	}
	public void putExtra(String name, Point value) {
		mMap.put(name, value);		
	}
	public void putExtra(String name, PointF value) {
		mMap.put(name, value);		
	}
	public void putExtra(String name, Rect value) {
		mMap.put(name, value);
	}
	public void putExtra(String name, RectF value) {
		mMap.put(name, value);
	}
	public void putExtra(String name, Color value) {
		mMap.put(name, value);	
	}
}
