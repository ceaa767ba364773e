package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; the default-valued bike is read from memory.
 */
public class DefaultValuesAvailableEvent {
    // New bike with initialized default values available. Bike info from memory.
}
