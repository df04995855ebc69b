// Stand-in for AndroidX's Fragment under its full name: the same fragment type as q_2.
package androidx.fragment.app;

public class Fragment extends q_2 {
}
