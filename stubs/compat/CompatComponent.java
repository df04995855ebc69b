// Stand-in for an AndroidX type GlobalContext names.
package compat;

public class CompatComponent {
}
