/*
 * Popup insert that edits the start and end of a price scale with two titled integer-price combo
 * boxes that share the scale unit, stacked vertically by an inner layout. getValues only tells
 * confirm from cancel, and kill releases both items once.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ScaleEditPopup extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private TitledItem<InputComboBox> min;

    private TitledItem<InputComboBox> max;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public ScaleEditPopup(final Node<Integer> min, final Node max, final Node<UnitComplete> scaleUnit) {

        this.min = new TitledItem<InputComboBox>(new InputComboBox(min, scaleUnit, InputComboBox.InputComboBoxType.PRICE_INT), Words.ScaleStart, TitledItem.TitledItemOrientation.NORTH);

        this.max = new TitledItem<InputComboBox>(new InputComboBox(max, scaleUnit, InputComboBox.InputComboBoxType.PRICE_INT), Words.ScaleEnd, TitledItem.TitledItemOrientation.NORTH);

        this.setLayout(new Layout());
        this.add(this.min);
        this.add(this.max);
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Component> getFocusComponents() {
        // Max's focus components are appended to the list returned by min, so focus moves from
        // start to end.
        List<Component> a = this.min.getFocusComponents();
        a.addAll(this.max.getFocusComponents());
        return a;
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Cancel gives null; any other action gives a one-element array whose only entry is null.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }

        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    @Override
    public void kill() {
        // The guard stops a second kill; both fields are nulled afterwards, so the layout must not
        // run after kill.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.min.kill();
        this.max.kill();
        this.min = null;
        this.max = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height is 10 + min height + 10 + max height + 10 and width is fixed at 100; with two
            // 40-pixel items it is 130.
            int border = 10;
            int h = border;
            h += ScaleEditPopup.this.min.getPreferredSize().getHeight();
            h += border;
            h += ScaleEditPopup.this.max.getPreferredSize().getHeight();
            h += border;
            return new Dimension(100, h);

        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            // Both items sit 10 pixels from the left at their preferred size, with max placed 10
            // pixels below min's bottom edge.
            ScaleEditPopup.this.min.setLocation(border, border);
            ScaleEditPopup.this.min.setSize(ScaleEditPopup.this.min.getPreferredSize());
            ScaleEditPopup.this.max.setLocation(border, ScaleEditPopup.this.min.getY() + ScaleEditPopup.this.min.getHeight() + border);
            ScaleEditPopup.this.max.setSize(ScaleEditPopup.this.max.getPreferredSize());
        }
    }
}
