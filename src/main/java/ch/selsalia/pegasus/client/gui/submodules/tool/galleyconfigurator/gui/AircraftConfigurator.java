/*
 * Builds the galley configuration screen for one aircraft row: attaching a row creates a galley
 * drawing, a list of stowage-position boxes and a galley table, adds them to the sub-module and
 * fades them in. The galley and the box list share one selection controller, and the galley also
 * uses the sub-module's drag controller, so a selection made in one can be seen by the other.
 * Table rows open an editor whose detail panels depend on whether the row is the add row. Galley
 * data arrives only through loadData4Aircraft; the data handler's create, update and validation
 * callbacks have empty bodies.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.converter.CabinClassListConverter;
import ch.selsalia.pegasus.client.converter.StowagePositionTypeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableAddRow;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.aircraftPanels.DetailsPanel1_1;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.aircraftPanels.DetailsPanel1_2;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.Galley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.AircraftTableModel;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AircraftAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AircraftSearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class AircraftConfigurator extends PegasusSubModule<AircraftLight> {

	private static final long serialVersionUID = 1L;

	@Override
	public void setRowAttributes(RowTransferObject<AircraftLight> rowTransfer) {
		FakeSmartScreenTableRow<AircraftLight> model = rowTransfer.getFakeRow();
		AircraftLight dto = rowTransfer.getDto();

		init4Aircraft(dto, model);
		updateTitle();
	}

	protected void init4Aircraft(AircraftLight dto, FakeSmartScreenTableRow<AircraftLight> model) {

		// The aircraft's equipment system is stored first so that later parts of the build can use
		// it.
		selectEquipmentSystem = dto.getEquipmentSystem();

		// Both states are set to the same value 3 that the galley model receives further down, and
		// the current time becomes the id of this loading round.
		currentState = 3;
		loadingState = 3;
		dataLoadingId = System.currentTimeMillis();

		setRow(model);

		// The node is named "Boxes" because DefaultListViewModel.setNode takes the list title from
		// a node only when it has this name or "EquipmentTypes".
		boxesNode = new ListNode();
		boxesNode.setName("Boxes");

		addItemList(boxesNode, true);

		// The galley model is built without a subgalley, and the galley is laid out by this
		// sub-module.
		galleyModel = new PegasusGalleyModel(this);
		galleyModel.setNeedsSubgalley(false);
		galley = new Galley(this, galleyModel, true);
		galley.setName("theGalley");
		galley.setLayoutManager(this);

		galley.setDragController(galleyDragController);
		galley.setGlobalSelectionController(selectionController);

		// The box list gets drag and selection rules bound to this sub-module and shows its
		// entries through the stowage position type converter.
		ListDragRule aRule = new ListDragRule(this);
		aboxes.setDragRule(aRule);
		aboxes.setDefault(false);

		ListSelectionRule aSelectionRule = new ListSelectionRule(this);
		aboxes.setSelectionRule(aSelectionRule);
		aboxes.setGlobalSelectionController(selectionController);

		aboxes.setConverter(ConverterRegistry.getConverter(StowagePositionTypeConverter.class));

		table = new Table<AircraftLight, AircraftSearchConfiguration.AIRCRAFT_COLUMN>(this);
		tableTitle = new TextLabel(Words.GalleyList);

		// All three data views show a loading animation with empty text until their data arrives.
		table.activateDataLoadingAnimation("", null, null);
		galley.activateDataLoadingAnimation("", null, null);
		aboxes.activateDataLoadingAnimation("", null, null);

		add(tableTitle);
		add(galley);
		add(aboxes);
		add(table);

		// The galley starts with no node and no selected box (index -1), and the box list has its
		// search turned off.
		galley.getModel().setState(3);
		galley.getModel().setNode(null);
		galley.setSelectedBox(null, -1);
		aboxes.disableSearch(true);

		// Each table row gets its own editor from this factory; the editor is told when it is
		// opened for the add row.
		RowEditorFactory<AircraftLight> rowEditorFactory = new RowEditorFactory<AircraftLight>() {

			@Override
			public RowEditor<AircraftLight> getRowEditor(RowModel<AircraftLight> model2) {
				RowEditor<AircraftLight> rowEditor = new MessageProvidedRowEditor<AircraftLight>(model2,
						"Unable to save Galley");
				((TablePanelAddSaveButton) rowEditor.getAddButton()).setText(Words.Close);
				rowEditor.hideCancelButton();
				rowEditor.setInnerElement(true);
				DetailsPanel1_1 panel1 = new DetailsPanel1_1(rowEditor, null, aircraftNode);
				rowEditor.addToFocusQueue(panel1);
				// Existing rows show panel2 beside panel1, built from the row's node and the
				// stowage positions; the add row shows panel1 alone, which then takes the weight
				// of 1.0 that panel2 takes otherwise.
				if (!model2.isAddRow()) {
					DetailsPanel1_2 panel2 = new DetailsPanel1_2(rowEditor, null, model2.getNode(), stowagePositions,
							AircraftConfigurator.this);
					rowEditor.addToFocusQueue(panel2);

					rowEditor.add(panel1, new TableLayoutConstraint(0, 0, 0.0, 1.0));
					rowEditor.add(panel2, new TableLayoutConstraint(1, 0, 1.0, 1.0));
				} else {
					rowEditor.add(panel1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
				}
				// allInstalled is called only after every panel has been added and queued for
				// focus.
				rowEditor.allInstalled();
				return rowEditor;
			}

		};

		// The add row is drawn as a "Add Galley" row with the module add icon; every other row
		// model gets a delete button and the editor factory above.
		RowFactory<AircraftLight, AircraftSearchConfiguration.AIRCRAFT_COLUMN> rowFactory = new RowFactory<AircraftLight, AircraftSearchConfiguration.AIRCRAFT_COLUMN>() {

			@Override
			public RowPanel<AircraftLight> getAddRow(RowModel<AircraftLight> model2) {
				return new ScreenTableAddRow<AircraftLight>("Add Galley",
						(Skin1Field) DefaultSkins.ModuleAddIcon.createDynamicSkin());
			}

			@Override
			public RowModel<AircraftLight> getRowModel(TableModel model2, boolean addRow, Node node) {
				RowModel<AircraftLight> model3 = new RowModel<AircraftLight>(model2, addRow, node);
				model3.setResetingOnCommit(false);
				model3.setHasDeleteButton(true);
				model3.setRowEditorFactory(rowEditorFactory);
				return model3;
			}
		};

		// Each column binds a header word, converter, local sort key and DTO property; the Name
		// column shows the "code" property, and the widths are 70, 60 and 45 with
		// Integer.MAX_VALUE between the two equal values.
		List<TableColumnInfo> infos = new ArrayList<TableColumnInfo>();
		infos.add(new TableColumnInfo(Words.Name2, "", StringConverter.class, LOCAL_SORT.GALLEY_NAME, "code", 70,
				Integer.MAX_VALUE, 70));
		infos.add(new TableColumnInfo(Words.Doorway, "", StringConverter.class, LOCAL_SORT.DOORWAY, "doorway", 60,
				Integer.MAX_VALUE, 60));
		infos.add(new TableColumnInfo(Words.Class2, "", CabinClassListConverter.class, LOCAL_SORT.CLASSES,
				"cabinClasses", 45, Integer.MAX_VALUE, 45));

		// The handler's loading id is the time at creation, separate from the dataLoadingId set
		// above.
		IDataHandler<GalleyComplete, GalleyComplete> dataHandler = new DefaultDataHandler<GalleyComplete, GalleyComplete>(
				System.currentTimeMillis(), null) {
			@Override
			public Node<GalleyComplete> resetData(Node<GalleyComplete> node) {
				// Resetting throws away the given node and returns a fresh empty galley node.
				return createEmptyNode();
			}

			@Override
			public void loadMasterData(long dataLoadingId, RemoteLoader model, ProgressListener l) {
				// The passed loading id and remote loader are ignored; loading goes through
				// loadData4Aircraft with the aircraft captured from init4Aircraft and the given
				// progress listener.
				loadData4Aircraft(dto, l);
			}

			@Override
			public void createNewData(Node<GalleyComplete> dtoNode, RemoteLoader model, boolean validationSuccess,
					ProgressListener l) {

			}

			@Override
			public void updateData(Node<GalleyComplete> dtoNode, RemoteLoader model, ProgressListener l) {

			}

			@Override
			public Node<GalleyComplete> createEmptyNode() {
				// Each empty galley gets a new client-side id from ADTO.getNextId before it is
				// wrapped in a node, so nodes that are not saved yet still have their own id.
				GalleyComplete galley = new GalleyComplete();
				galley.setClientOId(ADTO.getNextId());
				return INodeCreator.getDefaultImpl().getNode4DTO(galley, false, false);
			}

			@Override
			public void doRemoteValidation(Node<GalleyComplete> dtoNode, RemoteLoader model,
					ProgressListener progressListener, boolean showLoadingAnimation) {

			}

			@Override
			public String getRemoteValidationText() {
				return null;
			}

			@Override
			public Class<AircraftComplete> getCommittingClass() {
				return null;
			}
		};

		// The table model receives both factories, the data handler and the columns; the table
		// then reports row selection to this sub-module, and saving from the table is turned off.
		tableModel = new AircraftTableModel(table, this, rowFactory, dataHandler, true, true, infos);
		table.addRowSelectionListener(this);
		tableModel.setSaveInTable(false);
		// All look-and-feel attributes are applied to the new components before the window is laid
		// out.
		lafAttributeChanged("All attribues changed");

		layoutWindow();

		// Components are queued for invokeFadeIn in this order (title, table, galley, boxes),
		// which differs from the order in which they were added.
		invokeQueue.add(tableTitle);
		invokeQueue.add(table);
		invokeQueue.add(galley);
		invokeQueue.add(aboxes);

		invokeFadeIn();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return AircraftAccess.getSubModuleDefinition(AircraftAccess.TOOL_AIRCRAFT_CONFIGURATOR);
	}

}
