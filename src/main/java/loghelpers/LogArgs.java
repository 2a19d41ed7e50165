package loghelpers;

import java.util.Arrays;

public final class LogArgs {
    private LogArgs() {
    }

    /**
     * The last argument when it is a Throwable, else null.
     */
    public static Throwable throwableCandidate(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        Object last = args[args.length - 1];
        return last instanceof Throwable ? (Throwable) last : null;
    }

    /**
     * The arguments without the last one, which throwableCandidate found to be the throwable.
     */
    public static Object[] withoutThrowable(Object[] args) {
        return Arrays.copyOf(args, args.length - 1);
    }
}
