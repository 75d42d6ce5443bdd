/*
 * Provides static helpers that turn loosely formatted strings into numbers, round and format
 * decimals, and mask phone and ID numbers. They also toggle password visibility and build a device
 * command string and a meal-time list. The parsing helpers use isNullString as their gate and
 * return 0 or false instead of throwing, so callers never see a NumberFormatException from them.
 * Rounding goes through a BigDecimal built from the value's decimal text, so results follow what
 * the number prints as rather than its binary expansion.
 */
package com.quaridor.Doctor.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.quaridor.Doctor.Commands;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 数据处理工具类：判空、数字转换与格式化、脱敏、设备指令
 */
public class ZDataTool {

    /**
     * Anchored: the whole string must be one or more digits, so "" and "1a" fail.
     */
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");
    /**
     * An optional single sign, then digits; there is no length limit, so values beyond the int
     * range still match.
     */
    private static final Pattern INTEGER = Pattern.compile("^[-+]?[0-9]+$");

    /**
     * null、空串、纯空白以及字符串 "null" 都视为空
     */
    public static boolean isNullString(String str) {
        // The "null" comparison is exact and case-sensitive, so "NULL" or " null " are not treated
        // as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 是否为纯数字（不带符号和小数点），如床号 "12"
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * 是否为整数（可带正负号）
     */
    public static boolean isInteger(String str) {
        return str != null && INTEGER.matcher(str).matches();
    }

    /**
     * 能否解析为 long，如毫秒时间戳
     */
    public static boolean isLong(String str) {
        if (isNullString(str)) {
            return false;
        }
        try {
            // The value is trimmed first, so " 123 " counts; text with a decimal point or outside
            // the long range fails.
            Long.parseLong(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 解析失败返回 0
     */
    public static double stringToDouble(String str) {
        if (isNullString(str)) {
            return 0;
        }
        try {
            // Accepts anything Double.parseDouble does, such as "1e3"; a result of 0 cannot be
            // told apart from a parse failure.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 解析失败返回 0
     */
    public static float stringToFloat(String str) {
        if (isNullString(str)) {
            return 0;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 解析失败返回 0
     */
    public static int stringToInt(String str) {
        if (isNullString(str)) {
            return 0;
        }
        try {
            // Values beyond the int range, such as "3000000000", throw and become 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 总页数：total 条数据每页 pageSize 条，向上取整，如 (21, 10) 为 3
     */
    public static int getCeil(int total, int pageSize) {
        // Non-positive inputs give 0 pages instead of dividing by zero.
        if (pageSize <= 0 || total <= 0) {
            return 0;
        }
        // Adding pageSize - 1 rounds up: (21 + 9) / 10 = 3, while (20 + 9) / 10 = 2.
        return (total + pageSize - 1) / pageSize;
    }

    /**
     * 四舍五入保留一位小数，如 5.68 为 5.7
     */
    public static double format1Decimals(double value) {
        // Double.toString gives the shortest decimal text, so 1.15 rounds to 1.2 here, whereas new
        // BigDecimal(1.15) would carry the slightly smaller binary value and round to 1.1.
        return new BigDecimal(Double.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 按 float 的十进制文本四舍五入，结果为 double（如 6.8f 为 6.8，不带 float 的尾数）
     */
    public static double format1Decimals(float value) {
        // Float.toString keeps the float's short text; widening 6.8f to double first would give
        // 6.800000190734863 before rounding.
        return new BigDecimal(Float.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 保留一位小数的文本，如 5.777 为 "5.8"
     */
    public static String format1Str(double value) {
        // toPlainString keeps the trailing zero and avoids exponent notation: 5.0 gives "5.0" and
        // 1.0E-7 gives "0.0".
        return new BigDecimal(Double.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数的文本，如 22.8571 为 "22.86"
     */
    public static String format2Str(double value) {
        // Always gives two decimals, so 3 gives "3.00".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 显示或隐藏密码，光标留在末尾
     */
    public static void hidePassWord(boolean hide, EditText editText) {
        if (editText == null) {
            return;
        }
        // Only the display changes; the text held by the EditText is not altered.
        editText.setTransformationMethod(hide ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    /**
     * 手机号中间四位打码，如 "13812345678" 为 "138****5678"
     */
    public static String hideMobilePhone4(String mobile) {
        // Values shorter than 11 characters are returned unchanged; longer ones keep everything
        // from index 7, so a 13-character value keeps its last 6 characters.
        if (isNullString(mobile) || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 身份证号保留前六位和后四位，中间打码
     */
    public static String hideIdcard(String idCard) {
        // At 10 characters or fewer, no characters would lie between the kept first 6 and last 4,
        // so the value is returned as is; an 18-character ID becomes 6 characters, 8 stars and 4
        // characters.
        if (isNullString(idCard) || idCard.length() <= 10) {
            return idCard;
        }
        StringBuilder builder = new StringBuilder(idCard.substring(0, 6));
        for (int i = 6; i < idCard.length() - 4; i++) {
            builder.append('*');
        }
        builder.append(idCard.substring(idCard.length() - 4));
        return builder.toString();
    }

    /**
     * 十六进制文本转 ASCII 文本，如 "4142" 为 "AB"；末尾的回车换行去掉
     */
    public static String convertHexToString(String hex) {
        if (isNullString(hex)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The condition i + 1 < length stops at whole pairs, so an odd trailing digit is ignored
        // ("414" gives "A"); a non-hex pair throws NumberFormatException to the caller.
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            builder.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        // Every CR and LF in the decoded text is removed, wherever it appears.
        return builder.toString().replace("\r", "").replace("\n", "");
    }

    /**
     * 蓝牙血糖仪/血压计的指令（十六进制文本），带当前时间：
     * 0 读取设备信息，1 开始测量。帧与串口血压模块相同，由 Commands.getSystemdate 生成
     */
    public static String getSendHex(int type) {
        // The frame bytes from Commands.getSystemdate are hex-encoded by ZHexUtil; type is
        // narrowed to a byte, so only its low 8 bits reach the frame.
        return ZHexUtil.encodeHexStr(Commands.getSystemdate((byte) 0x5A, (byte) 0x0A, (byte) type));
    }

    /**
     * 血糖检测时段，id 1 到 8 依次对应 reports_meal_type1 到 reports_meal_type8
     */
    public static ArrayList<NomListDialogEntity> getBldTypeList() {
        ArrayList<NomListDialogEntity> list = new ArrayList<>();
        int[] names = {R.string.reports_meal_type1, R.string.reports_meal_type2,
                R.string.reports_meal_type3, R.string.reports_meal_type4,
                R.string.reports_meal_type5, R.string.reports_meal_type6,
                R.string.reports_meal_type7, R.string.reports_meal_type8};
        for (int i = 0; i < names.length; i++) {
            // Each name's list position plus one becomes its id string, so the order of the array
            // fixes the ids "1" to "8".
            list.add(new NomListDialogEntity(ZUiUtils.getString(names[i]), String.valueOf(i + 1)));
        }
        return list;
    }
}
