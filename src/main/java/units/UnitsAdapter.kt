package units

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.R
import co.miteno.miteno.ui.units.UnitsViewHolder

/**
 * The rows of the units screen, one spinner per [UnitItem]; a choice is written back to the item.
 */
class UnitsAdapter(private val items: List<UnitItem>) : RecyclerView.Adapter<UnitsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitsViewHolder =
        UnitsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_units_setting, parent, false))

    override fun onBindViewHolder(holder: UnitsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
