/*
 * Contract for an object that re-runs its pending work when asked through refresh.
 */
package com.valrevan.ebao.auth;

public interface AuthCallback {
    void refresh();
}
