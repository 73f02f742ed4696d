/*
 * Static checks for the real-name forms. Each one trims its input and returns false for null.
 */
package com.valrevan.ebao.util;

import com.jl.util.ValidateUtil;

/**
 * Input checks of the real-name forms: person name, 18-digit ID number (with its check digit)
 * and mobile number.
 */
public class FormatValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** 2 to 20 Chinese characters; a middle dot is allowed for minority names. */
    public static boolean isValidName(String name) {
        return name != null && name.trim().matches("[\\u4e00-\\u9fa5·•]{2,20}");
    }

    public static boolean isValidIdCard(String idNo) {
        if (idNo == null) {
            return false;
        }
        // Upper-casing lets a lower-case final x pass.
        String id = idNo.trim().toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        // Weighted sum of the first 17 digits. sum % 11 indexes CHECK_CODES; for example, a sum of
        // 35 gives 2 and so requires a final 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && ValidateUtil.isMobile(phone.trim());
    }
}
