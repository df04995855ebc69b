// Stand-in for AppCompat's ActionBar: the calls the screens make on it.
package compat;

public abstract class SupportBar {
    /** setTitle */
    public abstract void A(CharSequence title);

    public void destroy() {
    }
}
