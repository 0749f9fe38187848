/*
 * Copies passenger figures from an earlier departure of a flight onto the flight held by the given
 * node, with optional crew cabin classes and special meal orders. The user first picks a time
 * window and options; Enter then hides them, searches for a flight with the same customer and
 * outbound code departing that much earlier, and lists its per-leg pax figures. A second Enter
 * runs a job that loads the full current flight, overwrites matching figures by leg number and
 * cabin class, adds missing special meal orders and saves the flight. The field paxForeCastReady
 * selects which step Enter performs, while selectedLegs and selectedFlight carry the found flight
 * from the search to the save job.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.forecast;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.panels.DateDurationPanelInt;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UpdateForeCastPaxComponent extends LoadablePopupInsert {

    /**
     * Stacks the components top to bottom at the left border, each at its preferred size, skipping
     * null fields. This matters once durationField has been set to null after the first Enter.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize( Container parent ) {
            return null;
        }

        @Override
        public void layoutContainer( Container parent ) {
            layoutAnimation( parent );
            // currentY moves past each placed component plus one border gap; with a border of 5
            // and a duration field 20 high, the next component starts at y 30.
            int currentY = border;
            if ( durationField != null ) {
                durationField.setLocation( border, currentY );
                durationField.setSize( durationField.getPreferredSize() );
                currentY = durationField.getY() + durationField.getHeight() + border;
            }
            if ( includeCrewPax != null ) {
                includeCrewPax.setLocation( border, currentY );
                includeCrewPax.setSize( includeCrewPax.getPreferredSize() );
                currentY = includeCrewPax.getY() + includeCrewPax.getHeight() + border;
            }

            if ( includeSPMLPaxUpdate != null ) {
                includeSPMLPaxUpdate.setLocation( border, currentY );
                includeSPMLPaxUpdate.setSize( includeSPMLPaxUpdate.getPreferredSize() );
                currentY = includeSPMLPaxUpdate.getY() + includeSPMLPaxUpdate.getHeight() + border;
            }

            // Pax figure type check boxes are stacked below the fixed options in list order.
            for ( TitledItem<CheckBox> i : typesList ) {
                i.setLocation( border, currentY );
                i.setSize( i.getPreferredSize() );
                currentY = i.getY() + i.getHeight() + border;
            }

        }
    }

    private static final long serialVersionUID = 1L;

    /**
     * Flight being updated; the save job also casts its value to FlightReference to load the full
     * flight.
     */
    Node<FlightLight> node;

    /**
     * Legs of the earlier flight found by the search, used by the save job as the source of the
     * numbers; stays null until a flight is found.
     */
    List<FlightLegComplete> selectedLegs;

    /**
     * Kept so the save job can load the full earlier flight by id and read its special meal
     * orders.
     */
    FlightLight selectedFlight;

    TitledItem<CheckBox> includeCrewPax;

    TitledItem<CheckBox> includeSPMLPaxUpdate;

    /**
     * Check boxes choosing which pax figure types are copied; an entry whose user object is null
     * stands for the final pax figures.
     */
    List<TitledItem<CheckBox>> typesList = new ArrayList<TitledItem<CheckBox>>();

    /**
     * Set to null on the first Enter, after its window has been read, so the layout stops placing
     * it.
     */
    private TitledItem<DateDurationPanelInt> durationField;

    // 0 = options shown, 1 = forecast loaded and ready to save, 2 = nothing to save (close only)
    private int paxForeCastReady = 0;

    public UpdateForeCastPaxComponent( Node<FlightLight> node ) {
        this.node = node;
        setLayout( new Layout() );
        durationField = new TitledItem<DateDurationPanelInt>( new DateDurationPanelInt(),
                Words.SearchFlightWithin, TitledItemOrientation.NORTH );
        includeCrewPax = new TitledItem<CheckBox>( new CheckBox(), Words.IncludeCrewPax, TitledItemOrientation.EAST );
        includeCrewPax.setEnabled( true );
        includeCrewPax.fadeIn();
        includeSPMLPaxUpdate = new TitledItem<CheckBox>( new CheckBox(), Words.IncludeSpmlForecast,
                TitledItemOrientation.EAST );

        add( includeCrewPax );

        add( includeSPMLPaxUpdate );

        add( durationField );
    }

    /**
     * Subtracts time in milliseconds from the old departure and searches for the same customer and
     * outbound code in a period from 1 ms before to 1 ms after that instant. For example, a window
     * of one week finds the departure exactly seven days earlier. It builds the message text and
     * sets paxForeCastReady to 1 if a flight is found or 2 if none is, then returns the text in a
     * Node. On a ServiceException it reports the failure and returns null.
     */
    public Node<?> updateForecastPax( FlightLight oldFlight, long time ) {
        long std = oldFlight.getStd().getTime();
        std -= time;
        FlightSearchConfiguration fsc = new FlightSearchConfiguration();
        fsc.setCustomer( oldFlight.getCustomer() );
        fsc.setFlightNumber( oldFlight.getOutboundCode() );
        // search the same flight number departing exactly "time" earlier
        fsc.setDayPeriod( new PeriodComplete( new Date( std - 1 ), new Date( std + 1 ) ) );
        try {
            SearchResultIterator<FlightLight> sri = new SearchResultIterator<FlightLight>( fsc );
            FlightLight newFlight;
            // Only the first search hit is used; any further matches are ignored.
            if ( sri.hasNext() ) {
                newFlight = sri.next();
            } else {
                newFlight = null;
            }

            String text;
            if ( newFlight == null ) {
                text = Words.NoFlightForPaxUpdateFound;
                paxForeCastReady = 2;
            } else {
                DateTimeConverter c = ConverterRegistry
                        .getConverter( DateTimeConverter.class );
                // Stored for the save job, which copies numbers from these legs.
                selectedLegs = newFlight.getLegs();
                selectedFlight = newFlight;
                text = Phrase.getPhrase(
                        Phrase.foundLegsFor,
                        new Object[] {
                                newFlight.getOutboundCode(),
                                c.convert( newFlight.getStd(), null, new Object[] {} ) } );
                // Legs are numbered from 1 in the listing.
                int count = 1;
                for ( FlightLegComplete leg : selectedLegs ) {
                    text += Phrase.getPhrase( Phrase.legCount, new Object[] { count } );
                    // Sorts each leg's figures in place so they are listed in natural order;
                    // PaxFigureComplete must be Comparable.
                    Collections.sort( leg.getPaxFigures() );
                    for ( PaxFigureComplete f : leg.getPaxFigures() ) {
                        text += Phrase.getPhrase(
                                Phrase.cabinClassItem,
                                new Object[] {
                                        f.getCabinClass().getCode(),
                                        f.getPaxFigureType() != null ? f.getPaxFigureType().getCode() : "Final Pax",
                                        f.getNumber() } );
                    }
                    text += "</ul>";
                    count++;
                }
                text += Words.PressOkToSavePaxCount;
                paxForeCastReady = 1;
            }
            // The text goes in value slot 0, from which remoteObjectLoaded reads it back as a
            // String.
            Node n = new Node();
            n.setValue( text, 0 );
            return n;
        } catch ( ServiceException e ) {
            e.printStackTrace();
            showLoadForecastFailed();
            return null;
        }
    }

    /**
     * Tells the user the forecast could not be loaded and leaves only the Close button.
     */
    private void showLoadForecastFailed() {
        hideAnimation();
        showMessage( Words.UnableToLoadForecast );
        // Setting state 2 makes the next Enter close the popup instead of retrying.
        paxForeCastReady = 2;
        popup.hideCancelButton();
        popup.setOkButtonText( Words.Close );
    }

    /**
     * Runs updateForecastPax through ThreadSafeLoader for the node's flight and shows the
     * resulting text in place of the loading animation. A failure in the loader itself also ends
     * in the failure message.
     */
    public void loadForeCast( final long time ) {
        ThreadSafeLoader.run( new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                FlightLight oldFlight = node.getValue();
                return updateForecastPax( oldFlight, time );
            }

            final void insertUI( String text ) {
                hideAnimation();
                showMessage( text );
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded( Node<?> node ) {
                        // A null result means updateForecastPax already caught a ServiceException
                        // and showed the failure, so nothing more is shown.
                        if ( node != null ) {
                            String text = ( String ) node.getValue();
                            insertUI( text );
                        }
                    }

                    @Override
                    public void errorOccurred( ClientException exception ) {
                        showLoadForecastFailed();
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        } );
    }

    @Override
    public void enterPressed( PopupAction isOK ) {
        // State 0 starts the search, state 1 saves the found figures, and state 2 closes the
        // popup.
        if ( paxForeCastReady == 0 ) {
            // The window must be read here, because durationField is cleared two lines later.
            long time = durationField.getElement().getWindow();
            durationField.fadeOut( true );
            durationField = null;
            hideMessage();
            if ( includeCrewPax != null ) {
                includeCrewPax.setVisible( false );
            }

            if ( includeSPMLPaxUpdate != null ) {
                includeSPMLPaxUpdate.setVisible( false );
            }

            for ( TitledItem<CheckBox> i : typesList ) {
                i.setVisible( false );
            }

            showAnimation( Words.LoadForeCast );
            loadForeCast( time );
        } else if ( paxForeCastReady == 1 ) {
            showAnimation( Words.UpdateFlight );
            ThreadSafeLoader.run( getJob() );
            // Both buttons stay disabled while the save job runs, so it cannot be started twice;
            // the job's result handler then changes the buttons.
            popup.enableCancelButton( false );
            popup.enableOKButton( false );
        } else if ( paxForeCastReady == 2 ) {
            popup.hidePopUp();
        } else {
            super.enterPressed( isOK );
        }
    }

    /**
     * Builds the save job. It loads the current full flight, applies the chosen figures and
     * special meal orders from the earlier flight, and sends the update. Before running it,
     * updateForecastPax must have set selectedLegs and selectedFlight, and the node's value must
     * be castable to FlightReference.
     */
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable( this ) {

            @Override
            public Node<?> loadData() throws Exception {
                hideMessage();
                FlightComplete fc = ServiceManagerRegistry.getService( FlightServiceManager.class ).getFlight(
                        ( FlightReference ) node.getValue() ).getValue();
                // includeCrewPax is not null-checked, unlike includeSPMLPaxUpdate.
                boolean includeCC = includeCrewPax.getElement().isChecked();
                boolean includeSPMLForecast = false;
                if ( includeSPMLPaxUpdate != null ) {
                    includeSPMLForecast = includeSPMLPaxUpdate.getElement().isChecked();
                }
                Set<PaxFigureTypeComplete> usedTypes = new HashSet<PaxFigureTypeComplete>();
                boolean useFinalPax = false;
                boolean hasFinalPax = false;
                // The entry with a null user object decides whether final figures are copied;
                // every other checked entry adds its pax figure type.
                for ( TitledItem<CheckBox> i : typesList ) {
                    if ( i.getUserObject() == null ) {
                        hasFinalPax = true;
                        useFinalPax = i.getElement().isChecked();
                    } else {
                        if ( i.getElement().isChecked() ) {
                            usedTypes.add( ( PaxFigureTypeComplete ) i.getUserObject() );
                        }
                    }
                }
                // Without a final pax entry, final figures are always copied, so an empty
                // typesList copies only final figures.
                if ( !hasFinalPax ) {
                    useFinalPax = true;
                }
                // Legs are matched by number. Each current figure passing the type and crew
                // filters takes the number of the earlier figure with an equal cabin class, and
                // the last match wins. For example, if earlier leg 1 has Y final pax 120, the
                // current leg 1 Y final figure becomes 120. Figure types are not compared in the
                // inner loop.
                for ( FlightLegComplete leg : fc.getLegs() ) {
                    for ( FlightLegComplete oldLeg : selectedLegs ) {
                        if ( oldLeg.getNumber().equals( leg.getNumber() ) ) {
                            for ( PaxFigureComplete pf : leg.getPaxFigures() ) {
                                if ( ( ( pf.getPaxFigureType() == null && useFinalPax ) || usedTypes.contains( pf
                                        .getPaxFigureType() ) )
                                        && ( includeCC || !Boolean.TRUE.equals( pf.getCabinClass().getCrewClass() ) ) ) {
                                    for ( PaxFigureComplete opf : oldLeg.getPaxFigures() ) {
                                        if ( opf.getCabinClass().equals( pf.getCabinClass() ) ) {
                                            pf.setNumber( opf.getNumber() );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Each earlier special meal order with no matching order on the current flight is
                // copied as a new, non-predefined order. It gets a fresh client id and no stowing
                // position, and its legs are mapped by number; legs missing on the current flight
                // are dropped.
                if ( includeSPMLForecast ) {
                    FlightComplete ofComplete = ServiceManagerRegistry.getService( FlightServiceManager.class )
                            .getFlight( new FlightReference( selectedFlight.getId() ) ).getValue();
                    for ( SpecialMealOrderComplete o : ofComplete.getSpmlOrders() ) {
                        if ( !hasOrder( o, fc.getSpmlOrders() ) ) {
                            SpecialMealOrderComplete no = new SpecialMealOrderComplete();
                            no.setClientOId( ADTO.getNextId() );
                            no.setCabinClass( o.getCabinClass() );
                            no.setCount( o.getCount() );
                            no.setFlight( fc );
                            no.setMenuType( o.getMenuType() );
                            no.setPaxName( o.getPaxName() );
                            no.setPredefined( false );
                            no.setSeatNumber( o.getSeatNumber() );
                            no.setStowingPosition( null );
                            for ( FlightLegComplete l : o.getLegs() ) {
                                FlightLegComplete nl = getLeg( l, fc.getLegs() );
                                if ( nl != null ) {
                                    no.getLegs().add( nl );
                                }
                            }
                            fc.getSpmlOrders().add( no );
                        }
                    }
                }
                ServiceManagerRegistry.getService( FlightServiceManager.class ).update( fc, new ListWrapper(), false,
                        false, false, false );
                // An empty ViewNode only signals success to remoteObjectLoaded.
                return new ViewNode( "" );
            }

            // Returns the first leg with the same number as origin, or null if none has it.
            private FlightLegComplete getLeg( FlightLegComplete origin, List<FlightLegComplete> legs ) {
                for ( FlightLegComplete l : legs ) {
                    if ( l.getNumber().equals( origin.getNumber() ) ) {
                        return l;
                    }
                }
                return null;
            }

            // Orders count as equal when cabin class, count and menu type are equal. Pax name and
            // seat are ignored, so orders differing only in those are not copied again.
            private boolean hasOrder( SpecialMealOrderComplete originOrder, List<SpecialMealOrderComplete> orders ) {
                for ( SpecialMealOrderComplete o : orders ) {
                    if ( o.getCabinClass().equals( originOrder.getCabinClass() )
                            && o.getCount().equals( originOrder.getCount() )
                            && o.getMenuType().equals( originOrder.getMenuType() ) ) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded( Node<?> node ) {
                        // On success Cancel is removed, OK becomes Close, and the popup is
                        // scheduled to hide after 300 with a success message.
                        popup.hideCancelButton();
                        popup.setOkButtonText( Words.Close );
                        popup.hideScheduled( 300, Words.Successful );
                    }

                    @Override
                    public void errorOccurred( ClientException exception ) {
                        // On failure the error is shown in a dialog over this component; the
                        // buttons disabled in enterPressed are left as they are.
                        InnerPopupFactory.showErrorDialog( exception, UpdateForeCastPaxComponent.this );
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    /**
     * Closing is done explicitly in state 2 through popup.hidePopUp.
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues( PopupAction isOK ) {
        return null;
    }

    @Override
    public boolean isInnerComponent( Component c ) {
        return false;
    }

}
