/*
 * Lists the seven share targets an item can name.
 */
package com.dortaza.androidbasic.entity

enum class ShareEnum { 微信好友, 朋友圈, 站内, 保存相册, 抖音, 生成海报, 复制链接
}
