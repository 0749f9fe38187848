/*
 * Shows who created a document scan and when, as two read-only labels stacked vertically. setNode
 * binds the user label to the creationUser child and the date label to the creationDate child, and
 * each label formats its value through a converter fetched from ConverterRegistry. The panel
 * offers no focus targets, and setEnabled ignores its argument, so the labels are always enabled.
 */
package ch.selsalia.pegasus.client.gui.modules.documentscan.detail;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InformationDetailsPanel extends DefaultDetailsPanel<DocumentScanLight> {

    private TitledItem<TextLabel> creationUser;
    private TitledItem<TextLabel> creationDate;

    public InformationDetailsPanel(final RowEditor<DocumentScanLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Information);
        // Both labels start with no value and format through the user and date converters from the
        // registry until setNode binds them.
        creationUser = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)),
                Words.User, TitledItem.TitledItemOrientation.NORTH);
        creationDate = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(DateConverter.class)),
                Words.Date, TitledItem.TitledItemOrientation.NORTH);
        setCustomLayouter(new Layout());
        addToView(creationUser);
        addToView(creationDate);
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void setNode(final Node<?> node) {
        // Binds each label to its child node rather than copying the value.
        creationDate.getElement().setNode(node.getChildNamed(DocumentScanLight_.creationDate));
        creationUser.getElement().setNode(node.getChildNamed(DocumentScanLight_.creationUser));
    }

    @Override
    public List<Component> getFocusComponents() {
        // Returns a new empty list: neither label is a focus target.
        return new ArrayList<Component>();
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height is outer border + user label + inner border + date label + outer border, for
            // example 10 + 20 + 5 + 20 + 10 = 65. The width is left to the parent.
            int h = verticalBorder;
            h += creationUser.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += creationDate.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            creationUser.setLocation(horizontalBorder, verticalBorder);
            creationUser.setSize(creationUser.getPreferredSize());
            // Places the date label directly below the user label, one inner border apart. This
            // needs the user label to be placed and sized first.
            creationDate.setLocation(horizontalBorder, creationUser.getY() + creationUser.getHeight() + inner_verticalBorder);
            creationDate.setSize(creationDate.getPreferredSize());
        }
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // read-only information always stays enabled
        super.setEnabled(true);
        creationUser.setEnabled(true);
        creationDate.setEnabled(true);
    }

}
