/*
 * Collects cache counters in package-visible fields and small recorder methods, then sends them as
 * one stat event when report(true) is called. report reads tier and current sizes from
 * CacheStorage, puts counts, totals, averages and KiB or MiB sizes into a StatGroup under short
 * keys, records and commits it through cacheStat, and then zeroes what it sent. Averages are
 * computed in report from paired total and count fields, so each pair must be updated together.
 * Calling report(false) sends nothing and leaves every counter untouched.
 */
package com.MelvaLor.Network;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

/**
 * Cache activity counters, uploaded together by report and then zeroed. Arrays of 17 are indexed
 * by entry type 0-16, and type arrays by CacheManager mode values.
 */
public final class CacheStats {
    int addCount;
    int bfCount;
    /**
     * Entry counts by slot, paired with the byte totals in ccTotals; report sends each slot as a
     * count and as a KiB size.
     */
    int[] ccCounts = new int[5];
    long[] ccTotals = new long[5];
    long ccfCount;
    long ccfTotal;
    long cctTime;
    int cltCount;
    long cltTotal;
    /**
     * Entries per type. Types 0 and 1 are summed into "F", and types 3, 4 and 6 get their own
     * keys.
     */
    int[] counts = new int[17];
    int deltCount;
    long deltTotal;
    int dcwrCount;
    long dftMax;
    boolean enabled = false;
    /**
     * Shared by every report call; each report records one group and then commits it.
     */
    private StatEventFactory cacheStat = new StatEventFactory(StatCategory.CORE_STAT, "core_cache_opt");
    /**
     * Total entries across all types. It must be at least the sum of the named types, or the "O"
     * remainder goes negative.
     */
    int entryCount;
    int fhCount;
    int fne0Count;
    int fne1Count;
    int fne2Count;
    int hCount;
    int hit0to3Count;
    int hit10to12Count;
    int hit12to15Count;
    int hit3to7Count;
    int hit7to8Count;
    int hit8to10Count;
    /**
     * Hit bytes per type, indexed like tCounts. hitSizeTotal must cover them all for the "ohs"
     * remainder to be meaningful.
     */
    long[] hitSizes = new long[17];
    long hitSizeTotal;
    /**
     * All hits across types; the per-type hits in tCounts are subtracted from it to give "ho".
     */
    int hitTotal;
    long ihmtTime;
    int mhitCount;
    long mctTotal;
    int mtcCount;
    long mttTime;
    int nchCount;
    int ncCount;
    int nlcCount;
    long nltTotal;
    int pCount;
    long pdTotal;
    int phitCount;
    int prqstCount;
    long pvsTotal;
    long rsTotal;
    /**
     * Hits per type, with the same 17 indices as counts.
     */
    int[] tCounts = new int[17];
    int tcCount;
    long tsTotal;
    int ttCount;
    /**
     * Sized by MODE_CLEAR, so any type passed to addQueueTime must be below it, or the index
     * throws.
     */
    int[] typeCounts = new int[CacheManager.MODE_CLEAR];
    /**
     * Summed queue times per mode. report divides each total by the count at the same index to
     * give the q*t averages.
     */
    long[] typeTotals = new long[CacheManager.MODE_CLEAR];
    /**
     * A long count, unlike the other counters, and it is the divisor for the "umt" average.
     */
    long umtCount;
    long umtTotal;
    int unmCount;

    /** Responses not cached: tiny bodies with long queries, and bodies over the size limit. */
    int longQuerySkips;
    int sizeLimitSkips;
    /** Cached bodies opened for reading. */
    int readCount;

    public final void recordRead() {
        this.readCount++;
    }

    public final void addUnmatched() {
        // Sent as "unm" only when positive, and cleared by each report.
        this.unmCount++;
    }

    /**
     * Keeps the largest time since the last report. Because the field resets to 0, zero or
     * negative times are never kept.
     */
    public final void updateMaxDft(long time) {
        // Strictly greater, so an equal time leaves the field unchanged.
        if (time > this.dftMax) {
            this.dftMax = time;
        }
    }

    public final void addDelt(long time) {
        // Total and count move together so report can average them as "delt"; times 30 and 50 give
        // 40.
        this.deltTotal += time;
        this.deltCount++;
    }

    public final void addUmt(long time) {
        this.umtTotal += time;
        // Paired with umtTotal; two calls with 10 and 20 give a "umt" of 15.
        this.umtCount += 1L;
    }

    public final void addQueueTime(int type, long time) {
        // With totals of 900 over 3 calls for MODE_READ, report sends "qit" as 300.
        this.typeTotals[type] += time;
        this.typeCounts[type]++;
    }

    public final void addCacheLoad() {
        // Only this method raises the divisor for "clt"; addCacheLoadTime adds time without
        // counting a load.
        this.cltCount++;
    }

    public final void addCacheLoadTime(long clt) {
        // The average is cltTotal / cltCount, so loads of 10 and 30 with two addCacheLoad calls
        // give 20.
        this.cltTotal += clt;
    }

    // Uploads the collected counters and resets them; returns whether a report was requested
    public final synchronized boolean report(boolean flush) {
        // Stays false when flush is false, and then nothing is read, sent or reset.
        boolean retval = false;
        if (flush) {
            try {
                // Index 0 to 2 of the returned array give the three tiers reported as "T0" to
                // "T2".
                long[] ctt = CacheStorage.getTierSizes();
                long ccsizecur = CacheStorage.getCurrentSize();
                StatGroup param = StatEventFactory.newGroup();
                // Types 0 and 1 count as files here, matching "hf" and "fhs" below.
                param.putInt("F", this.counts[0] + this.counts[1]);
                param.putInt("C", this.counts[3]);
                param.putInt("J", this.counts[4]);
                param.putInt("I", this.counts[6]);
                // Counts entries outside types 0, 1, 3, 4 and 6. "ho" and "ohs" below use the same
                // remainder for hits.
                param.putInt("O", this.entryCount - this.counts[0] - this.counts[1] - this.counts[3] - this.counts[4] - this.counts[6]);
                if (this.hCount > 0) {
                    param.putInt("h3", this.hCount);
                }
                param.putInt("hc", this.tCounts[3]);
                param.putInt("hj", this.tCounts[4]);
                param.putInt("hi", this.tCounts[6]);
                int fileHits = this.tCounts[0] + this.tCounts[1];
                if (fileHits > 0) {
                    param.putInt("hf", fileHits);
                }
                // With hitTotal 20, type 3, 4 and 6 hits of 5, 3 and 2, and 4 file hits, "ho" is
                // 6. It is left out when zero or negative.
                int otherHits = this.hitTotal - this.tCounts[3] - this.tCounts[4] - this.tCounts[6] - fileHits;
                if (otherHits > 0) {
                    param.putInt("ho", otherHits);
                }
                // Tier sizes are sent in MiB and truncated, so 5,767,168 bytes is sent as 5.
                if (ctt[0] > 0) {
                    param.putLong("T0", ctt[0] / 1048576);
                }
                if (ctt[1] > 0) {
                    param.putLong("T1", ctt[1] / 1048576);
                }
                if (ctt[2] > 0) {
                    param.putLong("T2", ctt[2] / 1048576);
                }
                // Sent as returned, with no unit conversion and no positive check.
                param.putLong("CC", ccsizecur);
                // Sizes are sent in KiB and truncated, so 1,500 bytes is sent as 1.
                param.putLong("chs", this.hitSizes[3] / 1024);
                param.putLong("jhs", this.hitSizes[4] / 1024);
                param.putLong("ihs", this.hitSizes[6] / 1024);
                if (fileHits > 0) {
                    param.putLong("fhs", (this.hitSizes[0] + this.hitSizes[1]) / 1024);
                }
                long ohs = this.hitSizeTotal - this.hitSizes[3] - this.hitSizes[4] - this.hitSizes[6] - this.hitSizes[0] - this.hitSizes[1];
                if (ohs > 0) {
                    param.putLong("ohs", ohs / 1024);
                }
                if (this.pCount > 0) {
                    param.putInt("P", this.pCount);
                    // Each average is guarded by a positive count, since integer division by zero
                    // throws.
                    param.putLong("pd", this.pdTotal / ((long) this.pCount));
                    // A KiB total over the period, not an average, though it shares the pCount
                    // guard.
                    param.putLong("pvs", this.pvsTotal / 1024);
                }
                if (this.typeCounts[CacheManager.MODE_READ] > 0) {
                    // Integer division truncates, so a total of 7 over 2 queued items is sent as
                    // 3.
                    param.putLong("qit", this.typeTotals[CacheManager.MODE_READ] / this.typeCounts[CacheManager.MODE_READ]);
                }
                if (this.typeCounts[CacheManager.MODE_NONE] > 0) {
                    param.putLong("qst", this.typeTotals[CacheManager.MODE_NONE] / this.typeCounts[CacheManager.MODE_NONE]);
                }
                if (this.typeCounts[CacheManager.MODE_UPDATE] > 0) {
                    param.putLong("qdt", this.typeTotals[CacheManager.MODE_UPDATE] / this.typeCounts[CacheManager.MODE_UPDATE]);
                }
                if (this.typeCounts[CacheManager.MODE_WRITE] > 0) {
                    param.putLong("qut", this.typeTotals[CacheManager.MODE_WRITE] / this.typeCounts[CacheManager.MODE_WRITE]);
                }
                if (this.typeCounts[CacheManager.MODE_DELETE] > 0) {
                    param.putLong("qtrt", this.typeTotals[CacheManager.MODE_DELETE] / this.typeCounts[CacheManager.MODE_DELETE]);
                }
                if (this.cltCount > 0) {
                    // Averages load time only over loads counted by addCacheLoad.
                    param.putLong("clt", this.cltTotal / this.cltCount);
                }
                if (this.nlcCount > 0) {
                    param.putInt("nlc", this.nlcCount);
                    param.putLong("nlt", this.nltTotal / this.nlcCount);
                }
                // ccCounts and ccTotals are ordered 0 "c", 1 "f", 2 "j", 3 "i", 4 other, which
                // differs from the type-indexed arrays above.
                param.putInt("cc", this.ccCounts[0]);
                param.putInt("cj", this.ccCounts[2]);
                param.putInt("ci", this.ccCounts[3]);
                param.putInt("cf", this.ccCounts[1]);
                if (this.ccCounts[4] > 0) {
                    param.putInt("co", this.ccCounts[4]);
                }
                param.putLong("ccs", this.ccTotals[0] / 1024);
                param.putLong("cjs", this.ccTotals[2] / 1024);
                param.putLong("cis", this.ccTotals[3] / 1024);
                param.putLong("cfs", this.ccTotals[1] / 1024);
                if (this.ccTotals[4] > 0) {
                    param.putLong("cos", this.ccTotals[4] / 1024);
                }
                if (this.fhCount > 0) {
                    param.putInt("fh", this.fhCount);
                }
                if (this.tcCount > 0) {
                    param.putInt("tc", this.tcCount);
                }
                if (this.tsTotal > 0) {
                    param.putLong("ts", this.tsTotal / 1024);
                }
                // "nc" and "rs" are sent even when zero, unlike most keys here, which are left out
                // at zero.
                param.putInt("nc", this.ncCount);
                param.putLong("rs", this.rsTotal / 1024);
                if (this.fne0Count > 0) {
                    param.putInt("fne", this.fne0Count);
                }
                if (this.fne1Count > 0) {
                    param.putInt("fne1", this.fne1Count);
                }
                if (this.fne2Count > 0) {
                    param.putInt("fne2", this.fne2Count);
                }
                if (this.ttCount > 0) {
                    param.putInt("tt", this.ttCount);
                }
                if (this.mttTime > 0) {
                    // "mtt" and "cct" are sent as accumulated values, not averages.
                    param.putLong("mtt", this.mttTime);
                }
                if (this.cctTime > 0) {
                    param.putLong("cct", this.cctTime);
                }
                // Sent every time, even when zero.
                param.putInt("mhit", this.mhitCount);
                if (this.mtcCount > 0) {
                    param.putInt("mtc", this.mtcCount);
                }
                if (this.umtCount > 0) {
                    param.putLong("umt", this.umtTotal / this.umtCount);
                }
                if (this.mtcCount > 0) {
                    // Shares mtcCount with "mtc", so both keys appear together or neither does.
                    param.putLong("mctt", this.mctTotal / this.mtcCount);
                }
                if (this.deltCount > 0) {
                    param.putLong("delt", this.deltTotal / this.deltCount);
                }
                if (this.dcwrCount > 0) {
                    param.putInt("dcwr", this.dcwrCount);
                }
                if (this.dftMax > 0) {
                    // The largest value seen since the last report, kept by updateMaxDft.
                    param.putLong("dft", this.dftMax);
                }
                param.putInt("add", this.addCount);
                if (this.hit0to3Count > 0) {
                    param.putInt("hit0to3", this.hit0to3Count);
                }
                if (this.hit3to7Count > 0) {
                    param.putInt("hit3to7", this.hit3to7Count);
                }
                if (this.hit7to8Count > 0) {
                    param.putInt("hit7to8", this.hit7to8Count);
                }
                if (this.hit8to10Count > 0) {
                    param.putInt("hit8to10", this.hit8to10Count);
                }
                if (this.hit10to12Count > 0) {
                    param.putInt("hit10to12", this.hit10to12Count);
                }
                if (this.hit12to15Count > 0) {
                    param.putInt("hit12to15", this.hit12to15Count);
                }
                if (this.ihmtTime > 0) {
                    param.putLong("ihmt", this.ihmtTime);
                    // Cleared here right after it is sent, and again in the reset block below.
                    this.ihmtTime = 0;
                }
                if (this.unmCount > 0) {
                    param.putInt("unm", this.unmCount);
                }
                if (this.nchCount > 0) {
                    param.putInt("nch", this.nchCount);
                }
                if (this.ccfCount > 0) {
                    param.putLong("ccf", this.ccfTotal / this.ccfCount);
                }
                if (this.bfCount > 0) {
                    param.putInt("bf", this.bfCount);
                }
                if (this.prqstCount > 0) {
                    param.putInt("prqst", this.prqstCount);
                }
                if (this.phitCount > 0) {
                    param.putInt("phit", this.phitCount);
                }
                // Recorded before the reset, or this period's values would be lost.
                this.cacheStat.record(param);
                if (flush) {
                    this.cacheStat.commit();
                }
                // From here every counter that was sent is zeroed, so the next report covers only
                // the new period. dftMax at 0 lets updateMaxDft start over.
                this.entryCount = 0;
                // 17 entries, indices 0-16, the length of counts, tCounts and hitSizes.
                for (int i = 0; i <= 16; i++) {
                    this.counts[i] = 0;
                    this.tCounts[i] = 0;
                    this.hitSizes[i] = 0;
                }
                this.cltCount = 0;
                this.hitTotal = 0;
                this.pCount = 0;
                this.hitSizeTotal = 0;
                this.hCount = 0;
                // Clears every mode index, including modes that report does not average.
                for (int j = 0; j < this.typeCounts.length; j++) {
                    this.typeCounts[j] = 0;
                    this.typeTotals[j] = 0;
                }
                this.pdTotal = 0;
                this.cltTotal = 0;
                this.nlcCount = 0;
                this.nltTotal = 0;
                this.tcCount = 0;
                this.tsTotal = 0;
                this.ttCount = 0;
                this.cctTime = 0;
                this.mttTime = 0;
                this.pvsTotal = 0;
                this.fne0Count = 0;
                this.fne1Count = 0;
                this.fne2Count = 0;
                this.rsTotal = 0;
                this.ncCount = 0;
                this.fhCount = 0;
                this.mhitCount = 0;
                this.mtcCount = 0;
                this.umtTotal = 0;
                this.umtCount = 0;
                this.addCount = 0;
                this.mctTotal = 0;
                this.deltTotal = 0;
                this.deltCount = 0;
                this.dcwrCount = 0;
                this.dftMax = 0;
                this.hit0to3Count = 0;
                this.hit3to7Count = 0;
                this.hit7to8Count = 0;
                this.hit8to10Count = 0;
                this.hit10to12Count = 0;
                this.hit12to15Count = 0;
                this.ihmtTime = 0;
                this.nchCount = 0;
                this.unmCount = 0;
                this.ccfTotal = 0;
                this.ccfCount = 0;
                this.bfCount = 0;
                this.prqstCount = 0;
                this.phitCount = 0;
                // ccCounts has the same length as ccTotals (5), so one loop clears both.
                for (int k = 0; k < this.ccTotals.length; k++) {
                    this.ccTotals[k] = 0;
                    this.ccCounts[k] = 0;
                }
            } catch (Exception e) {
            }
            // Set whenever flush is true, even if the try block threw; the empty catch then leaves
            // any counters after the failure point uncleared.
            retval = true;
        }
        // True means a report was attempted, not that the event was recorded.
        return retval;
    }
}
