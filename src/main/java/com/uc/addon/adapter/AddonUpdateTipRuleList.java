/*
 * List of update tip rules that refuses null through add and addRule, can find a rule by addon id,
 * and serialises itself as a JSON array of each rule's object.
 */
package com.uc.addon.adapter;

import java.util.ArrayList;
import java.util.Iterator;

import com.uc.util.text.StringUtils2;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("serial")
public final class AddonUpdateTipRuleList extends ArrayList<AddonUpdateTipRule> {

    private AddonUpdateTipRuleList() {
    }

    AddonUpdateTipRuleList(byte unused) {
        this();
    }

    /**
     * Routes through addRule, so a null rule returns false and is not stored.
     */
    @Override
    public final boolean add(AddonUpdateTipRule object) {
        return addRule(object);
    }

    /**
     * Linear scan returning the first non-null rule whose addonId matches, or null if none does.
     */
    public final AddonUpdateTipRule findByAddonId(String addonId) {
        Iterator<AddonUpdateTipRule> iterator = iterator();
        while (iterator.hasNext()) {
            AddonUpdateTipRule rule = iterator.next();
            if (rule != null && StringUtils2.isEqual(rule.addonId, addonId)) {
                return rule;
            }
        }
        return null;
    }

    public final boolean addRule(AddonUpdateTipRule rule) {
        if (rule != null) {
            return super.add(rule);
        }
        return false;
    }

    /**
     * Null elements are skipped; an empty list gives "[]".
     */
    public final String toJson() {
        JSONArray array = new JSONArray();
        Iterator<AddonUpdateTipRule> iterator = iterator();
        while (iterator.hasNext()) {
            AddonUpdateTipRule rule = iterator.next();
            if (rule != null) {
                JSONObject json = rule.toJson();
                array.put(json);
            }
        }
        return array.toString();
    }

}
