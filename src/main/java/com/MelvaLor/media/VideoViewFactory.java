/*
 * Chooses a playback engine and builds the matching VideoPlayer. detectPlayerType parses three
 * rule settings once into a static PlayerConfig and picks a preferred or fallback engine according
 * to which libraries are initialized. It runs that choice through the version, device, SDK, memory
 * and CPU rules and records the outcome in commandType before an already loaded library can
 * override it. createPlayer calls detectPlayerType and turns the type into an instance, and
 * getPlayerType runs the same detection with the application context. registerCDKeys registers
 * each Global CD key as a network switch.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.os.Build;

import com.MelvaLor.Apollo.Apollo;
import com.MelvaLor.Apollo.Global;
import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.Public.Util.ContextProvider;
import com.MelvaLor.business.netconfig.NetworkSwitchConfig;
import com.MelvaLor.ucflags.WebPreference;
import com.MelvaLor.webkit.WebSettings;
import com.MelvaLor.webkit.utils.WebKitConfig;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.utils.CPU;

import java.util.List;
import java.util.Map;

/**
 * VideoView factory. The player type is chosen from the "v_so_up_rule", "vitamio_forbid_rule"
 * and "apollo_forbid_rule" settings, checked against the device model, SDK level, memory and
 * CPU features; a player library that is already in memory always wins.
 */
public final class VideoViewFactory {
  
  /**
   * Returned by getVersion(): the library version of the player that detectPlayerType last read.
   */
  private static String   version       = "";
  
  /**
   * Built on the first detectPlayerType call with a non-null context and never rebuilt, so later
   * changes to the three rule settings are not seen in this process.
   */
  private static PlayerConfig config        = null;
  
  /**
   * Outcome of the rule checks on the last detection, before the in-memory override.
   */
  private static PlayerType   commandType = null;
  
  /**
   * Both load flags are refreshed by createPlayer and by each detection with a non-null context.
   */
  private static boolean    vitamioInMemory = false;
  
  private static boolean    apolloInMemory  = false;
  
  
  /**
   * Branch order matters: the three system types come first, then Vitamio, then Apollo, so a
   * loaded library outranks the requested one. With type APOLLO and Vitamio already in memory the
   * result is a VitamioPlayer. Any other type, such as UNKNOWN, yields null.
   */
  public static VideoPlayer createPlayer(Context context) {
    PlayerType playerType = detectPlayerType(context);
    new StringBuilder("VideoViewFactory, create ").append(playerType);
    new StringBuilder(" Create PlayerType : ").append(playerType.toString());
    // Read again after detection, so a library loaded during it, for example by loadVitamioSo,
    // counts here.
    vitamioInMemory = MediaPlayer.isVitamioSoInMem();
    apolloInMemory = Apollo.isPlaySoInMemory();
    new StringBuilder(" isApolloAlreadyLoad :").append(apolloInMemory).append(" isVitamioAlreadyLoad ").append(vitamioInMemory);
    VideoPlayer player;
    if (playerType == PlayerType.SYSTEM) {
      WebPreference.load();
      player = new SystemVideoPlayer(context);
    } else {
      if (playerType == PlayerType.SYSTEM_UC) {
        player = new VideoViewUCPlayer(context);
      }
      else if (playerType == PlayerType.SYSTEM_MULTI_THREAD) {
        player = new SystemVideoPlayer(context, true);
      }
      else if ((playerType == PlayerType.VITAMIO && !apolloInMemory) || vitamioInMemory) {
        player = new VitamioPlayer(context);
      }
      else if ((playerType == PlayerType.APOLLO && !vitamioInMemory) || apolloInMemory)
      {
        player = new ApolloVideoPlayer(context);
      }
      else {
        player = null;
      }
    }
    return player;
  }

  public static PlayerType getPlayerType()
  {
    // Runs the full detection again, including the memory checks and possibly loading the Vitamio
    // library.
    return detectPlayerType(ContextProvider.getApplicationContext());
  }

  public static PlayerType detectPlayerType(Context context)
  {
    PlayerType selectedType;

    // A null context yields SYSTEM without reading settings or touching the cached rules or load
    // flags.
    if (context == null) {
      selectedType = PlayerType.SYSTEM;
    } else {
      WebPreference.load();
      if (config == null) {
        PlayerConfig config = new PlayerConfig();
        VideoViewFactory.config = config;
        // A missing v_so_up_rule body falls back to config.defaultParams, and so does a body that
        // parses to nothing.
        String soUpRule = PlayerConfig.extractBody(WebSettings.getInstance().getStringValue("v_so_up_rule"));
        Map<String, String> soRuleParams = PlayerConfig.parseParamMap(soUpRule == null ? config.defaultParams : soUpRule);
        if (soRuleParams == null || soRuleParams.isEmpty()) {
          soRuleParams = PlayerConfig.parseParamMap(config.defaultParams);
        }
        // soType is case-insensitive: "a" or "v" sets only the preferred engine, while "av" and
        // "va" set the preferred and then the fallback engine. Any other value leaves both fields
        // as PlayerConfig set them.
        config.rawParam = soRuleParams.get("soType");
        String str = config.rawParam;
        if (str != null) {
          str = str.toLowerCase();
          if (str.equals("a")) {
            config.playerTypeDefault = PlayerType.APOLLO;
          } else if (str.equals("v")) {
            config.playerTypeDefault = PlayerType.VITAMIO;
          } else if (str.equals("av")) {
            config.playerTypeDefault = PlayerType.APOLLO;
            config.playerTypeCurrent = PlayerType.VITAMIO;
          } else if (str.equals("va")) {
            config.playerTypeDefault = PlayerType.VITAMIO;
            config.playerTypeCurrent = PlayerType.APOLLO;
          }

        }
        str = soRuleParams.get("device1");
        if (StringUtil.isNotBlank(str)) {
          // A leading "!" inverts the model test, here and for the other "!" flags: the rule then
          // matches models the list does not contain.
          config.device1Negated = str.startsWith("!");
          config.device1Wildcard = PlayerConfig.isWildcard(str);
          config.deviceList = PlayerConfig.parseList(str);
        }
        str = soRuleParams.get("device2");
        if (StringUtil.isNotBlank(str)) {
          config.device2Negated = str.startsWith("!");
          config.device2Wildcard = PlayerConfig.isWildcard(str);
          config.romList = PlayerConfig.parseList(str);
        }
        str = soRuleParams.get("mem");
        if (StringUtil.isNotBlank(str)) {
          str = str.trim();
          try {
            // An unparsable number leaves rawSize as PlayerConfig set it; the same holds for the
            // other mem fields.
            config.rawSize = Integer.parseInt(str);
          } catch (Exception exception) {
          }
        }
        str = soRuleParams.get("rom1");
        if (StringUtil.isNotBlank(str)) {
          config.rom1Wildcard = PlayerConfig.isWildcard(str);
          // rom1 and rom2 are kept raw and later tested against SDK_INT with
          // PlayerConfig.matchRange.
          config.deviceSpec = str;
        }
        str = soRuleParams.get("rom2");
        if (StringUtil.isNotBlank(str)) {
          config.rom2Wildcard = PlayerConfig.isWildcard(str);
          config.romSpec = str;
        }

        String vitamioRule = PlayerConfig.extractBody(WebSettings.getInstance().getStringValue("vitamio_forbid_rule"));
        if (vitamioRule == null) {
          // A missing or empty Vitamio rule sets vitamioForbidden, and a true flag skips the
          // Vitamio rule checks below, so Vitamio then faces only the device1, device2, rom and
          // mem gates. The Apollo rule below is read the same way.
          config.vitamioForbidden = true;
        } else {
          Map<String, String> vitamioParams = PlayerConfig.parseParamMap(vitamioRule);
          if (vitamioParams == null || vitamioParams.isEmpty()) {
            config.vitamioForbidden = true;
          } else {
            str = vitamioParams.get("soVer");
            if (StringUtil.isNotBlank(str)) {
              config.vitamioSoWildcard = PlayerConfig.isWildcard(str);
              // soVer names the library versions the rule applies to; the device, cpu and mem
              // entries take effect only for those versions.
              config.memList = PlayerConfig.parseList(str);
            }

            str = vitamioParams.get("device");
            if (StringUtil.isNotBlank(str)) {
              config.vitamioDeviceNegated = str.startsWith("!");
              config.vitamioDeviceWildcard = PlayerConfig.isWildcard(str);
              config.socList = PlayerConfig.parseList(str);
            }

            str = vitamioParams.get("cpu");
            if (StringUtil.isNotBlank(str)) {
              config.vitamioCpuWildcard = PlayerConfig.isWildcard(str);
              config.vitamioCpuNegated = str.startsWith("!");
              config.romMatchList = PlayerConfig.parseList(str);
            }

            str = vitamioParams.get("mem");
            if (StringUtil.isNotBlank(str)) {
              str = str.trim();
              try {
                // The Vitamio mem value is kept in videoWidth and later compared with the device
                // memory figure.
                config.videoWidth = Integer.parseInt(str);
              } catch (Exception exception) {

              }
            }
          }
        }

        String apolloRule = PlayerConfig.extractBody(WebSettings.getInstance().getStringValue("apollo_forbid_rule"));
        if (apolloRule == null) {
          config.apolloForbidden = true;
        } else {
          Map<String, String> apolloParams = PlayerConfig.parseParamMap(apolloRule);
          if (apolloParams == null || apolloParams.isEmpty()) {
            config.apolloForbidden = true;
          } else {
            str = apolloParams.get("soVer");
            if (StringUtil.isNotBlank(str)) {
              config.apolloSoWildcard = PlayerConfig.isWildcard(str);
              config.exclusionList = PlayerConfig.parseList(str);
            }

            str = apolloParams.get("device");
            if (StringUtil.isNotBlank(str)) {
              config.apolloDeviceNegated = str.startsWith("!");
              config.apolloDeviceWildcard = PlayerConfig.isWildcard(str);
              config.blackList = PlayerConfig.parseList(str);
            }

            str = apolloParams.get("cpu");
            if (StringUtil.isNotBlank(str)) {
              config.apolloCpuWildcard = PlayerConfig.isWildcard(str);
              config.apolloCpuNegated = str.startsWith("!");
              config.excludedDevices = PlayerConfig.parseList(str);
            }

            str = apolloParams.get("mem");
            if (StringUtil.isNotBlank(str)) {
              str = str.trim();
              try {
                config.memoryLimit = Integer.parseInt(str);
              } catch (Exception exception) {
              }
            }

          }
        }
      }
      
      PlayerConfig config = VideoViewFactory.config;
      String MODEL = Build.MODEL;
      // Total memory divided by 1024 twice; each mem threshold is compared with this figure.
      long MemInfo = WebKitConfig.getTotalMemory() / 1024L / 1024L;
      String CPUFeature = CPU.getFeatureString();
      int SDK_INT = android.os.Build.VERSION.SDK_INT;
      String version = null;
      PlayerType selected = PlayerType.SYSTEM;
      // Whether each library is initialized decides between the preferred and fallback engines
      // below.
      boolean initVitamio = Vitamio.isInitialized(context);
      boolean initApollo = Apollo.isInitialized(context);
      new StringBuilder("mMPTypeFirst is  ? : ").append(config.playerTypeDefault.toString());
      new StringBuilder("mMPTypeSecond is  ? : ").append(config.playerTypeCurrent.toString());

      // Every break leaves selected as it stands, which is SYSTEM unless a branch set it. Example:
      // soType "av" with Apollo not initialized and Vitamio initialized gives VITAMIO and skips
      // the version read, so the static version stays unchanged.
      decide: {
        // only the preferred player goes through the rule checks below; a fallback player is taken as is
        if ((config.playerTypeDefault == PlayerType.APOLLO) && (config.playerTypeCurrent == PlayerType.UNKNOWN)) {
          if (!initApollo)
            break decide;
          selected = PlayerType.APOLLO;
        }
        else if ((config.playerTypeDefault == PlayerType.APOLLO) && (config.playerTypeCurrent == PlayerType.VITAMIO)) {
          if (!initApollo) {
            if (initVitamio)
              selected = PlayerType.VITAMIO;
            break decide;
          }
          selected = PlayerType.APOLLO;
        }
        else if ((config.playerTypeDefault == PlayerType.VITAMIO) && (config.playerTypeCurrent == PlayerType.UNKNOWN)) {
          if (!initVitamio)
            break decide;
          selected = PlayerType.VITAMIO;
        }
        else if ((config.playerTypeDefault == PlayerType.VITAMIO) && (config.playerTypeCurrent == PlayerType.APOLLO)) {
          if (!initVitamio) {
            if (initApollo)
              selected = PlayerType.APOLLO;
            break decide;
          }
          selected = PlayerType.VITAMIO;
        }
        else {
          // Combinations not listed, such as both fields UNKNOWN, give SYSTEM.
          break decide;
        }

        new StringBuilder("bestReturnType is  : ").append(selected.toString());

        // A null version from the chosen library gives SYSTEM.
        if (selected == PlayerType.APOLLO) {
          version = Apollo.getVersion();
        } else if (selected == PlayerType.VITAMIO) {
          version = Vitamio.getVersion();
        }

        if (version != null)
        {
          // The static version is updated only here, so getVersion reports the library last read
          // by a detection that reached this point.
          VideoViewFactory.version = version;
          if (selected == PlayerType.APOLLO) {
            // If the installed Apollo version, with spaces removed, is in soVer, or soVer is a
            // wildcard, then any one of these sends playback to SYSTEM: a device wildcard, a model
            // match, memory below the mem limit, a cpu wildcard, or a matchDevice hit on the CPU
            // feature string.
            if (!config.apolloForbidden)
            {
              boolean MatchMem = false;
              if ((config.exclusionList != null) && (!config.exclusionList.isEmpty())) {
                MatchMem = config.exclusionList.contains(version.replace(" ", ""));
              }

              if (config.apolloSoWildcard || MatchMem)
              {
                boolean MatchList = false;
                if ((config.blackList != null) && (!config.blackList.isEmpty())) {
                  // The model has spaces removed before lookup, so "AB 12" is matched as "AB12";
                  // comparing with the negated flag applies the "!" inversion.
                  MatchList = config.blackList.contains(MODEL.replace(" ", "")) == (!config.apolloDeviceNegated);
                }

                if (config.apolloDeviceWildcard || MatchList || (MemInfo < config.memoryLimit) || config.apolloCpuWildcard || config.matchDevice(CPUFeature))
                {
                  selected = PlayerType.SYSTEM;
                  break decide;
                }
              }
            }
          } else if ((selected == PlayerType.VITAMIO) && (!config.vitamioForbidden)) {
            boolean MatchMem = false;
            if ((config.memList != null) && (!config.memList.isEmpty())) {
              MatchMem = config.memList.contains(version.replace(" ", ""));
            }

            if (config.vitamioSoWildcard || MatchMem)
            {
              boolean MatchList = false;
              if ((config.socList != null) && (!config.socList.isEmpty())) {
                MatchList = config.socList.contains(MODEL.replace(" ", "")) == (!config.vitamioDeviceNegated);
              }

              if (config.vitamioDeviceWildcard || MatchList || (MemInfo < config.videoWidth) || config.vitamioCpuWildcard || config.matchRom(CPUFeature))
              {
                selected = PlayerType.SYSTEM;
                break decide;
              }
            }
          }

          // These gates follow the engine rules. A device1 match keeps the choice and skips the
          // rest; otherwise a device2 match gives SYSTEM. Then a rom1 wildcard or SDK match keeps
          // the choice, and a rom2 wildcard or SDK match gives SYSTEM. Finally, memory below the
          // rawSize minimum gives SYSTEM.
          boolean EnableDevice1 = false;
          if (config.device1Wildcard) {
            EnableDevice1 = true;
          }
          else if ((config.deviceList != null) && (!config.deviceList.isEmpty())) {
            EnableDevice1 = config.deviceList.contains(MODEL.replace(" ", "")) == (!config.device1Negated);
          }
          if (EnableDevice1)
          {
            new StringBuilder("device1 match , use ").append(selected.toString());
          }
          else
          {
            boolean EnableDevice2 = false;
            if (config.device2Wildcard) {
              EnableDevice2 = true;
            }
            else if ((config.romList != null) && (!config.romList.isEmpty())) {
              EnableDevice2 = config.romList.contains(MODEL.replace(" ", "")) == (!config.device2Negated);
            }
            if (EnableDevice2)
            {
              selected = PlayerType.SYSTEM;
              break decide;
            }

            if (config.rom1Wildcard)
            {
              EnableDevice1 = true;
            }
            else
            {
              EnableDevice1 = PlayerConfig.matchRange(config.deviceSpec, SDK_INT);
            }

            if (EnableDevice1)
            {
              new StringBuilder("rom1 match , use ").append(selected.toString());
            }
            else
            {
              if (config.rom2Wildcard)
              {
                selected = PlayerType.SYSTEM;
                break decide;
              }
              else
              {
                // Example: rom1 and rom2 both miss the SDK level and mem is 1024; a memory figure
                // of 1500 keeps the chosen engine, while 800 gives SYSTEM.
                if (!PlayerConfig.matchRange(config.romSpec, SDK_INT))
                {
                  if (MemInfo >= config.rawSize)
                  {
                    new StringBuilder("device mem is ").append(MemInfo).append("min mem is ").append(config.rawSize);
                    new StringBuilder("MinMem match , use ").append(selected.toString());
                  }
                  else
                  {
                    selected = PlayerType.SYSTEM;
                  }
                }
                else
                {
                  selected = PlayerType.SYSTEM;
                  break decide;
                }
              }
            }
          }
        }
        else
        {
          selected = PlayerType.SYSTEM;
        }
      }

      commandType = selected;
      
      // Vitamio is checked before Apollo, and the load flags are refreshed here; the Apollo one is
      // refreshed only when Vitamio is not loaded.
      if ((vitamioInMemory = MediaPlayer.isVitamioSoInMem())) {
        selectedType = PlayerType.VITAMIO;
      } else if ((apolloInMemory = Apollo.isPlaySoInMemory()))
      {
        selectedType = PlayerType.APOLLO;
      } else if (commandType != null) {
        new StringBuilder("mCDCommandRet = ").append(commandType);
        // VITAMIO stands only if loadVitamioSo succeeds; a failed load falls through to the final
        // else and gives SYSTEM.
        if ((commandType == PlayerType.VITAMIO) && (MediaPlayer.loadVitamioSo())) {
          selectedType = PlayerType.VITAMIO;
        } else if (commandType == PlayerType.SYSTEM)
        {
          // SYSTEM is refined by two boolean settings: ucvideoview wins and gives SYSTEM_UC,
          // otherwise u3_use_multi_threads_video chooses SYSTEM_MULTI_THREAD over SYSTEM.
          boolean u4_enable = WebSettings.getInstance().getBoolValue("ucvideoview");
          if (u4_enable) {
            selectedType = PlayerType.SYSTEM_UC;
          } else {
            boolean u3_enable = WebSettings.getInstance().getBoolValue("u3_use_multi_threads_video");
            selectedType = u3_enable ? PlayerType.SYSTEM_MULTI_THREAD : PlayerType.SYSTEM;
          }
        } else if (commandType == PlayerType.APOLLO) {
          selectedType = PlayerType.APOLLO;
        } else {
          selectedType = PlayerType.SYSTEM;
        }
      }
      else {
        selectedType = PlayerType.SYSTEM;
      }
    }
    return selectedType;
  }

  public static String getVersion()
  {
    return version;
  }


  /**
   * Registers each key from Global.getCDKeys, using its key for both name arguments, 0 as the
   * third argument, and its own type and default value.
   */
  public static void registerCDKeys(NetworkSwitchConfig config) {
    for (Global.ExtElement ex : Global.getCDKeys()) {
      config.registerSwitch(ex.mKey, ex.mKey, 0, ex.mType, ex.mDefalutValue);
    }
  }
}
