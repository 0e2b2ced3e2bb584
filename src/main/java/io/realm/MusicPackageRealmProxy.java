/*
 * Backs MusicPackage objects with rows of a Realm table: every getter and setter reads or writes
 * one column of the row held in proxyState, using column indexes resolved once into
 * MusicPackageColumnInfo from the live schema. realm$injectObjectContext has to run before any
 * accessor is used, because it pulls the realm, row, column info and construction flags from the
 * thread's BaseRealm.objectContext. copyOrUpdate, copy and update turn an unmanaged MusicPackage
 * into a managed one, following the title, restItem, miscItem and musicItems links through the
 * related proxies and a shared identity cache so each source object is copied once. The two
 * insertOrUpdate methods do the same work with direct native table calls and record row indexes
 * instead of proxies.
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
import net.p4p.api.realm.models.music.MusicItem;
import net.p4p.api.realm.models.music.MusicPackage;

@SuppressWarnings("all")
public class MusicPackageRealmProxy extends MusicPackage
    implements RealmObjectProxy, MusicPackageRealmProxyInterface {

    /**
     * Holds the column index of each MusicPackage field, looked up by name in the schema, so the
     * accessors never depend on the physical column order of the table.
     */
    static final class MusicPackageColumnInfo extends ColumnInfo {
        long mIDIndex;
        long titleIndex;
        long restItemIndex;
        long miscItemIndex;
        long imageUrlIndex;
        long musicItemsIndex;

        MusicPackageColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for six columns, matching the six addColumnDetails calls below; adding
            // a field means raising this count together with the list size in FIELD_NAMES and the
            // property count in createExpectedObjectSchemaInfo.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MusicPackage");
            this.mIDIndex = addColumnDetails("mID", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", objectSchemaInfo);
            this.restItemIndex = addColumnDetails("restItem", objectSchemaInfo);
            this.miscItemIndex = addColumnDetails("miscItem", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", objectSchemaInfo);
            this.musicItemsIndex = addColumnDetails("musicItems", objectSchemaInfo);
        }

        /**
         * Copies every index from src to dst; both arguments must really be MusicPackageColumnInfo
         * or the casts throw ClassCastException, and any new index field must also be copied here
         * or the destination keeps a stale index.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MusicPackageColumnInfo src = (MusicPackageColumnInfo) rawSrc;
            final MusicPackageColumnInfo dst = (MusicPackageColumnInfo) rawDst;
            dst.mIDIndex = src.mIDIndex;
            dst.titleIndex = src.titleIndex;
            dst.restItemIndex = src.restItemIndex;
            dst.miscItemIndex = src.miscItemIndex;
            dst.imageUrlIndex = src.imageUrlIndex;
            dst.musicItemsIndex = src.musicItemsIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // Field names in the same order as the columns are declared in the schema; the list is
        // wrapped as unmodifiable so no caller can change it.
        List<String> fieldNames = new ArrayList<String>(6);
        fieldNames.add("mID");
        fieldNames.add("title");
        fieldNames.add("restItem");
        fieldNames.add("miscItem");
        fieldNames.add("imageUrl");
        fieldNames.add("musicItems");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stays null until realm$injectObjectContext runs; every accessor dereferences it without a
     * null check.
     */
    private MusicPackageColumnInfo columnInfo;
    /**
     * Carries the realm, row, construction flag, default-value flag and excluded fields for this
     * proxy; null until realm$injectObjectContext assigns it.
     */
    private ProxyState<MusicPackage> proxyState;
    /**
     * Lazily created by realmGet$musicItems and then reused, so every caller of the getter shares
     * one RealmList wrapper over this row's list column.
     */
    private RealmList<MusicItem> musicItemsRealmList;

    MusicPackageRealmProxy() {
        // proxyState is dereferenced without a null check, so it must already have been assigned
        // by realm$injectObjectContext before this body runs. Once construction is finished, the
        // setters stop taking their default-value path and instead validate the realm and reject
        // primary key changes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent: a second call keeps the existing state instead of rebinding
        // the proxy to whatever context is current on the thread.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local and holds whatever the last objectContext.set on this thread
        // stored; copyOrUpdate sets it just before constructing a proxy and clears it afterwards,
        // so injection outside that window picks up no row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MusicPackageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MusicPackage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$mID() {
        // Validates the realm before touching the row, so a closed realm or use from the wrong
        // thread fails here rather than inside the native read.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mIDIndex);
    }

    public void realmSet$mID(long value) {
        // After construction this always throws, after first checking the realm; during
        // construction it returns without writing, because the key was already supplied when the
        // row was created, for example by copy passing mID to createObjectInternal.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'mID' cannot be changed after object was created.");
        }
    }

    public TextMultiLang realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link returns null instead of building an object for a missing row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.titleIndex)) {
            return null;
        }
        // Materializes the linked row as a TextMultiLang through the realm, with no excluded
        // fields.
        return proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.titleIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$title(TextMultiLang value) {
        // Construction path: a write here only happens when default values are accepted and the
        // field is not excluded; otherwise the call is silently ignored and the row keeps its
        // current link.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("title")) {
                return;
            }
            // An unmanaged value is first copied into this realm, since a link can only point at a
            // row that already exists in the same realm.
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.titleIndex);
                return;
            }
            // Rejects values that are not valid objects of this realm before their row index is
            // read.
            proxyState.checkValidObject(value);

            // Writes through the table by this row's index and the target's row index rather than
            // through the row object.
            row.getTable().setLink(columnInfo.titleIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Normal path after construction: no automatic copy happens here, so the value must
        // already be a valid managed object of this realm or checkValidObject rejects it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.titleIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Stores only the target's row index; the TextMultiLang object itself is not kept by this
        // proxy.
        proxyState.getRow$realm().setLink(columnInfo.titleIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lookup as realmGet$title but resolves the link to a MusicItem row; null means no link.
     */
    public MusicItem realmGet$restItem() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.restItemIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(MusicItem.class, proxyState.getRow$realm().getLink(columnInfo.restItemIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same two paths as realmSet$title: during construction the write depends on the
     * default-value flag and the exclusion list, and unmanaged items are copied in; afterwards the
     * item must already be managed and valid.
     */
    public void realmSet$restItem(MusicItem value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("restItem")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.restItemIndex);
                return;
            }
            proxyState.checkValidObject(value);

            // Links this row to the target MusicItem row by index through the table.
            row.getTable().setLink(columnInfo.restItemIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.restItemIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.restItemIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the miscItem link the same way as restItem; both columns target the MusicItem table
     * but are independent links.
     */
    public MusicItem realmGet$miscItem() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.miscItemIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(MusicItem.class, proxyState.getRow$realm().getLink(columnInfo.miscItemIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$restItem, applied to the miscItem column; setting null clears only
     * this link and leaves the MusicItem row in place.
     */
    public void realmSet$miscItem(MusicItem value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("miscItem")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.miscItemIndex);
                return;
            }
            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo.miscItemIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.miscItemIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.miscItemIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    public String realmGet$imageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the column holds null, which the setters store for a null argument.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageUrlIndex);
    }

    public void realmSet$imageUrl(String value) {
        // Unlike the link setters, this construction path checks only the default-value flag and
        // never consults the excluded field list, so imageUrl is written even if it is named
        // there.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null argument is stored as a null cell rather than an empty string.
                row.getTable().setNull(columnInfo.imageUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.imageUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageUrlIndex, value);
    }

    public RealmList<MusicItem> realmGet$musicItems() {
        // The realm is validated even when the cached list is returned, so a stale cache is never
        // handed out from a closed realm.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (musicItemsRealmList != null) {
            return musicItemsRealmList;
        } else {
            // First access wraps the row's native list column in a RealmList bound to this realm;
            // the wrapper is kept in musicItemsRealmList for later calls.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.musicItemsIndex);
            musicItemsRealmList = new RealmList<MusicItem>(MusicItem.class, osList, proxyState.getRealm$realm());
            return musicItemsRealmList;
        }
    }

    public void realmSet$musicItems(RealmList<MusicItem> value) {
        // During construction an unmanaged list is rebuilt before writing, and unlike the other
        // setters this branch does not return, so it falls through to the same list-writing code
        // used after construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("musicItems")) {
                return;
            }
            // Builds a fresh list in which each unmanaged non-null item is replaced by its copy in
            // this realm, while managed items and null entries are kept as they are; for example
            // [unmanagedA, managedB] becomes [copyOfA, managedB].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MusicItem> original = value;
                value = new RealmList<MusicItem>();
                for (MusicItem item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.copyToRealm(item));
                    } else {
                        value.add(item);
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.musicItemsIndex);
        // A null value counts as zero objects, so it never takes the in-place branch below.
        int objects = (value == null) ? 0 : value.size();
        // Equal sizes overwrite positions in place: with three rows stored and three items given,
        // positions 0, 1 and 2 are set in turn and nothing is removed.
        if (value !=null && objects == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int i = 0;
            for (RealmModel linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different sizes or a null value empty the native list first; a null value leaves it
            // empty, so for example setting null on a list of four items ends with zero items.
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Appends each item's row index in order; every item must be a valid managed object of
            // this realm or checkValidObject rejects it partway through, after the list was
            // already cleared.
            for (RealmModel linkedObject : (RealmList<MusicItem>) value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is told to expect six persisted properties and zero computed ones, which
        // must agree with the add calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MusicPackage", 6, 0);
        // The primary key column mID is declared as an integer; the three flags follow the
        // builder's parameter order.
        builder.addPersistedProperty("mID", RealmFieldType.INTEGER, true, true, true);
        // OBJECT properties hold a single link to a row of the named class; the musicItems
        // property below is a LIST of links to MusicItem.
        builder.addPersistedLinkProperty("title", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("restItem", RealmFieldType.OBJECT, "MusicItem");
        builder.addPersistedLinkProperty("miscItem", RealmFieldType.OBJECT, "MusicItem");
        // imageUrl is declared with all three flags false, in contrast to mID, and the setters
        // store null into it for a null argument.
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("musicItems", RealmFieldType.LIST, "MusicItem");
        return builder.build();
    }

    /**
     * Returns the shared schema built at class load, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema each time it is called; the result is then
     * held by the caller.
     */
    public static MusicPackageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MusicPackageColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MusicPackage";
    }

    /**
     * Returns a managed MusicPackage for object. An object already managed by a realm at the same
     * path is returned as is, and one from another thread is refused. When update is true and a
     * row with the same mID exists, that row is reused and overwritten by update; otherwise copy
     * creates a new row. For example, with update true and mID 5 stored at row 12, the result is a
     * proxy on row 12 with fields taken from object; if mID 5 is absent, copy inserts a new row
     * with mID 5.
     */
    public static MusicPackage copyOrUpdate(Realm realm, MusicPackage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Managed objects cannot cross threads, so this check runs before the path
                // comparison and before any copying.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies, so an object reached twice in one
        // graph, for example through both restItem and musicItems, resolves to the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MusicPackage) cachedRealmObject;
        }

        MusicPackage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MusicPackage.class);
            // The primary key index is read from the realm's own schema, not from any proxy's
            // columnInfo, so this works for unmanaged input.
            long pkColumnIndex = ((MusicPackageColumnInfo) realm.getSchema().getColumnInfo(MusicPackage.class)).mIDIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((MusicPackageRealmProxyInterface) object).realmGet$mID());
            // No row holds this key, so the update path is abandoned and a new row is created by
            // copy.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy built on the next line takes its realm, row and column info from
                    // this thread-local context, with default values rejected; the finally block
                    // clears it so later constructions on this thread never reuse this row, even
                    // if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MusicPackage.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.MusicPackageRealmProxy();
                    // Cached before update runs so that a link cycle leading back to object finds
                    // this proxy instead of recursing without end.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's mID and copies every other field onto it, resolving
     * linked objects through the cache or recursive copyOrUpdate with the same update flag. A
     * source already in the cache returns its existing copy without writing anything.
     */
    public static MusicPackage copy(Realm realm, MusicPackage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MusicPackage) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        MusicPackage realmObject = realm.createObjectInternal(MusicPackage.class, ((MusicPackageRealmProxyInterface) newObject).realmGet$mID(), false, Collections.<String>emptyList());
        // Registered before the relationships are copied, so a related object that links back to
        // newObject reuses this row instead of creating a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        MusicPackageRealmProxyInterface realmObjectCopy = (MusicPackageRealmProxyInterface) realmObject;

        // Finally handle relationships
        TextMultiLang titleObj = ((MusicPackageRealmProxyInterface) newObject).realmGet$title();
        // A null link on the source clears the link on the copy rather than leaving it unset.
        if (titleObj == null) {
            realmObjectCopy.realmSet$title(null);
        } else {
            // Reuses a TextMultiLang copied earlier in the same operation; otherwise it is copied
            // or updated recursively, sharing the same cache.
            TextMultiLang cachetitle = (TextMultiLang) cache.get(titleObj);
            if (cachetitle != null) {
                realmObjectCopy.realmSet$title(cachetitle);
            } else {
                realmObjectCopy.realmSet$title(TextMultiLangRealmProxy.copyOrUpdate(realm, titleObj, update, cache));
            }
        }

        // Same cache-first resolution as title, delegating unresolved items to
        // MusicItemRealmProxy.copyOrUpdate.
        MusicItem restItemObj = ((MusicPackageRealmProxyInterface) newObject).realmGet$restItem();
        if (restItemObj == null) {
            realmObjectCopy.realmSet$restItem(null);
        } else {
            MusicItem cacherestItem = (MusicItem) cache.get(restItemObj);
            if (cacherestItem != null) {
                realmObjectCopy.realmSet$restItem(cacherestItem);
            } else {
                realmObjectCopy.realmSet$restItem(MusicItemRealmProxy.copyOrUpdate(realm, restItemObj, update, cache));
            }
        }

        // miscItem resolves independently of restItem, but if both point at the same source item
        // the cache makes them link to the same managed row.
        MusicItem miscItemObj = ((MusicPackageRealmProxyInterface) newObject).realmGet$miscItem();
        if (miscItemObj == null) {
            realmObjectCopy.realmSet$miscItem(null);
        } else {
            MusicItem cachemiscItem = (MusicItem) cache.get(miscItemObj);
            if (cachemiscItem != null) {
                realmObjectCopy.realmSet$miscItem(cachemiscItem);
            } else {
                realmObjectCopy.realmSet$miscItem(MusicItemRealmProxy.copyOrUpdate(realm, miscItemObj, update, cache));
            }
        }

        // Copies the string value directly, including null.
        realmObjectCopy.realmSet$imageUrl(((MusicPackageRealmProxyInterface) newObject).realmGet$imageUrl());

        RealmList<MusicItem> musicItemsList = ((MusicPackageRealmProxyInterface) newObject).realmGet$musicItems();
        // A null source list leaves the new row's list untouched; otherwise the target is cleared
        // and refilled in source order.
        if (musicItemsList != null) {
            RealmList<MusicItem> musicItemsRealmList = realmObjectCopy.realmGet$musicItems();
            musicItemsRealmList.clear();
            // Duplicates are kept and resolve through the cache to one managed row: a source list
            // [a, b, a] becomes [a', b', a'] with a copied only once.
            for (int i = 0; i < musicItemsList.size(); i++) {
                MusicItem item = musicItemsList.get(i);
                MusicItem cachemusicItems = (MusicItem) cache.get(item);
                if (cachemusicItems != null) {
                    musicItemsRealmList.add(cachemusicItems);
                } else {
                    musicItemsRealmList.add(MusicItemRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes object into the table with native calls and returns its row index. An object already
     * managed by a realm at the same path returns its own row index and writes nothing. Otherwise
     * the row with the same mID is reused, or created if none exists, and every column is
     * overwritten, with linked objects inserted recursively through the shared cache of row
     * indexes.
     */
    public static long insertOrUpdate(Realm realm, MusicPackage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MusicPackage.class);
        long tableNativePtr = table.getNativePtr();
        MusicPackageColumnInfo columnInfo = (MusicPackageColumnInfo) realm.getSchema().getColumnInfo(MusicPackage.class);
        long pkColumnIndex = columnInfo.mIDIndex;
        // Starts as NO_MATCH so that, when no existing key is found, the next step creates a new
        // row.
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((MusicPackageRealmProxyInterface) object).realmGet$mID();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MusicPackageRealmProxyInterface) object).realmGet$mID());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its primary key already set; the other columns are filled in
            // below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((MusicPackageRealmProxyInterface) object).realmGet$mID());
        }
        // Cached before the links are written so a cycle back to this object resolves to this row
        // index instead of recursing.
        cache.put(object, rowIndex);

        TextMultiLang titleObj = ((MusicPackageRealmProxyInterface) object).realmGet$title();
        if (titleObj != null) {
            // A cached index means the related TextMultiLang was already written in this
            // operation; otherwise it is inserted or updated now and its row index is used.
            Long cachetitle = cache.get(titleObj);
            if (cachetitle == null) {
                cachetitle = TextMultiLangRealmProxy.insertOrUpdate(realm, titleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.titleIndex, rowIndex, cachetitle, false);
        } else {
            // A null link on the object clears any link the existing row had, so an update never
            // leaves an old title in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.titleIndex, rowIndex);
        }

        // Same handling as title for the restItem link into the MusicItem table.
        MusicItem restItemObj = ((MusicPackageRealmProxyInterface) object).realmGet$restItem();
        if (restItemObj != null) {
            Long cacherestItem = cache.get(restItemObj);
            if (cacherestItem == null) {
                cacherestItem = MusicItemRealmProxy.insertOrUpdate(realm, restItemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.restItemIndex, rowIndex, cacherestItem, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.restItemIndex, rowIndex);
        }

        // Same handling for the miscItem link; a null value clears the stored link.
        MusicItem miscItemObj = ((MusicPackageRealmProxyInterface) object).realmGet$miscItem();
        if (miscItemObj != null) {
            Long cachemiscItem = cache.get(miscItemObj);
            if (cachemiscItem == null) {
                cachemiscItem = MusicItemRealmProxy.insertOrUpdate(realm, miscItemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.miscItemIndex, rowIndex, cachemiscItem, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.miscItemIndex, rowIndex);
        }

        String realmGet$imageUrl = ((MusicPackageRealmProxyInterface) object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            // The final false passed to these native writes differs from the true used in the
            // construction path of the setters.
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
        }

        // Wraps the list column of the target row directly; it may already hold entries when an
        // existing row was found by key.
        OsList musicItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.musicItemsIndex);
        RealmList<MusicItem> musicItemsList = ((MusicPackageRealmProxyInterface) object).realmGet$musicItems();
        // Equal lengths overwrite positions in place: stored [x, y] and given [p, q] become [p, q]
        // through setRow at 0 and 1.
        if (musicItemsList != null && musicItemsList.size() == musicItemsOsList.size()) {
            int objectCount = musicItemsList.size();
            for (int i = 0; i < objectCount; i++) {
                MusicItem musicItemsItem = musicItemsList.get(i);
                Long cacheItemIndexmusicItems = cache.get(musicItemsItem);
                if (cacheItemIndexmusicItems == null) {
                    cacheItemIndexmusicItems = MusicItemRealmProxy.insertOrUpdate(realm, musicItemsItem, cache);
                }
                musicItemsOsList.setRow(i, cacheItemIndexmusicItems);
            }
        } else {
            // Otherwise the list is emptied and refilled; unlike copy, a null source list leaves
            // the stored list empty here rather than untouched.
            musicItemsOsList.removeAll();
            if (musicItemsList != null) {
                for (MusicItem musicItemsItem : musicItemsList) {
                    Long cacheItemIndexmusicItems = cache.get(musicItemsItem);
                    if (cacheItemIndexmusicItems == null) {
                        cacheItemIndexmusicItems = MusicItemRealmProxy.insertOrUpdate(realm, musicItemsItem, cache);
                    }
                    musicItemsOsList.addRow(cacheItemIndexmusicItems);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Applies the same per-object work as the single insertOrUpdate to each element, fetching the
     * table, native pointer and column info once for the whole batch. Objects already present in
     * the cache are skipped completely, so duplicates in the iterator are written once. Row
     * indexes are left in the cache rather than returned. Every element must be a MusicPackage or
     * the cast throws ClassCastException.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MusicPackage.class);
        long tableNativePtr = table.getNativePtr();
        MusicPackageColumnInfo columnInfo = (MusicPackageColumnInfo) realm.getSchema().getColumnInfo(MusicPackage.class);
        long pkColumnIndex = columnInfo.mIDIndex;
        MusicPackage object = null;
        while (objects.hasNext()) {
            object = (MusicPackage) objects.next();
            if(!cache.containsKey(object)) {
                // An object already managed by a realm at the same path is only recorded with its
                // existing row index; none of its columns are rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((MusicPackageRealmProxyInterface) object).realmGet$mID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MusicPackageRealmProxyInterface) object).realmGet$mID());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((MusicPackageRealmProxyInterface) object).realmGet$mID());
                }
                // Recorded before the links are written, so a related object that points back to
                // this one, even later in the same batch, is not written twice.
                cache.put(object, rowIndex);

                TextMultiLang titleObj = ((MusicPackageRealmProxyInterface) object).realmGet$title();
                if (titleObj != null) {
                    Long cachetitle = cache.get(titleObj);
                    if (cachetitle == null) {
                        cachetitle = TextMultiLangRealmProxy.insertOrUpdate(realm, titleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.titleIndex, rowIndex, cachetitle, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.titleIndex, rowIndex);
                }

                MusicItem restItemObj = ((MusicPackageRealmProxyInterface) object).realmGet$restItem();
                if (restItemObj != null) {
                    Long cacherestItem = cache.get(restItemObj);
                    if (cacherestItem == null) {
                        cacherestItem = MusicItemRealmProxy.insertOrUpdate(realm, restItemObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.restItemIndex, rowIndex, cacherestItem, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.restItemIndex, rowIndex);
                }

                MusicItem miscItemObj = ((MusicPackageRealmProxyInterface) object).realmGet$miscItem();
                if (miscItemObj != null) {
                    Long cachemiscItem = cache.get(miscItemObj);
                    if (cachemiscItem == null) {
                        cachemiscItem = MusicItemRealmProxy.insertOrUpdate(realm, miscItemObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.miscItemIndex, rowIndex, cachemiscItem, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.miscItemIndex, rowIndex);
                }

                String realmGet$imageUrl = ((MusicPackageRealmProxyInterface) object).realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
                }

                // List handling matches the single-object version: same size means overwrite in
                // place, otherwise removeAll and append, with a null source list ending empty.
                OsList musicItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.musicItemsIndex);
                RealmList<MusicItem> musicItemsList = ((MusicPackageRealmProxyInterface) object).realmGet$musicItems();
                if (musicItemsList != null && musicItemsList.size() == musicItemsOsList.size()) {
                    int objectCount = musicItemsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MusicItem musicItemsItem = musicItemsList.get(i);
                        Long cacheItemIndexmusicItems = cache.get(musicItemsItem);
                        if (cacheItemIndexmusicItems == null) {
                            cacheItemIndexmusicItems = MusicItemRealmProxy.insertOrUpdate(realm, musicItemsItem, cache);
                        }
                        musicItemsOsList.setRow(i, cacheItemIndexmusicItems);
                    }
                } else {
                    musicItemsOsList.removeAll();
                    if (musicItemsList != null) {
                        for (MusicItem musicItemsItem : musicItemsList) {
                            Long cacheItemIndexmusicItems = cache.get(musicItemsItem);
                            if (cacheItemIndexmusicItems == null) {
                                cacheItemIndexmusicItems = MusicItemRealmProxy.insertOrUpdate(realm, musicItemsItem, cache);
                            }
                            musicItemsOsList.addRow(cacheItemIndexmusicItems);
                        }
                    }
                }

            }
        }
    }

    /**
     * Overwrites every field except mID on realmObject with values from newObject and returns
     * realmObject. mID is left alone because it is how the row was found. Linked objects go
     * through copyOrUpdate with update forced to true, so related rows with existing keys are
     * updated as well.
     */
    static MusicPackage update(Realm realm, MusicPackage realmObject, MusicPackage newObject, Map<RealmModel, RealmObjectProxy> cache) {
        MusicPackageRealmProxyInterface realmObjectTarget = (MusicPackageRealmProxyInterface) realmObject;
        MusicPackageRealmProxyInterface realmObjectSource = (MusicPackageRealmProxyInterface) newObject;
        TextMultiLang titleObj = ((MusicPackageRealmProxyInterface) newObject).realmGet$title();
        if (titleObj == null) {
            realmObjectTarget.realmSet$title(null);
        } else {
            TextMultiLang cachetitle = (TextMultiLang) cache.get(titleObj);
            if (cachetitle != null) {
                realmObjectTarget.realmSet$title(cachetitle);
            } else {
                // Passes true regardless of the caller's flag, so a TextMultiLang with an existing
                // key is updated rather than duplicated.
                realmObjectTarget.realmSet$title(TextMultiLangRealmProxy.copyOrUpdate(realm, titleObj, true, cache));
            }
        }
        MusicItem restItemObj = ((MusicPackageRealmProxyInterface) newObject).realmGet$restItem();
        if (restItemObj == null) {
            realmObjectTarget.realmSet$restItem(null);
        } else {
            MusicItem cacherestItem = (MusicItem) cache.get(restItemObj);
            if (cacherestItem != null) {
                realmObjectTarget.realmSet$restItem(cacherestItem);
            } else {
                realmObjectTarget.realmSet$restItem(MusicItemRealmProxy.copyOrUpdate(realm, restItemObj, true, cache));
            }
        }
        MusicItem miscItemObj = ((MusicPackageRealmProxyInterface) newObject).realmGet$miscItem();
        if (miscItemObj == null) {
            realmObjectTarget.realmSet$miscItem(null);
        } else {
            MusicItem cachemiscItem = (MusicItem) cache.get(miscItemObj);
            if (cachemiscItem != null) {
                realmObjectTarget.realmSet$miscItem(cachemiscItem);
            } else {
                realmObjectTarget.realmSet$miscItem(MusicItemRealmProxy.copyOrUpdate(realm, miscItemObj, true, cache));
            }
        }
        // Null is copied as well, clearing any stored URL.
        realmObjectTarget.realmSet$imageUrl(realmObjectSource.realmGet$imageUrl());
        RealmList<MusicItem> musicItemsList = realmObjectSource.realmGet$musicItems();
        RealmList<MusicItem> musicItemsRealmList = realmObjectTarget.realmGet$musicItems();
        // Same-size lists are updated position by position: three stored and three given leads to
        // set(0), set(1) and set(2) with nothing removed.
        if (musicItemsList != null && musicItemsList.size() == musicItemsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = musicItemsList.size();
            for (int i = 0; i < objects; i++) {
                MusicItem musicItemsItem = musicItemsList.get(i);
                MusicItem cachemusicItems = (MusicItem) cache.get(musicItemsItem);
                if (cachemusicItems != null) {
                    musicItemsRealmList.set(i, cachemusicItems);
                } else {
                    musicItemsRealmList.set(i, MusicItemRealmProxy.copyOrUpdate(realm, musicItemsItem, true, cache));
                }
            }
        } else {
            // Otherwise we have to clear the RealmList, and re-initialize it. Clearing the list can be wrong if the input and target list are the same.
            musicItemsRealmList.clear();
            if (musicItemsList != null) {
                // After clearing, items are appended in source order; a null source list leaves
                // the target empty, so for example five stored items with a null source end with
                // zero.
                for (int i = 0; i < musicItemsList.size(); i++) {
                    MusicItem musicItemsItem = musicItemsList.get(i);
                    MusicItem cachemusicItems = (MusicItem) cache.get(musicItemsItem);
                    if (cachemusicItems != null) {
                        musicItemsRealmList.add(cachemusicItems);
                    } else {
                        musicItemsRealmList.add(MusicItemRealmProxy.copyOrUpdate(realm, musicItemsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or a closed realm yields a fixed text instead of throwing from the
        // accessors below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Links are shown only as their type name or null and lists only as their size, so
        // printing never recurses into linked objects; for mID 7 with only restItem set and two
        // items the output is MusicPackage =
        // proxy[{mID:7},{title:null},{restItem:MusicItem},{miscItem:null},{imageUrl:null},{musicItems:RealmList<MusicItem>[2]}].
        StringBuilder stringBuilder = new StringBuilder("MusicPackage = proxy[");
        stringBuilder.append("{mID:");
        stringBuilder.append(realmGet$mID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restItem:");
        stringBuilder.append(realmGet$restItem() != null ? "MusicItem" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{miscItem:");
        stringBuilder.append(realmGet$miscItem() != null ? "MusicItem" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{musicItems:");
        stringBuilder.append("RealmList<MusicItem>[").append(realmGet$musicItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null if realm$injectObjectContext has not run yet.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from where the row lives, namely realm path, table name and row index,
        // not from field values, so two proxies over the same row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high and low halves; for row 5 the high
        // half is zero and the term contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass excludes plain MusicPackage instances and any other subclass, so an
        // unmanaged object never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        MusicPackageRealmProxy aMusicPackage = (MusicPackageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMusicPackage.proxyState.getRealm$realm().getPath();
        // Paths match when equal or when both are null; this and the later checks use the same
        // three parts as hashCode, keeping equals and hashCode consistent.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMusicPackage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm and table, so the row index alone decides identity; differing field values
        // are never compared.
        if (proxyState.getRow$realm().getIndex() != aMusicPackage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
