/*
 * Edits one CCP0102 configuration record as a details panel. The constructor builds titled widgets
 * that depend on user rights, setNode binds most of them to named child nodes of the record's
 * node, and the private Layout stacks them in one vertical column. The halal and
 * directly-in-product fields are not bound directly: setNode turns each nullable Boolean into a
 * combo choice, and commitParagraph writes the choice back as null, TRUE or FALSE. Four recipe
 * category combos form a cascade in which itemStateChanged refills each lower level with the
 * subcategories chosen above it. setNode must run before commitParagraph, and the panel must not
 * be used after kill.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.ccp0102.details;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.PreparationGroupConverter;
import ch.selsalia.pegasus.client.converter.SingleCategoryConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.panels.KitchenForecastConfigPanel_ComboStyle.KitchenForecastRecipeTypeSelection;
import ch.selsalia.pegasus.client.gui.utils.panels.OperationDaysPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as item listener on the first three recipe category combos only, in setNode;
 * the fourth combo has no lower level to refill, so it needs no listener.
 */
public class SpecificationDetailsPanel extends DefaultDetailsPanel<CCP0102ConfigComplete>
    implements ButtonListener, ItemListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    private TitledItem<RDCheckBox> inUse;

    private TitledPeriodEditor period;

    private TitledItem<OperationDaysPanel> operationDays;

    private TitledItem<RDTextField> productionDays;

    private TitledItem<RDComboBox> preparationGroup;

    private TitledItem<RDComboBox> flightCategory;

    private TitledItem<RDComboBox> department;

    private TitledItem<RDCheckBox> useDefaultDepartment;

    /**
     * Bound in setNode to a detached ViewNode rather than to the record, so its selection reaches
     * the record only through commitParagraph.
     */
    private TitledItem<RDComboBox> halal;

    /**
     * Top level of the four-level category cascade; recipeCat2 to recipeCat4 each offer the
     * subcategories of the level above plus a trailing All entry.
     */
    private TitledItem<RDComboBox> recipeCat1;

    private TitledItem<RDComboBox> recipeCat2;

    private TitledItem<RDComboBox> recipeCat3;

    private TitledItem<RDComboBox> recipeCat4;

    /**
     * Like halal, bound to a detached ViewNode; its enum choice is mapped to the record's
     * directlyInProduct Boolean in setNode and commitParagraph.
     */
    private TitledItem<RDComboBox> inProduct;

    private TitledItem<RDCheckBox> includeSPML;

    private TitledItem<RDCheckBox> includeAdditional;

    private TitledItem<RDCheckBox> includeAlaCarte;

    private TitledItem<RDCheckBox> includeRegular;

    private TitledItem<RDCheckBox> includeStandard;

    /**
     * Created with a literal title rather than a Words entry, unlike the other widgets here.
     */
    private CustomerSearchTable customers;

    private TitledItem<RDCheckBox> allCustomers;

    /**
     * Toggling this checkbox re-runs setEnabled through the listener added in the constructor, so
     * spotCheckMail follows its state.
     */
    private TitledItem<RDCheckBox> useSpotCheckMail;

    /**
     * Enabled only while the panel is enabled and useSpotCheckMail is checked.
     */
    private TitledItem<RDTextField> spotCheckMail;

    /**
     * Shown, laid out and focusable only while isUpdateNotificationAddressVisible returns true.
     */
    private TitledItem<RDTextField> updateNotificationAddress;

    /**
     * Record node from the last setNode call. commitParagraph writes into its children, and
     * setNode checks it for null to tell a first binding from a rebinding.
     */
    private Node<?> node;

    /**
     * Builds and adds every widget but binds none of them to data; setNode does the binding, and
     * the combos backed by shared lists get their choices there.
     */
    public SpecificationDetailsPanel(final RowEditor<CCP0102ConfigComplete> editor, final RDProvider rdProvider) {
        super(editor, rdProvider);

        this.setTitleText(Words.Specification);
        this.setOpaque(false);
        this.setCustomLayouter(new Layout());

        this.name = new TitledItem<>(new RDTextField(rdProvider, TextFieldType.NORMAL), Words.Name,
            TitledItemOrientation.NORTH);

        this.inUse = new TitledItem<>(new RDCheckBox(rdProvider), Words.InUse, TitledItemOrientation.EAST);

        // Created without a node; setNode later binds it to the validity child.
        this.period = new TitledPeriodEditor(null, rdProvider);
        // Both date choosers take the same override name, so start and end refer to the single
        // validity member of the record.
        this.period.getStartDateChooser().setOverrideName(CCP0102ConfigComplete_.validity);
        this.period.getEndDateChooser().setOverrideName(CCP0102ConfigComplete_.validity);
        this.period.setTitleText(Words.ValidityFrom, Words.To2);

        this.operationDays =
            new TitledItem<OperationDaysPanel>(new OperationDaysPanel(rdProvider), Words.OperationDays,
                TitledItemOrientation.NORTH);

        // INT field type limits this entry to whole numbers of production days.
        this.productionDays =
            new TitledItem<RDTextField>(new RDTextField(rdProvider, TextFieldType.INT), Words.ProductionDays,
                TitledItemOrientation.NORTH);

        // The preparation group, flight category and department combos start empty; setNode fills
        // each from its shared affix list before binding it.
        this.preparationGroup =
            new TitledItem<>(
                new RDComboBox(rdProvider, ConverterRegistry.getConverter(PreparationGroupConverter.class), true),
                Words.PreparationGroup, TitledItemOrientation.NORTH);

        this.flightCategory =
            new TitledItem<>(
                new RDComboBox(rdProvider, ConverterRegistry.getConverter(FlightCategoryConverter.class), true),
                Words.FlightCategory, TitledItemOrientation.NORTH);

        this.department =
            new TitledItem<>(
                new RDComboBox(rdProvider, ConverterRegistry.getConverter(DepartmentConverter.class), true),
                Words.Department, TitledItemOrientation.NORTH);

        this.useDefaultDepartment = new TitledItem<>(new RDCheckBox(rdProvider), Words.UseDefaultDepartmentIfNoneIsSet,
            TitledItemOrientation.EAST);

        // The three fixed choices map to the record's nullable halal Boolean: All is null,
        // HalalOnly is TRUE, NotHalalOnly is FALSE. commitParagraph compares against these same
        // Words constants, so the items and the mapping must change together.
        this.halal =
            new TitledItem<>(new RDComboBox(rdProvider, ConverterRegistry.getConverter(StringConverter.class)),
                Words.Halal, TitledItemOrientation.NORTH);
        this.halal.getElement().addItem(Words.All);
        this.halal.getElement().addItem(Words.HalalOnly);
        this.halal.getElement().addItem(Words.NotHalalOnly);
        this.halal.getElement().setOverrideName(CCP0102ConfigComplete_.halal);

        // The four category combos get their choices only in setNode and itemStateChanged; here
        // they are created empty.
        this.recipeCat1 =
            new TitledItem<>(
                new RDComboBox(rdProvider, ConverterRegistry.getConverter(SingleCategoryConverter.class)),
                Words.RecipeCategory, TitledItemOrientation.NORTH);
        this.recipeCat2 =
            new TitledItem<>(
                new RDComboBox(rdProvider, ConverterRegistry.getConverter(SingleCategoryConverter.class)),
                Words.MainGroup, TitledItemOrientation.NORTH);
        this.recipeCat3 =
            new TitledItem<>(
                new RDComboBox(rdProvider, ConverterRegistry.getConverter(SingleCategoryConverter.class)),
                Words.SubGroup, TitledItemOrientation.NORTH);
        this.recipeCat4 =
            new TitledItem<>(
                new RDComboBox(rdProvider, ConverterRegistry.getConverter(SingleCategoryConverter.class)),
                Words.SubGroup, TitledItemOrientation.NORTH);
        // All four category combos take the same override name, recipeMainCat.
        this.recipeCat1.getElement().setOverrideName(CCP0102ConfigComplete_.recipeMainCat);
        this.recipeCat2.getElement().setOverrideName(CCP0102ConfigComplete_.recipeMainCat);
        this.recipeCat3.getElement().setOverrideName(CCP0102ConfigComplete_.recipeMainCat);
        this.recipeCat4.getElement().setOverrideName(CCP0102ConfigComplete_.recipeMainCat);

        this.inProduct =
            new TitledItem<>(
                new RDComboBox(rdProvider, ConverterRegistry.getConverter(StringConverter.class), true),
                Words.Type, TitledItemOrientation.NORTH);
        // The choices follow the enum's declared order; ALL stays selected until setNode picks the
        // value from the record.
        for (KitchenForecastRecipeTypeSelection t : KitchenForecastRecipeTypeSelection.values()) {
            this.inProduct.getElement().addItem(t);
        }
        this.inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.ALL);
        this.inProduct.getElement().setOverrideName(CCP0102ConfigComplete_.directlyInProduct);

        this.includeSPML =
            new TitledItem<>(new RDCheckBox(rdProvider),
                Words.IncludeSpml2, TitledItemOrientation.EAST);
        this.includeAdditional =
            new TitledItem<>(new RDCheckBox(rdProvider),
                Words.IncludeAdditional, TitledItemOrientation.EAST);
        this.includeAlaCarte =
            new TitledItem<>(new RDCheckBox(rdProvider),
                Words.IncludeAlacarte, TitledItemOrientation.EAST);
        this.includeRegular =
            new TitledItem<>(new RDCheckBox(rdProvider),
                Words.IncludeRegularMeals2, TitledItemOrientation.EAST);
        this.includeStandard =
            new TitledItem<>(new RDCheckBox(rdProvider),
                Words.IncludeStandards, TitledItemOrientation.EAST);

        this.customers = new CustomerSearchTable("Customers");
        this.allCustomers =
            new TitledItem<>(new RDCheckBox(rdProvider), Words.AllCustomers,
                TitledItemOrientation.EAST);

        this.useSpotCheckMail =
            new TitledItem<>(new RDCheckBox(rdProvider), Words.OverrideSpotCheckNotificationMail,
                TitledItemOrientation.EAST);
        this.spotCheckMail =
            new TitledItem<>(new RDTextField(rdProvider), Words.SpotCheckNotificationMail,
                TitledItemOrientation.NORTH);

        this.updateNotificationAddress =
            new TitledItem<>(new RDTextField(rdProvider),
                Words.CCP0102UpdateNotificationAddress,
                TitledItemOrientation.NORTH);

        // Calling setEnabled with the panel's current state re-evaluates the checkbox-dependent
        // fields. For example, with the panel enabled, ticking the box makes mailEnabled true and
        // the mail field becomes editable; unticking it disables the field again.
        this.useSpotCheckMail.getElement().addButtonListener((source, x, y) -> {
            setEnabled(isEnabled());
        });

        // Widgets are added in the same top-to-bottom order that Layout places them and
        // getFocusComponents lists them.
        this.addToView(this.name);
        this.addToView(this.inUse);
        this.addToView(this.period);
        this.addToView(this.operationDays);
        this.addToView(this.productionDays);
        this.addToView(this.preparationGroup);
        this.addToView(this.flightCategory);
        this.addToView(this.department);
        this.addToView(this.useDefaultDepartment);
        this.addToView(this.halal);
        this.addToView(this.recipeCat1);
        this.addToView(this.recipeCat2);
        this.addToView(this.recipeCat3);
        this.addToView(this.recipeCat4);
        this.addToView(this.inProduct);
        this.addToView(this.includeSPML);
        this.addToView(this.includeAdditional);
        this.addToView(this.includeAlaCarte);
        this.addToView(this.includeRegular);
        this.addToView(this.includeStandard);
        this.addToView(this.customers);
        this.addToView(this.allCustomers);
        this.addToView(this.useSpotCheckMail);
        this.addToView(this.spotCheckMail);
        this.addToView(this.updateNotificationAddress);
    }

    /**
     * Builds the focus order in the same sequence as the visual layout, from name down to the mail
     * fields.
     */
    @Override
    public List<Component> getFocusComponents() {

        final List<Component> focusList = new ArrayList<>();

        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.inUse);
        CheckedListAdder.addToList(focusList, this.period);
        CheckedListAdder.addToList(focusList, this.operationDays);
        CheckedListAdder.addToList(focusList, this.productionDays);
        CheckedListAdder.addToList(focusList, this.preparationGroup);
        CheckedListAdder.addToList(focusList, this.flightCategory);
        CheckedListAdder.addToList(focusList, this.department);
        CheckedListAdder.addToList(focusList, this.useDefaultDepartment);
        CheckedListAdder.addToList(focusList, this.halal);
        CheckedListAdder.addToList(focusList, this.recipeCat1);
        CheckedListAdder.addToList(focusList, this.recipeCat2);
        CheckedListAdder.addToList(focusList, this.recipeCat3);
        CheckedListAdder.addToList(focusList, this.recipeCat4);
        CheckedListAdder.addToList(focusList, this.inProduct);
        CheckedListAdder.addToList(focusList, this.includeSPML);
        CheckedListAdder.addToList(focusList, this.includeAdditional);
        CheckedListAdder.addToList(focusList, this.includeAlaCarte);
        CheckedListAdder.addToList(focusList, this.includeRegular);
        CheckedListAdder.addToList(focusList, this.includeStandard);
        CheckedListAdder.addToList(focusList, this.customers);
        CheckedListAdder.addToList(focusList, this.allCustomers);
        CheckedListAdder.addToList(focusList, this.useSpotCheckMail);
        CheckedListAdder.addToList(focusList, this.spotCheckMail);
        // Left out while hidden, so focus traversal never lands on an invisible field.
        if (isUpdateNotificationAddressVisible()) {
            CheckedListAdder.addToList(focusList, this.updateNotificationAddress);
        }

        return focusList;
    }

    /**
     * The isKilled guard makes a repeated call a no-op. Otherwise every child is killed and then
     * its field is set to null, so setEnabled, setNode, layout and focus queries must not be
     * called once this has run.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();

        this.name.kill();
        this.inUse.kill();
        this.period.kill();
        this.operationDays.kill();
        this.productionDays.kill();
        this.preparationGroup.kill();
        this.flightCategory.kill();
        this.department.kill();
        this.useDefaultDepartment.kill();
        this.halal.kill();

        this.recipeCat1.kill();
        this.recipeCat2.kill();
        this.recipeCat3.kill();
        this.recipeCat4.kill();
        this.inProduct.kill();
        this.includeSPML.kill();
        this.includeAdditional.kill();
        this.includeAlaCarte.kill();
        this.includeRegular.kill();
        this.includeStandard.kill();

        this.customers.kill();
        this.allCustomers.kill();
        this.useSpotCheckMail.kill();
        this.spotCheckMail.kill();
        this.updateNotificationAddress.kill();

        // Clearing the fields releases this panel's references to the killed widgets.
        this.name = null;
        this.inUse = null;
        this.period = null;
        this.operationDays = null;
        this.productionDays = null;
        this.preparationGroup = null;
        this.flightCategory = null;
        this.department = null;
        this.useDefaultDepartment = null;
        this.halal = null;
        this.recipeCat1 = null;
        this.recipeCat2 = null;
        this.recipeCat3 = null;
        this.recipeCat4 = null;
        this.inProduct = null;
        this.includeSPML = null;
        this.includeAdditional = null;
        this.includeAlaCarte = null;
        this.includeRegular = null;
        this.includeStandard = null;
        this.customers = null;
        this.allCustomers = null;
        this.useSpotCheckMail = null;
        this.spotCheckMail = null;
        this.updateNotificationAddress = null;
    }

    /**
     * Passes the flag to every widget. Two exceptions depend on other state: spotCheckMail also
     * needs its override checkbox ticked, and the update-notification address also needs the
     * quality settings flag.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);

        this.name.setEnabled(isEnabled);
        this.inUse.setEnabled(isEnabled);
        this.period.setEnabled(isEnabled);
        this.operationDays.setEnabled(isEnabled);
        this.productionDays.setEnabled(isEnabled);
        this.preparationGroup.setEnabled(isEnabled);
        this.flightCategory.setEnabled(isEnabled);
        this.department.setEnabled(isEnabled);
        this.useDefaultDepartment.setEnabled(isEnabled);
        this.halal.setEnabled(isEnabled);
        this.recipeCat1.setEnabled(isEnabled);
        this.recipeCat2.setEnabled(isEnabled);
        this.recipeCat3.setEnabled(isEnabled);
        this.recipeCat4.setEnabled(isEnabled);
        this.inProduct.setEnabled(isEnabled);
        this.includeSPML.setEnabled(isEnabled);
        this.includeAdditional.setEnabled(isEnabled);
        this.includeAlaCarte.setEnabled(isEnabled);
        this.includeRegular.setEnabled(isEnabled);
        this.includeStandard.setEnabled(isEnabled);
        this.customers.setEnabled(isEnabled);
        this.allCustomers.setEnabled(isEnabled);
        this.useSpotCheckMail.setEnabled(isEnabled);
        // Example: isEnabled true with the box unchecked gives false, so the mail field stays
        // disabled even though the rest of the panel is editable.
        final boolean mailEnabled = isEnabled && useSpotCheckMail.getElement().isChecked();
        this.spotCheckMail.setEnabled(mailEnabled);

        // Visibility is recomputed on each call, so a change to the global quality settings shows
        // up the next time the enabled state is set or a node is bound.
        final boolean updateNotificationAddressVisible = isUpdateNotificationAddressVisible();
        this.updateNotificationAddress.setVisible(updateNotificationAddressVisible);
        this.updateNotificationAddress
            .setEnabled(isEnabled && updateNotificationAddressVisible);
    }

    /**
     * Reads the shared QualitySettingsComplete affix node. It returns true only when that node
     * exists, holds a value, and the value's sendNotificationOnCCP0102Update is Boolean TRUE; a
     * null flag counts as false.
     */
    @SuppressWarnings("unchecked")
    private boolean isUpdateNotificationAddressVisible() {
        final Node<QualitySettingsComplete> qualitySettings =
            NodeToolkit.getAffixClass(QualitySettingsComplete.class);
        return qualitySettings != null && qualitySettings.getValue() != null
            && Boolean.TRUE.equals(qualitySettings.getValue()
                .getSendNotificationOnCCP0102Update());
    }

    /**
     * Writes the two unbound combo choices into the record node, so setNode must have run first. A
     * selection that matches none of the three branches leaves the stored value as it was. It
     * returns an empty list, so this panel adds no remote committers.
     */
    @Override
    public List<RemoteCommitter> commitParagraph() {
        // Compares by equals against the same Words constants that were added as items in the
        // constructor.
        final String selectedItem = (String) halal.getElement().getSelectedItem();
        if (Words.All.equals(selectedItem)) {
            node.getChildNamed(CCP0102ConfigComplete_.halal).setValue(null, 0L);
        } else if (Words.HalalOnly.equals(selectedItem)) {
            node.getChildNamed(CCP0102ConfigComplete_.halal).setValue(Boolean.TRUE, 0L);
        } else if (Words.NotHalalOnly.equals(selectedItem)) {
            node.getChildNamed(CCP0102ConfigComplete_.halal).setValue(Boolean.FALSE, 0L);
        }

        // ALL writes null, TOP_LEVEL writes TRUE and BASE writes FALSE; setNode uses the same
        // mapping in reverse.
        final KitchenForecastRecipeTypeSelection selectedItem2 =
            (KitchenForecastRecipeTypeSelection) inProduct.getElement().getSelectedItem();
        if (selectedItem2 == KitchenForecastRecipeTypeSelection.ALL) {
            node.getChildNamed(CCP0102ConfigComplete_.directlyInProduct).setValue(null, 0L);
        } else if (selectedItem2 == KitchenForecastRecipeTypeSelection.TOP_LEVEL) {
            node.getChildNamed(CCP0102ConfigComplete_.directlyInProduct).setValue(Boolean.TRUE, 0L);
        } else if (selectedItem2 == KitchenForecastRecipeTypeSelection.BASE) {
            node.getChildNamed(CCP0102ConfigComplete_.directlyInProduct).setValue(Boolean.FALSE, 0L);
        }

        return new ArrayList<>();
    }

    /**
     * Ignores the loaded node and only ends the commit feedback: it hides the editor's committing
     * animation and enables the editor again.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }

    /**
     * Special Layout for this panel
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {

            // Example: with verticalBorder 5 and a name height of 20, name sits at y 5 and inUse
            // at y 5 + 20 + 5 = 30.
            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.name.setSize(250,
                (int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.inUse.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.inUse.setSize(250,
                (int) SpecificationDetailsPanel.this.inUse.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.period.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.inUse.getY() + SpecificationDetailsPanel.this.inUse.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.period.setSize(SpecificationDetailsPanel.this.period.getPreferredSize());

            SpecificationDetailsPanel.this.operationDays.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.period.getY() + SpecificationDetailsPanel.this.period.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.operationDays.setSize(250,
                (int) SpecificationDetailsPanel.this.operationDays.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.productionDays.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.operationDays.getY()
                    + SpecificationDetailsPanel.this.operationDays.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.productionDays
                .setSize(SpecificationDetailsPanel.this.productionDays.getPreferredSize());

            SpecificationDetailsPanel.this.preparationGroup.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.productionDays.getY()
                    + SpecificationDetailsPanel.this.productionDays.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.preparationGroup.setSize(250,
                (int) SpecificationDetailsPanel.this.preparationGroup.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.flightCategory.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.preparationGroup.getY()
                    + SpecificationDetailsPanel.this.preparationGroup.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.flightCategory.setSize(250,
                (int) SpecificationDetailsPanel.this.flightCategory.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.department.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.flightCategory.getY()
                    + SpecificationDetailsPanel.this.flightCategory.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.department.setSize(250,
                (int) SpecificationDetailsPanel.this.department.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.useDefaultDepartment
                .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.department.getY()
                        + SpecificationDetailsPanel.this.department.getHeight()
                        + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.useDefaultDepartment
                .setSize(SpecificationDetailsPanel.this.useDefaultDepartment.getPreferredSize());

            SpecificationDetailsPanel.this.halal.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.useDefaultDepartment.getY()
                    + SpecificationDetailsPanel.this.useDefaultDepartment.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.halal.setSize(250,
                (int) SpecificationDetailsPanel.this.halal.getPreferredSize().getHeight());

            // Starts the category row; recipeCat2 to recipeCat4 reuse recipeCat1's y.
            SpecificationDetailsPanel.this.recipeCat1.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.halal.getY() + SpecificationDetailsPanel.this.halal.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.recipeCat1.setSize(120,
                (int) SpecificationDetailsPanel.this.recipeCat1.getPreferredSize().getHeight());

            // Each category combo starts right of the previous one plus inner_horizontalBorder.
            // With horizontalBorder 10 and inner_horizontalBorder 5, the x values are 10, 135, 260
            // and 385.
            SpecificationDetailsPanel.this.recipeCat2.setLocation(SpecificationDetailsPanel.this.recipeCat1.getX()
                + SpecificationDetailsPanel.this.recipeCat1.getWidth()
                + SpecificationDetailsPanel.this.inner_horizontalBorder, SpecificationDetailsPanel.this.recipeCat1
                    .getY());
            SpecificationDetailsPanel.this.recipeCat2.setSize(120,
                (int) SpecificationDetailsPanel.this.recipeCat2.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.recipeCat3.setLocation(SpecificationDetailsPanel.this.recipeCat2.getX()
                + SpecificationDetailsPanel.this.recipeCat2.getWidth()
                + SpecificationDetailsPanel.this.inner_horizontalBorder, SpecificationDetailsPanel.this.recipeCat1
                    .getY());
            SpecificationDetailsPanel.this.recipeCat3.setSize(120,
                (int) SpecificationDetailsPanel.this.recipeCat3.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.recipeCat4.setLocation(SpecificationDetailsPanel.this.recipeCat3.getX()
                + SpecificationDetailsPanel.this.recipeCat3.getWidth()
                + SpecificationDetailsPanel.this.inner_horizontalBorder, SpecificationDetailsPanel.this.recipeCat1
                    .getY());
            SpecificationDetailsPanel.this.recipeCat4.setSize(120,
                (int) SpecificationDetailsPanel.this.recipeCat4.getPreferredSize().getHeight());

            // The next row is placed below recipeCat1's height alone, so the row is as tall as its
            // first combo.
            SpecificationDetailsPanel.this.inProduct.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.recipeCat1.getY() + SpecificationDetailsPanel.this.recipeCat1.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.inProduct.setSize(250,
                (int) SpecificationDetailsPanel.this.inProduct.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.includeSPML.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.inProduct.getY() + SpecificationDetailsPanel.this.inProduct.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeSPML
                .setSize(SpecificationDetailsPanel.this.includeSPML.getPreferredSize());

            SpecificationDetailsPanel.this.includeAdditional
                .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.includeSPML.getY()
                        + SpecificationDetailsPanel.this.includeSPML.getHeight()
                        + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeAdditional
                .setSize(SpecificationDetailsPanel.this.includeAdditional.getPreferredSize());

            SpecificationDetailsPanel.this.includeAlaCarte
                .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.includeAdditional.getY()
                        + SpecificationDetailsPanel.this.includeAdditional.getHeight()
                        + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeAlaCarte
                .setSize(SpecificationDetailsPanel.this.includeAlaCarte.getPreferredSize());

            SpecificationDetailsPanel.this.includeRegular
                .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.includeAlaCarte.getY()
                        + SpecificationDetailsPanel.this.includeAlaCarte.getHeight()
                        + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeRegular
                .setSize(SpecificationDetailsPanel.this.includeRegular.getPreferredSize());

            SpecificationDetailsPanel.this.includeStandard
                .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.includeRegular.getY()
                        + SpecificationDetailsPanel.this.includeRegular.getHeight()
                        + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeStandard
                .setSize(SpecificationDetailsPanel.this.includeStandard.getPreferredSize());

            SpecificationDetailsPanel.this.customers.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.includeStandard.getY()
                    + SpecificationDetailsPanel.this.includeStandard.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            // Fixed size that ignores the table's preferred size; preferredLayoutSize adds the
            // same 300 for it.
            SpecificationDetailsPanel.this.customers.setSize(300, 300);

            SpecificationDetailsPanel.this.allCustomers.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.customers.getY()
                    + SpecificationDetailsPanel.this.customers.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.allCustomers
                .setSize(SpecificationDetailsPanel.this.allCustomers.getPreferredSize());

            SpecificationDetailsPanel.this.useSpotCheckMail
                .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.allCustomers.getY()
                        + SpecificationDetailsPanel.this.allCustomers.getHeight()
                        + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.useSpotCheckMail
                .setSize(SpecificationDetailsPanel.this.useSpotCheckMail.getPreferredSize());

            SpecificationDetailsPanel.this.spotCheckMail.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                SpecificationDetailsPanel.this.useSpotCheckMail.getY()
                    + SpecificationDetailsPanel.this.useSpotCheckMail.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.spotCheckMail.setSize(500,
                (int) SpecificationDetailsPanel.this.spotCheckMail.getPreferredSize().getHeight());

            // Placed only while visible; while hidden it keeps its old bounds, and the setVisible
            // calls in setEnabled and setNode keep it off screen.
            if (isUpdateNotificationAddressVisible()) {
                SpecificationDetailsPanel.this.updateNotificationAddress
                    .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                        SpecificationDetailsPanel.this.spotCheckMail.getY()
                            + SpecificationDetailsPanel.this.spotCheckMail.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
                SpecificationDetailsPanel.this.updateNotificationAddress.setSize(500,
                    (int) SpecificationDetailsPanel.this.updateNotificationAddress.getPreferredSize().getHeight());
            }

        }

        /**
         * Adds up the same rows as layoutContainer: each widget's preferred height plus one
         * verticalBorder above it, and one more border after the last row. Because += on an int
         * narrows each double height, every term is truncated on its own before it is added.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.inUse.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.period.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.operationDays.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.productionDays.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.preparationGroup.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.flightCategory.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.department.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.useDefaultDepartment.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.halal.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            // The category row counts once, by recipeCat1's height, matching how layoutContainer
            // places the row below it.
            h += SpecificationDetailsPanel.this.recipeCat1.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.inProduct.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.includeSPML.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.includeAdditional.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.includeAlaCarte.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.includeRegular.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.includeStandard.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            // The customer table's fixed height, the same 300 that layoutContainer sets.
            h += 300;
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.allCustomers.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.useSpotCheckMail.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.spotCheckMail.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            // Counted only when the field is shown, so the panel does not reserve space for a
            // hidden row.
            if (isUpdateNotificationAddressVisible()) {
                h += SpecificationDetailsPanel.this.updateNotificationAddress.getPreferredSize().getHeight();
                h += SpecificationDetailsPanel.this.verticalBorder;
            }

            // Width 0 leaves the width to the parent container; only the height is requested.
            return new Dimension(0, h);
        }

    }

    /**
     * Refills the next lower category combo when a category level changes. The source is matched
     * against each combo's editor, and the level below gets the chosen category's subcategories
     * followed by All, which it then selects.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void itemStateChanged(final ItemEvent e) {
        // Only SELECTED events are handled; the DESELECTED event for the old item is ignored.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getSource() == recipeCat1.getElement().getEditor()) {
                RecipeCategoryComplete cat =
                    (RecipeCategoryComplete) recipeCat1.getElement().getNode().getValue(RecipeCategoryComplete.class);
                // When no RecipeCategoryComplete comes back from the node, for instance when All
                // is chosen, the lower level is left with an empty list, so All becomes its only
                // choice.
                if (cat != null) {
                    recipeCat2.getElement().refreshPossibleValues(
                        INodeCreator.getDefaultImpl()
                            .createNodes(cat.getSubCategories(), false));
                } else {
                    recipeCat2.getElement().refreshPossibleValues(
                        INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
                }
                // All is appended after the refresh, because the refresh replaces the choice list,
                // and then selected so the lower level starts unfiltered. Example: picking a main
                // category with subcategories A and B leaves recipeCat2 offering A, B, All with
                // All selected.
                recipeCat2.getElement().addItem(Words.All);
                recipeCat2.getElement().setSelectedItem(Words.All);
            } else if (e.getSource() == recipeCat2.getElement().getEditor()) {
                RecipeCategoryComplete cat =
                    (RecipeCategoryComplete) recipeCat2.getElement().getNode().getValue(RecipeCategoryComplete.class);
                if (cat != null) {
                    recipeCat3.getElement().refreshPossibleValues(
                        INodeCreator.getDefaultImpl()
                            .createNodes(cat.getSubCategories(), false));
                } else {
                    recipeCat3.getElement().refreshPossibleValues(
                        INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
                }
                recipeCat3.getElement().addItem(Words.All);
                recipeCat3.getElement().setSelectedItem(Words.All);
            } else if (e.getSource() == recipeCat3.getElement().getEditor()) {
                RecipeCategoryComplete cat =
                    (RecipeCategoryComplete) recipeCat3.getElement().getNode().getValue(RecipeCategoryComplete.class);
                if (cat != null) {
                    recipeCat4.getElement().refreshPossibleValues(
                        INodeCreator.getDefaultImpl()
                            .createNodes(cat.getSubCategories(), false));
                } else {
                    recipeCat4.getElement().refreshPossibleValues(
                        INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
                }
                recipeCat4.getElement().addItem(Words.All);
                recipeCat4.getElement().setSelectedItem(Words.All);
            }
        }
    }

    /**
     * Binds every widget to its child of the given record node. The node must carry a
     * CCP0102ConfigComplete value, because halal and directlyInProduct are read from it without a
     * null check.
     */
    @Override
    public void setNode(final Node<?> node) {
        this.name.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.name));
        this.inUse.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.active));
        this.period.setNode(node.getChildNamed(CCP0102ConfigComplete_.validity));
        this.operationDays.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.operationDays));
        this.productionDays.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.productionDays));

        // The choice list is loaded from the shared affix list before the combo is bound to its
        // child node; flight category and department follow the same order.
        this.preparationGroup.getElement()
            .refreshPossibleValues(NodeToolkit.getAffixList(PreparationGroupComplete.class));
        this.preparationGroup.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.preparationGroup));

        this.flightCategory.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
        this.flightCategory.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.flightCategory));

        this.department.getElement()
            .refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
        this.department.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.department));

        this.useDefaultDepartment.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.useDefaultDepartment));

        // On a rebinding, the listeners from the previous call are removed first. Without this,
        // each setNode would register this panel again, and binding the combos below would trigger
        // the cascade while values load.
        if (this.node != null) {
            this.recipeCat1.getElement().removeItemListener(this);
            this.recipeCat2.getElement().removeItemListener(this);
            this.recipeCat3.getElement().removeItemListener(this);
        }

        this.node = node;
        CCP0102ConfigComplete value =
            this.node.getValue(CCP0102ConfigComplete.class);

        // A detached ViewNode keeps the combo's selection out of the record; the selection is
        // mapped from getHalal here and written back in commitParagraph.
        this.halal.getElement().setNode(new ViewNode(""));
        if (value.getHalal() == null) {
            this.halal.getElement().setSelectedItem(Words.All);
        } else if (Boolean.TRUE.equals(value.getHalal())) {
            this.halal.getElement().setSelectedItem(Words.HalalOnly);
        } else {
            this.halal.getElement().setSelectedItem(Words.NotHalalOnly);
        }

        // The top level offers the shared recipe categories, with All appended after binding.
        this.recipeCat1.getElement()
            .refreshPossibleValues(NodeToolkit.getAffixClass(RecipeCategoryComplete.class));
        this.recipeCat1.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.recipeMainCat));
        this.recipeCat1.getElement().addItem(Words.All);

        // Pre-fills each lower level from the subCategories child of the stored category above it,
        // so a saved selection such as main category, group and subgroup can be shown at every
        // level. Where the level above is empty, the lower level gets an empty list and only All.
        if (this.recipeCat1.getElement().getNode().getValue() != null) {
            this.recipeCat2.getElement().refreshPossibleValues(
                this.recipeCat1.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
        } else {
            this.recipeCat2.getElement().refreshPossibleValues(
                INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
        }
        this.recipeCat2.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.recipeGroup));
        this.recipeCat2.getElement().addItem(Words.All);

        if (this.recipeCat2.getElement().getNode().getValue() != null) {
            this.recipeCat3.getElement().refreshPossibleValues(
                this.recipeCat2.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
        } else {
            this.recipeCat3.getElement().refreshPossibleValues(
                INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
        }
        this.recipeCat3.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.recipeSubGroup));
        this.recipeCat3.getElement().addItem(Words.All);

        if (this.recipeCat3.getElement().getNode().getValue() != null) {
            this.recipeCat4.getElement().refreshPossibleValues(
                this.recipeCat3.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
        } else {
            this.recipeCat4.getElement().refreshPossibleValues(
                INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
        }
        this.recipeCat4.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.recipeSubSubGroup));
        this.recipeCat4.getElement().addItem(Words.All);

        // Added only after all four combos are bound, so loading saved categories does not trigger
        // itemStateChanged, which would reset the lower levels to All.
        this.recipeCat1.getElement().addItemListener(this);
        this.recipeCat2.getElement().addItemListener(this);
        this.recipeCat3.getElement().addItemListener(this);

        // Same detached-node pattern as halal: null maps to ALL, TRUE to TOP_LEVEL and anything
        // else to BASE.
        this.inProduct.getElement().setNode(new ViewNode(""));
        if (value.getDirectlyInProduct() == null) {
            this.inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.ALL);
        } else if (Boolean.TRUE.equals(value.getDirectlyInProduct())) {
            this.inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.TOP_LEVEL);
        } else {
            this.inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.BASE);
        }

        this.includeSPML.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.includeSPML));
        this.includeAdditional.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.includeAdditional));
        this.includeAlaCarte.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.includeAlaCarte));
        this.includeRegular.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.includeRegularProduct));
        this.includeStandard.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.includeStandards));
        // The customer table takes the customers child node directly, not through a TitledItem
        // element.
        this.customers.setNode(node.getChildNamed(CCP0102ConfigComplete_.customers));
        this.allCustomers.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.allCustomers));
        this.useSpotCheckMail.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.useSpotCheckMail));
        this.spotCheckMail.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.spotCheckMail));
        this.updateNotificationAddress.getElement()
            .setNode(node.getChildNamed(CCP0102ConfigComplete_.updateNotificationAddress));
        // Visibility follows the current quality settings at bind time; setEnabled recomputes it
        // again later.
        this.updateNotificationAddress.setVisible(isUpdateNotificationAddressVisible());
    }

    /**
     * Requests no focus, so no widget in this panel receives focus through this call.
     */
    @Override
    public void requestFocusInWindowNow() {}
}
