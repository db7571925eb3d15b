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

  /** A setting changed; the event's object is the setting's key (as SettingWindow sends NOTIFY_ID_11). */
  public static final byte SETTING_CHANGED = NOTIFY_ID_11;
  /** The theme changed (SkinMgmtWindow sends NOTIFY_ID_3 after applying a skin). */
  public static final byte THEME_CHANGED = NOTIFY_ID_3;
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

  private static NotificationCenter sInstance = null;
  public ModelHolder mModel;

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
    // With 81 ids the counter is 81 here. nextId() returns 81 for the array length and leaves the
    // counter at 82, so both loops fill indices 0 to 80. Each construction advances the counter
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
  /** Queues the event to be dispatched on the main thread, after what is queued there now. */
  public final void post(NotifyEvent event) {
    sendMessage(obtainMessage(MSG_NOTIFY_DISPATCH, event));
  }

  public final void dispatch(NotifyEvent event) {
    if (TaskScheduler.isMainThread()) {
      dispatchInner(event);
    } else {
      sendMessage(obtainMessage(MSG_NOTIFY_DISPATCH, event));
    }
  }

  private void dispatchInner(NotifyEvent event) {
    if (mModel != null) {
      ModelHolder resMap = mModel; 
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
