/*
 * Response that wraps the tariff list read from the "data" key. It has two deprecated helpers: one
 * returns a filtered copy for a region, and the other reorders data in place.
 */
package cz.ralrara.app.api.a_redesign.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.a_redesign.model.AvailableTariff;
import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;

import java.util.ArrayList;
import java.util.List;

public class AvailableTariffsRes extends BaseModelObject {

    @Expose
    @SerializedName("data")
    public List<AvailableTariff> data = new ArrayList<>();

    // Tariffs of the given region plus those valid in every region (-1)
    @Deprecated
    public List<AvailableTariff> getAvailableTariffByRegionId(int regionId) {
        List<AvailableTariff> regionTariffs = new ArrayList<>();
        // If Gson sets data to null, the method returns an empty list instead.
        if (data != null) {
            for (AvailableTariff tariff : data) {
                // A region of -1 matches every region; for example, with regionId 5, tariffs of
                // region 5 or -1 are kept and a tariff of region 3 is dropped.
                if (tariff.region == regionId || tariff.region == -1) {
                    regionTariffs.add(tariff);
                }
            }
        }
        return regionTariffs;
    }

    // Moves the first "default" tariff to the front
    @Deprecated
    public void sort() {
        for (int i = 0; i < data.size(); i++) {
            AvailableTariff availableTariff = data.get(i);
            if (AvailableTariff.TAG_DEFAULT.equals(availableTariff.type)) {
                // Inserting at 0 shifts the match from i to i + 1, so removing i + 1 deletes the
                // old copy. For example, with [A, B, D] and D at i = 2, the list becomes [D, A, B,
                // D] and then [D, A, B]. Returning immediately means only the first match is
                // moved.
                data.add(0, availableTariff);
                data.remove(i + 1);
                return;
            }
        }
    }
}
