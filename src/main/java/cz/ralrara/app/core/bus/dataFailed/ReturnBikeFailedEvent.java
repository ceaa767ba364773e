/*
 * An error event for a failed bike return, tagged with the bike id. BAD_REQUEST and CONFLICT
 * states are excluded from global handling, so a CONFLICT return, for example, makes
 * isExcludedFromGlobalHandling true.
 */
package cz.ralrara.app.core.bus.dataFailed;

import cz.ralrara.app.api.model.error.BaseError;
import cz.ralrara.app.core.bus.BaseErrorEvent;
import cz.ralrara.app.enums.HttpErrorState;

public class ReturnBikeFailedEvent extends BaseErrorEvent {

    public ReturnBikeFailedEvent(int bikeId, HttpErrorState errorState, BaseError error){
        super(error, errorState);
        this.state = errorState;
        this.bikeId = bikeId;
    }


    @Override
    protected HttpErrorState[] getExcludedStates(){
        return new HttpErrorState[]{HttpErrorState.BAD_REQUEST, HttpErrorState.CONFLICT};
    }

    public int bikeId = 0;

}
