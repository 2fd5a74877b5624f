/*
 * Exposes the package-scoped C2D_MESSAGE permission name as the constant
 * Manifest.permission.C2D_MESSAGE.
 */
package vn.lv.danang43vn;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "vn.lv.danang43vn.permission.C2D_MESSAGE";
    }
}
