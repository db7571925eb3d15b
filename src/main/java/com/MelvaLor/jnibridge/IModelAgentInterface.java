/*
 * Contract for dispatching commands and data requests to submodules by integer ID, with
 * synchronous variants returning a result and asynchronous ones returning nothing.
 */
package com.MelvaLor.jnibridge;

public interface IModelAgentInterface {

	public Object executeCommand(int subModuleID, int cmdID, Object ext);

	public Object getDataSyn(int subModuleID, Object ext);

	public void getDataAsyn(int subModuleID, Object ext);

	public void executeDataAsyn(int subModuleID, int cmdID, Object ext);
}
