/*
 * Defines the master-data insert for haul types: new DTOs get a client-side id, a details panel
 * edits the selected row, and a validation pass checks the whole table. The inner panel holds four
 * titled text fields (code, invoice code, description and internal description). setNode binds
 * each field to the matching child node of the selected row and then enables the panel and the
 * enclosing insert. The layout stacks the fields in that order, and the focus order follows it.
 * validateInsert walks every row node of the shared masterDataTable model and reports missing
 * codes, missing descriptions and repeated codes as FATAL results. kill releases all four fields
 * and nulls them, so the panel must not be used after it.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HaulTypeConfig extends MasterDataInsert<HaulTypeComplete> {

    private static final long serialVersionUID = 1L;

    public HaulTypeConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public HaulTypeComplete getNewObject() {
        HaulTypeComplete haulType = new HaulTypeComplete();
        // The next id from ADTO.getNextId() marks the new row on the client before the server
        // assigns its own id.
        haulType.setClientOId(ADTO.getNextId());
        return haulType;
    }

    @Override
    public Class<HaulTypeComplete> getMasterDataClass() {
        return HaulTypeComplete.class;
    }

    @Override
    public String getInsertName() {
        // A literal English label, unlike the localized Words constant that titles the fields.
        return "Haul Types";
    }

    @Override
    public DetailsPanel getDetails() {
        return new HaulTypeDetailsPanel();
    }

    private class HaulTypeDetailsPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;

        private TitledItem<TextField> invoiceCode;

        private TitledItem<TextField> description;

        private TitledItem<TextField> internalDescription;

        public HaulTypeDetailsPanel() {
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            // Code, description and internal description labels pass through
            // WordsToolkit.toCapitalLetter; the invoice code label is used as it stands.
            code = new TitledItem<TextField>(new TextField(), WordsToolkit.toCapitalLetter(Words.Code),
                    TitledItem.TitledItemOrientation.NORTH);
            invoiceCode = new TitledItem<TextField>(new TextField(), Words.InvoiceCode,
                    TitledItem.TitledItemOrientation.NORTH);
            description = new TitledItem<TextField>(new TextField(), WordsToolkit.toCapitalLetter(Words.Description),
                    TitledItem.TitledItemOrientation.NORTH);
            internalDescription = new TitledItem<TextField>(new TextField(), WordsToolkit.toCapitalLetter(Words.InternalDescription),
                    TitledItem.TitledItemOrientation.NORTH);
            setLayout(new AALayout());
            add(code);
            add(invoiceCode);
            add(description);
            add(internalDescription);
        }

        @Override
        public void setNode(Node<?> n) {
            // super.setNode runs first so that isNodeSet can already report the node when
            // setEnabled(true) is called below; otherwise setEnabled would force the fields off.
            super.setNode(n);
            code.getElement().setNode(n.getChildNamed(HaulTypeComplete_.code));
            invoiceCode.getElement().setNode(n.getChildNamed(HaulTypeComplete_.invoiceCode));
            description.getElement().setNode(n.getChildNamed(HaulTypeComplete_.description));
            internalDescription.getElement().setNode(n.getChildNamed(HaulTypeComplete_.internalDescription));
            setEnabled(true);
            // Enables the enclosing insert too once a row is bound.
            HaulTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // The code attribute, used together with the StringConverter returned by getConverter.
            return HaulTypeComplete_.code;
        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Each field is placed one cell padding below the previous one at a fixed width of
                // 200. With padding 5 and every field 40 high, the y positions are 5, 50, 95 and
                // 140.
                code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                code.setSize(200, (int) code.getPreferredSize().getHeight());
                invoiceCode.setLocation(masterDataTable.getCellPadding(), code.getY()
                        + code.getHeight() + masterDataTable.getCellPadding());
                invoiceCode.setSize(200, (int) invoiceCode.getPreferredSize().getHeight());
                description.setLocation(masterDataTable.getCellPadding(), invoiceCode.getY()
                        + invoiceCode.getHeight() + masterDataTable.getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());
                internalDescription.setLocation(masterDataTable.getCellPadding(), description.getY()
                        + description.getHeight() + masterDataTable.getCellPadding());
                internalDescription.setSize(200, (int) internalDescription.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // The order of focus matches the layout order: code, invoice code, description,
            // internal description. Invoice code and internal description go through
            // CheckedListAdder, while the others append their focus components directly.
            List<Component> focusList = code.getFocusComponents();
            CheckedListAdder.addToList(focusList, invoiceCode);
            focusList.addAll(description.getFocusComponents());
            CheckedListAdder.addToList(focusList, internalDescription);
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            code.setVisibleContainer(pane);
            invoiceCode.setVisibleContainer(pane);
            description.setVisibleContainer(pane);
            internalDescription.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // The guard makes repeated kill calls harmless; without it a second call would
            // dereference fields already set to null.
            if (isKilled()) {
                return;
            }
            super.kill();
            code.kill();
            description.kill();
            internalDescription.kill();
            invoiceCode.kill();
            code = null;
            description = null;
            internalDescription = null;
            invoiceCode = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            boolean b = isEnabled;
            // The panel is enabled only while a node is bound; with no node all four fields are
            // disabled whatever the argument.
            if (isNodeSet()) {
                b = isEnabled;
            } else {
                b = false;
            }
            super.setEnabled(b);
            code.setEnabled(b);
            description.setEnabled(b);
            internalDescription.setEnabled(b);
            invoiceCode.setEnabled(b);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Covers every row in the table model, not just the one being edited.
        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        boolean descriptionSet = true;
        Node n;
        while (it.hasNext()) {
            n = it.next();
            // The description check comes before the code check because the continue taken on a
            // missing code would otherwise skip it for that row.
            if (n.getChildNamed(HaulTypeComplete_.description).getValue() == null) {
                descriptionSet = false;
            }
            // A row without a code clears the flag and skips the uniqueness check, so several
            // empty codes produce one message rather than duplicate-code reports.
            if (n.getChildNamed(HaulTypeComplete_.code).getValue() == null) {
                codeSet = false;
                continue;
            }
            // Every repeat after the first occurrence adds its own FATAL result: codes X, X, X
            // give two messages naming X, while the first X is only recorded in the set.
            if (codes.contains(n.getChildNamed(HaulTypeComplete_.code).getValue())) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                        + n.getChildNamed(HaulTypeComplete_.code).getValue() + " is not unique."));
            } else {
                codes.add((String) n.getChildNamed(HaulTypeComplete_.code).getValue());
            }
        }
        // The missing-code and missing-description results are added once each after the loop,
        // after any duplicate-code results.
        if (!codeSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Codes are set"));
        }
        if (!descriptionSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Desciptions are set"));
        }
        return validationObjects;
    }
}
