package com.dortaza.androidbasic.eventbus

import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum

/**
 * Asks the share handler to share [data] to the target [enum].
 */
class ShareEvent(val data: ShareDataEntity?, val enum: ShareEnum)
