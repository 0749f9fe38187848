package ch.selsalia.pegasus.client.gui.modules.recipe.details;

import ch.selsalia.pegasus.client.comparators.IngredientComparator;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.QuantityConverter2DecimalNodeBased;
import ch.selsalia.pegasus.client.converter.RecipeVariantConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.recipe.RecipeModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.utils.ArticleUnitsSorter;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.utils.EditRecipeIngredientPopupInsert;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.utils.RecipeIconMapper;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.utils.RecipePriceConverter;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.utils.StepCountConverter;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.utils.StepQuantityPopUpInsert;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper.HalalIconMapper;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.DefaultIconComponent_NEW;
import ch.selsalia.pegasus.client.gui.utils.panels.AsynchronLoaderAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.LoadingGroup;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.TableControlsFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.SequenceNumberComparator;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.PriceToolkit;
import ch.selsalia.pegasus.client.util.toolkits.RecipeScreenToolkit;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.NodeBasedRecipeCalculationToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.CompoundIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.CompoundIngredientComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.PreparationInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.PreparationInstructionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.RecipeProductConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Details panel of a RecipeComplete editor whose own node is a recipe variant node, not the recipe
 * itself: the constructor passes the currentVariant child to setNode. As a NodeListener it is
 * registered on the variant's yield quantity and yield unit, so that a yield change reloads the
 * cost per unit and the yield text.
 */
public class ComponentsAssemblyDetailsPanel extends StateDependantTableDetailsPanel<RecipeComplete>
        implements NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by the panel and its inner classes. Calculation runnables and row code log caught
     * exceptions here instead of rethrowing them, so a failed calculation leaves the view showing
     * its previous value.
     */
    static Logger logger = LoggerFactory.getLogger(ComponentsAssemblyDetailsPanel.class);

    /**
     * True only while the constructor binds the node and adds the footer views. The row code reads
     * it to skip re-sorting instruction panels and reloading costs during that phase.
     */
    private boolean isInit = false;

    /**
     * The LoadingGroup passed to the constructor, cast to GroupLoader. Every ReloadablePriceView
     * in the footer and in the rows is built with it, and setNode tells it which views carry the
     * totals, the weights and the two waste values.
     */
    private GroupLoader loader;

    /**
     * Background skin for the footer. paint draws it as five stacked bands, and the height of its
     * image sets the height of one footer line in layoutContainer and calculatePreferredSize, so
     * all three must stay in step.
     */
    private BackgroundFadeSkin tskin;

    private TextLabel sumTitle;

    /**
     * Footer view for the summed gross quantity of all rows. Its node is created on first
     * calculation, and the assembly waste runnable reads the value from it.
     */
    private ReloadablePriceView bruttoWeightSum;

    /**
     * Footer view for the summed net quantity. Both the assembly waste and the cooking waste
     * runnables read its node, so its value must be computed before theirs is meaningful.
     */
    private ReloadablePriceView nettoWeightSum;

    /**
     * Footer view for the variant's total material price. It is created, calculated and laid out
     * for every company, but it is added to the view only when the company is not a no-pro
     * company.
     */
    private ReloadablePriceView materialCostSum;

    private TextLabel assembleWasteTitle;

    /**
     * Footer view holding the gross sum minus the net sum, expressed in the net sum's unit.
     */
    private ReloadablePriceView assembleWaste;

    private TextLabel cookingWasteTitle;

    /**
     * Footer view holding the net sum minus the variant's yield quantity, expressed in the yield
     * unit.
     */
    private ReloadablePriceView cookingWaste;

    private TextLabel recipeYieldTitle;

    /**
     * Shows the variant's yield directly. It is bound to the yield node in setNode, not computed
     * by a runnable, and valueChanged refreshes its text.
     */
    private QuantityRenderer recipeYield;

    private TextLabel costTitle;

    /**
     * Footer view for the total price divided by the yield quantity. The same runnable also writes
     * this value into the variant's price child.
     */
    private ReloadablePriceView recipeCostPerUnit;

    /**
     * Read from the provider once, at construction. Rows pass it to their superclass to decide
     * whether sort controls are offered; a later permission change is not picked up.
     */
    private boolean isSortable;

    /**
     * Read once from the provider and passed to each row's superclass to allow or refuse deleting
     * an ingredient row.
     */
    private boolean isDeletable;

    /**
     * Controls whether rows get an add-instruction button and whether instruction panels get
     * delete and up/down buttons. Every method that touches those buttons checks this flag first,
     * because the buttons are null when it is false.
     */
    private boolean isAssemblyWritable;

    /**
     * Decides whether the step buttons read as edit or show. It is also consulted whenever their
     * labels are rebuilt from the step count.
     */
    private boolean isQuantityWritable;

    /**
     * Passed, with the currency accessor, to every NodeBasedRecipeCalculationToolkit call in the
     * panel and its rows so that totals and row costs resolve variants in the same way.
     */
    private RecipeVariantAccessorImpl accessor;

    private CurrencyVariantAccessor currencyAccessor = new CurrencyVariantAccessorImpl();

    /**
     * The variant node last passed to setNode. It is needed to take the yield listeners off the
     * old node before rebinding. Rows also read the validity start date from it and attach
     * listeners to it.
     */
    private Node currentNode;

    /**
     * Cached at construction and passed, together with the current user, to StoreToolkit when a
     * row asks which units an article may use in a recipe.
     */
    private SystemSettingsComplete settings;

    private UserComplete currentUser;

    /**
     * Reads the permission flags and settings, builds every footer view with one shared font, then
     * binds the node when the editor model is an add row, and finally adds the views. Views must
     * exist before setNode runs, because setNode hands them to the loader and installs their
     * runnables.
     */
    public ComponentsAssemblyDetailsPanel(final RowEditor<RecipeComplete> editor, final RDProvider provider,
            final LoadingGroup l) {
        super(editor, provider, true, true, false, true);
        // Evaluated once here. It only decides which cost views are added; the views themselves
        // are built either way, so later code can use them without null checks.
        final boolean isNoPro = CompanyUtil
                .isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
        this.accessor = new RecipeVariantAccessorImpl();
        this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        this.isSortable = provider.isOrderChangable(RecipeVariantComplete_.ingredients);
        this.isDeletable = provider.isDeletable(RecipeVariantComplete_.ingredients);
        this.isAssemblyWritable = provider.isWritable(IngredientComplete_.preparationInstructions);
        this.isQuantityWritable = provider.isWritable(IngredientComplete_.quantity);
        // The cast requires the caller to pass a GroupLoader. Any other LoadingGroup
        // implementation fails here with a ClassCastException.
        this.loader = (GroupLoader) l;
        setTitleText(Words.ComponentsAndAssembly);
        this.tskin = SkinRegistry.getSkin(BackgroundFadeSkin.class);
        // One font for every footer label and value, so that the title column and the value
        // columns line up at the same baseline height in layoutContainer.
        final Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type"));
        this.sumTitle = new TextLabel(Words.Sum);
        this.sumTitle.setFont(f);
        this.bruttoWeightSum = new ReloadablePriceView(this.loader,
                ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
        this.bruttoWeightSum.setFont(f);
        this.nettoWeightSum = new ReloadablePriceView(this.loader,
                ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
        this.nettoWeightSum.setFont(f);
        this.materialCostSum = new ReloadablePriceView(this.loader, ConverterRegistry.getConverter(PriceConverter3.class));
        this.materialCostSum.setFont(f);
        this.materialCostSum.setViewParas(false);
        this.assembleWasteTitle = new TextLabel(Words.AssemblyWaste);
        this.assembleWasteTitle.setFont(f);
        this.assembleWaste = new ReloadablePriceView(this.loader,
                ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
        this.assembleWaste.setFont(f);
        this.cookingWasteTitle = new TextLabel(Words.RecipeCookingWaste);
        this.cookingWasteTitle.setFont(f);
        this.cookingWaste = new ReloadablePriceView(this.loader,
                ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
        this.cookingWaste.setFont(f);
        this.recipeYieldTitle = new TextLabel(Words.RecipeYield);
        this.recipeYieldTitle.setFont(f);
        // Starts without a node. setNode later binds it to the variant's yield, and until then it
        // has nothing to render.
        this.recipeYield = new QuantityRenderer(null,
                ConverterRegistry.getConverter(QuantityConverter2DecimalNodeBased.class));
        this.recipeYield.setFont(f);
        this.costTitle = new TextLabel(Words.RecipeCost);
        this.costTitle.setFont(f);
        this.recipeCostPerUnit = new ReloadablePriceView(this.loader,
                ConverterRegistry.getConverter(RecipePriceConverter.class));
        this.recipeCostPerUnit.setFont(f);
        // Set before the possible setNode call so that rows built while binding see it. It is
        // reset after the views are added.
        this.isInit = true;
        // Only a new recipe that already has a node is bound here. Otherwise the panel stays
        // unbound until setNode is called from outside, and the runnables return early while the
        // node is null.
        if (editor.getModel().isAddRow() && editor.getModel().getNode() != null) {
            setNode(editor.getModel().getNode().getChildNamed(RecipeComplete_.currentVariant));
        }
        addToView(this.sumTitle);
        addToView(this.bruttoWeightSum);
        addToView(this.nettoWeightSum);
        // No-pro companies see weights, wastes and yield but no cost figures, so both the material
        // cost and the cost-per-unit pair are left out of the view.
        if (!isNoPro) {
            addToView(this.materialCostSum);
        }
        addToView(this.assembleWasteTitle);
        addToView(this.assembleWaste);
        addToView(this.cookingWasteTitle);
        addToView(this.cookingWaste);
        addToView(this.recipeYieldTitle);
        addToView(this.recipeYield);
        if (!isNoPro) {
            addToView(this.costTitle);
            addToView(this.recipeCostPerUnit);
        }
        this.isInit = false;
    }

    /**
     * The draft check in setEnabled is based on the state field named here, the variant's
     * modification state.
     */
    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return RecipeVariantLight_.state;
    }

    /**
     * Builds the seven columns in a fixed order: expand icon, ingredient type icon, ingredient
     * name, gross, net, cost, sort controls. The row layout, the instruction layout and the footer
     * layout all address columns by these positions, so reordering or inserting a column here
     * shifts every one of them.
     */
    @Override
    public List<TableColumnInfo> getColumns() {
        final boolean isNoPro = CompanyUtil
                .isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
        int iconSpace = 0;
        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The expand-icon column is the small icon's width plus padding on both sides; for
        // example, padding 4 and an icon 16 wide give 24 for minimum, preferred and maximum width.
        iconSpace = 2 * this.table.getCellPadding() + ExpandIcon.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", iconSpace, iconSpace, iconSpace));
        iconSpace = 2 * this.table.getCellPadding()
                + ((Skin1Field) DefaultSkins.ArticleIcon.createDynamicSkin()).getImage(Button.ButtonState.UP).getWidth();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", iconSpace, iconSpace, iconSpace));
        columns.add(new TableColumnInfo(Words.Ingredient, null, null, null, "", 30, 30, 30));
        // The gross column reserves 120 pixels for the linear/step combo box that TableRowLayout
        // places before the amount editor, plus the inner gap between them. Keep this 120 equal to
        // the fixed combo width used there.
        iconSpace = 120 + 2 * this.table.getCellPadding() + this.table.getInnerCellPadding()
                + InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
        columns.add(new TableColumnInfo(Words.Gross, null, null, null, "", iconSpace, iconSpace, iconSpace));
        // The net column holds only the amount editor or the step button, so it gets the editor's
        // width plus padding without the combo allowance.
        iconSpace = 2 * this.table.getCellPadding()
                + InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
        columns.add(new TableColumnInfo(Words.Net, null, null, null, "", iconSpace, iconSpace, iconSpace));
        iconSpace = QuantityRenderer.getPreferredSize(this) + 5 + this.table.getCellPadding() * 2;
        columns.add(new TableColumnInfo(Words.Cost, null, null, null, "", iconSpace, iconSpace, iconSpace));
        iconSpace = TableColumnInfo.getSortableColumnWidth(this.table);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", iconSpace, iconSpace, iconSpace));
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(0.0);
        // Only the ingredient-name column takes spare width. With expand 1.0 it grows from its
        // nominal 30 pixels while all other columns stay at their computed sizes.
        columns.get(2).setxExpand(1.0);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.0);
        columns.get(5).setxExpand(0.0);
        columns.get(6).setxExpand(0.0);
        return columns;
    }

    /**
     * Sorting rows by the sequence-number comparator makes the table order follow the ingredients'
     * sequence numbers, which addButtonPressed, ensureAndFixIngredients and
     * ensureIngredientSequenceNr maintain.
     */
    @Override
    public void configTable(final Table2 table) {
        table.setRequestFocusOnAdd(true);
        table.setProvider(this.provider);
        table.setComparator(ComparatorRegistry.getComparator(SequenceNumberComparator.class));
        table.setDontUseScrollBar(15);
    }

    /**
     * Appends a blank simple ingredient. It has linear gross and net quantities of 0 in the base
     * unit of the first unit system, and each DTO gets its own client id. The gross and net use
     * separate QuantityComplete objects so that editing one never changes the other. There must be
     * at least one unit system in the affix list, or getChildAt(0) fails.
     */
    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        final SimpleIngredientComplete i = new SimpleIngredientComplete();
        i.setClientOId(ADTO.getNextId());
        final Node<List<UnitSystemComplete>> allUnits = NodeToolkit.getAffixList(UnitSystemComplete.class);
        final LinearQuantityInterpolationComplete lqant = new LinearQuantityInterpolationComplete();
        lqant.setClientOId(ADTO.getNextId());
        final QuantityComplete ln = new QuantityComplete();
        ln.setQuantity(0.0);
        final UnitComplete unit = ((UnitSystemComplete) allUnits.getChildAt(0).getValue()).getBaseUnit();
        ln.setUnit(unit);
        lqant.setResultingQuantity(ln);
        final LinearQuantityInterpolationComplete lqant2 = new LinearQuantityInterpolationComplete();
        lqant2.setClientOId(ADTO.getNextId());
        final QuantityComplete ln2 = new QuantityComplete();
        ln2.setQuantity(0.0);
        ln2.setUnit(unit);
        lqant2.setResultingQuantity(ln2);
        i.setQuantity(lqant);
        i.setNettoQuantity(lqant2);
        // Gives the new ingredient the next free number: with three rows numbered 0 to 2, it gets
        // 3 and sorts last.
        i.setSequenceNumber(this.table.getRowCount());
        final Node iNode = INodeCreator.getDefaultImpl().getNode4DTO(i, true, false);
        // Adding the child to the ingredients node is what makes a row appear; the table model is
        // bound to that node in setNode.
        this.node.getChildNamed(RecipeVariantComplete_.ingredients).addChild(iNode, System.currentTimeMillis());
        // After the insertion the table rewrites the sequence-number column starting from 0, and
        // the editor is revalidated so the new row gets laid out.
        this.table.writeNumber(IngredientComplete_.sequenceNumber, 0);
        this.editor.revalidate();
    }

    /**
     * Row removal leaves a gap in the numbering. The same rewrite from 0 used after an insertion
     * closes it, for example 0, 2, 3 after deleting row 1.
     */
    @Override
    public void childRemoved() {
        this.table.writeNumber(IngredientComplete_.sequenceNumber, 0);
        this.editor.revalidate();
    }

    /**
     * Every row is a TableRowImpl. The weight runnables, ensureIngredientSequenceNr and
     * validateParagraph cast rows to this type, so another row class here would break them.
     */
    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        final TableRowImpl p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.THREE);
        return p;
    }

    /**
     * The panel can be enabled only while the variant is in draft state; setEnabled(true) on a
     * non-draft variant disables every footer component as well as the table. Views left out of
     * the view for no-pro companies are still switched, since they exist in every case.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        final boolean isDraft = isStateDraft();
        final boolean b = isEnabled && isDraft;
        super.setEnabled(b);
        this.sumTitle.setEnabled(b);
        this.bruttoWeightSum.setEnabled(b);
        this.nettoWeightSum.setEnabled(b);
        this.materialCostSum.setEnabled(b);
        this.assembleWasteTitle.setEnabled(b);
        this.assembleWaste.setEnabled(b);
        this.cookingWasteTitle.setEnabled(b);
        this.cookingWaste.setEnabled(b);
        this.recipeYieldTitle.setEnabled(b);
        this.recipeYield.setEnabled(b);
        this.costTitle.setEnabled(b);
        this.recipeCostPerUnit.setEnabled(b);
    }

    /**
     * Rebinding order matters. Yield listeners come off the old node before anything else, the
     * loader learns which views carry which totals, the runnables are installed, and listeners go
     * onto the new yield. Ingredient numbering is repaired before the table model sees the
     * ingredients, so rows are built from consistent numbers. updateMe(null) comes last, once
     * everything is wired.
     */
    @Override
    public void setNode(final Node<?> node) {
        // Without this, a panel rebound to another variant would keep reacting to the old
        // variant's yield changes. Calling setNode twice with the same node removes and re-adds
        // the listener, so it is never registered twice.
        removeYieldListeners(this.currentNode);
        super.setNode(node);
        this.currentNode = node;
        if (this.editor.getModel().isAddRow()) {
            this.editor.getModel().getNode().getChildNamed(RecipeComplete_.variants);
        }
        // These six calls tell the shared loader which footer views hold the total price, the
        // second total, the weights and the wastes. This must happen before updateMe at the end of
        // the method.
        this.loader.setTotalView(this.materialCostSum);
        this.loader.setSecondTotalView(this.recipeCostPerUnit);
        this.loader.setNettoWeight(this.nettoWeightSum);
        this.loader.setBruttoWeight(this.bruttoWeightSum);
        this.loader.setAssembleWaste(this.assembleWaste);
        this.loader.setCookWaste(this.cookingWaste);
        setTotalCalc();
        setTotalCalc2();
        setNettoWeightCalc();
        setBruttoWeightCalc();
        setAssembleWasteCalc();
        setCookWasteCalc();
        // The variant must have a yield with quantity and unit children, or these calls fail with
        // a NullPointerException. The listeners route yield edits to valueChanged, which reloads
        // the cost per unit.
        node.getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.quantity).addNodeListener(this);
        node.getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit).addNodeListener(this);
        // Runs before the table model is bound so that rows are created from a list whose sequence
        // numbers are complete and consecutive.
        ensureAndFixIngredients(node);
        this.table.getModel().setNode(node.getChildNamed(RecipeVariantComplete_.ingredients));
        this.recipeYield.setNode(node.getChildNamed(RecipeVariantLight_.yield));
        this.loader.updateMe(null);
    }

    /**
     * Null-safe counterpart of the listener registration in setNode. It returns quietly when no
     * node is bound yet, as on the first call, or when the yield or one of its children is absent.
     */
    private void removeYieldListeners(final Node<?> n) {
        if (n == null || n.getChildNamed(RecipeVariantLight_.yield) == null) {
            return;
        }
        if (n.getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.quantity) != null) {
            n.getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.quantity).removeNodeListener(this);
        }
        if (n.getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit) != null) {
            n.getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit).removeNodeListener(this);
        }
    }

    /**
     * Makes the variant's ingredient sequence numbers run 0, 1, 2, ... without gaps. A missing
     * number forces renumbering in the list's current order. Otherwise the DTO list is sorted with
     * IngredientComparator and renumbered only if the sorted numbers are not consecutive from 0:
     * for example, 0, 2, 3 mismatches at the second entry and becomes 0, 1, 2. Renumbering is
     * followed by updateNode on the ingredients node.
     */
    private void ensureAndFixIngredients(final Node node) {
        boolean rebuild = false;
        final RecipeVariantComplete r = (RecipeVariantComplete) node.getValue(RecipeVariantComplete.class);
        if (node != null && node.getChildNamed(RecipeVariantComplete_.ingredients) != null) {
            final Iterator<Node> it = node.getChildNamed(RecipeVariantComplete_.ingredients).getChilds();
            while (it.hasNext()) {
                Node n = it.next();
                // A null sequence number on any ingredient node is enough to force renumbering;
                // the loop keeps going but the outcome is already decided.
                Integer i = (Integer) n.getChildNamed(IngredientComplete_.sequenceNumber).getValue();
                if (i == null) {
                    rebuild = true;
                }
            }
        }
        if (r != null) {
            if (!rebuild) { // check whether the ingredients are already numbered in order
                // This sort reorders the variant's own ingredient list in place, not a copy, so
                // the DTO is left in comparator order even when no renumbering follows.
                Collections.sort(r.getIngredients(), new IngredientComparator());
                int c = 0;
                for (final IngredientComplete ing : r.getIngredients()) {
                    if (c != (ing.getSequenceNumber())) {
                        rebuild = true;
                    }
                    c++;
                }
            }
            if (rebuild) {
                int c = 0;
                for (final IngredientComplete ing : r.getIngredients()) {
                    ing.setSequenceNumber(c);
                    c++;
                }
                node.getChildNamed(RecipeVariantComplete_.ingredients).updateNode();
            }
        }
    }

    /**
     * Installs the cooking waste calculation: the net sum is converted into the yield unit and the
     * yield quantity subtracted. For example, a net sum of 2.5 kg against a yield of 2000 g
     * converts to 2500 g and gives 500 g before normalizeQuantity. The waste runs on the net
     * view's stored result, so it only reflects the rows after the net calculation has run.
     */
    @SuppressWarnings("boxing")
    private void setCookWasteCalc() {
        final CalculationRunnable run = new CalculationRunnable() {

            @Override
            public void run() {
                if (ComponentsAssemblyDetailsPanel.this.node == null) {
                    return;
                }
                try {
                    QuantityComplete p = new QuantityComplete();
                    // If the net view has no node yet, this throws, the exception is caught and
                    // logged below, and the cooking waste keeps its previous value.
                    final QuantityComplete bq = (QuantityComplete) ComponentsAssemblyDetailsPanel.this.nettoWeightSum.getNode()
                            .getValue();
                    final Double nq = (Double) ComponentsAssemblyDetailsPanel.this.node
                            .getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.quantity).getValue();
                    final UnitComplete nu = (UnitComplete) ComponentsAssemblyDetailsPanel.this.node
                            .getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit).getValue();
                    // Without a net value or yield quantity there is nothing to subtract, so both
                    // quantity and unit are cleared and the view shows an empty figure.
                    if (bq == null || nq == null || bq.getQuantity() == null) {
                        p.setQuantity(null);
                        p.setUnit(null);
                    }
                    else {
                        final UnitComplete u1 = bq.getUnit();
                        // When isUnitContaining returns 11 for the net unit and the yield unit, no
                        // difference is computed; the quantity is left empty but the net unit is
                        // kept for display.
                        if (UnitConversionToolkit.isUnitContaining(u1, nu, null,
                                new Timestamp(System.currentTimeMillis())) == 11) {
                            p.setQuantity(null);
                            p.setUnit(u1);
                        }
                        else {
                            double v1 = bq.getQuantity();
                            final double v2 = nq;
                            v1 = UnitConversionToolkit.convertUnit(u1, nu, v1, null,
                                    new Timestamp(System.currentTimeMillis()));
                            final double v = v1 - v2;
                            p.setQuantity(v);
                            p.setUnit(nu);
                            p = UnitConversionToolkit.normalizeQuantity(p);
                        }
                    }
                    // The result node is created on the first run and reused afterwards, so the
                    // view stays bound to a single node across recalculations.
                    Node<QuantityComplete> pn = ComponentsAssemblyDetailsPanel.this.cookingWaste.getNode();
                    if (pn == null) {
                        pn = new EmbeddedDTONode();
                        ComponentsAssemblyDetailsPanel.this.cookingWaste.setNode(pn);
                    }
                    pn.setValue(p, 0);
                    pn.updateNode();
                    // Revalidates the panel because the new value can change the view's preferred
                    // width and therefore its right-aligned position in the footer.
                    ComponentsAssemblyDetailsPanel.this.validate();
                } catch (final Exception e) {
                    logger.error("", e);
                }
            }

            // The loader checks this to decide whether the calculation may still run; once the
            // cooking waste view is killed, it stops.
            @Override
            public boolean isAlive() {
                return !ComponentsAssemblyDetailsPanel.this.cookingWaste.isKilled();
            }
        };
        this.cookingWaste.setRunnable(run);
    }

    @SuppressWarnings("boxing")
    private void setAssembleWasteCalc() {
        final CalculationRunnable run = new CalculationRunnable() {

            @Override
            public void run() {
                try {
                    QuantityComplete p = new QuantityComplete();
                    final QuantityComplete bq = (QuantityComplete) ComponentsAssemblyDetailsPanel.this.bruttoWeightSum.getNode()
                            .getValue();
                    final QuantityComplete nq = (QuantityComplete) ComponentsAssemblyDetailsPanel.this.nettoWeightSum.getNode()
                            .getValue();
                    // If either sum view has no value, the QuantityComplete is written with
                    // nothing set. If a value exists but one quantity is null, only the gross unit
                    // is kept, so the view shows a unit without a number.
                    if (bq != null && nq != null) {
                        if (bq.getQuantity() == null || nq.getQuantity() == null) {
                            p.setQuantity(null);
                            p.setUnit(bq.getUnit());
                        }
                        else {
                            double v1 = bq.getQuantity();
                            final double v2 = nq.getQuantity();
                            v1 = UnitConversionToolkit.convertUnit(bq.getUnit(), nq.getUnit(), v1, null,
                                    new Timestamp(System.currentTimeMillis()));
                            final double v = v1 - v2;
                            p.setQuantity(v);
                            p.setUnit(nq.getUnit());
                            p = UnitConversionToolkit.normalizeQuantity(p);
                        }
                    }
                    Node<QuantityComplete> pn = ComponentsAssemblyDetailsPanel.this.assembleWaste.getNode();
                    if (pn == null) {
                        pn = new EmbeddedDTONode();
                        ComponentsAssemblyDetailsPanel.this.assembleWaste.setNode(pn);
                    }
                    pn.setValue(p, 0);
                    pn.updateNode();
                    ComponentsAssemblyDetailsPanel.this.validate();
                } catch (final Exception e) {
                    logger.error("", e);
                }
            }

            @Override
            public boolean isAlive() {
                return !ComponentsAssemblyDetailsPanel.this.assembleWaste.isKilled();
            }
        };
        this.assembleWaste.setRunnable(run);
    }

    @SuppressWarnings("boxing")
    private void setBruttoWeightCalc() {
        final CalculationRunnable run = new CalculationRunnable() {

            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                QuantityComplete p = new QuantityComplete();
                UnitComplete rUnit = null;
                try {
                    // Iterates over a shallow copy of the row list so that rows added or removed
                    // while the loop runs cannot change the list being walked. The cast requires
                    // getRows to return an ArrayList.
                    final Iterator<Table2RowPanel> it = ((List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) ComponentsAssemblyDetailsPanel.this.table
                            .getRows()).clone()).iterator();
                    Double total = 0.0;
                    // The null check in the loop condition stops at the first row that cannot be
                    // summed, so later rows are never read once the total is unknown.
                    while (it.hasNext() && total != null) {
                        final TableRowImpl trp = (TableRowImpl) it.next();
                        final QuantityInterpolationComplete q = (QuantityInterpolationComplete) trp.getModel().getNode()
                                .<QuantityInterpolationComplete>getChildNamed(IngredientComplete_.quantity).getValue();
                        if (q instanceof LinearQuantityInterpolationComplete) {
                            final Node<UnitComplete> unitNode_brutto = trp.getModel().getNode()
                                    .getChildNamed(IngredientComplete_.quantity,
                                            LinearQuantityInterpolationComplete_.resultingQuantity,
                                            QuantityComplete_.unit);
                            final Node<Double> valueNode_brutto = trp.getModel().getNode().getChildNamed(
                                    IngredientComplete_.quantity, LinearQuantityInterpolationComplete_.resultingQuantity,
                                    QuantityComplete_.quantity);
                            final UnitComplete u = unitNode_brutto.getValue();
                            final Double v = valueNode_brutto.getValue();
                            // The reference unit is fixed by the first summed row, so reordering
                            // ingredients can change the unit in which the intermediate total is
                            // kept.
                            if (rUnit == null) {
                                rUnit = u;
                            }
                            if (UnitConversionToolkit.isUnitContaining(u, rUnit, null,
                                    new Timestamp(System.currentTimeMillis())) == 11) {
                                total = null;
                            }
                            else {
                                final double c = UnitConversionToolkit.convertUnit(u, rUnit, v, null,
                                        new Timestamp(System.currentTimeMillis()));
                                total += c;
                            }
                        }
                        else {
                            total = null;
                        }
                    }
                    // With no rows the loop never runs: the result is quantity 0.0 with a null
                    // unit, and normalization is skipped because the unit is null.
                    p.setUnit(rUnit);
                    p.setQuantity(total);
                    if (total != null && rUnit != null) {
                        p = UnitConversionToolkit.normalizeQuantity(p);
                    }
                    Node<QuantityComplete> pn = ComponentsAssemblyDetailsPanel.this.bruttoWeightSum.getNode();
                    if (pn == null) {
                        pn = new EmbeddedDTONode();
                        ComponentsAssemblyDetailsPanel.this.bruttoWeightSum.setNode(pn);
                    }
                    pn.setValue(p, 0);
                    pn.updateNode();
                    ComponentsAssemblyDetailsPanel.this.validate();
                } catch (final Exception e) {
                    logger.error("", e);
                }
            }

            @Override
            public boolean isAlive() {
                return !ComponentsAssemblyDetailsPanel.this.bruttoWeightSum.isKilled();
            }
        };
        this.bruttoWeightSum.setRunnable(run);
    }

    @SuppressWarnings("boxing")
    private void setNettoWeightCalc() {
        final CalculationRunnable run = new CalculationRunnable() {

            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                QuantityComplete p = new QuantityComplete();
                UnitComplete rUnit = null;
                try {
                    // Shallow copy of the row list for the same reason as in the gross sum: row
                    // changes during the loop do not affect the iteration.
                    final Iterator<Table2RowPanel> it = ((List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) ComponentsAssemblyDetailsPanel.this.table
                            .getRows()).clone()).iterator();
                    Double total = 0.0;
                    // A row whose net quantity is not linear, or whose unit cannot be converted
                    // into the first row's unit, makes the whole net sum unknown.
                    while (it.hasNext() && total != null) {
                        final TableRowImpl trp = (TableRowImpl) it.next();
                        final QuantityInterpolationComplete q = (QuantityInterpolationComplete) trp.getModel().getNode()
                                .<QuantityInterpolationComplete>getChildNamed(IngredientComplete_.nettoQuantity)
                                .getValue();
                        if (q instanceof LinearQuantityInterpolationComplete) {
                            final Node<UnitComplete> unitNode_netto = trp.getModel().getNode().getChildNamed(
                                    IngredientComplete_.nettoQuantity,
                                    LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.unit);
                            final Node<Double> valueNode_netto = trp.getModel().getNode().getChildNamed(
                                    IngredientComplete_.nettoQuantity,
                                    LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.quantity);
                            final UnitComplete u = unitNode_netto.getValue();
                            final Double v = valueNode_netto.getValue();
                            if (rUnit == null) {
                                rUnit = u;
                            }
                            if (UnitConversionToolkit.isUnitContaining(u, rUnit, null,
                                    new Timestamp(System.currentTimeMillis())) == 11) {
                                total = null;
                            }
                            else {
                                final double c = UnitConversionToolkit.convertUnit(u, rUnit, v, null,
                                        new Timestamp(System.currentTimeMillis()));
                                total += c;
                            }
                        }
                        else {
                            total = null;
                        }
                    }
                    // An empty table yields 0.0 with no unit, and the waste calculations that read
                    // this value then convert from a null unit.
                    p.setUnit(rUnit);
                    p.setQuantity(total);
                    if (total != null && rUnit != null) {
                        p = UnitConversionToolkit.normalizeQuantity(p);
                    }
                    Node<QuantityComplete> pn = ComponentsAssemblyDetailsPanel.this.nettoWeightSum.getNode();
                    if (pn == null) {
                        pn = new EmbeddedDTONode();
                        ComponentsAssemblyDetailsPanel.this.nettoWeightSum.setNode(pn);
                    }
                    pn.setValue(p, 0);
                    pn.updateNode();
                    ComponentsAssemblyDetailsPanel.this.validate();
                } catch (final Exception e) {
                    logger.error("", e);
                }
            }

            @Override
            public boolean isAlive() {
                return !ComponentsAssemblyDetailsPanel.this.nettoWeightSum.isKilled();
            }
        };
        this.nettoWeightSum.setRunnable(run);
    }

    @SuppressWarnings("boxing")
    private void setTotalCalc() {
        CalculationRunnable run = new CalculationRunnable() {

            @Override
            public void run() {
                if (ComponentsAssemblyDetailsPanel.this.node == null) {
                    return;
                }
                PriceComplete p = null;
                final CurrencyComplete defaultCurrency = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                        .getValue().getCurrency();
                try {
                    final Node n = ComponentsAssemblyDetailsPanel.this.node;
                    p = NodeBasedRecipeCalculationToolkit.getPrice(n,
                            ComponentsAssemblyDetailsPanel.this.node.getChildNamed(RecipeVariantLight_.yield),
                            defaultCurrency, null, ComponentsAssemblyDetailsPanel.this.accessor,
                            ComponentsAssemblyDetailsPanel.this.currencyAccessor, new HashSet<>());
                } catch (final Exception e) {

                }
                // The field is nulled in kill, so a calculation still running after the panel has
                // been killed stops here instead of writing into a released view.
                if (p == null || ComponentsAssemblyDetailsPanel.this.materialCostSum == null) {
                    return;
                }
                // The price passes through ensureDoubleFinite before it is shown, so a non-finite
                // intermediate value is not displayed as it stands.
                p.setPrice(PriceToolkit.ensureDoubleFinite(p.getPrice()));
                Node<PriceComplete> pn = ComponentsAssemblyDetailsPanel.this.materialCostSum.getNode();
                if (pn == null) {
                    pn = new EmbeddedDTONode();
                    ComponentsAssemblyDetailsPanel.this.materialCostSum.setNode(pn);
                }
                pn.setValue(p, 0);
                pn.updateNode();
            }

            @Override
            public boolean isAlive() {
                return !ComponentsAssemblyDetailsPanel.this.materialCostSum.isKilled();
            }
        };
        this.materialCostSum.setRunnable(run);
    }

    @SuppressWarnings("boxing")
    private void setTotalCalc2() {
        CalculationRunnable run = new CalculationRunnable() {

            @Override
            public void run() {
                if (ComponentsAssemblyDetailsPanel.this.node == null) {
                    return;
                }
                PriceComplete p = null;
                final CurrencyComplete defaultCurrency = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                        .getValue().getCurrency();
                try {
                    final Node n = ComponentsAssemblyDetailsPanel.this.node;
                    p = NodeBasedRecipeCalculationToolkit.getPrice(n,
                            ComponentsAssemblyDetailsPanel.this.node.getChildNamed(RecipeVariantComplete_.yield),
                            defaultCurrency, null, ComponentsAssemblyDetailsPanel.this.accessor,
                            ComponentsAssemblyDetailsPanel.this.currencyAccessor, new HashSet<>());
                } catch (final Exception e) {

                }
                // If the price could not be calculated, neither the view nor the variant's price
                // child is touched.
                if (p != null) {
                    final Double q = (Double) ComponentsAssemblyDetailsPanel.this.node
                            .getChildNamed(RecipeVariantComplete_.yield, QuantityComplete_.quantity).getValue();
                    final UnitComplete u = (UnitComplete) ComponentsAssemblyDetailsPanel.this.node
                            .getChildNamed(RecipeVariantComplete_.yield, QuantityComplete_.unit).getValue();
                    if (q > 0) {
                        final double d = p.getPrice() / q;
                        p.setPrice(d);
                    }
                    p.setPrice(PriceToolkit.ensureDoubleFinite(p.getPrice()));
                    Node<PriceComplete> pn = ComponentsAssemblyDetailsPanel.this.recipeCostPerUnit.getNode();
                    if (pn == null) {
                        pn = new EmbeddedDTONode();
                        ComponentsAssemblyDetailsPanel.this.recipeCostPerUnit.setNode(pn);
                    }
                    // The computed per-unit price is also stored in the variant's own price child,
                    // so the variant carries the value shown in the footer, not only the view.
                    ComponentsAssemblyDetailsPanel.this.node.getChildNamed(RecipeVariantComplete_.price).setValue(p, 0);
                    // The yield unit is passed to the converter so that the per-unit price is
                    // displayed against the unit it was divided by.
                    ComponentsAssemblyDetailsPanel.this.recipeCostPerUnit.setConverterParametes(u);
                    pn.setValue(p, 0);
                    ComponentsAssemblyDetailsPanel.this.validate();
                }
            }

            @Override
            public boolean isAlive() {
                return !ComponentsAssemblyDetailsPanel.this.recipeCostPerUnit.isKilled();
            }
        };
        this.recipeCostPerUnit.setRunnable(run);
    }

    @Override
    public List<Component> getFocusComponents() {
        final List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.table);
        return focusList;
    }

    /**
     * Paints the optional rounded background and skin, then five footer bands stacked upward from
     * the bottom edge, one band-image height each. They match, top to bottom, the sum line,
     * assembly waste, cooking waste, yield and cost lines that layoutContainer places. Children
     * are painted last so they sit on the bands.
     */
    @Override
    public void paint(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (this.hasBackground) {
            g2.setColor(this.innerBackground);
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), this.arcW, this.arcH);
        }
        if (this.hasSkin) {
            this.skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        }
        if (this.useCliping) {
            g2.clip(getClipingArea());
        }
        this.tskin.paint(g2, 0, getHeight() - 5 * this.tskin.getImage(11).getHeight(),
                getWidth(), 11);
        this.tskin.paint(g2, 0, getHeight() - 4 * this.tskin.getImage(11).getHeight(),
                getWidth(), 11);
        this.tskin.paint(g2, 0, getHeight() - 3 * this.tskin.getImage(11).getHeight(),
                getWidth(), 11);
        this.tskin.paint(g2, 0, getHeight() - 2 * this.tskin.getImage(11).getHeight(),
                getWidth(), 11);
        this.tskin.paint(g2, 0, getHeight() - this.tskin.getImage(11).getHeight(),
                getWidth(), 11);
        paintChildren(g2);
    }

    /**
     * Writes 0, 1, 2, ... into each row's sequence number in the table's current row order, with
     * one shared change id for every write, then lets the table reapply its order. A row reloaded
     * with a new ingredient is numbered from the row count in ensureData, and this restores a
     * gap-free sequence.
     */
    public void ensureIngredientSequenceNr() {
        int count = 0;
        final long id = System.currentTimeMillis();
        for (final Table2RowPanel p : this.table.getRows()) {
            p.getModel().getNode().getChildNamed(IngredientComplete_.sequenceNumber).setValue(count, id);
            count++;
        }
        this.table.updateOrder();
    }

    @SuppressWarnings("boxing")
    @Override
    public void layoutContainer(final Container parent) {
        this.table.setLocation(0, 0);
        this.table.setSize(parent.getWidth(), (int) this.table.getPreferredSize().getHeight());
        final int ah = this.tskin.getImage(11).getHeight();
        int cx = this.table.getModel().getColumnWidth(0);
        cx += this.table.getModel().getColumnWidth(1);
        cx += this.table.getModel().getColumnWidth(2);
        cx += this.table.getModel().getColumnWidth(3);
        int cx2 = cx + this.table.getModel().getColumnWidth(4);
        int cx3 = cx2 + this.table.getCellPadding();
        cx2 -= this.table.getCellPadding();
        cx -= this.table.getCellPadding();
        // Right-aligned values extend past their column edge by the loader animation's width plus
        // 5 pixels; for a value 80 wide and cx = 598, x = 518 + tailing.
        int tailing = AsynchronLoaderAnimation.getPreferredWidth();
        tailing += 5;
        this.bruttoWeightSum.setLocation(
                (int) (cx - this.bruttoWeightSum.getPreferredSize().getWidth() + tailing),
                (int) (parent.getHeight() - 5 * ah + (ah - this.bruttoWeightSum.getPreferredSize().getHeight()) / 2.0));
        this.bruttoWeightSum.setSize(this.bruttoWeightSum.getPreferredSize());
        this.nettoWeightSum.setLocation(
                (int) (cx2 - this.nettoWeightSum.getPreferredSize().getWidth() + tailing),
                (int) (parent.getHeight() - 5 * ah + (ah - this.nettoWeightSum.getPreferredSize().getHeight()) / 2.0));
        this.nettoWeightSum.setSize(this.nettoWeightSum.getPreferredSize());
        this.materialCostSum.setLocation(cx3,
                (int) (parent.getHeight() - 5 * ah + (ah - this.materialCostSum.getPreferredSize().getHeight()) / 2.0));
        this.materialCostSum.setSize(this.materialCostSum.getPreferredSize());
        this.assembleWaste.setLocation(
                (int) (cx - this.assembleWaste.getPreferredSize().getWidth() + tailing),
                (int) (parent.getHeight() - 4 * ah + (ah - this.assembleWaste.getPreferredSize().getHeight()) / 2.0));
        this.assembleWaste.setSize(this.assembleWaste.getPreferredSize());
        this.cookingWaste.setLocation(
                (int) (cx2 - this.cookingWaste.getPreferredSize().getWidth() + tailing),
                (int) (parent.getHeight() - 3 * ah + (ah - this.cookingWaste.getPreferredSize().getHeight()) / 2.0));
        this.cookingWaste.setSize(this.cookingWaste.getPreferredSize());
        // The yield renderer is not a reloadable view, so it aligns to the net column edge without
        // the animation allowance.
        this.recipeYield.setLocation(
                (int) (cx2 - this.recipeYield.getPreferredSize().getWidth()),
                (int) (parent.getHeight() - 2 * ah + (ah - this.recipeYield.getPreferredSize().getHeight()) / 2.0));
        this.recipeYield.setSize(this.recipeYield.getPreferredSize());
        this.recipeCostPerUnit.setLocation(cx3,
                (int) (parent.getHeight() - ah + (ah - this.recipeCostPerUnit.getPreferredSize().getHeight()) / 2.0));
        this.recipeCostPerUnit.setSize(this.recipeCostPerUnit.getPreferredSize());
        // Titles are right-aligned against the leftmost of the gross sum and assembly waste
        // values, minus two cell paddings, so a wider value pushes every title to the left
        // together.
        int max = this.bruttoWeightSum.getX();
        if (this.assembleWaste.getX() < max) {
            max = this.assembleWaste.getX();
        }
        max -= 2 * this.table.getCellPadding();
        this.sumTitle.setLocation((int) (max - this.sumTitle.getPreferredSize().getWidth()),
                (int) (parent.getHeight() - 5 * ah + (ah - this.sumTitle.getPreferredSize().getHeight()) / 2.0));
        this.sumTitle.setSize(this.sumTitle.getPreferredSize());
        this.assembleWasteTitle.setLocation(
                (int) (max - this.assembleWasteTitle.getPreferredSize().getWidth()),
                (int) (parent.getHeight() - 4 * ah + (ah - this.assembleWasteTitle.getPreferredSize().getHeight()) / 2.0));
        this.assembleWasteTitle.setSize(this.assembleWasteTitle.getPreferredSize());
        this.cookingWasteTitle.setLocation(
                (int) (max - this.cookingWasteTitle.getPreferredSize().getWidth()),
                (int) (parent.getHeight() - 3 * ah + (ah - this.cookingWasteTitle.getPreferredSize().getHeight()) / 2.0));
        this.cookingWasteTitle.setSize(this.cookingWasteTitle.getPreferredSize());
        this.recipeYieldTitle.setLocation(
                (int) (max - this.recipeYieldTitle.getPreferredSize().getWidth()),
                (int) (parent.getHeight() - 2 * ah + (ah - this.recipeYieldTitle.getPreferredSize().getHeight()) / 2.0));
        this.recipeYieldTitle.setSize(this.recipeYieldTitle.getPreferredSize());
        this.costTitle.setLocation(
                (int) (max - this.costTitle.getPreferredSize().getWidth()),
                (int) (parent.getHeight() - ah + (ah - this.costTitle.getPreferredSize().getHeight()) / 2.0));
        this.costTitle.setSize(this.costTitle.getPreferredSize());
    }

    @SuppressWarnings("boxing")
    @Override
    public Dimension calculatePreferredSize() {
        int h = (int) (this.table.getPreferredSize().getHeight() + 2.0);
        h += this.tskin.getImage(11).getHeight();
        h += this.tskin.getImage(11).getHeight();
        h += this.tskin.getImage(11).getHeight();
        h += this.tskin.getImage(11).getHeight();
        h += this.tskin.getImage(11).getHeight();
        return new Dimension(0, h);

    }

    /**
     * Row panel for one ingredient node. It builds editors that follow the ingredient's kind
     * (article or sub-recipe) and its quantity form (linear or stepwise), computes the
     * ingredient's own cost through a reloadable view, and owns the instruction panels for the
     * ingredient's preparation instructions. It acts as node listener, popup listener, search
     * listener, remote loader and item listener, dispatching on the event source in each callback.
     */
    private class TableRowImpl extends SortableTable2RowPanel
            implements NodeListener, InnerPopUpListener2, SearchTextField2Listener, RemoteLoader, ItemListener {

        private static final long serialVersionUID = 1L;

        /**
         * Evaluated per row. When true, the row's cost view is created and calculated but not
         * added to the row.
         */
        private final boolean isNoPro;

        /**
         * Created lazily in updateRow2, which the constructor reaches through updateComponents.
         * Code between that call and the end of the constructor depends on it already existing.
         */
        private RDSearchTextField2 edit_ingredient;

        private InfoButton infoButton;

        private EditButton editButton;

        /**
         * The linear/step selector. Although it sits in the gross column, changing it rewrites
         * both the gross and the net quantity of the ingredient in itemStateChanged; index 0 means
         * linear and index 1 means step.
         */
        private RDComboBox edit_quant_abs_step_brutto;

        /**
         * Amount-and-unit editor for a linear gross quantity. It is created in updateRow3 only
         * while the ingredient is not stepwise, so it may be null; every use checks that.
         */
        private RDInputComboBox edit_amount_unit_brutto;

        /**
         * Opens the step editor popup for the gross quantity. It exists from the constructor on
         * and is shown instead of the amount editor while the quantity is stepwise.
         */
        private TextButton edit_steps_brutto;

        private RDInputComboBox edit_amount_unit_netto;

        private TextButton edit_steps_netto;

        private ExpandIcon expandIcon;

        /**
         * Non-null while a popup opened by this row is showing. The buttons open a new popup only
         * when it is null, so only one popup per row can be open, and popUpClosed clears it.
         */
        private InnerPopUp2 popUp;

        /**
         * Icon that marks the ingredient as article, service item or recipe. It is created on the
         * first updateRow1 call and only reskinned afterwards.
         */
        private DefaultIconComponent_NEW isBasicArticle;

        /**
         * Present only when assembly instructions are writable; otherwise it stays null and every
         * use is guarded.
         */
        private TextButton addInstruction;

        /**
         * Derived in updateComponents from the net quantity's type alone and updated by
         * itemStateChanged. It decides whether amount editors or step buttons are shown.
         */
        private boolean isStepQuantity = false;

        private boolean isArticle;

        /**
         * Instruction panels of this row, in step with the children of instructionsNode through
         * childAdded and childRemoved. updateOrder sorts it by sequence number, and the up/down
         * button states depend on its order.
         */
        private final List<AssemblyInstruction> instructions = new ArrayList<AssemblyInstruction>();

        /**
         * The ingredient's preparation-instructions child, adopted in childAdded. It must be set
         * before the add-instruction button can create anything, because new instruction nodes are
         * added beneath it.
         */
        private Node<?> instructionsNode;

        /**
         * Per-row cost view, registered with the panel's shared loader. It is nulled in kill,
         * which makes its runnable's isAlive return false.
         */
        private ReloadablePriceView ingredientCost;

        /**
         * Requires the panel to be bound already, because it attaches listeners to the variant's
         * validity start date, yield quantity and unit, and to the variant node itself, so that
         * any change there reloads this row's cost and units. setCalculationAlgorithm must run
         * before updateComponents, which in turn must run before the fader and listener calls
         * below, since it creates the search field, info button and type icon they use.
         */
        public TableRowImpl(final Table2RowModel m) {
            super(m, ComponentsAssemblyDetailsPanel.this.isSortable, ComponentsAssemblyDetailsPanel.this.isDeletable);
            this.isNoPro = CompanyUtil
                    .isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
            setSortAttributeName(IngredientComplete_.sequenceNumber);
            setStartEndOffset(0, 1);
            ComponentsAssemblyDetailsPanel.this.currentNode
                    .getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate).addNodeListener(this);
            ComponentsAssemblyDetailsPanel.this.node
                    .getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.quantity).addNodeListener(this);
            ComponentsAssemblyDetailsPanel.this.node
                    .getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit).addNodeListener(this);
            if (ComponentsAssemblyDetailsPanel.this.isAssemblyWritable) {
                this.addInstruction = new TextButton(Words.AddInstruction);
                this.addInstruction.getFader().setPermanent(true);
                this.addInstruction.getFader().setProgress(0f);
                this.addInstruction.addButtonListener(this);
            }
            ComponentsAssemblyDetailsPanel.this.currentNode.addNodeListener(this);
            final RDComboBox b = new RDComboBox(ComponentsAssemblyDetailsPanel.this.provider, null);
            b.setOverrideName(IngredientComplete_.quantity);
            b.addItem(Words.Linear);
            b.addItem(Words.Step);
            this.edit_quant_abs_step_brutto = b;
            this.edit_quant_abs_step_brutto.setNode(null);
            this.edit_steps_brutto = new TextButton();
            this.edit_steps_brutto.getFader().setPermanent(true);
            if (ComponentsAssemblyDetailsPanel.this.isQuantityWritable) {
                this.edit_steps_brutto.setText(Words.Edit);
            }
            else {
                this.edit_steps_brutto.setText(Words.Show);
            }
            this.edit_steps_netto = new TextButton();
            this.edit_steps_netto.getFader().setPermanent(true);
            if (ComponentsAssemblyDetailsPanel.this.isQuantityWritable) {
                this.edit_steps_netto.setText(Words.Edit);
            }
            else {
                this.edit_steps_netto.setText(Words.Show);
            }
            this.expandIcon = new ExpandIcon();
            this.ingredientCost = new ReloadablePriceView(ComponentsAssemblyDetailsPanel.this.loader,
                    PriceConverter2.class);
            // Registering the row's cost view with the loader places it in the same loading group
            // as the footer totals.
            ComponentsAssemblyDetailsPanel.this.loader.addComponent(this.ingredientCost);
            this.editButton = new EditButton();
            this.editButton.addButtonListener(this);
            setCalculationAlgorithm();
            updateComponents();
            this.expandIcon.setExpanded(false);

            // Rows start collapsed, which also hides any instruction panels created later by the
            // replayed child-add events.
            setExpanded(false);
            this.edit_ingredient.getFader().setPermanent(true);
            this.expandIcon.getFader().setPermanent(true);
            this.isBasicArticle.setProgress(1.0f);
            this.expandIcon.addButtonListener(this);
            this.edit_quant_abs_step_brutto.addItemListener(this);
            this.edit_steps_brutto.addButtonListener(this);
            this.edit_steps_netto.addButtonListener(this);
            setLayout(new TableRowLayout());
            // Passing the preparation-instructions child makes childAdded adopt it and replay its
            // existing children, so an ingredient loaded with instructions gets one panel per
            // instruction immediately.
            childAdded(m.getNode(), m.getNode().getChildNamed(IngredientComplete_.preparationInstructions));
            add(this.expandIcon);
            add(this.edit_ingredient);
            add(this.infoButton);
            add(this.editButton);
            add(this.edit_quant_abs_step_brutto);
            add(this.edit_steps_brutto);
            add(this.edit_steps_netto);
            add(this.isBasicArticle);
            if (this.addInstruction != null) {
                add(this.addInstruction);
            }
            if (!this.isNoPro) {
                add(this.ingredientCost);
            }
            // Deferred to the event queue so the row is attached to the table first. The reload
            // and re-sort happen once the panel has finished initialising.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    TableRowImpl.this.childAdded(ComponentsAssemblyDetailsPanel.this.node, getModel().getNode());
                    if (!ComponentsAssemblyDetailsPanel.this.isInit) {
                        TableRowImpl.this.updateOrder();
                        ComponentsAssemblyDetailsPanel.this.loader.updateMe(TableRowImpl.this.ingredientCost);
                    }
                }
            });
        }

        /**
         * Refreshes the info popup text for article ingredients and the unit lists of the linear
         * editors, both evaluated at the variant's validity start date. The start date must be
         * set, because it is converted to a Timestamp without a null check. Unit lists are skipped
         * for stepwise quantities, where the amount editors are hidden.
         */
        private void updateInfoPanelAndSelectableUnits() {
            final Date date = (Date) ComponentsAssemblyDetailsPanel.this.currentNode
                    .getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate).getValue();
            final Timestamp validity = new Timestamp(date.getTime());
            if (this.infoButton != null && this.model.getNode().getValue() instanceof SimpleIngredientComplete) {
                final String t = ArticleToolkit
                        .getArticleInfoPopupString((BasicArticleComplete) this.model.getNode()
                                .<BasicArticleComplete>getChildNamed(SimpleIngredientComplete_.article)
                                .getValue(BasicArticleComplete.class), validity, 69069);
                try {
                    this.infoButton.installStringViewer(t);
                } catch (final Exception e) {
                    logger.error("", e);
                }
            }
            if (!this.isStepQuantity && this.edit_amount_unit_brutto != null && this.edit_amount_unit_netto != null) {
                // Gross and net editors get the same unit list, so both amounts of an ingredient
                // can be entered in the same set of units.
                final Node poss = getProdUnits(validity);
                this.edit_amount_unit_brutto.setPossibleUnits(poss);
                this.edit_amount_unit_netto.setPossibleUnits(poss);
            }
        }

        /**
         * Installs the row cost calculation. It runs only when the ingredient has an article or an
         * underlying recipe. The ingredient's quantity at the variant's yield is priced in the
         * default currency; a null quantity gives a price of 0.0. An exception is logged and
         * leaves the view unchanged, and a computed price passes through ensureDoubleFinite before
         * it is stored in the view's node.
         */
        private void setCalculationAlgorithm() {
            CalculationRunnable run = new CalculationRunnable() {

                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    final IngredientComplete ingredient = (IngredientComplete) TableRowImpl.this.model.getNode()
                            .getValue();
                    if (ingredient != null && ((ingredient instanceof SimpleIngredientComplete
                            && ((SimpleIngredientComplete) ingredient).getArticle() != null)
                            || (ingredient instanceof CompoundIngredientComplete
                                    && ((CompoundIngredientComplete) ingredient).getUnderlyingRecipe() != null))) {
                        PriceComplete priceComplete = null;
                        final CurrencyComplete defaultCurrency = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                                .getValue().getCurrency();
                        try {
                            // The variant's yield node is passed for both yield arguments, so the
                            // ingredient's quantity is evaluated at the yield the variant itself
                            // produces.
                            final QuantityComplete quantityComplete = NodeBasedRecipeCalculationToolkit
                                    .getIngredientQuantity(TableRowImpl.this.model.getNode(),
                                            ComponentsAssemblyDetailsPanel.this.node
                                                    .getChildNamed(RecipeVariantLight_.yield),
                                            ComponentsAssemblyDetailsPanel.this.node
                                                    .getChildNamed(RecipeVariantLight_.yield));
                            if (quantityComplete != null) {
                                final Node nn = new EmbeddedDTONode();
                                nn.setValue(quantityComplete, 0);
                                final double price = NodeBasedRecipeCalculationToolkit.getIngredientPrice(
                                        TableRowImpl.this.model.getNode(), nn, defaultCurrency, null, true,
                                        ComponentsAssemblyDetailsPanel.this.accessor,
                                        ComponentsAssemblyDetailsPanel.this.currencyAccessor, new HashSet<>());
                                priceComplete = new PriceComplete(defaultCurrency, price);
                            }
                            else {
                                priceComplete = new PriceComplete(defaultCurrency, 0.0);
                            }

                        } catch (final Exception e) {
                            logger.error("", e);
                        }
                        if (priceComplete != null) {
                            priceComplete.setPrice(PriceToolkit.ensureDoubleFinite(priceComplete.getPrice()));
                            Node<PriceComplete> priceNode = TableRowImpl.this.ingredientCost.getNode();
                            if (priceNode == null) {
                                priceNode = new EmbeddedDTONode();
                                TableRowImpl.this.ingredientCost.setNode(priceNode);
                            }
                            priceNode.setValue(priceComplete, 0);
                        }
                    }
                }

                // Returns false once kill has nulled the cost view, so a queued calculation for a
                // removed row is dropped instead of running against released fields.
                @Override
                public boolean isAlive() {
                    if (TableRowImpl.this.ingredientCost != null) {
                        return !TableRowImpl.this.ingredientCost.isKilled();
                    }
                    return false;
                }
            };
            this.ingredientCost.setRunnable(run);
        }

        /**
         * Choosing an entry in the search field does not change the ingredient directly. It asks
         * the module's data handler to load the full object, with this row as the callback, and
         * the result arrives in remoteObjectLoaded or errorOccurred.
         */
        @SuppressWarnings({ "unchecked", "boxing" })
        @Override
        public void newValueSelected(final SearchTextField2 source, final Node<?> node) {
            final RecipeModuleDataHandler dataHandler = (RecipeModuleDataHandler) ComponentsAssemblyDetailsPanel.this.editor
                    .getModel().getParentModel().getDataHandler();
            dataHandler.reloadDataNow((Node<ADTO>) node, this);
        }

        /**
         * Replaces the row's ingredient with one built from the loaded object: a compound
         * ingredient for a recipe variant, a simple ingredient for an article. The row's existing
         * instructions are copied into the new ingredient with fresh client ids and their text and
         * sequence numbers, so picking a different ingredient keeps the preparation steps. Old
         * instruction panels are removed before the node value is swapped.
         */
        @SuppressWarnings({ "unchecked", "boxing" })
        private void ensureData(final Node<?> node) {
            if (node.getValue() instanceof RecipeVariantComplete) {
                if (ComponentsAssemblyDetailsPanel.this.table == null) {
                    return;
                }
                final CompoundIngredientComplete i = (CompoundIngredientComplete) RecipeProductConversionToolkit
                        .convertToIngredient(node.getValue(RecipeVariantComplete.class),
                                ComponentsAssemblyDetailsPanel.this.table.getRowCount());
                // The instructions child is committed before its list is read, so the copy is
                // taken from the committed state of that node.
                this.model.getNode().getChildNamed(IngredientComplete_.preparationInstructions).commit();
                final List<PreparationInstructionComplete> assemblies = (List<PreparationInstructionComplete>) this.model.getNode()
                        .<List<PreparationInstructionComplete>>getChildNamed(
                                IngredientComplete_.preparationInstructions)
                        .getValue();
                for (final PreparationInstructionComplete p : assemblies) {
                    final PreparationInstructionComplete np = new PreparationInstructionComplete();
                    np.setClientOId(ADTO.getNextId());
                    np.setInstructionText(p.getInstructionText());
                    np.setSequenceNumber(p.getSequenceNumber());
                    i.getInstructions().add(np);
                }
                // Iterates over a copy because removeInstruction removes from the live list, which
                // would otherwise break the loop with a ConcurrentModificationException.
                for (final AssemblyInstruction p : (ArrayList<AssemblyInstruction>) ((ArrayList<AssemblyInstruction>) this.instructions)
                        .clone()) {
                    removeInstruction(p.getNode());
                }
                // Existing values are removed from the node before the new ingredient is set, so
                // the node holds only data of the new ingredient afterwards.
                this.model.getNode().removeExistingValues();
                this.model.getNode().setValue(i, 0);
                this.model.getNode().updateNode();
            }
            else if (node.getValue() instanceof BasicArticleLight) {
                final BasicArticleComplete articleC = node.getValue(BasicArticleComplete.class);
                // Both unit arguments of the conversion are the article's base unit, so the new
                // ingredient's quantities start in that unit.
                final UnitComplete kgUnit = articleC.getBaseUnit();
                final UnitComplete stUnit = articleC.getBaseUnit();
                final SimpleIngredientComplete i = (SimpleIngredientComplete) RecipeProductConversionToolkit
                        .convertToIngredient(articleC, kgUnit, stUnit,
                                ComponentsAssemblyDetailsPanel.this.table.getRowCount(),
                                new Timestamp(System.currentTimeMillis()));
                this.model.getNode().getChildNamed(IngredientComplete_.preparationInstructions).commit();
                final List<PreparationInstructionComplete> assemblies = (List<PreparationInstructionComplete>) this.model.getNode()
                        .<List<PreparationInstructionComplete>>getChildNamed(
                                IngredientComplete_.preparationInstructions)
                        .getValue();
                for (final PreparationInstructionComplete p : assemblies) {
                    final PreparationInstructionComplete np = new PreparationInstructionComplete();
                    np.setClientOId(ADTO.getNextId());
                    np.setInstructionText(p.getInstructionText());
                    np.setSequenceNumber(p.getSequenceNumber());
                    i.getInstructions().add(np);
                }
                for (final AssemblyInstruction p : (ArrayList<AssemblyInstruction>) ((ArrayList<AssemblyInstruction>) this.instructions)
                        .clone()) {
                    removeInstruction(p.getNode());
                }
                this.model.getNode().removeExistingValues();
                this.model.getNode().setValue(i, 0);
                this.model.getNode().updateNode();
            }
        }

        /**
         * Order matters: the value is replaced first, then the new instructions child is adopted
         * and its children replayed as panels. All rows are renumbered 0 to n-1, the editors are
         * rebuilt for the new ingredient kind, and the table's focus cycle is recreated because
         * the set of focusable components may have changed.
         */
        @Override
        public void remoteObjectLoaded(final Node<?> node) {
            ensureData(node);
            childAdded(this.model.getNode(),
                    this.model.getNode().getChildNamed(IngredientComplete_.preparationInstructions));
            ensureIngredientSequenceNr();
            updateComponents();
            ComponentsAssemblyDetailsPanel.this.table.getModel().recreateFocusCycle();
        }

        /**
         * Load failures are not handled per row; they are passed on to the panel's own error
         * handling.
         */
        @Override
        public void errorOccurred(final ClientException exception) {
            ComponentsAssemblyDetailsPanel.this.errorOccurred(exception);
        }

        @Override
        public void requestFocusInWindowNow() {
            if (this.edit_ingredient != null) {
                this.edit_ingredient.requestFocusInWindowNow();
            }

        }

        /**
         * Chooses the type icon: article first, then service-item recipe, otherwise plain recipe.
         * The component is created once and reskinned on later calls, so it stays in the row's
         * component list.
         */
        private void updateRow1(final boolean isArticle, final boolean isServiceItem) {
            if (this.isBasicArticle == null) {
                if (isArticle) {
                    this.isBasicArticle = new DefaultIconComponent_NEW(DefaultSkins.ArticleIcon);
                }
                else if (isServiceItem) {
                    this.isBasicArticle = new DefaultIconComponent_NEW(DefaultSkins.ServiceItemIcon);
                }
                else {
                    this.isBasicArticle = new DefaultIconComponent_NEW(DefaultSkins.RecipeIcon);
                }
            }
            else {
                if (isArticle) {
                    this.isBasicArticle.setSkinClass(DefaultSkins.ArticleIcon);
                }
                else if (isServiceItem) {
                    this.isBasicArticle.setSkinClass(DefaultSkins.ServiceItemIcon);
                }
                else {
                    this.isBasicArticle.setSkinClass(DefaultSkins.RecipeIcon);
                }
            }
        }

        /**
         * Creates the search field and info button on first use, then shows the ingredient's
         * current article, or its recipe's current variant, in the search field. The recipe's own
         * variants are given to the search field as its do-not-merge list. The edit button is
         * enabled only for article ingredients.
         */
        private void updateRow2(final boolean isArticle) {
            if (this.edit_ingredient == null) {
                this.edit_ingredient = new RDSearchTextField2<>(ComponentsAssemblyDetailsPanel.this.provider,
                        RDSearchTextField2.SearchTypes.INGREDIENT);
                // Reads the variants list from the editor's recipe node at the moment the search
                // field is created; variants added later are not in this list.
                this.edit_ingredient.setDoNotMerges((List<RecipeVariantComplete>) ComponentsAssemblyDetailsPanel.this.editor
                        .getModel().getNode().<List<RecipeVariantComplete>>getChildNamed(RecipeComplete_.variants)
                        .getValue());
                this.edit_ingredient.addSearchTextFieldListener(this);
                this.edit_ingredient.setIconMapperClass(RecipeIconMapper.class);
                this.edit_ingredient.setSecondIconMapperClass(HalalIconMapper.class);
                this.infoButton = new InfoButton(Words.IngredientInfo);
                this.infoButton.setEnabled(false);
            }
            if (this.edit_ingredient.getNode() == null) {
                this.edit_ingredient.setNode(new DTONode());
            }
            if (this.editButton != null) {
                this.editButton.setEnabled(isArticle);
            }
            if (isArticle) {
                // The DTO's article is replaced with the complete article read from the node, so
                // later code that reads the article through the DTO sees the complete form.
                final Node articleNode = this.model.getNode().getChildNamed(SimpleIngredientComplete_.article);
                ((SimpleIngredientComplete) this.model.getNode().getValue()).setArticle(
                        (BasicArticleComplete) articleNode.getValue(BasicArticleComplete.class));
                if (this.edit_ingredient != null) {
                    this.edit_ingredient.setOverrideName(SimpleIngredientComplete_.article);
                    this.edit_ingredient.setNode(this.edit_ingredient.getNode());
                    this.edit_ingredient.getNode().setValue(articleNode.getValue(), System.currentTimeMillis());
                    this.edit_ingredient.setNode(this.edit_ingredient.getNode());
                }
            }
            else {
                final Node<RecipeComplete> recipeNode = this.model.getNode().getChildNamed("recipe");
                ((CompoundIngredientComplete) this.model.getNode().getValue())
                        .setRecipe(recipeNode.<RecipeComplete>getValue(RecipeComplete.class));
                if (this.edit_ingredient != null) {
                    this.edit_ingredient.setOverrideName(CompoundIngredientComplete_.recipe);
                    this.edit_ingredient.setNode(this.edit_ingredient.getNode());
                    this.edit_ingredient.getNode().setValue(recipeNode.getValue().getCurrentVariant(),
                            System.currentTimeMillis());
                }
            }

        }

        /**
         * Units offered for an ingredient amount. For an article they are the units StoreToolkit
         * allows for in-recipe use at the given date, for the current user and settings. For a
         * sub-recipe they are the units generated from that recipe's yield unit. An article
         * ingredient without an article node gives null; a compound ingredient without a recipe
         * gives an empty "Units" node.
         */
        private Node getProdUnits(final Timestamp validity) {
            if (this.isArticle) {
                final Node<BasicArticleComplete> article = this.model.getNode()
                        .getChildNamed(SimpleIngredientComplete_.article);
                if (article == null) {
                    return null;
                }
                final BasicArticleComplete artC = article.getValue(BasicArticleComplete.class);
                List<UnitComplete> possibleUnits;
                possibleUnits = StoreToolkit.getPossibleUnits(artC, null, validity, TransactionType.IN_RECIPE,
                        ComponentsAssemblyDetailsPanel.this.currentUser, null, null,
                        ComponentsAssemblyDetailsPanel.this.settings);
                return UnitConversionToolkitNodeBased.getUnitList(possibleUnits);
            }
            else {
                final List<Node> yieldList = new ArrayList<Node>();
                final Node recipe = this.model.getNode().getChildNamed(CompoundIngredientComplete_.recipe);
                if (recipe != null && recipe.getValue() != null) {
                    final Node<UnitComplete> unit = recipe.getChildNamed(RecipeComplete_.currentVariant,
                            RecipeVariantLight_.yield, QuantityComplete_.unit);
                    final List<Node<UnitComplete>> list = UnitToolkit.generateUnitView(unit, null, null, true);
                    yieldList.addAll(list);
                }
                final ViewNode node = new ViewNode("Units");
                node.addChildren(yieldList);
                return node;
            }
        }

        /**
         * Units derived from this panel's own yield unit, used by the step popups to express step
         * bounds against the yield. It returns an empty list while the panel is unbound.
         */
        private List<Node> getYieldUnits() {
            final List<Node> yieldList = new ArrayList<Node>();
            final Node recipe = ComponentsAssemblyDetailsPanel.this.node;
            if (recipe != null && recipe.getValue() != null) {
                final Node<UnitComplete> unit = recipe.getChildNamed(RecipeVariantLight_.yield,
                        QuantityComplete_.unit);
                final List<Node<UnitComplete>> list = UnitToolkit.generateUnitView(unit, null, null, true);
                yieldList.addAll(list);
            }
            return yieldList;
        }

        /**
         * Builds and binds the quantity editors. For a linear quantity, the gross and net editors
         * are bound to the resulting quantity's value and unit nodes; for a stepwise quantity, the
         * step buttons are labelled with edit or show plus the step count. Article rows sort units
         * with ArticleUnitsSorter keyed on the article. Recipe rows get their unit lists from
         * getProdUnits here. At the end, amount entry is enabled only while the search field has
         * an item selected.
         */
        @SuppressWarnings({ "unchecked", "boxing" })
        private void updateRow3(final boolean isArticle) {
            if (isArticle) {
                // Editors are created only while the quantity is linear; a row that starts
                // stepwise gets them only after switching to linear, which calls this method again
                // through updateComponents.
                if (this.edit_amount_unit_brutto == null && !this.isStepQuantity) {
                    this.edit_amount_unit_brutto = new RDInputComboBox(ComponentsAssemblyDetailsPanel.this.provider,
                            InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                    this.edit_amount_unit_brutto.setMaxKommaStellen(3);
                    add(this.edit_amount_unit_brutto);
                    this.edit_amount_unit_brutto.getFader().setPermanent(true);
                }
                if (this.edit_amount_unit_netto == null && !this.isStepQuantity) {
                    this.edit_amount_unit_netto = new RDInputComboBox(ComponentsAssemblyDetailsPanel.this.provider,
                            InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                    this.edit_amount_unit_netto.setMaxKommaStellen(3);
                    add(this.edit_amount_unit_netto);
                    this.edit_amount_unit_netto.getFader().setPermanent(true);
                }
                if (!this.isStepQuantity) {
                    final Node<UnitComplete> unitNode_brutto = this.model.getNode()
                            .getChildNamed(IngredientComplete_.quantity,
                                    LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.unit);
                    final Node<Double> valueNode_brutto = this.model.getNode().getChildNamed(
                            IngredientComplete_.quantity, LinearQuantityInterpolationComplete_.resultingQuantity,
                            QuantityComplete_.quantity);
                    this.edit_amount_unit_brutto.setNode(valueNode_brutto, unitNode_brutto);
                    if (this.edit_amount_unit_brutto.getDefaultSorter() == null
                            || !(this.edit_amount_unit_brutto
                                    .getDefaultSorter() instanceof ArticleUnitsSorter)) {
                        this.edit_amount_unit_brutto.setDefaultSorter(
                                ComparatorRegistry.<ArticleUnitsSorter>getComparator(ArticleUnitsSorter.class));
                    }
                    this.edit_amount_unit_brutto.setDefaultSorterUserObject(
                            this.model.getNode().<BasicArticleComplete>getChildNamed(SimpleIngredientComplete_.article));
                    // Listeners are removed before being added, so repeated calls, which happen on
                    // every updateComponents, never register the row twice on the same node.
                    valueNode_brutto.removeNodeListener(this);
                    valueNode_brutto.addNodeListener(this);
                    unitNode_brutto.removeNodeListener(this);
                    unitNode_brutto.addNodeListener(this);
                    final Node<UnitComplete> unitNode_netto = this.model.getNode()
                            .getChildNamed(IngredientComplete_.nettoQuantity,
                                    LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.unit);
                    final Node<Double> valueNode_netto = this.model.getNode().getChildNamed(
                            IngredientComplete_.nettoQuantity, LinearQuantityInterpolationComplete_.resultingQuantity,
                            QuantityComplete_.quantity);
                    this.edit_amount_unit_netto.setNode(valueNode_netto, unitNode_netto);
                    if (this.edit_amount_unit_netto.getDefaultSorter() == null
                            || !(this.edit_amount_unit_netto
                                    .getDefaultSorter() instanceof ArticleUnitsSorter)) {
                        this.edit_amount_unit_netto.setDefaultSorter(
                                ComparatorRegistry.<ArticleUnitsSorter>getComparator(ArticleUnitsSorter.class));
                    }
                    this.edit_amount_unit_netto.setDefaultSorterUserObject(
                            this.model.getNode().<BasicArticleComplete>getChildNamed(SimpleIngredientComplete_.article));
                    valueNode_netto.removeNodeListener(this);
                    valueNode_netto.addNodeListener(this);
                    unitNode_netto.removeNodeListener(this);
                    unitNode_netto.addNodeListener(this);
                }
                else {
                    String t = "";
                    if (ComponentsAssemblyDetailsPanel.this.isQuantityWritable) {
                        t = Words.Edit;
                    }
                    else {
                        t = Words.Show;
                    }
                    final Converter c = ConverterRegistry.getConverter(StepCountConverter.class);
                    // The button text is the edit or show word followed by the converted step
                    // count, so the label reflects how many steps the quantity has.
                    t += c.convert(null, this.model.getNode().getChildNamed(IngredientComplete_.quantity,
                            StepQuantityInterpolationComplete_.steps));
                    this.edit_steps_brutto.setText(t);
                    if (ComponentsAssemblyDetailsPanel.this.isQuantityWritable) {
                        t = Words.Edit;
                    }
                    else {
                        t = Words.Show;
                    }
                    t += c.convert(null, this.model.getNode().getChildNamed(IngredientComplete_.nettoQuantity,
                            StepQuantityInterpolationComplete_.steps));
                    this.edit_steps_netto.setText(t);
                }
            }
            else {
                if (this.edit_amount_unit_brutto == null && !this.isStepQuantity) {
                    this.edit_amount_unit_brutto = new RDInputComboBox(ComponentsAssemblyDetailsPanel.this.provider,
                            InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                    this.edit_amount_unit_brutto.setMaxKommaStellen(3);
                    this.edit_amount_unit_brutto.setOverrideName(IngredientComplete_.quantity);
                    add(this.edit_amount_unit_brutto);
                    this.edit_amount_unit_brutto.getFader().setPermanent(true);
                }
                if (this.edit_amount_unit_netto == null && !this.isStepQuantity) {
                    this.edit_amount_unit_netto = new RDInputComboBox(ComponentsAssemblyDetailsPanel.this.provider,
                            InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                    this.edit_amount_unit_netto.setMaxKommaStellen(3);
                    this.edit_amount_unit_netto.setOverrideName(IngredientComplete_.quantity);
                    add(this.edit_amount_unit_netto);
                    this.edit_amount_unit_netto.getFader().setPermanent(true);
                }
                if (!this.isStepQuantity) {
                    final Node<UnitComplete> unitNode_brutto = this.model.getNode()
                            .getChildNamed(IngredientComplete_.quantity,
                                    LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.unit);
                    final Node<Double> valueNode_brutto = this.model.getNode().getChildNamed(
                            IngredientComplete_.quantity, LinearQuantityInterpolationComplete_.resultingQuantity,
                            QuantityComplete_.quantity);
                    // Recipe rows get their unit list here at the validity start date; article
                    // rows get theirs through updateInfoPanelAndSelectableUnits.
                    final Date date = (Date) ComponentsAssemblyDetailsPanel.this.currentNode
                            .getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate).getValue();
                    final Timestamp validity = new Timestamp(date.getTime());
                    final Node poss = getProdUnits(validity);
                    this.edit_amount_unit_brutto.setPossibleUnits(poss);
                    this.edit_amount_unit_brutto.setNode(valueNode_brutto, unitNode_brutto);
                    valueNode_brutto.removeNodeListener(this);
                    valueNode_brutto.addNodeListener(this);
                    unitNode_brutto.removeNodeListener(this);
                    unitNode_brutto.addNodeListener(this);
                    final Node<UnitComplete> unitNode_netto = this.model.getNode()
                            .getChildNamed(IngredientComplete_.nettoQuantity,
                                    LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.unit);
                    final Node<Double> valueNode_netto = this.model.getNode().getChildNamed(
                            IngredientComplete_.nettoQuantity, LinearQuantityInterpolationComplete_.resultingQuantity,
                            QuantityComplete_.quantity);
                    this.edit_amount_unit_netto.setPossibleUnits(poss);
                    this.edit_amount_unit_netto.setNode(valueNode_netto, unitNode_netto);
                    valueNode_netto.removeNodeListener(this);
                    valueNode_netto.addNodeListener(this);
                    unitNode_netto.removeNodeListener(this);
                    unitNode_netto.addNodeListener(this);
                }
                else {
                    String t = "";
                    if (ComponentsAssemblyDetailsPanel.this.isQuantityWritable) {
                        t = Words.Edit;
                    }
                    else {
                        t = Words.Show;
                    }
                    final Converter c = ConverterRegistry.getConverter(StepCountConverter.class);
                    t += c.convert(null, this.model.getNode().getChildNamed(IngredientComplete_.quantity,
                            StepQuantityInterpolationComplete_.steps));
                    this.edit_steps_brutto.setText(t);
                    if (ComponentsAssemblyDetailsPanel.this.isQuantityWritable) {
                        t = Words.Edit;
                    }
                    else {
                        t = Words.Show;
                    }
                    t += c.convert(null, this.model.getNode().getChildNamed(IngredientComplete_.nettoQuantity,
                            StepQuantityInterpolationComplete_.steps));
                    this.edit_steps_netto.setText(t);
                }
            }
            if (this.edit_amount_unit_brutto != null) {
                this.edit_amount_unit_brutto.setEnabled(this.edit_ingredient.isItemSelected());
            }
            if (this.edit_amount_unit_netto != null) {
                this.edit_amount_unit_netto.setEnabled(this.edit_ingredient.isItemSelected());
            }
        }

        /**
         * Derives the row's state from the ingredient node. A simple ingredient is an article row.
         * Otherwise the recipe child decides whether it is a service item, and the recipe value
         * may arrive as a complete recipe or as a variant. Only the net quantity's type decides
         * between linear and step. The three row builders then run in order, editing is enabled
         * only once an article or recipe is set, and the linear/step selector and visible
         * components are brought in line with the step flag.
         */
        private void updateComponents() {
            boolean isServiceItem = false;
            if (this.model.getNode().getValue() instanceof SimpleIngredientComplete) {
                this.isArticle = true;
            }
            else {
                final Node recipeNode = this.model.getNode().getChildNamed(CompoundIngredientComplete_.recipe);
                // The recipe child can hold a RecipeComplete or a RecipeVariantLight depending on
                // how the ingredient was loaded; any other value leaves the service-item flag
                // false.
                if (recipeNode.getValue() instanceof RecipeComplete) {
                    final RecipeComplete rc = (RecipeComplete) recipeNode.getValue();
                    isServiceItem = Boolean.TRUE.equals(rc.getServiceItem());
                }
                else if (recipeNode.getValue() instanceof RecipeVariantLight) {
                    final RecipeVariantLight rc = (RecipeVariantLight) recipeNode.getValue();
                    isServiceItem = Boolean.TRUE.equals(rc.getRecipe().getServiceItem());
                }
                this.isArticle = false;
            }
            if (this.model.getNode().getChildNamed(IngredientComplete_.nettoQuantity)
                    .getValue() instanceof LinearQuantityInterpolationComplete) {
                this.isStepQuantity = false;
            }
            else {
                this.isStepQuantity = true;
            }
            updateRow1(this.isArticle, isServiceItem);
            updateRow2(this.isArticle);
            updateRow3(this.isArticle);
            if (this.isArticle) {
                if (this.model.getNode()
                        .getChildNamed(
                                SimpleIngredientComplete_.article)
                        .getValue() == null) {
                    this.infoButton.setEnabled(false);
                    enableQuantityEditing(false);
                }
                else {
                    enableQuantityEditing(true);
                    this.infoButton.setEnabled(true);
                    updateInfoPanelAndSelectableUnits();
                }
            }
            else {
                if (this.model.getNode()
                        .getChildNamed(CompoundIngredientComplete_.recipe)
                        .getValue() == null) {
                    enableQuantityEditing(false);
                    this.infoButton.setEnabled(false);
                }
                else {
                    enableQuantityEditing(true);
                    this.infoButton.setEnabled(true);
                    final SystemSettingsComplete system = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                            .getValue();
                    // For recipe rows the info popup describes the recipe's current variant,
                    // priced in the system currency at today's date with every type included.
                    this.infoButton.installStringViewer(RecipeScreenToolkit.getRecipeInfoString(
                            ((RecipeComplete) this.model.getNode().<RecipeComplete>getChildNamed(CompoundIngredientComplete_.recipe)
                                    .getValue(RecipeComplete.class)).getCurrentVariant(),
                            system.getCurrency(), new Date(System.currentTimeMillis()),
                            RecipeScreenToolkit.getAllTypes()));
                }
            }
            if (this.isStepQuantity) {
                this.edit_quant_abs_step_brutto.setSelectedIndex(1);
                showAbsComps(false);
            }
            else {
                if (this.edit_quant_abs_step_brutto != null) {
                    this.edit_quant_abs_step_brutto.setSelectedIndex(0);
                }
                showAbsComps(true);
            }
        }

        /**
         * Re-sorts the instruction panels by sequence number and recomputes which ones may move up
         * or down. Up/down states depend on list positions, so they must be refreshed after every
         * sort.
         */
        protected void updateOrder() {
            Collections.sort(this.instructions, new AssemblyInstructionComparator());
            for (final AssemblyInstruction asi : this.instructions) {
                asi.ensureUpDownState();
            }
            invalidate();
            revalidate();
        }

        /**
         * Creates and adds the panel for a new instruction node. While the outer panel is
         * initialising the sort is skipped. Focus goes to the new panel's text field.
         */
        public void addInstruction(final Node n) {
            final AssemblyInstruction ass = new AssemblyInstruction(n);
            this.instructions.add(ass);
            add(ass);
            if (!ComponentsAssemblyDetailsPanel.this.isInit) {
                updateOrder();
            }
            ass.grabDefaultFocus(true);
        }

        /**
         * Matches panels by node identity and removes the first match only. The return right after
         * removal also keeps the loop from continuing over the list it has just changed.
         */
        public void removeInstruction(final Node n) {
            for (final AssemblyInstruction asi : this.instructions) {
                if (asi.getNode() == n) {
                    this.instructions.remove(asi);
                    remove(asi);
                    updateOrder();
                    ComponentsAssemblyDetailsPanel.this.editor.validate();
                    return;
                }
            }
        }

        /**
         * Instruction panels are shown or hidden before the superclass toggles the row, so the
         * row's layout never lays out panels in the wrong visibility state.
         */
        @Override
        public void setExpanded(final boolean isExpanded) {
            for (final AssemblyInstruction inst : this.instructions) {
                inst.setVisible(isExpanded);
            }
            super.setExpanded(isExpanded);
        }

        /**
         * The superclass handles its own controls first. The expand icon fades the add-instruction
         * button according to the current state before toggling it. The edit and step buttons open
         * a popup only while none is open. The add-instruction button creates a node whose
         * sequence number is one past the current count, counting from 1: with two instructions
         * the new one gets 3. Adding it under instructionsNode fires childAdded, which builds its
         * panel.
         */
        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            super.buttonPressed(source, x, y);
            if (source == this.expandIcon) {
                if (this.addInstruction != null) {
                    if (isExpanded()) {
                        this.addInstruction.fadeOut(false);
                    }
                    else {
                        this.addInstruction.fadeIn();
                    }
                }
                setExpanded(!isExpanded());
                ComponentsAssemblyDetailsPanel.this.editor.validate();
                ComponentsAssemblyDetailsPanel.this.editor.createFocusCycle();
            }
            else if (source == this.editButton) {
                if (this.popUp == null) {
                    this.popUp = InnerPopUp2.getInnerPopUp();
                    this.popUp.setAttributes(null, false, false, Words.Supplier);
                    this.popUp.hideCancelButton();
                    this.popUp.setView(new EditRecipeIngredientPopupInsert(ComponentsAssemblyDetailsPanel.this.provider,
                            this.model.getNode()));
                    this.popUp.showPopUp(x, y, 200, 100, this, this.edit_steps_netto, PopupType.FRAMELESS);
                }
            }
            else if (source == this.addInstruction) {
                final PreparationInstructionComplete dto = new PreparationInstructionComplete();
                dto.setClientOId(ADTO.getNextId());
                dto.setInstructionText("");
                dto.setSequenceNumber(this.instructions.size() + 1);
                final Node n = INodeCreator.getDefaultImpl().getNode4DTO(dto, true, false);
                // Without an adopted instructions node the new instruction is dropped; only the
                // focus cycle and validation still run.
                if (this.instructionsNode != null) {
                    this.instructionsNode.addChild(n, System.currentTimeMillis());
                }
                ComponentsAssemblyDetailsPanel.this.editor.createFocusCycle();
                ComponentsAssemblyDetailsPanel.this.editor.validate();
            }
            else if (source == this.edit_steps_brutto) {
                if (this.popUp == null) {
                    this.popUp = InnerPopUp2.getInnerPopUp();
                    this.popUp.setAttributes(null, true, true, Words.Step);
                    final Date date = (Date) ComponentsAssemblyDetailsPanel.this.currentNode
                            .getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate).getValue();
                    final Timestamp validity = new Timestamp(date.getTime());
                    final Node prodUnits = getProdUnits(validity);
                    final List<Node> yieldUnits = getYieldUnits();
                    this.popUp.hideCancelButton();
                    this.popUp.setView(new StepQuantityPopUpInsert(
                            this.model.getNode().getChildNamed(IngredientComplete_.quantity,
                                    StepQuantityInterpolationComplete_.steps),
                            prodUnits, yieldUnits, ComponentsAssemblyDetailsPanel.this.provider,
                            IngredientComplete_.quantity.getFieldName()));
                    this.popUp.showPopUp(x, y, 500, 200, this, this.edit_steps_brutto, PopupType.FRAMELESS);
                }
            }
            else if (source == this.edit_steps_netto) {
                if (this.popUp == null) {
                    this.popUp = InnerPopUp2.getInnerPopUp();
                    this.popUp.setAttributes(null, true, true, Words.Step);
                    final Date date = (Date) ComponentsAssemblyDetailsPanel.this.currentNode
                            .getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate).getValue();
                    final Timestamp validity = new Timestamp(date.getTime());
                    final Node prodUnits = getProdUnits(validity);
                    final List<Node> yieldUnits = getYieldUnits();
                    this.popUp.hideCancelButton();
                    this.popUp.setView(new StepQuantityPopUpInsert(
                            this.model.getNode().getChildNamed(IngredientComplete_.nettoQuantity,
                                    StepQuantityInterpolationComplete_.steps),
                            prodUnits, yieldUnits, ComponentsAssemblyDetailsPanel.this.provider,
                            IngredientComplete_.quantity.getFieldName()));
                    this.popUp.showPopUp(x, y, 500, 200, this, this.edit_steps_netto, PopupType.FRAMELESS);
                }
            }
        }

        /**
         * Switches all quantity editors that exist at once. It is used to block quantity entry
         * until the row has an article or recipe.
         */
        private void enableQuantityEditing(final boolean isEnabled) {
            if (this.edit_amount_unit_brutto != null) {
                this.edit_amount_unit_brutto.setEnabled(isEnabled);
            }
            if (this.edit_amount_unit_netto != null) {
                this.edit_amount_unit_netto.setEnabled(isEnabled);
            }
            if (this.edit_steps_brutto != null) {
                this.edit_steps_brutto.setEnabled(isEnabled);
            }
            if (this.edit_steps_netto != null) {
                this.edit_steps_netto.setEnabled(isEnabled);
            }
            if (this.edit_quant_abs_step_brutto != null) {
                this.edit_quant_abs_step_brutto.setEnabled(isEnabled);
            }
        }

        /**
         * Shows either the step buttons or the linear amount editors, never both, since they share
         * the same positions in the gross and net columns. The step buttons exist from the
         * constructor on, so the hide branch does not null-check them.
         */
        private void showAbsComps(final boolean isShow) {
            if (!isShow) {
                if (this.edit_amount_unit_brutto != null) {
                    this.edit_amount_unit_brutto.fadeOut(false);
                }
                if (this.edit_amount_unit_netto != null) {
                    this.edit_amount_unit_netto.fadeOut(false);
                }
                this.edit_steps_brutto.fadeIn();
                this.edit_steps_netto.fadeIn();
            }
            else {
                if (this.edit_steps_brutto != null) {
                    this.edit_steps_brutto.fadeOut(false);
                }
                if (this.edit_steps_netto != null) {
                    this.edit_steps_netto.fadeOut(false);
                }
                if (this.edit_amount_unit_brutto != null) {
                    this.edit_amount_unit_brutto.fadeIn();
                }
                if (this.edit_amount_unit_netto != null) {
                    this.edit_amount_unit_netto.fadeIn();
                }
            }
        }

        /**
         * The row colour fills only the top line of the row, not the expanded instruction area.
         * Column separators are drawn after every column but the last, offset by the superclass's
         * line offset. An expanded row gets a selection-coloured border around its whole area.
         */
        @Override
        public void paint(final Graphics g) {
            final Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (this.hasBackground) {
                g2.setColor(getRowColor(this));
                g2.fillRect(0, 0, getWidth(), getDefaultRowHeight());
            }
            g2.setColor(this.model.getParentModel().getTable().getLineColor());
            int currentX = this.position2LineOffset;
            for (int i = 0; i < this.model.getParentModel().getColumnCount() - 1; i++) {
                currentX += this.model.getParentModel().getColumnWidth(i);
                g2.drawLine(currentX, 0, currentX, getDefaultRowHeight());
            }
            if (isExpanded()) {
                g2.setColor(this.selectionColor);
                g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
            }
            paintChildren(g2);
        }

        /**
         * Focus order follows the visible controls: search field, edit button, linear/step
         * selector, then for gross and net whichever of amount editor or step button is enabled,
         * then the superclass controls, and finally the instruction panels and the add button when
         * the row is expanded.
         */
        @Override
        public List<Component> getFocusComponents() {
            final List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.edit_ingredient);
            CheckedListAdder.addToList(focusList, this.editButton);
            CheckedListAdder.addToList(focusList, this.edit_quant_abs_step_brutto);
            if (this.edit_amount_unit_brutto != null && this.edit_amount_unit_brutto.isEnabled()) {
                CheckedListAdder.addToList(focusList, this.edit_amount_unit_brutto);
            }
            else if (this.edit_steps_brutto != null && this.edit_steps_brutto.isEnabled()) {
                CheckedListAdder.addToList(focusList, this.edit_steps_brutto);
            }
            if (this.edit_amount_unit_netto != null && this.edit_amount_unit_netto.isEnabled()) {
                CheckedListAdder.addToList(focusList, this.edit_amount_unit_netto);
            }
            else if (this.edit_steps_netto != null && this.edit_steps_netto.isEnabled()) {
                CheckedListAdder.addToList(focusList, this.edit_steps_netto);
            }
            focusList.addAll(super.getFocusComponents());
            if (isExpanded()) {
                for (final AssemblyInstruction as : this.instructions) {
                    CheckedListAdder.addToList(focusList, as);
                }
                if (this.addInstruction != null) {
                    CheckedListAdder.addToList(focusList, this.addInstruction);
                }
            }
            return focusList;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.edit_ingredient.setEnabled(isEnabled);
            // The edit button opens an article-specific popup, so it stays disabled for recipe
            // ingredients even when the row is enabled.
            this.editButton.setEnabled(isEnabled && this.model.getNode().getValue() instanceof SimpleIngredientComplete);
            this.edit_quant_abs_step_brutto.setEnabled(isEnabled);
            if (this.edit_amount_unit_brutto != null) {
                this.edit_amount_unit_brutto.setEnabled(isEnabled);
            }
            if (this.edit_steps_brutto != null) {
                this.edit_steps_brutto.setEnabled(isEnabled);
            }
            if (this.edit_amount_unit_netto != null) {
                this.edit_amount_unit_netto.setEnabled(isEnabled);
            }
            if (this.edit_steps_netto != null) {
                this.edit_steps_netto.setEnabled(isEnabled);
            }
            this.expandIcon.setEnabled(isEnabled);
            this.isBasicArticle.setEnabled(isEnabled);
            if (this.addInstruction != null) {
                this.addInstruction.setEnabled(isEnabled);
            }
            this.ingredientCost.setEnabled(isEnabled);
            for (final AssemblyInstruction asi : this.instructions) {
                asi.setEnabled(isEnabled);
            }
        }

        /**
         * Safe to call more than once. Listeners come off the variant, its validity date, its
         * yield and the ingredient's four quantity nodes, every child component is killed, and
         * fields are nulled. Nulling the cost view makes its runnable report not alive.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            ComponentsAssemblyDetailsPanel.this.currentNode.removeNodeListener(this);
            ComponentsAssemblyDetailsPanel.this.currentNode
                    .getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate).removeNodeListener(this);
            if (ComponentsAssemblyDetailsPanel.this.node != null
                    && ComponentsAssemblyDetailsPanel.this.node.getChildNamed(RecipeVariantLight_.yield) != null) {
                if (ComponentsAssemblyDetailsPanel.this.node
                        .getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.quantity) != null) {
                    ComponentsAssemblyDetailsPanel.this.node
                            .getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.quantity).removeNodeListener(this);
                }
            }
            if (ComponentsAssemblyDetailsPanel.this.node != null
                    && ComponentsAssemblyDetailsPanel.this.node.getChildNamed(RecipeVariantLight_.yield) != null) {
                if (ComponentsAssemblyDetailsPanel.this.node
                        .getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit) != null) {
                    ComponentsAssemblyDetailsPanel.this.node
                            .getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit).removeNodeListener(this);
                }
            }
            // Both linear quantity paths are looked up afresh and null-checked, because a stepwise
            // ingredient has no resulting-quantity nodes to detach from.
            if (this.model != null && this.model.getNode() != null) {
                Node<UnitComplete> unitNode = this.model
                        .getNode()
                        .getChildNamed(IngredientComplete_.quantity, LinearQuantityInterpolationComplete_.resultingQuantity,
                                QuantityComplete_.unit);
                Node<Double> valueNode = this.model
                        .getNode()
                        .getChildNamed(IngredientComplete_.quantity, LinearQuantityInterpolationComplete_.resultingQuantity,
                                QuantityComplete_.quantity);
                if (unitNode != null) {
                    unitNode.removeNodeListener(this);
                }
                if (valueNode != null) {
                    valueNode.removeNodeListener(this);
                }
                unitNode = this.model
                        .getNode()
                        .getChildNamed(IngredientComplete_.nettoQuantity, LinearQuantityInterpolationComplete_.resultingQuantity,
                                QuantityComplete_.unit);
                valueNode = this.model
                        .getNode()
                        .getChildNamed(IngredientComplete_.nettoQuantity, LinearQuantityInterpolationComplete_.resultingQuantity,
                                QuantityComplete_.quantity);
                if (unitNode != null) {
                    unitNode.removeNodeListener(this);
                }
                if (valueNode != null) {
                    valueNode.removeNodeListener(this);
                }
            }
            this.ingredientCost.kill();
            this.edit_ingredient.kill();
            this.edit_quant_abs_step_brutto.kill();
            if (this.edit_amount_unit_brutto != null) {
                this.edit_amount_unit_brutto.kill();
            }
            if (this.edit_steps_brutto != null) {
                this.edit_steps_brutto.kill();
            }
            if (this.edit_amount_unit_netto != null) {
                this.edit_amount_unit_netto.kill();
            }
            if (this.edit_steps_netto != null) {
                this.edit_steps_netto.kill();
            }
            this.editButton.kill();
            this.expandIcon.kill();
            this.isBasicArticle.kill();
            if (this.addInstruction != null) {
                this.addInstruction.kill();
            }
            this.infoButton.kill();
            for (final AssemblyInstruction asi : this.instructions) {
                asi.kill();
            }
            this.instructions.clear();
            this.editButton = null;
            this.infoButton = null;
            this.edit_ingredient = null;
            this.edit_quant_abs_step_brutto = null;
            this.edit_amount_unit_brutto = null;
            this.edit_steps_brutto = null;
            this.edit_amount_unit_netto = null;
            this.edit_steps_netto = null;
            this.expandIcon = null;
            this.isBasicArticle = null;
            this.addInstruction = null;
            this.ingredientCost = null;
        }

        /**
         * Serves two roles. When the preparation-instructions child itself is reported, it becomes
         * instructionsNode, the listener is re-registered without duplicates, and its existing
         * children are replayed as add events. When a child appears beneath instructionsNode, a
         * panel is created for it. Events from other sources are ignored.
         */
        @Override
        public void childAdded(final Node<?> source, final Node<?> child) {
            if (child.getName().equals(IngredientComplete_.preparationInstructions.getFieldName())) {
                this.instructionsNode = child;
                this.instructionsNode.removeNodeListener(this);
                this.instructionsNode.addNodeListener(this);
                this.instructionsNode.getAllChildAddEventsFor(this);
            }
            else if (source == this.instructionsNode) {
                addInstruction(child);
            }
        }

        /**
         * Only removals beneath the adopted instructions node matter; the matching panel is
         * dropped through removeInstruction.
         */
        @Override
        public void childRemoved(final Node<?> source, final Node<?> child) {
            if (source == this.instructionsNode) {
                removeInstruction(child);
            }

        }

        /**
         * @see ch.selsalia.pegasus.client.node.impls.NodeListener#valueChanged(ch.selsalia.pegasus.client.node.impls.Node)
         */
        @Override
        public void valueChanged(final Node<?> node) {
            if (this.ingredientCost != null) {
                this.ingredientCost.load(true);
            }
            updateInfoPanelAndSelectableUnits();
        }

        /**
         * Lays out the row's top line against the table's column widths, consuming columns in
         * order, then stacks the instruction panels beneath it when expanded.
         */
        private class TableRowLayout extends DefaultLayout {

            @SuppressWarnings("boxing")
            @Override
            public void layoutContainer(final Container parent) {
                int currentX = 0;
                int currentY = TableRowImpl.this.getDefaultRowHeight();
                final int xGap = TableRowImpl.this.getInnerCellPadding();
                int i = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(i++);
                TableRowImpl.this.expandIcon.setLocation(
                        (int) ((w - TableRowImpl.this.expandIcon.getPreferredSize().getWidth()) / 2.0),
                        (int) ((TableRowImpl.this.getDefaultRowHeight() - TableRowImpl.this.expandIcon.getPreferredSize().getHeight())
                                / 2.0));
                TableRowImpl.this.expandIcon.setSize(TableRowImpl.this.expandIcon.getPreferredSize());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(i++);
                TableRowImpl.this.isBasicArticle.setLocation(
                        (int) (currentX + (w - TableRowImpl.this.isBasicArticle.getPreferredSize().getWidth()) / 2.0),
                        (int) ((TableRowImpl.this.getDefaultRowHeight() - TableRowImpl.this.isBasicArticle.getPreferredSize().getHeight())
                                / 2.0));
                TableRowImpl.this.isBasicArticle.setSize(TableRowImpl.this.isBasicArticle.getPreferredSize());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(i++);
                TableRowImpl.this.edit_ingredient.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((TableRowImpl.this.getDefaultRowHeight() - TableRowImpl.this.edit_ingredient.getPreferredSize()
                                .getHeight()) / 2.0));
                // The search field fills the ingredient column minus its paddings and the widths
                // of the edit and info buttons, which are placed to its right, edit first.
                TableRowImpl.this.edit_ingredient.setSize(
                        (int) (w - (2 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.getInnerCellPadding()
                                + TableRowImpl.this.getInnerCellPadding()
                                + TableRowImpl.this.infoButton.getPreferredSize().getWidth() + TableRowImpl.this.editButton
                                        .getPreferredSize().getWidth())),
                        (int) TableRowImpl.this.edit_ingredient.getPreferredSize().getHeight());
                TableRowImpl.this.editButton.setLocation(
                        TableRowImpl.this.edit_ingredient.getX() + TableRowImpl.this.edit_ingredient.getWidth()
                                + TableRowImpl.this.getInnerCellPadding(),
                        (int) ((TableRowImpl.this.getDefaultRowHeight() - TableRowImpl.this.editButton.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.editButton.setSize(TableRowImpl.this.editButton.getPreferredSize());
                TableRowImpl.this.infoButton.setLocation(
                        TableRowImpl.this.editButton.getX() + TableRowImpl.this.editButton.getWidth()
                                + TableRowImpl.this.getInnerCellPadding(),
                        (int) ((TableRowImpl.this.getDefaultRowHeight() - TableRowImpl.this.infoButton.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(i++);
                TableRowImpl.this.edit_quant_abs_step_brutto.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((TableRowImpl.this.getDefaultRowHeight() - TableRowImpl.this.edit_quant_abs_step_brutto
                                .getPreferredSize().getHeight()) / 2.0));
                // Fixed width of the linear/step selector; getColumns adds the same 120 pixels to
                // the gross column so the amount editor still fits after it.
                final int aTw = 120;
                TableRowImpl.this.edit_quant_abs_step_brutto.setSize(aTw,
                        (int) TableRowImpl.this.edit_quant_abs_step_brutto.getPreferredSize().getHeight());
                // The step button and the amount editor share one position after the selector;
                // showAbsComps makes sure only one is visible.
                TableRowImpl.this.edit_steps_brutto.setLocation(
                        TableRowImpl.this.edit_quant_abs_step_brutto.getX()
                                + TableRowImpl.this.edit_quant_abs_step_brutto.getWidth() + xGap,
                        (int) ((TableRowImpl.this.getDefaultRowHeight() - TableRowImpl.this.edit_steps_brutto.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.edit_steps_brutto.setSize(TableRowImpl.this.edit_steps_brutto.getPreferredSize());
                if (TableRowImpl.this.edit_amount_unit_brutto != null) {
                    TableRowImpl.this.edit_amount_unit_brutto.setLocation(
                            TableRowImpl.this.edit_quant_abs_step_brutto.getX()
                                    + TableRowImpl.this.edit_quant_abs_step_brutto.getWidth() + xGap,
                            (int) ((TableRowImpl.this.getDefaultRowHeight() - TableRowImpl.this.edit_amount_unit_brutto
                                    .getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.edit_amount_unit_brutto.setSize(
                            (int) TableRowImpl.this.edit_amount_unit_brutto.getPreferredSize().getWidth(),
                            (int) TableRowImpl.this.edit_amount_unit_brutto.getPreferredSize().getHeight());
                }
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(i++);
                TableRowImpl.this.edit_steps_netto.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((TableRowImpl.this.getDefaultRowHeight() - TableRowImpl.this.edit_steps_netto.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.edit_steps_netto.setSize(TableRowImpl.this.edit_steps_netto.getPreferredSize());
                if (TableRowImpl.this.edit_amount_unit_netto != null) {
                    TableRowImpl.this.edit_amount_unit_netto.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                            (int) ((TableRowImpl.this.getDefaultRowHeight() - TableRowImpl.this.edit_amount_unit_netto
                                    .getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.edit_amount_unit_netto.setSize(
                            (int) TableRowImpl.this.edit_amount_unit_netto.getPreferredSize().getWidth(),
                            (int) TableRowImpl.this.edit_amount_unit_netto.getPreferredSize().getHeight());
                }
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(i++);
                // The cost view is centred vertically within the top line; currentY still equals
                // the default row height at this point.
                TableRowImpl.this.ingredientCost.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((currentY
                        - TableRowImpl.this.ingredientCost.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.ingredientCost.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.ingredientCost.getPreferredSize().getHeight());
                currentX += w;
                // The sort controls start where the cost column ends, which
                // AssemblyComponentLayout also computes so instruction controls line up beneath
                // them.
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.layoutSortButtons(currentX, currentY);
                // Each instruction panel gets the full row width minus one pixel per side, so the
                // selection border painted by the row stays visible, and the panels are stacked
                // downward from the top line.
                if (TableRowImpl.this.isExpanded) {
                    for (final AssemblyInstruction asi : TableRowImpl.this.instructions) {
                        asi.setLocation(1, currentY);
                        asi.setSize(parent.getWidth() - 2, (int) asi.getPreferredSize().getHeight());
                        currentY += asi.getHeight();
                    }
                    currentX = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                    if (TableRowImpl.this.addInstruction != null) {
                        TableRowImpl.this.addInstruction.setLocation(
                                TableRowImpl.this.model.getParentModel().getTable().getCellPadding(),
                                (int) (currentY
                                        + ((TableRowImpl.this.getDefaultRowHeight()
                                                - TableRowImpl.this.addInstruction.getPreferredSize().getHeight()) / 2.0)));
                        TableRowImpl.this.addInstruction.setSize(TableRowImpl.this.addInstruction.getPreferredSize());
                    }
                }
            }

            /**
             * One line for the row, plus, when expanded, each instruction's height and one more
             * line for the add button. For example, a 30-pixel row with two 30-pixel instructions
             * gives 120 expanded and 30 collapsed.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                int h = 0;
                h = TableRowImpl.this.getDefaultRowHeight();
                if (TableRowImpl.this.isExpanded) {
                    for (final AssemblyInstruction asi : TableRowImpl.this.instructions) {
                        h += asi.getPreferredSize().getHeight();
                    }
                    h += TableRowImpl.this.getDefaultRowHeight();
                }
                return new Dimension(0, h);
            }

        }

        /**
         * Orders instruction panels by the sequence number stored in their nodes; every
         * instruction node must have a sequence number, since the values are compared directly.
         */
        private class AssemblyInstructionComparator implements Comparator<AssemblyInstruction> {

            @Override
            public int compare(final AssemblyInstruction o1, final AssemblyInstruction o2) {
                final Integer i1 = (Integer) o1.node.getChildNamed(PreparationInstructionComplete_.sequenceNumber)
                        .getValue();
                final Integer i2 = (Integer) o2.node.getChildNamed(PreparationInstructionComplete_.sequenceNumber)
                        .getValue();
                return i1.compareTo(i2);
            }

        }

        /**
         * Panel for one preparation instruction. A label shows its sequence number and a text
         * field edits its text. Delete and up/down buttons exist only when instructions are
         * writable, and every method touching them checks that flag.
         */
        private class AssemblyInstruction extends JPanel implements ButtonListener, Focusable {

            private final boolean isEdit = false;

            private TextLabel sequenceNumber;

            private RDTextField instructionField;

            private DeleteButton delete;

            private ArrowButton upButton;

            private ArrowButton downButton;

            private final TableControlsFadeSkin controlsSkin;

            /**
             * X position of the control area, computed by the layout and used by paint to draw the
             * controls skin behind the buttons.
             */
            private int controlsX;

            private boolean isKilled;

            private final Node node;

            private Node sequenceNode;

            public AssemblyInstruction(final Node n) {
                this.node = n;
                this.controlsSkin = SkinRegistry.getSkin(TableControlsFadeSkin.class);
                setOpaque(false);
                // The label is bound to the instruction's sequence number node, so it shows the
                // new number after a move without further code.
                this.sequenceNumber = new TextLabel(n.getChildNamed(PreparationInstructionComplete_.sequenceNumber));
                this.instructionField = new RDTextField(ComponentsAssemblyDetailsPanel.this.provider);
                this.instructionField.setOverrideName(IngredientComplete_.preparationInstructions);
                this.instructionField.setNode(n.getChildNamed(PreparationInstructionComplete_.instructionText));

                setLayout(new AssemblyComponentLayout());
                if (ComponentsAssemblyDetailsPanel.this.isAssemblyWritable) {
                    this.delete = new DeleteButton();
                    this.upButton = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Up);
                    this.downButton = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Down);
                    this.delete.getFader().setPermanent(true);
                    this.upButton.getFader().setPermanent(true);
                    this.downButton.getFader().setPermanent(true);
                    this.delete.addButtonListener(this);
                    this.upButton.addButtonListener(this);
                    this.downButton.addButtonListener(this);
                    // Controls are shown fully from the start instead of fading in on hover.
                    this.delete.setProgress(1.0f);
                    this.upButton.setProgress(1.0f);
                    this.downButton.setProgress(1.0f);
                    add(this.delete);
                    add(this.upButton);
                    add(this.downButton);
                }
                this.sequenceNumber.setProgress(1.0f);
                this.instructionField.getFader().setPermanent(true);
                this.sequenceNumber.setProgress(1.0f);
                this.instructionField.setProgress(1.0f);
                add(this.sequenceNumber);
                add(this.instructionField);
            }

            @Override
            public void setEnabled(final boolean isEnabled) {
                this.sequenceNumber.setEnabled(isEnabled);
                this.instructionField.setEnabled(isEnabled);
                if (ComponentsAssemblyDetailsPanel.this.isAssemblyWritable) {
                    this.delete.setEnabled(isEnabled);
                    this.upButton.setEnabled(isEnabled);
                    this.downButton.setEnabled(isEnabled);
                }
            }

            /**
             * Focuses the instruction's text field; addInstruction calls this so a newly added
             * instruction can be typed into at once.
             */
            public void grabDefaultFocus(final boolean autoFocus) {
                this.instructionField.requestFocusInWindowNow();

            }

            /**
             * Up and down buttons are offered for focus only while enabled, so the first and last
             * instructions skip the move that is impossible for them.
             */
            @Override
            public List<Component> getFocusComponents() {
                final List<Component> focusList = new ArrayList<Component>();
                CheckedListAdder.addToList(focusList, this.instructionField);
                if (ComponentsAssemblyDetailsPanel.this.isAssemblyWritable) {
                    if (this.upButton.isEnabled()) {
                        CheckedListAdder.addToList(focusList, this.upButton);
                    }
                    if (this.downButton.isEnabled()) {
                        CheckedListAdder.addToList(focusList, this.downButton);
                    }
                    CheckedListAdder.addToList(focusList, this.delete);
                }
                return focusList;
            }

            @Override
            public void setVisibleContainer(final VisibleContainer pane) {

            }

            @Override
            public Selectable getSelectDelegationComponent() {
                return null;
            }

            @Override
            public void requestFocusInWindowNow() {

            }

            /**
             * Detaches the panel from its parent and kills its components. The controls are killed
             * only when writable because otherwise they were never created.
             */
            public void kill() {
                if (this.isKilled) {
                    return;
                }
                if (getParent() != null) {
                    getParent().remove(this);
                }
                this.sequenceNumber.kill();
                this.instructionField.kill();
                if (ComponentsAssemblyDetailsPanel.this.isAssemblyWritable) {
                    this.delete.kill();
                    this.upButton.kill();
                    this.downButton.kill();
                }
                this.sequenceNumber = null;
                this.instructionField = null;
                this.delete = null;
                this.upButton = null;
                this.downButton = null;
            }

            /**
             * Index 0 cannot move up and the last index cannot move down; a single instruction has
             * both buttons disabled.
             */
            private void ensureUpDownState() {
                if (!ComponentsAssemblyDetailsPanel.this.isAssemblyWritable) {
                    return;
                }
                final int index = TableRowImpl.this.instructions.indexOf(this);
                if (index == 0) {
                    this.upButton.setEnabled(false);
                }
                else {
                    this.upButton.setEnabled(true);
                }
                if (index == TableRowImpl.this.instructions.size() - 1) {
                    this.downButton.setEnabled(false);
                }
                else {
                    this.downButton.setEnabled(true);
                }
            }

            @SuppressWarnings("boxing")
            private void moveElementDown() {
                if (!ComponentsAssemblyDetailsPanel.this.isAssemblyWritable) {
                    return;
                }
                final int index = TableRowImpl.this.instructions.indexOf(this);
                final long id = System.currentTimeMillis();
                TableRowImpl.this.instructions.get(index + 1).setSequenceNumberTo(index + 1, id);
                setSequenceNumberTo(index + 1 + 1, id);
                TableRowImpl.this.updateOrder();
            }

            @SuppressWarnings("boxing")
            private void moveElementUp() {
                if (!ComponentsAssemblyDetailsPanel.this.isAssemblyWritable) {
                    return;
                }
                final int index = TableRowImpl.this.instructions.indexOf(this);
                final long id = System.currentTimeMillis();
                TableRowImpl.this.instructions.get(index - 1).setSequenceNumberTo(index + 1, id);
                setSequenceNumberTo(index - 1 + 1, id);
                TableRowImpl.this.updateOrder();
            }

            /**
             * Even-index instructions get the default background colour, giving alternating
             * stripes under the row. The controls skin is painted at the position computed by the
             * layout.
             */
            @Override
            public void paint(final Graphics g) {
                final Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                final int index = TableRowImpl.this.instructions.indexOf(this);
                if (index % 2 == 0) {
                    g2.setColor(AttributesConverter.getColor4String(
                            LafLoader.getLafLoader().getAttribute("default_background_color")));
                    g2.fillRect(0, 0, getWidth(), getHeight());
                }
                this.controlsSkin.paint(g2, this.controlsX, 0, getHeight(), SizedSkin1Field.SkinSize.BIG);

                paintChildren(g2);
            }

            /**
             * The instanceof check also rejects a null lookup result, so a node without that child
             * is left unchanged instead of failing.
             */
            @SuppressWarnings("boxing")
            private void setSequenceNumberTo(final int newSequenceNumber, final long id) {
                final Node n = this.node.getChildNamed(IngredientComplete_.sequenceNumber);
                if (n instanceof Node) {
                    n.setValue(newSequenceNumber, id);
                }
            }

            public Node getNode() {
                return this.node;
            }

            /**
             * Delete only removes the node from its parent. The panel itself goes away when the
             * row's childRemoved listener calls removeInstruction.
             */
            @Override
            public void buttonPressed(final Button source, final int x, final int y) {
                if (source == this.delete) {
                    this.node.getParent().removeChild(this.node, System.currentTimeMillis());
                }
                else if (source == this.upButton) {
                    moveElementUp();
                }
                else if (source == this.downButton) {
                    moveElementDown();
                }
            }

            /**
             * Centres the sequence number in the first column. The text field spans the name,
             * gross and net columns minus padding: with columns 24, 28, 300 and 250 and padding 4,
             * it starts at 28 and is 570 wide. The controls start after the cost column, at the
             * same x as the row's sort controls.
             */
            private class AssemblyComponentLayout extends DefaultLayout {

                @SuppressWarnings("boxing")
                @Override
                public void layoutContainer(final Container parent) {
                    int w = ComponentsAssemblyDetailsPanel.this.table.getModel().getColumnWidth(0);
                    int currentX = 0;
                    AssemblyInstruction.this.sequenceNumber.setLocation(
                            (int) (w - AssemblyInstruction.this.sequenceNumber.getPreferredSize().getWidth()) / 2,
                            (int) (parent.getHeight() - AssemblyInstruction.this.sequenceNumber.getPreferredSize().getHeight()) / 2);
                    AssemblyInstruction.this.sequenceNumber.setSize(AssemblyInstruction.this.sequenceNumber.getPreferredSize());
                    currentX += w;
                    w = ComponentsAssemblyDetailsPanel.this.table.getModel().getColumnWidth(1);
                    AssemblyInstruction.this.instructionField.setLocation(
                            currentX + ComponentsAssemblyDetailsPanel.this.table.getCellPadding(),
                            (int) ((parent.getHeight() - AssemblyInstruction.this.instructionField.getPreferredSize().getHeight())
                                    / 2.0));
                    currentX += w;
                    w = ComponentsAssemblyDetailsPanel.this.table.getModel().getColumnWidth(2);
                    currentX += w;
                    w = ComponentsAssemblyDetailsPanel.this.table.getModel().getColumnWidth(3);
                    currentX += w;

                    AssemblyInstruction.this.instructionField.setSize(currentX - (AssemblyInstruction.this.instructionField.getX()
                            + ComponentsAssemblyDetailsPanel.this.table.getCellPadding()),
                            (int) AssemblyInstruction.this.instructionField.getPreferredSize().getHeight());
                    w = ComponentsAssemblyDetailsPanel.this.table.getModel().getColumnWidth(4);
                    currentX += w;
                    w = ComponentsAssemblyDetailsPanel.this.table.getModel().getColumnWidth(5);
                    currentX += w;
                    AssemblyInstruction.this.controlsX = currentX;
                    if (ComponentsAssemblyDetailsPanel.this.isAssemblyWritable) {
                        AssemblyInstruction.this.upButton.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - AssemblyInstruction.this.upButton.getPreferredSize().getHeight()) / 2.0));
                        AssemblyInstruction.this.upButton.setSize(AssemblyInstruction.this.upButton.getPreferredSize());
                        AssemblyInstruction.this.downButton.setLocation(
                                AssemblyInstruction.this.upButton.getX() + AssemblyInstruction.this.upButton.getWidth()
                                        + TableRowImpl.this.getInnerCellPadding(),
                                (int) ((parent.getHeight() - AssemblyInstruction.this.downButton.getPreferredSize().getHeight()) / 2.0));
                        AssemblyInstruction.this.downButton.setSize(AssemblyInstruction.this.downButton.getPreferredSize());
                        AssemblyInstruction.this.delete.setLocation(
                                AssemblyInstruction.this.downButton.getX() + AssemblyInstruction.this.downButton.getWidth()
                                        + TableRowImpl.this.getInnerCellPadding(),
                                (int) ((parent.getHeight() - AssemblyInstruction.this.delete.getPreferredSize().getHeight()) / 2.0));
                        AssemblyInstruction.this.delete.setSize(AssemblyInstruction.this.delete.getPreferredSize());
                    }
                }

                /**
                 * Each instruction is exactly one default row tall, which the row's
                 * preferredLayoutSize relies on when summing heights.
                 */
                @Override
                public Dimension preferredLayoutSize(final Container parent) {
                    return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
                }

            }
        }

        /**
         * Clearing the popup reference lets the next button press open a new popup. Calling
         * valueChanged reloads the cost and units after edits made in the popup. Both step labels
         * are rebuilt from the current step counts so they reflect the edits.
         */
        @Override
        public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
            this.popUp = null;
            valueChanged(null);
            String t = Words.Edit;
            final Converter c = ConverterRegistry.getConverter(StepCountConverter.class);
            t += c.convert(null, this.model.getNode().getChildNamed(IngredientComplete_.quantity,
                    StepQuantityInterpolationComplete_.steps));
            this.edit_steps_brutto.setText(t);
            this.edit_steps_brutto.mouseExited(null);
            t = Words.Edit;
            t += c.convert(null, this.model.getNode().getChildNamed(IngredientComplete_.nettoQuantity,
                    StepQuantityInterpolationComplete_.steps));
            this.edit_steps_netto.setText(t);
            this.edit_steps_netto.mouseExited(null);

        }

        @Override
        public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
        }

        /**
         * Reacts only to selection events from the selector's editor. Choosing linear replaces
         * both gross and net quantities with linear ones of 0 in the article's base unit, or in
         * the sub-recipe's yield unit. Choosing step replaces both with empty stepwise quantities
         * that have fresh client ids. Old data of the other type is removed first, and the row
         * then rebuilds its editors and reloads its cost.
         */
        @SuppressWarnings("boxing")
        @Override
        public void itemStateChanged(final ItemEvent e) {
            if (e.getSource() == this.edit_quant_abs_step_brutto.getEditor()) {

                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (this.edit_quant_abs_step_brutto.getSelectedIndex() == 0) {
                        final LinearQuantityInterpolationComplete lqant = new LinearQuantityInterpolationComplete();
                        final QuantityComplete qn = new QuantityComplete();
                        qn.setQuantity(0.0);
                        if (this.model.getNode().getValue() instanceof SimpleIngredientComplete) {
                            qn.setUnit((UnitComplete) this.model.getNode().getChildNamed(SimpleIngredientComplete_.article,
                                    BasicArticleComplete_.baseUnit).getValue());
                        }
                        else {
                            qn.setUnit(
                                    (UnitComplete) this.model.getNode().getChildNamed(CompoundIngredientComplete_.recipe,
                                            RecipeComplete_.currentVariant, RecipeVariantComplete_.yield,
                                            QuantityComplete_.unit).getValue());
                        }
                        lqant.setResultingQuantity(qn);
                        final Node qa = this.model.getNode().getChildNamed(IngredientComplete_.quantity);
                        qa.removeDataIfPossilbe(StepQuantityInterpolationComplete.class);
                        qa.setValue(lqant, 0);
                        qa.updateNode();
                        final LinearQuantityInterpolationComplete lqant_netto = new LinearQuantityInterpolationComplete();
                        final QuantityComplete qn_netto = new QuantityComplete();
                        qn_netto.setQuantity(0.0);
                        if (this.model.getNode().getValue() instanceof SimpleIngredientComplete) {
                            qn_netto.setUnit((UnitComplete) this.model.getNode().getChildNamed(SimpleIngredientComplete_.article,
                                    BasicArticleComplete_.baseUnit).getValue());
                        }
                        else {
                            qn_netto.setUnit(
                                    (UnitComplete) this.model.getNode().getChildNamed(CompoundIngredientComplete_.recipe,
                                            RecipeComplete_.currentVariant, RecipeVariantComplete_.yield,
                                            QuantityComplete_.unit).getValue());
                        }
                        lqant_netto.setResultingQuantity(qn_netto);
                        final Node qa_netto = this.model.getNode()
                                .getChildNamed(IngredientComplete_.nettoQuantity);
                        qa_netto.removeDataIfPossilbe(StepQuantityInterpolationComplete.class);
                        qa_netto.setValue(lqant_netto, 0);
                        qa_netto.updateNode();
                        this.isStepQuantity = false;
                        showAbsComps(true);
                        updateComponents();
                        this.ingredientCost.load(true);
                    }
                    else {
                        final StepQuantityInterpolationComplete stepqant_brutto = new StepQuantityInterpolationComplete();
                        stepqant_brutto.setClientOId(ADTO.getNextId());
                        final Node qa_brutto = this.model.getNode().getChildNamed(IngredientComplete_.quantity);
                        qa_brutto.removeDataIfPossilbe(LinearQuantityInterpolationComplete.class);
                        qa_brutto.setValue(stepqant_brutto, 0);
                        qa_brutto.updateNode();
                        final StepQuantityInterpolationComplete stepqant_netto = new StepQuantityInterpolationComplete();
                        stepqant_netto.setClientOId(ADTO.getNextId());
                        final Node qa_netto = this.model.getNode()
                                .getChildNamed(IngredientComplete_.nettoQuantity);
                        qa_netto.removeDataIfPossilbe(LinearQuantityInterpolationComplete.class);
                        qa_netto.setValue(stepqant_netto, 0);
                        qa_netto.updateNode();
                        this.isStepQuantity = true;
                        showAbsComps(false);
                        updateComponents();
                        this.ingredientCost.load(true);
                    }
                }
            }
        }

        /**
         * Marks the search field invalid when no ingredient is chosen; validateParagraph reports
         * all such rows with one shared message.
         */
        public boolean validateItemSet() {
            if (this.edit_ingredient.getNode().getValue() == null) {
                this.edit_ingredient.setInvalid();
                return false;
            }
            return true;
        }

        /**
         * Checks the net quantity first and the gross only if the net passed, returning the first
         * message found or null. A row without a chosen ingredient returns null here, since
         * validateItemSet already covers it.
         */
        @SuppressWarnings("boxing")
        public String validateUsedUnit() {
            if (this.edit_ingredient.getNode().getValue() == null) {
                return null;
            }
            final Timestamp validity = new Timestamp(
                    ((Date) ComponentsAssemblyDetailsPanel.this.node
                            .getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate).getValue())
                            .getTime());
            final IngredientComplete ingred = (IngredientComplete) this.model.getNode().getValue();
            if (ingred instanceof SimpleIngredientComplete) {
                final SimpleIngredientComplete sing = (SimpleIngredientComplete) ingred;
                QuantityInterpolationComplete qip = sing.getNettoQuantity();
                String t = validateQuantity(qip, sing.getArticle(),
                        (UnitComplete) ComponentsAssemblyDetailsPanel.this.node
                                .<UnitComplete>getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit)
                                .getValue(),
                        validity);
                if (t == null) {
                    qip = sing.getQuantity();
                    t = validateQuantity(qip, sing.getArticle(),
                            (UnitComplete) ComponentsAssemblyDetailsPanel.this.node
                                    .<UnitComplete>getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit)
                                    .getValue(),
                            validity);
                }
                return t;
            }
            else if (ingred instanceof CompoundIngredientComplete) {
                final CompoundIngredientComplete sing = (CompoundIngredientComplete) ingred;
                QuantityInterpolationComplete qip = sing.getNettoQuantity();
                String t = validateQuantity(qip, sing.getRecipe().getCurrentVariant(),
                        (UnitComplete) ComponentsAssemblyDetailsPanel.this.node
                                .<UnitComplete>getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit)
                                .getValue());
                if (t == null) {
                    qip = sing.getQuantity();
                    t = validateQuantity(qip, sing.getRecipe().getCurrentVariant(),
                            (UnitComplete) ComponentsAssemblyDetailsPanel.this.node
                                    .<UnitComplete>getChildNamed(RecipeVariantLight_.yield, QuantityComplete_.unit)
                                    .getValue());
                }
                return t;
            }
            return null;
        }

        /**
         * For article ingredients, compares the article's base unit with each resulting unit used:
         * the single linear quantity, or every step's quantity. A comparison result of 11 produces
         * a not-convertible message naming the article.
         */
        private String validateQuantity(final QuantityInterpolationComplete q, final BasicArticleComplete article,
                final UnitComplete recipeYieldUnit, final Timestamp validity) {
            final Converter c = ConverterRegistry.getConverter(BasicArticleConverter.class);
            if (q instanceof LinearQuantityInterpolationComplete) {
                final LinearQuantityInterpolationComplete lpql = (LinearQuantityInterpolationComplete) q;

                if (UnitConversionToolkit.isUnitContaining(article.getBaseUnit(),
                        lpql.getResultingQuantity().getUnit(), article,
                        validity) == 11) {
                    return Phrase.getPhrase(Phrase.reviewIngredientAmountNotConvertible, c.convert(article, null));
                }
            }
            else if (q instanceof StepQuantityInterpolationComplete) {
                final StepQuantityInterpolationComplete steps = (StepQuantityInterpolationComplete) q;
                for (final InterpolationStepComplete s : steps.getSteps()) {
                    if (UnitConversionToolkit.isUnitContaining(article.getBaseUnit(),
                            s.getResultingQuantity().getUnit(), article, validity) == 11) {
                        return Phrase.getPhrase(Phrase.reviewIngredientStepQuantityNotConvertible,
                                c.convert(article, null));
                    }
                    if (UnitConversionToolkit.isUnitContaining(s.getUpperBound().getUnit(), recipeYieldUnit,
                            article, validity) != 3) {
                    }
                }
            }
            return null;

        }

        /**
         * For recipe ingredients, each resulting unit must compare to the sub-recipe's yield unit
         * with result 3, and every step's upper bound must compare to this variant's yield unit
         * with result 3. Each failure kind has its own message naming the recipe variant.
         */
        @SuppressWarnings("boxing")
        private String validateQuantity(final QuantityInterpolationComplete q, final RecipeVariantLight recipe,
                final UnitComplete recipeYieldUnit) {
            final Converter c = ConverterRegistry.getConverter(RecipeVariantConverter.class);
            final Timestamp validity = new Timestamp(
                    ((Date) ComponentsAssemblyDetailsPanel.this.node
                            .getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate).getValue())
                            .getTime());
            if (q instanceof LinearQuantityInterpolationComplete) {
                final LinearQuantityInterpolationComplete lpql = (LinearQuantityInterpolationComplete) q;

                if (UnitConversionToolkit.isUnitContaining(recipe.getYield().getUnit(),
                        lpql.getResultingQuantity().getUnit(), null,
                        validity) != 3) {
                    return Phrase.getPhrase(Phrase.reviewIngredientAmountNotConvertible, c.convert(recipe, null));
                }
            }
            else if (q instanceof StepQuantityInterpolationComplete) {
                final StepQuantityInterpolationComplete steps = (StepQuantityInterpolationComplete) q;
                for (final InterpolationStepComplete s : steps.getSteps()) {
                    if (UnitConversionToolkit.isUnitContaining(recipe.getYield().getUnit(),
                            s.getResultingQuantity().getUnit(), null,
                            validity) != 3) {
                        return Phrase.getPhrase(Phrase.reviewIngredientStepQuantityNotConvertible,
                                c.convert(recipe, null));
                    }
                    if (UnitConversionToolkit.isUnitContaining(s.getUpperBound().getUnit(), recipeYieldUnit,
                            null, validity) != 3) {
                        return Phrase.getPhrase(Phrase.reviewIngredientStepBoundsNotConvertible,
                                c.convert(recipe, null));
                    }
                }
            }
            return null;

        }

        public boolean isSwingOnly() {
            return true;
        }

    }

    /**
     * Takes the yield listeners off before the superclass kill, then kills each footer component
     * before nulling it. The runnables and valueChanged check these fields, and a killed view
     * makes its runnable report not alive.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        removeYieldListeners(this.currentNode);
        super.kill();
        this.costTitle.kill();
        this.costTitle = null;
        this.assembleWasteTitle.kill();
        this.assembleWasteTitle = null;
        this.sumTitle.kill();
        this.sumTitle = null;
        this.cookingWasteTitle.kill();
        this.cookingWasteTitle = null;
        this.recipeYield.kill();
        this.recipeYield = null;
        this.recipeYieldTitle.kill();
        this.recipeYieldTitle = null;
        this.materialCostSum.kill();
        this.materialCostSum = null;
        this.recipeCostPerUnit.kill();
        this.recipeCostPerUnit = null;
        this.assembleWaste.kill();
        this.assembleWaste = null;
        this.cookingWaste.kill();
        this.cookingWaste = null;
        this.bruttoWeightSum.kill();
        this.bruttoWeightSum = null;
        this.nettoWeightSum.kill();
        this.nettoWeightSum = null;
    }

    @Override
    public void requestFocusInWindowNow() {

    }

    /**
     * Runs only when the table exists and is writable. Every row with a chosen ingredient may add
     * one fatal unit message, and if any row has no ingredient, one shared fatal message is added
     * at the end. For example, three rows, one empty and one with an unconvertible unit, give two
     * objects.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        final List<ScreenValidationObject> screenValidationObjects = new ArrayList<ScreenValidationObject>();
        if (this.table != null && this.table.isWritable()) {
            boolean invalid = false;
            for (final Table2RowPanel p : this.table.getRows()) {
                final TableRowImpl i = (TableRowImpl) p;
                if (i != null) {
                    if (!i.validateItemSet()) {
                        invalid = true;
                    }
                    else {
                        final String t = i.validateUsedUnit();
                        if (t != null) {
                            screenValidationObjects
                                    .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, t));
                        }
                    }
                }
            }
            if (invalid) {
                screenValidationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.IngredientMustBeSet));
            }
        }
        return screenValidationObjects;
    }

    /**
     * Fires for the yield quantity and unit listeners set in setNode. The null checks allow for
     * events arriving after kill has released the views.
     */
    @Override
    public void valueChanged(final Node<?> node) {
        if (this.recipeCostPerUnit != null) {
            this.recipeCostPerUnit.load(true);
        }
        if (this.recipeYield != null) {
            this.recipeYield.updateString();
        }
    }

    /**
     * Child events of the yield nodes need no handling; only value changes affect the footer.
     */
    @Override
    public void childAdded(final Node<?> source, final Node<?> child) {

    }

    @Override
    public void childRemoved(final Node<?> source, final Node<?> child) {

    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {

    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

}
