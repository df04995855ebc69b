/*
 * An empty, final subclass of PermissionCompat with no members.
 */
package app.base;

import compat.PermissionCompat;

public final class NoOpEvent extends PermissionCompat {
}
