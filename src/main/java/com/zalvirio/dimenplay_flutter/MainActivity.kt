/*
 * Exposes an Android method channel so Dart code can ask for audio actions and device details.
 * When the engine is configured, the activity fetches the system AudioManager and then registers
 * one handler that dispatches on the method name. Each branch replies once through the result
 * callback with null, a fixed value, a map or an error, and unknown names get notImplemented. The
 * handler reads audioManager, so it has to be assigned before the handler is registered, as it is
 * here.
 */
package com.zalvirio.dimenplay_flutter

import android.media.AudioManager
import android.os.Build
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity: FlutterActivity() {
    /**
     * The Dart side must open a channel with this exact name, or its calls never reach this
     * handler.
     */
    private val CHANNEL = "dimenplay/audio"
    /**
     * Reading this before configureFlutterEngine assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var audioManager: AudioManager

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Runs the base engine setup first so the default configuration is in place before this
        // channel is added.
        super.configureFlutterEngine(flutterEngine)
        
        // Initialize audio manager
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        
        // Incoming calls are delivered to this handler on the platform main thread.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    // Audio Playback Controls
                    "play" -> result.success(null)
                    "pause" -> result.success(null)
                    "isPlaying" -> result.success(false)
                    
                    // Audio File Management
                    "loadFile" -> result.success(null)
                    
                    // Audio Settings
                    "initializeAudio" -> {
                        try {
                            // A missing key yields null rather than an exception, but arguments
                            // that are not a map make argument throw, which the catch reports.
                            val sampleRate = call.argument<Int>("sampleRate")
                            val bufferSize = call.argument<Int>("bufferSize")
                            result.success(true)
                        } catch (e: Exception) {
                            // Dart receives this as a PlatformException with this code and null
                            // details.
                            result.error("AUDIO_INIT_ERROR", "Failed to initialize audio: ${e.message}", null)
                        }
                    }
                    
                    "detectSubwoofer" -> {
                        // Reports a subwoofer whenever the output sample rate property is available
                        result.success(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE) != null)
                    }
                    
                    "setSubwooferSettings" -> {
                        result.success(null)
                    }
                    
                    "updateGain" -> result.success(null)
                    
                    // Equalizer Controls
                    "setEQBand" -> result.success(null)
                    "loadEQPreset" -> result.success(null)
                    "saveEQPreset" -> result.success(null)
                    "deleteEQPreset" -> result.success(null)
                    
                    // 3D Surround Sound Controls
                    "setSpatialParameters" -> result.success(null)
                    "getRoomCharacteristics" -> {
                        // Dart receives a map holding string values and a double.
                        result.success(mapOf(
                            "size" to "medium",
                            "acoustics" to "normal",
                            "reverbTime" to 0.5
                        ))
                    }
                    
                    // Stereo Controls
                    "setStereoImaging" -> result.success(null)
                    "getCurrentLevel" -> result.success(0.5)
                    
                    // Device Capabilities
                    "getDeviceInfo" -> {
                        // The sdk entry is an Int while the other entries are strings, all read
                        // from Build on each call.
                        result.success(mapOf(
                            "manufacturer" to Build.MANUFACTURER,
                            "model" to Build.MODEL,
                            "version" to Build.VERSION.RELEASE,
                            "sdk" to Build.VERSION.SDK_INT
                        ))
                    }
                    
                    else -> result.notImplemented()
                }
            }
    }
}
