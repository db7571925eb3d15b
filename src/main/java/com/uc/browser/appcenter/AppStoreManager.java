/*
 * Process-wide singleton that turns app store data into an item list and into notifications sent
 * through ModelAgent.onNotify under group 21. Data arrives three ways: synced items recorded by
 * onUsItemChange and consumed in onBusinessResult, a bundled app_store file loaded by refresh, and
 * live replies routed from its AppStoreRequestHandler through the AppStoreListener callbacks.
 * Every IndexRecord, whatever its source, goes through applyResponse, which rebuilds itemCache.
 * getItems hands out copies of that list, and download and icon requests are built here and
 * submitted through the same handler's queue.
 */
package com.uc.browser.appcenter;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.shellassetsres.ShellAssetsRes;
import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.param.BaseDataListener;
import com.uc.business.BusinessResult;
import com.uc.business.StringListJoiner;
import com.uc.cache.Asset;
import com.uc.cache.CacheBlock;
import com.uc.cache.Chunk;
import com.uc.cache.ChunkList;
import com.uc.cache.IndexRecord;
import com.uc.cache.Point2;
import com.uc.cache.PointList;
import com.uc.cache.Request;
import com.uc.cache.Session;
import com.uc.cache.SessionHolder;
import com.uc.param.sync.CdParamManager;
import com.uc.param.sync.ParamDecoder;
import com.uc.config.StoragePaths;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public final class AppStoreManager implements BaseDataListener, AppStoreListener {
    private static final String UPDATED_FLAG_FILENAME = "AppStoreDataUpdated";
    private static final String INITED_FLAG_FILENAME = "AppStorePresetInstalled";
    /**
     * Set by every applyResponse call to show whether the last applied record came from the
     * bundled file.
     */
    boolean isPresetMode = false;
    /**
     * US下发的 app_store 与 un_as_msgs 数据项，在 onBusinessResult 中处理后清空
     */
    private Asset appStoreData;
    private Asset unAsMsgData;
    /**
     * Taken from the ref of the last IndexRecord that had entries; records with no entries leave
     * it unchanged.
     */
    String lastStatusText = null;
    public AppStoreRequestHandler requestHandler = new AppStoreRequestHandler();
    private static AppStoreManager instance;

    /**
     * Lazily creates the single instance; the method is synchronized so that concurrent first
     * calls cannot build two managers.
     */
    public static synchronized AppStoreManager getInstance() {
        if (instance == null) {
            instance = new AppStoreManager();
        }
        return instance;
    }

    private AppStoreManager() {
        // Routes the handler's reply callbacks back into this manager; without this line the
        // handler's listener stays null and every result is dropped.
        requestHandler.listener = this;
    }

    /**
     * 处理US同步结果，成功时解析已记录的数据项
     */
    @Override
    public final void onBusinessResult(BusinessResult businessResult) {
        // Recorded items are parsed and cleared only on code 0, so after a failed result they stay
        // stored and are processed by the next successful one.
        if (businessResult.code == 0) {
            // 处理来自Us的数据
            if (this.appStoreData != null) {
                // The app_store item is decoded twice, first by ParamDecoder and then by
                // AppPayloadCodec; un_as_msgs gets only the ParamDecoder step.
                byte[] data = AppPayloadCodec.decode(ParamDecoder
                        .decodePayload(this.appStoreData));
                if (data != null) {
                    IndexRecord indexRecord = new IndexRecord();
                    indexRecord.parseFrom(data);
                    applyResponse(indexRecord, true, false);
                }
            }

            if (this.unAsMsgData != null) {
                byte[] data = ParamDecoder.decodePayload(this.unAsMsgData);
                ChunkList chunkList = new ChunkList();
                chunkList.parseFrom(data);
                ArrayList<Chunk> chunks = chunkList.chunks;
                for (Chunk chunk : chunks) {
                    // Only chunks with index 1000 are used. Each holds a PointList whose x is an
                    // item id and whose y is a source value, and that value is applied to any
                    // matching cached item.
                    if (1000 == chunk.index) {
                        byte[] payload = chunk.payload;
                        StringBuilder sb = new StringBuilder();
                        if (payload != null && payload.length > 0) {
                            PointList pointList = new PointList();
                            pointList.parseFrom(payload);
                            for (Point2 point : pointList.points) {
                                int mediaId = point.x;
                                int sourcePercent = point.y;
                                // 找到对应id的项并设置来源
                                AppCenterItem item = itemCache
                                        .findById(mediaId);
                                if (item != null) {
                                    item.setSourceType(sourcePercent);
                                }
                                // Builds "id:source" pairs joined by ";", so the points (5,30) and
                                // (7,70) become "5:30;7:70".
                                if (sb.length() == 0) {
                                    sb.append(mediaId).append(":").append(
                                            sourcePercent);
                                } else {
                                    sb.append(";").append(mediaId).append(
                                            ":").append(sourcePercent);
                                }
                            }
                        }
                        // One notification is sent for each matching chunk, and it carries an
                        // empty string when the chunk payload is empty.
                        Vector<Object> result = new Vector<Object>(1);
                        result.add(sb.toString());
                        ModelAgent.getInstance().onNotify(21, 6, result);
                    }
                }
            }
            this.appStoreData = null;
            this.unAsMsgData = null;
        }
    }

    /**
     * 记录名称为 app_store 或 un_as_msgs 的数据项
     */
    @Override
    public final void onUsItemChange(Asset item) {
        if (item != null) {
            String closeText = item.getName();
            // Names are matched ignoring case; a later item with the same name replaces the
            // earlier one until onBusinessResult consumes it.
            if ("app_store"
                    .equalsIgnoreCase(closeText)) {
                this.appStoreData = item;
            } else if ("un_as_msgs"
                    .equalsIgnoreCase(closeText)) {
                this.unAsMsgData = item;
            }
        }
    }

    /**
     * An existing file is left untouched; a creation failure is reported and otherwise ignored.
     */
    private static void createFileIfMissing(String fileName) {
        if (fileName != null) {
            File f = new File(fileName);
            boolean exists = f.exists();
            if (!exists) {
                try {
                    f.createNewFile();
                } catch (IOException ex) {
                    ErrorReporter.report();
                }
            }
        }
    }

    /**
     * 刷新AppStore内容
     */
    public final void refresh(boolean force) {
        // A forced refresh always reloads the bundled data and then creates the update flag file.
        if (force) {
            loadLocalData();
            String flagFile = StoragePaths.getUsDataPath()
                    + UPDATED_FLAG_FILENAME;
            createFileIfMissing(flagFile);
        } else {
            // 非强制时，若更新标记文件不存在则从本地加载
            String flagFile = StoragePaths.getUsDataPath()
                    + UPDATED_FLAG_FILENAME;
            // Without the update flag, the bundled data is loaded and the flag is created, so
            // later non-forced calls skip this branch.
            boolean canFlagFile = FileUtil.isFileExists(flagFile);
            if (!canFlagFile) {
                loadLocalData();
                createFileIfMissing(flagFile);
            } else {
                // 如果已经更新过，再判断是否安装过预置数据
                String inited_flag = StoragePaths.getUserDataDir()
                        + INITED_FLAG_FILENAME;
                // This method never creates the preset flag, so while that file is absent, every
                // non-forced call after the update flag exists reloads the bundled data.
                canFlagFile = FileUtil.isFileExists(inited_flag);
                if (!canFlagFile) {
                    loadLocalData();
                }
            }
        }
    }

    /**
     * 从资源读取 app_store 数据并应用
     */
    private void loadLocalData() {
        // The file is read through ShellAssetsRes and then decoded by AppPayloadCodec; nothing is
        // applied if either step returns null or if parsing fails.
        String data = StoragePaths.getUsDataDir() + "app_store";
        byte[] result = ShellAssetsRes.readSmallFileContent(data);
        if (result != null) {
            result = AppPayloadCodec.decode(result);
            if (result != null) {
                IndexRecord indexRecord = new IndexRecord();
                if (indexRecord.parseFrom(result)) {
                    // Applied as cached preset data, so the cache filter in applyResponse is used
                    // and isPresetMode becomes true.
                    applyResponse(indexRecord, true, true);
                }
            }
        }
    }

    /**
     * 应用收到的数据，重建项列表并通知窗口
     */
    private void applyResponse(IndexRecord indexRecord,
            boolean isFromCache, boolean isPreset) {
        isPresetMode = isPreset;
        boolean mdl_updated = false;
        if (indexRecord != null) {
            // The cache is cleared before the entry list is checked, so a record with no entries
            // empties the list without sending any notification.
            itemCache.clear();
            ArrayList<Request> list = indexRecord.entries;
            if (list != null && list.size() != 0) {
                // 记录状态标签
                lastStatusText = (indexRecord.ref == null) ? null
                        : indexRecord.ref.toString();
                for (Request item : list) {
                    // For synced or bundled data, an entry is dropped only when screenIndex is
                    // negative and visibility is 0; live replies (isFromCache false) keep every
                    // entry.
                    AppCenterItem mdl = new AppCenterItem(item);
                    // 来自缓存时跳过 screenIndex < 0 且 visibility 为 0 的项
                    if (!isFromCache
                            || (mdl.screenIndex >= 0 || (mdl.screenIndex < 0 && mdl.visibility != 0))) {
                        // Adds happen under the list's lock, the same lock getItems holds while
                        // copying.
                        synchronized (itemCache.items) {
                            itemCache.items.add(mdl);
                            mdl_updated = true;
                        }
                    }
                }
            }
        }

        if (mdl_updated) {
            // The notification carries "1" for a live reply and "0" for synced or bundled data.
            boolean not_modify = !isFromCache;
            Vector<Object> result = new Vector<Object>(1);
            result.add(String.valueOf(not_modify ? 1 : 0));
            ModelAgent.getInstance().onNotify(21, 1,
                    result);
        }
    }

    /**
     * 处理请求返回的数据
     */
    @Override
    public final void onResponse(ProtoMessage protoMessage) {
        // An IndexRecord replaces the item list, and a SessionHolder with a session becomes an
        // AppStoreItemInfo notification; any other message type is ignored.
        if (protoMessage instanceof IndexRecord) {
            IndexRecord indexRecord = (IndexRecord) protoMessage;
            applyResponse(indexRecord, false, false);
        } else if (protoMessage instanceof SessionHolder) {
            SessionHolder session = (SessionHolder) protoMessage;
            Session item = session.session;
            if (item != null) {
                AppStoreItemInfo itemInfo = new AppStoreItemInfo(item);
                ModelAgent.getInstance().onNotify(
                        21, 7, itemInfo);
            }
        }
    }

    /**
     * errorCode 0 maps to notification type 2 and any other value to 8. The handler passes the
     * request type here, so a failed type-0 request yields 2 and a failed type 1 or 2 request
     * yields 8. A null message sends an empty vector.
     */
    @Override
    public final void onStatus(String msg, int errorCode) {
        Vector<Object> result = new Vector<Object>(1);
        if (msg != null) {
            result.add(msg);
        }
        int type = 0;
        if (errorCode == 0) {
            type = 2;
        } else {
            type = 8;
        }
        ModelAgent.getInstance().onNotify(
                21, type,
                result);
    }

    /**
     * 逐对通知请求的值与id
     * 
     * @param navi_values
     * @param navi_ids
     */
    @Override
    public final void onKeyValues(String[] navi_values, String[] navi_ids) {
        if (navi_values != null && navi_ids != null) {
            // Pairs are taken up to the length of the shorter array, with one notification per
            // pair; extra entries in the longer array are ignored.
            int length = Math.min(navi_values.length, navi_ids.length);
            for (int i = 0; i < length; i++) {
                Vector<Object> result = new Vector<Object>(2);
                result.add(navi_values[i]);
                result.add(navi_ids[i]);
                ModelAgent.getInstance().onNotify(
                        21, 5,
                        result);
            }
        }
    }

    /**
     * 根据返回的数据块构造项并通知窗口
     * 
     * @param block
     * @param key
     */
    @Override
    public final void onDetailResult(CacheBlock block, String key) {
        if (null != block) {
            AppCenterItem item = new AppCenterItem();
            // The block body, decoded with the platform charset, becomes the item URL and the key
            // becomes its title; the icon is decoded only when a footer is present.
            item.setUrl(new String(block.body));
            item.setTitle(key);
            if (block.footer != null) {
                item.icon = BitmapUtils.decode(block.footer);
            }
            ModelAgent.getInstance().onNotify(
                    21, 4,
                    item);
        }
    }

    /**
     * 提交导航图标请求
     */
    public final void requestNaviIcons(String[] naviValues, String[] naviIds) {
        AppStoreRequestHandler rhandler = requestHandler;
        // An empty id array submits nothing; otherwise the request gets type 3, which
        // AppStoreRequestHandler parses as a navigation icon reply.
        boolean isKeyEmpty = naviIds.length == 0;
        if (!isKeyEmpty) {
            String iconUrl = CdParamManager.getInstance().getParam(
                    "navi_icon_addr");
            NaviIconRequest request = new NaviIconRequest(naviValues, naviIds);
            request.setType(3);
            // The target address comes from the navi_icon_addr parameter and is sent as the
            // req_url parameter.
            request.putParam("req_url", iconUrl);
            request.setPostMode(true);
            StringListJoiner.configure(request, false);
            rhandler.requestManager.submit(request);
        }
    }

    /**
     * 解析 ext:app_dl_ids: 或 ext:app_dl_id: 格式的下载标识并提交下载请求
     */
    public final void parseDownloadIds(String id) {
        if (id != null) {
            // For "ext:app_dl_ids:U|a=1|b=2|", the trailing "|" is dropped and U becomes the URL;
            // a and b are then each submitted with U. Parts without "=" are skipped, and fewer
            // than two parts submit nothing.
            if (id.startsWith("ext:app_dl_ids:")) {
                // 去掉引入符
                String body = id.substring("ext:app_dl_ids:"
                        .length());
                if (body.endsWith("|")) {
                    body = body.substring(0,
                            body.length() - 1);
                }
                String[] as = body.split("\\|");
                int length = as.length;
                if (length >= 2) {
                    // 第一段是URL
                    String url = as[0];
                    // 第二段以后是ID
                    for (int i = 1; i < length; i++) {
                        String[] a2 = as[i].split("=");
                        if (a2.length >= 2) {
                            String artTbId = a2[0];
                            requestHandler.submitDownload(artTbId, url);
                        }
                    }
                }
            } else if (id.startsWith("ext:app_dl_id:")) {
                // 去掉引入符
                String body = id.substring("ext:app_dl_id:"
                        .length());
                if (body.endsWith("|")) {
                    body = body.substring(0,
                            body.length() - 1);
                }
                String[] as = body.split("\\|");
                // For "ext:app_dl_id:42|U|x", there must be exactly three parts after one trailing
                // "|" is trimmed; 42 is submitted with URL U, and the third part is not used.
                if (as.length == 3) {
                    // 第一段是应用ID
                    String artTBId = as[0];
                    // 第二段是URL
                    String downloadUrl = as[1];
                    requestHandler.submitDownload(artTBId, downloadUrl);
                }
            }
        }
    }

    /** A copy of the items the app store gave last (AppCenterItem each). */
    public final ArrayList getItems() {
        // Returns a snapshot taken under the list lock, so callers can iterate it while
        // applyResponse rebuilds the cache.
        synchronized (itemCache.items) {
            return new ArrayList(itemCache.items);
        }
    }

    /**
     * Item adds in applyResponse and the copy in getItems synchronize on its items list.
     */
    ItemList itemCache = new ItemList();
}
