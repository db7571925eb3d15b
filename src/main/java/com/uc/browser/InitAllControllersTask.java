/*
 * Builds the browser's message routing in one synchronous pass. It first connects ModelAgent and
 * NotificationCenter to the browser's messageRouter, then fills messageFilter.registry with
 * entries grouped by an int key: RangeEntry lists int values, PatternEntry lists short int arrays,
 * BinaryEntry lists NotificationCenter ids and AliasEntry links one key to another. Two
 * registrations depend on runtime checks, the wide-screen test and a setting flag. Only after the
 * registry is filled does it dispatch 1424, create the shell window, add the last ModelAgent
 * listeners and set windowReady.
 */
package com.uc.browser;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.launcherlisteners.RecentPaths;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.AliasEntry;
import com.uc.framework.BinaryEntry;
import com.uc.framework.GlobalState;
import com.uc.framework.ModelAgentDispatcher;
import com.uc.framework.ModelHolder;
import com.uc.framework.NotificationCenter;
import com.uc.framework.PatternEntry;
import com.uc.framework.RangeEntry;
import com.uc.framework.RegistryHolder;
import com.uc.widget.inputenhance.InputEnhancer;

final class InitAllControllersTask extends BaseTask {
	final AppContext manager;

	private InitAllControllersTask(AppContext context) {
		super(context);
		this.manager = context;
	}

	InitAllControllersTask(AppContext context, byte flags) {
		this(context);
	}

	@Override
	public final void run() {
		BrowserController browser = this.manager.browser;
		
		// The ModelAgentDispatcher here and the ModelHolder on the next line both wrap the same
		// browser.messageRouter instance.
		ModelAgent.addListener(new ModelAgentDispatcher(browser.messageRouter));
		NotificationCenter.getInstance().model = new ModelHolder(browser.messageRouter);

		// Local alias for the browser's filter; every register call below goes to its registry
		// field, in the order written.
		RegistryHolder messageFilter = browser.messageFilter;
		// The first argument is the key and the int array holds the values listed for it. These
		// values are of the kind passed to mDispatcher.dispatch: 1424 appears under key 47 and
		// 1070 under key 37, and both are dispatched at the end of this method.
		messageFilter.registry.register(RangeEntry.create(2, new int[] { 1112 }));
		
		// Key 3 gets both a range list and a one-value pattern list; several keys below pair the
		// two kinds the same way.
		messageFilter.registry.register(RangeEntry.create(3, new int[] { 1378, 1381, 1384, 1382 }));
		messageFilter.registry.register(PatternEntry.create(3, new int[] { 20 }));

		messageFilter.registry.register(RangeEntry.create(5, new int[] { 1277,
				1278, 1374, 1375, 1501, 1366, 1663, 1679 }));
		messageFilter.registry.register(PatternEntry.create(5, new int[] { 21 }));

		messageFilter.registry.register(RangeEntry.create(6, new int[] { 1301 }));
		messageFilter.registry.register(PatternEntry.create(6, new int[] { 29 }));

		messageFilter.registry.register(RangeEntry.create(13, new int[] { 1324 }));
		messageFilter.registry.register(PatternEntry.create(13, new int[] { 26 }));

		messageFilter.registry.register(RangeEntry.create(14, new int[] { 1500,
				1292, 1503 }));
		
		messageFilter.registry.register(RangeEntry.create(16, new int[] { 1226,
				1228, 1229, 1232 }));
		messageFilter.registry.register(PatternEntry.create(16, new int[] { 27 }));

		messageFilter.registry.register(PatternEntry.create(17, new int[] { 30 }));

		messageFilter.registry.register(RangeEntry.create(18, new int[] { 1030,
				1031, 1307, 1637, 1828 }));
		messageFilter.registry.register(PatternEntry.create(18, new int[] { 36 }));
		// BinaryEntry takes a byte array of NotificationCenter constants rather than ints; here
		// key 18 is listed for NOTIFY_ID_13 and NOTIFY_ID_5.
		messageFilter.registry.register(BinaryEntry.create(18, new byte[] {
				NotificationCenter.NOTIFY_ID_13, NotificationCenter.NOTIFY_ID_5 }));
		
		messageFilter.registry.register(RangeEntry.create(19, new int[] { 1032,
				1033, 1294, 1306, 1332, 1551, 1636 }));
		
		messageFilter.registry.register(RangeEntry.create(20, new int[] { 1262 }));
		messageFilter.registry.register(RangeEntry.create(21, new int[] { 1072,
				1074, 1075, 1076 }));
		
		messageFilter.registry.register(RangeEntry.create(24, new int[] { 1347,
				1348, 1349 }));
		
		messageFilter.registry.register(RangeEntry.create(25, new int[] { 1562,
				1565, 1563, 1564, 1566 }));
		messageFilter.registry.register(RangeEntry.create(27, new int[] { 1513 }));
		messageFilter.registry.register(RangeEntry.create(32, new int[] { 1507,
				1607 }));
		
		// Key 37 is registered only on wide screens. Its list holds 1070, which is dispatched
		// later under the same InputEnhancer.isWideScreen() check.
		if(InputEnhancer.isWideScreen()) {
			messageFilter.registry.register(RangeEntry.create(37, new int[] { 1109,
					1104, 1068, 1069, 1070 }));
		}
		
		messageFilter.registry.register(RangeEntry.create(40, new int[] { 1414, 1415,
				1416, 1417, 1763 }));
		messageFilter.registry.register(BinaryEntry.create(40, new byte[] {
				NotificationCenter.NOTIFY_ID_50, NotificationCenter.NOTIFY_ID_51, 
				NotificationCenter.NOTIFY_ID_11, NotificationCenter.NOTIFY_ID_52 }));
		
		messageFilter.registry.register(RangeEntry.create(41, new int[] { 1036,
				1051, 1117, 1118, 1569, 1119 }));
		
		// Key 101 sits between 41 and 68, so keys are not registered in numeric order.
		messageFilter.registry.register(RangeEntry.create(101, new int[] { 1824,
				1825, 1826 }));
		
		messageFilter.registry.register(RangeEntry.create(68, new int[] { 1044,
				1039, 1041, 1037, 1038, 1047, 1048, 1049, 1114, 1572 }));
		// Keys 68 and 71 are built the same way: a range list, an alias to key 41, NOTIFY_ID_47
		// and NOTIFY_ID_48, and a pattern of 1 for 68 and 2 for 71.
		messageFilter.registry.register(AliasEntry.create(68, 41));
		messageFilter.registry.register(BinaryEntry.create(68, new byte[] {
				NotificationCenter.NOTIFY_ID_47,
				NotificationCenter.NOTIFY_ID_48 }));
		messageFilter.registry.register(PatternEntry.create(68, new int[] { 1 }));
		
		messageFilter.registry.register(RangeEntry.create(71, new int[] { 1042,
				1045, 1043 }));
		messageFilter.registry.register(AliasEntry.create(71, 41));
		messageFilter.registry.register(BinaryEntry.create(71, new byte[] {
				NotificationCenter.NOTIFY_ID_47,
				NotificationCenter.NOTIFY_ID_48 }));
		messageFilter.registry.register(PatternEntry.create(71, new int[] { 2 }));
		
		messageFilter.registry.register(RangeEntry.create(42, new int[] { 1293,
				1409, 1410, 1789, 1833 }));
		
		messageFilter.registry.register(RangeEntry.create(44, new int[] { 1492,
				1497, 1498 }));
		// Key 44 is aliased to key 54, whose own range entry is registered further down, so this
		// alias is made before its target key has any entries.
		messageFilter.registry.register(AliasEntry.create(44, 54));
		
		// This list includes 1334 and 1335, the values ShowLicenseWindowTask dispatches when
		// showing the license window and sends from onAgreed().
		messageFilter.registry.register(RangeEntry.create(46, new int[] { 1333,
				1334, 1335, 1336, 1132, 1133 }));
		
		messageFilter.registry.register(RangeEntry.create(47, new int[] { 1121,
				1122, 1273, 1142, 1143, 1146, 1147, 1420, 1421, 1424, 1199, 1120 }));
		
		// Largest range list; it includes 1127 and 1128, which CreateNewFunctionWindowTask and
		// ShowNewFunctionWindowTask dispatch when animation is enabled.
		messageFilter.registry.register(RangeEntry.create(48, new int[] { 1127,
				1128, 1129, 1130, 1135, 1136, 1141, 1137, 1138, 1097, 1098,
				1311, 1309, 1310, 1094, 1095, 1096, 1101, 1102, 1330, 1331,
				1482, 1596, 1773, 1798, 1799 }));
		
		messageFilter.registry.register(BinaryEntry.create(48,
				new byte[] { NotificationCenter.NOTIFY_ID_8 }));
		
		messageFilter.registry.register(RangeEntry.create(50, new int[] { 1077,
				1078, 1079, 1083, 1084, 1085, 1081, 1082, 1080, 1089, 1090,
				1091, 1092, 1303, 1405, 1406, 1601, 1086 }));
		
		// Key 50's pattern entry carries two values, 13 and 31; every other pattern list in this
		// method has a single value.
		messageFilter.registry.register(PatternEntry.create(50, new int[] { 13, 31 }));
		messageFilter.registry.register(BinaryEntry.create(50, new byte[] {
				NotificationCenter.NOTIFY_ID_13,
				NotificationCenter.NOTIFY_ID_1, NotificationCenter.NOTIFY_ID_6,
				NotificationCenter.NOTIFY_ID_7, NotificationCenter.NOTIFY_ID_3 }));
		
		messageFilter.registry.register(RangeEntry.create(93, new int[] { 1087, 1088 }));
		messageFilter.registry.register(BinaryEntry.create(93,
				new byte[] { NotificationCenter.NOTIFY_ID_1 }));
		
		messageFilter.registry.register(RangeEntry.create(102, new int[] { 1123 }));
		messageFilter.registry.register(BinaryEntry.create(102,
				new byte[] { NotificationCenter.NOTIFY_ID_1 }));
		
		messageFilter.registry.register(RangeEntry.create(51, new int[] { 1227,
				1231, 1295, 1300, 1296, 1177, 1181, 1180, 1297, 1298 }));
		messageFilter.registry.register(PatternEntry.create(51, new int[] { 9 }));
		messageFilter.registry.register(BinaryEntry.create(51, new byte[] {
				NotificationCenter.NOTIFY_ID_8, NotificationCenter.NOTIFY_ID_14 }));
		
		messageFilter.registry.register(RangeEntry.create(52, new int[] { 1299 }));
		messageFilter.registry.register(PatternEntry.create(52, new int[] { 11 }));
		messageFilter.registry.register(BinaryEntry.create(52,
				new byte[] { NotificationCenter.NOTIFY_ID_19 }));
		
		messageFilter.registry.register(RangeEntry.create(53, new int[] { 1052,
				1053, 1054, 1056, 1350, 1354, 1411, 1352, 1504, 1505, 1548,
				1550, 1744, 1745, 1746, 1549, 1801, 1752, 1134 }));
		messageFilter.registry.register(PatternEntry.create(53, new int[] { 8 }));
		// With seven NotificationCenter ids, key 53 has the longest BinaryEntry list registered
		// here.
		messageFilter.registry.register(BinaryEntry.create(53, new byte[] {
				NotificationCenter.NOTIFY_ID_5, NotificationCenter.NOTIFY_ID_16,
				NotificationCenter.NOTIFY_ID_14, NotificationCenter.NOTIFY_ID_49,
				NotificationCenter.NOTIFY_ID_33, NotificationCenter.NOTIFY_ID_13,
				NotificationCenter.NOTIFY_ID_42 }));
		
		messageFilter.registry.register(RangeEntry.create(54, new int[] { 1483, 1484 }));
		
		messageFilter.registry.register(RangeEntry.create(56, new int[] { 1578,
				1591, 1579, 1581, 1576, 1740, 1741, 1767, 1768, 1595 }));
		
		messageFilter.registry.register(RangeEntry.create(58, new int[] { 1597 }));
		messageFilter.registry.register(BinaryEntry.create(58, new byte[] {
				NotificationCenter.NOTIFY_ID_8, NotificationCenter.NOTIFY_ID_14 }));
		
		messageFilter.registry.register(RangeEntry.create(72, new int[] { 1448, 1139 }));
		
		messageFilter.registry.register(BinaryEntry.create(72,
				new byte[] { NotificationCenter.NOTIFY_ID_8 }));
		
		messageFilter.registry.register(RangeEntry.create(64, new int[] { 1635 }));
		// GlobalState.mode is copied into the array when run() executes, so key 66 lists whatever
		// that field holds at this moment. A later change to the field does not alter the stored
		// element.
		messageFilter.registry.register(RangeEntry.create(66, new int[] { 1650,
				GlobalState.mode, 1645, 1651 }));
		
		messageFilter.registry.register(RangeEntry.create(75, new int[] { 1622,
				1696 }));
		
		messageFilter.registry.register(RangeEntry.create(77, new int[] { 1699,
				1726, 1751, 1728, 1729 }));
		messageFilter.registry.register(RangeEntry.create(79, new int[] { 1711,
				1757 }));
		messageFilter.registry.register(RangeEntry.create(87, new int[] { 1712 }));
		messageFilter.registry.register(RangeEntry.create(88, new int[] { 1755 }));
		messageFilter.registry.register(RangeEntry.create(89, new int[] { 1718,
				1719, 1722, 1723, 1588, 1589, 1724, 1725, 1720, 1727, 1730,
				1759, 1736, 1738, 1737 }));
		
		messageFilter.registry.register(RangeEntry.create(78, new int[] { 1701 }));
		messageFilter.registry.register(RangeEntry.create(82, new int[] { 1713 }));
		
		// When this setting flag is false, including the default when it is unset, key 82 also
		// receives NOTIFY_ID_9. When it is true, key 82 keeps only its range entry of 1713.
		if (!SettingFlags.getBoolean("45307D6FDAC6D0AA11861CCE9C4090A6", false)) {
			messageFilter.registry.register(BinaryEntry.create(82,
					new byte[] { NotificationCenter.NOTIFY_ID_9 }));
		}
		
		messageFilter.registry.register(RangeEntry.create(84, new int[] { 1734,
				1739, 1735 }));
		messageFilter.registry.register(RangeEntry.create(90, new int[] { 1756 }));
		
		messageFilter.registry.register(RangeEntry.create(81, new int[] { 1689 }));
		messageFilter.registry.register(BinaryEntry.create(81, new byte[] {
				NotificationCenter.NOTIFY_ID_33, NotificationCenter.NOTIFY_ID_11,
				NotificationCenter.NOTIFY_ID_13 }));
		
		messageFilter.registry.register(RangeEntry.create(83, new int[] { 1747 }));
		messageFilter.registry.register(BinaryEntry.create(83,
				new byte[] { NotificationCenter.NOTIFY_ID_70 }));
		
		messageFilter.registry.register(RangeEntry.create(97, new int[] { 1776,
				1775 }));
		
		messageFilter.registry.register(RangeEntry.create(92, new int[] { 1765 }));
		messageFilter.registry.register(BinaryEntry.create(92, new byte[] {
				NotificationCenter.NOTIFY_ID_5, NotificationCenter.NOTIFY_ID_14,
				NotificationCenter.NOTIFY_ID_17, NotificationCenter.NOTIFY_ID_41 }));
		
		messageFilter.registry.register(RangeEntry.create(94, new int[] { 1248 }));
		
		messageFilter.registry.register(RangeEntry.create(96, new int[] { 1777,
				1779, 1785, 1780, 1778 }));
		
		messageFilter.registry.register(RangeEntry.create(100, new int[] { 1805,
				1806, 1817 }));
		messageFilter.registry.register(BinaryEntry.create(100,
				new byte[] { NotificationCenter.NOTIFY_ID_3 }));
		
		messageFilter.registry.register(RangeEntry.create(107, new int[] { 1831,
				1832 }));
		// Unlike key 82, key 107 receives NOTIFY_ID_9 with no setting check.
		messageFilter.registry.register(BinaryEntry.create(107, new byte[] {
				NotificationCenter.NOTIFY_ID_8, NotificationCenter.NOTIFY_ID_11,
				NotificationCenter.NOTIFY_ID_13, NotificationCenter.NOTIFY_ID_9 }));
				
		messageFilter.registry.register(RangeEntry.create(108, new int[] { 1841 }));
		messageFilter.registry.register(BinaryEntry.create(108, 
				new byte[] { NotificationCenter.NOTIFY_ID_8 }));
		
		messageFilter.registry.register(RangeEntry.create(109, new int[] { 1843,
				1844 }));
		messageFilter.registry.register(BinaryEntry.create(109,
				new byte[] { NotificationCenter.NOTIFY_ID_8 }));
		
		// Dispatched only after every entry is registered; 1424 is in key 47's list above.
		BrowserController.mDispatcher.dispatch(1424);
		
		// Matches key 37's wide-screen registration; key 37 is the only key whose list holds 1070.
		if(InputEnhancer.isWideScreen()) {
			BrowserController.mDispatcher.dispatch(1070);
		}
		
		// Assigned before ModelAgent.addListener(browser.shellWindow) below, which passes whatever
		// the field holds at that point, so this assignment must come first.
		browser.shellWindow = new WebWindowHost();
		
		RecentPaths.init(BrowserController.mContext);
		ModelAgent.addListener(browser.shellWindow);
		ModelAgent.addListener(UcParams.getInstance());
		// Set after shellWindow is assigned and registered, so code on this thread that sees
		// windowReady true also finds shellWindow set.
		browser.windowReady = true;
		
		// Reached on every run, since nothing in this method returns early.
		this.notifyResult(1, 0);
	}

	@Override
	public final String getDescription() {
		return "Init All Controllers";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.INIT_ALL_CONTROLLERS;
	}

}
