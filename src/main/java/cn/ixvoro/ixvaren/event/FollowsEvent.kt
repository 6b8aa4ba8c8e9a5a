/*
 * Carries a List of FollowsLocBean, stored as given without copying.
 */
package cn.ixvoro.ixvaren.event

import cn.ixvoro.ixvaren.rpc.dto.FollowsLocBean

class FollowsEvent(val followList: List<FollowsLocBean>)
