/*
 * A final subclass of PermissionCompat that declares no members.
 */
package app.base;

import compat.PermissionCompat;

public final class NoOpState extends PermissionCompat {
}
