/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package belnevik.magic.girltouch;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "belnevik.magic.girltouch.permission.C2D_MESSAGE";
    }
}
