/*
 * Acts as the single shared hub for stat objects. It owns a TextEventStat for tag counts and
 * exposes public stat fields and enable flags, which the constructor leaves null or false. Its
 * static report helpers each build a StatEventFactory, add one group and flush at once, gated by a
 * WebSettings value. The instance comes from StatManagerHolder, whose class initialization runs
 * the byte constructor.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.webkit.WebSettings;

import java.net.MalformedURLException;
import java.net.URL;

public class StatManager {

    // used by StatManagerHolder to create the single instance
    StatManager(byte b) {
        // The byte value is never read. It only gives this constructor a signature distinct from
        // the private no-argument one.
        this();
    }
	
    private StatManager() {
		textEvents = new TextEventStat(this);
    }

    public static StatManager getInstance() {
		return StatManagerHolder.instance;
    }
	
    public static final boolean assertionsOff;
    
    static {
    	// True when assertions are disabled for this class, fixed once at class load.
    	assertionsOff = !StatManager.class.desiredAssertionStatus();
    }
	
    private TextEventStat textEvents = null;
	
    public final synchronized void recordEvent(String tag) {
        textEvents.recordText(tag);
    }

    public  PbFixStat pbFixStat = null;

    /**
     * Returns the host part of a parseable URL. A string without a scheme, such as "abc", throws
     * MalformedURLException and comes back unchanged.
     */
    public static String extractHost(String url) {
        try {
            url = new URL(url).getHost();
        } catch (MalformedURLException e) {
        }
        return url;
    }

    /**
     * Counts null as a landing page, as well as any URL starting with "ext:lp:".
     */
    public static boolean isLandingPageUrl(String url) {
        return null == url || url.startsWith("ext:lp:");
    }
    
    public  PageReadStat pageStitchStat = null;
    public  WwwReadStat readerOpenStat = null;
    public  ScrollbarStat videoStat = null;
    public  AdbTopStat adBlockDomainStat = null;
    public  AdbRulesStat adBlockRuleStat = null;
    public  AdbAppTopStat adBlockAppDomainStat = null;
    public  AdbAppRulesStat adBlockAppRuleStat = null;
    public  AdbMatchedStat adBlockStat = null;
    public  ScriptDelayStat scriptDelayStat = null;
    public boolean adBlockDomainStatEnabled = false;
    public boolean adBlockRuleStatEnabled = false;
    public boolean layoutStatEnabled = false;
    public boolean readerOpenStatEnabled = false;
    public boolean contentTypeStatEnabled = false;
    public boolean xmlParserStatEnabled = false;
    public int autoAlignClickCount = 0;
    public long lastAutoAlignStatTime = -1;

	public static void reportLength(int len) {
		// Any nonzero setting enables the report. Each call creates a fresh StatEventFactory and
		// flushes it at once, so nothing is batched across calls.
		if (WebSettings.getInstance().getIntValue("u3pb_s_zyfz") != 0) {
			StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_zyfz");
			StatGroup group = StatEventFactory.newGroup();
			group.putInt("length", len);
			stat.addGroup(group);
			stat.flush();
		}
	}

	public static void reportScreenRatio(float fs, float is) {
		if (WebSettings.getInstance().getIntValue("u3pb_sqzsf") != 0) {
			StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_qzsf_bl");
			StatGroup group = StatEventFactory.newGroup();
			// Scales to hundredths and truncates, so 0.756 becomes 75. Dividing by 1 leaves the
			// float unchanged.
			group.putInt("fs", (int)(fs/1 * 100));
			group.putInt("is", (int)(is/1 * 100));
			stat.addGroup(group);
			stat.flush();
		}
	}

	public static void reportUrl(String url) {
		// Returns before reading WebSettings when the URL is null or empty. reportAbsoluteUrl
		// checks the same switch and uses the same tag, but stores the value under "aurl".
		if (null == url || url.length() == 0 || WebSettings.getInstance().getIntValue("u3pb_sqzsf") == 0) {
			return;
		}
		StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_qzsf_bl");
		StatGroup group = StatEventFactory.newGroup();
		group.putString("url", url);
		stat.addGroup(group);
		stat.flush();
	}
	
	public static void reportAbsoluteUrl(String url) {
		if (null == url || url.length() == 0 || WebSettings.getInstance().getIntValue("u3pb_sqzsf") == 0) {
			return;
		}
		StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_qzsf_bl");
		StatGroup group = StatEventFactory.newGroup();
		group.putString("aurl", url);
		stat.addGroup(group);
		stat.flush();
	}
}
