package com.MelvaLor.Public.Interface;

/** One entry of a web view's history. */
public interface IWebHistoryItem {
    String getUrl();

    String getOriginalUrl();

    String getTitle();
}
