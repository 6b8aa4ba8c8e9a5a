package com.example.playlive.bean

/**
 * 活動分享的信息 of a live room; the room only observes it, no field is read yet.
 */
class ShareInfoEntity
