package com.uc.browser.myvideo.view;

public class ItemTextData {
    public String text;
}
