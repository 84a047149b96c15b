/*
 * Builds a reusable modal dialog in Compose: a rounded surface holding an optional centered title,
 * a caller-supplied content column, and a row of caller-supplied actions aligned to the end edge.
 * Callers pass a dismiss callback and two composable slots. The dialog can be opened through show
 * or by calling the object directly, which forwards to show.
 */
package ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

object ActionDialog {
  @JvmStatic
  @Composable
  fun show(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    title: String? = null,
    actions: @Composable () -> Unit,
    content: @Composable () -> Unit,
  ) {
    // The window calls onDismissRequest when the user dismisses it as properties allow; with the
    // default DialogProperties, that is a back press or a tap outside.
    Dialog({ onDismissRequest() }, properties) {
      Surface(
        Modifier.wrapContentSize(),
        shape = MaterialTheme.shapes.medium,
      ) {
        // The 24dp padding surrounds title, content and actions alike, and fillMaxWidth makes the
        // title's centering and the actions' end alignment measure against the full dialog width.
        Column(
          modifier = Modifier.padding(24.dp).fillMaxWidth(),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          // Title
          if (title != null) {
            // When title is null, nothing is reserved for it, but the content column still keeps
            // its own 16dp top padding.
            Text(
              text = title,
              modifier =
                Modifier.fillMaxWidth().wrapContentSize(),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.titleLarge,
            )
          }
          // Content
          Column(
            modifier =
              Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = { content() },
          )
          // Actions
          Row(
            modifier =
              Modifier
                .wrapContentSize()
                .padding(top = 16.dp)
                .align(Alignment.End),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = { actions() },
          )
        }
      }
    }
  }

  /** The same dialog, for the callers that call the object itself. */
  @Composable
  operator fun invoke(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    title: String? = null,
    actions: @Composable () -> Unit,
    content: @Composable () -> Unit,
  ) = show(onDismissRequest, properties, title, actions, content)
}
