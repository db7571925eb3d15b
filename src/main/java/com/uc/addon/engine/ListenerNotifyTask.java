/*
 * Sends one event type to the callbacks stored under that index in the engine's listenersByType,
 * calling onState with the index on each one.
 */
package com.uc.addon.engine;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 向监听器组集合分发指定类型的事件
 */
final class ListenerNotifyTask implements Runnable
{
  // 实际执行通知的管理实例
  final AddonEngine manager;
  // 事件索引号
  final int           index;
  // 是否忽略事件分发
  final boolean       skipNotify;

  ListenerNotifyTask(AddonEngine manager, int index, boolean skipNotify)
  {
    this.manager = manager;
    this.index = index;
    this.skipNotify = skipNotify;
  }

  @Override
  public final void run()
  {
    // Works on a copy, so callbacks may change listenersByType while this loop runs.
    ArrayList group = (ArrayList)manager.listenersByType.get(this.index);
    // A null group means no listeners for this index, so the task ends with no effect.
    ArrayList listeners = group == null ? null : (ArrayList)group.clone();
    if (listeners != null)
    {
      // With skipNotify set, the copied list is only walked and no callback is called.
      if (skipNotify)
      {
        Iterator it = listeners.iterator();
        while (it.hasNext())
        {
          it.next();
        }
      }
      else
        for (StateCallback callback : (ArrayList<StateCallback>)listeners)
          callback.onState(index);
    }
  }
}
