/*
 * Builds a popup where the user picks options for a product fact-sheet export of one product, then
 * asks the report service to create that export. The constructor hands a rights lookup to
 * loadBeforeShowing. That lookup sets two flags, which later decide whether the costs checkbox and
 * the tender combo are enabled and whether their values reach the request. insertElements creates
 * a due-date chooser, a separator, a title and the option items, and the inner Layout stacks them
 * vertically and reports a preferred size. createFilterChainConfig and updateConfiguration save
 * and restore the checkbox states as string properties. getJob reads the current controls into a
 * ProductFactSheetsReportConfiguration, calls the service and passes the returned file to
 * processFile; kill releases every item and nulls its field, after which the layout and visibility
 * methods skip it.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.factsheet.excel;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ExportProductFactSheetComponent extends DefaultScrollablePrintPopup2<ProductComplete> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The single product being exported: getJob sends its id, and getTitleValue reads its current
	 * variant's name.
	 */
	private final Node<ProductComplete> currentProduct;
	/**
	 * Wraps a ProductFactSheetReportConfiguration whose due date is the construction time; getJob
	 * commits this node before it builds the request it sends.
	 */
	private final Node configNode;
	private TitledItem<DateChooser> dueDate;
	private HorizontalSeparator sep1;
	private TextLabel printOptionTitle;
	private TitledItem<CheckBox> includeCosts;
	private TitledItem<CheckBox> includeMealPlanAndStowingListData;
	/**
	 * Only created when the system settings enable the tender scenario, so it can stay null for
	 * the popup's whole life; every method that touches it checks for null first.
	 */
	private TitledItem<ComboBox> includeTender;
	private TitledItem<CheckBox> resolveRecipesToArticles;
	private TitledItem<CheckBox> splitCostCenters;
	private TitledItem<CheckBox> includeManMinutes;
	private TitledItem<CheckBox> includeProductMM;
	private TitledItem<CheckBox> includeGroupMM;
	private TitledItem<CheckBox> includeComponentMM;
	/**
	 * Both flags stay false until the runnable given to loadBeforeShowing has run. They gate
	 * whether the costs checkbox and the tender combo are enabled, and whether getJob uses their
	 * values at all.
	 */
	private boolean showProductionCosts = false;
	private boolean printExternalCostFactSheet = false;

	public ExportProductFactSheetComponent(Node<ProductComplete> node) {
		super(false, false, false, null);
		this.currentProduct = node;
		// reads the current user's product field rights before the popup is shown
		Runnable r = () -> {
			UserServiceManager service = ServiceManagerRegistry.getService(UserServiceManager.class);
			UserComplete user = service.getCurrentUser();
			ModuleAccessRightComplete r1 = HUDToolkit.getCurrentAccessRight(ProductAccess.MODULE_PRODUCT, user);
			// A flag is set as soon as one entry's field name equals the matching right's name,
			// compared case-sensitively with equals. When no entry matches, both flags keep their
			// false default.
			for (DataFieldAccessRightComplete a : r1.getFieldAccessRights()) {
				if (a.getField().getName().equals(ProductAccess.SHOW_PRODUCTION_COSTS.getName())) {
					this.showProductionCosts = true;
				} else if (a.getField().getName().equals(ProductAccess.PRINT_EXTERNAL_COST_FACT_SHEET.getName())) {
					this.printExternalCostFactSheet = true;
				}
			}
		};
		this.loadBeforeShowing(r);
		ProductFactSheetReportConfiguration<ProductVariantReference> config =
				new ProductFactSheetReportConfiguration(null);
		// The initial due date is the current time, taken once when the popup is constructed.
		config.setDueDate(new Timestamp(System.currentTimeMillis()));
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void insertElements() {
		// The Layout places items by field in its own fixed order, so the order of the add calls
		// below does not decide where items appear.
		getViewContainer().setLayout(new ExportProductFactSheetComponent.Layout());

		createComponents();

		// This font and the colour fb below are applied only to the costs checkbox title; the
		// other checkboxes keep their own defaults.
		Font f = AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		Color fb = AttributesConverter.getColor4String(
				LafLoader.getLafLoader().getAttribute("default_foreground_color"));

		// The chooser starts at today's date, wrapped in its own node that getJob reads back
		// later.
		Node<Date> dNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
		this.dueDate = new TitledItem<DateChooser>(new DateChooser(dNode), Words.DueDate,
				TitledItem.TitledItemOrientation.NORTH);
		this.dueDate.getElement().setIsTimestamp(true);

		this.sep1 = new HorizontalSeparator();

		// The options heading uses the titled-item font type and foreground from the look-and-feel
		// attributes, so it differs from the checkbox titles.
		this.printOptionTitle = new TextLabel(WordsToolkit.toUpperCase(Words.Options));
		this.printOptionTitle.setFont(AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
		this.printOptionTitle.setForeground(AttributesConverter.getColor4String(
				LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));

		this.includeCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCostsSalesPrice,
				TitledItem.TitledItemOrientation.EAST);
		this.includeCosts.setTitleFont(f);
		this.includeCosts.setTitleForeground(fb);
		// The box starts checked only for users who hold the production-cost right. Without that
		// right, setEnabled disables the box, and getJob ignores its state even if
		// updateConfiguration later checks it from saved properties.
		this.includeCosts.getElement().setChecked(this.showProductionCosts);
		this.includeCosts.getElement().addButtonListener(this);

		SystemSettingsComplete settings =
				NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// Boolean.TRUE.equals treats a null setting like false, so the combo is not created in
		// either case.
		if (Boolean.TRUE.equals(settings.getUseProductTenderScenario())) {
			this.includeTender = new TitledItem<ComboBox>(new ComboBox(), Words.Tender, TitledItem.TitledItemOrientation.NORTH);
			this.includeTender.getElement().addItem(Words.All);
			this.includeTender.getElement().addItem(Words.Tender);
			this.includeTender.getElement().addItem(Words.Productive);
			// Users without the external cost right get Productive preselected. setEnabled also
			// disables the combo for them, so that choice cannot change. For users with the right,
			// the selection is left as the combo sets it after the three addItem calls.
			if (!this.printExternalCostFactSheet) {
				this.includeTender.getElement().setSelectedItem(Words.Productive);
			}
		}

		this.includeManMinutes = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeManMinutesSheet,
				TitledItem.TitledItemOrientation.EAST);
		this.includeMealPlanAndStowingListData = new TitledItem<CheckBox>(new CheckBox(),
				Words.IncludeMealPlanAndStowingList, TitledItem.TitledItemOrientation.EAST);
		this.includeProductMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeProductMmSheet,
				TitledItem.TitledItemOrientation.EAST);
		this.includeGroupMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGroupMmSheet,
				TitledItem.TitledItemOrientation.EAST);
		this.includeComponentMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeComponentMmSheet,
				TitledItem.TitledItemOrientation.EAST);
		this.resolveRecipesToArticles = new TitledItem<CheckBox>(new CheckBox(), Words.ResolveRecipesToArticles,
				TitledItem.TitledItemOrientation.EAST);
		this.splitCostCenters = new TitledItem<CheckBox>(new CheckBox(), Words.SplitDepartments,
				TitledItem.TitledItemOrientation.EAST);

		// The tender combo is only added when it was created; every other item is always added.
		getViewContainer().add(this.dueDate);
		getViewContainer().add(this.sep1);
		getViewContainer().add(this.printOptionTitle);
		getViewContainer().add(this.includeCosts);
		if (this.includeTender != null) {
			getViewContainer().add(this.includeTender);
		}
		getViewContainer().add(this.includeManMinutes);
		getViewContainer().add(this.includeProductMM);
		getViewContainer().add(this.includeGroupMM);
		getViewContainer().add(this.includeComponentMM);
		getViewContainer().add(this.includeMealPlanAndStowingListData);
		getViewContainer().add(this.resolveRecipesToArticles);
		getViewContainer().add(this.splitCostCenters);
		// Applies the right-based gating once every item exists, so the costs box and tender combo
		// start disabled for users without the matching rights.
		setEnabled(true);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.sep1.setEnabled(isEnabled);
		this.printOptionTitle.setEnabled(isEnabled);
		this.includeCosts.setEnabled(isEnabled && this.showProductionCosts);
		if (this.includeTender != null) {
			this.includeTender.setEnabled(isEnabled && this.printExternalCostFactSheet);
		}
		this.includeManMinutes.setEnabled(isEnabled);
		this.includeProductMM.setEnabled(isEnabled);
		this.includeGroupMM.setEnabled(isEnabled);
		this.includeComponentMM.setEnabled(isEnabled);
		this.includeMealPlanAndStowingListData.setEnabled(isEnabled);
		this.resolveRecipesToArticles.setEnabled(isEnabled);
		this.splitCostCenters.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Each property is a name/value pair in s[0] and s[1]. Unknown names are ignored, and if a
		// name appears twice the later pair wins because the loop just sets the box again.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			// Boolean.valueOf yields true only for the text "true" in any letter case; any other
			// value, including null, unchecks the box.
			Boolean b = Boolean.valueOf(v);
			if (n.equals("costs")) {
				this.includeCosts.getElement().setChecked(b);
			}
			if (n.equals("mp_stowing")) {
				this.includeMealPlanAndStowingListData.getElement().setChecked(b);
			}
			if (n.equals("resolveRecipesToArticles")) {
				this.resolveRecipesToArticles.getElement().setChecked(b);
			}
			if (n.equals("splitCostCenters")) {
				this.splitCostCenters.getElement().setChecked(b);
			}
			if (n.equals("manMinutes")) {
				this.includeManMinutes.getElement().setChecked(b);
			}
			if (n.equals("includeProductMM")) {
				this.includeProductMM.getElement().setChecked(b);
			}
			if (n.equals("includeGroupMM")) {
				this.includeGroupMM.getElement().setChecked(b);
			}
			if (n.equals("includeComponentMM")) {
				this.includeComponentMM.getElement().setChecked(b);
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Stores the eight checkbox states as "true"/"false" strings under the same keys
		// updateConfiguration reads. The due date and tender selection are not stored, so a
		// restore leaves them at their defaults.
		FilterChainConfiguration conf = new FilterChainConfiguration();
		conf.addProperty("costs", "" + this.includeCosts.getElement().isChecked());
		conf.addProperty("mp_stowing", "" + this.includeMealPlanAndStowingListData.getElement().isChecked());
		conf.addProperty("resolveRecipesToArticles", "" + this.resolveRecipesToArticles.getElement().isChecked());
		conf.addProperty("splitCostCenters", "" + this.splitCostCenters.getElement().isChecked());
		conf.addProperty("manMinutes", "" + this.includeManMinutes.getElement().isChecked());
		conf.addProperty("includeProductMM", "" + this.includeProductMM.getElement().isChecked());
		conf.addProperty("includeGroupMM", "" + this.includeGroupMM.getElement().isChecked());
		conf.addProperty("includeComponentMM", "" + this.includeComponentMM.getElement().isChecked());
		return conf;
	}

	@Override
	public String getTitleString() {
		return Words.ProductFactSheets;
	}

	@Override
	public String getTitleValue() {
		// Follows the path currentVariant then name from the product node and casts the value to
		// String; it needs the product to have a current variant node.
		return (String) this.currentProduct
				.getChildNamed(
						new DtoField[] { ProductComplete_.currentVariant, ProductVariantLight_.name })
				.getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled after the superclass has taken the inner popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Returns an empty array for every action; the export itself is driven through getJob, not
		// through these values.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter does not close this popup.
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// Repeated calls return here, so items are released at most once.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Each item is checked for null because kill can run before insertElements has created
		// them, and the tender combo may never exist.
		if (this.printOptionTitle != null) {
			this.printOptionTitle.kill();
		}
		if (this.dueDate != null) {
			this.dueDate.kill();
		}
		if (this.sep1 != null) {
			this.sep1.kill();
		}
		if (this.includeCosts != null) {
			this.includeCosts.kill();
		}
		if (this.includeTender != null) {
			this.includeTender.kill();
		}
		if (this.includeMealPlanAndStowingListData != null) {
			this.includeMealPlanAndStowingListData.kill();
		}
		if (this.includeManMinutes != null) {
			this.includeManMinutes.kill();
		}
		if (this.includeProductMM != null) {
			this.includeProductMM.kill();
		}
		if (this.includeGroupMM != null) {
			this.includeGroupMM.kill();
		}
		if (this.includeComponentMM != null) {
			this.includeComponentMM.kill();
		}
		if (this.resolveRecipesToArticles != null) {
			this.resolveRecipesToArticles.kill();
		}
		if (this.splitCostCenters != null) {
			this.splitCostCenters.kill();
		}
		// Nulling the fields makes Layout, addInheritedComponents and removeInheritedComponents
		// skip released items instead of touching them.
		this.includeMealPlanAndStowingListData = null;
		this.includeTender = null;
		this.printOptionTitle = null;
		this.dueDate = null;
		this.sep1 = null;
		this.includeCosts = null;
		this.resolveRecipesToArticles = null;
		this.splitCostCenters = null;
		this.includeManMinutes = null;
		this.includeProductMM = null;
		this.includeGroupMM = null;
		this.includeComponentMM = null;
	}

	/**
	 * Stacks the items top-down, each below the one before. Most get the parent width minus a
	 * border on each side and their preferred height; the last two get their full preferred size.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Layout starts below whatever the superclass places first.
			int y = layoutInheritedComponents(parent);

			if (ExportProductFactSheetComponent.this.dueDate != null) {
				// Example: with border 10, y 40 and a preferred height of 30, the chooser is
				// placed at (10, 45), sized parent width minus 20 by 30, and y becomes 75.
				ExportProductFactSheetComponent.this.dueDate.setLocation(ExportProductFactSheetComponent.this.border,
						y + ExportProductFactSheetComponent.this.border / 2);
				ExportProductFactSheetComponent.this.dueDate.setSize(
						parent.getWidth() - 2 * ExportProductFactSheetComponent.this.border,
						(int) ExportProductFactSheetComponent.this.dueDate.getPreferredSize().getHeight());
				y = ExportProductFactSheetComponent.this.dueDate.getY() + ExportProductFactSheetComponent.this.dueDate.getHeight();
			}

			if (ExportProductFactSheetComponent.this.sep1 != null) {
				// The separator starts at x 0 and spans the full parent width, unlike the bordered
				// items.
				ExportProductFactSheetComponent.this.sep1.setLocation(0,
						y + ExportProductFactSheetComponent.this.border / 2);
				ExportProductFactSheetComponent.this.sep1.setSize(parent.getWidth(),
						(int) ExportProductFactSheetComponent.this.sep1.getPreferredSize().getHeight());
				y = ExportProductFactSheetComponent.this.sep1.getY() + ExportProductFactSheetComponent.this.sep1.getHeight();
			}

			if (ExportProductFactSheetComponent.this.printOptionTitle != null) {
				// The title gets a full border gap above it instead of the half gap used for most
				// items.
				ExportProductFactSheetComponent.this.printOptionTitle.setLocation(ExportProductFactSheetComponent.this.border,
						y + ExportProductFactSheetComponent.this.border);
				ExportProductFactSheetComponent.this.printOptionTitle
						.setSize(parent.getWidth() - 2 * ExportProductFactSheetComponent.this.border, (int) ExportProductFactSheetComponent.this.printOptionTitle
								.getPreferredSize().getHeight());
				y = ExportProductFactSheetComponent.this.printOptionTitle.getY()
						+ ExportProductFactSheetComponent.this.printOptionTitle.getHeight();
			}

			if (ExportProductFactSheetComponent.this.includeCosts != null) {
				ExportProductFactSheetComponent.this.includeCosts.setLocation(ExportProductFactSheetComponent.this.border,
						y + ExportProductFactSheetComponent.this.border / 2);
				ExportProductFactSheetComponent.this.includeCosts.setSize(
						parent.getWidth() - 2 * ExportProductFactSheetComponent.this.border,
						(int) ExportProductFactSheetComponent.this.includeCosts.getPreferredSize().getHeight());
				y = ExportProductFactSheetComponent.this.includeCosts.getY()
						+ ExportProductFactSheetComponent.this.includeCosts.getHeight();
			}

			if (ExportProductFactSheetComponent.this.includeMealPlanAndStowingListData != null) {
				ExportProductFactSheetComponent.this.includeMealPlanAndStowingListData
						.setLocation(ExportProductFactSheetComponent.this.border, y + ExportProductFactSheetComponent.this.border / 2);
				ExportProductFactSheetComponent.this.includeMealPlanAndStowingListData.setSize(
						parent.getWidth() - 2 * ExportProductFactSheetComponent.this.border,
						(int) ExportProductFactSheetComponent.this.includeMealPlanAndStowingListData.getPreferredSize().getHeight());
				y = ExportProductFactSheetComponent.this.includeMealPlanAndStowingListData.getY()
						+ ExportProductFactSheetComponent.this.includeMealPlanAndStowingListData.getHeight();
			}

			if (ExportProductFactSheetComponent.this.includeManMinutes != null) {
				ExportProductFactSheetComponent.this.includeManMinutes.setLocation(ExportProductFactSheetComponent.this.border,
						y + ExportProductFactSheetComponent.this.border / 2);
				ExportProductFactSheetComponent.this.includeManMinutes.setSize(
						parent.getWidth() - 2 * ExportProductFactSheetComponent.this.border,
						(int) ExportProductFactSheetComponent.this.includeManMinutes.getPreferredSize().getHeight());
				y = ExportProductFactSheetComponent.this.includeManMinutes.getY()
						+ ExportProductFactSheetComponent.this.includeManMinutes.getHeight();
			}

			if (ExportProductFactSheetComponent.this.includeProductMM != null) {
				ExportProductFactSheetComponent.this.includeProductMM.setLocation(ExportProductFactSheetComponent.this.border,
						y + ExportProductFactSheetComponent.this.border / 2);
				ExportProductFactSheetComponent.this.includeProductMM.setSize(
						parent.getWidth() - 2 * ExportProductFactSheetComponent.this.border,
						(int) ExportProductFactSheetComponent.this.includeProductMM.getPreferredSize().getHeight());
				y = ExportProductFactSheetComponent.this.includeProductMM.getY()
						+ ExportProductFactSheetComponent.this.includeProductMM.getHeight();
			}

			if (ExportProductFactSheetComponent.this.includeGroupMM != null) {
				ExportProductFactSheetComponent.this.includeGroupMM.setLocation(ExportProductFactSheetComponent.this.border,
						y + ExportProductFactSheetComponent.this.border / 2);
				ExportProductFactSheetComponent.this.includeGroupMM.setSize(parent.getWidth() - 2 * ExportProductFactSheetComponent.this.border,
						(int) ExportProductFactSheetComponent.this.includeGroupMM.getPreferredSize().getHeight());
				y = ExportProductFactSheetComponent.this.includeGroupMM.getY()
						+ ExportProductFactSheetComponent.this.includeGroupMM.getHeight();
			}

			if (ExportProductFactSheetComponent.this.includeComponentMM != null) {
				ExportProductFactSheetComponent.this.includeComponentMM.setLocation(ExportProductFactSheetComponent.this.border,
						y + ExportProductFactSheetComponent.this.border / 2);
				ExportProductFactSheetComponent.this.includeComponentMM.setSize(
						parent.getWidth() - 2 * ExportProductFactSheetComponent.this.border,
						(int) ExportProductFactSheetComponent.this.includeComponentMM.getPreferredSize().getHeight());
				y = ExportProductFactSheetComponent.this.includeComponentMM.getY()
						+ ExportProductFactSheetComponent.this.includeComponentMM.getHeight();
			}

			// The tender combo is placed after the man-minute boxes here, although it is added
			// right after the costs box; this layout order decides its screen position.
			if (ExportProductFactSheetComponent.this.includeTender != null) {
				ExportProductFactSheetComponent.this.includeTender.setLocation(ExportProductFactSheetComponent.this.border,
						y + ExportProductFactSheetComponent.this.border / 2);
				ExportProductFactSheetComponent.this.includeTender.setSize(
						parent.getWidth() - 2 * ExportProductFactSheetComponent.this.border,
						(int) ExportProductFactSheetComponent.this.includeTender.getPreferredSize().getHeight());
				y = ExportProductFactSheetComponent.this.includeTender.getY()
						+ ExportProductFactSheetComponent.this.includeTender.getHeight();
			}

			// These last two items use a full border gap and keep their preferred width instead of
			// stretching to the parent width.
			if (ExportProductFactSheetComponent.this.resolveRecipesToArticles != null) {
				ExportProductFactSheetComponent.this.resolveRecipesToArticles.setLocation(ExportProductFactSheetComponent.this.border,
						y + ExportProductFactSheetComponent.this.border);
				ExportProductFactSheetComponent.this.resolveRecipesToArticles
						.setSize(ExportProductFactSheetComponent.this.resolveRecipesToArticles.getPreferredSize());
				y = ExportProductFactSheetComponent.this.resolveRecipesToArticles.getY()
						+ ExportProductFactSheetComponent.this.resolveRecipesToArticles.getHeight();
			}

			if (ExportProductFactSheetComponent.this.splitCostCenters != null) {
				ExportProductFactSheetComponent.this.splitCostCenters.setLocation(ExportProductFactSheetComponent.this.border,
						y + ExportProductFactSheetComponent.this.border);
				ExportProductFactSheetComponent.this.splitCostCenters
						.setSize(ExportProductFactSheetComponent.this.splitCostCenters.getPreferredSize());
				y = ExportProductFactSheetComponent.this.splitCostCenters.getY()
						+ ExportProductFactSheetComponent.this.splitCostCenters.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += ExportProductFactSheetComponent.this.border;
			if (ExportProductFactSheetComponent.this.dueDate != null) {
				h += ExportProductFactSheetComponent.this.dueDate.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border / 2;
			}
			if (ExportProductFactSheetComponent.this.sep1 != null) {
				h += ExportProductFactSheetComponent.this.sep1.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border;
			}
			if (ExportProductFactSheetComponent.this.printOptionTitle != null) {
				h += ExportProductFactSheetComponent.this.printOptionTitle.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border / 2;
			}
			if (ExportProductFactSheetComponent.this.includeCosts != null) {
				h += ExportProductFactSheetComponent.this.includeCosts.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border;
			}
			if (ExportProductFactSheetComponent.this.includeTender != null) {
				h += ExportProductFactSheetComponent.this.includeTender.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border;
			}
			if (ExportProductFactSheetComponent.this.includeMealPlanAndStowingListData != null) {
				h += ExportProductFactSheetComponent.this.includeMealPlanAndStowingListData.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border;
			}
			if (ExportProductFactSheetComponent.this.includeManMinutes != null) {
				h += ExportProductFactSheetComponent.this.includeManMinutes.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border;
			}
			if (ExportProductFactSheetComponent.this.includeProductMM != null) {
				h += ExportProductFactSheetComponent.this.includeProductMM.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border;
			}
			if (ExportProductFactSheetComponent.this.includeGroupMM != null) {
				h += ExportProductFactSheetComponent.this.includeGroupMM.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border;
			}
			if (ExportProductFactSheetComponent.this.includeComponentMM != null) {
				h += ExportProductFactSheetComponent.this.includeComponentMM.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border;
			}
			if (ExportProductFactSheetComponent.this.resolveRecipesToArticles != null) {
				h += ExportProductFactSheetComponent.this.resolveRecipesToArticles.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border;
			}
			if (ExportProductFactSheetComponent.this.splitCostCenters != null) {
				h += ExportProductFactSheetComponent.this.splitCostCenters.getPreferredSize().getHeight();
				h += ExportProductFactSheetComponent.this.border;
			}

			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (this.dueDate != null) {
			this.dueDate.setVisible(true);
		}
		if (this.sep1 != null) {
			this.sep1.setVisible(true);
		}
		if (this.printOptionTitle != null) {
			this.printOptionTitle.setVisible(true);
		}
		if (this.includeCosts != null) {
			this.includeCosts.setVisible(true);
		}
		if (this.includeTender != null) {
			this.includeTender.setVisible(true);
		}
		if (this.includeManMinutes != null) {
			this.includeManMinutes.setVisible(true);
		}
		if (this.includeProductMM != null) {
			this.includeProductMM.setVisible(true);
		}
		if (this.includeGroupMM != null) {
			this.includeGroupMM.setVisible(true);
		}
		if (this.includeComponentMM != null) {
			this.includeComponentMM.setVisible(true);
		}
		if (this.includeMealPlanAndStowingListData != null) {
			this.includeMealPlanAndStowingListData.setVisible(true);
		}
		if (this.resolveRecipesToArticles != null) {
			this.resolveRecipesToArticles.setVisible(true);
		}
		if (this.splitCostCenters != null) {
			this.splitCostCenters.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.dueDate != null) {
			this.dueDate.setVisible(false);
		}
		if (this.sep1 != null) {
			this.sep1.setVisible(false);
		}
		if (this.printOptionTitle != null) {
			this.printOptionTitle.setVisible(false);
		}
		if (this.includeCosts != null) {
			this.includeCosts.setVisible(false);
		}
		if (this.includeTender != null) {
			this.includeTender.setVisible(false);
		}
		if (this.includeMealPlanAndStowingListData != null) {
			this.includeMealPlanAndStowingListData.setVisible(false);
		}
		if (this.includeManMinutes != null) {
			this.includeManMinutes.setVisible(false);
		}
		if (this.includeProductMM != null) {
			this.includeProductMM.setVisible(false);
		}
		if (this.includeGroupMM != null) {
			this.includeGroupMM.setVisible(false);
		}
		if (this.includeComponentMM != null) {
			this.includeComponentMM.setVisible(false);
		}
		if (this.resolveRecipesToArticles != null) {
			this.resolveRecipesToArticles.setVisible(false);
		}
		if (this.splitCostCenters != null) {
			this.splitCostCenters.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// The job's loadData reads the controls at the moment it runs, not when getJob is called,
		// so later changes in the popup are picked up.
		ThreadSafeExecutable job = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The config node is committed before anything else is read.
				ExportProductFactSheetComponent.this.configNode.commit();
				// The due date comes from the chooser's node, not from configNode, and is cast to
				// java.sql.Date.
				Date date = (Date) ExportProductFactSheetComponent.this.dueDate.getElement().getNode().getValue();
				List<ProductReference> products = new ArrayList<ProductReference>();
				// The request always holds exactly one reference, built from the current product's
				// id.
				products.add(new ProductReference(ExportProductFactSheetComponent.this.currentProduct.getValue().getId()));
				boolean showCosts = false;
				// Without the production-cost right, costs stay excluded whatever the checkbox
				// shows.
				if (ExportProductFactSheetComponent.this.showProductionCosts) {
					showCosts = ExportProductFactSheetComponent.this.includeCosts.getElement().isChecked();
				}
				boolean includeMP_STW = false;
				if (ExportProductFactSheetComponent.this.includeMealPlanAndStowingListData != null) {
					includeMP_STW = ExportProductFactSheetComponent.this.includeMealPlanAndStowingListData.getElement().isChecked();
				}
				boolean manMinutes = ExportProductFactSheetComponent.this.includeManMinutes.getElement().isChecked();
				boolean includeProductMMSheet = ExportProductFactSheetComponent.this.includeProductMM.getElement().isChecked();
				boolean includeGroupMMSheet = ExportProductFactSheetComponent.this.includeGroupMM.getElement().isChecked();
				boolean includeComponentMMSheet = ExportProductFactSheetComponent.this.includeComponentMM.getElement().isChecked();
				// null means both tender and productive products
				Boolean showTender = false;
				if (ExportProductFactSheetComponent.this.includeTender != null) {
					if (!ExportProductFactSheetComponent.this.printExternalCostFactSheet) {
						showTender = false;
					} else if (ExportProductFactSheetComponent.this.includeTender.getElement().getSelectedItem().equals(Words.All)) {
						showTender = null;
					} else if (ExportProductFactSheetComponent.this.includeTender.getElement().getSelectedItem().equals(Words.Tender)) {
						showTender = true;
					} else if (ExportProductFactSheetComponent.this.includeTender.getElement().getSelectedItem().equals(Words.Productive)) {
						showTender = false;
					}
				}
				// A null item, for example after kill, counts as unchecked.
				boolean resolveRecipes = ExportProductFactSheetComponent.this.resolveRecipesToArticles != null ? ExportProductFactSheetComponent.this.resolveRecipesToArticles.getElement()
						.isChecked()
						: false;
				boolean splitDepartments = ExportProductFactSheetComponent.this.splitCostCenters != null ? ExportProductFactSheetComponent.this.splitCostCenters.getElement().isChecked() : false;
				ProductFactSheetsReportConfiguration configuration = new ProductFactSheetsReportConfiguration();
				configuration.setDueDate(date);
				configuration.setIncludeCosts(showCosts);
				configuration.setIncludeMpAndStwUsage(includeMP_STW);
				configuration.setResolveRecipesToArticles(resolveRecipes);
				configuration.setIncludeMMSheet(manMinutes);
				configuration.setShowProductComponentDepartmentsSeperately(splitDepartments);
				configuration.setIncludeProductMMSheet(includeProductMMSheet);
				configuration.setIncludeGroupMMSheet(includeGroupMMSheet);
				configuration.setIncludeComponentMMSheet(includeComponentMMSheet);
				configuration.setShowTender(showTender);
				ProductReportServiceManager reportService =
						ServiceManagerRegistry.getService(ProductReportServiceManager.class);
				// The service returns an optional wrapper, and its value goes to processFile as
				// the exported file.
				OptionalWrapper<PegasusFileComplete> file = reportService.createProductFactSheetExportForProducts(
						new ListWrapper<>(products), configuration);
				PegasusFileComplete t = file.getValue();
				ExportProductFactSheetComponent.this.processFile(t);
				// A node holding true is returned as the job's load result; nothing else is done
				// with the file here.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ExportProductFactSheetComponent.this;
			}

			@Override
			public long getID() {
				// Every job from this popup reports the same id, 0.
				return 0L;
			}
		};
		return job;
	}

	@Override
	public Node<ProductComplete> getCurrentNode() {
		return this.currentProduct;
	}

	@Override
	public BatchJob<ProductComplete> createBatchJob(Node<ProductComplete> value, ThreadSafeExecutable job) {
		// No batch job is built for this popup; callers always receive null.
		return null;
	}

}
