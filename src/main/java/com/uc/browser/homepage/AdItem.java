/*
 * Holds one banner ad as a ProtoMessage. parseFrom fills it from a ProtoStruct laid out by
 * createStruct, and serializeTo writes the same field numbers back. Text fields are stored as
 * DataString and exposed as String, with null kept as null both ways. Field 9 is the ad's list of
 * AdLink entries; the banner reads links, offtime, delimiter and adid to decide what to show and
 * when it expires.
 */
package com.uc.browser.homepage;

import com.uc.base.data.quake.DataString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;
import java.util.Iterator;

public class AdItem extends ProtoMessage {
    private DataString ad_name;
    private DataString ad_url;
    private DataString file_name;
    /**
     * Copied into the extra link that SlAd.getAdItem appends; the banner itself reads logos only
     * from links.
     */
    private byte[] ad_logo; 
    /**
     * Expiry time in epoch seconds; the banner drops the ad once the clock passes it.
     */
    private int offtime;
    private DataString logo_name;
    private DataString adid;
    /**
     * Layout mode read by the banner: 0 or 2 group several links in one row, 1 adds divider views,
     * 2 adds blank spacers.
     */
    private int delimiter;
    /**
     * Initialized once and afterwards only cleared or appended to; parseFrom clears it before
     * refilling, and SlAd.getAdItem appends to it.
     */
    private ArrayList links = new ArrayList();

    /**
     * Ignores v and returns an empty instance for the framework to fill.
     */
    @Override
    protected Quake createQuake(int v) {
        return new AdItem();
    }

    @Override
    protected ProtoStruct createStruct() {
        // Field numbers 1 to 9 here must match the indexes used in parseFrom and serializeTo;
        // field 9 nests AdLink as its element struct and is read back by count.
        ProtoStruct struct = new ProtoStruct("", 0x32);
        struct.defineField(1, "", 1, 12);
        struct.defineField(2, "", 1, 12);
        struct.defineField(3, "", 1, 12);
        struct.defineField(4, "", 1, 13);
        struct.defineField(5, "", 1, 1);
        struct.defineField(6, "", 1, 12);
        struct.defineField(7, "", 1, 12);
        struct.defineField(8, "", 1, 1);
        struct.defineStructField(9, "", 3, new AdLink());
        return struct;
    }

    public void setAdName(String adName) {
        this.ad_name = adName == null ? null : DataString.fromString(adName);
    }

    public String getAdName() {
        return this.ad_name == null ? null : this.ad_name.toString();
    }
    public void setAdUrl(String adUrl) {
        this.ad_url = adUrl == null ? null : DataString.fromString(adUrl);
    }

    public String getAdUrl() {
        return this.ad_url == null ? null : this.ad_url.toString(); 
    }
    public void setFileName(String fileName) {
        this.file_name = fileName == null ? null : DataString.fromString(fileName);
    }

    public String getFileName() {
        return this.file_name == null ? null : this.file_name.toString();
    }
    public void setAdLogo(byte[] adLogo) {
        this.ad_logo = adLogo;
    }

    public byte[] getAdLogo() {
        return ad_logo;
    }
    public void setOfftime(int offtime) {
        this.offtime = offtime;
    }

    public int getOfftime() {
        return offtime;
    }
    public void setLogoName(String logoName) {
        this.logo_name = logoName == null ? null : DataString.fromString(logoName);
    }

    public String getLogoName() {
        return this.logo_name == null ? null : this.logo_name.toString();
    }
    public void setAdid(String adid) {
        this.adid = adid == null ? null : DataString.fromString(adid);
    }

    public String getAdid() {
        return this.adid == null ? null : this.adid.toString();
    }
    public void setDelimiter(int delimiter) {
        this.delimiter = delimiter;
    }

    public int getDelimiter() {
        return delimiter;
    }

    public ArrayList getLinks() {
        return links;
    }
    
    /**
     * Clearing links first keeps a reparse from duplicating entries; each element of field 9
     * becomes a new AdLink, in order.
     */
    @Override
    protected boolean parseFrom(ProtoStruct struct) {
        setAdName(struct.getString(1));
        setAdUrl(struct.getString(2));
        setFileName(struct.getString(3));
        this.ad_logo = struct.getBytes(4);
        this.offtime = struct.getInt(5);
        setLogoName(struct.getString(6));
        setAdid(struct.getString(7));
        this.delimiter = struct.getInt(8);
        this.links.clear();
        for (int i = 0, sz = struct.getCount(9); i < sz; i++) {
            this.links.add(((AdLink) struct.getStruct(9, i, new AdLink())));
        }
        return true;
    }

    
    /**
     * Null text and byte fields are omitted, while offtime and delimiter are always written, so an
     * unset int goes out as 0.
     */
    @Override
    protected boolean serializeTo(ProtoStruct s) {
        if (this.ad_name != null) {
            s.setString(1, getAdName());
        }
        if (this.ad_url != null) {
            s.setString(2, getAdUrl());
        }
        if (this.file_name != null) {
            s.setString(3, getFileName());
        }
        if (this.ad_logo != null) s.setBytes(4, this.ad_logo);
        s.setInt(5, this.offtime);
        if (this.logo_name != null) {
            s.setString(6, getLogoName());
        }
        if (this.adid != null) {
            s.setString(7, getAdid());
        }
        s.setInt(8, this.delimiter);
        if (this.links != null) {
            AdLink link;
            // The loop's update clause adds each link after the body fetches it, so every element
            // of links is written to field 9 in order.
            for (Iterator it = this.links.iterator(); it.hasNext(); s.addStruct(9, link))
                link = (AdLink) it.next();
        }
        return true;
    }
}
