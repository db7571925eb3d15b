/*
 * Lazily builds one LocationInfo from stored settings the first time getLocationInfo is called,
 * and later calls return that same cached object. Coordinates are parsed as integers, while place
 * names pass through LocationInfo.decodeString. Subclasses supply the interface's location request
 * methods.
 */
package com.uc.location;

import com.MelvaLor.Public.Interface.ILocationManagerInterface;
import com.MelvaLor.model.SettingFlags;
import com.uc.util.assistant.ErrorReporter;

public abstract class BaseLocationManager implements ILocationManagerInterface {
    
	protected LocationInfo locationInfo;

    /**
     * A missing coordinate setting leaves the field at -1. An unparsable one is reported, keeps
     * -1, and the other values still load. Missing name settings give null fields.
     */
    public final LocationInfo getLocationInfo() {
    	if (locationInfo == null) {
    		locationInfo = new LocationInfo();
            LocationInfo locationInfoTemp = locationInfo;
            String temp = SettingFlags.getStringValue("0ccac052b04067871c7d107b8c0d8854", null);
            
            if (temp != null) {
            	try {
            		// Integer.valueOf takes only a plain integer, e.g. "3990" gives 3990, while
            		// "39.9" throws and is reported.
            		locationInfoTemp.latitude = Integer.valueOf(temp);
				} catch (NumberFormatException e) {
					//setting value is invalid
					ErrorReporter.report();
				}
            }
            temp = SettingFlags.getStringValue("4cedc8ccd5b2f5668f7b648d39d273bf", null);
            if (temp != null) {
            	try {
            		locationInfoTemp.longitude = Integer.valueOf(temp);
				} catch (NumberFormatException e) {
					//setting value is invalid
					ErrorReporter.report();
				}
            }
            // decodeString passes a missing setting through as null.
            locationInfoTemp.country = LocationInfo.decodeString(SettingFlags
					.getStringValue("c3e0cecf7555c78b91e14f155970ad09",
							null));
            locationInfoTemp.city = LocationInfo.decodeString(SettingFlags
					.getStringValue("e525c34fa4184d5629f854c866407dc8",
							null));
            locationInfoTemp.province = LocationInfo.decodeString(SettingFlags
					.getStringValue("a529b24200b3b4be836a663b483b3d80",
							null));
            locationInfoTemp.district = LocationInfo.decodeString(SettingFlags
					.getStringValue(
							"f845992cd24312dfe772f52173aba9bf", null));
    	}
        return locationInfo;
    }
}
