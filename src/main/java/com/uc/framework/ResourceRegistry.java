/*
 * Maps ids to entries and lazily creates the listener objects behind them. register files range
 * and pattern entries under each key they list and keeps binary and alias entries in lists.
 * getItem, getHandler and getPanelItem all resolve through loadItem, which caches what the
 * WindowFactory loader returns and then loads the targets of matching aliases.
 */
package com.uc.framework;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ResourceRegistry
  implements PanelItemProvider
{
  private ItemSource loader = new WindowFactory(this);
  /**
   * 81 only presizes the arrays; a second put for the same key replaces the first entry.
   */
  SparseArray rangeEntries = new SparseArray(81);
  SparseArray arrayEntries = new SparseArray(81);
  List binaryEntries = new LinkedList();
  private SparseArray loadedItems = new SparseArray();
  private List aliases = new ArrayList();
  /** The message entries (RangeEntry) by message id, as MessageDispatcher looks them up. */
  final SparseArray handlerEntries = rangeEntries;
  /** The model-agent entries (PatternEntry) by code, as ModelAgentDispatcher looks them up. */
  final SparseArray patternEntries = arrayEntries;

  /** The controller that handles the entry's messages. */
  final MessageHandler getHandler(Entry entry)
  {
    // Yields null for a null entry, otherwise the cached or newly loaded listener for its key.
    return getItem(entry);
  }

  private ModelListener loadItem(int paramInt)
  {
    // A cache hit returns at once and skips the alias pass.
    ModelListener localModelListener = (ModelListener)this.loadedItems.get(paramInt);
    if (localModelListener == null)
    {
      // A null result is not cached, so a later request for the same id asks the loader again.
      localModelListener = this.loader.get(paramInt);
      if (localModelListener != null)
        this.loadedItems.put(paramInt, localModelListener);
      // Loading an item also loads the items aliased to it
      Iterator localIterator = this.aliases.iterator();
      // Targets are loaded only to fill the cache and their results are dropped; a target that is
      // already cached ends the recursion there.
      while (localIterator.hasNext())
      {
        AliasEntry localAliasEntry = (AliasEntry)localIterator.next();
        if (localAliasEntry.key == paramInt)
          loadItem(localAliasEntry.target);
      }
    }
    return localModelListener;
  }

  public final ModelListener getItem(Entry paramEntry)
  {
    if (paramEntry == null)
      return null;
    return loadItem(paramEntry.key);
  }

  public final void register(Entry paramEntry)
  {
    int i = 0;
    int[] arrayOfInt;
    int j;
    int k;
    if (paramEntry != null)
    {
      if ((paramEntry instanceof RangeEntry))
      {
        RangeEntry localRangeEntry = (RangeEntry)paramEntry;
        arrayOfInt = localRangeEntry.keys;
        j = arrayOfInt.length;
        while (i < j)
        {
          k = arrayOfInt[i];
          // A key shared with an earlier entry is overwritten, so the last registered entry for an
          // id wins; pattern entries below behave the same way.
          this.rangeEntries.put(k, localRangeEntry);
          i++;
        }
      }
      else if ((paramEntry instanceof PatternEntry))
      {
        PatternEntry localPatternEntry = (PatternEntry)paramEntry;
        arrayOfInt = localPatternEntry.keys;
        j = arrayOfInt.length;
        while (i < j)
        {
          k = arrayOfInt[i];
          this.arrayEntries.put(k, localPatternEntry);
          i++;
        }
      }
      else if ((paramEntry instanceof BinaryEntry))
      {
        this.binaryEntries.add((BinaryEntry)paramEntry);
      }
      else if ((paramEntry instanceof AliasEntry))
      {
        // Aliases keep registration order and are scanned on every uncached load.
        this.aliases.add((AliasEntry)paramEntry);
      }
    }
  }

  /** Registers the entry, as register does. */
  public final void add(Entry paramEntry)
  {
    register(paramEntry);
  }

  @Override
  public final ModelListener getPanelItem(int paramInt)
  {
    return loadItem(paramInt);
  }
}
