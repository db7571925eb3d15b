package com.MelvaLor.battery;

/** The battery state from the last battery broadcast (its extras, as BatteryManager names them). */
public class PowerInfo {
    public int status;
    public int health;
    public boolean present;
    public int level;
    public int scale;
    public int plugged;
    public int voltage;
    public int temperature;
    public String technology;
}
