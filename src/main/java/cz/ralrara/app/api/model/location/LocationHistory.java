/*
 * Wraps a list of per-loan location records, null until assigned.
 */
package cz.ralrara.app.api.model.location;

import java.util.List;

public class LocationHistory {

    public List<LoanLocations> loansLocs;
}
