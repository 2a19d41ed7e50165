package analytics;

/** Screen views, as events of a category ("ScreenView") naming the screen. */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    public static void logEvent(String category, String screen) {
        Analytics.log(category, "screen", screen);
    }
}
