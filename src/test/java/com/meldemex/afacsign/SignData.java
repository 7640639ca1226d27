package com.meldemex.afacsign;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a data folder for the server stand-in: signs, approvals and media files.
 */
final class SignData {
    final Path root;

    SignData(Path root) {
        this.root = root;
    }

    SignData sign(String code, String customData) throws IOException {
        return write("signs/" + code + ".json", customData.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    SignData media(String path, String content) throws IOException {
        return write("media" + path, content.getBytes(StandardCharsets.UTF_8));
    }

    SignData approve(String deviceCode, String sign) throws IOException {
        Files.writeString(root.resolve("approved.properties"), deviceCode + "=" + sign + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return this;
    }

    private SignData write(String path, byte[] bytes) throws IOException {
        Path file = root.resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, bytes);
        return this;
    }

    /** A list item as the server sends it, with ' for ". */
    static String item(String source, String status) {
        return "{'signageSourceFK':'" + source + "','itemStatusFK':'" + status + "'}";
    }

    /** A timed list item, published and removed the given minutes from now. */
    static String timed(String source, String status, double publishing, double removing) {
        return item(source, status).replace("}", ",'publishingDT':'" + inMinutes(publishing) + "','removingDT':'" + inMinutes(removing) + "'}");
    }

    /** The server's date format for publishing and removing times, minutes from now. */
    static String inMinutes(double minutes) {
        return new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.US).format(new Date(System.currentTimeMillis() + (long) (minutes * 60000)));
    }

    /** A time of day for the sleep window, "HH:mm", minutes from now. */
    static String clock(int minutesFromNow) {
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
    }

    /** customData with the given items and the logos every list carries. */
    static String list(String extra, String... items) {
        return "{'videoList':[" + String.join(",", items) + "],'logoList':{'firmLogo':'/logos/firm.png','subtitleLogo':'/logos/subtitle.png','logoPosition':'right|top'}" + extra + "}";
    }
}
