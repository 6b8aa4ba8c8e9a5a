package cn.ixvoro.ixvaren.model.match

/**
 * A poster template with its elements, in content.data.
 */
class PosterTemplateEditBean {
    var id = 0
    var name: String? = null
    var content: PosterTemplateContent? = null
}

class PosterTemplateContent {
    var data: MutableList<TemplateData>? = null
}
