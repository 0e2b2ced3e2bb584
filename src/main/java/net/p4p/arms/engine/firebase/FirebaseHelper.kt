package net.p4p.arms.engine.firebase

import net.p4p.arms.engine.firebase.models.user.User

/**
 * The user's records in Firebase, whose sign-in this program does not offer: nobody is signed in.
 */
object FirebaseHelper {

    class UserRepository {
        /** The record that the database holds for the signed-in user; none while nobody is. */
        @Volatile
        var value: User? = null
    }

    val userRepository = UserRepository()
}
