/*
 * Maps integer voice-command ids to CommandHandler objects and runs the matching one. A single,
 * lazily built instance fills the map once in its constructor. dispatch looks up the id, records
 * one stats event chosen by that id, and then hands the page string and ModelListener to the
 * handler. Ids with no registered handler are ignored entirely.
 */
package com.uc.browser.voiceinput;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ModelListener;

import java.util.HashMap;

/**
 * 声音命令解释器
 */
public final class CommandDispatcher {
	/**
	 * Created on the first getInstance call and reused after that, so the handler table is built
	 * only once.
	 */
	private static CommandDispatcher instance = null;
	/**
	 * Raw map keyed by boxed Integer ids; dispatch autoboxes its int argument, so lookups match
	 * the int keys put here.
	 */
	private HashMap handlers = new HashMap();

	/**
	 * 构造函数
	 */
	private CommandDispatcher() {
		handlers.put(10, new SendMessage1153Type11Action());
		handlers.put(11, new SendMessage1154WithFlagsAction());
		handlers.put(12, new SendMessage1154Action());
		handlers.put(13, new SendMessage1153Type29Action());
		handlers.put(14, new Send1246Handler());
		handlers.put(15, new Send1242Handler());
		handlers.put(16, new SendMessage1322Action());
		handlers.put(17, new SendMessage1323Action());
		handlers.put(18, new SendMessage1035Action());
		handlers.put(19, new Send1163Handler());
		handlers.put(20, new Send1244Handler());
		handlers.put(21, new SendMessage1036Action());
		handlers.put(22, new Send1313Handler());
		handlers.put(23, new SendMessage1245Action());
		handlers.put(24, new SendMessage1318Action());
		handlers.put(25, new SendMessage1050Action());
		handlers.put(26, new Send1121Handler());
		handlers.put(27, new SendMessage1121Action());
		handlers.put(28, new Send1314Handler());
		handlers.put(29, new SendMessage1315Action());
		handlers.put(30, new SendMessage1274Action());
		handlers.put(31, new SendMessage1052Action());
		handlers.put(32, new SendMessage1077Action());
		handlers.put(33, new Send1057Handler());
		handlers.put(34, new SendMessage1057Arg2Action());
		handlers.put(35, new SendMessage1057Action());
		handlers.put(36, new SendMessage1059Action());
		handlers.put(37, new SendMessage1060Action());
		handlers.put(38, new SendMessage1060ReverseAction());
		handlers.put(39, new SendMessage1058Action());
		handlers.put(40, new SendMessage1058Arg1Action());
		handlers.put(41, new SendMessage1065Action());
		handlers.put(42, new Send1065NegHandler());
		handlers.put(43, new Send1065Handler());
		handlers.put(44, new Send1065OneHandler());
		handlers.put(45, new SendMessage1061StringAction());
		handlers.put(46, new SendMessage1063Action());
		handlers.put(47, new Send1295Handler());
		handlers.put(48, new Send1062Handler());
		handlers.put(49, new Send1339Handler());
		handlers.put(50, new SendMessage1279Action());
		handlers.put(51, new SendMessage1320Action());
		handlers.put(52, new Send1263Handler());
		handlers.put(53, new SendMessage1247Action());
		handlers.put(54, new SendMessage1338Action());
		handlers.put(55, new Send1317Handler());
		handlers.put(56, new Send1319Handler());
		// Id 1000 maps to a handler that does nothing, so dispatching it still records the gov_8
		// stats event but sends no message.
		handlers.put(1000, new NoOpHandler());
	}

	/**
	 * 返回CommandDispatcher
	 * 
	 * @return CommandDispatcher
	 */
	public static CommandDispatcher getInstance() {
		if (instance == null) {
			instance = new CommandDispatcher();
		}
		return instance;
	}

	/**
	 * 执行语音命令对应的操作
	 * 
	 * @param voiceCmd 命令标识
	 * @param page 传给命令处理者的字符串
	 * @param listener 消息监听者
	 */
	public final void dispatch(int voiceCmd, String page, ModelListener listener) {
		// An unknown id returns null here, which skips both the stats call and the handler.
		CommandHandler handler = (CommandHandler) handlers.get(voiceCmd);
		if (null != handler) {
			// Stats key by id: 10 gives gov_5, 13 gives gov_6, and every other registered id, for
			// example 27 or 1000, gives gov_8.
			switch (voiceCmd) {
			case 10:
				StatsModel.addFunStateStats("gov_5");
				break;
			case 13:
				StatsModel.addFunStateStats("gov_6");
				break;
			default:
				StatsModel.addFunStateStats("gov_8");
			}
			// Stats are recorded before the handler runs, and page and listener are passed on
			// unchanged.
			handler.handle(page, listener);
		}
	}
}
