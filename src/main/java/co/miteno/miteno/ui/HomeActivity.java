/*
 * Shows a fixed list of five placeholder strings in a ListActivity, through an inner adapter that
 * reads straight from the static items array.
 */
package co.miteno.miteno.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.miteno.miteno.R;

public class HomeActivity extends ListActivity {

    public static final String[] items = new String[]{
            "Item 1",
            "Item 2",
            "Item 3",
            "Item 4",
            "Item 5"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        setListAdapter(new ItemAdapter());
    }

    public class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes from items, so adding or removing strings there changes the list
            // with no other edits.
            return items.length;
        }

        @Override
        public String getItem(int index) {
            return items[index];
        }

        @Override
        public long getItemId(int index) {
            // The id is the string's hash, so two equal strings in items would share an id.
            return getItem(index).hashCode();
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {
            // A recycled row is reused when one is passed in, and list_item is inflated only
            // otherwise. The row must contain a TextView with id android.R.id.text1, or the lookup
            // and cast fail.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.list_item, parent, false);
            }

            ((TextView) view.findViewById(android.R.id.text1))
                    .setText(getItem(index));

            return view;
        }

    }
}
