/*
 * Single-method callback that passes a RecentMatch to the listener on click.
 */
package cn.ixvoro.ixvaren.listener

import cn.ixvoro.ixvaren.rpc.dto.RecentMatch

interface OnPopupTextListener {
    fun onClick(recentMatch: RecentMatch)
}
