package cn.ixvoro.ixvaren.db.bean

// Captcha returned by the server: its id and the image url
data class CaptchaEntity(
    var captcha_id: String? = null,
    var url: String? = null
)
