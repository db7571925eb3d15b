/*
 * Receives local share requests, shows a list of apps that can take them, then sends the text to
 * the app picked and records a stats key for it. A broadcast with action action_local_share, or
 * message 1139, goes through dispatchShareIntent, which turns the intent into a SEND action and
 * posts it as message 1448. handleMessage then lists matching exported activities, minus those
 * under an excluded prefix, builds icons and labels, sorts them and hands them to the sorter's
 * share helper, with this controller as the sorter's callback. onShareCompleted rebuilds the text
 * from the chosen item's intents and starts that app.
 */
package com.uc.browser.share2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.share.ShareCallback;
import com.uc.browser.share.ShareClickRecorder;
import com.uc.browser.share.ShareIntentHelper;
import com.uc.browser.share.ShareItem;
import com.uc.browser.share.ShareParams;
import com.uc.browser.share.ShareTarget;
import com.uc.browser.share.ShareTargetSorter;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.BitmapUtil;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShareController extends ModelListener implements ShareCallback {
    /**
     * Kept so the retry path can unregister this same instance before registering it again.
     */
    private BroadcastReceiver receiver;

    public ShareController() {
        receiver = new ShareReceiver(this);
        // An intent filter with a data type matches only intents that carry a MIME type, so
        // broadcasts without one are not delivered even though the type is a wildcard.
        IntentFilter filter = new IntentFilter("action_local_share");
        try {
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            ErrorReporter.reportError();
        }
        try {
            registerShareReceiver(filter);
        } catch (Exception e) {
            ErrorReporter.reportException();
            // Registration failed: unregister and try once more with a fresh filter
            try {
                // Clears any registration left by the failed attempt; an error here, such as the
                // receiver not being registered, is reported and ignored.
                mContext.unregisterReceiver(receiver);
            } catch (Exception e2) {
                ErrorReporter.reportException();
            }
            filter = new IntentFilter("action_local_share");
            try {
                filter.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e2) {
                ErrorReporter.reportError();
            }
            try {
                registerShareReceiver(filter);
            } catch (Exception e22) {
                ErrorReporter.reportException();
            }
        }
    }

    /**
     * The flag argument exists from API 33; RECEIVER_NOT_EXPORTED keeps other apps from delivering
     * to the receiver, while older versions use the plain two-argument call.
     */
    private void registerShareReceiver(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        byte eventType = NotificationCenter.eventType;
    }

    @Override
    public final void onShareCompleted(ShareTarget shareTarget) {
        Intent sourceIntent = null;
        if (shareTarget.item.shareIntent != null && shareTarget.item.sourceIntent != null) {
            sourceIntent = shareTarget.item.shareIntent.setComponent(shareTarget.item.sourceIntent.getComponent());
        }
        if (sourceIntent != null) {
            ThemeManager.getInstance().getTheme();
            Intent sendIntent = ShareParams.buildSendIntent(sourceIntent);
            ShareIntentHelper.forceTextOnly(sendIntent);
            String content = sendIntent.getStringExtra("content");
            String url = sendIntent.getStringExtra("url");
            String sourceFrom = sendIntent.getStringExtra("share_source_from");
            if (TextUtils.isEmpty(sourceFrom)) {
                sourceFrom = ThemeResources.getString(1591);
            }
            // Trailing source text is cut from the content and the URL is appended after a space;
            // null content becomes empty. Example: content "Read this|src" with source "|src" and
            // url "u" gives "Read this u".
            String text = content != null ? content.endsWith(sourceFrom) ? content.substring(0, content.length() - sourceFrom.length()) : content : "";
            ComponentName component = sendIntent.getComponent();
            String packageName = component != null ? component.getPackageName() : null;
            if (url != null) {
                text = text + " " + url;
            }
            // The same text goes into both EXTRA_TEXT and sms_body, for targets that read either
            // key.
            sendIntent.putExtra("android.intent.extra.TEXT", text);
            sendIntent.putExtra("sms_body", text);
            // Stats are recorded only when the intent has a component; the first matching branch
            // wins, exact receiver names first, then substrings of the package name, with lfz_108
            // as the fallback. Because matching uses contains, a package whose name merely
            // includes a listed string, for example with an added suffix, gets that string's key.
            if (component != null && packageName != null) {
                boolean isEvernote = "ShareEvernoteReceiver".equals(packageName);
                String statsKey;
                if (isEvernote) {
                    statsKey = "lfz_107";
                } else if ("ShareSinaWeiboReceiver".equals(packageName)) {
                    statsKey = "lfz_101";
                } else if ("ShareQzoneReceiver".equals(packageName)) {
                    statsKey = "lfz_104";
                } else if (ShareItem.isQQReceiver(packageName)) {
                    statsKey = "lfz_109";
                } else if ("ShareRenrenReceiver".equals(packageName)) {
                    statsKey = "lfz_105";
                } else if ("ShareQQWeiboReceiver".equals(packageName)) {
                    statsKey = "lfz_106";
                } else if ("ShareWechatFriendsReceiver".equals(packageName)) {
                    statsKey = "lfz_103";
                } else if ("ShareWechatTimelineReceiver".equals(packageName)) {
                    statsKey = "lfz_102";
                } else if (packageName != null && (packageName.contains("com.android.bluetooth") || packageName.equals("com.mediatek.bluetooth"))) {
                    statsKey = "lfz_203";
                } else if (packageName != null && packageName.contains("com.google.android.gm")) {
                    statsKey = "lfz_202";
                } else if (packageName == null || !packageName.contains("com.immomo.momo")) {
                    if (ShareItem.isQQReceiver(packageName)) {
                        statsKey = "lfz_201";
                    } else if (packageName != null && packageName.contains("com.ideashower.readitlater.pro")) {
                        statsKey = "bl_36";
                    } else if (packageName != null && packageName.contains("com.bbm")) {
                        statsKey = "bl_39";
                    } else if (packageName != null && packageName.contains("com.dropbox.android")) {
                        statsKey = "bl_44";
                    } else if (packageName != null && (packageName.contains("com.evernote") || packageName.contains("com.evernote.world"))) {
                        statsKey = "bl_43";
                    } else if (packageName != null && packageName.contains("com.facebook.orca")) {
                        statsKey = "bl_32";
                    } else if (packageName != null && packageName.contains("com.facebook.katana")) {
                        statsKey = "bl_30";
                    } else if (packageName != null && packageName.contains("com.instagram.android")) {
                        statsKey = "bl_38";
                    } else if (packageName != null && packageName.contains("jp.naver.line.android")) {
                        statsKey = "bl_33";
                    } else if (packageName != null && packageName.contains("com.path")) {
                        statsKey = "bl_40";
                    } else if (packageName != null && packageName.contains("ru.ok.android")) {
                        statsKey = "bl_45";
                    } else if (packageName != null && (packageName.contains("com.skype.raider") || packageName.contains("com.skype.rover"))) {
                        statsKey = "bl_41";
                    } else if (packageName != null && packageName.contains("com.twitter.android")) {
                        statsKey = "bl_37";
                    } else if (packageName != null && packageName.contains("com.viber.voip")) {
                        statsKey = "bl_42";
                    } else if (packageName != null && packageName.contains("com.vkontakte.android")) {
                        statsKey = "bl_31";
                    } else if (packageName != null && packageName.contains("com.whatsapp")) {
                        statsKey = "bl_35";
                    } else if (packageName != null && packageName.contains("com.tencent.mm")) {
                        statsKey = "bl_34";
                    } else if ("ShareClipBoardReceiver".equals(packageName)) {
                        statsKey = "lfz_116";
                    } else if ("ShareQRcodeGeneratorReceiver".equals(packageName)) {
                        statsKey = "lfz_115";
                    } else {
                        statsKey = "lfz_108";
                    }
                } else {
                    statsKey = "lfz_204";
                }
                StatsModel.addCustomStats(statsKey);
            }
            // Launch failures, such as no matching activity, are reported rather than thrown.
            try {
                mContext.startActivity(sendIntent);
            } catch (Exception e) {
                ErrorReporter.reportException();
            }
        }
    }

    /**
     * Called from the receiver and for message 1139; null is ignored. The intent is changed in
     * place to a SEND action with the isUCM extra set to the string "true", then posted as message
     * 1448 with no delay, so the list is built later in handleMessage rather than inside the
     * caller.
     */
    static void dispatchShareIntent(Intent shareIntent) {
        if (shareIntent != null) {
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("isUCM", "true");
            Message message = Message.obtain();
            message.what = 1448;
            message.obj = shareIntent;
            MessageDispatcher.sendDelayed(message, 0L);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1139) {
            if (message.obj instanceof Intent) {
                dispatchShareIntent((Intent) message.obj);
            }
        } else if (message.what == 1448 && (message.obj instanceof Intent)) {
            ArrayList buildShareTargets;
            Drawable drawable;
            Intent intent = (Intent) message.obj;
            ShareIntentHelper.forceTextOnly(intent);
            ShareTargetSorter shareTargetSorter = new ShareTargetSorter(mContext, intent);
            shareTargetSorter.callback = this;
            Context context = shareTargetSorter.context;
            // With no send intent there is no query, and the null list leads to the no-target
            // toast.
            if (shareTargetSorter.sendIntent == null) {
                buildShareTargets = null;
            } else {
                PackageManager packageManager = context.getPackageManager();
                // Flag 65536 is MATCH_DEFAULT_ONLY, limiting results to activities that accept the
                // default category.
                List resolveInfos = packageManager.queryIntentActivities(shareTargetSorter.sendIntent, 65536);
                if (resolveInfos == null || resolveInfos.size() == 0) {
                    buildShareTargets = null;
                } else {
                    buildShareTargets = new ArrayList();
                    Iterator it = resolveInfos.iterator();
                    while (it.hasNext()) {
                        ResolveInfo resolveInfo = (ResolveInfo) it.next();
                        // cloneFilter copies only the matching parts of the intent (action, data,
                        // type, categories, component), not its extras; the sorter's original
                        // intent is passed to ShareTarget alongside it.
                        Intent targetIntent = shareTargetSorter.sendIntent.cloneFilter();
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        // Non-exported activities of other apps cannot be started from here, so
                        // they are left out.
                        if (activityInfo.exported) {
                            targetIntent.setClassName(activityInfo.packageName, activityInfo.name);
                            String componentName = targetIntent.getComponent().flattenToString();
                            // Skip the browser's own activities
                            if (componentName == null || !componentName.startsWith("com.MelvaLor")) {
                                ShareTarget shareTarget = new ShareTarget(targetIntent, shareTargetSorter.originalIntent);
                                shareTarget.icon = resolveInfo.loadIcon(packageManager);
                                shareTarget.title = String.valueOf(resolveInfo.loadLabel(packageManager));
                                ShareItem shareItem = shareTarget.item;
                                drawable = shareTarget.icon;
                                Bitmap bitmap = null;
                                // A BitmapDrawable's bitmap is used as is; other drawables are
                                // drawn into a new ARGB_8888 bitmap at their intrinsic size with
                                // non-positive sizes raised to 1, so one reporting -1 by -1 gives
                                // a 1x1 bitmap. A null icon leaves the thumbnail null.
                                if (drawable != null) {
                                    if (drawable instanceof BitmapDrawable) {
                                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    } else {
                                        int intrinsicWidth = drawable.getIntrinsicWidth();
                                        if (intrinsicWidth <= 0) {
                                            intrinsicWidth = 1;
                                        }
                                        int intrinsicHeight = drawable.getIntrinsicHeight();
                                        if (intrinsicHeight <= 0) {
                                            intrinsicHeight = 1;
                                        }
                                        bitmap = BitmapUtil.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(bitmap);
                                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                        drawable.draw(canvas);
                                    }
                                }
                                shareItem.thumbnail = bitmap;
                                shareTarget.item.title = shareTarget.title;
                                // Each target is marked type 1, identified by its package name,
                                // and given a ShareClickRecorder tied to the sorter.
                                shareTarget.item.type = 1;
                                shareTarget.item.shareId = activityInfo.packageName;
                                shareTarget.callback = new ShareClickRecorder(shareTargetSorter);
                                buildShareTargets.add(shareTarget);
                            }
                        }
                    }
                }
                // The sorter's result replaces the list and decides below whether anything is
                // shown.
                buildShareTargets = shareTargetSorter.sortTargets(buildShareTargets);
            }
            // A null result shows string 1581 as a toast and stops; otherwise the helper gets the
            // list and shows it.
            if (buildShareTargets == null) {
                ThemeManager.getInstance().getTheme();
                ToastManager.getInstance().show((byte) 0, ThemeResources.getString(1581), 1);
                return;
            }
            shareTargetSorter.shareHelper.items = buildShareTargets;
            shareTargetSorter.shareHelper.show();
        }
    }
}
