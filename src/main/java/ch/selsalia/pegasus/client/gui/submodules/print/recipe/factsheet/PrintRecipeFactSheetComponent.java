/*
 * Shows a print popup for one recipe's fact sheet and turns the user's choices into a
 * RecipeFactsheetConfigurationComplete that is sent to the recipe report service. The constructor
 * queues an access right check and a variant reload, and seeds configNode with the current
 * variant's yield. insertElements builds the controls, most of them only when isNoPro is false,
 * binds many of them to children of configNode, and finally sets the selected variant.
 * valueChanged reacts to due date and variant changes by starting loaders, and loadSubRecipes
 * stores a sub recipe map on the recipe node that createRecipeList turns into table rows. getJob
 * commits configNode, adjusts its flags by rights and isNoPro, adds the checked rows as sub
 * recipes and hands the returned file to processFile, while the inner Layout places every control
 * by hand.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.factsheet;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeFactsheetConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeFactsheetConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own button listener for the recalculation and select all boxes, and as node listener
 * for the due date and selected variant children of configNode.
 */
public class PrintRecipeFactSheetComponent extends DefaultScrollablePrintPopup2<RecipeComplete> implements ButtonListener, NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned at the start of insertElements from the system settings, so it holds its default
     * false before that. While it is true most option controls are never created, which is why
     * later methods test this flag or a null reference before touching them.
     */
    boolean isNoPro;

    /**
     * The recipe being printed. Its variants child is refreshed by loadVariants, and its
     * "suprecipes" child holds the sub recipe map that loadSubRecipes writes and createRecipeList
     * reads.
     */
    private final Node<RecipeComplete> currentRecipe;

    /**
     * Wraps the configuration DTO built in the constructor. The date chooser, the bound
     * checkboxes, the cost options and the target amount read and write its children, and getJob
     * commits it and sends its value.
     */
    private final Node configNode;

    /**
     * The only control created whatever isNoPro says. Layout and preferredLayoutSize treat a null
     * value as meaning the controls do not exist.
     */
    private TitledItem<DateChooser> dueDate;

    /**
     * Starts false and is set to true only by the access right check queued in the constructor. It
     * decides whether the material cost option is offered and whether the material cost flags
     * survive in getJob.
     */
    private boolean showMaterialPriceAllowed;

    /**
     * Same rule as the material flag, for the process cost option and the process cost flags.
     */
    private boolean showProcessPriceAllowed;

    /**
     * Heading above the cost options. kill uses a non-null value as the sign that the controls for
     * isNoPro being false were built.
     */
    private TextLabel options;

    /**
     * Holds zero, one or two cost option rows, one per cost right the user has. It is final and
     * only cleared in kill, never replaced.
     */
    private final List<CostOption> optionsList = new ArrayList<>();

    /**
     * Bound to the includeImage child of configNode, so its state reaches the configuration
     * through the node. The gross, net and purchase waste boxes below are bound the same way to
     * their own children.
     */
    private TitledItem<CheckBox> includeImage;

    private TitledItem<CheckBox> includeGross;

    private TitledItem<CheckBox> includeNet;

    private TitledItem<CheckBox> includePurchaseWaste;
    /**
     * Unlike the boxes above, the allergens, additives, traces, others and summary boxes have no
     * node. getJob copies their states into the configuration, and the filter chain methods save
     * and restore them.
     */
    private TitledItem<CheckBox> includeAllergens;

    private TitledItem<CheckBox> includeAdditives;

    private TitledItem<CheckBox> includeTraces;

    private TitledItem<CheckBox> includeOthers;

    private TitledItem<CheckBox> includeSummary;

    private HorizontalSeparator sep5;

    /**
     * Label that shows the selected variant child of configNode through ReformulateConverter.
     */
    private TitledItem<TextLabel> reformulate;

    /**
     * Its button listener is this component, which enables targetAmount only while the box is
     * checked.
     */
    private TitledItem<CheckBox> checkRecalc;

    private ArrowConnectorIcon connector;

    private TextLabel targetText;

    /**
     * Bound to the quantity and unit children of the reformulate part of configNode. It starts
     * disabled and is switched by checkRecalc.
     */
    private InputComboBox targetAmount;

    private HorizontalSeparator sep6;

    /**
     * The checkbox is nested twice: the outer title is the recipe selection heading and the inner
     * one carries the select all label, so the checkbox itself is
     * selectAll.getElement().getElement().
     */
    private TitledItem<TitledItem<CheckBox>> selectAll;

    /**
     * Lists one row per sub recipe map entry. It is null when isNoPro is true and after kill,
     * which getJob checks before collecting rows.
     */
    Table2 table;

    /**
     * Queues the right check and the variant reload through loadBeforeShowing, and creates the
     * configuration node. No controls are built here; that happens in insertElements.
     */
    public PrintRecipeFactSheetComponent(Node<RecipeComplete> node) {
        super(false, true, ReportTypeE.RECIPE);
        currentRecipe = node;

        // Scans the field rights of the recipe module for the current user. A field named like the
        // material cost right sets one flag and one named like the process cost right sets the
        // other; the loop never sets a flag back to false, so a matching field anywhere in the
        // list is enough.
        Runnable r = () -> {
            ModuleAccessRightComplete moduleRight = HUDToolkit.getCurrentAccessRight(RecipeAccess.MODULE_RECIPE,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            for (DataFieldAccessRightComplete fieldRight : moduleRight.getFieldAccessRights()) {
                if (fieldRight.getField().getName().equals(RecipeAccess.SHOW_MATERIAL_COSTS.getName())) {
                    this.showMaterialPriceAllowed = true;
                } else if (fieldRight.getField().getName().equals(RecipeAccess.SHOW_PROCESS_COSTS.getName())) {
                    this.showProcessPriceAllowed = true;
                }
            }
        };

        loadBeforeShowing(r);

        // The fresh configuration gets its reformulate quantity from the yield of the recipe's
        // current variant, so the target amount starts at that yield. With no recipe value the
        // reformulate part is left as the DTO created it.
        RecipeFactsheetConfigurationComplete config = new RecipeFactsheetConfigurationComplete();
        RecipeComplete recipe = currentRecipe.getValue(RecipeComplete.class);
        if (recipe != null) {
            config.setReformulate(new QuantityComplete(recipe.getCurrentVariant().getYield()));
        }
        // From here on every control and getJob works on this node, not on the local config
        // variable.
        configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);

        // Runs in the constructor, so the variant reload is queued before the popup builds its
        // controls.
        this.loadVariants();
    }

    /**
     * Replaces the variants child of the recipe node with the light variants the recipe service
     * returns for the recipe's current variant list, then calls updateNode on that child. On a
     * failed call an error dialog is shown over this component.
     */
    private void loadVariants() {
        Runnable r = () -> {
            RecipeComplete recipe = this.currentRecipe.getValue();
            List<RecipeVariantLight> ret;
            try {
                // The service call comes first; if it throws, the existing values are not removed
                // and the variants child keeps what it had.
                ret = ServiceManagerRegistry.getService(RecipeServiceManager.class).getRecipeVariants(new ListWrapper(recipe.getVariants())).getList();
                this.currentRecipe.getChildNamed(RecipeComplete_.variants).removeExistingValues();
                // Java generics do not treat a List of RecipeVariantLight as a List of
                // RecipeVariantReference, so the entries are copied into a list of the reference
                // type before setValue.
                List<RecipeVariantReference> refs = new ArrayList<>();
                refs.addAll(ret);
                this.currentRecipe.getChildNamed(RecipeComplete_.variants).setValue(refs, 0L);
                this.currentRecipe.getChildNamed(RecipeComplete_.variants).updateNode();

            } catch (ClientServerCallException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        };
        this.loadBeforeShowing(r);
    }

    /**
     * Asks the server for the sub recipes valid at the configured due date and stores the id to
     * name map in a child named "suprecipes" on the recipe node. The child is created on first use
     * and cleared of children afterwards, so repeated loads replace the map and never stack up
     * entries. A failed call is printed and clears the previous map, so no entries for another
     * date remain.
     */
    final void loadSubRecipes() {
        try {
            // The due date is cast to Timestamp; insertElements sets the date chooser to timestamp
            // mode for that child.
            Map<Long, String> ids = ServiceManagerRegistry
                    .getService(RecipeReportServiceManager.class).getSubRecipes(
                            (RecipeReference) this.currentRecipe.getValue(),
                            new TimestampWrapper((Timestamp) this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.dueDate).getValue())).getMap();
            // The child is looked up by this exact name; createRecipeList reads the same name, so
            // both must change together.
            Node idNode = this.currentRecipe.getChildNamed("suprecipes");
            if (idNode == null) {
                idNode = new Node();
                idNode.setName("suprecipes");
                this.currentRecipe.addChild(idNode, 0L);
            } else {
                idNode.removeAllChilds();
            }
            idNode.removeExistingValues();
            idNode.setValue(ids, 0L);
        } catch (ClientServerCallException e) {
            e.printStackTrace();
            // On failure only an existing child is reset to an empty map. If the first load fails,
            // no child is created and createRecipeList returns an empty list.
            Node idNode = this.currentRecipe.getChildNamed("suprecipes");
            if (idNode != null) {
                idNode.removeExistingValues();
                idNode.setValue(new HashMap<Long, String>(), 0L);
            }
        }
    }

    /**
     * Restores the checkbox states from saved filter chain properties. Each property is a name and
     * value pair; Boolean.valueOf gives true only for "true" in any letter case, so ["net",
     * "TRUE"] checks the net box while ["net", "yes"] unchecks it. Unknown names are ignored, and
     * when isNoPro is true nothing is done because the boxes do not exist.
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        if (this.isNoPro) {
            return;
        }
        for (String[] property : conf.getProperties()) {
            String name = property[0];
            String value = property[1];
            // A missing or malformed value becomes false, so a broken entry unchecks its box
            // instead of failing.
            Boolean checked = Boolean.valueOf(value);
            switch (name) {
                case "gross":
                    this.includeGross.getElement().setChecked(checked);
                    break;
                case "net":
                    this.includeNet.getElement().setChecked(checked);
                    break;
                case "image":
                    this.includeImage.getElement().setChecked(checked);
                    break;
                case "waste":
                    this.includePurchaseWaste.getElement().setChecked(checked);
                    break;
                case "allergens":
                    this.includeAllergens.getElement().setChecked(checked);
                    break;
                case "additives":
                    this.includeAdditives.getElement().setChecked(checked);
                    break;
                case "traces":
                    this.includeTraces.getElement().setChecked(checked);
                    break;
                case "others":
                    this.includeOthers.getElement().setChecked(checked);
                    break;
                case "summary":
                    this.includeSummary.getElement().setChecked(checked);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Writes the same nine keys that updateConfiguration reads. "" + a boolean gives "true" or
     * "false", which Boolean.valueOf reads back unchanged. The cost options, the recalculation box
     * and the target amount are not saved; when isNoPro is true the configuration stays empty.
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        if (!this.isNoPro) {
            conf.addProperty("gross", "" + this.includeGross.getElement().isChecked());
            conf.addProperty("net", "" + this.includeNet.getElement().isChecked());
            conf.addProperty("image", "" + this.includeImage.getElement().isChecked());
            conf.addProperty("waste", "" + this.includePurchaseWaste.getElement().isChecked());
            conf.addProperty("allergens", "" + this.includeAllergens.getElement().isChecked());
            conf.addProperty("additives", "" + this.includeAdditives.getElement().isChecked());
            conf.addProperty("others", "" + this.includeOthers.getElement().isChecked());
            conf.addProperty("traces", "" + this.includeTraces.getElement().isChecked());
            conf.addProperty("summary", "" + this.includeSummary.getElement().isChecked());
        }
        return conf;
    }

    /**
     * Builds and adds the controls, registers this component as listener on configNode, and
     * finally sets the selected variant. Every control except the due date is created only when
     * isNoPro is false.
     */
    @Override
    public void insertElements() {

        // Decided here rather than in the constructor; methods that read isNoPro before this line
        // see false.
        this.isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());

        this.getViewContainer().setLayout(new PrintRecipeFactSheetComponent.Layout());
        // Gap between each checkbox and its title, used by the cost options, the recalculation box
        // and the select all box.
        int innerGap = 5;
        this.createComponents();
        // Font and foreground come from the look and feel attributes, so every option title uses
        // the popup's default text style.
        Font f = AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
                        .getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));
        // Registered before the selected variant is set at the end of this method, so that write
        // already reaches valueChanged.
        this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.selectedVariant).addNodeListener(this);
        this.dueDate = new TitledItem<>(new DateChooser(
                this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.dueDate)), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // Timestamp mode matches the cast to Timestamp in loadSubRecipes.
        this.dueDate.getElement().setIsTimestamp(true);
        // Due date changes reach valueChanged, which starts a loader for the new date.
        this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.dueDate).addNodeListener(this);
        if (!this.isNoPro) {
            this.options = new TextLabel(Words.Options);

            // A cost option is created only for a cost right the user has; without either right
            // optionsList stays empty and the layout skips straight to the summary box.
            if (this.showMaterialPriceAllowed) {
                // The main box is bound to includeCosts and the details box to includeCostDetails,
                // so CostOption's own rules on those boxes shape the configuration.
                this.optionsList.add(new CostOption(Words.IncludeMaterialCosts, Words.Details,
                        this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.includeCosts),
                        this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.includeCostDetails), fb, f,
                        innerGap));
            }
            if (this.showProcessPriceAllowed) {
                this.optionsList.add(new CostOption(Words.IncludeProcessCosts, Words.Details, this.configNode
                        .getChildNamed(RecipeFactsheetConfigurationComplete_.includeProcessCosts), this.configNode
                                .getChildNamed(RecipeFactsheetConfigurationComplete_.includeProcessCostDetails), fb, f,
                        innerGap));

            }
            // These boxes are created without a node, so their states live only in the checkboxes
            // until getJob or createFilterChainConfig reads them.
            this.includeSummary = new TitledItem<>(new CheckBox(), Words.IncludeSummary,
                    TitledItem.TitledItemOrientation.EAST);
            this.includeSummary.setTitleFont(f);
            this.includeSummary.setTitleForeground(fb);
            this.includeAllergens = new TitledItem<>(new CheckBox(), Words.IncludeAllergens,
                    TitledItem.TitledItemOrientation.EAST);
            this.includeAllergens.setTitleFont(f);
            this.includeAllergens.setTitleForeground(fb);
            this.includeAdditives = new TitledItem<>(new CheckBox(), Words.IncludeAdditives,
                    TitledItem.TitledItemOrientation.EAST);
            this.includeAdditives.setTitleFont(f);
            this.includeAdditives.setTitleForeground(fb);
            this.includeTraces = new TitledItem<>(new CheckBox(), Words.IncludeTraces,
                    TitledItem.TitledItemOrientation.EAST);
            this.includeTraces.setTitleFont(f);
            this.includeTraces.setTitleForeground(fb);
            this.includeOthers = new TitledItem<>(new CheckBox(), Words.IncludeOthers,
                    TitledItem.TitledItemOrientation.EAST);
            this.includeOthers.setTitleFont(f);
            this.includeOthers.setTitleForeground(fb);
            this.includeImage = new TitledItem<>(new CheckBox(
                    this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.includeImage)),
                    Words.IncludeImage, TitledItem.TitledItemOrientation.EAST);
            this.includeGross = new TitledItem<>(new CheckBox(
                    this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.includeBrutto)),
                    Words.Include + " " + Words.Gross, TitledItem.TitledItemOrientation.EAST);
            this.includeNet = new TitledItem<>(new CheckBox(
                    this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.includeNetto)),
                    Words.Include + " " + Words.Net, TitledItem.TitledItemOrientation.EAST);
            this.includePurchaseWaste = new TitledItem<>(new CheckBox(
                    this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.includePurchaseWaste)),
                    Words.IncludePurchaseWaste, TitledItem.TitledItemOrientation.EAST);
            // The heading copies the image title's foreground before the next line sets that title
            // to fb, so the heading keeps the title's default colour while the checkbox titles use
            // fb.
            this.options.setForeground(this.includeImage.getTitle().getComponentForeground());
            this.includeImage.setTitleForeground(fb);
            this.includeGross.setTitleForeground(fb);
            this.includeNet.setTitleForeground(fb);
            this.includePurchaseWaste.setTitleForeground(fb);
            this.sep5 = new HorizontalSeparator();
            // Displays the selected variant child through ReformulateConverter, so it follows
            // variant changes made by valueChanged.
            this.reformulate = new TitledItem<>(new TextLabel(this.configNode
                    .getChildNamed(RecipeFactsheetConfigurationComplete_.selectedVariant), ConverterRegistry
                            .getConverter(ReformulateConverter.class)), Words.Reformulate,
                    TitledItem.TitledItemOrientation.NORTH);
            this.checkRecalc = new TitledItem<>(new CheckBox(), Words.Recalculate,
                    TitledItem.TitledItemOrientation.EAST);
            this.checkRecalc.setInnerGap(innerGap);
            this.checkRecalc.getTitle().setFont(f);
            this.checkRecalc.getTitle().setForeground(fb);
            this.connector = new ArrowConnectorIcon();
            this.targetText = new TextLabel(Words.Target);
            this.targetAmount = new InputComboBox(this.configNode.getChildNamed(
                    RecipeFactsheetConfigurationComplete_.reformulate, QuantityComplete_.quantity),
                    this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.reformulate,
                            QuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            // Disabled until checkRecalc is checked; buttonPressed keeps its enabled state equal
            // to the box's state.
            this.targetAmount.setEnabled(false);
            this.targetAmount.setMaxKommaStellen(3);
            this.checkRecalc.getElement().addButtonListener(this);
            this.sep6 = new HorizontalSeparator();
            // The inner titled checkbox carries the select all label; wrapping it again adds the
            // recipe selection heading above it.
            TitledItem<CheckBox> sb = new TitledItem<>(new CheckBox(), Words.SelectAll,
                    TitledItem.TitledItemOrientation.EAST);
            sb.getTitle().setFont(f);
            sb.getTitle().setForeground(fb);
            sb.setInnerGap(innerGap);
            sb.getElement().addButtonListener(this);
            this.selectAll = new TitledItem<>(sb, Words.RecipeSelection, TitledItem.TitledItemOrientation.NORTH);
            // An empty table; rows come from the node model behind the table, one per entry
            // produced by createRecipeList.
            this.table = new Table2(false, "", true, false);
            List<TableColumnInfo> columns = new ArrayList<>();
            int tw = 60;
            columns.add(new TableColumnInfo(Words.Print, null, null, null, "", tw, tw, tw));
            columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 30, 30, 30));
            // With expand weight 0 on the print column and 1 on the recipe column, only the recipe
            // column takes extra width.
            columns.get(0).setxExpand(0d);
            columns.get(1).setxExpand(1d);
            // Every row model becomes a TableRowImpl, which the casts in buttonPressed,
            // ensureSelectAllState and getJob rely on.
            this.table.setModel(new Table2Model(columns, (
                    Table2RowModel model
                                        ) -> new TableRowImpl(model)));
            this.getViewContainer().add(this.options);
            for (CostOption option : this.optionsList) {
                this.getViewContainer().add(option);
            }
            this.getViewContainer().add(this.includeGross);
            this.getViewContainer().add(this.includeNet);
            this.getViewContainer().add(this.includeImage);
            this.getViewContainer().add(this.includePurchaseWaste);
            this.getViewContainer().add(this.includeAllergens);
            this.getViewContainer().add(this.includeAdditives);
            this.getViewContainer().add(this.includeTraces);
            this.getViewContainer().add(this.includeOthers);
            this.getViewContainer().add(this.includeSummary);
            this.getViewContainer().add(this.sep5);
            this.getViewContainer().add(this.reformulate);
            this.getViewContainer().add(this.checkRecalc);
            this.getViewContainer().add(this.connector);
            this.getViewContainer().add(this.targetText);
            this.getViewContainer().add(this.targetAmount);
            this.getViewContainer().add(this.sep6);
            this.getViewContainer().add(this.selectAll);
            this.getViewContainer().add(this.table);
        }
        // Added in both cases; with isNoPro true it is the only control of this class in the view
        // container.
        this.getViewContainer().add(this.dueDate);
        // Syncs the select all box and the table with the rows present now; it returns at once
        // when isNoPro is true.
        this.ensureSelectAllState();
        // Done last, after the listener and all controls exist, so valueChanged can use them when
        // it reacts to this value.
        this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.selectedVariant).setValue(
                this.currentRecipe.getValue().getCurrentVariant(), 0L);

    }

    /**
     * Builds a node named "List" with one child per entry of the "suprecipes" map, each child
     * holding the Map.Entry itself. With no child or a null map the list is empty. TableRowImpl
     * reads the entry's value as its label and the entry's key as the sub recipe id.
     */
    final Node createRecipeList() {
        ViewNode list = new ViewNode("List");
        Node<Map<Long, String>> subRecipes = this.currentRecipe.getChildNamed("suprecipes");
        if (subRecipes != null && subRecipes.getValue() != null) {
            // build a list for the table, one node per sub recipe entry
            for (Map.Entry<Long, String> entry : subRecipes.getValue().entrySet()) {
                ViewNode entryNode = new ViewNode("");
                // The whole entry is stored, not only the name, so the id stays with the row for
                // getCurrentId and getJob.
                entryNode.setValue(entry, 0L);
                list.addChild(entryNode, 0L);
            }
        }
        return list;
    }

    /**
     * Boolean.TRUE.equals treats a null service item flag as false, so such a recipe gets the
     * recipe fact sheet title.
     */
    @Override
    public String getTitleString() {
        if (Boolean.TRUE.equals(this.currentRecipe.getValue().getServiceItem())) {
            return Words.ServiceItemFactSheet;
        } else {
            return Words.RecipeFactSheet;
        }
    }

    /**
     * Reads the name child of the current variant, so the title value follows that child's current
     * value.
     */
    @Override
    public String getTitleValue() {
        return (String) currentRecipe
                .getChildNamed(RecipeComplete_.currentVariant, RecipeVariantLight_.name).getValue();
    }

    /**
     * Enables the preview button once the popup is known; valueChanged disables it again while a
     * loader runs.
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    /**
     * No values are handed back through the popup; the report is produced by the job from getJob.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    /**
     * Disposes the child components once, then drops the references. The pro block is guarded by
     * options, which exists only after insertElements ran in the pro case. The declaration
     * checkboxes are killed separately under their own null checks.
     */
    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise call kill on already released
        // children.
        if (this.isKilled()) {
            return;
        }
        // The superclass is killed first, then this class's own children.
        super.kill();
        // The due date is killed whenever it was created, in both editions.
        if (this.dueDate != null) {
            this.dueDate.kill();
        }
        // The same guard as in the constructor-built block: a non-null options means the controls
        // for isNoPro false were built.
        if (this.options != null) {
            if (!this.isNoPro) {
                this.options.kill();
                for (CostOption option : this.optionsList) {
                    option.kill();
                }
                this.includeGross.kill();
                this.includeNet.kill();
                this.includeImage.kill();
                this.includePurchaseWaste.kill();
                this.sep5.kill();
                this.sep6.kill();
                this.reformulate.kill();
                this.checkRecalc.kill();
                this.connector.kill();
                this.targetText.kill();
                this.selectAll.kill();
                this.table.kill();
            }
        }

        if (this.includeAllergens != null) {
            this.includeAllergens.kill();
        }
        if (this.includeAdditives != null) {
            this.includeAdditives.kill();
        }
        if (this.includeOthers != null) {
            this.includeOthers.kill();
        }
        if (this.includeTraces != null) {
            this.includeTraces.kill();
        }
        if (this.includeSummary != null) {
            this.includeSummary.kill();
        }

        // Dropping the references makes the null checks in Layout, removeInheritedComponents and
        // getJob skip the released controls.
        this.sep5 = null;
        this.options = null;
        if (this.optionsList != null) {
            this.optionsList.clear();
        }
        this.includeGross = null;
        this.includeNet = null;
        this.includeImage = null;
        this.dueDate = null;
        this.sep6 = null;
        this.reformulate = null;
        this.checkRecalc = null;
        this.connector = null;
        this.targetText = null;
        this.includeAllergens = null;
        this.includeAdditives = null;
        this.includeTraces = null;
        this.includeOthers = null;
        this.includeSummary = null;
        this.selectAll = null;
        this.table = null;
        this.includePurchaseWaste = null;
    }

    /**
     * Places every control with explicit coordinates in one column, using border as the spacing
     * unit. Some checkboxes are paired: the right-hand item starts at (width - border) / 2 +
     * border, so with a width of 400 and a border of 10 it starts at x = 205. The table takes all
     * height left at the bottom.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The superclass lays out its own controls first and returns the y where this class's
            // controls start.
            int y = PrintRecipeFactSheetComponent.this.layoutInheritedComponents(parent);
            // A null due date means the components were never created or have been
            // released, so only the inherited part is laid out.
            if (PrintRecipeFactSheetComponent.this.dueDate != null) {
                PrintRecipeFactSheetComponent.this.dueDate.setLocation(PrintRecipeFactSheetComponent.this.border, y);
                // Full width minus a border on each side, at preferred height.
                PrintRecipeFactSheetComponent.this.dueDate.setSize(parent.getWidth()
                        - 2 * PrintRecipeFactSheetComponent.this.border, (int) PrintRecipeFactSheetComponent.this.dueDate
                                .getPreferredSize().getHeight());
                y = PrintRecipeFactSheetComponent.this.dueDate.getY() + PrintRecipeFactSheetComponent.this.dueDate.getHeight()
                        + PrintRecipeFactSheetComponent.this.border;
                if (!PrintRecipeFactSheetComponent.this.isNoPro) {

                    PrintRecipeFactSheetComponent.this.options.setLocation(PrintRecipeFactSheetComponent.this.border, y);
                    PrintRecipeFactSheetComponent.this.options.setSize(parent.getWidth()
                            - 2 * PrintRecipeFactSheetComponent.this.border, (int) PrintRecipeFactSheetComponent.this.options
                                    .getPreferredSize().getHeight());
                    // Cost option rows follow the heading at half border spacing, one row each.
                    y = PrintRecipeFactSheetComponent.this.options.getY()
                            + PrintRecipeFactSheetComponent.this.options.getHeight() + PrintRecipeFactSheetComponent.this.border / 2;
                    for (CostOption o : PrintRecipeFactSheetComponent.this.optionsList) {
                        o.setLocation(PrintRecipeFactSheetComponent.this.border, y);
                        o.setSize(parent.getWidth() - 2 * PrintRecipeFactSheetComponent.this.border,
                                (int) o.getPreferredSize().getHeight());
                        y = o.getY() + o.getHeight() + PrintRecipeFactSheetComponent.this.border / 2;
                    }
                    // Adds another half border after the last cost option, or after the heading
                    // when there is none.
                    y += PrintRecipeFactSheetComponent.this.border / 2;
                    if (PrintRecipeFactSheetComponent.this.includeSummary != null) {
                        PrintRecipeFactSheetComponent.this.includeSummary.setLocation(PrintRecipeFactSheetComponent.this.border, y);
                        PrintRecipeFactSheetComponent.this.includeSummary.setSize(PrintRecipeFactSheetComponent.this.includeSummary
                                .getPreferredSize());
                        y = PrintRecipeFactSheetComponent.this.includeSummary.getY()
                                + PrintRecipeFactSheetComponent.this.includeSummary.getHeight() + PrintRecipeFactSheetComponent.this.border;
                    }
                    // Gross sits in the left column and net in the right one on the same row; y
                    // moves down only after net is placed.
                    PrintRecipeFactSheetComponent.this.includeGross.setLocation(PrintRecipeFactSheetComponent.this.border, y);
                    PrintRecipeFactSheetComponent.this.includeGross.setSize(PrintRecipeFactSheetComponent.this.includeGross
                            .getPreferredSize());
                    if (PrintRecipeFactSheetComponent.this.includeNet != null) {
                        PrintRecipeFactSheetComponent.this.includeNet
                                .setLocation(
                                        (parent.getWidth() - PrintRecipeFactSheetComponent.this.border) / 2
                                                + PrintRecipeFactSheetComponent.this.border,
                                        y);
                        PrintRecipeFactSheetComponent.this.includeNet
                                .setSize(PrintRecipeFactSheetComponent.this.includeNet.getPreferredSize());
                        y = PrintRecipeFactSheetComponent.this.includeNet.getY() + PrintRecipeFactSheetComponent.this.includeNet.getHeight()
                                + PrintRecipeFactSheetComponent.this.border;
                    }
                    // Image is placed from gross's own position rather than from y, so it goes
                    // directly under the gross box in the left column.
                    PrintRecipeFactSheetComponent.this.includeImage.setLocation(PrintRecipeFactSheetComponent.this.border, PrintRecipeFactSheetComponent.this.includeGross.getY()
                            + PrintRecipeFactSheetComponent.this.includeGross.getHeight() + PrintRecipeFactSheetComponent.this.border / 2);
                    PrintRecipeFactSheetComponent.this.includeImage
                            .setSize(PrintRecipeFactSheetComponent.this.includeImage.getPreferredSize());
                    y = PrintRecipeFactSheetComponent.this.includeImage.getY() + PrintRecipeFactSheetComponent.this.includeImage.getHeight() + PrintRecipeFactSheetComponent.this.border / 2;
                    PrintRecipeFactSheetComponent.this.includePurchaseWaste.setLocation(PrintRecipeFactSheetComponent.this.border, PrintRecipeFactSheetComponent.this.includeImage.getY()
                            + PrintRecipeFactSheetComponent.this.includeImage.getHeight() + PrintRecipeFactSheetComponent.this.border / 2);
                    PrintRecipeFactSheetComponent.this.includePurchaseWaste.setSize(PrintRecipeFactSheetComponent.this.includePurchaseWaste
                            .getPreferredSize());
                    y = PrintRecipeFactSheetComponent.this.includePurchaseWaste.getY()
                            + PrintRecipeFactSheetComponent.this.includePurchaseWaste.getHeight() + PrintRecipeFactSheetComponent.this.border;
                    // Allergens leaves y unchanged so additives shares its row; y advances only
                    // after the right-hand item. Traces and others form a second pair the same
                    // way.
                    if (PrintRecipeFactSheetComponent.this.includeAllergens != null) {
                        PrintRecipeFactSheetComponent.this.includeAllergens.setLocation(PrintRecipeFactSheetComponent.this.border, y);
                        PrintRecipeFactSheetComponent.this.includeAllergens
                                .setSize(PrintRecipeFactSheetComponent.this.includeAllergens.getPreferredSize());
                    }
                    if (PrintRecipeFactSheetComponent.this.includeAdditives != null) {
                        PrintRecipeFactSheetComponent.this.includeAdditives
                                .setLocation(
                                        (parent.getWidth() - PrintRecipeFactSheetComponent.this.border) / 2
                                                + PrintRecipeFactSheetComponent.this.border,
                                        y);
                        PrintRecipeFactSheetComponent.this.includeAdditives
                                .setSize(PrintRecipeFactSheetComponent.this.includeAdditives.getPreferredSize());
                        y = PrintRecipeFactSheetComponent.this.includeAdditives.getY()
                                + PrintRecipeFactSheetComponent.this.includeAdditives.getHeight() + PrintRecipeFactSheetComponent.this.border / 2;
                    }
                    if (PrintRecipeFactSheetComponent.this.includeTraces != null) {
                        PrintRecipeFactSheetComponent.this.includeTraces.setLocation(PrintRecipeFactSheetComponent.this.border, y);
                        PrintRecipeFactSheetComponent.this.includeTraces
                                .setSize(PrintRecipeFactSheetComponent.this.includeTraces.getPreferredSize());
                    }
                    if (PrintRecipeFactSheetComponent.this.includeOthers != null) {
                        PrintRecipeFactSheetComponent.this.includeOthers
                                .setLocation(
                                        (parent.getWidth() - PrintRecipeFactSheetComponent.this.border) / 2
                                                + PrintRecipeFactSheetComponent.this.border,
                                        y);
                        PrintRecipeFactSheetComponent.this.includeOthers
                                .setSize(PrintRecipeFactSheetComponent.this.includeOthers.getPreferredSize());
                        y = PrintRecipeFactSheetComponent.this.includeOthers.getY()
                                + PrintRecipeFactSheetComponent.this.includeOthers.getHeight() + PrintRecipeFactSheetComponent.this.border;
                    }
                    // Separators run the full width from x = 0, without the side borders.
                    PrintRecipeFactSheetComponent.this.sep5.setLocation(0, y);
                    PrintRecipeFactSheetComponent.this.sep5.setSize(parent.getWidth(),
                            (int) PrintRecipeFactSheetComponent.this.sep5.getPreferredSize().getHeight());
                    PrintRecipeFactSheetComponent.this.reformulate.setLocation(PrintRecipeFactSheetComponent.this.border, PrintRecipeFactSheetComponent.this.sep5.getY()
                            + PrintRecipeFactSheetComponent.this.sep5.getHeight() + PrintRecipeFactSheetComponent.this.border);
                    PrintRecipeFactSheetComponent.this.reformulate.setSize(parent.getWidth()
                            - 2 * PrintRecipeFactSheetComponent.this.border,
                            (int) PrintRecipeFactSheetComponent.this.reformulate.getPreferredSize().getHeight());
                    PrintRecipeFactSheetComponent.this.checkRecalc.setLocation(PrintRecipeFactSheetComponent.this.border, PrintRecipeFactSheetComponent.this.reformulate.getY()
                            + PrintRecipeFactSheetComponent.this.reformulate.getHeight() + PrintRecipeFactSheetComponent.this.border / 2);
                    PrintRecipeFactSheetComponent.this.checkRecalc.setSize(PrintRecipeFactSheetComponent.this.checkRecalc
                            .getPreferredSize());
                    // Connector, target text and target amount each sit 20 px right of the
                    // previous control and are centred on the recalculation box's preferred
                    // height, shifted up 4 px. With the box at y 300 and 24 high and a 16 high
                    // connector, the connector goes to 300 + (24 - 16) / 2 - 4 = 300.
                    PrintRecipeFactSheetComponent.this.connector.setLocation(
                            PrintRecipeFactSheetComponent.this.checkRecalc.getX() + PrintRecipeFactSheetComponent.this.checkRecalc.getWidth() + 20,
                            (int) (PrintRecipeFactSheetComponent.this.checkRecalc.getY() + (PrintRecipeFactSheetComponent.this.checkRecalc.getPreferredSize().getHeight() - PrintRecipeFactSheetComponent.this.connector
                                    .getPreferredSize().getHeight()) / 2) - 4);
                    PrintRecipeFactSheetComponent.this.connector.setSize(PrintRecipeFactSheetComponent.this.connector
                            .getPreferredSize());
                    PrintRecipeFactSheetComponent.this.targetText.setLocation(
                            PrintRecipeFactSheetComponent.this.connector.getX() + PrintRecipeFactSheetComponent.this.connector.getWidth() + 20,
                            (int) (PrintRecipeFactSheetComponent.this.checkRecalc.getY() + (PrintRecipeFactSheetComponent.this.checkRecalc.getPreferredSize()
                                    .getHeight() - PrintRecipeFactSheetComponent.this.targetText.getPreferredSize()
                                    .getHeight()) / 2) - 4);
                    PrintRecipeFactSheetComponent.this.targetText
                            .setSize(PrintRecipeFactSheetComponent.this.targetText.getPreferredSize());
                    PrintRecipeFactSheetComponent.this.targetAmount.setLocation(
                            PrintRecipeFactSheetComponent.this.targetText.getX() + PrintRecipeFactSheetComponent.this.targetText.getWidth() + 20,
                            (int) (PrintRecipeFactSheetComponent.this.checkRecalc.getY() + (PrintRecipeFactSheetComponent.this.checkRecalc.getPreferredSize().getHeight() - PrintRecipeFactSheetComponent.this.targetAmount
                                    .getPreferredSize().getHeight()) / 2) - 4);
                    PrintRecipeFactSheetComponent.this.targetAmount.setSize(PrintRecipeFactSheetComponent.this.targetAmount
                            .getPreferredSize());
                    PrintRecipeFactSheetComponent.this.sep6.setLocation(0, PrintRecipeFactSheetComponent.this.targetAmount.getY()
                            + PrintRecipeFactSheetComponent.this.targetAmount.getHeight() + PrintRecipeFactSheetComponent.this.border);
                    PrintRecipeFactSheetComponent.this.sep6.setSize(parent.getWidth(),
                            (int) PrintRecipeFactSheetComponent.this.sep6.getPreferredSize().getHeight());
                    PrintRecipeFactSheetComponent.this.selectAll.setLocation(PrintRecipeFactSheetComponent.this.border, PrintRecipeFactSheetComponent.this.sep6.getY()
                            + PrintRecipeFactSheetComponent.this.sep6.getHeight() + PrintRecipeFactSheetComponent.this.border);
                    PrintRecipeFactSheetComponent.this.selectAll.setSize(PrintRecipeFactSheetComponent.this.selectAll
                            .getPreferredSize());
                    PrintRecipeFactSheetComponent.this.table.setLocation(PrintRecipeFactSheetComponent.this.border, PrintRecipeFactSheetComponent.this.selectAll.getY()
                            + PrintRecipeFactSheetComponent.this.selectAll.getHeight() + PrintRecipeFactSheetComponent.this.border);
                    // The table fills the rest: with a parent 800 high, the table at y 600 and a
                    // border of 10, it gets 800 - 610 = 190 px.
                    PrintRecipeFactSheetComponent.this.table.setSize(parent.getWidth()
                            - 2 * PrintRecipeFactSheetComponent.this.border,
                            parent.getHeight() - (PrintRecipeFactSheetComponent.this.table.getY() + PrintRecipeFactSheetComponent.this.border));
                }
            }
        }

        /**
         * Sums preferred heights and gaps in the same order as layoutContainer, starts from the
         * inherited height, and uses a fixed width of 250. When isNoPro is false, 200 px are
         * reserved for the table.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = PrintRecipeFactSheetComponent.this.getInheritedComponentsHeight();
            int w = 250;
            if (PrintRecipeFactSheetComponent.this.dueDate != null) {
                h += PrintRecipeFactSheetComponent.this.dueDate.getPreferredSize().getHeight();
                h += PrintRecipeFactSheetComponent.this.border;
                if (!PrintRecipeFactSheetComponent.this.isNoPro) {
                    // Reached only when dueDate exists and isNoPro is false, the same case in
                    // which insertElements created options and the other controls read here.
                    h += PrintRecipeFactSheetComponent.this.options.getPreferredSize().getHeight();
                    h += PrintRecipeFactSheetComponent.this.border;
                    for (CostOption o : PrintRecipeFactSheetComponent.this.optionsList) {
                        h += o.getPreferredSize().getHeight();
                        h += PrintRecipeFactSheetComponent.this.border / 2;
                    }
                    h += PrintRecipeFactSheetComponent.this.border / 2;
                    h += PrintRecipeFactSheetComponent.this.includeGross.getPreferredSize().getHeight() + PrintRecipeFactSheetComponent.this.border / 2;
                    h += PrintRecipeFactSheetComponent.this.includeNet.getPreferredSize().getHeight() + PrintRecipeFactSheetComponent.this.border / 2;
                    h += PrintRecipeFactSheetComponent.this.includeImage.getPreferredSize().getHeight() + PrintRecipeFactSheetComponent.this.border / 2;
                    h += PrintRecipeFactSheetComponent.this.includePurchaseWaste.getPreferredSize().getHeight()
                            + PrintRecipeFactSheetComponent.this.border;
                    if (PrintRecipeFactSheetComponent.this.includeSummary != null) {
                        h += PrintRecipeFactSheetComponent.this.includeSummary.getPreferredSize().getHeight();
                        h += PrintRecipeFactSheetComponent.this.border / 2;
                    }
                    if (PrintRecipeFactSheetComponent.this.includeAllergens != null) {
                        h += PrintRecipeFactSheetComponent.this.includeAllergens.getPreferredSize().getHeight();
                        h += PrintRecipeFactSheetComponent.this.border / 2;
                    }
                    if (PrintRecipeFactSheetComponent.this.includeTraces != null) {
                        h += PrintRecipeFactSheetComponent.this.includeTraces.getPreferredSize().getHeight();
                        h += PrintRecipeFactSheetComponent.this.border / 2;
                    }
                    h += PrintRecipeFactSheetComponent.this.border / 2;
                    h += PrintRecipeFactSheetComponent.this.sep5.getPreferredSize().getHeight() + PrintRecipeFactSheetComponent.this.border;
                    h += PrintRecipeFactSheetComponent.this.reformulate.getPreferredSize().getHeight() + PrintRecipeFactSheetComponent.this.border;
                    h += PrintRecipeFactSheetComponent.this.checkRecalc.getPreferredSize().getHeight() + PrintRecipeFactSheetComponent.this.border;
                    h += PrintRecipeFactSheetComponent.this.sep6.getPreferredSize().getHeight() + PrintRecipeFactSheetComponent.this.border;
                    h += PrintRecipeFactSheetComponent.this.selectAll.getPreferredSize().getHeight() + PrintRecipeFactSheetComponent.this.border;
                    h += 200;
                }
            }
            return new Dimension(w, h);
        }

    }

    /**
     * After the superclass adds its controls, shows this class's controls again;
     * removeInheritedComponents is its counterpart. The declaration boxes are shown only when they
     * were created.
     */
    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        this.dueDate.setVisible(true);
        if (!this.isNoPro) {
            this.options.setVisible(true);
            for (CostOption o : this.optionsList) {
                o.setVisible(true);
            }
            this.includeGross.setVisible(true);
            this.includeNet.setVisible(true);
            this.includeImage.setVisible(true);
            this.includePurchaseWaste.setVisible(true);
            this.sep5.setVisible(true);
            this.sep6.setVisible(true);
            this.reformulate.setVisible(true);
            this.checkRecalc.setVisible(true);
            this.connector.setVisible(true);
            this.targetText.setVisible(true);
            this.selectAll.setVisible(true);
            this.table.setVisible(true);
            if (this.includeAllergens != null) {
                this.includeAllergens.setVisible(true);
            }
            if (this.includeAdditives != null) {
                this.includeAdditives.setVisible(true);
            }
            if (this.includeTraces != null) {
                this.includeTraces.setVisible(true);
            }
            if (this.includeOthers != null) {
                this.includeOthers.setVisible(true);
            }
            if (this.includeSummary != null) {
                this.includeSummary.setVisible(true);
            }
        }
    }

    /**
     * Hides this class's controls after the superclass removes its own. Each reference is checked
     * for null, so this also works when isNoPro is true and after kill.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.dueDate != null) {
            this.dueDate.setVisible(false);
        }
        if (this.options != null) {
            this.options.setVisible(false);
        }
        if (this.optionsList != null) {
            for (CostOption o : this.optionsList) {
                o.setVisible(false);
            }
        }
        if (this.includeGross != null) {
            this.includeGross.setVisible(false);
        }
        if (this.includeNet != null) {
            this.includeNet.setVisible(false);
        }
        if (this.includeImage != null) {
            this.includeImage.setVisible(false);
        }
        if (this.sep5 != null) {
            this.sep5.setVisible(false);
        }
        if (this.sep6 != null) {
            this.sep6.setVisible(false);
        }
        if (this.reformulate != null) {
            this.reformulate.setVisible(false);
        }
        if (this.checkRecalc != null) {
            this.checkRecalc.setVisible(false);
        }
        if (this.connector != null) {
            this.connector.setVisible(false);
        }
        if (this.targetText != null) {
            this.targetText.setVisible(false);
        }
        if (this.targetAmount != null) {
            this.targetAmount.setVisible(false);
        }
        if (this.selectAll != null) {
            this.selectAll.setVisible(false);
        }
        if (this.table != null) {
            this.table.setVisible(false);
        }
        if (this.includePurchaseWaste != null) {
            this.includePurchaseWaste.setVisible(false);
        }
        if (this.includeAllergens != null) {
            this.includeAllergens.setVisible(false);
        }
        if (this.includeAdditives != null) {
            this.includeAdditives.setVisible(false);
        }
        if (this.includeTraces != null) {
            this.includeTraces.setVisible(false);
        }
        if (this.includeOthers != null) {
            this.includeOthers.setVisible(false);
        }
        if (this.includeSummary != null) {
            this.includeSummary.setVisible(false);
        }
    }

    /**
     * One cost line: a main checkbox and, when a details label is given, an arrow and a details
     * checkbox. Both boxes are bound to configuration nodes, and the main box decides whether
     * details can be chosen.
     */
    private class CostOption extends JPanelFadable implements Focusable, ButtonListener {

        private static final long serialVersionUID = 1L;

        private TitledItem<CheckBox> firstItem;

        private ArrowConnectorIcon connector;

        private TitledItem<CheckBox> secondItem;

        /**
         * The second node is used only when name2 is not null; otherwise no details box, arrow or
         * listener for it is created.
         */
        public CostOption(String name1, String name2, Node first, Node second, Color foreground, Font font,
                int innerGap) {
            this.setOpaque(false);
            this.firstItem = new TitledItem<>(new CheckBox(first), name1, TitledItem.TitledItemOrientation.EAST);
            this.firstItem.setInnerGap(innerGap);
            this.firstItem.getTitle().setFont(font);
            this.firstItem.getTitle().setForeground(foreground);
            this.firstItem.getElement().addButtonListener(this);
            if (name2 != null) {
                this.connector = new ArrowConnectorIcon();
                this.secondItem = new TitledItem<>(new CheckBox(second), name2, TitledItem.TitledItemOrientation.EAST);
                this.secondItem.setInnerGap(innerGap);
                this.secondItem.getTitle().setFont(font);
                this.secondItem.getTitle().setForeground(foreground);
                this.secondItem.getElement().addButtonListener(this);
            }
            this.setLayout(new InnerLayout());
            this.add(this.firstItem);
            if (name2 != null) {
                this.add(this.secondItem);
                this.add(this.connector);
            }
        }

        /**
         * Passes the enabled state to both boxes, so enabling the row also re-enables a details
         * box that uncheckIt had disabled.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.firstItem.setEnabled(isEnabled);
            if (this.secondItem != null) {
                this.secondItem.setEnabled(isEnabled);
            }
        }

        /**
         * Checks the main box and re-enables details without changing the details box's own
         * checked state.
         */
        protected void checkIt() {
            this.firstItem.getElement().setChecked(true);
            if (this.secondItem != null) {
                this.secondItem.setEnabled(true);
            }
        }

        /**
         * Unchecks both boxes and disables details, so a details flag cannot stay set once its
         * section is off.
         */
        protected void uncheckIt() {
            this.firstItem.getElement().setChecked(false);
            if (this.secondItem != null) {
                this.secondItem.getElement().setChecked(false);
                this.secondItem.setEnabled(false);
            }
        }

        protected boolean isChecked() {
            return this.firstItem.getElement().isChecked();
        }

        /**
         * A row without details reports false.
         */
        protected boolean isDetailsChecked() {
            if (this.secondItem != null) {
                return this.secondItem.getElement().isChecked();
            }
            return false;
        }

        /**
         * kill is guarded against repeats; each part is killed once and its reference dropped.
         */
        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.firstItem.kill();
            this.firstItem = null;
            if (this.connector != null) {
                this.connector.kill();
            }
            this.connector = null;
            if (this.secondItem != null) {
                this.secondItem.kill();
            }
            this.secondItem = null;
        }

        /**
         * Focus goes to the main box first, then to the details box.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<>();
            CheckedListAdder.addToList(focusList, this.firstItem);
            CheckedListAdder.addToList(focusList, this.secondItem);
            return focusList;
        }

        @Override
        public Selectable getSelectDelegationComponent() {
            return null;
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {}

        /**
         * Puts the main box at the left, the arrow centred in the row and the details box 20 px
         * right of the arrow, all vertically centred. With a row 380 wide and an arrow 20 wide,
         * the arrow starts at (380 - 20) / 2 = 180 and the details box at 180 + 20 + 20 = 220.
         */
        private class InnerLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {

                // the configured border is read but not applied
                AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                        "table_details_inner_horizontal_border")).intValue();
                CostOption.this.firstItem.setLocation(
                        0,
                        (int) ((parent.getHeight() - CostOption.this.firstItem.getPreferredSize()
                                .getHeight()) / 2));
                CostOption.this.firstItem.setSize(CostOption.this.firstItem.getPreferredSize());
                int cx = (parent.getWidth() - ArrowConnectorIcon.getPreferredWidth()) / 2;
                if (CostOption.this.connector != null) {
                    CostOption.this.connector.setLocation(cx, (int) ((parent.getHeight() - CostOption.this.connector.getPreferredSize()
                            .getHeight()) / 2));
                    CostOption.this.connector.setSize(CostOption.this.connector.getPreferredSize());
                    CostOption.this.secondItem.setLocation(
                            CostOption.this.connector.getX() + CostOption.this.connector.getWidth() + 20,
                            (int) ((parent.getHeight() - CostOption.this.secondItem.getPreferredSize()
                                    .getHeight()) / 2));
                    CostOption.this.secondItem.setSize(CostOption.this.secondItem.getPreferredSize());
                }
            }

            /**
             * Height is the main box's preferred height plus 2; the width is 0 because the outer
             * Layout sets the row's width.
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                int h = (int) (CostOption.this.firstItem.getPreferredSize().getHeight() + 2);
                return new Dimension(0, h);
            }

        }

        /**
         * Unchecking the main box clears and disables details, and checking it enables them
         * again. Clicking details forces the main box on, so details are never sent without their
         * cost section.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Only this row's two boxes have this listener, so a source other than the main box is
            // the details box, which exists in that case.
            if (source != this.firstItem.getElement()) {
                if (source == this.secondItem.getElement()) {
                    // Checking details only forces the main box on; details were clickable, so
                    // they were already enabled.
                    this.firstItem.getElement().setChecked(true);
                }
            } else if (this.isChecked()) {
                this.checkIt();
            } else {
                this.uncheckIt();
            }
        }

        @Override
        public void requestFocusInWindowNow() {
            this.firstItem.requestFocusInWindowNow();
        }

        /**
         * Sets only the main box, leaving the details box's checked and enabled state as it is,
         * unlike checkIt and uncheckIt.
         */
        public void setFirstCheck(boolean checked) {
            this.firstItem.getElement().setChecked(checked);
        }

    }

    /**
     * The recalculation checkbox enables the target amount input only while it is checked. Select
     * all checks or unchecks every table row. The per row listener then calls
     * ensureSelectAllState, which checks select all only while every row is checked.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        super.buttonPressed(source, x, y);
        // checkRecalc is compared by identity with the pressed button; the target amount follows
        // the box's new state.
        if (source == this.checkRecalc.getElement()) {
            this.targetAmount.setEnabled(this.checkRecalc.getElement().isChecked());
        } else if (source == this.selectAll.getElement().getElement()) {
            // Every row is set to the select all state; each row's own listener then recomputes
            // the select all state.
            if (this.selectAll.getElement().getElement().isChecked()) {
                for (Table2RowPanel row : this.table.getRows()) {
                    TableRowImpl rowImpl = (TableRowImpl) row;
                    rowImpl.selectCheckBox();
                }
            } else {
                for (Table2RowPanel row : this.table.getRows()) {
                    TableRowImpl rowImpl = (TableRowImpl) row;
                    rowImpl.deselectBox();
                }
            }
        }
    }

    /**
     * One table row for a sub recipe entry: a print checkbox that starts checked and a label with
     * the entry's name. A checked row is sent as a sub recipe by getJob.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private CheckBox print = new CheckBox();
        private TextLabel label;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.print.setChecked(true);
            // The node value is the Map.Entry stored by createRecipeList; its value is the sub
            // recipe name shown in the label.
            this.label = new TextLabel((String) ((Map.Entry) m.getNode().getValue()).getValue());
            // Each click on the print box leads to ensureSelectAllState through this row's
            // buttonPressed.
            this.print.addButtonListener(this);
            this.print.setProgress(1);
            this.label.setProgress(1);
            this.setLayout(new InnerLayout());
            this.add(this.print);
            this.add(this.label);
        }

        /**
         * Column 0 gives the checkbox's string value and column 1 the label text; any other column
         * gives null.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
            case 0: {
                return this.print.getStringValue();
            }
            case 1: {
                return this.label.getText();
            }
            }
            return null;
        }

        /**
         * Gives the entry key when the row is checked and null otherwise, so unchecked rows carry
         * no id.
         */
        public Long getCurrentId() {
            if (this.print.isChecked()) {
                return ((Map.Entry<Long, String>) this.model.getNode().getValue()).getKey();
            } else {
                return null;
            }
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.print.kill();
            this.print = null;
            this.label.kill();
            this.label = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Enables or disables only the checkbox and the label.
            this.print.setEnabled(isEnabled);
            this.label.setEnabled(isEnabled);
        }

        @Override
        public List<Component> getFocusComponents() {
            return this.print.getFocusComponents();
        }

        /**
         * The checkbox is centred in column 0, and the label starts one cell padding into column 1
         * and is two paddings narrower. With column widths 60 and 300, a checkbox 18 wide and a
         * padding of 4, the box sits at x = 21, and the label at x = 64 with width 292.
         */
        private class InnerLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                // Column widths come from the parent table model, so rows stay aligned with the
                // header.
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.print.setLocation(
                        (int) (w - TableRowImpl.this.print.getPreferredSize()
                                .getWidth()) / 2,
                        (int) ((parent.getHeight() - TableRowImpl.this.print.getPreferredSize()
                                .getHeight()) / 2));
                TableRowImpl.this.print.setSize(TableRowImpl.this.print.getPreferredSize());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.label.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.label.getPreferredSize()
                                .getHeight()) / 2));
                TableRowImpl.this.label.setSize(w - 2
                        * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.label.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Uses the table's default row height; the width is set by the table.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

        }

        public void deselectBox() {
            this.print.setChecked(false);
        }

        public void selectCheckBox() {
            this.print.setChecked(true);
        }

        public boolean isChecked() {
            return this.print.isChecked();
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Any row click recomputes the select all box from all rows.
            PrintRecipeFactSheetComponent.this.ensureSelectAllState();
        }
    }

    /**
     * With no rows, the select all box and the table are disabled. Either way the select all box
     * is checked only while every row is checked, which matches a fresh table where every row
     * starts checked. In the no-pro case the table does not exist and nothing happens.
     */
    final void ensureSelectAllState() {
        if (!this.isNoPro) {
            if (this.table.getRows().size() == 0) {
                this.selectAll.setEnabled(false);
                this.table.setEnabled(false);
            } else {
                this.selectAll.setEnabled(true);
                this.table.setEnabled(true);
            }
            // Starts true, so with no rows the select all box ends up checked while disabled. With
            // three rows and the second unchecked, the loop stops at the second row and the box is
            // unchecked.
            boolean allChecked = true;
            for (Table2RowPanel row : this.table.getRows()) {
                if (!((TableRowImpl) row).isChecked()) {
                    allChecked = false;
                    break;
                }
            }
            this.selectAll.getElement().getElement().setChecked(allChecked);
        }
    }

    /**
     * Returns a loader whose loadData builds the final configuration from configNode and the
     * controls, asks the recipe report service for the fact sheet, and passes the file to
     * processFile. Its result node only holds true.
     */
    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // create config
                ReportFileComplete file = getSelectedReport();
                // The DTO is read from configNode only after commit, since the date chooser, bound
                // checkboxes and target amount write into its children.
                PrintRecipeFactSheetComponent.this.configNode.commit();
                RecipeFactsheetConfigurationComplete config = ((RecipeFactsheetConfigurationComplete) PrintRecipeFactSheetComponent.this.configNode
                        .getValue());
                config.setStylesheet(file);
                // Rights are applied here as well as in insertElements: without the material right
                // both material flags are forced false, whatever values configNode holds.
                if (!PrintRecipeFactSheetComponent.this.showMaterialPriceAllowed) {
                    config.setIncludeCosts(false);
                    config.setIncludeCostDetails(false);
                }
                if (!PrintRecipeFactSheetComponent.this.showProcessPriceAllowed) {
                    config.setIncludeProcessCosts(false);
                    config.setIncludeProcessCostDetails(false);
                }
                // When isNoPro is false the declaration flags come from their checkboxes.
                // Otherwise they are all forced off and gross and net are forced on, since the
                // controls for them do not exist.
                if (!PrintRecipeFactSheetComponent.this.isNoPro) {
                    config.setIncludeAllergens(PrintRecipeFactSheetComponent.this.includeAllergens.getElement().isChecked());
                    config.setIncludeAdditives(PrintRecipeFactSheetComponent.this.includeAdditives.getElement().isChecked());
                    config.setIncludeOthers(PrintRecipeFactSheetComponent.this.includeOthers.getElement().isChecked());
                    config.setIncludeTraces(PrintRecipeFactSheetComponent.this.includeTraces.getElement().isChecked());
                    config.setIncludeSummary(PrintRecipeFactSheetComponent.this.includeSummary.getElement().isChecked());
                } else {
                    config.setIncludeAllergens(false);
                    config.setIncludeAdditives(false);
                    config.setIncludeOthers(false);
                    config.setIncludeTraces(false);
                    config.setIncludeSummary(false);
                    config.setIncludeNetto(true);
                    config.setIncludeBrutto(true);
                }
                config.setDto(new RecipeReference(PrintRecipeFactSheetComponent.this.currentRecipe.getValue().getId()));
                // The PDF box comes from the superclass; when it is unchecked the format is XLSX.
                if (PrintRecipeFactSheetComponent.this.asPDF.getElement().isChecked()) {
                    config.setFormat(ReportingOutputFormatE.PDF);
                } else {
                    config.setFormat(ReportingOutputFormatE.XLSX);
                }
                // collect the selected sub recipes
                config.getSubRecipes().clear();
                // With no table, model or model node, no sub recipes are added. Otherwise each
                // checked row adds its entry key: three rows with the first and third checked send
                // two references.
                if (PrintRecipeFactSheetComponent.this.table != null
                        && PrintRecipeFactSheetComponent.this.table.getModel() != null
                        && PrintRecipeFactSheetComponent.this.table.getModel().getNode() != null) {
                    Iterator<Table2RowPanel> it = PrintRecipeFactSheetComponent.this.table.getRows().iterator();
                    while (it.hasNext()) {
                        TableRowImpl row = (TableRowImpl) it.next();
                        if (row.isChecked()) {
                            config.getSubRecipes().add(new RecipeReference(((Map.Entry<Long, String>) row.getModel()
                                    .getNode()
                                    .getValue()).getKey()));
                        }
                    }
                }

                // Besides the reference set through setDto, the full recipe value is attached to
                // the configuration.
                config.setRecipe(PrintRecipeFactSheetComponent.this.currentRecipe.getValue());
                PegasusFileComplete report = ServiceManagerRegistry
                        .getService(RecipeReportServiceManager.class).getRecipeCard(
                                config).getValue();
                processFile(report);
                // The loader needs a node as result; true only marks that the report was produced
                // and passed on.
                Node<Boolean> result = new Node<>();
                result.setValue(true, 0L);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                // This component is the loader's invoker, the remote loader that started the job.
                return PrintRecipeFactSheetComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<RecipeComplete> getCurrentNode() {
        return this.currentRecipe;
    }

    /**
     * No batch job is offered; callers get null.
     */
    @Override
    public BatchJob<RecipeComplete> createBatchJob(Node<RecipeComplete> value,
            ThreadSafeExecutable job) {
        return null;
    }

    /**
     * Only value changes matter here; child events on the observed nodes are ignored.
     */
    @Override
    public void childAdded(Node<?> source, Node<?> child) {}

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    /**
     * Tells the two observed children apart by comparing the node name with the metamodel field
     * names. A due date change starts one loader; a selected variant without a complete variant
     * value starts another loader with that node. A complete variant sets the due date to now and
     * the reformulate quantity and unit to the variant's yield without starting a job.
     */
    @Override
    public void valueChanged(Node<?> node) {
        ThreadSafeExecutable r = null;
        if (node.getName().equals(RecipeFactsheetConfigurationComplete_.dueDate.getFieldName())) {
            r = new PrintRecipeFactSheetComponentClosure2(this);
        } else if (node.getName().equals(
                RecipeFactsheetConfigurationComplete_.selectedVariant.getFieldName())) {
            if (node.getValue(RecipeVariantComplete.class) == null) {
                r = new PrintRecipeFactSheetComponentClosure3(this, node);
            } else {
                RecipeVariantComplete rvc = node.getValue(RecipeVariantComplete.class);
                // The due date node has this component as listener, so this write also leads into
                // the due date branch for the new date.
                this.configNode.getChildNamed(
                        RecipeFactsheetConfigurationComplete_.dueDate).setValue(new Timestamp(System.currentTimeMillis()), 0L);
                // Quantity and unit are set one after the other from the same yield, so the target
                // amount shows the variant's yield.
                this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.reformulate,
                        QuantityComplete_.quantity).setValue(rvc.getYield().getQuantity(), 0L);
                this.configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.reformulate,
                        QuantityComplete_.unit).setValue(rvc.getYield().getUnit(), 0L);
            }

        }

        // OK and preview are disabled before the loader starts, so the user cannot print while
        // data for the new date or variant is still loading.
        if (r != null) {
            this.popup.enableOKButton(false);
            this.popup.enablePreviewButton(false);
            ThreadSafeLoader.run(r);
        }
    }

    /**
     * Returns false for isSwingOnly.
     */
    @Override
    public boolean isSwingOnly() {
        return false;
    }
}
