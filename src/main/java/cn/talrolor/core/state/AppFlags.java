/*
 * Global mutable booleans that any code may read or set: loading, pending refresh, expired login
 * and two update markers. All start false, and nothing here resets them.
 */
package cn.talrolor.core.state;

public class AppFlags {
	/**** 加载标志 ******/
	public static boolean loadingInProgress = false;

	/**** 是否需要刷新数据标志 ******/
	public static boolean refreshPending = false;

	/******  登录失效标志 ********/
	public static boolean sessionExpired = false;

	/******  求职条件字典已更新标志 ********/
	public static boolean jobConditionUpdated = false;

	/******  求职数据表已更新标志 ********/
	public static boolean jobTableUpdated = false;

}
