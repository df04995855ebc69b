// Stand-in for ConstraintLayout's widget grouping: only the member ConstraintAnchor calls.
package grouping;

import constraint.anchor.ConstraintWidget;

import solver.LinearSystem;

import java.util.ArrayList;

public final class WidgetGrouping {
    private WidgetGrouping() {
    }

    /**
     * Adds widget to list, then every widget that depends on it, directly or through others,
     * along orientation (0 horizontal, 1 vertical). Widgets already in list are skipped.
     */
    public static void findDependents(
            ConstraintWidget widget, int orientation, ArrayList<ConstraintWidget> list, LinearSystem system) {
        if (list.contains(widget)) {
            return;
        }
        list.add(widget);
        if (orientation == 0) {
            widget.leftAnchor.findDependents(orientation, system, list);
            widget.rightAnchor.findDependents(orientation, system, list);
        } else {
            widget.topAnchor.findDependents(orientation, system, list);
            widget.bottomAnchor.findDependents(orientation, system, list);
        }
    }
}
