/* Stand-in for the Vitamio library's io.vov.vitamio.utils.CPU (outside code): reads the CPU features. */
package io.vov.vitamio.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CPU {
    /** The "Features" (or "flags") line of /proc/cpuinfo, or "" where it can't be read. */
    public static String getFeatureString() {
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = in.readLine()) != null; ) {
                int colon = line.indexOf(':');
                String key = colon < 0 ? "" : line.substring(0, colon).trim();
                if (key.equals("Features") || key.equals("flags")) return line.substring(colon + 1).trim();
            }
        } catch (IOException e) {
        }
        return "";
    }
}
