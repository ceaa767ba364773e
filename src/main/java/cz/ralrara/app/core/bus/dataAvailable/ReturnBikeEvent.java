/*
 * An immutable event that carries the ReturnResponse of a bike return, fixed at construction.
 */
package cz.ralrara.app.core.bus.dataAvailable;

import cz.ralrara.app.api.model.bike.ReturnResponse;

public class ReturnBikeEvent {
    public ReturnBikeEvent(ReturnResponse returnResponse){
        this.returnResponse = returnResponse;
    }

    public final ReturnResponse returnResponse;
}
