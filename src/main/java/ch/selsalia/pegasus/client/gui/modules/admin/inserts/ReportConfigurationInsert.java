/*
 * Provides the admin screen for report configuration records: a master data table of report
 * configurations plus a details panel that edits the selected one. loadData fetches every
 * configuration and the report type and configuration type lists off the calling thread, and hands
 * the resulting nodes to ThreadSafeLoader. The inner details panel binds its input items to the
 * child nodes of the selected row and places them according to the chosen configuration type.
 * saveIt walks every row node and sends each one to the master data service as a create, delete,
 * restore or update call.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.LocationConverter;
import ch.selsalia.pegasus.client.converter.ReportConfigurationConverter;
import ch.selsalia.pegasus.client.converter.ReportConfigurationTypeConverter;
import ch.selsalia.pegasus.client.converter.ReportTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DataInsert;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Insert for ReportConfigurationComplete rows; the details panel reaches the outer masterDataTable
 * for cell padding, and saveIt writes back whatever its items bound into the row nodes.
 */
@SuppressWarnings ("unchecked")
public class ReportConfigurationInsert extends DataInsert<ReportConfigurationComplete> {
	
	private static final long serialVersionUID = 1L;
	
	public ReportConfigurationInsert() {
		super(null);
	}
	
	@Override
	public void insertElements() {
		
	}
	
	@Override
	public ReportConfigurationComplete getNewObject() {
		return new ReportConfigurationComplete();
	}
	
	@Override
	public Class<? extends ReportConfigurationComplete> getMasterDataClass() {
		return ReportConfigurationComplete.class;
	}
	
	@Override
	public DetailsPanel getDetails() {
		return new ReportConfigurationInsertPanelConfig();
	}
	
	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}// end validateInsert()
	
	@Override
	public void loadData() {
		super.loadData();
		// The fetch runs inside a ThreadSafeExecutable passed to ThreadSafeLoader, with this
		// insert as invoker and ID 0.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				Node<List<ReportTypeE>> reportTypes = NodeToolkit.getAffixList(ReportTypeE.class);
				// The report type list is requested only when NodeToolkit holds no node for
				// ReportTypeE yet, so later loads skip that call; the configuration types below
				// are requested on every load.
				if (reportTypes == null) {
					StaticEnumServiceManager.getAllReportTypes();
				}
				List<ReportConfigurationComplete> repConfigs = ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAll(ReportConfigurationComplete.class, true).getList();
				StaticEnumServiceManager.getAllReportConfigurationTypes();
				// The configurations are wrapped in nodes and returned as the load result; the
				// second argument to createNodes is passed as false.
				Node<List<ReportConfigurationComplete>> nodes = INodeCreator.getDefaultImpl().createNodes(repConfigs, false);
				return nodes;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return ReportConfigurationInsert.this;
			}
			
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	@Override
	public void saveIt() {
		super.saveIt();
		
		// Saving also runs through ThreadSafeLoader with this insert as invoker, so the service
		// calls are handed to that loader rather than made in saveIt itself.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				List<Exception> errors = new ArrayList<>();
				// Every child of the table model's root node is processed, one row per
				// configuration, whether or not it was edited.
				Iterator<Node<ReportConfigurationComplete>> it = masterDataTable.getModel().getNode().getChilds();
				while (it.hasNext()) {
					Node<ReportConfigurationComplete> node = it.next();
					// commitThis runs before the value is read so the DTO reflects the edits bound
					// to the node's children.
					node.commitThis(ReportConfigurationComplete.class);
					ReportConfigurationComplete config = node.getValue(ReportConfigurationComplete.class);
					try {
						// The branch is chosen in order: no ID means a new record and it is
						// created; a delete flag without a delete time means delete; a cleared
						// flag with a delete time means restore; everything else is an update. For
						// example, a row with an ID, isDeleted true and no delete time takes the
						// delete branch.
						if (node.getChildNamed(ADTO.ID_).getValue() == null) {
							config = ServiceManagerRegistry.getService(MasterDataServiceManager.class)
									.create(config).getValue();
						} else if (config.getIsDeleted() && config.getDeleteTime() == null) {
							config = ServiceManagerRegistry.getService(MasterDataServiceManager.class)
									.delete(config).getValue();
						} else if (!config.getIsDeleted() && config.getDeleteTime() != null) {
							config = ServiceManagerRegistry.getService(MasterDataServiceManager.class)
									.restore(config).getValue();
						} else {
							config = ServiceManagerRegistry.getService(MasterDataServiceManager.class)
									.update(config).getValue();
						}
						// The row node is refreshed with the object the service returned for that
						// call.
						updateNode(node, config);
					} catch (Exception e) {
						// A failing row is recorded and the loop moves on, so one bad row does not
						// stop the remaining rows from being saved.
						errors.add(e);
					}
				}
				// All collected failures are thrown together as one ClientExceptionCollection
				// after every row has been tried; with no failures the load result is null.
				if (!errors.isEmpty()) {
					throw new ClientExceptionCollection("", errors);
				}
				return null;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return ReportConfigurationInsert.this;
			}
			
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	// Details panel for one configuration; it listens to the configuration type combo box and
	// shows the group of items that belongs to the chosen type.
	private class ReportConfigurationInsertPanelConfig extends DetailsPanel implements ItemListener {
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * Row node last passed to setNode; its children feed every item on the panel.
		 */
		private Node<?> node;
		
		private TitledItem<ComboBox> configType;
		
		private TitledItem<TextField> originReportName;
		
		private TitledItem<CheckBox> showReport;
		
		private TitledItem<ComboBox> locationSelection;
		
		private TitledItem<ComboBox> reportType;
		
		private TitledItem<CheckBox> showDefault;
		
		private TitledItem<CheckBox> hideReport;
		
		private TitledItem<NumberTextField> maxLabelEntries;
		
		private TitledItem<SearchComboBox> labelReport;
		
		/**
		 * The three combo boxes take their first choices from NodeToolkit's affix lists as they
		 * stand when the panel is built; setNode refreshes the report type and configuration type
		 * choices later.
		 */
		public ReportConfigurationInsertPanelConfig() {
			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			
			hideReport = new TitledItem<CheckBox>(new CheckBox(), Words.HideReport, TitledItem.TitledItemOrientation.EAST);
			reportType = new TitledItem<ComboBox>(new ComboBox(null, NodeToolkit.getAffixList(ReportTypeE.class), ConverterRegistry
					.getConverter(ReportTypeConverter.class)), Words.ReportType, TitledItem.TitledItemOrientation.NORTH);
			showDefault = new TitledItem<CheckBox>(new CheckBox(), Words.ShowDefaultReport, TitledItem.TitledItemOrientation.EAST);
			labelReport = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getLabelLayoutSearchBox(true, null), Words.LabelLayout,
					TitledItem.TitledItemOrientation.NORTH);
			maxLabelEntries = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.INT), Words.LabelEntryCount,
					TitledItem.TitledItemOrientation.NORTH);
			configType = new TitledItem<ComboBox>(new ComboBox(null, NodeToolkit.getAffixList(ReportConfigurationTypeE.class),
					ConverterRegistry.getConverter(ReportConfigurationTypeConverter.class)), Words.Type, TitledItem.TitledItemOrientation.NORTH);
			originReportName = new TitledItem<TextField>(new TextField(), Words.ReportName, TitledItem.TitledItemOrientation.NORTH);
			showReport = new TitledItem<CheckBox>(new CheckBox(), Words.ShowReport, TitledItem.TitledItemOrientation.EAST);
			locationSelection = new TitledItem<ComboBox>(new ComboBox(null, NodeToolkit.getAffixList(LocationComplete.class), ConverterRegistry
					.getConverter(LocationConverter.class)), Words.Location, TitledItem.TitledItemOrientation.NORTH);
			// The panel registers itself on the configuration type box so a new selection runs
			// itemStateChanged.
			configType.getElement().addItemListener(this);
			this.setLayout(new AALayout());
			
			// Every item's fader is set permanent.
			this.reportType.getFader().setPermanent(true);
			this.showDefault.getFader().setPermanent(true);
			this.maxLabelEntries.getFader().setPermanent(true);
			this.labelReport.getFader().setPermanent(true);
			this.configType.getFader().setPermanent(true);
			this.originReportName.getFader().setPermanent(true);
			this.showReport.getFader().setPermanent(true);
			this.locationSelection.getFader().setPermanent(true);
			this.hideReport.getFader().setPermanent(true);
			
			// All nine items are added at once; AALayout sets the bounds only of the items that
			// belong to the current configuration type.
			this.add(hideReport);
			this.add(showDefault);
			this.add(reportType);
			this.add(labelReport);
			this.add(maxLabelEntries);
			this.add(configType);
			this.add(originReportName);
			this.add(showReport);
			this.add(locationSelection);
		}
		
		/**
		 * Label entry group: for the label layout and entry count items fadeIn is called when
		 * their fader is not faded, and for the other five type-specific items fadeOut(false) is
		 * called when it is faded; the type and report type items are not touched.
		 */
		private void showLabelEntryConfig() {
			
			if (!this.maxLabelEntries.getFader().isFaded()) {
				this.maxLabelEntries.fadeIn();
			}
			if (!this.labelReport.getFader().isFaded()) {
				this.labelReport.fadeIn();
			}
			if (this.hideReport.getFader().isFaded()) {
				this.hideReport.fadeOut(false);
			}
			if (this.showDefault.getFader().isFaded()) {
				this.showDefault.fadeOut(false);
			}
			if (this.originReportName.getFader().isFaded()) {
				this.originReportName.fadeOut(false);
			}
			if (this.showReport.getFader().isFaded()) {
				this.showReport.fadeOut(false);
			}
			if (this.locationSelection.getFader().isFaded()) {
				this.locationSelection.fadeOut(false);
			}
		}
		
		/**
		 * Hide-default group: fadeIn is called for the show default, hide report and report name
		 * items when not faded, and fadeOut(false) for the entry count, label layout, show report
		 * and location items when faded.
		 */
		private void showShowDefaultConfig() {
			if (!this.showDefault.getFader().isFaded()) {
				this.showDefault.fadeIn();
			}
			if (!this.hideReport.getFader().isFaded()) {
				this.hideReport.fadeIn();
			}
			if (!this.originReportName.getFader().isFaded()) {
				this.originReportName.fadeIn();
			}
			if (this.maxLabelEntries.getFader().isFaded()) {
				this.maxLabelEntries.fadeOut(false);
			}
			if (this.labelReport.getFader().isFaded()) {
				this.labelReport.fadeOut(false);
			}
			if (this.showReport.getFader().isFaded()) {
				this.showReport.fadeOut(false);
			}
			if (this.locationSelection.getFader().isFaded()) {
				this.locationSelection.fadeOut(false);
			}
		}
		
		/**
		 * Location replacement group: fadeIn for report name, show report and location when not
		 * faded, fadeOut(false) for hide report, show default, entry count and label layout when
		 * faded.
		 */
		private void showLocationOverride() {
			if (!this.originReportName.getFader().isFaded()) {
				this.originReportName.fadeIn();
			}
			if (!this.showReport.getFader().isFaded()) {
				this.showReport.fadeIn();
			}
			if (!this.locationSelection.getFader().isFaded()) {
				this.locationSelection.fadeIn();
			}
			if (this.hideReport.getFader().isFaded()) {
				this.hideReport.fadeOut(false);
			}
			if (this.showDefault.getFader().isFaded()) {
				this.showDefault.fadeOut(false);
			}
			if (this.maxLabelEntries.getFader().isFaded()) {
				this.maxLabelEntries.fadeOut(false);
			}
			if (this.labelReport.getFader().isFaded()) {
				this.labelReport.fadeOut(false);
			}
		}
		
		/**
		 * Places items in one column at the table's cell padding from the left edge, stacking each
		 * item below the one before it.
		 */
		private class AALayout extends DefaultLayout {
			
			
			@Override
			public void layoutContainer(Container parent) {
				// With a padding of 5 and a type box height of 30, the type box sits at y 5, cy
				// becomes 35 and the report type box sits at y 40.
				configType.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				configType.setSize(300, (int) configType.getPreferredSize().getHeight());
				int cy = configType.getY() + configType.getHeight();
				reportType.setLocation(masterDataTable.getCellPadding(), cy + masterDataTable.getCellPadding());
				reportType.setSize(400, (int) reportType.getPreferredSize().getHeight());
				cy = reportType.getY() + reportType.getHeight();
				// With no configuration type chosen, only the type and report type items get new
				// bounds.
				Node<ReportConfigurationTypeE> rt = (Node<ReportConfigurationTypeE>) configType.getElement().getSelectedItem();
				if (rt == null || rt.getValue() == null) {
					return;
				}
				switch (rt.getValue()) {
					case HIDE_DEFAULT:
						showDefault.setLocation(masterDataTable.getCellPadding(), cy + masterDataTable.getCellPadding());
						showDefault.setSize(250, (int) showDefault.getPreferredSize().getHeight());
						// In the hide-default case the hide report and report name items sit
						// directly below the item above them with no extra padding, unlike the
						// other two cases.
						hideReport.setLocation(masterDataTable.getCellPadding(), showDefault.getY() + showDefault.getHeight());
						hideReport.setSize(hideReport.getPreferredSize());
						originReportName.setLocation(masterDataTable.getCellPadding(), hideReport.getY() + hideReport.getHeight());
						originReportName.setSize(300, (int) originReportName.getPreferredSize().getHeight());
						break;
					// The label layout item is placed first and the entry count item below it,
					// each gap adding the cell padding.
					case MAX_LABEL_ENTRIES:
						labelReport.setLocation(masterDataTable.getCellPadding(), cy + masterDataTable.getCellPadding());
						labelReport.setSize(250, (int) labelReport.getPreferredSize().getHeight());
						maxLabelEntries.setLocation(masterDataTable.getCellPadding(), labelReport.getY() + labelReport.getHeight()
								+ masterDataTable.getCellPadding());
						maxLabelEntries.setSize(250, (int) maxLabelEntries.getPreferredSize().getHeight());
						break;
					case REPLACE_IN_LOCATION:
						originReportName.setLocation(masterDataTable.getCellPadding(), cy + masterDataTable.getCellPadding());
						originReportName.setSize(250, (int) originReportName.getPreferredSize().getHeight());
						showReport.setLocation(masterDataTable.getCellPadding(), originReportName.getY() + originReportName.getHeight()
								+ masterDataTable.getCellPadding());
						showReport.setSize(showReport.getPreferredSize());
						locationSelection.setLocation(masterDataTable.getCellPadding(), showReport.getY() + showReport.getHeight()
								+ masterDataTable.getCellPadding());
						locationSelection.setSize(300, (int) locationSelection.getPreferredSize().getHeight());
						break;
					default:
						break;
				
				}
			}
			
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Reports a zero preferred size; all placement comes from layoutContainer.
				return new Dimension();
			}
			
		}
		
		@Override
		public List<Component> getFocusComponents() {
			// Focus order runs type, report type, then the hide-default items, the label entry
			// items and the location items, each passed through CheckedListAdder.
			List<Component> components = new ArrayList<Component>();
			CheckedListAdder.addToList(components, configType);
			CheckedListAdder.addToList(components, reportType);
			CheckedListAdder.addToList(components, showDefault);
			CheckedListAdder.addToList(components, hideReport);
			CheckedListAdder.addToList(components, labelReport);
			CheckedListAdder.addToList(components, maxLabelEntries);
			CheckedListAdder.addToList(components, originReportName);
			CheckedListAdder.addToList(components, showReport);
			CheckedListAdder.addToList(components, locationSelection);
			return components;
		}
		
		@Override
		public void requestFocusInWindowNow() {
			// Focus and the visible container both go to the show default check box.
			showDefault.requestFocusInWindowNow();
		}
		
		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			showDefault.setVisibleContainer(pane);
		}
		
		@Override
		public void kill() {
			// Repeated kill calls return at once after the first, so the items are killed only
			// once.
			if (isKilled()) {
				return;
			}
			super.kill();
			// Each item is killed only when still set, then every reference is cleared.
			if (this.reportType != null) {
				this.reportType.kill();
			}
			if (this.showDefault != null) {
				this.showDefault.kill();
			}
			if (this.labelReport != null) {
				this.labelReport.kill();
			}
			if (this.maxLabelEntries != null) {
				this.maxLabelEntries.kill();
			}
			if (this.configType != null) {
				this.configType.kill();
			}
			if (originReportName != null) {
				this.originReportName.kill();
			}
			if (this.showReport != null) {
				this.showReport.kill();
			}
			if (this.locationSelection != null) {
				this.locationSelection.kill();
			}
			if (this.hideReport != null) {
				this.hideReport.kill();
			}
			this.configType = null;
			this.originReportName = null;
			this.showReport = null;
			this.locationSelection = null;
			this.reportType = null;
			this.showDefault = null;
			this.labelReport = null;
			this.maxLabelEntries = null;
			this.hideReport = null;
		}
		
		@Override
		public void setEnabled(boolean isEnabled) {
			// All items take the given state except the label layout item.
			boolean enabled = isEnabled;
			this.showDefault.setEnabled(enabled);
			this.hideReport.setEnabled(enabled);
			this.reportType.setEnabled(enabled);
			this.configType.setEnabled(enabled);
			this.maxLabelEntries.setEnabled(enabled);
			this.originReportName.setEnabled(enabled);
			this.showReport.setEnabled(enabled);
			this.locationSelection.setEnabled(enabled);
			Node<ReportTypeE> repNode = (Node<ReportTypeE>) reportType.getElement().getSelectedItem();
			boolean useLabel = false;
			// The label layout item is enabled only when the panel is enabled and the selected
			// report type is LABEL; with no report type selected it stays disabled.
			if (repNode != null && repNode.getValue() instanceof ReportTypeE && repNode.getValue() == ReportTypeE.LABEL) {
				useLabel = true;
			}
			this.labelReport.setEnabled(enabled && useLabel);
		}
		
		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(ReportConfigurationConverter.class);
		}
		
		@Override
		public void setNode(final Node<?> node) {
			// Each item is bound to the child node of the row that holds its DTO field, so edits
			// in the items land in the row node that saveIt commits.
			super.setNode(node);
			this.node = node;
			this.showDefault.getElement().setNode(this.node.getChildNamed(ReportConfigurationComplete_.showDefault));
			this.hideReport.getElement().setNode(this.node.getChildNamed(ReportConfigurationComplete_.hideReport));
			this.reportType.getElement().setNode(node.getChildNamed(ReportConfigurationComplete_.reportType));
			// The report type and configuration type choices are reloaded on every node change so
			// that types loaded after the panel was built are offered.
			this.reportType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ReportTypeE.class));
			// The label layout search box is bound to the reportFile field.
			this.labelReport.getElement().setNode(node.getChildNamed(ReportConfigurationComplete_.reportFile));
			this.maxLabelEntries.getElement().setNode(node.getChildNamed(ReportConfigurationComplete_.maxLabelEntries));
			this.configType.getElement().setNode(node.getChildNamed(ReportConfigurationComplete_.type));
			// The configuration type choices are reloaded as well, after binding, for the same
			// reason as the report types.
			this.configType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ReportConfigurationTypeE.class));
			this.originReportName.getElement().setNode(node.getChildNamed(ReportConfigurationComplete_.originReportName));
			this.showReport.getElement().setNode(node.getChildNamed(ReportConfigurationComplete_.showReport));
			this.locationSelection.getElement().setNode(node.getChildNamed(ReportConfigurationComplete_.location));
			// Revalidating makes AALayout place the items for the bound configuration type.
			this.revalidate();
			// Enables the whole insert once a row is shown, which also reaches this panel's
			// setEnabled.
			ReportConfigurationInsert.this.setEnabled(true);
		}
		
		@Override
		public DtoField getAttributeName() {
			return null;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo box change fires a deselect for the old item and a select for the new one;
			// only the select event acts, so each change is handled once.
			if (e.getStateChange() == ItemEvent.DESELECTED) {
				return;
			}
			Node<ReportConfigurationTypeE> selected = (Node<ReportConfigurationTypeE>) configType.getElement().getSelectedItem();
			// The chosen configuration type picks which item group to show; any other type leaves
			// the items unchanged.
			switch (selected.getValue()) {
				case HIDE_DEFAULT:
					showShowDefaultConfig();
					break;
				case MAX_LABEL_ENTRIES:
					showLabelEntryConfig();
					break;
				case REPLACE_IN_LOCATION:
					showLocationOverride();
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	public String getInsertName() {
		// Name shown for this insert.
		return Words.ReportConfiguration;
	}
	
}
