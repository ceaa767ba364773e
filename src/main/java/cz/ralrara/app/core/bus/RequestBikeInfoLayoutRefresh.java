package cz.ralrara.app.core.bus;

/**
 * Refresh request with no payload; subscribers act on its type alone.
 */
public class RequestBikeInfoLayoutRefresh {
    // Bike info available layout refresh request
}
