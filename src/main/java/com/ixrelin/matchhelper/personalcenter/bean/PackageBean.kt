/*
 * Holds only a group's name, which stays null until set.
 */
package com.ixrelin.matchhelper.personalcenter.bean

/**
 * 赛事组别
 */
class PackageBean {
    var package_name: String? = null
}
