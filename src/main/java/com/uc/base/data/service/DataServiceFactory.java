package com.uc.base.data.service;

/** Makes the data service a config asks for. */
public final class DataServiceFactory {
    private DataServiceFactory() {
    }

    public static DataService create(DataServiceConfig config) {
        return new DataService(config.path);
    }
}
