/*
 * Holds untyped scheduled workout entries as a ListRepository over Object, all of whose behaviour
 * comes from the Configuration passed in.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.respiration.repository.Configuration;
import net.p4p.arms.engine.firebase.respiration.repository.ListRepository;

public class ScheduledWorkoutsRepository extends ListRepository<Object> {
    public ScheduledWorkoutsRepository(Configuration<Object> configuration) {
        super(configuration);
    }
}
