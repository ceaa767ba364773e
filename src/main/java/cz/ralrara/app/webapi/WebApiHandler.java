/*
 * Declares one callback taking a non-null string and returning a boolean.
 */
package cz.ralrara.app.webapi;

import androidx.annotation.NonNull;

public interface WebApiHandler {

    boolean onWebApiEvent(@NonNull final String data);
}
