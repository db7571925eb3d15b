/*
 * Lists the loadable code modules, each with an index, an implementation class name, the jar name
 * used under asset_dex and the dex name used under dex. Two static sets mark which modules are
 * enabled and which are deferred; the static block fills them once and afterwards they are only
 * read, through isEnabled and isDeferred.
 */
package com.uc.util.system;

import java.util.HashSet;
import java.util.Set;

public enum DexModule {
    CORE(0, "com.MelvaLor.Public.Factory.CoreFactoryImpl", "core.jar", "core.dex"),
    NOVEL(1, "com.MelvaLor.novel.dex.NovelDex", "novel.jar", "novel.dex"),
    BARCODE(2, "com.MelvaLor.barcode.BarcodeDex", "barcode.jar", "barcode.dex"),
    WECHAT(3, "com.tencent.mm.sdk.openapi.WXApiImplV10", "wechat.jar", "wechat.dex"),
    WEIBO(4, "com.uc.browser.sharesend.SinaWeiboSSOAuthImpl", "weibo.jar", "weibo.dex"),
    ALIPAY(5, "com.alipay.sdk.app.PayTask", "alipay.jar", "alipay.dex"),
    TAE(6, "com.taobao.tae.sdk.TaeUCBridge", "tae.jar", "tae.dex");

    /**
     * Equals ordinal() for every constant, though the stats tags in this package are built from
     * ordinal().
     */
    int index;
    public String implClassName;
    public String jarName;
    String dexName;

    /**
     * The initial capacity of 1 only sizes the table; the sets grow as the static block adds
     * entries.
     */
    private static Set deferredModules = new HashSet(1);
    private static Set enabledModules = new HashSet(1);

    public static boolean isDeferred(DexModule module) {
        return deferredModules.contains(module);
    }

    public static boolean isEnabled(DexModule module) {
        return enabledModules.contains(module);
    }

    static {
        // Every constant except BARCODE ends up enabled, and every one except CORE and BARCODE
        // deferred; adding a module that is already present leaves a set unchanged.
        enabledModules.add(CORE);

        deferredModules.add(TAE);
        enabledModules.add(TAE);

        enabledModules.add(NOVEL);
        enabledModules.add(WECHAT);
        enabledModules.add(WEIBO);
        enabledModules.add(ALIPAY);
        enabledModules.add(TAE);

        deferredModules.add(NOVEL);
        deferredModules.add(WECHAT);
        deferredModules.add(WEIBO);
        deferredModules.add(ALIPAY);
        deferredModules.add(TAE);
    }

    private DexModule(int index, String implClassName, String jarName, String dexName) {
        this.index = index;
        this.implClassName = implClassName;
        this.jarName = jarName;
        this.dexName = dexName;
    }
}
