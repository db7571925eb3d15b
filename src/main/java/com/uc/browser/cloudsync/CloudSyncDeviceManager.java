/*
 * Shared singleton that builds the list of other devices shown in the sync tab. reloadDevices
 * reads device records from CloudSyncModel and keeps the remote devices that have items in
 * itemsByDevice. Each becomes a DeviceInfo with an icon, its newest item time and its sorted
 * items. The devices are then sorted and every registered CloudSyncView is asked to refresh.
 */
package com.uc.browser.cloudsync;

import android.text.TextUtils;

import com.MelvaLor.model.CloudSyncModel;
import com.uc.util.codec.BytesUtil;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CloudSyncDeviceManager implements CloudSyncDeviceModel {

	public static boolean requestPending;
	private static CloudSyncDeviceManager sInstance = null;

	private ArrayList listeners = new ArrayList();
	private ArrayList devices = new ArrayList();
	public ArrayList records = new ArrayList();
	/**
	 * Maps a device id to its list of SyncLinkItem. reloadDevices only reads it, and a device with
	 * no entry or an empty list is left out.
	 */
	HashMap itemsByDevice = new HashMap();
	private ArrayList deviceCache = new ArrayList();

	public static synchronized CloudSyncDeviceManager getInstance() {
		if (sInstance == null) {
			sInstance = new CloudSyncDeviceManager();
		}
		return sInstance;
	}

	@Override
	public final void reloadDevices() {
		this.devices.clear();

		List list = CloudSyncModel.loadDevices();
		for (int i = 0; i < list.size(); i++) {
			SyncDevice record = (SyncDevice) list.get(i);

			if (record != null) {
				boolean flag = false;

				String temp = com.uc.util.device.DeviceInfo.getDeviceId2();
				DeviceInfo2.getInstance();
				temp = temp + DeviceInfo2.getPackageName();

				// The local device is recognised by its device id with the package name appended,
				// and it is never listed.
				if ((!TextUtils.isEmpty(record.deviceId)) && (record.deviceId.equals(temp))) {
					flag = true;
				}

				if ((!flag) && (!StringUtils2.isEmpty(record.deviceId)) && (this.itemsByDevice.containsKey(record.deviceId))) {
					DeviceInfo info;
					if (record == null) {
						info = null;
					} else {
						info = new DeviceInfo();
						info.deviceId = record.deviceId;
						info.name = record.deviceName;
						info.type = record.deviceType;
						// Type 1 gets the PC icon, type 2 the pad icon, and any other value the
						// phone icon.
						switch (info.type) {
						case 1:
							info.iconName = "bookmark_dir_pc.png";
							break;
						case 2:
							info.iconName = "bookmark_dir_pad.png";
							break;
						default:
							info.iconName = "bookmark_dir_phone.png";
							break;
						}
					}
					info.lastSyncTime = Long.valueOf(getLatestTimestamp(info.deviceId));
					ArrayList items = (ArrayList) this.itemsByDevice.get(record.deviceId);

					if ((items != null) && (items.size() != 0)) {
						Collections.sort(items, new SyncItemComparator(this));

						info.bookmarks = items;
						this.devices.add(info);
					}
				}
			}
		}
		Collections.sort(this.devices, new DeviceComparator(this));

		notifyListeners();
	}

	/**
	 * Returns the largest item timestamp times 1000, e.g. items stamped 100 and 250 give 250000,
	 * and an empty list gives 0. The id must be present in itemsByDevice, or the list here is
	 * null.
	 */
	private long getLatestTimestamp(String str) {
		ArrayList list = (ArrayList) this.itemsByDevice.get(str);
		long ts = 0L;
		for (Iterator it = list.iterator(); it.hasNext();) {
			SyncLinkItem item = (SyncLinkItem) it.next();
			if (item.timestamp > ts)
				ts = item.timestamp;
		}
		return ts * 1000L;
	}

	@Override
	public final void addListener(CloudSyncView listener) {
		if (!this.listeners.contains(listener))
			this.listeners.add(listener);
	}

	private void notifyListeners() {
		if (this.listeners != null)
			for (Iterator it = this.listeners.iterator(); it.hasNext();) {
				CloudSyncView listener = (CloudSyncView) it.next();
				listener.refreshContent();
			}
	}

	@Override
	public final ArrayList getDevices() {
		return this.devices;
	}

	public final void clearAll() {
		this.records.clear();
		this.devices.clear();
	}

	/**
	 * A non-empty list is reused and listeners are just repainted; only an empty list triggers a
	 * full reload.
	 */
	@Override
	public final void ensureDevicesLoaded() {
		if (this.devices.size() == 0)
			reloadDevices();
		else
			notifyListeners();
	}

	@Override
	public final void clearDeviceCache() {
		this.devices.clear();
		this.deviceCache.clear();
	}

	/**
	 * Joins the four values with "^", e.g. 3, "a", "b", "c" become "3^a^b^c", and returns the
	 * lowercase MD5 of their UTF-8 bytes, or null if hashing throws.
	 */
	public static String computeSignature(int dataLength, String colorStr, String gsonStr, String cmmdStr) {
		StringBuffer temp = new StringBuffer();
		temp.append(dataLength);
		temp.append("^");
		temp.append(colorStr);
		temp.append("^");
		temp.append(gsonStr);
		temp.append("^");
		temp.append(cmmdStr);
		String result = null;
		try {
			result = BytesUtil.md5(temp.toString().getBytes("UTF-8")).toLowerCase();
		} catch (Exception e) {
		}
		return result;
	}
}
