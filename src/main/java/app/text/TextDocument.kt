package app.text

/**
 * The app's own copy of a recognised text, as [TextScanner.recognize] builds it: the whole text
 * and its blocks, lines and elements in the recognizer's order.
 */
data class TextDocument(val text: String, val textBlocks: List<TextBlock>) {
    data class TextBlock(val text: String, val lines: List<TextLine>)

    data class TextLine(val text: String, val elements: List<TextElement>)

    data class TextElement(val text: String)
}
