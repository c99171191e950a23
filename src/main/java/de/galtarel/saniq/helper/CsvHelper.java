package de.galtarel.saniq.helper;

import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Offers methods for creating CSV files
 */
public class CsvHelper {

    //Default seperator is a comma
    private static final char DEFAULT_SEPARATOR = ',';

    /**
     * Only static methods; instantiating throws.
     */
    private CsvHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Escapes a value for CSV by doubling all contained '"'
     *
     * @param data
     * the data that needs to be converted
     * @return
     * the escaped value, or an empty string if data is null
     */
    private static String followCVSformat(@Nullable String data) {
        // Only quotes are escaped, so a"b becomes a""b. Separators or newlines inside an unquoted
        // value still split it.
        if (data != null) {
            if (data.contains("\"")) {
                return data.replace("\"", "\"\"");
            }
            return data;
        }
        return "";
    }

    /**
     * Writes a single line in CSV format to the given {@link Writer}
     *
     * @param w      the writer that holds the underlying stream
     * @param values the values to write
     * @throws IOException IOException thrown when writing the line
     */
    public static void writeLine(Writer w, List<String> values) throws IOException {
        // Values are wrapped in double quotes.
        writeLine(w, values, DEFAULT_SEPARATOR, '"');
    }

    public static void writeLine(Writer w, List<String> values, char separators) throws IOException {
        writeLine(w, values, separators, ' ');
    }

    /**
     * Writes a single line in CSV format to the given {@link Writer}
     *
     * @param w           the writer that holds the underlying stream
     * @param values      the values to write
     * @param separators  the separator to use
     * @param customQuote the quote to use
     * @throws IOException IOException thrown when writing the line
     */
    public static void writeLine(Writer w, List<String> values, char separators, char customQuote) throws IOException {
        //Ensure correct seperator is used
        if (separators == ' ')
            separators = DEFAULT_SEPARATOR;

        // A space is a sentinel in both arguments: a space separator becomes a comma, and a space
        // quote disables quoting. This means neither can really be a space.
        StringBuilder sb = new StringBuilder();
        boolean first = true;

        // An empty list writes only the line break.
        for (String value : values) {
            if (!first)
                sb.append(separators);

            if (customQuote == ' ')
                sb.append(followCVSformat(value));
            else
                sb.append(customQuote).append(followCVSformat(value)).append(customQuote);

            first = false;
        }
        // Every line ends with "\n", regardless of platform.
        w.append(sb.append("\n").toString());
    }
}
