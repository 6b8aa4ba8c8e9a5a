/*
 * Turns a Preferences stream into a stream of the KEY_FACE_PHOTO value; every collect starts a new
 * upstream collection through FacePhotoFlowCollector.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FacePhotoFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(FacePhotoFlowCollector(collector))
    }

}
