package com.uc.upload;

public interface ResponseListener {
	/**
	 * data is the raw response body, parsed as a backtick-separated record.
	 */
	public void onSuccess(byte[] data);
	public void onFailure(int resultCode, String message);
}
