// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition): the recognized text of
// an image, as blocks of lines of elements.
package com.google.mlkit.vision.text;

import java.util.List;

/** The text found in an image: the whole text and its blocks. */
public class Text {
    private final String text;
    private final List<TextBlock> textBlocks;

    public Text(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /** A block of lines. */
    public static class TextBlock {
        private final String text;
        private final List<Line> lines;

        public TextBlock(String text, List<Line> lines) {
            this.text = text;
            this.lines = lines;
        }

        public String getText() {
            return text;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    /** A line of elements. */
    public static class Line {
        private final String text;
        private final List<Element> elements;

        public Line(String text, List<Element> elements) {
            this.text = text;
            this.elements = elements;
        }

        public String getText() {
            return text;
        }

        public List<Element> getElements() {
            return elements;
        }
    }

    /** One word. */
    public static class Element {
        private final String text;

        public Element(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
