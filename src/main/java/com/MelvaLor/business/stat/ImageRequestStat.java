/*
 * Counts image loads in a CounterStat, split into direct and proxied loads and then by file
 * extension. It flushes the counters once either running total passes its limit. Every public
 * method is synchronized on the single lazily created instance, so counting and flushing run one
 * at a time.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.model.CounterStat;

public final class ImageRequestStat{
	private static ImageRequestStat instance = null;
	private CounterStat stat;
	private int totalCount;
	private int proxyCount;
	private boolean enabled;
	
	private ImageRequestStat(){
		stat = new CounterStat();
		totalCount = 0;
		proxyCount = 0;
		enabled = true;
	}
	
	public synchronized static ImageRequestStat getInstance(){
		if(instance == null){
			instance = new ImageRequestStat();
		}
		return instance;
	}
	
	/**
	 * A direct load adds one to "h_218" and to one extension key from "h_220" to "h_224". A
	 * proxied load uses "h_219" and "h_225" to "h_229". The extension test runs on the lowercased
	 * URL, so "A.JPG" counts as .jpg. A null URL, or one with a query after the extension, goes to
	 * the last key.
	 */
	public synchronized void recordImageLoad(String url, boolean isProxied){
		if(enabled){
			if(isProxied == false){
				this.totalCount++;
				stat.increment("h_218");
				if(url != null){
					url = url.toLowerCase();
					if(url.endsWith(".jpg")) {
						stat.increment("h_220");
					}
					else if(url.endsWith(".png")) {
						stat.increment("h_221");
					}
					else if(url.endsWith(".webp")) {
						stat.increment("h_222");
					}
					else if(url.endsWith(".gif")) {
						stat.increment("h_223");
					}
					else {
						stat.increment("h_224");
					}
				}
				else{
					stat.increment("h_224");
				}
				//如果超过100个，就flush一次
				if(this.totalCount > 100){
					flushStats();
				}
			}
			else{	//already proxied
				this.proxyCount++;
				stat.increment("h_219");
				if(url != null){
					url = url.toLowerCase();
					if(url.endsWith(".jpg")) {
						stat.increment("h_225");
					}
					else if(url.endsWith(".png")) {
						stat.increment("h_226");
					}
					else if(url.endsWith(".webp")) {
						stat.increment("h_227");
					}
					else if(url.endsWith(".gif")) {
						stat.increment("h_228");
					}
					else {
						stat.increment("h_229");
					}
				}
				else{
					stat.increment("h_229");
				}
				//如果超过10个，就flush一次
				if(this.proxyCount > 10){
					flushStats();
				}
			}
		}
	}
    public synchronized void statIndexLoading(int value){
    	stat.add("cjz_img_01", value);
    }    
	public synchronized void recordImageRequest(boolean isProxied){
		StringBuilder statKey = new StringBuilder("add image Request for ");
		statKey.append(isProxied ? "proxy" : "direct");
		if(isProxied){
			stat.increment("cjz_img_03");
		}
		else{
			stat.increment("cjz_img_02");
		}
	}
	
	/**
	 * Both totals are reset, so a flush from either branch also restarts the count for the other.
	 */
	private void flushStats(){
		stat.flush();
		this.totalCount = 0;
		this.proxyCount = 0;
	}
}
