// Stand-in for an AndroidX base type that app.base's NoOp classes extend.
package compat;

public class PermissionCompat {
}
