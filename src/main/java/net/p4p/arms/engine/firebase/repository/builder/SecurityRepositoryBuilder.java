/*
 * Lazily creates one SecurityRepository over MetaData items and returns that same cached instance
 * from every getInstance call after the first.
 */
package net.p4p.arms.engine.firebase.repository.builder;

import net.p4p.arms.engine.firebase.models.meta.MetaData;
import net.p4p.arms.engine.firebase.repository.SecurityRepository;
import net.p4p.arms.engine.firebase.respiration.repository.Configuration;

public class SecurityRepositoryBuilder {

    private static SecurityRepository INSTANCE;

    public static SecurityRepository getInstance(){
        if(INSTANCE == null){
            INSTANCE = createInstance();
        }
        return INSTANCE;
    }

    private static SecurityRepository createInstance(){
        Configuration<MetaData> config = new Configuration<>(MetaData.class);
        config.setPersistence(true);
        config.setAccessPrivate(true);
        // This is the only builder here with a single child name, "purchases", and no "user_id"
        // name after it.
        config.setDatabaseChildren("purchases");

        return new SecurityRepository(config);
    }


}
