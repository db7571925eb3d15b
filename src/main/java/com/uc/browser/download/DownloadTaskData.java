/*
 * Stores one download task's fields in a Bundle under string keys. getInt and getString read
 * through to the DataStore table "data_downlaod", by the bundle's download_taskid, whenever the
 * bundle lacks a value, and they cache what they find back into the bundle. The setters write only
 * to the bundle. mergeFrom copies changed int status keys, string task keys and string extra keys
 * from another instance. buildExtras and parseExtras turn the extra keys into a single delimited
 * string and back. 64-bit sizes are split across a low int key and a high int key.
 */
package com.uc.browser.download;

import android.os.Bundle;
import android.text.TextUtils;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;
import com.ucweb.data.DataStore;

public final class DownloadTaskData {
    /**
     * These keys hold ints; mergeFrom compares them with -1 meaning absent. The task and extra
     * name lists hold strings.
     */
    public static final String[] statusKeyNames = new String[]{
            "download_itemtype", "download_state", "download_size", "download_size_h", "download_currentsize", "download_currentsize_h", "download_partial", "download_speed", "download_average_speed", "download_type", "download_max_retry_times", "download_retry_times", "download_task_level", "download_group", "download_is_post", "download_is_multipart", "download_wait_time", "download_speed_low_ratio"
    };
    /**
     * Uses the same order as statusKeyNames, but covers only its first 17 names. The same holds
     * for taskKeyBytes, which covers only the first 14 task names.
     */
    public static final byte[][] statusKeyBytes;
    public static final String[] extraKeyNames = new String[]{
            "full_url", "increment_size", "packagename", "app_name", "version", "app_type", "video_duration", "silent_download_addon_id", "silent_download_addon_create", "language_code", "safe_download_url", "full_size", "file_md5", "download_mode", "increment_url", "download_group_id", "total_segment_of_the_group", "current_segment_in_the_group"
    };
    public static final String[] taskKeyNames = new String[]{
            "download_taskname", "download_taskpath", "download_taskuri", "download_taskrefuri", "download_originaluri", "download_cookies", "download_post_body", "download_product_name", "download_title", "download_encode_key", "download_errortype", "download_task_start_time_double", "download_task_end_time_double", "download_user_agent", "download_cursize_low"
    };
    public static final byte[][] taskKeyBytes;
    public Bundle bundle = null;
    public boolean dirty = false;
    /** Set by the creator when the task may not start on a mobile network without asking. */
    public boolean needNetworkConfirm = false;

    static {
        statusKeyBytes = new byte[][]{"download_itemtype".getBytes(), "download_state".getBytes(), "download_size".getBytes(), "download_size_h".getBytes(), "download_currentsize".getBytes(), "download_currentsize_h".getBytes(), "download_partial".getBytes(), "download_speed".getBytes(), "download_average_speed".getBytes(), "download_type".getBytes(), "download_max_retry_times".getBytes(), "download_retry_times".getBytes(), "download_task_level".getBytes(), "download_group".getBytes(), "download_is_post".getBytes(), "download_is_multipart".getBytes(), "download_wait_time".getBytes()};
        taskKeyBytes = new byte[][]{"download_taskname".getBytes(), "download_taskpath".getBytes(), "download_taskuri".getBytes(), "download_taskrefuri".getBytes(), "download_originaluri".getBytes(), "download_cookies".getBytes(), "download_post_body".getBytes(), "download_product_name".getBytes(), "download_title".getBytes(), "download_encode_key".getBytes(), "download_errortype".getBytes(), "download_task_start_time_double".getBytes(), "download_task_end_time_double".getBytes(), "download_user_agent".getBytes()};
    }

    /**
     * A null bundle gives null. Otherwise the instance uses the given bundle itself, not a copy,
     * so every setter writes into the caller's bundle.
     */
    public static DownloadTaskData fromBundle(Bundle bundle) {
        return bundle == null ? null : new DownloadTaskData(bundle);
    }

    public static DownloadTaskData create(String taskUri, String taskPath, String taskName, int type, int group) {
        // Returns null if any of the three strings is empty or if type or group is negative. For
        // example, type -1 yields null.
        if (!StringUtils2.isEmpty(taskUri) && !StringUtils2.isEmpty(taskPath) && !StringUtils2.isEmpty(taskName) && type >= 0 && group >= 0) {
            DownloadTaskData data = new DownloadTaskData();
            data.setString("download_taskuri", taskUri);
            data.setString("download_taskpath", taskPath);
            data.setString("download_taskname", taskName);
            data.setInt("download_type", type);
            data.setInt("download_group", group);
            return data;
        } else {
            return null;
        }
    }

    private DownloadTaskData() {
        bundle = new Bundle();
    }

    private DownloadTaskData(Bundle bundle) {
        this.bundle = bundle;
    }

    public final DownloadTaskEx getTaskEx() {
        return (DownloadTaskEx) bundle.getParcelable("download_task_ex");
    }

    public final void setTaskEx(DownloadTaskEx taskEx) {
        bundle.putParcelable("download_task_ex", taskEx);
    }

    /**
     * Returns true if any key differed. Status keys are read from the bundles directly with -1 as
     * the default, so they never reach the DataStore; a new -1 removes the key. For example, an
     * old value of 3 and a missing new value removes the key and returns true. String keys take
     * the other instance's value as-is. The task extension is always replaced, even with null, and
     * this does not affect the result.
     */
    public final boolean mergeFrom(DownloadTaskData data) {
        boolean ret = false;

        for (String key : statusKeyNames) {
            int oldValue = bundle.getInt(key, -1);
            int newValue = data.bundle.getInt(key, -1);
            if (oldValue != newValue) {
                if (newValue == -1) {
                    bundle.remove(key);
                } else {
                    bundle.putInt(key, newValue);
                }

                ret = true;
            }
        }

        for (String key : taskKeyNames) {
            String oldValue = bundle.getString(key);
            String newValue = data.bundle.getString(key);
            if (!StringUtils2.isEqual(oldValue, newValue)) {
                bundle.putString(key, newValue);
                ret = true;
            }
        }

        for (String key : extraKeyNames) {
            String oldValue = bundle.getString(key);
            String newValue = data.bundle.getString(key);
            if (!StringUtils2.isEqual(oldValue, newValue)) {
                bundle.putString(key, newValue);
                ret = true;
            }
        }

        setTaskEx(data.getTaskEx());
        return ret;
    }

    /**
     * Entries are separated by "<==>", and key and value by "==>>". Entries that do not split into
     * exactly two parts are skipped. For example, "a==>>1<==>b" stores a=1 and skips b. Keys are
     * not checked against extraKeyNames.
     */
    public final void parseExtras(String extras) {
        if (!StringUtils2.isEmpty(extras)) {
            String[] pairs = extras.split("<==>");

            for (String pair : pairs) {
                String[] parts = pair.split("==>>");
                if (parts.length == 2) {
                    new StringBuilder().append(parts[0]).append("==>>").append(parts[1]);
                    bundle.putString(parts[0], parts[1]);
                }
            }
        }
    }

    /**
     * Walks extraKeyNames in order and skips empty values. For example, full_url=x and app_name=y
     * give "full_url==>>x<==>app_name==>>y". Each value is read through getString, so missing
     * values are fetched from the DataStore and cached.
     */
    public final String buildExtras() {
        StringBuilder builder = new StringBuilder();
        boolean first = true;

        for (String key : extraKeyNames) {
            String value = bundle.getString(key);
            if (!StringUtils2.isEmpty(value)) {
                if (first) {
                    first = false;
                } else {
                    builder.append("<==>");
                }

                builder.append(key).append("==>>").append(value);
            }
        }

        return builder.toString();
    }

    public final boolean isPartial() {
        return getInt("download_partial") != 0;
    }

    /**
     * Stored as text. Empty or non-digit text gives 0; otherwise the trimmed digits are parsed as
     * a long.
     */
    public final long getCursizeLow() {
        String lowStr = getString("download_cursize_low");
        if (!TextUtils.isEmpty(lowStr)) {
            lowStr = lowStr.trim();
            if (TextUtils.isDigitsOnly(lowStr)) {
                return Long.valueOf(lowStr);
            }
        }

        return 0L;
    }

    /**
     * A low part of -1 counts as absent and gives -1. Otherwise the low part is treated as
     * unsigned, and a high part of -1 means the value fits in 32 bits. For example, high 1 and low
     * 705032704 give 4294967296 + 705032704 = 5000000000.
     */
    private long getLongFromParts(String highKey, String lowKey) {
        long ret = -1L;
        long low = (long) getInt(lowKey);
        if (low != -1L) {
            low &= 0xFFFFFFFFL;
            long high = (long) getInt(highKey);
            ret = high == -1L ? low : (high << 32) | low;
        }

        return ret;
    }

    public final long getSize() {
        return this.getLongFromParts("download_size_h", "download_size");
    }

    /**
     * Scales the retries to a 0 to 10 figure. A missing maximum counts as 20, and the retry count
     * is capped at the maximum. For example, 3 of 20 gives 1.5, rounded up to 2, so the result is
     * "text (2)". A missing retry count of -1 gives -0.5, rounded up to 0.
     */
    public final String getRetryText(String text) {
        float progress = 10.0F;
        int retryed = getInt("download_retry_times");
        int maxRetries = getInt("download_max_retry_times");
        if (maxRetries == -1) {
            maxRetries = 20;
        }

        UCAssert.mustOk(maxRetries > 0);
        if (retryed > maxRetries) {
            retryed = maxRetries;
        }

        progress *= (float) retryed;
        progress /= (float) maxRetries;
        int progressInt = (int) Math.ceil(progress);
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(" (");
        builder.append(progressInt);
        builder.append(")");
        return builder.toString();
    }

    public final long getCurrentSize() {
        return this.getLongFromParts("download_currentsize_h", "download_currentsize");
    }

    /**
     * Only names in extraKeyNames are looked up; any other key gives null. A known key with no
     * value gives "", because getString never returns null.
     */
    public final String getExtra(String key) {
        boolean isExtra = false;
        String[] extraKeys = extraKeyNames;

        for (String extraKey : extraKeys) {
            if (extraKey.equals(key)) {
                isExtra = true;
                break;
            }
        }

        if (isExtra) {
            return getString(key);
        } else {
            return null;
        }
    }

    public final boolean isSingleType() {
        return 1 == getInt("download_type");
    }

    /**
     * Statuses 0 to 4 each map to their own theme string; any other value maps to a single
     * fallback string.
     */
    public static String getStatusText(int status) {
        String statusRes;
        switch (status) {
            case 0:
                ThemeManager.getInstance().getTheme();
                statusRes = ThemeResources.getString(492);
                break;
            case 1:
                ThemeManager.getInstance().getTheme();
                statusRes = ThemeResources.getString(496);
                break;
            case 2:
                ThemeManager.getInstance().getTheme();
                statusRes = ThemeResources.getString(495);
                break;
            case 3:
                ThemeManager.getInstance().getTheme();
                statusRes = ThemeResources.getString(494);
                break;
            case 4:
                ThemeManager.getInstance().getTheme();
                statusRes = ThemeResources.getString(493);
                break;
            default:
                ThemeManager.getInstance().getTheme();
                statusRes = ThemeResources.getString(497);
        }

        return statusRes;
    }

    public final void setPost(boolean isPost) {
        setInt("download_is_post", isPost ? 1 : 0);
    }

    public final void setMultipart(boolean isMultipart) {
        setInt("download_is_multipart", isMultipart ? 1 : 0);
    }

    /**
     * The low 32 bits are always stored. The high key is -1 when the upper bits are zero, which is
     * the marker getLongFromParts expects. For example, 5000000000 stores high 1 and low
     * 705032704.
     */
    public final void setSize(long size) {
        setInt("download_size", (int) size);
        if (size >> 32 == 0L) {
            setInt("download_size_h", -1);
        } else {
            setInt("download_size_h", (int) (size >> 32));
        }

    }

    /**
     * Keys outside extraKeyNames are ignored. An empty value removes the key, so the next
     * getString for that key falls back to the DataStore.
     */
    public final void setExtra(String key, String value) {
        for (String extraKey : extraKeyNames) {
            if (extraKey.equals(key)) {
                if (StringUtils2.isEmpty(value)) {
                    bundle.remove(key);
                } else {
                    bundle.putString(key, value);
                }
            }
        }

    }

    /**
     * A bundle value of -1 triggers a DataStore lookup by task id, and a bundle without
     * download_taskid looks up id 0. The result is cached, including the -999 "missing" marker, so
     * later calls skip the store, and -999 is reported as -1. A real stored value of -1 is looked
     * up again on every call.
     */
    public final int getInt(String key) {
        int value = bundle.getInt(key, -1);
        if (value == -1) {
            // -999 marks a value missing from the store as well
            value = DataStore.getInstance().getItemIntOrDefault("data_downlaod", key, bundle.getInt("download_taskid"), -999);
            bundle.putInt(key, value);
        }

        int result = value;
        if (value == -999) {
            result = -1;
        }

        return result;
    }

    /**
     * A missing value is fetched from the DataStore and cached. A null result is turned into "",
     * so callers never see null.
     */
    public final String getString(String key) {
        String cached = bundle.getString(key);
        String value = cached;
        if (cached == null) {
            value = DataStore.getInstance().getItemString("data_downlaod", key, bundle.getInt("download_taskid"), "");
            bundle.putString(key, value);
        }

        if (value == null) {
            value = "";
        }

        return value;
    }

    public final void setHeaders(String headers) {
        setString("download_headers", headers);
    }

    /**
     * Writes only to the bundle. Nothing here persists the value to the DataStore.
     */
    public final void setInt(String key, int value) {
        bundle.putInt(key, value);
    }

    /**
     * Unlike putString, this accepts any key and stores a null value as-is.
     */
    public final void setString(String key, String value) {
        bundle.putString(key, value);
    }

    public final void putString(String key, String value) {
        // Goes through setExtra, so only extra keys are kept and an empty value removes the key.
        setExtra(key, value);
    }

    public final String externalMap() {
        return buildExtras();
    }

    public final long getTotalSize() {
        return getSize();
    }

    public final void setTotalSize(long size) {
        setSize(size);
    }

    /** The server answers ranges (download_partial is not 0), so the task can go on after a pause. */
    public final boolean isResumable() {
        return isPartial();
    }

    public final boolean supportsResume() {
        return isPartial();
    }

    /** A task that downloads a product package (it names its product). */
    public final boolean isPackage() {
        return !TextUtils.isEmpty(getString("download_product_name"));
    }

    /**
     * True when IncrementUpgradeHandler recognizes the product name. A missing name is passed in
     * as "".
     */
    public final boolean isUpgradeTask() {
        return IncrementUpgradeHandler.isUpgradeProduct(getString("download_product_name"));
    }
}
