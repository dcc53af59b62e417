/*
 * Plain RecyclerView.ViewHolder around an item view; the static factory wraps the view and does
 * not use its context.
 */
package com.calrelia.mall.ui.view.recycle;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyViewHolder extends RecyclerView.ViewHolder {

    public MyViewHolder(View itemView) {
        super(itemView);
    }

    public static MyViewHolder createViewHolder(Context context, View itemView) {
        return new MyViewHolder(itemView);
    }
}
