/*
 * Edits meal remarks as master data. MasterDataInsert loads and saves the list of
 * MealRemarkComplete objects, while an inner details panel binds a code field and a description
 * field to the node of the selected row. The panel keeps its fields disabled until a node is set.
 * Setting a node also enables the whole insert screen. validateInsert checks every row before
 * saving: each needs a code, and no code may appear twice.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealRemarkComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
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

public class MealRemarkConfig extends MasterDataInsert<MealRemarkComplete> {

    private static final long serialVersionUID = 1L;

    public MealRemarkConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        // A new details panel is built on every call.
        return new ProductTypeConfigPanel();
    }

    /**
     * Details form for one remark row. It holds two titled text fields stacked in one column by
     * AALayout, and kill releases them.
     */
    private class ProductTypeConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;
        private TitledItem<TextField> description;

        public ProductTypeConfigPanel() {
            setBackground(AttributesConverter.getColor4String(
                    LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
            code = new TitledItem<TextField>(
                    new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            description = new TitledItem<TextField>(
                    new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);

            setLayout(new AALayout());
            add(code);
            add(description);
        }

        /**
         * Gives both fields a fixed width of 200 pixels and their preferred height, stacked with
         * the table's cell padding as the gap. Example: with padding 5 and a code height of 40,
         * code sits at (5,5) and description at (5,50).
         */
        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                code.setSize(200, (int) code.getPreferredSize().getHeight());

                description.setLocation(masterDataTable.getCellPadding(),
                        code.getY() + code.getHeight() + masterDataTable.getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Always reports a zero preferred size; positions and sizes come only from
                // layoutContainer.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order is code first, then description; description's components are appended
            // to the list that code returned.
            List<Component> components = code.getFocusComponents();
            components.addAll(description.getFocusComponents());
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            code.setVisibleContainer(pane);
            description.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // The guard makes a second kill a no-op. Without it, code and description, already set
            // to null, would be dereferenced again.
            if (isKilled()) {
                return;
            }
            super.kill();
            code.kill();
            description.kill();
            code = null;
            description = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // without a node the fields stay disabled
            if (!isNodeSet()) {
                isEnabled = false;
            }
            super.setEnabled(isEnabled);
            code.setEnabled(isEnabled);
            description.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);
            // The node is dereferenced for its code and description children, so it must not be
            // null. Once the fields are bound, both this panel and the enclosing MealRemarkConfig
            // are enabled.
            code.getElement().setNode(node.getChildNamed(MealRemarkComplete_.code));
            description.getElement().setNode(node.getChildNamed(MealRemarkComplete_.description));
            setEnabled(true);
            MealRemarkConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return ProductTypeComplete_.code;
        }
    }

    @Override
    public MealRemarkComplete getNewObject() {
        // Only the client-side id is set. saveIt in MasterDataInsert sends a row with no server id
        // to create.
        MealRemarkComplete productType = new MealRemarkComplete();
        productType.setClientOId(ADTO.getNextId());
        return productType;
    }

    @Override
    public Class<MealRemarkComplete> getMasterDataClass() {
        return MealRemarkComplete.class;
    }

    @Override
    public String getInsertName() {
        return Words.MealRemark;
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        Iterator<Node<?>> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node node = it.next();
            if (node.getChildNamed(MealRemarkComplete_.code).getValue() == null) {
                codeSet = false;
                continue;
            }
            if (codes.contains(node.getChildNamed(MealRemarkComplete_.code).getValue())) {
                result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Phrase.getPhrase(Phrase.codeIsNotUnique,
                                new Object[] { node.getChildNamed(MealRemarkComplete_.code).getValue() })));
            } else {
                codes.add((String) node.getChildNamed(MealRemarkComplete_.code).getValue());
            }
        }

        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCodeIsSet));
        }

        return result;
    }
}
