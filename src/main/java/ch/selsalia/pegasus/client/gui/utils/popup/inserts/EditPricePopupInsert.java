/*
 * Builds a popup body that shows a price's current amount read-only above an editable amount
 * field, and writes the edited amount back into the given node when the popup is confirmed. The
 * constructor first makes sure the node holds a price, then copies it into a separate working node
 * that the input field edits, so changes stay off the original until getValues runs. The inner
 * layout stacks the two titled items vertically, and kill releases both.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class EditPricePopupInsert extends PopUpInsert {
    
    private static final long serialVersionUID = 1L;
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Width follows the new-amount field alone; height is both preferred heights plus the
            // 5 pixel gap, e.g. 30 + 5 + 25 = 60.
            int w = (int) EditPricePopupInsert.this.newAmount.getPreferredSize().getWidth();
            int h = (int) EditPricePopupInsert.this.oldAmount.getPreferredSize().getHeight();
            h += 5;
            h += EditPricePopupInsert.this.newAmount.getPreferredSize().getHeight();
            return new Dimension(w, h);
        }
        
        @Override
        public void layoutContainer(final Container parent) {
            EditPricePopupInsert.this.oldAmount.setLocation(0, 0);
            EditPricePopupInsert.this.oldAmount.setSize(EditPricePopupInsert.this.oldAmount.getPreferredSize());
            // Places the input 5 pixels below the old amount, matching the gap counted in
            // preferredLayoutSize; with a 30 pixel old amount it starts at y = 35.
            EditPricePopupInsert.this.newAmount.setLocation(
                    0,
                    EditPricePopupInsert.this.oldAmount.getY() + EditPricePopupInsert.this.oldAmount.getHeight() + 5);
            EditPricePopupInsert.this.newAmount.setSize(EditPricePopupInsert.this.newAmount.getPreferredSize());
        }
        
    }
    
    private TitledItem<TextLabel> oldAmount;
    
    private TitledItem<InputComboBox> newAmount;
    
    private final Node<PriceComplete> node;
    
    private final Node<PriceComplete> newOne;
    
    public EditPricePopupInsert(final Node<PriceComplete> node) {
        this.node = node;
        this.newOne = new EmbeddedDTONode<>();
        // An empty node gets a zero price in the currency from the system settings, with a fresh
        // client id, so the label and the copy below always have a price to read.
        if (node.getValue() == null) {
            SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue();
            PriceComplete p = new PriceComplete(s.getCurrency(), Double.valueOf(0));
            p.setClientOId(p.getNextId());
            node.setValue(p, 0);
            node.updateNode();
            
        }
        // Working copy with the same currency and amount; the input field below is bound to this
        // node, not to the original.
        this.newOne.setValue(new PriceComplete(node.getValue().getCurrency(), node.getValue().getPrice()), 0);
        this.oldAmount = new TitledItem<TextLabel>(new TextLabel(
                ConverterRegistry.getConverter(PriceConverter3.class).convert(node.getValue(PriceComplete.class), null)),
                Words.OldPrice, TitledItem.TitledItemOrientation.NORTH);
        this.newAmount = new TitledItem<InputComboBox>(new InputComboBox(null, null, FormatterRegistry
                .getDecimalFormat(Words.ExtendedPricePattern), InputComboBox.InputComboBoxType.PRICE_DOUBLE),
                Words.NewPrice, TitledItem.TitledItemOrientation.NORTH);
        // At most three decimal places and no negative amounts can be entered.
        this.newAmount.getElement().setMaxKommaStellen(3);
        this.newAmount.getElement().allowMinus(false);
        // Binds the input to the copy's price and currency children, so typing changes only the
        // copy.
        this.newAmount.getElement().setNode(this.newOne.getChildNamed("price"), this.newOne.getChildNamed("currency"));
        setLayout(new Layout());
        add(this.oldAmount);
        add(this.newAmount);
    }
    
    @Override
    public boolean tryToGrabFocus() {
        return true;
    }
    
    @Override
    public List<Component> getFocusComponents() {
        return this.newAmount.getFocusComponents();
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }
    
    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Cancel returns null and leaves the original node untouched.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        // Only the amount is copied back, so the original keeps its currency; the result is the
        // original node itself as the single element.
        this.node.getChildNamed("price").setValue(this.newOne.getChildNamed("price").getValue(), 0);
        Object[] o = new Object[1];
        o[0] = this.node;
        return o;
    }
    
    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }
    
    @Override
    public void kill() {
        // A repeated kill returns early, so the child items are killed and cleared only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.newAmount.kill();
        this.oldAmount.kill();
        this.newAmount = null;
        this.oldAmount = null;
    }
    
}
