/*
 * Holds untyped achievement log entries as a ListRepository over Object, all of whose behaviour
 * comes from the Configuration passed in.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.respiration.repository.Configuration;
import net.p4p.arms.engine.firebase.respiration.repository.ListRepository;

public class AchievementLogsRepository extends ListRepository<Object> {
    public AchievementLogsRepository(Configuration<Object> configuration) {
        super(configuration);
    }
}
