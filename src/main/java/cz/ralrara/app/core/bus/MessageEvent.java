package cz.ralrara.app.core.bus;

/**
 * A text for the user; every poster reports an error, so that is the default type.
 */
public class MessageEvent {
    public enum MessageType {SUCCESS, ERROR, INFO}

    public String message;
    public MessageType type = MessageType.ERROR;

    public MessageEvent(String message) {
        this.message = message;
    }
}
