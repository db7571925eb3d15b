/*
 * Gathers per-session counts and per-domain tallies, uploads them as one "core_cache_localstorage"
 * group, then clears them. getDomainId turns hosts into short ids by checking two caches before
 * resolveDomain matches the host against the fixed site and top-level tables, which the first
 * getInstance call fills. Callers fill the public counters and maps, usually through increment.
 * onVisit decides when flush runs, and flush ends with reset. flush and reset are synchronized on
 * the instance, while getDomainId and onVisit are not.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DomainStat {
    /**
     * Static and starting at zero, so the first flush from onVisit only waits for the visit count,
     * not the five-minute spacing.
     */
    private static long lastFlushTime = 0L;
    private static HashMap domainIds = new HashMap();
    /**
     * Top-level labels that count as a second-level suffix; for unknown domains, their numeric id
     * replaces the label in the recorded name.
     */
    private static HashMap tldIds = new HashMap();
    private static DomainStat instance = null;

    public int sessionCount;
    public int dataCount;
    public int dbsCount;
    public int dmCount;
    public HashMap domainSubs = new HashMap();
    public HashMap domainCookies = new HashMap();
    public HashMap urlDomains = new HashMap();
    public HashMap pageDomains = new HashMap();
    public HashMap mediaDomains = new HashMap();
    public HashMap otherDomains = new HashMap();
    public HashMap fileDomains = new HashMap();
    /**
     * Maps a host to a known-site id, or to "" for hosts that are not named domains. It is kept
     * across resets and getDomainId trims it at about a hundred entries.
     */
    private HashMap hostCache = new HashMap();
    /**
     * Maps a host to the negative index of an unknown domain. It is cleared on every reset
     * together with lostDomains, so indices from different uploads don't mix.
     */
    private HashMap hostFallback = new HashMap();
    public int cookieCount;
    public int uCount;
    public int[] sizeBuckets = new int[4];
    public int miscCount;
    private String lastHost;
    private String lastDomain;
    /**
     * Maps an unknown registrable domain to the order in which it was first seen, starting at 0.
     */
    private HashMap lostDomains = new HashMap();
    private StatEventFactory localStorageStat = new StatEventFactory(
            StatCategory.CORE_STAT, "core_cache_localstorage");
    public int visitCount;
    public int linkCount;

    /**
     * The first call fills the static tables, so any existing instance can resolve hosts;
     * synchronization ensures the tables are filled only once.
     */
    public static synchronized DomainStat getInstance() {
        if (instance == null) {
            instance = new DomainStat();
            tldIds.put("com", 0);
            tldIds.put("org", 1);
            tldIds.put("net", 2);
            tldIds.put("int", 3);
            tldIds.put("edu", 4);
            tldIds.put("gov", 5);
            tldIds.put("mil", 6);
            tldIds.put("co", 7);
            domainIds.put("sina", 0);
            domainIds.put("sohu.com", 1);
            domainIds.put("baidu.com", 2);
            domainIds.put("ifeng.com", 3);
            domainIds.put("qq.com", 4);
            domainIds.put("sina.com", 5);
            domainIds.put("easou.com", 6);
            domainIds.put("sogou.com", 7);
            domainIds.put("cmread.com", 8);
            domainIds.put("yisou.com", 9);
            domainIds.put("baidu-1img", 10);
            domainIds.put("weibo", 11);
            domainIds.put("taobao.com", 12);
            domainIds.put("google", 13);
            domainIds.put("qq.com", 14);
            domainIds.put("jd.com", 15);
            domainIds.put("people", 16);
            domainIds.put("youyuan.com", 17);
            domainIds.put("soso.com", 18);
            domainIds.put("tmall.com", 19);
            domainIds.put("qidian.com", 20);
            domainIds.put("twsapp.com", 21);
            domainIds.put("tianya", 22);
            domainIds.put("vk.com", 23);
            domainIds.put("58.com", 24);
            domainIds.put("cpwt.net", 25);
            domainIds.put("huanqiu.com", 26);
            domainIds.put("jjwxc.com", 27);
            domainIds.put("163.com", 28);
            domainIds.put("tx.com", 29);
            domainIds.put("autohome.com", 30);
            domainIds.put("ganji.com", 31);
            domainIds.put("google.com", 32);
            domainIds.put("9game", 33);
            domainIds.put("lexun.com", 34);
            domainIds.put("biquge.com", 35);
            domainIds.put("23us.com", 36);
            domainIds.put("tiebaimg.com", 37);
            domainIds.put("9apps.mobi", 38);
            domainIds.put("youjizz.com", 39);
            domainIds.put("qidian.cn", 40);
            domainIds.put("youtube.com", 41);
            domainIds.put("mop.com", 42);
            domainIds.put("zol.com", 43);
            domainIds.put("hao123.com", 44);
            domainIds.put("xiaonim.com", 45);
            domainIds.put("qiushibaike.com", 46);
            domainIds.put("amazon", 47);
            domainIds.put("yisou.com", 48);
            domainIds.put("edns", 49);
            domainIds.put("renren.com", 50);
            domainIds.put("eastmoney.com", 51);
            domainIds.put("400nnn.com", 52);
            domainIds.put("22tete.com", 53);
            domainIds.put("vipshop.com", 54);
            domainIds.put("tiexue.net", 55);
            domainIds.put("toutiao.com", 56);
            domainIds.put("zongheng.com", 57);
            domainIds.put("hupu.com", 58);
            domainIds.put("youku.com", 59);
            domainIds.put("facebook.com", 60);
            domainIds.put("360buy.com", 61);
            domainIds.put("bing.com", 62);
            domainIds.put("iqiyi.com", 63);
            domainIds.put("jumei.com", 64);
            domainIds.put("fang.com", 65);
            domainIds.put("tuniu.com", 66);
            domainIds.put("dangdang.com", 67);
            domainIds.put("douban.com", 68);
            domainIds.put("meituan.com", 69);
            domainIds.put("lefeng.com", 70);
            domainIds.put("qunar.com", 71);
            domainIds.put("haodou.com", 72);
            domainIds.put("leju.com", 73);
            domainIds.put("tudou.com", 74);
            domainIds.put("dianping.com", 75);
            domainIds.put("quecai.com", 76);
            domainIds.put("chinanews.com", 77);
            domainIds.put("pconline.com", 78);
            domainIds.put("it168.com", 79);
            domainIds.put("yhd.com", 80);
            domainIds.put("uodoo.com", 81);
            domainIds.put("baixing.com", 82);
            domainIds.put("mogujie.com", 83);
            domainIds.put("ttpod.com", 84);
            domainIds.put("duowan.com", 85);
        }
        return instance;
    }

    /**
     * Session counts and cookie/domain tallies are exclusive: when dataCount is positive, only S,
     * D, DBS, DM and FD are sent. Maps are written only when non-empty. Any exception skips both
     * the commit and the reset, so the counters keep growing until the next flush.
     */
    public final synchronized void flush() {
        int i = 0;
        try {
            StatGroup group = StatEventFactory.createGroup();
            if (dataCount > 0) {
                group.putInt("S", sessionCount);
                group.putInt("D", dataCount);
                group.putInt("DBS", dbsCount);
                group.putInt("DM", dmCount);
            } else {
                if (cookieCount > 0) {
                    group.putInt("CS", cookieCount);
                    group.putInt("U", uCount);
                    group.putString("DSS", serialize(domainSubs, true));
                    group.putString("DCS", serialize(domainCookies, true));
                    int[] sizeBuckets = this.sizeBuckets;
                    // Ratios are taken over the cookie count, which is positive in this branch, so
                    // there is no division by zero.
                    int totalSize = cookieCount;
                    int count = sizeBuckets.length;
                    // packs each ratio as a two-digit percentage, last entry first
                    while (count > 0) {
                        count--;
                        // With buckets {5, 3, 2, 0} and 10 cookies, the loop gives 0, 20, 2030,
                        // 203050, so the first bucket ends up in the lowest two digits.
                        i = i * 100 + Math.round(sizeBuckets[count] * 100.0F / totalSize);
                    }
                    group.putInt("CSS", i);
                }
                if (urlDomains.size() > 0) {
                    group.putString("UD", serialize(urlDomains, true));
                }
                if (pageDomains.size() > 0) {
                    group.putString("PD", serialize(pageDomains, true));
                }
                if (otherDomains.size() > 0) {
                    group.putString("OD", serialize(otherDomains, true));
                }
                if (mediaDomains.size() > 0) {
                    group.putString("MD", serialize(mediaDomains, true));
                }
                if (miscCount > 0) {
                    group.putInt("CT", miscCount);
                }
                if (lostDomains.size() > 0) {
                    group.putString("LD", serialize(lostDomains, false));
                }
            }
            // Checked after both branches, so file domains are reported whether or not session
            // counts were present.
            if (fileDomains.size() > 0) {
                group.putString("FD", serialize(fileDomains, false));
            }
            localStorageStat.add(group);
            localStorageStat.commit();
            // Only reached after a successful commit.
            reset();
        } catch (Exception e) {
        }
    }

    /**
     * Clears everything collected since the last flush, including visitCount, but keeps hostCache,
     * whose ids come from the fixed table and stay valid.
     */
    private synchronized void reset() {
        int i = 0;
        cookieCount = 0;
        uCount = 0;
        sessionCount = 0;
        dataCount = 0;
        dmCount = 0;
        dbsCount = 0;
        while (true) {
            int[] sizeBuckets = this.sizeBuckets;
            if (i >= sizeBuckets.length) {
                break;
            }
            sizeBuckets[i] = 0;
            i++;
        }
        miscCount = 0;
        lastHost = "";
        lastDomain = "";
        domainCookies.clear();
        domainSubs.clear();
        urlDomains.clear();
        pageDomains.clear();
        mediaDomains.clear();
        otherDomains.clear();
        fileDomains.clear();
        hostFallback.clear();
        lostDomains.clear();
        visitCount = 0;
    }

    /**
     * A flush needs more than 30 visits and at least 300000 ms since the previous flush. The time
     * is stamped even when flush fails, so a failed flush is retried no sooner than five minutes
     * later.
     */
    public final void onVisit() {
        visitCount++;
        if (visitCount > 30 && lastFlushTime + 300000L < System.currentTimeMillis()) {
            flush();
            lastFlushTime = System.currentTimeMillis();
        }
    }

    /**
     * Adds value to the Integer already stored for key, or stores value when the key is absent; a
     * key holding 3 with value 2 gives 5. Stored values must be Integers or the cast throws.
     */
    public static void increment(HashMap map, String key, int value) {
        if (map.containsKey(key)) {
            value += ((Integer)map.get(key)).intValue();
        }
        map.put(key, value);
    }

    /**
     * Joins entries as "key:value;", or "key;" when withValues is false, in the map's iteration
     * order. It stops once the text passes 100 characters, so the result may exceed 100 by one
     * entry. An empty map gives "".
     */
    private static String serialize(HashMap map, boolean withValues) {
        String result = "";
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            result += (String)entry.getKey();
            if (withValues) {
                result += ":" + entry.getValue();
            }
            result += ";";
            if (result.length() > 100) {
                break;
            }
        }
        return result;
    }

    /**
     * Known ids and unknown indices are cached in separate maps, so a repeated host is answered
     * without splitting it again.
     */
    public final String getDomainId(String host) {
        if (hostCache.containsKey(host)) {
            return (String)hostCache.get(host);
        }
        if (hostFallback.containsKey(host)) {
            return (String)hostFallback.get(host);
        }
        // Once the cache holds more than 100 entries, one key is dropped before resolving. Because
        // of HashMap ordering, that can be any entry, not necessarily the oldest.
        if (hostCache.size() > 100) {
            Iterator iter = hostCache.keySet().iterator();
            if (iter.hasNext()) {
                String oldKey = (String)iter.next();
                hostCache.remove(oldKey);
            }
        }
        return resolveDomain(host);
    }

    // Maps a host to a known domain id, or to a negative index of an unknown domain
    private String resolveDomain(String host) {
        String[] parts = host.split("\\.");
        int count = parts.length;
        // Single-label hosts such as "localhost" map to "" and are cached.
        if (count <= 1) {
            hostCache.put(host, "");
            return "";
        }
        try {
            Integer.parseInt(parts[count - 1]);
            hostCache.put(host, "");
            return "";
        } catch (Exception e) {
        }
        int offset = 0;
        if (parts[count - 1].length() == 2) {
            offset = 1;
        }
        String tld = parts[count - offset - 1];
        String domain;
        // With a known top-level label, the last two labels form the domain, so "news.example.com"
        // gives "example.com"; otherwise only the last label is used. The count check keeps "a.uk"
        // from indexing before the array start, leaving the domain as "a".
        if (count - offset > 1 && tldIds.containsKey(tld)) {
            domain = parts[count - offset - 2] + "." + parts[count - offset - 1];
        } else {
            domain = parts[count - offset - 1];
        }
        if (domainIds.containsKey(domain)) {
            String id = "" + domainIds.get(domain);
            hostCache.put(host, id);
            return id;
        }
        // For the lost list, a known top-level label is replaced by its id, so "example.com" is
        // stored as "example.0".
        if (count - offset > 1 && tldIds.containsKey(tld)) {
            domain = parts[count - offset - 2] + "." + tldIds.get(tld);
        }
        // A new domain takes the current map size as its index, so the first unknown gets "-0" and
        // the next new one "-1". A domain already seen reuses its index.
        String fallback = "-" + lostDomains.size();
        if (lostDomains.containsKey(domain)) {
            fallback = "-" + lostDomains.get(domain);
        } else {
            lostDomains.put(domain, lostDomains.size());
        }
        hostFallback.put(host, fallback);
        return fallback;
    }
}
