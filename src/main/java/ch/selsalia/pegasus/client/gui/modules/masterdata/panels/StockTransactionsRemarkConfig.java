/*
 * Abstract base for remark master-data screens whose records are StockTransactionRemarkComplete
 * subtypes. Subclasses supply new objects, the record class and the title. This class supplies a
 * details panel with one description field and a check that every description is set and unique
 * across the table. The panel binds to the selected row's description node in setNode, stays
 * disabled until a node is bound, and releases its field in kill.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class StockTransactionsRemarkConfig<T extends StockTransactionRemarkComplete> extends MasterDataInsert<T> {

    private static final long serialVersionUID = 1L;

    public StockTransactionsRemarkConfig(MasterDataModule module) {
        super(module);
	}

    @Override
    public DetailsPanel getDetails() {
        // Every subclass gets the same single-field panel from this method.
        return new StockTransationsConfigPanel();
    }

    private class StockTransationsConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        /**
         * Bound to the description child of the current row's node and set to null in kill.
         */
        private TitledItem<TextField> description;

        public StockTransationsConfigPanel() {
            super();
            description = new TitledItem<>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
            setLayout(new AALayout());
            add(description);
        }

        /**
         * Places the one field at the table's cell padding from the top-left corner with a fixed
         * width of 200 and its preferred height.
         */
        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {

                description.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());

            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // A zero preferred size leaves the panel's extent to its container.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            return description.getFocusComponents();
        }

        @Override
        public void requestFocusInWindowNow() {
            description.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            description.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // Lets kill run more than once without touching the field after it has been set to
            // null.
            if (isKilled()) {
                return;
            }
            super.kill();
            description.kill();
            description = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            boolean enabled = isEnabled;
            // Keeps the field disabled until a node is bound, whatever the caller requests.
            if (!isNodeSet()) {
                enabled = false;
            }
            super.setEnabled(enabled);
            description.setEnabled(enabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);
            // The node must be non-null and carry a description child; the generic metamodel field
            // works for every remark subtype.
            description.getElement().setNode(node.getChildNamed(StockTransactionRemarkComplete_.description));
            // Enables this panel, which re-checks isNodeSet, and also enables the enclosing
            // insert.
            setEnabled(true);
            StockTransactionsRemarkConfig.this.setEnabled(true);

        }

        @Override
        public DtoField getAttributeName() {
            return StockTransactionRemarkComplete_.description;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> results = new ArrayList<>();
        Iterator<Node> iterator = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<>();
        boolean codeSet = true;
        while (iterator.hasNext()) {
            Node node = iterator.next();
            if (node.getChildNamed(StockTransactionRemarkComplete_.description).getValue() == null) {
                codeSet = false;
            } else {
                // Matching uses String equality through the HashSet, so differences in case or
                // spacing make descriptions distinct.
                if (codes.contains(node.getChildNamed(StockTransactionRemarkComplete_.description).getValue())) {
                    results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Description "
                        + node.getChildNamed(StockTransactionRemarkComplete_.description).getValue()
                        + " is not unique."));
                } else {
                    codes.add((String) node.getChildNamed(StockTransactionRemarkComplete_.description).getValue());
                }
            }

        }
        if (!codeSet) {
            results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Descriptiond are set"));
        }
        // The list is empty when every description is present and unique.
        return results;
    }

}
