/*
 * Carries the full generic type of a copy-on-write list of altitude objects, so Gson can
 * deserialize JSON into that list.
 */
package cn.ixvoro.ixvaren.ui.match

import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import com.google.gson.reflect.TypeToken
import java.util.concurrent.CopyOnWriteArrayList

class AltitudeListTypeToken : TypeToken<CopyOnWriteArrayList<AltitudeOV>>()
