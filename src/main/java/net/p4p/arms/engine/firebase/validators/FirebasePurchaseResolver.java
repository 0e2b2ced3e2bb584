package net.p4p.arms.engine.firebase.validators;

import net.p4p.arms.engine.firebase.models.user.User;

/**
 * Reads a purchase from the user's record in Firebase.
 */
public class FirebasePurchaseResolver {

    /** True while the signed-in user's record holds a purchase or subscription that has not expired. */
    public static boolean resolvePurchaseState(User user) {
        return user != null && user.subscriptionExpiration > System.currentTimeMillis();
    }
}
