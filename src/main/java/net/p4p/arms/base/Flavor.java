/*
 * Lists the app flavors, each pairing a numeric app id with a package name; NOT_SET has no
 * package. The current flavor is fixed to app id 1, both in isCurrentFlavor and in the id that
 * getCurrentFlavor passes to ParserEnum.parse.
 */
package net.p4p.arms.base;

import net.p4p.arms.engine.utils.ParserEnum;

public enum Flavor {
    NOT_SET(0,null),
    ABS(1,"net.p4p.abs"),
    CHEST(2,"net.p4p.chest"),
    BUTT(3,"net.p4p.butt"),
    LEGS(4,"net.p4p.legs"),
    SEVEN(5,"net.p4p.seven"),
    ARMS(6,"net.p4p.arms"),
    BURN(8,"net.p4p.burn");

    /**
     * Holds the name of the getAppId method below as a string, so renaming that method means
     * changing this value too.
     */
    public static final String FLAVOR_APP_ID_REFLECTIVE_METHOD_NAME="getAppId";

    private String packageName;
    private int appId;
    Flavor(int appId, String packageName) {
        this.appId=appId;
        this.packageName=packageName;
    }
    public String getPackageName() {
        return packageName;
    }
    public boolean isCurrentFlavor(){
        return appId== 1;
    }

    public int getAppId(){
        return appId;
    }

    public static Flavor getCurrentFlavor(){
            return ParserEnum.parse(Flavor.class, 1, FLAVOR_APP_ID_REFLECTIVE_METHOD_NAME);
    }
}
