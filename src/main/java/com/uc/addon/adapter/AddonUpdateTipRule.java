/*
 * Per-addon update tip record, converted to and from JSON objects with keys ve, id, ct and dt;
 * parseRules reads a JSON array string into an AddonUpdateTipRuleList through parseRule.
 */
package com.uc.addon.adapter;

import com.uc.util.assistant.ExceptionReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddonUpdateTipRule {

    public int versionCode;

    public String addonId = "";
    /**
     * New rules start with count 1, an empty id and date, and version 0.
     */
    public int count = 1;
    public String date = "";

    private AddonUpdateTipRule() {
    }

    /**
     * Public entry to the private constructor; the byte argument is ignored.
     */
    public AddonUpdateTipRule(byte unused) {
        this();
    }

    /**
     * Put errors are reported, and the partly filled object is still returned.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ve", versionCode);
            json.put("id", addonId);
            json.put("ct", count);
            json.put("dt", date);
        } catch (Exception e) {
            ExceptionReporter.reportIgnored();
        }
        return json;
    }

    /**
     * A JSONException, such as unparsable text or an element that is not an object, ends the loop
     * and returns the rules parsed so far.
     */
    public static AddonUpdateTipRuleList parseRules(String json) {
        AddonUpdateTipRuleList list = new AddonUpdateTipRuleList((byte) 0);
        try {
            JSONArray ruleArray = new JSONArray(json);
            int len = ruleArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = ruleArray.getJSONObject(i);
                list.addRule(parseRule(obj));
            }
        } catch (JSONException e) {
            ExceptionReporter.report();
        }
        return list;
    }

    /**
     * Any missing or mistyped key makes this return null, which addRule drops, so one bad element
     * is skipped while the rest still load.
     */
    private static AddonUpdateTipRule parseRule(JSONObject obj) {
        AddonUpdateTipRule rule = null;
        if (obj != null) {
            try {
                AddonUpdateTipRule parsed = new AddonUpdateTipRule();
                parsed.addonId = obj.getString("id");
                parsed.count = obj.getInt("ct");
                parsed.versionCode = obj.getInt("ve");
                parsed.date = obj.getString("dt");
                rule = parsed;
            } catch (Exception e) {
                ExceptionReporter.report();
            }
        }
        return rule;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AddonUpdateTipRule [");
        builder.append("versionCode=").append(versionCode);
        builder.append(", addonId=").append(addonId);
        builder.append(", count=").append(count);
        builder.append(", date=").append(date);
        builder.append("]");
        return builder.toString();
    }


}
