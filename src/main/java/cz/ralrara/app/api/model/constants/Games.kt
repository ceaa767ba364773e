/*
 * Holds an optional per-game switch; a null entry carries no enabled flag.
 */
package cz.ralrara.app.api.model.constants

data class Games(
    @JvmField val redbull2019: RedBull2019?
) {
    data class RedBull2019(
        @JvmField val enabled: Boolean
    )
}
