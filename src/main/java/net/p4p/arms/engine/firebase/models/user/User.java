package net.p4p.arms.engine.firebase.models.user;

/**
 * The signed-in user's record.
 */
public class User {
    public String firstName;
    /** When the user's purchase or subscription ends, in milliseconds since 1970; 0 without one. */
    public long subscriptionExpiration;
}
