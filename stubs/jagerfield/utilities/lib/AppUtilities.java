// Replacement for the jagerfield permission helper (not served): a small working version over
// ContextCompat and ActivityCompat, with the members that the app calls.
package jagerfield.utilities.lib;

import android.app.Activity;

import jagerfield.utilities.lib.PermissionsUtil.PermissionsUtil;

public class AppUtilities {

    public static PermissionsUtil getPermissionUtil(Activity activity) {
        return new PermissionsUtil(activity);
    }
}
