package theme

import androidx.compose.ui.graphics.Color

/** Tint of the tick beside a sample switch that is on (hibernation rationale). */
val CheckedIconTint = Color(0xFF2E7D32)

/** Tint of the cross beside a sample switch that is off. */
val UncheckedIconTint = Color(0xFFC62828)
