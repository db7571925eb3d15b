package com.uc.param.sync;

import com.uc.business.BusinessRequestBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds one us-data request: the url it goes to, its server type (read back by
 * ServerTypeFilter), whether it asks for a full update, and the resource items it asks about,
 * serialized as the request body.
 */
final class UsRequestBuilder {
    private String url;
    private int serverType;
    private int type;
    private ArrayList items;
    private boolean fullUpdate;
    private ResourceItem server;
    private final HashMap<String, String> extras = new HashMap<String, String>();

    void init(String url, int serverType, int type) {
        this.url = url;
        this.serverType = serverType;
        this.type = type;
    }

    void setItems(ArrayList items, boolean fullUpdate) {
        this.items = items;
        this.fullUpdate = fullUpdate;
    }

    void setServer(ResourceItem server) {
        this.server = server;
    }

    void putExtra(String key, String value) {
        extras.put(key, value);
    }

    BusinessRequestBase build() {
        BusinessRequestBase request = new BusinessRequestBase();
        request.setType(type);
        request.setExtra(BusinessRequestBase.KEY_URL, server != null && server.url != null && url == null ? server.url : url);
        request.setExtra("server_type", String.valueOf(serverType));
        request.setExtra("full_update", fullUpdate ? "1" : "0");
        for (Map.Entry<String, String> e : extras.entrySet()) {
            request.setExtra(e.getKey(), e.getValue());
        }
        ResourceData body = new ResourceData();
        if (items != null) {
            body.items.addAll(items);
        }
        request.setBody(body.toByteArray());
        request.setPost(true);
        request.setUserData(server);
        return request;
    }
}
