package com.telvedex.websockt

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

object DataConvertUtil {

    /**
     * The buffer's remaining bytes read as UTF-8 text; the buffer's position is left as it was.
     */
    @JvmStatic
    fun decodeByteBuffer(buffer: ByteBuffer?): String {
        if (buffer == null) return ""
        return StandardCharsets.UTF_8.decode(buffer.duplicate()).toString()
    }
}
