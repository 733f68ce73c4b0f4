// Stand-in for FaceUnity nama's native wrapper (com.faceunity.wrapper), a vendor jar no registry serves: only the library-loaded flag the app sets by reflection.
package com.faceunity.wrapper;

public class faceunity {
    public static class LoadConfig {
        private static boolean sLoadedLibrary;
    }
}
