/*
 * Holds brightness settings as two parallel sets, night and normal, each with a level and an auto
 * flag. The mode-keyed accessors pick the set from an int mode, which the dialog and view fill
 * with the current theme type. The named getters and setters reach the same four fields directly.
 */
package com.uc.browser.brightness;

public class BrightnessData {
   private boolean mNightAutoFlag;
   /**
    * Levels saved by the dialog are slider positions relative to the view's range start. A
    * negative level makes the view fall back to the system brightness.
    */
   private int mNightBrightness;
   private boolean mNormalAutoFlag;
   private int mNormalBrightness;
   private int mExtraFlag;

   /**
    * Only mode 1 selects the night set. Every other value, including 0 and negatives, selects
    * normal.
    */
   public boolean getAutoFlag(int mode) {
      boolean autoFlag;
      if (mode == 1) {
         autoFlag = this.mNightAutoFlag;
      } else {
         autoFlag = this.mNormalAutoFlag;
      }

      return autoFlag;
   }

   public void setAutoFlag(int mode, boolean autoFlag) {
      if (mode == 1) {
         this.mNightAutoFlag = autoFlag;
      } else {
         this.mNormalAutoFlag = autoFlag;
      }

   }

   public int getBrightness(int mode) {
      int brightness;
      if (mode == 1) {
         brightness = this.mNightBrightness;
      } else {
         brightness = this.mNormalBrightness;
      }

      return brightness;
   }

   public void setBrightness(int mode, int brightness) {
      if (mode == 1) {
         this.mNightBrightness = brightness;
      } else {
         this.mNormalBrightness = brightness;
      }

   }

   public int getExtraFlag() {
      return this.mExtraFlag;
   }

   public void setExtraFlag(int extraFlag) {
      this.mExtraFlag = extraFlag;
   }

   public boolean getNightAutoFlag() {
      return this.mNightAutoFlag;
   }

   public void setNightAutoFlag(boolean nightAutoFlag) {
      this.mNightAutoFlag = nightAutoFlag;
   }

   public int getNightBrightness() {
      return this.mNightBrightness;
   }

   public void setNightBrightness(int nightBrightness) {
      this.mNightBrightness = nightBrightness;
   }

   public boolean getNormalAutoFlag() {
      return this.mNormalAutoFlag;
   }

   public void setNormalAutoFlag(boolean normalAutoFlag) {
      this.mNormalAutoFlag = normalAutoFlag;
   }

   public int getNormalBrightness() {
      return this.mNormalBrightness;
   }

   public void setNormalBrightness(int normalBrightness) {
      this.mNormalBrightness = normalBrightness;
   }
}
