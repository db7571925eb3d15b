/*
 * Sends page-load statistics events, which arrive as a Bundle, to the matching stat holder
 * singletons. The string under "arg1" picks a LoadStatType through a fixed lookup table. The other
 * entries, "arg2" to "arg7", carry the payload, and what they mean depends on that type. Most
 * branches record into an in-memory stat and persist it only after a batch threshold: a record
 * count, a time window measured with SystemClock.elapsedRealtime, or both. Counters and timestamps
 * live in the shared holder objects, so calls from anywhere in the app add to the same batches.
 */
package com.MelvaLor.business.stat.bridge;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.MelvaLor.Network.NetTrafficManager;
import com.MelvaLor.business.stat.BackForwardCacheStat;
import com.MelvaLor.business.stat.CoreStatHolder;
import com.MelvaLor.business.stat.DomainStat;
import com.MelvaLor.business.stat.ErrorPageStat;
import com.MelvaLor.business.stat.ImageRequestStat;
import com.MelvaLor.business.stat.PreloadStat;
import com.MelvaLor.business.stat.PrereadStat;
import com.MelvaLor.business.stat.PrereadState;
import com.MelvaLor.business.stat.ProxyErrorState;
import com.MelvaLor.business.stat.ProxyRuleState;
import com.MelvaLor.business.stat.ProxyRuleStat;
import com.MelvaLor.business.stat.StatReporter;
import com.MelvaLor.business.stat.UploadStat;
import com.MelvaLor.business.stat.core.model.CountStat;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.ucflags.WebPreference;

import java.util.HashMap;

final class LoadStatController implements StatHandler {

	private static LoadStatController instance;

	/**
	 * Lookup from the arg1 string to its LoadStatType. Keys are case-sensitive: "prefetchStat"
	 * must arrive in lower camel case, while every other key matches its constant name exactly.
	 */
	private HashMap<String, Object> handlers = new HashMap<String, Object>();

	private LoadStatController() {
		handlers.clear();
		handlers.put("CacheStat", LoadStatType.CacheStat);
		handlers.put("SmartRuleStat", LoadStatType.SmartRuleStat);
		handlers.put("UCproxyErrorStat", LoadStatType.UCproxyErrorStat);
		handlers.put("UploadFileStat", LoadStatType.UploadFileStat);
		handlers.put("prefetchStat", LoadStatType.PrefetchStat);
		handlers.put("BFAccessNetworkStat",
				LoadStatType.BFAccessNetworkStat);
		handlers.put("PrereadStat", LoadStatType.PrereadStat);
		handlers.put("PrereadKeyWordStat", LoadStatType.PrereadKeyWordStat);
		handlers.put("ImageRequestStat", LoadStatType.ImageRequestStat);
		handlers.put("ErrorPageStat", LoadStatType.ErrorPageStat);
		handlers.put("ImageRequestStatLazyLoad",
				LoadStatType.ImageRequestStatLazyLoad);
		handlers.put("NetTrafficStat", LoadStatType.NetTrafficStat);
		handlers.put("GenericStat", LoadStatType.GenericStat);
        handlers.put("ProxyPDRuleStat", LoadStatType.ProxyPDRuleStat);
        handlers.put("LocalStorageStat", LoadStatType.LocalStorageStat);
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. The table is filled
	 * once in the constructor and is only read afterwards.
	 */
	public static synchronized LoadStatController getInstance() {
		if (instance == null) {
			instance = new LoadStatController();
		}
		return instance;
	}

	@Override
	public final void handle(Bundle args) {
		if (args != null) {
			// An arg1 with no table entry gives null, and switching on a null enum throws
			// NullPointerException. The default branch is reached only by a LoadStatType constant
			// that has no case here.
			LoadStatType type = (LoadStatType) handlers.get(args
					.getString("arg1"));
			switch (type) {
			case CacheStat: {
				CoreStatHolder holder = CoreStatHolder.getInstance();
				String key = args.getString("arg2");
				int value = args.getInt("arg3");
				holder.cacheStat.add(key, value);
				// save after every 50 records
				if (++holder.pendingCount >= 50) {
					holder.cacheStat.save();
					// Resetting the shared counter starts the next batch, so the 50th, 100th and
					// later adds each trigger a save.
					holder.pendingCount = 0;
				}
				break;
			}
			case SmartRuleStat: {
				ProxyRuleStat proxyStat = ProxyRuleStat.getInstance();
				int kind = args.getInt("arg2");
				int value = args.getInt("arg3");
				// arg2 picks the rule event. Kinds 1 and 4 add arg3 to separate counters, 2 logs
				// the code and saves at once, and 3 bumps a batched counter. Other kinds are
				// ignored.
				switch (kind) {
				case 1:
					ProxyRuleStat.addCount("h_283", value);
					break;
				case 2:
					ProxyRuleStat.ruleCodeStat.append("rc:" + value);
					synchronized (ProxyRuleStat.ruleCodeStat) {
						ProxyRuleStat.ruleCodeStat.save();
					}
					break;
				case 3: {
					ProxyRuleState state = proxyStat.ruleState;
					state.stat.increment("h_284");
					// save after 20 records or 20 minutes
					if (++state.count >= 20
							|| state.lastSaveTime + 1200000L < SystemClock.elapsedRealtime()) {
						// Example: with lastSaveTime at 1,000,000 ms, a record arriving after
						// 2,200,000 ms saves even if fewer than 20 were counted, since 1200000 ms
						// is the 20-minute window. The window then restarts from this save.
						state.stat.save();
						state.count = 0;
						state.lastSaveTime = SystemClock.elapsedRealtime();
					}
					break;
				}
				case 4:
					ProxyRuleStat.addCount("h_285", value);
					break;
				default:
					break;
				}
				break;
			}
			case UCproxyErrorStat: {
				ProxyRuleStat proxyStat = ProxyRuleStat.getInstance();
				String host = args.getString("arg2");
				int rt = args.getInt("arg4");
				int errorCode = args.getInt("arg5");
				// Each proxy error becomes one group holding the host, arg4 and arg5, with a count
				// of 1.
				StatGroup group = StatEventFactory.createGroup();
				group.put("ht", host);
				group.putInt("rt", rt);
				group.putInt("ec", errorCode);
				group.putInt("ct", 1);
				// The group add, the count and lastSaveTime check, and their reset all run under
				// one lock on errorState, together with any other caller locking that object.
				synchronized (proxyStat.errorState) {
					proxyStat.errorState.stat.addGroup(group);
					ProxyErrorState state = proxyStat.errorState;
					// save after 20 records or 20 minutes
					if (++state.count >= 20
							|| state.lastSaveTime + 1200000L < SystemClock.elapsedRealtime()) {
						state.stat.save();
						state.count = 0;
						state.lastSaveTime = SystemClock.elapsedRealtime();
					}
				}
				break;
			}
			case UploadFileStat: {
				UploadStat holder = UploadStat
						.getInstance();
				String host = args.getString("arg2");
				int result = args.getInt("arg4");
				int errorCode = args.getInt("arg5");
				int fileType = args.getInt("arg6");
				// Only result 1 counts as success. Any other value, including the 0 that
				// Bundle.getInt returns for a missing arg4, is recorded as a failure group.
				if (result == 1) {
					CountStat successStat = holder.uploadSuccessStat;
					successStat.value++;
					successStat.cachedBytes = null;
					successStat.cachedString = null;
					synchronized (holder.uploadSuccessStat) {
						holder.uploadSuccessStat.save();
					}
					break;
				}
				StatGroup group = StatEventFactory.createGroup();
				group.put("ht", host);
				// Error code and file type are stored as strings, while ct stays an int of 1 per
				// failure.
				group.put("ec", String.valueOf(errorCode));
				group.put("tp", String.valueOf(fileType));
				group.putInt("ct", 1);
				synchronized (holder.uploadFailStat) {
					holder.uploadFailStat.addGroup(group);
					holder.uploadFailStat.save();
				}
				break;
			}
			case PrefetchStat: {
				PreloadStat preloadStatInstance = PreloadStat.getInstance();
				preloadStatInstance.recordKey(args.getString("arg2"));
				break;
			}
			case BFAccessNetworkStat:
				BackForwardCacheStat instance1 = BackForwardCacheStat.getInstance();
				instance1.recordAccess(args.getString("arg2"));
				break;
			case PrereadStat: {
				PrereadStat prereadStat = PrereadStat.getInstance();
				String situation = args.getString("arg2");
				PrereadState state = prereadStat.situationState;
				state.stat.increment(situation);
				// save after 20 records or 20 minutes
				if (++state.count >= 20
						|| state.lastSaveTime + 1200000L < SystemClock.elapsedRealtime()) {
					state.stat.save();
					state.count = 0;
					state.lastSaveTime = SystemClock.elapsedRealtime();
				}
				break;
			}
			case PrereadKeyWordStat: {
				PrereadStat prereadStat = PrereadStat.getInstance();
				int i = args.getInt("arg4");
				int g = args.getInt("arg5");
				int m = args.getInt("arg6");
				int c = args.getInt("arg7");
				// A negative arg4 drops the whole record, so neither the group nor the batch
				// counter changes.
				if (i >= 0) {
					StatGroup group = StatEventFactory.createGroup();
					group.put("l", PrereadStat.label);
					group.putInt("i", i);
					group.putInt("g", g);
					group.putInt("m", m);
					group.putInt("c", c);
					prereadStat.keywordStat.addGroup(group);
					// save after 20 records or 20 minutes
					if (++PrereadStat.pendingCount >= 20
							|| PrereadStat.lastSaveTime + 1200000L < SystemClock.elapsedRealtime()) {
						// The preference update is skipped when getInstance returns null, but the
						// keyword save still happens.
						if (WebPreference.getInstance() != null) {
							WebPreference.getInstance();
							WebPreference.update();
						}
						prereadStat.keywordStat.save();
						// pendingCount and lastSaveTime are static on PrereadStat, so every caller
						// shares this one batch.
						PrereadStat.pendingCount = 0;
						PrereadStat.lastSaveTime = SystemClock.elapsedRealtime();
					}
				}
				break;
			}
			case ImageRequestStat:
				ImageRequestStat instance4 = ImageRequestStat.getInstance();
				instance4.recordImageLoad(args.getString("arg2"), false);
				break;
			case ErrorPageStat: {
				ErrorPageStat errorPageStat = ErrorPageStat.getInstance();
				String detail = args.getString("arg2");
				int code = args.getInt("arg3");
				// A null or empty detail records nothing, even when arg3 is 0.
				if (detail != null && !TextUtils.isEmpty(detail)) {
					if (code == 0) {
						errorPageStat.summaryStat.increment("h_300");
						errorPageStat.summaryStat.save();
						break;
					}
					// Non-zero codes keep only the prefixed detail text, and arg3 itself is not
					// stored. For example, detail "timeout" is stored as "TM:0 ;timeout".
					errorPageStat.detailStat.append("TM:0 ;" + detail);
					errorPageStat.detailStat.save();
				}
				break;
			}
			case ImageRequestStatLazyLoad:
				ImageRequestStat.getInstance().statIndexLoading(args.getInt("arg2"));
				break;
			case NetTrafficStat:
				// The Bundle payload is ignored, and each event records a fixed 1000 under h_274.
				NetTrafficManager.getInstance().recordStat("h_274", 1000L);
				break;
			case GenericStat:
				StatReporter.report(args.getString("arg2"),
						args.getString("arg3"));
				break;
            case ProxyPDRuleStat: {
                ProxyRuleStat proxyRuleStatInstance = ProxyRuleStat.getInstance();
                String rule = args.getString("arg2");
                // recordedRules deduplicates, so a rule is appended once until the set is cleared.
                // Duplicates leave pendingRuleCount unchanged but still reach the threshold check
                // below.
                if (!ProxyRuleStat.recordedRules.contains(rule)) {
                    ProxyRuleStat.pdRuleStat.append(rule);
                    ProxyRuleStat.recordedRules.add(rule);
                    proxyRuleStatInstance.pendingRuleCount++;
                }
                // Saves on the sixth new rule since the last save (count > 5). The dedup set is
                // emptied only once it exceeds 20 entries, after which earlier rules can be
                // appended again.
                if (proxyRuleStatInstance.pendingRuleCount > 5) {
                    synchronized (ProxyRuleStat.pdRuleStat) {
                        ProxyRuleStat.pdRuleStat.save();
                        proxyRuleStatInstance.pendingRuleCount = 0;
                        if (ProxyRuleStat.recordedRules.size() > 20) {
                            ProxyRuleStat.recordedRules.clear();
                        }
                    }
                }
                break;
            }
            case LocalStorageStat: {
                DomainStat domainStat = DomainStat.getInstance();
                try {
                    // arg2 selects the storage event kind, and unknown kinds are ignored. Any
                    // exception is swallowed, and counters already incremented before it stay in
                    // place.
                    switch (args.getInt("arg2")) {
                    case 0: {
                        int sessionCount = args.getInt("arg3");
                        int dataCount = args.getInt("arg4");
                        int dbsCount = args.getInt("arg5");
                        int dmCount = args.getInt("arg6");
                        // Kind 0 replaces the four totals rather than adding to them, then
                        // flushes.
                        domainStat.sessionCount = sessionCount;
                        domainStat.dataCount = dataCount;
                        domainStat.dbsCount = dbsCount;
                        domainStat.dmCount = dmCount;
                        domainStat.flush();
                        break;
                    }
                    case 1: {
                        String domain = args.getString("arg3");
                        int size = args.getInt("arg4");
                        // size buckets: below 32K, 100K, 200K, and larger
                        if (size < 32768) {
                            domainStat.sizeBuckets[0]++;
                        } else if (size < 102400) {
                            domainStat.sizeBuckets[1]++;
                        } else if (size < 204800) {
                            domainStat.sizeBuckets[2]++;
                        } else {
                            domainStat.sizeBuckets[3]++;
                        }
                        domainStat.cookieCount++;
                        String domainId = domainStat.getDomainId(domain);
                        // Sizes are added in whole KiB with a minimum of 1. For example, 50000
                        // bytes lands in bucket 1 and adds 50000 / 1024 = 48, while 800 bytes
                        // lands in bucket 0 and adds 1.
                        DomainStat.increment(domainStat.domainSubs, domainId, size > 1024 ? size / 1024 : 1);
                        DomainStat.increment(domainStat.domainCookies, domainId, 1);
                        domainStat.onVisit();
                        break;
                    }
                    case 2: {
                        String domain = args.getString("arg3");
                        domainStat.uCount++;
                        String domainId = domainStat.getDomainId(domain);
                        DomainStat.increment(domainStat.urlDomains, domainId, 1);
                        domainStat.onVisit();
                        break;
                    }
                    case 3:
                        domainStat.miscCount++;
                        domainStat.onVisit();
                        break;
                    case 4: {
                        // Kinds 4 to 7 count a link under their own domain map and share
                        // linkCount. Unlike kinds 1 to 3, they do not call onVisit.
                        String domainId = domainStat.getDomainId(args.getString("arg3"));
                        DomainStat.increment(domainStat.pageDomains, domainId, 1);
                        domainStat.linkCount++;
                        break;
                    }
                    case 5: {
                        String domainId = domainStat.getDomainId(args.getString("arg3"));
                        DomainStat.increment(domainStat.fileDomains, domainId, 1);
                        domainStat.linkCount++;
                        break;
                    }
                    case 6: {
                        String domainId = domainStat.getDomainId(args.getString("arg3"));
                        DomainStat.increment(domainStat.mediaDomains, domainId, 1);
                        domainStat.linkCount++;
                        break;
                    }
                    case 7: {
                        String domainId = domainStat.getDomainId(args.getString("arg3"));
                        DomainStat.increment(domainStat.otherDomains, domainId, 1);
                        domainStat.linkCount++;
                        break;
                    }
                    default:
                        break;
                    }
                }
                catch (Exception e) {
                    //ignore
                }
                break;
            }
            default:
				throw new IllegalStateException(
						"The calling method of LoadStatController is undefined");
			}
		}
	}
}
