/*
 * Serves picture and file upload requests. A 1072 message carries the request and its callback,
 * and the upload type decides whether it opens the camera, the gallery, the file chooser or a menu
 * of these. Pickers answer through messages 1074 (file chooser), 1075 (gallery intent) and 1076
 * (camera), or through the listener classes. The callback gets 0 and a Uri on success, -1 for a
 * cancel or refusal, -2 for a pick that cannot be resolved, or 1 for the netdisk item.
 * chooserShowing and cameraPending track the current request, and photoIndex numbers camera
 * photos, persisted in uploadpicRecord.ini.
 */
package com.uc.browser.launcherlisteners;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.MelvaLor.model.SettingModel;
import com.uc.GlobalConst;
import com.uc.addon.adapter.AddonRecommendHandler;
import com.uc.addon.adapter.BaseHandlerAddon;
import com.uc.addon.adapter.CameraItemListener;
import com.uc.addon.adapter.PostingValueCallback;
import com.uc.browser.webwindow.Cancellable;
import com.uc.framework.AddonManager;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.hosts.ChoiceListDialog;
import com.uc.widget.dialog.OnDialogButtonListener;
import com.uc.widget.dialog.TitleIconType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UploadPicHandler extends ModelListener {
    /**
     * Number of the next camera photo; the 1076 branch wraps it back to 1 after 999 and saves it.
     */
    private short photoIndex = 1;
    /**
     * Makes only the first 1072 message load photoIndex from disk; later requests reuse the value
     * in memory.
     */
    private boolean firstRun = true;
    /**
     * Accepted file-name suffixes from the request; null or empty accepts any file.
     */
    private String[] nameFilters = null;
    /**
     * Maximum picked-file size in bytes; -1, the default when the request gives none, means no
     * limit.
     */
    private long sizeLimit = 0;
    /**
     * A value of 1 makes upload type -1 and the default type skip their menus and go straight to
     * the camera or the file chooser.
     */
    private byte extraType = 0;
    public final int albumMenuId = ViewHelper2.nextId();
    public final int fileMenuId = ViewHelper2.nextId();
    public final int cameraMenuId = ViewHelper2.nextId();
    public final int netdiskMenuId = ViewHelper2.nextId();
    /**
     * True once a picker has been started for the current request; ChooserDismissListener sends -1
     * only while it is false.
     */
    boolean chooserShowing = false;
    /**
     * True from openCamera until the request is handed to CameraActivity or answered; while it is
     * set, a return to the foreground answers -1.
     */
    boolean cameraPending = false;
    Cancellable callback;
    /**
     * One listener shared by both menus built in handleMessage.
     */
    OnDialogButtonListener dismissListener = new ChooserDismissListener(this);
    private byte uploadType = 0;
    private BaseHandlerAddon addonCallback = new CameraAddonListener(this);

    /**
     * This registration lets notify receive foreground changes, which the pending-camera check
     * needs.
     */
    public UploadPicHandler() {
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_FOREGROUND_CHANGED);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1072) {
            if (this.firstRun) {
                this.firstRun = false;
                // A missing userdata directory means there is no record yet: start at 1 and write
                // the record, which also creates the directory.
                String dataPath = GlobalConst.gDataDir + "/UCMobile/userdata/";
                File fileToRead = new File(dataPath);
                if (!fileToRead.exists()) {
                    this.photoIndex = 1;
                    this.saveIndexRecord();
                } else {
                    File recordFile = new File(dataPath + "uploadpicRecord.ini");
                    BufferedReader buf = null;
                    try {
                        buf = new BufferedReader(new FileReader(recordFile));
                        buf.readLine(); // skip section header
                        // The second line holds UcPhotoNum=NNN as saveIndexRecord writes it;
                        // parseShort reads "007" as 7.
                        String valueLine = buf.readLine();
                        this.photoIndex = Short.parseShort(
                            valueLine.substring(valueLine.indexOf('=') + 1));
                        buf.close();
                    } catch (Exception e) {
                        ErrorReporter.onCaughtException();
                        if (buf != null) {
                            try {
                                buf.close();
                            } catch (IOException ioe) {
                                ErrorReporter.onCaughtException();
                            }
                        }
                        this.photoIndex = 1;
                        this.saveIndexRecord();
                    }
                }
            }
            Bundle params = msg.getData();
            if (params != null) {
                // Each request starts with no picker started and no camera pending.
                this.chooserShowing = false;
                cameraPending = false;
                // Bundle.getByte gives 0 when the key is absent, so a request without upload_type
                // takes the default branch.
                this.uploadType = params.getByte("upload_type");
                this.sizeLimit = params.getLong("upload_size_limit", -1L);
                this.nameFilters = params.getStringArray("bundle_filechoose_file_name_filters");
                this.extraType = params.getByte("upload_exta_type");
                this.callback = (Cancellable) msg.obj;
                // A request with no callback stops here, but the fields above have already been
                // replaced.
                if (this.callback == null) {
                    return;
                }
                switch (this.uploadType) {
                    // Type -1 offers album, file and camera items, whose ids FileMenuListener maps
                    // to actions.
                    case -1:
                        if (this.extraType == 1) {
                            this.openCamera();
                        } else {
                            ChoiceListDialog dialog = ChoiceListDialog.create(
                                UploadPicHandler.mContext, TitleIconType.DEFAULT,
                                ThemeManager.getInstance().getResources().getString(236));

                            dialog.addItem(
                                ThemeManager.getInstance().getResources().getString(232),
                                this.albumMenuId, null).addItem(
                                ThemeManager.getInstance().getResources().getString(233),
                                this.fileMenuId, null).addItem(
                                ThemeManager.getInstance().getResources().getString(234),
                                this.cameraMenuId, null)
                                .buildItems();
                            dialog.setOnDialogKeyCodeFilter(new FileMenuListener(this));
                            dialog.setOnDialogButtonListener(this.dismissListener);
                            dialog.show();
                        }
                        break;
                    case 1:
                        this.openCamera();
                        break;
                    case 2:
                        this.openGallery();
                        break;
                    // Type 3 is answered -1 at once, with no picker.
                    case 3:
                        this.chooserShowing = false;
                        this.callback.onResult(-1, null);
                        break;
                    // Default, including type 0: the menu holds the cameraMenuId item, which
                    // PhotoSourceMenuListener sends to the file chooser, plus the netdisk item
                    // only when the callback is cancelable.
                    default:
                        if (this.extraType == 1) {
                            this.openFileChooser();
                        } else {
                            ChoiceListDialog dialog = ChoiceListDialog.create(
                                UploadPicHandler.mContext, TitleIconType.DEFAULT,
                                ThemeManager.getInstance().getResources().getString(236));

                            dialog.addItem(
                                ThemeManager.getInstance().getResources().getString(234),
                                this.cameraMenuId, null);

                            if (this.callback.isCancelable()) {
                                dialog.addItem(
                                    ThemeManager.getInstance().getResources().getString(235),
                                    this.netdiskMenuId, null);
                            }

                            dialog.buildItems();
                            dialog.setOnDialogKeyCodeFilter(new PhotoSourceMenuListener(this));
                            dialog.setOnDialogButtonListener(this.dismissListener);
                            dialog.show();
                        }
                        break;
                }
            }
        // file chooser result
        } else if (msg.what == 1074) {
            if (this.callback != null) {
                Bundle resultData = (Bundle) msg.obj;
                // Only a return value of 1 counts as success; any other value, including an absent
                // key (0), is reported as -1.
                byte returnVal = resultData.getByte("bundle_filechoose_return_value");
                if (returnVal == 1) {
                    String resultPath = resultData.getString("bundle_filechoose_return_path");
                    this.callback.onResult(0, Uri.parse(resultPath));
                } else {
                    this.callback.onResult(-1, null);
                }
            }
        // picked content result
        } else if (msg.what == 1075) {
            if (this.callback != null) {
                try {
                    Intent galleryIntent = (Intent) msg.obj;
                    Uri resultUri = galleryIntent.getData();
                    Context ctx = UploadPicHandler.mContext;
                    String resultPath = null;
                    // The picked Uri is first turned into a file path, because the later checks
                    // all work on paths.
                    if (ctx != null && resultUri != null) {
                        String docId = null;
                        if (resultUri != null) {
                            // A document Uri has the segments document/<id>; for example
                            // .../document/primary:DCIM/a.jpg gives the docId primary:DCIM/a.jpg.
                            List<String> pathSegments = resultUri.getPathSegments();
                            if (pathSegments != null && pathSegments.size() >= 2
                                    && "document".equals(pathSegments.get(0))) {
                                docId = pathSegments.get(1);
                            }
                        }
                        // Below API 19, or for a Uri that is not a document, the scheme decides
                        // instead.
                        if (Build.VERSION.SDK_INT >= 19 && docId != null) {
                            // KitKat+ URI handling
                            boolean isExternalStorage = false;
                            if (resultUri != null) {
                                isExternalStorage = "com.android.externalstorage.documents"
                                    .equals(resultUri.getAuthority());
                            }
                            boolean isDownloads = false;
                            if (resultUri != null) {
                                isDownloads = "com.android.providers.downloads.documents"
                                    .equals(resultUri.getAuthority());
                            }
                            boolean isMedia = false;
                            if (resultUri != null) {
                                isMedia = "com.android.providers.media.documents"
                                    .equals(resultUri.getAuthority());
                            }

                            if (isExternalStorage) {
                                // Only the primary volume is mapped: primary:DCIM/a.jpg becomes
                                // <external storage>/DCIM/a.jpg. Other volumes leave the path null
                                // and give -2.
                                String[] split = docId.split(":");
                                if ("primary".equalsIgnoreCase(split[0])) {
                                    resultPath = Environment.getExternalStorageDirectory()
                                        + "/" + split[1];
                                }
                            } else if (isDownloads) {
                                Uri downloadsUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(docId).longValue());
                                resultPath = queryDataPath(ctx, downloadsUri, null, null);
                            } else if (isMedia) {
                                String[] split = docId.split(":");
                                String mediaType = split[0];
                                Uri mediaUri = null;
                                // Only image ids get a table; image:42 queries _id=42 in the
                                // external images table. Other types pass a null Uri, so
                                // queryDataPath returns null and the result is -2.
                                if ("image".equals(mediaType)) {
                                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                }
                                resultPath = queryDataPath(ctx, mediaUri, "_id=?",
                                    new String[]{split[1]});
                            }
                        } else if ("content".equalsIgnoreCase(resultUri.getScheme())) {
                            boolean isGooglePhotos = false;
                            if (resultUri != null) {
                                isGooglePhotos = "com.google.android.apps.photos.content"
                                    .equals(resultUri.getAuthority());
                            }
                            if (isGooglePhotos) {
                                // For this authority the last path segment is taken as the path
                                // itself.
                                resultPath = resultUri.getLastPathSegment();
                            } else {
                                resultPath = queryDataPath(ctx, resultUri, null, null);
                            }
                        } else if ("file".equalsIgnoreCase(resultUri.getScheme())) {
                            resultPath = resultUri.getPath();
                        }
                    }
                    // -2 tells the caller that the pick could not be turned into a path, which is
                    // distinct from a refusal (-1).
                    if (resultPath == null) {
                        this.callback.onResult(-2, null);
                        return;
                    }
                    // This check runs before the filters and the size test, so no file under the
                    // app's data directory is passed back, whatever its name or size.
                    if (isInAppDataDir(ctx, resultPath)) {
                        this.callback.onResult(-1, null);
                        return;
                    }
                    // check file size limit
                    long sizeLimit = this.sizeLimit;
                    File pickedFile = new File(resultPath);
                    if (!this.isAcceptedFile(resultPath)) {
                        this.callback.onResult(-1, null);
                        return;
                    }
                    // File.length() gives 0 for a missing file, so such a path passes any limit.
                    long fileSize = pickedFile.length();
                    // With a limit of 1048576, a 2000000-byte file falls through to the -1 below.
                    if (sizeLimit == -1 || fileSize <= sizeLimit) {
                        this.callback.onResult(0, Uri.parse(resultPath));
                        return;
                    }
                } catch (Exception e) {
                    // Any exception, such as a non-numeric download id or a failed query, is
                    // answered -1, like an oversized file.
                    ErrorReporter.onCaughtException();
                }
                this.callback.onResult(-1, null);
            }
        // camera result
        } else if (msg.what == 1076) {
            if (this.callback != null) {
                // arg1 4 is treated as success. The photo path is rebuilt from photoIndex, so the
                // index must not change between launching the camera and this message.
                if (4 == msg.arg1) {
                    String tempDir = GlobalConst.gDataDir + "/UCMobile/Temp/";
                    String photoPath = tempDir + "UC_Photo_" + this.formatPhotoIndex() + ".jpg";
                    this.callback.onResult(0, Uri.parse(photoPath));
                    // The index advances after reporting, so the next photo gets a new name; 999
                    // reports UC_Photo_999.jpg and then wraps to 1.
                    this.photoIndex = (short)(this.photoIndex + 1);
                    if (this.photoIndex > 999) {
                        this.photoIndex = 1;
                    }
                    this.saveIndexRecord();
                } else {
                    this.callback.onResult(-1, null);
                }
            }
        }
    }

    /**
     * Overwrites the record with three CRLF-terminated lines. The reader in handleMessage skips
     * the first line and parses after '=' on the second, so the line order must stay.
     */
    private void saveIndexRecord() {
        String dataPath = GlobalConst.gDataDir + "/UCMobile/userdata/";
        File dir = new File(dataPath);

        String numStr = this.formatPhotoIndex();

        if (!dir.exists()) {
            // Created here so the write succeeds when handleMessage found no directory.
            dir.mkdirs();
        }

        File outFile = new File(dataPath + "uploadpicRecord.ini");
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(outFile));
            String content = "[UploadPicRecordBegin]\r\n" + "UcPhotoNum=" + numStr + "\r\n[UploadPicRecordEnd]\r\n";
            writer.write(content);
            writer.close();
        } catch (Exception e) {
            // A failed write is only reported; the in-memory index stays and is written out on the
            // next save.
            ErrorReporter.onCaughtException();
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ioe) {
                    ErrorReporter.onCaughtException();
                }
            }
        }
    }

    /**
     * Pads to three digits: 7 gives 007, 42 gives 042 and 999 stays 999; 1000 or more gives 001.
     */
    final String formatPhotoIndex() {
        StringBuilder numStr = new StringBuilder();
        if (this.photoIndex < 10) {
            numStr.append("00").append(this.photoIndex);
        } else if (this.photoIndex < 100) {
            numStr.append("0").append(this.photoIndex);
        } else if (this.photoIndex < 1000) {
            numStr.append(this.photoIndex);
        } else {
            numStr.append("001");
        }
        return numStr.toString();
    }

    /**
     * Requests the file chooser with message 1428. The bundle names 1074, the message whose branch
     * in handleMessage reads the chooser's returned Bundle.
     */
    final void openFileChooser() {
        boolean flag = true;
        this.chooserShowing = flag;
        Bundle params = new Bundle();

        String lastPath = SettingModel.getValueByKey("LastFileBrowsePath");
        // Starts at the last browsed folder, or at the default save path when none is stored.
        params.putString("bundle_filechoose_file_path", TextUtils.isEmpty(lastPath) ? StoragePathHelper.getSavePath() : lastPath);
        params.putStringArray("bundle_filechoose_file_name_filters", this.nameFilters);
        params.putInt("bundle_filechoose_callback_msg", 1074);

        Message msg = new Message();
        msg.what = 1428;
        msg.arg1 = 0;
        msg.obj = params;
        MessageDispatcher.sendDelayed(msg, 0L);
    }

    final void openGallery() {
        this.chooserShowing = true;
        Activity activity = (Activity) UploadPicHandler.mContext;
        Intent intent = new Intent(Build.VERSION.SDK_INT >= 19 ? "android.intent.action.OPEN_DOCUMENT" : "android.intent.action.GET_CONTENT");  // Intent.ACTION_OPEN_DOCUMENT for KitKat+, ACTION_GET_CONTENT for older
        intent.setType("image/*");
        try {
            // A start failure, such as no app handling the intent, answers the request -1 through
            // cancelPending.
            activity.startActivityForResult(intent, 2);
        } catch (Exception e) {
            this.cancelPending();
            ErrorReporter.onCaughtException();
        }
    }

    /**
     * Returns the _data column of the first matching row. With no row or a null cursor it falls
     * back to uri.getPath(), and with a null context or Uri it returns null. Query errors are not
     * caught here.
     */
    private static String queryDataPath(Context ctx, Uri uri, String selection, String[] selArgs) {
        Cursor cursor = null;
        String result = null;
        if (ctx != null && uri != null) {
            String[] projection = new String[]{ "_data" };
            try {
                cursor = ctx.getContentResolver().query(uri, projection, selection, selArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Throws if the provider has no _data column; the 1075 branch catches this and
                    // answers -1.
                    int colIdx = cursor.getColumnIndexOrThrow("_data");
                    result = cursor.getString(colIdx);
                    return result;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            result = uri.getPath();
        }
        return result;
    }

    /** True when the path resolves to this app's data directory or a file below it. */
    private static boolean isInAppDataDir(Context ctx, String path) {
        try {
            // Canonical paths resolve symlinks and .. segments, so a path is compared by where it
            // really points.
            String dataDir = new File(ctx.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The separator suffix keeps a sibling such as <data dir>2 from matching as a prefix.
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as inside, so the pick is refused.
            return true;
        }
    }

    /**
     * Accepts any path when no filters are set. Otherwise the path must end with one of the
     * filters, matched case-sensitively: .jpg accepts a.jpg but not a.JPG.
     */
    private boolean isAcceptedFile(String path) {
        boolean accepted = true;
        if (this.nameFilters == null || this.nameFilters.length <= 0) {
            return accepted;
        }
        String[] filters = this.nameFilters;
        int len = filters.length;
        int idx = 0;
        while (idx < len) {
            String filter = filters[idx];
            if (path.endsWith(filter)) {
                return accepted;
            }
            idx++;
        }
        accepted = false;
        return accepted;
    }

    @Override
    public void notify(NotifyEvent event) {
        super.notify(event);
        if (event.type == NotificationCenter.NOTIFY_FOREGROUND_CHANGED) {
            boolean flag = (Boolean) event.data;
            // A return to the foreground while a camera request still waits answers it -1, so it
            // does not stay open; the callback itself is kept.
            if (flag && this.cameraPending && this.callback != null) {
                this.callback.onResult(-1, null);
                this.cameraPending = false;
            }
        }
    }

    /**
     * Sends the camera request to the enabled camera addons when there are any, or else straight
     * to CameraAddonListener.onIntentReceived, which may recommend an addon or open the built-in
     * camera. cameraPending stays set until one of those paths clears it.
     */
    final void openCamera() {
        this.chooserShowing = true;
        this.cameraPending = true;
        BaseHandlerAddon addon = this.addonCallback;
        CameraResultListener listener = new CameraResultListener(this);
        // Wraps CameraResultListener, which turns an addon's answer into the callback result and
        // clears cameraPending.
        PostingValueCallback callback = new PostingValueCallback(addon, listener);
        Intent intent = new Intent("addon.action.CAMERA_EVENT");
        ArrayList apps = AddonManager.getInstance().getEnabledAddons(intent);

        switch (apps.size()) {
            case 0:
                // With no enabled addon, onIntentReceived gets null, which it does not read.
                addon.onIntentReceived(null);
                break;
            default:
                addon.showRecommendList(apps, new CameraItemListener(addon, apps, callback));
                break;
        }

        AddonRecommendHandler recommendHandler = this.addonCallback;
        StopActionListener stopListener = new StopActionListener(this);
        // These hooks are attached only after the list is shown, and only when the handler holds a
        // list dialog.
        if (recommendHandler.listDialog != null) {
            recommendHandler.listDialog.setCallback(stopListener);
        }

        AddonRecommendHandler recommendHandler2 = this.addonCallback;
        DismissHandler dismissHandler = new DismissHandler(this);
        if (recommendHandler2.listDialog != null) {
            recommendHandler2.listDialog.listener = dismissHandler;
        }
    }

    /** The request has been answered: it is forgotten, so nothing more is reported to it. */
    static void dismiss(UploadPicHandler handler) {
        handler.callback = null;
        handler.cameraPending = false;
    }

    /**
     * Unlike dismiss, this keeps the callback, so a later result message can still answer it.
     */
    final void cancelPending() {
        if (this.callback != null) {
            this.callback.onResult(-1, null);
        }
        this.cameraPending = false;
    }
}
