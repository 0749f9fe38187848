/*
 * Backs the master-data editor for password security levels: the insert creates new level objects
 * and a details panel that binds four titled fields (description, minimum characters, time to
 * live, password strength) to the child nodes of the selected row. setNode first gives the row a
 * complete date duration, defaulting to 3 months, then binds each field and enables the panel.
 * commitSingleRow later copies the edited duration and unit child values back into the duration
 * object. validateInsert adds no checks, so rows of this type are never rejected by screen
 * validation here.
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
import ch.selsalia.pegasus.client.gui.utils.panels.DateDurationPanel;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Insert for PasswordSecurityLevelComplete rows; each selected row is edited through a
 * PasswordSecurityConfigPanel obtained from getDetails.
 */
public class PasswordSecurityConfig extends MasterDataInsert<PasswordSecurityLevelComplete> {

    private static final long serialVersionUID = 1L;

    public PasswordSecurityConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new PasswordSecurityConfigPanel();
    }

    @Override
    public String getInsertName() {
        return "Password Security Level";
    }

    @Override
    public PasswordSecurityLevelComplete getNewObject() {
        // Each new level gets the next client-side id from ADTO.getNextId before the table
        // receives it.
        PasswordSecurityLevelComplete level = new PasswordSecurityLevelComplete();
        level.setClientOId(ADTO.getNextId());
        return level;
    }

    @Override
    public Class<? extends PasswordSecurityLevelComplete> getMasterDataClass() {
        return PasswordSecurityLevelComplete.class;
    }

    /**
     * Details panel whose four fields are created unbound and disabled in effect until setNode
     * attaches the row's child nodes.
     */
    private class PasswordSecurityConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> description;
        private TitledItem<TextField> minChar;
        private TitledItem<DateDurationPanel> dateDuration;
        private TitledItem<TextField> passwordStrength;

        /**
         * The add order below differs from the on-screen order; AALayout sets every position
         * explicitly, so the vertical order comes from the layout, not from add.
         */
        public PasswordSecurityConfigPanel() {
            this.setBackground(AttributesConverter
                    .getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
            this.description = new TitledItem<>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            this.minChar = new TitledItem<>(new NumberTextField(null, TextFieldType.INT), Words.MinCharacterCount,
                    TitledItem.TitledItemOrientation.NORTH);
            // Unlike minChar, the strength field is built without a leading null argument, though
            // both are integer fields.
            this.passwordStrength = new TitledItem<>(new NumberTextField(TextFieldType.INT), Words.PasswordStrength,
                    TitledItem.TitledItemOrientation.NORTH);
            this.dateDuration = new TitledItem<>(new DateDurationPanel(), Words.TimeToLife,
                    TitledItem.TitledItemOrientation.NORTH);
            this.setLayout(new AALayout());

            this.add(this.minChar);
            this.add(this.description);
            this.add(this.dateDuration);
            this.add(this.passwordStrength);
        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                PasswordSecurityConfigPanel.this.description.setLocation(masterDataTable.getCellPadding(),
                        masterDataTable.getCellPadding());
                PasswordSecurityConfigPanel.this.description.setSize(200,
                        (int) PasswordSecurityConfigPanel.this.description.getPreferredSize().getHeight());

                PasswordSecurityConfigPanel.this.minChar.setLocation(masterDataTable.getCellPadding(),
                        PasswordSecurityConfigPanel.this.description.getY()
                                + PasswordSecurityConfigPanel.this.description.getHeight() + masterDataTable
                                .getCellPadding());
                PasswordSecurityConfigPanel.this.minChar.setSize(200,
                        (int) PasswordSecurityConfigPanel.this.minChar.getPreferredSize().getHeight());

                PasswordSecurityConfigPanel.this.dateDuration.setLocation(masterDataTable.getCellPadding(),
                        PasswordSecurityConfigPanel.this.minChar.getY()
                                + PasswordSecurityConfigPanel.this.minChar.getHeight() + masterDataTable
                                .getCellPadding());
                PasswordSecurityConfigPanel.this.dateDuration.setSize(
                        PasswordSecurityConfigPanel.this.dateDuration.getPreferredSize());

                PasswordSecurityConfigPanel.this.passwordStrength.setLocation(masterDataTable.getCellPadding(),
                        PasswordSecurityConfigPanel.this.dateDuration.getY()
                                + PasswordSecurityConfigPanel.this.dateDuration.getHeight() + masterDataTable
                                .getCellPadding());
                PasswordSecurityConfigPanel.this.passwordStrength.setSize(200,
                        (int) PasswordSecurityConfigPanel.this.passwordStrength.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Builds the tab order in layout order (description, minChar, duration, strength) by
            // appending the other items' lists onto the one description returns.
            List<Component> focusComponents = this.description.getFocusComponents();
            focusComponents.addAll(this.minChar.getFocusComponents());
            focusComponents.addAll(this.dateDuration.getFocusComponents());
            focusComponents.addAll(this.passwordStrength.getFocusComponents());
            return focusComponents;
        }

        @Override
        public void requestFocusInWindowNow() {
            this.description.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.description.setVisibleContainer(pane);
            this.minChar.setVisibleContainer(pane);
            this.dateDuration.setVisibleContainer(pane);
            this.passwordStrength.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.minChar.kill();
            this.description.kill();
            this.dateDuration.kill();
            this.passwordStrength.kill();
            this.minChar = null;
            this.description = null;
            this.dateDuration = null;
            this.passwordStrength = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Forces disabled while no node is bound, so the fields cannot be edited before
            // setNode.
            isEnabled = this.isNodeSet() ? isEnabled : false;
            super.setEnabled(isEnabled);

            this.description.setEnabled(isEnabled);
            this.minChar.setEnabled(isEnabled);
            this.dateDuration.setEnabled(isEnabled);
            this.passwordStrength.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);

            DateDurationComplete value = node.<DateDurationComplete> getChildNamed(
                    PasswordSecurityLevelComplete_.dateDuration).getValue();
            // A missing duration becomes a new 3-month value with its own client id; partial
            // values are completed field by field below, e.g. a unit of MONTH with a null duration
            // becomes 3.0 MONTH.
            if (value == null) {
                value = new DateDurationComplete(DateUnitE.MONTH, (double) 3);
                value.setClientOId(ADTO.getNextId());
            }
            if (value.getUnit() == null) {
                value.setUnit(DateUnitE.MONTH);
            }
            if (value.getDuration() == null) {
                value.setDuration((double) 3);
            }
            // Writes the completed value back into the child node, so even an untouched row
            // carries a full duration when it is committed.
            node.getChildNamed(PasswordSecurityLevelComplete_.dateDuration).setValue(value, 0);

            this.description.getElement().setNode(node.getChildNamed(PasswordSecurityLevelComplete_.description));
            this.minChar.getElement().setNode(node.getChildNamed(PasswordSecurityLevelComplete_.minChars));
            this.dateDuration.getElement().setNode(node.getChildNamed(PasswordSecurityLevelComplete_.dateDuration));
            this.passwordStrength.getElement().setNode(
                    node.getChildNamed(PasswordSecurityLevelComplete_.passwordStrength));

            this.setEnabled(true);
            // Also enables the enclosing insert once a row is bound.
            PasswordSecurityConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return PasswordSecurityLevelComplete_.description;
        }

    }

    @Override
    public void commitSingleRow(Node<?> node) {
        Node<DateDurationComplete> dateDuration = node.getChildNamed(PasswordSecurityLevelComplete_.dateDuration);
        Double duration = dateDuration.<Double> getChildNamed(DateDurationComplete_.duration).getValue();
        DateUnitE unit = dateDuration.<DateUnitE> getChildNamed(DateDurationComplete_.unit).getValue();
        DateDurationComplete newDuration = dateDuration.getValue();
        if (newDuration == null) {
            newDuration = new DateDurationComplete();
            newDuration.setClientOId(ADTO.getNextId());
        }
        newDuration.setDuration(duration);
        newDuration.setUnit(unit);
        dateDuration.setValue(newDuration, 0);

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return new ArrayList<>();
    }
}
