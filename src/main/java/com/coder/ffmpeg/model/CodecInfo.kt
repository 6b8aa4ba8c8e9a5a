/*
 * Holds a codec's numeric id, name and type, with equality and hashing over all three fields, so
 * equal instances match in sets and maps.
 */
package com.coder.ffmpeg.model

data class CodecInfo(val id: Int, val name: String, val type: Int) {
    override fun toString(): String {
        return "id = $id, name = $name, type = $type"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodecInfo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // Combines the fields with the multiplier 31: id 1, name hash h and type 2 give
        // (31*1+h)*31+2.
        result = 31 * result + name.hashCode()
        result = 31 * result + type
        return result
    }
}
