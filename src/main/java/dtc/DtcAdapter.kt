package dtc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Rows of the trouble-code history: code, last reported date (dd/MM/yy), description (hidden
 * when the catalogue has none), and whether the code is still active or was cleared.
 */
class DtcAdapter : RecyclerView.Adapter<DtcAdapter.DtcHistoryRowHolder>() {

    private var items: List<DtcItem> = emptyList()

    /** Replaces the rows; the caller notifies the change. */
    fun setItems(items: ArrayList<DtcItem>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DtcHistoryRowHolder =
        DtcHistoryRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dtc_history_row, parent, false))

    override fun onBindViewHolder(holder: DtcHistoryRowHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    /** One history row. */
    class DtcHistoryRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val code: TextView = view.findViewById<TextView>(R.id.dtc_history_code)!!
        private val date: TextView = view.findViewById<TextView>(R.id.dtc_history_date)!!
        private val description: TextView = view.findViewById<TextView>(R.id.dtc_history_description)!!
        private val state: TextView = view.findViewById<TextView>(R.id.dtc_history_state)!!

        fun bind(item: DtcItem) {
            code.text = item.code
            date.text = item.lastSeen?.let { SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(it) } ?: ""
            description.text = item.description ?: ""
            // A code the catalogue does not list has no description: no blank line in its row.
            description.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            state.setText(if (item.active) R.string.dtc_state_active else R.string.dtc_state_cleared)
        }
    }
}
