/*
 * Maps the App model onto one row of the App table in a Realm database, and moves data between
 * plain App objects and that table. Each proxy holds a ProxyState (realm plus row) and an
 * AppColumnInfo of column indices. Every getter checks that the realm is still valid and then
 * reads the row. Every setter either writes default values while the object is under construction
 * or writes normally afterwards. The static methods copy object graphs into a realm: copyOrUpdate
 * chooses between update of a row found by aID and copy into a new row, while insertOrUpdate
 * writes through native table calls and returns row indices; each threads a cache through
 * recursive calls so an object reached twice maps to one row.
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

import net.p4p.api.realm.models.TextMultiLang;
import net.p4p.api.realm.models.app.App;
import net.p4p.api.realm.models.app.AppPlanLink;
import net.p4p.api.realm.models.app.AppWorkoutCategoryLink;
import net.p4p.api.realm.models.app.AppWorkoutLink;
import net.p4p.api.realm.models.app.HardTrainer;

/**
 * An instance can only be used after proxyState and columnInfo have been filled by
 * realm$injectObjectContext, because every accessor, toString, equals and hashCode dereferences
 * them without a null check.
 */
public class AppRealmProxy extends net.p4p.api.realm.models.app.App
        implements RealmObjectProxy, AppRealmProxyInterface {

    /**
     * Holds the column index of each of the twelve App properties as resolved in an open realm's
     * schema, so accessors address cells by number and never by name. Instances come from the
     * object context in realm$injectObjectContext and from realm.getSchema() in the static
     * writers.
     */
    static final class AppColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key; copyOrUpdate and both insertOrUpdate methods search this
         * column to decide whether a row for an object already exists.
         */
        long aIDIndex;
        long aliasIndex;
        long iconUrlIndex;
        long appStoreIdIndex;
        long urlSchemeIndex;
        long smartUrlIndex;
        long statusIndex;
        /**
         * Single-object link column; a cell holds either a target row index or a null link, tested
         * with isNullLink and cleared with nullifyLink.
         */
        long hardTrainerIndex;
        long aNameIndex;
        /**
         * List link column; it is opened as an OsList of target row indices through getModelList
         * or new OsList.
         */
        long workoutsIndex;
        long plansIndex;
        long workoutCategoriesIndex;

        /**
         * super(12) sizes the base for twelve columns. Each addColumnDetails call resolves a
         * property name against the "App" object schema and returns its index, so these names must
         * match the ones registered in createExpectedObjectSchemaInfo.
         */
        AppColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("App");
            this.aIDIndex = addColumnDetails("aID", objectSchemaInfo);
            this.aliasIndex = addColumnDetails("alias", objectSchemaInfo);
            this.iconUrlIndex = addColumnDetails("iconUrl", objectSchemaInfo);
            this.appStoreIdIndex = addColumnDetails("appStoreId", objectSchemaInfo);
            this.urlSchemeIndex = addColumnDetails("urlScheme", objectSchemaInfo);
            this.smartUrlIndex = addColumnDetails("smartUrl", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", objectSchemaInfo);
            this.hardTrainerIndex = addColumnDetails("hardTrainer", objectSchemaInfo);
            this.aNameIndex = addColumnDetails("aName", objectSchemaInfo);
            this.workoutsIndex = addColumnDetails("workouts", objectSchemaInfo);
            this.plansIndex = addColumnDetails("plans", objectSchemaInfo);
            this.workoutCategoriesIndex = addColumnDetails("workoutCategories", objectSchemaInfo);
        }

        /**
         * Overwrites each index in dst with the one in src. Both arguments must be AppColumnInfo
         * or the casts throw ClassCastException, and an index field added to this class has to be
         * copied here as well, or dst keeps its old value for that column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AppColumnInfo src = (AppColumnInfo) rawSrc;
            final AppColumnInfo dst = (AppColumnInfo) rawDst;
            dst.aIDIndex = src.aIDIndex;
            dst.aliasIndex = src.aliasIndex;
            dst.iconUrlIndex = src.iconUrlIndex;
            dst.appStoreIdIndex = src.appStoreIdIndex;
            dst.urlSchemeIndex = src.urlSchemeIndex;
            dst.smartUrlIndex = src.smartUrlIndex;
            dst.statusIndex = src.statusIndex;
            dst.hardTrainerIndex = src.hardTrainerIndex;
            dst.aNameIndex = src.aNameIndex;
            dst.workoutsIndex = src.workoutsIndex;
            dst.plansIndex = src.plansIndex;
            dst.workoutCategoriesIndex = src.workoutCategoriesIndex;
        }
    }

    /**
     * Property names in the same order as AppColumnInfo and the schema builder; the list is
     * wrapped unmodifiable so it cannot be altered after class initialization.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(12);
        fieldNames.add("aID");
        fieldNames.add("alias");
        fieldNames.add("iconUrl");
        fieldNames.add("appStoreId");
        fieldNames.add("urlScheme");
        fieldNames.add("smartUrl");
        fieldNames.add("status");
        fieldNames.add("hardTrainer");
        fieldNames.add("aName");
        fieldNames.add("workouts");
        fieldNames.add("plans");
        fieldNames.add("workoutCategories");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this proxy's table, set once in realm$injectObjectContext and read by
     * every accessor.
     */
    private AppColumnInfo columnInfo;
    /**
     * Realm, row, default-value flag and excluded fields for this proxy; null until
     * realm$injectObjectContext runs, which is the test that method uses to run only once.
     */
    private ProxyState<net.p4p.api.realm.models.app.App> proxyState;
    /**
     * Lazily built wrapper for the workouts list column; once created, the same instance is
     * returned by every later realmGet$workouts call.
     */
    private RealmList<net.p4p.api.realm.models.app.AppWorkoutLink> workoutsRealmList;
    /**
     * Lazily built wrapper for the plans list column, kept for reuse like workoutsRealmList.
     */
    private RealmList<net.p4p.api.realm.models.app.AppPlanLink> plansRealmList;
    /**
     * Lazily built wrapper for the workoutCategories list column, kept for reuse like
     * workoutsRealmList.
     */
    private RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> workoutCategoriesRealmList;

    /**
     * proxyState has no field initializer, so a value assigned while the superclass constructor
     * runs is kept; this body needs it to be set by then, as it dereferences it. Marking
     * construction finished switches every setter from its default-value branch to its normal
     * write branch.
     */
    AppRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, default-value flag and excluded field list from the calling thread's
     * object context into a new ProxyState, and takes the column info from the same context.
     */
    @Override
    public void realm$injectObjectContext() {
        // Any call after the first returns here, so the binding made on first call is never
        // replaced.
        if (this.proxyState != null) {
            return;
        }
        // BaseRealm.objectContext is a per-thread holder; copyOrUpdate sets it just before
        // creating a proxy and clears it afterwards, and the values read here are whatever was set
        // on this thread at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AppColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<net.p4p.api.realm.models.app.App>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter starts with checkIfValid so a closed realm is reported before the row is
     * touched; the long is read from the aID column of the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$aID() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.aIDIndex);
    }

    /**
     * aID is the primary key, so it is fixed when the row is created.
     */
    @Override
    public void realmSet$aID(long value) {
        // During construction the row already carries its key, so whatever default the model
        // assigns is dropped here rather than written.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key property that cannot be changed after object was created.
        proxyState.getRealm$realm().checkIfValid();
        // Reached on every call after construction; checkIfValid runs first so an invalid realm is
        // reported before the primary key message.
        throw new RealmException("Primary key field 'aID' cannot be changed after object was created.");
    }

    /**
     * alias is declared nullable in the schema, so this getter can return null.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$alias() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aliasIndex);
    }

    /**
     * Two phases: while under construction, a value is written only if the context accepts default
     * values, and it goes through the Table with the row's index and a trailing true that flags it
     * as a default write. After construction the realm is validated and the Row itself is written.
     */
    @Override
    public void realmSet$alias(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // With default values refused, whatever is assigned during construction is discarded
            // and the cell keeps the value the row was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null becomes a null cell, which the schema allows because alias is not required.
            if (value == null) {
                row.getTable().setNull(columnInfo.aliasIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.aliasIndex, row.getIndex(), value, true);
            return;
        }

        // Normal write path: the realm is validated first, then the bound Row is written directly,
        // with no default flag.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aliasIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.aliasIndex, value);
    }

    /**
     * Reads the iconUrl column; may return null since the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$iconUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconUrlIndex);
    }

    /**
     * Same two-phase write as realmSet$alias, aimed at the iconUrl column; null clears the cell in
     * both phases.
     */
    @Override
    public void realmSet$iconUrl(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.iconUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.iconUrlIndex, value);
    }

    /**
     * Reads the appStoreId column; may return null since the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$appStoreId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appStoreIdIndex);
    }

    /**
     * Same two-phase write as realmSet$alias, aimed at the appStoreId column.
     */
    @Override
    public void realmSet$appStoreId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appStoreIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.appStoreIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appStoreIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appStoreIdIndex, value);
    }

    /**
     * Reads the urlScheme column; may return null since the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$urlScheme() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlSchemeIndex);
    }

    /**
     * Same two-phase write as realmSet$alias, aimed at the urlScheme column.
     */
    @Override
    public void realmSet$urlScheme(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlSchemeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.urlSchemeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlSchemeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.urlSchemeIndex, value);
    }

    /**
     * Reads the smartUrl column; may return null since the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$smartUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.smartUrlIndex);
    }

    /**
     * Same two-phase write as realmSet$alias, aimed at the smartUrl column.
     */
    @Override
    public void realmSet$smartUrl(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.smartUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.smartUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.smartUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.smartUrlIndex, value);
    }

    /**
     * status is a required integer column, so the read always yields a number.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    /**
     * status is a primitive long, so there is no null branch; during construction it is still
     * written through Table.setLong with the default flag set, and only when default values are
     * accepted.
     */
    @Override
    public void realmSet$status(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
    }

    /**
     * A null link yields null. Otherwise the realm is asked for a HardTrainer at the linked row
     * index with no excluded fields. Nothing is stored in a field, so unlike the list getters
     * every call repeats the lookup.
     */
    @Override
    public net.p4p.api.realm.models.app.HardTrainer realmGet$hardTrainer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.hardTrainerIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(net.p4p.api.realm.models.app.HardTrainer.class, proxyState.getRow$realm().getLink(columnInfo.hardTrainerIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links to a HardTrainer row, or clears the link for null.
     */
    @Override
    public void realmSet$hardTrainer(net.p4p.api.realm.models.app.HardTrainer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Construction also honours the context's excluded field list; the check uses the
            // literal "hardTrainer", so renaming the property means changing this string too.
            if (proxyState.getExcludeFields$realm().contains("hardTrainer")) {
                return;
            }
            // An unmanaged value is first copied into the realm so that a row exists to link to.
            // The cast to Realm means this branch needs a typed Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null clears the link instead of writing a row index.
                row.nullifyLink(columnInfo.hardTrainerIndex);
                return;
            }
            // checkValidObject vets the value before its row index is read through the
            // RealmObjectProxy cast; the final true flags this link as a default write.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.hardTrainerIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // After construction an unmanaged value is not copied in; it goes straight to
        // checkValidObject, and the linked row index comes from the value's own proxy state.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.hardTrainerIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.hardTrainerIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lookup as realmGet$hardTrainer, on the aName column and returning a TextMultiLang.
     */
    @Override
    public net.p4p.api.realm.models.TextMultiLang realmGet$aName() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.aNameIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(net.p4p.api.realm.models.TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.aNameIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$hardTrainer for the aName column, including the exclusion check against the
     * literal "aName" and the copyToRealm of an unmanaged value during construction.
     */
    @Override
    public void realmSet$aName(net.p4p.api.realm.models.TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("aName")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.aNameIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.aNameIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.aNameIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.aNameIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The first call wraps the column's OsList in a RealmList bound to this realm and keeps it in
     * workoutsRealmList; later calls return that same instance, so changes made through one
     * reference show through every other. The validity check still runs on the cached path.
     */
    @Override
    public RealmList<net.p4p.api.realm.models.app.AppWorkoutLink> realmGet$workouts() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (workoutsRealmList != null) {
            return workoutsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.workoutsIndex);
            workoutsRealmList = new RealmList<net.p4p.api.realm.models.app.AppWorkoutLink>(net.p4p.api.realm.models.app.AppWorkoutLink.class, osList, proxyState.getRealm$realm());
            return workoutsRealmList;
        }
    }

    /**
     * Replaces the contents of the workouts list column with value's elements, in order.
     */
    @Override
    public void realmSet$workouts(RealmList<net.p4p.api.realm.models.app.AppWorkoutLink> value) {
        // Unlike the link setters, this branch does not return after preparing value; it falls
        // through to the common write below, so construction-time writes land in the list column
        // too.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workouts")) {
                return;
            }
            // Only an unmanaged list is rebuilt: managed and null items are kept as they are and
            // unmanaged items are replaced by their copyToRealm result. The caller's list is only
            // iterated, so it is left as it was.
            if (value != null && !value.isManaged()) {
                RealmList<net.p4p.api.realm.models.app.AppWorkoutLink> original = value;
                value = new RealmList<net.p4p.api.realm.models.app.AppWorkoutLink>();
                Iterator<net.p4p.api.realm.models.app.AppWorkoutLink> it = original.iterator();
                net.p4p.api.realm.models.app.AppWorkoutLink item;
                while (it.hasNext()) {
                    item = it.next();
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(((Realm) proxyState.getRealm$realm()).copyToRealm(item));
                    }
                }
            }
        }

        // Both phases reach this point, so the validity check and the list write below apply
        // during construction as well.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.workoutsIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                net.p4p.api.realm.models.app.AppWorkoutLink linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Every existing link is removed first, so a null value leaves the list empty rather
            // than unchanged.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                net.p4p.api.realm.models.app.AppWorkoutLink linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Rows are appended in value's order, so the stored list keeps that order.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy caching as realmGet$workouts, for the plans column and plansRealmList.
     */
    @Override
    public RealmList<net.p4p.api.realm.models.app.AppPlanLink> realmGet$plans() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (plansRealmList != null) {
            return plansRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.plansIndex);
            plansRealmList = new RealmList<net.p4p.api.realm.models.app.AppPlanLink>(net.p4p.api.realm.models.app.AppPlanLink.class, osList, proxyState.getRealm$realm());
            return plansRealmList;
        }
    }

    /**
     * Same construction handling and write rules as realmSet$workouts, applied to the plans
     * column; excluded when "plans" is in the context's exclude list.
     */
    @Override
    public void realmSet$plans(RealmList<net.p4p.api.realm.models.app.AppPlanLink> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("plans")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                RealmList<net.p4p.api.realm.models.app.AppPlanLink> original = value;
                value = new RealmList<net.p4p.api.realm.models.app.AppPlanLink>();
                Iterator<net.p4p.api.realm.models.app.AppPlanLink> it = original.iterator();
                net.p4p.api.realm.models.app.AppPlanLink item;
                while (it.hasNext()) {
                    item = it.next();
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(((Realm) proxyState.getRealm$realm()).copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.plansIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                net.p4p.api.realm.models.app.AppPlanLink linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                net.p4p.api.realm.models.app.AppPlanLink linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy caching as realmGet$workouts, for the workoutCategories column and
     * workoutCategoriesRealmList.
     */
    @Override
    public RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> realmGet$workoutCategories() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (workoutCategoriesRealmList != null) {
            return workoutCategoriesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.workoutCategoriesIndex);
            workoutCategoriesRealmList = new RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink>(net.p4p.api.realm.models.app.AppWorkoutCategoryLink.class, osList, proxyState.getRealm$realm());
            return workoutCategoriesRealmList;
        }
    }

    /**
     * Same construction handling and write rules as realmSet$workouts, applied to the
     * workoutCategories column; excluded when "workoutCategories" is in the context's exclude
     * list.
     */
    @Override
    public void realmSet$workoutCategories(RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workoutCategories")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> original = value;
                value = new RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink>();
                Iterator<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> it = original.iterator();
                net.p4p.api.realm.models.app.AppWorkoutCategoryLink item;
                while (it.hasNext()) {
                    item = it.next();
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(((Realm) proxyState.getRealm$realm()).copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.workoutCategoriesIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                net.p4p.api.realm.models.app.AppWorkoutCategoryLink linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                net.p4p.api.realm.models.app.AppWorkoutCategoryLink linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the schema this class expects: an "App" class with twelve persisted properties and
     * no computed ones. The three flags after each type are primary key, indexed and required, so
     * aID is an indexed, required primary key, the five strings are nullable, and status is
     * required. Link properties name their target class; OBJECT is a single link and LIST an
     * ordered list of links.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("App", 12, 0);
        builder.addPersistedProperty("aID", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("alias", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("iconUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("appStoreId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("urlScheme", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("smartUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("hardTrainer", RealmFieldType.OBJECT, "HardTrainer");
        builder.addPersistedLinkProperty("aName", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("workouts", RealmFieldType.LIST, "AppWorkoutLink");
        builder.addPersistedLinkProperty("plans", RealmFieldType.LIST, "AppPlanLink");
        builder.addPersistedLinkProperty("workoutCategories", RealmFieldType.LIST, "AppWorkoutCategoryLink");
        return builder.build();
    }

    /**
     * Returns the one description built during class initialization, not a fresh one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a new AppColumnInfo on each call, with indices resolved against the given schema.
     */
    public static AppColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AppColumnInfo(schemaInfo);
    }

    /**
     * Built once while the class initializes; static initializers run in textual order, and
     * createExpectedObjectSchemaInfo reads no other static field, so its position after the
     * methods is harmless.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Returns a managed App in realm holding object's content. A proxy already bound to a realm at
     * the same path comes back unchanged, one from a realm on another thread is rejected, and one
     * already in cache comes back from there. With update true, a row with the same aID is reused
     * and overwritten by update; if none exists, or update is false, copy creates a new row.
     */
    @SuppressWarnings("unused")
    public static net.p4p.api.realm.models.app.App copyOrUpdate(Realm realm, net.p4p.api.realm.models.app.App object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared before paths, so an object from the same file opened on
            // another thread is still rejected.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A managed object from a realm at a different path falls through and is copied like
            // an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the whole graph being
        // copied, so shared and cyclic references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (net.p4p.api.realm.models.app.App) cachedRealmObject;
        }

        net.p4p.api.realm.models.app.App realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(net.p4p.api.realm.models.app.App.class);
            long pkColumnIndex = ((AppColumnInfo) realm.getSchema().getColumnInfo(net.p4p.api.realm.models.app.App.class)).aIDIndex;
            // findFirstLong returns Table.NO_MATCH when no row holds this key: for aID 42 with no
            // such row, canUpdate becomes false and the object is copied instead of updated.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((AppRealmProxyInterface) object).realmGet$aID());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // realm$injectObjectContext reads this same thread-local, so it is set right
                    // before the proxy is created and cleared in finally, keeping a later creation
                    // on this thread from binding to this row. Passing false refuses default
                    // values, so construction-time setter calls write nothing over the existing
                    // row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(net.p4p.api.realm.models.app.App.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.AppRealmProxy();
                    // The proxy is cached before update runs so a link inside the graph that
                    // points back at object resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update always receives a proxy bound to the found row here, since realmObject is set
        // whenever canUpdate stays true.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by newObject's aID and copies every field across. The cache entry is
     * written as soon as the row exists and before any link is followed, so a cycle back to
     * newObject reuses this row instead of creating a second row with the same key. Linked objects
     * come from cache or are copied recursively with the same update flag.
     */
    public static net.p4p.api.realm.models.app.App copy(Realm realm, net.p4p.api.realm.models.app.App newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (net.p4p.api.realm.models.app.App) cachedRealmObject;
        }

        // The primary key is given at creation because realmSet$aID refuses any change once
        // construction has finished.
        net.p4p.api.realm.models.app.App realmObject = realm.createObjectInternal(net.p4p.api.realm.models.app.App.class, ((AppRealmProxyInterface) newObject).realmGet$aID(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        AppRealmProxyInterface realmObjectSource = (AppRealmProxyInterface) newObject;
        AppRealmProxyInterface realmObjectCopy = (AppRealmProxyInterface) realmObject;

        // Scalars are copied through the interface setters, which on the new proxy take the normal
        // write branch.
        realmObjectCopy.realmSet$alias(realmObjectSource.realmGet$alias());
        realmObjectCopy.realmSet$iconUrl(realmObjectSource.realmGet$iconUrl());
        realmObjectCopy.realmSet$appStoreId(realmObjectSource.realmGet$appStoreId());
        realmObjectCopy.realmSet$urlScheme(realmObjectSource.realmGet$urlScheme());
        realmObjectCopy.realmSet$smartUrl(realmObjectSource.realmGet$smartUrl());
        realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());

        // A null link is written as null; otherwise a cached copy is reused or the linked object
        // is copied or updated by its own proxy, sharing this cache.
        net.p4p.api.realm.models.app.HardTrainer hardTrainerObj = realmObjectSource.realmGet$hardTrainer();
        if (hardTrainerObj == null) {
            realmObjectCopy.realmSet$hardTrainer(null);
        } else {
            net.p4p.api.realm.models.app.HardTrainer cachehardTrainer = (net.p4p.api.realm.models.app.HardTrainer) cache.get(hardTrainerObj);
            if (cachehardTrainer != null) {
                realmObjectCopy.realmSet$hardTrainer(cachehardTrainer);
            } else {
                realmObjectCopy.realmSet$hardTrainer(HardTrainerRealmProxy.copyOrUpdate(realm, (HardTrainer) hardTrainerObj, update, cache));
            }
        }

        // Same handling as hardTrainer, delegating to TextMultiLangRealmProxy for an uncached
        // aName.
        net.p4p.api.realm.models.TextMultiLang aNameObj = realmObjectSource.realmGet$aName();
        if (aNameObj == null) {
            realmObjectCopy.realmSet$aName(null);
        } else {
            net.p4p.api.realm.models.TextMultiLang cacheaName = (net.p4p.api.realm.models.TextMultiLang) cache.get(aNameObj);
            if (cacheaName != null) {
                realmObjectCopy.realmSet$aName(cacheaName);
            } else {
                realmObjectCopy.realmSet$aName(TextMultiLangRealmProxy.copyOrUpdate(realm, (TextMultiLang) aNameObj, update, cache));
            }
        }

        // The target list is cleared and refilled in source order, each element taken from cache
        // or copied by its proxy; a null source list leaves the new row's list as it was created.
        RealmList<net.p4p.api.realm.models.app.AppWorkoutLink> workoutsList = realmObjectSource.realmGet$workouts();
        if (workoutsList != null) {
            // This getter on the copy returns the proxy's cached managed list, so the adds below
            // write to the row.
            RealmList<net.p4p.api.realm.models.app.AppWorkoutLink> workoutsRealmList = realmObjectCopy.realmGet$workouts();
            workoutsRealmList.clear();
            for (int i = 0; i < workoutsList.size(); i++) {
                net.p4p.api.realm.models.app.AppWorkoutLink workoutsItem = workoutsList.get(i);
                net.p4p.api.realm.models.app.AppWorkoutLink cacheworkouts = (net.p4p.api.realm.models.app.AppWorkoutLink) cache.get(workoutsItem);
                if (cacheworkouts != null) {
                    workoutsRealmList.add(cacheworkouts);
                } else {
                    workoutsRealmList.add(AppWorkoutLinkRealmProxy.copyOrUpdate(realm, (AppWorkoutLink) workoutsItem, update, cache));
                }
            }
        }

        // Same clear-and-refill as workouts, with AppPlanLinkRealmProxy for uncached items.
        RealmList<net.p4p.api.realm.models.app.AppPlanLink> plansList = realmObjectSource.realmGet$plans();
        if (plansList != null) {
            RealmList<net.p4p.api.realm.models.app.AppPlanLink> plansRealmList = realmObjectCopy.realmGet$plans();
            plansRealmList.clear();
            for (int i = 0; i < plansList.size(); i++) {
                net.p4p.api.realm.models.app.AppPlanLink plansItem = plansList.get(i);
                net.p4p.api.realm.models.app.AppPlanLink cacheplans = (net.p4p.api.realm.models.app.AppPlanLink) cache.get(plansItem);
                if (cacheplans != null) {
                    plansRealmList.add(cacheplans);
                } else {
                    plansRealmList.add(AppPlanLinkRealmProxy.copyOrUpdate(realm, (AppPlanLink) plansItem, update, cache));
                }
            }
        }

        // Same clear-and-refill as workouts, with AppWorkoutCategoryLinkRealmProxy for uncached
        // items.
        RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> workoutCategoriesList = realmObjectSource.realmGet$workoutCategories();
        if (workoutCategoriesList != null) {
            RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> workoutCategoriesRealmList = realmObjectCopy.realmGet$workoutCategories();
            workoutCategoriesRealmList.clear();
            for (int i = 0; i < workoutCategoriesList.size(); i++) {
                net.p4p.api.realm.models.app.AppWorkoutCategoryLink workoutCategoriesItem = workoutCategoriesList.get(i);
                net.p4p.api.realm.models.app.AppWorkoutCategoryLink cacheworkoutCategories = (net.p4p.api.realm.models.app.AppWorkoutCategoryLink) cache.get(workoutCategoriesItem);
                if (cacheworkoutCategories != null) {
                    workoutCategoriesRealmList.add(cacheworkoutCategories);
                } else {
                    workoutCategoriesRealmList.add(AppWorkoutCategoryLinkRealmProxy.copyOrUpdate(realm, (AppWorkoutCategoryLink) workoutCategoriesItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes object's state into the App table through native calls and returns its row index. A
     * proxy already bound to a realm at the same path is not written; its own row index comes
     * back. Otherwise the row with the same aID is found or created, every column is overwritten,
     * and linked objects are written by their proxies' insertOrUpdate unless cache already holds
     * their row index.
     */
    public static long insertOrUpdate(Realm realm, net.p4p.api.realm.models.app.App object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(net.p4p.api.realm.models.app.App.class);
        long tableNativePtr = table.getNativePtr();
        AppColumnInfo columnInfo = (AppColumnInfo) realm.getSchema().getColumnInfo(net.p4p.api.realm.models.app.App.class);
        long pkColumnIndex = columnInfo.aIDIndex;
        long rowIndex = Table.NO_MATCH;
        // Boxing a long always gives a non-null Long, so nativeFindFirstInt runs for every object.
        Object primaryKeyValue = ((AppRealmProxyInterface) object).realmGet$aID();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AppRealmProxyInterface) object).realmGet$aID());
        }
        if (rowIndex == Table.NO_MATCH) {
            // No row with this key: a new one is created with the key already set, so aID 7 with
            // no match yields a fresh row whose aID is 7.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AppRealmProxyInterface) object).realmGet$aID());
        }
        // Cached before links are written so a cycle that leads back to object reuses rowIndex
        // instead of recursing again.
        cache.put(object, rowIndex);
        String realmGet$alias = ((AppRealmProxyInterface) object).realmGet$alias();
        if (realmGet$alias != null) {
            // Unlike the construction branch of the setters, writes here pass false for the
            // default-value flag.
            Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, rowIndex, realmGet$alias, false);
        } else {
            // A null string becomes a null cell, so an existing value in that column is erased.
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasIndex, rowIndex, false);
        }
        String realmGet$iconUrl = ((AppRealmProxyInterface) object).realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
        }
        String realmGet$appStoreId = ((AppRealmProxyInterface) object).realmGet$appStoreId();
        if (realmGet$appStoreId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appStoreIdIndex, rowIndex, realmGet$appStoreId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appStoreIdIndex, rowIndex, false);
        }
        String realmGet$urlScheme = ((AppRealmProxyInterface) object).realmGet$urlScheme();
        if (realmGet$urlScheme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlSchemeIndex, rowIndex, realmGet$urlScheme, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlSchemeIndex, rowIndex, false);
        }
        String realmGet$smartUrl = ((AppRealmProxyInterface) object).realmGet$smartUrl();
        if (realmGet$smartUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smartUrlIndex, rowIndex, realmGet$smartUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.smartUrlIndex, rowIndex, false);
        }
        // status is written without a null check because it is a primitive long.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((AppRealmProxyInterface) object).realmGet$status(), false);

        // A linked HardTrainer is written first so its row index exists; a null link clears the
        // column.
        net.p4p.api.realm.models.app.HardTrainer hardTrainerObj = ((AppRealmProxyInterface) object).realmGet$hardTrainer();
        if (hardTrainerObj != null) {
            Long cacheItemIndexhardTrainer = cache.get(hardTrainerObj);
            if (cacheItemIndexhardTrainer == null) {
                cacheItemIndexhardTrainer = HardTrainerRealmProxy.insertOrUpdate(realm, hardTrainerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.hardTrainerIndex, rowIndex, cacheItemIndexhardTrainer, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.hardTrainerIndex, rowIndex);
        }

        // Same treatment as hardTrainer for the aName link.
        net.p4p.api.realm.models.TextMultiLang aNameObj = ((AppRealmProxyInterface) object).realmGet$aName();
        if (aNameObj != null) {
            Long cacheItemIndexaName = cache.get(aNameObj);
            if (cacheItemIndexaName == null) {
                cacheItemIndexaName = TextMultiLangRealmProxy.insertOrUpdate(realm, aNameObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.aNameIndex, rowIndex, cacheItemIndexaName, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.aNameIndex, rowIndex);
        }

        // An OsList is opened straight on the row's list column; the size comparison below uses
        // its current contents.
        OsList workoutsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutsIndex);
        RealmList<net.p4p.api.realm.models.app.AppWorkoutLink> workoutsList = ((AppRealmProxyInterface) object).realmGet$workouts();
        // Equal sizes overwrite each position in place; items not yet in cache are inserted by
        // their proxy first, and the row index returned is what gets stored.
        if (workoutsList != null && workoutsList.size() == workoutsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = workoutsList.size();
            for (int i = 0; i < objectCount; i++) {
                AppWorkoutLink workoutsItem = workoutsList.get(i);
                Long cacheItemIndexworkouts = cache.get(workoutsItem);
                if (cacheItemIndexworkouts == null) {
                    cacheItemIndexworkouts = AppWorkoutLinkRealmProxy.insertOrUpdate(realm, workoutsItem, cache);
                }
                workoutsOsList.setRow(i, cacheItemIndexworkouts);
            }
        } else {
            // For any other size all links are removed first, so a null source list leaves the
            // column empty.
            workoutsOsList.removeAll();
            if (workoutsList != null) {
                for (net.p4p.api.realm.models.app.AppWorkoutLink workoutsItem : workoutsList) {
                    Long cacheItemIndexworkouts = cache.get(workoutsItem);
                    if (cacheItemIndexworkouts == null) {
                        cacheItemIndexworkouts = AppWorkoutLinkRealmProxy.insertOrUpdate(realm, workoutsItem, cache);
                    }
                    workoutsOsList.addRow(cacheItemIndexworkouts);
                }
            }
        }

        // Same list handling as workouts, for the plans column.
        OsList plansOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.plansIndex);
        RealmList<net.p4p.api.realm.models.app.AppPlanLink> plansList = ((AppRealmProxyInterface) object).realmGet$plans();
        if (plansList != null && plansList.size() == plansOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = plansList.size();
            for (int i = 0; i < objectCount; i++) {
                AppPlanLink plansItem = plansList.get(i);
                Long cacheItemIndexplans = cache.get(plansItem);
                if (cacheItemIndexplans == null) {
                    cacheItemIndexplans = AppPlanLinkRealmProxy.insertOrUpdate(realm, plansItem, cache);
                }
                plansOsList.setRow(i, cacheItemIndexplans);
            }
        } else {
            plansOsList.removeAll();
            if (plansList != null) {
                for (net.p4p.api.realm.models.app.AppPlanLink plansItem : plansList) {
                    Long cacheItemIndexplans = cache.get(plansItem);
                    if (cacheItemIndexplans == null) {
                        cacheItemIndexplans = AppPlanLinkRealmProxy.insertOrUpdate(realm, plansItem, cache);
                    }
                    plansOsList.addRow(cacheItemIndexplans);
                }
            }
        }

        // Same list handling as workouts, for the workoutCategories column.
        OsList workoutCategoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutCategoriesIndex);
        RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> workoutCategoriesList = ((AppRealmProxyInterface) object).realmGet$workoutCategories();
        if (workoutCategoriesList != null && workoutCategoriesList.size() == workoutCategoriesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = workoutCategoriesList.size();
            for (int i = 0; i < objectCount; i++) {
                AppWorkoutCategoryLink workoutCategoriesItem = workoutCategoriesList.get(i);
                Long cacheItemIndexworkoutCategories = cache.get(workoutCategoriesItem);
                if (cacheItemIndexworkoutCategories == null) {
                    cacheItemIndexworkoutCategories = AppWorkoutCategoryLinkRealmProxy.insertOrUpdate(realm, workoutCategoriesItem, cache);
                }
                workoutCategoriesOsList.setRow(i, cacheItemIndexworkoutCategories);
            }
        } else {
            workoutCategoriesOsList.removeAll();
            if (workoutCategoriesList != null) {
                for (net.p4p.api.realm.models.app.AppWorkoutCategoryLink workoutCategoriesItem : workoutCategoriesList) {
                    Long cacheItemIndexworkoutCategories = cache.get(workoutCategoriesItem);
                    if (cacheItemIndexworkoutCategories == null) {
                        cacheItemIndexworkoutCategories = AppWorkoutCategoryLinkRealmProxy.insertOrUpdate(realm, workoutCategoriesItem, cache);
                    }
                    workoutCategoriesOsList.addRow(cacheItemIndexworkoutCategories);
                }
            }
        }

        // The returned row index is the same value put into cache for object.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: the table, its native pointer and the column info are looked up
     * once and reused for each object. Objects already in cache are skipped entirely, and managed
     * objects from a realm at the same path only have their row index cached. Every other object
     * goes through the same find-or-create and field writes as the single-object form; nothing is
     * returned, so callers read row indices from cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(net.p4p.api.realm.models.app.App.class);
        long tableNativePtr = table.getNativePtr();
        AppColumnInfo columnInfo = (AppColumnInfo) realm.getSchema().getColumnInfo(net.p4p.api.realm.models.app.App.class);
        long pkColumnIndex = columnInfo.aIDIndex;
        // Declared outside the loop but reassigned for each object by the key lookup below.
        long rowIndex = Table.NO_MATCH;
        while (objects.hasNext()) {
            // Each element must be an App, or the cast throws ClassCastException.
            net.p4p.api.realm.models.app.App object = (net.p4p.api.realm.models.app.App) objects.next();
            // containsKey skips objects written earlier in this batch or reached through an
            // earlier object's links.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((AppRealmProxyInterface) object).realmGet$aID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AppRealmProxyInterface) object).realmGet$aID());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AppRealmProxyInterface) object).realmGet$aID());
                }
                // Cached before the links are written, as in the single-object form, so cycles
                // resolve to this row.
                cache.put(object, rowIndex);
                String realmGet$alias = ((AppRealmProxyInterface) object).realmGet$alias();
                if (realmGet$alias != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, rowIndex, realmGet$alias, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.aliasIndex, rowIndex, false);
                }
                String realmGet$iconUrl = ((AppRealmProxyInterface) object).realmGet$iconUrl();
                if (realmGet$iconUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
                }
                String realmGet$appStoreId = ((AppRealmProxyInterface) object).realmGet$appStoreId();
                if (realmGet$appStoreId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appStoreIdIndex, rowIndex, realmGet$appStoreId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appStoreIdIndex, rowIndex, false);
                }
                String realmGet$urlScheme = ((AppRealmProxyInterface) object).realmGet$urlScheme();
                if (realmGet$urlScheme != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlSchemeIndex, rowIndex, realmGet$urlScheme, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlSchemeIndex, rowIndex, false);
                }
                String realmGet$smartUrl = ((AppRealmProxyInterface) object).realmGet$smartUrl();
                if (realmGet$smartUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smartUrlIndex, rowIndex, realmGet$smartUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.smartUrlIndex, rowIndex, false);
                }
                // status is written without a null check because it is a primitive long.
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((AppRealmProxyInterface) object).realmGet$status(), false);

                // Links follow the same cache-then-recurse rule as the single-object form, sharing
                // one cache across the batch.
                net.p4p.api.realm.models.app.HardTrainer hardTrainerObj = ((AppRealmProxyInterface) object).realmGet$hardTrainer();
                if (hardTrainerObj != null) {
                    Long cacheItemIndexhardTrainer = cache.get(hardTrainerObj);
                    if (cacheItemIndexhardTrainer == null) {
                        cacheItemIndexhardTrainer = HardTrainerRealmProxy.insertOrUpdate(realm, hardTrainerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.hardTrainerIndex, rowIndex, cacheItemIndexhardTrainer, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.hardTrainerIndex, rowIndex);
                }

                net.p4p.api.realm.models.TextMultiLang aNameObj = ((AppRealmProxyInterface) object).realmGet$aName();
                if (aNameObj != null) {
                    Long cacheItemIndexaName = cache.get(aNameObj);
                    if (cacheItemIndexaName == null) {
                        cacheItemIndexaName = TextMultiLangRealmProxy.insertOrUpdate(realm, aNameObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.aNameIndex, rowIndex, cacheItemIndexaName, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.aNameIndex, rowIndex);
                }

                // List columns are rewritten as in the single-object form: overwrite in place for
                // equal sizes, otherwise clear and append.
                OsList workoutsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutsIndex);
                RealmList<net.p4p.api.realm.models.app.AppWorkoutLink> workoutsList = ((AppRealmProxyInterface) object).realmGet$workouts();
                if (workoutsList != null && workoutsList.size() == workoutsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = workoutsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        AppWorkoutLink workoutsItem = workoutsList.get(i);
                        Long cacheItemIndexworkouts = cache.get(workoutsItem);
                        if (cacheItemIndexworkouts == null) {
                            cacheItemIndexworkouts = AppWorkoutLinkRealmProxy.insertOrUpdate(realm, workoutsItem, cache);
                        }
                        workoutsOsList.setRow(i, cacheItemIndexworkouts);
                    }
                } else {
                    workoutsOsList.removeAll();
                    if (workoutsList != null) {
                        for (net.p4p.api.realm.models.app.AppWorkoutLink workoutsItem : workoutsList) {
                            Long cacheItemIndexworkouts = cache.get(workoutsItem);
                            if (cacheItemIndexworkouts == null) {
                                cacheItemIndexworkouts = AppWorkoutLinkRealmProxy.insertOrUpdate(realm, workoutsItem, cache);
                            }
                            workoutsOsList.addRow(cacheItemIndexworkouts);
                        }
                    }
                }

                // Same list handling for the plans column.
                OsList plansOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.plansIndex);
                RealmList<net.p4p.api.realm.models.app.AppPlanLink> plansList = ((AppRealmProxyInterface) object).realmGet$plans();
                if (plansList != null && plansList.size() == plansOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = plansList.size();
                    for (int i = 0; i < objectCount; i++) {
                        AppPlanLink plansItem = plansList.get(i);
                        Long cacheItemIndexplans = cache.get(plansItem);
                        if (cacheItemIndexplans == null) {
                            cacheItemIndexplans = AppPlanLinkRealmProxy.insertOrUpdate(realm, plansItem, cache);
                        }
                        plansOsList.setRow(i, cacheItemIndexplans);
                    }
                } else {
                    plansOsList.removeAll();
                    if (plansList != null) {
                        for (net.p4p.api.realm.models.app.AppPlanLink plansItem : plansList) {
                            Long cacheItemIndexplans = cache.get(plansItem);
                            if (cacheItemIndexplans == null) {
                                cacheItemIndexplans = AppPlanLinkRealmProxy.insertOrUpdate(realm, plansItem, cache);
                            }
                            plansOsList.addRow(cacheItemIndexplans);
                        }
                    }
                }

                // Same list handling for the workoutCategories column.
                OsList workoutCategoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutCategoriesIndex);
                RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> workoutCategoriesList = ((AppRealmProxyInterface) object).realmGet$workoutCategories();
                if (workoutCategoriesList != null && workoutCategoriesList.size() == workoutCategoriesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = workoutCategoriesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        AppWorkoutCategoryLink workoutCategoriesItem = workoutCategoriesList.get(i);
                        Long cacheItemIndexworkoutCategories = cache.get(workoutCategoriesItem);
                        if (cacheItemIndexworkoutCategories == null) {
                            cacheItemIndexworkoutCategories = AppWorkoutCategoryLinkRealmProxy.insertOrUpdate(realm, workoutCategoriesItem, cache);
                        }
                        workoutCategoriesOsList.setRow(i, cacheItemIndexworkoutCategories);
                    }
                } else {
                    workoutCategoriesOsList.removeAll();
                    if (workoutCategoriesList != null) {
                        for (net.p4p.api.realm.models.app.AppWorkoutCategoryLink workoutCategoriesItem : workoutCategoriesList) {
                            Long cacheItemIndexworkoutCategories = cache.get(workoutCategoriesItem);
                            if (cacheItemIndexworkoutCategories == null) {
                                cacheItemIndexworkoutCategories = AppWorkoutCategoryLinkRealmProxy.insertOrUpdate(realm, workoutCategoriesItem, cache);
                            }
                            workoutCategoriesOsList.addRow(cacheItemIndexworkoutCategories);
                        }
                    }
                }

            }
        }
    }

    /**
     * Overwrites the managed realmObject with newObject's fields through the proxy setters; aID is
     * skipped because the row was found by that key and the key cannot change. Linked objects are
     * resolved with update true, so nested objects whose keys already exist are updated in place
     * as well.
     */
    @SuppressWarnings("cast")
    static net.p4p.api.realm.models.app.App update(Realm realm, net.p4p.api.realm.models.app.App realmObject, net.p4p.api.realm.models.app.App newObject, Map<RealmModel, RealmObjectProxy> cache) {
        AppRealmProxyInterface realmObjectTarget = (AppRealmProxyInterface) realmObject;
        AppRealmProxyInterface realmObjectSource = (AppRealmProxyInterface) newObject;
        // Scalar fields are set one by one; null strings clear their cells.
        realmObjectTarget.realmSet$alias(realmObjectSource.realmGet$alias());
        realmObjectTarget.realmSet$iconUrl(realmObjectSource.realmGet$iconUrl());
        realmObjectTarget.realmSet$appStoreId(realmObjectSource.realmGet$appStoreId());
        realmObjectTarget.realmSet$urlScheme(realmObjectSource.realmGet$urlScheme());
        realmObjectTarget.realmSet$smartUrl(realmObjectSource.realmGet$smartUrl());
        realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());
        // A null link clears the target's link; otherwise a cached managed object is reused or the
        // linked object is copied or updated by its proxy.
        net.p4p.api.realm.models.app.HardTrainer hardTrainerObj = realmObjectSource.realmGet$hardTrainer();
        if (hardTrainerObj == null) {
            realmObjectTarget.realmSet$hardTrainer(null);
        } else {
            net.p4p.api.realm.models.app.HardTrainer cachehardTrainer = (net.p4p.api.realm.models.app.HardTrainer) cache.get(hardTrainerObj);
            if (cachehardTrainer != null) {
                realmObjectTarget.realmSet$hardTrainer(cachehardTrainer);
            } else {
                realmObjectTarget.realmSet$hardTrainer(HardTrainerRealmProxy.copyOrUpdate(realm, (HardTrainer) hardTrainerObj, true, cache));
            }
        }
        net.p4p.api.realm.models.TextMultiLang aNameObj = realmObjectSource.realmGet$aName();
        if (aNameObj == null) {
            realmObjectTarget.realmSet$aName(null);
        } else {
            net.p4p.api.realm.models.TextMultiLang cacheaName = (net.p4p.api.realm.models.TextMultiLang) cache.get(aNameObj);
            if (cacheaName != null) {
                realmObjectTarget.realmSet$aName(cacheaName);
            } else {
                realmObjectTarget.realmSet$aName(TextMultiLangRealmProxy.copyOrUpdate(realm, (TextMultiLang) aNameObj, true, cache));
            }
        }
        RealmList<net.p4p.api.realm.models.app.AppWorkoutLink> workoutsList = realmObjectSource.realmGet$workouts();
        // The target list is fetched before the size test, and its getter caches the wrapper in
        // the proxy.
        RealmList<net.p4p.api.realm.models.app.AppWorkoutLink> workoutsRealmList = realmObjectTarget.realmGet$workouts();
        // Equal sizes use set on each index, the RealmList counterpart of the in-place overwrite
        // the setters use.
        if (workoutsList != null && workoutsList.size() == workoutsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = workoutsList.size();
            for (int i = 0; i < objectCount; i++) {
                net.p4p.api.realm.models.app.AppWorkoutLink workoutsItem = workoutsList.get(i);
                net.p4p.api.realm.models.app.AppWorkoutLink cacheworkouts = (net.p4p.api.realm.models.app.AppWorkoutLink) cache.get(workoutsItem);
                if (cacheworkouts != null) {
                    workoutsRealmList.set(i, cacheworkouts);
                } else {
                    workoutsRealmList.set(i, AppWorkoutLinkRealmProxy.copyOrUpdate(realm, (AppWorkoutLink) workoutsItem, true, cache));
                }
            }
        } else {
            // Any other size, or a null source, clears the target first; a null source list
            // therefore leaves it empty.
            workoutsRealmList.clear();
            if (workoutsList != null) {
                for (int i = 0; i < workoutsList.size(); i++) {
                    net.p4p.api.realm.models.app.AppWorkoutLink workoutsItem = workoutsList.get(i);
                    net.p4p.api.realm.models.app.AppWorkoutLink cacheworkouts = (net.p4p.api.realm.models.app.AppWorkoutLink) cache.get(workoutsItem);
                    if (cacheworkouts != null) {
                        workoutsRealmList.add(cacheworkouts);
                    } else {
                        workoutsRealmList.add(AppWorkoutLinkRealmProxy.copyOrUpdate(realm, (AppWorkoutLink) workoutsItem, true, cache));
                    }
                }
            }
        }
        // Same list update as workouts, for plans.
        RealmList<net.p4p.api.realm.models.app.AppPlanLink> plansList = realmObjectSource.realmGet$plans();
        RealmList<net.p4p.api.realm.models.app.AppPlanLink> plansRealmList = realmObjectTarget.realmGet$plans();
        if (plansList != null && plansList.size() == plansRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = plansList.size();
            for (int i = 0; i < objectCount; i++) {
                net.p4p.api.realm.models.app.AppPlanLink plansItem = plansList.get(i);
                net.p4p.api.realm.models.app.AppPlanLink cacheplans = (net.p4p.api.realm.models.app.AppPlanLink) cache.get(plansItem);
                if (cacheplans != null) {
                    plansRealmList.set(i, cacheplans);
                } else {
                    plansRealmList.set(i, AppPlanLinkRealmProxy.copyOrUpdate(realm, (AppPlanLink) plansItem, true, cache));
                }
            }
        } else {
            plansRealmList.clear();
            if (plansList != null) {
                for (int i = 0; i < plansList.size(); i++) {
                    net.p4p.api.realm.models.app.AppPlanLink plansItem = plansList.get(i);
                    net.p4p.api.realm.models.app.AppPlanLink cacheplans = (net.p4p.api.realm.models.app.AppPlanLink) cache.get(plansItem);
                    if (cacheplans != null) {
                        plansRealmList.add(cacheplans);
                    } else {
                        plansRealmList.add(AppPlanLinkRealmProxy.copyOrUpdate(realm, (AppPlanLink) plansItem, true, cache));
                    }
                }
            }
        }
        // Same list update as workouts, for workoutCategories.
        RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> workoutCategoriesList = realmObjectSource.realmGet$workoutCategories();
        RealmList<net.p4p.api.realm.models.app.AppWorkoutCategoryLink> workoutCategoriesRealmList = realmObjectTarget.realmGet$workoutCategories();
        if (workoutCategoriesList != null && workoutCategoriesList.size() == workoutCategoriesRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = workoutCategoriesList.size();
            for (int i = 0; i < objectCount; i++) {
                net.p4p.api.realm.models.app.AppWorkoutCategoryLink workoutCategoriesItem = workoutCategoriesList.get(i);
                net.p4p.api.realm.models.app.AppWorkoutCategoryLink cacheworkoutCategories = (net.p4p.api.realm.models.app.AppWorkoutCategoryLink) cache.get(workoutCategoriesItem);
                if (cacheworkoutCategories != null) {
                    workoutCategoriesRealmList.set(i, cacheworkoutCategories);
                } else {
                    workoutCategoriesRealmList.set(i, AppWorkoutCategoryLinkRealmProxy.copyOrUpdate(realm, (AppWorkoutCategoryLink) workoutCategoriesItem, true, cache));
                }
            }
        } else {
            workoutCategoriesRealmList.clear();
            if (workoutCategoriesList != null) {
                for (int i = 0; i < workoutCategoriesList.size(); i++) {
                    net.p4p.api.realm.models.app.AppWorkoutCategoryLink workoutCategoriesItem = workoutCategoriesList.get(i);
                    net.p4p.api.realm.models.app.AppWorkoutCategoryLink cacheworkoutCategories = (net.p4p.api.realm.models.app.AppWorkoutCategoryLink) cache.get(workoutCategoriesItem);
                    if (cacheworkoutCategories != null) {
                        workoutCategoriesRealmList.add(cacheworkoutCategories);
                    } else {
                        workoutCategoriesRealmList.add(AppWorkoutCategoryLinkRealmProxy.copyOrUpdate(realm, (AppWorkoutCategoryLink) workoutCategoriesItem, true, cache));
                    }
                }
            }
        }
        // The same managed object passed in is returned, now holding newObject's values.
        return realmObject;
    }

    /**
     * Builds text such as App =
     * proxy[{aID:7},{alias:null},...,{hardTrainer:HardTrainer},...,{workouts:RealmList<AppWorkoutLink>[3]},...].
     * Links print only their type name or null, and lists only their size, so linked objects are
     * never walked.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object whose row or realm is no longer valid prints this text without reading any
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("App = proxy[");
        stringBuilder.append("{aID:");
        stringBuilder.append(realmGet$aID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        // Nullable strings print as the word null when empty; each getter is called twice here, so
        // each reads the row twice.
        stringBuilder.append(realmGet$alias() != null ? realmGet$alias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconUrl:");
        stringBuilder.append(realmGet$iconUrl() != null ? realmGet$iconUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appStoreId:");
        stringBuilder.append(realmGet$appStoreId() != null ? realmGet$appStoreId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlScheme:");
        stringBuilder.append(realmGet$urlScheme() != null ? realmGet$urlScheme() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smartUrl:");
        stringBuilder.append(realmGet$smartUrl() != null ? realmGet$smartUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hardTrainer:");
        stringBuilder.append(realmGet$hardTrainer() != null ? "HardTrainer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aName:");
        stringBuilder.append(realmGet$aName() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workouts:");
        stringBuilder.append("RealmList<AppWorkoutLink>[").append(realmGet$workouts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plans:");
        stringBuilder.append("RealmList<AppPlanLink>[").append(realmGet$plans().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workoutCategories:");
        stringBuilder.append("RealmList<AppWorkoutCategoryLink>[").append(realmGet$workoutCategories().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static writers and other proxies access to this object's realm and row, for
     * example to read the row index stored when linking to it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the database identity, not field values: realm path, table name and row index,
     * combined with the usual 17 and 31 scheme, so two proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded into an int by xoring its high and low halves: 5 stays 5, while
        // 4294967297, with high half 1 and low half 1, becomes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality means only another AppRealmProxy can be equal; a plain App instance
        // never is.
        if (o == null || getClass() != o.getClass()) return false;
        AppRealmProxy aApp = (AppRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aApp.proxyState.getRealm$realm().getPath();
        // Path comparison is null-safe, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aApp.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm path, same table and same row index mean both proxies stand for one stored
        // object, whatever their field values.
        if (proxyState.getRow$realm().getIndex() != aApp.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the class name used in the schema, matching the "App" passed to the schema builder
     * and to AppColumnInfo.
     */
    public static String getSimpleClassName() {
        return "App";
    }

}
