package com.uc.upload;

/**
 * 上传结果Listener
 * {@hide}
 */
final class UploadCallback implements ResponseListener {
	
	// 上传对象
	final Uploader uploader;

	// 该上传请求的vno
	final long vno;

	// 该上传请求的Data
	final PendingUpload data;

	/**
	 * 构造函数，初始化上传对象及vno
	 * @param uploader
	 * @param vno
	 * @param pu
	 */
	UploadCallback(Uploader uploader, long vno, PendingUpload pu) {
		this.uploader = uploader;
		this.vno = vno;
		this.data = pu;
	}

	/**
	 * 上传成功的返回
	 */
	@Override
	public final void onSuccess(byte[] result) {
		// Only retcode "0" in the backtick-separated response counts as success. Anything else,
		// including a missing code, retries.
		StatsRecord record = new StatsRecord();
		record.parse(new String(result));
		String code = record.get("retcode");
		if("0".equals(code)) {
			uploader.cacheIndex.remove(vno);
			uploader.uploadNext();
		}else{
			data.retry();
		}
	}
	
	/**
	 * 上传失败的回调
	 */
	@Override
	public final void onFailure(int code, String result) {
		// Transport failures resend the same payload.
		data.retry();
	}
}
