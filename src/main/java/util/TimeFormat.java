package util;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Times in epoch seconds: the clock, ages and the texts the screens show. */
public final class TimeFormat {

    /** How long a cached list stays current for isOutdated: one hour. */
    private static final long DEFAULT_TTL = TimeUnit.HOURS.toSeconds(1);

    private TimeFormat() {
    }

    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** The time the given seconds from now. */
    public static long secondsFromNow(long seconds) {
        return now() + seconds;
    }

    /** True once more than ttlSeconds have passed since time. */
    public static boolean isExpired(long time, long ttlSeconds) {
        return now() - time > ttlSeconds;
    }

    public static boolean isOutdated(long time) {
        return isExpired(time, DEFAULT_TTL);
    }

    /** "Mar 5, 2024". */
    public static String formatDate(long time) {
        return new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(new Date(time * 1000L));
    }

    /** "Mar 5, 2024 14:30". */
    public static String formatTimestamp(long time) {
        return new SimpleDateFormat("MMM d, yyyy HH:mm", Locale.getDefault()).format(new Date(time * 1000L));
    }

    /** Epoch seconds or an ISO-8601 instant. */
    public static String formatTimestamp(String time) {
        String value = time.trim();
        return formatTimestamp(value.matches("\\d+") ? Long.parseLong(value) : Instant.parse(value).getEpochSecond());
    }
}
