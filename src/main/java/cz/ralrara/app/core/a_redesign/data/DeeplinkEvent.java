/*
 * Something that carries the Uri an incoming deep link arrived with.
 */
package cz.ralrara.app.core.a_redesign.data;

import android.net.Uri;

public interface DeeplinkEvent{

	Uri getIncomingUri();

}
