/*
 * Holds one language pack entry: a code, display name, version, source flag and directory.
 * Equality and hashing rest on the language code alone, so list lookups such as contains and
 * indexOf match entries by code.
 */
package com.uc.browser.language;

public final class LanguageItem {
    public String languageCode;
    public String displayName;
    public String version;
    /**
     * 来源标志
     * 语言包的来源可能有两个:内置(1),下载(2)
     */
    public int source;
    /**
     * 文件所在路径
     * 内置语言包的路径:resources/strings/
     * 下载的语言包的路径:<数据目录>/downloadLanguage/
     */
    public String directory;

    public LanguageItem()
    {
        this.languageCode = "";
        this.displayName = "";
        this.version = "";
        // New items default to the downloaded source. Built-in entries must set source to 1
        // themselves.
        this.source = 2;
        this.directory = "";
    }

    @Override
    public int hashCode()
    {
        int i;
        if(languageCode == null)
        {
            i = 0;
        } else
        {
            i = languageCode.hashCode();
        }
        // Only languageCode feeds the hash, which keeps it consistent with equals. A null code
        // hashes to 31 + 0 = 31.
        return 31 + i;
    }


    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(obj == null)
        {
            return false;
        }
        if(getClass() != obj.getClass())
        {
            return false;
        }
        LanguageItem itemObj = (LanguageItem)obj;
        if(languageCode == null)
        {
            if(itemObj.languageCode != null)
            {
                return false;
            }
         } else
        {
            if(!languageCode.equals(itemObj.languageCode))
            {
                return false;
            }
        }
        return true;
    }
}
