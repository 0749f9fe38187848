/*
 * Defines the master-data insert for halal certification types: it creates new DTOs with a
 * client-side id, supplies a details panel for editing the selected row, and checks the whole
 * table before saving. The inner panel holds two titled text fields, code and description. setNode
 * binds them to the matching child nodes of the selected row's node and then enables the panel and
 * the enclosing insert. validateInsert walks every row node of the shared masterDataTable model
 * and reports missing or repeated codes as FATAL results. kill releases both fields and nulls
 * them, so the panel must not be used after it.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete_;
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

public class HalalCertificationTypeConfig extends MasterDataInsert<HalalCertificationTypeComplete> {

    private static final long serialVersionUID = 1L;

    public HalalCertificationTypeConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new HalalCertificationTypeConfigPanel();
    }

    @Override
    public HalalCertificationTypeComplete getNewObject() {
        // Each new object gets the next id from ADTO.getNextId(), so rows added on the client can
        // be told apart before the server assigns its own ids.
        HalalCertificationTypeComplete halalCertificationType = new HalalCertificationTypeComplete();
        halalCertificationType.setClientOId(ADTO.getNextId());
        return halalCertificationType;
    }

    @Override
    public Class<HalalCertificationTypeComplete> getMasterDataClass() {
        return HalalCertificationTypeComplete.class;
    }

    @Override
    public String getInsertName() {
        return Words.HalalCertificationType;
    }

    private class HalalCertificationTypeConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        /**
         * Bound to the row's code child in setNode; also the first focus target and the attribute
         * named by getAttributeName.
         */
        private TitledItem<TextField> code;

        private TitledItem<TextField> description;

        public HalalCertificationTypeConfigPanel() {
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            // The custom layout sets every child bound itself, so the order of the add calls below
            // affects only the container's child order.
            setLayout(new AALayout());
            add(code);
            add(description);
        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Stacks the fields at a fixed width of 200, each one cell padding below the
                // previous. With padding 5 and a code height of 40, code sits at (5,5) and
                // description at y = 5 + 40 + 5 = 50.
                code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                code.setSize(200, (int) code.getPreferredSize().getHeight());
                description.setLocation(masterDataTable.getCellPadding(), code.getY()
                        + code.getHeight() + masterDataTable.getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order follows the visual order: code first, then description.
            List<Component> focusList = code.getFocusComponents();
            focusList.addAll(description.getFocusComponents());
            return focusList;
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
            // The isKilled guard makes repeated kill calls harmless; without it the second call
            // would dereference the nulled fields.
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
            boolean b = isEnabled;
            // The panel can be enabled only while a node is bound; with no node every call
            // disables it, whatever the argument.
            if (isNodeSet()) {
                b = isEnabled;
            } else {
                b = false;
            }
            super.setEnabled(b);
            code.setEnabled(b);
            description.setEnabled(b);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            // super.setNode runs before setEnabled(true) below, so that isNodeSet can already
            // report the node and the fields are not forced back to disabled.
            super.setNode(node);
            code.getElement().setNode(node.getChildNamed(HalalCertificationTypeComplete_.code));
            description.getElement().setNode(
                    node.getChildNamed(HalalCertificationTypeComplete_.description));
            setEnabled(true);
            // Enables the enclosing insert as well as this panel once a row is bound.
            HalalCertificationTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // The code attribute, used together with the StringConverter from getConverter.
            return HalalCertificationTypeComplete_.code;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Checks every row currently in the table model, not only the one being edited.
        Iterator<Node<?>> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        Node n;
        while (it.hasNext()) {
            n = it.next();
            // A row with no code clears the flag and skips the uniqueness check, so any number of
            // empty codes yields a single EnsureCodeIsSet message.
            if (n.getChildNamed(HalalCertificationTypeComplete_.code).getValue() == null) {
                codeSet = false;
                continue;
            }
            // Each repeat after the first occurrence adds its own FATAL result: codes A, A, A give
            // two codeIsNotUnique messages, each naming A.
            if (codes.contains(n.getChildNamed(HalalCertificationTypeComplete_.code).getValue())) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase
                        .getPhrase(Phrase.codeIsNotUnique, new Object[] { n.getChildNamed(
                                HalalCertificationTypeComplete_.code).getValue() })));
            } else {
                codes.add((String) n.getChildNamed(HalalCertificationTypeComplete_.code).getValue());
            }
        }
        if (!codeSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureCodeIsSet));
        }
        return validationObjects;
    }
}
