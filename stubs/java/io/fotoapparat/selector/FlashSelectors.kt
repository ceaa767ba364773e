// Stand-in for Fotoapparat's flash selectors (io.fotoapparat 2.x, not served); the modes are named
// as android.hardware.Camera names them.
package io.fotoapparat.selector

fun autoRedEye(): (Iterable<String>) -> String? = { options -> options.firstOrNull { it == "red-eye" } }

fun autoFlash(): (Iterable<String>) -> String? = { options -> options.firstOrNull { it == "auto" } }

fun off(): (Iterable<String>) -> String? = { options -> options.firstOrNull { it == "off" } }
