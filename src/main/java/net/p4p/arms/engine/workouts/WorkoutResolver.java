package net.p4p.arms.engine.workouts;

import net.p4p.arms.base.BaseActivity;

/**
 * Resolves workout ids for a screen.
 */
public class WorkoutResolver {
    public WorkoutResolver(BaseActivity<?> activity) {
    }
}
