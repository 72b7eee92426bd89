/*
 * Checks MainActivity's answer to each audio-channel method, mostly called with no arguments,
 * against a fixed expected value. Each test launches the app lazily on first send.
 * ShadowAudioSystemWithRate, applied only in subwooferWithSampleRate, makes the hidden AudioSystem
 * report a 48000 Hz primary output rate; with it detectSubwoofer is expected to answer true,
 * without it false.
 */
package com.zalvirio.dimenplay_flutter

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.*

@Implements(className = "android.media.AudioSystem", isInAndroidSdk = false)
class ShadowAudioSystemWithRate {
    companion object {
        @JvmStatic @Implementation fun getPrimaryOutputSamplingRate() = 48000
    }
}

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val app by lazy { launch() }

    /**
     * The method name doubles as the assertion message, so a failure names the call; calls run in
     * order on one activity.
     */
    private fun answers(vararg calls: Pair<String, Any?>) = calls.forEach { (method, answer) -> assertEquals(method, answer, app.send(method)) }

    @Test fun start() = assertEquals(MainActivity::class.java, app.javaClass)
    @Test fun playback() = answers("play" to null, "pause" to null, "isPlaying" to false)
    @Test fun loadFile() = answers("loadFile" to null)

    @Test
    fun initializeAudio() {
        assertEquals(true, app.send("initializeAudio", mapOf("sampleRate" to 48000, "bufferSize" to 256)))
        // A non-numeric sampleRate must come back as an AUDIO_INIT_ERROR, which send renders as
        // "error code: message".
        assertTrue("${app.send("initializeAudio", mapOf("sampleRate" to "fast"))}".startsWith("error AUDIO_INIT_ERROR: Failed to initialize audio: "))
    }

    @Test fun subwooferAndGain() = answers("detectSubwoofer" to false, "setSubwooferSettings" to null, "updateGain" to null)

    @Test @Config(shadows = [ShadowAudioSystemWithRate::class])
    fun subwooferWithSampleRate() = answers("detectSubwoofer" to true)

    @Test fun equalizer() = answers("setEQBand" to null, "loadEQPreset" to null, "saveEQPreset" to null, "deleteEQPreset" to null)
    @Test fun surround() = answers("setSpatialParameters" to null, "getRoomCharacteristics" to mapOf("size" to "medium", "acoustics" to "normal", "reverbTime" to 0.5))
    @Test fun stereo() = answers("setStereoImaging" to null, "getCurrentLevel" to 0.5)
    /**
     * These values are what Robolectric reports at SDK 35, so another SDK level changes version
     * and sdk.
     */
    @Test fun deviceInfo() = answers("getDeviceInfo" to mapOf("manufacturer" to "robolectric", "model" to "robolectric", "version" to "15", "sdk" to 35))

    @Test fun otherNames() = answers("nope" to "not implemented")
}
