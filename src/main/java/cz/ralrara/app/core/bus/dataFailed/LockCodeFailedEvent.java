/*
 * An error event for a lock code failure on one bike, where a BAD_REQUEST state is excluded from
 * global handling. The state is assigned after super because that constructor leaves it null.
 */
package cz.ralrara.app.core.bus.dataFailed;

import cz.ralrara.app.api.model.error.BaseError;
import cz.ralrara.app.core.bus.BaseErrorEvent;
import cz.ralrara.app.enums.HttpErrorState;

public class LockCodeFailedEvent extends BaseErrorEvent {

    public LockCodeFailedEvent(int bikeId, HttpErrorState errorState, BaseError error){
        super(error);
        this.state = errorState;
        this.bikeId = bikeId;
    }

    public int bikeId = -1;


    @Override
    protected HttpErrorState[] getExcludedStates(){
        return new HttpErrorState[]{HttpErrorState.BAD_REQUEST};
    }
}
