/*
 * When a package is replaced, it looks up the entry that uninstall stored for that package name.
 * If a matching wrapper now exists, it copies back the saved timestamp and re-applies the saved
 * state through activate or deactivate.
 */
package com.uc.addon.engine;

/**
 * 后台异步处理已安装插件时间戳的更新
 */
final class TimeStampUpdateTask implements Runnable
{
  // 管理器实例
  final AddonCallbackHandler owner;
  // 需要加载的插件包信息
  final AddonPackageInfo           info;

  TimeStampUpdateTask(AddonCallbackHandler handler, AddonPackageInfo info)
  {
    this.owner = handler;
    this.info = info;
  }

  @Override
  public final void run()
  {
    //更新已安装插件的时间戳
    AddonManager store = this.owner.manager.addonStore;

    String id = this.info.packageName;
    // Does nothing without a name, without a stored entry, or while no wrapper with that id or its
    // info is present yet.
    if (id != null)
    {
      PendingEntry entry = (PendingEntry)store.pendingTimes.get(id);
      if (entry != null)
      {
        AddonWrapper wrapper = store.find(id);
        if ((wrapper != null) && (wrapper.getAddonInfo() != null))
        {
          wrapper.getAddonInfo().timeStamp = entry.timeStamp;
          if (!entry.enabled)
            store.deactivate(wrapper);
          else
            store.activate(wrapper);
        }
      }
    }
  }
}
