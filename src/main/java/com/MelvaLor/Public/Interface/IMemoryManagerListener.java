package com.MelvaLor.Public.Interface;

public interface IMemoryManagerListener {
    void notifyLowMemory(int level);

    void requestMemoryReport();
}
