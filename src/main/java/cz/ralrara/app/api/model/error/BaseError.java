/*
 * Common base for error models; each subclass decides what getMessage returns.
 */
package cz.ralrara.app.api.model.error;

public abstract class BaseError {

    public abstract String getMessage();
}
