/*
 * Builds an ffmpeg argument list in call order. Every new instance starts with "ffmpeg" and "-y",
 * callers chain append calls, and get returns the list as an array. clear also drops the two
 * leading entries.
 */
package com.coder.ffmpeg.utils

open class CommandParams {

    private val data = mutableListOf<String>()

    init {
        data.add("ffmpeg")
        data.add("-y")
    }

    fun append(param: String): CommandParams {
        data.add(param)
        return this
    }

    /**
     * A null Int, and likewise a null Long, is added as the text "null", because toString on a
     * null receiver yields that string.
     */
    fun append(param: Int?): CommandParams {
        data.add(param.toString())
        return this
    }

    fun append(param: Long?): CommandParams {
        data.add(param.toString())
        return this
    }

    fun remove(param: String): CommandParams {
        // Walks backwards so removeAt never shifts indices that are still to be visited, which
        // lets it remove every occurrence.
        for (i in data.size - 1 downTo 0) {
            if (param == data[i]) {
                data.removeAt(i)
            }
        }

        return this
    }

    fun clear(): CommandParams {
        data.clear()
        return this
    }

    fun get(): Array<String> {
        return data.toTypedArray()
    }
}
