/*
 * Backs the master-data screen for recipe product groups. It creates new group objects with a
 * client-side id and builds a details panel of nine titled editors. It also validates every row in
 * the table before an insert. When a row is selected, setNode binds each editor to the matching
 * child of that row's node and enables the panel. The inner Layout then stacks the editors
 * vertically, kill releases them, and validateInsert walks all row nodes of the table model to
 * check that codes are present and distinct.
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
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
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

/**
 * Specialises MasterDataInsert for RecipeProductGroupComplete; the inner panel and the validation
 * both reach the inherited masterDataTable of this instance.
 */
public class RecipeProductGroupConfig extends MasterDataInsert<RecipeProductGroupComplete> {

    private static final long serialVersionUID = 1L;

    public RecipeProductGroupConfig(final MasterDataModule masterDataModule) {
        super(masterDataModule);
    }

    @Override
    public DetailsPanel getDetails() {
        // Builds a fresh inner panel on each call rather than returning a cached one.
        return new ArticleOriginConfigPanel();
    }

    @Override
    public String getInsertName() {
        // Fixed English title, not looked up through Words like the field labels.
        return "Product Groups";
    }

    @Override
    public RecipeProductGroupComplete getNewObject() {
        RecipeProductGroupComplete complete = new RecipeProductGroupComplete();
        // Each new object takes the next value from ADTO's shared id counter, so rows created
        // before saving can still be told apart on the client.
        complete.setClientOId(ADTO.getNextId());
        return complete;
    }

    @Override
    public Class<? extends RecipeProductGroupComplete> getMasterDataClass() {
        return RecipeProductGroupComplete.class;
    }

    /**
     * Non-static inner class so the layout and setNode can reach the enclosing insert's
     * masterDataTable and setEnabled.
     */
    private class ArticleOriginConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;
        private TitledItem<TextField> code;
        private TitledItem<TextField> name;
        private TitledItem<TextField> description;
        private TitledItem<NumberTextField> temperature;
        private TitledItem<SearchTextField2<CustomerLight>> customer;
        private TitledItem<TextField> descriptionGerman;
        private TitledItem<TextField> descriptionEnglish;
        private TitledItem<CheckBox> colorChangeRelevant;
        private TitledItem<CheckBox> heating;

        public ArticleOriginConfigPanel() {
            super();
            // Background colour comes from the look-and-feel attribute table, not from a fixed
            // colour.
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
            this.name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            this.code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
            this.colorChangeRelevant = new TitledItem<CheckBox>(new CheckBox(), Words.ColorChangeRelevant,
                    TitledItem.TitledItemOrientation.EAST);
            this.temperature = new TitledItem<NumberTextField>(new NumberTextField(null, TextFieldType.DOUBLE),
                    Words.CcpTemperatureC,
                    TitledItem.TitledItemOrientation.NORTH);
            this.descriptionGerman = new TitledItem<TextField>(new TextField(null), Words.CcpDescriptionGerman,
                    TitledItem.TitledItemOrientation.NORTH);
            this.descriptionEnglish = new TitledItem<TextField>(new TextField(null), Words.CcpDescriptionEnglish,
                    TitledItem.TitledItemOrientation.NORTH);
            this.heating = new TitledItem<CheckBox>(new CheckBox(null), Words.Heating, TitledItem.TitledItemOrientation.EAST);
            this.customer = new TitledItem<SearchTextField2<CustomerLight>>(
                    SearchTextField2Factory.getCustomerSearchField(true, null), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
            // Only description and descriptionEnglish get an unlimited length; descriptionGerman
            // and the other text fields keep the TextField default limit.
            this.description.getElement().setMaxChar(Integer.MAX_VALUE);
            this.descriptionEnglish.getElement().setMaxChar(Integer.MAX_VALUE);
            // Add order does not decide placement; Layout positions each field by its reference,
            // so reordering the add calls alone changes nothing visible.
            setLayout(new Layout());
            add(code);
            add(name);
            add(description);
            add(colorChangeRelevant);
            add(heating);
            add(customer);
            add(temperature);
            add(descriptionGerman);
            add(descriptionEnglish);
        }

        /**
         * Places fields at absolute positions in one column; each y is the previous field's y plus
         * its height plus the cell padding.
         */
        private class Layout extends DefaultLayout {
            @Override
            public void layoutContainer(final Container parent) {
                // Worked example: with padding 5 and a code height of 40, code sits at y=5 and
                // name at 5+40+5=50. Each step reads the previous field's bounds, so the
                // statements must stay in this top-to-bottom order.
                final int padding = RecipeProductGroupConfig.this.masterDataTable.getCellPadding();
                code.setLocation(padding, RecipeProductGroupConfig.this.masterDataTable.getCellPadding());
                // Width is fixed at 200 pixels; height follows the item's preferred height.
                code.setSize(200, (int) code.getPreferredSize().getHeight());
                name.setLocation(RecipeProductGroupConfig.this.masterDataTable.getCellPadding(), code.getY() + code.getHeight()
                        + RecipeProductGroupConfig.this.masterDataTable.getCellPadding());
                name.setSize(200, (int) name.getPreferredSize().getHeight());
                description.setLocation(RecipeProductGroupConfig.this.masterDataTable.getCellPadding(), name.getY() + name.getHeight()
                        + RecipeProductGroupConfig.this.masterDataTable.getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());
                colorChangeRelevant.setLocation(RecipeProductGroupConfig.this.masterDataTable.getCellPadding(), description.getY()
                        + description.getHeight() + RecipeProductGroupConfig.this.masterDataTable.getCellPadding());
                colorChangeRelevant.setSize(200, (int) colorChangeRelevant.getPreferredSize().getHeight());
                heating.setLocation(RecipeProductGroupConfig.this.masterDataTable.getCellPadding(), colorChangeRelevant.getY()
                        + colorChangeRelevant.getHeight() + RecipeProductGroupConfig.this.masterDataTable.getCellPadding());
                // Heating keeps its full preferred size instead of the 200-pixel width the other
                // items use.
                heating.setSize(heating.getPreferredSize());
                customer.setLocation(RecipeProductGroupConfig.this.masterDataTable.getCellPadding(), heating.getY() + heating.getHeight()
                        + RecipeProductGroupConfig.this.masterDataTable.getCellPadding());
                customer.setSize(200, (int) customer.getPreferredSize().getHeight());
                temperature.setLocation(RecipeProductGroupConfig.this.masterDataTable.getCellPadding(), customer.getY()
                        + customer.getHeight() + RecipeProductGroupConfig.this.masterDataTable.getCellPadding());
                temperature.setSize(200, (int) temperature.getPreferredSize().getHeight());
                descriptionGerman.setLocation(RecipeProductGroupConfig.this.masterDataTable.getCellPadding(), temperature.getY()
                        + temperature.getHeight() + RecipeProductGroupConfig.this.masterDataTable.getCellPadding());
                descriptionGerman.setSize(200, (int) descriptionGerman.getPreferredSize().getHeight());
                descriptionEnglish.setLocation(RecipeProductGroupConfig.this.masterDataTable.getCellPadding(), descriptionGerman.getY()
                        + descriptionGerman.getHeight() + RecipeProductGroupConfig.this.masterDataTable.getCellPadding());
                descriptionEnglish.setSize(200, (int) descriptionEnglish.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Reports an empty size, so the panel gives no preferred size of its own and the
                // stacked height is not passed up to the parent.
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Uses code's list as the accumulator and appends the rest in the same order as the
            // vertical layout.
            List<Component> focusList = this.code.getFocusComponents();
            CheckedListAdder.addToList(focusList, this.name);
            CheckedListAdder.addToList(focusList, this.description);
            CheckedListAdder.addToList(focusList, this.colorChangeRelevant);
            CheckedListAdder.addToList(focusList, this.heating);
            CheckedListAdder.addToList(focusList, this.customer);
            CheckedListAdder.addToList(focusList, this.temperature);
            CheckedListAdder.addToList(focusList, this.descriptionGerman);
            CheckedListAdder.addToList(focusList, this.descriptionEnglish);
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            // Focus starts on the code field, the topmost item.
            this.code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            // Every one of the nine items must receive the pane; a new field added to the panel
            // needs a line here too.
            this.name.setVisibleContainer(pane);
            this.code.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
            this.colorChangeRelevant.setVisibleContainer(pane);
            this.temperature.setVisibleContainer(pane);
            this.customer.setVisibleContainer(pane);
            this.descriptionGerman.setVisibleContainer(pane);
            this.descriptionEnglish.setVisibleContainer(pane);
            this.heating.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // Makes kill idempotent: the fields are nulled below, so a second pass without this
            // guard would fail on the first kill call.
            if (isKilled()) {
                return;
            }
            // The base panel is killed first, then each item, then the references are dropped.
            super.kill();
            this.code.kill();
            this.description.kill();
            this.name.kill();
            this.colorChangeRelevant.kill();
            this.temperature.kill();
            this.descriptionGerman.kill();
            this.descriptionEnglish.kill();
            this.heating.kill();
            this.customer.kill();
            // After this point no other panel method may be called, since setEnabled, setNode and
            // the focus methods dereference these fields.
            this.name = null;
            this.code = null;
            this.description = null;
            this.colorChangeRelevant = null;
            this.customer = null;
            this.temperature = null;
            this.descriptionGerman = null;
            this.descriptionEnglish = null;
            this.heating = null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            // Editing is only possible with a node bound; for example, setEnabled(true) before any
            // setNode still disables all nine items.
            boolean enabled = false;
            if (isNodeSet()) {
                enabled = isEnabled;
            }
            super.setEnabled(enabled);
            this.name.setEnabled(enabled);
            this.code.setEnabled(enabled);
            this.description.setEnabled(enabled);
            this.colorChangeRelevant.setEnabled(enabled);
            this.customer.setEnabled(enabled);
            this.temperature.setEnabled(enabled);
            this.descriptionGerman.setEnabled(enabled);
            this.descriptionEnglish.setEnabled(enabled);
            this.heating.setEnabled(enabled);
        }

        @Override
        public Converter getConverter() {
            // Fetches the string converter from the shared registry rather than creating one.
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(final Node<?> node) {
            // The base class must take the node first, because the setEnabled call at the end
            // depends on isNodeSet.
            super.setNode(node);
            // Each editor is bound to the child node named by the matching metamodel field; node
            // itself must be non-null, as it is dereferenced here.
            this.name.getElement().setNode(node.getChildNamed(RecipeProductGroupComplete_.name));
            this.code.getElement().setNode(node.getChildNamed(RecipeProductGroupComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(RecipeProductGroupComplete_.description));
            this.colorChangeRelevant.getElement().setNode(node.getChildNamed(RecipeProductGroupComplete_.colorChangeRelevant));
            this.customer.getElement().setNode(node.getChildNamed(RecipeProductGroupComplete_.customer));
            this.temperature.getElement().setNode(node.getChildNamed(RecipeProductGroupComplete_.temperature));
            this.descriptionGerman.getElement().setNode(node.getChildNamed(RecipeProductGroupComplete_.descriptionGerman));
            this.descriptionEnglish.getElement().setNode(node.getChildNamed(RecipeProductGroupComplete_.descriptionEnglish));
            this.heating.getElement().setNode(node.getChildNamed(RecipeProductGroupComplete_.heating));
            setEnabled(true);
            // Besides the panel, the enclosing insert is enabled once a row is bound.
            RecipeProductGroupConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // The code field is the attribute this panel reports as its identifying one.
            return RecipeProductGroupComplete_.code;
        }

    }

    /**
     * Collects FATAL messages; the list is empty only when every row has a code and no code
     * repeats.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        final List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();

        // Walks the child nodes of the table model's root, one per row, including rows not yet
        // saved.
        final Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        final Set<String> codes = new HashSet<String>();
        // Starts true and flips to false on the first row without a code, so many blank rows still
        // yield one message.
        boolean codeSet = true;
        while (it.hasNext()) {
            final Node n = it.next();
            // Rows with no code are skipped before the duplicate check, so two blank rows are not
            // reported as duplicates.
            if (n.getChildNamed(RecipeProductGroupComplete_.code).getValue() == null) {
                codeSet = false;
                continue;
            }
            // Worked example: codes A, B, A give one message for A; codes A, A, A give two,
            // because only the first A enters the set.
            if (codes.contains(n.getChildNamed(RecipeProductGroupComplete_.code).getValue())) {
                result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                        + n.getChildNamed(RecipeProductGroupComplete_.code).getValue() + " is not unique."));
            } else {
                // The value is cast to String, so a code stored as any other type fails here with
                // a ClassCastException.
                codes.add((String) n.getChildNamed(RecipeProductGroupComplete_.code).getValue());
            }
        }
        if (!codeSet) {
            // Added once after the loop, however many rows lack a code.
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));

        }
        return result;
    }

}
