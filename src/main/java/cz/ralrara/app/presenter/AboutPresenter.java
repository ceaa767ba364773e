/*
 * After the base onCreate, fills the version view of its binding with a fixed build label; it adds
 * no other behavior.
 */
package cz.ralrara.app.presenter;

import cz.ralrara.app.databinding.FragmentAboutBinding;
import cz.ralrara.app.presenter.base.BaseLoadingPresenter;

public class AboutPresenter extends BaseLoadingPresenter<FragmentAboutBinding> {

    public AboutPresenter(FragmentAboutBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataBinding.version.setText("build 1133");
    }
}
