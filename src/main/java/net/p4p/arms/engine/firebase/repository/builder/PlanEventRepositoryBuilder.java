/*
 * Lazily creates and caches one PlanEventRepository for PlanEvent items. getInstance builds it
 * through createInstance the first time and returns the same object on every later call.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.engine.firebase.repository.PlanEventRepository;
import net.p4p.arms.engine.firebase.respiration.repository.Configuration;

public class PlanEventRepositoryBuilder {

    private static PlanEventRepository INSTANCE;

    public static PlanEventRepository getInstance(){
        if(INSTANCE == null){
            INSTANCE = createInstance();
        }
        return INSTANCE;
    }

    private static PlanEventRepository createInstance(){
        Configuration<PlanEvent> config = new Configuration<>(PlanEvent.class);
        config.setPersistence(true);
        config.setAccessPrivate(true);
        // Uses three child names, "users", "user_id" and "events", the same shape
        // UserPlanRepositoryBuilder uses with "plans" as the last name.
        config.setDatabaseChildren("users", "user_id", "events");

        return new PlanEventRepository(config);
    }


}
