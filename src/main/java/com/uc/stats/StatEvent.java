package com.uc.stats;

import com.uc.upload.StatsRecord;

/** One statistics event: a stats record (its keys and values) that StatService commits. */
public class StatEvent extends StatsRecord {
}
