/*
 * Pairs a byte type tag with a value; the no-argument constructor gives type 5 and a null value,
 * and toString prints both.
 */
package com.uc.browser.webwindow;

public final class TaggedValue {
	
	public byte type;
    public Object value;
    
    public TaggedValue() {
        this((byte)5, null);
    }

    public TaggedValue(byte type, Object value) {
        this.type = type;
        this.value = value;
    }
    
    @Override
    public final String toString() {
    	return "type = " + type + " value = " + value;
    }
}
