/*
 * Builds the client-information text and the request signature that SignedHttpClient attaches to
 * its URLs. getNetworkInfo reports the active network's type, subtype, an APN code and six bytes
 * taken from the Wi-Fi BSSID or the cell location. formatTime turns a millisecond time into a
 * ten-digit count of seconds from a fixed base. sign joins that timestamp, the URL path and a
 * sorted, separator-free form of the query and extra parameters, HMACs the result with the secret,
 * then digests the timestamp plus the HMAC. sign and buildQuery return null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class NetworkUtils {

    /**
     * Result is whole seconds since the base, zero-padded to ten digits, e.g. a difference of
     * 86400000 ms gives "0000086400".
     */
    static String formatTime(long lastSyncTime) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so month argument 1 is the second month; the base uses the
        // default time zone.
        c.set(2000, 1, 1, 0, 0, 0);
        long defaultTime = c.getTimeInMillis();
        return String.format("%010d", new Object[]{Long.valueOf((lastSyncTime - defaultTime) / 1000L)});
    }

    /**
     * Returns "type|subtype|apn|bytes", where the last field is six raw bytes made into a String
     * with the platform charset. When the first step fails, for instance with no active network,
     * the fixed "-1|-1|0|" plus six zero bytes is returned.
     */
    static String getNetworkInfo(Context context) {
        int apnType = 2;
        int networkType = -1;
        int networkSubType = -1;
        byte[] bssidb = new byte[6];

        NetworkInfo ni;
        try {
            ni = ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
            String extraInfo = ni.getExtraInfo();
            // Maps the APN name, ignoring case, to a small code; an empty or unlisted name gives
            // 0.
            if (!TextUtils.isEmpty(extraInfo)) {
                if ("CMNET".equalsIgnoreCase(extraInfo)) {
                    apnType = 1;
                } else if ("CMWAP".equalsIgnoreCase(extraInfo)) {
                    apnType = 2;
                } else if ("CTNET".equalsIgnoreCase(extraInfo)) {
                    apnType = 1;
                } else if ("3GWAP".equalsIgnoreCase(extraInfo)) {
                    apnType = 8;
                } else if ("CTNET".equalsIgnoreCase(extraInfo)) {
                    apnType = 3;
                } else if ("CTWAP".equalsIgnoreCase(extraInfo)) {
                    apnType = 4;
                } else if ("UNINET".equalsIgnoreCase(extraInfo)) {
                    apnType = 5;
                } else if ("UNIWAP".equalsIgnoreCase(extraInfo)) {
                    apnType = 6;
                } else if ("3GNET".equalsIgnoreCase(extraInfo)) {
                    apnType = 7;
                } else {
                    apnType = 0;
                }
            } else {
                apnType = 0;
            }
        } catch (Throwable e) {
            return "-1|-1|0|" + new String(bssidb);
        }

        try {
            networkType = ni.getType();
            networkSubType = ni.getSubtype();
            // Type 1 is Wi-Fi: a 17-character BSSID is split on ':' and each part parsed as hex
            // into one byte; any other BSSID leaves six zero bytes.
            if (1 == networkType) {
                WifiManager wifiMgr = (WifiManager) context.getSystemService("wifi");
                WifiInfo wifi = wifiMgr.getConnectionInfo();
                String bssid = wifi.getBSSID();
                byte[] macBytes = new byte[6];
                if (bssid != null && bssid.length() == 17) {
                    String[] bssidsplit = bssid.split(":");

                    for (int j = 0; j < bssidsplit.length; ++j) {
                        macBytes[j] = (byte) Integer.parseInt(bssidsplit[j], 16);
                    }
                }
                bssidb = macBytes;
            } else if (0 == networkType) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                CellLocation cellLocation = telephonyManager.getCellLocation();
                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
                    if (gsmLocation != null) {
                        int cid = 0;
                        cid = gsmLocation.getLac();
                        // GSM area code into bytes 2 and 3, e.g. 0x1234 stores 0x34 at index 2 and
                        // 0x12 at index 3; the cell id follows in bytes 0 and 1.
                        bssidb[3] = (byte) ((cid & '\uff00') >> 8);
                        bssidb[2] = (byte) (cid & 255);
                        cid = gsmLocation.getCid();
                        bssidb[1] = (byte) ((cid & '\uff00') >> 8);
                        bssidb[0] = (byte) (cid & 255);
                    }
                } else if (cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation cdmaLocation = (CdmaCellLocation) cellLocation;
                    if (cdmaLocation != null) {
                        // CDMA uses the network id for bytes 2 and 3 and the base station id for
                        // bytes 0 and 1, in the same byte order.
                        int cid1 = cdmaLocation.getNetworkId();
                        bssidb[3] = (byte) ((cid1 & '\uff00') >> 8);
                        bssidb[2] = (byte) (cid1 & 255);
                        cid1 = cdmaLocation.getBaseStationId();
                        bssidb[1] = (byte) ((cid1 & '\uff00') >> 8);
                        bssidb[0] = (byte) (cid1 & 255);
                    }
                }
            }
        } catch (Throwable e) {
            // report whatever was read before the failure
        }

        return String.valueOf(networkType) + "|" + String.valueOf(networkSubType)
                + "|" + String.valueOf(apnType) + "|" + new String(bssidb);
    }

    /**
     * Only the path of the URL is signed, not scheme or host. The same timestamp string goes into
     * both the HMAC input and the final digest. Any exception yields null, which SignedHttpClient
     * treats as a failed signature.
     */
    public static String sign(String url, Map params, String secret) {
        String sign = null;
        try {
            URI uri = new URI(url);
            String nst = formatTime(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            sb.append(nst);
            sb.append(uri.getPath());
            String query = buildQuery(uri.getQuery(), params);
            if (!TextUtils.isEmpty(query)) {
                sb.append(query);
            }

            String sig = null;
            // With an empty secret sig stays null, and the concatenation below appends the text
            // "null".
            if (!TextUtils.isEmpty(secret)) {
                sig = HmacUtil.hmac(secret, sb.toString());
            }

            String result = nst;
            result += sig;
            sign = DigestUtil.digest(result.getBytes());
        } catch (Throwable ignored) {
            ;
        }

        return sign;
    }

    /**
     * Each "k=v" item with exactly one '=' becomes "kv"; items such as "a" or "a=" split to one
     * part and are dropped. Params with an empty key or value are skipped, then all parts are
     * sorted in String order and joined without separators. Example: query "b=2&a=1" with params
     * {c:3} gives "a1b2c3". Null is returned when nothing is kept or an exception occurs.
     */
    private static String buildQuery(String query, Map params) {
        try {
            ArrayList parts = new ArrayList();
            if (!TextUtils.isEmpty(query)) {
                String[] items = query.split("&");
                if (items != null) {
                    int length = items.length;

                    for (int index = 0; index < length; ++index) {
                        String item = items[index];
                        String[] kv = item.split("=");
                        if (kv != null && kv.length == 2) {
                            parts.add(kv[0] + kv[1]);
                        }
                    }
                }
            }

            if (params != null && params.size() > 0) {
                Iterator entries = params.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        parts.add(key + value);
                    }
                }
            }

            if (parts.size() > 0) {
                Collections.sort(parts);
                StringBuilder builder = new StringBuilder();
                Iterator iterator = parts.iterator();

                while (iterator.hasNext()) {
                    String part = (String) iterator.next();
                    builder.append(part);
                }

                return builder.toString();
            }
        } catch (Throwable ignored) {
            ;
        }

        return null;
    }
}
