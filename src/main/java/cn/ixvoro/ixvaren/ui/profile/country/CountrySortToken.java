/*
 * Holds the abbreviated spelling, full spelling and Chinese name, each starting as an empty
 * string.
 */
package cn.ixvoro.ixvaren.ui.profile.country;

public class CountrySortToken {
    // 简拼
    public String simpleSpell;
    // 全拼
    public String wholeSpell;
    // 中文
    public String chName;

    public CountrySortToken(){
        simpleSpell="";
        wholeSpell="";
        chName = "";
    }
}
