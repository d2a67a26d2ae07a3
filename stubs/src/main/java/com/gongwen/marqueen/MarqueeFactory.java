package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MarqueeFactory of the marqueen library (com.gongwen.marqueen), which no registry
 * serves: it makes one item view per data item for a MarqueeView and reports taps on them.
 */
public abstract class MarqueeFactory<T extends View, E> {

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    /**
     * The holder here carries only the item's position, whereas the library's ViewHolder also
     * carries the tapped item view and its data.
     */
    public static class ViewHolder<V extends View, P> {
        public int position;

        public ViewHolder(int position) {
            this.position = position;
        }
    }

    protected Context mContext;
    private OnItemClickListener<T, E> onItemClickListener;
    private final List<T> views = new ArrayList<>();
    private MarqueeView marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        views.clear();
        for (int i = 0; i < datas.size(); i++) {
            final T view = generateMarqueeItemView(datas.get(i));
            final ViewHolder<T, E> holder = new ViewHolder<>(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClickListener(holder);
                }
            });
            views.add(view);
        }
        if (marqueeView != null) marqueeView.showViews(views);
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void attach(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
        marqueeView.showViews(views);
    }
}
