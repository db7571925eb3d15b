package com.uc.upload;

/**
 * 传输接口
 * 
 * {@hide}
 */
public interface Transport {
	/**
	 * Results go to l; from there Uploader's callback retries or drains the cache.
	 */
	public void send(UploadRequest req, ResponseListener l);
}
