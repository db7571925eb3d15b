package com.uc.browser.netdiag;

import android.content.Context;
import android.net.TrafficStats;

public final class NetworkDiagnoser {
	public Context context;

	public NetworkDiagnoser(Context context) {
		this.context = context;
	}

	// Result codes index the error names of DiagnoseResult
	public final int checkNetwork(String ntnh, StringBuffer log, boolean isWifiNet) {
		long appRecevie = 0;
		long totalRecevie = 0;

		totalRecevie = TrafficStats.getTotalRxBytes();

		int myUid = android.os.Process.myUid();
		appRecevie = TrafficStats.getUidRxBytes(myUid);

		// Division by 1000 truncates, so 2,500 bytes is logged as 2 KB.
		log.append("Phone has received " + totalRecevie / 1000
				+ " KB, APP recevie " + appRecevie / 1000
				+ " KB data from power on\n");
		// More than 10,000 bytes received since boot means traffic flows. If this app received
		// over 1,000 bytes and the network is not Wi-Fi, the result is 8; otherwise it is 6.
		if (totalRecevie > 1000 * 10) {
			if (appRecevie > 1000 && !isWifiNet) {
				return 8;
			}
			return 6;

		} else if (ntnh != null) {
			final String prefix = "ping";
			// Running bare "ping" only checks that the tool exists; its usage text, which ping
			// writes to the error stream (joined to the output here), must contain "Usage:".
			String usage = ShellCommand.execute(prefix + " 2>&1", false);
			boolean isSupportped = usage != null && usage.contains("Usage:");
			if (isSupportped) {
				ElapsedTimer performance = new ElapsedTimer(this);
				String cmd = prefix + " -c 1 " + quoteArgument(ntnh);
				String res = ShellCommand.execute(cmd, false);

				int pingCout = 0;
				String packetlossString = "% packet loss";
				String sendString = "transmitted,";
				String receveString = "received,";

				if (res != null && res.startsWith("PING")
						&& res.contains(packetlossString)) {
					// The reply count sits between "transmitted," and "received,". For example, "1
					// packets transmitted, 1 received, 0% packet loss" yields 1.
					int start = res.indexOf(sendString)
							+ new String(sendString).length();
					int end = res.indexOf(receveString);
					String temp = res.substring(start, end);
					pingCout = Integer.valueOf(temp.trim().split("\\s+")[0]);
				}

				log.append("PING " + ntnh + " success " + pingCout
						+ "/1, Use " + performance.getElapsedTime() + "ms\n");

				if (pingCout > 0) {
					return 6;
				}
			}
			// Code 7 covers a missing ping tool and a ping with no reply.
			return 7;

		} else {
			return 7;
		}
	}

	// Single-quotes the argument so the shell takes it as one literal word
	private static String quoteArgument(String arg) {
		return "'" + arg.replace("'", "'\\''") + "'";
	}
}
