/*
 * Plain holder for one settings update: a type and name plus an int, a flag, a scale and a
 * user-agent string, all set by the constructor.
 */
package com.MelvaLor.business;

public final class WebSettingsMessage {

	public int type;
	public String name;
	public int intValue;
	public boolean enabled;
	public float scale;
	public String userAgent;

	public WebSettingsMessage(int type, String name, int intValue,
			boolean enabled, float scale, String UserAgentString) {
		this.type = type;
		this.name = name;
		this.intValue = intValue;
		this.enabled = enabled;
		this.scale = scale;
		this.userAgent = UserAgentString;
	}
}
