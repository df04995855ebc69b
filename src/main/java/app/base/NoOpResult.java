/*
 * Declares a final PermissionCompat subclass with no added members.
 */
package app.base;

import compat.PermissionCompat;

public final class NoOpResult extends PermissionCompat {
}
