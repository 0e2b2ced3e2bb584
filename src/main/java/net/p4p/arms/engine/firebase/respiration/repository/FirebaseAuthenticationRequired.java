/*
 * Checked Throwable with a fixed sign-in message that only code in its own package can construct;
 * catch (Exception) does not catch it.
 */
package net.p4p.arms.engine.firebase.respiration.repository;

public class FirebaseAuthenticationRequired extends Throwable {

    FirebaseAuthenticationRequired() {
        super("Must be signed in firebase.");
    }
}
