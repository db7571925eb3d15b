/*
 * Routes layout statistics to the shared StatManager singleton or to StatEventFactory events. Each
 * call delivers a Bundle whose "arg1" names the event. The singleton builds a fixed map from those
 * names to StatAction constants once, and handle switches on the looked-up constant. Each case
 * reads "arg2" to "arg5" with its own meaning. Several cases first check an enable flag held on
 * StatManager, and the auto-align case keeps a click counter and a last-report time there across
 * calls.
 */
package com.MelvaLor.business.stat.bridge;

import android.os.Bundle;

import com.MelvaLor.business.stat.StatManager;
import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.webkit.WebSettings;

import java.util.HashMap;

final class LayoutStatController implements StatHandler {
  /**
   * Created lazily on first getInstance call and kept for the life of the process.
   */
  private static LayoutStatController instance;
  /**
   * Raw map from the string callers pass as "arg1" to a StatAction constant; filled only in the
   * constructor and only read afterwards by handle.
   */
  private HashMap actions;

  /**
   * Synchronized so that threads racing on the first call still share one instance.
   */
  public static synchronized LayoutStatController getInstance()
  {  
  if (instance == null)  
  {  
  instance = new LayoutStatController();  
  }  
  return instance;  
  }
  
  private LayoutStatController() {
	  actions = new HashMap();
	  actions.clear();
	  // Keys are the names callers send, not the constant names; the pass-through cases below
	  // record the key itself, so "css_to" maps to CSS_LOAD_TIMEOUT but is recorded as the event
	  // "css_to".
	  actions.put("onT1Stat", StatAction.onT1Stat);
	  actions.put("molj_1", StatAction.Force_VLink_Color_Click_Link_PV);
	  actions.put("SMART_READER_PAGE_STITCH", StatAction.SMART_READER_PAGE_STITCH);
	  actions.put("SMART_READER_TRY_OPENING_READER", StatAction.SMART_READER_TRY_OPENING_READER);
	  actions.put("SMART_READER_INCREASE_PV", StatAction.SMART_READER_INCREASE_PV);
	  actions.put("monhtj_9", StatAction.SMART_READER_LOAD_BACK);
	  actions.put("monhtj_14", StatAction.SMART_READER_CLICK_SHOW_BUTTON);
	  actions.put("css_to", StatAction.CSS_LOAD_TIMEOUT);
	  actions.put("h_262", StatAction.INPUT_COLOR_COUNTS);
	  actions.put("h_263", StatAction.INPUT_COLOR_OPEN_CHOOSER_COUNTS);
	  actions.put("CONTENT_TYPE_MISCALCULATE", StatAction.CONTENT_TYPE_MISCALCULATE);
	  actions.put("XML_PARSER_ERROR", StatAction.XML_PARSER_ERROR);
	  actions.put("finzo_02", StatAction.MOBILE_PAGE_PINCH_ZOOM_IN_IMAGE);
	  actions.put("finzo_03", StatAction.MOBILE_PAGE_PINCH_ZOOM_IN_TEXT);
	  actions.put("AD", StatAction.ADBLOCK_MATCH);
	  actions.put("ADD", StatAction.ADBLOCK_MATCH_DOMAIN);
	  actions.put("ADR", StatAction.ADBLOCK_MATCH_RULEID);
	  actions.put("ADA", StatAction.ADBLOCK_MATCH_APP);
	  actions.put("ADAD", StatAction.ADBLOCK_MATCH_APP_DOMAIN);
	  actions.put("ADAR", StatAction.ADBLOCK_MATCH_APP_RULEID);
	  actions.put("selfanaly_click_auto_align", StatAction.CLICK_AUTO_ALIGN);
	  actions.put("SCRIPT_DELAY", StatAction.SCRIPT_DELAY);
  }
  
  @Override
  public void handle(Bundle data) {
    // A null bundle is ignored without recording anything.
    if(data != null) {
      String funcName = data.getString("arg1");
      // A name missing from the map yields null, and a switch on a null enum throws
      // NullPointerException before any case or default is reached.
      StatAction action = (StatAction)actions.get(funcName);
      switch (action) {
      // Accepted and deliberately records nothing.
      case onT1Stat:
        break;
      case SMART_READER_PAGE_STITCH: {
        // arg5 is the stitched page count, arg2 a status string and arg3 the site, all passed to
        // the stitch statistic together.
        int pageCount = data.getInt("arg5");
        String status = data.getString("arg2");
        String site = data.getString("arg3");
        StatManager manager = StatManager.getInstance();
        // Zero or negative counts record neither the detailed statistic nor a bucket event.
        if (pageCount > 0) {
          if (manager.layoutStatEnabled) {
            manager.pageStitchStat.record(status, pageCount, site);
          }
          // bucket the number of stitched pages
          if (pageCount > 0 && pageCount <= 2) {
            manager.recordEvent("monhtj_3_1");
          } else if (pageCount <= 3) {
            manager.recordEvent("monhtj_3_2");
          } else if (pageCount <= 4) {
            manager.recordEvent("monhtj_3_3");
          } else if (pageCount <= 5) {
            manager.recordEvent("monhtj_3_4");
          } else if (pageCount <= 10) {
            manager.recordEvent("monhtj_4");
          } else if (pageCount <= 20) {
            manager.recordEvent("monhtj_5");
          } else if (pageCount <= 30) {
            manager.recordEvent("monhtj_6");
          } else if (pageCount <= 50) {
            manager.recordEvent("monhtj_7");
          } else {
            manager.recordEvent("monhtj_8");
          }
        }
      } break;
      case SMART_READER_TRY_OPENING_READER: {
        // arg3 arrives as an int; only the value 1 counts as light browsing.
        boolean isLightBrowsing = data.getInt("arg3") == 1;
        String status = data.getString("arg2");
        StatManager manager = StatManager.getInstance();
        // Both the general layout flag and the reader-open flag must be on.
        if (manager.layoutStatEnabled && manager.readerOpenStatEnabled) {
          manager.readerOpenStat.record(status, isLightBrowsing);
        }
      } break;
      case SMART_READER_INCREASE_PV: {
        String func = data.getString("arg2");
        StatManager manager = StatManager.getInstance();
        // "reamo_10" counts every call; "reamo_11" or "reamo_12" is added only for arg2 "w" or
        // "f". arg2 must be present because equals is called on it.
        manager.recordEvent("reamo_10");
        if (func.equals("w")) {
          manager.recordEvent("reamo_11");
        } else if (func.equals("f")) {
          manager.recordEvent("reamo_12");
        }
      } break;
      case Force_VLink_Color_Click_Link_PV:
      case SMART_READER_LOAD_BACK:
      case SMART_READER_CLICK_SHOW_BUTTON:
      case CSS_LOAD_TIMEOUT:
      case INPUT_COLOR_COUNTS:
      case INPUT_COLOR_OPEN_CHOOSER_COUNTS:
      case MOBILE_PAGE_PINCH_ZOOM_IN_IMAGE:
      case MOBILE_PAGE_PINCH_ZOOM_IN_TEXT: {
        // Records the incoming key string, so each of these constants needs no extra arguments.
        StatManager.getInstance().recordEvent(funcName);
      }
      break;
      case CONTENT_TYPE_MISCALCULATE: {
        String rt = data.getString("arg2");
        String at = data.getString("arg3");
        String h = data.getString("arg4");
        if (StatManager.getInstance().contentTypeStatEnabled) {
          // Each call commits one event holding one group, with the three strings from arg2 to
          // arg4 and pv set to 1.
          StatEventFactory event = new StatEventFactory(StatCategory.CORE_STAT,
                  "u3pb_cterr", "h", "rt", "at");
          StatGroup group = StatEventFactory.createGroup();
          group.put("rt", rt);
          group.put("at", at);
          group.put("h", h);
          group.put("pv", 1);
          event.add(group);
          event.commit();
        }
      } break;
      case XML_PARSER_ERROR: {
        // arg2 must be non-null because its length is read; a 200-character value keeps only its
        // first 128 characters.
        String u = data.getString("arg2");
        int w = data.getInt("arg3");
        int e = data.getInt("arg4");
        if (StatManager.getInstance().xmlParserStatEnabled) {
          StatEventFactory event = new StatEventFactory(StatCategory.CORE_STAT,
                  "u3pb_xperr", "u", "w", "e");
          StatGroup group = StatEventFactory.createGroup();
          // the url is cut to at most 128 characters
          group.put("u", u.length() > 128 ? u.substring(0, 128) : u);
          group.put("w", w);
          group.put("e", e);
          group.put("pv", 1);
          event.add(group);
          event.commit();
        }
      } break;
      case ADBLOCK_MATCH:
      // Both variants feed the same adBlockStat with the block, filter and match sizes, with no
      // enable flag checked.
      case ADBLOCK_MATCH_APP: {
        int blockSize = data.getInt("arg2");
        int filterSize = data.getInt("arg3");
        int matchSize = data.getInt("arg4");
        StatManager.getInstance().adBlockStat.record(blockSize, filterSize, matchSize);
      } break;
      case ADBLOCK_MATCH_DOMAIN:
      case ADBLOCK_MATCH_APP_DOMAIN: {
        String domain = data.getString("arg2");
        int count = data.getInt("arg3");
        StatManager manager = StatManager.getInstance();
        if (manager.adBlockDomainStatEnabled) {
          // The incoming action decides whether the page or the app domain statistic receives the
          // count.
          if (action == StatAction.ADBLOCK_MATCH_DOMAIN) {
            manager.adBlockDomainStat.record(domain, count);
          } else {
            manager.adBlockAppDomainStat.record(domain, count);
          }
        }
      } break;
      case ADBLOCK_MATCH_RULEID:
      case ADBLOCK_MATCH_APP_RULEID: {
        // entries look like "rule$count", separated by '|'
        String ruleCountString = data.getString("arg2");
        // split takes a regular expression, so '|' and '$' are escaped. For "r1$3|r2$x|$5|r3",
        // only r1 with 3 is recorded. r2 fails parsing, "$5" has an empty key, and "r3" has no
        // '$'.
        String[] pairs = ruleCountString.split("\\|");
        for(int i = 0; i < pairs.length; i++) {
          String pair = pairs[i];
          String[] kv = pair.split("\\$");
          if(2 == kv.length) {
            String key = kv[0];
            int value;
            try {
              value = Integer.parseInt(kv[1]);
            } catch(NumberFormatException e) {
              continue;
            }
            if (key != null && key.length() > 0) {
              StatManager manager = StatManager.getInstance();
              // The flag is checked again for each pair, so when it is off the string is still
              // parsed but nothing is recorded.
              if (manager.adBlockRuleStatEnabled) {
                if (action == StatAction.ADBLOCK_MATCH_RULEID) {
                  manager.adBlockRuleStat.record(key, value);
                } else {
                  manager.adBlockAppRuleStat.record(key, value);
                }
              }
            }
          }
        }
      } break;
      case SCRIPT_DELAY: {
        // arg2, arg3 and arg4 go unchanged to the script-delay statistic, gated by the layout
        // flag.
        String param = data.getString("arg2");
        int code = data.getInt("arg3");
        int time = data.getInt("arg4");
        StatManager manager = StatManager.getInstance();
        if (manager.layoutStatEnabled) {
          manager.scriptDelayStat.record(param, code, time);
        }
      } break;
      case CLICK_AUTO_ALIGN: {
        StatManager manager = StatManager.getInstance();
        // When the WebSettings value is zero, clicks are not even counted.
        if (WebSettings.getInstance().getIntValue("u3pb_szddq") != 0) {
          manager.autoAlignClickCount++;
          // With lastAutoAlignStatTime at -1 the first click reports at once with cnt 1. Later
          // clicks within 180000 ms only accumulate. The first click after that reports the total
          // including itself and resets the count to 0.
          long now = System.currentTimeMillis();
          // report the collected clicks at most once every three minutes
          if (manager.lastAutoAlignStatTime == -1L || now - manager.lastAutoAlignStatTime > 180000L) {
            manager.lastAutoAlignStatTime = now;
            StatEventFactory event = new StatEventFactory(StatCategory.CORE_STAT,
                    "u3pb_zddq");
            StatGroup group = StatEventFactory.createGroup();
            group.put("cnt", manager.autoAlignClickCount);
            event.add(group);
            event.commit();
            manager.autoAlignClickCount = 0;
          }
        }
      } break;
      default:
        // Reached only by a StatAction constant without a case here; every constant placed in the
        // map has one.
        throw new IllegalStateException("The calling method of LayoutStatController is undefined");
      }
    }
  }
}
