/*
 * Builds and caches one ProgramsRepository. The first getInstance call runs createInstance, and
 * later calls return the stored instance.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.respiration.repository.Configuration;

public class ProgramsRepositoryBuilder {

    private static ProgramsRepository INSTANCE;

    public static ProgramsRepository getInstance(){
        if(INSTANCE == null){
            INSTANCE = createInstance();
        }
        return INSTANCE;
    }

    private static ProgramsRepository createInstance(){
        Configuration config = new Configuration(Object.class);
        config.setPersistence(true);
        config.setAccessPrivate(true);
        // The child names are "programs" then "user_id".
        config.setDatabaseChildren("programs", "user_id");

        return new ProgramsRepository(config);
    }


}
