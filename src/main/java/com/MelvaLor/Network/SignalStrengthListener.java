/*
 * Watches mobile signal strength and, when it moves by at least 5, stores the new value in
 * NetworkInfoCore and adds it to the event log.
 */
package com.MelvaLor.Network;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

final class SignalStrengthListener extends PhoneStateListener {
	final NetworkInfoCore networkInfo;

	SignalStrengthListener(NetworkInfoCore core) {
		super();
		this.networkInfo = core;
	}

	@Override
	public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
		int signalStrengthValue;

		// GSM reports getGsmSignalStrength, other networks getCdmaDbm in dBm, so the stored
		// value's unit depends on the network type.
		if (signalStrength.isGsm()) {
			signalStrengthValue = signalStrength.getGsmSignalStrength();
		} else {
			signalStrengthValue = signalStrength.getCdmaDbm();
		}
		// Smaller moves are ignored: from 10, a reading of 13 is dropped, while 15 is stored and
		// logged as msig:15;.
		if (Math.abs(networkInfo.mobileSignalStrength - signalStrengthValue) >= 5) {
			networkInfo.mobileSignalStrength = signalStrengthValue;
			EventLog.getInstance().add("msig:" + networkInfo.mobileSignalStrength + ";");
			new StringBuilder("onConnectionStateChange strength=")
					.append(networkInfo.mobileSignalStrength);
		}
	}
}
