/*
 * Holds a constant integer resource id for the application name string.
 */
package com.pingan.ai.face;

public final class ResourceIds {

    public static final class StringIds {
        public static final int app_name = 0x7f0a006c;
    }
}
