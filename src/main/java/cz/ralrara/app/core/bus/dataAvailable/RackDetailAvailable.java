package cz.ralrara.app.core.bus.dataAvailable;

/**
 * Has no payload; the rack detail is read from elsewhere.
 */
public class RackDetailAvailable {
    // Selected rack detail available

}
