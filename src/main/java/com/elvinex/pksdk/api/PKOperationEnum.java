/*
 * getValue returns text equal to the constant's own name, "SIGN" or "QT".
 */
package com.elvinex.pksdk.api;

/**
 * Operation of an issue request: SIGN issues only; QT issues and then returns to the app's page.
 */
public enum PKOperationEnum {
    SIGN("SIGN"),
    QT("QT");

    private final String value;

    PKOperationEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
