// Stand-in for Fotoapparat's lens position selectors (io.fotoapparat 2.x, not served).
package io.fotoapparat.selector

fun back(): (Iterable<String>) -> String? = { options -> options.firstOrNull { it == "back" } }
