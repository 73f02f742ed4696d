// Stand-in for the TuRui OCR engine's card types (com.idcard.TengineID).
package com.idcard;

public enum TengineID {
    TIDCARD2, TIDBANK
}
