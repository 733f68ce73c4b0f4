/*
 * Where the beauty resources (filter lookup images) are kept: "beauty" in the app's files folder.
 */
package storage;

import com.pelbelia.common.CommonAppContext;

import java.io.File;

public final class StorageDirs {
    public static final StorageDirs INSTANCE = new StorageDirs();

    public File getBaseDir() {
        return new File(CommonAppContext.sInstance.getFilesDir(), "beauty");
    }
}
