// Part of the stand-in for the app's servers (see SaniQServer): turns an uploaded report (the
// patient's details and a zip holding {"measurements": [...]}) into a PDF with PDFBox; the legal
// documents (Documents) are laid out by the same pages().
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Lays out lines of plain text as PDF pages and returns the document as bytes; render builds the
 * report's lines, and pages is also used directly for the legal documents.
 */
final class ReportPdf {
    /**
     * With a leading of 14 points from y = 740, the 50th line sits at 740 - 49 * 14 = 54 points
     * above the page's bottom edge.
     */
    private static final int LINES_PER_PAGE = 50;

    private ReportPdf() {
    }

    /**
     * The lines are a title, a blank line, one "key: value" line per field in map order, another
     * blank line, then one line per measurement with four fields separated by three spaces.
     */
    static byte[] render(Map<String, String> information, byte[] zip) throws IOException {
        List<String> lines = new ArrayList<>();
        lines.add("SaniQ Bericht");
        lines.add("");
        for (Map.Entry<String, String> field : information.entrySet()) {
            lines.add(field.getKey() + ": " + field.getValue());
        }
        lines.add("");
        // measurements throws IOException when no zip entry holds a measurements array, so no PDF
        // is made.
        for (JsonElement element : measurements(zip)) {
            JsonObject measurement = element.getAsJsonObject();
            lines.add(text(measurement, "measured_at") + "   " + text(measurement, "value_type") + "   "
                    + text(measurement, "value") + "   " + text(measurement, "description"));
        }
        return pages(lines);
    }

    /** Writes the lines onto as many pages as they need. */
    static byte[] pages(List<String> lines) throws IOException {
        PDFont font = PDType1Font.HELVETICA;
        // try-with-resources closes both the document and the stream, even on failure. The bytes
        // are taken from out before either is closed.
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // Pages take 50 lines each, so 120 lines give pages of 50, 50 and 20 lines. An empty
            // list adds no page.
            for (int first = 0; first < lines.size(); first += LINES_PER_PAGE) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(font, 10);
                    content.setLeading(14);
                    // The first line starts 50 points from the left edge and 740 from the bottom;
                    // each newLine moves down by the leading.
                    content.newLineAtOffset(50, 740);
                    for (String line : lines.subList(first, Math.min(lines.size(), first + LINES_PER_PAGE))) {
                        content.showText(printable(font, line));
                        content.newLine();
                    }
                    content.endText();
                }
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    /**
     * Reads the entries in order and returns the first one whose text is a JSON object with a
     * measurements key; later entries are not read.
     */
    private static Iterable<JsonElement> measurements(byte[] zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the current entry, which ends this loop; the outer
                // loop then moves to the next entry.
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    content.write(buffer, 0, n);
                }
                JsonElement json = JsonParser.parseString(new String(content.toByteArray(), StandardCharsets.UTF_8));
                if (json.isJsonObject() && json.getAsJsonObject().has("measurements")) {
                    return json.getAsJsonObject().getAsJsonArray("measurements");
                }
            }
        }
        throw new IOException("the zip holds no measurements");
    }

    private static String text(JsonObject object, String key) {
        // An absent or JSON-null key prints as an empty string, so one missing field does not stop
        // the line.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    /** Characters the standard font can't write become '?'. */
    private static String printable(PDFont font, String line) {
        // Each char is tried alone: font.encode throws for a char the font cannot write, and that
        // char becomes '?' while the rest of the line is kept.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            try {
                font.encode(c);
                result.append(c);
            } catch (IOException | IllegalArgumentException e) {
                result.append('?');
            }
        }
        return result.toString();
    }
}
