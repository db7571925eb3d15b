/*
 * Stores one favourite entry as ten numbered fields and converts it to and from a Struct tagged
 * with this class's id. serializeTo and parseFrom use the same field numbers 1 to 10, so a change
 * to one numbering must be made in both. getDefaultInstance supplies the prototype that
 * FavouriteItemList passes when it reads nested records.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.BaseQuake;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

public class FavouriteRecord extends BaseQuake
{
  protected static final int structId = generateId(-994429332, FavouriteRecord.class);
  private static FavouriteRecord defaultInstance = new FavouriteRecord();
  public int index;
  public int number;
  public int type;
  public String title;
  public String url;
  public int quality;
  public int rate;
  public long timestamp;
  public int flag;
  public long lastUpdateTime;

  @Override
  public byte version()
  {
    return 2;
  }

  public static FavouriteRecord getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  protected Struct createStruct()
  {
    return new Struct("", structId);
  }

  @Override
  protected boolean serializeTo(Struct paraml)
  {
    paraml.setInt(1, "", this.index);
    paraml.setInt(2, "", this.number);
    paraml.setInt(3, "", this.type);
    // title and url are written only when non-null, so a record read back may lack these fields;
    // what getString then returns is up to Struct.
    if (this.title != null)
      paraml.setString(4, "", this.title);
    if (this.url != null)
      paraml.setString(5, "", this.url);
    paraml.setInt(6, "", this.quality);
    paraml.setInt(7, "", this.rate);
    paraml.setLong(8, "", this.timestamp);
    paraml.setInt(9, "", this.flag);
    paraml.setLong(10, "", this.lastUpdateTime);
    return true;
  }

  @Override
  protected boolean parseFrom(Struct paraml)
  {
    // Null input returns true without touching any field, unlike a chain with no matching id,
    // which returns false.
    boolean bool = true;
    if (paraml != null)
    {
      // walk the chain until the struct carrying this id is found
      if (paraml.id > structId)
      {
        do
        {
          paraml = paraml.next;
          if (paraml == null)
            return false;
        }
        while (paraml.id != structId);
      }
      // The chain walk runs only when the first id is greater than structId; a smaller or equal id
      // is read directly as this record's struct.
      this.index = paraml.getInt(1);
      this.number = paraml.getInt(2);
      this.type = paraml.getInt(3);
      this.title = paraml.getString(4);
      this.url = paraml.getString(5);
      this.quality = paraml.getInt(6);
      this.rate = paraml.getInt(7);
      this.timestamp = paraml.getLong(8);
      this.flag = paraml.getInt(9);
      this.lastUpdateTime = paraml.getLong(10);
    }
    while (true)
    {
      return bool;
    }
  }

  @Override
  protected Quake createQuake(int paramInt)
  {
    Quake localObject = null;
    switch (getIdType(paramInt))
    {
    case 1:
      // Only an id equal to structId creates a FavouriteRecord; other ids give null.
      if (paramInt == structId)
        localObject = new FavouriteRecord();
      break;
    default:
      break;
    }
    return localObject;
  }
}
