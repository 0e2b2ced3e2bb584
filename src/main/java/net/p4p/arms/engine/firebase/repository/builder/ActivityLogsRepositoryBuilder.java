/*
 * Builds and caches one ActivityLogsRepository. The first getInstance call runs createInstance,
 * and each later call returns the stored object.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.respiration.repository.Configuration;

public class ActivityLogsRepositoryBuilder {

    private static ActivityLogsRepository INSTANCE;

    public static ActivityLogsRepository getInstance(){
        if(INSTANCE == null){
            INSTANCE = createInstance();
        }
        return INSTANCE;
    }

    private static ActivityLogsRepository createInstance(){
        Configuration config = new Configuration(Object.class);
        config.setPersistence(true);
        config.setAccessPrivate(true);
        // The child names are "activity_logs" then "user_id", the same two-name shape the
        // achievement log builder uses.
        config.setDatabaseChildren("activity_logs", "user_id");

        return new ActivityLogsRepository(config);
    }


}
