/*
 * Shows one Language row by putting its title into the language text view after the base bind
 * stores it.
 */
package cz.ralrara.app.core.a_redesign.holder;

import cz.ralrara.app.api.a_redesign.model.Language;
import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder;
import cz.ralrara.app.databinding.HolderLanguageSettingBinding;

public class LanguageSettingsHolder extends BaseHolder<Language, HolderLanguageSettingBinding> {

    public LanguageSettingsHolder(HolderLanguageSettingBinding binding) {
        super(binding);
    }

    @Override
    public void bind(Language data) {
        super.bind(data);

        // A null language leaves the previous title shown.
        if (data != null) {
            dataBinding.language.setText(data.title);
        }
    }
}
