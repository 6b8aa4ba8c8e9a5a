package cn.ixvoro.ixvaren.rpc.dto

/**
 * A bottom button of the run-group page (RunGroupDetailBtn.buttons). label.key_text is the part of
 * label.text drawn in key_text_color.
 */
class BtnItemEntity {
    var title: String? = null
    var menu_icon: String? = null
    var label: Label? = null

    class Label {
        var text: String? = null
        var key_text: String? = null
        var key_text_color: String? = null
    }
}
