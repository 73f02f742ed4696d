package com.valrevan.pharmacy.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AppUtils {
    /**
     * A one-off request id: the time to the millisecond followed by four random digits.
     */
    public static String uniqueId() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return time + String.format(Locale.US, "%04d", new Random().nextInt(10000));
    }
}
