package assistance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.R

/**
 * Rows of the call-for-assistance screen: the code and its description (hidden when the
 * catalogue has none).
 */
class AssistanceAdapter : RecyclerView.Adapter<AssistanceAdapter.AssistanceRowHolder>() {

    private var items: List<AssistanceItem> = emptyList()

    /** Replaces the rows; the caller notifies the change. */
    fun setItems(items: ArrayList<AssistanceItem>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssistanceRowHolder =
        AssistanceRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_assistance, parent, false))

    override fun onBindViewHolder(holder: AssistanceRowHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    /** One row. */
    class AssistanceRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById<TextView>(R.id.assistance_title)!!
        private val detail: TextView = view.findViewById<TextView>(R.id.assistance_detail)!!

        fun bind(item: AssistanceItem) {
            title.text = item.title
            detail.text = item.detail
            // A code the catalogue does not list has no detail: no blank line in its row.
            detail.visibility = if (item.detail.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
