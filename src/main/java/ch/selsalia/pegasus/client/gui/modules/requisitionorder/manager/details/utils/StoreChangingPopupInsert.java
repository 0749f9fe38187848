/*
 * Shows a popup for choosing a new receiving store position, with the old position shown above it
 * through StorePositionShortNameConverter. The search box is bound to the caller's newStore node,
 * so the choice is made in that node rather than returned from getValues. Layout stacks both items
 * across the full width with a 10-pixel gap.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils;

import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class StoreChangingPopupInsert extends PopUpInsert {

    private TitledItem<TextLabel> oldStore;

    private TitledItem<StorePositionSearchBox> newPosition;

    public StoreChangingPopupInsert(final Node oldStore, final Node newStore, final TransactionType transactionType, final boolean restriction) {

        this.oldStore = new TitledItem<TextLabel>(
                new TextLabel(oldStore, ConverterRegistry.getConverter(StorePositionShortNameConverter.class)), Words.OldReceivingPosition,
                TitledItem.TitledItemOrientation.NORTH);
        this.newPosition = new TitledItem<StorePositionSearchBox>(new StorePositionSearchBox(), Words.NewReceivingPosition, TitledItem.TitledItemOrientation.NORTH);
        // Only a requisition receive with restriction set limits the search to IN store entries;
        // every other combination leaves the search box without a store filter.
        if (transactionType == TransactionType.REQUISITION_RECEIVE && restriction) {
            this.newPosition.getElement().setStoreFilter(StoreEntryTypeE.IN);
        }
        // Binds the search box to the caller's node after the filter is set, so the filter applies
        // from the start.
        this.newPosition.getElement().setNode(newStore);

        this.setLayout(new Layout());
        this.add(this.oldStore);
        this.add(this.newPosition);

    }

    @Override
    public List<Component> getFocusComponents() {
        return this.newPosition.getElement().getFocusComponents();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component component) {
        if (this.newPosition.getElement().isInnerComponent(component)) {
            return true;
        }
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            StoreChangingPopupInsert.this.oldStore.setLocation(0, 0);
            StoreChangingPopupInsert.this.oldStore.setSize(parent.getWidth(), (int) StoreChangingPopupInsert.this.oldStore.getPreferredSize().getHeight());
            StoreChangingPopupInsert.this.newPosition.setLocation(0, StoreChangingPopupInsert.this.oldStore.getY()
                    + StoreChangingPopupInsert.this.oldStore.getHeight() + 10);
            StoreChangingPopupInsert.this.newPosition.setSize(parent.getWidth(),
                    (int) StoreChangingPopupInsert.this.newPosition.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = (int) StoreChangingPopupInsert.this.oldStore.getPreferredSize().getHeight();
            h += 10;
            h += StoreChangingPopupInsert.this.newPosition.getPreferredSize().getHeight();
            return new Dimension(0, h);
        }
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

}
