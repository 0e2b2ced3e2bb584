package net.p4p.arms.engine.firebase

import com.google.firebase.auth.FirebaseAuth
import net.p4p.arms.engine.firebase.models.user.User

/**
 * The user's records in Firebase. Only the signed-in user has records.
 */
object FirebaseHelper {

    class UserRepository {
        /** The signed-in user's record, or null when nobody is signed in. */
        fun getValue(): User? = if (isUserAuthenticated) User() else null
    }

    val userRepository = UserRepository()

    val isUserAuthenticated: Boolean
        get() = FirebaseAuth.getInstance().uid != null
}
