/*
 * Supplies spinner rows that show each string in the item_spinner_trends layout. Recycled row
 * views are reused, and each row's label lookup is cached in a holder kept in the view's tag.
 */
package app.trends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.miteno.miteno.R;

public class TrendsSpinnerAdapter extends ArrayAdapter<String> {
  public TrendsSpinnerAdapter(Context context, String[] items) {
    super(context, R.layout.item_spinner_trends, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LabelHolder holder;
    // Only new rows are inflated and given a holder; recycled rows reuse the holder in their tag
    // and skip findViewById.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner_trends, parent, false);
      holder = new LabelHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (LabelHolder) convertView.getTag();
    }

    String item = getItem(position);
    holder.label.setText(item);
    return convertView;
  }

  static class LabelHolder {
    TextView label;

    public LabelHolder(View view) {
      label = (TextView) view.findViewById(R.id.text_label);
    }
  }
}
