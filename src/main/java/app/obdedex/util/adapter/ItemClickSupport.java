/*
 * Attaches row click and long-click listeners by watching the RecyclerView's children. Each added
 * child gets both listeners. At tap time they look up the child's ViewHolder and forward it, with
 * its adapter position, to a single ItemClickListener.
 */
package app.obdedex.util.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on a RecyclerView's item views, with their holder and position.
 */
public final class ItemClickSupport {

    public interface ItemClickListener {
        void onItemClick(View v, RecyclerView.ViewHolder viewHolder, int position);

        /**
         * Returning true consumes the long click, so no click follows it.
         */
        boolean onItemLongClick(View v, RecyclerView.ViewHolder viewHolder, int position);
    }

    private ItemClickSupport() {
    }

    /**
     * Every item view the list adds from now on reports its clicks and long clicks.
     */
    public static void addTo(final RecyclerView recyclerView, final ItemClickListener listener) {
        // This replaces any hierarchy listener set before, and children already attached get no
        // listeners.
        recyclerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setOnClickListener(v -> {
                    // Looked up per tap rather than captured, since RecyclerView rebinds the same
                    // view to other positions.
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is
                    // pending, and that value is passed on unchanged.
                    listener.onItemClick(v, holder, holder.getAdapterPosition());
                });
                child.setOnLongClickListener(v -> {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                    return listener.onItemLongClick(v, holder, holder.getAdapterPosition());
                });
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                child.setOnClickListener(null);
            }
        });
    }
}
