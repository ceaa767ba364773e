package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; the borrowed bike is read from memory.
 */
public class BorrowedBikeAvailableEvent {
    // Borrowed bike available. Bike info from memory.
}
