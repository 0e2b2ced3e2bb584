/*
 * Lazily builds one AllWorkoutsRepository for UserWorkout items. getInstance creates it through
 * createInstance on the first call and returns that cached instance afterwards.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.engine.firebase.respiration.repository.Configuration;

public class AllWorkoutsRepositoryBuilder {

    private static AllWorkoutsRepository INSTANCE;

    public static AllWorkoutsRepository getInstance(){
        if(INSTANCE == null){
            INSTANCE = createInstance();
        }
        return INSTANCE;
    }

    private static AllWorkoutsRepository createInstance(){
        // The typed Configuration<UserWorkout> matches the repository constructor's parameter,
        // where the Object-based builders pass a raw Configuration.
        Configuration<UserWorkout> config = new Configuration<>(UserWorkout.class);
        config.setPersistence(true);
        config.setAccessPrivate(true);
        config.setDatabaseChildren("user_workouts", "user_id");

        return new AllWorkoutsRepository(config);
    }


}
