package cz.ralrara.app.core.bus;

/**
 * Left tab button press; the event carries no data.
 */
public class TabMenuLeftButtonPressed {
    // Event used for close bike info.
}
