package com.uc.net.http;

import com.uc.net.cache.CacheAccess;

/**
 * 一个请求的消息回调事件.
 */
public interface ResponseListener {
    
    /**
     * 服务器返回 HTTP 状态信息.
     * 
     * @param majorVersion 主版本信息.
     * @param minorVersion 次版本信息.
     * @param statusCode   HTTP 响应状态码.
     * @param reasonPhrase HTTP 响应状态信息.
     */
    public abstract void onStatus(int majorVersion, int minorVersion, int statusCode,
            String reasonPhrase);

    /**
     * 服务器响应的协议头解析成功.
     * 
     * @param headers 解析完毕的协议头对象.
     */
    public abstract void onHeaders(ResponseHeaders headers);
    
    /**
     * 检查 401 / 407 认证状态码.
     */
    public abstract void onAuthCheck();
    
    /**
     * 接收服务器返回数据成功.
     * 
     * @param buffer 缓存数据.
     * @param length 数据长度.
     */
    public abstract void onData(byte[] buffer, int length);
    
    /**
     * 加载完成.
     * @param info 缓存信息.
     */
    public abstract void onLoaded(CacheAccess info);
    
    /**
     * 请求被取消.
     */
    public abstract void onCancel();
    
    /**
     * 请求错误.
     * 
     * @param code 错误码.
     * @param detail 错误的详细信息.
     */
    public abstract void onError(int code, String detail);
}
