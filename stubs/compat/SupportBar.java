// Stand-in for AppCompat's ActionBar: the calls the screens make on it.
package compat;

public abstract class SupportBar {
    public abstract void setTitle(CharSequence title);

    public void destroy() {
    }
}
