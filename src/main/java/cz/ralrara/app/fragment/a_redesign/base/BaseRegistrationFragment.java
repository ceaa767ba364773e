/*
 * Base for registration steps. It reads the account step data from the arguments when the fragment
 * is created. Once the view exists it sets the activity's soft input mode and shows an optional
 * message from the arguments as a snackbar info.
 */
package cz.ralrara.app.fragment.a_redesign.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.presenter.base.BasePresenter;
import cz.ralrara.app.view.a_redesign.RalraraBaseView;

public abstract class BaseRegistrationFragment<P extends BasePresenter, VB extends ViewDataBinding> extends BaseFragment<P,VB> {
    protected Account accountStepData;
    public static final String KEY_BUNDLE_ACCOUNT_STEP_DATA = "key_bundle_account_step_data";
    public static final String KEY_MESSAGE = "message";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // accountStepData stays null when there are no arguments or the key is missing.
        if(getArguments() != null){
            accountStepData = getArguments().getParcelable(KEY_BUNDLE_ACCOUNT_STEP_DATA);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Changes the whole activity window, so the mode remains after this fragment leaves. The
        // activity must be attached.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Unlike onCreate, this assumes the arguments are non-null.
        String message = getArguments().getString(KEY_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            // A layout that receives a message must contain R.id.ralrara_base_view, otherwise this
            // throws.
            RalraraBaseView ralraraBaseView = binding.getRoot().findViewById(R.id.ralrara_base_view);
            ralraraBaseView.showSnackbarInfo(message);
        }
    }

    public RegistrationActivity getRegistrationActivity(){
        // Throws ClassCastException if the host is not a RegistrationActivity.
        return ((RegistrationActivity) getActivity());
    }

    protected String getAccountStepTitle(){
        // Null when the step data, its accountStep or that step's message is null, and otherwise
        // the message.
        return accountStepData != null && accountStepData.accountStep != null && accountStepData.accountStep.getMessage() != null ? accountStepData.accountStep.getMessage() : null;
    }

}
