// Stand-in for the library's click command interface used by app.sidesheet.
package command;

import android.view.View;

public interface ViewCommand {
    /** Performs the command for view; true when handled. */
    boolean onClick(View view);
}
