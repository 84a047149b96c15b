/*
 * Shows a list of LicenceUiModel rows in a RecyclerView. Each row is inflated from the item
 * binding, gets its model through data binding and passes it to the click callback supplied at
 * construction. ListAdapter diffs new lists on submit.
 */
package licence

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.LicenseItemBinding

class LicenceListAdapter(private val onLicenceClicked: (licenceUiModel: LicenceUiModel) -> Unit) :
  ListAdapter<LicenceUiModel, LicenceListAdapter.LicenceViewHolder>(LicenceDiffCallback()) {
  override fun onBindViewHolder(holder: LicenceViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenceViewHolder {
    // The view is not attached here, because RecyclerView attaches item views itself.
    val binding =
      LicenseItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    return LicenceViewHolder(binding, onLicenceClicked)
  }

  class LicenceDiffCallback : DiffUtil.ItemCallback<LicenceUiModel>() {

    /**
     * Identity is full equality, so a changed model is seen as a removal and an insertion, not an
     * in-place update.
     */
    override fun areItemsTheSame(oldItem: LicenceUiModel, newItem: LicenceUiModel) = oldItem == newItem

    override fun areContentsTheSame(oldItem: LicenceUiModel, newItem: LicenceUiModel) = oldItem == newItem
  }

  class LicenceViewHolder(
    private val binding: LicenseItemBinding,
    private val onClick: (LicenceUiModel) -> Unit,
  ) : RecyclerView.ViewHolder(binding.root) {
    fun bind(licenseUiModel: LicenceUiModel) {
      binding.viewModel = licenseUiModel
      // The listener is set again on every bind, so a recycled holder reports its current item.
      itemView.setOnClickListener { onClick(licenseUiModel) }
    }
  }
}
