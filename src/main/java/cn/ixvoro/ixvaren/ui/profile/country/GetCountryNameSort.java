package cn.ixvoro.ixvaren.ui.profile.country;

/**
 * 国家名称排序/检索的工具，国家列表页面持有一个实例；排序由 CountryComparator 完成，
 * 页面没有用到它的检索
 */
public class GetCountryNameSort {
}
