package com.uc.net.http;

/**
 * 
 * <p>
 * 请求会话抽象类.
 * </p>
 * 
 */
public abstract class AbstractRequest extends HostConnection {
	
    /**
     * @param host
     *            会话线路对应的主机
     */
    public AbstractRequest(TargetHost host, PendingRequestHolder holder) {
        // Adds nothing to HostConnection. The host and holder pass straight through.
        super(host, holder);
    }
}
