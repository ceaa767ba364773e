package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; the zones are read from memory.
 */
public class BoundariesAvailableEvent {
    // Zones (polygons) and lock zones available. They can be read from memory.
}
