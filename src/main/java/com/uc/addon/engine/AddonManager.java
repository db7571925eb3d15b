/*
 * Keeps the live list of addon wrappers and the listeners that hear about changes to it, and saves
 * the list after a quiet delay. Reads go through snapshot() and listeners(), which copy the list
 * under its lock so callers can iterate without holding it. Every change to the list ends in
 * scheduleRefresh(). That call restarts a 2 second timer on a background handler. When the timer
 * fires, RefreshTask saves the list, clears refreshScheduled on the main handler and feeds the
 * short dispatcher. Listener notifications always go through EngineGlobals.mainHandler.
 */
package com.uc.addon.engine;

import android.os.Handler;

import com.uc.framework.NamedHandler;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class AddonManager
{
  // 已加载的插件包管理单元列表
  ArrayList                   addons     = new ArrayList();
  // 插件列表的读取与保存
  public AddonManifestLoader         store      = new AddonManifestLoader();
  // 插件变化的监听器列表
  public ArrayList            installed  = new ArrayList();
  // 已移除插件的时间戳与启用状态，按插件 id 索引
  HashMap                     pendingTimes = new HashMap();
  // 后台保存插件列表的消息处理
  public Handler              handler     = new NamedHandler(getClass().getName() + "38", TaskScheduler.getLooper());
  // 标示是否有待执行的刷新
  public boolean              refreshScheduled = false;
  // 刷新完成后通知监听器
  BatchDispatcher             timerShort = null;
  // 向监听器分发列表更新
  public BatchDispatcher             timerLong = null;
  // 通知插件操作更新 
  private AddonEnableStateListener listener   = new AddonStateListener(this);
  // 保存插件列表任务
  public Runnable             refreshTask = new RefreshTask(this);
  // 重置刷新标志任务
  Runnable                    resetTask = new ResetFlagTask(this);
  // 请求重新整理列表的回调
  private RefreshListener     callback   = new ManagerRefreshCallback(this);

  public AddonManager()
  {
    // Both dispatchers capture EngineGlobals.mainHandler at construction time, so it has to be set
    // before a manager is built.
    timerShort = new BatchDispatcher(2000L, new ReloadCallback(this), EngineGlobals.mainHandler);
    timerLong = new BatchDispatcher(1000L, new UpdateCallback(this), EngineGlobals.mainHandler);
  }

  public final ArrayList snapshot()
  {
    synchronized (this.addons)
    {
      // Returns a shallow copy taken under the lock; later changes to the live list do not show in
      // it.
      return (ArrayList)this.addons.clone();
    }
  }

  public final AddonWrapper createEntry()
  {
    // Each wrapper gets this manager's state listener and refresh callback, so its own changes
    // reach the list and schedule a save.
    AddonWrapper addon = new AddonWrapper(this.listener, this.callback);
    synchronized (this.addons)
    {
      this.addons.add(addon);
    }
    return addon;
  }

  /**
   * Returns false for a null id without scanning.
   */
  public final boolean contains(String id)
  {
    return (id != null) && (indexOf(id) >= 0);
  }

  /**
   * Removes the wrapper with this id, notifies listeners, remembers its enabled state and
   * timestamp, releases its addon and schedules a save. A save is scheduled for any non-null id,
   * even when no wrapper matched.
   */
  public final void uninstall(String id)
  {
    if (id != null)
    {
      AddonWrapper addon = null;
      // The index comes from a snapshot, and removal then happens under the lock on the live list.
      int index = indexOf(id);
      if (index >= 0)
      {
        synchronized (this.addons)
        {
          addon = (AddonWrapper)this.addons.remove(index);
        }
      }
      if (addon != null)
      {
        EngineGlobals.mainHandler.post(new NotifyInstalledTask(this, addon));

        if (addon.getAddonInfo() != null)
        {
          // The entry is keyed by the addon id; TimeStampUpdateTask looks it up by package name to
          // restore the timestamp and enabled state if the package comes back.
          PendingEntry entry = new PendingEntry(this, (byte)0);
          entry.enabled = addon.isEnabled();
          entry.timeStamp = addon.getAddonInfo().timeStamp;
          this.pendingTimes.put(addon.getAddonInfo().id, entry);
        }

        if (addon.addon != null)
        {
          addon.addon.release();
        }
      }
      scheduleRefresh();
    }
  }

  /**
   * Enables the wrapped addon when it has one; listeners are notified and a save is scheduled even
   * when it has none.
   */
  public final void activate(AddonWrapper addon)
  {
    if (addon != null)
    {
      if (addon.addon != null)
      {
        addon.addon.enable();
      }
      
      EngineGlobals.mainHandler.post(new NotifyUpdatedTask(this, addon));
      scheduleRefresh();
    }
  }

  /**
   * Mirror of activate: disables the addon if present, then notifies and schedules a save.
   */
  public final void deactivate(AddonWrapper addon)
  {
    if (addon != null)
    {
      if (addon.addon != null)
      {
        addon.addon.disable();
      }
      
      EngineGlobals.mainHandler.post(new NotifyRemovedTask(this, addon));
      scheduleRefresh();
    }
  }

  /**
   * Returns null, not an empty list, when reading fails with an IOException, after reporting it.
   */
  public static ArrayList loadAll()
  {
    ArrayList entries = null;
    try
    {
      entries = AddonManifestLoader.loadAddonList();
    } catch (IOException e)
    {
      entries = null;
      ErrorReporter.reportIoError();
    }
    return entries;
  }

  public final ArrayList listeners()
  {
    synchronized (this.installed)
    {
      return (ArrayList)this.installed.clone();
    }
  }

  /**
   * Returns the first position whose addon info id equals the given id, or -1. Entries with a null
   * wrapper, info or id are skipped rather than matched.
   */
  private int indexOf(String id)
  {
    int index = -1;
    if (id != null)
    {
      ArrayList addons = snapshot();
      for (int i = 0; i < addons.size(); i++)
      {
        AddonWrapper addon = (AddonWrapper)addons.get(i);
        if ((addon == null) || (addon.getAddonInfo() == null) ||
             (addon.getAddonInfo().id == null) ||
             (!addon.getAddonInfo().id.equals(id)))
          continue;
        index = i;
        break;
      }
    }
    return index;
  }

  public final AddonWrapper find(String id)
  {
    int index = indexOf(id);
    if (index != -1)
    {
      // The index is applied to a fresh snapshot, not to the one indexOf scanned.
      AddonWrapper addon = (AddonWrapper)snapshot().get(index);
      return addon;
    }
    return null;
  }

  /**
   * Calls in quick succession collapse into one save: with calls at 0 s and 1.5 s the earlier post
   * is removed, and the save runs once at 3.5 s.
   */
  public final void scheduleRefresh()
  {
    this.refreshScheduled = true;
    this.handler.removeCallbacks(this.refreshTask);
    this.handler.postDelayed(this.refreshTask, 2000L);
  }
}
