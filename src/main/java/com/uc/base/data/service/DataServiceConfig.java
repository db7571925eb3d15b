package com.uc.base.data.service;

/** How a data service is made: its storage type and root folder. */
public class DataServiceConfig {
    public int storageType = StorageType.DEFAULT;
    public String path;
}
