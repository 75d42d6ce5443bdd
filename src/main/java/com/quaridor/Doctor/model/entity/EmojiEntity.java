package com.quaridor.Doctor.model.entity;

/**
 * 聊天表情包（getPicture）。目前的代码只声明 ExpressionListBean 列表，不读取其中的内容。
 */
public class EmojiEntity {

    /**
     * 一个表情。
     */
    public static class ExpressionListBean {
    }
}
