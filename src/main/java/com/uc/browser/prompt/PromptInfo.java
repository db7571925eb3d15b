package com.uc.browser.prompt;

/**
 * A prompt the web window host shows over the page (the recommendation prompt): the text it
 * carries. The host makes it and shows it.
 */
public final class PromptInfo {
    public String message;
}
