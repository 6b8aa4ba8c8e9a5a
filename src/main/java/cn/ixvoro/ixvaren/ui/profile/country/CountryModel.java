/*
 * Holds one country entry: display name, a drawable, dialing number, sort key, and the number
 * stripped of separators.
 */
package cn.ixvoro.ixvaren.ui.profile.country;

import android.graphics.drawable.Drawable;

public class CountryModel {
    public String countryName;

    public Drawable contactPhoto;

    public String countryNumber;

    /**
     * 从电话号码中过滤的无效字符：分隔符 "-" 和空格
     */
    public String simpleCountryNumber;

    public String countrySortKey;

    public CountryModel(String displayName, String number, String sortKey) {
        countryName = displayName;
        countryNumber = number;
        countrySortKey = sortKey;
        // A null number leaves the stripped field null; otherwise every hyphen and whitespace is
        // removed, so "1-234 567" becomes "1234567".
        if (number != null) simpleCountryNumber = number.replaceAll("\\-|\\s", "");
    }
}
