/*
 * Toolbar button that opens all planned flights of the day selected in the overview. A press
 * stores the overview's search parameters in fsc and asks for confirmation, showing the start date
 * of the day period. Confirming starts a loading animation and runs
 * FlightDailyOpsModuleDataHandler.openFlights on ThreadSafeLoader. The RemoteLoader passes a
 * loaded node to stopOpening and a ClientException to errorOccurred. Every handled result hides
 * the animation and reloads the overview, and the button stays disabled unless the openAllFlights
 * right is writable.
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
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class OpenFlightsButton extends ToolButton implements ButtonListener {

    private static final long serialVersionUID = 1L;

    public OpenFlightsButton(final ScreenToolView toolBox, RDProvider p) {
        super(toolBox, DefaultSkins.FlightIcon);
        this.accessRight = p;
        addButtonListener(this);
    }

    /**
     * Written by buttonPressed and read by the background task after confirmation, so opening uses
     * the search as it stood at the press.
     */
    FlightSearchConfiguration fsc;

    /**
     * Right provider asked by setEnabled for the openAllFlights permission.
     */
    private RDProvider accessRight;

    private void startOpening() {
        final LoadingAnimation animation = this.toolBox.getOverview().startAnimation("Open Flight XXXXXXXXX (123/123)");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // The raw cast lets the FlightSearchConfiguration pass as
                // ADtoSearchConfiguration<FlightLight, ?>. Collected opening errors leave loadData
                // as a thrown ClientExceptionCollection.
                FlightDailyOpsModuleDataHandler.openFlights((ADtoSearchConfiguration) OpenFlightsButton.this.fsc,
                        animation);
                // A Node with no value is returned when openFlights finished without throwing.
                return new Node<Object>();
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
                        OpenFlightsButton.this.stopOpening(node);
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        OpenFlightsButton.this.errorOccurred(exception);
                    }
                };
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * A ClientServerCallException value is shown as one FATAL message built from its text. A value
     * of any other type shows no message but still hides the animation and reloads.
     */
    final void stopOpening(final Node<?> res) {
        if (res.getValue() instanceof ClientServerCallException) {
            this.toolBox.getOverview().showMessage(
                    ScreenValidationObject.createList(new ScreenValidationObject(
                            ScreenValidationObject.ValidationStateE.FATAL,
                            ((ClientServerCallException) res.getValue()).getMessage())));
        } else if (res.getValue() instanceof List<?>) {
            @SuppressWarnings("unchecked")
            List<ScreenValidationObject> list = (List<ScreenValidationObject>) res.getValue();
            // A non-empty list goes to showMessage, and an empty list shows the all-opened dialog.
            if (!list.isEmpty()) {
                this.toolBox.getOverview().showMessage(list);
            } else {
                InnerPopupFactory.showMessageDialog(Words.AllFlightsOpened, this);
            }
        }
        this.toolBox.getOverview().hideAnimation();
        this.toolBox.getOverview().reloadData();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        boolean b = isEnabled;
        // Example: a caller enabling the button with a read-only openAllFlights right still gets
        // false, so the right can only narrow the caller's choice.
        b = b && this.accessRight.isWritable("openAllFlights");
        super.setEnabled(b);

    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The cast assumes the overview returns a FlightSearchConfiguration, because its day
        // period is read for the prompt.
        this.fsc = (FlightSearchConfiguration) this.toolBox.getOverview().getModuleSearchParameters(null, null, false,
                false, null);
        Converter<Object, String> c = ConverterRegistry.getConverter(DateConverter.class);
        String t = "Are you sure to open all Flights at " + c.convert(this.fsc.getDayPeriod().getStartDate(), null);
        InnerPopupFactory.showDesicionPopup("Open Flights", t, this, new InnerPopUpListener2() {

            @Override
            public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                // With null xargs opening is not started; any other popup result starts it.
                if (xargs == null) {
                    return;
                }
                OpenFlightsButton.this.startOpening();
            }
        }, 350, -1, PopupType.NORMAL);
    }
}
