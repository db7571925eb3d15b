/*
 * Records the outcome of a DNS resolution for one download task in the service's statistics store
 * under the service_download category.
 */
package com.uc.browser.download.service;

import com.uc.httpdns.DnsCallback;

public final class DnsResolveCallback implements DnsCallback
{
    final RemoteDownloadService service;
    final int taskId;

    public DnsResolveCallback(RemoteDownloadService service, int taskId)
    {
        this.service = service;
        this.taskId = taskId;
    }

    @Override
    public final void onResolved(String url, String[] ips)
    {
	DownloadServiceStore dataStore = RemoteDownloadService.getDataStore(this.service);
	int i = this.taskId;
	// Only the first resolved address is recorded.
	String ip = ips[0];
	new StringBuilder("ucdnsCallback ").append(i).append(" ").append(url).append(" ").append(ip);

	// Nothing is stored when the category is disabled. A null url or ip only skips that one value,
	// and the callback event is still recorded with the task id.
	if (dataStore.serviceStore.isCategoryEnabled("service_download"))
	{
	    dataStore.serviceStore.putValue("service_download", "download_taskid", i);

	    if (url != null)
	    {
		dataStore.serviceStore.putValue("service_download", "download_ucdns_url", url);
	    }

	    if (ip != null)
	    {
		dataStore.serviceStore.putValue("service_download", "download_ucdns_ip", ip);
	    }

	    dataStore.serviceStore.record("service_download", "download_ucdns_callback");
	}
    }
}
