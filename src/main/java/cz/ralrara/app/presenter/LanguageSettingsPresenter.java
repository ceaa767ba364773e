/*
 * Lists the languages from the loaded constants and changes the account language when a different
 * one is tapped. The list comes from the cached constants when present and is loaded otherwise,
 * with a retry that runs the whole lookup again. A successful change stores the new language key
 * in preferences, sets RESULT_OK and closes the screen. The profile screen recreates itself on
 * that result.
 */
package cz.ralrara.app.presenter;

import android.app.Activity;
import android.view.View;

import cz.ralrara.app.api.a_redesign.model.Language;
import cz.ralrara.app.api.a_redesign.model.request.UpdateAccountReq;
import cz.ralrara.app.api.model.constants.Constants;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.core.a_redesign.adapter.LanguageSettingsAdapter;
import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder;
import cz.ralrara.app.core.data.PreferencesManager;
import cz.ralrara.app.databinding.FragmentLanguageSettingsBinding;
import cz.ralrara.app.interfaces.OnRecyclerItemClickListener;
import cz.ralrara.app.presenter.base.BaseLoadingPresenter;
import cz.ralrara.app.utils.RxUtils;

import java.util.List;

public class LanguageSettingsPresenter extends BaseLoadingPresenter<FragmentLanguageSettingsBinding> implements OnRecyclerItemClickListener {

    public LanguageSettingsPresenter(FragmentLanguageSettingsBinding baseBinding) {
        super(baseBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that leaving by back, or after a failed update, reports no change; only a
        // successful update replaces it with RESULT_OK.
        getBaseActivity().setResult(Activity.RESULT_CANCELED);

        init();
    }

    private void init() {
        Constants constants = getDataManager().constants;

        if (constants != null && constants.languages != null) {
            showFullscreenDefaultView();
            initRecycler(constants.languages);
            return;
        }

        showProgressDialog();

        getDataManager().getConstantsRx()
                .subscribe(loadedConstants -> {
                    getBaseActivity().runOnUiThread(() -> {
                        initRecycler(loadedConstants.languages);
                    });
                    dismissProgressDialog();

                }, e -> {
                    // The error view's retry callback calls init again, which checks the cache
                    // once more before loading.
                    showFullscreenError(RxUtils.getApiErrorMessage(e).message, dialog -> init(), null);
                    dismissProgressDialog();

                });
    }

    private void initRecycler(List<Language> languages) {
        dataBinding.recyclerView.setAdapter(new LanguageSettingsAdapter(languages, this));
    }

    @Override
    public void onItemClick(int position, View view, BaseHolder baseHolder) {
        Account account = getDataManager().getCashedAccount();

        // Without a cached account there is nothing to compare against or update, so the tap is
        // ignored.
        if (account == null) {
            return;
        }

        Language language = (Language) baseHolder.getAssociatedData();
        // Tapping the language already on the account sends no request and keeps the screen open.
        if (language.key.equals(account.language)) {
            return;
        }

        showProgressDialog();

        UpdateAccountReq req = new UpdateAccountReq();
        req.language = language.key;

        getDataManager().updateAccountRx(req)
                .subscribe(() -> {
                    dismissProgressDialog();
                    // The key is saved locally only after the server has accepted the update.
                    PreferencesManager.getInstance().setLanguage(language.key);

                    getBaseActivity().setResult(Activity.RESULT_OK);
                    finish();

                }, e -> {
                    dismissProgressDialog();
                    handleApiError(e);

                });
    }
}
