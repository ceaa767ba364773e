/*
 * Base for rows with a collapsible subview: each bind asks an optional HolderInterface for the
 * state stored under the item's unique id, then shows or hides the subview that the subclass
 * names. Without an interface, the last state is reused, which is COLLAPSED at first.
 */
package cz.ralrara.app.core.a_redesign.holder.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Random;

public abstract class BaseExpandableHolder<ExpandableItem extends BaseExpandableHolder.BaseExpandableItem, DB extends ViewDataBinding> extends BaseHolder<ExpandableItem, DB> {

    public interface BaseExpandableItem {

        Random random = new Random();

        /**
         * Returns a value from 0 to Integer.MAX_VALUE - 1, drawn from one Random shared by every
         * caller.
         */
        static int generateUniqueId() {
            return random.nextInt(Integer.MAX_VALUE);
        }

        int getUniqueId();
    }

    /**
     * Each expandable view has state, what determines if the expandable subview should be shown or not
     */
    public enum HolderState {
        /**
         * Expanded state shows the expandable subview to user
         */
        EXPANDED {
            @Override
            int getViewVisibility() {
                return View.VISIBLE;
            }

            @Override
            boolean isActive() {
                return true;
            }
        },
        /**
         * Collapsed state hides the expandable subview from user
         */
        COLLAPSED {
            @Override
            int getViewVisibility() {
                return View.GONE;
            }

            @Override
            boolean isActive() {
                return false;
            }
        };

        abstract int getViewVisibility();

        abstract boolean isActive();
    }

    private HolderState holderState = HolderState.COLLAPSED;
    private BaseExpandableHolder.HolderInterface mHolderInterface;
    private View expandableView;

    public BaseExpandableHolder(DB binding) {
        super(binding);

        // Called from this constructor, before the subclass constructor body runs, so
        // getExpandableView may use dataBinding (set by BaseHolder) but not fields of the
        // subclass.
        expandableView = getExpandableView();
    }

    public interface HolderInterface {
        HolderState getModelItemVisualState(int modelId);
    }

    @Override
    public void bind(ExpandableItem data) {
        super.bind(data);

        if (mHolderInterface != null) {
            // Keyed by item id, so a recycled holder takes the state of its new item, not the old
            // one.
            holderState = mHolderInterface.getModelItemVisualState(getModelObjectId());
        }

        setViewVisibility(holderState);
    }

    public void setViewVisibility(HolderState holderState) {
        // Holders do not have to always have expandable view
        if (expandableView != null) {
            expandableView.setVisibility(holderState.getViewVisibility());
        }
    }

    public void setViewActivated(HolderState holderState) {
        if (expandableView != null) {
            // Sets the row's activated state, not the subview's, and only for holders that have an
            // expandable view.
            itemView.setActivated(holderState.isActive());
        }
    }

    public boolean hasExpandableView() {
        return expandableView != null;
    }

    public int getModelObjectId() {
        // Throws if called before the first bind, since associatedData is still null.
        return associatedData.getUniqueId();
    }

    public void setHolderInterface(BaseExpandableHolder.HolderInterface holderInterface) {
        mHolderInterface = holderInterface;
    }

    protected abstract View getExpandableView();
}
