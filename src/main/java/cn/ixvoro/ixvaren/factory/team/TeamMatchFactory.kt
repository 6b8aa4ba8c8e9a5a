/*
 * Hands Intent creation to CooperateRaceMatchFactory. The factory getter builds a new instance on
 * every access, so nothing is cached.
 */
package cn.ixvoro.ixvaren.factory.team

import android.content.Context
import android.content.Intent

class TeamMatchFactory {

    val factory: ITeamMatchFactory
        get() = CooperateRaceMatchFactory()

    fun getActivityIntent(context: Context): Intent {
        return factory.getActivityIntent(context)
    }
}
