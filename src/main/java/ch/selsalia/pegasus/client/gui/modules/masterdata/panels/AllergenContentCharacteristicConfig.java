/*
 * Provides a shared master data editor for three kinds of content characteristic: allergen,
 * additive and other. Each concrete subclass picks the kind through getContentType. Every switch
 * in the outer class turns that kind into the DTO class to load, the multilanguage text type, a
 * new empty object, or the screen title. ContentCharacteristicConfigPanel binds a code, a
 * migration code, a description, a declare check box and a multilanguage text editor to the
 * children of the selected node. validateInsert requires each row to have a code and checks that
 * no code appears twice.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.language.MultiLanguageEditorTextArea;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContentCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContentCharacteristicComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTypeE;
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

public abstract class AllergenContentCharacteristicConfig extends MasterDataInsert<ContentCharacteristicComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Each constant is returned by some subclass's getContentType and drives every switch in this
     * class.
     */
    public enum ContentCharacteristicsType {
        ALLERGEN, ADDITVE, OTHERS;
    }

    public AllergenContentCharacteristicConfig(MasterDataModule master) {
        super(master);
    }

    /**
     * Each switch below dereferences this value, so a null return makes the switch throw
     * NullPointerException.
     */
    public abstract ContentCharacteristicsType getContentType();

    @Override
    public DetailsPanel getDetails() {
        return new ContentCharacteristicConfigPanel();
    }

    @Override
    public Class<? extends ContentCharacteristicComplete> getMasterDataClass() {
        // The three cases cover every constant of the enum, so the null from default is returned
        // only for a constant not listed here.
        switch (getContentType()) {
            case ALLERGEN:
                return AllergenCharacteristicComplete.class;
            case ADDITVE:
                return AdditiveCharacteristicComplete.class;
            case OTHERS:
                return OtherCharacteristicComplete.class;
            default:
                return null;
        }
    }

    /**
     * Chooses the MultilanguageTypeE handed to the text editor in the details panel. An unmatched
     * kind falls back to OTHER rather than null.
     */
    public MultilanguageTypeE getForeignType() {
        switch (getContentType()) {
            case ALLERGEN:
                return MultilanguageTypeE.ALLERGEN;
            case ADDITVE:
                return MultilanguageTypeE.ADDITIVE;
            case OTHERS:
                return MultilanguageTypeE.OTHER;
            default:
                return MultilanguageTypeE.OTHER;
        }
    }

    @Override
    public ContentCharacteristicComplete getNewObject() {
        // Each branch creates the DTO subclass that matches getMasterDataClass and gives it a
        // fresh client id from ADTO.getNextId. The default branch returns null.
        switch (getContentType()) {
            case ALLERGEN:
                AllergenCharacteristicComplete newObjectAllergen = new AllergenCharacteristicComplete();
                newObjectAllergen.setClientOId(ADTO.getNextId());
                return newObjectAllergen;
            case ADDITVE:
                AdditiveCharacteristicComplete newObjectAdditive = new AdditiveCharacteristicComplete();
                newObjectAdditive.setClientOId(ADTO.getNextId());
                return newObjectAdditive;
            case OTHERS:
                OtherCharacteristicComplete newObjectOther = new OtherCharacteristicComplete();
                newObjectOther.setClientOId(ADTO.getNextId());
                return newObjectOther;
            default:
                return null;
        }
    }

    @Override
    public void loadData() {
        // The parent's loading runs first. The fetch below is then handed to ThreadSafeLoader
        // instead of being run in this call.
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                MasterDataServiceManager service = ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class);
                // Language codes go through the cached call and system settings through the
                // uncached call. Neither result is kept here, and the method returns null, so the
                // loader receives no node from this step.
                service.getAllCached(LanguageCodeComplete.class);
                SystemSettingsServiceManager system = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class);
                system.getSettingsUnCached();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return AllergenContentCharacteristicConfig.this;
            }

            @Override
            public long getID() {
                // Every load started by this panel reports the id 0.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public String getInsertName() {
        // Gives the screen title for the content kind. The default branch gives an empty string
        // rather than null.
        switch (getContentType()) {
            case ALLERGEN:
                return Words.AllergenContentCharacteristics;
            case ADDITVE:
                return Words.AdditiveContentCharacteristics;
            case OTHERS:
                return Words.OthersContentCharacteristics;
            default:
                return "";
        }
    }

    private class ContentCharacteristicConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        /**
         * Four editors are built as field initializers. Only texts depends on the content kind, so
         * it is created in the constructor.
         */
        private TitledItem<TextField> code = new TitledItem<TextField>(new TextField(null), Words.Code,
                TitledItem.TitledItemOrientation.NORTH);

        private TitledItem<TextField> migrationCode = new TitledItem<TextField>(
                new TextField(null), Words.MigrationCode, TitledItem.TitledItemOrientation.NORTH);

        private TitledItem<CheckBox> declare = new TitledItem<CheckBox>(new CheckBox(), Words.Declare,
                TitledItem.TitledItemOrientation.EAST);

        private TitledItem<TextField> description = new TitledItem<TextField>(new TextField(), Words.Description,
                TitledItem.TitledItemOrientation.NORTH);

        private TitledItem<MultiLanguageEditorTextArea> texts;

        public ContentCharacteristicConfigPanel() {
            // The editor is created for getForeignType(), so allergen, additive and other panels
            // each edit texts of their own multilanguage type.
            this.texts = new TitledItem<MultiLanguageEditorTextArea>(new MultiLanguageEditorTextArea(
                    getForeignType()), Words.Text, TitledItem.TitledItemOrientation.NORTH);
            this.texts.setIgnorePrefHeight(true);
            // Children are added in this order, but the layout below places declare last,
            // underneath texts.
            setLayout(new AALayout());
            add(this.code);
            add(this.migrationCode);
            add(this.declare);
            add(this.description);
            add(this.texts);
        }

        private class AALayout extends DefaultLayout {
            @Override
            public void layoutContainer(Container parent) {
                // Stacks five items in one column at x equal to the cell padding, each starting
                // one padding below the previous item's bottom. Code is 200 pixels wide,
                // migrationCode and description are 250, texts is fixed at 400 by 100, and declare
                // takes its preferred size. With padding 5 and preferred heights of 40, code spans
                // y 5 to 45, migrationCode 50 to 90, description 95 to 135, texts 140 to 240, and
                // declare starts at 245.
                ContentCharacteristicConfigPanel.this.code.setLocation(masterDataTable.getCellPadding(),
                        masterDataTable.getCellPadding());
                ContentCharacteristicConfigPanel.this.code.setSize(200, (int) ContentCharacteristicConfigPanel.this.code
                        .getPreferredSize().getHeight());
                ContentCharacteristicConfigPanel.this.migrationCode.setLocation(masterDataTable.getCellPadding(),
                        ContentCharacteristicConfigPanel.this.code.getY()
                                + ContentCharacteristicConfigPanel.this.code.getHeight()
                                + masterDataTable.getCellPadding());
                ContentCharacteristicConfigPanel.this.migrationCode.setSize(250,
                        (int) ContentCharacteristicConfigPanel.this.migrationCode.getPreferredSize().getHeight());
                ContentCharacteristicConfigPanel.this.description.setLocation(masterDataTable.getCellPadding(),
                        ContentCharacteristicConfigPanel.this.migrationCode.getY()
                                + ContentCharacteristicConfigPanel.this.migrationCode.getHeight()
                                + masterDataTable.getCellPadding());
                ContentCharacteristicConfigPanel.this.description.setSize(250,
                        (int) ContentCharacteristicConfigPanel.this.description.getPreferredSize().getHeight());
                ContentCharacteristicConfigPanel.this.texts.setLocation(masterDataTable.getCellPadding(),
                        ContentCharacteristicConfigPanel.this.description.getY()
                                + ContentCharacteristicConfigPanel.this.description.getHeight()
                                + masterDataTable.getCellPadding());
                ContentCharacteristicConfigPanel.this.texts.setSize(400, 100);
                ContentCharacteristicConfigPanel.this.declare.setLocation(masterDataTable.getCellPadding(),
                        ContentCharacteristicConfigPanel.this.texts.getY()
                                + ContentCharacteristicConfigPanel.this.texts.getHeight()
                                + masterDataTable.getCellPadding());
                ContentCharacteristicConfigPanel.this.declare.setSize(ContentCharacteristicConfigPanel.this.declare
                        .getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The preferred size is always zero by zero, so the size of this panel is left
                // entirely to its parent.
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Only code and declare supply focus components here. Declare's components are
            // appended to the list that code returns.
            List<Component> components = this.code.getFocusComponents();
            components.addAll(this.declare.getFocusComponents());
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            this.code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
            this.declare.setVisibleContainer(pane);
            this.texts.setVisibleContainer(pane);
            this.migrationCode.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // This guard makes a repeated kill a no-op. Without it, a second call would reach the
            // killed fields after they had been set to null.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.migrationCode.kill();
            this.declare.kill();
            this.texts.kill();
            this.description.kill();
            this.code = null;
            this.migrationCode = null;
            this.declare = null;
            this.texts = null;
            this.description = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // While no node is bound, the panel and all five editors stay disabled whatever the
            // caller passes.
            isEnabled = (isNodeSet()) ? isEnabled : false;
            super.setEnabled(isEnabled);
            this.code.setEnabled(isEnabled);
            this.migrationCode.setEnabled(isEnabled);
            this.declare.setEnabled(isEnabled);
            this.texts.setEnabled(isEnabled);
            this.description.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);
            // Each editor is bound to its child of the selected node. The check box reads
            // declareDefault, and the text editor reads the texts child.
            this.code.getElement().setNode(node.getChildNamed(ContentCharacteristicComplete_.code));
            this.migrationCode.getElement().setNode(
                    node.getChildNamed(ContentCharacteristicComplete_.migrationCode));
            this.declare.getElement().setNode(node.getChildNamed(ContentCharacteristicComplete_.declareDefault));
            this.texts.getElement().setNode(node.getChildNamed(ContentCharacteristicComplete_.texts));
            this.description.getElement().setNode(
                    node.getChildNamed(ContentCharacteristicComplete_.description));
            // setEnabled only passes true through when isNodeSet() reports a node, so this follows
            // super.setNode. The enclosing insert panel is enabled too.
            this.setEnabled(true);
            AllergenContentCharacteristicConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return ContentCharacteristicComplete_.code;
        }

    }

    /**
     * Checks every row of the table model, but only its code; description, migration code and
     * texts may be empty. A null code in any number of rows yields a single FATAL EnsureCodeIsSet
     * message after the loop. Each repeat of a code already seen adds its own FATAL
     * codeIsNotUnique message, so codes X, X, X give two uniqueness messages. An empty table gives
     * an empty list.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node child = it.next();
            if (child.getChildNamed(ContentCharacteristicComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                if (codes.contains(child.getChildNamed(ContentCharacteristicComplete_.code).getValue())) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.codeIsNotUnique,
                            child.getChildNamed(ContentCharacteristicComplete_.code).getValue())));
                } else {
                    // Only the first row with a given code is recorded. The cast means a code that
                    // is not a String would throw ClassCastException here.
                    codes.add((String) child.getChildNamed(ContentCharacteristicComplete_.code).getValue());
                }
            }
        }
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCodeIsSet));
        }
        return result;
    }

}
