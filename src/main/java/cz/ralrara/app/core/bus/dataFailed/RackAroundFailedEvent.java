package cz.ralrara.app.core.bus.dataFailed;

/**
 * Has no payload; it reports only that the request failed.
 */
public class RackAroundFailedEvent {
    // Racks around failed
}
