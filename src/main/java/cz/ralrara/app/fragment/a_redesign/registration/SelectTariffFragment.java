/*
 * Hosts the tariff-selection step and can embed a card setup screen as a child fragment. Its
 * toolbar depends on optional parcelable data: when that data is a TariffScreenConfig marked as a
 * renewal, the register menu is left out. The title prefers the account step title and falls back
 * to a string resource.
 */
package cz.ralrara.app.fragment.a_redesign.registration;

import android.os.Parcelable;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.TariffScreenConfig;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentSelectTariffBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseRegistrationFragment;
import cz.ralrara.app.presenter.registration.SelectTariffPresenter;

public class SelectTariffFragment extends BaseRegistrationFragment<SelectTariffPresenter, FragmentSelectTariffBinding> {

    private static final String TAG = SelectTariffFragment.class.getSimpleName();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_select_tariff;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        // Starting from a default config means a missing or differently typed parcelable still
        // gives a usable one; an AvailableTariff in that slot, for example, is ignored here.
        TariffScreenConfig screenConfig = new TariffScreenConfig();

        final Parcelable parcelableData = getParcelableData();
        if (parcelableData != null) {
            if (parcelableData instanceof TariffScreenConfig) {
                screenConfig = (TariffScreenConfig) parcelableData;
            }
        }
        return new ToolbarConfig(
                getAccountStepTitle() == null ? getString(R.string.toolbar_select_tariff) : getAccountStepTitle(),
                0,
                ToolbarIcon.NONE,
                screenConfig.renewal ? 0 : R.menu.register_menu);
    }

    @Override
    protected SelectTariffPresenter initPresenter(FragmentSelectTariffBinding binding) {
        return new SelectTariffPresenter(binding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    public void addSetupCardFragment(final SetupCardFragment setupCardFragment) {
        // replace swaps out any child already in ghost_fragment_container, so repeated calls leave
        // a single card fragment there. commit schedules the change, so it has not happened yet
        // when this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.ghost_fragment_container, setupCardFragment).commit();
    }
}
