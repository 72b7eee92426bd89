// Stand-in for Flutter's FlutterEngine and DartExecutor: hold the messenger for Dart's calls.
package io.flutter.embedding.engine

import io.flutter.plugin.common.BinaryMessenger

/**
 * Flutter's constructor needs a Context; this one takes none.
 */
class FlutterEngine { val dartExecutor = DartExecutor() }

class DartExecutor { val binaryMessenger = BinaryMessenger() }
