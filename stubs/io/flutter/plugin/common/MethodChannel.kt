// Stand-in for Flutter's MethodChannel, MethodCall and BinaryMessenger: Dart's calls reach their channel's handler.
package io.flutter.plugin.common

class BinaryMessenger {
    val handlers = HashMap<String, (MethodCall, MethodChannel.Result) -> Unit>()

    /**
     * Flutter's messenger carries encoded ByteBuffers; this one calls the channel's handler
     * directly, within the same call.
     */
    fun send(channel: String, call: MethodCall, result: MethodChannel.Result) =
        handlers[channel]?.invoke(call, result) ?: result.notImplemented()
}

class MethodCall(val method: String, val arguments: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = when (arguments) {
        null -> null
        is Map<*, *> -> arguments[key] as T?
        else -> throw ClassCastException()
    }
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface Result {
        fun success(result: Any?)
        fun error(code: String, message: String?, details: Any?)
        fun notImplemented()
    }

    fun setMethodCallHandler(handler: (MethodCall, Result) -> Unit) { messenger.handlers[name] = handler }
}
