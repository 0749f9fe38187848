/*
 * Edits four values of a node under titles stacked vertically: a discount, an airline commission
 * and a crew commission as decimal number fields, and a crew text in a scrollable text area.
 * setNode binds each field to a named child of the given node, so edits go straight into that
 * node's children. The custom layout gives each item the full width minus a 10-pixel border on
 * each side and lets the text area take the remaining height. Enabling and disposal are forwarded
 * to all four items, and focus goes only to the discount field.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.sobconfiguration.utils;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class SpecsDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> {
    
    private static final long serialVersionUID = 1L;
    private TitledItem<TextField> discount;
    private TitledItem<TextField> airlinceCommission;
    private TitledItem<TextField> crewCommission;
    private TitledItem<ScrollableTextArea> crewText;
    
    public SpecsDetailsPanel() {
        super(null, null);
        setTitleText(Words.SobSpecs);
        discount = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE), Words.CrewSobDiscount,
                TitledItemOrientation.NORTH);
        airlinceCommission = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE), Words.AirlineCommission2,
                TitledItemOrientation.NORTH);
        crewCommission = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE), Words.CrewCommission2,
                TitledItemOrientation.NORTH);
        crewText = new TitledItem<>(new ScrollableTextArea(), Words.CrewText, TitledItemOrientation.NORTH);
        // The text area's preferred height is ignored so that the layout can stretch it to fill
        // whatever height remains.
        crewText.setIgnorePrefHeight(true);
        setCustomLayouter(new Layout());
        addToView(discount);
        addToView(airlinceCommission);
        addToView(crewCommission);
        addToView(crewText);
    }
    
    @Override
    public void requestFocusInWindowNow() {
        discount.requestFocusInWindowNow();
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        discount.setEnabled(isEnabled);
        crewText.setEnabled(isEnabled);
        airlinceCommission.setEnabled(isEnabled);
        crewCommission.setEnabled(isEnabled);
    }
    
    @Override
    public void kill() {
        // The guard makes a repeated kill do nothing; the fields are set to null below, so a
        // second pass would otherwise fail.
        if (isKilled()) {
            return;
        }
        super.kill();
        discount.kill();
        discount = null;
        crewText.kill();
        crewText = null;
        airlinceCommission.kill();
        airlinceCommission = null;
        crewCommission.kill();
        crewCommission = null;
    }
    
    @Override
    public  void setNode(Node<?> node) {
        // The node must not be null, since it is dereferenced for each child lookup; each field is
        // bound by attribute name, for example the discount field to crewSoBDiscount.
        discount.getElement().setNode(node.getChildNamed(new String[]{"crewSoBDiscount"}));
        airlinceCommission.getElement().setNode(node.getChildNamed(new String[]{"airlineCommission"}));
        crewCommission.getElement().setNode(node.getChildNamed(new String[]{"crewCommission"}));
        crewText.getElement().setNode(node.getChildNamed(new String[]{"sobCrewText"}));
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int border = 10;
            // The preferred height covers only the discount field plus two borders; the other
            // items get whatever height the parent actually provides.
            return new Dimension(0, (int) (border + discount.getPreferredSize().getHeight() + border));
        }
        
        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            // The first three items are stacked with half-border (5-pixel) gaps, and the text area
            // follows after a full border.
            discount.setLocation(border, border / 2);
            discount.setSize(parent.getWidth() - 2 * border, (int) discount.getPreferredSize().getHeight());
            
            airlinceCommission.setLocation(border, discount.getY() + discount.getHeight() + border / 2);
            airlinceCommission.setSize(parent.getWidth() - 2 * border, (int) airlinceCommission.getPreferredSize().getHeight());
            
            crewCommission.setLocation(border, airlinceCommission.getY() + airlinceCommission.getHeight() + border / 2);
            crewCommission.setSize(parent.getWidth() - 2 * border, (int) crewCommission.getPreferredSize().getHeight());
            
            crewText.setLocation(border, crewCommission.getY() + crewCommission.getHeight() + border);
            // The text area takes the height left above a bottom margin. With a parent height of
            // 300 and crewCommission at y 100 with height 40, crewText starts at 150 and gets 300
            // - 30 - 40 - 100 = 130 pixels, ending 20 pixels above the bottom.
            crewText.setSize(parent.getWidth() - 2 * border, parent.getHeight() - 3 * border - crewCommission.getHeight()
                    - crewCommission.getY());
        }
        
    }
    
    @Override
    public List<Component> getFocusComponents() {
        // Only the discount field supplies focus components, matching requestFocusInWindowNow.
        return discount.getFocusComponents();
    }
}
