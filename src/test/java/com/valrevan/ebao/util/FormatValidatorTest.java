package com.valrevan.ebao.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormatValidatorTest {

    /** The real-name forms accept an 18-digit ID only with the right check digit. */
    @Test
    public void idNumberNeedsItsCheckDigit() {
        assertTrue(FormatValidator.isValidIdCard("11010519491231002X"));
        assertTrue(FormatValidator.isValidIdCard("11010519491231002x"));
        assertFalse(FormatValidator.isValidIdCard("110105194912310021"));
        assertFalse(FormatValidator.isValidIdCard("1101051949123100"));
        assertFalse(FormatValidator.isValidIdCard(null));
    }

    @Test
    public void namesAreTwoToTwentyChineseCharacters() {
        assertTrue(FormatValidator.isValidName("张三"));
        assertTrue(FormatValidator.isValidName("阿依·买买提"));
        assertFalse(FormatValidator.isValidName("张"));
        assertFalse(FormatValidator.isValidName("Zhang San"));
    }
}
