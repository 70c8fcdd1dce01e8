/*
 * Adapter base in which every row inflates the same layoutResId into a RecyclerViewHolder. Binding
 * passes the list element at the row's position to the subclass's convert.
 */
package app.obdedex.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An adapter over a list, one item layout for all: subclasses fill each row in convert.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    public final Context context;
    public final int layoutResId;
    /**
     * Kept by reference and read on each call, so a change to the list must be followed by a
     * notify call on this adapter.
     */
    public final List datas;

    public BaseRecyclerAdapter(Context context, int layoutResId, List datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas;
    }

    /**
     * Items come as Object because the list is raw, so subclasses cast them.
     */
    public abstract void convert(RecyclerViewHolder holder, Object item, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // layout params.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Position must be below datas.size(); a list that shrank without a notify call throws
        // here.
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
