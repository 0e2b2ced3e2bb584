package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

/**
 * How hard the generated workout is.
 */
public enum IntensityType {
    BEGINNER, INTERMEDIATE, ADVANCED
}
