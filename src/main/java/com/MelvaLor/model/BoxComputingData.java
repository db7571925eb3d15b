/*
 * Holds the list returned by a box computing query; a fresh instance from the factory starts with
 * a null list.
 */
package com.MelvaLor.model;

import java.util.ArrayList;

public class BoxComputingData {
    private ArrayList mBoxComputingData = null;

    public ArrayList getBoxComputingData() {
        return this.mBoxComputingData;
    }

    public static BoxComputingData getBoxComputingDataObject() {
        return new BoxComputingData();
    }
}
