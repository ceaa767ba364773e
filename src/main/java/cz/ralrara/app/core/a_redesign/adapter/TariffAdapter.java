/*
 * Shows a region picker row followed by tariff rows in an expandable list, built from a
 * TariffScreenWrapper. setDataAndRefresh stores the wrapper, builds the item list with
 * getDataForAdapter and hands it to the parent adapter together with the id of the first tariff;
 * getItemViewType and onCreateViewHolder then map each item to a holder. The adapter listens to
 * the picker holder's spinner, keeps the chosen region and forwards it to an outside listener. A
 * wrapper must be set before holders are created, since the picker holder reads its boundaries.
 */
package cz.ralrara.app.core.a_redesign.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.AvailableTariff;
import cz.ralrara.app.api.model.map.Boundaries;
import cz.ralrara.app.api.model.map.Region;
import cz.ralrara.app.core.a_redesign.config.TariffScreenConfig;
import cz.ralrara.app.core.a_redesign.data.TariffScreenWrapper;
import cz.ralrara.app.core.a_redesign.holder.SelectRegionHolder;
import cz.ralrara.app.core.a_redesign.holder.TariffHolder;
import cz.ralrara.app.core.a_redesign.holder.base.BaseExpandableHolder;
import cz.ralrara.app.databinding.HolderSelectRegionBinding;
import cz.ralrara.app.databinding.HolderTariffItemBinding;
import cz.ralrara.app.interfaces.SpinnerListener;

import java.util.ArrayList;
import java.util.List;

public class TariffAdapter extends ExpandableAdapter<BaseExpandableHolder<BaseExpandableHolder.BaseExpandableItem, ? extends ViewDataBinding>, BaseExpandableHolder.BaseExpandableItem> implements SpinnerListener {

	/**
	 * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
	 */
	private static final int VIEW_TYPE_CITY_PICKER = 0;
	private static final int VIEW_TYPE_TARIFF = 1;
	private SpinnerListener mSpinnerListener;
	private TariffScreenWrapper mTariffScreenWrapper;
	private TariffScreenConfig mTariffScreenConfig;
	private Region mRegion;

	public TariffAdapter(RecyclerView recyclerView, TariffScreenConfig config) {
		super(recyclerView);
		mTariffScreenConfig = config;
	}

	/**
	 * Boundaries always come first, so the picker sits at position 0. In renewal mode tariffs
	 * marked hideOnRenewal are dropped, otherwise all are added: boundaries with tariff A and
	 * hidden tariff B gives [boundaries, A] on renewal and [boundaries, A, B] otherwise.
	 */
	private List<BaseExpandableHolder.BaseExpandableItem> getDataForAdapter() {
		List<BaseExpandableHolder.BaseExpandableItem> list = new ArrayList<>();
		list.add(mTariffScreenWrapper.boundaries);
		List<AvailableTariff> tariffList = mTariffScreenWrapper.getTariffs();
		if (mTariffScreenConfig.renewal) {
			if (tariffList.size() > 0) {
				for (AvailableTariff tariff : tariffList) {
					if (!tariff.hideOnRenewal)
						list.add(tariff);
				}
			}
		} else {
			list.addAll(tariffList);
		}
		return list;
	}

	@Override
	public int getItemViewType(int position) {
		Object object = mDataList.get(position);
		if (object instanceof Boundaries) return VIEW_TYPE_CITY_PICKER;
		if (object instanceof AvailableTariff) return VIEW_TYPE_TARIFF;
		// Any other item type gets -1, for which onCreateViewHolder returns null.
		return -1;
	}

	@Override
	public BaseExpandableHolder onCreateViewHolder(final ViewGroup parent, int type) {
		switch (type) {
			case VIEW_TYPE_CITY_PICKER:
				HolderSelectRegionBinding pickerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.holder_select_region, parent, false);
				SelectRegionHolder pickerHolder = new SelectRegionHolder(pickerBinding, mTariffScreenWrapper.boundaries);
				// Region picks from the spinner come back to this adapter's onRegionSelected.
				pickerHolder.setSpinnerListener(this);
				return pickerHolder;
			case VIEW_TYPE_TARIFF:
				HolderTariffItemBinding tariffBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.holder_tariff_item, parent, false);
				return new TariffHolder(tariffBinding);
		}
		return null;
	}

	@Override
	public void onRegionSelected(Region region) {
		mRegion = region;
		if (mSpinnerListener != null) {
			mSpinnerListener.onRegionSelected(region);
		}
	}

	/**
	 * Each refresh selects the region the data was loaded for, so a spinner pick stays selected.
	 */
	public void setDataAndRefresh(TariffScreenWrapper tariffScreenWrapper) {
		mTariffScreenWrapper = tariffScreenWrapper;
		List<BaseExpandableHolder.BaseExpandableItem> list = getDataForAdapter();
		AvailableTariff tariff = null;
		// Overwrites any earlier spinner pick with the region stored in the wrapper.
		mRegion = mTariffScreenWrapper.boundaries.getRegionById(mTariffScreenWrapper.region);
		for (BaseExpandableHolder.BaseExpandableItem item : list) {
			if (item instanceof AvailableTariff) {
				tariff = (AvailableTariff) item;
				break;
			}
		}
		// With no tariff in the list, -1 is passed instead of an id.
		setDataAndRefresh(list, tariff == null ? -1 : tariff.getUniqueId());
	}

	@Override
	public void setDataAndRefresh(List<BaseExpandableHolder.BaseExpandableItem> list, Integer... ids) {
		super.setDataAndRefresh(list, ids);
	}

	/**
	 * Returns the region last set by a refresh or by the spinner, whichever came later.
	 */
	public Region getSelectedRegion() {
		return mRegion;
	}

	public void setSpinnerListener(SpinnerListener spinnerListener) {
		mSpinnerListener = spinnerListener;
	}

}
