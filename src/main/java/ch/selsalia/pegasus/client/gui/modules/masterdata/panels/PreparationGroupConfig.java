/*
 * Provides the master-data screen for preparation groups: a table of rows plus a detail panel that
 * edits the selected row's code, name, description and duration. The base insert gets the panel
 * from getDetails, new rows from getNewObject and error checks from validateInsert. A new row
 * carries empty strings and its own TimeDurationComplete, so the duration fields always have a
 * sub-node to bind to. The panel's setNode binds each field to a child node, reaching the
 * duration's value and unit through a two-step field path. It also fills the unit choices and
 * enables both the panel and the insert. Until a node is bound, setEnabled keeps all fields
 * disabled.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.TimeUnitEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete_;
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

public class PreparationGroupConfig extends MasterDataInsert<PreparationGroupComplete> {

    private static final long serialVersionUID = 1L;

    public PreparationGroupConfig(final MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new PreparationGroupConfigPanel();
    }

    @Override
    public PreparationGroupComplete getNewObject() {
        // Code, description and name start as empty strings, not null. An untouched new row has
        // code "", which validateInsert reports as EnsureCodeIsSet.
        PreparationGroupComplete preparationGroup = new PreparationGroupComplete();
        preparationGroup.setCode("");
        preparationGroup.setDescription("");
        preparationGroup.setName("");
        // The duration object gets its own client-side id, separate from the id the group gets on
        // the next line. Each call to ADTO.getNextId yields a fresh id.
        preparationGroup.setDuration(new TimeDurationComplete());
        preparationGroup.getDuration().setClientOId(ADTO.getNextId());
        preparationGroup.setClientOId(ADTO.getNextId());
        return preparationGroup;
    }

    @Override
    public Class<PreparationGroupComplete> getMasterDataClass() {
        return PreparationGroupComplete.class;
    }

    @Override
    public String getInsertName() {
        return Words.PreparationGroup;
    }

    private class PreparationGroupConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;
        private TitledItem<TextField> name;
        private TitledItem<TextField> description;

        /**
         * The duration value and unit are plain components without a titled wrapper. They are laid
         * out side by side on one row.
         */
        private NumberTextField durationValue;
        private ComboBox durationUnit;

        public PreparationGroupConfigPanel() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));

            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            this.name = new TitledItem<TextField>(new TextField(null), Words.Name,
                    TitledItem.TitledItemOrientation.NORTH);
            // The value field uses TextFieldType.DOUBLE, so the duration is entered as a decimal
            // number. The unit combo shows its entries through TimeUnitEConverter.
            this.durationValue = new NumberTextField(null, TextFieldType.DOUBLE);
            this.durationUnit = new ComboBox(null, null,
                    ConverterRegistry.getConverter(TimeUnitEConverter.class));

            // Positions come from AALayout, not from the add order. The add order is code,
            // description, name, but the layout stacks code, name, description.
            setLayout(new AALayout());

            this.add(this.code);
            this.add(this.description);
            this.add(this.name);

            this.add(this.durationValue);
            this.add(this.durationUnit);
        }

        private class AALayout extends DefaultLayout {
            @Override
            public void layoutContainer(final Container parent) {
                // The first three items form one column at x = cell padding, each 200 px wide with
                // its preferred height. Each y is the previous item's y plus its height plus the
                // padding. With padding 5 and heights of 40, code, name and description sit at y
                // 5, 50 and 95, and the duration value at y 140.
                PreparationGroupConfigPanel.this.code.setLocation(masterDataTable.getCellPadding(),
                        masterDataTable.getCellPadding());
                PreparationGroupConfigPanel.this.code.setSize(200,
                        (int) PreparationGroupConfigPanel.this.code.getPreferredSize().getHeight());

                PreparationGroupConfigPanel.this.name.setLocation(masterDataTable.getCellPadding(),
                        PreparationGroupConfigPanel.this.code.getY() + PreparationGroupConfigPanel.this.code.getHeight()
                                + masterDataTable.getCellPadding());
                PreparationGroupConfigPanel.this.name.setSize(200,
                        (int) PreparationGroupConfigPanel.this.name.getPreferredSize().getHeight());

                PreparationGroupConfigPanel.this.description.setLocation(masterDataTable.getCellPadding(),
                        PreparationGroupConfigPanel.this.name.getY() + PreparationGroupConfigPanel.this.name.getHeight()
                                + masterDataTable.getCellPadding());
                PreparationGroupConfigPanel.this.description.setSize(200,
                        (int) PreparationGroupConfigPanel.this.description.getPreferredSize().getHeight());

                PreparationGroupConfigPanel.this.durationValue.setLocation(masterDataTable.getCellPadding(),
                        PreparationGroupConfigPanel.this.description.getY()
                                + PreparationGroupConfigPanel.this.description.getHeight()
                                + masterDataTable.getCellPadding());
                PreparationGroupConfigPanel.this.durationValue.setSize(200,
                        (int) PreparationGroupConfigPanel.this.durationValue.getPreferredSize().getHeight());

                // The unit combo sits on the same row as the value field, 10 px to its right. With
                // padding 5 and the value field's width of 200, the combo starts at x 215.
                PreparationGroupConfigPanel.this.durationUnit
                        .setLocation(PreparationGroupConfigPanel.this.durationValue.getX()
                                + PreparationGroupConfigPanel.this.durationValue.getWidth() + 10,
                                PreparationGroupConfigPanel.this.durationValue.getY());
                PreparationGroupConfigPanel.this.durationUnit.setSize(200,
                        (int) PreparationGroupConfigPanel.this.durationUnit.getPreferredSize().getHeight());

            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Returns a 0×0 size, so the parent's preferred size does not come from this
                // layout.
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // The focus order is code, name, description, duration value and duration unit, which
            // matches the visual top-to-bottom, then left-to-right order.
            final List<Component> components = new ArrayList<Component>();
            CheckedListAdder.addToList(components, this.code);
            CheckedListAdder.addToList(components, this.name);
            CheckedListAdder.addToList(components, this.description);
            CheckedListAdder.addToList(components, this.durationValue);
            CheckedListAdder.addToList(components, this.durationUnit);
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            this.code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
            this.name.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
            this.durationValue.setVisibleContainer(pane);
            this.durationUnit.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // The guard makes repeated kill calls harmless. After the first call every field is
            // null, so any later setEnabled, setNode or getFocusComponents call would throw a
            // NullPointerException.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.description.kill();
            this.name.kill();
            this.durationValue.kill();
            this.durationUnit.kill();
            this.code = null;
            this.description = null;
            this.name = null;
            this.durationUnit = null;
            this.durationValue = null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            boolean enabled = isEnabled;
            // Without a bound node every field stays disabled, even when true is passed.
            if (!isNodeSet()) {
                enabled = false;
            }
            super.setEnabled(enabled);
            this.code.setEnabled(enabled);
            this.description.setEnabled(enabled);
            this.name.setEnabled(enabled);
            this.durationUnit.setEnabled(enabled);
            this.durationValue.setEnabled(enabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(final Node<?> node) {
            // The node must not be null, since its children are looked up directly. The base class
            // receives the node first, so the setEnabled(true) at the end passes its isNodeSet
            // check.
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(DtoFieldConstants.CODE));
            this.name.getElement().setNode(node.getChildNamed(DtoFieldConstants.NAME));
            this.description.getElement().setNode(node.getChildNamed(DtoFieldConstants.DESCRIPTION));

            // The array is a path. It first selects the duration child, then the duration or unit
            // field inside that sub-node. This relies on each row having a duration object, as
            // getNewObject provides for new rows.
            this.durationValue.setNode(node.getChildNamed(new DtoField[] { DtoFieldConstants.DURATION,
                    TimeDurationComplete_.duration }));
            this.durationUnit.setNode(node.getChildNamed(new DtoField[] { DtoFieldConstants.DURATION,
                    TimeDurationComplete_.unit }));
            // The combo's choices are reloaded on every setNode call, so each bound row gets the
            // full list of time units.
            this.durationUnit.setPossibleValues(StaticEnumServiceManager.getAllTimeDurations());

            // Enables the panel's fields and then the enclosing insert, so editing is possible as
            // soon as a row is bound.
            this.setEnabled(true);
            PreparationGroupConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return DtoFieldConstants.CODE;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        final List<ScreenValidationObject> screenValidations = new ArrayList<ScreenValidationObject>();
        // Every row in the table model is checked. Rows whose code is null or empty are skipped and
        // together add a single EnsureCodeIsSet error. Each repeat of a code adds its own FATAL
        // codeIsNotUnique, so the codes X, X, X give two errors. Codes are compared by exact
        // string equality.
        Iterator<Node<?>> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node atc = it.next();

            // Both null and the empty string count as unset here. A new row that is never edited
            // still has code "" and lands in this branch.
            if (atc.getChildNamed(AircraftTypeComplete_.code).getValue() == null
                    || "".equals(atc.getChildNamed(AircraftTypeComplete_.code).getValue())) {
                codeSet = false;
                continue;
            }

            // A code is a repeat only when it is exactly equal to one stored earlier, so "ab" and
            // "AB" are treated as different codes.
            if (codes.contains(atc.getChildNamed(DtoFieldConstants.CODE).getValue())) {
                screenValidations
                        .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase
                                .getPhrase(Phrase.codeIsNotUnique,
                                        new Object[] { atc.getChildNamed(DtoFieldConstants.CODE).getValue() })));
            } else {
                // The cast assumes code values are strings. A value of another type would throw
                // ClassCastException.
                codes.add((String) atc.getChildNamed(DtoFieldConstants.CODE).getValue());
            }
        }
        // One error covers all rows without a code, however many there are.
        if (!codeSet) {
            screenValidations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureCodeIsSet));
        }
        return screenValidations;
    }

}
