/*
 * Renders text in which chosen substrings become clickable links. The whole string gets the base
 * color. Each key of links found in the text is drawn bold in the primary color and tagged with a
 * "URL" annotation holding its value. A click on an annotated character passes that value to
 * onClick, and clicks elsewhere do nothing.
 */
package ui.dialogs

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

@Composable
fun TextWithLinks(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTextStyle.current,
    color: Color = LocalContentColor.current,
    links: Map<String, String> = mapOf(),
    onClick: (String) -> Unit
) {
    val annotatedString = buildAnnotatedString {
        append(text)
        // This base span covers the whole text, so the color argument overrides any color in
        // style, while link spans added later take precedence on their own ranges.
        addStyle(
            SpanStyle(color = color),
            0, text.length
        )
        // Each link key found in the text is highlighted and tagged with its URL
        links.forEach {
            if (text.contains(it.key)) {
                // indexOf returns the earliest match, so only the first occurrence of each key is
                // linked; for example, key "terms" in "terms and terms" covers offsets 0 to 5
                // only.
                val startIndex = text.indexOf(it.key)
                val endIndex = startIndex + it.key.length
                addStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold
                    ),
                    start = startIndex,
                    end = endIndex
                )
                addStringAnnotation(
                    tag = "URL",
                    annotation = it.value,
                    start = startIndex,
                    end = endIndex
                )
            }
        }
    }
    // The click offset is used as both start and end, so only an annotation covering the clicked
    // character matches, and firstOrNull picks one if ranges overlap.
    ClickableText(
        modifier = modifier,
        style = style,
        text = annotatedString,
        onClick = {
            annotatedString.getStringAnnotations(
                tag = "URL",
                start = it,
                end = it
            ).firstOrNull()?.let { onClick(it.item) }
        }
    )
}
