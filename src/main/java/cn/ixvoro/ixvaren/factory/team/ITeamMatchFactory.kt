/*
 * Contract: given a Context, return the Intent that opens a screen.
 */
package cn.ixvoro.ixvaren.factory.team

import android.content.Context
import android.content.Intent

interface ITeamMatchFactory {
    fun getActivityIntent(context: Context): Intent
}
