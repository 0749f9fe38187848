/*
 * Shows the specification of a seal record, namely number, color, type, modification time and
 * modifying user, as five titled read-only labels stacked vertically. The number label uses the
 * plain TextLabel constructor, while the other four format their values through converters from
 * the converter registry. setNode first hands the node to the superclass and then binds each label
 * to a child named by a SealComplete_ metamodel constant. The inner Layout computes the stack
 * height from preferred sizes and places each item directly below the previous one, stretching
 * only the number row to the panel width.
 */
package ch.selsalia.pegasus.client.gui.modules.sealtracker.details;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.SealTypeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<SealComplete> {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> sealNumber;

    private TitledItem<TextLabel> sealColor;

    private TitledItem<TextLabel> sealType;

    private TitledItem<TextLabel> date;

    private TitledItem<TextLabel> user;

    public SpecificationDetailsPanel(RowEditor<SealComplete> parent, RDProvider provider) {
        super(parent, provider);
        this.setTitleText(ch.selsalia.pegasus.server.core.i18n.Words.Specification);
        // The seal number is built without a registry converter, unlike the four labels below.
        this.sealNumber = new TitledItem<TextLabel>(new TextLabel(), Words.SealNo, TitledItem.TitledItemOrientation.NORTH);
        this.sealColor = new TitledItem<TextLabel>(new TextLabel(null,
                ConverterRegistry.getConverter(ColorConverter.class)), ch.selsalia.pegasus.server.core.i18n.Words.Color,
                TitledItem.TitledItemOrientation.NORTH);
        this.sealType = new TitledItem<TextLabel>(new TextLabel(null,
                ConverterRegistry.getConverter(SealTypeConverter.class)), ch.selsalia.pegasus.server.core.i18n.Words.Type,
                TitledItem.TitledItemOrientation.NORTH);
        this.date = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(DateConverter.class)),
                ch.selsalia.pegasus.server.core.i18n.Words.Date, TitledItem.TitledItemOrientation.NORTH);
        this.user = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)),
                ch.selsalia.pegasus.server.core.i18n.Words.User, TitledItem.TitledItemOrientation.NORTH);
        // The inner Layout reads the five label fields when it runs, so all of them must already
        // be assigned, as they are here.
        this.setCustomLayouter(new Layout());
        this.addToView(this.sealNumber);
        this.addToView(this.sealColor);
        this.addToView(this.sealType);
        this.addToView(this.date);
        this.addToView(this.user);
    }

    @Override
    public void setNode(Node<?> node) {
        // The superclass receives the node before the labels are bound, so its handling runs
        // first; node must be non-null because getChildNamed is called on it directly.
        super.setNode(node);
        this.sealNumber.getElement().setNode(node.getChildNamed(SealComplete_.sealNumber));
        this.sealColor.getElement().setNode(node.getChildNamed(SealComplete_.color));
        this.sealType.getElement().setNode(node.getChildNamed(SealComplete_.type));
        this.date.getElement().setNode(node.getChildNamed(SealComplete_.sealModificationTime));
        this.user.getElement().setNode(node.getChildNamed(SealComplete_.sealModificationUser));
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * Returns a new empty list on each call, so this panel offers no components for focus
     * handling; requestFocusInWindowNow above does nothing.
     */
    @Override
    public List<Component> getFocusComponents() {
        return new ArrayList<Component>();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the two outer borders plus the five preferred heights plus four inner
            // gaps, and width is 0; with borders of 5, gaps of 3 and items 20 high that is 5 +
            // 5*20 + 4*3 + 5 = 122. Each += narrows the double height to int.
            int h = SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.sealNumber.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.inner_verticalBorder;
            h += SpecificationDetailsPanel.this.sealColor.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.inner_verticalBorder;
            h += SpecificationDetailsPanel.this.sealType.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.inner_verticalBorder;
            h += SpecificationDetailsPanel.this.date.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.inner_verticalBorder;
            h += SpecificationDetailsPanel.this.user.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            SpecificationDetailsPanel.this.sealNumber.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            // Only the number row is stretched: its width is the parent width minus a horizontal
            // border on each side, for example 300 - 2*10 = 280, while its height stays at the
            // preferred height.
            SpecificationDetailsPanel.this.sealNumber.setSize(
                    parent.getWidth() - (2 * SpecificationDetailsPanel.this.horizontalBorder),
                    (int) SpecificationDetailsPanel.this.sealNumber.getPreferredSize().getHeight());
            // Each later row's y is the previous row's y plus its height plus the inner gap, so
            // rows must be placed and sized in this order; setting a size after the next row's
            // location would leave that row at a stale offset. With the example values, color
            // starts at 5+20+3 = 28.
            SpecificationDetailsPanel.this.sealColor.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.sealNumber.getY()
                            + SpecificationDetailsPanel.this.sealNumber.getHeight()
                            + SpecificationDetailsPanel.this.inner_verticalBorder);
            // Color, type, date and user keep their preferred width instead of the stretched width
            // used for the number row.
            SpecificationDetailsPanel.this.sealColor
                    .setSize(SpecificationDetailsPanel.this.sealColor.getPreferredSize());
            SpecificationDetailsPanel.this.sealType.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.sealColor.getY()
                            + SpecificationDetailsPanel.this.sealColor.getHeight()
                            + SpecificationDetailsPanel.this.inner_verticalBorder);
            SpecificationDetailsPanel.this.sealType.setSize(SpecificationDetailsPanel.this.sealType.getPreferredSize());
            SpecificationDetailsPanel.this.date.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.sealType.getY()
                            + SpecificationDetailsPanel.this.sealType.getHeight()
                            + SpecificationDetailsPanel.this.inner_verticalBorder);
            SpecificationDetailsPanel.this.date.setSize(SpecificationDetailsPanel.this.date.getPreferredSize());
            SpecificationDetailsPanel.this.user.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.date.getY() + SpecificationDetailsPanel.this.date.getHeight()
                            + SpecificationDetailsPanel.this.inner_verticalBorder);
            // The bottom border is not applied during placement; it only enters the height
            // reported by preferredLayoutSize.
            SpecificationDetailsPanel.this.user.setSize(SpecificationDetailsPanel.this.user.getPreferredSize());
        }

    }

}
