/*
 * Toolbar button that closes all flights of the day selected in the overview. A press copies the
 * overview's search parameters into fsc and asks for confirmation, showing the start date of the
 * day period. Confirming starts a loading animation and runs
 * FlightDailyOpsModuleDataHandler.closeFlights through ThreadSafeLoader. The RemoteLoader returned
 * by getInvoker sends a loaded node to stopOpening, which shows any messages, hides the animation
 * and reloads the overview. It sends a ClientException to the button's errorOccurred. The button
 * is enabled only when the caller enables it and the closeAllFlights right is writable.
 */
package ch.selsalia.pegasus.client.gui.modules.dailyops.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dailyops.FlightDailyOpsModuleDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.toolbar.ScreenToolView;
import ch.selsalia.pegasus.client.gui.screentemplates.toolbar.ToolButton;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class CloseFlightsButton extends ToolButton implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Source of the write right that setEnabled checks.
     */
    private RDProvider accessRight;

    public CloseFlightsButton(final ScreenToolView toolBox, RDProvider p) {
        super(toolBox, DefaultSkins.FlightIcon);
        this.accessRight = p;
        addButtonListener(this);
    }

    /**
     * Set in buttonPressed before the popup opens and read later by the background task, so the
     * task closes the flights of the search as it stood at the press.
     */
    FlightSearchConfiguration fsc;

    private void startCloseing() {
        final LoadingAnimation animation = this.toolBox.getOverview().startAnimation("Close Flight XXXXXXXXX (123/123)");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // The raw cast lets the FlightSearchConfiguration pass as
                // ADtoSearchConfiguration<FlightLight, ?>. A ClientExceptionCollection from
                // closeFlights leaves loadData as an exception, not as a node value.
                FlightDailyOpsModuleDataHandler.closeFlights((ADtoSearchConfiguration) CloseFlightsButton.this.fsc,
                        animation);
                // An empty Node is returned once every flight has been handled without a collected
                // error.
                return new Node<>();
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(@SuppressWarnings("rawtypes") Node node) {
                        CloseFlightsButton.this.stopOpening(node);
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        CloseFlightsButton.this.errorOccurred(exception);
                    }
                };
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        boolean b = isEnabled;
        // Example: a caller enabling the button with a read-only closeAllFlights right still gets
        // false, so the right can only narrow the caller's choice.
        b = b && this.accessRight.isWritable("closeAllFlights");
        super.setEnabled(b);

    }

    final void stopOpening(final Node<?> res) {
        // Only a ClientServerCallException value or a list of ScreenValidationObjects shows a
        // message; any other value shows none. Hiding the animation and reloading the data run in
        // every case.
        if (res.getValue() instanceof ClientServerCallException) {
            this.toolBox.getOverview().showMessage(
                    ScreenValidationObject.createList(new ScreenValidationObject(
                            ScreenValidationObject.ValidationStateE.FATAL,
                            ((ClientServerCallException) res.getValue()).getMessage())));
        } else if (res.getValue() instanceof List<?>) {
            @SuppressWarnings("unchecked")
            List<ScreenValidationObject> list = (List<ScreenValidationObject>) res.getValue();
            this.toolBox.getOverview().showMessage(list);
        }
        this.toolBox.getOverview().hideAnimation();
        this.toolBox.getOverview().reloadData();
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The overview's current search parameters are cast to FlightSearchConfiguration, since
        // the confirmation text reads its day period.
        this.fsc = (FlightSearchConfiguration) this.toolBox.getOverview().getModuleSearchParameters(null, null, false,
                false, null);
        Converter<Object, String> c = ConverterRegistry.getConverter(DateConverter.class);
        String t = Phrase.getPhrase(Phrase.areYourSureToCloseAllFlights, c.convert(this.fsc.getDayPeriod().getStartDate(),
                null));
        InnerPopupFactory.showDesicionPopup(Words.OpenFlights, t, this, new InnerPopUpListener2() {

            @Override
            public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                // With null xargs nothing is closed; any other popup result starts the closing
                // task.
                if (xargs == null) {
                    return;
                }
                CloseFlightsButton.this.startCloseing();
            }
        }, 350, -1, PopupType.NORMAL);
    }
}
