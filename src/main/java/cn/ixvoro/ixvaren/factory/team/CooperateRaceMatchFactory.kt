/*
 * Implements ITeamMatchFactory by returning an explicit Intent for TeamCooperateRacingActivity,
 * built from the caller's context.
 */
package cn.ixvoro.ixvaren.factory.team

import android.content.Context
import android.content.Intent

import cn.ixvoro.ixvaren.ui.team.TeamCooperateRacingActivity

class CooperateRaceMatchFactory : ITeamMatchFactory {

    override fun getActivityIntent(context: Context): Intent {
        return Intent(context, TeamCooperateRacingActivity::class.java)
    }
}
