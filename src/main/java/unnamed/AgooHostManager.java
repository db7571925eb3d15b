/*
 * Keeps a rotating list of push host addresses in the shared preferences file AGOO_HOST and hands
 * them out one at a time. saveHosts replaces the stored list and rewinds hostIndex. nextHost takes
 * the next non-empty entry, deletes it from storage and passes it to applyHost, which splits it
 * into ip and port for the HostCallback listener. Failures reach the listener through
 * notifyFailure, and both paths clear busy.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.android.agoo.net.async.SyncHttpClient;

public final class AgooHostManager {

	volatile Context context = null;

	volatile SyncHttpClient httpClient = null;

	/**
	 * Position of the next stored entry nextHost will read; reset to 0 only when saveHosts stores
	 * at least one host.
	 */
	private volatile int hostIndex = 0;

	volatile HostCallback listener = null;

	volatile boolean busy = false;

	volatile long retryDelay = -1;

	volatile String id;

	volatile String hostname;

	volatile String hostAddress;

	volatile String hostLabel;

	volatile int port = -1;

	AgooHostManager(Context context) {
		this.context = context;
		this.httpClient = new SyncHttpClient();
		this.busy = false;
	}

	final void saveHosts(String[] hosts) {
		if (hosts != null) {
			try {
				SharedPreferences sp = this.context.getSharedPreferences("AGOO_HOST", Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = sp.edit();
				// The clear is committed only together with new entries, so an array holding only
				// empty strings leaves the old list in place.
				editor.clear();
				int i = 0;
				for (String host : hosts) {
					if (TextUtils.isEmpty(host) == false) {
						// Empty strings are skipped without using up an index, so {"a", "", "b"}
						// is stored as VALUE_0=a, VALUE_1=b and SIZE=2.
						editor.putString(("AGOO_HOST_VALUE_" + i), host);
						i += 1;
					}
				}
				if (i > 0) {
					editor.putInt("AGOO_HOST_SIZE", i);
					editor.commit();
					this.hostIndex = 0;
				}

			} catch (Throwable ignored) {
			}
		}
	}

	final String nextHost() {
		String host = null;
		try {

			// Mode 4 is Context.MODE_MULTI_PROCESS, the same mode saveHosts writes with.
			SharedPreferences sp = this.context.getSharedPreferences("AGOO_HOST", 4);
			int size = sp.getInt("AGOO_HOST_SIZE", 0);

			while ((size > 0) && (this.hostIndex < size)) {
				host = sp.getString("AGOO_HOST_VALUE_" + this.hostIndex, null);
				if (TextUtils.isEmpty(host) == false) {
					SharedPreferences.Editor editor = sp.edit();
					// The consumed entry is deleted, but AGOO_HOST_SIZE stays unchanged, so later
					// calls still stop at the original count.
					editor.remove("AGOO_HOST_VALUE_" + this.hostIndex);
					editor.commit();
					this.hostIndex += 1;
					break;
				}
				this.hostIndex += 1;
			}
			// Reached even when no entry remains, in which case host is still null.
			applyHost(host);
		} catch (Throwable e) {
			notifyFailure(504, "refresh failed");
		}
		return host;
	}

	// Returns null unless every "|"-separated entry looks like ip:port
	static String[] parseHostList(String value) {
		String[] hosts = TextUtils.split(value, "\\|");
		String host;
		int length = hosts.length;
		int iterator = 0;
		while (iterator < length) {

			host = hosts[iterator];

			String regex = "(" + ("(2[0-4]\\d)|(25[0-5])") + ")|(" + ("1\\d{2}") + ")|(" + ("[1-9]\\d") + ")|(" + "\\d" + ")";

			// Each of the four octets must be 0 to 255 without a leading zero, followed by a colon
			// and an optional run of digits for the port.
			regex = "(" + regex + ").(" + regex + ").(" + regex + ").(" + regex + "):\\d*$";

			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(host);
			if (matcher.matches() == false) {
				// One entry that does not match rejects the whole list.
				hosts = null;
				break;
			}
			iterator += 1;
		}
		return hosts;
	}

	/**
	 * Returns null when the package lookup fails.
	 */
	final String getAppVersion() {
		String versionName = null;
		PackageInfo packageInfo;
		try {
			packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
			versionName = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	final void applyHost(String host) {

		try {
			String ip = null;
			int port = -1;
			String[] addr = TextUtils.split(host, ":");
			if ((addr != null) && (addr.length > 0)) {
				ip = addr[0];

				port = 80;
				try {
					int iport = Integer.valueOf(addr[1]);
					port = iport;
				} catch (RuntimeException e) {

				}

			}
			if (listener != null) {
				listener.onHostReady(ip, port);
			}

			return;
		} catch (Throwable e) {
			notifyFailure(504, "parse apoll host[" + host + "] failed");

		} finally {
			// busy is cleared whether the listener call returns or throws.
			this.busy = false;
		}

	}

	final void notifyFailure(int code, String msg) {

		// Exceptions thrown by the listener are swallowed here.
		try {
			if (this.listener != null) {
				this.listener.onHostFailed(code, msg);
			}

		} catch (Throwable ignored) {
		} finally {
			this.busy = false;
		}

	}

	/**
	 * Runnable built around this manager instance.
	 */
	final Runnable connectTask = new DnsResolveTask(this);
}
