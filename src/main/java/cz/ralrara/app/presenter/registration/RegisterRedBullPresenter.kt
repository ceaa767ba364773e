package cz.ralrara.app.presenter.registration

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View

import cz.ralrara.app.R
import cz.ralrara.app.api.a_redesign.model.request.RegisterReq
import cz.ralrara.app.api.a_redesign.model.response.LoginRes
import cz.ralrara.app.core.BaseApplication
import cz.ralrara.app.core.data.PreferencesManager
import cz.ralrara.app.databinding.FragmentRegisterRedbullBinding
import cz.ralrara.app.fragment.a_redesign.registration.LoginOrRegisterFragment
import cz.ralrara.app.presenter.base.BaseRegistrationPresenter

/**
 * Presenter for the promotional user registration screen.
 * Required fields: [.username], [.password] and the accepted VoP checkbox
 */
class RegisterRedBullPresenter(dataBinding: FragmentRegisterRedbullBinding) :
    BaseRegistrationPresenter<FragmentRegisterRedbullBinding>(dataBinding) {
    override fun onCreate() {
        super.onCreate()
        dataBinding.btnRegister.setOnClickListener { v: View? -> processRegisterButtonClick(v) }
        // The same source tag, "redbull", is also sent in RegisterReq.
        initFacebookLoginButton(dataBinding.btnRegisterFb, "redbull")
        // OR keeps the existing paint flags and only adds the underline.
        dataBinding.vopAgree.setPaintFlags(dataBinding.vopAgree.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        dataBinding.vopAgree.setOnClickListener { v: View? -> showVop(v) }
        dataBinding.btnRalraraLogin.setPaintFlags(dataBinding.btnRalraraLogin.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        dataBinding.btnRalraraLogin.setOnClickListener(View.OnClickListener { v: View? ->
            changeScreen(
                LoginOrRegisterFragment::class.java, null, true
            )
        })
    }

    /**
     * Method for processing click events for register button. Checks if inserted data are valid
     * and if yes, triggers registration API call
     *
     * @param v view on which click was invoked
     */
    private fun processRegisterButtonClick(v: View?) {
        // Invalid input stops here, before any progress dialog is shown or request sent.
        if (!validate(dataBinding.username, dataBinding.password, dataBinding.vopCheckbox)) return
        showProgressDialog()

        /**
         * actual registration with email
         */
        disposables.add(dataManager.registerRx(
            RegisterReq(
                dataBinding.username.getText().toString(),
                dataBinding.password.getText().toString(),
                true,
                "redbull"
            )
        ).subscribe({ loginRes: LoginRes ->
            PreferencesManager.getInstance().setLastLoggedUsername(loginRes.email)
            // The progress dialog is closed only on success here; failures go to handleApiError.
            dismissProgressDialog()
            checkAccountStep()
        }) { throwable: Throwable? -> handleApiError(throwable) })
    }

    /**
     * Opens the VoP page
     *
     * @param v view on which click was invoked
     */
    private fun showVop(v: View?) {
        // ACTION_VIEW opens the VoP URL in whatever app handles it, outside this screen.
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse(BaseApplication.getInstance()!!
                .getString(R.string.vop_url))
        ), false)
    }
}
