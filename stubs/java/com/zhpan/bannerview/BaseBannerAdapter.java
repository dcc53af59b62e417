// Stand-in for BaseBannerAdapter (com.zhpan.bannerview): gives the page layout and binds one item to its page.
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
