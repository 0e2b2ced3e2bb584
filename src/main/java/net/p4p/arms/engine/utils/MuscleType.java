/*
 * Lists body muscles, each with a string index, a drawable resource and whether it belongs to the
 * front view. Indexes 5, 6 and 13 are each shared by a back and a front constant, so an index
 * alone does not pick one constant. ADDUCTORS has a transparent color in place of a muscle
 * drawable.
 */
package net.p4p.arms.engine.utils;

import net.p4p.arms.R;

public enum MuscleType {
    CHEST("1", R.drawable.muscle_chest, true),
    ABS_CENTER("2", R.drawable.muscle_abs_center, true),
    ADDUCTORS("3", android.R.color.transparent,false),
    BICEPS("4", R.drawable.muscle_biceps, true),
    CALF_BACK("5", R.drawable.muscle_calf_back, false),
    CALF_FRONT("5", R.drawable.muscle_calf_front, true),
    FOREARM_BACK("6", R.drawable.muscle_forearm_back, false),
    FOREARM_FRONT("6", R.drawable.muscle_forearm_front, true),
    BUTTOCKS("7", R.drawable.muscle_buttocks, false),
    FEMORAL("8", R.drawable.muscle_femoral, false),
    BACKBONES("9", R.drawable.muscle_backbones, false),
    LUMBAR("10", R.drawable.muscle_lumbar, false),
    ABS_LATERAL("11", R.drawable.muscle_abs_lateral, true),
    QUADRICEPS("12", R.drawable.muscle_quadriceps, true),
    DELTOIDS_BACK("13", R.drawable.muscle_deltoids_back, false),
    DELTOIDS_FRONT("13", R.drawable.muscle_deltoids_front, true),
    BACK("14", R.drawable.muscle_back, false),
    TRICEPS("15", R.drawable.muscle_triceps, false);

    /**
     * Holds the name of getMuscleIndex as a string; renaming that getter breaks any lookup made by
     * this name.
     */
    public static final String MUSCLE_TYPE_ID_REFLECTIVE_METHOD_NAME = "getMuscleIndex";
    private String muscleIndex;
    private int muscleIconResID;
    private boolean front;

    MuscleType(String muscleIndex, int muscleIconResID, boolean front) {
        this.muscleIndex = muscleIndex;
        this.muscleIconResID = muscleIconResID;
        this.front = front;
    }

    public String getMuscleIndex() {
        return muscleIndex;
    }

    public int getMuscleIconResID() {
        return muscleIconResID;
    }

    public boolean isFront() {
        return front;
    }
}
