/*
 * Maps body-part codes, given as strings "1" to "13", to Chinese display labels; any other code
 * yields an empty label. Also holds the request and result codes the list screen uses to start the
 * add screen and recognise a completed add.
 */
package com.valrevan.ebao.ui.expcheck;

class BodyPartNames {
    public static String getBodyPartName(String id) {
        switch (id) {
            case "1":  return "头";
            case "2":  return "面部";
            case "3":  return "口耳鼻喉";
            case "4":  return "眼";
            case "5":  return "颈部";
            case "6":  return "胸腹部";
            case "7":  return "脊柱";
            case "8":  return "上肢";
            case "9":  return "手";
            case "10": return "下肢";
            case "11": return "脚";
            case "12": return "腰部";
            case "13": return "其他";
        }
        return "";
    }
    public static final int REQUEST_CODE_ADD = 9003;
    public static final int RESULT_CODE_ADDED = 9004;
}
