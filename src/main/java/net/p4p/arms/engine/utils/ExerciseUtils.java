/*
 * Looks up, filters, copies and times exercises and workout links held in Realm. Workout structure
 * strings are split into blocks to collect their exercises, and workout links are filtered by
 * status or by a coming-soon cutoff. Media for a trainer is found by trying the SIMPLE side first
 * and then the LEFT side; that side gives icons, videos and exact rep durations. Most
 * Realm-reading methods open the default Realm themselves and close it before returning, while
 * mapWorkouts reads through the caller activity's Realm.
 */
package net.p4p.arms.engine.utils;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.p4p.api.realm.models.Difficulty;
import net.p4p.api.realm.models.Equipment;
import net.p4p.api.realm.models.app.App;
import net.p4p.api.realm.models.app.AppWorkoutLink;
import net.p4p.api.realm.models.exercise.AppWithExerciseCategoryType;
import net.p4p.api.realm.models.exercise.Exercise;
import net.p4p.api.realm.models.exercise.ExerciseCategory;
import net.p4p.api.realm.models.exercise.ExerciseSideType;
import net.p4p.api.realm.models.exercise.ExerciseStatus;
import net.p4p.api.realm.models.exercise.ExerciseType;
import net.p4p.api.realm.models.exercise.trainermedia.TrainerMedia;
import net.p4p.api.realm.models.exercise.trainermedia.TrainerMediaSide;
import net.p4p.api.realm.models.exercise.trainermedia.TrainerMediaSideType;
import net.p4p.api.realm.models.workout.Workout;
import net.p4p.api.realm.models.workout.WorkoutStatus;
import net.p4p.api.utils.ParserEnum;
import net.p4p.arms.base.BaseActivity;
import net.p4p.arms.engine.languages.utils.LanguageUtil;
import net.p4p.arms.engine.realm.utils.BlockWorkout;
import net.p4p.arms.engine.realm.utils.LocalMediaManager;

public class ExerciseUtils {
    public static List<Exercise> mapWorkouts(List<Workout> workouts, BaseActivity activity) {
        // Merges the exercises of all workouts through a HashSet, so entries equal under
        // Exercise's equals are kept once and the list order is unspecified.
        Set<Exercise> exercisesSet = new HashSet<>();
        for (Workout workout : workouts)
            exercisesSet.addAll(createExercises(workout.getStructure(), activity));
        List<Exercise> result = new ArrayList<>(exercisesSet);
        return result;
    }

    private static List<Exercise> createExercises(String structure, BaseActivity activity) {
        Set<Exercise> exercisesSet = new HashSet<>();
        int blockId = 0;
        // Each '>'-separated token is one block, numbered from 0 by its position; for example
        // "a>b>c" gives blocks 0, 1 and 2.
        String[] iterationTokens = structure.split(">");

        for (String itToken : iterationTokens) {
            //create a block workout
            BlockWorkout block = new BlockWorkout(itToken, blockId, 0);
            // Recovery blocks carry no exercise and are skipped. For other blocks, if no exercise
            // has that eID, findFirst returns null and that null goes into the set.
            if (!block.isRecovery())
                exercisesSet.add(activity.getRealm().where(Exercise.class).equalTo("eID", block.getExeId()).findFirst());
            blockId++;
        }
        List<Exercise> result = new ArrayList<>(exercisesSet);
        return result;
    }

    public static List<AppWorkoutLink> excludeDevWorkouts(RealmModel realmModel) {
        // Casts to App, so any other model type throws ClassCastException. Links whose status
        // equals PROD are kept in their original order, and the app's own list is only read.
        App app = (App) realmModel;
        List<AppWorkoutLink> allWorkouts = new ArrayList<>(app.getWorkouts());
        List<AppWorkoutLink> prodWorkouts = new ArrayList<>();
        for (AppWorkoutLink link : allWorkouts) {
            if (link.getStatus().equals(WorkoutStatus.PROD)) {
                prodWorkouts.add(link);
            }
        }
        return prodWorkouts;
    }

    public static List<AppWorkoutLink> excludeDevWorkouts(List<AppWorkoutLink> allWorkouts) {
        // Same PROD filter over a list the caller passes in; that list is only read.
        List<AppWorkoutLink> prodWorkouts = new ArrayList<>();
        for (AppWorkoutLink link : allWorkouts) {
            if (link.getStatus().equals(WorkoutStatus.PROD)) {
                prodWorkouts.add(link);
            }
        }
        return prodWorkouts;
    }

    public static List<AppWorkoutLink> excludeNewWorkouts(List<AppWorkoutLink> allWorkouts) {
        // Removes the links that getOnlyNewWorkouts reports from the caller's list in place and
        // returns that same list, so the list must be modifiable.
        List<AppWorkoutLink> newWorkouts = getOnlyNewWorkouts(allWorkouts);
        if (!newWorkouts.isEmpty()) {
            allWorkouts.removeAll(newWorkouts);
        }
        return allWorkouts;
    }

    public static List<AppWorkoutLink> getOnlyNewWorkouts(List<AppWorkoutLink> allWorkouts) {
        List<AppWorkoutLink> newWorkouts = new ArrayList<>();
        // Uses the device's default time zone; a single Calendar is reused and reset for every
        // link.
        Calendar c = Calendar.getInstance(Locale.getDefault());

        for (AppWorkoutLink link : allWorkouts) {
            // comingSoonDate is in seconds. Setting the hour to 0 and adding 18 keeps its minutes
            // and seconds. For example, 09:30 becomes 00:30 and then 18:30 the same day, and the
            // link counts as new until then.
            c.setTimeInMillis(link.getComingSoonDate() * 1000L);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.add(Calendar.HOUR_OF_DAY, 18);

            if (c.getTimeInMillis() > System.currentTimeMillis()) {
                newWorkouts.add(link);
            }
        }

        return newWorkouts;
    }

    public static List<AppWorkoutLink> avoidRealmRestrictions(List<AppWorkoutLink> allWorkouts) {
        // copies the workouts so that they are not attached to Realm
        List<AppWorkoutLink> result = new ArrayList<>();
        for (AppWorkoutLink link : allWorkouts) {
            // One new AppWorkoutLink per input link, built by its copy constructor, in input
            // order.
            result.add(new AppWorkoutLink(link));
        }
        return result;
    }

    public static Exercise avoidRealmRestrictions(Exercise exercise) {
        return new Exercise(exercise);
    }

    public static List<Exercise> sortExercisesById(List<Exercise> exercises) {
        // Sorts the given list in place, ascending by eid read as an integer, and returns the same
        // list; '9' comes before '10', unlike string order. An eid that is not a decimal integer
        // throws NumberFormatException.
        Collections.sort(exercises, (left, right) -> Integer.parseInt(left.getEid()) - Integer.parseInt(right.getEid()));
        return exercises;
    }

    public static List<Exercise> mapExerciseByCategory(List<Exercise> allExercises) {
        // Keeps, in input order, the exercises that belongsToCurrentApp accepts.
        List<Exercise> result = new ArrayList<>();
        for (Exercise exercise : allExercises) {
            if (belongsToCurrentApp(exercise)) {
                result.add(exercise);
            }
        }
        return result;
    }

    public static boolean canBeAssignedWeightLevel(Exercise exercise) {
        // Returns true at the first equipment eid found in
        // Equipment.getPossibleEquipmentForWeight(); an exercise with no equipment gives false.
        int[] possibleEquipmentIds = Equipment.getPossibleEquipmentForWeight();
        for (Equipment equipment : exercise.getEquipment()) {
            for (int esId : possibleEquipmentIds) {
                if (equipment.getEid() == esId)
                    return true;
            }
        }
        return false;
    }

    public static String getAudioTitleLocalUrl(Exercise exercise) {
        String urlTitle = getExerciseAudioTitle(exercise);
        if (!TextUtils.isEmpty(urlTitle)) {
            // The file name is the part after the last '/'; with no '/', lastIndexOf gives -1 and
            // the whole string is used. A null or empty audio title gives null.
            String fileName = urlTitle.substring(urlTitle.lastIndexOf('/') + 1);
            String localUrl = LocalMediaManager.urlForFileName(fileName);
            return localUrl;
        }
        return null;
    }

    public static List<String> allURLsForMissingFiles(Exercise exercise) {
        // Holds at most one entry: the audio-title URL, and only when it is set and
        // LocalMediaManager reports it not yet downloaded.
        List<String> urls = new ArrayList<>();
        String titleAudioUrl = getExerciseAudioTitle(exercise);
        if (titleAudioUrl != null && !titleAudioUrl.isEmpty()) {
            if (!LocalMediaManager.isFileAtUrlDownloaded(titleAudioUrl))
                urls.add(titleAudioUrl);
        }
        return urls;
    }

    public static long getExactRepDurationUs(Exercise exercise, long trainerId) {
        Realm realm = Realm.getDefaultInstance();
        // Needs a SIMPLE or a LEFT media side for this exercise and trainer. The real video length
        // of that side is preferred over the step estimate.
        TrainerMediaSide sideForTrainer = TrainerMediaSideUtils.trainerMediaSideFor(exercise.getEid(), trainerId, TrainerMediaSideType.SIMPLE, realm);
        if (sideForTrainer == null)
            sideForTrainer = TrainerMediaSideUtils.trainerMediaSideFor(exercise.getEid(), trainerId, TrainerMediaSideType.LEFT, realm);
        long exactDuration = TrainerMediaSideUtils.getVideoDurationUs(sideForTrainer);
        if (exactDuration == 0) {
            // Fallback when the video length is 0, the same estimate as getRepDurationUs; for
            // example, 4 steps with slow count give 4 × 1000999 × 2 = 8007992 µs.
            exactDuration = exercise.getSteps()
                    * 1000999L
                    * (exercise.isIsslowcount() ? 2 : 1);
        }
        realm.close();
        return exactDuration;
    }

    public static long getRepDurationUs(Exercise exercise, long trainerId) {
        // Estimates one rep from the step count and the slow-count flag without reading trainer
        // media; for example, 3 steps without slow count give 3 × 1000999 = 3002997 µs.
        return exercise.getSteps()
                * 1000999L
                * (exercise.isIsslowcount() ? 2 : 1);
    }

    public static long getDurationUsForReps(Exercise exercise, int reps, long trainerId) {
        long repDuration = getRepDurationUs(exercise, trainerId);
        // Multiplied in long arithmetic. A DOUBLE-sided exercise counts twice, so 10 reps of
        // 3002997 µs give 30029970 µs, doubled to 60059940 µs.
        long duration = reps * repDuration;
        if (exercise.getExesidestype() == ExerciseSideType.DOUBLE) {
            duration += duration;
        }
        return duration;
    }

    public static String getIconUrl(Exercise exercise, long trainerId) {
        Realm realm = Realm.getDefaultInstance();
        // The exercise must have a SIMPLE or a LEFT side for this trainer, or sideForTrainer stays
        // null and getImageurl throws.
        TrainerMediaSide sideForTrainer = TrainerMediaSideUtils.trainerMediaSideFor(exercise.getEid(), trainerId, TrainerMediaSideType.SIMPLE, realm);
        if (sideForTrainer == null)
            sideForTrainer = TrainerMediaSideUtils.trainerMediaSideFor(exercise.getEid(), trainerId, TrainerMediaSideType.LEFT, realm);
        String url = sideForTrainer.getImageurl();
        realm.close();
        return url;
    }

    public static String getVideoUrl(Exercise exercise, long trainerId) {
        Realm realm = Realm.getDefaultInstance();
        // Same SIMPLE-then-LEFT lookup as getIconUrl.
        TrainerMediaSide sideForTrainer = TrainerMediaSideUtils.trainerMediaSideFor(exercise.getEid(), trainerId, TrainerMediaSideType.SIMPLE, realm);
        if (sideForTrainer == null)
            sideForTrainer = TrainerMediaSideUtils.trainerMediaSideFor(exercise.getEid(), trainerId, TrainerMediaSideType.LEFT, realm);
        String exerciseSideUrl = sideForTrainer.getVideourl();
        // The local URL for the video's file name replaces the remote URL only when
        // LocalMediaManager returns one; otherwise the remote URL, which may be null, is returned.
        if (exerciseSideUrl != null) {
            String filaName = exerciseSideUrl.substring(exerciseSideUrl.lastIndexOf('/') + 1);
            String localVideoUrl = LocalMediaManager.urlForFileName(filaName);
            if (localVideoUrl != null) {
                exerciseSideUrl = localVideoUrl;
            }
        }
        realm.close();
        return exerciseSideUrl;
    }

    public static List<String> getEquipmentList(Exercise exercise) {
        // Titles are localized to the selected language; equipment with eid 8 is left out. The set
        // merges equal titles, so the order is unspecified.
        Set<String> equipment = new HashSet<>();

        for (Equipment eq : exercise.getEquipment()) {
            if (eq.getEid() != 8)
                equipment.add(eq.getLocalizedTitle(LanguageUtil.getSelectedLangShortName()));
        }
        return new ArrayList<>(equipment);
    }

    public static boolean isLocked(Exercise exercise, boolean haveAccess) {
        // With access, nothing is locked. Otherwise an exercise is unlocked only when its eid is
        // among the exercise ids of the first workout linked to the App returned by
        // App.currentApp(1).
        if (haveAccess)
            return false;
        Workout workoutAccess = ((AppWorkoutLink) App.currentApp(1).getWorkouts().first()).getWorkout();
        return !WorkoutUtils.getExerciseIds(workoutAccess).contains(exercise.getEid());
    }

    public static boolean belongsToCurrentApp(Exercise exercise) {
        // Copies the category eids into an array in list order. The decision is left to the
        // AppWithExerciseCategoryType value that ParserEnum.parse returns for 1 and "getAppId".
        long[] catIds = new long[exercise.getEcategories().size()];
        for (int i = 0; i < exercise.getEcategories().size(); i++) {
            catIds[i] = exercise.getEcategories().get(i).getEid();
        }
        return ParserEnum.parse(AppWithExerciseCategoryType.class, 1, "getAppId").
                belongsToCurrentApp(catIds);
    }

    private static boolean hasMainTrainerMedia(Exercise exercise) {
        // Returns true for the first non-null media whose trainer has a tid below 7; a null
        // exercise or a null media list gives false.
        if (exercise == null || exercise.getTrainermedia() == null)
            return false;
        for (TrainerMedia media : exercise.getTrainermedia()) {
            if (media != null
                    && media.getTrainer() != null
                    && media.getTrainer().getTid() < 7L)
                return true;
        }
        return false;
    }

    public static List<Exercise> getExercisesByType(int typeId) {
        Realm realm = Realm.getDefaultInstance();
        // Scans every Exercise in the default Realm and keeps PROD ones that pass
        // hasMainTrainerMedia and have an etype whose eid equals typeId.
        List<Exercise> allExercises = realm.where(Exercise.class).findAll();
        List<Exercise> typeExercises = new ArrayList<>();
        boolean include = false;
        for (Exercise exercise : allExercises) {
            if (exercise.getStatus().equals(ExerciseStatus.PROD) && hasMainTrainerMedia(exercise)) {
                // Reset for each exercise so a match on an earlier exercise does not carry over.
                include = false;
                for (ExerciseType type : exercise.getEtypes()) {
                    if (type.getEid() == typeId) {
                        include = true;
                        break;
                    }
                }
                if (include) {
                    typeExercises.add(exercise);
                }
            }
        }
        realm.close();
        return typeExercises;
    }

    public static List<Exercise> getNonAerobicExercisesForBurnWithDifficulty(Difficulty difficulty) {
        List<Exercise> ret = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // Keeps PROD exercises that pass hasMainTrainerMedia, have no etype with eid 5, match the
        // given difficulty, pass the equipment check below and have a category with eid 1, 2 or 4.
        List<Exercise> allExercises = realm.where(Exercise.class).findAll();
        boolean aerobic;
        boolean nonEquipment;
        List<ExerciseCategory> categories;
        for (Exercise ex : allExercises) {
            if (ex.getStatus().equals(ExerciseStatus.PROD) && hasMainTrainerMedia(ex)) {
                aerobic = false;
                for (ExerciseType type : ex.getEtypes()) {
                    if (type.getEid() == 5L) {
                        aerobic = true;
                        break;
                    }
                }
                if (aerobic)
                    continue;
                if (ex.getDifficulty().equals(difficulty)) {
                    // Starts true, so an exercise with an empty equipment list passes.
                    nonEquipment = true;
                    for (Equipment ep : ex.getEquipment()) {
                        // only exercises whose equipment is all eid 8 are kept
                        if (ep.getEid() != 8)
                            nonEquipment = false;
                    }
                    if (!nonEquipment)
                        continue;
                    categories = ex.getEcategories();
                    for (ExerciseCategory category : categories) {
                        if (category.getEid() == 1 || category.getEid() == 2 || category.getEid() == 4) {
                            ret.add(ex);
                            // The break stops after the first matching category, so each exercise
                            // is added at most once.
                            break;
                        }
                    }
                }
            }
        }
        realm.close();
        return ret;
    }

    /* Only Getters */

    public static String getExerciseTitle(Exercise exercise) {
        // A null exercise or title gives null. The selected language's title is preferred, and the
        // default localized string is used when that title is empty.
        if (exercise == null || exercise.getEtitle() == null)
            return null;
        String title = exercise.getEtitle().getLocalizedString(LanguageUtil.getSelectedLangShortName());
        if (!TextUtils.isEmpty(title))
            return title;

        return exercise.getEtitle().getDefaultLocalizedString();
    }

    private static String getExerciseAudioTitle(Exercise exercise) {
        // Same fallback as getExerciseTitle, applied to the audio title, whose value the audio
        // helpers above treat as a URL.
        if (exercise == null || exercise.getEaudiotitle() == null)
            return null;
        String title = exercise.getEaudiotitle().getLocalizedString(LanguageUtil.getSelectedLangShortName());
        if (!TextUtils.isEmpty(title))
            return title;

        return exercise.getEaudiotitle().getDefaultLocalizedString();
    }
}
