package com.dortaza.androidbasic.eventbus

/**
 * Posted when a chat search is cancelled.
 */
class ChatSearchCancelEvent
