/*
 * Base for error events that pair a BaseError with an HTTP error state. Each subclass names the
 * states that global handling should skip, the constructor caches that list, and
 * isExcludedFromGlobalHandling compares the current state against it.
 */
package cz.ralrara.app.core.bus;

import cz.ralrara.app.api.model.error.BaseError;
import cz.ralrara.app.enums.HttpErrorState;

public abstract class BaseErrorEvent {

    private HttpErrorState[] excludedStates;
    public final BaseError error;
    public HttpErrorState state;
    public Class classOfOrigin;

    public BaseErrorEvent(BaseError error, HttpErrorState state){
        this.error = error;
        this.state = state;
        this.excludedStates = getExcludedStates();
    }
    public BaseErrorEvent(BaseError error){
        this.error = error;
        this.excludedStates = getExcludedStates();
    }

    /**
     * This runs inside the constructor before subclass fields are set, so it must not read them.
     */
    protected abstract HttpErrorState[] getExcludedStates();

    public boolean isExcludedFromGlobalHandling(){
        if (excludedStates != null && state != null) {
            for (HttpErrorState httpErrorState : excludedStates) {
                if (httpErrorState != null && httpErrorState.equals(state)) {
                    return true;
                }
            }
        }
        return false;
    }
}
