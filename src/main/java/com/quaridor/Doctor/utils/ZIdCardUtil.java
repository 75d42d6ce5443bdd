/*
 * Validates resident ID numbers, derives sex, birth date and age from them, and builds synthetic
 * 18-digit numbers with a valid check character. Parsing and generation both use checkCode for the
 * 18th character and parseDate for strict date checks. Parsing feeds its formatted birth date back
 * into getAgeFromBirthTime. Sex labels come from string resources through ZUiUtils, so generation
 * must be given exactly those label strings.
 */
package com.quaridor.Doctor.utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.IdCardNoEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 居民身份证号工具类
 * 18 位：6 位地区码 + 8 位出生日期 + 3 位顺序码（末位奇数为男、偶数为女）+ 1 位校验码；
 * 15 位旧号：6 位地区码 + 6 位出生日期（年份补 19）+ 3 位顺序码。
 */
public class ZIdCardUtil {

    /**
     * 前 17 位的加权因子（GB 11643）
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和模 11 的余数 0..10 对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * 自动生成号码时使用的地区码，不对应任何实际地区
     */
    private static final String GENERATED_AREA = "000000";

    /**
     * Shared generator for the random sequence digits in getBirthID.
     */
    private static final Random RANDOM = new Random();

    /**
     * 前 17 位数字的校验码
     */
    static char checkCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight; the caller must pass at
            // least 17 decimal digits.
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder indexes the table: a weighted sum of 189 leaves 189 % 11 = 2, which yields
        // 'X'.
        return CHECK_CODES[sum % 11];
    }

    /**
     * 解析身份证号：格式、出生日期（不晚于今天）和 18 位号码的校验码都正确时返回性别、出生日期
     * （yyyy-MM-dd）和周岁，否则返回 null
     */
    public static IdCardNoEntity parseCertificateNo(String certificateNo) {
        if (certificateNo == null) {
            return null;
        }
        // Upper-casing lets a lowercase x check character match the pattern and equal the computed
        // 'X'.
        String no = certificateNo.trim().toUpperCase(Locale.ROOT);
        String birth;
        char sexDigit;
        if (no.matches("\\d{17}[0-9X]")) {
            if (checkCode(no.substring(0, 17)) != no.charAt(17)) {
                return null;
            }
            birth = no.substring(6, 14);
            sexDigit = no.charAt(16);
        } else if (no.matches("\\d{15}")) {
            // Old 15-digit numbers carry a two-digit year, which is read as 19xx before the shared
            // date check.
            birth = "19" + no.substring(6, 12);
            sexDigit = no.charAt(14);
        } else {
            return null;
        }
        Date birthday = parseDate(birth, "yyyyMMdd");
        // Impossible dates such as February 30 fail in parseDate, and birth dates after the
        // current moment are rejected as well.
        if (birthday == null || birthday.after(new Date())) {
            return null;
        }
        String birthdayTime = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(birthday);
        IdCardNoEntity entity = new IdCardNoEntity();
        // An odd sequence digit means male and an even one means female.
        entity.setSex(ZUiUtils.getString((sexDigit - '0') % 2 == 1 ? R.string.man : R.string.women));
        entity.setBirthdayTime(birthdayTime);
        entity.setAge(getAgeFromBirthTime(birthdayTime));
        return entity;
    }

    /**
     * 由出生日期（yyyyMMdd）和性别文字（R.string.man / R.string.women）生成一个校验码正确的
     * 18 位号码，供没有身份证的患者使用；顺序码随机，末位按性别取奇偶。参数不合法时返回 ""
     */
    public static String getBirthID(String birthday, String sex) {
        if (birthday == null || !birthday.matches("\\d{8}") || parseDate(birthday, "yyyyMMdd") == null) {
            return "";
        }
        int sexParity;
        if (ZUiUtils.getString(R.string.man).equals(sex)) {
            sexParity = 1;
        } else if (ZUiUtils.getString(R.string.women).equals(sex)) {
            sexParity = 0;
        } else {
            return "";
        }
        // The hundreds and tens come from 0..99, and the last digit is an even 0..8 plus the
        // parity. So 57, 3 and male give 570 + 6 + 1 = 577, and the result always fits in three
        // digits.
        int order = RANDOM.nextInt(100) * 10 + RANDOM.nextInt(5) * 2 + sexParity;
        String first17 = GENERATED_AREA + birthday + String.format(Locale.ROOT, "%03d", order);
        return first17 + checkCode(first17);
    }

    /**
     * 由出生日期（yyyy-MM-dd）算周岁，今年生日未到则减一；无法解析时返回 0
     */
    public static int getAgeFromBirthTime(String birthTime) {
        Date birthday = parseDate(birthTime, "yyyy-MM-dd");
        if (birthday == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The birthday counts as passed only when the current month is later, or it is the same
        // month and the day has been reached. Birth month 6 day 15, checked on month 6 day 14 of a
        // year 24 later, gives 24 - 1 = 23.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // Clamped so that a birth date in a later calendar year never gives a negative age.
        return Math.max(age, 0);
    }

    /**
     * 严格解析日期，如 19900230 视为无效
     */
    private static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        // Non-lenient parsing rejects out-of-range fields instead of rolling them over into the
        // next month.
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
