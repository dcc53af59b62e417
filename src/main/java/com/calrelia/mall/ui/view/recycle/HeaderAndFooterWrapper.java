/*
 * Adapter whose rows are the header view types, then the general view types, then exactly one
 * footer. Subclasses fill the two lists through addHeader and addGeneral, create holders for each
 * kind, and bind each kind by its index within that kind. getItemViewType adds a base to each
 * stored type, and onCreateViewHolder removes it again. When attached to a grid, headers and the
 * footer span the full width. Neither the add nor the clear methods call notify, so callers must
 * do so themselves.
 */
package com.calrelia.mall.ui.view.recycle;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 头部行、普通行和一个尾部行依次排列的适配器。头部和尾部在网格里占满一行；
 * 普通行按它在普通行中的序号绑定（第一个普通行是 0）。
 */
public abstract class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // viewType 加上这些基数，区分三种行
    private static final int HEADER = 100000;
    private static final int GENERAL = 200000;
    private static final int FOOTER = 300000;

    protected Context context;
    /**
     * Each entry is the subclass's own view type for the header at that index.
     */
    private ArrayList<Integer> headers = new ArrayList<>();
    private ArrayList<Integer> generals = new ArrayList<>();

    public HeaderAndFooterWrapper(Context context) {
        this.context = context;
    }

    public void addHeader(int viewType) {
        headers.add(viewType);
    }

    public void addGeneral(int viewType) {
        generals.add(viewType);
    }

    public void clearHeader() {
        headers.clear();
    }

    public void clearItem() {
        generals.clear();
    }

    @Override
    public int getItemCount() {
        // The trailing 1 is the footer, which is always present; with both lists empty the count
        // is 1.
        return headers.size() + generals.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // With headers [5, 7] and generals [1, 1, 2], positions 0 to 5 give 100005, 100007,
            // 200001, 200001, 200002 and 300000.
            return HEADER + headers.get(position);
        }
        position -= headers.size();
        if (position < generals.size()) {
            return GENERAL + generals.get(position);
        }
        return FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decodes by range from the highest base down, which only works while subclass types stay
        // below 100000; for example, 200003 becomes general type 3.
        if (viewType >= FOOTER) {
            // getItemViewType returns FOOTER itself, so the footer type passed down is always 0.
            return onCreateFooterViewHolder(parent, viewType - FOOTER);
        } else if (viewType >= GENERAL) {
            return onCreateGeneralViewHolder(parent, viewType - GENERAL);
        }
        return onCreateHeaderViewHolder(parent, viewType - HEADER);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size()) {
            onBindHeaderViewHolder(holder, position);
            return;
        }
        position -= headers.size();
        if (position < generals.size()) {
            onBindGeneralViewHolder(holder, position);
        } else {
            // With 2 headers and 3 generals, position 5 becomes 5-2=3 and then 3-3=0, the only
            // footer index.
            onBindFooterViewHolder(holder, position - generals.size());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Only general rows take one span; headers and the footer take the full span
                    // count and so sit on rows of their own.
                    return type >= GENERAL && type < FOOTER ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    /**
     * Header and footer holders must be MyViewHolder, while general rows may use any ViewHolder.
     */
    public abstract MyViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerViewType);

    public abstract MyViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerViewType);

    public abstract RecyclerView.ViewHolder onCreateGeneralViewHolder(ViewGroup parent, int itemViewType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindGeneralViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);
}
