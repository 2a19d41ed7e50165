package app.torraren.room;

/** The app's database singleton, for tests whose database file goes with them. */
public final class AppDatabaseInstance {

    private AppDatabaseInstance() {
    }

    /** Closes the database the app opened, if any, so the next getInstance opens this test's file afresh. */
    public static void close() throws ReflectiveOperationException {
        java.lang.reflect.Field database = AppRoomDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        if (database.get(null) != null) ((AppRoomDatabase) database.get(null)).close();
        database.set(null, null);
    }
}
