package cn.ixvoro.ixvaren.model.match

/**
 * One poster template in the template list.
 */
class PosterTemplateBean {
    var id = 0
    var name: String? = null
    /** Preview picture url. */
    var preview_img: String? = null
    /** How many posters were made with it. */
    var use_num = 0
}
