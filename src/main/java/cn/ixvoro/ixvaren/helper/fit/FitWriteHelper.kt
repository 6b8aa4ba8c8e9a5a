/*
 * Turns one stored run record into a FIT activity file in the app's external cache and returns the
 * file's path, or an empty string on failure. writeFitFile writes the messages in a fixed order:
 * file id, device info, developer data id, timer start, track records, pause and resume events,
 * timer stop, then one lap, one session and one activity summary. The private builders supply the
 * header messages and the track points. createRecordMsgList also fills the shared eventMsgList as
 * a side effect, so it must run before that list is written.
 */
package cn.ixvoro.ixvaren.helper.fit

import androidx.collection.mutableLongObjectMapOf

import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity

import com.amap.api.maps.AMapUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.garmin.fit.ActivityMesg
import com.garmin.fit.DateTime
import com.garmin.fit.DeveloperDataIdMesg
import com.garmin.fit.DeviceInfoMesg
import com.garmin.fit.Event
import com.garmin.fit.EventMesg
import com.garmin.fit.EventType
import com.garmin.fit.FileEncoder
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.LapMesg
import com.garmin.fit.Manufacturer
import com.garmin.fit.RecordMesg
import com.garmin.fit.SessionMesg
import com.garmin.fit.Sport
import com.garmin.fit.SubSport
import com.garmin.fit.util.SemicirclesConverter
import com.lormetix.lutils.ktx.common.toJson

import java.util.Date
import java.util.TimeZone

import timber.log.Timber

class FitWriteHelper {

    /**
     * Timer events taken from "event" entries of the path line; createRecordMsgList fills it and
     * writeFitFile writes it after all record messages.
     */
    private val eventMsgList = mutableListOf<EventMesg>()
    /**
     * On success returns the absolute path of the new file. On any exception it closes the
     * encoder, deletes the partial file and returns an empty string, so callers must treat an
     * empty result as failure.
     */
    public fun writeFitFile(runRecord: OnlineRunRecordEntity): String {
        var openEncoder: FileEncoder? = null
        var openFile: java.io.File? = null
        try {
            val fitFileDir = "${PathUtils.getExternalAppCachePath()}/RunRecord/"
            FileUtils.createOrExistsDir(fitFileDir)
            // The file is named after the batch id, so writing the same batch again targets the
            // same path.
            val filePath = "$fitFileDir${runRecord.batchId}.fit"
            val file = java.io.File(filePath)
            openFile = file

            val encoder = FileEncoder(file, Fit.ProtocolVersion.V2_0)
            openEncoder = encoder
            //1 the File id message;
            val fileIdMsg = createFileIdMsg(runRecord)
            encoder.write(fileIdMsg)

            //2 an optional FIT Device Info message
            val deviceInfoMsg = createDeviceInfoMsg(runRecord)
            encoder.write(deviceInfoMsg)
            //3 an optional Developer Data ID message
            val customFitID = DeveloperDataIdMesg()
            // Sixteen bytes copied one by one into the developer application id, with data index 0
            // and the app version code as its version.
            val data: ByteArray = byteArrayOf(
                0x18,
                0xDE.toByte(),
                0x39,
                0xD8.toByte(),
                0x6A,
                0xA6.toByte(),
                0x3F,
                0x53,
                0x1D,
                0xA8.toByte(),
                0x08,
                0x18,
                0x58,
                0xAD.toByte(),
                0x32,
                0xBA.toByte()
            )
            for (idx in 0 until data.size) {
                customFitID.setApplicationId(idx, data[idx])
            }
            customFitID.developerDataIndex = 0
            customFitID.setApplicationVersion(AppUtils.getAppVersionCode().toLong())
            encoder.write(customFitID)

            // startTime and endTime are epoch milliseconds; the FIT DateTime turns them into
            // seconds since the FIT epoch.
            val start = DateTime(TimeUtils.millis2Date(runRecord.startTime))
            val startEventMsg = EventMesg().apply {
                timestamp = start
                event = Event.TIMER
                eventType = EventType.START
            }
            encoder.write(startEventMsg)

            //record标点
            val record = createRecordMsgList(runRecord)
            encoder.write(record)

            // Pause and resume events are written as a block after every record, not interleaved
            // with the records by time.
            eventMsgList.forEach {
                encoder.write(it)
            }

            val end = DateTime(TimeUtils.millis2Date(runRecord.endTime))
            val stopEventMsg = EventMesg().apply {
                timestamp = end
                event = Event.TIMER
                eventType = EventType.STOP_ALL
            }
            encoder.write(stopEventMsg)

            val lapMesg = LapMesg().apply {
                messageIndex = 0
                timestamp = end
                startTime = start
                // Wall time from start to end in seconds, e.g. start 1000 and end 2800 give 1800;
                // totalTimerTime instead takes the record's own duration, which can be shorter
                // when the run was paused.
                totalElapsedTime = (end.timestamp - start.timestamp).toFloat()
                totalTimerTime = runRecord.duration.toFloat()
            }
            encoder.write(lapMesg)

            val sessionMsg = SessionMesg().apply {
                messageIndex = 0
                timestamp = end
                startTime = start
                totalElapsedTime = (end.timestamp - start.timestamp).toFloat()
                sport = Sport.RUNNING
                subSport = SubSport.GENERIC
                firstLapIndex = 0
                // The summary always describes exactly one lap, the lap written above with index
                // 0.
                numLaps = 1
                totalDistance = runRecord.distance.toFloat()
                totalTimerTime = runRecord.duration.toFloat()
                totalCalories = runRecord.calorie.toInt()
                // Halves steps per minute into the FIT cadence, e.g. 180 steps/min becomes 90.
                avgCadence = (runRecord.stepFrequency / 2).toShort()

                if (avgCadence!=null){
                    println("  sessionMsg avgCadence: $avgCadence，stepFrequency: ${runRecord.stepFrequency}")
                }

                // Metres per second, guarded against a zero duration, e.g. 5000 m over 1500 s
                // gives about 3.33.
                avgSpeed = if (runRecord.duration > 0) {
                    runRecord.distance.toFloat() / runRecord.duration.toFloat()
                } else {
                    0F
                }

                // Null when the path line produced no track points.
                maxSpeed = record.maxOfOrNull { it.speed }

                /**
                 * 平均步长	[84]
                 *
                 * 单位：毫米/步
                 */

                avgStepLength =
                    if (runRecord.step > 0) ((runRecord.distance * 1000) / runRecord.step).toFloat() else 0F

                // Two steps count as one stride, e.g. 6000 steps give 3000.
                totalStrides = runRecord.step / 2L
                if (totalStrides!=null){
                    println("  sessionMsg totalStrides: $totalStrides，step: ${runRecord.step}")
                }

                totalAscent = runRecord.climb.toInt()
                totalDescent = runRecord.descent.toInt()

                // Start and end positions are only set when those points exist on the record.
                runRecord.startpoint?.let {
                    startPositionLat = SemicirclesConverter.degreesToSemicircles(it.latitude)
                    startPositionLong = SemicirclesConverter.degreesToSemicircles(it.longitude)
                }
                runRecord.endpoint?.let {
                    endPositionLat = SemicirclesConverter.degreesToSemicircles(it.latitude)
                    endPositionLong = SemicirclesConverter.degreesToSemicircles(it.longitude)
                }
            }
            encoder.write(sessionMsg)

            val activityMsg = ActivityMesg().apply {
                timestamp = end
                numSessions = 1
                val timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                // Adds the zone's raw offset plus its daylight saving amount, converted from
                // milliseconds to seconds, to the end time; e.g. an offset of 28,800,000 ms adds
                // 28,800 s.
                localTimestamp = end.timestamp + (timeZone.rawOffset + timeZone.dstSavings) / 1000
                totalTimerTime = runRecord.duration.toFloat()
            }
            encoder.write(activityMsg)

            encoder.close()
            openEncoder = null
            return filePath
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                openEncoder?.close()
            } catch (ignored: Exception) {
            }
            openFile?.delete()
        }
        return ""
    }

    private fun createFileIdMsg(runRecord: OnlineRunRecordEntity): FileIdMesg {
        val fileIdMesg = FileIdMesg()
        // Sets the record's identifiers in the product, name, number and serial fields;
        // timeCreated is the moment of writing, not the run's start.
        fileIdMesg.type = com.garmin.fit.File.ACTIVITY//文件类型
        fileIdMesg.manufacturer = Manufacturer.DEVELOPMENT
        fileIdMesg.product = runRecord.gameId
        fileIdMesg.productName = runRecord.batchId
        fileIdMesg.number = runRecord.signupId
        fileIdMesg.serialNumber = runRecord.id
        fileIdMesg.timeCreated = DateTime(Date())
        return fileIdMesg
    }

    /**
     * Describes the app itself as the recording device, with the app version code as the software
     * version.
     */
    private fun createDeviceInfoMsg(runRecord: OnlineRunRecordEntity): DeviceInfoMesg {
        val deviceInfoMesg = DeviceInfoMesg()
        deviceInfoMesg.deviceIndex = 0
        deviceInfoMesg.manufacturer = Manufacturer.DEVELOPMENT
        deviceInfoMesg.productName = AppUtils.getAppName()
        deviceInfoMesg.serialNumber = runRecord.id
        deviceInfoMesg.softwareVersion = AppUtils.getAppVersionCode().toFloat()
        deviceInfoMesg.timestamp = DateTime(Date())
        return deviceInfoMesg
    }

    /**
     * Returns one RecordMesg per non-event path point in list order and queues one EventMesg per
     * event point in eventMsgList.
     */
    private fun createRecordMsgList(runRecord: OnlineRunRecordEntity): MutableList<RecordMesg> {
        val recordMsgList = mutableListOf<RecordMesg>()

        Timber.i("步数列表" + runRecord.stepList.size + "个")
        // Step samples keyed by their end time in milliseconds; two samples with the same end time
        // keep only the later one in the list.
        val stepTimeMaps = mutableLongObjectMapOf<Pair<Short,Float>>()
        runRecord.stepList.forEach { stepOV ->
            val step_frequency = (stepOV.step_frequency / 2).toShort()
            // Scaled by 1000 and used below as the point's stepLength.
            val stride_frequency = stepOV.stride_frequency * 1000f
            val stoptime = TimeUtils.string2Millis(stepOV.end_time)
            stepTimeMaps[stoptime] = step_frequency to stride_frequency
        }

        Timber.i("定位列表" + runRecord.pathLine.size + "个")
        // Running distance in metres along the track, carried into each record and into each
        // event.
        var distance = 0f
        runRecord.pathLine.forEachIndexed { index, locationOV ->
            val date = TimeUtils.string2Date(locationOV.time)
            val dateTime = DateTime(date)
            if (locationOV.message == "event") {
                val eventMsg = EventMesg().apply {
                    timestamp = dateTime
                    event = Event.TIMER
                    eventType = if (locationOV.event_type == 0) EventType.START else EventType.STOP
                    // Each event carries the distance covered so far; an event at the very first
                    // position carries 0.
                    distanceDurationAlert = if (index == 0) 0f else distance
                }
                eventMsgList.add(eventMsg)
            } else {
                // A point right after an event has no predecessor, so the gap across a pause is
                // not counted: for points A, event, B, the distance from A to B is never added.
                var prevLocationOV = if (index > 0 && runRecord.pathLine[index - 1].message != "event") {
                    runRecord.pathLine[index - 1]
                } else {
                    null
                }
                distance += if (prevLocationOV == null) {
                    0f
                } else {
                    AMapUtils.calculateLineDistance(locationOV.toLatLng(), prevLocationOV.toLatLng())
                }
                val recordMsg = RecordMesg().apply {
                    timestamp = dateTime
                    this.distance = distance
                    positionLat = SemicirclesConverter.degreesToSemicircles(locationOV.latitude.toDouble())
                    positionLong = SemicirclesConverter.degreesToSemicircles(locationOV.longitude.toDouble())
                    speed = locationOV.speed

                    altitude = locationOV.altitude.toFloat()

                    var pair: Pair<Short, Float>? = null
                    // Scans every step sample for each point. A point at 10:00:30 matches a sample
                    // ending at 10:01:00, which is 30 s later, but not one ending at 10:02:00,
                    // which is 90 s later.
                    stepTimeMaps.forEachKey { stepTime ->
                        //当前时间在此步数采样的时间范围之间，这里规定在结束时间前70秒内；多个匹配时取最后一个
                        if (date.time <= stepTime && date.time >= stepTime - 70000) {
                            pair = stepTimeMaps[stepTime]
                        }
                    }

                    // Points with no matching sample are written without cadence or step length.
                    pair?.let {
                        cadence = it.first
                        stepLength = it.second

                        if (BuildConfig.TEST_API) {
                            println("步数信息：${it.toJson()}, cadence：${cadence}, stepLength：${stepLength}")
                        }
                    }
                }
                recordMsgList.add(recordMsg)
            }
        }
        return recordMsgList
    }
}
