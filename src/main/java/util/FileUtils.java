/*
 * Whole-file reads and writes by path through java.io.File and java.nio.file.Files, plus reads of
 * bundled assets through the application-wide context, with all text as UTF-8.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.torraren.App;

/** Small whole-file reads and writes under the app's folders, and reads of the bundled assets. */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static void delete(String path) {
        new File(path).delete();
    }

    /** The time of the last write, in epoch seconds (0 when missing). */
    public static long lastModified(String path) {
        // File.lastModified gives milliseconds, or 0 for a missing file; the division truncates,
        // so 1700000000999 ms becomes 1700000000 s.
        return new File(path).lastModified() / 1000L;
    }

    public static String readText(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    public static void writeText(String path, String text) throws IOException {
        writeBytes(path, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void writeRaw(String path, byte[] data) {
        try {
            writeBytes(path, data);
        } catch (IOException e) {
            // The checked IOException is rewrapped, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public static String readAsset(String name) throws IOException {
        // The try-with-resources closes the asset stream even when reading fails.
        try (InputStream in = App.context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void writeBytes(String path, byte[] data) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first; a bare file name has no parent, so nothing is
        // created.
        if (parent != null) parent.mkdirs();
        Files.write(file.toPath(), data);
    }
}
