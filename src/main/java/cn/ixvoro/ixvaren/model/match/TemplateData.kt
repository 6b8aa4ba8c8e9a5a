package cn.ixvoro.ixvaren.model.match

/**
 * One element of a poster template. type is "text", "image" or "qrcode"; positions and sizes are
 * in the template's pixels and are scaled to the screen when drawn. An image without src is the
 * slot for the user's photo.
 */
class TemplateData {
    var type: String? = null
    var name: String? = null
    var text: String? = null
    var src: String? = null
    /** Text colour as "#RRGGBB". */
    var color: String? = null
    var left = 0
    var top = 0
    var width = 0
    var height = 0
    var fontSize = 0
    /** CSS-like weight; above 500 is drawn bold. */
    var fontWeight = 400
    var borderRadius = 0
}
