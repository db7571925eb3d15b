/*
 * Turns package add, remove and replace events into tasks posted to the background handler, so
 * none of the work runs on the caller's thread. An add first registers a wrapper in the addon
 * store and then hands it to a ConnectTask to load. A removal goes to an UninstallTask and a
 * replacement to a TimeStampUpdateTask.
 */
package com.uc.addon.engine;

/**
 * 插件包变化的回调实现
 */
final class AddonCallbackHandler implements PackageListener
{
  // 管理实例
  final AddonEngine manager;

  private AddonCallbackHandler(AddonEngine manager)
  {
    this.manager = manager;
  }

  /**
   * The byte argument is ignored; this constructor only forwards to the private one.
   */
  AddonCallbackHandler(AddonEngine manager, byte unused)
  {
    this(manager);
  }

  @Override
  public final void onPackageAdded(AddonPackageInfo info)
  {
    //加入管理器
    AddonWrapper addon = manager.addonStore.createEntry();
    //后台异步装载
    addon.loaded = false;
    // getInstance() must run before post(), because post() drops the runnable while the shared
    // handler has not been created yet.
    BackgroundHandler.getInstance();
    BackgroundHandler.post(new ConnectTask(this, addon, info));
  }

  @Override
  public final void onPackageRemoved(AddonPackageInfo info)
  {
    //后台异步注销
    BackgroundHandler.getInstance();
    BackgroundHandler.post(new UninstallTask(this, info));
  }

  @Override
  public final void onPackageReplaced(AddonPackageInfo info)
  {
    //后台异步更新时间戳
    BackgroundHandler.getInstance();
    BackgroundHandler.post(new TimeStampUpdateTask(this, info));
  }
}
