package auth;

import java.util.UUID;

/**
 * Stands in for the app's sign-in service (an anonymous identity provider behind AuthManager),
 * which is not rebuilt here: every sign-in succeeds with a new random identity id.
 */
public final class SignInService {

    private SignInService() {
    }

    public static String signIn() {
        return UUID.randomUUID().toString();
    }
}
