/*
 * Shows Language entries in a RecyclerView through LanguageSettingsHolder, inflating the
 * holder_language_setting layout with data binding and giving the base adapter the listener passed
 * at construction for row clicks.
 */
package cz.ralrara.app.core.a_redesign.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.Language;
import cz.ralrara.app.core.a_redesign.adapter.base.BaseRecyclerAdapter;
import cz.ralrara.app.core.a_redesign.holder.LanguageSettingsHolder;
import cz.ralrara.app.databinding.HolderLanguageSettingBinding;
import cz.ralrara.app.interfaces.OnRecyclerItemClickListener;

import java.util.List;

public class LanguageSettingsAdapter extends BaseRecyclerAdapter<LanguageSettingsHolder, Language> {


    public LanguageSettingsAdapter(List<Language> languages, OnRecyclerItemClickListener listener) {
        super(languages);
        setOnRecyclerItemClickListener(listener);
    }


    @Override
    public LanguageSettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        HolderLanguageSettingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.holder_language_setting, parent, false);
        return new LanguageSettingsHolder(binding);
    }
}
