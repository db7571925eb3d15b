/*
 * A lazily created, process-wide singleton that hands out the connection factory and builds a new
 * DefaultConnectionFactory whenever the held one is missing.
 */
package com.uc.net.http;

import com.uc.net.request.DefaultConnectionFactory;

/**
 * 用来管理所有的ConnectionFactory生成.
 */
public final class ConnectionFactoryProvider {

    private ConnectionFactory factory;
    
    private static ConnectionFactoryProvider instance;
    
    private ConnectionFactoryProvider(){};
    
    /**
     * The lock makes concurrent first calls share one instance.
     */
    public static synchronized ConnectionFactoryProvider getInstance(){
        if(instance == null){
            instance = new ConnectionFactoryProvider();
        }
        return instance;
    }
    
    /**
     * 返回当前的连接工厂, 必要时创建 {@link DefaultConnectionFactory}.
     */
    public final ConnectionFactory getConnectionFactory(){
        // A null field or a factory of any other type is replaced, so callers only ever receive a
        // DefaultConnectionFactory.
        if(factory == null || !(factory instanceof DefaultConnectionFactory)) {
            factory = new DefaultConnectionFactory();
        }
        return factory;
    }
}
