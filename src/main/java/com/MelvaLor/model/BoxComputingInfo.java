package com.MelvaLor.model;

/**
 * One result the web core computes for the address box input (a BoxComputingData item): its
 * title, url and text, its kind (1, 2...), and an optional button with its own url.
 */
public class BoxComputingInfo {
    private String title;
    private String url;
    private String content;
    private int type;
    private String buttonName;
    private String buttonUrl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public static BoxComputingInfo getBoxComputingInfoObject() {
        return new BoxComputingInfo();
    }
}
