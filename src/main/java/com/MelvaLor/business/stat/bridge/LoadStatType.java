/*
 * Event kinds LoadStatController dispatches; each one needs a lookup key and a switch case there.
 */
package com.MelvaLor.business.stat.bridge;

enum LoadStatType {
	CacheStat, SmartRuleStat, UCproxyErrorStat, UploadFileStat, 
	PrefetchStat, BFAccessNetworkStat, PrereadStat, PrereadKeyWordStat,
	ImageRequestStat, ErrorPageStat, NetTrafficStat, ImageRequestStatLazyLoad,
	GenericStat, ProxyPDRuleStat, LocalStorageStat;
}
