/*
 * Holds one video entry as int and ByteString fields and converts it to and from a tagged Struct
 * whose id is structId. serializeTo writes every int tag and each ByteString tag whose field is
 * not null. parseFrom first moves along the Struct's next chain to the entry with the matching id,
 * then reads all 21 tags back. createQuake makes a new empty instance only for this record's id.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.BaseQuake;
import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * Persisted video entry. Each field has a fixed numeric tag (1 to 21). parseFrom reads only by
 * tag, so a tag must never be renumbered or reused.
 */
public final class VideoFavouriteItem extends BaseQuake
{
  public int videoId;
  private ByteString imagePath;
  public ByteString imageUrl;
  public ByteString title;
  public ByteString directors;
  public ByteString actors;
  public ByteString channel;
  public ByteString genres;
  public int year;
  public int total;
  public int lastIndex;
  private ByteString pageUrl;
  public int status;
  public int type;
  public ByteString nextPageUrl;
  private ByteString lastUpdateTime;
  private int lastPlayIndex;
  public int duration;
  public int sourceId;
  public ByteString brief;
  public int nextIndex;
  /**
   * One id serves three jobs: createStruct stamps it on new structs, parseFrom looks for it in a
   * chain, and createQuake matches against it.
   */
  protected final int structId;

  public VideoFavouriteItem()
  {
    // Structs written under another id would no longer be matched by parseFrom or createQuake, so
    // this value has to stay the same.
    structId = 23677733;
  }

  /**
   * A null argument clears the field, so serializeTo leaves tag 12 out.
   */
  public final void setPageUrl(String paramString)
  {
    this.pageUrl = paramString == null ? null : ByteString.fromString(paramString);
  }

  @Override
  protected final Struct createStruct()
  {
    return new Struct("VideoFavouriteItem", structId);
  }

  @Override
  protected final boolean serializeTo(Struct paraml)
  {
    // Int fields are written even when they are zero, so reading them back always gives the stored
    // number.
    paraml.setInt(1, "videoId", this.videoId);
    if (this.imagePath != null)
      paraml.setByteString(2, "imagePath", this.imagePath);
    // The name strings ("imageURL", "pageURL") differ in case from the Java fields. Matching goes
    // by tag number, not by name.
    if (this.imageUrl != null)
      paraml.setByteString(3, "imageURL", this.imageUrl);
    if (this.title != null)
      paraml.setByteString(4, "title", this.title);
    if (this.directors != null)
      paraml.setByteString(5, "directors", this.directors);
    if (this.actors != null)
      paraml.setByteString(6, "actors", this.actors);
    if (this.channel != null)
      paraml.setByteString(7, "channel", this.channel);
    if (this.genres != null)
      paraml.setByteString(8, "genres", this.genres);
    paraml.setInt(9, "year", this.year);
    paraml.setInt(10, "total", this.total);
    paraml.setInt(11, "lastIndex", this.lastIndex);
    if (this.pageUrl != null)
      paraml.setByteString(12, "pageURL", this.pageUrl);
    paraml.setInt(13, "status", this.status);
    paraml.setInt(14, "type", this.type);
    if (this.nextPageUrl != null)
      paraml.setByteString(15, "nextPageUrl", this.nextPageUrl);
    if (this.lastUpdateTime != null)
      paraml.setByteString(16, "lastUpdateTime", this.lastUpdateTime);
    paraml.setInt(17, "lastPlayIndex", this.lastPlayIndex);
    paraml.setInt(18, "duration", this.duration);
    paraml.setInt(19, "sourceId", this.sourceId);
    if (this.brief != null)
      paraml.setByteString(20, "brief", this.brief);
    paraml.setInt(21, "nextIndex", this.nextIndex);
    // No branch returns false, so writing never reports failure.
    return true;
  }

  @Override
  protected final boolean parseFrom(Struct paraml)
  {
    // Nothing changes bool, so every path that reaches the end returns true. A null struct returns
    // true and leaves all fields as they were.
    boolean bool = true;
    if (paraml != null)
    {
      // walk the chain until the struct carrying this id is found
      if (paraml.id > this.structId)
      {
        // Runs only when the head id is greater than structId. It steps through next until the ids
        // are equal. For example, a chain of 30000000 then 23677733 is read from its second entry.
        // If the chain ends first, the method returns false and no field is changed.
        do
        {
          paraml = paraml.next;
          if (paraml == null)
            return false;
        }
        while (paraml.id != this.structId);
      }
      // Each tag here must match the tag used by serializeTo for the same field.
      this.videoId = paraml.getInt(1);
      this.imagePath = paraml.getByteString(2);
      this.imageUrl = paraml.getByteString(3);
      this.title = paraml.getByteString(4);
      this.directors = paraml.getByteString(5);
      this.actors = paraml.getByteString(6);
      this.channel = paraml.getByteString(7);
      this.genres = paraml.getByteString(8);
      this.year = paraml.getInt(9);
      this.total = paraml.getInt(10);
      this.lastIndex = paraml.getInt(11);
      this.pageUrl = paraml.getByteString(12);
      this.status = paraml.getInt(13);
      this.type = paraml.getInt(14);
      this.nextPageUrl = paraml.getByteString(15);
      this.lastUpdateTime = paraml.getByteString(16);
      this.lastPlayIndex = paraml.getInt(17);
      this.duration = paraml.getInt(18);
      this.sourceId = paraml.getInt(19);
      this.brief = paraml.getByteString(20);
      this.nextIndex = paraml.getInt(21);
    }
    // The loop body returns on its first pass, so this just returns bool.
    while (true)
    {
      return bool;
    }
  }

  @Override
  protected final Quake createQuake(int paramInt)
  {
    Quake localObject = null;
    // Gives a new item only when getIdType returns 1 and the id equals structId. Any other id
    // returns null.
    switch (getIdType(paramInt))
    {
    case 1:
      if (paramInt == this.structId)
        localObject = new VideoFavouriteItem();
      break;
    default:
      break;
    }
    return localObject;
  }
}
