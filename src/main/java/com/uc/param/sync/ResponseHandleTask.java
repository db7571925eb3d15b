/*
 * Consumes the Catalog produced by ResponseParseTask. It may queue a follow-up request and builds
 * a base-data map from the catalog's fields and tags. It then notifies the weak-referenced
 * base-data listeners and the optional callback, and routes each asset to the manager's
 * handleUsItem. Whether or not the catalog is null, it finally posts a ResultPostTask on queue 0,
 * which leads to the business-result dispatch. Any exception instead sends a failure notification
 * with error id -1. The listener lists and request queue it uses belong to the shared
 * UsDataManager.
 */
package com.uc.param.sync;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import com.uc.cache.Catalog;
import com.uc.cache.Label;
import com.uc.cache.Tag;
import com.uc.cache.Asset;
import com.uc.business.BusinessRequestBase;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

final class ResponseHandleTask implements Runnable{

    final ResponseParseTask parseTask;

    final Catalog response;

    ResponseHandleTask(ResponseParseTask parseTask, Catalog response) {
        this.parseTask = parseTask;

        this.response = response;
    }

    @Override
    public final void run() {
        try {
            if(response != null) {
                String title = response.title == null ? null : response.title.toString();

                //  如果需要，拉取新的下一条url
                if(StringUtils2.isNotEmpty(title)) {
                    // A non-empty title asks for another fetch; the follow-up is built with type 5
                    // and server_type "0", so its response is handled as server type 0.
                    HashMap packet = new HashMap();
                    packet.put("server_type", "0");

                    BusinessRequestBase request = UsDataManager.buildRequest(title, 5, packet);

                    parseTask.manager.requestQueue.enqueue(request);
                }

                // Defaults to 1 when there is no originating request or its server_type extra is
                // missing or unparsable; for example, an extra of "0" yields 0 and enables the
                // sn/dn/cp_param fields below.
                int serverType = 1;
                if(parseTask.request != null) {
                    serverType = StringUtils2.parseInt(parseTask.request.getExtra("server_type"), 1);
                }
    
                HashMap data = new HashMap();
    
                if(response != null) {
                    
                    // Only server type 0 responses contribute subtitle, description and icon; each
                    // is added only when non-empty, so an absent field leaves no key in the map.
                    if(serverType == 0) {
                        String productKey = response.subtitle == null ? null : response.subtitle.toString();
                        if(StringUtils2.isNotEmpty(productKey)) {
                            data.put("sn", productKey);
                        }
    
                        productKey = response.description == null ? null : response.description.toString();
                        if(StringUtils2.isNotEmpty(productKey)) {
                            data.put("dn", productKey);
                        }
    
                        productKey = response.icon == null ? null : response.icon.toString();
                        if(StringUtils2.isNotEmpty(productKey)) {
                            data.put("cp_param", productKey);
                        }
                    }
    
                    if(response.banner != null ? true : false) {
                        String extParam = response.banner.toString();
                        if(StringUtils2.isNotEmpty(extParam)) {
                            data.put("ext_param", extParam);
                        }
                    }
                
                    // A count of -1 is treated as absent; any other value, such as 3, is stored as
                    // the string "3" under st_flag.
                    int flag = response.count;
                    if(-1 != flag) {
                        data.put("st_flag", String.valueOf(flag));
                    }

                    // Each tag becomes a free-form entry with the title as key and the author as
                    // value. A tag whose key repeats a fixed key such as sn overwrites it, and
                    // later tags overwrite earlier ones.
                    for(Iterator iter = response.tags.iterator(); iter.hasNext(); ) {

                        Tag props = (Tag) iter.next();
                        if (props != null) {
                            String name = props.getTitle();
                            String value = props.getAuthor();
                            
                            if(StringUtils2.isNotEmpty(name) && StringUtils2.isNotEmpty(value)) {
                                data.put(name, value);
                            }
                        }
                    }
                }

                // Cleared weak references are skipped but stay in the list; a listener that throws
                // is reported without stopping delivery to the others.
                for(Iterator it = parseTask.manager.baseDataListeners.iterator(); it.hasNext();) {

                    WeakReference weakRef = (WeakReference)it.next();
                    if(weakRef == null) {
                        continue;
                    }
    
                    BusinessResultListener l = (BusinessResultListener)weakRef.get();
                    if(l != null) {
                        try {
                            l.onBaseDataChange(serverType, data);
                        }catch (Throwable th) {
                            ErrorReporter.reportException();
                        }
                    }
                }
    
                // The label is forwarded only when its title is non-empty; its primary and
                // secondary parts may be passed as null.
                if(parseTask.manager.callback != null) {
                    Label label = response.label;
                    if(label != null && StringUtils2.isNotEmpty(label.getTitle())) {
                        try {
                            parseTask.manager.callback.onLabel(label.getTitle(),
                                    label.primary == null ? null : label.primary.toString(),
                                            label.secondary != null ? label.secondary.toString() : null);
                        }catch(Throwable th) {
                            ErrorReporter.reportException();
                        }
                    }
                }

                String usUrl;
                int usReqType;
                // The request URL and type travel with each asset so handleUsItem can pick the
                // resource key; without a request, the type is -1 and the URL is null.
                if(parseTask.request != null) {
                    usUrl = parseTask.request.getUrl();
                    usReqType = StringUtils2.parseInt(parseTask.request.getExtra("us_req_type"), -1);
                }else {
                    usUrl = null;
                    usReqType = -1;
                }

                for(Iterator it = response.items.iterator(); it.hasNext(); ) {
                    Asset usItem = (Asset)it.next();
                    parseTask.manager.handleUsItem(usReqType, usUrl, usItem);
                }
            }
            
            // Posted even when the catalog is null, so business listeners hear of completion after
            // every handled response.
            TaskScheduler.post(0, new ResultPostTask(this));
            
        }catch(Throwable th) {
            // When handling throws, the post above is skipped and business listeners get a failure
            // result with error id -1 instead.
            ErrorReporter.reportException();

            parseTask.manager.notifyBusinessFailure(parseTask.serverType, parseTask.usReqType, -1, "handle data error");

            new StringBuilder("handleBusinessData occured exception:").append(th.getMessage());
        }
    }
}
