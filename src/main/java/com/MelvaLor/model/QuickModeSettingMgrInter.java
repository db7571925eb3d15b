/*
 * Keeps the quick mode switch in SettingModel in step with related settings. It saves the user's
 * layout, page segmentation and proxy values to QuickMode.ini before quick mode overrides them,
 * and restores them when quick mode ends. The constructor registers for SETTING_CHANGED, and
 * notify turns quick mode off when a related key other than ImageQuality changes; nothing here
 * turns quick mode on automatically. In this variant quick mode turns both proxies on and saves no
 * image quality, and INI writes go through an IniWriteTask posted to TaskScheduler.
 */
package com.MelvaLor.model;

import com.uc.GlobalConst;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.file.IniReader;
import com.uc.util.file.IniWriter;
import com.uc.widget.toast.ToastManager;

import java.io.IOException;
import java.util.ArrayList;

public class QuickModeSettingMgrInter
  implements IQuickModeSettingMgr, NotifyListener
{
  private String mQuickModeIniFileName = GlobalConst.gDataDir + "/UCMobile/setting/QuickMode.ini";
  private ArrayList mQuickModeSettingArry;
  /**
   * Created lazily by ensureCreateIniWriter and null until a creation succeeds.
   */
  IniWriter mIniWiter;
  private IniReader mIniReader;

  public QuickModeSettingMgrInter()
  {
    NotificationCenter.getInstance().register(this, NotificationCenter.SETTING_CHANGED);
  }

  /**
   * Builds the six-key list on the first call and returns that same list afterwards.
   */
  private ArrayList getQuickModeSettingArray()
  {
    if (this.mQuickModeSettingArry == null)
    {
      this.mQuickModeSettingArry = new ArrayList();
      this.mQuickModeSettingArry.add("UserAgentType");
      this.mQuickModeSettingArry.add("UCProxyMobileNetwork");
      this.mQuickModeSettingArry.add("LayoutStyle");
      this.mQuickModeSettingArry.add("ImageQuality");
      this.mQuickModeSettingArry.add("UCProxyWifi");
      this.mQuickModeSettingArry.add("EnablePageSegSize");
    }
    return this.mQuickModeSettingArry;
  }

  @Override
  public void notify(NotifyEvent event)
  {
    if (event.type == NotificationCenter.SETTING_CHANGED)
    {
      // The event data must be a String key, or this cast throws.
      String key = (String)event.data;
      boolean isRelated = getQuickModeSettingArray().contains(key);
      boolean isQuickMode = SettingModel.getBooleanValueByKey("IsQuickMode", false);
      // Changing a related setting other than image quality leaves quick mode
      if ((isRelated) && (isQuickMode) && (!"ImageQuality".equals(key)))
      {
        // Example: changing LayoutStyle passes false for both restore flags, so the user's new
        // layout stays. Changing UCProxyWifi passes restoreLayout true and restoreOthers false, so
        // the saved layout returns while the proxy and page segmentation values stay as they are.
        boolean isLayoutStyle = "LayoutStyle".equals(key);
        turnOnOffQuickMode(true, !isLayoutStyle, false);
      }
    }
  }

  @Override
  public void turnOnOffQuickMode(boolean showToast)
  {
    // The public toggle restores both groups when quick mode is left.
    turnOnOffQuickMode(showToast, true, true);
  }

  private void turnOnOffQuickMode(boolean showToast, boolean restoreLayout, boolean restoreOthers)
  {
    if (!SettingModel.getBooleanValueByKey("IsQuickMode", false))
    {
      // Saving has to come first, before the overrides below replace the values it stores.
      saveQuickModeSetting();
      SettingModel.setValueByKey("UCProxyMobileNetwork", "1");
      SettingModel.setValueByKey("UCProxyWifi", "1");
      SettingModel.setValueByKey("EnablePageSegSize", "1");
      SettingModel.setValueByKey("LayoutStyle", "2");
      // Quality 2 or 3 is lowered to image mode 1; 0 and 1 are kept as they are.
      int quality = SmartNoImageModel.getImageQualityValue(0);
      if ((quality == 2) || (quality == 3))
        SmartNoImageModel.setImageMode(1, 0);
      SettingModel.setValueByKey("IsQuickMode", "1");
      if (showToast)
      {
        ToastManager toastManager = ToastManager.getInstance();
        ThemeManager.getInstance().getTheme();
        toastManager.showToast((byte)0, ThemeResources.getString(872), 0);
      }
    }
    else
    {
      // Cleared before restoring, because restoreClounAccIfNeeded, reached through restoreOthers,
      // returns early while quick mode is still on.
      SettingModel.setValueByKey("IsQuickMode", "0");
      restoreQuickModeSetting(restoreLayout, restoreOthers);
      if (showToast)
      {
        ToastManager toastManager = ToastManager.getInstance();
        ThemeManager.getInstance().getTheme();
        toastManager.showToast((byte)0, ThemeResources.getString(873), 0);
      }
    }
    // Dispatched after either direction of the switch.
    NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.QUICK_MODE_CHANGED));
  }

  @Override
  public void saveCloundAccIfNeeded()
  {
    // Stores only a value of exactly "0" or "1"; any other value leaves the previously stored
    // entry in place.
    if (ensureCreateIniWriter())
    {
      String mobileProxy = SettingModel.getValueByKey("UCProxyMobileNetwork");
      if (("0".equals(mobileProxy)) || ("1".equals(mobileProxy)))
        this.mIniWiter.putValue("UCProxyMobileNetwork", mobileProxy);
      String wifiProxy = SettingModel.getValueByKey("UCProxyWifi");
      if (("0".equals(wifiProxy)) || ("1".equals(wifiProxy)))
        this.mIniWiter.putValue("UCProxyWifi", wifiProxy);
      saveIniMemDataToFile();
    }
  }

  @Override
  public void restoreClounAccIfNeeded()
  {
    // Nothing is restored while quick mode is on or AdvFilterForce is set.
    if ((SettingModel.getBooleanValueByKey("IsQuickMode", false)) || (SettingModel.getBooleanValueByKey("AdvFilterForce", false)))
      return;
    if ((ensureCreateOrUpdateIniReader()) && (ensureCreateIniWriter()))
    {
      String mobileProxy = this.mIniReader.getDefaultString("UCProxyMobileNetwork");
      if (("0".equals(mobileProxy)) || ("1".equals(mobileProxy)))
      {
        SettingModel.setValueByKey("UCProxyMobileNetwork", mobileProxy);
        // The entry is blanked once applied, so a stored proxy value is restored only once.
        this.mIniWiter.putValue("UCProxyMobileNetwork", "");
      }
      String wifiProxy = this.mIniReader.getDefaultString("UCProxyWifi");
      if (("0".equals(wifiProxy)) || ("1".equals(wifiProxy)))
      {
        SettingModel.setValueByKey("UCProxyWifi", wifiProxy);
        this.mIniWiter.putValue("UCProxyWifi", "");
      }
      saveIniMemDataToFile();
    }
  }

  @Override
  public void clearCloundAccStore()
  {
    // Blanks both stored proxy entries, so that restoreClounAccIfNeeded applies neither of them
    // afterwards.
    if (ensureCreateIniWriter())
    {
      this.mIniWiter.putValue("UCProxyMobileNetwork", "");
      this.mIniWiter.putValue("UCProxyWifi", "");
      saveIniMemDataToFile();
    }
  }

  /**
   * No image quality is saved here, so leaving quick mode does not undo the image mode change made
   * on entry.
   */
  private void saveQuickModeSetting()
  {
    if (ensureCreateIniWriter())
    {
      String layoutStyle = SettingModel.getValueByKey("LayoutStyle");
      this.mIniWiter.putValue("LayoutStyle", layoutStyle);
      String pageSegSize = SettingModel.getValueByKey("EnablePageSegSize");
      this.mIniWiter.putValue("EnablePageSegSize", pageSegSize);
      saveCloundAccIfNeeded();
      saveIniMemDataToFile();
    }
  }

  private void restoreQuickModeSetting(boolean restoreLayout, boolean restoreOthers)
  {
    // If the file cannot be read, nothing is restored and quick mode stays off.
    if (ensureCreateOrUpdateIniReader())
    {
      if (restoreLayout)
      {
        String layoutStyle = this.mIniReader.getDefaultString("LayoutStyle");
        SettingModel.setValueByKey("LayoutStyle", layoutStyle);
      }
      if (restoreOthers)
      {
        String pageSegSize = this.mIniReader.getDefaultString("EnablePageSegSize");
        SettingModel.setValueByKey("EnablePageSegSize", pageSegSize);
        restoreClounAccIfNeeded();
      }
    }
  }

  private boolean ensureCreateIniWriter()
  {
    // On IOException the field stays null, so the next call tries to create the writer again.
    if (this.mIniWiter == null)
    {
      try
      {
        this.mIniWiter = new IniWriter(this.mQuickModeIniFileName);
      }
      catch (IOException e)
      {
        ErrorReporter.reportException();
        return false;
      }
    }
    return true;
  }

  /**
   * After the first creation, each call reloads the file, so reads see the latest saved content.
   */
  private boolean ensureCreateOrUpdateIniReader()
  {
    try
    {
      if (this.mIniReader == null)
      {
        this.mIniReader = new IniReader(this.mQuickModeIniFileName);
        return true;
      }
      this.mIniReader.load(this.mQuickModeIniFileName);
      return true;
    }
    catch (IOException e)
    {
      ErrorReporter.reportException();
    }
    return false;
  }

  /**
   * Hands the write to an IniWriteTask built from this manager and posted to TaskScheduler,
   * instead of calling mIniWiter.save here, so no IOException is caught in this method.
   */
  private void saveIniMemDataToFile()
  {
    TaskScheduler.post(0, new IniWriteTask(this));
  }
}
