/*
 * Display data for one remote device, filled in by CloudSyncDeviceManager: type, icon, name, last
 * sync time in milliseconds and sorted bookmark items. Equality and hash use only deviceId, so
 * entries with the same id count as equal.
 */
package com.uc.browser.cloudsync;

import java.util.ArrayList;

public final class DeviceInfo {
	
	int type = 0;
	String iconName = null;
	String name = null;
	long lastSyncTime = 0L;
	String deviceId = null;
	ArrayList bookmarks = null;
	private int version = 0;

	@Override
	public final int hashCode() {
		int result = 1;
		result = 31 * result + (this.deviceId == null ? 0 : this.deviceId.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass()) {
			return false;
		}
		DeviceInfo other = (DeviceInfo) obj;
		if (this.deviceId == null) {
			if (other.deviceId != null)
				return false;
		} else if (!this.deviceId.equals(other.deviceId))
			return false;
		return true;
	}
}
