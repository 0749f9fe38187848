/*
 * Manages thermometer configurations in master data: new ThermometerConfigComplete objects get a
 * fresh client id, a details panel edits five text attributes of the bound row, and validateInsert
 * checks all rows before the insert is accepted. setNode binds vendorDeviceName to deviceName,
 * address to deviceAddress, barcode to deviceBarcode, serviceId to bleServiceId and
 * characteristicsId to bleCharacteristicsId, then enables the panel and the enclosing insert.
 * Until a node is set, the panel's setEnabled keeps every field disabled. Validation treats
 * deviceAddress as the value that must be present and unique, and also requires each deviceName.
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
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.mobile.ThermometerConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.mobile.ThermometerConfigComplete_;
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

public class ThermometerConfig extends MasterDataInsert<ThermometerConfigComplete> {

    private static final long serialVersionUID = 1L;

    public ThermometerConfig(MasterDataModule masterDataModule) {
        super(masterDataModule);
    }

    @Override
    public DetailsPanel getDetails() {
        return new ThermometerConfigPanel();
    }

    @Override
    public String getInsertName() {
        return "Thermometer Configs";
    }

    @Override
    public ThermometerConfigComplete getNewObject() {
        // Only the client id is set here; rows whose device name or address is still null are
        // rejected by validateInsert.
        ThermometerConfigComplete config = new ThermometerConfigComplete();
        config.setClientOId(ADTO.getNextId());
        return config;
    }

    @Override
    public Class<? extends ThermometerConfigComplete> getMasterDataClass() {
        return ThermometerConfigComplete.class;
    }

    /**
     * Form for one thermometer configuration; its five fields stay unbound until setNode gives
     * them a node.
     */
    private class ThermometerConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> vendorDeviceName;
        private TitledItem<TextField> address;
        private TitledItem<TextField> serviceId;
        private TitledItem<TextField> characteristicsId;
        /**
         * Shown under the Words.DeviceName title and bound to deviceBarcode in setNode.
         */
        private TitledItem<TextField> barcode;

        public ThermometerConfigPanel() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));

            this.vendorDeviceName = new TitledItem<TextField>(new TextField(null), Words.VendorName,
                    TitledItemOrientation.NORTH);
            this.address = new TitledItem<TextField>(new TextField(null), Words.BleAddress, TitledItemOrientation.NORTH);
            this.barcode = new TitledItem<TextField>(new TextField(null), Words.DeviceName, TitledItemOrientation.NORTH);
            this.serviceId = new TitledItem<TextField>(new TextField(null), Words.ServiceId, TitledItemOrientation.NORTH);
            this.characteristicsId = new TitledItem<TextField>(new TextField(), Words.CharacteristicsId,
                    TitledItemOrientation.NORTH);
            // Fields are added in the same top-to-bottom order that AALayout stacks them.
            this.setLayout(new AALayout());
            this.add(this.vendorDeviceName);
            this.add(this.address);
            this.add(this.barcode);
            this.add(this.serviceId);
            this.add(this.characteristicsId);

        }

        /**
         * Stacks the five fields in one column at the table's cell padding from the left, each as
         * tall as its preferred height with one padding between them; the first three are 200
         * pixels wide, serviceId and characteristicsId 400. Example: padding 4 and every height 30
         * give y positions 4, 38, 72, 106 and 140.
         */
        private class AALayout extends DefaultLayout {
            @Override
            public void layoutContainer(Container parent) {
                ThermometerConfigPanel.this.vendorDeviceName.setLocation(ThermometerConfig.this.masterDataTable.getCellPadding(),
                        ThermometerConfig.this.masterDataTable.getCellPadding());
                ThermometerConfigPanel.this.vendorDeviceName.setSize(200, (int) ThermometerConfigPanel.this.vendorDeviceName
                        .getPreferredSize().getHeight());

                // Each item's y is read from the one above after that one has been sized, so these
                // statements must keep this order.
                ThermometerConfigPanel.this.address.setLocation(ThermometerConfig.this.masterDataTable.getCellPadding(),
                        ThermometerConfigPanel.this.vendorDeviceName.getY()
                                + ThermometerConfigPanel.this.vendorDeviceName.getHeight() + ThermometerConfig.this.masterDataTable
                                        .getCellPadding());
                ThermometerConfigPanel.this.address.setSize(200, (int) ThermometerConfigPanel.this.address.getPreferredSize()
                        .getHeight());

                ThermometerConfigPanel.this.barcode.setLocation(ThermometerConfig.this.masterDataTable.getCellPadding(),
                        ThermometerConfigPanel.this.address.getY() + ThermometerConfigPanel.this.address.getHeight()
                                + ThermometerConfig.this.masterDataTable.getCellPadding());
                ThermometerConfigPanel.this.barcode.setSize(200, (int) ThermometerConfigPanel.this.barcode.getPreferredSize()
                        .getHeight());

                ThermometerConfigPanel.this.serviceId.setLocation(ThermometerConfig.this.masterDataTable.getCellPadding(),
                        ThermometerConfigPanel.this.barcode.getY() + ThermometerConfigPanel.this.barcode.getHeight()
                                + ThermometerConfig.this.masterDataTable.getCellPadding());
                ThermometerConfigPanel.this.serviceId.setSize(400, (int) ThermometerConfigPanel.this.serviceId
                        .getPreferredSize().getHeight());

                ThermometerConfigPanel.this.characteristicsId.setLocation(ThermometerConfig.this.masterDataTable
                        .getCellPadding(), ThermometerConfigPanel.this.serviceId.getY()
                        + ThermometerConfigPanel.this.serviceId.getHeight()
                        + ThermometerConfig.this.masterDataTable.getCellPadding());
                ThermometerConfigPanel.this.characteristicsId.setSize(400,
                        (int) ThermometerConfigPanel.this.characteristicsId.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a 0 by 0 preferred size; positions come only from layoutContainer.
                return new Dimension();
            }

        }


		@Override
		public List<Component> getFocusComponents() {
			// Builds a new list in on-screen order through CheckedListAdder, so it runs from
			// vendorDeviceName down to characteristicsId.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, vendorDeviceName);
			CheckedListAdder.addToList(focusList, address);
			CheckedListAdder.addToList(focusList, barcode);
			CheckedListAdder.addToList(focusList, serviceId);
			CheckedListAdder.addToList(focusList, characteristicsId);
			return focusList;
		}


		@Override
		public void requestFocusInWindowNow() {
			// Initial focus goes to the topmost field.
			vendorDeviceName.requestFocusInWindowNow();
		}


		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			vendorDeviceName.setVisibleContainer(pane);
			address.setVisibleContainer(pane);
			barcode.setVisibleContainer(pane);
			serviceId.setVisibleContainer(pane);
			characteristicsId.setVisibleContainer(pane);
		}

		@Override
        public void kill() {
            // A repeated kill returns here instead of calling kill on fields already set to null
            // below.
            if (this.isKilled()) {
                return;
            }
            // The panel is killed before its fields, which are then dropped so the panel holds no
            // reference to them.
            super.kill();
            this.vendorDeviceName.kill();
            this.address.kill();
            this.barcode.kill();
            this.serviceId.kill();
            this.characteristicsId.kill();
            this.vendorDeviceName = null;
            this.address = null;
            this.barcode = null;
            this.serviceId = null;
            this.characteristicsId = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            if (this.isNodeSet()) {
                isEnabled = isEnabled;
            } else {
                // Without a bound node every field is disabled whatever state was requested.
                isEnabled = false;
            }
            super.setEnabled(isEnabled);
            this.vendorDeviceName.setEnabled(isEnabled);
            this.address.setEnabled(isEnabled);
            this.barcode.setEnabled(isEnabled);
            this.serviceId.setEnabled(isEnabled);
            this.characteristicsId.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            // The node must not be null, as getChildNamed is called on it directly.
            super.setNode(node);
            this.vendorDeviceName.getElement().setNode(node.getChildNamed(ThermometerConfigComplete_.deviceName));
            this.address.getElement().setNode(node.getChildNamed(ThermometerConfigComplete_.deviceAddress));
            this.barcode.getElement().setNode(node.getChildNamed(ThermometerConfigComplete_.deviceBarcode));
            this.serviceId.getElement().setNode(node.getChildNamed(ThermometerConfigComplete_.bleServiceId));
            this.characteristicsId.getElement().setNode(node.getChildNamed(ThermometerConfigComplete_.bleCharacteristicsId));
            // Enables this panel's fields, subject to the isNodeSet check in setEnabled, and then
            // the enclosing insert.
            setEnabled(true);
            ThermometerConfig.this.setEnabled(true);

        }

        @Override
        public DtoField getAttributeName() {
            // deviceBarcode is the attribute this panel reports as its own.
            return ThermometerConfigComplete_.deviceBarcode;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        // Walks every child of the table's model node, one per row.
        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;

        while (it.hasNext()) {
            Node child = it.next();
            if (child.getChildNamed(ThermometerConfigComplete_.deviceName).getValue() == null) {
                result.add(new ScreenValidationObject(ValidationStateE.FATAL, Phrase.getPhrase(Phrase.ensureNameIsUnique, child.getChildNamed(ThermometerConfigComplete_.deviceName).getValue())));
            }

            // Only null counts as missing; the first row with an address records it in codes,
            // later rows with the same address are reported.
            if (child.getChildNamed(ThermometerConfigComplete_.deviceAddress).getValue() == null) {
                codeSet = false;
            } else if (codes.contains(child.getChildNamed(ThermometerConfigComplete_.deviceAddress).getValue())) {

                result.add(new ScreenValidationObject(ValidationStateE.FATAL, Phrase.getPhrase(Phrase.ensureCodeIsUnique,
                		child.getChildNamed(ThermometerConfigComplete_.deviceAddress).getValue())));
            } else {
                // The cast assumes address values are strings.
                codes.add((String) child.getChildNamed(ThermometerConfigComplete_.deviceAddress).getValue());
            }
        }
        // codeSet was cleared by any row lacking an address, so this message appears at most once.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureAllCodesAreSet));
        }

        return result;
    }



}
