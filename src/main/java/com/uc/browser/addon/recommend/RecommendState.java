/*
 * Base of every chain step: execute does the step's work and may post the next state, and
 * getStateId supplies the message what used when posting.
 */
package com.uc.browser.addon.recommend;

/**
 * 各状态定义
 * 
 */
public abstract class RecommendState {
    final AddonRecommender controller;
    private RecommendState(AddonRecommender addonRecommender) {
        this.controller = addonRecommender;
    }
    RecommendState(AddonRecommender addonRecommender, byte b) {
        this(addonRecommender);
    }
    public abstract void execute(AddonRecommender controller);
    public abstract int getStateId();
}
