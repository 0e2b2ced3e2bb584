/*
 * Drives the workout details screen: it resolves a workout from the launch arguments, hands its
 * exercise blocks to the view, and starts the player, calendar setup or workout editor after
 * purchase and sign-in checks. A positive id loads a stored workout through the context's workout
 * resolver. The id -1 instead builds a random wizard workout from intensity, muscle, duration or
 * calorie arguments and keeps it in userWorkout. Both paths end in initViews, which must run
 * before the block getters because it sets the late-initialised blocks. Starting a workout with
 * missing media runs prepareForWorkout, checkConnection, the download dialog and onDialogAccepted,
 * and the download callbacks then open the player.
 */
package net.p4p.arms.main.workouts.details

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedList
import java.util.Locale
import java.util.Random
import net.p4p.api.realm.models.exercise.Exercise
import net.p4p.api.realm.models.exercise.ExerciseCountingType
import net.p4p.api.realm.models.workout.Workout
import net.p4p.api.realm.models.workout.WorkoutSpecialType
import net.p4p.arms.R
import net.p4p.arms.base.DisposablePresenter
import net.p4p.arms.base.Flavor
import net.p4p.arms.base.widgets.dialogs.ChooseDialog
import net.p4p.arms.base.widgets.dialogs.ConfirmAnimationDialog
import net.p4p.arms.engine.exoplayer.Security3
import net.p4p.arms.engine.firebase.mappers.WorkoutRealmMapper
import net.p4p.arms.engine.firebase.models.workout.UserWorkout
import net.p4p.arms.engine.firebase.models.workout.WorkoutFirebaseType
import net.p4p.arms.engine.realm.utils.BlockWorkout
import net.p4p.arms.engine.utils.ConnectionUtils
import net.p4p.arms.engine.utils.ExerciseUtils
import net.p4p.arms.engine.utils.FabricHelper
import net.p4p.arms.engine.utils.PreferenceHelper
import net.p4p.arms.engine.utils.RandomManager
import net.p4p.arms.engine.utils.TestingUtils
import net.p4p.arms.engine.utils.WorkoutUtils
import net.p4p.arms.engine.utils.download.DownloadHelper
import net.p4p.arms.engine.utils.download.DownloadHelperListener
import net.p4p.arms.engine.utils.rx.SubscriberAdapter
import net.p4p.arms.i.Inventory
import net.p4p.arms.main.calendar.setup.date.CalendarSetupDateActivity
import net.p4p.arms.main.exercises.SubscribeDialog
import net.p4p.arms.main.plan.setup.Security4
import net.p4p.arms.main.workouts.details.dialog.DownloadDialog
import net.p4p.arms.main.workouts.details.dialog.DownloadListener
import net.p4p.arms.main.workouts.details.player.PlayerActivity
import net.p4p.arms.main.workouts.details.tablet.WorkoutDetailsTabletView
import net.p4p.arms.main.workouts.setup.WorkoutSetupActivity
import net.p4p.arms.main.workouts.setup.dialog.PleaseRegisterDialog
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.IntensityType
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.MuscleType

/**
 * Presenter for WorkoutDetailsView that also receives download progress from its DownloadHelper
 * and the accept or decline choice from DownloadDialog. On large displays the view is a
 * WorkoutDetailsTabletView, and several branches cast to it directly.
 */
class WorkoutDetailsPresenter constructor(view: WorkoutDetailsView) : DisposablePresenter<WorkoutDetailsView>(view), DownloadHelperListener, DownloadListener {

    /**
     * Keys for the launch arguments, plus the key of the nested bundle that carries them inside
     * the activity's intent extras.
     */
    companion object Constants {
        const val KEY_WORKOUT_ID = "key_workout_id"
        const val KEY_SUBSCRIBED = "key_workout_index"
        const val KEY_INTENSITY = "key_intensity"
        const val KEY_DURATION = "key_duration"
        const val KEY_CALORIES = "key_calories"
        const val KEY_MUSCLES = "key_muscles"
        const val ACTIVITY_RESULT_REQUEST_CODE = 30

        const val KEY_BUNDLE = "key_bundle"
    }

    /**
     * Null until the resolver emits or a wizard workout is mapped; the start, calendar and edit
     * actions read it with safe calls.
     */
    private var workout: Workout? = null
    /**
     * Starts as P4P in attachView and is replaced by the loaded workout's type. It decides the
     * extra null adapter slot, the edit extras and whether the menu shows.
     */
    private var workoutSpecialType: WorkoutSpecialType? = null
    private var subscribeDialog: SubscribeDialog? = null
    /**
     * Read from the bundle: positive for a stored workout, -1 for a wizard workout, and any other
     * value means there is nothing to show.
     */
    private var workoutID: Long = 0

    /**
     * Set only by initViews, so the block getters throw UninitializedPropertyAccessException if
     * they are called before a workout has been shown.
     */
    private lateinit var blocks: List<BlockWorkout>

    private var downloadDialog: DownloadDialog? = null
    /**
     * Created on first use with this presenter as its listener, so progress, completion and errors
     * come back to the callbacks below.
     */
    private val downloadHelper: DownloadHelper by lazy { DownloadHelper(this) }
    /**
     * URLs of files still missing for the current workout, filled by prepareForWorkout. Its size
     * is both the dialog's maximum and the final progress value.
     */
    private var downloadableList: List<String> = ArrayList()
    /**
     * Built only for wizard workouts and handed to the player as a parcelable.
     */
    private var userWorkout: UserWorkout? = null

    /**
     * On the phone the arguments sit in a nested bundle inside the activity intent's extras;
     * otherwise they are the tablet fragment's arguments. If either is missing, the non-null
     * assertions throw on first access.
     */
    private val bundle: Bundle by lazy {
        if (context is WorkoutDetailsActivity) (context as WorkoutDetailsActivity).intent.extras!!.getBundle(KEY_BUNDLE)!!
        else (view as WorkoutDetailsTabletView).fragment.arguments!!
    }

    override fun attachView(compositeDisposable: CompositeDisposable) {

        workoutSpecialType = WorkoutSpecialType.P4P
        workoutID = bundle.getLong(KEY_WORKOUT_ID)

        FabricHelper.setLastWorkout(workoutID)

        if (workoutID > 0) {
            // Each non-null emission replaces the workout and its type, rebuilds the blocks and
            // redraws the list and toolbar. Null emissions are ignored and errors are only
            // printed.
            val disposable = context!!.workoutResolver.getObservable(workoutID)
                .subscribe(
                    { workout ->
                        if (workout != null) {
                            workoutSpecialType = workout.workoutSpecialType
                            this.workout = workout
                            initViews(bundle.getBoolean(KEY_SUBSCRIBED))
                            view!!.initToolbar(workout)
                        }
                    },
                    { it.printStackTrace() }
                )

            // Kept in the container passed in, so disposing that container stops the resolver
            // subscription.
            compositeDisposable.add(disposable)
        } else if (workoutID == -1L) {
            // Builds a fresh wizard workout; when no intensity was passed it closes the screen
            // instead.
            initWizardWorkout()
        } else if (context!!.isLargeDisplay) (view as WorkoutDetailsTabletView).initEmptyView()
    }

    /**
     * Copies blocks so the field stays unchanged, puts a null at index 0 and, for CUSTOM and
     * CUSTOM_MONDAY, another null at the end. Three blocks of a CUSTOM workout give five entries;
     * three of a P4P workout give four.
     */
    fun getExerciseBlocksForAdapter(): List<BlockWorkout?> {
        val blocks = LinkedList<BlockWorkout?>(blocks)
        blocks.add(0, null)

        if (workoutSpecialType == WorkoutSpecialType.CUSTOM || workoutSpecialType == WorkoutSpecialType.CUSTOM_MONDAY) {
            blocks.add(null)
        }

        return blocks
    }

    /**
     * Like the phone variant, but the leading null is added only for the wizard id -1. A stored
     * CUSTOM workout with three blocks therefore yields four entries.
     */
    fun getExerciseBlocksForTablet(workoutId: Long): List<BlockWorkout?> {
        val blocks = LinkedList<BlockWorkout?>(blocks)
        if (workoutId == -1L) {
            blocks.add(0, null)
        }

        if (workoutSpecialType == WorkoutSpecialType.CUSTOM || workoutSpecialType == WorkoutSpecialType.CUSTOM_MONDAY) {
            blocks.add(null)
        }

        return blocks
    }

    fun prepareForWorkout() {
        // An empty list means every file is already present, so the player opens at once without
        // any dialog.
        downloadableList = WorkoutUtils.allURLsForMissingFiles(workout, true)
        if (downloadableList.isEmpty()) {
            navigateToPlayerActivity()
        } else {
            checkConnection()
        }
    }

    fun navigateToCalendar() {
        // Does nothing at all when the billing helper or its inventory is unavailable.
        val billingHelper = context?.billingHelper ?: return
        val inventory = billingHelper.inventory ?: return

        inventory.subscribe(object : SubscriberAdapter<Inventory>() {
            override fun onNext(inventory: Inventory) {
                // Under tests the purchase check is bypassed.
                val isPurchased = TestingUtils.isRunningTest()
                    || Security3.verifyPurchase(context, inventory, *Inventory.ALL_INAPP_PURCHASES)

                // Signed in and purchased opens calendar setup. Not signed in asks the user to
                // register, and accepting finishes this screen with result code 1. Signed in
                // without a purchase shows the subscribe dialog, whose callback opens calendar
                // setup.
                if (context!!.firebaseHelper.isUserAuthenticated && isPurchased) {
                    context!!.startActivity(Intent(context, CalendarSetupDateActivity::class.java).putExtra("workout_id", workout?.wid))
                } else if (!context!!.firebaseHelper.isUserAuthenticated) {
                    PleaseRegisterDialog.newInstance(PleaseRegisterDialog.Listener {
                        context!!.setResult(1)
                        context!!.finish()
                    }).show(context!!.supportFragmentManager, "")
                } else {
                    SubscribeDialog(context) { _, _ ->
                        context!!.startActivity(Intent(context, CalendarSetupDateActivity::class.java).putExtra("workout_id", workout?.wid))
                    }.show()
                }
            }
        })
    }

    /**
     * Keeps offering the no-internet dialog, whose retry calls this method again, until a
     * connection is found.
     */
    private fun checkConnection() {
        if (ConnectionUtils.isInternetAvailable()) {
            openDownloadDialog()
        } else {
            context!!.showNoInternetDialog { checkConnection() }
        }
    }

    /**
     * The dialog gets the file count up front; the user's accept or decline answer arrives in
     * onDialogAccepted.
     */
    private fun openDownloadDialog() {
        downloadDialog = DownloadDialog(
            context!!,
            this,
            downloadableList.size
        )
        downloadDialog!!.show()
    }

    fun performEditWorkoutAction() {
        context!!.billingHelper.inventory.subscribe(object : SubscriberAdapter<Inventory>() {
            override fun onNext(inventory: Inventory) {
                // The purchase is checked first, so a user who is neither subscribed nor signed in
                // sees the subscribe dialog rather than the register dialog.
                val purchase: Boolean = Security4.verifyPurchase(context, inventory, *Inventory.ALL_INAPP_PURCHASES)
                val registered: Boolean = context!!.firebaseHelper.isUserAuthenticated

                if (purchase && registered) {
                    val setup = workout?.structure

                    val intent = Intent(context, WorkoutSetupActivity::class.java)
                    // P4P workouts pass only their structure. Other types also pass id, title and
                    // description, with difficulty set to the stored level for CUSTOM and 1
                    // otherwise.
                    if (workoutSpecialType != WorkoutSpecialType.P4P) {
                        intent.putExtra("workout_id_key", workout?.wid?.toString())
                        intent.putExtra("workout_title_key", context!!.localizedFromRealm(workout?.wtitle))
                        intent.putExtra("workout_description_key", context!!.localizedFromRealm(workout?.wdescription))
                        intent.putExtra("workout_difficulty_key", if (workoutSpecialType == WorkoutSpecialType.CUSTOM) workout?.difficulty?.level?.toInt() else 1)
                    }
                    intent.putExtra("workout_structure_key", setup)

                    context!!.startActivity(intent)
                } else if (!purchase) {
                    // Kept in a field so dismissSubscribeDialog can close it later. Its callback
                    // sets RESULT_OK when register is true and RESULT_CANCELED otherwise.
                    subscribeDialog = SubscribeDialog(context) { _, register ->
                        context!!.setResult(if (register) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    }
                    subscribeDialog?.show()
                } else {
                    PleaseRegisterDialog.newInstance(PleaseRegisterDialog.Listener {
                        context!!.setResult(1)
                        context!!.finish()
                    }).show(context!!.supportFragmentManager, "")
                }
            }
        })
    }

    internal fun dismissSubscribeDialog() { subscribeDialog?.dismiss() }

    /**
     * Shared last step of both the stored and wizard paths; it must run before any block getter.
     */
    private fun initViews(subscribed: Boolean) {
        blocks = WorkoutUtils.blocks(workout)
        view?.initExercisesList(workout, workoutSpecialType, subscribed)
    }

    private fun navigateToPlayerActivity() {
        val intent = Intent(context, PlayerActivity::class.java)

        // Wizard workouts go to the player as the whole UserWorkout object; stored ones go only as
        // their wid under KEY_WORKOUT_ID.
        if (workoutID == -1L) {
            intent.putExtra("key_workout_parcelable", userWorkout)

            // Non-subscribers spend one wizard use per start through PreferenceHelper.
            if (!bundle.getBoolean(KEY_SUBSCRIBED)) PreferenceHelper.consumeWizardManaPotion()

            // Starting a wizard workout also closes this screen: the tablet fragment closes or the
            // phone activity finishes. Stored workouts leave the details screen open.
            context?.let { context ->
                if (context.isLargeDisplay) {
                    context.startActivity(intent)
                    (view as WorkoutDetailsTabletView).fragment.closeFragment()
                } else {
                    context.startActivity(intent)
                    context.finish()
                }
            }
        } else {
            intent.putExtra(KEY_WORKOUT_ID, workout?.wid)
            context!!.startActivity(intent)
        }
    }

    fun removeWorkout(finishActivity: Boolean) {
        val dialog = ChooseDialog(context!!)
        dialog.setTitle(R.string.workout_delete_choose_dialog_title)
        dialog.setContent(R.string.workout_delete_choose_dialog_message)
        dialog.setButtonsLabels(R.string.button_yes, R.string.button_no)
        dialog.setPositiveAction {
            // Runs only on the positive button. It removes the repository entry keyed by the wid
            // as a string, then closes the activity, or the tablet fragment when finishActivity is
            // false.
            context!!.firebaseHelper.workoutRepository!!
                    .removeValue(workout?.wid.toString())
            if (finishActivity) {
                context!!.finish()
            } else {
                (view as WorkoutDetailsTabletView).fragment.closeFragment()
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The menu is hidden for P4P and MONDAY workouts and shown for every other type.
     */
    internal fun mustShowMenu(): Boolean =
        workoutSpecialType != WorkoutSpecialType.P4P && workoutSpecialType != WorkoutSpecialType.MONDAY

    override fun onDialogAccepted(accepted: Boolean) {
        // Declining pauses the download helper instead of starting it.
        if (accepted) startDownload()
        else downloadHelper.pause()
    }

    private fun startDownload() {
        if (downloadDialog != null) {
            // Progress is counted in files, so the maximum equals the number of URLs.
            downloadDialog!!.setMaxProgress(downloadableList.size)
            downloadDialog!!.setProgressBarVisibility(true)
        }
        downloadHelper.downloadMultipleFiles(downloadableList)
    }

    /**
     * Does nothing when no dialog is open; otherwise each progress value goes to the dialog as it
     * arrives.
     */
    override fun onDownloadProgressUpdate(progress: Int, path: String) = downloadDialog?.setProgress(progress) ?: Unit

    override fun onDownloadCompleted() {
        // Fills the bar, then opens the player. On the phone the wizard path finishes the activity
        // inside navigateToPlayerActivity, so the dialog is dismissed only while the activity is
        // not finishing.
        downloadDialog?.setProgress(downloadableList.size)
        navigateToPlayerActivity()
        if (context?.isFinishing == false) downloadDialog?.dismiss()
    }

    override fun onDownloadError(e: Throwable) {
        e.printStackTrace()
        Log.e(TAG, "onError: ", e)
        // The other files stop too; the retry checks the connection and opens a new download dialog.
        downloadHelper.pause()
        downloadDialog?.dismiss()
        context!!.showNoInternetDialog { checkConnection() }
    }

    /**
     * Reruns the wizard builder with the same bundle arguments, so a new random structure replaces
     * userWorkout and workout. The confirmation animation is skipped once the screen is finishing,
     * as it is when no intensity was stored.
     */
    fun onRegenerateClick() {
        initWizardWorkout()
        ConfirmAnimationDialog(context!!).apply { if (!this@WorkoutDetailsPresenter.context!!.isFinishing) show() }
    }

    private fun initWizardWorkout() {
        // A missing value or one that is not an IntensityType leads to the else branch, which
        // removes the "-1" entry from the repository and closes the screen.
        val intensityType = bundle.getSerializable(KEY_INTENSITY) as? IntensityType

        if (intensityType != null) {
            // The BURN flavor targets a calorie count; other flavors use the selected muscle
            // groups and a duration.
            if (Flavor.BURN.isCurrentFlavor)
                buildAndStartBurnWorkout(intensityType, bundle.getInt(KEY_CALORIES))
            else {
                @Suppress("UNCHECKED_CAST")
                val muscleTypes = bundle.getSerializable(KEY_MUSCLES) as Set<MuscleType>
                buildAndStartWorkout(
                    muscleTypes,
                    intensityType,
                    bundle.getInt(KEY_DURATION)
                )
            }
        } else {
            context?.firebaseHelper?.workoutRepository?.removeValue("-1")
            context?.let { context ->
                if (context.isLargeDisplay) {
                    (view as WorkoutDetailsTabletView).fragment.closeFragment()
                } else {
                    context.finish()
                }
            }
        }
    }

    /**
     * Builds a structure string of "e:<eid>|s:<seconds>" entries joined by ">". It keeps adding
     * slots until the summed calorie estimate from WorkoutUtils reaches burnGoal.
     */
    private fun buildBurnStructure(intensityType: IntensityType, burnGoal: Int) : String {
        val workouts = ExerciseUtils.getExercisesByType(5)
        // Pool for the special slots, chosen by the intensity's difficulty.
        val exercisesForDifficulty = ExerciseUtils.getNonAerobicExercisesForBurnWithDifficulty(intensityType.toDifficulty())

        var exercise: Exercise
        var exerciseTime : Int
        var recoveryTime = 20
        var recoveryCounter = 0

        val exerciseTimes: IntArray
        val specialExerciseTime : Int

        // Per-intensity timing: normal slots take a random one of three durations and special
        // slots a fixed one. Recoveries last 0 seconds for ADVANCED, 10 for INTERMEDIATE and 20
        // for the rest.
        when(intensityType) {
            IntensityType.ADVANCED -> {
                exerciseTimes = intArrayOf(40, 50, 60)
                specialExerciseTime = 40
                recoveryTime = 0
            }
            IntensityType.INTERMEDIATE -> {
                exerciseTimes = intArrayOf(40, 45, 50)
                specialExerciseTime = 30
                recoveryTime = 10
            }
            else -> {
                exerciseTimes = intArrayOf(25, 30, 35)
                specialExerciseTime = 20
            }
        }

        val exerciseIds = ArrayList<String>()

        var currentCalories = 0f
        var swimEnduranceRange = 0
        var exerciseCounter = 0

        while (currentCalories < burnGoal) {
            // Recovery slot: the second position, then every second position after the previous recovery
            if (exerciseCounter != 1 && exerciseCounter - swimEnduranceRange != 2) {
                // A special exercise replaces the normal pick once five slots have passed since
                // the last special, or four while still in the first five positions. With
                // recoveries, positions 0 to 3 raise recoveryCounter to 4, so position 4 is
                // special; positions 5 to 9 raise it to 5, so position 10 is special.
                if (recoveryCounter == 5 || (exerciseCounter < 5 && recoveryCounter == 4)) {
                    exercise = exercisesForDifficulty[RandomManager.random.nextInt(exercisesForDifficulty.size)]
                    val text = String.format(Locale.ENGLISH, "e:%s|s:%d", exercise.eid, specialExerciseTime)
                    exerciseIds.add(text)
                    // Calories are estimated from the slot's seconds only, not from the chosen
                    // exercise.
                    currentCalories += WorkoutUtils.getEstimatedCalories(context, specialExerciseTime).toFloat()
                    recoveryCounter = 0
                } else {
                    exercise = workouts[RandomManager.random.nextInt(workouts.size)]
                    exerciseTime = exerciseTimes[RandomManager.random.nextInt(exerciseTimes.size)]
                    val text = String.format(Locale.ENGLISH, "e:%s|s:%d", exercise.eid, exerciseTime)
                    currentCalories += WorkoutUtils.getEstimatedCalories(context, exerciseTime).toFloat()
                    exerciseIds.add(text)
                    recoveryCounter ++
                }
            } else if (intensityType.ordinal < 2) {
                val recoveryText = String.format(Locale.ENGLISH, "e:0|s:%d", recoveryTime)
                // Recovery entries use eid 0 and are inserted at the current position. They count
                // half their estimated calories, so a 20 second recovery adds half of what a 20
                // second exercise would.
                exerciseIds.add(exerciseCounter, recoveryText)
                currentCalories += WorkoutUtils.getEstimatedCalories(context, recoveryTime).toFloat() / 2
                recoveryCounter ++
                swimEnduranceRange = exerciseCounter
            }

            if (swimEnduranceRange == exerciseCounter) {
                if (currentCalories >= burnGoal) {
                    exerciseIds.run { removeAt(size - 1) }
                    currentCalories -= WorkoutUtils.getEstimatedCalories(context, recoveryTime).toFloat() / 2
                    exerciseCounter--
                    if (intensityType.ordinal < 2) recoveryCounter--
                }
            }

            exerciseCounter++
        }

        // Three slots might read e:<eid>|s:30>e:0|s:10>e:<eid>|s:45.
        return exerciseIds.joinToString(">")
    }

    /**
     * Gives every selected muscle type a list, empty if nothing matches. Each exercise goes under
     * every type whose muscleCategoryId equals the eid of one of its categories, so one exercise
     * can appear under several types.
     */
    private fun mapListByMuscleType(muscleTypes: Set<MuscleType>, workouts: List<Exercise>) : Map<MuscleType, List<Exercise>> {
        val map = hashMapOf<MuscleType, MutableList<Exercise>>()

        muscleTypes.forEach {
            map[it] = ArrayList()
        }

        if (workouts.isNotEmpty()) {
            muscleTypes.forEach { map[it] = ArrayList() }
            for (workout in workouts) {
                for (category in workout.ecategories) {
                    for (muscleType in muscleTypes) {
                        if (muscleType.muscleCategoryId == category.eid) {
                            map[muscleType]?.add(workout)
                        }
                    }
                }
            }
        }

        return map
    }

    /**
     * Fills the duration minus 15 seconds by visiting the muscle-type lists round-robin, one
     * exercise per list per pass. A recovery is inserted whenever count, which includes
     * recoveries, is a non-zero multiple of restIndex. With restIndex 3 the order is three
     * exercises, a recovery, two exercises, a recovery, and so on.
     */
    private fun buildStructure(duration: Int, intensityType: IntensityType, categories: Map<MuscleType, List<Exercise>>) : String {
        var id = StringBuilder()

        // Subtract preparation time
        var preparationTime = duration - 15

        var count = 0
        var time = 0

        var precedentExerciseId = ""

        var lastElementIsRecovery = false

        while (preparationTime > time) {
            for (workout in categories) {
                // Time is checked before each append only, so the last item can push the total
                // past the budget.
                if (preparationTime > time) {
                    if (count != 0 && count % intensityType.restIndex == 0) {
                        time += appendRecovery(id, intensityType)
                        lastElementIsRecovery = true
                        count++
                    }

                    if (preparationTime > time) {
                        val value = appendExercise(workout.value, id, precedentExerciseId, intensityType)

                        precedentExerciseId = value.first

                        time += value.second
                        count++

                        lastElementIsRecovery = false
                    }

                }
            }
        }

        // Drops the trailing ">" that every appended entry ends with.
        id.setLength(id.length - 1)

        // A closing recovery is removed as well, by truncating at the last separator.
        if (lastElementIsRecovery) {
            id.setLength(id.lastIndexOf(">"))
        }

        return id.toString()
    }

    /**
     * Picks a random exercise, redrawing until it differs from the last one appended. It appends
     * "e:<eid>|<counting name>:<amount>>" and returns the eid together with the seconds this entry
     * adds.
     */
    private fun appendExercise(w: List<Exercise>, stringBuilder: StringBuilder, precedentExerciseId: String, intensityType: IntensityType): Pair<String, Int> {
        val element = w[Random(System.nanoTime()).nextInt(w.size)]
        if (element.eid == precedentExerciseId) {
            return appendExercise(w, stringBuilder, precedentExerciseId, intensityType)
        }else{
            val randomDuration = intensityType.randomDuration
            var repetitions = randomDuration

            // For REPS, the random duration is divided by the exercise's rep duration from
            // ExerciseUtils divided by 1000999. Odd counts that are not multiples of 5 go up by
            // one, and counts below 5 become 5. With 30 seconds and a quotient of 4: 30/4 is 7,
            // which becomes 8 and keeps 30 seconds. With a quotient of 7: 30/7 is 4, which becomes
            // 5 reps and 35 seconds.
            val duration: Int = if (element.counttype == ExerciseCountingType.REPS) {
                val hardcodedReps = (ExerciseUtils.getExactRepDurationUs(element, 0L) / 1000999).toInt()
                repetitions /= hardcodedReps

                if (repetitions % 2 != 0 && repetitions % 5 != 0) {
                    repetitions ++
                }

                if (repetitions < 5) {
                    repetitions = 5
                    repetitions * hardcodedReps
                } else {
                    randomDuration
                }
            } else {
                // Other counting types write and return the random duration unchanged.
                repetitions
            }

            val text = String.format("e:%s|%s:%d>", element.eid.toInt(), element.counttype.getCountingName(), repetitions)

            stringBuilder.append(text)

            element.counttype.getCountingName()
            return Pair(element.eid, duration)
        }
    }

    /**
     * Appends a rest entry with eid 0, counted in seconds, and returns its random length so
     * buildStructure can add it to the elapsed time.
     */
    private fun appendRecovery(stringBuilder: StringBuilder, intensityType: IntensityType): Int {
        val rest = intensityType.randomRest

        val text = String.format(
            "e:%s|%s:%d>", "0",
            ExerciseCountingType.SECONDS.getCountingName(), rest
        )

        stringBuilder.append(text)

        return rest
    }

    private fun buildUserWorkout(workoutStructure: String) : UserWorkout {
        val userWorkout = UserWorkout()
        // The id -1 matches the wizard workoutID checked elsewhere in this presenter.
        userWorkout.setUserWorkoutId(-1)
        userWorkout.structure = workoutStructure
        userWorkout.setType(WorkoutFirebaseType.DEFAULT_WORKOUT)
        userWorkout.title = "Wizard Workout"
        userWorkout.description = ""
        userWorkout.created_timestamp = System.currentTimeMillis()
        return userWorkout
    }

    private fun buildAndStartWorkout(muscleTypes: Set<MuscleType>, intensityType: IntensityType, duration: Int) {
        // Asynchronous path: exercises are loaded, grouped by muscle type and turned into a
        // structure, and only then is the workout shown. Errors are only printed, and the
        // disposable is registered with the presenter.
        val disposable = getExercisesObservable(muscleTypes)
            .map { mapListByMuscleType(muscleTypes, it) }
            .subscribe(
                {
                    userWorkout = buildUserWorkout(buildStructure(duration, intensityType, it))
                    showWizardWorkout()
                },
                { it.printStackTrace() }
            )

        addDisposable(disposable)
    }

    private fun buildAndStartBurnWorkout(intensityType: IntensityType, burnGoal: Int) {
        // Runs synchronously without a disposable and shows the result at once.
        userWorkout = buildUserWorkout(buildBurnStructure(intensityType, burnGoal))
        showWizardWorkout()
    }

    private fun showWizardWorkout() {
        // Converts the wizard UserWorkout into a Workout so the wizard path reuses initViews and
        // the toolbar exactly like a stored workout.
        workout = WorkoutRealmMapper(context).transform(userWorkout)
        initViews(bundle.getBoolean(KEY_SUBSCRIBED))
        view!!.initToolbar(workout)
    }

    private fun getExercisesObservable(muscleTypes: Set<MuscleType>) : Observable<List<Exercise>> {
        // Flattens the app's workouts into exercises through WorkoutUtils and ExerciseUtils. It
        // then keeps each exercise that has any category matching a selected muscle type.
        return WorkoutUtils.getApp(context).map { ExerciseUtils.excludeDevWorkouts(it) }
            .map(WorkoutUtils::extractWorkouts)
            .map { ExerciseUtils.mapWorkouts(it, context) }
            .map(ExerciseUtils::mapExerciseByCategory)
            .map { workouts ->
                val workoutList = ArrayList<Exercise>()
                outer@ for (workout in workouts) {
                    val categories = workout.ecategories
                    if (categories.isEmpty()) continue
                    for (category in categories) {
                        if (muscleTypes.isEmpty()) continue
                        for (muscleType in muscleTypes) {
                            if (muscleType.muscleCategoryId == category.eid) {
                                workoutList.add(workout)
                                // Jumping to the outer loop after the first match adds an exercise
                                // only once, even when it matches several types.
                                continue@outer
                            }
                        }
                    }
                }
                workoutList
            }
    }
}
