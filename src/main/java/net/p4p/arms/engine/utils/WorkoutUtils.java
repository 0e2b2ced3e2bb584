/*
 * Loads app and exercise records from Realm and turns a workout's structure string into
 * BlockWorkout objects split on ">". Most helpers here rebuild the blocks with blocks(workout) and
 * then fold over them: to estimate time and calories, to collect media URLs, equipment or exercise
 * ids, or to rebuild the string. The Realm-backed helpers either use the activity's Realm inside a
 * deferred Observable or open the default instance and close it before returning.
 */
package net.p4p.arms.engine.utils;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.p4p.api.realm.models.app.App;
import net.p4p.api.realm.models.app.AppWorkoutLink;
import net.p4p.api.realm.models.exercise.Exercise;
import net.p4p.api.realm.models.exercise.ExerciseCountingType;
import net.p4p.api.realm.models.music.MusicPackage;
import net.p4p.api.realm.models.workout.Workout;
import net.p4p.arms.base.BaseActivity;
import net.p4p.arms.engine.firebase.models.user.Gender;
import net.p4p.arms.engine.firebase.models.user.User;
import net.p4p.arms.engine.realm.utils.BlockWorkout;
import net.p4p.arms.engine.realm.utils.LocalMediaManager;
import net.p4p.arms.engine.realm.utils.MusicManager;

public class WorkoutUtils {

    /**
     * The query runs only when the Observable is subscribed. If no App has aID 1, findFirst
     * returns null, and RxJava 2's fromCallable then sends a NullPointerException to the
     * subscriber as an error.
     */
    public static Observable<RealmModel> getApp(BaseActivity activity) throws NullPointerException {
        return Observable.fromCallable(() -> activity.getRealm().where(App.class)
                .equalTo("aID", 1).findFirst());
    }

    /**
     * Despite its name, this overload returns every Exercise whose eID is in eIds. The array is
     * sized to the list so toArray fills it in place.
     */
    public static Observable<RealmResults<Exercise>> getApp(BaseActivity activity, List<String> eIds) throws NullPointerException {
        String[] strings = new String[eIds.size()];
        return Observable.fromCallable(() -> activity.getRealm().where(Exercise.class)
                .in("eID", eIds.toArray(strings)).findAll());
    }


    /**
     * The model must be an App, or the cast throws. The links come back as a new list ordered by
     * ascending sortIndex.
     */
    public static List<AppWorkoutLink> sortWorkoutLinks(RealmModel model) {
        return ((App) model).getWorkouts().sort("sortIndex", Sort.ASCENDING);
    }

    public static List<Workout> extractWorkouts(List<AppWorkoutLink> links) {
        List<Workout> workouts = new ArrayList<>();
        for (AppWorkoutLink appWorkoutLink : links) {
            workouts.add(appWorkoutLink.getWorkout());
        }

        return workouts;
    }

    /**
     * Each App is rebuilt as a plain object by copyAppByValue, giving a detached list in the same
     * order as the results.
     */
    public static List<App> avoidRealmRestrictions(RealmResults<App> apps) {
        List<App> list = new ArrayList<>();
        for (App app : apps) {
            list.add(copyAppByValue(app));
        }
        return list;
    }

    public static App avoidRealmRestrictions(RealmModel model) {
        return copyAppByValue((App) model);
    }

    /**
     * Copies the scalar fields one by one into a new, unmanaged App. The workouts and categories
     * are passed in as the same objects the getters return, so this copy is shallow.
     */
    private static App copyAppByValue(App app) {
        App dub = new App();
        dub.setAid(app.getAid());
        dub.setAlias(app.getAlias());
        dub.setIconurl(app.getIconurl());
        dub.setAppstoreid(app.getAppstoreid());
        dub.setUrlscheme(app.getUrlscheme());
        dub.setSmarturl(app.getSmarturl());
        dub.setAname(app.getAname());
        dub.setWorkouts(app.getWorkouts());
        dub.setWorkoutCategories(app.getWorkoutCategories());
        dub.setStatus(app.getStatus());
        return dub;
    }

    /**
     * Makes one block per exercise, in list order. Every block gets the same blockIndex, counting
     * type and length.
     */
    public static List<BlockWorkout> createBlocks(List<Exercise> selectedExercises, int blockIndex, ExerciseCountingType defaultExerciseType, int defaultExerciseLength) {
        List<BlockWorkout> blockWorkoutList = new ArrayList<>();
        for (Exercise e : selectedExercises) {
            BlockWorkout blockWorkout = new BlockWorkout(e.getEid(), blockIndex, defaultExerciseType, defaultExerciseLength);
            blockWorkoutList.add(blockWorkout);
        }
        return blockWorkoutList;
    }

    /**
     * Integer division truncates before rounding, so 119 seconds gives 1 minute. Anything under 60
     * seconds gives 0, which is shown as "1" so a workout never reads as zero minutes.
     */
    public static String estimateWorkoutTime(Workout workout) {
        int estimatedMinute = Math.round(estimateWorkoutTime(blocks(workout)) / 60);
        return String.valueOf(estimatedMinute == 0 ? 1 : estimatedMinute);
    }

    public static long estimateWorkoutTime(List<BlockWorkout> blocks) {
        long seconds = 0;

        for (BlockWorkout blockWorkout : blocks) {
            // Each cachedDuration is divided by 1,000,000 before it is added to the running total
            // in seconds. The integer division drops any remainder for each block.
            seconds += ((blockWorkout.cachedDuration()) / 1000000);
        }

        return seconds;
    }


    /**
     * Joins each block's own structure text with ">". This is the reverse of
     * getBlocksForStructure: blocks "A" and "B" become "A>B>", and then the trailing separator is
     * deleted.
     */
    public static String generateWorkoutStructure(List<BlockWorkout> blocks) {
        StringBuilder stringBuilder = new StringBuilder();
        for (BlockWorkout blockWorkout : blocks) {
            stringBuilder.append(blockWorkout.generateStructure());
            stringBuilder.append(">");
        }

        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        return stringBuilder.toString();
    }

    public static List<BlockWorkout> blocks(Workout workout) {
        return getBlocksForStructure(workout.getStructure(), workout.getWid());
    }

    public static List<BlockWorkout> getBlocksForStructure(String structure, long wID) {
        List<BlockWorkout> blocks = new ArrayList<>();
        // Each ">"-separated piece becomes one block, and its position becomes the block index.
        // String.split drops trailing empty pieces, so "A>B>" yields two blocks.
        String[] blockArr = structure.split(">");
        for (int i = 0; i < blockArr.length; i++) {
            blocks.add(new BlockWorkout(blockArr[i], i, wID));
        }
        return blocks;
    }


    /**
     * Collects, without duplicates, the missing-file URLs of every block. The attached music
     * package adds its own when it is present and its mid is not 0.
     */
    public static List<String> allURLsForMissingFiles(Workout workout, boolean punchNotification) {
        Set<String> urls = new HashSet<>();
        for (BlockWorkout block : blocks(workout)) {
            urls.addAll(block.allURLsForMissingFiles(punchNotification));
        }
        if (workout.getMusicPackage() != null && workout.getMusicPackage().getMid() != 0) {
            urls.addAll(MusicPackageUtils.allURLsForMissingFiles(workout.getMusicPackage()));
        }
        // A music package can also be mapped to the workout id through MusicManager. That package
        // is found by scanning every stored MusicPackage, and the default Realm is closed
        // afterwards.
        long mId = MusicManager.getMusicPackageIdForWorkoutId(workout.getWid());
        if (mId != 0) {
            Realm realm = Realm.getDefaultInstance();
            for (MusicPackage mPack : realm.where(MusicPackage.class).findAll()) {
                if (mPack.getMid() == mId) {
                    urls.addAll(MusicPackageUtils.allURLsForMissingFiles(mPack));
                }
            }
            realm.close();
        }

        return new ArrayList<>(urls);
    }

    public static List<String> allURLsForOptionalFiles(Workout workout) {
        Set<String> urls = new HashSet<>();
        for (BlockWorkout block : blocks(workout)) {
            String optionalFileName = block.getFileForAuxAudio(true);
            String requiredFileName = block.getFileForAuxAudio(false);
            // The optional aux-audio name is queued only when there is no local URL for the
            // required file and an optional name exists.
            if (LocalMediaManager.urlForFileName(requiredFileName) == null && optionalFileName != null) {
                urls.add(optionalFileName);
            }
        }

        return new ArrayList<>(urls);
    }

    /**
     * Opens the default Realm to look up each non-recovery block's exercise by eID. The equipment
     * names are merged into a set, so duplicates are dropped and the order is not kept.
     */
    public static List<String> getEquipmentList(Workout workout) {
        Realm realm = Realm.getDefaultInstance();

        Set<String> temp = new HashSet<>();

        for (BlockWorkout blockWorkout : blocks(workout)) {
            if (!blockWorkout.isRecovery()) {
                // A block whose exercise is not stored is skipped silently.
                Exercise exercise = realm.where(Exercise.class).equalTo("eID", blockWorkout.getExeId()).findFirst();
                if (exercise != null) {
                    temp.addAll(ExerciseUtils.getEquipmentList(exercise));
                }
            }
        }

        realm.close();

        return new ArrayList<>(temp);
    }

    /**
     * Returns the names separated by ", ", or an empty string when no equipment is found.
     */
    public static String getEquipmentListString(Workout workout) {
        List<String> equipmentList = getEquipmentList(workout);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < equipmentList.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(equipmentList.get(i));
        }

        return builder.toString();
    }

    public static List<String> getExerciseIds(Workout workout) {
        Set<String> temp = new HashSet<>();

        for (BlockWorkout blockWorkout : WorkoutUtils.blocks(workout)) {
            if (!blockWorkout.isRecovery()) {
                temp.add(blockWorkout.getExeId());
            }
        }
        return new ArrayList<>(temp);
    }

    /**
     * Computes calories only while the stored value is 0, counting only the running time of
     * non-recovery blocks. The result is stored on the workout, so later calls return it directly,
     * unless the computed value was itself 0.
     */
    public static int getCachedEstimatedCalories(BaseActivity activity, Workout workout) {
        if (workout.getCalories() == 0) {
            long seconds = 0;
            for (BlockWorkout blockWorkout : blocks(workout)) {
                if (!blockWorkout.isRecovery()) {
                    seconds += blockWorkout.cachedDuration() / 1000000;
                }
            }

            workout.setCalories(getEstimatedCalories(activity, (int) seconds));
        }

        return workout.getCalories();

    }

    /**
     * runTime is in seconds and is converted to hours. With no user, the defaults are used and the
     * gender stays NOT_SET, so the first formula applies. For example, with the defaults BMR is 66
     * + 1109.625 + 877.5 − 202.8 = 1850.325, and 1800 seconds gives 1850.325 / 24 × 8 × 0.5 ≈ 308.
     */
    public static int getEstimatedCalories(BaseActivity activity, int runTime) {

        float trainingDuration = runTime / 3600f;

        double weight;
        double height;
        double age;
        Gender gender = Gender.NOT_SET;

        User user = activity.getFirebaseHelper().getUserRepository().getValue();
        if (user != null) {
            weight = user.getWeight();
            height = user.getHeight();
            age = user.getAge();
            gender = user.getGender();
        } else {
            weight = 80.7;
            height = 175.5;
            age = 30;
        }

        double BMR;
        if (gender.equals(Gender.MALE) || gender.equals(Gender.NOT_SET)) { // male or unset
            BMR = 66 + (13.75 * weight) + (5 * height) - (6.76 * age);
        } else if (gender.equals(Gender.FEMALE)) { // female
            BMR = 655 + (9.56 * weight) + (1.85 * height) - (4.68 * age);
        } else {
            BMR = 0;
        }

        double trainingCal = ((BMR / 24) * 8) * trainingDuration;

        return (int) Math.round(trainingCal);
    }
}
