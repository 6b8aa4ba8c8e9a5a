/*
 * Decodes a FIT activity file with the Garmin FIT SDK and builds one OnlineRunRecordEntity from
 * it, logging much of what it reads to standard output. readFitFile collects all messages through
 * a FitListener and then handles them in a fixed order: file id, user profile, device info,
 * session, events, records, then developer field descriptions. Session totals are read first so
 * later steps can fall back on them. Events queue pause and resume markers that the per-record
 * pass then consumes. All progress lives in instance fields that are never reset, so one instance
 * is meant to read one file.
 */
package cn.ixvoro.ixvaren.helper.fit

import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.manager.AltitudeManager
import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.StepOV
import cn.ixvoro.ixvaren.ui.motion.PathOptimizeTool
import cn.ixvoro.ixvaren.utils.DateUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.TimeUtils
import com.garmin.fit.Decode
import java.io.ByteArrayInputStream
import com.garmin.fit.DeveloperFieldDescription
import com.garmin.fit.DeveloperFieldDescriptionListener
import com.garmin.fit.DeviceInfoMesg
import com.garmin.fit.EventMesg
import com.garmin.fit.EventType
import com.garmin.fit.Factory
import com.garmin.fit.Field
import com.garmin.fit.FieldBase
import com.garmin.fit.FileIdMesg
import com.garmin.fit.FitListener
import com.garmin.fit.Gender
import com.garmin.fit.Manufacturer
import com.garmin.fit.Mesg
import com.garmin.fit.MesgListener
import com.garmin.fit.RecordMesg
import com.garmin.fit.SessionMesg
import com.garmin.fit.UserProfileMesg
import com.garmin.fit.util.SemicirclesConverter
import com.ixrelin.map.utils.CoordinateConvert
import kotlin.math.roundToInt
import java.util.Locale

class FitReadHelper {
    /**
     * Accumulates every result of the read and is returned by readFitFile, so repeated reads on
     * the same instance append to the same record.
     */
    private var runRecord = OnlineRunRecordEntity()
    /**
     * Timestamp in FIT seconds of the first record that has a nonzero one; 0 means not seen yet
     * and triggers initialisation of the three cursors below.
     */
    private var recordStartTimestamp: Long = 0
    private var lastTimestamp: Long = 0
    /**
     * Separate cursors for the pace split, the step chunk and the per-record cadence integration,
     * since each advances on its own schedule.
     */
    private var lastTimestampForPace: Long = 0
    private var lastTimestampForStep: Long = 0
    private var lastDistance: Float = 0f
    private var lastDistanceForStep: Float = 0f
    private var stepCount: Float = 0f
    /**
     * Set from the file id's manufacturer; when true, record positions are converted with
     * CoordinateConvert.wgs2GCJ before being stored.
     */
    private var isNeedTransformCoordinate = false
    /**
     * Counts pace entries added so far and is compared with the whole kilometres covered to decide
     * when a new split is due.
     */
    private var kilometerNum = 0
    /**
     * Count of minute buckets already sampled for altitude and for steps, compared with minutes
     * elapsed since recordStartTimestamp.
     */
    private var minuteNumForAltitude = 0
    private var minuteNumForStep = 0

    /**
     * Resume STARTs and STOP events waiting to be turned into path markers by printRecordMsg;
     * filled by printEventMsg, so events must be handled before records.
     */
    private val pauseEventList = mutableListOf<EventMesg>()
    /**
     * True after a STOP marker was emitted and until the matching START marker is, so a START can
     * only follow a STOP in the path.
     */
    private var isPaused = false
    /**
     * Marks that the first START, taken as the run start rather than a resume, has already been
     * handled.
     */
    private var isStartEventSeen = false


    /**
     * Returns the filled record, or null if reading, decoding or any handling step throws; the
     * catch logs the stack trace and swallows the exception.
     */
    fun readFitFile(filePath: String, batchId: String?): OnlineRunRecordEntity? {
        try {
            println("Start Decode FIT file ${filePath}.")
            runRecord.batchId = batchId
            runRecord.isFinal = true
            runRecord.isUpload = true
            // The whole file is loaded into memory and decoded from a byte stream.
            val byteArray = FileIOUtils.readFile2BytesByStream(filePath)
            val decode: Decode? = Decode()
            val listener = FitListener()
            // The listener is registered both for ordinary messages and for developer field
            // descriptions, so both collections are filled.
            decode?.addListener(listener as MesgListener)
            decode?.addListener(listener as DeveloperFieldDescriptionListener)
            decode!!.read(ByteArrayInputStream(byteArray))
            val fitMessages = listener.fitMessages
            // File id runs before records because it sets isNeedTransformCoordinate, which
            // printRecordMsg reads for every position.
            for (fileIdMesg in fitMessages.fileIdMesgs) {
                printFileIdMsg(fileIdMesg)
            }
            for (userProfileMesg in fitMessages.userProfileMesgs) {
                printUserProfileMsg(userProfileMesg)
            }
            for (deviceInfoMesg in fitMessages.deviceInfoMesgs) {
                printDeviceInfoMsg(deviceInfoMesg)
            }
            // Sessions run before events and records: they supply startTime, distance and duration
            // that the event handler and the per-record step chunks read.
            for (sessionMesg in fitMessages.sessionMesgs) {
                printSessionMsg(sessionMesg)
            }
            // 解析事件
            for (eventMesg in fitMessages.eventMesgs) {
                printEventMsg(eventMesg)
            }
            val recordMesgs = fitMessages.recordMesgs
            val recordCount = recordMesgs.count()
            for (i in recordMesgs.indices) {
                // Limits logging to the first 30, middle 29 and last 29 records; with 100 records,
                // indices 0–29, 36–64 and 71–99 are logged (50−15=35 and 50+15=65 are exclusive
                // bounds).
                val isPrint = (i < 30) || (i > recordCount / 2 - 15 && i < recordCount / 2 + 15) || (i > recordCount - 30)
                // The last record is flagged so it closes a final partial pace split, altitude
                // sample and step chunk.
                printRecordMsg(recordMesgs[i], isPrint, i == recordCount - 1)
            }
            // Start and end points come from the unoptimised path, including any pause markers
            // already added to it.
            runRecord.startpoint = runRecord.pathLine.firstOrNull()?.toLatLng()
            runRecord.endpoint = runRecord.pathLine.lastOrNull()?.toLatLng()
            val pointCount = runRecord.pathLine.size

            // Thinning runs only when points are dense: duration and size are whole numbers, so
            // 1800 s over 600 points gives 3, which is below 4 and triggers optimisation, while
            // 1800 over 400 gives 4 and does not.
            if (pointCount > 0 && runRecord.duration / pointCount < 4) {
                // 点位修剪
                val pathLineOptimized = PathOptimizeTool(0.12f).pathOptimize(runRecord.pathLine)
                // Replaces the path only when the result is unequal; this also avoids clearing
                // pathLine and then copying from it when the tool returns that same list.
                if (pathLineOptimized != runRecord.pathLine) {
                    runRecord.pathLine.clear()
                    runRecord.pathLine.addAll(pathLineOptimized)
                }
            }

            // Fallback when the session gave neither totalStrides nor a positive avgStepLength:
            // sum the per-minute step chunks.
            if (runRecord.step == 0) {
                runRecord.stepList.forEach { stepData ->
                    runRecord.step += stepData.step
                }
            }

            if (runRecord.stepFrequency == 0 && runRecord.duration > 0) {
                // Steps per minute over the timed duration, e.g. 9000 steps in 3600 s → 9000 / 60
                // = 150.
                runRecord.stepFrequency = (runRecord.step / (runRecord.duration / 60f)).roundToInt()
            }

            for (developerFieldDescription in fitMessages.developerFieldDescriptionMesgs) {
                printDeveloperFieldDescriptionMsg(developerFieldDescription)
            }
            // AltitudeManager.climb is only logged here; runRecord.climb keeps the session's
            // totalAscent.
            println("Decoded FIT file ${filePath}，原点位数：$pointCount，优化后点位数：${runRecord.pathLine.size}，配速列表：${runRecord.paceList.size}，步数列表：${runRecord.stepList.size}，海拔列表：${runRecord.altitudeList.size}，重新计算爬升：${AltitudeManager.climb}")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return runRecord
    }

    private fun printFileIdMsg(msg: FileIdMesg) {
        println("File ID:")

        msg.type?.let {
            print("   Type: ")
            println(msg.type.value)
        }

        msg.manufacturer?.let {
            print("   Manufacturer: ")
            println(msg.manufacturer.toInt())
            // A manufacturer with no known name or the value 255 is labelled "phone", anything
            // else "watch".
            runRecord.source = if (Manufacturer.getStringFromValue(msg.manufacturer).isNullOrEmpty() || msg.manufacturer?.toInt() == 255) {
                "phone"
            } else {
                "watch"
            }
            isNeedTransformCoordinate = runRecord.source == "watch"
        }

        msg.product?.let {
            print("   Product: ")
            println(msg.product.toInt())
            // The file id's product and number are stored in gameId and signupId.
            runRecord.gameId = msg.product
        }

        msg.productName?.let {
            print("   ProductName: ")
            println(msg.productName)
        }

        msg.number?.let {
            print("   number: ")
            println(msg.number.toInt())
            runRecord.signupId = msg.number
        }

        msg.serialNumber?.let {
            print("   Serial Number: ")
            println(msg.serialNumber.toLong())
        }

        msg.number?.let {
            print("   Number: ")
            println(msg.number.toInt())
        }
    }

    /**
     * Logs the user profile only; nothing here reaches runRecord.
     */
    private fun printUserProfileMsg(msg: UserProfileMesg) {
        println("User profile:")

        msg.friendlyName?.let {
            print("   Friendly Name: ")
            println(msg.friendlyName)
        }

        msg.gender?.let {
            if (msg.gender === Gender.MALE) {
                println("   Gender: Male")
            } else if (msg.gender === Gender.FEMALE) {
                println("   Gender: Female")
            }
        }

        msg.age?.let {
            print("   Age [years]: ")
            println(msg.age.toShort())
        }

        msg.weight?.let {
            print("   Weight [kg]: ")
            println(msg.weight.toFloat())
        }
    }

    /**
     * Logs device info only; battery status codes 1–5 are mapped to labels and any other value
     * logs "Invalid".
     */
    private fun printDeviceInfoMsg(msg: DeviceInfoMesg) {
        println("Device info:")

        msg.timestamp?.let {
            print("   Timestamp: ")
            println(msg.timestamp)
        }

        msg.productName?.let {
            print("   productName: ")
            println(msg.productName)
        }

        msg.batteryStatus?.let {
            print("   Battery status: ")
            if (msg.batteryStatus.toInt() == 5) {
                println("Critical")
            } else if (msg.batteryStatus.toInt() == 2) {
                println("Good")
            } else if (msg.batteryStatus.toInt() == 4) {
                println("Low")
            } else if (msg.batteryStatus.toInt() == 1) {
                println("New")
            } else if (msg.batteryStatus.toInt() == 3) {
                println("OK")
            } else {
                println("Invalid")
            }
        }
    }

    private fun printSessionMsg(msg: SessionMesg) {
        println("Session:")

        msg.timestamp?.let {
            print("   Timestamp: ")
            println(msg.timestamp)
        }

        msg.startTime?.let {
            print("   startTime: ")
            println(msg.startTime)
            // This start time wins over the first START event, which only fills startTime while it
            // is still 0.
            runRecord.startTime = msg.startTime.date.time
        }

        msg.totalDistance?.let {
            print("   totalDistance: ")
            println(msg.totalDistance.toFloat())
            runRecord.distance = msg.totalDistance.toDouble()
        }

        msg.totalTimerTime?.let {
            print("   totalTimerTime: ")
            println(msg.totalTimerTime.toFloat())
            // Timer time in seconds, truncated to whole seconds.
            runRecord.duration = msg.totalTimerTime.toFloat().toLong()
            // Minutes per kilometre from the session distance read just above, e.g. 1800 s over
            // 5000 m → 30 / 5 = 6.0. Distance is raised to at least 1 m to avoid dividing by zero.
            runRecord.distribution = (runRecord.duration / 60.0 / (runRecord.distance.coerceAtLeast(1.0) / 1000))
        }

        msg.totalCalories?.let {
            print("   totalCalories: ")
            println(msg.totalCalories.toInt())
            runRecord.calorie = msg.totalCalories.toDouble()
        }

        msg.avgCadence?.let {
            print("   avgCadence: ")
            println(msg.avgCadence.toShort())
            // Session average cadence is doubled to give stepFrequency; readFitFile only
            // recomputes it when this leaves 0.
            runRecord.stepFrequency = msg.avgCadence.toShort() * 2
        }

        msg.avgSpeed?.let {
            print("   avgSpeed: ")
            println(msg.avgSpeed.toFloat())
        }

        msg.maxSpeed?.let {
            print("   maxSpeed: ")
            println(msg.maxSpeed.toFloat())
        }

        msg.avgStepLength?.let {
            if (it > 0) {
                println("   avgStepLength: ${msg.avgStepLength}mm")
                // Steps derived as distance over step length, converting mm to m: 5000 m / 1000 mm
                // × 1000 = 5000. Math.rint rounds halves to even.
                runRecord.step = Math.rint(runRecord.distance / msg.avgStepLength.toDouble() * 1000).toInt()
            }
        }

        msg.totalStrides?.let {
            print("   totalStrides: ")
            println(msg.totalStrides.toLong())
            // Strides are doubled into steps and, when present, override the step length estimate
            // above because this block runs later.
            runRecord.step = msg.totalStrides.toLong().toInt() * 2
        }

        msg.totalAscent?.let {
            print("   totalAscent: ")
            println(msg.totalAscent.toInt())
            runRecord.climb = msg.totalAscent.toDouble()
        }

        msg.totalDescent?.let {
            print("   totalDescent: ")
            println(msg.totalDescent.toInt())
            runRecord.descent = msg.totalDescent.toDouble()
        }


        // Start and end positions are logged raw in semicircles and not stored.
        msg.startPositionLat?.let {
            print("   startPositionLat: ")
            println(msg.startPositionLat.toInt())

            msg.startPositionLong?.let {
                print("   startPositionLong: ")
                println(msg.startPositionLong.toInt())
            }
        }

        msg.endPositionLat?.let {
            print("   endPositionLat: ")
            println(msg.endPositionLat.toInt())

            msg.endPositionLong?.let {
                print("   endPositionLong: ")
                println(msg.endPositionLong.toInt())
            }
        }

        printDeveloperData(msg)
    }

    private fun printRecordMsg(msg: RecordMesg, isPrint: Boolean, isLast: Boolean) {
        if (isPrint) {
            println("Record:")
            println("   timestamp: ${msg.timestamp}")
        }
        // A record without a timestamp counts as 0, which matches every queued event and never
        // sets recordStartTimestamp.
        val currentTimestamp = msg.timestamp?.timestamp ?: 0

        // Pending STOP and START events stamped at or before this record become marker points
        // (event type 1, then 0) placed ahead of the record's own point. A START is kept queued
        // until a STOP marker has been added since the last resume. An event without a date is never removed.
        pauseEventList.iterator().let { iterator ->
            while (iterator.hasNext()) {
                val event = iterator.next()
                val timestamp = event.timestamp?.timestamp ?: 0
                // Events later than this record stay queued for a later record; any still queued
                // after the last record produce no marker.
                if (timestamp > currentTimestamp) {
                    continue
                }
                val date = event.timestamp?.date
                when (event.eventType) {
                    EventType.STOP -> {
                        if (date != null) {
                            LocationOV(1).apply {
                                time = TimeUtils.date2String(date) ?: ""
                            }.also {
                                runRecord.pathLine.add(it)
                                iterator.remove()
                                isPaused = true
                            }
                        }
                    }
                    EventType.START -> {
                        if (date != null) {
                            // `continue` leaves the START in the queue, so it can become a marker
                            // once a STOP has been emitted.
                            if (!isPaused) {
                                continue
                            }
                            LocationOV(0).apply {
                                time = TimeUtils.date2String(date) ?: ""
                            }.also {
                                runRecord.pathLine.add(it)
                                iterator.remove()
                                isPaused = false
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        // The first timestamped record starts all interval cursors, so the first cadence gap is 0
        // and is counted as 1 s below.
        if (recordStartTimestamp == 0L && currentTimestamp != 0L) {
            recordStartTimestamp = currentTimestamp
            lastTimestampForPace = currentTimestamp
            lastTimestampForStep = currentTimestamp
            lastTimestamp = currentTimestamp
        }

        val distance = msg.distance ?: 0f
        if (isPrint) {
            println("   distance: $distance")
        }

        // Whole kilometres covered, e.g. 2350 m → 2. A split is added when this passes
        // kilometerNum; since kilometerNum grows by one per record, a jump over two boundaries is
        // spread over two records.
        val kilometer = (distance / 1000f).toInt()
        if ((kilometer > kilometerNum || isLast) && kilometer < 5000) {
            println("   kilometer: $kilometer, kilometerNum: $kilometerNum，isLast：$isLast")
            val secondCost = currentTimestamp - lastTimestampForPace
            // Pace entry: metres since the previous split, minutes and seconds spent, and the
            // seconds formatted by DateUtils.secondToTime.
            runRecord.paceList.add(PaceOV((distance - lastDistance).toDouble(), secondCost / 60.0, secondCost, DateUtils.secondToTime(secondCost)))
            kilometerNum ++
            lastTimestampForPace = currentTimestamp
            lastDistance = distance
        }
        // Seconds since the first record, used to bucket altitude and steps by minute.
        val currentCount = currentTimestamp - recordStartTimestamp
        val time = msg.timestamp?.date?.let { TimeUtils.date2String(it) } ?: ""
        val altitude = msg.altitude ?: 0f
        if (altitude > 0) {
            // At most one altitude point per record: at 125 s, 125 / 60 = 2, so it is taken while
            // fewer than 2 have been stored; non-positive altitudes are skipped entirely.
            if (currentCount / 60 > minuteNumForAltitude || isLast) {
                // 每分钟保存一个海拔点
                runRecord.altitudeList.add(AltitudeOV(time, altitude.toDouble()))
                minuteNumForAltitude ++
            }

            // 计算户外运动海拔
            AltitudeManager.push(currentTimestamp, altitude.toDouble())
        }
        if (isPrint) {
            println("   altitude: $altitude")
        }

        if (isPrint) {
            println("   cadence: ${msg.cadence}, stepLength: ${msg.stepLength}")
        }
        if (msg.cadence != null) {
            // Record cadence is doubled into steps per minute and integrated over the gap, e.g.
            // cadence 85 → 170/min, 2 s gap → 170 / 60 × 2 ≈ 5.67 steps; gaps of 0 or less count
            // as 1 s.
            val stepFrequency = msg.cadence.toShort() * 2f
            stepCount += stepFrequency / 60f * (currentTimestamp - lastTimestamp).coerceAtLeast(1)
            if (isPrint) {
                println("   stepFrequency: $stepFrequency, stepCount: $stepCount")
            }
            lastTimestamp = currentTimestamp
            // Closes a step chunk once per new minute or on the last record, then resets stepCount
            // for the next chunk.
            if (currentCount / 60 > minuteNumForStep || isLast) {
                val lastStepPoint = runRecord.stepList.lastOrNull()
                // Each chunk starts where the previous one ended, and the first one starts at the
                // run's start time.
                val startTime = lastStepPoint?.end_time ?: TimeUtils.millis2String(runRecord.startTime)
                // Chunk frequency, e.g. 170 steps over 60 s → 170 / min; with no elapsed time, the
                // raw count is used.
                val avgStepFrequencyFromTotal = if (currentTimestamp - lastTimestampForStep > 0) stepCount * 60f / (currentTimestamp - lastTimestampForStep) else stepCount
                // Metres per step over the chunk, e.g. 150 m / 170 steps ≈ 0.8824; with no
                // distance gain or no steps, the record's stepLength divided by 1000 is used
                // instead.
                val avgStepLength = if (distance - lastDistanceForStep > 0 && stepCount > 0) (distance - lastDistanceForStep) / stepCount else ((msg.stepLength ?: 0f) / 1000)
                val stepData = StepOV(time,
                    stepCount.roundToInt(), avgStepFrequencyFromTotal.roundToInt(),
                    String.format(Locale.US, "%.4f", avgStepLength).toFloat().coerceAtMost(20f),
                    startTime,
                )
                runRecord.stepList.add(stepData)
                lastTimestampForStep = currentTimestamp
                lastDistanceForStep = distance
                minuteNumForStep ++
                stepCount = 0f
            }
        }

        val positionLat = msg.positionLat
        val positionLong = msg.positionLong
        if (positionLat != null && positionLong != null) {
            // FIT positions are semicircles and are converted to degrees before any datum
            // conversion.
            val latDegree = SemicirclesConverter.semicirclesToDegrees(positionLat)
            val longDegree = SemicirclesConverter.semicirclesToDegrees(positionLong)
            // Only watch-sourced files are converted; the result array is read as [lat, long].
            val locationOV = if (isNeedTransformCoordinate) {
                CoordinateConvert.wgs2GCJ(latDegree, longDegree).let {
                    LocationOV(it[0], it[1])
                }
            } else {
                LocationOV(latDegree, longDegree)
            }.apply {
                this.time = time
                this.speed = msg.speed ?: 0f
                this.altitude = altitude.toDouble()
            }
            runRecord.pathLine.add(locationOV)
        }
        if (isPrint) {
            printDeveloperData(msg)
        }
    }

    /**
     * Besides logging, routes events: first START sets the start time, later STARTs and every STOP
     * are queued for printRecordMsg, and STOP_ALL sets the end time. Events without a timestamp
     * are only logged.
     */
    private fun printEventMsg(msg: EventMesg) {
        println("EventMsg:")

        msg.timestamp?.let {
            print("   timestamp: ")
            println(msg.timestamp)

            when (msg.eventType) {
                EventType.START -> {
                    // The first START is the run start and sets the start time only if the session
                    // gave none. Any later START is a resume and is queued.
                    if (!isStartEventSeen) {
                        isStartEventSeen = true
                        if (runRecord.startTime == 0L) {
                            runRecord.startTime = msg.timestamp?.date?.time ?: 0
                        }
                    } else {
                        pauseEventList.add(msg)
                    }
                }
                EventType.STOP -> {
                    // 暂停事件
                    pauseEventList.add(msg)
                }
                EventType.STOP_ALL -> {
                    // 结束事件
                    runRecord.endTime = msg.timestamp?.date?.time ?: 0
                }

                else -> {}
            }

        }

        msg.event?.let {
            print("   event: ")
            println(msg.event)
        }

        msg.eventType?.let {
            print("   eventType: ")
            println(msg.eventType)
        }
    }

    // 打印出所有的开发者数据字段
    private fun printDeveloperData(mesg: Mesg) {
        val iter = mesg.developerFields.iterator()
        while (iter.hasNext()) {
            val devField = iter.next()
            if (devField.numValues < 1) {
                continue
            }

            if (devField.isDefined) {
                print("   " + devField.name)
                if (devField.units != null) {
                    print(" [" + devField.units + "]")
                }
                print(": ")
            } else {
                print("   Undefined Field: ")
            }

            print(devField.getValue(0))
            for (i in 1 until devField.numValues) {
                print("," + devField.getValue(i))
            }

            println()
        }
    }

    /**
     * Returns the value of the last field, native or override, that the message holds for
     * fieldNum, or null when the factory knows no such field or none is present; isPrint only
     * controls logging.
     */
    private fun printValues(
        mesg: Mesg,
        fieldNum: Int,
        isPrint: Boolean
    ): Any? {
        val iter = mesg.getOverrideField(fieldNum.toShort()).iterator()
        val field = Factory.createField(mesg.num, fieldNum)
        if (field == null) {
            return null
        }

        var namePrinted = false
        var value: Any? = null
        while (iter.hasNext()) {
            val field2: FieldBase = iter.next()
            if (!namePrinted) {
                if (isPrint) println("   " + field.name + ":")
                namePrinted = true
            }

            if (isPrint) {
                if (field2 is Field) {
                    println("      native: " + field2.getValue())
                } else {
                    println("      override: " + field2.getValue())
                }
            }

            value = field2.getValue()
        }

        return value
    }

    // 打印开发者字段描述信息
    private fun printDeveloperFieldDescriptionMsg(desc: DeveloperFieldDescription) {
        println("Developer Field Description:")
        println("   App Id: ${desc.getApplicationId()}")
        println("   App Version: ${desc.getApplicationVersion()}")
        println("   Field Num: ${desc.getFieldDefinitionNumber().toInt()}")
    }
}
