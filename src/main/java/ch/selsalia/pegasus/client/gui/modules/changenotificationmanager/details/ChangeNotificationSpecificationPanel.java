/*
 * Shows a change notification's state, type, flight and the flight's STD as four stacked read-only
 * labels. setNode binds each label to a child of the notification node. For a row being added, it
 * first passes the notification DTO to LocationUtil.ensureCurrentLocation. The flight child feeds
 * two labels, each of which renders it through a different converter. Layout stacks the items at
 * full width, and kill releases them once.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotificationmanager.details;

import ch.selsalia.pegasus.client.converter.ChangeNotificationStateEConverter;
import ch.selsalia.pegasus.client.converter.ChangeNotificationTypeEConverter;
import ch.selsalia.pegasus.client.converter.FlightConverter;
import ch.selsalia.pegasus.client.converter.FlightStdConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete_;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ChangeNotificationSpecificationPanel extends DefaultDetailsPanel<ChangeNotificationLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> state;
    private TitledItem<TextLabel> type;
    private TitledItem<TextLabel> flight;
    private TitledItem<TextLabel> flightStd;

    public ChangeNotificationSpecificationPanel(final RowEditor<ChangeNotificationLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.Specification);

        this.setCustomLayouter(new Layout());

        // Each TextLabel starts with no node and is read-only, so it only displays the values that
        // setNode binds later.
        state = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(ChangeNotificationStateEConverter.class)),
                Words.State, TitledItem.TitledItemOrientation.NORTH);
        state.getElement().setReadOnlyTextField(true);
        type = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(ChangeNotificationTypeEConverter.class)),
                Words.Type, TitledItem.TitledItemOrientation.NORTH);
        type.getElement().setReadOnlyTextField(true);
        flight = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(FlightConverter.class)), Words.Flight,
                TitledItem.TitledItemOrientation.NORTH);
        flight.getElement().setReadOnlyTextField(true);
        flightStd = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(FlightStdConverter.class)), Words.Std,
                TitledItem.TitledItemOrientation.NORTH);
        flightStd.getElement().setReadOnlyTextField(true);

        addToView(state);
        addToView(type);
        addToView(flight);
        addToView(flightStd);
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // Only in add mode is the node's value cast to ChangeNotificationComplete, so a new row's
        // node must hold that type or the cast throws. This step runs before any label is bound,
        // and existing rows skip it.
        if (editor.getModel().isAddRow()) {
            ChangeNotificationComplete dto = (ChangeNotificationComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        state.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.state));
        type.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.type));
        flight.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.flight));
        // the STD label shows the flight node through the STD converter
        flightStd.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.flight));
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // The panel and all four items follow isEnabled directly, without the add-row check that
        // ChangeNotificationManualAddPanel applies.
        super.setEnabled(isEnabled);
        state.setEnabled(isEnabled);
        type.setEnabled(isEnabled);
        flight.setEnabled(isEnabled);
        flightStd.setEnabled(isEnabled);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Every label is read-only, so there is nothing to validate and an empty list is returned.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public boolean grabsFocus() {
        // This is the reverse of ChangeNotificationManualAddPanel: it returns true for an existing
        // row and false for a new one.
        return !editor.getModel().isAddRow();
    }

    @Override
    public List<Component> getFocusComponents() {
        // Items are listed in the same top-to-bottom order as the layout, each passed through
        // CheckedListAdder.
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, state);
        CheckedListAdder.addToList(focusList, type);
        CheckedListAdder.addToList(focusList, flight);
        CheckedListAdder.addToList(focusList, flightStd);
        return focusList;
    }

    @Override
    public void kill() {
        // A second call returns here. Without this guard, the fields nulled by the first call
        // would throw NullPointerException.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        state.kill();
        type.kill();
        flight.kill();
        flightStd.kill();

        state = null;
        type = null;
        flight = null;
        flightStd = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container p) {
            // With width 300, horizontalBorder 10 and inner_horizontalBorder 6, w is 280 - 3 = 277
            // and each item is set to 277 + 3 = 280, which is p.getWidth() - 2 * horizontalBorder.
            int w = p.getWidth() - 2 * horizontalBorder;
            w -= inner_horizontalBorder / 2;

            state.setLocation(horizontalBorder, verticalBorder);
            state.setSize(w + inner_horizontalBorder / 2, (int) state.getPreferredSize().getHeight());

            // Each item sits inner_verticalBorder below the previous one. The previous item must
            // already be placed and sized, because its getY and getHeight feed this line.
            type.setLocation(horizontalBorder, state.getY() + state.getHeight() + inner_verticalBorder);
            type.setSize(w + inner_horizontalBorder / 2, (int) type.getPreferredSize().getHeight());

            flight.setLocation(horizontalBorder, type.getY() + type.getHeight() + inner_verticalBorder);
            flight.setSize(w + inner_horizontalBorder / 2, (int) flight.getPreferredSize().getHeight());

            flightStd.setLocation(horizontalBorder, flight.getY() + flight.getHeight() + inner_verticalBorder);
            flightStd.setSize(w + inner_horizontalBorder / 2, (int) flightStd.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // This sums current heights, not preferred ones, with a verticalBorder before the
            // first item and after each item, and uses a fixed width of 260. With four items 40
            // high and verticalBorder 5, the height is 5 + 4 * 45 = 185.
            int currentY = verticalBorder;
            currentY += state.getHeight() + verticalBorder;
            currentY += type.getHeight() + verticalBorder;
            currentY += flight.getHeight() + verticalBorder;
            currentY += flightStd.getHeight() + verticalBorder;

            return new Dimension(260, currentY);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the state item at the top of the stack.
        state.requestFocusInWindowNow();
    }
}
