/*
 * Keeps a process-wide logged-in flag in memory, loaded once from shared preferences when the
 * class is first used and written back on every change.
 */
package cn.talrolor.core.request.handler;

import android.content.SharedPreferences;

import com.jl.application.AndroidApplication;

public class LoginFlagStore {
    private static final String PREFS_NAME = "fla";
    private static final String KEY_LOGGED_IN = "isls";
    private static SharedPreferences prefs;
    private static boolean loggedIn;

    static {
        LoginFlagStore.prefs = AndroidApplication.getInstance().getSharedPreferences("fla", 0);
        // An absent key reads as true, so with nothing stored the user counts as logged in until
        // setLoggedIn(false) is called.
        LoginFlagStore.loggedIn = LoginFlagStore.prefs.getBoolean("isls", true);
    }

    private LoginFlagStore() {
    }

    public static boolean isLoggedIn() {
        return LoginFlagStore.loggedIn;
    }

    public static void setLoggedIn(boolean loggedIn) {
        LoginFlagStore.loggedIn = loggedIn;
        // commit writes to storage synchronously before returning, so the stored value matches the
        // in-memory flag right after this call.
        prefs.edit().putBoolean("isls", loggedIn).commit();
    }
}
