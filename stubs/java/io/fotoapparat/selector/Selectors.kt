// Stand-in for Fotoapparat's selectors (io.fotoapparat 2.x, not served): a selector picks one of
// the options a camera offers, or null when none fits.
package io.fotoapparat.selector

fun firstAvailable(vararg selectors: (Iterable<String>) -> String?): (Iterable<String>) -> String? =
    { options -> selectors.asSequence().mapNotNull { it(options) }.firstOrNull() }
