/*
 * Builds the list of addon host packages by asking the package manager for services that answer
 * two intent actions, and turns stored records into addon objects. Services for the addon action
 * are tagged type 2. Services for the plugin action, plus one fixed package if it is installed,
 * are tagged type 3. Plugin entries are added only when their package name is not already in the
 * list, so a package found by both queries stays a single type 2 entry.
 */
package com.uc.addon.engine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.uc.util.assistant.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 辅助工具类，把插件配置数据转换成内部描述
 */
public final class AddonFinder
{
  // 辅助生成插件对象实例的工厂
  private AddonInstanceFactory helper = new AddonInstanceFactory();

  /**
   * 解析插件包对象实例
   */
  public static void resolveAddon(AddonWrapper wrapper, AddonRecord record)
  {
    // The wrapper gets an addon only when the factory builds one and apply(record) accepts the
    // record; otherwise it is cleared to null, so callers can test getAddon-side state for null
    // instead of catching errors.
    AbstractAddon addon = AddonInstanceFactory.create(record);
    if ((addon == null) || (!addon.apply(record)))
      wrapper.setAddon(null);
    else
      wrapper.setAddon(addon);
  }

  /**
   * 扫描并找到所有的支持扩展的插件宿主
   */
  public static ArrayList queryAddonInfos()
  {
    ArrayList result = new ArrayList();
    try
    {
      PackageManager pm = EngineGlobals.context.getPackageManager();
      Intent i = new Intent();
      i.setAction("com.uc.browser.action.Addon");
      // Flag 0 asks for no extra resolve data; only each service's owning package name is read
      // below.
      List infos = pm.queryIntentServices(i, 0);
      new StringBuilder("infos:").append(infos);
      // A null answer makes the whole method return null, which is different from an empty list
      // when nothing matches.
      if (infos == null)
      {
        result = null;
      } else
      {
        for (Iterator it = infos.iterator(); it.hasNext();)
        {
          ResolveInfo info = (ResolveInfo)it.next();
          String label = info.serviceInfo.applicationInfo.packageName;
          AddonPackageInfo entry = new AddonPackageInfo();
          entry.packageName = label;
          entry.type = 2;
          result.add(entry);
        }

        // If the plugin query throws, the catch below keeps the type 2 entries already collected
        // and returns them.
        for (Iterator it = queryPluginInfos().iterator(); it.hasNext();)
        {
          AddonPackageInfo entry = (AddonPackageInfo)it.next();
          if (!containsPackage(result, entry)) result.add(entry);
        }
      }
    } catch (Throwable t)
    {
      // 忽略异常，返回已收集到的结果
    }
    return result;
  }

  private static ArrayList queryPluginInfos()
  {
    PackageManager pm = EngineGlobals.context.getPackageManager();
    Intent i = new Intent();
    i.setAction("android.webkit.PLUGIN");
    List infos = pm.queryIntentServices(i, 0);

    ArrayList result = new ArrayList();
    for (Iterator it = infos.iterator(); it.hasNext();)
    {
      ResolveInfo info = (ResolveInfo)it.next();
      AddonPackageInfo entry = new AddonPackageInfo();

      entry.packageName = info.serviceInfo.applicationInfo.packageName;
      entry.type = 3;
      result.add(entry);
    }
    // The fixed package is looked up by name, and a missing package is reported and skipped rather
    // than failing the scan.
    PackageInfo packageInfo = null;
    try {
      packageInfo = pm.getPackageInfo("com.alipay.android.app", 0);
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
      ErrorReporter.reportError();
    }
    if (packageInfo != null) {
      AddonPackageInfo entry = new AddonPackageInfo();

      entry.packageName = packageInfo.packageName;
      entry.type = 3;
      result.add(entry);
    }
    return result;
  }

  /**
   * Compares package names with equals, so the cost is linear in the list size for each candidate
   * checked.
   */
  private static boolean containsPackage(ArrayList addonInfo, AddonPackageInfo info)
  {
    boolean result = false;
    for (Iterator it = addonInfo.iterator(); it.hasNext();)
    {
      if (!((AddonPackageInfo)it.next()).packageName.equals(info.packageName))
        continue;
      result = true;
      break;
    }
    return result;
  }
}
