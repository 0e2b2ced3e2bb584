/*
 * Stand-in for Realm (the mobile database), whose versions that match this code are not served:
 * the handle on the default database that the screens open and close. The program keeps no data
 * in it.
 */
package io.realm;

public class Realm {
    private boolean closed;
    private boolean autoRefresh;

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
