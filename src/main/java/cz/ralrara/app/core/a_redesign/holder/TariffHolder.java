/*
 * Expandable tariff row whose expand_container is shown or hidden by BaseExpandableHolder. The
 * select button uses the same onClick as the row, so both report to the item click listener.
 */
package cz.ralrara.app.core.a_redesign.holder;

import android.view.View;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.AvailableTariff;
import cz.ralrara.app.core.a_redesign.holder.base.BaseExpandableHolder;
import cz.ralrara.app.databinding.HolderTariffItemBinding;

public class TariffHolder extends BaseExpandableHolder<AvailableTariff, HolderTariffItemBinding> {

    public TariffHolder(HolderTariffItemBinding binding) {
        super(binding);

        binding.selectButton.setOnClickListener(this);
    }

    @Override
    protected View getExpandableView() {
        return dataBinding.getRoot().findViewById(R.id.expand_container);
    }

    public CharSequence getLabel() {
        // Valid only after bind, since associatedData is null until then.
        return associatedData.label;
    }
}
