/*
 * Reads and writes small user settings in the private SharedPreferences file "config": a per-user
 * boolean flag, a policy-accepted flag, a session token, and several strings including a JSON
 * scroll-image record. Each setter uses commit, which writes synchronously. Each getter falls back
 * to false or an empty string when the key is absent.
 */
package com.valrevan.ebao.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.valrevan.app.vo.firstpage.SysFirstPageListInfo;
import com.jl.util.AppUtils2;
import com.jl.util.JsonUtils;

public class AccountStore
{

    /**
     * 记录用户的某些标志
     * 
     * @param b
     * @param ctx
     */
    public static void setUserFlag(boolean b, Context ctx)
    {
        // The key comes from AppUtils2.getFlagKey(ctx), so getUserFlag must be called with a
        // context that yields the same key to read this value back.
        ctx.getSharedPreferences("config", 0).edit().putBoolean(AppUtils2.getFlagKey(ctx) , b).commit();
    }

    public static void setPolicyAccepted(boolean b, Context ctx)
    {
        ctx.getSharedPreferences("config", 0).edit().putBoolean("policy", b).commit();
    }

    /**
     * 读取用户的标志
     * 
     * @param ctx
     * @return
     */
    public static boolean getUserFlag(Context ctx)
    {
        return ctx.getSharedPreferences("config", 0).getBoolean(AppUtils2.getFlagKey(ctx) , false);
    }



    /**
     * 检查用户是否同意使用条款
     * 
     * @param ctx
     * @return
     */
    public static boolean isPolicyAccepted(Context ctx)
    {
        return ctx.getSharedPreferences("config", 0).getBoolean("policy", false);
    }


    public static void setBackups(Context ctx, String data)
    {
        ctx.getSharedPreferences("config", 0).edit().putString("backups", data).commit();
    }

	public static void setDismissUser(Context ctx, String data)
	{
		// The stored key is spelled "dissmisuser"; renaming it would orphan values already saved
		// on devices.
		ctx.getSharedPreferences("config", 0).edit().putString("dissmisuser", data).commit();
	}

	public static String getDismissUser(Context ctx)
	{
		return ctx.getSharedPreferences("config", 0).getString("dissmisuser", "");
	}

    public static String getBackups(Context ctx)
    {
         return ctx.getSharedPreferences("config", 0).getString("backups", "");
    }

    /**
     * The session token; an empty value means logged out.
     */
    public static void saveToken(Context ctx, String token)
    {
        ctx.getSharedPreferences("config", 0).edit().putString("token", token).commit();
    }

    public static void setScrollImage(Context ctx, String data)
    {
        ctx.getSharedPreferences("config", 0).edit().putString("scroimg", data).commit();
    }

    public static SysFirstPageListInfo getScrollImageInfo(Context ctx)
    {
        String data = ctx.getSharedPreferences("config", 0).getString("scroimg", "");
        // An absent or empty entry returns null without parsing; otherwise the stored JSON is
        // deserialized into SysFirstPageListInfo.
        return !TextUtils.isEmpty(data) ? JsonUtils.fromJson(data, SysFirstPageListInfo.class)
                : null;
    }

}
