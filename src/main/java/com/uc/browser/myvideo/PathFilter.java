/*
 * Declares one check that says whether a given path string is accepted.
 */
package com.uc.browser.myvideo;

/**
 * 路径过滤器.
 */
public interface PathFilter {
    boolean accept(String str);
}
