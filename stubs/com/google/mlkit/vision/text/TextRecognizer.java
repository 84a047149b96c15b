// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), whose native OCR
// pipeline runs only on Android devices: the image's bitmap is written to a temporary PNG file and
// handed on to Tesseract (the `tesseract` command, Debian's tesseract-ocr with its English data),
// whose TSV output gives the words with their page, block, paragraph and line, in reading order.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Recognizes the text of an image with Tesseract: its blocks become the text's blocks, the lines of
 * their paragraphs the blocks' lines, and their words the lines' elements. A failure to write the
 * image or to run Tesseract fails the task.
 */
public class TextRecognizer {
    public Task<Text> process(InputImage image) {
        try {
            return Tasks.forResult(recognize(image.getBitmapInternal()));
        } catch (IOException | InterruptedException e) {
            return Tasks.forException(e);
        }
    }

    private static Text recognize(Bitmap bitmap) throws IOException, InterruptedException {
        File png = File.createTempFile("text", ".png");
        try {
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process tesseract = new ProcessBuilder("tesseract", png.getPath(), "stdout", "tsv").start();
            String tsv = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (tesseract.waitFor() != 0) {
                throw new IOException("tesseract failed: " + new String(tesseract.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
            }
            return parse(tsv);
        } finally {
            png.delete();
        }
    }

    /**
     * Columns: level, page_num, block_num, par_num, line_num, word_num, left, top, width, height,
     * conf, text; words are the rows of level 5.
     */
    private static Text parse(String tsv) {
        Map<String, Map<String, List<Text.Element>>> blocks = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] column = row.split("\t", -1);
            if (column.length < 12 || !column[0].equals("5") || column[11].trim().isEmpty()) {
                continue;
            }
            String block = column[1] + "/" + column[2];
            String line = block + "/" + column[3] + "/" + column[4];
            blocks.computeIfAbsent(block, key -> new LinkedHashMap<>())
                    .computeIfAbsent(line, key -> new ArrayList<>())
                    .add(new Text.Element(column[11].trim()));
        }
        List<Text.TextBlock> textBlocks = new ArrayList<>();
        for (Map<String, List<Text.Element>> block : blocks.values()) {
            List<Text.Line> lines = new ArrayList<>();
            for (List<Text.Element> words : block.values()) {
                lines.add(new Text.Line(words.stream().map(Text.Element::getText).collect(Collectors.joining(" ")), words));
            }
            textBlocks.add(new Text.TextBlock(lines.stream().map(Text.Line::getText).collect(Collectors.joining("\n")), lines));
        }
        return new Text(textBlocks.stream().map(Text.TextBlock::getText).collect(Collectors.joining("\n")), textBlocks);
    }
}
