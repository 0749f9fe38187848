/*
 * Shows an article search field and a quantity box side by side inside a rounded frame and binds
 * both to children of a node given through setNode. Both items are always kept disabled, so the
 * panel only displays values. A private Layout places them at fixed offsets. The paint override
 * draws the frame with the panel's fader alpha and then its children. kill and the focus and
 * container methods pass each call on to the two titled items.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper.HalalIconMapper;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;

public class SimpleEditPanel extends DefaultPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Article search item, titled above; its element is bound to the "component-article" child in
     * setNode.
     */
    private TitledItem<SearchTextField2> field;

    /**
     * Quantity item, a price-and-unit combo box bound to the resulting net quantity child in
     * setNode.
     */
    private TitledItem<InputComboBox2> quantity;

    public SimpleEditPanel() {
        this.field = new TitledItem<SearchTextField2>(SearchTextField2Factory.getBasicArticleSearchField(false, null), Words.Article,
                TitledItem.TitledItemOrientation.NORTH);
        // The second icon mapper adds the halal icon to the article search field.
        this.field.getElement().setSecondIconMapperClass(HalalIconMapper.class);
        this.quantity = new TitledItem<InputComboBox2>(new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.Quantity,
                TitledItem.TitledItemOrientation.NORTH);
        this.setLayout(new SimpleEditPanel.Layout());
        // Progress is set to 1 at once, since the panel itself loads nothing.
        this.setProgress(1);
        this.add(this.field);
        this.add(this.quantity);
        this.setEnabled(true);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // The fader alpha is applied before the frame is drawn, so the frame fades together with
        // the panel; paintChildren then draws the items with the same Graphics2D.
        DrawToolkit.setAlphaComposite(g2, getFader());
        g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_line_color")));
        // The width and height are reduced by one so the right and bottom edges of the 20-pixel
        // rounded frame stay inside the bounds.
        g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 20, 20);

        paintChildren(g2);
    }

    /**
     * The panel's own flag follows the argument, but both items are always set disabled, even for
     * true, so their values cannot be edited here.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.field.setEnabled(false);
        this.quantity.setEnabled(false);
    }

    @Override
    public void kill() {
        // A second call returns at once, because the fields are null after the first call.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.field.kill();
        this.quantity.kill();
        this.field = null;
        this.quantity = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The quantity item's focus components are appended to the list returned by the article
        // item, so the article comes first in focus order.
        List<Component> a = this.field.getFocusComponents();
        a.addAll(this.quantity.getFocusComponents());
        return a;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        this.field.setVisibleContainer(pane);
        this.quantity.setVisibleContainer(pane);
    }

    @Override
    public void requestFocusInWindowNow() {
        // Only the article field takes focus.
        this.field.requestFocusInWindowNow();
    }


    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the parent; the height is the field's height plus 20
            // pixels top margin and 20 bottom, so a 25-pixel field gives 65.
            return new Dimension(0, (int) SimpleEditPanel.this.field.getPreferredSize().getHeight() + 40);
        }

        @Override
        public void layoutContainer(Container parent) {
            SimpleEditPanel.this.field.setLocation(20, 20);
            SimpleEditPanel.this.field.setSize(350, (int) SimpleEditPanel.this.field.getPreferredSize().getHeight());
            // x = 375 is the field's 20 offset plus its 350 width plus a 5-pixel gap; the quantity
            // item shares the field's top edge.
            SimpleEditPanel.this.quantity.setLocation(375, SimpleEditPanel.this.field.getY());
            SimpleEditPanel.this.quantity.setSize(SimpleEditPanel.this.quantity.getPreferredSize());
        }

    }

    /**
     * The node must have the component-article and component-nettoQuantity-resultingQuantity
     * children. The setEnabled call that follows still leaves both items disabled.
     */
    public void setNode(Node node) {
        this.field.getElement().setNode(node.getChildNamed(new String[] {"component-article"}));
        this.quantity.getElement().setNode(node.getChildNamed(new String[] {"component-nettoQuantity-resultingQuantity"}));
        setEnabled(true);
    }

}
