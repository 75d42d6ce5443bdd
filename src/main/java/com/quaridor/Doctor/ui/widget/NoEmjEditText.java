/*
 * An edit text that strips emoji from typed or pasted text by adding an InputFilter after the
 * filters the view already has. Each constructor adds the filter once, after super has applied the
 * XML attributes. Filters from the layout therefore run first, and the emoji filter sees their
 * output.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 不接受表情符号的输入框：输入或粘贴的内容里的 emoji 被去掉，其他文字照常输入。
 */
public class NoEmjEditText extends AppCompatEditText {

    public NoEmjEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public NoEmjEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    public NoEmjEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEmojiFilter();
    }

    /**
     * 保留布局里已有的过滤器（如 maxLength），再加上表情过滤
     */
    private void addEmojiFilter() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Built lazily: on the first emoji it is created with the text before that emoji, and
            // after that only non-emoji code points are appended. For "a😀b" it becomes "a" at the
            // emoji, and "ab" is returned.
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                // Stepping by code point keeps surrogate pairs together, so a supplementary emoji,
                // whose count is 2, is dropped as one unit.
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + count);
                }
                i += count;
            }
            // null 表示原样接受
            return kept;
        }
    }

    /**
     * Joiners and variation selectors are removed too, so a multi-part emoji is stripped
     * completely rather than leaving stray pieces; a plain digit in front of a keycap mark
     * survives.
     */
    private static boolean isEmoji(int codePoint) {
        // 😀 等大多数表情在增补平面；同在增补平面的生僻汉字是字母，不算
        return (Character.isSupplementaryCodePoint(codePoint) && !Character.isLetterOrDigit(codePoint))
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)   // 杂项符号、装饰符号 ☀ ✂
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)   // ⭐ ⬆ 等
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)   // 变体选择符
                || codePoint == 0x200D                            // 表情连接符
                || codePoint == 0x20E3;                           // 组合键帽
    }
}
