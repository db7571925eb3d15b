/*
 * Two consumer modes, OBSERVER and PROMOTER, reported through getConsumerMode.
 */
package com.uc.browser.download.api;

public enum ConsumerMode
{
    OBSERVER,
    PROMOTER;
}
