/*
 * Keeps a quick mode switch in SettingModel in step with a group of related settings. Before quick
 * mode overwrites those settings, it saves the user's values to QuickMode.ini under the data
 * directory, and it puts them back when quick mode ends. The constructor registers for
 * SETTING_CHANGED. notify then turns quick mode off when a related key changes while it is on, or
 * turns it on automatically when the proxy, image quality and screen values already match it. The
 * manual switch raises mShouldIgnoreSettingChangeNotify around its own writes so that they do not
 * re-enter notify, and both switches dispatch QUICK_MODE_CHANGED. The proxy values are also saved,
 * restored and cleared on their own through the interface methods; INI access is created lazily,
 * and IO failures are only reported.
 */
package com.MelvaLor.model;

import com.uc.GlobalConst;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.file.IniReader;
import com.uc.util.file.IniWriter;
import com.uc.widget.toast.ToastManager;

import java.io.IOException;
import java.util.ArrayList;

public class QuickModeSettingMgrInland implements IQuickModeSettingMgr, NotifyListener
{
  /**
   * Location of the INI store that holds the saved user values and the proxy values, built from
   * GlobalConst.gDataDir.
   */
  private String mQuickModeIniFileName = GlobalConst.gDataDir + "/UCMobile/setting/QuickMode.ini";
  /**
   * Keys whose SETTING_CHANGED events notify reacts to; null until getQuickModeSettingArray first
   * runs.
   */
  private ArrayList mQuickModeSettingArry;
  private IniWriter mIniWiter;
  private IniReader mIniReader;
  /**
   * True only while turnOnOffQuickMode is writing settings, so that notify ignores the change
   * events raised by those writes; it is cleared again after QUICK_MODE_CHANGED is dispatched.
   */
  private boolean mShouldIgnoreSettingChangeNotify = false;

  public QuickModeSettingMgrInland()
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
    if ((event.type == NotificationCenter.SETTING_CHANGED) && (!this.mShouldIgnoreSettingChangeNotify))
    {
      // The event data must be a String key, or this cast throws.
      String key = (String)event.data;
      if (getQuickModeSettingArray().contains(key))
      {
        if (SettingModel.getBooleanValueByKey("IsQuickMode", false))
        {
          // Changing a related setting leaves quick mode, unless the images stay low quality or a proxy is still on
          boolean shouldTurnOff = true;
          // Example: ImageQuality changes while quick mode is on. If the new quality reads 1,
          // shouldTurnOff becomes false and quick mode stays on; if it reads 2, quick mode is
          // left.
          if ("ImageQuality".equals(key))
          {
            int quality = SmartNoImageModel.getImageQualityValue(0);
            if ((quality == 0) || (quality == 1))
              shouldTurnOff = false;
          }
          // Example: the user switches UCProxyWifi off while UCProxyMobileNetwork is still true.
          // One proxy remains on, so quick mode stays on.
          if ((shouldTurnOff) && (("UCProxyMobileNetwork".equals(key)) || ("UCProxyWifi".equals(key))))
          {
            if ((SettingModel.getBooleanValueByKey("UCProxyMobileNetwork", false)) || (SettingModel.getBooleanValueByKey("UCProxyWifi", false)))
              shouldTurnOff = false;
          }
          // Passing false for both restoreSettings and resetToDefault only clears the switch,
          // shows a toast and dispatches, so the value the user just changed is not overwritten by
          // the saved copy.
          if (shouldTurnOff)
            turnOnOffQuickMode(true, false, false);
        }
        else
        {
          // Settings that together match quick mode switch it on automatically
          boolean shouldTurnOn = false;
          // Auto turn-on needs the mobile proxy on, the wifi proxy off, image quality exactly 1
          // and an adapted screen. For example, mobile proxy true, wifi false and quality 0 leave
          // quick mode off.
          if ((SettingModel.getBooleanValueByKey("UCProxyMobileNetwork", false)) && (!SettingModel.getBooleanValueByKey("UCProxyWifi", false)))
            shouldTurnOn = true;
          if ((shouldTurnOn) && (SmartNoImageModel.getImageQualityValue(0) != 1))
            shouldTurnOn = false;
          if ((shouldTurnOn) && (!SettingModel.isAdaptedScreen()))
            shouldTurnOn = false;
          if (shouldTurnOn)
            turnOnQuickModeAuto(true);
        }
      }
    }
  }

  @Override
  public void turnOnOffQuickMode(boolean showToast)
  {
    // turnOnQuickModeAuto sets this flag and saves no snapshot, so leaving a quick mode that
    // started automatically resets the related values to their defaults instead of restoring them.
    // Whenever the flag is set, it is cleared after the toggle, in either direction.
    boolean autoEnabled = SettingFlags.getFlag("8F95989C08F13D67FA8E9CC4E6919852");
    turnOnOffQuickMode(showToast, true, autoEnabled);
    if (autoEnabled)
      SettingFlags.setFlag("8F95989C08F13D67FA8E9CC4E6919852", false);
  }

  /**
   * resetToDefault is checked before restoreSettings, so when both are true the values are reset
   * and the saved copy is ignored.
   */
  private void turnOnOffQuickMode(boolean showToast, boolean restoreSettings, boolean resetToDefault)
  {
    this.mShouldIgnoreSettingChangeNotify = true;
    if (!SettingModel.getBooleanValueByKey("IsQuickMode", false))
    {
      // The current values must be saved before the overrides below replace them, or leaving quick
      // mode would restore the quick mode values.
      saveQuickModeSetting();
      SettingModel.setValueByKey("UCProxyMobileNetwork", "1");
      SettingModel.setValueByKey("UCProxyWifi", "0");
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
      // IsQuickMode is cleared before restoring, because restoreClounAccIfNeeded, reached through
      // restoreQuickModeSetting, returns early while it is still on.
      SettingModel.setValueByKey("IsQuickMode", "0");
      if (resetToDefault)
      {
        resetRelatedValueToDefault();
      }
      else if (restoreSettings)
      {
        restoreQuickModeSetting();
      }
      if (showToast)
      {
        ToastManager toastManager = ToastManager.getInstance();
        ThemeManager.getInstance().getTheme();
        toastManager.showToast((byte)0, ThemeResources.getString(873), 0);
      }
      // The custom stat is recorded only when quick mode is left.
      StatsModel.addCustomStats("spd_03");
    }
    NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.QUICK_MODE_CHANGED));
    this.mShouldIgnoreSettingChangeNotify = false;
  }

  /**
   * Switches quick mode on without saving the current values or raising the ignore flag, and sets
   * the flag that the public toggle later reads to choose a reset over a restore.
   */
  private static void turnOnQuickModeAuto(boolean showToast)
  {
    SettingModel.setValueByKey("IsQuickMode", "1");
    if (showToast)
    {
      ToastManager toastManager = ToastManager.getInstance();
      ThemeManager.getInstance().getTheme();
      toastManager.showToast((byte)0, ThemeResources.getString(872), 0);
    }
    NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.QUICK_MODE_CHANGED));
    SettingFlags.setFlag("8F95989C08F13D67FA8E9CC4E6919852", true);
  }

  /**
   * Besides resetting the proxy, image and layout values, this blanks their saved INI entries.
   * restoreClounAccIfNeeded applies only "0" or "1", so it later skips the blank proxy entries.
   * EnablePageSegSize is left untouched.
   */
  private void resetRelatedValueToDefault()
  {
    SettingModel.setValueByKey("UCProxyMobileNetwork", "1");
    SettingModel.setValueByKey("UCProxyWifi", "0");
    SmartNoImageModel.setImageMode(2, 0);
    SettingModel.setValueByKey("LayoutStyle", "1");
    if (ensureCreateIniWriter())
    {
      this.mIniWiter.putValue("UCProxyMobileNetwork", "");
      this.mIniWiter.putValue("UCProxyWifi", "");
      this.mIniWiter.putValue("ImageQuality", "");
      this.mIniWiter.putValue("LayoutStyle", "");
      saveIniMemDataToFile();
    }
  }

  /**
   * Stores only a value of exactly "0" or "1"; any other value leaves the previously stored entry
   * in place.
   */
  @Override
  public void saveCloundAccIfNeeded()
  {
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
    if (ensureCreateIniWriter())
    {
      this.mIniWiter.putValue("UCProxyMobileNetwork", "");
      this.mIniWiter.putValue("UCProxyWifi", "");
      saveIniMemDataToFile();
    }
  }

  /**
   * Stores ImageQuality as the decimal string of the quality value, which restoreQuickModeSetting
   * parses back with Integer.parseInt.
   */
  private void saveQuickModeSetting()
  {
    if (ensureCreateIniWriter())
    {
      String layoutStyle = SettingModel.getValueByKey("LayoutStyle");
      this.mIniWiter.putValue("LayoutStyle", layoutStyle);
      String imageQuality = String.valueOf(SmartNoImageModel.getImageQualityValue(0));
      this.mIniWiter.putValue("ImageQuality", imageQuality);
      String pageSegSize = SettingModel.getValueByKey("EnablePageSegSize");
      this.mIniWiter.putValue("EnablePageSegSize", pageSegSize);
      // Saves the proxy values too, so that they can come back through restoreClounAccIfNeeded.
      saveCloundAccIfNeeded();
      saveIniMemDataToFile();
    }
  }

  private void restoreQuickModeSetting()
  {
    if (ensureCreateOrUpdateIniReader())
    {
      String layoutStyle = this.mIniReader.getDefaultString("LayoutStyle");
      // LayoutStyle and EnablePageSegSize are written back with whatever string the reader
      // returns, empty included, while ImageQuality is applied only when non-empty and numeric.
      SettingModel.setValueByKey("LayoutStyle", layoutStyle);
      String imageQuality = this.mIniReader.getDefaultString("ImageQuality");
      if ((imageQuality != null) && (imageQuality.length() > 0))
      {
        try
        {
          int mode = Integer.parseInt(imageQuality);
          SmartNoImageModel.setImageMode(mode, 0);
        }
        catch (NumberFormatException e)
        {
          // An unparsable quality is reported and skipped; the rest of the restore continues.
          ErrorReporter.reportException();
        }
      }
      String pageSegSize = this.mIniReader.getDefaultString("EnablePageSegSize");
      SettingModel.setValueByKey("EnablePageSegSize", pageSegSize);
      restoreClounAccIfNeeded();
    }
  }

  /**
   * On IOException the field stays null, so the next call tries to create the writer again;
   * callers skip their writes when this returns false.
   */
  private boolean ensureCreateIniWriter()
  {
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
   * After the first creation, each call reloads the file, so reads see what saveIniMemDataToFile
   * last wrote.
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
   * Callers reach this only after ensureCreateIniWriter has returned true, so mIniWiter is
   * non-null here. Save failures are reported and not rethrown.
   */
  private void saveIniMemDataToFile()
  {
    try
    {
      this.mIniWiter.save();
      return;
    }
    catch (IOException e)
    {
      ErrorReporter.reportException();
    }
  }

  /**
   * Static check using only SettingModel. If the wifi proxy is on and the mobile proxy off, the
   * mobile proxy is forced on first. Unlike notify, auto turn-on here does not require the wifi
   * proxy to be off, and no toast is shown.
   */
  public static void checkIsQuickModeInCoverInstall()
  {
    if ((!SettingModel.getBooleanValueByKey("UCProxyMobileNetwork", false)) && (SettingModel.getBooleanValueByKey("UCProxyWifi", false)))
      SettingModel.setValueByKey("UCProxyMobileNetwork", "1");
    if (!SettingModel.getBooleanValueByKey("IsQuickMode", false))
    {
      boolean shouldTurnOn = SettingModel.getBooleanValueByKey("UCProxyMobileNetwork", false);
      if ((shouldTurnOn) && (SmartNoImageModel.getImageQualityValue(0) != 1))
        shouldTurnOn = false;
      if ((shouldTurnOn) && (!SettingModel.isAdaptedScreen()))
        shouldTurnOn = false;
      if (shouldTurnOn)
        turnOnQuickModeAuto(false);
    }
  }
}
