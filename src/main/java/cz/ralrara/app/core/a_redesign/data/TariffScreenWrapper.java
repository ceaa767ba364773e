/*
 * Bundles map boundaries, a region id and a tariffs response; TariffAdapter turns it into the
 * picker row and tariff rows.
 */
package cz.ralrara.app.core.a_redesign.data;

import cz.ralrara.app.api.a_redesign.model.AvailableTariff;
import cz.ralrara.app.api.a_redesign.model.response.AvailableTariffsRes;
import cz.ralrara.app.api.model.map.Boundaries;

import java.util.ArrayList;
import java.util.List;

public class TariffScreenWrapper{
	public Boundaries boundaries;
	public int region;
	private AvailableTariffsRes mAvailableTariffsRes;

	public TariffScreenWrapper(Boundaries boundaries, AvailableTariffsRes tariffsRes, int region) {
		this.boundaries = boundaries;
		this.mAvailableTariffsRes = tariffsRes;
		this.region = region;
	}

	/**
	 * Each call tags every tariff with the current region; missing data is replaced by an empty
	 * list stored in the response, so later calls return that same list.
	 */
	public List<AvailableTariff> getTariffs() {
		if (mAvailableTariffsRes.data != null)
			for (AvailableTariff tariff : mAvailableTariffsRes.data)
				tariff.setResponseForRegion(region);
		else
			mAvailableTariffsRes.data = new ArrayList<>();
		return mAvailableTariffsRes.data;
	}


}
