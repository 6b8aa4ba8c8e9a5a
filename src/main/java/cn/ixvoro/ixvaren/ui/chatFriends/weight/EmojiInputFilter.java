/*
 * Rejects any edit whose inserted text contains a character the pattern flags, showing a toast and
 * dropping the whole insertion; edits that pass are capped by the inherited length limit.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.weight;

import android.text.InputFilter;
import android.text.Spanned;

import com.dortaza.androidbasic.toast.ToastUtils;

import java.util.regex.Pattern;

public class EmojiInputFilter extends InputFilter.LengthFilter {

    public EmojiInputFilter(int max) {
        super(max);
    }

    /**
     * Matches one character the bracket class flags, or any whitespace, so spaces are refused even
     * though \s sits inside the class.
     */
    private Pattern emoji = Pattern.compile("" +
                        "[^" +
                            "\\p{L}\\p{N}\\s" +         // 不是 字母数字空白
                                "&&[^" +
                                    "/" +
                                    "【】" +
                                    "\\[\\]" +
                                    "~!@#%¥&" +
                                    "*+=\\-|\\\\" +
                                    "{}" +
                                "]" +
                            "" +
                        "]" +
                "|" + "\\s" +       // 空格
                "|" + "\\n"         // 换行
    );
    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {

        // Scans all of source, not only start..end; one hit, such as the space in a pasted "a b",
        // drops the whole paste.
        if (emoji.matcher(source).find()) {
            ToastUtils.showToast("不支持输入表情,空格,换行符和特殊字符");
            return "";
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
