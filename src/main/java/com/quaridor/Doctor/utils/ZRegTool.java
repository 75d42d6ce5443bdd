/*
 * Regex checks for phone numbers and ID numbers, plus a lightweight extraction of leaf-element
 * text from XML.
 */
package com.quaridor.Doctor.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class ZRegTool {

    /**
     * 简单手机号：1 开头的 11 位数字
     */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    /**
     * 最内层的 XML 元素：<标签>内容</标签>
     */
    private static final Pattern XML_LEAF = Pattern.compile("<([A-Za-z_][\\w.\\-]*)[^<>]*>([^<]*)</\\1\\s*>");

    public static boolean isMobileSimple(String mobile) {
        return mobile != null && MOBILE_SIMPLE.matcher(mobile).matches();
    }

    /**
     * 身份证号：18 位（校验位正确）或 15 位（出生日期有效）
     */
    public static boolean validateIdCard(String idCard) {
        // Delegates to the full ID parser, so a number with a wrong check character or an
        // impossible birth date is rejected, not only one with the wrong shape.
        return ZIdCardUtil.parseCertificateNo(idCard) != null;
    }

    /**
     * 按出现顺序取出 XML 中每个最内层元素的文本（去掉首尾空白，空元素为 ""）
     */
    public static List<String> getXmlContentList(String xml) {
        List<String> list = new ArrayList<>();
        if (xml == null) {
            return list;
        }
        Matcher matcher = XML_LEAF.matcher(xml);
        // The backreference \1 requires the closing tag to match the opening name, and [^<]*
        // forbids nested elements. So in <a><b> x </b><c/></a> only b matches, giving ["x"].
        // Self-closing and outer elements are skipped, and entities are not decoded.
        while (matcher.find()) {
            list.add(matcher.group(2).trim());
        }
        return list;
    }
}
