/*
 * Eagerly created singleton of public counters for a transfer rate; percent scales progress past
 * baseline by the per-second rate.
 */
package com.uc.util.stats;

public final class RateCounter {

	private static RateCounter rateCounter = new RateCounter();

	private RateCounter() {
	}

	public static RateCounter getInstance() {
		return rateCounter;
	}

	// 起始是第一记大小 结束是最后一记大小 基数 实时（current received或send）
	public boolean active;
	public long startValue;
	public long endValue;
	public long total;
	public long current;
	public double ratePerMs;
	public long baseline;

	// 百分比
	public final int percent() {
		double bytesPerSec = ratePerMs * 1000;
		if (bytesPerSec == 0.0) {
			return 0;
		}
		// Example: current 3000, baseline 1000 and ratePerMs 2 give 2000 / 2000 * 100 = 100.
		return (int) ((current - baseline) / bytesPerSec * 100);
	}
}
