package cz.ralrara.app.api.model.error

import cz.ralrara.app.api.requestmodel.ReturnContext

/**
 * Used for error response when a return context change occurs.
 */
data class ReturnContextChange(
    @JvmField val message: String,
    @JvmField val restrictions: ReturnRestrictions,
    @JvmField val oldContext: ReturnContext,
    @JvmField val newContext: ReturnContext
)
