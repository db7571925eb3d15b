/*
 * Discovers browser plugins that are installed as Android services answering the
 * "android.webkit.PLUGIN" intent, filters them by requested permission, first signer certificate
 * and version rules, and caches the accepted ones. getPluginPaths rebuilds the package cache and
 * returns native library directories. getPluginMimeTypes rebuilds the service cache and returns
 * MIME types. Most lookup methods read those caches under the same list locks, so they only see
 * results after the matching scan has run. A PluginLoader held in fileIndex is a second plugin
 * source, and the path and MIME lookups consult it first; getInstance hands out the single shared
 * instance.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Final with a private constructor, so getInstance is the only way code outside this class gets an
 * instance.
 */
public final class PluginRegistry
{
  /**
   * Created lazily by getInstance and kept for the life of the process; nothing in this class
   * resets it.
   */
  private static PluginRegistry instance = null;
  /**
   * Application context supplied by getInstance; used for the package manager and for creating
   * plugin package contexts.
   */
  final Context context;
  /**
   * PackageInfo of each native plugin accepted by the last getPluginPaths scan; the list object is
   * also the lock for every reader of this cache.
   */
  private ArrayList pluginPackages;
  /**
   * ServiceInfo of each plugin whose MIME type was resolved in the last getPluginMimeTypes scan;
   * the list object is also the lock for its readers.
   */
  ArrayList pluginServices;
  /** Plugin services whose signer the user has yet to accept (message 560 takes one in). */
  final ArrayList pendingPlugins = new ArrayList();
  /**
   * Certificate strings in Signature.toCharsString form; isTrustedPlugin accepts a package only if
   * its first signer's string is in this set.
   */
  HashSet trustedSignatures;
  /**
   * Second plugin source: its libDir is appended to every path list, and its isInDataDir and
   * hasMimeType checks take precedence over the package caches in the version and lookup methods.
   */
  private PluginLoader fileIndex;
  /**
   * Static, so it is shared by every instance; getPluginPaths adds package names, and nothing in
   * this class removes them.
   */
  private static HashSet loadedPackages = new HashSet();
  /**
   * One-element signature array built from the same certificate string that the constructor trusts
   * below API level 19.
   */
  private static final Signature[] adobeSignature = { new Signature("308204c5308203ada003020102020900d7cb412f75f4887e300d06092a864886f70d010105050030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564301e170d3039313030313030323331345a170d3337303231363030323331345a30819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f726174656430820120300d06092a864886f70d01010105000382010d0030820108028201010099724f3e05bbd78843794f357776e04b340e13cb1c9ccb3044865180d7d8fec8166c5bbd876da8b80aa71eb6ba3d4d3455c9a8de162d24a25c4c1cd04c9523affd06a279fc8f0d018f242486bdbb2dbfbf6fcb21ed567879091928b876f7ccebc7bccef157366ebe74e33ae1d7e9373091adab8327482154afc0693a549522f8c796dd84d16e24bb221f5dbb809ca56dd2b6e799c5fa06b6d9c5c09ada54ea4c5db1523a9794ed22a3889e5e05b29f8ee0a8d61efe07ae28f65dece2ff7edc5b1416d7c7aad7f0d35e8f4a4b964dbf50ae9aa6d620157770d974131b3e7e3abd6d163d65758e2f0822db9c88598b9db6263d963d13942c91fc5efe34fc1e06e3020103a382010630820102301d0603551d0e041604145af418e419a639e1657db960996364a37ef20d403081d20603551d230481ca3081c780145af418e419a639e1657db960996364a37ef20d40a181a3a481a030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564820900d7cb412f75f4887e300c0603551d13040530030101ff300d06092a864886f70d0101050500038201010076c2a11fe303359689c2ebc7b2c398eff8c3f9ad545cdbac75df63bf7b5395b6988d1842d6aa1556d595b5692e08224d667a4c9c438f05e74906c53dd8016dde7004068866f01846365efd146e9bfaa48c9ecf657f87b97c757da11f225c4a24177bf2d7188e6cce2a70a1e8a841a14471eb51457398b8a0addd8b6c8c1538ca8f1e40b4d8b960009ea22c188d28924813d2c0b4a4d334b7cf05507e1fcf0a06fe946c7ffc435e173af6fc3e3400643710acc806f830a14788291d46f2feed9fb5c70423ca747ed1572d752894ac1f19f93989766308579393fabb43649aa8806a313b1ab9a50922a44c2467b9062037f2da0d484d9ffd8fe628eeea629ba637") };

  /**
   * Seeds the trusted signer set before creating fileIndex; the set depends on the API level of
   * the running device.
   */
  private PluginRegistry(Context paramContext)
  {
    this.context = paramContext;
    this.pluginPackages = new ArrayList();
    this.pluginServices = new ArrayList();
    this.trustedSignatures = new HashSet();

    // Below API level 19 this extra certificate is trusted as well; from 19 on only the
    // certificate added next passes isTrustedPlugin.
    if (Build.VERSION.SDK_INT < 19) {
      this.trustedSignatures.add("308204c5308203ada003020102020900d7cb412f75f4887e300d06092a864886f70d010105050030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564301e170d3039313030313030323331345a170d3337303231363030323331345a30819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f726174656430820120300d06092a864886f70d01010105000382010d0030820108028201010099724f3e05bbd78843794f357776e04b340e13cb1c9ccb3044865180d7d8fec8166c5bbd876da8b80aa71eb6ba3d4d3455c9a8de162d24a25c4c1cd04c9523affd06a279fc8f0d018f242486bdbb2dbfbf6fcb21ed567879091928b876f7ccebc7bccef157366ebe74e33ae1d7e9373091adab8327482154afc0693a549522f8c796dd84d16e24bb221f5dbb809ca56dd2b6e799c5fa06b6d9c5c09ada54ea4c5db1523a9794ed22a3889e5e05b29f8ee0a8d61efe07ae28f65dece2ff7edc5b1416d7c7aad7f0d35e8f4a4b964dbf50ae9aa6d620157770d974131b3e7e3abd6d163d65758e2f0822db9c88598b9db6263d963d13942c91fc5efe34fc1e06e3020103a382010630820102301d0603551d0e041604145af418e419a639e1657db960996364a37ef20d403081d20603551d230481ca3081c780145af418e419a639e1657db960996364a37ef20d40a181a3a481a030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564820900d7cb412f75f4887e300c0603551d13040530030101ff300d06092a864886f70d0101050500038201010076c2a11fe303359689c2ebc7b2c398eff8c3f9ad545cdbac75df63bf7b5395b6988d1842d6aa1556d595b5692e08224d667a4c9c438f05e74906c53dd8016dde7004068866f01846365efd146e9bfaa48c9ecf657f87b97c757da11f225c4a24177bf2d7188e6cce2a70a1e8a841a14471eb51457398b8a0addd8b6c8c1538ca8f1e40b4d8b960009ea22c188d28924813d2c0b4a4d334b7cf05507e1fcf0a06fe946c7ffc435e173af6fc3e3400643710acc806f830a14788291d46f2feed9fb5c70423ca747ed1572d752894ac1f19f93989766308579393fabb43649aa8806a313b1ab9a50922a44c2467b9062037f2da0d484d9ffd8fe628eeea629ba637");
    }

    // Trusted on every API level.
    this.trustedSignatures.add("3082024d308201b6a003020102020452873df9300d06092a864886f70d0101050500306b3110300e06035504061307556e6b6e6f776e3110300e06035504081307556e6b6e6f776e3110300e06035504071307556e6b6e6f776e3110300e060355040a1307556e6b6e6f776e3110300e060355040b1307556e6b6e6f776e310f300d06035504031306626f796f6e67301e170d3133313131363039343231375a170d3431303430333039343231375a306b3110300e06035504061307556e6b6e6f776e3110300e06035504081307556e6b6e6f776e3110300e06035504071307556e6b6e6f776e3110300e060355040a1307556e6b6e6f776e3110300e060355040b1307556e6b6e6f776e310f300d06035504031306626f796f6e6730819f300d06092a864886f70d010101050003818d00308189028181008a44d3ba08f44a477a79e2d3feaedad44c70a774fb1090634b76f2bc28a08fee1b0e7adf247219b1e0da21f127199f40b17231cdebf5c6ea9af257d0321f6843c3de022791cb8dc6dff5ed81fb1c9cdb12662bcf852ddefcfd1f53ddb88d4b3d43efc332bdd1b2485e704946ade89d94dbebb40360287cbeabc164d5e72d5ffb0203010001300d06092a864886f70d01010505000381810027894224552b768203a0fd86938145516c30c1bfc974f46ed0e20b90697fadce1f1e8d0c3f2fbba6b547b414f48900b8fe8c758e4a8a9db45d6a3b446b3a95f0eb0c1d64f798e926690df570606880627d92c7ff3d4692b37120d442fe23ea6a7a4f4615e2b959b279b284f07aa3e12416862fb287135e2f55d12ef33cb542e1");

    // Created last, after context is assigned, because the loader is given that context.
    this.fileIndex = new PluginLoader(this.context);
  }

  /**
   * Synchronized so that concurrent first calls create a single instance. The argument matters
   * only on the first call: later calls return the cached instance and ignore it, even when it is
   * null. The application context is stored rather than the caller's, so the static field does not
   * hold on to a short-lived context such as an activity.
   */
  public static synchronized PluginRegistry getInstance(Context paramContext)
  {
    if (instance == null)
    {
      if (paramContext == null) {
        // Only reachable before any instance exists; a null context here means the registry can
        // never be built from this call.
        throw new IllegalStateException("First call to PluginManager need a valid context.");
      }
      instance = new PluginRegistry(paramContext.getApplicationContext());
    }
    return instance;
  }

  /**
   * Posts message 100 carrying Boolean.TRUE to the bridge's handler, and does nothing when
   * getWebCoreBridge returns null.
   */
  public static void notifyPluginsUpdated()
  {
    if (JWebCoreJavaBridge.getWebCoreBridge() != null)
      JWebCoreJavaBridge.getWebCoreBridge().obtainMessage(100, Boolean.valueOf(true)).sendToTarget();
  }

  /**
   * Rescans the installed plugin services and rebuilds pluginPackages from scratch. The result
   * lists the distinct library directories of accepted native plugins, followed by
   * fileIndex.libDir, so it has at least one element unless the query itself throws. Each accepted
   * plugin is also registered with com.MelvaLor.plugin.PluginRegistry, and that registry is
   * committed once after the loop.
   */
  public final String[] getPluginPaths()
  {
    ArrayList localArrayList = new ArrayList();
    PackageManager localPackageManager = this.context.getPackageManager();
    List<ResolveInfo> localList;
    try
    {
      // Flag value 132 includes PackageManager.GET_META_DATA (128), which fills
      // serviceInfo.metaData that is read below for the "type" key.
      localList = localPackageManager.queryIntentServices(new Intent("android.webkit.PLUGIN"), 132);
    }
    catch (RuntimeException localRuntimeException)
    {
      // When the query throws, the method returns an empty array: pluginPackages keeps its
      // previous contents, and commit is not called.
      return new String[0];
    }
    // The lock is held for the whole rebuild, so readers such as findPluginPackage never see a
    // half-filled cache.
    synchronized (this.pluginPackages)
    {
      // Cleared before refilling, so a plugin that was uninstalled or now fails a check drops out
      // of the cache.
      this.pluginPackages.clear();
      for (ResolveInfo localResolveInfo : localList) {
        ServiceInfo localServiceInfo = localResolveInfo.serviceInfo;
        if (localServiceInfo == null)
          continue;
        PackageInfo localPackageInfo;
        try {
          // Flag value 4160 is GET_SIGNATURES (64) plus GET_PERMISSIONS (4096). These fill the
          // signatures and requestedPermissions fields that isTrustedPlugin and isExcludedPlugin
          // read.
          localPackageInfo = localPackageManager.getPackageInfo(localServiceInfo.packageName, 4160);
          if (localPackageInfo == null)
            continue;
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
          new StringBuilder().append("Can't find plugin: ").append(localServiceInfo.packageName);
          continue;
        }
        catch (RuntimeException localRuntimeException)
        {
          // Any other runtime failure from the package manager skips only this service; the scan
          // goes on.
          continue;
        }
        // Default library location for plugins installed as ordinary apps.
        String str3 = localPackageInfo.applicationInfo.dataDir + "/lib";
        // Mask 0x81 keeps FLAG_SYSTEM (1) and FLAG_UPDATED_SYSTEM_APP (0x80). A result of exactly
        // 1 means a system image app that was never updated, whose libraries live under
        // /system/lib/plugins/<package>. Example: flags 0x81 give 0x81, not 1, so an updated
        // system app keeps dataDir/lib.
        if ((0x81 & localPackageInfo.applicationInfo.flags) == 1) {
          str3 = "/system/lib/plugins/" + localPackageInfo.packageName;

          // System plugins whose computed path contains this package name are never listed.
          if (str3.contains("com.htc.flashliteplugin"))
            continue;
        }
        // The contains check drops duplicate paths, so a second service in the same package
        // neither adds its path again nor re-adds the package. The plugin must also be trusted and
        // not excluded.
        if ((!localArrayList.contains(str3)) && (isTrustedPlugin(localPackageInfo)) && (!isExcludedPlugin(localPackageInfo))) {
          // Without meta-data the "type" key cannot be read, so the service is skipped.
          if (localServiceInfo.metaData == null) {
            new StringBuilder().append("The plugin '").append(localServiceInfo.name).append("' has no type defined");
            continue;
          }
          String str4 = localServiceInfo.metaData.getString("type");
          // Only services whose type is "native" are loaded and listed; any other value, including
          // a missing key, skips the service without notice.
          if ("native".equals(str4)) {
            try {
              // The service class must load from the plugin's own package before the plugin is
              // accepted; the Class returned is discarded. Each failure caught below skips only
              // this service.
              loadPluginClass(localServiceInfo.packageName, localServiceInfo.name);
            }
            catch (PackageManager.NameNotFoundException localNameNotFoundException)
            {
              new StringBuilder().append("Can't find plugin: ").append(localServiceInfo.packageName);
              continue;
            }
            catch (ClassNotFoundException localClassNotFoundException)
            {
              new StringBuilder().append("Can't find plugin's class: ").append(localServiceInfo.name);
              continue;
            }
            catch (Resources.NotFoundException localNotFoundException)
            {
              new StringBuilder().append("resource Not Found while find plugin's class: ").append(localServiceInfo.name);
              continue;
            }

            // For this one package, some version prefixes are rejected depending on the API level.
            // Example: versionName "11.0.3" on API 16 matches "11.0." and is skipped, while the
            // same version on API 10 passes; "11.1.115" is skipped only below 14.
            if (localPackageInfo.packageName.equals("com.adobe.flashplayer"))
            {
              String str5 = localPackageInfo.versionName;
              int i = Build.VERSION.SDK_INT;

              if ((i >= 14) && ((str5.startsWith("11.1.111")) || (str5.startsWith("11.1.102")) || (str5.startsWith("11.0.")) || (str5.startsWith("10.")))) continue;
              if ((i < 14) && ((str5.startsWith("11.1.115")) || (str5.startsWith("11.1.112")))) {
                continue;
              }
            }

            // The cache, the returned path list and the static package-name set are updated
            // together, so an accepted plugin appears in all three.
            this.pluginPackages.add(localPackageInfo);
            localArrayList.add(str3);
            loadedPackages.add(localPackageInfo.packageName);

            // Registered under the service's package name, with the package versionName as its
            // "version" property.
            com.MelvaLor.plugin.PluginInfo pluginInfo = new com.MelvaLor.plugin.PluginInfo(localServiceInfo.packageName);
            pluginInfo.setProperty("version", localPackageInfo.versionName);
            com.MelvaLor.plugin.PluginRegistry.getInstance().add(pluginInfo);

            Signature[] arrayOfSignatures = localPackageInfo.signatures;
            if ((localPackageInfo.packageName.equals("com.adobe.flashplayer")) && (arrayOfSignatures.length > 0)) {
              String str6 = arrayOfSignatures[0].toCharsString();
              String canonicalAdobeSig = "308204c5308203ada003020102020900d7cb412f75f4887e300d06092a864886f70d010105050030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564301e170d3039313030313030323331345a170d3337303231363030323331345a30819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f726174656430820120300d06092a864886f70d01010105000382010d0030820108028201010099724f3e05bbd78843794f357776e04b340e13cb1c9ccb3044865180d7d8fec8166c5bbd876da8b80aa71eb6ba3d4d3455c9a8de162d24a25c4c1cd04c9523affd06a279fc8f0d018f242486bdbb2dbfbf6fcb21ed567879091928b876f7ccebc7bccef157366ebe74e33ae1d7e9373091adab8327482154afc0693a549522f8c796dd84d16e24bb221f5dbb809ca56dd2b6e799c5fa06b6d9c5c09ada54ea4c5db1523a9794ed22a3889e5e05b29f8ee0a8d61efe07ae28f65dece2ff7edc5b1416d7c7aad7f0d35e8f4a4b964dbf50ae9aa6d620157770d974131b3e7e3abd6d163d65758e2f0822db9c88598b9db6263d963d13942c91fc5efe34fc1e06e3020103a382010630820102301d0603551d0e041604145af418e419a639e1657db960996364a37ef20d403081d20603551d230481ca3081c780145af418e419a639e1657db960996364a37ef20d40a181a3a481a030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564820900d7cb412f75f4887e300c0603551d13040530030101ff300d06092a864886f70d0101050500038201010076c2a11fe303359689c2ebc7b2c398eff8c3f9ad545cdbac75df63bf7b5395b6988d1842d6aa1556d595b5692e08224d667a4c9c438f05e74906c53dd8016dde7004068866f01846365efd146e9bfaa48c9ecf657f87b97c757da11f225c4a24177bf2d7188e6cce2a70a1e8a841a14471eb51457398b8a0addd8b6c8c1538ca8f1e40b4d8b960009ea22c188d28924813d2c0b4a4d334b7cf05507e1fcf0a06fe946c7ffc435e173af6fc3e3400643710acc806f830a14788291d46f2feed9fb5c70423ca747ed1572d752894ac1f19f93989766308579393fabb43649aa8806a313b1ab9a50922a44c2467b9062037f2da0d484d9ffd8fe628eeea629ba637";
              if (str6.equals(canonicalAdobeSig)) {
                String str7 = localPackageInfo.versionName;
              }
            }
          }
        }
      }
    }

    // Committed once after the whole scan, outside the lock, even when no plugin was accepted.
    com.MelvaLor.plugin.PluginRegistry.getInstance().commit();
    // Appended last and not checked for duplicates, so the loader's directory is always the final
    // element.
    localArrayList.add(this.fileIndex.libDir);

    return (String[]) localArrayList.toArray(new String[localArrayList.size()]);
  }

  /**
   * Rescans the plugin services and rebuilds pluginServices, returning one MIME type per service
   * that passes the checks and whose class loads. It is independent of getPluginPaths: the two
   * scans fill separate caches and may accept different sets of plugins.
   */
  public final String[] getPluginMimeTypes()
  {
    ArrayList localArrayList = new ArrayList();
    PackageManager localPackageManager = this.context.getPackageManager();
    List<ResolveInfo> localList;
    try
    {
      // Same flags as in getPluginPaths, so serviceInfo.metaData is filled for the "type" and
      // "mimetype" keys.
      localList = localPackageManager.queryIntentServices(new Intent("android.webkit.PLUGIN"), 132);
    }
    catch (RuntimeException localRuntimeException)
    {
      // When the query throws, the method returns an empty array and pluginServices keeps its
      // previous contents.
      return new String[0];
    }
    synchronized (this.pluginServices)
    {
      // Cleared under the lock, so getSignatureForMimeType and getVersionForMimeType see either
      // the old list or the finished new one.
      this.pluginServices.clear();
      for (ResolveInfo localResolveInfo : localList) {
        ServiceInfo localServiceInfo = localResolveInfo.serviceInfo;
        if (localServiceInfo == null)
          continue;
        PackageInfo localPackageInfo;
        try {
          // There is no null check here; a null PackageInfo is handled at the start of the filter
          // below.
          localPackageInfo = localPackageManager.getPackageInfo(localServiceInfo.packageName, 4160);
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
          new StringBuilder().append("Can't find plugin: ").append(localServiceInfo.packageName);
          continue;
        }
        catch (RuntimeException localRuntimeException)
        {
          continue;
        }
        // A service passes if its package is trusted, or if resolveMimeType knows its first
        // signer, and the package is not excluded. resolveMimeType gets null for the ServiceInfo,
        // so it ignores meta-data: a declared mimetype alone does not let an untrusted package
        // through. An excluded package is rejected even when trusted.
        if ((localPackageInfo == null) || ((!isTrustedPlugin(localPackageInfo)) && (resolveMimeType(null, localPackageInfo.signatures) == null)) || (isExcludedPlugin(localPackageInfo)))
          continue;
        // Services without meta-data are skipped, because neither a type nor a declared MIME type
        // can be read.
        if (localServiceInfo.metaData == null) {
          new StringBuilder().append("The plugin '").append(localServiceInfo.name).append("' has no type defined");
        }
        else
        {
          String str = localServiceInfo.metaData.getString("type");
          if ("native".equals(str)) {
            Signature[] arrayOfSignatures = localPackageInfo.signatures;
            // A declared mimetype wins. Only when none is declared does the first signer select
            // one of two fixed MIME types, using the same table as resolveMimeType.
            String str3 = localServiceInfo.metaData.getString("mimetype");

            if ((str3 == null) && (arrayOfSignatures.length > 0) && (arrayOfSignatures[0] != null)) {
              String str4 = arrayOfSignatures[0].toCharsString();
              if (str4.equals("30820267308201d0a00302010202044ecb7d98300d06092a864886f70d01010505003078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e506179301e170d3131313132323130343634385a170d3336313131353130343634385a3078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e50617930819f300d06092a864886f70d010101050003818d0030818902818100c42e6236d5054ffccaaa430ecd929d562b1ff56cef0e21c87260c63ce3ca868bf5974c14d9255940da7b6cd07483f4b4243fd1825b270508eb9b5c67474d027fa03ce35109b11604083ab6bb4df2c46240f879f8cc1d6ed5e1b2cc00489215aec3fc2eac008e767b0215981cb5ee94ddc285669ec06b8a405dd4341eac4ea7030203010001300d06092a864886f70d0101050500038181001a3e74c601e3beb1b7ae4f9ab2872a0aaf1dbc2cba89c7528cd54aa526e7a37d8ba2311a1d3d2ab79b3fbeaf3ebb9e7da9e7cdd9be1ae5a53595f47b1fdf62b0f540fca5458b063af9354925a6c3505a18ff164b6b195f6e517eaee1fb78364c2f89fdffa16729c9779f99562bc189d2ce4722ba0faedb11aa22d0d9db228fda"))
                str3 = "application/x-unionpayplugin";
              else if (str4.equals("30820237308201a0a00302010202044fb3c045300d06092a864886f70d01010505003060310b300906035504061302434e310e300c0603550408130548754e616e3111300f060355040713084368616e67536861310e300c060355040a1305686973756e310e300c060355040b1305686973756e310e300c06035504031305686973756e301e170d3132303531363134353730395a170d3337303531303134353730395a3060310b300906035504061302434e310e300c0603550408130548754e616e3111300f060355040713084368616e67536861310e300c060355040a1305686973756e310e300c060355040b1305686973756e310e300c06035504031305686973756e30819f300d06092a864886f70d010101050003818d00308189028181008d36676516aaf942cc743e1593561db380f8b8d79a0539b1bfe8d08133674ad01339df626ad8c5b1e3ae5ee6d2b08c89454c4d83c94d0d47b6bec4944e50c04be29ee0482e1d1ae89468f653fdac798df1450bbfc8cae013505b7cdcc4bb5db35e4e3c256fe154f865b19357f99fb8793fc93199362373f57835f3443c58abff0203010001300d06092a864886f70d0101050500038181004b2eb40d55b867f228ee31be4f229c115bc1fb2911d63df8dc3d823e3b3b0549864f1e2e8994fde9ebc3b64543e662507eaab74565b21cb023479400b55e8b5eda96e89d2010e48641932328cb2a76c9177fe68243105ab39177b3e15e1e911f803858a6ea2a7d6751cad02c5ce21ffde1e373e168e9f9fcfdf922045e79fa7d"))
                str3 = "application/x-cmucpayplugin";
            }
            // A service that ends up with no MIME type either way is neither loaded nor listed.
            if (str3 != null)
            {
              try
              {
                // The class must load before the service is cached and its type returned; on any
                // failure caught below, neither is added.
                loadPluginClass(localServiceInfo.packageName, localServiceInfo.name);
                this.pluginServices.add(localServiceInfo);
                // There is no duplicate check, so two services declaring the same type both appear
                // in the result and in the cache.
                localArrayList.add(str3);
              }
              catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                new StringBuilder().append("Can't find plugin: ").append(localServiceInfo.packageName);
              }
              catch (ClassNotFoundException localClassNotFoundException) {
                new StringBuilder().append("Can't find plugin's class: ").append(localServiceInfo.name);
              }
              catch (Resources.NotFoundException localNotFoundException) {
                new StringBuilder().append("resource Not Found, while find plugin class (").append(localServiceInfo.name).append(") in the apk (").append(localServiceInfo.packageName).append(")");
              }
            }
          }
        }
      }
    }

    return (String[]) localArrayList.toArray(new String[localArrayList.size()]);
  }

  /**
   * Returns true when the named package requests the plugin permission. An unknown package, a
   * package with no requested permissions, or a package manager failure all give false. Unlike
   * isTrustedPlugin, the signer is not checked.
   */
  final boolean hasPluginPermission(String paramString)
  {
    boolean rv = false;
    PackageManager localPackageManager = this.context.getPackageManager();
    try {
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(paramString, 4160);
      if (localPackageInfo != null) {
        String[] arrayOfString = localPackageInfo.requestedPermissions;
        if (arrayOfString != null) {
          int i = arrayOfString.length;
          // The loop does not stop at the first match; later entries cannot change the result from
          // true back to false.
          for (int j = 0; j < i; ++j)
            if ("android.webkit.permission.PLUGIN".equals(arrayOfString[j])) {
              rv = true;
            }
        }
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException) {
    }
    catch (RuntimeException localRuntimeException) {
    }

    return rv;
  }

  /**
   * Returns true only on API level 18, when the first signer equals one fixed certificate and
   * versionName starts with "2.0" or "1.". Example: on API 18 with that signer, version "1.3" is
   * excluded and "2.1" is not; on any other API level nothing is excluded. The PackageInfo must
   * have been fetched with GET_SIGNATURES.
   */
  static boolean isExcludedPlugin(PackageInfo paramPackageInfo)
  {
    boolean rv = false;
    Signature[] arrayOfSignatures = paramPackageInfo.signatures;
    // An empty signature array or a null first entry leaves the result false.
    if (arrayOfSignatures.length > 0 && arrayOfSignatures[0] != null) {
      String str = arrayOfSignatures[0].toCharsString();
      if (Build.VERSION.SDK_INT == 18 && (str.equals("30820267308201d0a00302010202044ecb7d98300d06092a864886f70d01010505003078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e506179301e170d3131313132323130343634385a170d3336313131353130343634385a3078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e50617930819f300d06092a864886f70d010101050003818d0030818902818100c42e6236d5054ffccaaa430ecd929d562b1ff56cef0e21c87260c63ce3ca868bf5974c14d9255940da7b6cd07483f4b4243fd1825b270508eb9b5c67474d027fa03ce35109b11604083ab6bb4df2c46240f879f8cc1d6ed5e1b2cc00489215aec3fc2eac008e767b0215981cb5ee94ddc285669ec06b8a405dd4341eac4ea7030203010001300d06092a864886f70d0101050500038181001a3e74c601e3beb1b7ae4f9ab2872a0aaf1dbc2cba89c7528cd54aa526e7a37d8ba2311a1d3d2ab79b3fbeaf3ebb9e7da9e7cdd9be1ae5a53595f47b1fdf62b0f540fca5458b063af9354925a6c3505a18ff164b6b195f6e517eaee1fb78364c2f89fdffa16729c9779f99562bc189d2ce4722ba0faedb11aa22d0d9db228fda") && (paramPackageInfo.versionName.startsWith("2.0") || paramPackageInfo.versionName.startsWith("1."))))
        rv = true;
      else
        rv = false;
    }
    return rv;
  }

  /**
   * Both conditions are required: the package must request the plugin permission, and its first
   * signer's string must be in trustedSignatures. Any further signers are ignored, and null
   * permission or signature arrays give false.
   */
  final boolean isTrustedPlugin(PackageInfo paramPackageInfo)
  {
    String[] arrayOfString = paramPackageInfo.requestedPermissions;
    boolean permission = false;
    if (arrayOfString != null) {
      int i = arrayOfString.length;
      for (int j = 0; j < i; ++j) {
        if ("android.webkit.permission.PLUGIN".equals(arrayOfString[j])) {
          permission = true;
          // Stops at the first match, because one request of the permission is enough.
          break;
        }
      }
      if (permission) {
        Signature[] arrayOfSignatures = paramPackageInfo.signatures;
        if (arrayOfSignatures != null) {
          if ((arrayOfSignatures.length > 0) && (arrayOfSignatures[0] != null)) {
            String str = arrayOfSignatures[0].toCharsString();
            if (this.trustedSignatures.contains(str)) {
              return true;
            }
          }
          return false;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * Returns the first cached package whose name occurs anywhere in the argument, in the order of
   * the last getPluginPaths scan. Example: "/data/data/a.b/lib/libp.so" yields "a.b". A null or
   * empty argument, or an empty cache, gives null.
   */
  public final String findPluginPackage(String paramString)
  {
    if ((paramString == null) || (paramString.length() == 0)) {
      return null;
    }
    synchronized (this.pluginPackages)
    {
      for (Iterator iterator = this.pluginPackages.iterator(); iterator.hasNext(); )
      {
        PackageInfo localPackageInfo = (PackageInfo)iterator.next();
        if (paramString.contains(localPackageInfo.packageName))
          return localPackageInfo.packageName;
      }
    }
    return null;
  }

  /**
   * Matches only the dataDir + "/lib" prefix, so plugins cached with a /system/lib/plugins path
   * never match here. On a match it returns the first signer of that package as a character
   * string.
   */
  public final String getPluginSignature(String paramString)
  {
    synchronized (this.pluginPackages)
    {
      for (Iterator localIterator = this.pluginPackages.iterator(); localIterator.hasNext(); ) {
        PackageInfo localPackageInfo = (PackageInfo)localIterator.next();
        if (!paramString.startsWith(localPackageInfo.applicationInfo.dataDir + "/lib"))
          continue;
        Signature[] arrayOfSignatures = localPackageInfo.signatures;
        // A matching package with no signatures lets the search go on to the next package. A null
        // first entry ends the whole search with null.
        if ((arrayOfSignatures != null) && (arrayOfSignatures.length > 0)) {
          if (arrayOfSignatures[0] == null)
            break;
          return arrayOfSignatures[0].toCharsString();
        }
      }
    }

    return null;
  }

  /**
   * Paths inside the loader's data directory are matched by file name against fileIndex.plugins,
   * ignoring case: "/x/LibFoo.so" matches an entry "libfoo.so". Other paths use the same directory
   * rule as getPluginPaths. Either way the first match gives the version, and no match gives null.
   */
  public final String getPluginVersion(String pathName) {
    String versionName = null;
    if (this.fileIndex.isInDataDir(pathName)) {
      String fileName = (new File(pathName)).getName();
      for (int i = 0; i < this.fileIndex.plugins.size(); i++) {
        PluginInfo entry = (PluginInfo) this.fileIndex.plugins.get(i);
        if (entry.pluginFileName.equalsIgnoreCase(fileName)) {
          versionName = entry.versionName;
          break;
        }
      }
    } else {
      synchronized (this.pluginPackages) {
        Iterator it = this.pluginPackages.iterator();

        while (true) {
          if (!it.hasNext()) {
            break;
          }
          PackageInfo pi = (PackageInfo)it.next();
          String pluginPath = pi.applicationInfo.dataDir + "/lib";
          // 129 is 0x81, the same check for a never-updated system app as in getPluginPaths.
          if ((pi.applicationInfo.flags & 129) == 1) {
            pluginPath = "/system/lib/plugins/" + pi.packageName;
          }
          if (pathName.startsWith(pluginPath)) {
            versionName = pi.versionName;
            break;
          }
        }
      }
    }

    return versionName;
  }

  /**
   * Takes the declared meta-data mimetype first. If there is none, it maps the first signer to one
   * of two fixed MIME types, and otherwise returns null. A null ServiceInfo skips the meta-data
   * step; the signature array must not be null.
   */
  private static String resolveMimeType(ServiceInfo paramServiceInfo, Signature[] paramArrayOfSignature)
  {
    String mimeType = null;

    if ((paramServiceInfo != null) && (paramServiceInfo.metaData != null)) {
      mimeType = paramServiceInfo.metaData.getString("mimetype");
    }
    if ((mimeType == null) && (paramArrayOfSignature.length > 0) && (paramArrayOfSignature[0] != null)) {
      String str2 = paramArrayOfSignature[0].toCharsString();
      if (str2.equals("30820267308201d0a00302010202044ecb7d98300d06092a864886f70d01010505003078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e506179301e170d3131313132323130343634385a170d3336313131353130343634385a3078310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f06035504031308556e696f6e50617930819f300d06092a864886f70d010101050003818d0030818902818100c42e6236d5054ffccaaa430ecd929d562b1ff56cef0e21c87260c63ce3ca868bf5974c14d9255940da7b6cd07483f4b4243fd1825b270508eb9b5c67474d027fa03ce35109b11604083ab6bb4df2c46240f879f8cc1d6ed5e1b2cc00489215aec3fc2eac008e767b0215981cb5ee94ddc285669ec06b8a405dd4341eac4ea7030203010001300d06092a864886f70d0101050500038181001a3e74c601e3beb1b7ae4f9ab2872a0aaf1dbc2cba89c7528cd54aa526e7a37d8ba2311a1d3d2ab79b3fbeaf3ebb9e7da9e7cdd9be1ae5a53595f47b1fdf62b0f540fca5458b063af9354925a6c3505a18ff164b6b195f6e517eaee1fb78364c2f89fdffa16729c9779f99562bc189d2ce4722ba0faedb11aa22d0d9db228fda"))
        mimeType = "application/x-unionpayplugin";
      else if (str2.equals("30820237308201a0a00302010202044fb3c045300d06092a864886f70d01010505003060310b300906035504061302434e310e300c0603550408130548754e616e3111300f060355040713084368616e67536861310e300c060355040a1305686973756e310e300c060355040b1305686973756e310e300c06035504031305686973756e301e170d3132303531363134353730395a170d3337303531303134353730395a3060310b300906035504061302434e310e300c0603550408130548754e616e3111300f060355040713084368616e67536861310e300c060355040a1305686973756e310e300c060355040b1305686973756e310e300c06035504031305686973756e30819f300d06092a864886f70d010101050003818d00308189028181008d36676516aaf942cc743e1593561db380f8b8d79a0539b1bfe8d08133674ad01339df626ad8c5b1e3ae5ee6d2b08c89454c4d83c94d0d47b6bec4944e50c04be29ee0482e1d1ae89468f653fdac798df1450bbfc8cae013505b7cdcc4bb5db35e4e3c256fe154f865b19357f99fb8793fc93199362373f57835f3443c58abff0203010001300d06092a864886f70d0101050500038181004b2eb40d55b867f228ee31be4f229c115bc1fb2911d63df8dc3d823e3b3b0549864f1e2e8994fde9ebc3b64543e662507eaab74565b21cb023479400b55e8b5eda96e89d2010e48641932328cb2a76c9177fe68243105ab39177b3e15e1e911f803858a6ea2a7d6751cad02c5ce21ffde1e373e168e9f9fcfdf922045e79fa7d"))
        mimeType = "application/x-cmucpayplugin";
    }

    return mimeType;
  }

  /**
   * Walks the services cached by getPluginMimeTypes and reads each package again, so the
   * signatures used are current. The first service whose resolved type equals the argument gives
   * its first signer's string. Only NameNotFoundException is caught, and it skips that service.
   */
  public final String getSignatureForMimeType(String mimeType)
  {
    String rv = null;
    synchronized (this.pluginServices) {
      for (ServiceInfo localServiceInfo : (ArrayList<ServiceInfo>) this.pluginServices)
        try {
          PackageInfo localPackageInfo = this.context.getPackageManager().getPackageInfo(localServiceInfo.packageName, 4160);
          if (localPackageInfo == null)
            continue;
          Signature[] arrayOfSignatures = localPackageInfo.signatures;
          if (arrayOfSignatures == null)
            continue;
          String str = resolveMimeType(localServiceInfo, arrayOfSignatures);
          if ((str != null) && (str.equals(mimeType)) && (arrayOfSignatures.length > 0) && (arrayOfSignatures[0] != null))
            return arrayOfSignatures[0].toCharsString();
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException) {
          new StringBuilder().append("Can't find plugin: ").append(localServiceInfo.packageName);
        }
    }

    return rv;
  }

  /**
   * The loader's MIME types take precedence and are compared ignoring case. Cached services are
   * compared with exact equals, so "Application/X" matches a service only if its type is written
   * the same way.
   */
  public final String getVersionForMimeType(String mimeType)
  {
    String versionName = null;

    if (this.fileIndex.hasMimeType(mimeType)) {
      for (int i = 0; i < this.fileIndex.plugins.size(); i++) {
        PluginInfo entry = (PluginInfo) this.fileIndex.plugins.get(i);
        if (entry.mimeType.equalsIgnoreCase(mimeType)) {
          versionName = entry.versionName;
          break;
        }
      }
    } else {
      synchronized (this.pluginServices) {
        Iterator it = this.pluginServices.iterator();

        while (it.hasNext()) {
          ServiceInfo si = (ServiceInfo)it.next();

          PackageInfo pi;
          try {
            // Package info is read again for each service rather than taken from a cache, so the
            // version reflects the currently installed package.
            pi = this.context.getPackageManager().getPackageInfo(si.packageName, 4160);
          } catch (PackageManager.NameNotFoundException e) {
            new StringBuilder().append("Can't find plugin: ").append(si.packageName);
            continue;
          }

          if (pi != null) {
            Signature[] sigs = pi.signatures;
            if (sigs != null) {
              String resolvedMimeType = resolveMimeType(si, sigs);
              if (resolvedMimeType != null && resolvedMimeType.equals(mimeType)) {
                versionName = pi.versionName;
                break;
              }
            }
          }
        }
      }
    }

    return versionName;
  }

  /**
   * Returns null for any path inside the loader's data directory, even when a cached package would
   * match. Otherwise it uses the same directory rule as getPluginPaths and returns the first
   * cached package whose directory prefixes the path.
   */
  public final String getPluginPackageForPath(String paramString)
  {
    String rv = null;

    if (!this.fileIndex.isInDataDir(paramString)) {
      synchronized (this.pluginPackages) {
        for (PackageInfo localPackageInfo : (ArrayList<PackageInfo>) this.pluginPackages) {
          String str = localPackageInfo.applicationInfo.dataDir + "/lib";
          if ((0x81 & localPackageInfo.applicationInfo.flags) == 1) {
            str = "/system/lib/plugins/" + localPackageInfo.packageName;
          }
          if (paramString.startsWith(str)) {
            rv = localPackageInfo.packageName;
            break;
          }
        }
      }
    }

    return rv;
  }

  /**
   * Queries the package manager afresh instead of using pluginServices, and applies no trust,
   * exclusion or type checks. It returns the first service whose resolved type equals the
   * argument. It returns null when the loader handles that type, when nothing matches, or when the
   * query throws.
   */
  public final String getPackageNameForMimeType(String mimeType)
  {
    String rv = null;
    if (!this.fileIndex.hasMimeType(mimeType)) {
      PackageManager packageManager = context.getPackageManager();
      List<ResolveInfo> serviceList;
      try {
        serviceList = packageManager.queryIntentServices(new Intent("android.webkit.PLUGIN"), 132);
      } catch (RuntimeException e) {
        return rv;
      }

      for (ResolveInfo s : serviceList) {
        ServiceInfo service = s.serviceInfo;

        if (service != null) {

          PackageInfo pInfo;
          try {
            // Only NameNotFoundException is caught here; the package is skipped and the loop moves
            // on.
            pInfo = packageManager.getPackageInfo(service.packageName, 4160);
            if (pInfo == null) {
              continue;
            }
          } catch (PackageManager.NameNotFoundException e) {
            new StringBuilder().append("Can't find plugin: ").append(service.packageName);
            continue;
          }

          Signature[] sigs = pInfo.signatures;
          if (sigs != null) {
            String resolvedMimeType = resolveMimeType(service, sigs);
            if (resolvedMimeType != null && resolvedMimeType.equals(mimeType)) {
              rv = pInfo.packageName;
              break;
            }
          }
        }
      }
    }

    return rv;
  }

  /**
   * Flag value 3 is CONTEXT_INCLUDE_CODE (1) plus CONTEXT_IGNORE_SECURITY (2), so the returned
   * context's class loader includes the plugin's code. A new package context is created on every
   * call, and nothing is cached.
   */
  public final Class loadPluginClass(String apkName, String className)
  throws PackageManager.NameNotFoundException, ClassNotFoundException
  {
    try
    {
      Context c = this.context.createPackageContext(apkName, 3);
      return c.getClassLoader().loadClass(className);
    } catch (NullPointerException e) {
      // A NullPointerException is rethrown as ClassNotFoundException, so callers' existing
      // ClassNotFoundException handlers skip the plugin.
      throw new ClassNotFoundException("Context.createPackageContext() throw NullPointerException.", e);
    }
  }
}
