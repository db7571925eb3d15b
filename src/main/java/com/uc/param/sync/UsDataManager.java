/*
 * Singleton hub for resource-update traffic. It builds update requests, receives responses and
 * errors as its RequestQueue's callback, and reacts to push messages. A response is parsed and
 * handled by a chain of posted tasks that ends in dispatchBusinessResult. Each resulting asset
 * passes through handleUsItem, which routes it to a per-resource listener, a matching resource
 * handler or storage, then records it in UsResourceManager. Server data given directly is ordered
 * and converted by handleServerData and handleUpdateData, and the listener lists are plain
 * collections also read by the posted tasks.
 */
package com.uc.param.sync;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.push.PushHandler;
import com.MelvaLor.push.PushMessage;
import com.uc.business.BusinessRequestBase;
import com.uc.business.BusinessResult;
import com.uc.param.BaseDataListener;
import com.uc.param.BusinessType;
import com.uc.param.CdRecycleConfig;
import com.uc.business.RequestQueue;
import com.uc.business.UsResponseCallback;
import com.uc.cache.Asset;
import com.uc.cache.PriorityLabel;
import com.uc.cache.LabelList;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UsDataManager implements PushHandler, UsResponseCallback{

    private static UsDataManager instance = new UsDataManager();

    /**
     * Weak references to BaseDataListener objects; every success and failure result reaches them
     * as a BusinessResult.
     */
    public ArrayList businessListeners = new ArrayList();

    /**
     * Weak references to BusinessResultListener objects, which ResponseHandleTask notifies with
     * each response's base-data map.
     */
    ArrayList baseDataListeners = new ArrayList();
    /**
     * Maps a resource code to a weak reference to the one listener that takes over that resource;
     * a later registration for the same code replaces the earlier one.
     */
    private HashMap usItemListeners = new HashMap();

    /**
     * Handlers are consulted in registration order, and the first whose canHandle accepts a code
     * receives that resource.
     */
    private ArrayList resourceHandlers = new ArrayList();

    public RequestQueue requestQueue = new RequestQueue();

    public UsCallback callback;

    private UsDataManager() {
        // Registering itself makes the queue deliver responses to onUsResponse and errors to
        // onUsError.
        requestQueue.setCallback(this);
    }

    public static UsDataManager getInstance() {
        return instance;
    }
    
    /**
     * Reads the packet as a HashMap of optional keys: server_type (default 1), full_update ("1"
     * means full), server, items and extra_map. The string entries of extra_map are copied onto
     * the request as extras. For example, forceUpdate passes full_update "1" and
     * update_type=force_update. A packet that is not a HashMap throws ClassCastException.
     */
    public static BusinessRequestBase buildRequest(String url, int type, Object packet) {

        HashMap map = (HashMap)packet;
        
        int serverType = StringUtils2.parseInt((String)map.get("server_type"), 1);

        boolean fullUpdate = StringUtils2.parseInt((String)map.get("full_update"), 0) == 1;
        
        ResourceItem server = (ResourceItem)map.get("server");

        ArrayList items = (ArrayList)map.get("items");
        
        UsRequestBuilder request = new UsRequestBuilder();

        request.init(url, serverType, type);

        request.setItems(items, fullUpdate);
        
        request.setServer(server);

        HashMap extraMap = (HashMap)map.get("extra_map");
        if(extraMap != null && !extraMap.isEmpty()) {
            for(Iterator iter = extraMap.entrySet().iterator(); iter.hasNext(); ) {

                Map.Entry entry = (Map.Entry)iter.next();

                request.putExtra((String)entry.getKey(), (String)entry.getValue());
            }
        }
        
        return request.build();
    }
    
    public final void addBaseDataListener(BusinessResultListener listener) {
        if(listener != null) {
            baseDataListeners.add(new WeakReference(listener));
        }
    }

    public final void addBusinessListener(BaseDataListener listener) {
        // Duplicates are not checked, so registering the same listener twice delivers each result
        // to it twice.
        if(BusinessType.player == BusinessType.player && listener != null) {
            businessListeners.add(new WeakReference(listener));
        }
    }

    public final void addUsItemListener(String resCode, BaseDataListener listener) {
        if(listener != null && !StringUtils2.isEmpty(resCode)) {
            usItemListeners.put(resCode, new WeakReference(listener));
        }
    }

    public final void addResourceHandler(com.uc.param.ParamListener handler) {
        // contains stops the same handler object from being added more than once.
        if(handler != null && !resourceHandlers.contains(handler)) {
            resourceHandlers.add(handler);
        }
    }

    /**
     * Returns the first registered handler that claims the code, or null when the code is empty or
     * no handler matches.
     */
    private com.uc.param.ParamListener findResourceHandler(String resCode) {
        if(!StringUtils2.isEmpty(resCode)) {
            for(Iterator iter = resourceHandlers.iterator(); iter.hasNext(); ) {

                com.uc.param.ParamListener handler = (com.uc.param.ParamListener)iter.next();
                if(handler != null && handler.canHandle(resCode)) {
                    return handler;
                }
            }
        }
        return null;
    }

    /**
     * Only records stats and extracts us_req_type (default -1) and server_type (default 1), then
     * moves parsing onto scheduler queue 0 so the queue's callback thread is not held.
     */
    @Override
    public final void onUsResponse(BusinessRequestBase request, byte[] data) {

        new StringBuilder("receive us server response, receive data len(bytes)=").append(data != null ? data.length : 0);
        StatsModel.addCustomStats("usreq2");

        int usReqType = -1;
        int serverType = 1;

        if(request != null) {
            
            usReqType = StringUtils2.parseInt(request.getExtra("us_req_type"), -1);

            new StringBuilder("req type=").append(usReqType).append(", the response us server url:").append(request.getUrl());

            serverType = StringUtils2.parseInt(request.getExtra("server_type"), 1);
        }
        
        TaskScheduler.post(0, new ResponseParseTask(this, data, request, serverType, usReqType));
    }

    /**
     * Failures are reported to business listeners synchronously; here the request type defaults to
     * 0, unlike the -1 used in onUsResponse.
     */
    @Override
    public final void onUsError(int errorId, String errorMsg, BusinessRequestBase request) {

        new StringBuilder("request us failed, errorId:").append(errorId).append(", errorMsg:").append(errorMsg != null ? errorMsg : "");
        StatsModel.addCustomStats("usreq3");

        int usReqType = -1;
        int serverType = 1;
        if(request != null) {

            new StringBuilder("request failed us server url:").append(request.getUrl());

            serverType = StringUtils2.parseInt(request.getExtra("server_type"), 1);
            
            usReqType = StringUtils2.parseInt(request.getExtra("us_req_type"), 0);

        }
        
        notifyBusinessFailure(serverType, usReqType, errorId, errorMsg);
    }

    /**
     * Sends a success result with error id 0 whose array holds the server type, null and the
     * extra, converted to strings. A null extra becomes the text "null" through String.valueOf.
     * Cleared references are skipped but stay in the list.
     */
    void dispatchBusinessResult(int serverType, Object extra) {
        
        Object[] results = new Object[3];
        results[0] = String.valueOf(serverType);
        results[1] = null;
        results[2] = String.valueOf(extra);

        int businessId = BusinessType.player;
        BusinessResult bizResult = new BusinessResult(businessId, 0, results);

        for(Iterator iter = businessListeners.iterator(); iter.hasNext(); ) {
            WeakReference ref = (WeakReference)iter.next();
            if(ref != null) {
                BaseDataListener listener = (BaseDataListener)ref.get();
                if(listener != null) {
                    listener.onBusinessResult(bizResult);
                }
            }
        }
    }

    /**
     * Same shape as a success result, but it carries the error id and message and puts the request
     * type in the third slot; a handling exception, for example, yields error id -1 and "handle
     * data error".
     */
    public final void notifyBusinessFailure(int serverType, int requestType, int errorId, String errorMsg) {
        
        Object[] results = new Object[3];
        results[0] = String.valueOf(serverType);
        results[1] = errorMsg;
        results[2] = String.valueOf(requestType);

        int businessId = BusinessType.player;
        BusinessResult bizResult = new BusinessResult(businessId, errorId, results);

        for(Iterator iter = businessListeners.iterator(); iter.hasNext(); ) {
            WeakReference ref = (WeakReference)iter.next();
            if(ref != null) {
                BaseDataListener listener = (BaseDataListener)ref.get();
                if(listener != null) {
                    listener.onBusinessResult(bizResult);
                }
            }
        }
    }

    /**
     * Processes server-supplied items in a fixed order. The lp_navi_list entry is pulled out and
     * decoded into label names, which are broadcast. Items are then taken in label order, followed
     * by lp_navi and finally sl_uc_param. Items not named in that order stay in the input list and
     * are never turned into assets.
     */
    public final void handleServerData(HashMap data) {

        if(data != null) {
            ArrayList items = (ArrayList)data.get("items");
            if(items != null) {

                ArrayList lpResources = new ArrayList();

                HashMap business = null;

                for(int i = 0, size = items.size(); i < size; ++i) {

                    HashMap item = (HashMap)items.get(i);
                    if(item != null) {
                        // Only the first lp_navi_list item is used; breaking right after the
                        // removal keeps the index loop valid.
                        if("lp_navi_list".equals(item.get("res_code"))) {
                            items.remove(i);
                            business = item;
                            break;
                        }
                    }
                }
                
                if(business != null) {

                    byte[] payload = (byte[])business.get("res_data");

                    LabelList configData = new LabelList();
                    // If the payload does not decode, no labels are added and only sl_uc_param is
                    // looked up below.
                    if(ParamDecoder.parseBytes(payload, configData)) {
                        for(int i = 0, size = configData.labels.size(); i < size; ++i) {
                            String label = configData.labels.get(i).getLabel();
                            if(StringUtils2.isNotEmpty(label)) {
                                lpResources.add(label);
                            }
                        }

                        if(!lpResources.isEmpty()) {
                            // Listeners receive a clone, so the later additions of lp_navi and
                            // sl_uc_param do not change what they got.
                            NotifyEvent event = new NotifyEvent(NotificationCenter.NOTIFY_ID_37, lpResources.clone());
                            NotificationCenter.getInstance().dispatch(event);

                            lpResources.add("lp_navi");
                        }
                    }
                }

                lpResources.add("sl_uc_param");
                
                // 按 lpResources 的顺序取出这些资源
                ArrayList orderedItems = new ArrayList(lpResources.size());
                // Each code takes at most one matching item, which is removed from the source
                // list. For example, labels [a, b] give the order a, b, lp_navi, sl_uc_param, and
                // codes with no item are skipped.
                for(Iterator iter = lpResources.iterator(); iter.hasNext(); ) {
                    String resCode = (String)iter.next();
                    for(int i = 0, size = items.size(); i < size; ++i) {
                        HashMap item = (HashMap)items.get(i);
                        if(resCode.equals((String)item.get("res_code"))) {
                            items.remove(i);
                            orderedItems.add(item);
                            break;
                        }
                    }
                }

                // The completion result is dispatched only if at least one item was converted.
                if(!orderedItems.isEmpty()) {
                    for(Iterator iter = orderedItems.iterator(); iter.hasNext(); ) {
                        HashMap item = (HashMap)iter.next();
                        
                        buildUsItem(item);
                    }
                    dispatchBusinessResult(0, null);
                }
            }
        }
    }
    
    /**
     * Converts a server map into an Asset: name from res_code, url from sum_info, and width from
     * recycle, falling back to the default recycle value when unparsable. Height 1 marks the asset
     * as not yet saved. The asset is then processed with request type -1 and no URL.
     */
    private void buildUsItem(HashMap item) {

        if(item != null) {
            String resCode = (String)item.get("res_code");
            String sumInfo = (String)item.get("sum_info");
            String recycle = (String)item.get("recycle");
            byte[] resData = (byte[])item.get("res_data");

            Asset usItem = new Asset();

            usItem.name = resCode == null ? null : com.uc.base.data.core.ByteStrings.from(resCode);

            usItem.url = sumInfo == null ? null : com.uc.base.data.core.ByteStrings.from(sumInfo);

            usItem.width = StringUtils2.parseInt(recycle, CdRecycleConfig.DEFAULT_RECYCLE);
            usItem.top = 0;
            usItem.left = 0;
            usItem.height = 1;

            usItem.data = resData;

            handleUsItem(-1, null, usItem);
        }
    }

    /**
     * For incremental, non-forced updates only resources new to the program are kept. An item is
     * dropped when its code is empty, is "init", is already stored, or is already listed by the
     * query server. Full or forced updates convert every item. A non-empty input always ends with
     * a success dispatch, even if filtering removed every item.
     */
    public final void handleUpdateData(HashMap data, boolean fullUpdate, boolean forced) {

        if(data != null) {

            ArrayList items = (ArrayList)data.get("items");

            if(items != null && !items.isEmpty()) {

                HashSet newLabels = new HashSet();

                if(!fullUpdate && !forced) { // 非全量更新, 且非强刷资源, 则只更新程序新增的资源

                    ResourceItem server = UsResourceManager.getInstance().getQueryItem();
                    if(server != null) {
                        for(int i = 0, size = server.items.size(); i < size; ++i) {
                            
                            ResourceEntry entry = (ResourceEntry)server.items.get(i);
                            if(entry != null && StringUtils2.isNotEmpty(entry.resCode)) {
                                newLabels.add(entry.resCode);
                            }
                        }
                    }
                    
                    // Iterates backwards so that removing an element does not shift the indices
                    // still to be visited.
                    for(int i = items.size() - 1; i >= 0; --i) {

                        HashMap item = (HashMap)items.get(i);
                        if(item != null) {

                            String resCode = (String)item.get("res_code");

                            if(StringUtils2.isEmpty(resCode) || resCode.equals("init") || ParamStore.contains(resCode) || newLabels.contains(resCode)) {
                                items.remove(i);
                            }
                        }else {
                            items.remove(i);
                        }
                    }
                }

                for(Iterator iter = items.iterator(); iter.hasNext(); ) {
                    HashMap item = (HashMap)iter.next();
                    buildUsItem(item);
                }

                dispatchBusinessResult(0, null);
            }
        }
    }

    /**
     * Routes one asset to exactly one consumer: a live per-resource listener first, else the first
     * matching resource handler, else local storage. Afterwards the asset is always recorded in
     * UsResourceManager under a key chosen from the request type. Any exception is reported and
     * swallowed, so one bad item does not stop the others.
     */
    void handleUsItem(int usReqType, String requestUrl, Asset item) {

        if(item != null) {

            String resCode = item.getName();

            new StringBuilder("handleUsItem, resCode=").append(resCode)
            .append(", suminfo:").append(item.getUrl())
            .append(", data len(bytes)=").append(item.data != null ? item.data.length : 0);

            try {

                // 如果有单资源监听器, 则只分发给这个监听器
                BaseDataListener listener = null;

                if(!StringUtils2.isEmpty(resCode)) {
                    WeakReference weakRef = (WeakReference)usItemListeners.get(resCode);
                    if(weakRef != null) {
                        listener = (BaseDataListener)weakRef.get();

                        // A cleared weak reference is removed, so later items with this code fall
                        // through to the handlers or to storage.
                        if(listener == null) {
                            usItemListeners.remove(resCode);
                        }
                    }
                }

                if(listener != null) {

                    listener.onUsItemChange(item);

                }else { // 有资源处理器, 则只更新资源, 不再进行保存

                    com.uc.param.ParamListener handler = findResourceHandler(resCode);
                    if(handler != null) {
                        handler.onItemChange(item);

                    }else {
                        String resName = item.getName();

                        // A url of exactly "00000000" sends the resource to removal instead of
                        // saving.
                        boolean isNonUsedResource = "00000000".equals(item.getUrl());

                        // Height 1 means not yet saved; resetting it to 0 after posting keeps a
                        // repeated call with the same Asset from saving it twice.
                        if(!isNonUsedResource && item.height == 1) { // 对有效资源进行持久化
                            TaskScheduler.post(0, new SaveItemTask(this, resName, item));
                            item.height = 0; // 只保存一次
                            
                        }else if(isNonUsedResource) { // 对失效资源进行清理
                            TaskScheduler.post(0, new RemoveItemTask(this, resName));
                        }
                    }
                }

                String usKey = null;
                // Push-triggered requests (type 6) are keyed by the server that owns the resource,
                // else by the query server, else by a fixed default URL. Other types use the
                // request URL, which may be null.
                if(6 == usReqType) {

                    ResourceItem server = UsResourceManager.getInstance().findItemByResource(resCode);
                    if(server != null) {
                        usKey = server.url;

                    }else {
                        server = UsResourceManager.getInstance().getQueryItem();

                        usKey = server != null ? server.url : "http://update-server.example/usquery.php";
                    }

                }else {
                    usKey = requestUrl;
                }

                UsResourceManager.getInstance().updateResource(usKey, item);

            }catch(Throwable th) {
                ErrorReporter.reportException();
            }
        }
    }
    
    /**
     * Returns false only when sn is set, either the install is not a cover install or hasMXKey is
     * true, the query server has items, and lp_navi is already stored. When all conditions but the
     * last hold, the lp_navi record is removed from the query server and true is returned.
     */
    public static boolean shouldRequestLpNavi() {

        boolean shouldUpdate = true;
        
        UsResourceManager resourceManager = UsResourceManager.getInstance();

        ResourceItem server = resourceManager.getQueryItem();

        String sn = UcParamManager.getInstance().getParam("sn");

        boolean isCoverInstall = SettingModel.isCoverInstall();
        boolean hasMXKey = SettingModel.hasMXKey();

        if(!StringUtils2.isEmpty(sn) && (!isCoverInstall || hasMXKey) && server != null && !server.items.isEmpty()) {
            if(!ParamStore.contains("lp_navi")) {
                resourceManager.removeResource(server.url, "lp_navi");
            }else {
                // 缓存中已有 lp_navi
                shouldUpdate = false;
            }
        }

        return shouldUpdate;
    }

    /**
     * Queues a full update (type 3) against the current query server with update_type force_update
     * and no item list, then touches the server entry. Nothing happens when there is no query
     * server.
     */
    public final void forceUpdate() {

        ResourceItem server = UsResourceManager.getInstance().getQueryItem();
        if(server != null) {
            HashMap packet = new HashMap();
            packet.put("server", server);
            packet.put("server_type", String.valueOf(server.serverType));
            packet.put("full_update", String.valueOf(1)); // 全量更新
            
            HashMap extraMap = new HashMap();
            extraMap.put("update_type", "force_update");
            packet.put("extra_map", extraMap);

            BusinessRequestBase request = buildRequest(server.url, 3, packet);
            requestQueue.enqueue(request);

            UsResourceManager.getInstance().touchItem(server);

            StatsModel.addCustomStats("us_force");
        }
    }

    /**
     * Skips the initial request and returns false when the queue already holds a server type 0
     * request. Otherwise it sends a full update (type 0) listing every item of the query server.
     * Returns whether the queue accepted the request, or false when there is no query server.
     */
    public final boolean initUpdate() {
        
        boolean requested = false;

        if((requestQueue.requests != null) ? true : false) {
            ServerTypeFilter filter = new ServerTypeFilter(this);
            if(!requestQueue.findRequests(filter).isEmpty()) {

                StatsModel.addCustomStats("init_us_wmr");

                return requested;
            }else {
                StatsModel.addCustomStats("init_us_wsr");
            }
        }
        
        ResourceItem server = UsResourceManager.getInstance().getQueryItem();
        if(server != null) {

            StatsModel.addCustomStats("us_init");

            HashMap packet = new HashMap();
            packet.put("server", server);
            packet.put("server_type", String.valueOf(server.serverType));
            packet.put("full_update", String.valueOf(1)); // 全量更新
       
            packet.put("items", server.items);
            
            BusinessRequestBase request = buildRequest(server.url, 0, packet);
            requested = requestQueue.enqueue(request);
        }
        return requested;
    }

    /**
     * Every listed code is removed from all servers and from storage; resource data is saved
     * asynchronously once, and only if some removal reported a change.
     */
    private void deleteResources(ArrayList items) {

        if(items != null && !items.isEmpty()) {
            
            boolean needSave = false;
            
            for(Iterator iter = items.iterator(); iter.hasNext(); ) {
                String resName = (String)iter.next();
                
                // The |= keeps needSave true once any removal returns true, while the call still
                // runs for every remaining code.
                needSave |= UsResourceManager.getInstance().removeResourceFromAll(resName);
                
                TaskScheduler.post(0, new RemoveItemTask(this, resName));
            }

            if(needSave) {
                UsResourceManager.getInstance().saveResDataAsync();
            }
        }
    }

    /**
     * Extracts type, url and the non-empty strings of items from a push message's JSON; optString
     * gives empty strings for missing keys. A parse error is logged and leaves only the keys added
     * before it. An empty message gives an empty map, which callers treat as nothing to do.
     */
    private static HashMap parseServerJson(String message) {

        HashMap packet = new HashMap();

        if(!StringUtils2.isEmpty(message)) {

            try {

                JSONObject obj = new JSONObject(message);

                String string = obj.optString("type");
                packet.put("type", string);

                string = obj.optString("url");
                packet.put("url", string);

                JSONArray array = obj.optJSONArray("items");
                if(array != null && array.length() > 0) {
                    ArrayList list = new ArrayList();
                    for(int i = 0, size = array.length(); i < size; ++i) {
                        string = array.optString(i);
                        if(StringUtils2.isNotEmpty(string)) {
                            list.add(string);
                        }
                    }
                    packet.put("items", list);
                }
                
            }catch(Throwable th) {
                ErrorReporter.logException();
            }
        }
        
        return packet;
    }

    /**
     * Handles push commands whose JSON type is "us": fet queues a targeted update and del deletes
     * resources. chk is matched but does nothing and reports false, so only fet and del return
     * true.
     */
    @Override
    public final boolean onPushMessage(PushMessage msgBean) {

        boolean handled = false;
        
        if(msgBean != null) {

            HashMap packet = parseServerJson(msgBean.data);
            if(!packet.isEmpty()) {

                try {

                    String type = !packet.isEmpty() ? (String)packet.get("type") : "";
                    
                    boolean isUsMessage = "us".equals(type);

                    if("fet".equals(msgBean.cmd) && isUsMessage) {

                        String id = msgBean.messageId;
                        String bus = msgBean.bus;

                        if(!packet.isEmpty()) {

                            ResourceItem server = UsResourceManager.getInstance().getQueryItem();

                            String url = (String)packet.get("url");
                            
                            // A missing url falls back to the query server's URL, then to a fixed
                            // default.
                            if(StringUtils2.isEmpty(url)) { // 使用默认值
                                url = server != null ? server.url : null;
                                if(StringUtils2.isEmpty(url)) {
                                    url = "http://update-server.example/usquery.php";
                                }
                            }
                            ArrayList items = (ArrayList)packet.get("items");
                            if(!StringUtils2.isEmpty(url) && items != null && !items.isEmpty()) {
                                ArrayList params = new ArrayList();
                                for(Iterator iter = items.iterator(); iter.hasNext(); ) {
                                    String resCode = (String)iter.next();

                                    ResourceEntry entry = UsResourceManager.getInstance().findResource(resCode);
                                    // A code with no known entry is still sent, with an empty
                                    // summary, so the request lists it.
                                    if(entry == null) { // 新增入口，没有对应的摘要，需要更新
                                        entry = new ResourceEntry();
                                        entry.resCode = resCode;
                                        entry.sumInfo = "";
                                    }
                                    params.add(entry);
                                }
                                HashMap extra = new HashMap();
                                extra.put("items", params); // 只更新指定资源
                                extra.put("server", server);

                                HashMap extraMap = new HashMap();
                                extraMap.put("update_type", "upmc");
                                extraMap.put("upmc_bus", bus);
                                extraMap.put("upmc_msgId", id);
                                extra.put("extra_map", extraMap);

                                // Type 6 is what handleUsItem later uses to key the returned
                                // assets by their owning server; the push bus and message id
                                // travel as extras.
                                BusinessRequestBase request = buildRequest(url, 6, extra);
                                requestQueue.enqueue(request);

                                UsResourceManager.getInstance().touchItem(server);

                            }
                        }
                        // Set even when no request was queued, for example when the items list was
                        // empty.
                        handled = true;
                        
                    }else if("del".equals(msgBean.cmd) && isUsMessage) {
                        deleteResources((ArrayList)packet.get("items"));
                        handled = true;
                    
                    }else if("chk".equals(msgBean.cmd) && isUsMessage) {

                    }
                }catch(Throwable th) {
                    ErrorReporter.logException();
                }
            }
        }   

        return handled;
    }
}
