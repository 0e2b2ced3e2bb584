/*
 * Maps the Exercise model onto one row of a Realm table. Each realmGet$/realmSet$ pair reads or
 * writes one column of the row held in proxyState, using column indexes resolved once into
 * ExerciseColumnInfo. Scalar columns go straight to the row, and single links are stored as row
 * indexes of other managed objects. Five list columns are wrapped in RealmLists that each proxy
 * caches. The static copyOrUpdate/copy/update path turns an unmanaged Exercise into a managed one
 * through these setters, while the two insertOrUpdate methods write rows directly with native
 * table calls and return row indexes. Both paths pass an identity cache through recursive calls
 * into the proxies of linked types, so an object reached twice is written once.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.p4p.api.realm.models.Difficulty;
import net.p4p.api.realm.models.Equipment;
import net.p4p.api.realm.models.TextMultiLang;
import net.p4p.api.realm.models.exercise.Exercise;
import net.p4p.api.realm.models.exercise.ExerciseCategory;
import net.p4p.api.realm.models.exercise.ExerciseMuscle;
import net.p4p.api.realm.models.exercise.ExerciseType;
import net.p4p.api.realm.models.exercise.trainermedia.TrainerMedia;
import net.p4p.api.realm.models.trainer.Trainer;

/**
 * Extends Exercise so a managed instance can be used wherever an Exercise is expected. All
 * persisted state is read from and written to the row held by proxyState; no accessor here reads
 * or writes fields inherited from Exercise. Setters behave differently while proxyState reports
 * the proxy as under construction than after the constructor has finished.
 */
@SuppressWarnings("all")
public class ExerciseRealmProxy extends Exercise
        implements RealmObjectProxy, ExerciseRealmProxyInterface {

    /**
     * Caches the column index of each of the 21 Exercise properties as found in the open schema.
     * Accessors read these longs on every call instead of looking columns up by name, so the
     * indexes must match the table this proxy is bound to.
     */
    static final class ExerciseColumnInfo extends ColumnInfo {
        /**
         * One long per persisted property, declared in the same order as FIELD_NAMES and the
         * schema builder. Each value is a column index that is passed to the Row, Table and OsList
         * calls below.
         */
        long eIDIndex;
        long statusIndex;
        long difficultyIndex;
        long countTypeIndex;
        long stepsIndex;
        long isSlowCountIndex;
        long exeSidesTypeIndex;
        long eTypesIndex;
        long eCategoriesIndex;
        long equipmentIndex;
        long musclesIndex;
        long instructionsIndex;
        long commonMistakesIndex;
        long eTitleIndex;
        long eAudioTitleIndex;
        long eDescriptionIndex;
        long eYouTubeLinkIndex;
        long eYouTubeSpecialLinkIndex;
        long eVimeoLinkIndex;
        long trainerMediaIndex;
        long trainerIndex;

        /**
         * super(21) sizes the base class for the 21 properties registered below.
         * getObjectSchemaInfo looks up the class named "Exercise", so schemaInfo must contain a
         * class under that name. Each addColumnDetails call records the property and returns its
         * column index in that class.
         */
        ExerciseColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Exercise");
            // eIDIndex is the primary key column. copyOrUpdate and both insertOrUpdate methods
            // search it to find an existing row before deciding whether to create a new one.
            this.eIDIndex = addColumnDetails("eID", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", objectSchemaInfo);
            this.difficultyIndex = addColumnDetails("difficulty", objectSchemaInfo);
            this.countTypeIndex = addColumnDetails("countType", objectSchemaInfo);
            this.stepsIndex = addColumnDetails("steps", objectSchemaInfo);
            this.isSlowCountIndex = addColumnDetails("isSlowCount", objectSchemaInfo);
            this.exeSidesTypeIndex = addColumnDetails("exeSidesType", objectSchemaInfo);
            this.eTypesIndex = addColumnDetails("eTypes", objectSchemaInfo);
            this.eCategoriesIndex = addColumnDetails("eCategories", objectSchemaInfo);
            this.equipmentIndex = addColumnDetails("equipment", objectSchemaInfo);
            this.musclesIndex = addColumnDetails("muscles", objectSchemaInfo);
            this.instructionsIndex = addColumnDetails("instructions", objectSchemaInfo);
            this.commonMistakesIndex = addColumnDetails("commonMistakes", objectSchemaInfo);
            this.eTitleIndex = addColumnDetails("eTitle", objectSchemaInfo);
            this.eAudioTitleIndex = addColumnDetails("eAudioTitle", objectSchemaInfo);
            this.eDescriptionIndex = addColumnDetails("eDescription", objectSchemaInfo);
            this.eYouTubeLinkIndex = addColumnDetails("eYouTubeLink", objectSchemaInfo);
            this.eYouTubeSpecialLinkIndex = addColumnDetails("eYouTubeSpecialLink", objectSchemaInfo);
            this.eVimeoLinkIndex = addColumnDetails("eVimeoLink", objectSchemaInfo);
            this.trainerMediaIndex = addColumnDetails("trainerMedia", objectSchemaInfo);
            this.trainerIndex = addColumnDetails("trainer", objectSchemaInfo);
        }

        /**
         * Overwrites every index in dst with the matching index in src, one field at a time. Both
         * arguments are cast, so passing any other ColumnInfo subtype throws ClassCastException. A
         * property added to this class must also be copied here, or dst keeps a stale index for
         * it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ExerciseColumnInfo src = (ExerciseColumnInfo) rawSrc;
            final ExerciseColumnInfo dst = (ExerciseColumnInfo) rawDst;
            dst.eIDIndex = src.eIDIndex;
            dst.statusIndex = src.statusIndex;
            dst.difficultyIndex = src.difficultyIndex;
            dst.countTypeIndex = src.countTypeIndex;
            dst.stepsIndex = src.stepsIndex;
            dst.isSlowCountIndex = src.isSlowCountIndex;
            dst.exeSidesTypeIndex = src.exeSidesTypeIndex;
            dst.eTypesIndex = src.eTypesIndex;
            dst.eCategoriesIndex = src.eCategoriesIndex;
            dst.equipmentIndex = src.equipmentIndex;
            dst.musclesIndex = src.musclesIndex;
            dst.instructionsIndex = src.instructionsIndex;
            dst.commonMistakesIndex = src.commonMistakesIndex;
            dst.eTitleIndex = src.eTitleIndex;
            dst.eAudioTitleIndex = src.eAudioTitleIndex;
            dst.eDescriptionIndex = src.eDescriptionIndex;
            dst.eYouTubeLinkIndex = src.eYouTubeLinkIndex;
            dst.eYouTubeSpecialLinkIndex = src.eYouTubeSpecialLinkIndex;
            dst.eVimeoLinkIndex = src.eVimeoLinkIndex;
            dst.trainerMediaIndex = src.trainerMediaIndex;
            dst.trainerIndex = src.trainerIndex;
        }
    }

    /**
     * Built once during class initialization. It is declared before the static block that fills
     * FIELD_NAMES, but createExpectedObjectSchemaInfo reads no other static field, so this
     * initialization order causes no problem.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The 21 persisted property names, in the same order as the column indexes and the schema
     * builder. The list is wrapped as unmodifiable once filled, so no holder can change the shared
     * instance.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // The initial capacity of 21 equals the number of names added below, so the backing array
        // is never resized.
        List<String> fieldNamesList = new ArrayList<String>(21);
        fieldNamesList.add("eID");
        fieldNamesList.add("status");
        fieldNamesList.add("difficulty");
        fieldNamesList.add("countType");
        fieldNamesList.add("steps");
        fieldNamesList.add("isSlowCount");
        fieldNamesList.add("exeSidesType");
        fieldNamesList.add("eTypes");
        fieldNamesList.add("eCategories");
        fieldNamesList.add("equipment");
        fieldNamesList.add("muscles");
        fieldNamesList.add("instructions");
        fieldNamesList.add("commonMistakes");
        fieldNamesList.add("eTitle");
        fieldNamesList.add("eAudioTitle");
        fieldNamesList.add("eDescription");
        fieldNamesList.add("eYouTubeLink");
        fieldNamesList.add("eYouTubeSpecialLink");
        fieldNamesList.add("eVimeoLink");
        fieldNamesList.add("trainerMedia");
        fieldNamesList.add("trainer");
        FIELD_NAMES = Collections.unmodifiableList(fieldNamesList);
    }

    /**
     * Set only in realm$injectObjectContext. Every accessor dereferences it, so it must be
     * assigned before any get or set call on this proxy.
     */
    private ExerciseColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded field names for this
     * proxy. It stays null until realm$injectObjectContext runs, and that method uses the null
     * check to avoid binding the proxy twice.
     */
    private ProxyState<Exercise> proxyState;
    /**
     * This field and the four after it are lazy wrappers for the five list columns. Each is built
     * by its getter on the first read, and that same instance is returned on every later read from
     * this proxy.
     */
    private RealmList<ExerciseType> eTypesRealmList;
    private RealmList<ExerciseCategory> eCategoriesRealmList;
    private RealmList<Equipment> equipmentRealmList;
    private RealmList<ExerciseMuscle> musclesRealmList;
    private RealmList<TrainerMedia> trainerMediaRealmList;

    /**
     * Ends the under-construction phase, after which every setter takes its checked path through
     * the row. proxyState must already have been set by realm$injectObjectContext when this runs;
     * otherwise this line throws NullPointerException.
     */
    ExerciseRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the realm, row, column info, default-value flag and excluded fields held
     * in BaseRealm.objectContext, which copyOrUpdate fills just before creating a proxy. If
     * proxyState already exists the method returns at once, so a second call keeps the first
     * binding. Setters check isUnderConstruction on the new state until the constructor calls
     * setConstructionFinished.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled for the Exercise class. Any other ColumnInfo
        // subtype makes this line throw ClassCastException.
        this.columnInfo = (ExerciseColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Exercise>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The realm check runs first, so a read from a closed realm or from the wrong thread throws
     * before the row is touched. The key column is declared not required in the schema, so the
     * returned string can be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$eID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eIDIndex);
    }

    /**
     * The primary key can be written only once. During construction any value is dropped silently,
     * because the key was already supplied when the row was created by createObjectInternal or
     * createRowWithPrimaryKey. After construction every call runs the realm check and then throws
     * RealmException, even when the new value equals the stored one.
     */
    @Override
    public void realmSet$eID(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'eID' cannot be changed after object was created.");
    }

    /**
     * status is a required integer column, so the raw long is returned and there is no null case
     * to handle.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    /**
     * During construction, the value is written only when the context accepts default values. It
     * is written through the table with a true trailing flag and without a realm check. After
     * construction, the realm is checked and the value is written through the row. For example, if
     * default values are not accepted, a call with 5 during construction leaves the stored status
     * unchanged.
     */
    @Override
    public void realmSet$status(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level setLong takes the row index explicitly and carries the trailing
            // flag. insertOrUpdate passes false in the same position.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
    }

    /**
     * A null link gives null. Otherwise the linked row index is passed to realm.get with a false
     * flag and no excluded fields, and the result is returned as a Difficulty bound to that row.
     * Nothing is cached here, unlike the list getters.
     */
    @Override
    @SuppressWarnings("cast")
    public Difficulty realmGet$difficulty() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.difficultyIndex)) {
            return null;
        }
        return (Difficulty) proxyState.getRealm$realm().get(Difficulty.class, proxyState.getRow$realm().getLink(columnInfo.difficultyIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction, the call is dropped when default values are not accepted or when
     * "difficulty" is among the excluded fields. An unmanaged value is copied into the realm
     * first, so the stored link always names a managed row. After construction nothing is copied:
     * the value is inspected by checkValidObject and then cast to RealmObjectProxy to read its row
     * index. Null clears the link on both paths.
     */
    @Override
    public void realmSet$difficulty(Difficulty value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields are matched by the exact property name, so renaming the property
            // means changing this literal as well.
            if (proxyState.getExcludeFields$realm().contains("difficulty")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // The cast to Realm means this path needs the proxy's BaseRealm to be a Realm
                // instance; any other subclass throws ClassCastException here. copyToRealm returns
                // the managed copy, which replaces value for the rest of the method.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((Difficulty) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.difficultyIndex);
                return;
            }
            // checkValidObject runs before the cast below reads the target's row index.
            proxyState.checkValidObject(value);
            // Stores the target's row index in the link column through the table. The trailing
            // flag is set, as in the under-construction scalar setters.
            row.getTable().setLink(columnInfo.difficultyIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // After construction no unmanaged value is copied into the realm, unlike the path above,
        // so value is expected to be a managed proxy.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.difficultyIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.difficultyIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Required integer column read as a long, after the same realm check as the other getters.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$countType() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.countTypeIndex);
    }

    /**
     * Follows the same two paths as realmSet$status: during construction it writes only when
     * default values are accepted, and it does not check the excluded fields.
     */
    @Override
    public void realmSet$countType(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.countTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.countTypeIndex, value);
    }

    /**
     * steps is a required integer, so no null check is needed before returning the stored long.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$steps() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.stepsIndex);
    }

    /**
     * During construction the value is written through the table with the default flag, or ignored
     * when default values are not accepted. After construction the realm is checked and the row is
     * written directly.
     */
    @Override
    public void realmSet$steps(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.stepsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stepsIndex, value);
    }

    /**
     * Required boolean column, so the stored value is returned as is, with no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSlowCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSlowCountIndex);
    }

    /**
     * Same construction rule as the integer setters. The excluded-fields list is consulted only by
     * the link and list setters, not by this one.
     */
    @Override
    public void realmSet$isSlowCount(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSlowCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSlowCountIndex, value);
    }

    /**
     * Required integer column. The realm check guards the row read.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$exeSidesType() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.exeSidesTypeIndex);
    }

    /**
     * The last scalar setter. It has the same two paths as the other scalar setters: a
     * default-value write during construction, and a checked row write afterwards.
     */
    @Override
    public void realmSet$exeSidesType(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.exeSidesTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.exeSidesTypeIndex, value);
    }

    /**
     * The first call wraps the row's link list in a RealmList and keeps it in eTypesRealmList.
     * Later calls return that same instance, so changes made through it go straight to the row,
     * and every holder of the reference sees the same list. The realm check still runs on each
     * call, even when the cached list is returned.
     */
    @Override
    public RealmList<ExerciseType> realmGet$eTypes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (eTypesRealmList != null) {
            return eTypesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eTypesIndex);
            eTypesRealmList = new RealmList<ExerciseType>(ExerciseType.class, osList, proxyState.getRealm$realm());
            return eTypesRealmList;
        }
    }

    /**
     * Replaces the stored link list with value. During construction the call is dropped when
     * default values are not accepted or "eTypes" is excluded. An unmanaged list is rebuilt as a
     * new list in which null and managed items are kept and the others are copied in with
     * copyToRealm. That block has no return, so execution falls through to the same write that
     * runs after construction.
     */
    @Override
    public void realmSet$eTypes(RealmList<ExerciseType> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eTypes")) {
                return;
            }
            // Only an unmanaged list is rebuilt. A managed list passes through unchanged and is
            // written element by element below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExerciseType> original = value;
                value = new RealmList<ExerciseType>();
                for (ExerciseType item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Null counts as zero items. A value of 2 items over a stored list of 2 overwrites both
        // positions with setRow. Over a stored list of 3, the stored list is emptied and the 2
        // rows are added. Null over an empty stored list changes nothing, and null over a
        // non-empty list empties it and returns.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eTypesIndex);
        int objects = (value == null) ? 0 : value.size();
        if (objects == osList.size()) {
            // Same size: replace each row in place
            for (int i = 0; i < objects; i++) {
                ExerciseType linkedObject = value.get(i);
                // Each element is validated and then cast to RealmObjectProxy for its row index.
                // After construction there is no copy step, so the elements must already be
                // managed proxies of this realm.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Size differs: clear the list and add all rows again
            osList.removeAll();
            if (value == null) {
                return;
            }

            // The count is read again because the else branch is also reached when value is null,
            // and in that case the earlier count of zero does not apply.
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExerciseType linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy caching as realmGet$eTypes: the RealmList over the eCategories column is built
     * once and reused for the life of this proxy.
     */
    @Override
    public RealmList<ExerciseCategory> realmGet$eCategories() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (eCategoriesRealmList != null) {
            return eCategoriesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eCategoriesIndex);
            eCategoriesRealmList = new RealmList<ExerciseCategory>(ExerciseCategory.class, osList, proxyState.getRealm$realm());
            return eCategoriesRealmList;
        }
    }

    /**
     * Same rules as realmSet$eTypes for the eCategories column. During construction, unmanaged
     * items are copied into the realm and null items are kept. Afterwards, a list of equal length
     * is overwritten by position, and any other length is cleared and refilled in order.
     */
    @Override
    public void realmSet$eCategories(RealmList<ExerciseCategory> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eCategories")) {
                return;
            }
            // A managed list is passed through as is. Only an unmanaged list is rebuilt with
            // managed copies of its unmanaged items.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExerciseCategory> original = value;
                value = new RealmList<ExerciseCategory>();
                for (ExerciseCategory item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eCategoriesIndex);
        // For example, 3 categories written over 3 stored ones take the setRow branch and keep the
        // list's length. 3 written over 1 stored clears the list and adds all 3.
        int objects = (value == null) ? 0 : value.size();
        if (objects == osList.size()) {
            // Same size: replace each row in place
            for (int i = 0; i < objects; i++) {
                ExerciseCategory linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Size differs: clear the list and add all rows again
            osList.removeAll();
            if (value == null) {
                return;
            }

            objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExerciseCategory linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Builds and caches the RealmList for the equipment column on first read. The realm is still
     * checked on each later call before the cached list is returned.
     */
    @Override
    public RealmList<Equipment> realmGet$equipment() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (equipmentRealmList != null) {
            return equipmentRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.equipmentIndex);
            equipmentRealmList = new RealmList<Equipment>(Equipment.class, osList, proxyState.getRealm$realm());
            return equipmentRealmList;
        }
    }

    /**
     * Writes the equipment list with the same under-construction filters and the same same-size or
     * rebuild strategy as the other list setters. The excluded-fields check uses the literal
     * "equipment".
     */
    @Override
    public void realmSet$equipment(RealmList<Equipment> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("equipment")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Equipment> original = value;
                value = new RealmList<Equipment>();
                for (Equipment item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.equipmentIndex);
        // With a null value the count is zero, so an empty stored list takes the setRow branch and
        // the loop does nothing.
        int objects = (value == null) ? 0 : value.size();
        if (objects == osList.size()) {
            // Same size: replace each row in place
            for (int i = 0; i < objects; i++) {
                Equipment linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Size differs: clear the list and add all rows again
            osList.removeAll();
            if (value == null) {
                return;
            }

            objects = value.size();
            for (int i = 0; i < objects; i++) {
                Equipment linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Caches the muscles RealmList after the first read, so every later call returns the same
     * wrapper over the same row column.
     */
    @Override
    public RealmList<ExerciseMuscle> realmGet$muscles() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (musclesRealmList != null) {
            return musclesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.musclesIndex);
            musclesRealmList = new RealmList<ExerciseMuscle>(ExerciseMuscle.class, osList, proxyState.getRealm$realm());
            return musclesRealmList;
        }
    }

    /**
     * Replaces the muscles links. Under construction, the default-value and excluded-field checks
     * come first and unmanaged items are copied in. Then the list is overwritten in place or
     * cleared and refilled, depending on whether the sizes match.
     */
    @Override
    public void realmSet$muscles(RealmList<ExerciseMuscle> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("muscles")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExerciseMuscle> original = value;
                value = new RealmList<ExerciseMuscle>();
                for (ExerciseMuscle item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.musclesIndex);
        int objects = (value == null) ? 0 : value.size();
        // Equal sizes keep the existing list entries and replace each row reference. Unequal sizes
        // remove every entry first, then append the rows in the order of value.
        if (objects == osList.size()) {
            // Same size: replace each row in place
            for (int i = 0; i < objects; i++) {
                ExerciseMuscle linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Size differs: clear the list and add all rows again
            osList.removeAll();
            if (value == null) {
                return;
            }

            objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExerciseMuscle linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads the instructions link. It returns null when the link is empty; otherwise it returns a
     * managed TextMultiLang for the linked row, built on each call with nothing cached.
     */
    @Override
    @SuppressWarnings("cast")
    public TextMultiLang realmGet$instructions() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.instructionsIndex)) {
            return null;
        }
        return (TextMultiLang) proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.instructionsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets the instructions link with the same rules as realmSet$difficulty. During construction
     * the call is dropped unless default values are accepted and the field is not excluded, and an
     * unmanaged value is copied in first. Afterwards only a value that checkValidObject inspects
     * and that casts to RealmObjectProxy is linked. Null clears the link.
     */
    @Override
    public void realmSet$instructions(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("instructions")) {
                return;
            }
            // The managed copy replaces value, so the link written below points to the new row
            // rather than to the unmanaged object.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((TextMultiLang) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.instructionsIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.instructionsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.instructionsIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.instructionsIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * commonMistakes is a single TextMultiLang link. An empty link gives null, and a set link is
     * resolved through realm.get by its row index.
     */
    @Override
    @SuppressWarnings("cast")
    public TextMultiLang realmGet$commonMistakes() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.commonMistakesIndex)) {
            return null;
        }
        return (TextMultiLang) proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.commonMistakesIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setting rules as instructions, with "commonMistakes" as the excluded-field name
     * checked during construction.
     */
    @Override
    public void realmSet$commonMistakes(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("commonMistakes")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((TextMultiLang) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.commonMistakesIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.commonMistakesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.commonMistakesIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.commonMistakesIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Resolves the eTitle link to a managed TextMultiLang, or returns null when no row is linked.
     */
    @Override
    @SuppressWarnings("cast")
    public TextMultiLang realmGet$eTitle() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.eTitleIndex)) {
            return null;
        }
        return (TextMultiLang) proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.eTitleIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the eTitle link. Under construction it honours the default-value flag and the
     * excluded fields and copies unmanaged values in. Otherwise it checks the realm and links the
     * given managed object, or clears the link for null.
     */
    @Override
    public void realmSet$eTitle(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eTitle")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((TextMultiLang) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.eTitleIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.eTitleIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.eTitleIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.eTitleIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Returns the eAudioTitle target as a managed TextMultiLang, or null for an empty link. The
     * realm check runs before the row is read.
     */
    @Override
    @SuppressWarnings("cast")
    public TextMultiLang realmGet$eAudioTitle() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.eAudioTitleIndex)) {
            return null;
        }
        return (TextMultiLang) proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.eAudioTitleIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same two-path link setter as the other TextMultiLang properties. Here the excluded-field
     * literal is "eAudioTitle".
     */
    @Override
    public void realmSet$eAudioTitle(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eAudioTitle")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((TextMultiLang) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.eAudioTitleIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.eAudioTitleIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.eAudioTitleIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.eAudioTitleIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the eDescription link. The result is not cached, so each call goes through realm.get.
     */
    @Override
    @SuppressWarnings("cast")
    public TextMultiLang realmGet$eDescription() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.eDescriptionIndex)) {
            return null;
        }
        return (TextMultiLang) proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.eDescriptionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the eDescription link. An unmanaged value is copied into the realm only while
     * the proxy is under construction.
     */
    @Override
    public void realmSet$eDescription(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eDescription")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((TextMultiLang) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.eDescriptionIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.eDescriptionIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.eDescriptionIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.eDescriptionIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the eYouTubeLink column as a link to a TextMultiLang row, returning null when the link
     * is empty.
     */
    @Override
    @SuppressWarnings("cast")
    public TextMultiLang realmGet$eYouTubeLink() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.eYouTubeLinkIndex)) {
            return null;
        }
        return (TextMultiLang) proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.eYouTubeLinkIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for eYouTubeLink, with the same construction filters and the same null handling
     * as the other single-link setters.
     */
    @Override
    public void realmSet$eYouTubeLink(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eYouTubeLink")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((TextMultiLang) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.eYouTubeLinkIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.eYouTubeLinkIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.eYouTubeLinkIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.eYouTubeLinkIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the eYouTubeSpecialLink link, with null for an empty link and a managed TextMultiLang
     * otherwise.
     */
    @Override
    @SuppressWarnings("cast")
    public TextMultiLang realmGet$eYouTubeSpecialLink() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.eYouTubeSpecialLinkIndex)) {
            return null;
        }
        return (TextMultiLang) proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.eYouTubeSpecialLinkIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setting logic as the other TextMultiLang setters, keyed on the excluded-field name
     * "eYouTubeSpecialLink".
     */
    @Override
    public void realmSet$eYouTubeSpecialLink(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eYouTubeSpecialLink")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((TextMultiLang) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.eYouTubeSpecialLinkIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.eYouTubeSpecialLinkIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.eYouTubeSpecialLinkIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.eYouTubeSpecialLinkIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the eVimeoLink link. Like every getter here, it checks the realm before touching the
     * row.
     */
    @Override
    @SuppressWarnings("cast")
    public TextMultiLang realmGet$eVimeoLink() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.eVimeoLinkIndex)) {
            return null;
        }
        return (TextMultiLang) proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.eVimeoLinkIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the eVimeoLink link. During construction it may copy an unmanaged value into
     * the realm; afterwards it only links managed objects.
     */
    @Override
    public void realmSet$eVimeoLink(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eVimeoLink")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((TextMultiLang) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.eVimeoLinkIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.eVimeoLinkIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.eVimeoLinkIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.eVimeoLinkIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Builds the trainerMedia RealmList on first read and returns the cached instance on later
     * reads.
     */
    @Override
    public RealmList<TrainerMedia> realmGet$trainerMedia() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (trainerMediaRealmList != null) {
            return trainerMediaRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trainerMediaIndex);
            trainerMediaRealmList = new RealmList<TrainerMedia>(TrainerMedia.class, osList, proxyState.getRealm$realm());
            return trainerMediaRealmList;
        }
    }

    /**
     * Replaces the trainerMedia links, following the same filters, the same copying of unmanaged
     * items and the same same-size-or-rebuild write as the other four list setters.
     */
    @Override
    public void realmSet$trainerMedia(RealmList<TrainerMedia> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("trainerMedia")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TrainerMedia> original = value;
                value = new RealmList<TrainerMedia>();
                for (TrainerMedia item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trainerMediaIndex);
        int objects = (value == null) ? 0 : value.size();
        // For example, an empty value over an empty stored list changes nothing, while an empty
        // value over 2 stored entries takes the else branch and leaves the list empty.
        if (objects == osList.size()) {
            // Same size: replace each row in place
            for (int i = 0; i < objects; i++) {
                TrainerMedia linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Size differs: clear the list and add all rows again
            osList.removeAll();
            if (value == null) {
                return;
            }

            objects = value.size();
            for (int i = 0; i < objects; i++) {
                TrainerMedia linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads the trainer link. It returns null when unset, and otherwise a managed Trainer for the
     * linked row.
     */
    @Override
    @SuppressWarnings("cast")
    public Trainer realmGet$trainer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.trainerIndex)) {
            return null;
        }
        return (Trainer) proxyState.getRealm$realm().get(Trainer.class, proxyState.getRow$realm().getLink(columnInfo.trainerIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets the trainer link. Under construction, an unmanaged Trainer is copied into the realm
     * with copyToRealm unless defaults are refused or "trainer" is excluded. Afterwards the value
     * is validated and linked by row index, and null clears the link.
     */
    @Override
    public void realmSet$trainer(Trainer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("trainer")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((Trainer) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.trainerIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.trainerIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.trainerIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.trainerIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Describes the table this proxy expects. It has eID as an indexed, nullable string primary
     * key, five required scalars (four integers and a boolean), ten single links (one Difficulty,
     * eight TextMultiLang, one Trainer) and five link lists. That is 21 properties in total, in
     * the same order as ExerciseColumnInfo and FIELD_NAMES. The builder is sized to match that
     * count.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Exercise", 21, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty("eID", RealmFieldType.STRING, true, true, false);
        // Integers and the boolean are required (last flag true), matching the Java primitives
        // long and boolean, which cannot hold null.
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        // Link properties name their target class by its schema name. OBJECT holds one row
        // reference; LIST holds an ordered list of row references.
        builder.addPersistedLinkProperty("difficulty", RealmFieldType.OBJECT, "Difficulty");
        builder.addPersistedProperty("countType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("steps", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isSlowCount", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("exeSidesType", RealmFieldType.INTEGER, false, false, true);
        // eTypes, eCategories, equipment, muscles and trainerMedia are the five LIST properties.
        // They are read through OsList and are the only properties the setters write in the
        // same-size-or-rebuild way.
        builder.addPersistedLinkProperty("eTypes", RealmFieldType.LIST, "ExerciseType");
        builder.addPersistedLinkProperty("eCategories", RealmFieldType.LIST, "ExerciseCategory");
        builder.addPersistedLinkProperty("equipment", RealmFieldType.LIST, "Equipment");
        builder.addPersistedLinkProperty("muscles", RealmFieldType.LIST, "ExerciseMuscle");
        builder.addPersistedLinkProperty("instructions", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("commonMistakes", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("eTitle", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("eAudioTitle", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("eDescription", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("eYouTubeLink", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("eYouTubeSpecialLink", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("eVimeoLink", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("trainerMedia", RealmFieldType.LIST, "TrainerMedia");
        builder.addPersistedLinkProperty("trainer", RealmFieldType.OBJECT, "Trainer");
        return builder.build();
    }

    /**
     * Returns the shared schema description built during class initialization; the same instance
     * is returned on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh ExerciseColumnInfo from schemaInfo. Its indexes are resolved against the
     * "Exercise" class of that schema at the time of the call.
     */
    public static ExerciseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ExerciseColumnInfo(schemaInfo);
    }

    /**
     * The schema name of the class, the same literal used by the schema builder and by
     * ExerciseColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Exercise";
    }

    /**
     * Returns a managed Exercise for object in realm. A proxy bound to a realm on another thread
     * is rejected with IllegalArgumentException. A proxy already in a realm with the same path is
     * returned unchanged. A proxy from another path on this thread is copied like an unmanaged
     * object. With update true, an existing row with the same eID is overwritten through update;
     * otherwise copy creates a new row.
     */
    public static Exercise copyOrUpdate(Realm realm, Exercise object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects already made from them in this
        // operation. A hit returns that object, so a source reached twice through links becomes
        // only one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Exercise) cachedRealmObject;
        }

        Exercise realmObject = null;
        // canUpdate starts as the caller's flag and becomes false when no row matches the key. The
        // original update value is still passed on to copy, so linked objects keep the caller's
        // choice.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Exercise.class);
            ExerciseColumnInfo columnInfo = (ExerciseColumnInfo) realm.getSchema().getColumnInfo(Exercise.class);
            long pkColumnIndex = columnInfo.eIDIndex;
            String value = ((ExerciseRealmProxyInterface) object).realmGet$eID();
            long rowIndex = Table.NO_MATCH;
            // The key column is nullable, so a null eID is searched with findFirstNull and a
            // non-null one with findFirstString on the same column.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Fills the shared object context with the found row, the realm and the column
                    // info, with a false flag and an empty list. realm$injectObjectContext reads
                    // exactly these values to bind a proxy. The finally block clears the context
                    // even if construction throws, so no stale row is left for the next object
                    // created from it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Exercise.class), false, Collections.<String> emptyList());
                    realmObject = new ExerciseRealmProxy();
                    // The proxy is cached before update runs, so a linked object that refers back
                    // to this source resolves to this proxy instead of being copied again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the call turns into a plain copy that creates a new row
                // with that key.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source eID and copies every other property onto it through
     * the proxy setters. Linked objects go through their own copyOrUpdate with the caller's update
     * flag; in contrast, update always passes true. A source already present in the cache returns
     * its earlier copy without creating a row.
     */
    public static Exercise copy(Realm realm, Exercise newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Exercise) cachedRealmObject;
        }

        // The primary key is passed at creation because realmSet$eID refuses any change once
        // construction is over.
        Exercise realmObject = realm.createObjectInternal(Exercise.class, ((ExerciseRealmProxyInterface) newObject).realmGet$eID(), false, Collections.<String>emptyList());
        // Cached before any link is followed, so a cycle that leads back to this source reuses the
        // new object instead of creating a second row with the same key.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ExerciseRealmProxyInterface realmObjectSource = (ExerciseRealmProxyInterface) newObject;
        ExerciseRealmProxyInterface realmObjectCopy = (ExerciseRealmProxyInterface) realmObject;

        // The new object has finished construction, so each setter takes its checked path: a realm
        // check, then a direct row write.
        realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());

        // A null source link is written as null. Otherwise a cached managed copy is reused, or
        // DifficultyRealmProxy.copyOrUpdate produces one with the same cache and flag. Either way
        // the setter receives a managed object, which its after-construction path needs.
        Difficulty difficultyObj = realmObjectSource.realmGet$difficulty();
        if (difficultyObj == null) {
            realmObjectCopy.realmSet$difficulty(null);
        } else {
            Difficulty cachediffficulty = (Difficulty) cache.get(difficultyObj);
            if (cachediffficulty != null) {
                realmObjectCopy.realmSet$difficulty(cachediffficulty);
            } else {
                realmObjectCopy.realmSet$difficulty(DifficultyRealmProxy.copyOrUpdate(realm, difficultyObj, update, cache));
            }
        }

        // The four remaining scalars are copied as plain values. They have no links and need no
        // cache.
        realmObjectCopy.realmSet$countType(realmObjectSource.realmGet$countType());
        realmObjectCopy.realmSet$steps(realmObjectSource.realmGet$steps());
        realmObjectCopy.realmSet$isSlowCount(realmObjectSource.realmGet$isSlowCount());
        realmObjectCopy.realmSet$exeSidesType(realmObjectSource.realmGet$exeSidesType());

        // A null source list leaves the new object's list as created. Otherwise the target list is
        // cleared and then refilled in source order, with each item replaced by its cached or
        // newly copied managed counterpart. For example, a source of 3 types yields 3 entries in
        // the same order.
        RealmList<ExerciseType> eTypesList = realmObjectSource.realmGet$eTypes();
        if (eTypesList != null) {
            RealmList<ExerciseType> eTypesRealmList = realmObjectCopy.realmGet$eTypes();
            eTypesRealmList.clear();
            for (int i = 0; i < eTypesList.size(); i++) {
                ExerciseType eTypesItem = eTypesList.get(i);
                ExerciseType cacheeTypes = (ExerciseType) cache.get(eTypesItem);
                if (cacheeTypes != null) {
                    eTypesRealmList.add(cacheeTypes);
                } else {
                    eTypesRealmList.add(ExerciseTypeRealmProxy.copyOrUpdate(realm, eTypesItem, update, cache));
                }
            }
        }

        // The categories list is copied the same way: cleared, then filled with cached or newly
        // copied managed items in source order.
        RealmList<ExerciseCategory> eCategoriesList = realmObjectSource.realmGet$eCategories();
        if (eCategoriesList != null) {
            RealmList<ExerciseCategory> eCategoriesRealmList = realmObjectCopy.realmGet$eCategories();
            eCategoriesRealmList.clear();
            for (int i = 0; i < eCategoriesList.size(); i++) {
                ExerciseCategory eCategoriesItem = eCategoriesList.get(i);
                ExerciseCategory cacheeCategories = (ExerciseCategory) cache.get(eCategoriesItem);
                if (cacheeCategories != null) {
                    eCategoriesRealmList.add(cacheeCategories);
                } else {
                    eCategoriesRealmList.add(ExerciseCategoryRealmProxy.copyOrUpdate(realm, eCategoriesItem, update, cache));
                }
            }
        }

        // Equipment items are resolved through EquipmentRealmProxy.copyOrUpdate unless the cache
        // already holds their managed copy.
        RealmList<Equipment> equipmentList = realmObjectSource.realmGet$equipment();
        if (equipmentList != null) {
            RealmList<Equipment> equipmentRealmList = realmObjectCopy.realmGet$equipment();
            equipmentRealmList.clear();
            for (int i = 0; i < equipmentList.size(); i++) {
                Equipment equipmentItem = equipmentList.get(i);
                Equipment cacheequipment = (Equipment) cache.get(equipmentItem);
                if (cacheequipment != null) {
                    equipmentRealmList.add(cacheequipment);
                } else {
                    equipmentRealmList.add(EquipmentRealmProxy.copyOrUpdate(realm, equipmentItem, update, cache));
                }
            }
        }

        // Muscles follow the same copy loop, so a null source list is skipped and a non-null list
        // replaces whatever the target list holds.
        RealmList<ExerciseMuscle> musclesList = realmObjectSource.realmGet$muscles();
        if (musclesList != null) {
            RealmList<ExerciseMuscle> musclesRealmList = realmObjectCopy.realmGet$muscles();
            musclesRealmList.clear();
            for (int i = 0; i < musclesList.size(); i++) {
                ExerciseMuscle musclesItem = musclesList.get(i);
                ExerciseMuscle cachemuscles = (ExerciseMuscle) cache.get(musclesItem);
                if (cachemuscles != null) {
                    musclesRealmList.add(cachemuscles);
                } else {
                    musclesRealmList.add(ExerciseMuscleRealmProxy.copyOrUpdate(realm, musclesItem, update, cache));
                }
            }
        }

        // Each TextMultiLang link is copied like difficulty: null stays null, a cached copy is
        // reused, and anything else is copied through TextMultiLangRealmProxy with the same cache.
        TextMultiLang instructionsObj = realmObjectSource.realmGet$instructions();
        if (instructionsObj == null) {
            realmObjectCopy.realmSet$instructions(null);
        } else {
            TextMultiLang cacheinstructions = (TextMultiLang) cache.get(instructionsObj);
            if (cacheinstructions != null) {
                realmObjectCopy.realmSet$instructions(cacheinstructions);
            } else {
                realmObjectCopy.realmSet$instructions(TextMultiLangRealmProxy.copyOrUpdate(realm, instructionsObj, update, cache));
            }
        }

        // commonMistakes uses the same TextMultiLang handling. If the source object is the same
        // instance as one copied earlier in this call, the cache hit makes both links point to one
        // row.
        TextMultiLang commonMistakesObj = realmObjectSource.realmGet$commonMistakes();
        if (commonMistakesObj == null) {
            realmObjectCopy.realmSet$commonMistakes(null);
        } else {
            TextMultiLang cachecommonMistakes = (TextMultiLang) cache.get(commonMistakesObj);
            if (cachecommonMistakes != null) {
                realmObjectCopy.realmSet$commonMistakes(cachecommonMistakes);
            } else {
                realmObjectCopy.realmSet$commonMistakes(TextMultiLangRealmProxy.copyOrUpdate(realm, commonMistakesObj, update, cache));
            }
        }

        // eTitle is copied through the same cache-then-copyOrUpdate sequence as the other
        // TextMultiLang links.
        TextMultiLang eTitleObj = realmObjectSource.realmGet$eTitle();
        if (eTitleObj == null) {
            realmObjectCopy.realmSet$eTitle(null);
        } else {
            TextMultiLang cacheeTitle = (TextMultiLang) cache.get(eTitleObj);
            if (cacheeTitle != null) {
                realmObjectCopy.realmSet$eTitle(cacheeTitle);
            } else {
                realmObjectCopy.realmSet$eTitle(TextMultiLangRealmProxy.copyOrUpdate(realm, eTitleObj, update, cache));
            }
        }

        // eAudioTitle is handled the same way. A null source link explicitly clears the target
        // link.
        TextMultiLang eAudioTitleObj = realmObjectSource.realmGet$eAudioTitle();
        if (eAudioTitleObj == null) {
            realmObjectCopy.realmSet$eAudioTitle(null);
        } else {
            TextMultiLang cacheeAudioTitle = (TextMultiLang) cache.get(eAudioTitleObj);
            if (cacheeAudioTitle != null) {
                realmObjectCopy.realmSet$eAudioTitle(cacheeAudioTitle);
            } else {
                realmObjectCopy.realmSet$eAudioTitle(TextMultiLangRealmProxy.copyOrUpdate(realm, eAudioTitleObj, update, cache));
            }
        }

        // eDescription is copied or taken from the cache before being linked to the new row.
        TextMultiLang eDescriptionObj = realmObjectSource.realmGet$eDescription();
        if (eDescriptionObj == null) {
            realmObjectCopy.realmSet$eDescription(null);
        } else {
            TextMultiLang cacheeDescription = (TextMultiLang) cache.get(eDescriptionObj);
            if (cacheeDescription != null) {
                realmObjectCopy.realmSet$eDescription(cacheeDescription);
            } else {
                realmObjectCopy.realmSet$eDescription(TextMultiLangRealmProxy.copyOrUpdate(realm, eDescriptionObj, update, cache));
            }
        }

        // eYouTubeLink is resolved to a managed TextMultiLang by the same sequence.
        TextMultiLang eYouTubeLinkObj = realmObjectSource.realmGet$eYouTubeLink();
        if (eYouTubeLinkObj == null) {
            realmObjectCopy.realmSet$eYouTubeLink(null);
        } else {
            TextMultiLang cacheeYouTubeLink = (TextMultiLang) cache.get(eYouTubeLinkObj);
            if (cacheeYouTubeLink != null) {
                realmObjectCopy.realmSet$eYouTubeLink(cacheeYouTubeLink);
            } else {
                realmObjectCopy.realmSet$eYouTubeLink(TextMultiLangRealmProxy.copyOrUpdate(realm, eYouTubeLinkObj, update, cache));
            }
        }

        // eYouTubeSpecialLink uses the same null, cache and copy steps as the other single links.
        TextMultiLang eYouTubeSpecialLinkObj = realmObjectSource.realmGet$eYouTubeSpecialLink();
        if (eYouTubeSpecialLinkObj == null) {
            realmObjectCopy.realmSet$eYouTubeSpecialLink(null);
        } else {
            TextMultiLang cacheeYouTubeSpecialLink = (TextMultiLang) cache.get(eYouTubeSpecialLinkObj);
            if (cacheeYouTubeSpecialLink != null) {
                realmObjectCopy.realmSet$eYouTubeSpecialLink(cacheeYouTubeSpecialLink);
            } else {
                realmObjectCopy.realmSet$eYouTubeSpecialLink(TextMultiLangRealmProxy.copyOrUpdate(realm, eYouTubeSpecialLinkObj, update, cache));
            }
        }

        // eVimeoLink is the last TextMultiLang link copied. The cache passed to it already holds
        // any of the earlier TextMultiLang copies.
        TextMultiLang eVimeoLinkObj = realmObjectSource.realmGet$eVimeoLink();
        if (eVimeoLinkObj == null) {
            realmObjectCopy.realmSet$eVimeoLink(null);
        } else {
            TextMultiLang cacheeVimeoLink = (TextMultiLang) cache.get(eVimeoLinkObj);
            if (cacheeVimeoLink != null) {
                realmObjectCopy.realmSet$eVimeoLink(cacheeVimeoLink);
            } else {
                realmObjectCopy.realmSet$eVimeoLink(TextMultiLangRealmProxy.copyOrUpdate(realm, eVimeoLinkObj, update, cache));
            }
        }

        // trainerMedia is cleared and refilled in source order, unless the source list is null.
        RealmList<TrainerMedia> trainerMediaList = realmObjectSource.realmGet$trainerMedia();
        if (trainerMediaList != null) {
            RealmList<TrainerMedia> trainerMediaRealmList = realmObjectCopy.realmGet$trainerMedia();
            trainerMediaRealmList.clear();
            for (int i = 0; i < trainerMediaList.size(); i++) {
                TrainerMedia trainerMediaItem = trainerMediaList.get(i);
                TrainerMedia cachetrainerMedia = (TrainerMedia) cache.get(trainerMediaItem);
                if (cachetrainerMedia != null) {
                    trainerMediaRealmList.add(cachetrainerMedia);
                } else {
                    trainerMediaRealmList.add(TrainerMediaRealmProxy.copyOrUpdate(realm, trainerMediaItem, update, cache));
                }
            }
        }

        // The trainer link is copied last, through TrainerRealmProxy.copyOrUpdate with the shared
        // cache and the caller's update flag.
        Trainer trainerObj = realmObjectSource.realmGet$trainer();
        if (trainerObj == null) {
            realmObjectCopy.realmSet$trainer(null);
        } else {
            Trainer cachetrainer = (Trainer) cache.get(trainerObj);
            if (cachetrainer != null) {
                realmObjectCopy.realmSet$trainer(cachetrainer);
            } else {
                realmObjectCopy.realmSet$trainer(TrainerRealmProxy.copyOrUpdate(realm, trainerObj, update, cache));
            }
        }

        // Returns the managed object created above, the same instance that was stored in the cache
        // for newObject.
        return realmObject;
    }

    /**
     * Writes object into the table directly with native calls and returns its row index, without
     * building a managed proxy for it. A proxy already in a realm with this path returns its row
     * index and nothing is written. Otherwise the row with the same eID is reused or a new one is
     * created, and every non-key column is overwritten from the object. The cache maps each
     * written object to its row index, so shared or cyclic links are written once.
     */
    public static long insertOrUpdate(Realm realm, Exercise object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Exercise.class);
        // The native pointer lets the static setters below write by column and row index without
        // creating a Row object for each write.
        long tableNativePtr = table.getNativePtr();
        ExerciseColumnInfo columnInfo = (ExerciseColumnInfo) realm.getSchema().getColumnInfo(Exercise.class);
        long pkColumnIndex = columnInfo.eIDIndex;
        String primaryKeyValue = ((ExerciseRealmProxyInterface) object).realmGet$eID();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing key creates a row that holds only the primary key. All other columns are
        // filled below, so a reused row and a new row end up with the same content.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded before any link is followed, so a linked object that points back to this
        // exercise gets this row index from the cache instead of starting another insert.
        cache.put(object, rowIndex);
        // Scalars are written with a false trailing flag, unlike the under-construction setters,
        // which pass true.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((ExerciseRealmProxyInterface) object).realmGet$status(), false);

        // A non-null link reuses a cached row index or first inserts the linked Difficulty through
        // its own insertOrUpdate, then links to that row. A null link is cleared, so overwriting
        // an existing row also removes its old link.
        Difficulty difficultyObj = ((ExerciseRealmProxyInterface) object).realmGet$difficulty();
        if (difficultyObj != null) {
            Long cachedifficulty = cache.get(difficultyObj);
            if (cachedifficulty == null) {
                cachedifficulty = DifficultyRealmProxy.insertOrUpdate(realm, difficultyObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.difficultyIndex, rowIndex, cachedifficulty, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.difficultyIndex, rowIndex);
        }
        // The remaining scalars are copied as they are, with no checks and no cache involvement.
        Table.nativeSetLong(tableNativePtr, columnInfo.countTypeIndex, rowIndex, ((ExerciseRealmProxyInterface) object).realmGet$countType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, ((ExerciseRealmProxyInterface) object).realmGet$steps(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSlowCountIndex, rowIndex, ((ExerciseRealmProxyInterface) object).realmGet$isSlowCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.exeSidesTypeIndex, rowIndex, ((ExerciseRealmProxyInterface) object).realmGet$exeSidesType(), false);

        // Binds an OsList to the eTypes column of the row. When the source list has the same
        // length as the stored one, entries are overwritten in place by position; otherwise the
        // stored list is emptied and refilled. For example, a source of 2 over a stored list of 2
        // rewrites positions 0 and 1, while over a stored list of 4 it clears and adds 2. A null
        // source list leaves the stored list empty.
        OsList eTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eTypesIndex);
        RealmList<ExerciseType> eTypesList = ((ExerciseRealmProxyInterface) object).realmGet$eTypes();
        if (eTypesList != null && eTypesList.size() == eTypesOsList.size()) {
            int objectCount = eTypesList.size();
            for (int i = 0; i < objectCount; i++) {
                ExerciseType eTypesItem = eTypesList.get(i);
                Long cacheItemIndexeTypes = cache.get(eTypesItem);
                if (cacheItemIndexeTypes == null) {
                    cacheItemIndexeTypes = ExerciseTypeRealmProxy.insertOrUpdate(realm, eTypesItem, cache);
                }
                eTypesOsList.setRow(i, cacheItemIndexeTypes);
            }
        } else {
            eTypesOsList.removeAll();
            if (eTypesList != null) {
                for (ExerciseType eTypesItem : eTypesList) {
                    Long cacheItemIndexeTypes = cache.get(eTypesItem);
                    if (cacheItemIndexeTypes == null) {
                        cacheItemIndexeTypes = ExerciseTypeRealmProxy.insertOrUpdate(realm, eTypesItem, cache);
                    }
                    eTypesOsList.addRow(cacheItemIndexeTypes);
                }
            }
        }

        // Same write for eCategories: each item's row index comes from the cache or from inserting
        // it through ExerciseCategoryRealmProxy.
        OsList eCategoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eCategoriesIndex);
        RealmList<ExerciseCategory> eCategoriesList = ((ExerciseRealmProxyInterface) object).realmGet$eCategories();
        if (eCategoriesList != null && eCategoriesList.size() == eCategoriesOsList.size()) {
            int objectCount = eCategoriesList.size();
            for (int i = 0; i < objectCount; i++) {
                ExerciseCategory eCategoriesItem = eCategoriesList.get(i);
                Long cacheItemIndexeCategories = cache.get(eCategoriesItem);
                if (cacheItemIndexeCategories == null) {
                    cacheItemIndexeCategories = ExerciseCategoryRealmProxy.insertOrUpdate(realm, eCategoriesItem, cache);
                }
                eCategoriesOsList.setRow(i, cacheItemIndexeCategories);
            }
        } else {
            eCategoriesOsList.removeAll();
            if (eCategoriesList != null) {
                for (ExerciseCategory eCategoriesItem : eCategoriesList) {
                    Long cacheItemIndexeCategories = cache.get(eCategoriesItem);
                    if (cacheItemIndexeCategories == null) {
                        cacheItemIndexeCategories = ExerciseCategoryRealmProxy.insertOrUpdate(realm, eCategoriesItem, cache);
                    }
                    eCategoriesOsList.addRow(cacheItemIndexeCategories);
                }
            }
        }

        // Equipment rows are written the same way, with insertOrUpdate called on
        // EquipmentRealmProxy only for items not yet in the cache.
        OsList equipmentOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.equipmentIndex);
        RealmList<Equipment> equipmentList = ((ExerciseRealmProxyInterface) object).realmGet$equipment();
        if (equipmentList != null && equipmentList.size() == equipmentOsList.size()) {
            int objectCount = equipmentList.size();
            for (int i = 0; i < objectCount; i++) {
                Equipment equipmentItem = equipmentList.get(i);
                Long cacheItemIndexequipment = cache.get(equipmentItem);
                if (cacheItemIndexequipment == null) {
                    cacheItemIndexequipment = EquipmentRealmProxy.insertOrUpdate(realm, equipmentItem, cache);
                }
                equipmentOsList.setRow(i, cacheItemIndexequipment);
            }
        } else {
            equipmentOsList.removeAll();
            if (equipmentList != null) {
                for (Equipment equipmentItem : equipmentList) {
                    Long cacheItemIndexequipment = cache.get(equipmentItem);
                    if (cacheItemIndexequipment == null) {
                        cacheItemIndexequipment = EquipmentRealmProxy.insertOrUpdate(realm, equipmentItem, cache);
                    }
                    equipmentOsList.addRow(cacheItemIndexequipment);
                }
            }
        }

        // Muscles list: overwritten by position when the lengths match, otherwise cleared and
        // appended in source order.
        OsList musclesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.musclesIndex);
        RealmList<ExerciseMuscle> musclesList = ((ExerciseRealmProxyInterface) object).realmGet$muscles();
        if (musclesList != null && musclesList.size() == musclesOsList.size()) {
            int objectCount = musclesList.size();
            for (int i = 0; i < objectCount; i++) {
                ExerciseMuscle musclesItem = musclesList.get(i);
                Long cacheItemIndexmuscles = cache.get(musclesItem);
                if (cacheItemIndexmuscles == null) {
                    cacheItemIndexmuscles = ExerciseMuscleRealmProxy.insertOrUpdate(realm, musclesItem, cache);
                }
                musclesOsList.setRow(i, cacheItemIndexmuscles);
            }
        } else {
            musclesOsList.removeAll();
            if (musclesList != null) {
                for (ExerciseMuscle musclesItem : musclesList) {
                    Long cacheItemIndexmuscles = cache.get(musclesItem);
                    if (cacheItemIndexmuscles == null) {
                        cacheItemIndexmuscles = ExerciseMuscleRealmProxy.insertOrUpdate(realm, musclesItem, cache);
                    }
                    musclesOsList.addRow(cacheItemIndexmuscles);
                }
            }
        }

        // Each TextMultiLang link is written like difficulty. It uses the cached row index or
        // inserts the object first, and clears the column for null.
        TextMultiLang instructionsObj = ((ExerciseRealmProxyInterface) object).realmGet$instructions();
        if (instructionsObj != null) {
            Long cacheinstructions = cache.get(instructionsObj);
            if (cacheinstructions == null) {
                cacheinstructions = TextMultiLangRealmProxy.insertOrUpdate(realm, instructionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.instructionsIndex, rowIndex, cacheinstructions, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.instructionsIndex, rowIndex);
        }

        // commonMistakes is written through the same cache-or-insert step for TextMultiLang.
        TextMultiLang commonMistakesObj = ((ExerciseRealmProxyInterface) object).realmGet$commonMistakes();
        if (commonMistakesObj != null) {
            Long cachecommonMistakes = cache.get(commonMistakesObj);
            if (cachecommonMistakes == null) {
                cachecommonMistakes = TextMultiLangRealmProxy.insertOrUpdate(realm, commonMistakesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.commonMistakesIndex, rowIndex, cachecommonMistakes, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.commonMistakesIndex, rowIndex);
        }

        // eTitle gets the cached row index of its object or the index returned by inserting it.
        TextMultiLang eTitleObj = ((ExerciseRealmProxyInterface) object).realmGet$eTitle();
        if (eTitleObj != null) {
            Long cacheeTitle = cache.get(eTitleObj);
            if (cacheeTitle == null) {
                cacheeTitle = TextMultiLangRealmProxy.insertOrUpdate(realm, eTitleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eTitleIndex, rowIndex, cacheeTitle, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.eTitleIndex, rowIndex);
        }

        // eAudioTitle is linked or cleared in the same way.
        TextMultiLang eAudioTitleObj = ((ExerciseRealmProxyInterface) object).realmGet$eAudioTitle();
        if (eAudioTitleObj != null) {
            Long cacheeAudioTitle = cache.get(eAudioTitleObj);
            if (cacheeAudioTitle == null) {
                cacheeAudioTitle = TextMultiLangRealmProxy.insertOrUpdate(realm, eAudioTitleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eAudioTitleIndex, rowIndex, cacheeAudioTitle, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.eAudioTitleIndex, rowIndex);
        }

        // eDescription is linked or cleared with the same steps.
        TextMultiLang eDescriptionObj = ((ExerciseRealmProxyInterface) object).realmGet$eDescription();
        if (eDescriptionObj != null) {
            Long cacheeDescription = cache.get(eDescriptionObj);
            if (cacheeDescription == null) {
                cacheeDescription = TextMultiLangRealmProxy.insertOrUpdate(realm, eDescriptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eDescriptionIndex, rowIndex, cacheeDescription, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.eDescriptionIndex, rowIndex);
        }

        // eYouTubeLink is linked or cleared with the same steps.
        TextMultiLang eYouTubeLinkObj = ((ExerciseRealmProxyInterface) object).realmGet$eYouTubeLink();
        if (eYouTubeLinkObj != null) {
            Long cacheeYouTubeLink = cache.get(eYouTubeLinkObj);
            if (cacheeYouTubeLink == null) {
                cacheeYouTubeLink = TextMultiLangRealmProxy.insertOrUpdate(realm, eYouTubeLinkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eYouTubeLinkIndex, rowIndex, cacheeYouTubeLink, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.eYouTubeLinkIndex, rowIndex);
        }

        // eYouTubeSpecialLink is linked or cleared with the same steps.
        TextMultiLang eYouTubeSpecialLinkObj = ((ExerciseRealmProxyInterface) object).realmGet$eYouTubeSpecialLink();
        if (eYouTubeSpecialLinkObj != null) {
            Long cacheeYouTubeSpecialLink = cache.get(eYouTubeSpecialLinkObj);
            if (cacheeYouTubeSpecialLink == null) {
                cacheeYouTubeSpecialLink = TextMultiLangRealmProxy.insertOrUpdate(realm, eYouTubeSpecialLinkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eYouTubeSpecialLinkIndex, rowIndex, cacheeYouTubeSpecialLink, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.eYouTubeSpecialLinkIndex, rowIndex);
        }

        // eVimeoLink is linked or cleared with the same steps.
        TextMultiLang eVimeoLinkObj = ((ExerciseRealmProxyInterface) object).realmGet$eVimeoLink();
        if (eVimeoLinkObj != null) {
            Long cacheeVimeoLink = cache.get(eVimeoLinkObj);
            if (cacheeVimeoLink == null) {
                cacheeVimeoLink = TextMultiLangRealmProxy.insertOrUpdate(realm, eVimeoLinkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eVimeoLinkIndex, rowIndex, cacheeVimeoLink, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.eVimeoLinkIndex, rowIndex);
        }

        // trainerMedia uses the same length comparison to choose between overwriting in place and
        // clearing then appending.
        OsList trainerMediaOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trainerMediaIndex);
        RealmList<TrainerMedia> trainerMediaList = ((ExerciseRealmProxyInterface) object).realmGet$trainerMedia();
        if (trainerMediaList != null && trainerMediaList.size() == trainerMediaOsList.size()) {
            int objectCount = trainerMediaList.size();
            for (int i = 0; i < objectCount; i++) {
                TrainerMedia trainerMediaItem = trainerMediaList.get(i);
                Long cacheItemIndextrainerMedia = cache.get(trainerMediaItem);
                if (cacheItemIndextrainerMedia == null) {
                    cacheItemIndextrainerMedia = TrainerMediaRealmProxy.insertOrUpdate(realm, trainerMediaItem, cache);
                }
                trainerMediaOsList.setRow(i, cacheItemIndextrainerMedia);
            }
        } else {
            trainerMediaOsList.removeAll();
            if (trainerMediaList != null) {
                for (TrainerMedia trainerMediaItem : trainerMediaList) {
                    Long cacheItemIndextrainerMedia = cache.get(trainerMediaItem);
                    if (cacheItemIndextrainerMedia == null) {
                        cacheItemIndextrainerMedia = TrainerMediaRealmProxy.insertOrUpdate(realm, trainerMediaItem, cache);
                    }
                    trainerMediaOsList.addRow(cacheItemIndextrainerMedia);
                }
            }
        }

        // The trainer link is written last. TrainerRealmProxy.insertOrUpdate runs only when the
        // cache has no row index for this Trainer.
        Trainer trainerObj = ((ExerciseRealmProxyInterface) object).realmGet$trainer();
        if (trainerObj != null) {
            Long cachetrainer = cache.get(trainerObj);
            if (cachetrainer == null) {
                cachetrainer = TrainerRealmProxy.insertOrUpdate(realm, trainerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.trainerIndex, rowIndex, cachetrainer, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.trainerIndex, rowIndex);
        }
        // The row index is returned so that a caller that links to this exercise can store it.
        return rowIndex;
    }

    /**
     * Bulk form of the method above. The table, native pointer and column info are fetched once,
     * and then each object is written the same way. Objects already in the cache are skipped, so
     * an exercise that appears twice in the iterator, or that was already written as a link of an
     * earlier object, is written only once. Nothing is returned; row indexes are left in the
     * cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Exercise.class);
        long tableNativePtr = table.getNativePtr();
        ExerciseColumnInfo columnInfo = (ExerciseColumnInfo) realm.getSchema().getColumnInfo(Exercise.class);
        long pkColumnIndex = columnInfo.eIDIndex;
        Exercise object = null;
        while (objects.hasNext()) {
            // Each element is cast to Exercise, so the iterator must yield only Exercise objects
            // or this throws ClassCastException.
            object = (Exercise) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this realm is only recorded with its current row
                    // index; its columns are not rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Key lookup and row creation work as in the single-object form. A null eID
                // matches the row whose key is null.
                String primaryKeyValue = ((ExerciseRealmProxyInterface) object).realmGet$eID();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Cached before links are followed, so a link back to this exercise, from within
                // this object or from later objects in the iterator, resolves to this row.
                cache.put(object, rowIndex);
                // From here on each column is written exactly as in the single-object method, with
                // the row index found or created above.
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((ExerciseRealmProxyInterface) object).realmGet$status(), false);

                // Difficulty is linked through the cache-or-insert step, or cleared when null.
                Difficulty difficultyObj = ((ExerciseRealmProxyInterface) object).realmGet$difficulty();
                if (difficultyObj != null) {
                    Long cachedifficulty = cache.get(difficultyObj);
                    if (cachedifficulty == null) {
                        cachedifficulty = DifficultyRealmProxy.insertOrUpdate(realm, difficultyObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.difficultyIndex, rowIndex, cachedifficulty, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.difficultyIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.countTypeIndex, rowIndex, ((ExerciseRealmProxyInterface) object).realmGet$countType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, ((ExerciseRealmProxyInterface) object).realmGet$steps(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSlowCountIndex, rowIndex, ((ExerciseRealmProxyInterface) object).realmGet$isSlowCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.exeSidesTypeIndex, rowIndex, ((ExerciseRealmProxyInterface) object).realmGet$exeSidesType(), false);

                // The eTypes list is overwritten by position when its length matches the stored
                // list, and rebuilt otherwise.
                OsList eTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eTypesIndex);
                RealmList<ExerciseType> eTypesList = ((ExerciseRealmProxyInterface) object).realmGet$eTypes();
                if (eTypesList != null && eTypesList.size() == eTypesOsList.size()) {
                    int objectCount = eTypesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ExerciseType eTypesItem = eTypesList.get(i);
                        Long cacheItemIndexeTypes = cache.get(eTypesItem);
                        if (cacheItemIndexeTypes == null) {
                            cacheItemIndexeTypes = ExerciseTypeRealmProxy.insertOrUpdate(realm, eTypesItem, cache);
                        }
                        eTypesOsList.setRow(i, cacheItemIndexeTypes);
                    }
                } else {
                    eTypesOsList.removeAll();
                    if (eTypesList != null) {
                        for (ExerciseType eTypesItem : eTypesList) {
                            Long cacheItemIndexeTypes = cache.get(eTypesItem);
                            if (cacheItemIndexeTypes == null) {
                                cacheItemIndexeTypes = ExerciseTypeRealmProxy.insertOrUpdate(realm, eTypesItem, cache);
                            }
                            eTypesOsList.addRow(cacheItemIndexeTypes);
                        }
                    }
                }

                // eCategories is written with the same same-length test.
                OsList eCategoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eCategoriesIndex);
                RealmList<ExerciseCategory> eCategoriesList = ((ExerciseRealmProxyInterface) object).realmGet$eCategories();
                if (eCategoriesList != null && eCategoriesList.size() == eCategoriesOsList.size()) {
                    int objectCount = eCategoriesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ExerciseCategory eCategoriesItem = eCategoriesList.get(i);
                        Long cacheItemIndexeCategories = cache.get(eCategoriesItem);
                        if (cacheItemIndexeCategories == null) {
                            cacheItemIndexeCategories = ExerciseCategoryRealmProxy.insertOrUpdate(realm, eCategoriesItem, cache);
                        }
                        eCategoriesOsList.setRow(i, cacheItemIndexeCategories);
                    }
                } else {
                    eCategoriesOsList.removeAll();
                    if (eCategoriesList != null) {
                        for (ExerciseCategory eCategoriesItem : eCategoriesList) {
                            Long cacheItemIndexeCategories = cache.get(eCategoriesItem);
                            if (cacheItemIndexeCategories == null) {
                                cacheItemIndexeCategories = ExerciseCategoryRealmProxy.insertOrUpdate(realm, eCategoriesItem, cache);
                            }
                            eCategoriesOsList.addRow(cacheItemIndexeCategories);
                        }
                    }
                }

                // equipment is written with the same same-length test.
                OsList equipmentOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.equipmentIndex);
                RealmList<Equipment> equipmentList = ((ExerciseRealmProxyInterface) object).realmGet$equipment();
                if (equipmentList != null && equipmentList.size() == equipmentOsList.size()) {
                    int objectCount = equipmentList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Equipment equipmentItem = equipmentList.get(i);
                        Long cacheItemIndexequipment = cache.get(equipmentItem);
                        if (cacheItemIndexequipment == null) {
                            cacheItemIndexequipment = EquipmentRealmProxy.insertOrUpdate(realm, equipmentItem, cache);
                        }
                        equipmentOsList.setRow(i, cacheItemIndexequipment);
                    }
                } else {
                    equipmentOsList.removeAll();
                    if (equipmentList != null) {
                        for (Equipment equipmentItem : equipmentList) {
                            Long cacheItemIndexequipment = cache.get(equipmentItem);
                            if (cacheItemIndexequipment == null) {
                                cacheItemIndexequipment = EquipmentRealmProxy.insertOrUpdate(realm, equipmentItem, cache);
                            }
                            equipmentOsList.addRow(cacheItemIndexequipment);
                        }
                    }
                }

                // muscles is written with the same same-length test.
                OsList musclesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.musclesIndex);
                RealmList<ExerciseMuscle> musclesList = ((ExerciseRealmProxyInterface) object).realmGet$muscles();
                if (musclesList != null && musclesList.size() == musclesOsList.size()) {
                    int objectCount = musclesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ExerciseMuscle musclesItem = musclesList.get(i);
                        Long cacheItemIndexmuscles = cache.get(musclesItem);
                        if (cacheItemIndexmuscles == null) {
                            cacheItemIndexmuscles = ExerciseMuscleRealmProxy.insertOrUpdate(realm, musclesItem, cache);
                        }
                        musclesOsList.setRow(i, cacheItemIndexmuscles);
                    }
                } else {
                    musclesOsList.removeAll();
                    if (musclesList != null) {
                        for (ExerciseMuscle musclesItem : musclesList) {
                            Long cacheItemIndexmuscles = cache.get(musclesItem);
                            if (cacheItemIndexmuscles == null) {
                                cacheItemIndexmuscles = ExerciseMuscleRealmProxy.insertOrUpdate(realm, musclesItem, cache);
                            }
                            musclesOsList.addRow(cacheItemIndexmuscles);
                        }
                    }
                }

                // The eight TextMultiLang links that follow are each linked through the
                // cache-or-insert step, or cleared when the source link is null.
                TextMultiLang instructionsObj = ((ExerciseRealmProxyInterface) object).realmGet$instructions();
                if (instructionsObj != null) {
                    Long cacheinstructions = cache.get(instructionsObj);
                    if (cacheinstructions == null) {
                        cacheinstructions = TextMultiLangRealmProxy.insertOrUpdate(realm, instructionsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.instructionsIndex, rowIndex, cacheinstructions, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.instructionsIndex, rowIndex);
                }

                TextMultiLang commonMistakesObj = ((ExerciseRealmProxyInterface) object).realmGet$commonMistakes();
                if (commonMistakesObj != null) {
                    Long cachecommonMistakes = cache.get(commonMistakesObj);
                    if (cachecommonMistakes == null) {
                        cachecommonMistakes = TextMultiLangRealmProxy.insertOrUpdate(realm, commonMistakesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.commonMistakesIndex, rowIndex, cachecommonMistakes, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.commonMistakesIndex, rowIndex);
                }

                TextMultiLang eTitleObj = ((ExerciseRealmProxyInterface) object).realmGet$eTitle();
                if (eTitleObj != null) {
                    Long cacheeTitle = cache.get(eTitleObj);
                    if (cacheeTitle == null) {
                        cacheeTitle = TextMultiLangRealmProxy.insertOrUpdate(realm, eTitleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.eTitleIndex, rowIndex, cacheeTitle, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.eTitleIndex, rowIndex);
                }

                TextMultiLang eAudioTitleObj = ((ExerciseRealmProxyInterface) object).realmGet$eAudioTitle();
                if (eAudioTitleObj != null) {
                    Long cacheeAudioTitle = cache.get(eAudioTitleObj);
                    if (cacheeAudioTitle == null) {
                        cacheeAudioTitle = TextMultiLangRealmProxy.insertOrUpdate(realm, eAudioTitleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.eAudioTitleIndex, rowIndex, cacheeAudioTitle, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.eAudioTitleIndex, rowIndex);
                }

                TextMultiLang eDescriptionObj = ((ExerciseRealmProxyInterface) object).realmGet$eDescription();
                if (eDescriptionObj != null) {
                    Long cacheeDescription = cache.get(eDescriptionObj);
                    if (cacheeDescription == null) {
                        cacheeDescription = TextMultiLangRealmProxy.insertOrUpdate(realm, eDescriptionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.eDescriptionIndex, rowIndex, cacheeDescription, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.eDescriptionIndex, rowIndex);
                }

                TextMultiLang eYouTubeLinkObj = ((ExerciseRealmProxyInterface) object).realmGet$eYouTubeLink();
                if (eYouTubeLinkObj != null) {
                    Long cacheeYouTubeLink = cache.get(eYouTubeLinkObj);
                    if (cacheeYouTubeLink == null) {
                        cacheeYouTubeLink = TextMultiLangRealmProxy.insertOrUpdate(realm, eYouTubeLinkObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.eYouTubeLinkIndex, rowIndex, cacheeYouTubeLink, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.eYouTubeLinkIndex, rowIndex);
                }

                TextMultiLang eYouTubeSpecialLinkObj = ((ExerciseRealmProxyInterface) object).realmGet$eYouTubeSpecialLink();
                if (eYouTubeSpecialLinkObj != null) {
                    Long cacheeYouTubeSpecialLink = cache.get(eYouTubeSpecialLinkObj);
                    if (cacheeYouTubeSpecialLink == null) {
                        cacheeYouTubeSpecialLink = TextMultiLangRealmProxy.insertOrUpdate(realm, eYouTubeSpecialLinkObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.eYouTubeSpecialLinkIndex, rowIndex, cacheeYouTubeSpecialLink, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.eYouTubeSpecialLinkIndex, rowIndex);
                }

                TextMultiLang eVimeoLinkObj = ((ExerciseRealmProxyInterface) object).realmGet$eVimeoLink();
                if (eVimeoLinkObj != null) {
                    Long cacheeVimeoLink = cache.get(eVimeoLinkObj);
                    if (cacheeVimeoLink == null) {
                        cacheeVimeoLink = TextMultiLangRealmProxy.insertOrUpdate(realm, eVimeoLinkObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.eVimeoLinkIndex, rowIndex, cacheeVimeoLink, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.eVimeoLinkIndex, rowIndex);
                }

                // trainerMedia is written with the same length comparison as the other lists.
                OsList trainerMediaOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trainerMediaIndex);
                RealmList<TrainerMedia> trainerMediaList = ((ExerciseRealmProxyInterface) object).realmGet$trainerMedia();
                if (trainerMediaList != null && trainerMediaList.size() == trainerMediaOsList.size()) {
                    int objectCount = trainerMediaList.size();
                    for (int i = 0; i < objectCount; i++) {
                        TrainerMedia trainerMediaItem = trainerMediaList.get(i);
                        Long cacheItemIndextrainerMedia = cache.get(trainerMediaItem);
                        if (cacheItemIndextrainerMedia == null) {
                            cacheItemIndextrainerMedia = TrainerMediaRealmProxy.insertOrUpdate(realm, trainerMediaItem, cache);
                        }
                        trainerMediaOsList.setRow(i, cacheItemIndextrainerMedia);
                    }
                } else {
                    trainerMediaOsList.removeAll();
                    if (trainerMediaList != null) {
                        for (TrainerMedia trainerMediaItem : trainerMediaList) {
                            Long cacheItemIndextrainerMedia = cache.get(trainerMediaItem);
                            if (cacheItemIndextrainerMedia == null) {
                                cacheItemIndextrainerMedia = TrainerMediaRealmProxy.insertOrUpdate(realm, trainerMediaItem, cache);
                            }
                            trainerMediaOsList.addRow(cacheItemIndextrainerMedia);
                        }
                    }
                }

                // The trainer link is written last for each object, by cached index or by a new
                // insert.
                Trainer trainerObj = ((ExerciseRealmProxyInterface) object).realmGet$trainer();
                if (trainerObj != null) {
                    Long cachetrainer = cache.get(trainerObj);
                    if (cachetrainer == null) {
                        cachetrainer = TrainerRealmProxy.insertOrUpdate(realm, trainerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.trainerIndex, rowIndex, cachetrainer, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.trainerIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Overwrites every non-key property of realmObject, a proxy already bound to the matching row,
     * with the values of newObject, and returns realmObject. eID is not touched because the row
     * was found by it. Every linked object is passed to its copyOrUpdate with update forced to
     * true, whatever the caller originally passed to copyOrUpdate.
     */
    static Exercise update(Realm realm, Exercise realmObject, Exercise newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ExerciseRealmProxyInterface realmObjectTarget = (ExerciseRealmProxyInterface) realmObject;
        ExerciseRealmProxyInterface realmObjectSource = (ExerciseRealmProxyInterface) newObject;
        // realmObject was constructed before this call, so each setter takes its checked
        // after-construction path.
        realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());

        // A null source link clears the target link. A non-null one is replaced by its cached or
        // copied managed counterpart.
        Difficulty difficultyObj = realmObjectSource.realmGet$difficulty();
        if (difficultyObj == null) {
            realmObjectTarget.realmSet$difficulty(null);
        } else {
            Difficulty cachediffficulty = (Difficulty) cache.get(difficultyObj);
            if (cachediffficulty != null) {
                realmObjectTarget.realmSet$difficulty(cachediffficulty);
            } else {
                realmObjectTarget.realmSet$difficulty(DifficultyRealmProxy.copyOrUpdate(realm, difficultyObj, true, cache));
            }
        }
        // Scalars are overwritten directly, whatever their stored values were.
        realmObjectTarget.realmSet$countType(realmObjectSource.realmGet$countType());
        realmObjectTarget.realmSet$steps(realmObjectSource.realmGet$steps());
        realmObjectTarget.realmSet$isSlowCount(realmObjectSource.realmGet$isSlowCount());
        realmObjectTarget.realmSet$exeSidesType(realmObjectSource.realmGet$exeSidesType());

        // Unlike copy, a source list with the same length is written by position with set, keeping
        // the target's length; otherwise the target is cleared and refilled. A null source list
        // clears the target list, whereas copy leaves the list untouched. For example, a source of
        // 2 over a target of 2 replaces entries 0 and 1; over a target of 5 it leaves 2 entries.
        RealmList<ExerciseType> eTypesList = realmObjectSource.realmGet$eTypes();
        RealmList<ExerciseType> eTypesRealmList = realmObjectTarget.realmGet$eTypes();
        if (eTypesList != null && eTypesList.size() == eTypesRealmList.size()) {
            int objectCount = eTypesList.size();
            for (int i = 0; i < objectCount; i++) {
                ExerciseType eTypesItem = eTypesList.get(i);
                ExerciseType cacheeTypes = (ExerciseType) cache.get(eTypesItem);
                if (cacheeTypes != null) {
                    eTypesRealmList.set(i, cacheeTypes);
                } else {
                    eTypesRealmList.set(i, ExerciseTypeRealmProxy.copyOrUpdate(realm, eTypesItem, true, cache));
                }
            }
        } else {
            eTypesRealmList.clear();
            if (eTypesList != null) {
                for (int i = 0; i < eTypesList.size(); i++) {
                    ExerciseType eTypesItem = eTypesList.get(i);
                    ExerciseType cacheeTypes = (ExerciseType) cache.get(eTypesItem);
                    if (cacheeTypes != null) {
                        eTypesRealmList.add(cacheeTypes);
                    } else {
                        eTypesRealmList.add(ExerciseTypeRealmProxy.copyOrUpdate(realm, eTypesItem, true, cache));
                    }
                }
            }
        }

        // eCategories follows the same set-or-rebuild rule, with items resolved through
        // ExerciseCategoryRealmProxy.copyOrUpdate in update mode.
        RealmList<ExerciseCategory> eCategoriesList = realmObjectSource.realmGet$eCategories();
        RealmList<ExerciseCategory> eCategoriesRealmList = realmObjectTarget.realmGet$eCategories();
        if (eCategoriesList != null && eCategoriesList.size() == eCategoriesRealmList.size()) {
            int objectCount = eCategoriesList.size();
            for (int i = 0; i < objectCount; i++) {
                ExerciseCategory eCategoriesItem = eCategoriesList.get(i);
                ExerciseCategory cacheeCategories = (ExerciseCategory) cache.get(eCategoriesItem);
                if (cacheeCategories != null) {
                    eCategoriesRealmList.set(i, cacheeCategories);
                } else {
                    eCategoriesRealmList.set(i, ExerciseCategoryRealmProxy.copyOrUpdate(realm, eCategoriesItem, true, cache));
                }
            }
        } else {
            eCategoriesRealmList.clear();
            if (eCategoriesList != null) {
                for (int i = 0; i < eCategoriesList.size(); i++) {
                    ExerciseCategory eCategoriesItem = eCategoriesList.get(i);
                    ExerciseCategory cacheeCategories = (ExerciseCategory) cache.get(eCategoriesItem);
                    if (cacheeCategories != null) {
                        eCategoriesRealmList.add(cacheeCategories);
                    } else {
                        eCategoriesRealmList.add(ExerciseCategoryRealmProxy.copyOrUpdate(realm, eCategoriesItem, true, cache));
                    }
                }
            }
        }

        // The equipment list is updated by position or rebuilt, depending on the lengths.
        RealmList<Equipment> equipmentList = realmObjectSource.realmGet$equipment();
        RealmList<Equipment> equipmentRealmList = realmObjectTarget.realmGet$equipment();
        if (equipmentList != null && equipmentList.size() == equipmentRealmList.size()) {
            int objectCount = equipmentList.size();
            for (int i = 0; i < objectCount; i++) {
                Equipment equipmentItem = equipmentList.get(i);
                Equipment cacheequipment = (Equipment) cache.get(equipmentItem);
                if (cacheequipment != null) {
                    equipmentRealmList.set(i, cacheequipment);
                } else {
                    equipmentRealmList.set(i, EquipmentRealmProxy.copyOrUpdate(realm, equipmentItem, true, cache));
                }
            }
        } else {
            equipmentRealmList.clear();
            if (equipmentList != null) {
                for (int i = 0; i < equipmentList.size(); i++) {
                    Equipment equipmentItem = equipmentList.get(i);
                    Equipment cacheequipment = (Equipment) cache.get(equipmentItem);
                    if (cacheequipment != null) {
                        equipmentRealmList.add(cacheequipment);
                    } else {
                        equipmentRealmList.add(EquipmentRealmProxy.copyOrUpdate(realm, equipmentItem, true, cache));
                    }
                }
            }
        }

        // The muscles list is updated the same way. A null source list empties the target.
        RealmList<ExerciseMuscle> musclesList = realmObjectSource.realmGet$muscles();
        RealmList<ExerciseMuscle> musclesRealmList = realmObjectTarget.realmGet$muscles();
        if (musclesList != null && musclesList.size() == musclesRealmList.size()) {
            int objectCount = musclesList.size();
            for (int i = 0; i < objectCount; i++) {
                ExerciseMuscle musclesItem = musclesList.get(i);
                ExerciseMuscle cachemuscles = (ExerciseMuscle) cache.get(musclesItem);
                if (cachemuscles != null) {
                    musclesRealmList.set(i, cachemuscles);
                } else {
                    musclesRealmList.set(i, ExerciseMuscleRealmProxy.copyOrUpdate(realm, musclesItem, true, cache));
                }
            }
        } else {
            musclesRealmList.clear();
            if (musclesList != null) {
                for (int i = 0; i < musclesList.size(); i++) {
                    ExerciseMuscle musclesItem = musclesList.get(i);
                    ExerciseMuscle cachemuscles = (ExerciseMuscle) cache.get(musclesItem);
                    if (cachemuscles != null) {
                        musclesRealmList.add(cachemuscles);
                    } else {
                        musclesRealmList.add(ExerciseMuscleRealmProxy.copyOrUpdate(realm, musclesItem, true, cache));
                    }
                }
            }
        }

        // Each TextMultiLang link is replaced like difficulty, with copies made in update mode.
        TextMultiLang instructionsObj = realmObjectSource.realmGet$instructions();
        if (instructionsObj == null) {
            realmObjectTarget.realmSet$instructions(null);
        } else {
            TextMultiLang cacheinstructions = (TextMultiLang) cache.get(instructionsObj);
            if (cacheinstructions != null) {
                realmObjectTarget.realmSet$instructions(cacheinstructions);
            } else {
                realmObjectTarget.realmSet$instructions(TextMultiLangRealmProxy.copyOrUpdate(realm, instructionsObj, true, cache));
            }
        }

        // commonMistakes uses the same link replacement.
        TextMultiLang commonMistakesObj = realmObjectSource.realmGet$commonMistakes();
        if (commonMistakesObj == null) {
            realmObjectTarget.realmSet$commonMistakes(null);
        } else {
            TextMultiLang cachecommonMistakes = (TextMultiLang) cache.get(commonMistakesObj);
            if (cachecommonMistakes != null) {
                realmObjectTarget.realmSet$commonMistakes(cachecommonMistakes);
            } else {
                realmObjectTarget.realmSet$commonMistakes(TextMultiLangRealmProxy.copyOrUpdate(realm, commonMistakesObj, true, cache));
            }
        }

        // eTitle uses the same link replacement.
        TextMultiLang eTitleObj = realmObjectSource.realmGet$eTitle();
        if (eTitleObj == null) {
            realmObjectTarget.realmSet$eTitle(null);
        } else {
            TextMultiLang cacheeTitle = (TextMultiLang) cache.get(eTitleObj);
            if (cacheeTitle != null) {
                realmObjectTarget.realmSet$eTitle(cacheeTitle);
            } else {
                realmObjectTarget.realmSet$eTitle(TextMultiLangRealmProxy.copyOrUpdate(realm, eTitleObj, true, cache));
            }
        }

        // eAudioTitle uses the same link replacement.
        TextMultiLang eAudioTitleObj = realmObjectSource.realmGet$eAudioTitle();
        if (eAudioTitleObj == null) {
            realmObjectTarget.realmSet$eAudioTitle(null);
        } else {
            TextMultiLang cacheeAudioTitle = (TextMultiLang) cache.get(eAudioTitleObj);
            if (cacheeAudioTitle != null) {
                realmObjectTarget.realmSet$eAudioTitle(cacheeAudioTitle);
            } else {
                realmObjectTarget.realmSet$eAudioTitle(TextMultiLangRealmProxy.copyOrUpdate(realm, eAudioTitleObj, true, cache));
            }
        }

        // eDescription uses the same link replacement.
        TextMultiLang eDescriptionObj = realmObjectSource.realmGet$eDescription();
        if (eDescriptionObj == null) {
            realmObjectTarget.realmSet$eDescription(null);
        } else {
            TextMultiLang cacheeDescription = (TextMultiLang) cache.get(eDescriptionObj);
            if (cacheeDescription != null) {
                realmObjectTarget.realmSet$eDescription(cacheeDescription);
            } else {
                realmObjectTarget.realmSet$eDescription(TextMultiLangRealmProxy.copyOrUpdate(realm, eDescriptionObj, true, cache));
            }
        }

        // eYouTubeLink uses the same link replacement.
        TextMultiLang eYouTubeLinkObj = realmObjectSource.realmGet$eYouTubeLink();
        if (eYouTubeLinkObj == null) {
            realmObjectTarget.realmSet$eYouTubeLink(null);
        } else {
            TextMultiLang cacheeYouTubeLink = (TextMultiLang) cache.get(eYouTubeLinkObj);
            if (cacheeYouTubeLink != null) {
                realmObjectTarget.realmSet$eYouTubeLink(cacheeYouTubeLink);
            } else {
                realmObjectTarget.realmSet$eYouTubeLink(TextMultiLangRealmProxy.copyOrUpdate(realm, eYouTubeLinkObj, true, cache));
            }
        }

        // eYouTubeSpecialLink uses the same link replacement.
        TextMultiLang eYouTubeSpecialLinkObj = realmObjectSource.realmGet$eYouTubeSpecialLink();
        if (eYouTubeSpecialLinkObj == null) {
            realmObjectTarget.realmSet$eYouTubeSpecialLink(null);
        } else {
            TextMultiLang cacheeYouTubeSpecialLink = (TextMultiLang) cache.get(eYouTubeSpecialLinkObj);
            if (cacheeYouTubeSpecialLink != null) {
                realmObjectTarget.realmSet$eYouTubeSpecialLink(cacheeYouTubeSpecialLink);
            } else {
                realmObjectTarget.realmSet$eYouTubeSpecialLink(TextMultiLangRealmProxy.copyOrUpdate(realm, eYouTubeSpecialLinkObj, true, cache));
            }
        }

        // eVimeoLink uses the same link replacement.
        TextMultiLang eVimeoLinkObj = realmObjectSource.realmGet$eVimeoLink();
        if (eVimeoLinkObj == null) {
            realmObjectTarget.realmSet$eVimeoLink(null);
        } else {
            TextMultiLang cacheeVimeoLink = (TextMultiLang) cache.get(eVimeoLinkObj);
            if (cacheeVimeoLink != null) {
                realmObjectTarget.realmSet$eVimeoLink(cacheeVimeoLink);
            } else {
                realmObjectTarget.realmSet$eVimeoLink(TextMultiLangRealmProxy.copyOrUpdate(realm, eVimeoLinkObj, true, cache));
            }
        }

        // trainerMedia is updated by position when the lengths match, and otherwise cleared and
        // refilled.
        RealmList<TrainerMedia> trainerMediaList = realmObjectSource.realmGet$trainerMedia();
        RealmList<TrainerMedia> trainerMediaRealmList = realmObjectTarget.realmGet$trainerMedia();
        if (trainerMediaList != null && trainerMediaList.size() == trainerMediaRealmList.size()) {
            int objectCount = trainerMediaList.size();
            for (int i = 0; i < objectCount; i++) {
                TrainerMedia trainerMediaItem = trainerMediaList.get(i);
                TrainerMedia cachetrainerMedia = (TrainerMedia) cache.get(trainerMediaItem);
                if (cachetrainerMedia != null) {
                    trainerMediaRealmList.set(i, cachetrainerMedia);
                } else {
                    trainerMediaRealmList.set(i, TrainerMediaRealmProxy.copyOrUpdate(realm, trainerMediaItem, true, cache));
                }
            }
        } else {
            trainerMediaRealmList.clear();
            if (trainerMediaList != null) {
                for (int i = 0; i < trainerMediaList.size(); i++) {
                    TrainerMedia trainerMediaItem = trainerMediaList.get(i);
                    TrainerMedia cachetrainerMedia = (TrainerMedia) cache.get(trainerMediaItem);
                    if (cachetrainerMedia != null) {
                        trainerMediaRealmList.add(cachetrainerMedia);
                    } else {
                        trainerMediaRealmList.add(TrainerMediaRealmProxy.copyOrUpdate(realm, trainerMediaItem, true, cache));
                    }
                }
            }
        }

        // The trainer link is replaced last, or cleared when the source has none.
        Trainer trainerObj = realmObjectSource.realmGet$trainer();
        if (trainerObj == null) {
            realmObjectTarget.realmSet$trainer(null);
        } else {
            Trainer cachetrainer = (Trainer) cache.get(trainerObj);
            if (cachetrainer != null) {
                realmObjectTarget.realmSet$trainer(cachetrainer);
            } else {
                realmObjectTarget.realmSet$trainer(TrainerRealmProxy.copyOrUpdate(realm, trainerObj, true, cache));
            }
        }
        // The same proxy that was passed in is returned, now holding newObject's values.
        return realmObject;
    }

    /**
     * An invalid proxy prints "Invalid object" without reading the row. Otherwise each property
     * appears as {name:value} in schema order, separated by commas. Links print only their type
     * name or "null", and lists print their type and size; for example, three linked types print
     * {eTypes:RealmList<ExerciseType>[3]}. Every value comes from a getter, so each one runs the
     * realm check.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Exercise = proxy[");
        stringBuilder.append("{eID:");
        // eID is read twice, once for the null test and once for the value, and "null" is printed
        // for a null key.
        stringBuilder.append(realmGet$eID() != null ? realmGet$eID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{difficulty:");
        // Only whether the link is set is shown; the linked Difficulty itself is not printed.
        stringBuilder.append(realmGet$difficulty() != null ? "Difficulty" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countType:");
        stringBuilder.append(realmGet$countType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{steps:");
        stringBuilder.append(realmGet$steps());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSlowCount:");
        stringBuilder.append(realmGet$isSlowCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exeSidesType:");
        stringBuilder.append(realmGet$exeSidesType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eTypes:");
        // Calling realmGet$eTypes here also builds and caches the eTypes list if it has not been
        // read yet.
        stringBuilder.append("RealmList<ExerciseType>[").append(realmGet$eTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eCategories:");
        stringBuilder.append("RealmList<ExerciseCategory>[").append(realmGet$eCategories().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipment:");
        stringBuilder.append("RealmList<Equipment>[").append(realmGet$equipment().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{muscles:");
        stringBuilder.append("RealmList<ExerciseMuscle>[").append(realmGet$muscles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instructions:");
        stringBuilder.append(realmGet$instructions() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commonMistakes:");
        stringBuilder.append(realmGet$commonMistakes() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eTitle:");
        stringBuilder.append(realmGet$eTitle() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eAudioTitle:");
        stringBuilder.append(realmGet$eAudioTitle() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eDescription:");
        stringBuilder.append(realmGet$eDescription() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eYouTubeLink:");
        stringBuilder.append(realmGet$eYouTubeLink() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eYouTubeSpecialLink:");
        stringBuilder.append(realmGet$eYouTubeSpecialLink() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eVimeoLink:");
        stringBuilder.append(realmGet$eVimeoLink() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trainerMedia:");
        stringBuilder.append("RealmList<TrainerMedia>[").append(realmGet$trainerMedia().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trainer:");
        stringBuilder.append(realmGet$trainer() != null ? "Trainer" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers and other proxies access to this object's realm and row. It returns
     * null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
