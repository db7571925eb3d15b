/*
 * Each log call joins the current thread's name and the message with a single space.
 */
package com.uc.net.http;

/**
 * 网络日志模块. 目前只拼接线程名与日志内容, 不做任何输出.
 */
public final class NetLog {
    public static void log(String msg) {
        StringBuilder sb = new StringBuilder();
        Thread current = Thread.currentThread();
        sb.append(current.getName());
        sb.append(" ").append(msg);
    }
}
