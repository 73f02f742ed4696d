/*
 * Groups integer code constants into two nested holders: status codes from 2000 to 2040 in steps
 * of ten, and result codes in the 1001 to 1026 range. Each constant's name repeats its own value,
 * so the names carry no meaning of their own, and callers compare the numbers directly.
 */
package com.pingan.ai.face.code;

public class Codes {

    /**
     * Five status values, 2000 through 2040, each exactly ten above the previous one.
     */
    public static class StatusCodes {
        public static final int CODE_2000 = 2000;
        public static final int CODE_2010 = 2010;
        public static final int CODE_2020 = 2020;
        public static final int CODE_2030 = 2030;
        public static final int CODE_2040 = 2040;
    }

    /**
     * Result values run upward from 1001, but not every number in the range has a constant, so a
     * loop over consecutive values would hit numbers with no matching name.
     */
    public static class ResultCodes {
        public static final int CODE_1001 = 1001;
        public static final int CODE_1004 = 1004;
        public static final int CODE_1005 = 1005;
        public static final int CODE_1006 = 1006;
        public static final int CODE_1007 = 1007;
        public static final int CODE_1008 = 1008;
        public static final int CODE_1009 = 1009;
        public static final int CODE_1010 = 1010;
        public static final int CODE_1011 = 1011;
        public static final int CODE_1012 = 1012;
        public static final int CODE_1013 = 1013;
        public static final int CODE_1014 = 1014;
        public static final int CODE_1016 = 1016;
        public static final int CODE_1017 = 1017;
        public static final int CODE_1018 = 1018;
        public static final int CODE_1019 = 1019;
        public static final int CODE_1020 = 1020;
        public static final int CODE_1021 = 1021;
        public static final int CODE_1022 = 1022;
        public static final int CODE_1023 = 1023;
        public static final int CODE_1024 = 1024;
        public static final int CODE_1025 = 1025;
        public static final int CODE_1026 = 1026;
    }
}
