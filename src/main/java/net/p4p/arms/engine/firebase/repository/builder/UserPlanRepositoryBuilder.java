/*
 * Builds and caches one UserPlanRepository for UserPlan items. The first getInstance call creates
 * it through createInstance, and later calls return that same object.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.models.plan.UserPlan;
import net.p4p.arms.engine.firebase.respiration.repository.Configuration;

public class UserPlanRepositoryBuilder {

    private static UserPlanRepository INSTANCE;

    public static UserPlanRepository getInstance(){
        if(INSTANCE == null){
            INSTANCE = createInstance();
        }
        return INSTANCE;
    }

    private static UserPlanRepository createInstance(){
        Configuration<UserPlan> config = new Configuration<>(UserPlan.class);
        config.setPersistence(true);
        config.setAccessPrivate(true);
        // Uses three child names, "users", "user_id" and "plans", the shape
        // PlanEventRepositoryBuilder also uses.
        config.setDatabaseChildren("users", "user_id", "plans");

        return new UserPlanRepository(config);
    }


}
