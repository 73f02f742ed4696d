/*
 * Maps the first six digits of a card number to a bank name using the asset file binNum.txt, read
 * as one comma-separated list that alternates code and name. Each lookup reads the whole file
 * twice, once for the codes at even tokens and once for the names at odd tokens, then
 * binary-searches the codes. The k-th code pairs with the k-th name, so a search index can be used
 * directly on the name list.
 */
package com.valrevan.ebao.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 查找银行卡（对应卡号）的银行名称<br/>
 * 根据BIN号(卡号的开头六位数字) <br/>
 * 数据来源：assets 中的 binNum.txt
 */
class BinBankLookup {
    private static String readBinNumFile(Context context) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {

            InputStream inputStream = context.getResources().getAssets().open("binNum.txt");
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inputStream.close();
            outStream.close();
            // toString decodes the bytes with the platform default charset.
            return outStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从binNum.txt读取bin号，按逗号拆分，第0，2，4个是银行号
     *
     * @return
     */
    private static List<Long> readBinCodes(Context context) {

        String feedbackResult = readBinNumFile(context);
        // binarySearch only works if the codes appear in ascending order, and a token that is not
        // a plain integer makes parseLong throw.
        String[] tmp = feedbackResult.split(",");
        List<Long> binNums = new ArrayList<Long>();
        for (int i = 0; i < tmp.length; i++) {
            if (i % 2 == 0) {
                binNums.add(Long.parseLong(tmp[i]));
            }
        }
        return binNums;
    }

    /**
     * 从binNum.txt读取，按逗号拆分，第1，3，5个是银行名称
     *
     * @return
     */
    private static List<String> readBinBankNames(Context context) {
        String feedbackResult = readBinNumFile(context);
        String[] tmp = feedbackResult.split(",");
        List<String> binBankNames = new ArrayList<String>();
        for (int i = 0; i < tmp.length; i++) {
            if (i % 2 != 0) {
                binBankNames.add(tmp[i]);
            }
        }

        return binBankNames;
    }

    /**
     * 从binNum.txt利用binarySearch 得到银行名称
     *
     * @param bin 卡号，取前6位数
     * @return
     */
    public static String getBankName(Context context, char[] bin) {
        long binLongFormat = 0L;
        // Builds the number from the first six characters, e.g. '1','2','3','4','5','6' gives
        // 123456; the array must hold at least six digits.
        for (int i = 0; i < 6; i++) {
            binLongFormat = 10 * binLongFormat + (bin[i] - '0');
        }
        int index = BinBankLookup.binarySearch(BinBankLookup.readBinCodes(context), binLongFormat);
        // The fallback text is returned in place of a name when the code is not found.
        if (index == -1) {
            return "没有获取到该银行卡信息:";
        } else {
            return BinBankLookup.readBinBankNames(context).get(index);
        }
    }

    /**
     * 二分法搜索寻找要找的值
     *
     * @return 要找的东西在list中index:如果成功，该数值所在索引；失败返回-1
     */
    private static int binarySearch(List<Long> binNums, long key) {
        int low = 0;
        int high = binNums.size() - 1;
        while (low <= high) {
            // Halves the ascending range on each step and returns the index of an exact match, or
            // -1 when the range empties.
            int middle = (low + high) / 2;
            if (key == binNums.get(middle)) {
                return middle;
            } else if (key < binNums.get(middle)) {
                high = middle - 1;
            } else {
                low = middle + 1;
            }
        }
        return -1;
    }

}
