/*
 * Background job that carries a freshly created wrapper and the package info into the manager's
 * installAddonFromInfo when the handler runs it.
 */
package com.uc.addon.engine;

/**
 * 异步装载插件包的任务
 */
final class ConnectTask implements Runnable
{
  // 实际管理实例
  final AddonCallbackHandler owner;
  // 要装载的插件包管理单元
  final AddonWrapper         entry;
  // 需要加载的插件包信息
  final AddonPackageInfo           info;

  ConnectTask(AddonCallbackHandler handler, AddonWrapper entry, AddonPackageInfo info)
  {
    this.owner = handler;
    this.entry = entry;
    this.info = info;
  }

  @Override
  public final void run()
  {
    this.owner.manager.installAddonFromInfo(this.entry, this.info);
  }
}
