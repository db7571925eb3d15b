package com.MelvaLor.Public.Interface;

/** The engine as a whole: its lifecycle, memory, resources and the shell's listeners. */
public interface IUCMobileWebKit {
    void onPause();

    void onResume();

    void onScreenLock();

    void onScreenUnLock();

    void onWindowSizeChanged();

    void onResourcesChanged(int flags);

    void extraLog(String message);

    void freeMemory(boolean ignore);

    void reportMemory(String name, int size);

    void updateBussinessInfo(int type, int key, String name, Object value);

    IWebResources getWebResources();

    void downloadFinish(int type, boolean success);

    boolean installAmusePlugin(String path);

    void setWebCoreThreadCreateListener(IWebCoreThreadCallback callback);

    void setNetworkStateListener(INetworkStateListener listener);

    void setStatisticListener(IStatisticListener listener);

    void setCollectListener(ICollectListener listener);

    void setFontListener(IFontListener listener);

    void setWebResourcesListener(IWebResourcesListener listener);

    void setMemoryManagerListener(IMemoryManagerListener memoryListener, IMemoryManagerListener systemListener);

    void setLocationManagerUC(ILocationManagerInterface locationManager);
}
