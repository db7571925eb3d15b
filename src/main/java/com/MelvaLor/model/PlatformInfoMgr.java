/*
 * Bridges typed key-value platform settings to ModelAgent group 18. Getters send a type code (0
 * string, 1 int, 2 double, 3 boolean, matching the GET_ constants) with the key through getDataSyn
 * and unbox the reply. Setters send the key and the value as a string through executeCommand,
 * using the matching SET_ value as the subcommand.
 */
package com.MelvaLor.model;

import com.MelvaLor.Public.Interface.IPlatformInfo;
import com.MelvaLor.jnibridge.ModelAgent;

public class PlatformInfoMgr implements IPlatformInfo {
   private static final int GET_BOOL = 3;
   private static final int GET_DOUBLE = 2;
   private static final int GET_INT = 1;
   private static final int GET_STRING = 0;
   private static final int SET_BOOL = 3;
   private static final int SET_DOUBLE = 2;
   private static final int SET_INT = 1;
   private static final int SET_STRING = 0;

   /**
    * A null reply yields false, and a reply of another type fails the Boolean cast with
    * ClassCastException.
    */
   @Override
   public boolean platformGetBool(String key) {
      String type = String.valueOf(3);
      Object[] args = new Object[]{type, key};
      Object data = ModelAgent.getInstance().getDataSyn(18, args);
      boolean result = false;
      if(data != null) {
         result = ((Boolean)data).booleanValue();
      }

      return result;
   }

   @Override
   public double platformGetDouble(String key) {
      // A null reply maps to 0.0 here, and to 0 in platformGetInt, so a missing key cannot be told
      // apart from a stored zero.
      String type = String.valueOf(2);
      Object[] args = new Object[]{type, key};
      Double data = (Double)ModelAgent.getInstance().getDataSyn(18, args);
      double result = 0.0D;
      if(data != null) {
         result = data.doubleValue();
      }

      return result;
   }

   @Override
   public int platformGetInt(String key) {
      String type = String.valueOf(1);
      Object[] args = new Object[]{type, key};
      Integer data = (Integer)ModelAgent.getInstance().getDataSyn(18, args);
      int result = 0;
      if(data != null) {
         result = data.intValue();
      }

      return result;
   }

   /**
    * Unlike the other getters, this one has no default: a null reply is returned as null.
    */
   @Override
   public String platformGetString(String key) {
      String type = String.valueOf(0);
      Object[] args = new Object[]{type, key};
      return (String)ModelAgent.getInstance().getDataSyn(18, args);
   }

   /**
    * The setters skip the command when ModelAgent has no instance, whereas the getters call it
    * without that check. The value is converted to a string, so true is sent as "true" and 1.5 as
    * "1.5".
    */
   @Override
   public void platformSetBool(String key, boolean value) {
      Object[] args = new Object[]{key, String.valueOf(value)};
      if(ModelAgent.getInstance() != null) {
         ModelAgent.getInstance().executeCommand(18, 3, args);
      }

   }

   @Override
   public void platformSetDouble(String key, double value) {
      Object[] args = new Object[]{key, String.valueOf(value)};
      if(ModelAgent.getInstance() != null) {
         ModelAgent.getInstance().executeCommand(18, 2, args);
      }

   }

   @Override
   public void platformSetInt(String key, int value) {
      Object[] args = new Object[]{key, String.valueOf(value)};
      if(ModelAgent.getInstance() != null) {
         ModelAgent.getInstance().executeCommand(18, 1, args);
      }

   }

   /**
    * The value is passed through unchanged, so a null value reaches the command as null rather
    * than as the string "null".
    */
   @Override
   public void platformString(String key, String value) {
      Object[] args = new Object[]{key, value};
      if(ModelAgent.getInstance() != null) {
         ModelAgent.getInstance().executeCommand(18, 0, args);
      }

   }
}
