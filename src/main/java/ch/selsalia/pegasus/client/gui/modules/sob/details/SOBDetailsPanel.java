/*
 * Shows and edits a flight's bar set number and touch PC ids, plus a load-to-handheld checkbox
 * that exists only when a system setting enables it. The constructor reads the system settings
 * once to decide whether the checkbox is created, and every later method checks loadToHandheld for
 * null because of that choice. setNode binds each field to a child of the flight node, stores the
 * node as root, and installs a flight provider rule if the provider has none yet. setEnabled
 * passes root to the editable checker and applies its answer to every field. The private layout
 * stacks the fields top to bottom at their preferred sizes.
 */
package ch.selsalia.pegasus.client.gui.modules.sob.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SOBDetailsPanel extends DefaultDetailsPanel<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Set by setNode and read by setEnabled, so it stays null until a node is bound and is passed
     * to the checker as is.
     */
    private Node<FlightComplete> root;

    private final FlightEditableChecker checker = new FlightEditableChecker();

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height adds borders and preferred heights in stacking order; with borders of 5 and
            // field heights of 20 and 30 and no checkbox, that gives 5 + 20 + 5 + 30 + 5 = 65.
            int h = SOBDetailsPanel.this.verticalBorder;
            h += SOBDetailsPanel.this.barSetNumber.getPreferredSize().getHeight();
            h += SOBDetailsPanel.this.verticalBorder;
            h += SOBDetailsPanel.this.touchPCNumbers.getPreferredSize().getHeight();

            if (SOBDetailsPanel.this.loadToHandheld != null) {
                h += SOBDetailsPanel.this.inner_verticalBorder;
                h += SOBDetailsPanel.this.loadToHandheld.getPreferredSize().getHeight();
            }

            h += SOBDetailsPanel.this.verticalBorder;

            // Width is the bar set field's preferred width plus one border on each side; the other
            // fields are not measured.
            return new Dimension((int) (SOBDetailsPanel.this.horizontalBorder
                    + SOBDetailsPanel.this.barSetNumber.getPreferredSize().getWidth()
                    + SOBDetailsPanel.this.horizontalBorder), h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Each field is placed below the previous one using that field's bounds, so the fields
            // must be positioned in this order.
            SOBDetailsPanel.this.barSetNumber.setLocation(SOBDetailsPanel.this.horizontalBorder,
                    SOBDetailsPanel.this.verticalBorder);
            SOBDetailsPanel.this.barSetNumber.setSize(SOBDetailsPanel.this.barSetNumber.getPreferredSize());

            SOBDetailsPanel.this.touchPCNumbers.setLocation(SOBDetailsPanel.this.horizontalBorder,
                    SOBDetailsPanel.this.barSetNumber.getY() + SOBDetailsPanel.this.barSetNumber.getHeight()
                    + SOBDetailsPanel.this.verticalBorder);
            SOBDetailsPanel.this.touchPCNumbers.setSize(SOBDetailsPanel.this.touchPCNumbers.getPreferredSize());

            if (SOBDetailsPanel.this.loadToHandheld != null) {
                // The checkbox sits an inner border below the touch PC field, matching the
                // inner_verticalBorder used in preferredLayoutSize.
                SOBDetailsPanel.this.loadToHandheld.setLocation(SOBDetailsPanel.this.horizontalBorder,
                        SOBDetailsPanel.this.touchPCNumbers.getY() + SOBDetailsPanel.this.touchPCNumbers.getHeight()
                        + SOBDetailsPanel.this.inner_verticalBorder);
                SOBDetailsPanel.this.loadToHandheld.setSize(SOBDetailsPanel.this.loadToHandheld.getPreferredSize());
            }
        }
    }

    private TitledItem<RDTextField> barSetNumber;
    private TitledItem<RDTextField> touchPCNumbers;
    private TitledItem<RDCheckBox> loadToHandheld;

    public SOBDetailsPanel(RowEditor<FlightLight> rowEditor, RDProvider provider) {
        super(rowEditor, provider);
        this.setTitleText(Words.FlightData);

        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        this.barSetNumber = new TitledItem<>(new RDTextField(provider), Words.BarSetNumber,
                TitledItem.TitledItemOrientation.NORTH);
        this.touchPCNumbers = new TitledItem<>(new RDTextField(provider), Words.TouchPc,
                TitledItem.TitledItemOrientation.NORTH);

        // The setting is read only here, so a panel keeps or lacks the checkbox for its whole life
        // regardless of later setting changes.
        if (s.getAutoUploadSoBDataOnStateChangeEnRoute()) {
            this.loadToHandheld = new TitledItem<>(new RDCheckBox(provider), Words.LoadFlightToHandheld,
                    ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
        }

        this.setCustomLayouter(new Layout());

        this.addToView(this.barSetNumber);
        this.addToView(this.touchPCNumbers);
        if (this.loadToHandheld != null) {
            this.addToView(this.loadToHandheld);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus always goes to the bar set field.
        this.barSetNumber.requestFocusInWindowNow();
    }

    @Override
    public void switchState(Button.ButtonState newState) {
        /* not interested */
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // One answer from the checker, combining the bound flight, the provider and the requested
        // flag, enables or disables all fields together.
        boolean b = this.checker.canEditFlight(this.root, this.provider, isEnabled);
        this.barSetNumber.setEnabled(b);
        this.touchPCNumbers.setEnabled(b);
        if (this.loadToHandheld != null) {
            this.loadToHandheld.setEnabled(b);
        }
    }

    @Override
    public void kill() {
        // Makes kill repeatable; without it a second call would dereference the fields nulled
        // below.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.barSetNumber.kill();
        this.touchPCNumbers.kill();
        if (this.loadToHandheld != null) {
            this.loadToHandheld.kill();
        }
        // After this the field-based methods of the panel would fail, so none may run once the
        // panel is killed.
        this.barSetNumber = null;
        this.loadToHandheld = null;
        this.touchPCNumbers = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        // Focus components are listed in the same top-to-bottom order as the layout.
        CheckedListAdder.addToList(focusList, this.barSetNumber);
        CheckedListAdder.addToList(focusList, this.touchPCNumbers);
        CheckedListAdder.addToList(focusList, this.loadToHandheld);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // Unchecked cast: the bound node must hold a FlightComplete value.
        this.root = (Node<FlightComplete>) node;
        // The rule is set only when the provider has none, so binding a different node later keeps
        // the rule built from the first flight.
        if (this.provider.getAdditionalRule() == null) {
            this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
        }
        // The bar set and checkbox children are looked up via the FlightLight_ names, while the
        // touch PC ids use FlightComplete_.
        this.barSetNumber.getElement().setNode(node.getChildNamed(FlightLight_.sobBarSetNumber));
        if (this.loadToHandheld != null) {
            this.loadToHandheld.getElement().setNode(node.getChildNamed(FlightLight_.sobLoadFlightToHandheld));
        }
        this.touchPCNumbers.getElement().setNode(node.getChildNamed(FlightComplete_.sobTouchPcIds));
    }
}
