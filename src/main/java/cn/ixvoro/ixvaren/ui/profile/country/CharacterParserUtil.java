package cn.ixvoro.ixvaren.ui.profile.country;

/**
 * 汉字转拼音的工具，国家列表页面持有一个实例；国家名按 country_code_list 中的英文代码排序，
 * 页面没有用到它的转换
 */
public class CharacterParserUtil {
}
