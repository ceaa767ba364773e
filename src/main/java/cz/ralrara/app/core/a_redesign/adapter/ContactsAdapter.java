/*
 * Lists IContactItem entries in a RecyclerView, creating each ContactHolder from the data-bound
 * holder_contact_item layout while the list itself is handed to the base adapter.
 */
package cz.ralrara.app.core.a_redesign.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.adapter.base.BaseRecyclerAdapter;
import cz.ralrara.app.core.a_redesign.holder.ContactHolder;
import cz.ralrara.app.databinding.HolderContactItemBinding;
import cz.ralrara.app.interfaces.IContactItem;

import java.util.List;

public class ContactsAdapter extends BaseRecyclerAdapter<ContactHolder, IContactItem> {

    public ContactsAdapter(List<IContactItem> dataList) {
        super(dataList);
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        HolderContactItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.holder_contact_item, parent, false);
        return new ContactHolder(binding);
    }
}
