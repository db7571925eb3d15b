/*
 * Contract for a resource handler with an on/off state, value, extra text and reset.
 */
package com.uc.filter;

public interface ResourceHandler {
	int getState(String key);
	
	void setEnabled(boolean isOn);
	
	void setValue(String value);
	
	boolean isEnabled();
	
	void reset();
	
	void setExtra(String extra);
}
