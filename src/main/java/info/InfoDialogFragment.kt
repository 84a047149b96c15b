package info

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.miteno.miteno.R

/**
 * Explains the trip list's scores (acceleration and braking) when their chart is tapped.
 */
class InfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.scores_info_title)
            .setMessage(R.string.scores_info_message)
            .setPositiveButton(R.string.ok, null)
            .create()
}
