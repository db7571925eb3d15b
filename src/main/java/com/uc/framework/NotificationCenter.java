package com.uc.framework;

import android.os.Looper;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通知系统
 * <p>
 * 定义模块间进行消息通信的通知类
 * <p>
 * 支持跨线程的消息注册、反注册和分发
 * <p>
 * 支持在同步的注册、反注册和分发操作内的重入操作，用法举例：
 * <p>
 * 在线程T调用register注册一个listener，仅在收到事件NOTIFY_ID_1时触发，
 * 在listener被触发时再对另一个事件NOTIFY_ID_2调用register注册另一个listener，
 * 此时注册操作依然是成功的，在事件NOTIFY_ID_2触发前都不会收到此listener的触发，
 * 若在listener触发前调用了反注册unregsiter，则不会收到新的listener触发了
 */
public class NotificationCenter extends NamedHandler {

  // 必须在事件ID之前声明，否则静态初始化时计数会被重置
  private static byte sIdCounter = 0;

  // 在这里定义新的事件ID,必须从零开始顺序自增长类型
  public static final byte NOTIFY_ID_1 = nextId();
  public static final byte NOTIFY_ID_2 = nextId();
  public static final byte NOTIFY_ID_3 = nextId();
  public static final byte NOTIFY_ID_4 = nextId();
  public static final byte NOTIFY_ID_5 = nextId();
  public static final byte NOTIFY_ID_6 = nextId();
  public static final byte NOTIFY_ID_7 = nextId();
  public static final byte NOTIFY_ID_8 = nextId();
  public static final byte NOTIFY_ID_9 = nextId();
  public static final byte NOTIFY_ID_10 = nextId();
  
  public static final byte NOTIFY_ID_11 = nextId();
  public static final byte NOTIFY_ID_12 = nextId();
  public static final byte NOTIFY_ID_13 = nextId();
  public static final byte NOTIFY_ID_14 = nextId();
  public static final byte NOTIFY_ID_15 = nextId();
  public static final byte NOTIFY_ID_16 = nextId();
  public static final byte NOTIFY_ID_17 = nextId();
  public static final byte NOTIFY_ID_18 = nextId();
  public static final byte NOTIFY_ID_19 = nextId();
  public static final byte NOTIFY_ID_20 = nextId();
  
  public static final byte NOTIFY_ID_21 = nextId();
  public static final byte NOTIFY_ID_22 = nextId();
  public static final byte NOTIFY_ID_23 = nextId();
  public static final byte NOTIFY_ID_24 = nextId();
  public static final byte NOTIFY_ID_25 = nextId();
  public static final byte NOTIFY_ID_26 = nextId();
  public static final byte NOTIFY_ID_27 = nextId();
  public static final byte NOTIFY_ID_28 = nextId();
  public static final byte NOTIFY_ID_29 = nextId();
  public static final byte NOTIFY_ID_30 = nextId();
  
  public static final byte NOTIFY_ID_31 = nextId();
  public static final byte NOTIFY_ID_32 = nextId();
  public static final byte NOTIFY_ID_33 = nextId();
  public static final byte NOTIFY_ID_34 = nextId();
  public static final byte NOTIFY_ID_35 = nextId();
  public static final byte NOTIFY_ID_36 = nextId();
  public static final byte NOTIFY_ID_37 = nextId();
  public static final byte NOTIFY_ID_38 = nextId();
  public static final byte NOTIFY_ID_39 = nextId();
  public static final byte NOTIFY_ID_40 = nextId();
  
  public static final byte NOTIFY_ID_41 = nextId();
  public static final byte NOTIFY_ID_42 = nextId();
  public static final byte NOTIFY_ID_43 = nextId();
  public static final byte NOTIFY_ID_44 = nextId();
  public static final byte NOTIFY_ID_45 = nextId();
  public static final byte NOTIFY_ID_46 = nextId();
  public static final byte NOTIFY_ID_47 = nextId();
  public static final byte NOTIFY_ID_48 = nextId();
  public static final byte NOTIFY_ID_49 = nextId();
  public static final byte NOTIFY_ID_50 = nextId();
  
  public static final byte NOTIFY_ID_51 = nextId();
  public static final byte NOTIFY_ID_52 = nextId();
  public static final byte NOTIFY_ID_53 = nextId();
  public static final byte NOTIFY_ID_54 = nextId();
  public static final byte NOTIFY_ID_55 = nextId();
  public static final byte NOTIFY_ID_56 = nextId();
  public static final byte NOTIFY_ID_57 = nextId();
  public static final byte NOTIFY_ID_58 = nextId();
  public static final byte NOTIFY_ID_59 = nextId();
  public static final byte NOTIFY_ID_60 = nextId();
  
  public static final byte NOTIFY_ID_61 = nextId();
  public static final byte NOTIFY_ID_62 = nextId();
  public static final byte NOTIFY_ID_63 = nextId();
  public static final byte NOTIFY_ID_64 = nextId();
  public static final byte NOTIFY_ID_65 = nextId();
  public static final byte NOTIFY_ID_66 = nextId();
  public static final byte NOTIFY_ID_67 = nextId();
  public static final byte NOTIFY_ID_68 = nextId();
  public static final byte NOTIFY_ID_69 = nextId();
  public static final byte NOTIFY_ID_70 = nextId();
  
  public static final byte NOTIFY_ID_71 = nextId();
  public static final byte NOTIFY_ID_72 = nextId();
  public static final byte NOTIFY_ID_73 = nextId();
  public static final byte NOTIFY_ID_74 = nextId();
  public static final byte NOTIFY_ID_75 = nextId();
  public static final byte NOTIFY_ID_76 = nextId();
  public static final byte NOTIFY_ID_77 = nextId();
  public static final byte NOTIFY_ID_78 = nextId();
  public static final byte NOTIFY_ID_79 = nextId();
  public static final byte NOTIFY_ID_80 = nextId();
  
  public static final byte NOTIFY_ID_81 = nextId();

  // Events that only their own senders and listeners name.
  public static final byte NOTIFY_LAYOUT_CHANGED = nextId();
  public static final byte NOTIFY_SCREEN_SENSOR_MODE = nextId();
  public static final byte NOTIFY_AD_SETTING_CHANGED = nextId();
  public static final byte NOTIFY_SHOPPING_NEW_SEND_GOODS = nextId();
  public static final byte NOTIFY_SHOPPING_NEW_VERSION = nextId();
  public static final byte NOTIFY_DISMISS_GUIDE = nextId();
  public static final byte PANEL_DISMISS = nextId();
  public static final byte PAUSE_PLAYBACK = nextId();
  public static final byte NOTIFY_NAVI_DATA_CHANGED = nextId();
  public static final byte NOTIFY_LICENSE_AGREED = nextId();
  public static final byte ALIPAY_SERVICE_STOP = nextId();
  public static final byte EVENT_HIDE_FLOAT_DOWNLOAD = nextId();
  public static final byte BROWSER_WINDOW_OPENED = nextId();
  public static final byte QUICK_MODE_CHANGED = nextId();
  /**
   * The two stages of the start the startup stats listener times. Stage two is the end of the
   * start (STARTUP_COMPLETED, which BrowserController sends), on which the after-start work runs.
   */
  public static final byte ID_INIT_STAGE_ONE = nextId();
  public static final byte ID_INIT_STAGE_TWO = NOTIFY_ID_8;

  // Names under which the code sends or reads the ids above, matched by what the senders put in
  // the event and what the listeners of each id do with it.
  /** The screen's orientation changed: listeners of NOTIFY_ID_1 re-lay out and re-crop. */
  public static final byte ORIENTATION_CHANGED = NOTIFY_ID_1;
  public static final byte NOTIFY_ORIENTATION_CHANGED = NOTIFY_ID_1;
  /** Battery data (PowerInfo); WebWindowHost collects device info on NOTIFY_ID_2 with data. */
  public static final byte NOTIFY_BATTERY_STATUS = NOTIFY_ID_2;
  /** Redraw only: ToolbarView and BaseTitleBar invalidate on NOTIFY_ID_4. */
  public static final byte REDRAW_NEEDED = NOTIFY_ID_4;
  public static final byte NOTIFY_REDRAW = NOTIFY_ID_4;
  /** The app came to (true) or left (false) the foreground; data is a Boolean. */
  public static final byte FOREGROUND_CHANGED = NOTIFY_ID_5;
  public static final byte NOTIFY_FOREGROUND_CHANGED = NOTIFY_ID_5;
  public static final byte NOTIFY_ACTIVE_STATE_CHANGED = NOTIFY_ID_5;
  public static final byte NOTIFY_STATE_CHANGED = NOTIFY_ID_5;
  public static final byte VISIBILITY_CHANGED = NOTIFY_ID_5;
  /** Back in use: NOTIFY_ID_6 rebuilds what NOTIFY_ID_7 let go. */
  public static final byte APP_FOREGROUND = NOTIFY_ID_6;
  /** Idle in the background: listeners of NOTIFY_ID_7 release bitmaps and panels. */
  public static final byte APP_BACKGROUND = NOTIFY_ID_7;
  public static final byte NOTIFY_RELEASE_APP_ICONS = NOTIFY_ID_7;
  /** The start is over: WebWindowHost sets started on NOTIFY_ID_8. */
  public static final byte STARTUP_COMPLETED = NOTIFY_ID_8;
  public static final byte NOTIFY_SETTINGS_READY = NOTIFY_ID_8;
  /** Local videos changed: LocalVideoWindow rescans on NOTIFY_ID_9. */
  public static final byte NOTIFY_VIDEO_DATA_CHANGED = NOTIFY_ID_9;
  /** Read by listeners that handle no event of their own (NOTIFY_ID_10 is registered and ignored). */
  public static final byte NOTIFY_EVENT_ID = NOTIFY_ID_10;
  public static final byte eventType = NOTIFY_ID_10;
  public static final byte SETTINGS_CHANGED = NOTIFY_ID_11;
  /** Records were cleared; data is the int[4] of clear flags U3WebViewWrapper reads. */
  public static final byte RECORDS_CLEARED = NOTIFY_ID_12;
  public static final byte USER_DATA_CLEARED = NOTIFY_ID_12;
  /** Settings went back to their defaults; data is the String[] of keys to sync. */
  public static final byte SETTINGS_RESET = NOTIFY_ID_13;
  public static final byte SETTINGS_RESTORED = NOTIFY_ID_13;
  /** A web window's or the network's state; data is a TaggedValue. */
  public static final byte WEB_WINDOW_EVENT = NOTIFY_ID_14;
  public static final byte BROWSER_STATE_CHANGED = NOTIFY_ID_14;
  public static final byte CONTROLLER_READY = NOTIFY_ID_15;
  /** The deferred part of the start is done: JNIProxy runs its deferred init on NOTIFY_ID_16. */
  public static final byte DEFERRED_INIT_DONE = NOTIFY_ID_16;
  /** The app exits: listeners of NOTIFY_ID_17 save, flush and clear. */
  public static final byte WA_SESSION_END = NOTIFY_ID_17;
  public static final byte LAYOUT_CHANGED = NOTIFY_ID_18;
  public static final byte SCREEN_CHANGED = NOTIFY_ID_18;
  public static final byte NOTIFY_DEVICE_REFRESH = NOTIFY_ID_18;
  public static final byte PRELOAD_DONE = NOTIFY_ID_21;
  public static final byte STATS_INIT_STARTED = NOTIFY_ID_22;
  public static final byte SETTINGS_SAVE_REQUESTED = NOTIFY_ID_25;
  public static final byte COOKIES_CLEARED = NOTIFY_ID_26;
  /** Memory state (an Integer level); WebWindowHost reports its caches on NOTIFY_ID_28. */
  public static final byte MEMORY_STATE = NOTIFY_ID_28;
  public static final byte ID_INSTALL_REPORT = NOTIFY_ID_29;
  public static final byte INTER_UA_LIST_CHANGED = NOTIFY_ID_30;
  public static final byte BKG_PROCESS_SWITCH = NOTIFY_ID_34;
  public static final byte NOTIFY_BACKGROUND_PROCESS_DATA = NOTIFY_ID_34;
  public static final byte NOTIFY_VERIFY_USER = NOTIFY_ID_35;
  /** ParamApplyTask sends NOTIFY_ID_36 with the String "1". */
  public static final byte NOTIFY_US_PARAM_CHANGED = NOTIFY_ID_36;
  /** UsDataManager sends NOTIFY_ID_37 with the landing-page resources. */
  public static final byte NOTIFY_LP_NAVI_UPDATED = NOTIFY_ID_37;
  public static final byte NOTIFY_ADDON_SIGNATURE_CHANGED = NOTIFY_ID_38;
  public static final byte NOTIFY_ADDON_SIGNATURE_SWITCH_CHANGED = NOTIFY_ID_38;
  public static final byte NOTIFY_CARE_LISTS_CHANGED = NOTIFY_ID_39;
  public static final byte NOTIFY_RES_LISTS_LOADED = NOTIFY_ID_40;
  /** Collects business info into the event's Map (WebWindowHost adds its part on NOTIFY_ID_43). */
  public static final byte BUSINESS_INFO_CHANGED = NOTIFY_ID_43;
  public static final byte EDIT_STATE_CHANGED = NOTIFY_ID_44;
  /** The download addon's tip: NOTIFY_ID_45 shows it, NOTIFY_ID_46 clears it. */
  public static final byte EVENT_XUNLEI_ADDON_ADDED = NOTIFY_ID_45;
  public static final byte XUNLEI_ADDON_OPENED = NOTIFY_ID_46;
  public static final byte ADDON_LAUNCHED = NOTIFY_ID_46;
  /** A periodic save point: WaStat flushes and HistoryWindow saves on NOTIFY_ID_47. */
  public static final byte WA_UPLOAD_CHECK = NOTIFY_ID_47;
  /** AdFilterController counts intercepted pop-ups on NOTIFY_ID_51. */
  public static final byte POPUP_BLOCKED = NOTIFY_ID_51;
  /** AddonManager sends NOTIFY_ID_52 when the addons change. */
  public static final byte NOTIFY_ADDON_CHANGED = NOTIFY_ID_52;
  public static final byte CONTENT_CHANGED = NOTIFY_ID_55;
  public static final byte CONTENT_ITEM_REMOVED_ID = NOTIFY_ID_56;
  /** A download task is done; data is the task. */
  public static final byte DOWNLOAD_TASK_CHANGED = NOTIFY_ID_57;
  public static final byte NOTIFY_DOWNLOAD_COMPLETED = NOTIFY_ID_57;
  /** Server parameters were updated; data is a Boolean. */
  public static final byte NOTIFY_US_PARAM_UPDATED = NOTIFY_ID_59;
  public static final byte NOTIFY_UC_PARAMS_CHANGED = NOTIFY_ID_59;
  /** An intent from outside; UpgradeWindowHandler reads the Intent on NOTIFY_ID_63. */
  public static final byte EXTERNAL_INTENT = NOTIFY_ID_63;
  public static final byte NOTIFY_ADDON_DOWNLOAD_EVENT = NOTIFY_ID_65;
  /** A page's url and title are known; data is a Map with "curUrl" (WebappRecController). */
  public static final byte PAGE_FINISHED = NOTIFY_ID_70;
  public static final byte PAGE_TITLE_RECEIVED = NOTIFY_ID_70;
  /** Loading reached 100%; data is a Map with "curUrl" (MyVideoHandler). */
  public static final byte PAGE_LOAD_FINISHED = NOTIFY_ID_77;
  /** MultiWindowController sends NOTIFY_ID_79 when a window is closed, NOTIFY_ID_80 on a switch. */
  public static final byte BROWSER_WINDOW_CLOSED = NOTIFY_ID_79;
  public static final byte BROWSER_WINDOW_UPDATED = NOTIFY_ID_80;

  /** A setting changed; the event's object is the setting's key (as SettingWindow sends NOTIFY_ID_11). */
  public static final byte SETTING_CHANGED = NOTIFY_ID_11;
  /** The theme changed (SkinMgmtWindow sends NOTIFY_ID_3 after applying a skin). */
  public static final byte THEME_CHANGED = NOTIFY_ID_3;
  public static final byte NOTIFY_ID_THEME_CHANGE = NOTIFY_ID_3;
  public static final byte NOTIFY_THEME_CHANGED = NOTIFY_ID_3;
  public static final byte NOTIFY_ID_THEME_CHANGED = NOTIFY_ID_3;
  /** The screen's size changed (FullScreenController sends it; the window stack re-lays out on NOTIFY_ID_18). */
  public static final byte SCREEN_SIZE_CHANGED = NOTIFY_ID_18;
  public static final byte NOTIFY_SCREEN_SIZE_CHANGED = NOTIFY_ID_18;
  
  // 缺省事件id
  private static final byte[] DEFAULT_IDS = {
      NOTIFY_ID_6,
      NOTIFY_ID_38,
      NOTIFY_ID_77,
      NOTIFY_ID_44
  };

  /**
   * Post-increment means the first call returns 0, so NOTIFY_ID_1 is 0 and NOTIFY_ID_81 is 80, and
   * each id doubles as an index into mListeners. The counter is a byte and wraps to -128 after
   * 127, so the ids plus the constructor's extra call must stay below that.
   */
  private static byte nextId() {
    return sIdCounter++;
  }
  
  /**
   * 单例
   */
  public static synchronized NotificationCenter getInstance() {
    if (sInstance == null) { 
      // Bound to the main looper, so queued register, unregister and dispatch messages run on the
      // main thread, as direct calls do.
      sInstance = new NotificationCenter(Looper.getMainLooper());
    }
    return sInstance;
  }
  
  public static NotifyEvent newEvent(byte type, Object target) {
    return new NotifyEvent(type, target);
  }

  public static NotifyEvent newEvent(byte type) {
    return new NotifyEvent(type);
  }

  public static NotifyEvent newEventWithData(byte type, Object data) {
    return new NotifyEvent(type, data);
  }

  public static NotifyEvent obtain(byte type) {
    return new NotifyEvent(type);
  }

  private static NotificationCenter sInstance = null;
  public ModelHolder model;

  private final ArrayList[] mListeners;

  /**
   * 分发过程中发现的已被回收的监听器引用，在顶层分发结束后统一移除
   */
  private final ArrayList[] mStaleListeners;

  private boolean mNotifying;
  
  private ArrayList mNotifyingIds;
  
  private ArrayList mNotifyingIdHistory;
  
  private NotificationCenter(Looper looper) {
    super(NotificationCenter.class.getName(), looper);
    // With n ids the counter is n here. nextId() returns n for the array length and leaves the
    // counter at n + 1, so both loops fill indices 0 to n - 1. Each construction advances the counter
    // again, and getInstance builds only one.
    byte max = nextId();
    mListeners = new ArrayList[max];
    // 最后一个计数+1,是无效值，所以排除
    for (int i = 0; i < sIdCounter - 1; i++) {
      mListeners[i] = new ArrayList<WeakReference<NotifyListener>>();
    }
    mStaleListeners = new ArrayList[max];
    for (int i = 0; i < sIdCounter - 1; i++) {
      mStaleListeners[i] = new ArrayList<WeakReference<NotifyListener>>();
    }
    mNotifyingIds = new ArrayList<Byte>(10);
    mNotifyingIdHistory = new ArrayList<Byte>(10);
  }
  
  /**
   * 检查类型为id的消息是否正在分发中，是则记录重入统计并返回false
   */
  private boolean checkReentrant(String option, byte id) {
    boolean result = true;
    // This is true only while a dispatch of this same id is on the stack.
    if (mNotifying && mNotifyingIds.contains(id)) {
      result = false;
      logReentrant(option, id);
    } 
    return result;
  }

  /**
   * 检查类型为id的消息是否正在分发中，是则记录重入统计并返回false
   */
  private boolean checkReentrantNotify(byte id) {
    boolean result = true;
    if (mNotifying && mNotifyingIds.contains(id)) {
      result = false;
      logReentrant("notify", id);
    } 
    return result;
  }
  

  private void logReentrant(String option, byte id) {
    StringBuilder sb = new StringBuilder();
    try {
      sb.append("cz=").append(option).append("|oid=");
      sb.append(mNotifyingIds.toString()).append("|nid=");
      sb.append(id).append(";");
    } catch (Exception e) {
      ErrorReporter.reportException();
    }
    StatsModel.addShellSelfStats("ncenter", sb.toString());
  }
  
  /**
   * 注册监听器
   * <p>
   * 注册不能在NotifyListener的notify回调中同步进行，但可以跨线程调用
   */
  public final void register(NotifyListener listener, byte id) {
    // Off the main thread, or while this id is being dispatched, the change is posted and applied
    // after the current dispatch returns. The dispatch loop caches the list size, so a direct
    // change there would be missed or would shift indexes.
    if (TaskScheduler.isMainThread()
        && checkReentrant("reg", id)) {
      registerInner(listener, id);
    } else {
      Message msg = obtainMessage(MSG_NOTIFY_REGISTER, id, 0, listener);
      sendMessage(msg);
    }
  }

  public final void addObserver(NotifyListener listener, byte id) {
    register(listener, id);
  }

  private void registerInner(NotifyListener listener, byte id) {
    mListeners[id].add(new WeakReference<NotifyListener>(listener));
  }
  
  /**
   * 反注册监听器
   * <p>
   * 反注册不能在NotifyListener的notify回调中同步进行，但可以跨线程调用
   */
  public final void unregister(NotifyListener listener, byte id) {
    // This uses the same deferral as register, so a listener removed during a dispatch of this id
    // is still called by that dispatch.
    if (TaskScheduler.isMainThread()
        && checkReentrant("unreg", id)) {
      unregisterInner(listener, id);
    } else {
      Message msg = obtainMessage(MSG_NOTIFY_UNREGISTER, id, 0, listener);
      sendMessage(msg);
    }
  }

  private void unregisterInner(NotifyListener listener, byte id) {
    // Only the first matching entry is removed, so a listener registered twice stays registered
    // once. Cleared references never match and are left for dispatch cleanup.
    for (int i = 0, count = mListeners[id].size(); i < count; i++) {
      WeakReference<NotifyListener> ref = (WeakReference<NotifyListener>) mListeners[id].get(i);
      if (ref != null && ref.get() != null && ref.get() == listener) {
        mListeners[id].remove(ref);
        return;
      }
    }
  }
  
  /**
   * 同步消息的分发，注意不要在此过程中移除自己
   * <p>
   * 也可以跨线程异步进行调用
   */
  /**
   * The same as dispatch: at once on the main thread (a setting's listeners hear its change before
   * the next setting is written, as QuickModeSettingMgrInter relies on), queued from other threads.
   */
  public final void post(NotifyEvent event) {
    dispatch(event);
  }

  public final void send(NotifyEvent event) {
    dispatch(event);
  }

  public final void dispatch(NotifyEvent event) {
    if (TaskScheduler.isMainThread()) {
      dispatchInner(event);
    } else {
      sendMessage(obtainMessage(MSG_NOTIFY_DISPATCH, event));
    }
  }

  private void dispatchInner(NotifyEvent event) {
    if (model != null) {
      ModelHolder resMap = model; 
      List<BinaryEntry> entries = resMap.model.binaryEntries;
      if (entries != null && entries.size() > 0) {
        // 条目的id列表包含当前事件时，处理该条目并将其移出列表
        for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
          BinaryEntry entry = (BinaryEntry) iterator.next();
          boolean matched = false;
          for (byte entryId : entry.data) {
            if (entryId == event.type) {
              matched = true;
              break;
            }
          }
          // Matched entries are removed whatever their flags, so each entry acts at most once.
          if (matched) {
            // flags为0时，将条目对应的监听器注册到该条目的全部事件id上
            if (entry.flags == 0) {
              ResourceRegistry resources = resMap.model;
              ModelListener listener = resources.getItem(entry);
              for (byte targetId : entry.data) {
                // This runs before event.type is marked as notifying. Unless an outer dispatch of
                // the same id is running, a listener registered here for event.type is called by
                // this very event.
                getInstance().register(listener, targetId);
              }
            }
            iterator.remove();
          }
        }
      }
    }

    // The result only feeds stats, and a nested dispatch of the same id still runs.
    checkReentrantNotify(event.type);
    boolean mouterCall = false;
    // Only the outermost dispatch resets state and purges stale references, so no nested call
    // edits a list an outer loop is still walking.
    if (!mNotifying) {
      mouterCall = true;
    }
    mNotifying = true;
    mNotifyingIds.add(event.type);
    mNotifyingIdHistory.add(event.type);
    try {
      // The size is read once, so listeners added during the loop wait for the next event. An
      // exception from any listener ends the loop for this event and is reported, not rethrown.
      for (int i = 0, count = mListeners[event.type].size(); i < count; i++) {
        WeakReference<NotifyListener> ref = (WeakReference<NotifyListener>) mListeners[event.type]
            .get(i);
        NotifyListener li = ref.get();
        if (li != null) {
          li.notify(event);
        } else {
          mStaleListeners[event.type].add(ref);
        }
      }
    } catch (Exception e) {
      ErrorReporter.reportException();
    } finally {
      // The value is boxed so List.remove(Object) drops one occurrence; a plain byte would widen
      // to remove(int index). Dropping only one keeps an outer dispatch of the same id marked.
      mNotifyingIds.remove(Byte.valueOf(event.type));
      if (mouterCall) {
        for (int i = 0; i < mNotifyingIdHistory.size(); i++) {
          byte id = (Byte) mNotifyingIdHistory.get(i);
          // The history may repeat an id, and removing an already removed reference is a no-op.
          for (int j = 0; j < mStaleListeners[id].size();j++) {
            mListeners[id].remove(mStaleListeners[id].get(j));
          }
          mStaleListeners[id].clear();
        }
        mNotifying = false;
        mNotifyingIdHistory.clear();
        mNotifyingIds.clear();
      }
    }
  }
  
  private static final int MSG_NOTIFY_BASE = 2;

  private static final int MSG_NOTIFY_REGISTER = MSG_NOTIFY_BASE;

  private static final int MSG_NOTIFY_UNREGISTER = MSG_NOTIFY_BASE + 1;

  private static final int MSG_NOTIFY_DISPATCH = MSG_NOTIFY_BASE + 2;

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == MSG_NOTIFY_REGISTER) {
      // Ids travel in arg1 as int and are narrowed back to byte here.
      registerInner((NotifyListener) msg.obj, (byte) msg.arg1);
    } else if (msg.what == MSG_NOTIFY_UNREGISTER) {
      unregisterInner((NotifyListener) msg.obj, (byte) msg.arg1);
    } else if (msg.what == MSG_NOTIFY_DISPATCH) {
      dispatchInner((NotifyEvent) msg.obj);
    }
  }
}
