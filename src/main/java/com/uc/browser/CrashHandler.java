/*
 * Turns uncaught exceptions and other diagnostic reports into log files in the app's crash
 * directory and passes them to an upload step. uncaughtException is the main path: it bumps a
 * counter in a stats ini, writes a report built from writeBasicInfo, the stack trace, decrypted
 * user files, memory data, a logcat dump and pre-crash buffers, may encrypt it, may block on
 * uploadLock while an upload task runs, and then restarts or kills the process. sendLog,
 * saveStats, uploadLog and mergeLogs reuse the same naming scheme (getLogFileName) and the
 * directory cap (trimCrashDir). All state is static, and the context stored by the constructor
 * must be set before any method that builds a path from getDataDir.
 */
package com.uc.browser;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.AppFlags;
import com.uc.config.AppConfig;
import com.uc.param.sync.UcParamManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.PreCrashBufferEntry;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.assistant.UCAssert;
import com.uc.util.codec.XorProtocol;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
   /**
    * Re-entry guard for uncaughtException: once set, a second uncaught exception kills the process
    * at once instead of writing another report. It is private and only ever set to true.
    */
   private static volatile boolean crashing = false;
   /**
    * Set inside the uploadLock monitor just before a thread waits on it, by both uploadLog and
    * uncaughtException.
    */
   static volatile boolean waitingForUpload = false;
   /**
    * Zero-length array used only as a monitor object for the wait in uploadLog and
    * uncaughtException.
    */
   static byte[] uploadLock = new byte[0];
   /**
    * uploadLog sets this to true; nothing in this class clears it.
    */
   public static boolean uploading = false;
   /**
    * When false, writeAndUploadLog passes a null URL to the uploader and registerUploadTask posts
    * no task, so callers never start waiting on uploadLock.
    */
   static boolean uploadEnabled = true;
   /**
    * Shared by every static helper; getDataDir reads it without a null check, so paths can only be
    * built after the constructor has run.
    */
   private static Context context;
   /**
    * Stamped by recordStartTime and printed as the start field of the Runtime Information line; it
    * stays 0 if recordStartTime is never called.
    */
   private static long startTime;
   /**
    * Cache for getLogFileNamePart1, built on the first call and reused for the life of the
    * process.
    */
   private static String logFileNamePart;
   /**
    * Set only by registerUploadTask(false); once true, the Java-crash file suffix falls back to
    * plain "java".
    */
   private static boolean uploadInProgress;
   /**
    * Private and never reassigned, so the restart-or-kill choice in uncaughtException depends on
    * AppFlags.enabled alone.
    */
   private static boolean restartAfterCrash = true;

   // Writes the compressed log to the given path and deletes it once the upload succeeds.
   static void writeAndUploadLog(String path, String content) {
      DataOutputStream out = null;
      String uploadUrl;
      // The URL comes from the decrypted CrashUploadUrl file when that file exists, otherwise from
      // the built-in default. Unlike getUploadUrl, the file content is used as read, with no
      // trimming and no http prefix check.
      if (new File(getUploadUrlPath()).exists()) {
         uploadUrl = XorProtocol.readDecryptedFile(getUploadUrlPath());
      } else {
         uploadUrl = "http://crashlog.example:8012/log.php";
      }
      if (!uploadEnabled) {
         uploadUrl = null;
      }

      // Compression and XOR encoding happen before the file is opened, so the bytes written to
      // disk are the same bytes handed to the uploader.
      byte[] data = gzipCompress(content);

      try {
         // Makes sure the crash directory exists and holds fewer files than the cap before a new
         // file is added to it.
         trimCrashDir();
         out = new DataOutputStream(new FileOutputStream(path));
         out.write(data);
         out.flush();
      } catch (Exception e) {
      } finally {
         try {
            out.close();
         } catch (Exception e) {
         }
      }

      // If the upload fails, the file stays in the crash directory, where trimCrashDir counts it
      // toward the cap.
      if (ErrorLogUploader.upload(data, new File(path).getName(), uploadUrl)) {
         new File(path).delete();
      }
   }

   /**
    * Stores the context in a static field, so the most recently constructed handler's context is
    * the one all static methods use.
    */
   public CrashHandler(Context appContext) {
      context = appContext;
   }

   public static void setUploadEnabled(boolean enabled) {
      uploadEnabled = enabled;
   }

   /**
    * Root for every path in this class (the crash directory, the UCMobile subfolder and the stats
    * files).
    */
   private static String getDataDir() {
      return context.getApplicationInfo().dataDir;
   }

   /**
    * Despite the name, the result is the device id from DeviceInfo.getDeviceId2, or "unknown" when
    * that id is empty or the call throws.
    */
   private static String getChannelName() {
      String deviceId = null;

      try {
         deviceId = DeviceInfo.getDeviceId2();
      } catch (Exception e) {
         ErrorReporter.handleException();
      }

      String result = deviceId;
      if (TextUtils.isEmpty(deviceId)) {
         result = "unknown";
      }

      return result;
   }

   /**
    * Keeps letters and digits and swaps other characters such as spaces for '-', so "Pixel 7 Pro"
    * becomes "Pixel-7-Pro". A null name throws inside the try and yields "unknown".
    */
   private static String sanitizeFileName(String name) {
      String result = "unknown";

      try {
         result = name.replaceAll("[^0-9a-zA-Z-.]", "-");
      } catch (Exception e) {
      }

      return result;
   }

   /**
    * Builds the fixed prefix, the hard-coded build strings, the sanitized model and OS release,
    * and the device id, joined by underscores and ending in "_". The result is cached, so a device
    * id that changes later is not picked up.
    */
   public static String getLogFileNamePart1() {
      if (logFileNamePart != null) {
         return logFileNamePart;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("UCMobile_");
         builder.append("10.1.2.540");
         builder.append("(");
         builder.append("160107114511");
         builder.append(")_");
         builder.append(sanitizeFileName(Build.MODEL));
         builder.append("_");
         builder.append(sanitizeFileName(Build.VERSION.RELEASE));
         builder.append("_");
         builder.append(getChannelName());
         builder.append("_");
         String part = builder.toString();
         logFileNamePart = part;
         return part;
      }
   }

   /**
    * Full name is prefix + timestamp + "_" + fg or bg (from BrowserController's foreground flag) +
    * "_" + suffix + ".log". sendLog, mergeLogs and uploadLog append ".jm" to this, giving names
    * ending in ".log.jm".
    */
   private static String getLogFileName(int type) {
      String time = getCurrentTimeString();
      String suffix;
      // The type constant is 1-based; it is mapped through EnumOrdinalMap.platformOrdinals to a
      // case number, and any case number not handled below gives the suffix "unknown".
      switch(EnumOrdinalMap.platformOrdinals[type - 1]) {
      case 1:
         // The "ucebujava" suffix is used only in a non-service process with AppFlags.enabled set,
         // and only before registerUploadTask(false) has run.
         if (!SystemHelper.isService() && AppFlags.enabled && !uploadInProgress) {
            suffix = "ucebujava";
         } else {
            suffix = "java";
         }
         break;
      case 2:
         suffix = "ucedex";
         break;
      case 3:
         suffix = "uceso";
         break;
      case 4:
         suffix = "upgrade";
         break;
      case 5:
         suffix = "ace";
         break;
      default:
         suffix = "unknown";
      }

      // Because getLogFileNamePart1 ends in "_", the timestamp follows it directly, for example
      // "…_" + 14 timestamp digits + "_fg_java.log".
      return getLogFileNamePart1() + time + "_" + (BrowserController.getInstance().isForeground ? "fg" : "bg") + "_" + suffix + ".log";
   }

   /**
    * Returns null for names without the expected prefix, or when '(' is missing or comes first.
    */
   public static String parseProcessName(String fileName) {
      String result = null;
      if (fileName.startsWith("UCMobile_")) {
         int index = fileName.indexOf('(');
         if (index > 0) {
            // Index 9 is the length of the prefix checked above, so the result is the segment
            // getLogFileNamePart1 places between that prefix and '('.
            result = fileName.substring(9, index);
         }
      }

      return result;
   }

   /**
    * Keeps one counter per crash category in crashstats.ini as key=value lines and rewrites the
    * whole file on each call. It does nothing when no context has been set.
    */
   private static void incrementCrashStat(int type) {
      if (context != null) {
         String statsPath = getDataDir() + "/UCMobile/crashstats.ini";
         String dirPath = getDataDir() + "/UCMobile";
         File statsFile = new File(statsPath);

         try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
               dir.mkdirs();
            }

            if (!statsFile.exists()) {
               statsFile.createNewFile();
            }

            StringBuffer content = new StringBuffer();
            char[] chars = new char[1024];
            FileReader reader = new FileReader(statsFile);
            // Reads at most the first 1024 chars; anything beyond that is neither parsed nor
            // written back.
            int read = reader.read(chars);
            // An empty file returns -1, and a new content block starts with the section header.
            if (read < 0) {
               chars[0] = 0;
               content.append("[CrashStatis]\n");
            } else {
               chars[read] = 0;
               content.append(chars, 0, read);
            }

            reader.close();
            String key;
            // The ArchType constant is 1-based and mapped through EnumOrdinalMap.archOrdinals to
            // choose the key; an unmapped value leaves key null, and the file is then left
            // untouched.
            switch(EnumOrdinalMap.archOrdinals[type - 1]) {
            case 1:
               key = "total_exception_times";
               break;
            case 2:
               key = "java_fg_crash_times";
               break;
            case 3:
               key = "java_bg_crash_times";
               break;
            case 4:
               key = "fgexception_times";
               break;
            case 5:
               key = "unknownexception_times";
               break;
            default:
               key = null;
            }

            if (key != null) {
               // A key not yet present is appended with count 1.
               if (content.indexOf(key) < 0) {
                  content.append(key).append("=1\n");
               } else {
                  int keyIndex = content.indexOf(key);
                  int equalsIndex = content.indexOf("=", keyIndex);
                  // If the key text is present without a later '=', the method returns without
                  // writing anything.
                  if (equalsIndex < 0) {
                     return;
                  }

                  // The value ends at the next newline or, on the last line, at the end of the
                  // content; "java_fg_crash_times=3\n" becomes "java_fg_crash_times=4\n".
                  int endIndex = content.indexOf("\n", equalsIndex);
                  if (endIndex < 0) {
                     endIndex = content.toString().length();
                  }

                  int valueIndex = equalsIndex + 1;
                  // A value that is not a number throws NumberFormatException, which the generic
                  // catch reports, and the file is not rewritten.
                  content.replace(keyIndex, endIndex, key + "=" + Integer.valueOf(Integer.parseInt(content.substring(valueIndex, endIndex)) + 1).toString());
               }

               // FileWriter truncates the file, so the whole updated content replaces the old one.
               FileWriter writer = new FileWriter(statsFile);
               writer.write(content.toString(), 0, content.toString().length());
               writer.close();
            }
         } catch (FileNotFoundException e) {
            ErrorReporter.handleException();
         } catch (IOException | IndexOutOfBoundsException e) {
            ErrorReporter.handleException();
         } catch (Exception e) {
            ErrorReporter.handleException();
         }
      }
   }

   /**
    * Crash reports from uncaughtException go here as JAVA_LOG-type names; with
    * AppConfig.enabledBeta they are later re-encrypted to a ".jm" copy.
    */
   private static String getCrashFilePath() {
      return getDataDir() + "/crash/" + getLogFileName(PlatformType.JAVA_LOG);
   }

   static String getCrashDir() {
      return getDataDir() + "/crash";
   }

   /** Writes a log named name into the crash directory and uploads it (CrashHandlerTask). */
   static void processCrashLog(String name, String content) {
      writeAndUploadLog(getCrashDir() + "/" + name, content);
   }

   /** The crash directory when it holds logs to upload; null without one. */
   static String getCrashLogPath() {
      File dir = new File(getCrashDir());
      return dir.isDirectory() ? dir.getAbsolutePath() : null;
   }

   /**
    * Prepares the crash directory: it creates it when missing, or replaces it when the path is a
    * plain file. When it already holds at least AppConfig.connectionLimit entries, the file that
    * LastModifiedComparator sorts first is deleted.
    */
   static void trimCrashDir() {
      try {
         String dirPath = getCrashDir();
         File dir = new File(dirPath);
         if (!dir.exists()) {
            dir.mkdirs();
         } else if (!dir.isDirectory()) {
            // The directory is recreated only if deleting the plain file succeeded.
            if (dir.delete()) {
               dir.mkdirs();
            }
         } else {
            File[] files = dir.listFiles();
            // Only one file is removed per call, so a directory far over the cap shrinks by one
            // each time a log is written.
            if (files != null && files.length >= AppConfig.connectionLimit) {
               Arrays.sort(files, new LastModifiedComparator());
               files[0].delete();
               if (AppFlags.enabled) {
                  StatsModel.addCustomStats("e_clfa");
               }
            }
         }
      } catch (Throwable e) {
         ErrorReporter.handleException();
      }
   }

   /**
    * Writes the header block of a report: pid and tid, timestamp, CPU ABI, country, build
    * fingerprint, sn, device id, start time and max heap, and the report name, framed by separator
    * lines.
    */
   private static void writeBasicInfo(OutputStream out, String reportName) {
      try {
         StringBuilder builder = new StringBuilder();
         builder.append("*** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***\n");
         out.write(builder.toString().getBytes("UTF-8"));
         builder = new StringBuilder();
         builder.append("Basic Information: 'pid: %d/tid: %d/logver: 2/time: %s/cpu: %s/subver: %s/country: %s'\n");
         out.write(String.format(Locale.US, builder.toString(), android.os.Process.myPid(), android.os.Process.myTid(), getCurrentTimeString(), Build.CPU_ABI, "inapppatch", getCountryParam()).getBytes("UTF-8"));
         String sn = UcParamManager.getInstance().getParam("sn");
         builder = new StringBuilder();
         builder.append("Build fingerprint: '");
         builder.append(Build.FINGERPRINT);
         builder.append("'\n");
         builder.append("sn: ");
         String snText = sn;
         if (sn == null) {
            snText = "";
         }

         builder.append(snText);
         builder.append("\n");
         out.write(builder.toString().getBytes("UTF-8"));
         builder = new StringBuilder();
         builder.append("device id: ");
         builder.append(SettingModel.getValueByKey("device_id"));
         builder.append("\n");
         out.write(builder.toString().getBytes("UTF-8"));
         builder = new StringBuilder();
         builder.append("Runtime Information: 'start: %s/maxheap: %s'\n");
         out.write(String.format(builder.toString(), formatDate(new Date(startTime)), Runtime.getRuntime().maxMemory()).getBytes("UTF-8"));
         builder = new StringBuilder();
         builder.append("Report Name: ");
         if (reportName == null) {
            reportName = "";
         }

         builder.append(reportName);
         builder.append("\n");
         out.write(builder.toString().getBytes("UTF-8"));
         builder = new StringBuilder();
         builder.append("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
         out.write(builder.toString().getBytes("UTF-8"));
      } catch (Throwable e) {
         // A failure part-way leaves the lines written so far and adds the error's stack trace to
         // the same stream, so the rest of the report still follows.
         writeExceptionInfo(e, out);
      }
   }

   /**
    * Reads the "cp_param" setting as ';'-separated name:value pairs and returns the value of the
    * first "cc" entry, or "" when it is absent.
    */
   private static String getCountryParam() {
      String param = UcParamManager.getInstance().getParam("cp_param");
      String country = null;
      if (!StringUtils2.isEmpty(param)) {
         String[] entries = StringUtils2.split(param, ";");
         int count = entries.length;

         for(int index = 0; index < count; ++index) {
            // Spaces are stripped before the split at ':', so "cc: us; lang:en" yields "us".
            param = entries[index].replace(" ", "");
            int colonIndex = param.indexOf(":");
            if (-1 != colonIndex) {
               String name = param.substring(0, colonIndex);
               param = param.substring(colonIndex + 1);
               if (name.equals("cc")) {
                  country = param;
                  break;
               }
            }
         }
      }

      param = country;
      if (country == null) {
         param = "";
      }

      return param;
   }

   /**
    * Copies system ANR traces into the given path through AnrLogCopier. Any failure, including a
    * directory that cannot be listed, is reported as a warning.
    */
   public static void writeANRLOG(String path) {
      AnrLogCopier copier = new AnrLogCopier();

      try {
         File anrDir = new File("/data/anr/");
         if (anrDir.exists()) {
            File[] files = anrDir.listFiles();
            int minIndex;
            // Only the last 50 listing entries are checked, walking backwards; with 80 files,
            // indices 79 down to 30 are visited. File.listFiles gives no guaranteed order.
            if (files.length - 50 > 0) {
               minIndex = files.length - 50;
            } else {
               minIndex = 0;
            }

            for (int index = files.length - 1; index >= minIndex; index--) {
               // An entry is copied when its path contains either of the two marker strings.
               if (files[index].getPath().contains("com.MelvaLor") || files[index].getPath().contains("traces.txt")) {
                  copier.copyAnrLog(files[index].getPath(), path);
               }
            }
         }
      } catch (Exception e) {
         ErrorReporter.handleWarning();
      }

   }

   /**
    * Builds a one-line summary of Java and native heap sizes, followed by the system low-memory
    * threshold. If that threshold cannot be read it ends with "not valid", and "exception exists."
    * replaces the whole line on any throw.
    */
   public static String getJavaMemory() {
      String result;
      try {
         StringBuilder builder = new StringBuilder();
         builder.append("JavaTotal:");
         builder.append(Runtime.getRuntime().totalMemory());
         builder.append(" JavaFree:");
         builder.append(Runtime.getRuntime().freeMemory());
         builder.append(" NativeHeap:");
         builder.append(Debug.getNativeHeapSize());
         builder.append(" NativeAllocated:");
         builder.append(Debug.getNativeHeapAllocatedSize());
         builder.append(" NativeFree:");
         builder.append(Debug.getNativeHeapFreeSize());
         builder.append(" threshold:");
         result = builder.toString();
         if (context == null) {
            result += "not valid";
         } else {
            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            if (activityManager == null) {
               result += "not valid";
            } else {
               ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
               activityManager.getMemoryInfo(memoryInfo);
               StringBuilder thresholdBuilder = new StringBuilder();
               thresholdBuilder.append(result);
               // Shifting right by 10 divides bytes by 1024, so a 104857600-byte threshold prints
               // as "102400 KB".
               thresholdBuilder.append((int)(memoryInfo.threshold >> 10));
               thresholdBuilder.append(" KB");
               result = thresholdBuilder.toString();
            }
         }
      } catch (Throwable e) {
         ErrorReporter.handleException();
         result = "exception exists.";
      }

      return result;
   }

   public static String getProcessList(String first, String second) {
      return "";
   }

   /**
    * Runs logcat on the main buffer and streams each line into out, then closes the section with a
    * separator.
    */
   private static void writeLogcat(OutputStream out) {
      try {
         // -d dumps and exits instead of following the log, and -t limits the dump to the most
         // recent lines, with the count taken from AppConfig.buildNumber.
         Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-b", "main", "-v", "time", "-t", AppConfig.buildNumber});
         BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8096);
         out.write("logcat: \n".getBytes("UTF-8"));

         while(true) {
            String line = reader.readLine();
            if (line == null) {
               out.write("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n".getBytes("UTF-8"));
               // Clears the log buffer once it has been read, so the next report does not repeat
               // these lines.
               Runtime.getRuntime().exec(new String[]{"logcat", "-c"});
               reader.close();
               break;
            }

            out.write(line.getBytes("UTF-8"));
            out.write("\n".getBytes("UTF-8"));
         }
      } catch (Exception e) {
         writeExceptionInfo(e, out);
      }
   }

   /**
    * Appends the decrypted content of an XOR-protected file plus a separator; a null path writes
    * nothing at all.
    */
   private static void writeFileContent(OutputStream out, String path) {
      if (path != null) {
         try {
            StringBuilder separator = new StringBuilder();
            separator.append("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
            String content = XorProtocol.readDecryptedFile(path);
            StringBuilder builder;
            // When the file is missing or fails to decode, the report notes the path instead, so
            // the section is never silently empty.
            if (content == null) {
               builder = new StringBuilder();
               builder.append("file: ");
               builder.append(path);
               builder.append(" not found or decode failed!");
               content = builder.toString();
            }

            builder = new StringBuilder();
            builder.append(content);
            builder.append("\n");
            builder.append(separator.toString());
            content = builder.toString();
            out.write(content.getBytes("UTF-8"));
         } catch (Exception e) {
            writeExceptionInfo(e, out);
         }

      }
   }

   /**
    * Copies a file byte-for-byte in 1 KB chunks. Read errors are reported through ErrorReporter
    * but leave no mark in out.
    */
   private static void copyFileToStream(OutputStream out, String path) {
      DataInputStream input = null;

      try {
         File file = new File(path);
         // A missing file is recorded as a line in the output instead of being skipped.
         if (!file.exists()) {
            out.write((path + " not exists!!\n").getBytes("UTF-8"));
            return;
         }

         byte[] buffer = new byte[1024];
         input = new DataInputStream(new FileInputStream(file));

         while(true) {
            int read = input.read(buffer);
            if (read == -1) {
               break;
            }

            out.write(buffer, 0, read);
         }
      } catch (IOException e) {
         ErrorReporter.handleException();
      } finally {
         if (input != null) {
            try {
               input.close();
            } catch (IOException e) {
               ErrorReporter.handleException();
            }
         }
      }
   }

   /**
    * Writes /proc/meminfo, this process's /proc/<pid>/status and the Dalvik runtime's max, total
    * and free memory, each section ending with a separator.
    */
   private static void writeMemInfo(OutputStream out) {
      try {
         StringBuilder builder = new StringBuilder();
         builder.append("meminfo:\n");
         out.write(builder.toString().getBytes("UTF-8"));
         copyFileToStream(out, "/proc/meminfo");
         builder = new StringBuilder();
         builder.append("\n--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
         out.write(builder.toString().getBytes("UTF-8"));
         builder = new StringBuilder();
         builder.append("/proc/%d/status");
         String statusPath = String.format(Locale.US, builder.toString(), android.os.Process.myPid());
         builder = new StringBuilder();
         builder.append("status:\n");
         out.write(builder.toString().getBytes("UTF-8"));
         copyFileToStream(out, statusPath);
         builder = new StringBuilder();
         builder.append("\n--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
         out.write(builder.toString().getBytes("UTF-8"));
         builder = new StringBuilder();
         builder.append("Dalvik:\nMaxMemory: ");
         builder.append(Runtime.getRuntime().maxMemory());
         builder.append(" TotalMemory: ");
         builder.append(Runtime.getRuntime().totalMemory());
         builder.append(" FreeMemory: ");
         builder.append(Runtime.getRuntime().freeMemory());
         builder.append("\n");
         out.write(builder.toString().getBytes("UTF-8"));
         builder = new StringBuilder();
         builder.append("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
         out.write(builder.toString().getBytes("UTF-8"));
      } catch (Exception e) {
         writeExceptionInfo(e, out);
      }

   }

   /**
    * Adds every buffer UCAssert has registered: its stack, its length and its raw data. When there
    * are no buffers, not even the heading is written.
    */
   private static void writePreCrashBuffer(OutputStream out) {
      try {
         HashMap buffers = new HashMap();
         UCAssert.getPreCrashBuffer(buffers);
         if (!buffers.isEmpty()) {
            out.write("\nPreCrashBuffer:\n".getBytes("UTF-8"));

            for (PreCrashBufferEntry entry : (Collection<PreCrashBufferEntry>) buffers.values()) {
               String stackPart = "\n" + "PreCrashBufferStack\n" + entry.stack + "\n";
               // ISO-8859-1 maps each byte to one char, so the printed length equals the byte
               // count. Re-encoding to UTF-8 on write turns each byte at or above 0x80 into two
               // output bytes.
               String data = new String(entry.data, "ISO-8859-1");
               String text = stackPart + "PreCrashBufferLen = " + data.length() + "\n" + data;
               out.write((text + "\n").getBytes("UTF-8"));
            }

            out.write("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n".getBytes("UTF-8"));
         }
      } catch (Exception e) {
         writeExceptionInfo(e, out);
      }

   }

   /**
    * Writes the decrypted content of merge.log into a new ".log.jm" file in the crash directory,
    * and encrypts that file in place when AppConfig.enabledBeta is set.
    */
   public static void mergeLogs() {
      DataOutputStream out = null;

      try {
         trimCrashDir();
         String mergeLogPath = getDataDir() + "/UCMobile/merge.log";
         // Naming goes through getLogFileName with the MERGE_JM type, so the file takes the shared
         // prefix, timestamp and fg/bg tag.
         String jmPath = getDataDir() + "/crash/" + getLogFileName(PlatformType.MERGE_JM) + ".jm";
         out = new DataOutputStream(new FileOutputStream(jmPath));
         writeFileContent(out, mergeLogPath);
         // The flush puts all the bytes on disk before encryptFile reads the same path, which
         // happens while the stream is still open.
         out.flush();
         if (AppConfig.enabledBeta) {
            XorProtocol.encryptFile(jmPath, jmPath, true);
         }
      } catch (Throwable e) {
         ErrorReporter.handleException();
      } finally {
         if (out != null) {
            try {
               out.close();
            } catch (Exception e) {
               ErrorReporter.handleException();
            }
         }
      }
   }

   /**
    * Writes each prepared line without adding newlines (the callers include them) and ends with a
    * separator.
    */
   private static void writeLines(OutputStream out, ArrayList lines) {
      try {
         for (String line : (ArrayList<String>) lines) {
            out.write(line.getBytes("UTF-8"));
         }

         StringBuilder builder = new StringBuilder();
         builder.append("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
         out.write(builder.toString().getBytes("UTF-8"));
      } catch (Exception e) {
         writeExceptionInfo(e, out);
      }

   }

   /**
    * Decrypted by writeFileContent into the non-OOM crash report.
    */
   public static String getOpenedPagesPath() {
      StringBuilder builder = new StringBuilder();
      builder.append(getDataDir());
      builder.append("/UCMobile/userdata/openedpages.ini");
      return builder.toString();
   }

   public static String getUrlHistoryPath() {
      StringBuilder builder = new StringBuilder();
      builder.append(getDataDir());
      builder.append("/UCMobile/userdata/historyurls.ini");
      return builder.toString();
   }

   /**
    * Logs a failure that happened while a report was being written into that same report, as a
    * marker line plus stack trace. ErrorReporter is called even when out is null or the write
    * itself fails.
    */
   private static void writeExceptionInfo(Throwable throwable, OutputStream out) {
      if (out != null) {
         try {
            StringBuilder builder = new StringBuilder();
            builder.append("[DEBUG] CrashHandler occurred new exception:\n");
            out.write(builder.toString().getBytes("UTF-8"));
            throwable.printStackTrace(new PrintStream(out));
            builder = new StringBuilder();
            builder.append("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
            out.write(builder.toString().getBytes("UTF-8"));
         } catch (Throwable e) {
         }
      }

      ErrorReporter.handleException();
   }

   /**
    * Returns true only when a CrashLogWriterTask was posted; callers wait on uploadLock only in
    * that case, so with uploads disabled they never block.
    */
   public static boolean registerUploadTask(boolean waitForUpload) {
      boolean registered = false;
      // With false, this marks uploads as started and informs the native side through
      // SystemHelper, which also switches getLogFileName to the plain "java" suffix.
      if (!waitForUpload) {
         uploadInProgress = true;
         SystemHelper.getInstance();
         SystemHelper.nativeSetCrashLogFilesUploaded();
      }

      try {
         if (uploadEnabled) {
            TaskScheduler.post(0, new CrashLogWriterTask());
            registered = true;
         }
      } catch (Throwable e) {
      }

      return registered;
   }

   /**
    * Saves the given text plus a fresh logcat dump as a ".log.jm" file and uploads it on a new
    * thread through CrashHandlerTask. Null or empty text does nothing.
    */
   public static void sendLog(String log) {
      if (log != null && log.length() != 0) {
         try {
            StringBuilder builder = new StringBuilder();
            builder.append(getLogFileName(PlatformType.SUPPLEMENT_JM));
            builder.append(".jm");
            String fileName = builder.toString();
            ByteArrayOutputStream logcatStream = new ByteArrayOutputStream();
            // Taking the dump also clears logcat, as writeLogcat always does at the end.
            writeLogcat(logcatStream);
            logcatStream.flush();
            logcatStream.close();
            String logcat = new String(logcatStream.toByteArray());
            StringBuffer content = new StringBuffer();
            content.append(log).append(logcat);
            (new Thread(new CrashHandlerTask(fileName, content.toString(), (byte)0))).start();
         } catch (Throwable e) {
         }

      }
   }

   /**
    * Saves the offline stats of a core dex load as a "ucedex" log in the crash directory and
    * uploads it on a background thread. Empty stats are not saved.
    */
   public static void saveStats(String stats) {
      if (stats != null && stats.length() != 0) {
         try {
            // Unlike sendLog, the name keeps the plain ".log" ending and no logcat dump is
            // appended.
            String fileName = getLogFileName(PlatformType.DEX);
            (new Thread(new CrashHandlerTask(fileName, stats, (byte)0))).start();
         } catch (Throwable e) {
         }
      }
   }

   /**
    * Returns null for null input or on any failure; otherwise it returns the gzip of the text's
    * default-charset bytes, XOR-encoded with XorProtocol.KEY_LOCAL.
    */
   static byte[] gzipCompress(String text) {
      byte[] result = null;
      if (text != null) {
         try {
            byte[] bytes = text.getBytes();
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
            gzipStream.write(bytes);
            byteStream.flush();
            byteStream.close();
            // Closing the ByteArrayOutputStream first has no effect, so gzipStream.close can still
            // write the gzip trailer into it. toByteArray is read after that close, so the trailer
            // is included.
            gzipStream.close();
            result = XorProtocol.xorEncode(byteStream.toByteArray(), XorProtocol.KEY_LOCAL);
         } catch (Throwable e) {
         }
      }

      return result;
   }

   static String getUploadUrlPath() {
      StringBuilder builder = new StringBuilder();
      builder.append(getDataDir());
      builder.append("/UCMobile/userdata/CrashUploadUrl");
      return builder.toString();
   }

   /**
    * Trims the decrypted CrashUploadUrl content. An empty or missing file gives the built-in
    * default, but content that does not start with http returns null instead of the default.
    */
   static String getUploadUrl() {
      String url = null;
      if ((new File(getUploadUrlPath())).exists()) {
         String content = XorProtocol.readDecryptedFile(getUploadUrlPath());
         if (content != null) {
            content = content.trim();
            if (content.length() != 0) {
               // The check lowercases first, so a value starting with "HTTPS" passes.
               if (!content.toLowerCase().startsWith("http")) {
                  return null;
               }

               url = content;
            }
         }
      }

      if (url == null) {
         url = "http://crashlog.example:8012/log.php";
      }

      return url;
   }

   /**
    * Writes the given back traces, framed with a country header and start/end markers and followed
    * by a logcat dump, to an encrypted ".log.jm" file. It then posts an upload task and waits for
    * it.
    */
   public static void uploadLog(StringBuffer buffer) {
      try {
         uploading = true;
         DataOutputStream out = null;

         try {
            trimCrashDir();
            String path = getDataDir() + "/crash/" + getLogFileName(PlatformType.JAVA_JM) + ".jm";
            out = new DataOutputStream(new FileOutputStream(path));
            UCAssert.mustNotNull(buffer);
            // The header is inserted into the caller's own buffer, so the caller sees it changed.
            buffer.insert(0, String.format(Locale.US, "Basic Information: 'country: %s'\nBack traces starts.\n", getCountryParam()));
            buffer.append("\nBack traces ends.\n");
            out.write(buffer.toString().getBytes("UTF-8"));

            try {
               out.flush();
            } catch (Exception e) {
               ErrorReporter.handleException();
            }

            writeLogcat(out);

            try {
               out.flush();
            } catch (Exception e) {
               ErrorReporter.handleException();
            }

            // Encrypts in place after the final flush, while out is still open; close runs later
            // in finally.
            XorProtocol.encryptFile(path, path, true);
         } catch (Throwable e) {
            ErrorReporter.handleException();
         } finally {
            if (out != null) {
               try {
                  out.close();
               } catch (Exception e) {
                  ErrorReporter.handleException();
               }
            }
         }

         // Blocks until the upload task notifies uploadLock.
         synchronized(uploadLock) {
            // The task is registered while the lock is held, and wait() releases the lock, so this
            // thread stays blocked until another thread calls notify on uploadLock.
            if (registerUploadTask(true)) {
               waitingForUpload = true;
               uploadLock.wait();
            }
         }
      } catch (Exception e) {
         ErrorReporter.handleException();
      }
   }

   private static String getCurrentTimeString() {
      return formatDate(new Date());
   }

   /**
    * Produces 14 digits: a four-digit year, then two-digit month, day, hour, minute and second in
    * local time. The deprecated getters need the +1900 and +1 offsets.
    */
   private static String formatDate(Date date) {
      return String.format(Locale.US, "%d%02d%02d%02d%02d%02d", date.getYear()+1900, date.getMonth()+1, date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds());
   }

   /**
    * Gives the start value printed in later crash reports.
    */
   public static void recordStartTime() {
      startTime = System.currentTimeMillis();
   }

   @Override
   public void uncaughtException(Thread thread, Throwable throwable) {
      try {
         // A second uncaught exception, including one thrown while the first report is being
         // written, skips reporting and kills the process.
         if (crashing && android.os.Process.myPid() > 0) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
         }

         crashing = true;
         // These marker files choose the counter: the foreground marker wins over the background
         // one, and with neither the crash counts as unknown.
         File foregroundMarker = new File(getDataDir() + "/UCMobile/crash");
         File backgroundMarker = new File(getDataDir() + "/UCMobile/crashbg");
         if (foregroundMarker.exists()) {
            incrementCrashStat(ArchType.FOREGROUND);
         } else if (backgroundMarker.exists()) {
            incrementCrashStat(ArchType.BACKGROUND);
         } else {
            incrementCrashStat(ArchType.UNKNOWN);
         }

         try {
            new File(getDataDir() + "/UCMobile/USD.crashLog").createNewFile();
         } catch (Exception e) {
            ErrorReporter.handleException();
         }

         // An OutOfMemoryError gets a shorter report: header, stack trace, memory info and logcat,
         // without user files or pre-crash buffers.
         if (throwable instanceof OutOfMemoryError) {
            LoggingOutputStream out = null;

            try {
               trimCrashDir();
               String path = getCrashFilePath();
               // getCrashFilePath builds its name with the current second, so two crashes in the
               // same second share one file name.
               out = new LoggingOutputStream(this, new FileOutputStream(path));
               writeBasicInfo(out, path);

               try {
                  out.flush();
               } catch (Exception e) {
                  ErrorReporter.handleException();
               }

               out.write("Back traces starts.\n".getBytes("UTF-8"));
               throwable.printStackTrace(new PrintStream(out));

               try {
                  out.flush();
               } catch (Exception e) {
                  ErrorReporter.handleException();
               }

               out.write("Back traces ends.\n".getBytes("UTF-8"));
               out.write("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n\n".getBytes("UTF-8"));
               writeMemInfo(out);

               try {
                  out.flush();
               } catch (Exception e) {
                  ErrorReporter.handleException();
               }

               writeLogcat(out);

               try {
                  out.flush();
               } catch (Exception e) {
                  ErrorReporter.handleException();
               }
            } catch (Exception e) {
               writeExceptionInfo(e, out);
            }
         } else {
            // For other errors, the message, type, stack trace and hardware-acceleration mode are
            // collected in memory before the report file is opened.
            ArrayList lines = new ArrayList();
            lines.add("Back traces starts.\n");
            lines.add("AC Mode: " + (SystemUtil.isHardwareAccelerated() ? "Hardware" : "Software") + "\n");
            String localizedMessage = throwable.getLocalizedMessage();
            lines.add("LocalizedMessage: " + (localizedMessage == null ? "NULL" : localizedMessage) + "\n");
            String message = throwable.getMessage();
            lines.add("Message: " + (message == null ? "NULL" : message) + "\n");
            String type = throwable.toString();
            lines.add("Type: " + (type == null ? "NULL" : type) + "\n");
            ByteArrayOutputStream traceBuffer = new ByteArrayOutputStream();
            PrintStream tracePrinter = new PrintStream(traceBuffer);
            throwable.printStackTrace(tracePrinter);
            lines.add(traceBuffer.toString());
            lines.add("Back traces ends.\n");

            LoggingOutputStream out = null;

            try {
               trimCrashDir();
               String path = getCrashFilePath();
               out = new LoggingOutputStream(this, new FileOutputStream(path));
               writeBasicInfo(out, path);
               writeLines(out, lines);

               try {
                  out.flush();
               } catch (Exception e) {
                  ErrorReporter.handleException();
               }

               try {
                  out.write("plugins:\n".getBytes("UTF-8"));
               } catch (Exception e) {
                  writeExceptionInfo(e, out);
               }

               writeFileContent(out, getDataDir() + "/UCMobile/userdata/plugininfo.ini");

               try {
                  out.write("mergelog:\n".getBytes("UTF-8"));
               } catch (Exception e) {
                  writeExceptionInfo(e, out);
               }

               writeFileContent(out, getDataDir() + "/UCMobile/merge.log");

               try {
                  out.write("".getBytes("UTF-8"));
               } catch (Exception e) {
                  writeExceptionInfo(e, out);
               }

               writeFileContent(out, getOpenedPagesPath());

               try {
                  out.write("".getBytes("UTF-8"));
               } catch (Exception e) {
                  writeExceptionInfo(e, out);
               }

               writeFileContent(out, getUrlHistoryPath());
               writeMemInfo(out);

               try {
                  out.flush();
               } catch (Exception e) {
                  ErrorReporter.handleException();
               }

               writeLogcat(out);
               writePreCrashBuffer(out);

               try {
                  out.flush();
                  out.close();
               } catch (Exception e) {
                  ErrorReporter.handleException();
               }

               // With AppConfig.enabledBeta, the report is encrypted to a ".jm" sibling and the
               // plain file is removed, leaving only the encrypted copy on disk.
               if (AppConfig.enabledBeta) {
                  XorProtocol.encryptFile(path, path + ".jm", true);
                  File plainFile = new File(path);
                  if (plainFile.exists()) {
                     plainFile.delete();
                  }
               }
            } catch (Throwable e) {
               writeExceptionInfo(e, out);
            }

            tracePrinter.close();
            traceBuffer.close();
         }

         // Only when AppFlags.enabled is false does the crashing thread post an upload and wait
         // for it before the process is ended.
         if (!AppFlags.enabled) {
            synchronized(uploadLock) {
               if (registerUploadTask(true)) {
                  waitingForUpload = true;
                  uploadLock.wait();
               }
            }
         }
      } catch (Throwable e) {
         ErrorReporter.handleException();
      } finally {
         try {
            // Runs on every exit path: it restarts through RestartHelper when AppFlags.enabled is
            // set, and otherwise kills the process.
            if (restartAfterCrash && AppFlags.enabled) {
               RestartHelper.restartApp(context, true);
            } else if (android.os.Process.myPid() > 0) {
               android.os.Process.killProcess(android.os.Process.myPid());
            }
         } catch (Throwable e) {
            ErrorReporter.handleException();
         }
      }
   }
}
