package com.uc.upload;

/**
 * 上传数据结构
 * {@hide}
 */
public final class PendingUpload {
    byte[] data;
    long vno;
    private int retryCount;
    Uploader uploader;
    
    public PendingUpload(byte[] data, long vno) {
        this.data = data;
        this.vno = vno;
        this.retryCount = 0;
    }
    
    /**
     * At most two resends per instance, and only while an uploader is set and uploads are allowed.
     */
    public final void retry() {
        if(retryCount < 2 && uploader != null && uploader.isUploadAllowed()) {
            uploader.send(this);
            retryCount++;
        }
    }
}
