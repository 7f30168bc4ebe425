/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package jaltenia.linkage.pissayainfo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jaltenia.linkage.pissayainfo.permission.C2D_MESSAGE";
    }
}
