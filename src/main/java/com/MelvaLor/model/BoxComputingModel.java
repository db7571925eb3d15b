/*
 * Queries module 36 of ModelAgent for box computing results and for the input interval, passing a
 * string query code as the first argument and falling back when the reply has the wrong type.
 */
package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;

import java.util.List;

public class BoxComputingModel {
    private static final int GET_BOX_COMPUTING_DATA = 1;
    private static final int GET_INPUT_INTERVAL = 2;
    private static final int INPUT_INTERVAL = 300;

    public static List getBoxComputingData(String inputString) {
        Object[] param = new Object[]{Integer.toString(1), inputString};
        Object obj = ModelAgent.getInstance().getDataSyn(36, param);
        if (obj == null || !(obj instanceof BoxComputingData)) {
            return null;
        }
        return ((BoxComputingData) obj).getBoxComputingData();
    }

    /**
     * Falls back to 300 when the reply is null or not an Integer.
     */
    public static int getInputInterval() {
        Object[] param = new Object[]{Integer.toString(2)};
        Object obj = ModelAgent.getInstance().getDataSyn(36, param);
        if (obj == null || !(obj instanceof Integer)) {
            return 300;
        }
        return ((Integer) obj).intValue();
    }
}
