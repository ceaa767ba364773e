/*
 * Feeds a navigation drawer list of DrawerItemType entries, starting from the entries produced for
 * an empty menu and replacing them whenever the supplied Observable emits a menu list. Each
 * entry's view type ordinal picks one of three holders (header, item, web view). Binding also
 * marks the position-1 row selected on its first bind and shows or hides the optional divider per
 * entry.
 */
package cz.ralrara.app.core.a_redesign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.api.model.user.MenuItem;
import cz.ralrara.app.core.a_redesign.adapter.base.BaseRecyclerAdapter;
import cz.ralrara.app.core.a_redesign.holder.DrawerHeaderHolder;
import cz.ralrara.app.core.a_redesign.holder.DrawerItemHolder;
import cz.ralrara.app.core.a_redesign.holder.DrawerWebViewHolder;
import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder;
import cz.ralrara.app.databinding.HolderDrawerHeaderBinding;
import cz.ralrara.app.databinding.HolderDrawerItemBinding;
import cz.ralrara.app.enums.DrawerItemType;
import cz.ralrara.app.interfaces.OnRecyclerItemClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

public class DrawerAdapter extends BaseRecyclerAdapter<BaseHolder<DrawerItemType, ? extends ViewDataBinding>, DrawerItemType> {

    /**
     * Cleared after the first bind of position 1, so the initial selection highlight is applied
     * only once per adapter instance.
     */
    private boolean firstRun = true;

    public enum ViewType {HEADER, ITEM, WEBVIEW}



    public DrawerAdapter(OnRecyclerItemClickListener onRecyclerItemClickListener, Observable<List<MenuItem>> menuItemObservable) {
        // Seeds the list with the entries for an empty menu so the drawer has rows before the
        // observable delivers data.
        super(DrawerItemType.Companion.getValues(Collections.emptyList()));
        setOnRecyclerItemClickListener(onRecyclerItemClickListener);

        // Emissions are moved to the main thread because setDataAndRefresh changes adapter data;
        // each emission replaces the whole list.
        menuItemObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    setDataAndRefresh(DrawerItemType.Companion.getValues(list));
                });
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder turns this ordinal back into a ViewType through ViewType.values(), so
        // both sides depend on the same constant order.
        return mDataList.get(position).getViewType().ordinal();
    }

    @Override
    public BaseHolder<DrawerItemType, ? extends ViewDataBinding> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewType vType = ViewType.values()[viewType];

        switch (vType) {
            case HEADER:
                HolderDrawerHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.holder_drawer_header, viewGroup, false);
                return new DrawerHeaderHolder(binding);

            case ITEM:
                HolderDrawerItemBinding holderItemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.holder_drawer_item, viewGroup, false);
                return new DrawerItemHolder(holderItemBinding);

            case WEBVIEW:
                // Web view entries reuse the ordinary item layout and differ only in their holder
                // class.
                return new DrawerWebViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.holder_drawer_item, viewGroup, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(BaseHolder<DrawerItemType, ? extends ViewDataBinding> holder, int pos) {
        super.onBindViewHolder(holder, pos);

        if (firstRun && pos == 1) {
            firstRun = false;
            holder.itemView.setSelected(true);
        }

        DrawerItemType menuItem = holder.getAssociatedData();

        // Only layouts containing a view with id divider are affected; for the others findViewById
        // returns null and the step is skipped.
        View divider = holder.itemView.findViewById(R.id.divider);

        if (divider != null) {
            divider.setVisibility(menuItem.showDivider() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setDataAndRefresh(List<DrawerItemType> list) {
        super.setDataAndRefresh(list);
    }
}
