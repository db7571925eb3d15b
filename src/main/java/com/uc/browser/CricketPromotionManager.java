/*
 * Holds the cricket promotion rule built from two synced params. A switch param turns it on. A
 * data param of the form "text|value" supplies its text and value. The manager listens for changes
 * to both params and rebuilds the rule. getRule returns the current rule, or null when the
 * promotion is off or the data is malformed.
 */
package com.uc.browser;

import com.uc.param.sync.CdParamManager;
import com.uc.param.sync.UcParamListener;
import com.uc.util.text.StringUtils2;

import java.util.Vector;

public final class CricketPromotionManager implements UcParamListener, RuleProvider {
    static CricketPromotionManager instance;
    private KeywordRule promotion;
    private String switchValue;
    private String dataValue;

    CricketPromotionManager() {
        CdParamManager.getInstance().addListener("promotion_switch_cricket", this);
        CdParamManager.getInstance().addListener("promotion_data_cricket", this);
        reloadPromotion();
    }

    private void reloadPromotion() {
        // Cleared first, so any failed check below leaves no rule rather than a stale one.
        this.promotion = null;
        CdParamManager paramManager = CdParamManager.getInstance();
        String param = paramManager.getParam("promotion_switch_cricket");
        // An empty switch or "0" means the promotion is off.
        if (!(StringUtils2.isEmpty(param) || param.equals("0"))) {
            param = paramManager.getParam("promotion_data_cricket");
            if (!StringUtils2.isEmpty(param)) {
                // The data is split at the first '|', and both halves are trimmed. For example,
                // "Score | abc" gives text "Score" and value "abc". A missing '|' or an empty half
                // leaves no rule.
                int indexOf = param.indexOf("|");
                if (-1 != indexOf) {
                    String textPart = param.substring(0, indexOf).trim();
                    String valuePart = param.substring(indexOf + 1).trim();
                    if (!(StringUtils2.isEmpty(textPart) || StringUtils2.isEmpty(valuePart))) {
                        this.promotion = new KeywordRule();
                        KeywordRule keywordRule = this.promotion;
                        keywordRule.result = new FilterResult(keywordRule);
                        keywordRule.result.text = textPart;
                        keywordRule.result.value = valuePart;
                        keywordRule.result.category = "promotion_icon.png";
                        keywordRule.matchMode = 0;
                        keywordRule.minLength = 3;
                        // Five three-letter keywords go with minLength 3.
                        Vector vector = new Vector();
                        vector.add("cri");
                        vector.add("liv");
                        vector.add("esp");
                        vector.add("icc");
                        vector.add("ipl");
                        this.promotion.keywords = vector;
                    }
                }
            }
        }
    }

    @Override
    public final boolean onUcParamChange(int i, String str, String str2) {
        boolean z;
        // Returns false only for an empty key. Any other key returns true, whether or not a
        // rebuild ran.
        if (StringUtils2.isEmpty(str)) {
            return false;
        }
        z = false;
        if (str.equals("promotion_switch_cricket")) {
            if (!StringUtils2.isEqual(this.switchValue, str2)) {
                z = true;
            }
        } else if (str.equals("promotion_data_cricket")) {
            if (!StringUtils2.isEqual(this.dataValue, str2)) {
                z = true;
            }
        }
        if (z) {
            reloadPromotion();
        }
        return true;
    }

    @Override
    public final KeywordRule getRule() {
        return this.promotion;
    }
}
