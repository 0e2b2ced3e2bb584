/*
 * Holds UserPlan items as a ListRepository typed to the model class, configured entirely by the
 * constructor argument.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.models.plan.UserPlan;
import net.p4p.arms.engine.firebase.respiration.repository.Configuration;
import net.p4p.arms.engine.firebase.respiration.repository.ListRepository;

public class UserPlanRepository extends ListRepository<UserPlan> {
    public UserPlanRepository(Configuration<UserPlan> configuration) {
        super(configuration);
    }
}
