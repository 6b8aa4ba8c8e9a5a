package com.demo.jiguang.event

/**
 * Description:跳到指定页面
 */
class JumpToClassEvent(val data: String)
