package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the player-selection parameters and the ROM, device, and range matching rules read from
 * them.
 */
public final class PlayerConfig {
    String paramName = "VideoViewCDParam";

    /**
     * Uses the "key:value||" format that parseParamMap reads.
     */
    String defaultParams = "soType:||country:*||device1:||device2:||rom1:||rom2:||mem:512||";

    PlayerType playerTypeDefault = PlayerType.UNKNOWN;
    PlayerType playerTypeCurrent = PlayerType.UNKNOWN;

    private boolean parsed = false;

    /**
     * The so-update rule (v_so_up_rule): a "!" inverts device1 and device2, and "*" makes a list
     * match every device or SDK level.
     */
    boolean device1Negated = false;
    boolean device1Wildcard = false;
    boolean device2Negated = false;
    boolean device2Wildcard = false;
    boolean rom1Wildcard = false;
    boolean rom2Wildcard = false;

    /**
     * The Vitamio and Apollo forbid rules: forbidden means no rule was given, so none is applied;
     * the rest are each rule's soVer, device and cpu entries.
     */
    boolean vitamioForbidden = false;
    boolean vitamioSoWildcard = false;
    boolean vitamioDeviceNegated = false;
    boolean vitamioDeviceWildcard = false;
    boolean vitamioCpuNegated = false;
    boolean vitamioCpuWildcard = false;

    boolean apolloForbidden = false;
    boolean apolloSoWildcard = false;
    boolean apolloDeviceNegated = false;
    boolean apolloDeviceWildcard = false;
    boolean apolloCpuNegated = false;
    boolean apolloCpuWildcard = false;

    int memoryLimit;
    List socList;
    List memList;
    List romMatchList;
    List deviceList;
    List exclusionList;
    List blackList;
    List romList;

    String rawParam;
    int rawSize;

    String romSpec;
    String deviceSpec;

    List excludedDevices;

    int videoWidth;

    /**
     * Returns the trimmed text between the tags, the rest after "<body>" alone, or the text before
     * "</body>" alone. Null input gives null. A tag found at index 0 is not accepted, so
     * "<body>x</body>" gives null.
     */
    public static String extractBody(String rawData) {
        int startIndex, endIndex;
        String address = "<body>";
        String result = null;
        if (rawData != null) {
            startIndex = rawData.indexOf(address);
            endIndex = rawData.indexOf("</body>");

            if (startIndex > 0 && endIndex > 0 && endIndex > startIndex) {
                result = new String(rawData.substring(startIndex
                        + address.length(), endIndex).trim());
            } else if (startIndex > 0 && endIndex == -1) {
                result = new String(rawData.substring(startIndex
                        + address.length()).trim());
            } else if (startIndex == -1 && endIndex > 0) {
                result = new String(rawData.substring(0, endIndex).trim());
            }
        }
        return result;
    }

    /**
     * Parses a "key:value||key:value||..." string into a map.
     */
    static Map parseParamMap(String str) {
        // Blank input gives null rather than an empty map. Only pieces that split into exactly two
        // parts are kept: "mem:512" gives mem=512, and "a:b:c" is dropped.
        if (StringUtil.isBlank(str)) {
            return null;
        }
        Map paramMap = new HashMap();
        String[] params = StringUtil.splitTrimmed(str, "\\|\\|");
        for (int i = 0; i < params.length; i++) {
            if (!StringUtil.isBlank(params[i])) {
                String[] array = StringUtil.splitTrimmed(params[i], ":");
                if (array.length == 2) {
                    paramMap.put(array[0], array[1]);
                }
            }
        }
        return paramMap;
    }

    /**
     * Drops a leading "!" and all parentheses, then splits on commas.
     */
    static List parseList(String str) {
        // The "!" is stripped here, so callers must record the negation themselves. For example,
        // "!(a,b)" gives [a, b]. The returned list is fixed-size.
        if (str.startsWith("!")) {
            str = str.substring(1);
        }

        str = str.replace("(", "");
        str = str.replace(")", "");
        return Arrays.asList(StringUtil.splitTrimmed(str, ","));
    }

    /**
     * Matches the CPU feature string against the Vitamio rule's cpu list (romMatchList); a negated
     * list matches when any entry is not contained.
     */
    public final boolean matchRom(String romVersion) {
        // A null or empty list never matches. Matching is by substring: "MIUI" matches "MIUI V5".
        boolean ret = false;

        if (romMatchList != null && !romMatchList.isEmpty()) {
            if (!vitamioCpuNegated) {
                for (int i = 0, len = romMatchList.size(); i < len; i++) {
                    // match one is true
                    if (romVersion.contains((CharSequence) romMatchList.get(i))) {
                        return true;
                    }
                }
            } else {
                for (int i = 0, len = romMatchList.size(); i < len; i++) {
                    // miss one is true
                    if (!romVersion
                            .contains((CharSequence) romMatchList.get(i))) {
                        return true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Matches the CPU feature string against the Apollo rule's cpu list; a negated list matches
     * when any entry is not contained.
     */
    public final boolean matchDevice(String deviceName) {
        // Reads the Apollo rule's cpu list (excludedDevices) and its negation, not deviceList.
        boolean result = false;
        if (excludedDevices != null && !excludedDevices.isEmpty()) {
            if (!apolloCpuNegated) {
                for (int i = 0; i < excludedDevices.size(); i++) {
                    // match one device is true
                    if (deviceName.contains((CharSequence) excludedDevices
                            .get(i))) {
                        return true;
                    }
                }
            } else {
                for (int i = 0; i < excludedDevices.size(); i++) {
                    // miss one is true
                    if (!deviceName.contains((CharSequence) excludedDevices
                            .get(i))) {
                        return true;
                    }
                }
            }

        }
        return result;
    }

    /**
     * 检测界面规则是否是“*”
     */
    static boolean isWildcard(String str) {
        // True only for the single-character string "*".
        return (str.length() == 1 && str.startsWith("*"));
    }

    /**
     * Checks target against an ascending comma-separated list such as
     * ",128,256,": it matches when below the first value, equal to an inner
     * value, or above the last value. An empty first or last value stands
     * for the int limit. Rules with "^^" groups never match.
     */
    static boolean matchRange(String rule, int target) {
        boolean retult = false;
        if (rule != null && rule.length() > 0) {
            String rulelists[] = rule.split("\\^\\^");

            if (rulelists.length > 1) {
                return false;
            } else {
                String roundRule = rulelists[0].trim();

                // ",128,256," becomes "-2147483648,128,256,2147483647". It then matches only 128
                // or 256, since nothing lies outside the int range.
                if (roundRule.startsWith(",")) {
                    roundRule = "-2147483648" + roundRule;
                }
                if (roundRule.endsWith(",")) {
                    roundRule += "2147483647";
                }
                String rules[] = roundRule.split(",");
                // Fewer than three values never match. With "64,128,256", the outer values are
                // exclusive bounds: 63 and 300 match, 64 and 256 do not.
                if (rules.length >= 3) {
                    int[] range = new int[rules.length];
                    for (int i = 0; i < range.length; i++) {
                        rules[i] = rules[i].trim();
                        try {
                            range[i] = Integer.parseInt(rules[i]);
                            // values must be ascending
                            if (i > 0 && range[i] < range[i - 1]) {
                                return retult;
                            }

                        } catch (NumberFormatException e) {
                            return retult;
                        }
                    }
                    if (target < range[0]) {
                        retult = true;
                    } else {
                        for (int i = 1; i < range.length - 1; i++) {
                            if (target == range[i]) {
                                retult = true;
                                break;
                            }
                        }
                        if (target > range[range.length - 1]) {
                            retult = true;

                        }
                    }

                }
            }
        }
        return retult;

    }

}
