/*
 * Task that takes the rows FileToolkit reads for the insert and, for each row, searches open
 * flights with that day and flight number. Every match is added to the insert's queue table. Each
 * row must hold a date in cell 0 and a flight number string in cell 1. Afterwards the invoker
 * hides the loading animation and re-enables the insert, first showing a validation popup if an
 * error occurred.
 */
package ch.selsalia.pegasus.client.gui.modules.flighttools;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.FileToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.utils.ExcelRow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Reads date and flight number rows from a file and loads the matching open flights into the queue table.
 */
class UpdateStowingListInsertClosure2 extends ThreadSafeExecutable {

    /**
     * The attached insert
     */
    final UpdateStowingListInsert insert;

    UpdateStowingListInsertClosure2(final UpdateStowingListInsert insert) {
        super();
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // Null rows means nothing is searched and the queue table stays unchanged.
        final List<ExcelRow> rows = FileToolkit.getRows(insert);
        if (rows != null) {
            for (final ExcelRow r : rows) {
                // Both casts fail with ClassCastException when a row's cells have other types.
                final Date selectedDate = (Date) r.getCells().get(0);
                final String selectedCode = (String) r.getCells().get(1);
                final FlightSearchConfiguration config = new FlightSearchConfiguration();
                // The same day is used as start and end, so the search covers exactly one day. The
                // java.util.Date is converted to java.sql.Date through its millisecond value.
                config.setDayPeriod(new PeriodComplete(new java.sql.Date(selectedDate.getTime()), new java.sql.Date(
                        selectedDate.getTime())));
                // Flights are matched on scheduled departure (STD) only, not arrival.
                config.setFlightStdSta(FlightSearchConfiguration.FLIGHT_STD_STA.stdOnly);
                config.setFlightNumber(selectedCode);
                // Only flights still open are returned, so rows for closed flights add nothing.
                config.setOnlyOpenFlights(true);
                final SearchResultIterator<FlightLight> fsi = new SearchResultIterator<FlightLight>(config);
                for (final FlightLight f : fsi) {
                    final Node<FlightLight> fn = INodeCreator.getDefaultImpl().getNode4DTO(f, false, true);
                    // Rows are processed in file order and each hit goes in at index 0. Flights
                    // from the last row therefore end up on top, and within a row the search order
                    // is reversed.
                    insert.queueTable.getModel().getNode().addChild(fn, 0);
                }
            }
        }
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(Node<?> node) {
                insert.searchTable.hideLoadingAnimation();
                insert.setEnabled(true);
            }

            @SuppressWarnings("rawtypes")
            @Override
            public void errorOccurred(ClientException exception) {
                final List<Exception> el = new ArrayList<Exception>();
                el.add(exception);
                // The error is shown before the animation is hidden and the insert re-enabled,
                // which matches the success path.
                InnerPopupFactory.showScreenValidationPopup(ScreenValidationObject.convertList(el),
                        "Unable to read in Flights", insert);
                insert.searchTable.hideLoadingAnimation();
                insert.setEnabled(true);
            }
        };
    }

    @Override
    public long getID() {
        return 0;
    }
}
