/*
 * Shares a workout by referral link in three asynchronous steps that run in callback order. First
 * a ReferralLink record for the signed-in user and the workout is saved through the referral links
 * repository. Then the database key of that record is put into a short dynamic link. Finally the
 * link goes out through the system share chooser. When no user id is available nothing is saved or
 * shared, and a failure to build the link is only logged.
 */
package net.p4p.arms.main.social

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import net.p4p.arms.R
import net.p4p.arms.engine.firebase.FirebaseHelper
import net.p4p.arms.engine.firebase.models.social.ReferralLink
import net.p4p.arms.engine.utils.FabricHelper

class SocialHelper {
    companion object {

        /**
         * Creates referral link. Saves referral link to firebase database
         */
        @JvmStatic
        fun sendDynamicLink(context: Context, workoutId: Long) {
            // The record's key exists only once addValue has stored the record, so link creation
            // has to run inside its callback rather than after this call.
            FirebaseHelper.userRepository.userId?.let { userId ->
                FirebaseHelper.referralLinksRepository.addValue(ReferralLink(1, userId, workoutId)) { _, databaseReference ->
                    createLink(context, databaseReference.key)
                }
            }
        }

        /**
         * Creates referral link by using firebase dynamic links
         */
        private fun createLink(context: Context, linkKey: String?) {
            // The nullable key is interpolated as text into the deep link, and the short link is
            // built asynchronously, so sharing happens in the completion listener.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse("http://links.example/link/$linkKey"))
                    .setDomainUriPrefix("share.example")
                    .setAndroidParameters(
                            DynamicLink.AndroidParameters.Builder("net.p4p.absen")
                                    .setMinimumVersion(136)
                                    .build())
                    .setIosParameters(
                            DynamicLink.IosParameters.Builder("net.p4p.Burn")
                                    .setAppStoreId("APP_STORE_ID")
                                    .build())
                    .buildShortDynamicLink()
                    .addOnCompleteListener { task ->
                        when {
                            task.isSuccessful -> {
                                // The short link Uri is turned into a string before it is handed
                                // to the share message.
                                shareLink(context, task.result?.shortLink.toString())
                            }
                            else -> FabricHelper.logException(task.exception)
                        }
                    }
        }

        /**
         * Sends the link as plain text: the share_text resource is formatted with the link as its
         * argument, and the chooser lets the user pick the target app.
         */
        private fun shareLink(context: Context, link: String) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text, link))
            context.startActivity(Intent.createChooser(shareIntent, "Share link using"))
        }
    }
}
