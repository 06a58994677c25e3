// Stand-in for the vlayout library: one RecyclerView adapter made of section adapters, shown one
// after another. Its items are the sections' items in order; each section's layout helper tells
// the VirtualLayoutManager how many columns it has.
package com.alibaba.android.vlayout;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    /** Item view type given to the RecyclerView -> the section and that section's own view type. */
    private final SparseArray<Adapter> typeAdapters = new SparseArray<>();
    private final SparseArray<Integer> typeLocal = new SparseArray<>();
    /** (section index, section's view type) -> item view type, when the types are kept apart. */
    private final Map<Long, Integer> ownTypes = new HashMap<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /**
     * hasConsistItemType true: the sections' view types are used as they are, so sections that give
     * the same type share recycled views. false: each section's types are kept apart.
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
        layoutManager.setDelegateAdapter(this);
    }

    public void setAdapters(List<Adapter> list) {
        for (Adapter a : adapters) {
            a.unregisterAdapterDataObserver(observer);
        }
        adapters.clear();
        helpers.clear();
        typeAdapters.clear();
        typeLocal.clear();
        ownTypes.clear();
        int[] columns = new int[list == null ? 0 : list.size()];
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Adapter a = list.get(i);
                LayoutHelper helper = a.onCreateLayoutHelper();
                adapters.add(a);
                helpers.add(helper);
                columns[i] = helper == null ? 1 : helper.getColumns();
                a.registerAdapterDataObserver(observer);
            }
        }
        layoutManager.updateSpanCount(columns);
        notifyDataSetChanged();
    }

    /**
     * The layout helper of the section holding position, or null past the last section.
     */
    LayoutHelper findLayoutHelper(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return helpers.get(i);
            }
            start += count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (Adapter a : adapters) {
            total += a.getItemCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            Adapter a = adapters.get(i);
            int count = a.getItemCount();
            if (position < start + count) {
                int local = a.getItemViewType(position - start);
                int type = hasConsistItemType ? local : ownType(i, local);
                typeAdapters.put(type, a);
                typeLocal.put(type, local);
                return type;
            }
            start += count;
        }
        return RecyclerView.INVALID_TYPE;
    }

    private int ownType(int section, int local) {
        Long key = ((long) section << 32) | (local & 0xffffffffL);
        Integer type = ownTypes.get(key);
        if (type == null) {
            type = ownTypes.size();
            ownTypes.put(key, type);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Adapter a = typeAdapters.get(viewType);
        return a.onCreateViewHolder(parent, typeLocal.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Adapter a : adapters) {
            int count = a.getItemCount();
            if (position < start + count) {
                a.onBindViewHolder(holder, position - start);
                return;
            }
            start += count;
        }
    }

    /**
     * A section of a DelegateAdapter.
     */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
