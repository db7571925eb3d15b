/*
 * Describes one discovered package: its name and a numeric type tag.
 */
package com.uc.addon.engine;

public final class AddonPackageInfo
{
  // 目标包名称
  public String packageName;
  public String label;
  // 插件类型
  public int    type;
}
