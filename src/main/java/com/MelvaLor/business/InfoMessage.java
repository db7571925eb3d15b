/*
 * Plain holder for one typed name/value pair.
 */
package com.MelvaLor.business;

public final class InfoMessage {

	public int type;
	public String name;
	public String value;

	public InfoMessage(int type, String name, String value) {
		this.type = type;
		this.name = name;
		this.value = value;
	}

}
