/*
 * Stand-in for androidx.recyclerview's RecyclerView (its AAR can't go on a Maven class path):
 * a vertical LinearLayout that holds one item view per adapter item, bound through the adapter,
 * and builds them again on notifyDataSetChanged. No recycling, no layout managers.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        populate();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void populate() {
        removeAllViews();
        Adapter a = adapter;
        for (int i = 0; i < a.getItemCount(); i++) {
            ViewHolder holder = a.onCreateViewHolder(this, 0);
            holder.position = i;
            holder.itemView.setTag(holder);
            a.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public ViewHolder getChildViewHolder(View child) {
        return (ViewHolder) child.getTag();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.populate();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }
}
