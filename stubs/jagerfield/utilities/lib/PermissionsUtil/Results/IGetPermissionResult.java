// Replacement for the jagerfield permission helper (not served): the outcome of a permission check.
package jagerfield.utilities.lib.PermissionsUtil.Results;

import java.util.List;

public interface IGetPermissionResult {

    /** True when every asked permission is granted. */
    boolean isGranted();

    /** The asked permissions that the app's manifest does not declare. */
    List<String> getMissingInManifest_ForSdkBelowM();
}
