/*
 * Shows a pick-n-pay transfer's date, user and type as three read-only labels, each rendering its
 * value through a converter taken from the ConverterRegistry. setNode binds each label to the
 * matching child of the given node. The inner Layout stacks the three items vertically at their
 * preferred sizes, with verticalBorder between and around them. The panel offers no focus targets:
 * the focus request is empty and the focus list is always empty.
 */
package ch.selsalia.pegasus.client.gui.modules.picknpay.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.PickNPayTransferTypeEConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<PickNPayTransferComplete> {

    /**
     * Displays the transferDate child of the node passed to setNode, formatted by the registry's
     * DateConverter; the other two items follow the same pattern with their own converters.
     */
    private TitledItem<TextLabel> transferDate = new TitledItem<TextLabel>(
            new TextLabel(null, ConverterRegistry.getConverter(DateConverter.class)), Words.TransferDate,
            TitledItem.TitledItemOrientation.NORTH);

    private TitledItem<TextLabel> transferUser = new TitledItem<TextLabel>(
            new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)), Words.TransferDate,
            TitledItem.TitledItemOrientation.NORTH);

    private TitledItem<TextLabel> transferType = new TitledItem<TextLabel>(
            new TextLabel(null, ConverterRegistry.getConverter(PickNPayTransferTypeEConverter.class)), Words.TransferDate,
            TitledItem.TitledItemOrientation.NORTH);

    public SpecificationDetailsPanel(RowEditor<PickNPayTransferComplete> editor, RDProvider provider) {
        super(editor, provider);

        // The custom layouter replaces the default placement; it positions the three items by
        // field, so it relies on all of them being added below.
        setCustomLayouter(new Layout());

        addToView(transferDate);
        addToView(transferUser);
        addToView(transferType);
    }

    /**
     * Left empty because the panel holds only labels and has nothing to focus.
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public List<Component> getFocusComponents() {
        // A new empty list on every call, so callers never find a focusable component here.
        return new ArrayList<>();
    }

    @Override
    public void setNode(Node<?> node) {
        // The node is dereferenced directly, so a null node throws a NullPointerException instead
        // of clearing the labels.
        transferDate.getElement().setNode(node.getChildNamed(PickNPayTransferComplete_.transferDate));
        transferUser.getElement().setNode(node.getChildNamed(PickNPayTransferComplete_.transferUser));
        transferType.getElement().setNode(node.getChildNamed(PickNPayTransferComplete_.transferType));
    }



    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums the borders and the preferred heights; with a border of 5 and three items 20
            // high the result is 5+20+5+20+5+20+5 = 80. The width of 0 leaves the width to the
            // parent.
            int h = verticalBorder;
            h += ((int) transferDate.getPreferredSize().getHeight());
            h += verticalBorder;
            h += ((int) transferUser.getPreferredSize().getHeight());
            h += verticalBorder;
            h += ((int) transferType.getPreferredSize().getHeight());
            h += verticalBorder;

            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Each item is placed below the previous one by reading that item's current Y and
            // height, so these steps must run in this order.
            transferDate.setLocation(
                    horizontalBorder,
                    verticalBorder);
            transferDate.setSize(transferDate.getPreferredSize());

            transferUser.setLocation(
                    horizontalBorder,
                    (transferDate.getY() + transferDate.getHeight()) + verticalBorder);
            transferUser.setSize(transferUser.getPreferredSize());

            transferType.setLocation(
                    horizontalBorder,
                    (transferUser.getY() + transferUser.getHeight()) + verticalBorder);
            transferType.setSize(transferType.getPreferredSize());
        }

    }

}
