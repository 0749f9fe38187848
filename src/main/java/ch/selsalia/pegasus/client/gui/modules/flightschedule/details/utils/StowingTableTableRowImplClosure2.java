/*
 * Starts the stowing-list reload when the popup that confirms switching a row's stowing list
 * closes. It puts the flight editor into a disabled committing state, clears the passenger table's
 * node and hands a StowingReloadTask to ThreadSafeLoader. ReloadLoaderCallback later restores the
 * editor.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class StowingTableTableRowImplClosure2 implements InnerPopUpListener2 {

    final StowingTable.TableRowImpl row;

    StowingTableTableRowImplClosure2(final StowingTable.TableRowImpl row) {
        Objects.requireNonNull(row);

        this.row = row;
    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        // Only a non-null argument array starts the reload; with null, the editor, the passenger
        // table and the nodes are left as they are.
        if (xargs != null) {
            if (this.row.table.editor != null) {
                this.row.table.editor.showCommittingAnimation(Words.SwitchStowingList);
                this.row.table.editor.setEnabled(false);
            }

            if (this.row.table.paxTable != null) {
                this.row.table.paxTable.setNode(null);
            }

            ThreadSafeExecutable run = new StowingReloadTask(this, this);
            ThreadSafeLoader.run(run);
        }
    }

}
