package com.dortaza.androidbasic.eventbus

/**
 * Posted when the share dialog opened by a [ShareDialogEvent] is closed.
 */
class ShareDialogDismissEvent
