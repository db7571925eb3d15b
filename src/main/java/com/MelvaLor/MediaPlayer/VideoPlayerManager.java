/*
 * Static registry of video controllers, plus the parser that turns device rules into player
 * settings. VideoSurfaceController registers in setViewInfo and unregisters in onAttach.
 * setCurrentPlayer marks one controller as current and hides every other one on the same web view
 * through setLooping(false), and clearCurrentPlayer shows them again. setAllPlayersVisible passes
 * one flag to every registered player through setFullScreen. applyDeviceRule tests a
 * '^^'-separated rule against the build brand, model or SDK level and writes the result into
 * WebSettings. Only getInstance and applyDeviceRule are synchronized; the registry fields are
 * static and shared by all callers.
 */
package com.MelvaLor.MediaPlayer;

import android.os.Build;
import android.view.View;

import com.MelvaLor.webkit.WebSettings;

import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoPlayerManager {
    /**
     * Raw set of registered players; registering the same object twice leaves one entry, under the
     * set's equality.
     */
    private static HashSet players = new HashSet();
    private static PlayerControl currentPlayer;
    private static VideoPlayerManager instance = null;

    private VideoPlayerManager() {

    }

    /**
     * Returns true when a current player exists, after calling its onDestroy; currentPlayer itself
     * stays set.
     */
    public static boolean resumeCurrent() {
        boolean resumed = false;
        if (currentPlayer != null) {
            resumed = true;
            currentPlayer.onDestroy();
        }
        return resumed;
    }


    public static void setAllPlayersVisible(boolean visible) {
        Iterator iter = players.iterator();
        while (iter.hasNext()) {
            PlayerControl player = (PlayerControl) iter.next();
            player.setFullScreen(visible);
        }
    }

    static void registerPlayer(PlayerControl player) {
        players.add(player);
    }

    static void unregisterPlayer(PlayerControl player) {
        players.remove(player);
    }

    /**
     * The previous current player first gets isPlaying(), which in VideoSurfaceController leaves
     * fullscreen if it is in it. Then each other registered player whose view is the same web view
     * gets setLooping(false), which hides its video.
     */
    static void setCurrentPlayer(PlayerControl player) {
        if (currentPlayer != null) {
            currentPlayer.isPlaying();
        }
        currentPlayer = player;
        // player must not be null, because getView is called on it directly.
        View currentView = player.getView();
        Iterator iter = players.iterator();
        while (iter.hasNext()) {
            PlayerControl pc = (PlayerControl) iter.next();
            if (pc != currentPlayer && pc.getView() == currentView) {
                pc.setLooping(false);
            }
        }
    }

    /**
     * Reverses setCurrentPlayer: other players on the same view get setLooping(true) again, then
     * the current slot is emptied. Does nothing when no player is current.
     */
    static void clearCurrentPlayer() {
        if (currentPlayer != null) {
            View currentView = currentPlayer.getView();
            Iterator iter = players.iterator();
            while (iter.hasNext()) {
                PlayerControl pc = (PlayerControl) iter.next();
                if (pc != currentPlayer && pc.getView() == currentView) {
                    pc.setLooping(true);
                }
            }
            currentPlayer = null;
        }
    }

    public static int getPlayerCount() {
        return players.size();
    }

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    /**
     * inListStyle picks the property to test and the setting that gets the result: 0 tests the
     * brand and writes ucvideoview, 1 tests the model and writes force_systemplayer, 2 tests the
     * SDK level and writes systemplayerandroidversion. Any other value writes nothing.
     */
    public final synchronized void applyDeviceRule(String inRule, int inListStyle) {
        switch (inListStyle) {
        case 0:
            boolean isInsukBlock = matchesDeviceName(inRule, android.os.Build.BRAND);
            WebSettings.getInstance().setBoolValue("ucvideoview", isInsukBlock);
            break;
        case 1:
            boolean isForceSPlayer = matchesDeviceName(inRule, android.os.Build.MODEL);
            WebSettings.getInstance().setBoolValue("force_systemplayer", isForceSPlayer);
            break;
        case 2:
            boolean isAndroid4BlockList = matchesAndroidVersion(inRule);
            WebSettings.getInstance().setBoolValue("systemplayerandroidversion", isAndroid4BlockList);
            break;
        }

    }

    /**
     * Reads one comma list of non-decreasing integers: the first is a lower bound, the last an
     * upper bound, and the middle values are exact levels. A null or empty rule, a rule containing
     * '^^', fewer than three values, a value that is not a number or a value smaller than the one
     * before all give false.
     */
    private static boolean matchesAndroidVersion(String inList) {
        if (inList == null || inList.length() <= 0) {
            return false;
        }
        boolean result = false;
        String[] devSplist = inList.split("\\^\\^");
        if (devSplist.length <= 1) {
            String str = devSplist[0].trim();
            // An open bound is filled in, so ',16,' becomes '-2147483648,16,2147483647' and then
            // only SDK 16 matches.
            if (str.startsWith(",")) {
                str = str.valueOf(Integer.MIN_VALUE) + str;
            }
            if (str.endsWith(",")) {
                str = str + String.valueOf(Integer.MAX_VALUE);
            }
            String[] vals = str.split(",");
            if (vals.length < 3) {
                return false;
            }
            int[] verInts = new int[vals.length];
            for (int i = 0; i < verInts.length; ++i) {
                String verStr = vals[i].trim();
                try {
                    verInts[i] = Integer.parseInt(verStr);
                    if (i > 0 && verInts[i] < verInts[i - 1])
                        return false;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            
            // Example with '14,16,18,21': SDK 13 and 22 match through the bounds and 16 and 18
            // match exactly, while 14, 15, 17 and 21 do not.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < verInts[0])
                return true;
            
            
            for (int i = 1; i < verInts.length - 1; ++i) {
                if (sdkInt == verInts[i])
                    return true;
            }
            if (sdkInt > verInts[verInts.length - 1])
                return true;
        }

        return result;
    }


    /**
     * Each '^^'-separated entry is a lowercase regular expression, and since matches() is used it
     * must cover the whole lowercased name. A lone '*' entry matches any name. For example,
     * 'nexus.*^^sm-g900f' matches the model 'Nexus 5' through its first entry but not 'SM-G900FD'.
     * A null or empty list gives false, and an entry that is not a valid pattern makes
     * Pattern.compile throw.
     */
    private static boolean matchesDeviceName(String inList, String inName) {
        if (inList == null || inList.length() <= 0) {
            return false;
        }
        boolean result = false;
        String[] devSplist = inList.split("\\^\\^");
        for (int m = 0; m < devSplist.length; m++) {
            new StringBuilder("device name [").append(m).append("]: ").append(devSplist[m]);
            if ("*".equals(devSplist[m])) {
                return true;
            }
            Pattern devPattern;
            
            if (devSplist[m].substring(0, 0) == "*"
                    && devSplist[m].length() > 1) {
                
                devSplist[m] = devSplist[m].substring(1);
                devPattern = Pattern.compile(devSplist[m].toLowerCase());
            } else {
                // With matches(), the entry 'nexus' alone does not match 'nexus 5'; the pattern
                // has to account for the whole name.
                devPattern = Pattern.compile("^" + devSplist[m].toLowerCase());
            }

            Matcher matcher = devPattern.matcher(inName.toLowerCase());
            if (matcher.matches()) {
                new StringBuilder("device: ").append(inName).append(" in the list, partten string: ").append(devSplist[m]);
                return true;
            }
        }
        return result;
    }
}
