/*
 * Runs bookmark storage work on the Looper it is built with, mapping each message.what code to an
 * operation on a BookmarkManager. Code -1 must arrive first: it records the database file name and
 * opens manager.database, which every other case uses. Callers pass a BookmarkRequest in
 * message.obj; results go back in its status and payload through reply. Codes 100, 103 and 104
 * exchange nodes with a sync server, and codes 102 and 104 then record the server anchor taken
 * from arg1.
 */
package com.uc.browser.bookmark.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.app.AppContext;
import com.uc.browser.channel.base.BookmarkItem;
import com.uc.browser.channel.proto.BookmarkModifyFlags;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BookmarkHandler extends Handler {
   /**
    * Held weakly so queued messages do not keep the manager alive.
    */
   private WeakReference ownerRef;

   BookmarkHandler(BookmarkManager manager, Looper looper) {
      super(looper);
      this.ownerRef = new WeakReference(manager);
   }

   @Override
   public final void handleMessage(Message message) {
      BookmarkManager manager = (BookmarkManager) this.ownerRef.get();
      // Once the manager has been collected, every message is dropped without a reply.
      if (manager != null) {
         switch (message.what) {
            // Sets the state that later cases read: the export case resolves its file from
            // dbFileName, and the other cases use the database object.
            case -1:
               manager.dbFileName = (String) message.obj;
               manager.database = new BookmarkDatabase(manager.dbFileName);
               manager.database.ensureSystemFolders();
               return;
            case 0:
               manager.handleInsert(message);
               return;
            case 1:
               manager.handleLoad(message);
               return;
            case 4:
               manager.handleUpdate(message);
               return;
            case 5:
               manager.handleCreateFolder(message);
               return;
            case 6:
               manager.handleLoadFolders(message);
               return;
            case 7:
               manager.handleSaveNodes(message);
               return;
            case 8:
               manager.handleRenameFolder(message);
               return;
            case 10:
               manager.handleMove(message);
               return;
            case 12:
               manager.cleanUpDatabase();
               return;
            case 13:
               manager.ensureRootFolders(message);
               return;
            case 14:
               manager.handleImportFile(message);
               return;
            case 15:
               manager.handleDeleteByUrl(message);
               return;
            case 16:
               manager.handleCheckHistory(message);
               return;
            case 17:
               // Writes an encoded copy of the bookmark database to the requested path.
               if (message.obj instanceof BookmarkRequest) {
                  BookmarkRequest request = (BookmarkRequest) message.obj;
                  String targetPath = (String) request.payload;
                  // An empty target gives status -1 without reading or writing any file.
                  if (StringUtils2.isEmpty(targetPath)) {
                     request.status = -1;
                     request.reply(message);
                     return;
                  }
                  File databaseFile = AppContext.context.getDatabasePath(manager.dbFileName);
                  File targetFile = new File(targetPath);
                  try {
                     // Reads the whole database file into memory, passes it through
                     // nativeM9Encode, and writes the result to the target.
                     byte[] data = FileUtil.readFile(databaseFile.getPath());
                     byte[] encoded = SystemHelper.getInstance().nativeM9Encode(data);
                     FileUtil.writeFile(targetFile, null, encoded, encoded.length, true);
                     request.status = 0;
                     request.reply(message);
                     return;
                  } catch (Exception e) {
                     request.status = -1;
                     request.reply(message);
                     return;
                  }
               }
               return;
            case 18:
               manager.handleImportDatabase(message);
               return;
            case 19:
               manager.handleInsertNode(message);
               return;
            case 20:
               // Deletes every row whose property is 1, then imports from the given file. A failed
               // delete is only reported, and the import still runs.
               if (message.obj instanceof BookmarkRequest) {
                  BookmarkRequest request = (BookmarkRequest) message.obj;
                  if (request.payload instanceof String) {
                     String sourcePath = (String) request.payload;
                     BookmarkDatabase database = manager.database;
                     try {
                        database.database.delete("bookmark", "property=1", null);
                     } catch (Throwable e) {
                        ErrorReporter.reportException();
                     }
                     manager.importFromFile(sourcePath, true, request);
                  } else {
                     request.status = -1;
                  }
                  request.reply(message);
               }
               return;
            case 21:
               manager.handleInsertTemplates(message);
               return;
            case 22:
               manager.handleMarkFolder(message);
               return;
            case 23:
               manager.handleLoadMarkedFolder(message);
               return;
            case 100:
               // arg1 and arg2 are passed as the bounds to getNodesToSync, and the returned nodes
               // replace the request payload.
               if (message.obj instanceof BookmarkRequest) {
                  BookmarkRequest request = (BookmarkRequest) message.obj;
                  int from = message.arg1;
                  int to = message.arg2;
                  request.payload = manager.database.getNodesToSync(from, to);
                  request.reply(message);
               }
               return;
            case 102:
               // Does no work of its own and falls through to the anchor update after the switch.
               break;
            case 103:
               if (message.obj instanceof BookmarkRequest) {
                  BookmarkRequest request = (BookmarkRequest) message.obj;
                  BookmarkItem item = (BookmarkItem) request.payload;
                  if (item == null) {
                     request.status = -1;
                  } else {
                     int optState = item.getOptState();
                     // optState 2 is matched by fingerprint, not by id. An unknown fingerprint
                     // inserts the server item. A known one takes the server guid and parent and
                     // resets optState to -1. Both paths end with sync state 2 and reply here,
                     // skipping the common reply below.
                     if (optState == 2) {
                        item.pathId = manager.resolvePathId(item);
                        BookmarkItem local = manager.database.findByFingerprint(item.getFingerprint());
                        if (local == null) {
                           item.setSyncState(2);
                           manager.database.insertNode(item);
                        } else {
                           local.parentId = item.parentId;
                           local.setGuid(item.getGuid());
                           local.setOptState(-1);
                           local.setSyncState(2);
                           manager.database.updateNode(local);
                        }
                        request.reply(message);
                        return;
                     }
                     // All other states look up the local row by the item's id, and a missing row
                     // gives status -1.
                     BookmarkItem local = manager.database.getNodeById(item.getId());
                     if (local == null) {
                        request.status = -1;
                     } else if (optState == 0) {
                        local.setGuid(item.getGuid());
                        // Sync state becomes 0 when fingerprint, title or parent differ from the
                        // server copy, and 2 when they all match.
                        if (BookmarkUtils.hasChanged(local, item)) {
                           local.setSyncState(0);
                        } else {
                           local.setSyncState(2);
                        }
                        manager.database.updateNode(local);
                     } else if (optState == 1) {
                        ArrayList<Long> ids = new ArrayList<>();
                        ids.add(Long.valueOf(local.getLuid()));
                        manager.database.deleteBookmarks(ids, false, true);
                     } else if (optState == 4 || optState == 3) {
                        if (BookmarkUtils.hasChanged(local, item)) {
                           local.setSyncState(0);
                        } else {
                           local.setSyncState(2);
                        }
                        manager.database.updateNode(local);
                     }
                  }
                  request.reply(message);
               }
               return;
            case 104:
               if (message.obj instanceof BookmarkRequest) {
                  BookmarkRequest request = (BookmarkRequest) message.obj;
                  BookmarkItem item = (BookmarkItem) request.payload;
                  int optState = item.getOptState();
                  // A server item with an empty guid is ignored. Otherwise it is matched by
                  // fingerprint: a new one is inserted with sync state 2 and gets its assigned
                  // luid, and an existing local row takes the guid and is marked with sync state 0
                  // and optState 4.
                  if (optState == 0) {
                     if (!StringUtils2.isEmpty(item.getGuid())) {
                        BookmarkItem local = manager.database.findByFingerprint(item.getFingerprint());
                        if (local == null) {
                           item.pathId = manager.resolvePathId(item);
                           item.setSyncState(2);
                           item.setLuid(manager.database.insertNode(item));
                        } else {
                           local.setGuid(item.getGuid());
                           local.setSyncState(0);
                           local.setOptState(4);
                           manager.database.updateNode(local);
                        }
                     }
                  } else if (optState == 1) {
                     // A deletion for a guid with no local row does nothing.
                     BookmarkItem local = manager.database.findByGuid(item.getGuid());
                     if (local != null) {
                        ArrayList<Long> ids = new ArrayList<>();
                        ids.add(Long.valueOf(local.getLuid()));
                        manager.database.deleteBookmarks(ids, false, true);
                     }
                  } else if (optState == 4 || optState == 3) {
                     BookmarkItem local = manager.database.findByGuid(item.getGuid());
                     // Only rows with property 0 or below take server changes. optState 3 copies
                     // the whole item after resolving its path, and optState 4 copies only the
                     // fields flagged as modified.
                     if (local != null && local.getProperty() <= 0) {
                        if (item.getOptState() == 3) {
                           item.pathId = manager.resolvePathId(item);
                           local.copyFrom(item);
                        } else if (local != null && item != null) {
                           // Only copy the fields the server marked as modified.
                           byte[] flagData = item.getModifyFlagData();
                           if (flagData != null) {
                              BookmarkModifyFlags flags = new BookmarkModifyFlags();
                              // Missing or unparseable flag data changes nothing, but the row is
                              // still written back below.
                              if (flags.parseFrom(flagData)) {
                                 if (flags.parentFlag == 1) {
                                    local.parentId = item.parentId;
                                 }
                                 if (flags.titleFlag == 1) {
                                    local.title = item.title;
                                 }
                                 if (flags.urlFlag == 1) {
                                    local.url = item.url;
                                 }
                              }
                           }
                        }
                        manager.database.updateNode(local);
                     }
                  }
                  request.reply(message);
               }
               break;
            default:
               return;
         }
         // Reached only from 102 and 104, since every other case returns. It stores arg1 as the
         // sync anchor and replies.
         if (message.obj instanceof BookmarkRequest) {
            int anchor = message.arg1;
            manager.database.setAnchor(anchor);
            ((BookmarkRequest) message.obj).reply(message);
         }
      }
   }
}
