/*
 * Builds the options form for the inventory transition print popup: a time period, bonded and
 * tri-state filter combos, a category/group/subgroup cascade, report-content checkboxes, and two
 * tables of start and end inventories. insertElements creates every control, the inner Layout
 * stacks them top to bottom, and setEnabled re-derives which controls are active whenever the
 * output format, the article-source combo or the autoBoundary checkbox changes. The bonded combo
 * and the checkboxes are built on children of configNode, so the job's commit moves their values
 * into the InventoryDetailsReportConfiguration. The job then adds the combo filters, inventories,
 * per-inventory boundaries and category picks by hand and asks InventoryReportServiceManager for
 * the report file. kill releases every control and nulls the fields, and the layout and visibility
 * methods check those fields for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.transition;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.SingleArticleCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One print page per report request; it has no current node or batch job, and its settings travel
 * only through the job from getJob, not through getValues.
 */
public class AnalysisInventoryTransitionComponent extends DefaultScrollablePrintPopup2<InventoryLight> {

	private static final long serialVersionUID = 1L;

	public AnalysisInventoryTransitionComponent() {
		// Registers this page for the inventory transition sheet report type with the print popup
		// base class.
		super(false, true, ReportTypeE.INVENTORY_TRANSITION_SHEET);
		// The configuration DTO and its node are made here, before insertElements runs, because
		// insertElements builds the bonded combo and the checkboxes on children of configNode; the
		// same node is committed again on every job run.
		InventoryDetailsReportConfiguration config = new InventoryDetailsReportConfiguration(null);
		configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// The base class handles its own buttons first; only the autoBoundary checkbox needs extra
		// work here.
		super.buttonPressed(source, x, y);

		// Toggling autoBoundary re-applies the current enabled state so that dependent controls
		// refresh; TableRowImpl.setEnabled reads the checkbox each time it runs.
		if (source == autoBoundary.getElement()) {
			setEnabled(isEnabled());
		}
	}

	/**
	 * Node around the report configuration DTO; bound controls edit its children, and loadData
	 * commits it before reading the DTO.
	 */
	private Node<InventoryDetailsReportConfiguration> configNode;

	/**
	 * Heading label above the options, styled from the look-and-feel font and colour attributes.
	 */
	private TextLabel printOptionTitle;

	/**
	 * Holds the report period; loadData copies its time period into the configuration.
	 */
	private TitledDateTimePeriodChooser timePeriodChooser;

	/**
	 * Built on the bonded child of configNode and offers the BondedStateE values.
	 */
	private TitledItem<ComboBox> bonded;

	/**
	 * Tri-state filter filled with All, InUse and NotUseOnly, which loadData maps to null, false
	 * and true.
	 */
	private TitledItem<ComboBox> includeUnused;

	/**
	 * Tri-state filter defaulting to NotDeletedOnly; loadData maps All to null, DeletedOnly to
	 * true and NotDeletedOnly to false.
	 */
	private TitledItem<ComboBox> includeDeleted;

	/**
	 * loadData maps All to null, NominatedOnly to true and NotNominated to false.
	 */
	private TitledItem<ComboBox> includeNominated;

	/**
	 * loadData maps All to null, CustomerOwnedOnly to true and NotCustomerOwned to false.
	 */
	private TitledItem<ComboBox> includeCustomerOwned;

	/**
	 * Chooses the inventory side articles come from: All becomes null, StartInventory true,
	 * EndInventory false; any choice other than All disables includeUnCountedArticles.
	 */
	private TitledItem<ComboBox> includeArticleFromInventory;

	/**
	 * Enabled only when the XLS output option exists and is checked; saved and restored through
	 * the filter chain configuration.
	 */
	private TitledItem<CheckBox> includeCustomerData;

	/**
	 * Enabled only for XLS output, like includeCustomerData; checked by default.
	 */
	private TitledItem<CheckBox> includeCustomsDocuments;

	/**
	 * Enabled only for XLS output; checked by default.
	 */
	private TitledItem<CheckBox> includePrices;

	/**
	 * Enabled only for XLS output; unchecked by default.
	 */
	private TitledItem<CheckBox> includeIrregularity;

	/**
	 * Enabled only while includeArticleFromInventory shows All.
	 */
	private TitledItem<CheckBox> includeUnCountedArticles;

	/**
	 * Enabled only for XLS output; loadData also copies its state into the configuration
	 * explicitly.
	 */
	private TitledItem<CheckBox> includeStoreBasedData;

	/**
	 * Follows only the overall enabled state, independent of the output format.
	 */
	private TitledItem<CheckBox> includeComment;

	/**
	 * When checked, start rows' boundary pickers and flight buttons are enabled and loadData sends
	 * each start inventory's boundaries and flight lists; checked by default.
	 */
	private TitledItem<CheckBox> autoBoundary;

	/**
	 * Three-level cascade: picking a category fills group with its subcategories, and picking a
	 * group fills subGroup.
	 */
	private TitledItem<ComboBox> category;
	private TitledItem<ComboBox> group;
	private TitledItem<ComboBox> subGroup;

	/**
	 * Start rows are built with date controls and end rows without; loadData reads the rows of
	 * both tables.
	 */
	private Table2 startInventories;
	private Table2 endInventories;

	/**
	 * Places each control absolutely with a running y cursor; bonded/includeUnused,
	 * includeDeleted/includeArticleFromInventory and includeNominated/includeCustomerOwned share
	 * two-column rows, category, group and subGroup share a three-column row, and the rest take
	 * single rows.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Starts below whatever the base class laid out; the returned y is the bottom edge of
			// those components.
			int y = layoutInheritedComponents(parent);

			if (printOptionTitle != null) {
				// Title and period are separated by a full border gap, while rows of the
				// two-column grid use half a border.
				printOptionTitle.setLocation(border, y + border);
				printOptionTitle.setSize(parent.getWidth() - 2 * border,
						(int) printOptionTitle.getPreferredSize().getHeight());
				y = printOptionTitle.getY() + printOptionTitle.getHeight();
			}

			if (timePeriodChooser != null) {
				timePeriodChooser.setLocation(border, y + border);
				timePeriodChooser.setSize(parent.getWidth() - 2 * border,
						(int) timePeriodChooser.getPreferredSize().getHeight());
				y = timePeriodChooser.getY() + timePeriodChooser.getHeight();
			}

			if (bonded != null) {
				// Each two-column cell is (width − 3·border)/2 wide: with width 500 and border 10
				// that is 235, and the right cell starts at 10 + 235 + 10 = 255, leaving a
				// 10-pixel right margin.
				bonded.setLocation(border, y + border / 2);
				bonded.setSize((parent.getWidth() - 3 * border) / 2,
						(int) bonded.getPreferredSize().getHeight());
			}

			if (includeUnused != null) {
				// Right-column cells take their x, y and size from bonded, so bonded must be set
				// whenever they are; insertElements creates them together and kill clears them
				// together.
				includeUnused.setLocation(bonded.getX() + bonded.getWidth() + border,
						bonded.getY());
				includeUnused.setSize(bonded.getSize());
			}
			if (includeDeleted != null) {
				includeDeleted.setLocation(border, bonded.getY() + bonded.getHeight() + border / 2);
				includeDeleted.setSize(bonded.getSize());
				// y advances once per grid row, after the left cell here and after the right cell
				// in the last grid row; both cells of a row share top and height.
				y = includeDeleted.getY() + includeDeleted.getHeight();
			}

			if (includeArticleFromInventory != null) {
				includeArticleFromInventory.setLocation(includeUnused.getX(),
						bonded.getY() + bonded.getHeight() + border / 2);
				includeArticleFromInventory.setSize(bonded.getSize());
			}

			if (includeNominated != null) {
				includeNominated.setLocation(border, y + border / 2);
				includeNominated.setSize(bonded.getSize());
			}

			if (includeCustomerOwned != null) {
				includeCustomerOwned.setLocation(includeUnused.getX(), y + border / 2);
				includeCustomerOwned.setSize(bonded.getSize());
				y = includeCustomerOwned.getY() + includeCustomerOwned.getHeight();
			}

			// Three equal columns with four border gaps: width 500 and border 10 give (500 − 40)/3
			// = 153 pixels per combo.
			int cw = (parent.getWidth() - 4 * border) / 3;

			if (category != null) {
				// The cascade row aligns with the left grid column through bonded's x.
				category.setLocation(bonded.getX(), y + border / 2);
				category.setSize(cw, (int) category.getPreferredSize().getHeight());
			}
			if (group != null) {
				group.setLocation(category.getX() + category.getWidth() + border, y + border / 2);
				group.setSize(category.getSize());
			}
			if (subGroup != null) {
				subGroup.setLocation(group.getX() + group.getWidth() + border, y + border / 2);
				subGroup.setSize(group.getSize());
				// y moves past the cascade row only through subGroup, its last cell.
				y = subGroup.getY() + subGroup.getHeight();
			}

			if (includeCustomerData != null) {
				includeCustomerData.setLocation(border, y + border);
				includeCustomerData.setSize(parent.getWidth() - 2 * border,
						(int) includeCustomerData.getPreferredSize().getHeight());
				y = includeCustomerData.getY() + includeCustomerData.getHeight();
			}

			if (includeCustomsDocuments != null) {
				includeCustomsDocuments.setLocation(border, y + border / 2);
				// Checkboxes keep their preferred size instead of stretching to the full width.
				includeCustomsDocuments
						.setSize(includeCustomsDocuments.getPreferredSize());
				y = includeCustomsDocuments.getY() + includeCustomsDocuments.getHeight();
			}

			if (includePrices != null) {
				includePrices.setLocation(border, y + border / 2);
				includePrices.setSize(includePrices.getPreferredSize());
				y = includePrices.getY() + includePrices.getHeight();
			}

			if (includeIrregularity != null) {
				includeIrregularity.setLocation(border, y + border / 2);
				includeIrregularity
						.setSize(includeIrregularity.getPreferredSize());
				y = includeIrregularity.getY() + includeIrregularity.getHeight();
			}

			if (includeUnCountedArticles != null) {
				includeUnCountedArticles.setLocation(border, y + border / 2);
				includeUnCountedArticles.setSize(includeUnCountedArticles
						.getPreferredSize());
				y = includeUnCountedArticles.getY() + includeUnCountedArticles.getHeight();
			}

			if (includeStoreBasedData != null) {
				includeStoreBasedData.setLocation(border, y + border / 2);
				includeStoreBasedData.setSize(includeStoreBasedData
						.getPreferredSize());
				y = includeStoreBasedData.getY() + includeStoreBasedData.getHeight();
			}

			if (autoBoundary != null) {
				autoBoundary.setLocation(border, y + border / 2);
				autoBoundary.setSize(autoBoundary
						.getPreferredSize());
				y = autoBoundary.getY() + autoBoundary.getHeight();
			}

			if (includeComment != null) {
				includeComment.setLocation(border, y + border / 2);
				includeComment.setSize(includeComment
						.getPreferredSize());
				y = includeComment.getY() + includeComment.getHeight();
			}

			if (startInventories != null) {
				// Both tables get a fixed height of 240, matched by the 240 added per table in
				// preferredLayoutSize.
				startInventories.setLocation(border, y + border);
				startInventories.setSize(parent.getWidth() - 2 * border, 240);
				y = startInventories.getY() + startInventories.getHeight();
			}
			if (endInventories != null) {
				endInventories.setLocation(border, y + border);
				endInventories.setSize(parent.getWidth() - 2 * border, 240);
				y = endInventories.getY() + endInventories.getHeight();
			}

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Reports a fixed width of 250 and a height summed from the preferred heights and gaps
			// of the stacked rows.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			// While the base class's animation component is present, only the inherited height
			// plus one border is reported, so the options reserve no space.
			if (animation != null) {
				return new Dimension(w, h);
			}
			if (printOptionTitle != null) {
				// Compound += on an int truncates each double height back to int as it is added.
				h += printOptionTitle.getPreferredSize().getHeight();
				h += border;
			}

			if (timePeriodChooser != null) {
				h += timePeriodChooser.getPreferredSize().getHeight();
				h += border / 2;
			}

			// Each two-column row is counted once, through one of its cells.
			if (bonded != null) {
				h += bonded.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (includeArticleFromInventory != null) {
				h += bonded.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (includeNominated != null) {
				h += includeNominated.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (category != null) {
				h += category.getPreferredSize().getHeight();
				h += border;
			}

			if (includeCustomerData != null) {
				h += includeCustomerData.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (includeCustomsDocuments != null) {
				h += includeCustomsDocuments.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (includeIrregularity != null) {
				h += includeIrregularity.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (includePrices != null) {
				h += includePrices.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (includeUnCountedArticles != null) {
				h += includeUnCountedArticles.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (includeStoreBasedData != null) {
				h += includeStoreBasedData.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (autoBoundary != null) {
				h += autoBoundary.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (includeComment != null) {
				h += includeComment.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (startInventories != null) {
				h += 240;
				h += border;
			}
			if (endInventories != null) {
				h += 240;
				h += border;
			}
			return new Dimension(w, h);

		}
	}

	@Override
	public boolean isClosableWithEnter() {
		// Returns false so that pressing Enter does not close the popup.
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Returns no values; the report is produced by the job from getJob instead.
		return new Object[0];
	}

	@Override
	public void insertElements() {
		// The custom Layout is installed before any control is added, and createComponents lets
		// the base class add its own controls first.
		getViewContainer().setLayout(new Layout());
		createComponents();

		// Look-and-feel attributes for font name, size and type plus foreground colour style the
		// heading like the titled-item labels.
		printOptionTitle = new TextLabel(Words.Options);
		printOptionTitle.setFont(AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
		printOptionTitle.setForeground(AttributesConverter.getColor4String(
				LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));

		// Time Period Selection
		TimestampPeriodComplete p = new TimestampPeriodComplete();
		// Start and end both default to the current moment, so the initial period has zero length
		// until the user changes it.
		p.setStartTime(new Timestamp(System.currentTimeMillis()));
		p.setEndTime(new Timestamp(System.currentTimeMillis()));
		// The chooser edits a node wrapping p; loadData reads the result back through
		// getTimePeriod.
		timePeriodChooser = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl()
				.getNode4DTO(p, false, false));

		// bonding options

		bonded = new TitledItem<>(new ComboBox(
				configNode.getChildNamed(InventoryDetailsReportConfiguration_.bonded),
				NodeToolkit.getAffixList(BondedStateE.class),
				ConverterRegistry.getConverter(BondedStateEConverter.class)),
				Words.IncludeBonded, TitledItem.TitledItemOrientation.NORTH);

		// inventory selection
		installTables();

		// Each checkbox below is built on the matching child of configNode, so its state reaches
		// the configuration when loadData commits the node.
		includeCustomerData = new TitledItem<>(new CheckBox(
				configNode.getChildNamed(InventoryDetailsReportConfiguration_.includeCustomerData)),
				Words.IncludeCustomerData, TitledItem.TitledItemOrientation.EAST);

		includeCustomsDocuments = new TitledItem<>(new CheckBox(
				configNode.getChildNamed(InventoryDetailsReportConfiguration_.includeCustomsDocuments)),
				Words.IncludeCustomsDocs, TitledItem.TitledItemOrientation.EAST);

		includePrices = new TitledItem<>(new CheckBox(
				configNode.getChildNamed(InventoryDetailsReportConfiguration_.includePrices)),
				Words.IncludePrices, TitledItem.TitledItemOrientation.EAST);

		includeIrregularity = new TitledItem<>(new CheckBox(
				configNode.getChildNamed(InventoryDetailsReportConfiguration_.includeIrregularity)),
				Words.IncludeIrregularity, TitledItem.TitledItemOrientation.EAST);

		// Labelled ExpandWithAllArticle while built on the includeUnCountedArticles child.
		includeUnCountedArticles = new TitledItem<>(new CheckBox(
				configNode.getChildNamed(InventoryDetailsReportConfiguration_.includeUnCountedArticles)),
				Words.ExpandWithAllArticle, TitledItem.TitledItemOrientation.EAST);

		includeStoreBasedData = new TitledItem<>(new CheckBox(
				configNode.getChildNamed(InventoryDetailsReportConfiguration_.includeStoreBasedInfo)),
				Words.IncludeStoreBasedInfo, TitledItem.TitledItemOrientation.EAST);

		autoBoundary = new TitledItem<>(new CheckBox(
				configNode.getChildNamed(InventoryDetailsReportConfiguration_.autoBoundary)),
				Words.AutoBoundary, TitledItem.TitledItemOrientation.EAST);

		includeComment = new TitledItem<>(new CheckBox(
				configNode.getChildNamed(InventoryDetailsReportConfiguration_.includeComment)),
				Words.IncludeComment, TitledItem.TitledItemOrientation.EAST);

		// These combos are plain string lists not built on configNode; loadData translates the
		// selected Words entry into a Boolean or null.
		includeArticleFromInventory = new TitledItem<ComboBox>(new ComboBox(),
				Words.IncludeArticleFromInventory, TitledItem.TitledItemOrientation.NORTH);

		includeArticleFromInventory.getElement().addItem(Words.All);
		includeArticleFromInventory.getElement().addItem(Words.StartInventory);
		includeArticleFromInventory.getElement().addItem(Words.EndInventory);
		includeArticleFromInventory.getElement().setSelectedItem(Words.All);
		// With this listener a change of article source reruns setEnabled through
		// itemStateChanged.
		includeArticleFromInventory.getElement().addItemListener(this);

		includeUnused = new TitledItem<ComboBox>(new ComboBox(), Words.IncludeInuse,
				TitledItem.TitledItemOrientation.NORTH);
		includeUnused.getElement().addItem(Words.All);
		includeUnused.getElement().addItem(Words.InUse);
		includeUnused.getElement().addItem(Words.NotUseOnly);
		includeUnused.getElement().setSelectedItem(Words.All);

		includeDeleted = new TitledItem<ComboBox>(new ComboBox(), Words.IncludeDeleted,
				TitledItem.TitledItemOrientation.NORTH);
		includeDeleted.getElement().addItem(Words.All);
		includeDeleted.getElement().addItem(Words.DeletedOnly);
		includeDeleted.getElement().addItem(Words.NotDeletedOnly);
		// Unlike the other filters this one starts on NotDeletedOnly, so loadData sends false
		// unless the user changes it.
		includeDeleted.getElement().setSelectedItem(Words.NotDeletedOnly);

		includeNominated = new TitledItem<ComboBox>(new ComboBox(), Words.IncludeNominated,
				TitledItem.TitledItemOrientation.NORTH);
		includeNominated.getElement().addItem(Words.All);
		includeNominated.getElement().addItem(Words.NominatedOnly);
		includeNominated.getElement().addItem(Words.NotNominated);
		includeNominated.getElement().setSelectedItem(Words.All);

		includeCustomerOwned = new TitledItem<ComboBox>(new ComboBox(), Words.IncludeCustomerOwned,
				TitledItem.TitledItemOrientation.NORTH);
		includeCustomerOwned.getElement().addItem(Words.All);
		includeCustomerOwned.getElement().addItem(Words.CustomerOwnedOnly);
		includeCustomerOwned.getElement().addItem(Words.NotCustomerOwned);
		includeCustomerOwned.getElement().setSelectedItem(Words.All);

		// Defaults are set before the final setEnabled(true), which then decides which of these
		// can be changed.
		includeCustomerData.getElement().setChecked(true);
		includeCustomsDocuments.getElement().setChecked(true);
		includePrices.getElement().setChecked(true);
		autoBoundary.getElement().setChecked(true);
		// The outer buttonPressed reacts to this checkbox by re-running setEnabled.
		autoBoundary.getElement().addButtonListener(this);

		// The category combo lists all ArticleCategoryComplete values; group and subGroup start
		// with no value list and are filled from the selected parent's subCategories in
		// itemStateChanged.
		category = new TitledItem<>(
				new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(ArticleCategoryComplete.class),
						ConverterRegistry.getConverter(SingleArticleCategoryConverter.class), true),
				Words.Category, TitledItem.TitledItemOrientation.NORTH);

		group = new TitledItem<>(new ComboBox(new DTOProxyNode(), null,
				ConverterRegistry.getConverter(SingleArticleCategoryConverter.class), true), Words.Group,
				TitledItem.TitledItemOrientation.NORTH);
		subGroup = new TitledItem<>(
				new ComboBox(new DTOProxyNode(), null,
						ConverterRegistry.getConverter(SingleArticleCategoryConverter.class), true),
				Words.SubGroup, TitledItem.TitledItemOrientation.NORTH);

		// subGroup gets no listener because nothing depends on its selection.
		category.getElement().addItemListener(this);
		group.getElement().addItemListener(this);

		// The tables were already added in installTables; the add order does not affect placement
		// since Layout positions each control explicitly.
		getViewContainer().add(printOptionTitle);
		getViewContainer().add(timePeriodChooser);
		getViewContainer().add(bonded);
		getViewContainer().add(includeCustomerData);
		getViewContainer().add(includeCustomsDocuments);
		getViewContainer().add(includePrices);
		getViewContainer().add(includeUnused);
		getViewContainer().add(includeDeleted);
		getViewContainer().add(includeIrregularity);
		getViewContainer().add(includeUnCountedArticles);
		getViewContainer().add(includeStoreBasedData);
		getViewContainer().add(includeArticleFromInventory);
		getViewContainer().add(includeNominated);
		getViewContainer().add(includeCustomerOwned);
		getViewContainer().add(category);
		getViewContainer().add(group);
		getViewContainer().add(subGroup);
		getViewContainer().add(autoBoundary);
		getViewContainer().add(includeComment);

		// Applies the dependency rules for the first time and builds the focus cycle.
		setEnabled(true);
	}

	/**
	 * Builds the start and end tables with identical two-column layouts; only start rows receive
	 * date controls.
	 */
	private void installTables() {
		Table2 sTable = new Table2(true, Words.TableAdd, true, true, Words.Start);
		sTable.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				// Removing a row changes the needed height, so the form is revalidated.
				revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// An empty proxy node is inserted at index 0 of the table's root node, so new rows
				// appear at the top; the inventory is then chosen through the row's search field.
				ProxyNode<InventoryLight> i = new DTOProxyNode();
				startInventories.getModel().getNode().addChild(i, 0);
				revalidate();
			}
		});

		List<TableColumnInfo> columns;
		columns = new ArrayList<>();
		// Column 0 holds the inventory search field and, in start rows, the date controls; its
		// expand weight of 1.0 gives it all spare width.
		columns.add(new TableColumnInfo(Words.Inventory, "", null, null, "", 20, 20, 20));
		// The delete column is exactly one small delete button plus cell padding on each side;
		// with a 20-pixel button and padding 3 it is 26 pixels.
		int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)
				+ sTable.getCellPadding() * 2;
		columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		// Each row of this table is created as a TableRowImpl with date controls.
		sTable.setModel(new Table2Model(
				columns,
				(model1) -> new TableRowImpl(model1, true)));
		startInventories = sTable;
		// Rows correspond to children of this root ViewNode; the add handler inserts into it and a
		// row's delete button removes from it.
		sTable.getModel().setNode(new ViewNode(Words.StartInventory));
		getViewContainer().add(startInventories);

		Table2 eTable = new Table2(true, Words.TableAdd, true, true, Words.End);
		eTable.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				ProxyNode<InventoryLight> i = new DTOProxyNode();
				endInventories.getModel().getNode().addChild(i, 0);
				revalidate();
			}
		});

		// Same column setup as the start table, built from new TableColumnInfo objects and reusing
		// tw.
		columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.Inventory, "", null, null, "", 20, 20, 20));
		columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		// End rows are built without date controls.
		eTable.setModel(new Table2Model(
				columns,
				(model) -> new TableRowImpl(model, false)));
		endInventories = eTable;
		endInventories.getModel().setNode(new ViewNode(Words.EndInventory));
		getViewContainer().add(endInventories);
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// The base class may return null, in which case a new list collects this page's findings.
		List<ScreenValidationObject> validationObjects = super.validateBeforePrint();
		if (validationObjects == null) {
			validationObjects = new ArrayList<>();
		}

		// Each table needs at least one row, and an empty table is a FATAL finding; rows whose
		// inventory is still empty are skipped later in loadData.
		if (startInventories.getRowCount() == 0) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureAtLeastOneStartInventory));
		}
		if (endInventories.getRowCount() == 0) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureAtLeastOneEndInventory));
		}

		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Enables or disables the whole form and re-applies the dependency rules; insertElements,
		// buttonPressed and itemStateChanged call it with the current state.
		super.setEnabled(isEnabled);
		printOptionTitle.setEnabled(isEnabled);
		timePeriodChooser.setEnabled(isEnabled);
		bonded.setEnabled(isEnabled);
		startInventories.setEnabled(isEnabled);
		endInventories.setEnabled(isEnabled);
		includeDeleted.setEnabled(isEnabled);
		includeArticleFromInventory.setEnabled(isEnabled);
		includeNominated.setEnabled(isEnabled);
		includeCustomerOwned.setEnabled(isEnabled);
		category.setEnabled(isEnabled);
		group.setEnabled(isEnabled);
		subGroup.setEnabled(isEnabled);
		autoBoundary.setEnabled(isEnabled);
		includeComment.setEnabled(isEnabled);

		// includeUnCountedArticles stays active only while the article source is All; choosing
		// StartInventory or EndInventory disables it even when the form is enabled.
		boolean allArticleFromInventories = includeArticleFromInventory.getElement().getSelectedItem().equals(Words.All);
		includeUnCountedArticles.setEnabled(isEnabled && allArticleFromInventories);

		// The XLS-only options are enabled when the base class's asXLS control exists, is checked
		// and the form is enabled; without asXLS they stay disabled.
		boolean b = false;
		if (asXLS != null) {
			b = asXLS.getElement().isChecked();
		}
		b = b && isEnabled;

		includeCustomerData.setEnabled(b);
		includeCustomsDocuments.setEnabled(b);
		includePrices.setEnabled(b);

		includeUnused.setEnabled(isEnabled);
		includeIrregularity.setEnabled(b);
		includeStoreBasedData.setEnabled(b);
		// The focus cycle is rebuilt only when enabling, so it reflects the controls that are
		// active.
		if (isEnabled) {
			popup.createFocusCycle();
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		// Collects the focusable controls in a fixed order: filters, cascade, checkboxes, then
		// both tables.
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, timePeriodChooser);
		CheckedListAdder.addToList(focusList, bonded);
		CheckedListAdder.addToList(focusList, includeUnused);
		CheckedListAdder.addToList(focusList, includeDeleted);
		CheckedListAdder.addToList(focusList, includeArticleFromInventory);
		CheckedListAdder.addToList(focusList, includeNominated);
		CheckedListAdder.addToList(focusList, includeCustomerOwned);
		CheckedListAdder.addToList(focusList, category);
		CheckedListAdder.addToList(focusList, group);
		CheckedListAdder.addToList(focusList, subGroup);
		CheckedListAdder.addToList(focusList, includeCustomerData);
		CheckedListAdder.addToList(focusList, includeCustomsDocuments);
		CheckedListAdder.addToList(focusList, includePrices);
		CheckedListAdder.addToList(focusList, includeIrregularity);
		CheckedListAdder.addToList(focusList, includeUnCountedArticles);
		CheckedListAdder.addToList(focusList, includeStoreBasedData);
		CheckedListAdder.addToList(focusList, autoBoundary);
		CheckedListAdder.addToList(focusList, includeComment);
		CheckedListAdder.addToList(focusList, startInventories);
		CheckedListAdder.addToList(focusList, endInventories);
		return focusList;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Restores checkbox states from saved name/value pairs. Boolean.valueOf yields true only
		// for "true" in any letter case, so any other value unchecks the box, and names not listed
		// here are ignored. Keys must match those written by createFilterChainConfig, including
		// the short forms includeUncounted and includeStoreBased.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			Boolean b = Boolean.valueOf(v);
			switch (n) {
			case "includeCustomerData":
				includeCustomerData.getElement().setChecked(b);
				break;
			case "includeCustomsDocuments":
				includeCustomsDocuments.getElement().setChecked(b);
				break;
			case "includePrices":
				includePrices.getElement().setChecked(b);
				break;
			case "includeIrregularity":
				includeIrregularity.getElement().setChecked(b);
				break;
			case "includeUncounted":
				includeUnCountedArticles.getElement().setChecked(b);
				break;
			case "includeStoreBased":
				includeStoreBasedData.getElement().setChecked(b);
				break;
			case "autoBoundary":
				autoBoundary.getElement().setChecked(b);
				break;
			case "includeComment":
				includeComment.getElement().setChecked(b);
				break;
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Saves the eight checkbox states as "true" or "false" strings through "" + boolean, which
		// updateConfiguration reads back; combo selections, the period, categories and inventories
		// are not saved.
		FilterChainConfiguration conf = new FilterChainConfiguration();
		conf.addProperty("includeCustomerData", "" + includeCustomerData.getElement().isChecked());
		conf.addProperty("includeCustomsDocuments", "" + includeCustomsDocuments.getElement().isChecked());
		conf.addProperty("includePrices", "" + includePrices.getElement().isChecked());
		conf.addProperty("includeIrregularity", "" + includeIrregularity.getElement().isChecked());
		conf.addProperty("includeUncounted", "" + includeUnCountedArticles.getElement().isChecked());
		conf.addProperty("includeStoreBased", "" + includeStoreBasedData.getElement().isChecked());
		conf.addProperty("autoBoundary", "" + autoBoundary.getElement().isChecked());
		conf.addProperty("includeComment", "" + includeComment.getElement().isChecked());
		return conf;
	}

	@Override
	public String getTitleString() {
		return Words.InventoryTransition;
	}

	@Override
	public String getTitleValue() {
		return Words.Inventory;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		// After the base class stores the popup, its preview button is switched on for this
		// report.
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// Repeated calls return early. The base class is killed first, then each own control that
		// is still set, and finally all control fields are nulled while configNode is kept.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (printOptionTitle != null) {
			printOptionTitle.kill();
		}
		if (timePeriodChooser != null) {
			timePeriodChooser.kill();
		}
		if (bonded != null) {
			bonded.kill();
		}

		if (startInventories != null) {
			startInventories.kill();
		}
		if (endInventories != null) {
			endInventories.kill();
		}
		if (includeCustomerData != null) {
			includeCustomerData.kill();
		}
		if (includeCustomsDocuments != null) {
			includeCustomsDocuments.kill();
		}
		if (includePrices != null) {
			includePrices.kill();
		}
		if (includeUnused != null) {
			includeUnused.kill();
		}
		if (includeIrregularity != null) {
			includeIrregularity.kill();
		}

		if (includeDeleted != null) {
			includeDeleted.kill();
		}
		if (includeUnCountedArticles != null) {
			includeUnCountedArticles.kill();
		}

		if (includeArticleFromInventory != null) {
			includeArticleFromInventory.kill();
		}
		if (includeStoreBasedData != null) {
			includeStoreBasedData.kill();
		}
		if (includeNominated != null) {
			includeNominated.kill();
		}
		if (includeCustomerOwned != null) {
			includeCustomerOwned.kill();
		}
		if (category != null) {
			category.kill();
		}
		if (group != null) {
			group.kill();
		}
		if (subGroup != null) {
			subGroup.kill();
		}
		if (autoBoundary != null) {
			autoBoundary.kill();
		}
		if (includeComment != null) {
			includeComment.kill();
		}
		printOptionTitle = null;
		timePeriodChooser = null;
		startInventories = null;
		endInventories = null;
		bonded = null;
		includeCustomerData = null;
		includeCustomsDocuments = null;
		includePrices = null;
		includeUnused = null;
		includeIrregularity = null;
		includeDeleted = null;
		includeUnCountedArticles = null;
		includeArticleFromInventory = null;
		includeStoreBasedData = null;
		includeNominated = null;
		includeCustomerOwned = null;
		category = null;
		group = null;
		subGroup = null;
		autoBoundary = null;
		includeComment = null;
	}

	@Override
	public void addInheritedComponents() {
		// Makes each own control visible again after the base class restores its components;
		// removeInheritedComponents is the exact counterpart.
		super.addInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(true);

		}
		if (timePeriodChooser != null) {
			timePeriodChooser.setVisible(true);
		}
		if (bonded != null) {
			bonded.setVisible(true);
		}
		if (includeCustomerData != null) {
			includeCustomerData.setVisible(true);
		}
		if (includeCustomsDocuments != null) {
			includeCustomsDocuments.setVisible(true);
		}
		if (includeIrregularity != null) {
			includeIrregularity.setVisible(true);
		}
		if (includePrices != null) {
			includePrices.setVisible(true);
		}
		if (includeUnused != null) {
			includeUnused.setVisible(true);
		}
		if (includeUnCountedArticles != null) {
			includeUnCountedArticles.setVisible(true);
		}
		if (includeStoreBasedData != null) {
			includeStoreBasedData.setVisible(true);
		}
		if (includeDeleted != null) {
			includeDeleted.setVisible(true);
		}
		if (includeArticleFromInventory != null) {
			includeArticleFromInventory.setVisible(true);
		}
		if (includeNominated != null) {
			includeNominated.setVisible(true);
		}
		if (includeCustomerOwned != null) {
			includeCustomerOwned.setVisible(true);
		}
		if (startInventories != null) {
			startInventories.setVisible(true);
		}
		if (endInventories != null) {
			endInventories.setVisible(true);
		}
		if (category != null) {
			category.setVisible(true);
		}
		if (group != null) {
			group.setVisible(true);
		}
		if (subGroup != null) {
			subGroup.setVisible(true);
		}
		if (autoBoundary != null) {
			autoBoundary.setVisible(true);
		}
		if (includeComment != null) {
			includeComment.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		// Hides each own control after the base class hides its components; the null checks let
		// both methods run before insertElements or after kill.
		super.removeInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(false);

		}
		if (timePeriodChooser != null) {
			timePeriodChooser.setVisible(false);
		}
		if (bonded != null) {
			bonded.setVisible(false);
		}
		if (includeCustomerData != null) {
			includeCustomerData.setVisible(false);
		}
		if (includeIrregularity != null) {
			includeIrregularity.setVisible(false);
		}
		if (includeCustomsDocuments != null) {
			includeCustomsDocuments.setVisible(false);
		}
		if (includePrices != null) {
			includePrices.setVisible(false);
		}
		if (includeUnused != null) {
			includeUnused.setVisible(false);
		}
		if (includeUnCountedArticles != null) {
			includeUnCountedArticles.setVisible(false);
		}
		if (includeStoreBasedData != null) {
			includeStoreBasedData.setVisible(false);
		}
		if (includeDeleted != null) {
			includeDeleted.setVisible(false);
		}
		if (includeArticleFromInventory != null) {
			includeArticleFromInventory.setVisible(false);
		}
		if (includeNominated != null) {
			includeNominated.setVisible(false);
		}
		if (includeCustomerOwned != null) {
			includeCustomerOwned.setVisible(false);
		}
		if (startInventories != null) {
			startInventories.setVisible(false);
		}
		if (endInventories != null) {
			endInventories.setVisible(false);
		}
		if (category != null) {
			category.setVisible(false);
		}
		if (group != null) {
			group.setVisible(false);
		}
		if (subGroup != null) {
			subGroup.setVisible(false);
		}
		if (autoBoundary != null) {
			autoBoundary.setVisible(false);
		}
		if (includeComment != null) {
			includeComment.setVisible(false);
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// The base class sees every event first; only SELECTED events are handled here, so the
		// DESELECTED event that accompanies a change is ignored.
		super.itemStateChanged(e);
		if (e.getStateChange() == ItemEvent.SELECTED) {

			if (includeArticleFromInventory != null
					&& e.getSource() == includeArticleFromInventory.getElement()) {

				// A new article source only changes which controls are enabled.
				setEnabled(isEnabled());

			}
			if (category != null && e.getSource() == category.getElement()) {

				// A String selection leaves group with only the All entry; a Node selection is a
				// category whose subCategories become group's choices with nothing preselected,
				// and subGroup is emptied because its old entries came from another category.
				Object o = category.getElement().getSelectedItem();
				group.getElement().removeAllItems();
				if (o instanceof String) {
					group.getElement().addItem(Words.All);
				} else if (o instanceof Node n) {
					group.getElement().refreshPossibleValues(n.getChildNamed(ArticleCategoryComplete_.subCategories));
					group.getElement().setSelectedItem(null);
					subGroup.getElement().removeAllItems();
					subGroup.getElement().setSelectedItem(null);
				}
			}
			if (subGroup != null && e.getSource() == group.getElement()) {
				// Same cascade one level down: the chosen group's subCategories become subGroup's
				// choices.
				Object o = group.getElement().getSelectedItem();
				subGroup.getElement().removeAllItems();
				if (o instanceof String) {
					subGroup.getElement().addItem(Words.All);
				} else if (o instanceof Node n) {
					subGroup.getElement().refreshPossibleValues(n.getChildNamed(ArticleCategoryComplete_.subCategories));
					subGroup.getElement().setSelectedItem(null);
				}
			}
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// Returns the job that assembles the configuration and fetches the report; getInvoker ties
		// it back to this page.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The report chosen in the base class becomes the stylesheet.
				ReportFileComplete file = getSelectedReport();

				// Committing first moves the bound checkbox and bonded values into the DTO before
				// it is read.
				configNode.commit();
				InventoryDetailsReportConfiguration config = configNode.getValue();

				config.setStylesheet(file);
				// The inventory lists are emptied before this run refills them, so inventories
				// from an earlier run on the same configNode do not carry over.
				config.getStartInventories().clear();
				config.getEndInventories().clear();

				// The asXLS checkbox selects XLSX; otherwise PDF.
				if (asXLS.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}
				boolean wasClosing = false;
				// Each tri-state combo is translated by comparing the selected item with the Words
				// entries it was filled with; All always becomes null.
				if (includeUnused.getElement().getSelectedItem().equals(Words.All)) {
					config.setIncludeUnused(null);
				} else if (includeUnused.getElement().getSelectedItem().equals(Words.InUse)) {
					config.setIncludeUnused(false);
				} else if (includeUnused.getElement().getSelectedItem().equals(Words.NotUseOnly)) {
					config.setIncludeUnused(true);
				}

				if (includeDeleted.getElement().getSelectedItem().equals(Words.All)) {
					config.setIncludeDeleted(null);
				} else if (includeDeleted.getElement().getSelectedItem().equals(Words.DeletedOnly)) {
					config.setIncludeDeleted(true);
				} else if (includeDeleted.getElement().getSelectedItem().equals(Words.NotDeletedOnly)) {
					config.setIncludeDeleted(false);
				}

				if (includeArticleFromInventory.getElement().getSelectedItem().equals(Words.All)) {
					config.setIncludeArticleFromStartInventory(null);
				} else if (includeArticleFromInventory.getElement().getSelectedItem().equals(Words.StartInventory)) {
					config.setIncludeArticleFromStartInventory(true);
				} else if (includeArticleFromInventory.getElement().getSelectedItem().equals(Words.EndInventory)) {
					config.setIncludeArticleFromStartInventory(false);
				}

				if (includeNominated.getElement().getSelectedItem().equals(Words.All)) {
					config.setIncludeNominated(null);
				} else if (includeNominated.getElement().getSelectedItem().equals(Words.NominatedOnly)) {
					config.setIncludeNominated(true);
				} else if (includeNominated.getElement().getSelectedItem()
						.equals(Words.NotNominated)) {
					config.setIncludeNominated(false);
				}

				if (includeCustomerOwned.getElement().getSelectedItem().equals(Words.All)) {
					config.setIncludeCustomerOwned(null);
				} else if (includeCustomerOwned.getElement().getSelectedItem()
						.equals(Words.CustomerOwnedOnly)) {
					config.setIncludeCustomerOwned(true);
				} else if (includeCustomerOwned.getElement().getSelectedItem()
						.equals(Words.NotCustomerOwned)) {
					config.setIncludeCustomerOwned(false);
				}

				boolean useAutoBoundary = autoBoundary.getElement().isChecked();
				// Start rows without a chosen inventory are skipped. For the rest a new
				// InventoryReference built from the id is added, and with autoBoundary on that
				// same reference keys the en-route and returns boundaries and the include and
				// exclude flight lists.
				for (Table2RowPanel row : startInventories.getRows()) {
					TableRowImpl impl = (TableRowImpl) row;
					Node<? extends InventoryReference> n = impl.getInventoryNode();
					if (n.getValue() != null) {
						InventoryReference inv = new InventoryReference(n.getValue().getId());
						config.getStartInventories().add(inv);
						if (useAutoBoundary) {
							Timestamp s = impl.getEnRouteBoundary();
							Timestamp r = impl.getReturnsBoundary();
							ViewNode iFlights = impl.getiFlights();
							ViewNode eFlights = impl.geteFlights();
							config.getEnRouteBorder().put(inv, s);
							config.getReturnsBorder().put(inv, r);
							List<FlightReference> inFlights = new ArrayList<>();
							List<FlightReference> exFlights = new ArrayList<>();
							// Each child of the row's iFlights and eFlights nodes is read as a
							// flight and reduced to a FlightReference by id; both lists are sent
							// even when empty.
							Iterator<Node> it = iFlights.getFailSafeChildIterator();
							while (it.hasNext()) {
								Node<FlightLight> f = it.next();
								inFlights.add(new FlightReference(f.getValue().getId()));
							}
							it = eFlights.getFailSafeChildIterator();
							while (it.hasNext()) {
								Node<FlightLight> f = it.next();
								exFlights.add(new FlightReference(f.getValue().getId()));
							}
							config.getIncludeFlights().put(inv, new ListWrapper<FlightReference>(inFlights));
							config.getExcludeFlights().put(inv, new ListWrapper<FlightReference>(exFlights));
						}
					}
				}
				// End inventories carry only their id; no boundaries or flights are sent for them.
				for (Table2RowPanel row : endInventories.getRows()) {
					TableRowImpl impl = (TableRowImpl) row;
					Node<? extends InventoryReference> n = impl.getInventoryNode();
					if (n.getValue() != null) {
						config.getEndInventories().add(new InventoryReference(n.getValue().getId()));
					}
				}

				// Set explicitly from the checkbox after the commit.
				config.setIncludeStoreBasedInfo(includeStoreBasedData.getElement().isChecked());
				config.setPeriod(timePeriodChooser.getTimePeriod());
				// Category, group and subGroup are cast to ArticleCategoryReference from the value
				// of each combo's node.
				config.setCategory((ArticleCategoryReference) category.getElement().getNode().getValue());
				config.setGroup((ArticleCategoryReference) group.getElement().getNode().getValue());
				config.setSubGroup((ArticleCategoryReference) subGroup.getElement().getNode().getValue());
				if (wasClosing) {
					ensureAnimation(getProgressText());
				}
				// The service returns a wrapped file, which goes to processFile in the base class.
				OptionalWrapper<PegasusFileComplete> t = ServiceManagerRegistry
						.getService(InventoryReportServiceManager.class)
						.getInventoryTransactionsReport(config);
				processFile(t.getValue());
				// A Node holding true is returned as the job's result.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Names the outer page as the loader that owns this job.
				return AnalysisInventoryTransitionComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public BatchJob<InventoryLight> createBatchJob(Node<InventoryLight> value, ThreadSafeExecutable job) {
		// Returns no batch job for this page.
		return null;
	}

	@Override
	public Node<InventoryLight> getCurrentNode() {
		// This page has no current node and returns null.
		return null;
	}

	/**
	 * One table row: an inventory search field and a delete button, plus, when built with dates,
	 * en-route and returns boundary pickers and include and exclude flight buttons.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, SearchTextField2Listener {

		private static final long serialVersionUID = 1L;

		private class RowLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Rows with date controls are twice the default row height so the flight buttons
				// fit below the pickers.
				return new Dimension(0, dates ? getDefaultRowHeight() * 2 : getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				// With dates the search field shares column 0 with two pickers and four border
				// gaps: column width 600, picker width 150 and border 10 give 600 − (300 + 40) =
				// 260; without dates it is 600 − 20 = 580.
				int tw = dates ? (int) (w - (2 * enRouteBorder.getPreferredSize().getWidth() + 4 * border))
						: w - 2 * border;
				// Without dates the controls are vertically centred in the row; with dates they
				// are pinned to the top border.
				inventoryField.setLocation(currentX + getCellPadding(),
						(int) (dates ? border
								: (parent.getHeight()
										- inventoryField.getPreferredSize().getHeight()) / 2));
				inventoryField.setSize(tw,
						(int) inventoryField.getPreferredSize().getHeight());
				if (dates) {
					enRouteBorder.setLocation(inventoryField.getX() + inventoryField.getWidth() + border,
							border);
					enRouteBorder.setSize(enRouteBorder.getPreferredSize());
					returnsBorder.setLocation(enRouteBorder.getX() + enRouteBorder.getWidth() + border,
							border);
					// returnsBorder takes enRouteBorder's preferred size so both pickers are
					// equally wide, and the flight buttons below copy that size to line up under
					// them.
					returnsBorder.setSize(enRouteBorder.getPreferredSize());
					includeFlights.setLocation(enRouteBorder.getX(),
							enRouteBorder.getY() + enRouteBorder.getHeight() + border / 2);
					includeFlights.setSize(enRouteBorder.getSize());
					excludeFlights.setLocation(returnsBorder.getX(), includeFlights.getY());
					excludeFlights.setSize(enRouteBorder.getSize());
				}

				currentX += w;

				w = getModel().getParentModel().getColumnWidth(1);
				// Column 1 starts where column 0 ends; its x is passed to the base row as the
				// controls position and the delete button sits inside its padding.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(),
						(int) (dates ? border
								: (parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
				delete.setSize(delete.getPreferredSize());
			}
		}

		private SearchTextField2<InventoryLight> inventoryField;
		private DateTimeChooser enRouteBorder;
		private DateTimeChooser returnsBorder;
		private TextButton includeFlights;
		private TextButton excludeFlights;
		/**
		 * Nodes whose children loadData turns into included and excluded flight references; they
		 * exist only in rows with dates.
		 */
		private ViewNode iFlights;
		private ViewNode eFlights;
		private DeleteButton delete;
		/**
		 * Set once in the constructor; decides whether the date controls exist, so each access to
		 * them is guarded by this flag or by a null check.
		 */
		private boolean dates;

		public TableRowImpl(Table2RowModel m, boolean needDates) {
			super(m);
			// needDates is true for start rows and false for end rows.
			dates = needDates;
			setLayout(new RowLayout());
			if (dates) {
				iFlights = new ViewNode("iFlights");
				eFlights = new ViewNode("eFlights");
				// Both boundaries default to the current time.
				Timestamp s = new Timestamp(System.currentTimeMillis());
				this.enRouteBorder = new DateTimeChooser(INodeCreator.getDefaultImpl().getNode4DTO(s, false, false));
				Timestamp r = new Timestamp(System.currentTimeMillis());
				this.returnsBorder = new DateTimeChooser(INodeCreator.getDefaultImpl().getNode4DTO(r, false, false));
				this.includeFlights = new TextButton(Words.Include);
				this.excludeFlights = new TextButton(Words.Exclude);

				this.includeFlights.addButtonListener(this);
				this.excludeFlights.addButtonListener(this);
			}

			// The search field works on an empty proxy node; the inventory chosen there is what
			// getInventoryNode hands to loadData.
			this.inventoryField = SearchTextField2Factory.getInventorySearchField(true, new DTOProxyNode());

			inventoryField.addSearchTextFieldListener(this);

			delete = new DeleteButton();
			delete.addButtonListener(this);

			add(inventoryField);
			if (dates) {
				add(enRouteBorder);
				add(returnsBorder);
				add(includeFlights);
				add(excludeFlights);
			}
			add(delete);
		}

		/**
		 * Valid only on rows built with dates; loadData calls these getters only for start rows.
		 */
		public Timestamp getReturnsBoundary() {
			return returnsBorder.getTimestamp();
		}

		public Timestamp getEnRouteBoundary() {
			return enRouteBorder.getTimestamp();
		}

		public ViewNode getiFlights() {
			return iFlights;
		}

		public ViewNode geteFlights() {
			return eFlights;
		}

		@Override
		public void requestFocusInWindowNow() {
			inventoryField.requestFocusInWindowNow();
		}

		/**
		 * Returns the search field's node; its value is null until an inventory is chosen, which
		 * loadData checks.
		 */
		public Node<? extends InventoryReference> getInventoryNode() {
			return inventoryField.getNode();
		}

		@Override
		public List<Component> getFocusComponents() {
			// Date controls join the focus list only when they exist.
			List<Component> focusList = new ArrayList<>();
			CheckedListAdder.addToList(focusList, inventoryField);
			if (dates) {
				CheckedListAdder.addToList(focusList, enRouteBorder);
				CheckedListAdder.addToList(focusList, returnsBorder);
				CheckedListAdder.addToList(focusList, includeFlights);
				CheckedListAdder.addToList(focusList, excludeFlights);
			}
			CheckedListAdder.addToList(focusList, delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// The search field and delete button follow isEnabled, while the date pickers and
			// flight buttons follow the outer autoBoundary checkbox alone.
			super.setEnabled(isEnabled);
			inventoryField.setEnabled(isEnabled);
			if (dates) {
				boolean isAutoBoundary = false;
				if (autoBoundary.getElement().isChecked()) {
					isAutoBoundary = true;
				}
				enRouteBorder.setEnabled(isAutoBoundary);
				returnsBorder.setEnabled(isAutoBoundary);
				includeFlights.setEnabled(isAutoBoundary);
				excludeFlights.setEnabled(isAutoBoundary);
			}
			delete.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// Guards against a second kill; the date controls are null-checked because end rows
			// never create them.
			if (isKilled()) {
				return;
			}
			super.kill();
			inventoryField.kill();
			delete.kill();
			if (enRouteBorder != null) {
				enRouteBorder.kill();
			}

			if (returnsBorder != null) {
				returnsBorder.kill();
			}

			if (includeFlights != null) {
				includeFlights.kill();
			}

			if (excludeFlights != null) {
				excludeFlights.kill();
			}
			inventoryField = null;
			enRouteBorder = null;
			returnsBorder = null;
			includeFlights = null;
			excludeFlights = null;
			delete = null;
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Delete removes this row's node from the table's root node.
			if (source == delete) {
				model.getParentModel().getNode().removeChild(getModel().getNode(), 0);
			} else if (source == includeFlights || source == excludeFlights) {
			}

		}

		@Override
		public void newValueSelected(SearchTextField2 source, Node<?> n) throws ClientServerCallException {
			// Once the search field reports a selected item, focus moves to the table's add
			// button.
			if (source.isItemSelected()) {
				model.getParentModel().getTable().getAddButton().requestFocusInWindowNow();
			}
		}

	}
}
