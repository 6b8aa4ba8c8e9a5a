// Stand-in for XXPermissions (com.github.getActivity:XXPermissions): the outcome of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions are those granted; all is true when every permission asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions are those refused; never is true when one of them can no longer be asked for. */
    default void onDenied(List<String> permissions, boolean never) {}
}
