/*
 * Gives one static entry point to each repository. Every getter only forwards to the matching
 * builder's getInstance and keeps no state of its own. The AllWorkouts, UserPlan,
 * ScheduledWorkouts, Programs, ActivityLogs and AchievementLogs builders create their repository
 * on the first request and return the cached object afterwards, so all callers of those getters
 * share one instance.
 */
package net.p4p.arms.engine.firebase.repository.builder;

public class RespirationFirebaseModule {

    /**
     * The seven workout getters forward to builders of their own, and the module adds nothing to
     * their result.
     */
    public static WorkoutAbsRepository getWorkoutAbsRepository(){
        return WorkoutAbsRepositoryBuilder.getInstance();
    }

    public static WorkoutChestRepository getWorkoutChestRepository(){
        return WorkoutChestRepositoryBuilder.getInstance();
    }

    public static WorkoutButtRepository getWorkoutButtRepository(){
        return WorkoutButtRepositoryBuilder.getInstance();
    }

    public static WorkoutLegsRepository getWorkoutLegsRepository(){
        return WorkoutLegsRepositoryBuilder.getInstance();
    }

    public static WorkoutArmsRepository getWorkoutArmsRepository(){
        return WorkoutArmsRepositoryBuilder.getInstance();
    }

    public static WorkoutBurnRepository getWorkoutBurnRepository(){
        return WorkoutBurnRepositoryBuilder.getInstance();
    }

    public static WorkoutSevenRepository getWorkoutSevenRepository(){
        return WorkoutSevenRepositoryBuilder.getInstance();
    }

    /**
     * Returns the repository configured with the "users", "user_id", "plans" child names.
     */
    public static UserPlanRepository getUserPlanRepository(){
        return UserPlanRepositoryBuilder.getInstance();
    }

    public static AllWorkoutsRepository getAllWorkoutsRepository(){
        return AllWorkoutsRepositoryBuilder.getInstance();
    }

    /**
     * Forwards to UserWeightsRepositoryBuilder, and the module adds no caching or checks of its
     * own.
     */
    public static UserWeightsRepository getUserWeightsRepository(){
        return UserWeightsRepositoryBuilder.getInstance();
    }

    public static ScheduledWorkoutsRepository getScheduledWorkoutsRepository(){
        return ScheduledWorkoutsRepositoryBuilder.getInstance();
    }

    public static ProgramsRepository getProgramsRepository(){
        return ProgramsRepositoryBuilder.getInstance();
    }

    public static ActivityLogsRepository getActivityLogsRepository(){
        return ActivityLogsRepositoryBuilder.getInstance();
    }

    public static AchievementLogsRepository getAchievementLogsRepository(){
        return AchievementLogsRepositoryBuilder.getInstance();
    }

}
