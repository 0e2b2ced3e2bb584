package net.p4p.base;

/**
 * Constant values.
 *
 */
public final class Manifest {
/**
 * permission class for the permission value
 *
 */
    public static final class permission {
        /**
         * permission to access C2D messages.
         */
        public static final String C2D_MESSAGE = "net.p4p.absen.permission.C2D_MESSAGE";
    }
}
