// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions, not
// served): the answer to XXPermissions.request. See XXPermissions.java for how far it goes.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The granted ones of the asked permissions; all is true when every one was granted. */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The denied ones of the asked permissions; never is true when one of them is denied and the
     * platform gives no rationale for it (shouldShowRequestPermissionRationale is false).
     */
    void onDenied(List<String> permissions, boolean never);
}
