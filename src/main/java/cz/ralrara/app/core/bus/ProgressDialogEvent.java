/*
 * An event that carries one DataLoad value, set at construction and left public and mutable.
 */
package cz.ralrara.app.core.bus;

import cz.ralrara.app.enums.DataLoad;

public class ProgressDialogEvent {

    public DataLoad dataLoad;

    public ProgressDialogEvent(DataLoad dataLoad){
        this.dataLoad = dataLoad;
    }
}
