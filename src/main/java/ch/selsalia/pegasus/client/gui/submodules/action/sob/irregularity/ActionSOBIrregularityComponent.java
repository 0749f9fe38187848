/*
 * Shows a popup where the user marks whether a flight had a sales-on-board irregularity and adds a
 * comment, then saves both to the server. The constructor builds a yes/no combo box and a text
 * area bound to the flight node's comment child. insertElements then places them with the inner
 * Layout below the inherited components. getJob supplies the job whose loadData sends the choice
 * and text through SalesOnBoardServiceManager. It writes the returned flight back into the shared
 * node, refreshes the row table and sets saved, so the next Enter closes the popup. kill releases
 * both fields, and the visibility toggles skip them afterwards.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.sob.irregularity;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.submodules.print.flight.TitleConverter;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.SalesOnBoardServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionSOBIrregularityComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Stacks the combo box and the comment area under whatever the base class lays out first, with
     * 10 px margins on each side.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the combo box sets the preferred size, because the comment area ignores its
            // preferred height and just takes the space that is left.
            return new Dimension(ActionSOBIrregularityComponent.this.irregularity.getPreferredSize());
        }

        @Override
        public void layoutContainer(Container parent) {
            int y = 0;
            // layoutInheritedComponents returns the y below the inherited components; for example,
            // if it returns 40, the combo box goes at y 50.
            y = layoutInheritedComponents(parent);
            irregularity.setLocation(10, y + 10);
            irregularity.setSize(parent.getWidth() - 20,
                    (int) irregularity.getPreferredSize().getHeight());

            irregularityComment.setLocation(10, irregularity.getY() + irregularity.getHeight() + 10);
            // The comment area fills down to 10 px above the bottom edge; for example, with a
            // parent 400 high, the combo box at y 50 and 40 high, the area starts at 100 and is
            // 400 - 110 = 290 high.
            irregularityComment.setSize(parent.getWidth() - 20, parent.getHeight()
                    - (irregularityComment.getY() + 10));

        }
    }

    private TitledItem<ComboBox> irregularity;
    private TitledItem<ScrollableTextArea> irregularityComment;
    private final Node<FlightLight> currentFlight;
    /**
     * Set to true only inside loadData after the server call returns, and read by enterPressed to
     * decide whether Enter closes the popup.
     */
    private boolean saved = false;
    /**
     * Used only to refresh the table view after a successful save.
     */
    private RowModel model;

    public ActionSOBIrregularityComponent(Node<FlightLight> currentFlight, RowModel model) {
        super(false, false, false, false, null);
        this.model = model;
        insertPreviewButton = false;
        this.currentFlight = currentFlight;
        // The yes/no combo box holds Words values; loadData treats only Words.Yes as an
        // irregularity.
        irregularity = new TitledItem(ComboBoxFactory.getYesNoComboBox(false), Words.HasSobIrregularity,
                TitledItem.TitledItemOrientation.NORTH);
        // Binding the text area to the node's comment child makes any existing comment appear when
        // the popup opens.
        irregularityComment = new TitledItem<ScrollableTextArea>(
                new ScrollableTextArea(currentFlight.getChildNamed(FlightLight_.sobFIrregularityComment)),
                Words.Comment, TitledItem.TitledItemOrientation.NORTH);
        // Lets the layout stretch the comment area to the remaining height instead of keeping its
        // preferred height.
        irregularityComment.setIgnorePrefHeight(true);
        // When the flight has no irregularity, the combo box starts on NoAnswer; otherwise it
        // keeps the selection the factory gives it.
        if (!currentFlight.getValue().getSobFIrregularity()) {
            irregularity.getElement().setSelectedItem(Words.NoAnswer);
        }
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();

        return focusList;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();
        getViewContainer().add(irregularity);
        getViewContainer().add(irregularityComment);
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return currentFlight;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    protected String getProgressText() {
        return Words.SaveData;
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        return ConverterRegistry.getConverter(TitleConverter.class).convert(currentFlight.getValue(), null);
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Nothing is returned to the caller; the empty array is what hidePopUp receives when Enter
        // closes the popup after saving.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public boolean validateContent() {
        return true;
    }

    @Override
    public void kill() {
        // kill can be called more than once; the guard stops the base class and the children from
        // being killed twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (irregularity != null) {
            // The fields are set to null after kill, so addInheritedComponents and
            // removeInheritedComponents skip them from then on.
            irregularity.kill();
            irregularity = null;
        }
        if (irregularityComment != null) {
            irregularityComment.kill();
            irregularityComment = null;
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (irregularity != null) {
            irregularity.setVisible(true);
        }
        if (irregularityComment != null) {
            irregularityComment.setVisible(true);
        }

    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (irregularity != null) {
            irregularity.setVisible(false);
        }
        if (irregularityComment != null) {
            irregularityComment.setVisible(false);
        }
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        return super.validateBeforePrint();
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                boolean ir = false;
                // Any selection other than Words.Yes, including NoAnswer, is saved as false.
                if (irregularity.getElement().getSelectedItem().equals(Words.Yes)) {
                    ir = true;
                }
                // Sends only the flight id, the flag and the current comment text, and keeps the
                // FlightLight the server returns.
                FlightLight f = ServiceManagerRegistry
                        .getService(SalesOnBoardServiceManager.class).saveSobIrregularityState(
                        new FlightReference(currentFlight.getValue().getId()), ir,
                        irregularityComment.getElement().getText()).getValue();
                // Clears the node's old values before setting the returned flight, so children
                // such as the comment reflect the saved state; updateNode then propagates the
                // change.
                currentFlight.removeExistingValues();
                currentFlight.setValue(f, 0);
                currentFlight.updateNode();
                saved = true;
                // Redraws the table cells so the row shows the new irregularity state without a
                // reload.
                model.getView().refreshCells();
                // The returned Boolean node only marks that the save succeeded; the real result
                // has already been written into currentFlight.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionSOBIrregularityComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // Once the save has run, Enter closes the popup with the empty values; before that, the
        // base class handles Enter.
        if (saved) {
            popup.hidePopUp(getValues(isOK));
        } else {
            super.enterPressed(isOK);
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        super.errorOccurred(exception);
        // After the base class has handled the error, the popup tries to close rather than stay
        // open for another attempt.
        tryToClose();
    }

}
