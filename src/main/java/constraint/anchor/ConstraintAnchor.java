/*
 * Models one attachment point on a layout widget, which may link to a target anchor with a margin
 * and with a second margin used when the target's widget is GONE. Links are tracked in both
 * directions: connecting stores the target and adds this anchor to the target's dependents set,
 * and reset takes it out again, dropping the set once it is empty. Anchor types are integer codes;
 * getOpposite and isValidConnection switch on their AnchorTypes.ordinal and throw AssertionError
 * for ordinals they do not handle. A resolved margin and a solver variable sit beside the
 * connection and are filled in separately by setResolvedMargin and ensureSolverVariable.
 */
package constraint.anchor;

import java.util.ArrayList;
import java.util.HashSet;

import android.view.View;

import core.AnchorTypes;
import core.SolverVariable;
import grouping.WidgetGrouping;
import names.AnchorNames;
import solver.LinearSystem;

public final class ConstraintAnchor {
    public boolean resolved;
    public int resolvedMargin;
    public ConstraintAnchor target;
    /**
     * Holds the anchors whose target is this one; it is null until the first connection arrives
     * and becomes null again when reset removes the last one.
     */
    public HashSet<ConstraintAnchor> dependents = null;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin is set, which makes getMargin fall back to margin.
     */
    public int goneMargin = Integer.MIN_VALUE;
    public final ConstraintWidget owner;
    public SolverVariable solverVariable;
    public final int type;

    public ConstraintAnchor(ConstraintWidget constraintWidget, int type) {
        this.owner = constraintWidget;
        this.type = type;
    }

    public final void connect(ConstraintAnchor constraintAnchor, int margin) {
        // Passes no gone margin and no force, and ignores the result, so a pairing that
        // isValidConnection refuses leaves this anchor unchanged with no signal.
        connectTo(constraintAnchor, margin, Integer.MIN_VALUE, false);
    }

    /**
     * A null target disconnects through reset and still returns true; force true skips the
     * validity check entirely.
     */
    public final boolean connectTo(ConstraintAnchor constraintAnchor, int margin, int goneMargin, boolean force) {
        if (constraintAnchor == null) {
            reset();
            return true;
        }
        if (!force && !this.isValidConnection(constraintAnchor)) {
            return false;
        }
        this.target = constraintAnchor;
        if (this.target.dependents == null) {
            this.target.dependents = new HashSet<>();
        }
        HashSet<ConstraintAnchor> targetDependents = this.target.dependents;
        if (targetDependents != null) {
            targetDependents.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    /**
     * Hands each dependent's owning widget to WidgetGrouping.findDependents with the same
     * orientation, list and system; an anchor with no dependents adds nothing.
     */
    public final void findDependents(int orientation, LinearSystem linearSystem, ArrayList list) {
        HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents != null) {
            for (ConstraintAnchor constraintAnchor : dependents) {
                WidgetGrouping.findDependents(constraintAnchor.owner, orientation, list, linearSystem);
            }
        }
    }

    /**
     * Returns 0 until setResolvedMargin runs, and again after reset.
     */
    public final int getResolvedMargin() {
        if (!this.resolved) {
            return 0;
        }
        return this.resolvedMargin;
    }

    public final int getMargin() {
        // An owner with visibility GONE contributes no margin. goneMargin replaces margin only
        // when it is set and the target's owner has visibility GONE.
        if (this.owner.visibility == View.GONE) {
            return 0;
        }
        if (this.goneMargin != Integer.MIN_VALUE) {
            ConstraintAnchor constraintAnchor = this.target;
            if (constraintAnchor != null && constraintAnchor.owner.visibility == View.GONE) {
                return this.goneMargin;
            }
        }
        return this.margin;
    }

    public final ConstraintAnchor getOpposite() {
        // Only ordinals 1 through 4 have an opposite anchor on the same widget; ordinals 0 and 5
        // through 8 return null.
        switch (AnchorTypes.ordinal(this.type)) {
            case 0: 
            case 5: 
            case 6: 
            case 7: 
            case 8: {
                return null;
            }
            case 1: {
                return this.owner.rightAnchor;
            }
            case 2: {
                return this.owner.bottomAnchor;
            }
            case 3: {
                return this.owner.leftAnchor;
            }
            case 4: {
                return this.owner.topAnchor;
            }
        }
        throw new AssertionError(AnchorNames.name(this.type));
    }

    /**
     * Every dependent must have a type for which getOpposite is not null, or this throws
     * NullPointerException.
     */
    public final boolean hasDependentConnection() {
        HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        for (ConstraintAnchor constraintAnchor : dependents) {
            // Returns true as soon as one dependent's opposite anchor has a target, so the order
            // in which the set is iterated does not change the result.
            if (!constraintAnchor.getOpposite().isConnected()) continue;
            return true;
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final boolean isValidConnection(ConstraintAnchor anchor) {
        if (anchor == null) {
            return false;
        }
        int type = this.type;
        ConstraintWidget targetOwner = anchor.owner;
        int targetType = anchor.type;
        // Two anchors of the same type always match, except type 6, which also needs both owners
        // to report hasBaseline.
        if (targetType == type) {
            return type != 6 || targetOwner.hasBaseline && this.owner.hasBaseline;
        }
        switch (AnchorTypes.ordinal(type)) {
            case 0: 
            case 7: 
            case 8: {
                return false;
            }
            case 1: 
            case 3: {
                // When the target's owner is a Helper, one extra type code is accepted beyond the
                // usual pair: 8 in this case and 9 in the next.
                boolean sameAxis = targetType == 2 || targetType == 4;
                if (targetOwner instanceof Helper) {
                    return sameAxis || targetType == 8;
                }
                return sameAxis;
            }
            case 2: 
            case 4: {
                boolean sameAxis = targetType == 3 || targetType == 5;
                if (targetOwner instanceof Helper) {
                    return sameAxis || targetType == 9;
                }
                return sameAxis;
            }
            // Ordinal 5 accepts any target type except 2 and 4.
            case 5: {
                return targetType != 2 && targetType != 4;
            }
            case 6: {
                return targetType != 6 && targetType != 8 && targetType != 9;
            }
            // Ordinals outside 0 to 8 reach this branch and throw.
            default: {
                throw new AssertionError(AnchorNames.name(type));
            }
        }
    }

    /**
     * Clears this anchor's connection, margins and resolved state and drops its own dependents
     * set. Anchors that still target this one keep their target field; only this anchor's entry in
     * its target's set is removed.
     */
    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            HashSet<ConstraintAnchor> targetDependents = constraintAnchor.dependents;
            if (targetDependents != null) {
                targetDependents.remove(this);
                // The emptied set is set to null so later calls see null, the same as a target
                // that never had dependents.
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.resolved = false;
        this.resolvedMargin = 0;
    }

    /**
     * An existing solver variable is reset and reused rather than replaced, so anything already
     * holding a reference to it keeps the same object.
     */
    public final void ensureSolverVariable() {
        SolverVariable solverVariable = this.solverVariable;
        if (solverVariable == null) {
            this.solverVariable = new SolverVariable(1);
        } else {
            solverVariable.reset();
        }
    }

    public final void setResolvedMargin(int value) {
        this.resolvedMargin = value;
        this.resolved = true;
    }

    @Override
    public final String toString() {
        // Combines the owner's debugName with the name AnchorNames gives this anchor's type.
        return this.owner.debugName + ":" + AnchorNames.name(this.type);
    }
}
