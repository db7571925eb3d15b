/*
 * Plain holder for the three comma-separated fields of one "op_service" entry, filled by
 * ServiceConfigHelper.getOpServiceList.
 */
package com.uc.browser.panel;

public final class ServiceEntry
{
    public String name;
    
    public String url;
    
    public String extra;
}
