/*
 * Maps the TextMultiLang model onto a Realm table that has a long primary key tID and 21 nullable
 * string columns. Every property get and set goes through a ProxyState, which holds the owning
 * Realm and the bound Row. A TextMultiLangColumnInfo resolves each column's index from the schema
 * once, and the accessors read and write the row at those indices. The static helpers
 * copyOrUpdate, copy, update and both insertOrUpdate forms move data from an unmanaged or foreign
 * object into this Realm, keyed on tID and tracked in a caller-supplied cache. An instance needs
 * realm$injectObjectContext to run with BaseRealm.objectContext filled before its constructor
 * body, or proxyState is null; copyOrUpdate sets and clears that thread-local context around
 * construction.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

public class TextMultiLangRealmProxy extends net.p4p.api.realm.models.TextMultiLang
    implements RealmObjectProxy, TextMultiLangRealmProxyInterface {

    /**
     * Holds one long column index per persisted property, looked up by name from the
     * "TextMultiLang" object schema when the instance is built, so the accessors never search for
     * a column by name at runtime.
     */
    static final class TextMultiLangColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column; copyOrUpdate and both insertOrUpdate methods search
         * this column for an existing row with the same tID.
         */
        long tIDIndex;
        /**
         * Each of the following fields stores the index of the string column with the same name,
         * as passed to addColumnDetails in the constructor.
         */
        long enIndex;
        long esIndex;
        long deIndex;
        long frIndex;
        long itIndex;
        long ruIndex;
        long brIndex;
        long cnIndex;
        long jpIndex;
        long koIndex;
        long plIndex;
        long trIndex;
        long arIndex;
        long daIndex;
        long fiIndex;
        long grIndex;
        long duIndex;
        long hiIndex;
        long svIndex;
        long nbIndex;
        long roIndex;

        TextMultiLangColumnInfo(OsSchemaInfo schemaInfo) {
            // 22 equals the number of addColumnDetails calls below, one per persisted property.
            // Adding a property means raising this count and adding matching entries here, in
            // copy, in FIELD_NAMES and in createExpectedObjectSchemaInfo.
            super(22);
            // The lookup uses the same class name that getSimpleClassName returns and that
            // createExpectedObjectSchemaInfo registers, so all three must agree.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TextMultiLang");
            // addColumnDetails records the name in the base class and returns the column index
            // that the accessors later pass to the Row and Table calls.
            this.tIDIndex = addColumnDetails("tID", objectSchemaInfo);
            this.enIndex = addColumnDetails("en", objectSchemaInfo);
            this.esIndex = addColumnDetails("es", objectSchemaInfo);
            this.deIndex = addColumnDetails("de", objectSchemaInfo);
            this.frIndex = addColumnDetails("fr", objectSchemaInfo);
            this.itIndex = addColumnDetails("it", objectSchemaInfo);
            this.ruIndex = addColumnDetails("ru", objectSchemaInfo);
            this.brIndex = addColumnDetails("br", objectSchemaInfo);
            this.cnIndex = addColumnDetails("cn", objectSchemaInfo);
            this.jpIndex = addColumnDetails("jp", objectSchemaInfo);
            this.koIndex = addColumnDetails("ko", objectSchemaInfo);
            this.plIndex = addColumnDetails("pl", objectSchemaInfo);
            this.trIndex = addColumnDetails("tr", objectSchemaInfo);
            this.arIndex = addColumnDetails("ar", objectSchemaInfo);
            this.daIndex = addColumnDetails("da", objectSchemaInfo);
            this.fiIndex = addColumnDetails("fi", objectSchemaInfo);
            this.grIndex = addColumnDetails("gr", objectSchemaInfo);
            this.duIndex = addColumnDetails("du", objectSchemaInfo);
            this.hiIndex = addColumnDetails("hi", objectSchemaInfo);
            this.svIndex = addColumnDetails("sv", objectSchemaInfo);
            this.nbIndex = addColumnDetails("nb", objectSchemaInfo);
            this.roIndex = addColumnDetails("ro", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TextMultiLangColumnInfo src = (TextMultiLangColumnInfo) rawSrc;
            final TextMultiLangColumnInfo dst = (TextMultiLangColumnInfo) rawDst;
            dst.tIDIndex = src.tIDIndex;
            dst.enIndex = src.enIndex;
            dst.esIndex = src.esIndex;
            dst.deIndex = src.deIndex;
            dst.frIndex = src.frIndex;
            dst.itIndex = src.itIndex;
            dst.ruIndex = src.ruIndex;
            dst.brIndex = src.brIndex;
            dst.cnIndex = src.cnIndex;
            dst.jpIndex = src.jpIndex;
            dst.koIndex = src.koIndex;
            dst.plIndex = src.plIndex;
            dst.trIndex = src.trIndex;
            dst.arIndex = src.arIndex;
            dst.daIndex = src.daIndex;
            dst.fiIndex = src.fiIndex;
            dst.grIndex = src.grIndex;
            dst.duIndex = src.duIndex;
            dst.hiIndex = src.hiIndex;
            dst.svIndex = src.svIndex;
            dst.nbIndex = src.nbIndex;
            dst.roIndex = src.roIndex;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext fills them. After that, every accessor
     * of this instance shares them, and each column write lands at the index this columnInfo holds
     * at the moment of the call.
     */
    private TextMultiLangColumnInfo columnInfo;
    private ProxyState<net.p4p.api.realm.models.TextMultiLang> proxyState;
    /**
     * Built once, when the class initializes. createExpectedObjectSchemaInfo does not read
     * FIELD_NAMES, so it is harmless that this initializer runs before the static block below.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The 22 property names, in the same order as the schema builder and the ColumnInfo
     * constructor.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>(22);
        fieldNames.add("tID");
        fieldNames.add("en");
        fieldNames.add("es");
        fieldNames.add("de");
        fieldNames.add("fr");
        fieldNames.add("it");
        fieldNames.add("ru");
        fieldNames.add("br");
        fieldNames.add("cn");
        fieldNames.add("jp");
        fieldNames.add("ko");
        fieldNames.add("pl");
        fieldNames.add("tr");
        fieldNames.add("ar");
        fieldNames.add("da");
        fieldNames.add("fi");
        fieldNames.add("gr");
        fieldNames.add("du");
        fieldNames.add("hi");
        fieldNames.add("sv");
        fieldNames.add("nb");
        fieldNames.add("ro");
        // Wrapping the list as unmodifiable stops any holder of FIELD_NAMES from changing the
        // shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The constructor only marks construction as finished. proxyState must already be non-null
     * here. realm$injectObjectContext is the only code shown that assigns it, so that method has
     * to run first with BaseRealm.objectContext set. Until this line runs, the setters treat
     * writes as construction-time defaults.
     */
    TextMultiLangRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return stops a second call from replacing a context that is already bound, so
        // calling injection more than once has no further effect.
        if (this.proxyState != null) {
            return;
        }

        // Reads the thread-local context that a caller such as copyOrUpdate fills just before
        // calling new. The column info, Realm, row, default-value flag and excluded fields all
        // come from it, so whatever it holds at that moment decides which row this proxy is bound
        // to.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TextMultiLangColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<net.p4p.api.realm.models.TextMultiLang>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$tID() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.tIDIndex);
    }

    public void realmSet$tID(long value) {
        // While the object is under construction, the model's initializer value for tID is
        // dropped. The row's key is supplied separately, as copy does by passing realmGet$tID to
        // createObjectInternal.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields cannot be changed after creation.
        proxyState.getRealm$realm().checkIfValid();
        // Every call after construction ends here, even one that passes the current value, once
        // the Realm check passes.
        throw new RealmException("Primary key field 'tID' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$en() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.enIndex);
    }

    public void realmSet$en(String value) {
        // While under construction, assignments come from the model's field initializers. They are
        // written only when the context's acceptDefaultValue flag is true. copyOrUpdate sets that
        // flag to false when it binds an existing row, so the row's stored values survive the
        // constructor.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction path writes through the Table, using the row's index and a trailing
            // true flag, instead of the Row setters used after construction.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.enIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.enIndex, row.getIndex(), value, true);
            }
            // Returning here keeps a construction-time default from also going through the checked
            // write below.
            return;
        }

        // After construction, every write checks the Realm first. A null value clears the column
        // through setNull; any other value goes to setString.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.enIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.enIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$es() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.esIndex);
    }

    /**
     * es uses the same two phases as en: skipped or written to the table during construction,
     * depending on acceptDefaultValue, then written to the row with a Realm check afterwards.
     */
    public void realmSet$es(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.esIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.esIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.esIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.esIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$de() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deIndex);
    }

    /**
     * copy and update call this with the source object's de value, so a null in the source clears
     * de in the target rather than keeping the old text.
     */
    public void realmSet$de(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.deIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.deIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$fr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.frIndex);
    }

    /**
     * setString is only reached with non-null text; a null fr always takes the setNull branch,
     * both during and after construction.
     */
    public void realmSet$fr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.frIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.frIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.frIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.frIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$it() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itIndex);
    }

    /**
     * The construction branch returns after its own write, so the checked Row write below never
     * runs for a default value of it.
     */
    public void realmSet$it(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.itIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.itIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$ru() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ruIndex);
    }

    /**
     * The write goes to columnInfo.ruIndex as it stands at call time. If this proxy's ColumnInfo
     * is refreshed through its copy method, later writes follow the new index.
     */
    public void realmSet$ru(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ruIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ruIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ruIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ruIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$br() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.brIndex);
    }

    /**
     * When acceptDefaultValue is false, an initializer value for br is dropped, and the column
     * keeps whatever the bound row already holds.
     */
    public void realmSet$br(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.brIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.brIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.brIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$cn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cnIndex);
    }

    /**
     * Like the other string setters, cn has no length or content check; any non-null string is
     * stored as given.
     */
    public void realmSet$cn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cnIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$jp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jpIndex);
    }

    /**
     * jp is the ninth string column that copy and update write, in the same order as the schema
     * builder lists it.
     */
    public void realmSet$jp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.jpIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.jpIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jpIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.jpIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$ko() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.koIndex);
    }

    /**
     * A call made while the Realm is closed, or from another thread, fails at checkIfValid before
     * the ko column is touched.
     */
    public void realmSet$ko(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.koIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.koIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.koIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.koIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$pl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.plIndex);
    }

    /**
     * pl: null and non-null values take separate calls because the table keeps null distinct from
     * any string value.
     */
    public void realmSet$pl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.plIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.plIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$tr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trIndex);
    }

    /**
     * tr uses the same construction-versus-live split as every other string setter; only the
     * column index differs.
     */
    public void realmSet$tr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.trIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.trIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.trIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$ar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.arIndex);
    }

    /**
     * ar is written by update from the source object even when the value is unchanged, since
     * update does not compare old and new values.
     */
    public void realmSet$ar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.arIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.arIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.arIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.arIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$da() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.daIndex);
    }

    /**
     * The Row used after construction is the one injected from the context, so da is written to
     * the row this proxy was bound to when it was created.
     */
    public void realmSet$da(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.daIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.daIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.daIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.daIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$fi() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fiIndex);
    }

    /**
     * fi: during construction, the row index is read from the Row and passed to the Table call
     * explicitly, rather than using the Row's own setter.
     */
    public void realmSet$fi(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fiIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fiIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fiIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fiIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$gr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.grIndex);
    }

    /**
     * gr is declared nullable in createExpectedObjectSchemaInfo, which is why setNull is a valid
     * branch here.
     */
    public void realmSet$gr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.grIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.grIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.grIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.grIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$du() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.duIndex);
    }

    /**
     * du follows the same rules as the other string setters: ignored defaults when
     * acceptDefaultValue is false, a checked write otherwise.
     */
    public void realmSet$du(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.duIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.duIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.duIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.duIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$hi() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hiIndex);
    }

    /**
     * hi is read back by toString through realmGet$hi, so a value set here shows up there as is,
     * or as the text null when cleared.
     */
    public void realmSet$hi(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hiIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.hiIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hiIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.hiIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$sv() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.svIndex);
    }

    /**
     * sv: both insertOrUpdate methods bypass this setter and write the column with the native
     * Table calls instead.
     */
    public void realmSet$sv(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.svIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.svIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.svIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.svIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$nb() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nbIndex);
    }

    /**
     * nb is the twentieth string column; copy and update call this setter just before the one for
     * ro.
     */
    public void realmSet$nb(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nbIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nbIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nbIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nbIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$ro() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.roIndex);
    }

    /**
     * ro is the last column in FIELD_NAMES and in the schema builder, so it is the last one every
     * copy, update, insert and toString pass touches.
     */
    public void realmSet$ro(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.roIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.roIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.roIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.roIndex, value);
        }
    }

    /**
     * Tells the builder there are 22 persisted and 0 computed properties. tID gets true for
     * primary key, indexed and required. Each string column gets false for all three, so none is a
     * key or indexed, and all accept null. The names and their order match FIELD_NAMES and the
     * ColumnInfo constructor.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TextMultiLang", 22, 0);
        builder.addPersistedProperty("tID", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("en", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("es", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("de", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("it", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ru", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("br", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("jp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ko", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("da", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fi", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("gr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("du", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hi", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sv", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nb", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ro", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built when the class initialized, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh ColumnInfo on each call, resolving the column indices against the given
     * schema.
     */
    public static TextMultiLangColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TextMultiLangColumnInfo(schemaInfo);
    }

    /**
     * This name must match the one used in the ColumnInfo constructor and in the schema builder.
     */
    public static String getSimpleClassName() {
        return "TextMultiLang";
    }

    /**
     * Returns a managed TextMultiLang for object in realm. That is the object itself if a Realm at
     * the same path already manages it, or an earlier cached result for the same source. When
     * update is true and a row with the same tID exists, it is that row updated from object.
     * Otherwise it is a new row made by copy.
     */
    public static net.p4p.api.realm.models.TextMultiLang copyOrUpdate(Realm realm, net.p4p.api.realm.models.TextMultiLang object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // A proxy whose Realm is null is not managed, so it falls through to the copy path
            // like a plain model instance.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from the same file
                // opened on another thread is rejected with IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path on the same thread means the object already lives here. It is
                // returned untouched, and the cache is neither read nor written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed proxies for the whole operation. A hit returns
        // the earlier result without touching the table again.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (net.p4p.api.realm.models.TextMultiLang) cachedRealmObject;
        } else {
            net.p4p.api.realm.models.TextMultiLang realmObject = null;
            // canUpdate starts as the caller's update flag and is turned off when no row with this
            // tID exists, which routes the object to copy. copy still receives the original update
            // flag.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(net.p4p.api.realm.models.TextMultiLang.class);
                long pkColumnIndex = ((TextMultiLangColumnInfo) realm.getSchema().getColumnInfo(net.p4p.api.realm.models.TextMultiLang.class)).tIDIndex;
                // findFirstLong returns Table.NO_MATCH when the key is absent. For example, tID 42
                // with no matching row gives NO_MATCH, and the object is inserted as a new row.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((TextMultiLangRealmProxyInterface) object).realmGet$tID());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Filling the thread-local context before calling new lets
                        // realm$injectObjectContext bind the proxy to the found row. The false
                        // flag makes the constructor skip the model's field defaults, so they do
                        // not overwrite stored values before update copies in the real ones.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(net.p4p.api.realm.models.TextMultiLang.class), false, Collections.<String> emptyList());
                        realmObject = new TextMultiLangRealmProxy();
                        // The cache entry is made before update runs, so any later lookup of the
                        // same source object in this operation gets this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // clear runs in finally, so a failing constructor does not leave this row
                        // in the context for the next object built on this thread.
                        objectContext.clear();
                    }
                }
            }
            // The update path reuses the existing row's tID and rewrites every string column. The
            // copy path creates a new row keyed by the source's tID.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's tID and copies all 21 string columns into it. A
     * source already in the cache returns its earlier copy instead, so no second row is created
     * for it in the same operation.
     */
    public static net.p4p.api.realm.models.TextMultiLang copy(Realm realm, net.p4p.api.realm.models.TextMultiLang newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (net.p4p.api.realm.models.TextMultiLang) cachedRealmObject;
        }

        // default values are not accepted for the new object.
        net.p4p.api.realm.models.TextMultiLang realmObject = realm.createObjectInternal(net.p4p.api.realm.models.TextMultiLang.class, ((TextMultiLangRealmProxyInterface) newObject).realmGet$tID(), false, Collections.<String>emptyList());
        // The cache entry goes in before any field is copied, the same order copyOrUpdate uses
        // when it binds an existing row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // The source is read through the proxy interface, so the model type must implement
        // TextMultiLangRealmProxyInterface, or this cast throws. A managed source runs its own
        // Realm check in each getter.
        TextMultiLangRealmProxyInterface realmObjectSource = (TextMultiLangRealmProxyInterface) newObject;
        TextMultiLangRealmProxyInterface realmObjectCopy = (TextMultiLangRealmProxyInterface) realmObject;

        // realmObject has finished construction by now, so these setters take the checked Row path
        // and write every value, nulls included.
        realmObjectCopy.realmSet$en(realmObjectSource.realmGet$en());
        realmObjectCopy.realmSet$es(realmObjectSource.realmGet$es());
        realmObjectCopy.realmSet$de(realmObjectSource.realmGet$de());
        realmObjectCopy.realmSet$fr(realmObjectSource.realmGet$fr());
        realmObjectCopy.realmSet$it(realmObjectSource.realmGet$it());
        realmObjectCopy.realmSet$ru(realmObjectSource.realmGet$ru());
        realmObjectCopy.realmSet$br(realmObjectSource.realmGet$br());
        realmObjectCopy.realmSet$cn(realmObjectSource.realmGet$cn());
        realmObjectCopy.realmSet$jp(realmObjectSource.realmGet$jp());
        realmObjectCopy.realmSet$ko(realmObjectSource.realmGet$ko());
        realmObjectCopy.realmSet$pl(realmObjectSource.realmGet$pl());
        realmObjectCopy.realmSet$tr(realmObjectSource.realmGet$tr());
        realmObjectCopy.realmSet$ar(realmObjectSource.realmGet$ar());
        realmObjectCopy.realmSet$da(realmObjectSource.realmGet$da());
        realmObjectCopy.realmSet$fi(realmObjectSource.realmGet$fi());
        realmObjectCopy.realmSet$gr(realmObjectSource.realmGet$gr());
        realmObjectCopy.realmSet$du(realmObjectSource.realmGet$du());
        realmObjectCopy.realmSet$hi(realmObjectSource.realmGet$hi());
        realmObjectCopy.realmSet$sv(realmObjectSource.realmGet$sv());
        realmObjectCopy.realmSet$nb(realmObjectSource.realmGet$nb());
        realmObjectCopy.realmSet$ro(realmObjectSource.realmGet$ro());
        return realmObject;
    }

    /**
     * Writes object into realm's table without creating a proxy for the result, and returns the
     * row index it used. The cache receives object's row index but is not checked on entry, so
     * calling this twice with the same object writes it twice.
     */
    public static long insertOrUpdate(Realm realm, net.p4p.api.realm.models.TextMultiLang object, Map<RealmModel,Long> cache) {
        // An object that a Realm at the same path already manages is not written; its existing row
        // index is returned, and the cache is left as it was.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(net.p4p.api.realm.models.TextMultiLang.class);
        // The native table pointer is fetched once, so the per-column writes below can call the
        // static native setters directly.
        long tableNativePtr = table.getNativePtr();
        TextMultiLangColumnInfo columnInfo = (TextMultiLangColumnInfo) realm.getSchema().getColumnInfo(net.p4p.api.realm.models.TextMultiLang.class);
        long pkColumnIndex = columnInfo.tIDIndex;
        TextMultiLangRealmProxyInterface object1 = (TextMultiLangRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        // Boxing the primitive tID means this value is never null, so the lookup below always
        // runs.
        Object primaryKeyValue = object1.realmGet$tID();
        if (primaryKeyValue != null) {
            // An existing row with the same tID is reused. A second insert with tID 7 therefore
            // overwrites that row's columns instead of adding another row.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object1.realmGet$tID());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only when no row has this key is a new row created, with the primary key set at
            // creation.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object1.realmGet$tID());
        }
        cache.put(object, rowIndex);
        // Every string column is written, nulls included, so a field that is null in the source
        // becomes null in the stored row. These calls pass a trailing false, where the
        // construction-time setters pass true.
        String realmGet$en = object1.realmGet$en();
        if (realmGet$en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enIndex, rowIndex, realmGet$en, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enIndex, rowIndex, false);
        }
        String realmGet$es = object1.realmGet$es();
        if (realmGet$es != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.esIndex, rowIndex, realmGet$es, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.esIndex, rowIndex, false);
        }
        String realmGet$de = object1.realmGet$de();
        if (realmGet$de != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deIndex, rowIndex, realmGet$de, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deIndex, rowIndex, false);
        }
        String realmGet$fr = object1.realmGet$fr();
        if (realmGet$fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.frIndex, rowIndex, realmGet$fr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.frIndex, rowIndex, false);
        }
        String realmGet$it = object1.realmGet$it();
        if (realmGet$it != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itIndex, rowIndex, realmGet$it, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itIndex, rowIndex, false);
        }
        String realmGet$ru = object1.realmGet$ru();
        if (realmGet$ru != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ruIndex, rowIndex, realmGet$ru, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ruIndex, rowIndex, false);
        }
        String realmGet$br = object1.realmGet$br();
        if (realmGet$br != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brIndex, rowIndex, realmGet$br, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brIndex, rowIndex, false);
        }
        String realmGet$cn = object1.realmGet$cn();
        if (realmGet$cn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cnIndex, rowIndex, realmGet$cn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cnIndex, rowIndex, false);
        }
        String realmGet$jp = object1.realmGet$jp();
        if (realmGet$jp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jpIndex, rowIndex, realmGet$jp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jpIndex, rowIndex, false);
        }
        String realmGet$ko = object1.realmGet$ko();
        if (realmGet$ko != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.koIndex, rowIndex, realmGet$ko, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.koIndex, rowIndex, false);
        }
        String realmGet$pl = object1.realmGet$pl();
        if (realmGet$pl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plIndex, rowIndex, realmGet$pl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plIndex, rowIndex, false);
        }
        String realmGet$tr = object1.realmGet$tr();
        if (realmGet$tr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trIndex, rowIndex, realmGet$tr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trIndex, rowIndex, false);
        }
        String realmGet$ar = object1.realmGet$ar();
        if (realmGet$ar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.arIndex, rowIndex, realmGet$ar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.arIndex, rowIndex, false);
        }
        String realmGet$da = object1.realmGet$da();
        if (realmGet$da != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.daIndex, rowIndex, realmGet$da, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.daIndex, rowIndex, false);
        }
        String realmGet$fi = object1.realmGet$fi();
        if (realmGet$fi != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fiIndex, rowIndex, realmGet$fi, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fiIndex, rowIndex, false);
        }
        String realmGet$gr = object1.realmGet$gr();
        if (realmGet$gr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grIndex, rowIndex, realmGet$gr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.grIndex, rowIndex, false);
        }
        String realmGet$du = object1.realmGet$du();
        if (realmGet$du != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duIndex, rowIndex, realmGet$du, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.duIndex, rowIndex, false);
        }
        String realmGet$hi = object1.realmGet$hi();
        if (realmGet$hi != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hiIndex, rowIndex, realmGet$hi, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hiIndex, rowIndex, false);
        }
        String realmGet$sv = object1.realmGet$sv();
        if (realmGet$sv != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.svIndex, rowIndex, realmGet$sv, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.svIndex, rowIndex, false);
        }
        String realmGet$nb = object1.realmGet$nb();
        if (realmGet$nb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nbIndex, rowIndex, realmGet$nb, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nbIndex, rowIndex, false);
        }
        String realmGet$ro = object1.realmGet$ro();
        if (realmGet$ro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roIndex, rowIndex, realmGet$ro, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.roIndex, rowIndex, false);
        }
        // The returned value is the row index, either found or newly created, that was also stored
        // in the cache for object.
        return rowIndex;
    }

    /**
     * Applies the single-object steps to each item from the iterator, sharing one table lookup,
     * native pointer and ColumnInfo across the whole batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(net.p4p.api.realm.models.TextMultiLang.class);
        long tableNativePtr = table.getNativePtr();
        TextMultiLangColumnInfo columnInfo = (TextMultiLangColumnInfo) realm.getSchema().getColumnInfo(net.p4p.api.realm.models.TextMultiLang.class);
        long pkColumnIndex = columnInfo.tIDIndex;
        net.p4p.api.realm.models.TextMultiLang object = null;
        while (objects.hasNext()) {
            // Each item is cast to the model type; an iterator that yields a different RealmModel
            // type throws ClassCastException here.
            object = (net.p4p.api.realm.models.TextMultiLang) objects.next();
            // Objects already in the cache are skipped, so a source that appears twice in the
            // iterator, or was handled earlier with the same cache, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from a Realm at the same path only has its existing row
                    // index recorded; none of its columns are written.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                // As in the single-object form, the boxed tID is never null, so the key lookup
                // always runs.
                Object primaryKeyValue = ((TextMultiLangRealmProxyInterface) object).realmGet$tID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TextMultiLangRealmProxyInterface) object).realmGet$tID());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TextMultiLangRealmProxyInterface) object).realmGet$tID());
                }
                // The cache entry is recorded before the columns are written, matching the
                // single-object form.
                cache.put(object, rowIndex);
                // From here, the same null-or-string write is applied to each of the 21 string
                // columns, in schema order.
                String realmGet$en = ((TextMultiLangRealmProxyInterface) object).realmGet$en();
                if (realmGet$en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enIndex, rowIndex, realmGet$en, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enIndex, rowIndex, false);
                }
                String realmGet$es = ((TextMultiLangRealmProxyInterface) object).realmGet$es();
                if (realmGet$es != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.esIndex, rowIndex, realmGet$es, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.esIndex, rowIndex, false);
                }
                String realmGet$de = ((TextMultiLangRealmProxyInterface) object).realmGet$de();
                if (realmGet$de != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deIndex, rowIndex, realmGet$de, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deIndex, rowIndex, false);
                }
                String realmGet$fr = ((TextMultiLangRealmProxyInterface) object).realmGet$fr();
                if (realmGet$fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.frIndex, rowIndex, realmGet$fr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.frIndex, rowIndex, false);
                }
                String realmGet$it = ((TextMultiLangRealmProxyInterface) object).realmGet$it();
                if (realmGet$it != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itIndex, rowIndex, realmGet$it, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itIndex, rowIndex, false);
                }
                String realmGet$ru = ((TextMultiLangRealmProxyInterface) object).realmGet$ru();
                if (realmGet$ru != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ruIndex, rowIndex, realmGet$ru, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ruIndex, rowIndex, false);
                }
                String realmGet$br = ((TextMultiLangRealmProxyInterface) object).realmGet$br();
                if (realmGet$br != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brIndex, rowIndex, realmGet$br, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.brIndex, rowIndex, false);
                }
                String realmGet$cn = ((TextMultiLangRealmProxyInterface) object).realmGet$cn();
                if (realmGet$cn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cnIndex, rowIndex, realmGet$cn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cnIndex, rowIndex, false);
                }
                String realmGet$jp = ((TextMultiLangRealmProxyInterface) object).realmGet$jp();
                if (realmGet$jp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jpIndex, rowIndex, realmGet$jp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jpIndex, rowIndex, false);
                }
                String realmGet$ko = ((TextMultiLangRealmProxyInterface) object).realmGet$ko();
                if (realmGet$ko != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.koIndex, rowIndex, realmGet$ko, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.koIndex, rowIndex, false);
                }
                String realmGet$pl = ((TextMultiLangRealmProxyInterface) object).realmGet$pl();
                if (realmGet$pl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plIndex, rowIndex, realmGet$pl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plIndex, rowIndex, false);
                }
                String realmGet$tr = ((TextMultiLangRealmProxyInterface) object).realmGet$tr();
                if (realmGet$tr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trIndex, rowIndex, realmGet$tr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.trIndex, rowIndex, false);
                }
                String realmGet$ar = ((TextMultiLangRealmProxyInterface) object).realmGet$ar();
                if (realmGet$ar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.arIndex, rowIndex, realmGet$ar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.arIndex, rowIndex, false);
                }
                String realmGet$da = ((TextMultiLangRealmProxyInterface) object).realmGet$da();
                if (realmGet$da != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.daIndex, rowIndex, realmGet$da, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.daIndex, rowIndex, false);
                }
                String realmGet$fi = ((TextMultiLangRealmProxyInterface) object).realmGet$fi();
                if (realmGet$fi != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fiIndex, rowIndex, realmGet$fi, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fiIndex, rowIndex, false);
                }
                String realmGet$gr = ((TextMultiLangRealmProxyInterface) object).realmGet$gr();
                if (realmGet$gr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.grIndex, rowIndex, realmGet$gr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.grIndex, rowIndex, false);
                }
                String realmGet$du = ((TextMultiLangRealmProxyInterface) object).realmGet$du();
                if (realmGet$du != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.duIndex, rowIndex, realmGet$du, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.duIndex, rowIndex, false);
                }
                String realmGet$hi = ((TextMultiLangRealmProxyInterface) object).realmGet$hi();
                if (realmGet$hi != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hiIndex, rowIndex, realmGet$hi, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hiIndex, rowIndex, false);
                }
                String realmGet$sv = ((TextMultiLangRealmProxyInterface) object).realmGet$sv();
                if (realmGet$sv != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.svIndex, rowIndex, realmGet$sv, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.svIndex, rowIndex, false);
                }
                String realmGet$nb = ((TextMultiLangRealmProxyInterface) object).realmGet$nb();
                if (realmGet$nb != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nbIndex, rowIndex, realmGet$nb, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nbIndex, rowIndex, false);
                }
                String realmGet$ro = ((TextMultiLangRealmProxyInterface) object).realmGet$ro();
                if (realmGet$ro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.roIndex, rowIndex, realmGet$ro, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.roIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Overwrites all 21 string columns of the managed realmObject with newObject's values and
     * returns realmObject itself. tID is not touched: copyOrUpdate only calls this after finding a
     * row whose tID equals the source's.
     */
    static net.p4p.api.realm.models.TextMultiLang update(Realm realm, net.p4p.api.realm.models.TextMultiLang realmObject, net.p4p.api.realm.models.TextMultiLang newObject, Map<RealmModel, RealmObjectProxy> cache) {
        TextMultiLangRealmProxyInterface realmObjectTarget = (TextMultiLangRealmProxyInterface) realmObject;
        TextMultiLangRealmProxyInterface realmObjectSource = (TextMultiLangRealmProxyInterface) newObject;
        // Values are copied without comparison, so a null in newObject clears the stored text, and
        // an equal value is rewritten anyway.
        realmObjectTarget.realmSet$en(realmObjectSource.realmGet$en());
        realmObjectTarget.realmSet$es(realmObjectSource.realmGet$es());
        realmObjectTarget.realmSet$de(realmObjectSource.realmGet$de());
        realmObjectTarget.realmSet$fr(realmObjectSource.realmGet$fr());
        realmObjectTarget.realmSet$it(realmObjectSource.realmGet$it());
        realmObjectTarget.realmSet$ru(realmObjectSource.realmGet$ru());
        realmObjectTarget.realmSet$br(realmObjectSource.realmGet$br());
        realmObjectTarget.realmSet$cn(realmObjectSource.realmGet$cn());
        realmObjectTarget.realmSet$jp(realmObjectSource.realmGet$jp());
        realmObjectTarget.realmSet$ko(realmObjectSource.realmGet$ko());
        realmObjectTarget.realmSet$pl(realmObjectSource.realmGet$pl());
        realmObjectTarget.realmSet$tr(realmObjectSource.realmGet$tr());
        realmObjectTarget.realmSet$ar(realmObjectSource.realmGet$ar());
        realmObjectTarget.realmSet$da(realmObjectSource.realmGet$da());
        realmObjectTarget.realmSet$fi(realmObjectSource.realmGet$fi());
        realmObjectTarget.realmSet$gr(realmObjectSource.realmGet$gr());
        realmObjectTarget.realmSet$du(realmObjectSource.realmGet$du());
        realmObjectTarget.realmSet$hi(realmObjectSource.realmGet$hi());
        realmObjectTarget.realmSet$sv(realmObjectSource.realmGet$sv());
        realmObjectTarget.realmSet$nb(realmObjectSource.realmGet$nb());
        realmObjectTarget.realmSet$ro(realmObjectSource.realmGet$ro());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object, or one whose Realm is closed, prints as "Invalid object" instead of
        // reading columns that no longer exist.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, tID 7 with en Hello and every other column null gives TextMultiLang =
        // proxy[{tID:7},{en:Hello},{es:null},...,{ro:null}].
        StringBuilder stringBuilder = new StringBuilder("TextMultiLang = proxy[");
        stringBuilder.append("{tID:");
        stringBuilder.append(realmGet$tID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{en:");
        // A non-null column is read twice, once for the test and once to append. A null column is
        // shown as the text null.
        stringBuilder.append(realmGet$en() != null ? realmGet$en() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{es:");
        stringBuilder.append(realmGet$es() != null ? realmGet$es() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{de:");
        stringBuilder.append(realmGet$de() != null ? realmGet$de() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fr:");
        stringBuilder.append(realmGet$fr() != null ? realmGet$fr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{it:");
        stringBuilder.append(realmGet$it() != null ? realmGet$it() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ru:");
        stringBuilder.append(realmGet$ru() != null ? realmGet$ru() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{br:");
        stringBuilder.append(realmGet$br() != null ? realmGet$br() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cn:");
        stringBuilder.append(realmGet$cn() != null ? realmGet$cn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jp:");
        stringBuilder.append(realmGet$jp() != null ? realmGet$jp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ko:");
        stringBuilder.append(realmGet$ko() != null ? realmGet$ko() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pl:");
        stringBuilder.append(realmGet$pl() != null ? realmGet$pl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tr:");
        stringBuilder.append(realmGet$tr() != null ? realmGet$tr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ar:");
        stringBuilder.append(realmGet$ar() != null ? realmGet$ar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{da:");
        stringBuilder.append(realmGet$da() != null ? realmGet$da() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fi:");
        stringBuilder.append(realmGet$fi() != null ? realmGet$fi() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gr:");
        stringBuilder.append(realmGet$gr() != null ? realmGet$gr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{du:");
        stringBuilder.append(realmGet$du() != null ? realmGet$du() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hi:");
        stringBuilder.append(realmGet$hi() != null ? realmGet$hi() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sv:");
        stringBuilder.append(realmGet$sv() != null ? realmGet$sv() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nb:");
        stringBuilder.append(realmGet$nb() != null ? realmGet$nb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ro:");
        stringBuilder.append(realmGet$ro() != null ? realmGet$ro() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // This is null until realm$injectObjectContext has run, and callers such as copyOrUpdate
        // and insertOrUpdate read the Realm from it to decide whether the object is managed.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm path, the table name and the row index, not from column
        // values. Two proxies of the same row therefore hash alike, and editing a column leaves
        // the hash unchanged.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // With the starting value 17 and factor 31, the result is 31*(31*(31*17 + pathHash) +
        // tableHash) + folded row index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For example, rowIndex 5 gives 5, and rowIndex
        // 4294967296 gives (4294967296 ^ 1) cast to int, which is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another TextMultiLangRealmProxy can be equal. An unmanaged model instance with the
        // same tID and text is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        TextMultiLangRealmProxy aTextMultiLang = (TextMultiLangRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTextMultiLang.proxyState.getRealm$realm().getPath();
        // The path comparison is null-safe: two null paths count as equal, while null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTextMultiLang.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality needs the same Realm path, the same table name and the same row index, the same
        // three inputs hashCode uses, so equal proxies always have equal hashes.
        if (proxyState.getRow$realm().getIndex() != aTextMultiLang.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
