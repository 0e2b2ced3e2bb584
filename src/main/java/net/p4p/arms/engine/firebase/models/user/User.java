package net.p4p.arms.engine.firebase.models.user;

/**
 * The signed-in user's record.
 */
public class User {
    public String firstName;
}
