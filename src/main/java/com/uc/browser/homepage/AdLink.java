/*
 * Holds one clickable entry of a banner ad as a ProtoMessage with four fields: title, target URL,
 * logo bytes and logo name. createStruct, parseFrom and serializeTo share the field numbers 1 to
 * 4, strings are held as DataString, and null fields are left out when serializing. The banner
 * shows the title and logo and passes the URL to its listener on click.
 */
package com.uc.browser.homepage;

import com.uc.base.data.quake.DataString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public class AdLink extends ProtoMessage{
    private DataString title;
    private DataString ad_url;
    private byte[] ad_logo;
    private DataString logo_name;
    
    @Override
    protected Quake createQuake(int v) {
        return new AdLink();
    }

    /**
     * These field numbers must stay aligned with parseFrom and serializeTo.
     */
    @Override
    protected ProtoStruct createStruct() {
        ProtoStruct struct = new ProtoStruct("", 0x32);
        struct.defineField(1, "", 1, 12);
        struct.defineField(2, "", 1, 12);
        struct.defineField(3, "", 1, 13);
        struct.defineField(4, "", 1, 12);
        return struct;
    }

     public void setTitle(String title) {
        this.title = title == null ? null : DataString.fromString(title);
    }

	 public String getTitle() {
        return this.title == null ? null : this.title.toString();
    }
	 public void setAdUrl(String adUrl) {
        this.ad_url = adUrl == null ? null : DataString.fromString(adUrl);
    }
	 
     public String getAdUrl() {
        return this.ad_url == null ? null : this.ad_url.toString();
    }
     public void setAdLogo(byte[] adLogo) {
        this.ad_logo = adLogo; 
     }
     public byte[] getAdLogo() {
        return ad_logo;
     }
     public void setLogoName(String logoName) {
        this.logo_name = logoName == null ? null : DataString.fromString(logoName);
    }

    public String getLogoName() {
        return this.logo_name == null ? null : this.logo_name.toString();
    }
    
    /**
     * Always returns true; each setter maps a null string to a null field.
     */
    @Override
    protected boolean parseFrom(ProtoStruct struct) {
        setTitle(struct.getString(1));
        setAdUrl(struct.getString(2));
        this.ad_logo = struct.getBytes(3);        
        setLogoName(struct.getString(4));        
        return true;
    }
    
    /**
     * Writes only non-null fields, so a link SlAd builds from an item without a logo serializes
     * without field 3.
     */
    @Override
    protected boolean serializeTo(ProtoStruct s) {
        if (this.title != null) {
            s.setString(1, getTitle()); 
        }
        if (this.ad_url != null) {
            s.setString(2, getAdUrl());
        }
        if (this.ad_logo != null) s.setBytes(3, this.ad_logo);
        if (this.logo_name != null) {
            s.setString(4, getLogoName());
        } 
        return true;
    }
      
}
