/*
 * Keeps a bounded list of integer samples, newest first, read from a file at construction and
 * written back by HistoryWriter through a debounced handler post. Each instance adds one front
 * slot on its first record call and then overwrites that slot. Average, max and min are cached,
 * and list access locks on the list itself, as HistoryWriter does.
 */
package com.MelvaLor.memory;

import android.os.Handler;

import com.MelvaLor.utils.FileUtils;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Iterator;
import java.util.LinkedList;

public final class SampleHistory {
	String filePath = "";
	LinkedList samples = null;
	/**
	 * Bound to the constructing thread's Looper, so saves run on that thread. Constructing on a
	 * thread without a Looper throws.
	 */
	public Handler handler = new Handler();
	private long nextSaveTime = 0;
	private boolean hasSamples = false;
	private int cachedAverage = -1, cachedMax = -1, cachedMin = Integer.MAX_VALUE;
	private int capacity = 10;
	private Runnable saveTask = new HistoryWriter(this);

	public SampleHistory(String path, int sz) {
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		samples = null;
		filePath = path;
		capacity = sz;
		try {
			// Any read or cast failure, including a missing file, falls back to an empty list.
			fis = new FileInputStream(filePath);
			ois = new ObjectInputStream(fis);
			samples = ((LinkedList) (ois.readObject()));
		} catch(Exception ex){
			samples = null;
		} finally {
			FileUtils.closeQuietly(ois);
			FileUtils.closeQuietly(fis);
		}
		if(samples == null){
			samples = new LinkedList();
		}
	}

	public final boolean isEmpty() {
		if(samples == null)
			return true;
		synchronized(samples) {
			return samples.isEmpty();
		}
	}
	
	@Override
	public final String toString() {
		String result = "";
		synchronized(samples) {
			LinkedList list = samples;
			Integer i;
			// Items are joined with " | " after the first, so a list of 3 then 5 gives "3 | 5".
			for(Iterator iterator =  list.iterator(); iterator.hasNext(); result = ((new StringBuilder(String.valueOf(result))).append(i.toString())).toString()) {
				i = (Integer)iterator.next();
				if(result.length() > 0)
					result = (new StringBuilder(String.valueOf(result))).append(" | ").toString();
			}

		}
		return result;
	}


	public final int getAverage() {
		// Only a positive average is reused, so 0 or -1 is recomputed on each call. Integer
		// division truncates: samples 1 and 2 give 1.
		if(cachedAverage > 0)
			return cachedAverage;
		else{
			int size = 0;
			int avg = 0;
			synchronized(samples) {
				if(samples.isEmpty())
					return -1;
				Integer i;
				LinkedList list = samples;
				Iterator iterator =  list.iterator();
				while(iterator.hasNext()) {
					i = (Integer)iterator.next();
					avg += i.intValue();
				}
				size = samples.size();
			}
			cachedAverage = avg / size;
			return cachedAverage;
		}
	}

	public final int getMax() {
		if(cachedMax > 0)
			return cachedMax;
		else{
			cachedMax = -1;
			synchronized(samples) {
				if(samples.isEmpty())
					return -1;
				Integer i;
				LinkedList list = samples;
				Iterator iterator =  list.iterator();
				while(iterator.hasNext()) {
					i = (Integer)iterator.next();
					cachedMax = Math.max(cachedMax, i.intValue());
				}

			}
			return cachedMax;
		}
	}

	public final int getMin() {
		// Integer.MAX_VALUE marks the minimum as unknown. Once any record call lowers it, getMin
		// returns it without scanning the loaded samples.
		if(cachedMin != 0x7fffffff)
			return cachedMin;
		else{
			cachedMin = 0x7fffffff;
			synchronized(samples) {
				if(samples.isEmpty())
					return -1;
				Integer i;
				LinkedList list = samples;
				Iterator iterator = list.iterator();
				while(iterator.hasNext()) {
					i = (Integer)iterator.next();
					cachedMin = Math.min(cachedMin, i.intValue());
				}
			}
			return cachedMin;
		}
	}

	private void pushFirst(int value){
		if(samples.size() >= capacity)
			samples.removeLast();
		samples.addFirst(value);
		hasSamples = true;
	}
	
	public final boolean recordSample(int value) {
		synchronized(samples) {
			// With capacity 1 and a loaded [7], a first call with 3 evicts 7 and gives [3], and a
			// later call with 4 gives [4].
			if(!hasSamples)
				pushFirst(value);
			else
				samples.set(0, value);
		}
		cachedAverage = -1;
		// The extremes are folded with the new value rather than rescanned.
		cachedMin = Math.min(cachedMin, value);
		cachedMax = Math.max(cachedMax, value);
		scheduleSave();
		return true;
	}
	
	public final boolean recordIfHigher(int value) {
		synchronized(samples) {
			if(!hasSamples)
				pushFirst(value);
			else if(value > ((Integer)samples.get(0)).intValue())
				samples.set(0, value);
			else
				return false;
		}
		cachedAverage = -1;
		cachedMax = Math.max(cachedMax, value);
		scheduleSave();
		return true;
	}

	public final boolean recordIfLower(int value) {
		synchronized(samples) {
			if(!hasSamples)
				pushFirst(value);
			else if(value < ((Integer)samples.get(0)).intValue())
				samples.set(0, value);
			else
				return false;
		}
		cachedAverage = -1;
		cachedMin = Math.min(cachedMin, value);
		scheduleSave();
		return true;
	}

	// Reposts the save task, delayed until five seconds after the previous call.
	private void scheduleSave() {
		long currentTime = System.currentTimeMillis();
		handler.removeCallbacks(saveTask);
		// On the first call nextSaveTime is 0, so the delay is negative and the write runs as soon
		// as the queue allows. A call 2000 ms later is delayed by 3000 ms.
		handler.postDelayed(saveTask, nextSaveTime - currentTime);
		nextSaveTime = 5000L + currentTime;
	}

}
