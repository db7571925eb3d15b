package com.uc.upload;

import java.util.HashMap;

/**
 * 上传请求对象
 * {@hide}
 */
public final class UploadRequest {

    /**
     * 上传地址
     */
    public String serverAddress;

    /**
     * 上传参数
     */
    HashMap params = new HashMap();

    /**
     * 数据本身
     */
    public byte[] body;
    
    /**
     * 请求vno
     */
    public long vno;
    
}
