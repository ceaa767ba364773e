/*
 * Hosts the promo-code registration step. It supplies its layout, builds a PromoCodePresenter
 * around the data binding and reports "PromoCodeFragment" as the tracked screen name.
 */
package cz.ralrara.app.fragment.a_redesign.registration;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentPromoCodeBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseRegistrationFragment;
import cz.ralrara.app.presenter.registration.PromoCodePresenter;

public class PromoCodeFragment extends BaseRegistrationFragment<PromoCodePresenter, FragmentPromoCodeBinding> {

    private static final String TAG = PromoCodeFragment.class.getSimpleName();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_promo_code;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        // Unlike its sibling steps, this uses the two-argument constructor with ToolbarIcon.MENU
        // and passes no menu resource.
        return new ToolbarConfig(getString(R.string.toolbar_promo_code), ToolbarIcon.MENU);
    }

    @Override
    protected PromoCodePresenter initPresenter(FragmentPromoCodeBinding binding) {
        return new PromoCodePresenter(binding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }
}
