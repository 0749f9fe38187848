/*
 * Edits a stowage position's width, height and depth through three decimal fields bound to the box
 * node's "dimension-width", "dimension-height" and "dimension-depth" children, laid out as
 * labelled rows stacked vertically. The fields write into those nodes, so getValues only separates
 * OK from cancel. Layout and preferredLayoutSize use the same 10 px margins and 5 px row gaps, so
 * the computed height matches what is placed.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CompartmentConfigPopup extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextField> tw;

    private TitledItem<TextField> th;

    private TitledItem<TextField> td;

    /**
     * Each field edits its child node directly; progress is set to 1 so the rows show fully
     * without a fade-in.
     */
    public CompartmentConfigPopup(final Node<StowagePositionComplete> boxNode) {
        super();

        this.tw = new TitledItem<TextField>(new NumberTextField(boxNode
                .getChildNamed(new String[] { "dimension-width" }), TextFieldType.DOUBLE), Words.Width,
                TitledItem.TitledItemOrientation.WEST);
        this.th = new TitledItem<TextField>(new NumberTextField(boxNode
                .getChildNamed(new String[] { "dimension-height" }), TextFieldType.DOUBLE), Words.Height,
                TitledItem.TitledItemOrientation.WEST);
        this.td = new TitledItem<TextField>(new NumberTextField(boxNode
                .getChildNamed(new String[] { "dimension-depth" }), TextFieldType.DOUBLE), Words.Depth,
                TitledItem.TitledItemOrientation.WEST);

        this.tw.setProgress(1.0f);
        this.th.setProgress(1.0f);
        this.td.setProgress(1.0f);

        setLayout(new Layout());

        add(this.tw);
        add(this.th);
        add(this.td);
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#isClosableWithEnter()
     */
    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#tryToGrabFocus()
     */
    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        // Listed top to bottom, in the same order as the rows on screen.
        CheckedListAdder.addToList(components, this.tw);
        CheckedListAdder.addToList(components, this.th);
        CheckedListAdder.addToList(components, this.td);
        return components;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#getValues(ch.selsalia.pegasus.client.gui
     * .utils.popup.PopupAction)
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null, and OK yields a one-element array whose slot stays null, since the
        // dimensions are already in the bound nodes.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(Component component) {
        // Always false, because the plain text fields have no separate pop-out parts to report.
        return false;
    }

    @Override
    public void kill() {
        // Makes a second kill a no-op, since the fields are nulled after being killed.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.tw.kill();
        this.tw = null;
        this.th.kill();
        this.th = null;
        this.td.kill();
        this.td = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Rows span the parent's width minus 10 px on each side; the height and depth rows
            // reuse the width row's width and each starts 5 px below the previous row.
            CompartmentConfigPopup.this.tw.setLocation(10, 10);
            CompartmentConfigPopup.this.tw
                    .setSize(parent.getWidth() - 20, (int) CompartmentConfigPopup.this.tw.getPreferredSize()
                            .getHeight());
            CompartmentConfigPopup.this.th.setLocation(10, CompartmentConfigPopup.this.tw.getY()
                    + CompartmentConfigPopup.this.tw.getHeight() + 5);
            CompartmentConfigPopup.this.th.setSize(CompartmentConfigPopup.this.tw.getWidth(),
                    (int) CompartmentConfigPopup.this.th.getPreferredSize().getHeight());
            CompartmentConfigPopup.this.td.setLocation(10, CompartmentConfigPopup.this.th.getY()
                    + CompartmentConfigPopup.this.th.getHeight() + 5);
            CompartmentConfigPopup.this.td.setSize(CompartmentConfigPopup.this.tw.getWidth(),
                    (int) CompartmentConfigPopup.this.td.getPreferredSize().getHeight());

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums 10 + three row heights + two 5 px gaps + 10; rows of 25 give 10 + 25 + 5 + 25 +
            // 5 + 25 + 10 = 105. Each += casts the double height back to int, dropping fractions,
            // and the width is fixed at 250.
            int h = 10;
            h += CompartmentConfigPopup.this.tw.getPreferredSize().getHeight();
            h += 5;
            h += CompartmentConfigPopup.this.th.getPreferredSize().getHeight();
            h += 5;
            h += CompartmentConfigPopup.this.td.getPreferredSize().getHeight();
            h += 10;
            return new Dimension(250, h);
        }

    }

}
