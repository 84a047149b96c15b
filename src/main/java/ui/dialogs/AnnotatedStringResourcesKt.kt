/*
 * Turns string resources that hold simple HTML styling into Compose AnnotatedStrings. Plain
 * lookups keep the spans that getText returns. Formatted lookups round-trip through HTML so that
 * styled format arguments keep their styling, and then convert the resulting Spanned. Only
 * underline, bold and italic spans survive the conversion.
 */
package ui.dialogs

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

@Composable
fun annotatedStringResource(@StringRes resId: Int): AnnotatedString {
	val resources = LocalContext.current.resources
	return remember(resId) {
		resources.getText(resId).toAnnotatedString()
	}
}

@Composable
fun annotatedStringResource(@StringRes id: Int, vararg formatArgs: Any): AnnotatedString {
	val resources = LocalContext.current.resources
	return remember(id, formatArgs) {
		resources.formatHtmlResource(id, *formatArgs).toAnnotatedString()
	}
}

/**
 * Example: a resource "Delete <b>%1$s</b>?" with the argument "notes" becomes the HTML "Delete
 * <b>%1$s</b>?". It is formatted to "Delete <b>notes</b>?" and parsed back with a bold span over
 * "notes". Spanned arguments are turned into HTML first so that their styles survive the same
 * parse.
 */
private fun Resources.formatHtmlResource(@StringRes id: Int, vararg args: Any): CharSequence {
	val newArgs = args.map {
		if (it is Spanned) {
			it.toHtmlString()
		} else it
	}.toTypedArray()
	val text = this.getText(id)
	val spanned = SpannedString(text)
	return HtmlCompat.fromHtml(spanned.toHtmlString().format(*newArgs), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun CharSequence.toAnnotatedString(): AnnotatedString = when (this) {
	is Spanned -> {

		val stringAnnotation = buildList {
			this@toAnnotatedString.getSpans(0, this@toAnnotatedString.length, UnderlineSpan::class.java).map {
				AnnotatedString.Range(
					item = SpanStyle(
						textDecoration = TextDecoration.Underline
					),
					start = getSpanStart(it),
					end = getSpanEnd(it),
				)
			}.let {
				addAll(it)
			}

			// A span whose style is BOLD_ITALIC matches neither branch and is dropped, as are
			// spans of any other type.
			this@toAnnotatedString.getSpans(0, this@toAnnotatedString.length, StyleSpan::class.java).mapNotNull {
				when (it.style) {
					Typeface.BOLD -> {
						AnnotatedString.Range(
							item = SpanStyle(
								fontWeight = FontWeight.Bold
							),
							start = getSpanStart(it),
							end = getSpanEnd(it),
						)
					}

					Typeface.ITALIC -> {
						AnnotatedString.Range(
							item = SpanStyle(
								fontStyle = FontStyle.Italic
							),
							start = getSpanStart(it),
							end = getSpanEnd(it),
						)
					}

					else -> null
				}
			}.let {
				addAll(it)
			}
		}

		AnnotatedString(text = this.toString(), spanStyles = stringAnnotation)
	}

	else -> AnnotatedString(text = this.toString())
}


// Strips the paragraph wrapper that HtmlCompat.toHtml adds
fun Spanned.toHtmlString(): String {
	// If either delimiter is missing, the string is kept whole on that side. The trailing newline
	// that toHtml writes after </p> is cut off along with the tag.
	return HtmlCompat.toHtml(this, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
		.substringAfter("<p dir=\"ltr\">")
		.substringBeforeLast("</p>")
}
