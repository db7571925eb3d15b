/*
 * Keeps network rule lists pushed as key/rule strings and answers whether a host or URL matches
 * them. applyRule maps each key to a category id through NetworkListConfig. Type 1 replaces a
 * category's contents, skipping a rule identical to the one last stored for that key, and type 2
 * appends to it; both are also passed to RuleManager. After the local update, dispatchNative hands
 * some categories to other components and others to the core through sendRule, which holds them
 * back until FeatureSwitch is on. checkRule reads the lists back, and every method synchronizes on
 * the single shared instance.
 */
package com.MelvaLor.business.rules;

import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.MediaPlayer.VideoPlayerManager;
import com.MelvaLor.Network.AsyncLogger;
import com.MelvaLor.Network.NetworkEventHandler;
import com.MelvaLor.Network.NetworkStats.DefenceManager;
import com.MelvaLor.Network.defence.DnsRule;
import com.MelvaLor.Network.defence.RequestFilter;
import com.MelvaLor.business.config.ConfigStore;
import com.MelvaLor.business.headers.HucHeaderFilter;
import com.MelvaLor.business.jni.CoreBusinessBridge;
import com.MelvaLor.business.netconfig.NetworkListConfig;
import com.MelvaLor.business.settings.FeatureSwitch;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public final class ConfigManager {

	private static ConfigManager instance = null;

	/**
	 * Holds the last full-update rule per key. It is used to drop repeats and is read back by
	 * dispatchNative for the player lists; incremental updates are never recorded here.
	 */
	private final HashMap storedValues;

	/**
	 * Rules waiting for the core while FeatureSwitch is off, keyed by the original key, so a later
	 * rule for the same key overwrites an earlier one.
	 */
	private final HashMap pendingValues;

	/**
	 * Set and list entries are lower-cased. The string categories 6 and 7 instead hold each entry
	 * wrapped as ^^entry^^, all concatenated into one string.
	 */
	private HashSet category1Hosts;
	private HashSet category2Hosts;
	private HashSet category3Hosts;
	/**
	 * Categories 4, 8 and 30 split entries into exact hosts and suffixes: "*.example.com" is
	 * stored as the suffix ".example.com".
	 */
	private HashSet category4Domains;
	private Vector category4Suffixes;
	private Vector category5Patterns;
	private String category6Rules;
	private String category7Rules;
	private HashSet category8Hosts;
	private Vector category8Suffixes;
	private HashSet category27Hosts;
	private HashSet category30Hosts;
	private Vector category30Suffixes;

	private ConfigManager() {
		storedValues = new HashMap();
		pendingValues = new HashMap();
		category1Hosts = new HashSet();
		category2Hosts = new HashSet();
		category3Hosts = new HashSet();
		category4Domains = new HashSet();
		category4Suffixes = new Vector();
		category5Patterns = new Vector();
		category6Rules = new String();
		category7Rules = new String();
		category8Hosts = new HashSet();
		category8Suffixes = new Vector();
		category27Hosts = new HashSet();
		category30Hosts = new HashSet();
		category30Suffixes = new Vector();
	}

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	/**
	 * Returns false for a null or empty key, a null rule, an unknown type or a key with no
	 * category id. A type 1 rule equal to the stored one also returns false and changes nothing.
	 * The rule reaches RuleManager before the local lists change.
	 */
	public final synchronized boolean applyRule(int type, String key, String rule) {
		// 参数进行合法性检查
		if (key == null || key.equals("") || rule == null) {
			return false;
		}
		boolean result = false;

		// 缓存key-rule键值对,用来做重复数据检查
		if (type == 1) // type为全量更新
		{
			String oldRule = (String) storedValues.get(key);
			if (oldRule != null && oldRule.equals(rule)) 
			{
				return result;
			}
			// This is stored before the category id is checked, so a type 1 rule under an unmapped
			// key is still remembered and later repeats of it are skipped.
			storedValues.put(key, rule);
		}

		switch (type) 
		{
		case 1:
			forwardToCache(1, key, rule);
			result = replaceRule(key, rule);
			break;
		case 2:
			forwardToCache(2, key, rule);
			result = addRule(key, rule);
			break;
		default:
			result = false;
		}

		return result;
	}

	/**
	 * Returns 0 on a match, 1 on no match, and 2 for bad input or an unknown type. Categories 2
	 * and 3 are the exception: they return 1 when the host is listed and 0 otherwise.
	 */
	public final synchronized int checkRule(String type, String key) {
		int ruleType;
		if (type == null || key == null || key.equals("")) {
			ruleType = 2;
			return ruleType;
		}
		
		ruleType = NetworkListConfig.getCoreKeyId(type);
		if (ruleType == 0) // 0为非法
		{
			return 2;
		}

		// Categories 6, 7 and 8 get the trimmed lower-case key. The others lower-case inside their
		// own check without trimming, and category 5 matches the key exactly as given.
		String lowerKey = key.toLowerCase().trim();

		switch (ruleType) {
		case 1:
			ruleType = checkHost1(key);
			break;
		case 2:
			ruleType = checkHost2(key);
			break;
		case 3:
			ruleType = checkHost3(key);
			break;
		case 4:
			ruleType = checkRule4(key);
			break;
		case 5:
			ruleType = checkPattern5(key);
			break;
		case 6:
			ruleType = checkRule6(lowerKey);
			break;
		case 7:
			ruleType = checkRule7(lowerKey);
			break;
		case 8:
			ruleType = checkHost8(lowerKey);
			break;
		case 27:
			ruleType = checkHost27(key);
			break;
		case 30:
			ruleType = checkHost30(key);
			break;
		default:
			ruleType = 2;
		}

		return ruleType;
	}

	public final synchronized String getStoredValue(String type) {
		return (String) storedValues.get(type);
	}

	/**
	 * Empties the category and refills it from rule. Categories 1, 2 and 3 keep the whole trimmed
	 * lower-cased rule as a single host without splitting on ^^, while 4, 5, 8, 27 and 30 split
	 * it. Any nonzero id, even one with no local list, still reaches dispatchNative and returns
	 * true.
	 */
	private synchronized boolean replaceRule(String type, String rule) {
		int rulequKey = NetworkListConfig.getCdKeyId(type);

		if (rulequKey == 0) 
		{
			return false;
		}
		String lowerRule = rule.toLowerCase().trim();

		switch (rulequKey) 
		{
		case 1:
			category1Hosts.clear();
			category1Hosts.add(lowerRule);
			break;
		case 2:
			category2Hosts.clear();
			category2Hosts.add(lowerRule);
			break;
		case 3:
			category3Hosts.clear();
			category3Hosts.add(lowerRule);
			break;
		case 4:
			category4Domains.clear();
			category4Suffixes.clear();
			parseCategory4(rule);
			break;
		case 5:
			category5Patterns.clear();
			parseList(rule, category5Patterns);
			break;
		case 6:
			category6Rules = "";
			category6Rules = "^^" + lowerRule + "^^";
			break;
		case 7:
			category7Rules = "";
			category7Rules = "^^" + lowerRule + "^^";
			break;
		case 8:
			category8Hosts.clear();
			category8Suffixes.clear();
			parseCategory8(rule);
			break;
		case 14:
			// Category 14 is applied only here; dispatchNative returns early for it.
			ConfigStore.getInstance().applyConfig(rule);
			break;
		case 27:
			category27Hosts.clear();
			parseCategory27(rule);
			break;
		case 30:
			category30Hosts.clear();
			category30Suffixes.clear();
			parseCategory30(rule);
			break;
		default:
			break;
		}

		dispatchNative(rulequKey, type, rule);

		return true;
	}

	/**
	 * Appends to a category without clearing it. Here 27 and 30 take the rule as one whole host,
	 * and 30 puts it in the exact set, so a "*." prefix is not turned into a suffix. Categories 4
	 * and 5 split the rule as in a full update.
	 */
	private synchronized boolean addRule(String type, String rule) {
		int rulequKey = NetworkListConfig.getCdKeyId(type);

		if (rulequKey == 0) 
		{
			return false;
		}
		String lowerRule = rule.toLowerCase().trim();

		switch (rulequKey) {
		case 1:
			category1Hosts.add(lowerRule);
			break;
		case 2:
			category2Hosts.add(lowerRule);
			break;
		case 3:
			category3Hosts.add(lowerRule);
			break;
		case 4:
			parseCategory4(rule);
			break;
		case 5:
			parseList(rule, category5Patterns);
			break;
		case 6:
			category6Rules = category6Rules + "^^" + lowerRule + "^^";
			break;
		case 7:
			category7Rules = category7Rules + "^^" + lowerRule + "^^";
			break;
		case 27:
			category27Hosts.add(lowerRule);
			break;
		case 30:
			category30Hosts.add(lowerRule);
			break;

		default:
			break;
		}

		dispatchNative(rulequKey, type, rule);

		return true;
	}

	/**
	 * RuleManager receives every type 1 or 2 rule that passes the input checks, even when the key
	 * has no category id here.
	 */
	private synchronized void forwardToCache(int type, String key, String rule) {
		RuleManager.getInstance().applyRule(type, key, rule);
	}

	/**
	 * Ids that return are handled entirely by the named component. Ids that break fall through to
	 * sendRule for the core, and so does 28 after it updates HucHeaderFilter. Every other id goes
	 * nowhere beyond the local lists.
	 */
	private synchronized void dispatchNative(int ruleKey, String key, String rule) {
		if (ruleKey <= 0) 
		{
			return;
		}

		switch (ruleKey) 
		{
		case 9:
			if (NetworkEventHandler.isCreated()) {
				Message msg = NetworkEventHandler.getInstance().obtainMessage(	6, 0, 0, rule);
				msg.sendToTarget();
			}
			return;
		case 13:
			RequestFilter.getInstance().applyConfig(rule);
			return;
		case 15:
			DefenceManager.getInstance().applyConfig15(rule);
			return;
		case 17:
			AsyncLogger.getInstance().applyConfig(rule);
			return;
		case 19:
			// Ids 19, 25 and 26 read their list back from storedValues under a fixed key instead
			// of using rule; on a full update that value was stored just before, so it equals
			// rule. Each id passes its own constant (0, 1 or 2) to VideoPlayerManager.
			key = ConfigManager.getInstance().getStoredValue("mm_crash_list");
			VideoPlayerManager.getInstance().applyDeviceRule(key, 0);
			return;
		case 25:
			key = ConfigManager.getInstance().getStoredValue("force_systemplayer_list");
			VideoPlayerManager.getInstance().applyDeviceRule(key, 1);
			return;
		case 26:
			key = ConfigManager.getInstance().getStoredValue("system_player_android_list");
			VideoPlayerManager.getInstance().applyDeviceRule(key, 2);
			return;
		// Rebuilds both DNS watching lists from scratch, clearing each under its own lock before
		// any entries are added.
		case 20:
			DefenceManager dfm = DefenceManager.getInstance();
			int i;
			synchronized (dfm.dnsWatchingList) 
			{
				dfm.dnsWatchingList.clear();
			}

			synchronized (dfm.blurDnsWatchingList) 
			{
				dfm.blurDnsWatchingList.clear();
			}
			// Each ^^-separated entry is lower-cased and split by DefenceManager.ruleSeparator
			// into a host, an integer code and one or more targets. An entry with fewer than three
			// parts or a non-numeric code is skipped without notice.
			String[] hostlist = rule.split("\\^\\^");
			for (i = 0; i < hostlist.length; i++) 
			{
				String host = hostlist[i].toLowerCase().trim();
				if (host.equals("")) 
				{
					continue;
				}
				try {
					String s[] = host.split(DefenceManager.ruleSeparator);
					if (s.length < 3) 
					{
						continue;
					} 
					else 
					{
						DnsRule rule_ = new DnsRule(dfm);
						rule_.code = Integer.parseInt(s[1]);
						for (int j = 2; j < s.length; j++) 
						{
							rule_.targets.add(s[j]);
						}
						// A host starting with "*" goes to blurDnsWatchingList with the star
						// removed; every other host is a key in dnsWatchingList. A repeated host
						// replaces the earlier rule.
						if (!s[0].startsWith("*")) 
						{
							synchronized (dfm.dnsWatchingList) {
								new StringBuilder("defence system appendDNSWatchingListItem rule=").append(s[0]).append(rule_);
								dfm.dnsWatchingList.put(s[0], rule_);
							}
						} else 
						{
							synchronized (dfm.blurDnsWatchingList) {
								new StringBuilder("defence system appendDNSWatchingListItem blur rule=").append(s[0]).append(rule_);
								dfm.blurDnsWatchingList.put(s[0].substring(1), rule_);
							}
						}
					}
				} catch (Exception e) {
				}
			}
			return;
		case 21:
			DefenceManager.getInstance().applyConfig21(rule);
			return;
		case 34:
			DefenceManager.getInstance().applyConfig34(rule);
			return;
		case 36:
			DefenceManager.getInstance().applyConfig36(rule);
			return;
		case 14:
			return;
		case 28:
			HucHeaderFilter.getInstance().setHostKeywords(rule);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 10:
		case 11:
		case 12:
		case 16:
		case 18:
		case 22:
		case 23:
		case 24:
		case 29:
		case 31:
		case 32:
		case 33:
		case 35:
			break;
		default:
			return;
		}
		// 仅上面 break 的 key 才同步给内核
		sendRule(key, rule);
	}

	/**
	 * With the switch off, each non-empty key is queued. Once it is on, a call that finds a
	 * non-empty queue adds its own pair, flushes everything and clears the queue; otherwise it
	 * sends only its own pair. Keys go through getCoreKey only at send time, and those with no
	 * core name are dropped. Example: sendRule("a","1") and sendRule("a","2") while off leave
	 * {a:2}; sendRule("b","3") after the switch turns on sends a→2 and b→3.
	 */
	public final synchronized void sendRule(String key, String rule) {
		if (FeatureSwitch.isEnabled()) 
		{
			if (pendingValues.size() > 0) 
			{
				if (!TextUtils.isEmpty(key))
					pendingValues.put(key, rule);
				for (Map.Entry entry : (Set<Map.Entry>) pendingValues.entrySet()) 
				{
					key = NetworkListConfig.getCoreKey(entry.getKey().toString());
					rule = entry.getValue().toString();
					if (!TextUtils.isEmpty(key)) 
					{
						CoreBusinessBridge.getInstance().notifyInfoChange(1, key, rule);
					}
				}
				pendingValues.clear();
			} else 
			{
				key = NetworkListConfig.getCoreKey(key);
				if (!TextUtils.isEmpty(key)) 
					CoreBusinessBridge.getInstance().notifyInfoChange(1, key, rule);
			}
		} else if (!TextUtils.isEmpty(key)) 
		{
			pendingValues.put(key, rule);
		}
	}

	/**
	 * Searches for the key wrapped in ^^ delimiters, so only a whole entry matches. After a
	 * replace with "A.com" and an add of "b.com" the string is "^^a.com^^^^b.com^^": "b.com" hits,
	 * while "com" does not.
	 */
	private synchronized int checkRule6(String rule) {
		String checkstr = "^^" + rule + "^^";
		int ret = category6Rules.indexOf(checkstr);
		if (ret != -1) 
		{
			return 0;
		} 
		else 
		{
			return 1;
		}
	}

	private synchronized int checkRule7(String rule) 
	{
		String checkstr = "^^" + rule + "^^";
		int ret = category7Rules.indexOf(checkstr);
		if (ret != -1) 
		{
			return 0;
		} 
		else 
		{
			return 1;
		}
	}

	/**
	 * Matches an exact domain or any stored suffix. With "*.example.com" loaded, "a.example.com"
	 * matches through ".example.com", but a bare "example.com" matches only if it is listed
	 * itself.
	 */
	private synchronized int checkRule4(String rule) 
	{
		boolean ret;

		rule = rule.toLowerCase();

		if (!category4Domains.contains(rule))
		{
			for (int i = 0; i < category4Suffixes.size(); i++)
			{
				if (rule.endsWith((String) category4Suffixes.get(i))) 
				{
					ret = true;
					return (ret ? 0 : 1);
				}
			}

			ret = false;
		} else 
		{
			ret = true;
		}
		return ret ? 0 : 1;
	}

	/**
	 * Blank pieces, such as those between "^^^^", are skipped, and entries accumulate, since
	 * clearing is left to the caller.
	 */
	private synchronized void parseCategory4(String rule) 
	{
		String[] rules = rule.split("\\^\\^");
		for (int i = 0; i < rules.length; i++) 
		{
			rule = rules[i].toLowerCase().trim();
			if (rule.equals("")) 
			{
				continue;
			}
			if (rule.startsWith("*.")) 
			{
				category4Suffixes.add(rule.substring(1));
			} else 
			{
				category4Domains.add(rule);
			}
		}
	}

	/**
	 * Wildcards go into the same set as exact hosts, stored as ".example.com", which checkHost27
	 * then probes as a suffix.
	 */
	private synchronized void parseCategory27(String rule) 
	{
		String[] rules = rule.split("\\^\\^");
		for (int i = 0; i < rules.length; i++) 
		{
			rule = rules[i].toLowerCase().trim();
			if (rule.equals("")) 
			{
				continue;
			}
			if (rule.startsWith("*.")) 
			{
				category27Hosts.add(rule.substring(1));
			} 
			else 
			{
				category27Hosts.add(rule);
			}
		}
	}

	private synchronized void parseCategory30(String rule) {
		String[] rules = rule.split("\\^\\^");
		for (int i = 0; i < rules.length; i++) {
			rule = rules[i].toLowerCase().trim();
			if (rule.equals("")) {
				continue;
			}
			if (rule.startsWith("*.")) {
				category30Suffixes.add(rule.substring(1));
			} else {
				category30Hosts.add(rule);
			}
		}
	}

	private synchronized int checkHost1(String rule) {
		rule = rule.toLowerCase();
		if (category1Hosts.contains(rule)) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * After an exact miss, it tries every suffix that starts at a dot: "a.b.example.com" probes
	 * ".b.example.com", ".example.com" and ".com".
	 */
	private synchronized int checkHost27(String rule) {
		rule = rule.toLowerCase();
		if (category27Hosts.contains(rule)) {
			return 0;
		} else {
			for (int i = rule.indexOf('.'); i != -1; i = rule.indexOf('.', i + 1)) {
				if (category27Hosts.contains(rule.substring(i))) {
					return 0;
				}
			}
			return 1;
		}
	}

	private synchronized int checkHost30(String rule) {
		boolean ret;
		rule = rule.toLowerCase();
		if (!category30Hosts.contains(rule))
		{
			for (int i = 0; i < category30Suffixes.size(); i++)
			{
				if (rule.endsWith((String) category30Suffixes.get(i))) 
				{
					ret = true;
					return (ret ? 0 : 1);
				}
			}
			ret = false;
		} else {
			ret = true;
		}
		return ret ? 0 : 1;
	}

	private synchronized void parseCategory8(String rule) {
		String[] rules = rule.split("\\^\\^");
		for (int i = 0; i < rules.length; i++) {
			rule = rules[i].toLowerCase().trim();
			if (rule.equals("")) {
				continue;
			}
			if (rule.startsWith("*.")) {
				category8Suffixes.add(rule.substring(1));
			} else {
				category8Hosts.add(rule);
			}
		}
	}

	private synchronized int checkHost8(String rule) {
		boolean ret;
		rule = rule.toLowerCase();
		if (!category8Hosts.contains(rule)) 
		{
			for (int i = 0; i < category8Suffixes.size(); i++) 
			{
				if (rule.endsWith((String) category8Suffixes.get(i))) 
				{
					ret = true;
					return (ret ? 0 : 1);
				}
			}
			ret = false;
		} else 
		{
			ret = true;
		}
		return ret ? 0 : 1;
	}

	/**
	 * The result is the reverse of checkHost1: 1 when the host is listed and 0 otherwise.
	 * checkHost3 returns the same way.
	 */
	private synchronized int checkHost2(String rule) {
		boolean ret;
		rule = rule.toLowerCase();
		if (category2Hosts.contains(rule)) {
			ret = true;
		} else {
			ret = false;
		}
		return ret ? 1 : 0;
	}

	private synchronized int checkHost3(String rule) {
		boolean ret;
		rule = rule.toLowerCase();
		if (category3Hosts.contains(rule)) {
			ret = true;
		} else {
			ret = false;
		}
		return ret ? 1 : 0;
	}

	/**
	 * Appends each non-blank ^^-separated piece, lower-cased and trimmed, without removing
	 * duplicates.
	 */
	private synchronized void parseList(String rule, Vector list) 
	{
		String[] rules = rule.split("\\^\\^");
		for (int i = 0; i < rules.length; i++) 
		{
			rule = rules[i].toLowerCase().trim();
			if (rule.equals("")) 
			{
				continue;
			}
			list.add(rule);
		}
	}

	/**
	 * Each pattern is split on "*", and its pieces must appear in order, each searched from where
	 * the previous piece started rather than ended. Pattern "ad*banner" on "x/ad/banner" finds
	 * "ad" at 2 and then "banner" at 5, which is a match. A pattern with no pieces, such as "*",
	 * never matches, and neither does an empty subject.
	 */
	private synchronized boolean matchesPattern(String subject, Vector patternList) {
		if (!subject.equals("")) 
		{
			int count = patternList.size();
			for (int i = 0; i < count; i++) {
				String[] patterns = ((String) patternList.get(i)).split("\\*");
				int length = patterns.length;
				int index = 0;
				for (int j = 0; j < length; j++) {
					index = subject.indexOf(patterns[j], index);
					if (index == -1) {
						break;
					}
				}

				if (index != -1 && length > 0) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	private synchronized int checkPattern5(String rule) {
		boolean ret = matchesPattern(rule, category5Patterns);
		return ret ? 0 : 1;
	}

}
