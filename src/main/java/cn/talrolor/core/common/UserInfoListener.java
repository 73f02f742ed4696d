/*
 * Callback for user changes; actionOfLoad is ACTION_LOGIN (1) with the new user or ACTION_LOGOUT
 * (0) with null.
 */
package cn.talrolor.core.common;

import com.valrevan.app.vo.security.UserInfo;

public interface UserInfoListener {

	public static final int ACTION_LOGIN = 1;
	
	public static final int ACTION_LOGOUT = 0;
	
	public void changeUserInfo(UserInfo userInfo, int actionOfLoad);

}
