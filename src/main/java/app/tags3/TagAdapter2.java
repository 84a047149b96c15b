/*
 * RecyclerView adapter that shows each tag string as a chip. A per-tag checked map sets each
 * chip's checked state. Checking mode decides what clicks mean: when enabled, chips show a close
 * icon and a click or a close tap reports the tag as closed; otherwise chip clicks report select
 * or unselect. checkTag, uncheckTag, enableChecking and disableChecking update state and ask the
 * RecyclerView to rebind the affected rows.
 */
package app.tags3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TagAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private boolean enabled = false;
    private List<String> tags = new ArrayList<>();
    /**
     * Keyed by tag text, so two identical tags share one state.
     */
    private Map<String, Boolean> checkedStates = new TreeMap<>();
    private final TagListener listener;

    public TagAdapter2(TagListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_cell,parent,false);
        return new TagViewHolder(view, listener);
    }

    public void uncheckTag(String s) {
        checkedStates.put(s, false);
        // indexOf finds the first row with this text, and only that row is rebound.
        notifyItemChanged(tags.indexOf(s));
    }

    public void enableChecking() {
        enabled = true;
        // Every row is rebound so close icons and click handling follow the new mode.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void disableChecking() {
        enabled = false;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void checkTag(String s) {
        checkedStates.put(s, true);
        notifyItemChanged(tags.indexOf(s));
    }

    public void setCheckedStates(Map<String, Boolean> checkedStates) {
        // The caller's map is kept as is, not copied, and every row is rebound.
        this.checkedStates = checkedStates;
        notifyDataSetChanged();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public Chip chip;
        private final TagListener listener;

        public TagViewHolder(View itemView, TagListener listener) {
            super(itemView);
            chip = itemView.findViewById(R.id.tag);
            this.listener = listener;
        }

        // In edit mode a click keeps the chip's state and reports the tag as closed
        private void onChipClick(boolean enabled, boolean checked, String s, View view) {
            if(listener != null) {
                if(enabled) {
                    // Resetting to the bound value undoes the toggle the click just made, so the
                    // chip looks unchanged.
                    chip.setChecked(checked);
                    listener.onTagClosed(s);
                } else {
                    // checked is the value captured in bind, not the chip's state after the click.
                    if(checked) {
                        listener.onTagSelected(s);
                    } else {
                        listener.onTagUnselected(s);
                    }
                }
            }
        }

        public void bind(String s, boolean checked, boolean enabled) {
            chip.setText(s);
            chip.setChecked(checked);
            chip.setCloseIconVisible(enabled);
            // The lambdas capture this row's values, so a later mode or state change takes effect
            // only after the row is rebound.
            chip.setOnClickListener(v -> onChipClick(enabled, checked, s, v));
            chip.setOnCloseIconClickListener(v -> onCloseClick(enabled, s, v));
        }

        private void onCloseClick(boolean enabled, String s, View view) {
            // The close icon is only visible in checking mode, and the check here repeats that
            // rule for clicks.
            if(enabled) {
                listener.onTagClosed(s);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        switch (getItemViewType(position)) {
            case 0:
                TagViewHolder h = (TagViewHolder) holder;
                String s = tags.get(position);
                // checkedStates.get returns a Boolean that is unboxed into bind's boolean.
                h.bind(s, checkedStates.get(s), enabled);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Only replaces the list, so the caller must notify the adapter for the change to show.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int getItemCount(){
        return tags.size();
    }

@Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
