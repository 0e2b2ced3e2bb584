/*
 * Holds UserWorkout items as a ListRepository typed to a model class rather than Object,
 * configured entirely by the constructor argument.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.engine.firebase.respiration.repository.Configuration;
import net.p4p.arms.engine.firebase.respiration.repository.ListRepository;

public class AllWorkoutsRepository extends ListRepository<UserWorkout> {
    public AllWorkoutsRepository(Configuration<UserWorkout> configuration) {
        super(configuration);
    }
}
