/*
 * Shows the warnings collected while reloading a stowing list as one error dialog over the stowing
 * table. The dialog title is the reviewFlight phrase, filled with the flight's outbound code and
 * its STD formatted by DateTimeConverter. StowingReloadTask posts this runnable with
 * SwingUtilities.invokeLater, so it runs on the Swing event thread.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;

import java.util.List;
import java.util.Objects;

class WarningsDialogRunnable implements Runnable {

    final List warnings;

    final FlightComplete flight;

    final StowingReloadTask task;

    WarningsDialogRunnable(final StowingReloadTask task, final List warnings, final FlightComplete flight) {
        this.warnings = warnings;
        this.flight = flight;
        Objects.requireNonNull(task);

        this.task = task;
    }

    @Override
    public void run() {
        DateTimeConverter con = ConverterRegistry.getConverter(DateTimeConverter.class);
        // All warnings go into one ScreenValidationObject list. With no flight, both phrase
        // arguments are empty strings, so the phrase still receives two values.
        InnerPopupFactory.showErrorDialog(ScreenValidationObject.createList(this.warnings), Phrase
                .getPhrase(Phrase.reviewFlight, this.flight == null ? new Object[] { "", "" } : new Object[] { this.flight.getOutboundCode(),
                        con.convert(this.flight.getStd(), null) }), this.task.listener.row.table);
    }

}
