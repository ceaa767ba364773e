/*
 * Keeps expand/collapse state for RecyclerView rows keyed by each item's model object id, and
 * animates rows between the two states when one is clicked. The adapter registers itself as the
 * base adapter's click listener. It decides new states for every attached child in
 * applyTransitions and then forwards the click to the caller's listener. Holders get the adapter
 * as their HolderInterface on bind and can ask getModelItemVisualState for their state; ids
 * without an entry count as collapsed. Initial expanded ids take effect once, from the constructor
 * or else from the first setDataAndRefresh call given an id array.
 */
package cz.ralrara.app.core.a_redesign.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionManager;

import cz.ralrara.app.core.a_redesign.adapter.base.BaseRecyclerAdapter;
import cz.ralrara.app.core.a_redesign.holder.base.BaseExpandableHolder;
import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder;
import cz.ralrara.app.interfaces.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ExpandableAdapter<T extends BaseExpandableHolder<D, ? extends ViewDataBinding>, D extends BaseExpandableHolder.BaseExpandableItem> extends BaseRecyclerAdapter<T, D> implements OnRecyclerItemClickListener, BaseExpandableHolder.HolderInterface {

    public enum Mode {SINGLE, MULTI}

    private OnRecyclerItemClickListener mItemClickListener;
    private RecyclerView mRecycler;
    /**
     * -1 means no row has been clicked or seeded yet; it is compared against model ids in
     * applyTransitions.
     */
    private int mLastClickedItemId = -1;
    private int mTransitionDuration = DEFAULT_TRANSITION_DURATION;
    private boolean mInitialSetup = true;
    /**
     * Never reassigned in this class, so the single-expanded-item check in
     * setupInitialExpandedViews always applies.
     */
    private Mode mMode = Mode.SINGLE;
    /**
     * Maps model id to last known state; entries outlive the views, so a row scrolled away keeps
     * its state when it is bound again.
     */
    private HashMap<Integer, BaseExpandableHolder.HolderState> mModelVisualStateMap = new HashMap<>();

    private static final int DEFAULT_TRANSITION_DURATION = 150;

    public ExpandableAdapter(@NonNull RecyclerView recyclerView, @Nullable Integer... startExpandedItems) {
        super(new ArrayList<>());

        mRecycler = recyclerView;

        // An empty varargs array becomes null so setupInitialExpandedViews leaves mInitialSetup
        // true, and a later setDataAndRefresh with ids can still seed the state.
        if (startExpandedItems.length == 0) {
            startExpandedItems = null;
        }

        setupInitialExpandedViews(startExpandedItems);
    }

    private void setupInitialExpandedViews(@Nullable Integer[] startExpandedItems) {
        if (startExpandedItems != null) {
            // More than one id is rejected in SINGLE mode: the stack trace is printed, nothing is
            // seeded and the one-time setup is used up.
            if (mMode.equals(Mode.SINGLE) && startExpandedItems.length > 1) {
                mInitialSetup = false;
                new Exception("In SINGLE mode is permitted only one expanded item").printStackTrace();
                return;
            }

            if (mInitialSetup) {
                // Each id is marked expanded and the last one becomes mLastClickedItemId, so after
                // seeding with 4 a first click on row 4 collapses it.
                for (int id : startExpandedItems) {
                    mModelVisualStateMap.put(id, BaseExpandableHolder.HolderState.EXPANDED);
                    mLastClickedItemId = id;
                }
            }

            // After any non-null array, later calls no longer seed states.
            mInitialSetup = false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(int position, View view, BaseHolder baseHolder) {
        if (!(baseHolder instanceof BaseExpandableHolder)) {
            throw new IllegalArgumentException("Holder must be instance of BaseExpandable holder");
        }

        BaseExpandableHolder holder = (BaseExpandableHolder) baseHolder;

        if (!(holder.getAssociatedData() instanceof BaseExpandableHolder.BaseExpandableItem)) {
            throw new IllegalArgumentException("Data item must implements BaseExpandableItem");
        }

        int modelObjectId = holder.getModelObjectId();

        // Must run before mLastClickedItemId is updated, since the toggle case compares this click
        // with the previous one.
        applyTransitions(modelObjectId, mLastClickedItemId);

        mLastClickedItemId = modelObjectId;

        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(position, view, baseHolder);
        }
    }

    @SuppressWarnings("unchecked")
    private void applyTransitions(int modelObjectId, int lastClickedItemId) {
        // Only currently attached children are visited; rows not on screen keep whatever state the
        // map already holds.
        int childCount = mRecycler.getChildCount();

        for (int i = 0; i < childCount; i++) {
            T holder = (T) mRecycler.getChildViewHolder(mRecycler.getChildAt(i));
            int childId = holder.getModelObjectId();

            BaseExpandableHolder.HolderState nextTransitionState;

            // Clicking the same id again toggles it, so expanded row 5 clicked twice ends
            // collapsed. Otherwise the clicked row expands and every other visible row is set
            // collapsed, including the previous one: with last 3 and a click on 5, row 5 expands
            // and rows 3 and the rest collapse.
            if (modelObjectId == lastClickedItemId && childId == modelObjectId) {
                if (getModelItemVisualState(childId).equals(BaseExpandableHolder.HolderState.EXPANDED)) {
                    nextTransitionState = BaseExpandableHolder.HolderState.COLLAPSED;
                } else {
                    nextTransitionState = BaseExpandableHolder.HolderState.EXPANDED;
                }

            } else if (childId == modelObjectId) {
                nextTransitionState = BaseExpandableHolder.HolderState.EXPANDED;

            } else if (childId == lastClickedItemId) {
                nextTransitionState = BaseExpandableHolder.HolderState.COLLAPSED;

            } else {
                nextTransitionState = BaseExpandableHolder.HolderState.COLLAPSED;
            }


            // put returns the previous state; a missing entry counts as collapsed, so rows that
            // stay collapsed are not animated.
            BaseExpandableHolder.HolderState lastTransitionState = mModelVisualStateMap.put(childId, nextTransitionState);

            if (lastTransitionState == null) {
                lastTransitionState = BaseExpandableHolder.HolderState.COLLAPSED;
            }

            if (!lastTransitionState.equals(nextTransitionState)) {
                ChangeBounds transition = new ChangeBounds();
                transition.setDuration(mTransitionDuration);

                // Visibility is changed before the delayed ChangeBounds transition begins and the
                // activated state after it, both only when the state actually changed.
                holder.setViewVisibility(nextTransitionState);
                TransitionManager.beginDelayedTransition(mRecycler, transition);
                holder.setViewActivated(nextTransitionState);
            }
        }
    }

    @Override
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mItemClickListener = onRecyclerItemClickListener;
        // The base adapter receives this adapter, so every click passes through onItemClick's
        // state handling before reaching the caller's listener.
        super.setOnRecyclerItemClickListener(this);
    }

    @Override
    public void onBindViewHolder(T holder, int pos) {
        // Set before the base bind so the holder already has this adapter as its state source
        // while it is being bound.
        holder.setHolderInterface(this);
        super.onBindViewHolder(holder, pos);
    }

    public void setDataAndRefresh(List<D> newData, Integer... startExpandedItems) {
        setupInitialExpandedViews(startExpandedItems);
        super.setDataAndRefresh(newData);
    }

    @Override
    public void setDataAndRefresh(List<D> newData) {
        super.setDataAndRefresh(newData);
    }

    @Override
    public BaseExpandableHolder.HolderState getModelItemVisualState(int modelId) {
        BaseExpandableHolder.HolderState state = mModelVisualStateMap.get(modelId);

        // Ids never seen, or scrolled past before any click reached them, read as collapsed.
        if (state == null) state = BaseExpandableHolder.HolderState.COLLAPSED;

        return state;
    }
}
