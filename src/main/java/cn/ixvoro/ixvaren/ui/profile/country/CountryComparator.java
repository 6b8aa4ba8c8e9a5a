/*
 * Orders country entries so that one whose sort key is the China key comes first, and otherwise by
 * natural string order of sort keys, which must be non-null.
 */
package cn.ixvoro.ixvaren.ui.profile.country;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel> {
    @Override
    public int compare(CountrySortModel lhs, CountrySortModel rhs) {
        if (CountrySortModel.KEY_CHINA.equals(lhs.countrySortKey)) {
            return -1;
        }
        if (CountrySortModel.KEY_CHINA.equals(rhs.countrySortKey)) {
            return 1;
        }
        return lhs.countrySortKey.compareTo(rhs.countrySortKey);
    }
}
