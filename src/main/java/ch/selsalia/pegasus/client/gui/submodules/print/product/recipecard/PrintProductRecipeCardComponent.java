/*
 * Builds the print dialog that turns one product into a recipe card report. The constructor queues
 * a background step that reads the current user's product rights and swaps the product's variant
 * references for loaded light variants, and it prepares a report configuration node with a target
 * count of one. insertElements then builds the due date picker and, unless the company is in the
 * reduced NoPro mode, the option check boxes, a recalculation row and a table of sub-recipes. The
 * table is refilled through reloadRecipes whenever the due date changes. getJob copies the widget
 * state into the configuration, asks the report service for the card and passes the returned file
 * to processFile. The check box options can also be saved to and restored from a filter chain
 * configuration.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.recipecard;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductRecipeSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductRecipeSheetReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Print popup for a single product. It keeps the option widgets, the recipe table and the report
 * configuration node, and it listens to its own buttons and to the due date node.
 */
public class PrintProductRecipeCardComponent extends DefaultScrollablePrintPopup2<ProductComplete> implements
		ButtonListener, NodeListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Product node the card is printed for; the constructor replaces its variants child with
	 * loaded variants.
	 */
	final Node<ProductComplete> currentProduct;
	/**
	 * Node wrapping the ProductRecipeSheetReportConfiguration DTO; the due date, cost, gross,
	 * image, purchase waste and target count widgets are bound directly to its children.
	 */
	final Node configNode;
	/**
	 * Set in insertElements from the system settings; when true, only the due date widget is
	 * created and every other widget field stays null, so every later method guards on it.
	 */
	private boolean isNoPro;
	private TitledItem<DateChooser> dueDate;
	private HorizontalSeparator sep5;
	private TextLabel printOptionTitle;
	private TitledItem<CheckBox> includeCosts;
	private TitledItem<CheckBox> includeGross;
	private TitledItem<CheckBox> includeAllergens;
	private TitledItem<CheckBox> includeTraces;
	private TitledItem<CheckBox> includeAdditives;
	private TitledItem<CheckBox> includeOthers;
	private TitledItem<CheckBox> includeImage;
	private TitledItem<CheckBox> includePurchaseWaste;
	/**
	 * Read-only label that shows the current product through ReformulateConverter.
	 */
	private TitledItem<TextLabel> reformulate;
	private TitledItem<CheckBox> checkRecalc;
	private ArrowConnectorIcon connector;
	private TextLabel targetText;
	private TextField targetAmount;
	private HorizontalSeparator sep6;
	private TitledItem<TitledItem<CheckBox>> selectAll;
	private Table2 table;
	/**
	 * True only if the current user holds a field access right named like
	 * ProductAccess.SHOW_PRODUCTION_COSTS; it gates both the default and the enabled state of the
	 * costs check box.
	 */
	private boolean showProductionCosts;

	/**
	 * Stores the product node, queues the rights and variant loading step to run before the dialog
	 * is shown, and creates the configuration node with a target count of 1.
	 */
	@SuppressWarnings({
			"unchecked",
			"rawtypes" })
	public PrintProductRecipeCardComponent(Node<ProductComplete> node) {
		super(false, false, ReportTypeE.RECIPECARD);
		this.currentProduct = node;

		// Runs through loadBeforeShowing. First it scans the user's field rights for the
		// production cost field, then it loads the light variants for the product's variant
		// references.
		Runnable r = () -> {
			UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser();
			ModuleAccessRightComplete rights = HUDToolkit
					.getCurrentAccessRight(ProductAccess.MODULE_PRODUCT, user);
			// A match on any one field right is enough; the flag is never reset to false here.
			for (DataFieldAccessRightComplete a : rights.getFieldAccessRights()) {
				if (a.getField().getName().equals(ProductAccess.SHOW_PRODUCTION_COSTS.getFieldName())) {
					this.showProductionCosts = true;
				}
			}
			ProductComplete p = this.currentProduct.getValue();
			try {
				List<ProductVariantLight> ret = ServiceManagerRegistry
						.getService(SupplyServiceManager.class)
						.getProductVariantsByReferences(
								new ListWrapper(p.getVariants())).getList();
				// The loaded light variants are copied into a list of references so they can
				// replace the existing values of the variants child.
				List<ProductVariantReference> refs = new ArrayList<ProductVariantReference>();
				refs.addAll(ret);
				// Existing values are removed before the new list is set, and updateNode then
				// propagates the change to the node's listeners.
				this.currentProduct.getChildNamed(ProductComplete_.variants).removeExistingValues();
				this.currentProduct.getChildNamed(ProductComplete_.variants).setValue(refs, 0);
				
				this.currentProduct.getChildNamed(ProductComplete_.variants).updateNode();
			} catch (ClientServerCallException e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}
		};
		this.loadBeforeShowing(r);

		ProductRecipeSheetReportConfiguration<ProductVariantReference> config = new ProductRecipeSheetReportConfiguration(
				null);
		// Starts the recalculation target at one; the target field edits this value only while
		// Recalculate is checked.
		config.setTargetCount(1);
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	/**
	 * Restores check box states from saved name and value pairs. Boolean.valueOf yields true only
	 * for "true" in any letter case, so any other value unchecks the box, and unknown names are
	 * ignored. Example: ["costs","true"] leaves costs unchecked when showProductionCosts is false.
	 * In NoPro mode the boxes do not exist, so nothing is done.
	 */
	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		if (this.isNoPro) {
			return;
		}
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			Boolean b = Boolean.valueOf(v);
			switch (n) {
				case "costs":
					// A saved "true" cannot switch costs on for a user without the production cost
					// right.
					this.includeCosts.getElement().setChecked(b && this.showProductionCosts);
					break;
				case "allergens":
					this.includeAllergens.getElement().setChecked(b);
					break;
				case "additives":
					this.includeAdditives.getElement().setChecked(b);
					break;
				case "traces":
					this.includeTraces.getElement().setChecked(b);
					break;
				case "others":
					this.includeOthers.getElement().setChecked(b);
					break;
				case "brutto":
					this.includeGross.getElement().setChecked(b);
					break;
				case "image":
					this.includeImage.getElement().setChecked(b);
					break;
				case "waste":
					this.includePurchaseWaste.getElement().setChecked(b);
					break;
			}
		}
	}

	/**
	 * Writes each option box as "true" or "false" under the same keys that updateConfiguration
	 * reads, so a saved configuration restores exactly. Returns null in NoPro mode.
	 */
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		if (this.isNoPro) {
			return null;
		}
		FilterChainConfiguration conf = new FilterChainConfiguration();
		conf.addProperty("costs", "" + this.includeCosts.getElement().isChecked());
		conf.addProperty("allergens", "" + this.includeAllergens.getElement().isChecked());
		conf.addProperty("additives", "" + this.includeAdditives.getElement().isChecked());
		conf.addProperty("traces", "" + this.includeTraces.getElement().isChecked());
		conf.addProperty("others", "" + this.includeOthers.getElement().isChecked());
		conf.addProperty("brutto", "" + this.includeGross.getElement().isChecked());
		conf.addProperty("image", "" + this.includeImage.getElement().isChecked());
		conf.addProperty("waste", "" + this.includePurchaseWaste.getElement().isChecked());
		return conf;
	}

	@SuppressWarnings({
			"unchecked",
			"rawtypes" })
	@Override
	public void insertElements() {
		SystemSettingsComplete sys = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		this.isNoPro = CompanyUtil.isNoPro(sys);
		getViewContainer().setLayout(new PrintProductRecipeCardComponent.Layout());
		createComponents();

		// Look-and-feel font and color that are shared by the check box titles.
		Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_color"));

		// The due date defaults to now and is edited as a timestamp. Its node notifies this class,
		// so every date change calls valueChanged and reloads the recipes.
		this.configNode.getChildNamed(ProductRecipeSheetReportConfiguration_.dueDate).setValue(
				new Timestamp(System.currentTimeMillis()), 0);
		this.dueDate = new TitledItem<DateChooser>(
				new DateChooser(
						this.configNode.getChildNamed(ProductRecipeSheetReportConfiguration_.dueDate)),
				Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		this.dueDate.getElement().setIsTimestamp(true);
		this.configNode.getChildNamed(ProductRecipeSheetReportConfiguration_.dueDate).addNodeListener(
				this);

		if (!this.isNoPro) {
			this.sep5 = new HorizontalSeparator();

			this.printOptionTitle = new TextLabel(Words.Options);
			this.printOptionTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
					.getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
					LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
			this.printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
					.getAttribute("default_titled_item_foreground")));

			// Costs, gross, image and purchase waste are bound to configuration children, so their
			// state reaches the report through the configuration node.
			this.includeCosts = new TitledItem<CheckBox>(
					new CheckBox(
							this.configNode
									.getChildNamed(ProductRecipeSheetReportConfiguration_.includeCost)),
					Words.IncludeCosts, TitledItem.TitledItemOrientation.EAST);
			this.includeCosts.setTitleFont(f);
			this.includeCosts.setTitleForeground(fb);
			// Starts checked only if the rights step has already found the production cost right;
			// otherwise the field is still false and the box starts unchecked.
			this.includeCosts.getElement().setChecked(this.showProductionCosts);

			this.includeGross = new TitledItem<CheckBox>(new CheckBox(
					this.configNode.getChildNamed(ProductRecipeSheetReportConfiguration_.includeBrutto)),
					Words.IncludeGross, TitledItem.TitledItemOrientation.EAST);
			this.includeGross.setTitleFont(f);
			this.includeGross.setTitleForeground(fb);
			this.includeGross.getElement().setChecked(true);

			// Allergens, traces, additives and others use unbound check boxes; getJob copies their
			// states into the configuration explicitly.
			this.includeAllergens = new TitledItem<CheckBox>(new CheckBox(), Words.ShowAllergens,
					TitledItem.TitledItemOrientation.EAST);
			this.includeAllergens.setTitleFont(f);
			this.includeAllergens.setTitleForeground(fb);
			this.includeAllergens.getElement().setChecked(true);

			this.includeTraces = new TitledItem<CheckBox>(new CheckBox(), Words.ShowTraces,
					TitledItem.TitledItemOrientation.EAST);
			this.includeTraces.setTitleFont(f);
			this.includeTraces.setTitleForeground(fb);
			this.includeTraces.getElement().setChecked(true);

			this.includeAdditives = new TitledItem<CheckBox>(new CheckBox(), Words.ShowAdditives,
					TitledItem.TitledItemOrientation.EAST);
			this.includeAdditives.setTitleFont(f);
			this.includeAdditives.setTitleForeground(fb);
			this.includeAdditives.getElement().setChecked(true);

			this.includeOthers = new TitledItem<CheckBox>(new CheckBox(), Words.ShowOtherDeclaration,
					TitledItem.TitledItemOrientation.EAST);
			this.includeOthers.setTitleFont(f);
			this.includeOthers.setTitleForeground(fb);
			this.includeOthers.getElement().setChecked(true);

			this.includeImage = new TitledItem<CheckBox>(
					new CheckBox(
							this.configNode
									.getChildNamed(ProductRecipeSheetReportConfiguration_.includeImage)),
					Words.IncludeImage, TitledItem.TitledItemOrientation.EAST);
			this.includeImage.setTitleFont(f);
			this.includeImage.setTitleForeground(fb);
			this.includeImage.getElement().setChecked(true);

			this.includePurchaseWaste = new TitledItem<CheckBox>(
					new CheckBox(
							this.configNode
									.getChildNamed(ProductRecipeSheetReportConfiguration_.includePurchaseWaste)),
					Words.IncludePurchaseWaste, TitledItem.TitledItemOrientation.EAST);
			this.includePurchaseWaste.setTitleFont(f);
			this.includePurchaseWaste.setTitleForeground(fb);
			this.includePurchaseWaste.getElement().setChecked(true);

			this.reformulate = new TitledItem<TextLabel>(new TextLabel(this.currentProduct,
					ConverterRegistry.getConverter(ReformulateConverter.class)), Words.Reformulate,
					TitledItem.TitledItemOrientation.NORTH);

			this.checkRecalc = new TitledItem<CheckBox>(new CheckBox(), Words.Recalculate,
					TitledItem.TitledItemOrientation.EAST);
			this.checkRecalc.setInnerGap(5);
			this.checkRecalc.getTitle().setFont(f);
			this.checkRecalc.getTitle().setForeground(fb);

			this.connector = new ArrowConnectorIcon();

			this.targetText = new TextLabel(Words.Target);

			// Integer field bound to the configuration's target count. It stays disabled until
			// Recalculate is checked, and buttonPressed keeps the two in step.
			this.targetAmount = new NumberTextField(
					this.configNode
							.getChildNamed(ProductRecipeSheetReportConfiguration_.targetCount),
					TextFieldType.INT);
			this.targetAmount.setEnabled(false);

			this.checkRecalc.getElement().addButtonListener(this);

			this.sep6 = new HorizontalSeparator();

			// Select All check box nested inside a titled item labelled Recipe Selection;
			// buttonPressed identifies it as selectAll.getElement().getElement().
			TitledItem<CheckBox> sb = new TitledItem<CheckBox>(new CheckBox(), Words.SelectAll,
					TitledItem.TitledItemOrientation.EAST);
			sb.getTitle().setFont(f);
			sb.getTitle().setForeground(fb);
			sb.setInnerGap(5);
			sb.getElement().addButtonListener(this);
			this.selectAll = new TitledItem<TitledItem<CheckBox>>(sb, Words.RecipeSelection,
					TitledItem.TitledItemOrientation.NORTH);
			this.selectAll.getElement().getElement().addButtonListener(this);

			// Two-column recipe table. The print column is fixed at 60 px and does not grow
			// (xExpand 0). The recipe column starts at 30 px and takes all remaining width
			// (xExpand 1). Each row is built by TableRowImpl.
			this.table = new Table2(false, "", true, false);
			List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
			int tw = 60;
			columns.add(new TableColumnInfo(Words.Print, null, null, null, "", tw, tw, tw));
			columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 30, 30, 30));
			columns.get(0).setxExpand(0);
			columns.get(1).setxExpand(1);

			this.table.setModel(new Table2Model(columns, (model) -> {
				return new TableRowImpl(model);
			}));

		}
		// Triggers the first recipe load for the default due date, since setting the date above
		// happened before this class was registered as its listener.
		valueChanged(this.configNode.getChildNamed(ProductRecipeSheetReportConfiguration_.dueDate));
		getViewContainer().add(this.dueDate);
		// Components are added only in full mode; the Layout class places them in the same
		// vertical order.
		if (!this.isNoPro) {
			getViewContainer().add(this.sep5);
			getViewContainer().add(this.printOptionTitle);
			getViewContainer().add(this.includeCosts);
			getViewContainer().add(this.includeAllergens);
			getViewContainer().add(this.includeAdditives);
			getViewContainer().add(this.includeTraces);
			getViewContainer().add(this.includeOthers);
			getViewContainer().add(this.includeGross);
			getViewContainer().add(this.includeImage);
			getViewContainer().add(this.includePurchaseWaste);

			getViewContainer().add(this.reformulate);
			getViewContainer().add(this.checkRecalc);
			getViewContainer().add(this.connector);
			getViewContainer().add(this.targetText);
			getViewContainer().add(this.targetAmount);

			getViewContainer().add(this.sep6);
			getViewContainer().add(this.selectAll);
			getViewContainer().add(this.table);
		}
	}

	/**
	 * Starts the recipe reload for the given node on the thread-safe loader rather than on the
	 * calling thread.
	 */
	private void reloadRecipes(Node e) {

		ThreadSafeExecutable run = new PrintProductRecipeCardComponentClosure(this, this, e);
		ThreadSafeLoader.run(run);

	}

	/**
	 * Rebuilds the table rows from the product's sub-recipe map; in NoPro mode there is no table
	 * and nothing happens.
	 */
	final void updateRecipeTable() {
		if (!this.isNoPro) {
			this.table.getModel().setNode(createRecipeList());
		}
	}

	@SuppressWarnings({
			"unchecked",
			"rawtypes" })
	private Node createRecipeList() {
		// create list of fake wrapper nodes...anooying but works
		ViewNode list = new ViewNode("List");
		Node<Map<Long, String>> n = this.currentProduct.getChildNamed("suprecipes");
		if (n != null) {
			for (Map.Entry<Long, String> e : n.getValue().entrySet()) {
				ViewNode nn = new ViewNode("");
				nn.setValue(e, 0);
				list.addChild(nn, 0);
			}
		}
		return list;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.dueDate.setEnabled(isEnabled);
		if (!this.isNoPro) {
			this.sep5.setEnabled(isEnabled);
			this.printOptionTitle.setEnabled(isEnabled);
			this.includeCosts.setEnabled(isEnabled && this.showProductionCosts);
			this.includeGross.setEnabled(isEnabled);
			this.includeAllergens.setEnabled(isEnabled);
			this.includeAdditives.setEnabled(isEnabled);
			this.includeTraces.setEnabled(isEnabled);
			this.includeOthers.setEnabled(isEnabled);
			this.includeImage.setEnabled(isEnabled);
			this.includePurchaseWaste.setEnabled(isEnabled);
			this.reformulate.setEnabled(isEnabled);
			this.checkRecalc.setEnabled(isEnabled);
			this.connector.setEnabled(isEnabled);
			this.targetText.setEnabled(isEnabled);
			// Enabling the panel enables the target field only while "Recalculate" is checked.
			this.targetAmount.setEnabled(isEnabled && this.checkRecalc.getElement().isChecked());
			this.sep6.setEnabled(isEnabled);
			this.selectAll.setEnabled(isEnabled);
			this.table.setEnabled(isEnabled);
		}
	}

	@Override
	public String getTitleString() {
		return Words.ProductRecipeSheet;
	}

	@Override
	public String getTitleValue() {
		// The title shows the name of the product's current variant.
		return (String) currentProduct.getChildNamed(ProductComplete_.currentVariant,
				ProductVariantLight_.name).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Object[] getValues(PopupAction isOK) {
		// The dialog hands back no values on close; the result is produced by the job from getJob.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.dueDate != null) {
			this.dueDate.kill();
		}
		this.dueDate = null;
		if (this.sep5 != null) {
			this.sep5.kill();
		}
		this.sep5 = null;
		if (this.printOptionTitle != null) {
			this.printOptionTitle.kill();
		}
		this.printOptionTitle = null;
		if (this.includeCosts != null) {
			this.includeCosts.kill();
		}
		this.includeCosts = null;
		if (this.includeAllergens != null) {
			this.includeAllergens.kill();
		}
		this.includeAllergens = null;
		if (this.includeAdditives != null) {
			this.includeAdditives.kill();
		}
		this.includeAdditives = null;
		if (this.includeTraces != null) {
			this.includeTraces.kill();
		}
		this.includeTraces = null;
		if (this.includeOthers != null) {
			this.includeOthers.kill();
		}
		this.includeOthers = null;
		if (this.includeGross != null) {
			this.includeGross.kill();
		}
		this.includeGross = null;
		if (this.includeImage != null) {
			this.includeImage.kill();
		}
		this.includeImage = null;
		if (this.reformulate != null) {
			this.reformulate.kill();
		}
		this.reformulate = null;
		if (this.checkRecalc != null) {
			this.checkRecalc.kill();
		}
		this.checkRecalc = null;
		if (this.connector != null) {
			this.connector.kill();
		}
		this.connector = null;
		if (this.targetText != null) {
			this.targetText.kill();
		}
		this.targetText = null;
		if (this.targetAmount != null) {
			this.targetAmount.kill();
		}
		this.targetAmount = null;
		if (this.sep6 != null) {
			this.sep6.kill();
		}
		this.sep6 = null;
		if (this.selectAll != null) {
			this.selectAll.kill();
		}
		this.selectAll = null;
		if (this.table != null) {
			this.table.kill();
		}
		this.table = null;
		if (this.includePurchaseWaste != null) {
			this.includePurchaseWaste.kill();
		}
		this.includePurchaseWaste = null;
	}

	/**
	 * Places the widgets top to bottom below the inherited components, tracking the current bottom
	 * edge in y.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// y starts at the bottom edge of the superclass's components; every widget below is
			// positioned relative to the one above it.
			int y = layoutInheritedComponents(parent);
			if (PrintProductRecipeCardComponent.this.dueDate != null) {
				PrintProductRecipeCardComponent.this.dueDate.setLocation(PrintProductRecipeCardComponent.this.border,
						y + PrintProductRecipeCardComponent.this.border);
				PrintProductRecipeCardComponent.this.dueDate.setSize(parent.getWidth() - (2 * PrintProductRecipeCardComponent.this.border),
								(int) PrintProductRecipeCardComponent.this.dueDate.getPreferredSize().getHeight());
				y = PrintProductRecipeCardComponent.this.dueDate.getY() + PrintProductRecipeCardComponent.this.dueDate.getHeight();
				if (!PrintProductRecipeCardComponent.this.isNoPro) {
					if (PrintProductRecipeCardComponent.this.sep5 != null) {
						PrintProductRecipeCardComponent.this.sep5.setLocation(0, y + (PrintProductRecipeCardComponent.this.border / 2));
						PrintProductRecipeCardComponent.this.sep5.setSize(parent.getWidth(),
								(int) PrintProductRecipeCardComponent.this.sep5.getPreferredSize().getHeight());
						y = PrintProductRecipeCardComponent.this.sep5.getY() + PrintProductRecipeCardComponent.this.sep5.getHeight();
					}
					PrintProductRecipeCardComponent.this.printOptionTitle.setLocation(PrintProductRecipeCardComponent.this.border,
							y + PrintProductRecipeCardComponent.this.border);
					PrintProductRecipeCardComponent.this.printOptionTitle.setSize(
							parent.getWidth() - (2 * PrintProductRecipeCardComponent.this.border),
							(int) PrintProductRecipeCardComponent.this.printOptionTitle.getPreferredSize().getHeight());
					PrintProductRecipeCardComponent.this.includeCosts.setLocation(PrintProductRecipeCardComponent.this.border,
							PrintProductRecipeCardComponent.this.printOptionTitle.getY()
									+ PrintProductRecipeCardComponent.this.printOptionTitle.getHeight() + (PrintProductRecipeCardComponent.this.border / 2));
					PrintProductRecipeCardComponent.this.includeCosts.setSize(parent.getWidth() - (2 * PrintProductRecipeCardComponent.this.border),
									(int) PrintProductRecipeCardComponent.this.includeCosts.getPreferredSize().getHeight());
					// Allergens and traces share a row, as do additives and others. Each half is
					// (width − 3·border)/2 wide. Example: a width of 400 and a border of 10 give
					// halves of 185 at x = 10 and x = 205, leaving a 10 px right margin.
					PrintProductRecipeCardComponent.this.includeAllergens.setLocation(PrintProductRecipeCardComponent.this.border, PrintProductRecipeCardComponent.this.includeCosts.getY()
									+ PrintProductRecipeCardComponent.this.includeCosts.getHeight() + (PrintProductRecipeCardComponent.this.border / 2));
					PrintProductRecipeCardComponent.this.includeAllergens.setSize(
							(parent.getWidth() - (3 * PrintProductRecipeCardComponent.this.border)) / 2,
							(int) PrintProductRecipeCardComponent.this.includeAllergens.getPreferredSize().getHeight());
					PrintProductRecipeCardComponent.this.includeTraces.setLocation(PrintProductRecipeCardComponent.this.includeAllergens.getX()
							+ PrintProductRecipeCardComponent.this.includeAllergens.getWidth() + PrintProductRecipeCardComponent.this.border, PrintProductRecipeCardComponent.this.includeCosts.getY()
							+ PrintProductRecipeCardComponent.this.includeCosts.getHeight() + (PrintProductRecipeCardComponent.this.border / 2));
					PrintProductRecipeCardComponent.this.includeTraces.setSize(
									(parent.getWidth() - (3 * PrintProductRecipeCardComponent.this.border)) / 2,
									(int) PrintProductRecipeCardComponent.this.includeTraces.getPreferredSize().getHeight());
					PrintProductRecipeCardComponent.this.includeAdditives.setLocation(PrintProductRecipeCardComponent.this.border,
							PrintProductRecipeCardComponent.this.includeAllergens.getY()
									+ PrintProductRecipeCardComponent.this.includeAllergens.getHeight() + (PrintProductRecipeCardComponent.this.border / 2));
					PrintProductRecipeCardComponent.this.includeAdditives.setSize(
							(parent.getWidth() - (3 * PrintProductRecipeCardComponent.this.border)) / 2,
							(int) PrintProductRecipeCardComponent.this.includeAdditives.getPreferredSize().getHeight());
					PrintProductRecipeCardComponent.this.includeOthers.setLocation(PrintProductRecipeCardComponent.this.includeTraces.getX(),
							PrintProductRecipeCardComponent.this.includeAllergens.getY()
									+ PrintProductRecipeCardComponent.this.includeAllergens.getHeight() + (PrintProductRecipeCardComponent.this.border / 2));
					PrintProductRecipeCardComponent.this.includeOthers.setSize(
									(parent.getWidth() - (3 * PrintProductRecipeCardComponent.this.border)) / 2,
									(int) PrintProductRecipeCardComponent.this.includeOthers.getPreferredSize().getHeight());
					PrintProductRecipeCardComponent.this.includeGross.setLocation(PrintProductRecipeCardComponent.this.border, PrintProductRecipeCardComponent.this.includeAdditives.getY()
									+ PrintProductRecipeCardComponent.this.includeAdditives.getHeight() + (PrintProductRecipeCardComponent.this.border / 2));
					PrintProductRecipeCardComponent.this.includeGross.setSize(parent.getWidth() - (2 * PrintProductRecipeCardComponent.this.border),
									(int) PrintProductRecipeCardComponent.this.includeGross.getPreferredSize().getHeight());
					PrintProductRecipeCardComponent.this.includeImage.setLocation(PrintProductRecipeCardComponent.this.border, PrintProductRecipeCardComponent.this.includeGross.getY()
									+ PrintProductRecipeCardComponent.this.includeGross.getHeight() + (PrintProductRecipeCardComponent.this.border / 2));
					PrintProductRecipeCardComponent.this.includeImage.setSize(parent.getWidth() - (2 * PrintProductRecipeCardComponent.this.border),
							(int) PrintProductRecipeCardComponent.this.includeImage.getPreferredSize().getHeight());

					PrintProductRecipeCardComponent.this.includePurchaseWaste.setLocation(PrintProductRecipeCardComponent.this.border, PrintProductRecipeCardComponent.this.includeImage.getY()
									+ PrintProductRecipeCardComponent.this.includeImage.getHeight() + (PrintProductRecipeCardComponent.this.border / 2));
					PrintProductRecipeCardComponent.this.includePurchaseWaste.setSize(parent.getWidth() - (2 * PrintProductRecipeCardComponent.this.border),
									(int) PrintProductRecipeCardComponent.this.includePurchaseWaste.getPreferredSize().getHeight());

					PrintProductRecipeCardComponent.this.reformulate.setLocation(PrintProductRecipeCardComponent.this.border,
									PrintProductRecipeCardComponent.this.includePurchaseWaste.getY() + PrintProductRecipeCardComponent.this.includePurchaseWaste.getHeight()
											+ PrintProductRecipeCardComponent.this.border);
					PrintProductRecipeCardComponent.this.reformulate.setSize(parent.getWidth() - (2 * PrintProductRecipeCardComponent.this.border),
							(int) PrintProductRecipeCardComponent.this.reformulate.getPreferredSize().getHeight());
					PrintProductRecipeCardComponent.this.checkRecalc.setLocation(PrintProductRecipeCardComponent.this.border,
									PrintProductRecipeCardComponent.this.reformulate.getY() + PrintProductRecipeCardComponent.this.reformulate.getHeight()
											+ (PrintProductRecipeCardComponent.this.border / 2));
					PrintProductRecipeCardComponent.this.checkRecalc.setSize(PrintProductRecipeCardComponent.this.checkRecalc.getPreferredSize());
					// Connector, target label and target field follow Recalculate on the same row
					// with 20 px gaps. Each is centred vertically on the check box height and then
					// raised by 4 px.
					PrintProductRecipeCardComponent.this.connector.setLocation(
									PrintProductRecipeCardComponent.this.checkRecalc.getX()
											+ PrintProductRecipeCardComponent.this.checkRecalc.getWidth()
											+ 20,
									(int) ((PrintProductRecipeCardComponent.this.checkRecalc.getY() + ((PrintProductRecipeCardComponent.this.checkRecalc.getPreferredSize()
											.getHeight() - PrintProductRecipeCardComponent.this.connector.getPreferredSize().getHeight()) / 2))) - 4);
					PrintProductRecipeCardComponent.this.connector.setSize(PrintProductRecipeCardComponent.this.connector.getPreferredSize());
					PrintProductRecipeCardComponent.this.targetText.setLocation(PrintProductRecipeCardComponent.this.connector.getX()
									+ PrintProductRecipeCardComponent.this.connector.getWidth()
									+ 20,
									(int) ((PrintProductRecipeCardComponent.this.checkRecalc.getY() + ((PrintProductRecipeCardComponent.this.checkRecalc.getPreferredSize().getHeight() - PrintProductRecipeCardComponent.this.targetText
											.getPreferredSize().getHeight()) / 2))) - 4);
					PrintProductRecipeCardComponent.this.targetText.setSize(PrintProductRecipeCardComponent.this.targetText.getPreferredSize());
					PrintProductRecipeCardComponent.this.targetAmount.setLocation(PrintProductRecipeCardComponent.this.targetText.getX()
									+ PrintProductRecipeCardComponent.this.targetText.getWidth()
									+ 20,
									(int) ((PrintProductRecipeCardComponent.this.checkRecalc.getY() + ((PrintProductRecipeCardComponent.this.checkRecalc.getPreferredSize().getHeight() - PrintProductRecipeCardComponent.this.targetAmount
											.getPreferredSize().getHeight()) / 2))) - 4);
					PrintProductRecipeCardComponent.this.targetAmount.setSize(PrintProductRecipeCardComponent.this.targetAmount.getPreferredSize());
					PrintProductRecipeCardComponent.this.sep6.setLocation(0,
							PrintProductRecipeCardComponent.this.targetAmount.getY() + PrintProductRecipeCardComponent.this.targetAmount.getHeight()
									+ PrintProductRecipeCardComponent.this.border);
					PrintProductRecipeCardComponent.this.sep6.setSize(parent.getWidth(),
							(int) PrintProductRecipeCardComponent.this.sep6.getPreferredSize().getHeight());
					PrintProductRecipeCardComponent.this.selectAll.setLocation(PrintProductRecipeCardComponent.this.border,
							PrintProductRecipeCardComponent.this.sep6.getY() + PrintProductRecipeCardComponent.this.sep6.getHeight() + PrintProductRecipeCardComponent.this.border);
					PrintProductRecipeCardComponent.this.selectAll.setSize(PrintProductRecipeCardComponent.this.selectAll.getPreferredSize());
					PrintProductRecipeCardComponent.this.table.setLocation(PrintProductRecipeCardComponent.this.border,
							PrintProductRecipeCardComponent.this.selectAll.getY() + PrintProductRecipeCardComponent.this.selectAll.getHeight() + PrintProductRecipeCardComponent.this.border);
					// The table takes all height that is left. Example: a parent height of 600, a
					// table y of 450 and a border of 10 leave a height of 140.
					PrintProductRecipeCardComponent.this.table.setSize(
							parent.getWidth() - (2 * PrintProductRecipeCardComponent.this.border),
							parent.getHeight() - (PrintProductRecipeCardComponent.this.table.getY() + PrintProductRecipeCardComponent.this.border));

				}
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			int w = 250;
			if (PrintProductRecipeCardComponent.this.dueDate != null) {
				h += PrintProductRecipeCardComponent.this.border;
				h += PrintProductRecipeCardComponent.this.dueDate.getPreferredSize().getHeight();
				h += PrintProductRecipeCardComponent.this.border / 2;
				if (!PrintProductRecipeCardComponent.this.isNoPro) {
					h += PrintProductRecipeCardComponent.this.sep5.getPreferredSize().getHeight();
					h += PrintProductRecipeCardComponent.this.border;
					h += PrintProductRecipeCardComponent.this.printOptionTitle.getPreferredSize().getHeight();
					h += PrintProductRecipeCardComponent.this.border / 2;
					h += PrintProductRecipeCardComponent.this.includeCosts.getPreferredSize().getHeight();
					h += PrintProductRecipeCardComponent.this.border / 2;
					h += PrintProductRecipeCardComponent.this.includeAllergens.getPreferredSize().getHeight();
					h += PrintProductRecipeCardComponent.this.border / 2;
					h += PrintProductRecipeCardComponent.this.includeAdditives.getPreferredSize().getHeight();
					h += PrintProductRecipeCardComponent.this.border / 2;
					h += PrintProductRecipeCardComponent.this.includeGross.getPreferredSize().getHeight();
					h += PrintProductRecipeCardComponent.this.border / 2;
					h += PrintProductRecipeCardComponent.this.includeImage.getPreferredSize().getHeight();
					h += PrintProductRecipeCardComponent.this.border;
					h += PrintProductRecipeCardComponent.this.includePurchaseWaste.getPreferredSize().getHeight();
					h += PrintProductRecipeCardComponent.this.border;
					h += PrintProductRecipeCardComponent.this.reformulate.getPreferredSize().getHeight() + PrintProductRecipeCardComponent.this.border;
					h += PrintProductRecipeCardComponent.this.checkRecalc.getPreferredSize().getHeight()
							+ PrintProductRecipeCardComponent.this.border;
					h += PrintProductRecipeCardComponent.this.sep6.getPreferredSize().getHeight() + PrintProductRecipeCardComponent.this.border;
					h += PrintProductRecipeCardComponent.this.selectAll.getPreferredSize().getHeight()
							+ PrintProductRecipeCardComponent.this.border;
					h += 200;
				}
			}
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		this.dueDate.setVisible(true);
		if (!this.isNoPro) {
			this.sep5.setVisible(true);
			this.printOptionTitle.setVisible(true);
			this.includeGross.setVisible(true);
			this.includeAllergens.setVisible(true);
			this.includeTraces.setVisible(true);
			this.includeAdditives.setVisible(true);
			this.includeOthers.setVisible(true);
			this.includeCosts.setVisible(true);
			this.includeImage.setVisible(true);
			this.includePurchaseWaste.setVisible(true);
			this.reformulate.setVisible(true);
			this.checkRecalc.setVisible(true);
			this.connector.setVisible(true);
			this.targetText.setVisible(true);
			this.targetAmount.setVisible(true);
			this.sep6.setVisible(true);
			this.selectAll.setVisible(true);
			this.table.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		this.dueDate.setVisible(false);
		if (!this.isNoPro) {
			this.sep5.setVisible(false);
			this.printOptionTitle.setVisible(false);
			this.includeGross.setVisible(false);
			this.includeAllergens.setVisible(false);
			this.includeTraces.setVisible(false);
			this.includeAdditives.setVisible(false);
			this.includeOthers.setVisible(false);
			this.includeCosts.setVisible(false);
			this.includeImage.setVisible(false);
			this.includePurchaseWaste.setVisible(false);
			this.reformulate.setVisible(false);
			this.checkRecalc.setVisible(false);
			this.connector.setVisible(false);
			this.targetText.setVisible(false);
			this.targetAmount.setVisible(false);
			this.sep6.setVisible(false);
			this.selectAll.setVisible(false);
			this.table.setVisible(false);
		}
	}

	/**
	 * Child changes on observed nodes need no reaction; only value changes trigger a recipe
	 * reload.
	 */
	public void childAdded(Node<?> source, Node<?> child) {

	}

	public void childRemoved(Node<?> source, Node<?> child) {

	}

	public void childrenAdded(Node<?> source, Node<?>... children) {

	}

	@Override
	public void valueChanged(Node<?> value) {
		reloadRecipes(value);
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
		if (source == this.selectAll.getElement().getElement()) {
			if (this.selectAll.getElement().getElement().isChecked()) {
				for (Table2RowPanel p : this.table.getRows()) {
					TableRowImpl l = (TableRowImpl) p;
					l.selectCheckBox();
				}
			} else {
				for (Table2RowPanel p : this.table.getRows()) {
					TableRowImpl l = (TableRowImpl) p;
					l.deselectBox();
				}
			}

			ensureSelectAllState();
		} else {
			if (source == this.checkRecalc.getElement()) {
				this.targetAmount.setEnabled(this.checkRecalc.getElement().isChecked());
			}
		}

	}

	/**
	 * Table row for one sub-recipe: a print check box that starts checked, and a label with the
	 * map entry's text.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;
		private CheckBox print;
		private TextLabel label;

		@SuppressWarnings("unchecked")
		public TableRowImpl(Table2RowModel m) {
			super(m);
			this.print = new CheckBox();
			this.print.setChecked(true);
			// The row's node holds a Map.Entry from createRecipeList; its String value is the
			// displayed text.
			this.label = new TextLabel(((Map.Entry<?, String>) m.getNode().getValue()).getValue());
			this.print.addButtonListener(this);
			this.print.setProgress(1);
			this.label.setProgress(1);
			setLayout(new InnerLayout());
			add(this.print);
			add(this.label);
		}

		@Override
		public Object getObject4Column(int column) {
			switch (column) {
				case 0:
					return this.print.getStringValue();
				case 1:
					return this.label.getText();
			}
			return null;
		}

		@SuppressWarnings("unchecked")
		public Long getCurrentId() {
			if (this.print.isChecked()) {
				return ((Map.Entry<Long, String>) this.model.getNode().getValue()).getKey();
			}
			return null;
		}

		@Override
		public void kill() {
			if (isKilled()) {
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
			this.print.setEnabled(isEnabled);
			this.label.setEnabled(isEnabled);
		}

		@Override
		public List<Component> getFocusComponents() {
			return this.print.getFocusComponents();
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.print.setLocation((int) (w - TableRowImpl.this.print.getPreferredSize().getWidth()) / 2,
						(int) ((parent.getHeight() - TableRowImpl.this.print.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.print.setSize(TableRowImpl.this.print.getPreferredSize());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.label.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.label.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.label.setSize(w - (2 * TableRowImpl.this.getCellPadding()), (int) TableRowImpl.this.label.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width 0, because the columns of the table model decide the row widths.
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
			ensureSelectAllState();
		}
	}

	/**
	 * Sets Select All unchecked as soon as any row is unchecked, returning without touching
	 * enabled states. Only when all rows are checked does it enable or disable the header and
	 * table, by row count. With zero rows the loop finds nothing unchecked, so the header ends up
	 * checked but disabled together with the table.
	 */
	final void ensureSelectAllState() {
		if (!this.isNoPro) {
			for (Table2RowPanel p : this.table.getRows()) {
				TableRowImpl i = (TableRowImpl) p;
				if (!i.isChecked()) {
					this.selectAll.getElement().getElement().setChecked(false);
					return;
				}
			}
			if (this.table.getRows().size() == 0) {
				this.selectAll.setEnabled(false);
				this.table.setEnabled(false);
			} else {
				this.selectAll.setEnabled(true);
				this.table.setEnabled(true);
			}
			// every row is checked
			this.selectAll.getElement().getElement().setChecked(true);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@SuppressWarnings({
					"rawtypes",
					"unchecked" })
			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();
				// Without a selected report there is no stylesheet to render with, so the job
				// fails with a report exception.
				if (file == null) {
					throw new ClientCreateReportException("Report not loaded correctly. Please reopen Tool.", null);
				}
				// The node is committed before its value is read, so the DTO taken below is the
				// one sent to the server.
				PrintProductRecipeCardComponent.this.configNode.commit();
				ProductRecipeSheetReportConfiguration<ProductVariantReference> config = (ProductRecipeSheetReportConfiguration<ProductVariantReference>) PrintProductRecipeCardComponent.this.configNode
						.getValue();
				config.setStylesheet(file);
				if (!PrintProductRecipeCardComponent.this.isNoPro) {
					config.setIncludeAllergens(PrintProductRecipeCardComponent.this.includeAllergens.getElement().isChecked());
					config.setIncludeTraces(PrintProductRecipeCardComponent.this.includeTraces.getElement().isChecked());
					config.setIncludeAdditives(PrintProductRecipeCardComponent.this.includeAdditives.getElement().isChecked());
					config.setIncludeOthers(PrintProductRecipeCardComponent.this.includeOthers.getElement().isChecked());
					// The net figure is always included, in both modes.
					config.setIncludeNetto(true);
					// Each checked row of the recipe table adds its recipe id as a sub-recipe
					// reference.
					config.getSubRecipes().clear();
					for (Table2RowPanel p : PrintProductRecipeCardComponent.this.table.getRows()) {
						Long id = ((TableRowImpl) p).getCurrentId();
						if (id != null) {
							config.getSubRecipes().add(new RecipeReference(id));
						}
					}
				} else {
					// In NoPro mode all four declaration flags are switched off, since those boxes
					// do not exist.
					config.setIncludeAllergens(false);
					config.setIncludeTraces(false);
					config.setIncludeAdditives(false);
					config.setIncludeOthers(false);
					config.setIncludeNetto(true);
				}

				// The server is addressed with a reference built from the product id, not with the
				// full product.
				ProductReference productRef = new ProductReference(PrintProductRecipeCardComponent.this.currentProduct.getValue().getId());

				PegasusFileComplete t = null;
				t = ServiceManagerRegistry.getService(ProductReportServiceManager.class)
						.getProductRecipeCard(productRef, config).getValue();

				// The returned file is handed to processFile before the job reports success.
				processFile(t);

				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintProductRecipeCardComponent.this;
			}

			@Override
			public long getID() {
				// Every job of this dialog uses the same ID, 0.
				return 0;
			}
		};
	}

	@Override
	public Node<ProductComplete> getCurrentNode() {
		return this.currentProduct;
	}

	@Override
	public BatchJob<ProductComplete> createBatchJob(Node<ProductComplete> value, ThreadSafeExecutable job) {
		// No batch variant is offered; this dialog always prints the single product.
		return null;
	}

	@Override
	public boolean isSwingOnly() {
		// Returns true, marking the dialog as Swing only.
		return true;
	}
}
