/*
 * Static helpers for media urls and times: a suffix check against a string, a clock-style time
 * formatter, and resolveUrl. resolveUrl joins a relative url to a base with plain string
 * operations on scheme, host, path, query and leading "../" segments.
 */
package com.MelvaLor.media.util;

import com.MelvaLor.media.proxy.http.HttpUrl;

import java.util.Formatter;
import java.util.Locale;

public final class MediaUtils {

    /**
     * Compares contentType with the url's suffix, lowercased in the default locale. A null suffix,
     * or any exception thrown while parsing or comparing, gives false.
     */
    public static boolean matchesContentType(String url, String contentType) {
    	try {
    		String s = HttpUrl.parse(url).getSuffix();
    		if (s != null) {
    			return contentType.equals(s.toLowerCase(Locale.getDefault()));
    		}
    	} catch (Exception e) {
    	}
    	return false;
    }
    
    /**
     * 3725000 ms gives 3725 seconds and "1:02:05"; 65000 ms has no hours and gives "01:05". Hours
     * are not wrapped, so 90000000 ms prints "25:00:00".
     */
    public static String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        StringBuilder dest = new StringBuilder();
        Formatter formatter = new Formatter(dest, Locale.getDefault());
        if(hours != 0)
        {
            formatter.format("%d:%02d:%02d", new Object[] {
                Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)
            });
        } else
        {
            formatter.format("%02d:%02d", new Object[] {
                Integer.valueOf(minutes), Integer.valueOf(seconds)
            });
        }
        return formatter.toString();
    }

    /**
     * Resolves a possibly relative url against a base url.
     */
    public static String resolveUrl(String base, String relative)
    { 
        String result;
        if(base != null)
            result = base.trim();
        else
            result = base;
        String rel;
        if(relative != null)
            rel = relative.trim();
        else
            rel = relative;
        // A null or blank relative part returns the trimmed base, and a blank base returns the
        // trimmed relative part.
        if(rel != null && rel.length() != 0)
        {
            if(result != null && result.length() != 0)
            {
                int index = result.indexOf("://");
                if(rel.startsWith("/"))
                {
                    StringBuilder sb = new StringBuilder(result.length() + rel.length());
                    if(rel.startsWith("//"))
                    {
                        // keep only the scheme
                        if(index == -1)
                            index = result.indexOf('/');
                        else
                            index++;
                        if(index == -1)
                            index = result.length();
                    } else if(index != -1)
                    {
                        // keep scheme and host
                        index += 3;
                        index = result.indexOf('/', index);
                    } else
                    {
                        index = result.indexOf('/');
                    }
                    result = sb.append(result, 0, index == -1 ? result.length() : index).append(rel).toString();
                } else if(rel.indexOf("://") != -1)
                {
                    result = rel;
                } else
                {
                    int queryIndex = result.indexOf('?');
                    String s;
                    if(queryIndex != -1)
                        s = result.substring(0, queryIndex);
                    else
                        s = result;
                    if(!rel.startsWith("?"))
                    {
                        int slashIndex = s.lastIndexOf('/');
                        if(slashIndex != -1)
                        {
                            int schemeIndex = s.indexOf("://");
                            if(schemeIndex != -1)
                            {
                                schemeIndex += 2;
                                if(schemeIndex != slashIndex)
                                    s = s.substring(0, slashIndex + 1);
                            } else
                            {
                                s = s.substring(0, slashIndex + 1);
                            }
                        }
                        if(!s.endsWith("/"))
                        {
                            s = s + "/";
                            slashIndex = s.lastIndexOf('/');
                        }
                        // step up one directory for every leading "../"
                        int i;
                        for(i = 0; rel.indexOf("../", i) == i && slashIndex != -1; i += 3)
                        {
                            s = s.substring(0, s.length() - 1);
                            if(s.length() == 0)
                            {
                                slashIndex = -1;
                            } else
                            {
                                slashIndex = s.lastIndexOf('/');
                                // A segment that is itself ".." cannot be collapsed, so it is kept
                                // and the loop stops: base "../x" with "../y" gives "../../y".
                                if("..".equals(slashIndex != -1 ? s.substring(slashIndex + 1) : s))
                                {
                                    s = s + "/";
                                    break;
                                }
                                if(slashIndex != -1)
                                    s = s.substring(0, slashIndex + 1);
                                else
                                    s = new String();
                            }
                        }
                        StringBuilder sb = new StringBuilder(s.length() + rel.length());
                        sb.append(s).append(rel, i, rel.length());
                        return sb.toString();
                    }
                    result = new StringBuilder(result.length() + rel.length()).append(s).append(rel).toString();
                }
            } else
            {
                result = rel;
            }
        }
        return result;
    }
}
