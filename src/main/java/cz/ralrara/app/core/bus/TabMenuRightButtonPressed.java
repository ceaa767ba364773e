package cz.ralrara.app.core.bus;

/**
 * Right tab button press; the event carries no data.
 */
public class TabMenuRightButtonPressed {
    // Event used for zoom in map and open bike info.
}
