/*
 * Declares an empty final subclass of PermissionCompat, adding nothing.
 */
package app.base;

import compat.PermissionCompat;

public final class NoOpTask extends PermissionCompat {
}
