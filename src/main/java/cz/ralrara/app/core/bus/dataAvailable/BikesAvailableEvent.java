package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; subscribers read the bike list elsewhere.
 */
public class BikesAvailableEvent {
    // New bikes available. The list is ready to read from memory.
}
