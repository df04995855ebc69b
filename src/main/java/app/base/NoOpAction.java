/*
 * Declares a final subclass of PermissionCompat that adds nothing.
 */
package app.base;

import compat.PermissionCompat;

public final class NoOpAction extends PermissionCompat {
}
