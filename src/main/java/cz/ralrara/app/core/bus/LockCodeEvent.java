/*
 * An empty marker class, where only its type carries meaning when it is posted.
 */
package cz.ralrara.app.core.bus;

public class LockCodeEvent {
}
