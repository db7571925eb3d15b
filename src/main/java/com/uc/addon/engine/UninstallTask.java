/*
 * Runs on the background handler when a package is removed: it clears the package's saved config
 * first, then has the engine's store uninstall it by package name.
 */
package com.uc.addon.engine;

import com.uc.addon.adapter.AddonSettings;

/**
 * 后台异步处理插件包卸载请求
 */
final class UninstallTask implements Runnable
{
  // 管理器实例
  final AddonCallbackHandler owner;
  // 需要卸载的插件包信息
  final AddonPackageInfo           info;

  UninstallTask(AddonCallbackHandler handler, AddonPackageInfo info)
  {
    this.owner = handler;
    this.info = info;
  }

  @Override
  public final void run()
  {
    //清除插件包的配置信息
    AddonSettings.clearConfig(this.info.packageName);
    //从管理器中移除插件包
    this.owner.manager.addonStore.uninstall(this.info.packageName);
  }
}
