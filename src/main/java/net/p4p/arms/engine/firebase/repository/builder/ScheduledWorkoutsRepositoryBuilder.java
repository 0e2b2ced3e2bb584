/*
 * Builds and caches one ScheduledWorkoutsRepository. getInstance calls createInstance only while
 * INSTANCE is null and then keeps returning that object.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.respiration.repository.Configuration;

public class ScheduledWorkoutsRepositoryBuilder {

    private static ScheduledWorkoutsRepository INSTANCE;

    public static ScheduledWorkoutsRepository getInstance(){
        if(INSTANCE == null){
            INSTANCE = createInstance();
        }
        return INSTANCE;
    }

    private static ScheduledWorkoutsRepository createInstance(){
        Configuration config = new Configuration(Object.class);
        config.setPersistence(true);
        config.setAccessPrivate(true);
        // The child names are "scheduled_workouts" then "user_id".
        config.setDatabaseChildren("scheduled_workouts", "user_id");

        return new ScheduledWorkoutsRepository(config);
    }


}
