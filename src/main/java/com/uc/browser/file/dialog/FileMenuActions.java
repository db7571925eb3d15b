/*
 * Carries out the file manager's per-item and batch actions: details, the delete prompt, sharing,
 * setting a sound as default, starting SGActivity, and the text dialogs for folders and names. An
 * instance holds the context, dispatcher, listener and mode that performAction and the listener
 * objects it creates read back, while the static methods take the same values as arguments.
 * Confirmation dialogs hand their result to small listener classes that do the actual work.
 * Details and path requests leave as dispatcher messages with what codes 1475 and 1198.
 */
package com.uc.browser.file.dialog;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.MelvaLor.ScreenshotsGraffiti.SGActivity;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.brightness.BrightnessData;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.ContentDialog;
import com.uc.widget.dialog.RadioDialogBuilder;
import com.uc.widget.dialog.TextDialog;
import com.uc.widget.dialog.TitleIconType;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * File menu actions including details, share, delete,
 * set ring tone and send action.
 * 
 */
public final class FileMenuActions 
{
    /**
     * Each id takes the next ViewHelper2.nextId() value in declaration order when the class
     * initializes; the four radio ids here are the values setAsRingtone compares ringtoneType
     * against.
     */
    static final int ID_RINGTONE_MENU = ViewHelper2.nextId();
    static final int ID_RINGTONE = ViewHelper2.nextId();
    static final int ID_ALARM = ViewHelper2.nextId();
    static final int ID_NOTIFICATION = ViewHelper2.nextId();
    static final int ID_ALL_SOUNDS = ViewHelper2.nextId();
    
    static final int ID_SOUND_MENU = ViewHelper2.nextId();
    static final int ID_OPTION_ONE = ViewHelper2.nextId();
    static final int ID_OPTION_TWO = ViewHelper2.nextId();
    static final int ID_EXTRA = ViewHelper2.nextId();
	
	static final int ID_OK_BUTTON = ViewHelper2.nextId();
	/**
	 * ID_EDIT_TEXT names the field CreateFolderListener reads the new folder name from.
	 */
	static final int ID_EDIT_TEXT= ViewHelper2.nextId();
	
	/**
	 * Package-visible so listener objects built in performAction can read them, as
	 * SingleItemOperationListener does with listener, context and mode.
	 */
	FileCommandListener listener;
	int mode;
	Context context;
	MessageDispatcher handler;
	
	/**
	 * Marks the audio file as ringtone, alarm, notification sound or all of them
	 * and makes it the default one.
	 */
	void setAsRingtone(String path, int ringtoneType)
	{
		ThemeManager.getInstance().getThemeResources();
		try
		{
			ContentValues values = new ContentValues();
			Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(path);
			// Looks the file up in MediaStore by its _data path; a null cursor or an id that
			// Long.valueOf cannot parse ends in the catch below with toast 569.
			Cursor cursor = context.getContentResolver().query(contentUri, null, "_data=?", new String[]{path}, null);
			if (cursor.moveToFirst())
			{
				// Column 0 of the matching row is taken as the id for the row uri built below.
				String id = cursor.getString(0);
				// The chosen role sets the is_ringtone, is_notification and is_alarm flags to
				// match and always clears is_music; ID_ALL_SOUNDS sets all three.
				if (ringtoneType == ID_RINGTONE)
				{
					values.put("is_ringtone", true);
					values.put("is_notification", false);
					values.put("is_alarm", false);
					values.put("is_music", false);
				}
				else if (ringtoneType == ID_ALARM)
				{
					values.put("is_ringtone", false);
					values.put("is_notification", false);
					values.put("is_alarm", true);
					values.put("is_music", false);
				}
				else if (ringtoneType == ID_NOTIFICATION)
				{
					values.put("is_ringtone", false);
					values.put("is_notification", true);
					values.put("is_alarm", false);
					values.put("is_music", false);
				}
				else if (ringtoneType == ID_ALL_SOUNDS)
				{
					values.put("is_ringtone", true);
					values.put("is_notification", true);
					values.put("is_alarm", true);
					values.put("is_music", false);
				}
				// The cursor is closed before the update here and in the else branch, so it is
				// released on both the hit and miss paths.
				cursor.close();
				// Writes the flags to the rows with this _data path, then builds the row uri by
				// appending the id, e.g. id "42" gives contentUri followed by "/42".
				context.getContentResolver().update(contentUri, values, "_data=?", new String[]{path});
				Uri uri = ContentUris.withAppendedId(contentUri, Long.valueOf(id));
				if (ringtoneType == ID_RINGTONE)
				{
					RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
					// The toast joins the role label (565 to 568, the same strings as the radio
					// options in action 6) with string 573.
					String tips = ThemeResources.getString(565) + ThemeResources.getString(573);
					ToastManager.getInstance().show((byte) 0, tips, 0);
				}
				else if (ringtoneType == ID_ALARM)
				{
					RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
					String tips = ThemeResources.getString(566) + ThemeResources.getString(573);
					ToastManager.getInstance().show((byte) 0, tips, 0);
				}
				else if (ringtoneType == ID_NOTIFICATION)
				{
					RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
					String tips = ThemeResources.getString(567) + ThemeResources.getString(573);
					ToastManager.getInstance().show((byte) 0, tips, 0);
				}
				else if (ringtoneType == ID_ALL_SOUNDS)
				{
					// ID_ALL_SOUNDS makes the file the default for TYPE_RINGTONE,
					// TYPE_NOTIFICATION, TYPE_ALARM and TYPE_ALL.
					RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
					RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
					RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
					RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALL, uri);
					ThemeManager.getInstance().getThemeResources();
					String tips = ThemeResources.getString(568) + ThemeResources.getString(573);
					ToastManager.getInstance().show((byte) 0, tips, 0);
				}
			}
			else
			{
				// No MediaStore row for the path: nothing is changed and toast 569 is shown.
				cursor.close();
				ToastManager.getInstance().show((byte) 0, ThemeResources.getString(569), 0);
			}
		}
		catch(Exception e)
		{
			ErrorReporter.report();
			ToastManager toastManager = ToastManager.getInstance();
			ThemeManager.getInstance().getThemeResources();
			toastManager.show((byte) 0, ThemeResources.getString(569), 0);
		}
	}
	
	public FileMenuActions(Context context, MessageDispatcher handler, FileCommandListener listener, int mode)
	{
		this.context = context;
		this.listener = listener;
		this.mode = mode;
		this.handler = handler;
	}
	
	/**
	 * Dispatches the action codes used by FileContextMenu; codes 1 and 2 do the same thing, and
	 * codes outside 1 to 3 and 5 to 9 do nothing.
	 */
	public final void performAction(int actionIndex, FileItem item)
	{
		switch(actionIndex)
		{
			case 1: 
				sendFileDetails(item);
				break;
                
		    case 2:
				sendFileDetails(item);
				break;
		    case 3:
		    {
		    	ThemeManager.getInstance().getThemeResources();
		    	// A folder gets prompt 547 and anything else 544, followed by the quoted path,
		    	// e.g. prompt + "   \"/sdcard/a.txt\"?"; a null item keeps 544 with no path.
		    	String message = ThemeResources.getString(544);

		    	if (item != null)
		    	{
		    		if (item.isDirectory)
		    		{
		    			ThemeManager.getInstance().getThemeResources();
		    			message = ThemeResources.getString(547);
		    		}
		    		else
		    		{
		    			ThemeManager.getInstance().getThemeResources();
		    			message = ThemeResources.getString(544);
		    		}

		    		message = message + "   \"" + item.path + "\"?";
		    	}
		    	
		        DialogWrapper mAlertDialog = MessageDialog2.createWithText(context, message);
		        ThemeManager.getInstance().getThemeResources();
		        String okBtn = ThemeResources.getString(288);
		        ThemeManager.getInstance().getThemeResources();
		        String cancelBtn = ThemeResources.getString(261);
		        mAlertDialog.setButtons(okBtn, cancelBtn);
		        // The highlighted button is the one SingleItemOperationListener treats as confirm,
		        // which deletes the item.
		        mAlertDialog.window.highlightViewId = AbstractDialog.closeButtonId;
		        mAlertDialog.setListener(new SingleItemOperationListener(this, item));
		        mAlertDialog.show();
		        break;
			}
			case 5: 
			{
				try
				{
					if(item != null)
					{
						File file = new File(item.path);
						// Only an existing regular file is shared; a missing file or a folder does
						// nothing.
						if(file.exists() && !file.isDirectory())
						{
							String mimeType = MimeTypeManager.getInstance().getMimeType(item.path);

							// An empty MIME lookup falls back to "text/plain" so the intent still
							// carries a type.
							if (StringUtils2.isEmpty(mimeType))
							{
								mimeType = "text/plain";
							}

							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType(mimeType);
							ThemeManager.getInstance().getThemeResources();
							intent.putExtra(Intent.EXTRA_SUBJECT, ThemeResources.getString(610));
							intent.putExtra(Intent.EXTRA_STREAM,   
										Uri.fromFile(file));
							
							// Needed to start an activity from a context that may not be an
							// Activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}
				}
				catch(ActivityNotFoundException e)
				{
					// No app handling ACTION_SEND for the type ends here, and the failure is only
					// reported.
					ErrorReporter.report();
				}
				catch(Exception e)
				{
					ErrorReporter.report();
				}
				break;
			}				
			case 6: {
				ThemeManager.getInstance().getThemeResources();
		        String orgTitle = ThemeResources.getString(564);
		        // The radio ids are the same ID_RINGTONE to ID_ALL_SOUNDS values setAsRingtone
		        // compares, and checked changes go to a FileActionListener built with this
		        // instance and the item.
		        RadioDialogBuilder builder = RadioDialogBuilder.create(context, orgTitle);
		        builder.createRadioGroup(ID_RINGTONE_MENU);
		        ThemeManager.getInstance().getThemeResources();
		        String orgMessage = ThemeResources.getString(565);
		        builder.addRadioButtonWithSpacer(orgMessage, ID_RINGTONE);		        
		        ThemeManager.getInstance().getThemeResources();
		        String orgMessage1 = ThemeResources.getString(566);
		        builder.addRadioButtonWithSpacer(orgMessage1, ID_ALARM);
		        ThemeManager.getInstance().getThemeResources();
		        String orgMessage2 = ThemeResources.getString(567);
		        builder.addRadioButtonWithSpacer(orgMessage2, ID_NOTIFICATION);
		        ThemeManager.getInstance().getThemeResources();
		        String orgMessage3 = ThemeResources.getString(568);
		        builder.addRadioButtonWithSpacer(orgMessage3, ID_ALL_SOUNDS);
		        builder.getRadioGroup().setOnCheckedChangeListener(new FileActionListener(this, item));
		        builder.setCallback(new ButtonDismissHandler(this));
		        builder.show();
		        break;				
			}
			case 7:
			{
			    ThemeManager.getInstance().getThemeResources();
		        String orgTitle = ThemeResources.getString(570);
		        RadioDialogBuilder builder = RadioDialogBuilder.create(context, orgTitle);
		        // Two-option dialog with ID_OPTION_ONE and ID_OPTION_TWO; its checked changes go
		        // to a FileOperationListener built with this instance and the item.
		        builder.createRadioGroup(ID_SOUND_MENU);
		        ThemeManager.getInstance().getThemeResources();
		        String ringtoneStr = ThemeResources.getString(571);
		        builder.addRadioButtonWithSpacer(ringtoneStr, ID_OPTION_ONE);
		        ThemeManager.getInstance().getThemeResources();
		        String pragmaStr = ThemeResources.getString(572);
		        builder.addRadioButtonWithSpacer(pragmaStr, ID_OPTION_TWO);
		        builder.getRadioGroup().setOnCheckedChangeListener(new FileOperationListener(this, item));
		        builder.setCallback(new DismissCallbackHandler(this));
		        builder.show();
			    break;
			}
			case 8:
			{
				try
				{
					// Posts the path with what 1198 and no delay; a null item throws on item.path
					// and ends with toast 583.
					Message msg = new Message();
					msg.what = 1198;
					msg.obj = item.path;
					MessageDispatcher.sendDelayed(msg, 0);
					
				}
				catch(Exception e)
				{
					ErrorReporter.report();
					ToastManager toastManager = ToastManager.getInstance();
					ThemeManager.getInstance().getThemeResources();
					String tips_text = ThemeResources.getString(583);
					toastManager.show((byte) 0, tips_text, 0);
				}	
				break;
			}
			case 9:
			{
				try
				{
					Intent screenshot = new Intent(context, SGActivity.class);
					screenshot.putExtra("imgpath", item.path);
					screenshot.putExtra("isFullScreen", true);
					
					// The brightness extra is -1 when the current mode, night or normal, uses auto
					// brightness, else that mode's stored level; e.g. night mode on, night auto
					// off and a night level of 40 give 40.
					BrightnessData brightnessData = SettingModel.getBrightnessData();
					boolean isNightMode = SettingModel.getBooleanValueByKey("IsNightMode");
					
					int brightness = -1;
					
					if (isNightMode) {
						boolean nightModeAutoBrightness = brightnessData.getNightAutoFlag();
						if (!nightModeAutoBrightness) {
							brightness = brightnessData.getNightBrightness();
						}
					} else {
						boolean dayModeAutoBrightness = brightnessData.getNormalAutoFlag();
						if (!dayModeAutoBrightness) {
							brightness = brightnessData.getNormalBrightness();
						}
					}
					screenshot.putExtra("brightness", brightness);
					context.startActivity(screenshot);

				}
				catch(Exception e)
				{
					// Any failure here, a null item or a failed start included, is only reported.
					ErrorReporter.report();
				}
			 	break;
			}
			default:
				break;
		}
	}
	/**
	 * The prompt depends on the folder count: 591 when the selection has no folders, 590
	 * otherwise, e.g. three files and one folder give 590. A null list also gets 591, and
	 * BatchDeleteListener then starts no task.
	 */
	public static void showBatchDeleteDialog(List selectedItems, Context context, FileCommandListener listener, int mode)
	{
		String BATCH_DELETE_CONFIRM_TEXT;
		int dirNumber = 0;
		
		if(selectedItems != null)
		{
			Iterator iter = selectedItems.iterator();
			while(iter.hasNext())
			{
				FileItem item = (FileItem)iter.next();
				if(item.isDirectory)
				{
					dirNumber++;
				}
			}
		}
		if(dirNumber == 0)
		{
			ThemeManager.getInstance().getThemeResources();
			BATCH_DELETE_CONFIRM_TEXT = ThemeResources.getString(591);
		} else
		{
			ThemeManager.getInstance().getThemeResources();
			BATCH_DELETE_CONFIRM_TEXT = ThemeResources.getString(590);
		}
        DialogWrapper dialog = MessageDialog2.createWithText(context, BATCH_DELETE_CONFIRM_TEXT);
        ThemeManager.getInstance().getThemeResources();
        String ok = ThemeResources.getString(288);
        ThemeManager.getInstance().getThemeResources();
        String cancel = ThemeResources.getString(261);
        dialog.setButtons(ok, cancel);
        // Highlights the button BatchDeleteListener treats as confirm.
        dialog.window.highlightViewId = AbstractDialog.closeButtonId;
        dialog.setListener(new BatchDeleteListener(selectedItems, context, mode, listener));
        dialog.show();
	}

	/**
	 * Posts a SparseArray of display strings with what 1475: key 0 the name, 1 the parent folder,
	 * 2 the formatted size for files or 3 the count formatted from rank for folders, 4 the
	 * modified date, and 5 the category as text only for categories 100 and 101.
	 */
	private static void sendFileDetails(FileItem item) {
	    String path = item.path;
	    
	    // item.path must be non-empty and contain a slash, since splitParentPath returns null for
	    // an empty path and its substring fails without a slash; e.g. "/sdcard/Music/a.mp3" gives
	    // "/sdcard/Music" and "a.mp3".
	    String[] pathAndName = FileUtils.splitParentPath(path);

	    SparseArray details = new SparseArray();
	    if (item.category == 101) {
	        details.append(5, "101");
	    } else if (item.category == 100) {
	        details.append(5, "100");
	    }
        details.append(0, pathAndName[1]);
        details.append(1, pathAndName[0]);
        if (item.isDirectory) {
            details.append(3, FileUtils.formatResourceCount(item.rank));
        } else {
            // formatFileSize picks B, K, M or G in steps of 1024, e.g. 1536 bytes give "1.50K".
            details.append(2, FileUtils.formatFileSize(item.size));
        }
        details.append(4, FileUtils.formatModifiedDate(item.dateAdded));

	    Message msg = new Message();
	    msg.what = 1475;
	    msg.obj = details;
	    MessageDispatcher.sendDelayed(msg, 0);
	}
	
	/**
	 * Builds a TextDialog with an input field (ID_EXTRA) and a directory field (ID_OK_BUTTON),
	 * titled with the label of the menu entry that opens it: 550 for folders, 553 for files. mode
	 * and handler reach only the RenameDialogInitializer, while RenameConfirmListener gets the
	 * dialog, item, origin parent and listener.
	 */
	public static void showRingtoneDialog(FileItem fileItem, FileItem originParent, Context context, int mode, FileCommandListener listener, MessageDispatcher handler)
	{
		String title;
		if(fileItem.isDirectory)
		{
			ThemeManager.getInstance().getThemeResources();
			title = ThemeResources.getString(550);
		}else
		{
			ThemeManager.getInstance().getThemeResources();
			title = ThemeResources.getString(553);
		}
		
		TextDialog mRenameDialog = TextDialog.create(context, TitleIconType.EDIT, title);
		ThemeManager.getInstance().getThemeResources();
		title = ThemeResources.getString(545);
		TextDialog inputDialog = mRenameDialog.addInputField(title, ID_EXTRA);
		ThemeManager.getInstance().getThemeResources();
		title = ThemeResources.getString(604);
		inputDialog.addDirectoryField(title, ID_OK_BUTTON);
        mRenameDialog.build();

        mRenameDialog.setInitializer(new RenameDialogInitializer(originParent, fileItem, mode, handler, mRenameDialog));

        mRenameDialog.setListener(new RenameConfirmListener(mRenameDialog, fileItem, originParent, listener));
        mRenameDialog.show();

	}
	
	/**
	 * Show dialog for creating new folder.
	 */
	public static void showCreateFolderDialog(FileCommandListener fileMenuActionListener, Context context, Bundle bundle){
	    
	    // Returns without a dialog when storage is unavailable or no bundle is given; the bundle's
	    // "browsePath" is the parent the new folder goes under.
	    if(!FileUtil.isStorageAvailable() || bundle == null)
	    {
	        return;
	    }
	    ThemeResources themeResources;
	    
	    themeResources = ThemeManager.getInstance().getThemeResources();
	    
	    
	    String parent = bundle.getString("browsePath");
	    String title;
	    
	    ThemeManager.getInstance().getThemeResources();
	    title = themeResources.getString(540);

        TextDialog createFolderDialog = TextDialog.create(context, title);
        // This ID_EDIT_TEXT field is where CreateFolderListener reads the name.
        createFolderDialog.addEditField(ID_EDIT_TEXT).build();

        createFolderDialog.setInitializer(new NewFolderDialogInitializer(themeResources, parent));

        // CreateFolderListener gets the bundle back and passes it to onCommand after a successful
        // create.
        createFolderDialog.setListener(new CreateFolderListener(parent, themeResources, fileMenuActionListener, bundle));

        createFolderDialog.show();
	}

    /**
     * Content dialog created with title 266 and text 611, then setTitleAndMessage applies 263 and
     * 264; ConfirmListener runs onPositive only on the highlighted button and dismisses on any
     * button.
     */
    public static void showConfirmDialog(Context context, Runnable onPositive) {
        ThemeManager.getInstance().getThemeResources();
        String mTitle = ThemeResources.getString(263);
        String message = ThemeResources.getString(264);
        String orgTitle = ThemeResources.getString(266);
        String orgMessage = ThemeResources.getString(611);
        ContentDialog mContentDialog = ContentDialog.create(context, orgTitle);
        mContentDialog.createTextView(orgMessage);
        mContentDialog.setTitleAndMessage(mTitle, message);
        mContentDialog.window.highlightViewId = AbstractDialog.closeButtonId;
        mContentDialog.setListener(new ConfirmListener(onPositive));
        mContentDialog.show();
    }

    /**
     * Same dialog layout as showConfirmDialog with title 266, text 612 and title text 265, but
     * with no listener attached.
     */
    public static void showErrorToast(Context context) {
        ThemeManager.getInstance().getThemeResources();
        String orgTitle = ThemeResources.getString(266);
        String mTitle = ThemeResources.getString(265);
        String orgMessage = ThemeResources.getString(612);
        ContentDialog mContentDialog = ContentDialog.create(context, orgTitle);
        mContentDialog.createTextView(orgMessage);
        mContentDialog.setTitleText(mTitle);
        mContentDialog.show();
    }
}
