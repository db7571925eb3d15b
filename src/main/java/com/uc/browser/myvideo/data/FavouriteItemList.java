/*
 * Holds a list of FavouriteRecord entries and converts it to and from a Struct tagged with this
 * class's generated id, so the list can be stored and read back through BaseQuake. serializeTo
 * adds each record as a repeated field 1. parseFrom finds the matching struct in a chain and
 * rebuilds the list from that field.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.BaseQuake;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public class FavouriteItemList extends BaseQuake
{
  /**
   * Id that createStruct stamps on written structs and that parseFrom and createQuake match
   * against.
   */
  protected static final int structId = generateId(-994596093, FavouriteItemList.class);
  private static FavouriteItemList defaultInstance = new FavouriteItemList();
  public ArrayList items;

  public FavouriteItemList()
  {
    this.items = new ArrayList();
  }

  @Override
  public byte version()
  {
    return 2;
  }

  @Override
  protected Struct createStruct()
  {
    return new Struct("", structId);
  }

  @Override
  protected boolean serializeTo(Struct paraml)
  {
    if (this.items != null)
    {
      Iterator localIterator = this.items.iterator();
      while (localIterator.hasNext())
      {
        FavouriteRecord localFavouriteRecord = (FavouriteRecord)localIterator.next();
        paraml.addQuake(1, "", localFavouriteRecord);
      }
    }
    return true;
  }

  @Override
  protected boolean parseFrom(Struct paraml)
  {
    // A null struct counts as success and leaves the current items untouched; only running off the
    // end of the chain without a match returns false.
    boolean bool = false;
    if (paraml == null)
      bool = true;
    else
    {
      // walk the chain until the struct carrying this id is found
      if (paraml.id > structId)
      {
        do
        {
          paraml = paraml.next;
          if (paraml == null)
            return bool;
        }
        while (paraml.id != structId);
      }
      int i = paraml.getCount(1);
      // The list is replaced rather than appended to, so parsing discards previously held records;
      // a count of zero gives an empty list.
      this.items = new ArrayList(i);
      for (int j = 0; j < i; j++)
        this.items.add((FavouriteRecord)paraml.getQuake(1, j, FavouriteRecord.getDefaultInstance()));
      bool = true;
    }
    return bool;
  }

  @Override
  protected Quake createQuake(int paramInt)
  {
    Quake localObject = null;
    switch (getIdType(paramInt))
    {
    case 1:
      // Only this class's own id yields an instance; any other id of the same type, or any other
      // type, gives null.
      if (paramInt == structId)
        localObject = new FavouriteItemList();
      break;
    default:
      break;
    }
    return localObject;
  }
}
