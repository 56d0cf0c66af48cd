/*
 * Builds a 44-byte little-endian WAV header from the fixed format constants, then writes it
 * followed by the buffer's bytes to the file, replacing the file's contents.
 */
package com.motorola.aiservices.sdk.offlineaudiotranscribe

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes recorded audio (16 kHz, 16-bit mono PCM, as the streamed chunks are) as a WAV file.
 */
object OfflineAudioTranscribeUtils {
    private const val SAMPLE_RATE = 16000
    private const val CHANNELS = 1
    private const val BITS_PER_SAMPLE = 16

    fun saveByteBufferAsWav(buffer: ByteBuffer, file: File) {
        val pcm = ByteArray(buffer.limit())
        // Reads through a duplicate rewound to 0, so the caller's buffer position is untouched;
        // every byte up to limit is copied.
        buffer.duplicate().apply { rewind() }.get(pcm)
        // 16000 × 1 × 16 / 8 = 32000 bytes per second, so one second of audio gives 32000 data
        // bytes and a RIFF size of 32036.
        val byteRate = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
            put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(CHANNELS.toShort())
            putInt(SAMPLE_RATE).putInt(byteRate).putShort((CHANNELS * BITS_PER_SAMPLE / 8).toShort())
            putShort(BITS_PER_SAMPLE.toShort())
            put("data".toByteArray()).putInt(pcm.size)
        }
        file.writeBytes(header.array() + pcm)
    }
}
