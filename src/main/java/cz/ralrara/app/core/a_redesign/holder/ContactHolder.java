/*
 * Shows one contact row: after the base bind stores the item, its title, description and icon
 * resource go into the row's views.
 */
package cz.ralrara.app.core.a_redesign.holder;

import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder;
import cz.ralrara.app.databinding.HolderContactItemBinding;
import cz.ralrara.app.interfaces.IContactItem;

public class ContactHolder extends BaseHolder<IContactItem, HolderContactItemBinding> {

    public ContactHolder(HolderContactItemBinding binding) {
        super(binding);
    }

    @Override
    public void bind(IContactItem data) {
        super.bind(data);
        // On null the views keep the previous item's text and image, because nothing resets them.
        if (data != null) {
            dataBinding.title.setText(data.getTitle());
            dataBinding.description.setText(data.getDescription());
            dataBinding.image.setImageResource(data.getIconId());
        }
    }
}
