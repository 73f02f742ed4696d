/*
 * Chooses which query branch serves the current session user.
 */
package cn.a.a.insurance.query;

import com.valrevan.app.vo.security.UserInfo;

import cn.a.a.insurance.SiQueryBase;
import cn.talrolor.core.common.UserSession;

public class SiQueryFactory {
	
	// 个人类型为"2"时使用城乡居民查询，否则使用职工查询
	public static SiQueryBase create() {
		// The session is read at call time, so the choice holds until the facade calls create
		// again.
		UserInfo user =UserSession.getInstance().getUserInfo();
		if(user!=null && user.getPersonal_type().equals("2")){
			return ResidentSiQuery.getInstance();
		}
		else {
			return EmployeeSiQuery.getInstance();
		}
	}

}
