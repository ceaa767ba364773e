/*
 * Wraps a single value, which may be null when T is nullable.
 */
package cz.ralrara.app.utils

data class Optional<T>(val value: T)
