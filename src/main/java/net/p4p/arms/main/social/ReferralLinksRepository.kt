package net.p4p.arms.main.social

import io.reactivex.Notification
import io.reactivex.Observable
import net.p4p.arms.engine.firebase.models.social.ReferralLink
import net.p4p.arms.engine.firebase.respiration.repository.Configuration
import net.p4p.arms.engine.firebase.respiration.repository.ListRepository
import net.p4p.arms.engine.firebase.respiration.subscribers.SingleSubscriberFirebase

/**
 * Represents class to proceed referral link operations
 *
 * @param configuration - configuration to work with firebase database
 */
class ReferralLinksRepository(configuration: Configuration<ReferralLink>) : ListRepository<ReferralLink>(configuration) {

    companion object {
        const val REFERRAL_LINKS = "referral_links"
    }

    fun subscribeToItem(itemId: String, subscriber: SingleSubscriberFirebase<ReferralLink>) {
        // Each map emitted by behaviorSubject is narrowed to the single entry under itemId; only
        // onNext notifications are forwarded, so errors and completion are not passed to the
        // subscriber.
        behaviorSubject.flatMap { mapNotification ->
            Observable.create<Notification<ReferralLink>> { e ->
                when {
                    mapNotification.isOnNext -> {
                        val value = mapNotification.value
                        // The map is keyed by item id. A map without the entry passes nothing on,
                        // so the subscriber still gets the later updates.
                        val o = (value as MutableMap<String, ReferralLink>).get(itemId)
                        if (o != null) e.onNext(Notification.createOnNext(o))
                    }
                }
            }
        }.subscribe(subscriber)
    }

}
