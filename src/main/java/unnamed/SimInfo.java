package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The SIM's operator code (MCC and MNC, such as 46000), or null when there is none. */
final class SimInfo {
    private SimInfo() {
    }

    static String getSimOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSimOperator();
        } catch (Throwable e) {
            return null;
        }
    }
}
