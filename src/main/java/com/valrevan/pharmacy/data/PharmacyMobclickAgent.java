/*
 * Forwards pharmacy click events to a pluggable static ClickAgent that the host installs with
 * setClickAgent.
 */
package com.valrevan.pharmacy.data;

import android.content.Context;

import java.util.Map;

/**
 * Click statistics of the pharmacy, passed on to whatever agent the host app sets.
 */
public class PharmacyMobclickAgent {
    public interface ClickAgent {
        void onEvent(Context context, String id);

        void onEvent(Context context, String id, Map<String, String> map);
    }

    private static ClickAgent clickAgent;

    public static void setClickAgent(ClickAgent agent) {
        clickAgent = agent;
    }

    public static void onEvent(Context context, String id) {
        // Events are dropped silently until an agent is set, so reporting is optional for the
        // host.
        if (clickAgent != null) {
            clickAgent.onEvent(context, id);
        }
    }
}
