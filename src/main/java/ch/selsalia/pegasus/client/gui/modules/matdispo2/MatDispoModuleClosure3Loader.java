/*
 * Merges the flights from a search into the module's flight table. An empty result shows an error
 * dialog instead. Otherwise each flight is checked against the module's period and current table
 * contents before it is added. The table is revalidated and the animation stopped once all flights
 * are processed.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo2;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

class MatDispoModuleClosure3Loader implements RemoteLoader {
    final MatDispoModuleClosure3 owner;

    MatDispoModuleClosure3Loader(final MatDispoModuleClosure3 owner) {
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    public void remoteObjectLoaded(Node<?> node) {
        List<FlightLight> r = (List)node.getValue();
        // When nothing is found, the table is left untouched and the error dialog is anchored on
        // the search component.
        if (r.isEmpty()) {
            InnerPopupFactory.showErrorDialog("No Flight found for this configuration", "No Flight found", this.owner.module.search);
            this.owner.module.showAnimation(false);
        } else {
            // The period is read once, so every flight in this batch is tested against the same
            // bounds.
            TimestampPeriodComplete stamp2 = this.owner.module.periodEditor.getTimePeriod();
            Iterator flightIterator = r.iterator();

            // Add every non-planned flight inside the period that is not yet in the table
            while(true) {
                FlightLight f;
                do {
                    do {
                        do {
                            do {
                                if (!flightIterator.hasNext()) {
                                    // Revalidation runs once, after all the nodes have been added,
                                    // rather than once per flight.
                                    this.owner.module.revalidate();
                                    this.owner.module.showAnimation(false);
                                    return;
                                }

                                f = (FlightLight)flightIterator.next();
                            } while(f.getFlightState() == FlightStateE.PLANNED);
                        } while(this.owner.module.containsFlight(f));
                    } while(f.getStd().getTime() < stamp2.getStartTime().getTime());
                } while(f.getStd().getTime() > stamp2.getEndTime().getTime());

                // Each kept flight gets its own table node built from the DTO by the default node
                // creator.
                Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
                this.owner.module.table.getModel().getNode().addChild(n, 0L);
            }
        }
    }

    public void errorOccurred(ClientException exception) {
        // Like the report loader, this path stops the busy animation.
        InnerPopupFactory.showErrorDialog(exception, this.owner.module.search);
        this.owner.module.showAnimation(false);
    }
}
