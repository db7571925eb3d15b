package com.MelvaLor.Public.Util;

public class TimeUtil {
}
