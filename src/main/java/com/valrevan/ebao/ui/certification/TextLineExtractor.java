/*
 * Searches text line by line for the first line that contains the key and also has a colon, then
 * returns the trimmed text after that colon; it returns "" for null input or when no line matches.
 */
package com.valrevan.ebao.ui.certification;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

public class TextLineExtractor {
    /**
     * 返回第一行包含指定关键字的文本中冒号后的内容
     */
    public static String extractField(String ocrText, String enLine) {
        String str = "";
        if (ocrText == null || enLine == null) {
            return str;
        }
        BufferedReader reader = new BufferedReader(new StringReader(ocrText));
        try {
            while (true) {
                String nextLine = reader.readLine();
                if (nextLine == null) {
                    return str;
                }
                // A line that contains the key but has no colon is skipped and the search goes on.
                // Example: key "Name" on the line "Name: X" returns "X".
                if (nextLine.indexOf(enLine) >= 0) {
                    int length = nextLine.indexOf(":");
                    if (length >= 0) {
                        return nextLine.substring(length + 1).trim();
                    }
                } else {
                    continue;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return str;
        }
    }
}
