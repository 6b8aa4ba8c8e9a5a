/*
 * Extends the country entry with spelling tokens and sort letters, and recognizes the China entry
 * by its sort key.
 */
package cn.ixvoro.ixvaren.ui.profile.country;

import android.text.TextUtils;

public class CountrySortModel extends CountryModel{
    public CountrySortToken sortToken = new CountrySortToken();
    // 排序所需的字符序列
    public String sortLetters;

    public static final String KEY_CHINA = "CHN";

    public CountrySortModel(String displayName, String number, String sortKey) {
        super(displayName, number, sortKey);
    }

    /**
     * TextUtils.equals accepts a null sort key and then returns false.
     */
    public boolean isChina(){
        return TextUtils.equals(countrySortKey, KEY_CHINA);
    }
}
