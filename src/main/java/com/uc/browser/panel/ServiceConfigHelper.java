/*
 * Extends AccountInfo with two static helpers, and its constructors delegate to AccountInfo.
 * getOpServiceList turns the "op_service" parameter into ServiceEntry objects, and getErrorMessage
 * maps a numeric error code to a theme string, falling back to a default string for unknown codes.
 */
package com.uc.browser.panel;

import com.uc.browser.UcParams;
import com.uc.browser.account.AccountInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;

public final class ServiceConfigHelper
        extends AccountInfo
{
    public ServiceConfigHelper(AccountInfo pp)
    {
        super(pp);
    }
    
    public ServiceConfigHelper()
    {
    }
    
    // Parses "name,url,extra||name,url,extra..." entries; entries with fewer than 3 parts are skipped.
    public static ArrayList<ServiceEntry> getOpServiceList()
    {
        // A missing parameter yields null; an empty string splits into a single empty entry with
        // too few parts, which gives an empty list.
        String params = UcParams.getParam("op_service");
        if (params != null)
        {
            // The pipes are escaped because String.split takes a regular expression.
            String[] entrys = params.split("\\|\\|");
            if (entrys == null)
                return null;
            
            ArrayList<ServiceEntry> services = new ArrayList<ServiceEntry>(1);
            for (int i = 0; i < entrys.length; ++i)
            {
                // Parts beyond the third are ignored. Because split drops trailing empty strings,
                // "a,b," yields only 2 parts and is skipped, while "a,b,c,d" keeps a, b and c.
                String[] service = entrys[i].split(",");
                if ((service == null) || (service.length < 3))
                    continue;
                ServiceEntry serviceEntry = new ServiceEntry();
                serviceEntry.name = service[0];
                serviceEntry.url = service[1];
                serviceEntry.extra = service[2];
                services.add(serviceEntry);
            }
            return services;
        }
        
        return null;
    }
    
    public static String getErrorMessage(int errorCode)
    {
        String texts;
        
        ThemeManager.getInstance().ensureLoaded();
        
        // Any code not listed falls to the default and gets the same string id, 72, as code 40098.
        switch (errorCode)
        {
            case 1001:
                texts = ThemeResources.getString(65);
                break;
            case 1002:
                texts = ThemeResources.getString(66);
                break;
            case 1003:
                texts = ThemeResources.getString(67);
                break;
            case 1008:
                texts = ThemeResources.getString(73);
                break;
            case 40022:
                texts = ThemeResources.getString(68);
                break;
            case 40098:
                texts = ThemeResources.getString(72);
                break;
            case 40099:
                texts = ThemeResources.getString(71);
                break;
            case 50065:
                texts = ThemeResources.getString(70);
                break;
            case 50068:
                texts = ThemeResources.getString(74);
                break;
            case 50069:
                texts = ThemeResources.getString(75);
                break;
            case 50072:
                texts = ThemeResources.getString(69);
                break;
            case 100000001:
                texts = ThemeResources.getString(76);
                break;
            case 100000002:
                texts = ThemeResources.getString(77);
                break;
            case 100000003:
                texts = ThemeResources.getString(78);
                break;
            case 100000004:
                texts = ThemeResources.getString(79);
                break;
            case 100000005:
                texts = ThemeResources.getString(80);
                break;
            default:
                texts = ThemeResources.getString(72);
                break;
        }
        return texts;
    }
}
