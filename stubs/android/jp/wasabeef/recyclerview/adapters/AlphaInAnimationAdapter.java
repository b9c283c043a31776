// Stand-in for recyclerview-animators' AlphaInAnimationAdapter: only the members this app calls; wraps an adapter and fades each newly bound item in.
package jp.wasabeef.recyclerview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class AlphaInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final long DURATION = 300;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private Interpolator interpolator = new LinearInterpolator();
    private int lastAnimatedPosition = -1;

    @SuppressWarnings("unchecked")
    public AlphaInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        setHasStableIds(adapter.hasStableIds());
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    /** Only a position not animated before fades in, so scrolling back shows items at once. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        holder.itemView.animate().cancel();
        if (position > lastAnimatedPosition) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(DURATION).setInterpolator(interpolator).start();
            lastAnimatedPosition = position;
        } else {
            // Only alpha is restored here; the library clears the view's other animated properties
            // as well (translation, scale, rotation).
            holder.itemView.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
