/*
 * Drives the app's audio channel from a JVM test the way Dart would: launch starts the package's
 * launch activity under Robolectric, and send delivers a MethodCall to the "dimenplay/audio"
 * handler, folding success, error or notImplemented into one printable value. play reads
 * semicolon-separated calls from the "calls" property and prints each method with its answer. send
 * only captures a reply given before the messenger's send returns; a later reply leaves null.
 */
package com.zalvirio.dimenplay_flutter

import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.*
import org.json.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

fun launch(): FlutterActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // setup() runs onCreate, so the engine and its handlers exist before any send.
    return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FlutterActivity::class.java), intent).setup().get()
}

fun FlutterActivity.send(method: String, arguments: Any? = null): Any? {
    var answer: Any? = null
    flutterEngine.dartExecutor.binaryMessenger.send("dimenplay/audio", MethodCall(method, arguments), object : MethodChannel.Result {
        override fun success(result: Any?) { answer = result }
        override fun error(code: String, message: String?, details: Any?) { answer = "error $code: $message" }
        override fun notImplemented() { answer = "not implemented" }
    })
    return answer
}

/** Plays the Dart side: prints the answer to each call in the property `calls`. */
@RunWith(RobolectricTestRunner::class)
class DartSide {
    @Test
    fun play() {
        val app = launch()
        for (call in System.getProperty("calls", "").split(';').map(String::trim).filter(String::isNotEmpty)) {
            val method = call.substringBefore(' ')
            val value = call.substringAfter(' ', "").takeIf(String::isNotBlank)?.let { JSONTokener(it).nextValue() }
            // A JSON object becomes a Map so handlers can look up keys; "setEQBand 3" passes the
            // number 3 unchanged, and a bare "isPlaying" passes null.
            val arguments = (value as? JSONObject)?.let { o -> o.keys().asSequence().associateWith(o::get) } ?: value
            println("$method -> ${app.send(method, arguments)}")
        }
    }
}
