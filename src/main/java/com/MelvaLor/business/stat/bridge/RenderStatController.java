/*
 * Mirrors LoadStatController for render events. The lookup table is built from every
 * RenderStatType name, and handle accepts onT1Stat without recording anything.
 */
package com.MelvaLor.business.stat.bridge;

import android.os.Bundle;

import java.util.HashMap;

final class RenderStatController implements StatHandler {
	
	private static RenderStatController instance;

	private HashMap<String, Object> handlers = new HashMap<String, Object>();
	
	private RenderStatController() {
		for (RenderStatType t : RenderStatType.values()) {
			handlers.put(t.name(), t);
		}
	}

	public static synchronized RenderStatController getInstance() {
		if (instance == null) {
			instance = new RenderStatController();
		}
		return instance;
	}

	@Override
	public final void handle(Bundle args) {
		if (args != null) {
			RenderStatType type = (RenderStatType) handlers.get(args.getString("arg1"));
			// An unknown arg1 maps to null, and switching on it throws NullPointerException. Other
			// constants reach the exception below.
			switch (type) {
			case onT1Stat:
				break;
			default:
				throw new IllegalStateException(
						"The calling method of RenderStatController is undefined");
			}
		}
	}
}
