package com.dortaza.androidbasic.eventbus

import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum

/**
 * Asks for the share dialog with the given targets to be shown for [data].
 */
class ShareDialogEvent(val data: ShareDataEntity?, val shareTypeList: List<ShareEnum>)
