package com.uc.framework;

public final class NotifyEvent {
	/**
	 * Compared with NotificationCenter ids such as NOTIFY_ID_3; data may be null.
	 */
	public byte type;

	/** The same id as type, for listeners that read it under this name. */
	public final byte id;

	public Object data;

	public NotifyEvent(byte type, Object data) {
		this.type = type;
		this.id = type;
		this.data = data;
	}

	public NotifyEvent(byte type) {
		this(type, null);
	}
}
