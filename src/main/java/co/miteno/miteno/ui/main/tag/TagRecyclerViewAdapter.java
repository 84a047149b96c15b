/*
 * Shows a list of tag buttons, optionally followed by one add-tag cell, and turns taps into
 * select, deselect or delete events for a TagListener. Selection is kept in tagSelection, keyed by
 * tag text and separate from the tags list, and each bind reads both. An adapter-wide editing flag
 * sets each button's icon and what a tap does.
 */
package co.miteno.miteno.ui.main.tag;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TagRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The add cell uses type 1 and tag cells use tagViewType, which keeps the int default of 0, so
     * the two never clash.
     */
    private static int addViewType = 1;
    private static int tagViewType;

    // member variables
    private boolean editing = false;
    private boolean showAddTag = false;
    private String addTagLabel = "";

    private List<String> tags = new ArrayList<>();
    private Map<String, Boolean> tagSelection = new TreeMap<>();

    TagListener listener;

    public TagRecyclerViewAdapter(TagListener eventsListener, boolean showEnd, String addTagLabel) {
        listener = eventsListener;
        showAddTag = showEnd;
        this.addTagLabel = addTagLabel;
    }

    // return the view type for a given view
    @Override
    public int getItemViewType(int position) {
        // Any position past the last tag is the add cell; for example, with three tags and
        // showAddTag set, positions 0 to 2 are tags and position 3 is the add cell.
        if (position < 0 || position >= tags.size())
            return addViewType;
        else
            return tagViewType;
    }

    // turn on editing mode
    public void enterEditMode() {
        editing = true;
        // Every visible holder has to rebind, because each click listener keeps the editing value
        // from its last bind.
        notifyItemRangeChanged(0,getItemCount());
    }

    // turn off editing mode
    public void exitEditMode() {
        editing = false;
        notifyItemRangeChanged(0,getItemCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // The add cell exists only when showAddTag was set in the constructor, and it adds one row
        // after the tags.
        if (showAddTag)
            return tags.size() + 1;
        else
            return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == tagViewType) {
            View view  = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tag_cell, parent, false);
            return new TagViewHolder(view, listener);
        } else {
            View view  = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_tag_cell, parent, false);
            return new AddTagViewHolder(view);
        }
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTagSelection(Map<String, Boolean> tagSelection) {
        this.tagSelection = tagSelection;
        notifyDataSetChanged();
    }

    public void deselectTag(String tag) {
        tagSelection.put(tag, false);
        // Only the row for this tag is refreshed, and its index comes from the current tags list.
        notifyItemChanged(tags.indexOf(tag));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == tagViewType) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;

            String tag = tags.get(position);
            // A tag missing from tagSelection, or mapped to null, counts as not selected.
            tagViewHolder.bind(tag, Boolean.TRUE.equals(tagSelection.get(tag)), editing);
        } else {
            ((AddTagViewHolder) holder).setLabel(addTagLabel);
        }
    }

    public void selectTag(String tag) {
        tagSelection.put(tag, true);
        notifyItemChanged(tags.indexOf(tag));
    }

    /**
     * Rebuilds its icon and click behavior on every bind, so a recycled button carries nothing
     * over from its previous tag.
     */
    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public Button tagButton;

        private TagListener listener;


        public TagViewHolder(View itemView, TagListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(String tag, boolean selected, boolean editing) {
            tagButton.setText(tag);
            tagButton.setSelected(selected);

            if ( tag != null ) {
                // A tag named business in any letter case always gets the briefcase icon on the
                // left, even while editing, so it never shows the delete icon.
                if (tag.toLowerCase().equals("business")) {
                    tagButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.briefcase_small, 0, 0, 0);
                } else if (editing) {
                    tagButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.delete_tag, 0);
                } else {
                    tagButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else if (editing) {
                tagButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.delete_tag, 0);
            } else {
                tagButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }


            // Keeps the editing value from this bind. In edit mode a tap deletes; otherwise the
            // button's selected state chooses between deselect and select. The tag is read again
            // from the button text.
            tagButton.setOnClickListener(v -> {
                if(listener != null) {
                    if (editing) {
                        listener.onDeleteTag(tagButton.getText().toString());
                    } else if ( v.isSelected()) {
                        listener.onDeselectTag(tagButton.getText().toString());
                    } else {
                        listener.onSelectTag(tagButton.getText().toString());
                    }
                }
            });
        }
    }

    /**
     * Not static, so its click listener can be given the enclosing adapter through
     * TagRecyclerViewAdapter.this.
     */
    public class AddTagViewHolder extends RecyclerView.ViewHolder {

        public TextView tagButtonLabel;

        public AddTagViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
            v.setOnClickListener(new AddTagClickListener(this,TagRecyclerViewAdapter.this));

        }

        public void setLabel(String label) {
            tagButtonLabel.setText(label);
        }

    }
}
