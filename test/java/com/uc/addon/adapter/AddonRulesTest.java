package com.uc.addon.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.addon.engine.PermissionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddonRulesTest {

    /** The stored update-tip rules come back as written; a rule that lacks a key is dropped. */
    @Test
    public void updateTipRulesSurviveTheStoredFlag() {
        AddonUpdateTipRuleList rules = AddonUpdateTipRule.parseRules(
                "[{\"ve\":7,\"id\":\"qrcd\",\"ct\":2,\"dt\":\"20261213\"},{\"id\":\"clpb\",\"ct\":1}]");
        assertEquals(1, rules.size());
        AddonUpdateTipRule rule = rules.findByAddonId("qrcd");
        rule.count++;
        rule.date = "20261214";

        AddonUpdateTipRule again = AddonUpdateTipRule.parseRules(rules.toJson()).findByAddonId("qrcd");
        assertEquals(7, again.versionCode);
        assertEquals(3, again.count);
        assertEquals("20261214", again.date);
        assertNull(rules.findByAddonId("clpb"));
        assertEquals(0, AddonUpdateTipRule.parseRules("not json").size());
    }

    /** Navigation permissions are ignored by package prefix and action; the rest must be declared. */
    @Test
    public void navigationRulesMatchPackagePrefixAndAction() {
        assertEquals(PermissionState.IGNORE_TRUE,
                NavigationIgnoreRules.getIgnoreState("com.xunlei.downloadprovider", "action_navigation_item_add"));
        assertEquals(PermissionState.NODECLARE,
                NavigationIgnoreRules.getIgnoreState("com.xunlei.downloadprovider", "action_share"));
        assertEquals(PermissionState.NODECLARE,
                NavigationIgnoreRules.getIgnoreState("org.other", "action_navigation_item_add"));
        assertEquals(PermissionState.NODECLARE, NavigationIgnoreRules.getIgnoreState("", "action_navigation_item_add"));
    }

    /** An add-on's calls carry its token: the same key keeps one token, another key's token fails. */
    @Test
    public void tokensAreCheckedPerAddon() {
        TokenManager tokens = new TokenManager();
        String qrcd = tokens.getOrCreateToken("qrcd");
        assertEquals(qrcd, tokens.getOrCreateToken("qrcd"));
        assertTrue(tokens.verifyToken(qrcd, "qrcd"));
        tokens.getOrCreateToken("clpb");
        assertFalse(tokens.verifyToken(qrcd, "clpb"));
        assertFalse(tokens.verifyToken(qrcd, "rdm"));
    }
}
