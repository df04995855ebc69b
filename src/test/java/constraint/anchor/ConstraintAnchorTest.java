/*
 * Unit tests for ConstraintAnchor on plain ConstraintWidget objects. They cover connecting with a
 * margin and a second margin, which anchor pairs may connect, forced connections, walking
 * dependents, and reusing a solver variable. Each test gets fresh widgets a, b and c, whose debug
 * names make the toString output readable.
 */
package constraint.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ConstraintAnchorTest {
    private final ConstraintWidget a = widget("a");
    private final ConstraintWidget b = widget("b");
    private final ConstraintWidget c = widget("c");

    private static ConstraintWidget widget(String name) {
        ConstraintWidget widget = new ConstraintWidget();
        widget.debugName = name;
        return widget;
    }

    @Test
    public void connectMarginsAndReset() {
        assertTrue(b.leftAnchor.connectTo(a.rightAnchor, 8, 4, false));
        // Connecting adds b's left anchor to the dependents of a's right anchor.
        assertEquals(Set.of(b.leftAnchor), a.rightAnchor.dependents);
        assertEquals("b:LEFT", b.leftAnchor.toString());
        assertEquals(8, b.leftAnchor.getMargin());
        // When the target widget has visibility 8, the second margin, 4, applies; when the owning
        // widget also has visibility 8, the margin becomes 0.
        a.visibility = 8;
        assertEquals(4, b.leftAnchor.getMargin());
        b.visibility = 8;
        assertEquals(0, b.leftAnchor.getMargin());
        b.leftAnchor.setResolvedMargin(5);
        assertEquals(5, b.leftAnchor.getResolvedMargin());

        // Connecting to null leaves the old target's dependents null and resets the resolved
        // margin from 5 to 0.
        b.leftAnchor.connect(null, 0);
        assertNull(a.rightAnchor.dependents);
        assertEquals(0, b.leftAnchor.getResolvedMargin());
    }

    @Test
    public void validConnectionsByType() {
        assertTrue(a.leftAnchor.isValidConnection(b.rightAnchor));
        assertFalse(a.leftAnchor.isValidConnection(b.topAnchor));
        // An anchor of type 8 is refused when it belongs to a plain widget but accepted when it
        // belongs to a Helper.
        assertFalse(a.leftAnchor.isValidConnection(new ConstraintAnchor(b, 8)));
        assertTrue(a.leftAnchor.isValidConnection(new ConstraintAnchor(new Helper(), 8)));
        assertTrue(a.topAnchor.isValidConnection(b.bottomAnchor));
        ConstraintAnchor baseline = new ConstraintAnchor(a, 6);
        // The type 6 anchor connects only once both widgets have a baseline; it then also accepts
        // a top anchor but not a left one.
        assertFalse(baseline.isValidConnection(new ConstraintAnchor(b, 6)));
        a.hasBaseline = b.hasBaseline = true;
        assertTrue(baseline.isValidConnection(new ConstraintAnchor(b, 6)));
        assertTrue(baseline.isValidConnection(b.topAnchor));
        assertFalse(baseline.isValidConnection(b.leftAnchor));

        // An invalid target is refused unless forced.
        assertFalse(a.leftAnchor.connectTo(b.topAnchor, 3, 0, false) || a.leftAnchor.isConnected());
        assertTrue(a.leftAnchor.connectTo(b.topAnchor, 3, 0, true));
        assertSame(b.topAnchor, a.leftAnchor.target);
    }

    @Test
    public void dependentsAndSolverVariable() {
        b.leftAnchor.connect(a.rightAnchor, 0);
        c.leftAnchor.connect(b.rightAnchor, 0);
        c.topAnchor.connect(a.bottomAnchor, 0);
        ArrayList<ConstraintWidget> found = new ArrayList<>();
        // The walk collects b through b's left anchor, then c through c's left anchor on b's right
        // anchor, in that order.
        a.rightAnchor.findDependents(0, null, found);
        assertEquals(List.of(b, c), found);

        // a's dependent b.left has the opposite anchor b.right, not connected yet.
        assertFalse(a.rightAnchor.hasDependentConnection());
        b.rightAnchor.connect(c.leftAnchor, 0);
        assertTrue(a.rightAnchor.hasDependentConnection());

        a.leftAnchor.ensureSolverVariable();
        var variable = a.leftAnchor.solverVariable;
        variable.computedValue = 12;
        // A second ensure keeps the same variable object but resets its computed value from 12 to
        // 0.
        a.leftAnchor.ensureSolverVariable();
        assertSame(variable, a.leftAnchor.solverVariable);
        assertEquals(0, variable.computedValue, 0);
    }
}
