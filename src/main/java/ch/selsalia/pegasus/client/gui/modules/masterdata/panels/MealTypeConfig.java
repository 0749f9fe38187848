/*
 * Edits meal types as master data. MasterDataInsert loads and saves all MealTypeComplete objects,
 * and an inner details panel binds a code field and a description field to the node of the chosen
 * row. Binding a node enables the panel and the enclosing insert. Until then, setEnabled keeps the
 * fields off. validateInsert checks that every row has a code and that no code repeats, reporting
 * problems with literal English messages.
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
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete_;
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

public class MealTypeConfig extends MasterDataInsert<MealTypeComplete> {

    private static final long serialVersionUID = 1L;

    public MealTypeConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        // A new details panel is created on each call.
        return new MealTypeConfigPanel();
    }

    @Override
    public String getInsertName() {
        return "Meal Types";
    }

    @Override
    public MealTypeComplete getNewObject() {
        MealTypeComplete re = new MealTypeComplete();
        // The new object carries only a client id from ADTO.getNextId. With no server id, saveIt
        // in MasterDataInsert sends it to create.
        re.setClientOId(ADTO.getNextId());
        return re;
    }

    @Override
    public Class<? extends MealTypeComplete> getMasterDataClass() {
        return MealTypeComplete.class;
    }

    /**
     * Details form for one meal type. It holds a code field above a description field, both of
     * which kill releases.
     */
    private class MealTypeConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;
        private TitledItem<TextField> description;

        public MealTypeConfigPanel() {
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
         * Stacks the two fields at a fixed width of 200 pixels and their preferred heights,
         * separated by the table's cell padding. Example: padding 4 and a code height of 30 put
         * code at (4,4) and description at (4,38).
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
                // Always reports a zero preferred size; layoutContainer alone sets positions and
                // sizes.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus moves from code to description, because description's components are added to
            // the end of the list code returned.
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
            // Repeated kills return here. The fields are nulled below, so running the rest again
            // would dereference null.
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
            // node must not be null, because its code and description children are looked up
            // directly. After binding, this panel and the outer MealTypeConfig are enabled.
            super.setNode(node);
            code.getElement().setNode(node.getChildNamed(MealTypeComplete_.code));
            description.getElement().setNode(node.getChildNamed(MealTypeComplete_.description));
            setEnabled(true);
            MealTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return MealTypeComplete_.code;
        }
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node node = it.next();
            if (node.getChildNamed(MealTypeComplete_.code).getValue() == null) {
                codeSet = false;
                continue;
            }
            if (codes.contains(node.getChildNamed(MealTypeComplete_.code).getValue())) {
                result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Code " + node.getChildNamed(MealTypeComplete_.code).getValue() + " is not unique."));
            } else {
                codes.add((String) node.getChildNamed(MealTypeComplete_.code).getValue());
            }
        }

        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
        }

        return result;
    }

}
