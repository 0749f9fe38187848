/*
 * Provides the shared screen logic for two galley editing modes chosen by currentState:
 * CREATE_AIRCRAFT edits an aircraft's galleys and stowage positions, and FILL_GALLEY edits a
 * stowing list's galley equipment and deliveries. Data is fetched by ThreadSafeExecutable jobs
 * tagged with dataLoadingId and handed back to remoteObjectLoaded, which parks results in
 * loadedNode until animationFinished is set and then wires the nodes into the list, galley and
 * table models. loadingState tells remoteObjectLoaded whether a result is the initial load, a save
 * followed by leaving the screen, or a save that stays. An application-wide AWT key listener added
 * in the constructor drives copy, paste and delete of galley boxes and is removed again in kill.
 * The galley, table and tab view fields are only ever cleared here, never created, so they must be
 * set before layout, enabling or selection methods run in either mode.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.hud.HistoryObject;
import ch.selsalia.pegasus.client.gui.modules.ScreenToolkit;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators.ClassesComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators.DoorwayComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators.GalleyNameComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.FillOptionDetailsView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.LoadingInstructionDetailsView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.ProductDetailsView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.ProductDistributionView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf.EquipmentConfigurationPopPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf.GalleyEquipmentGalley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf.GalleyEquipmentModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf.SplittingPopup;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.Galley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyBox;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyGridPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.SubGalley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.Label;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewViewController;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.TabbedListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels.AddInventoryPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels.AddServicePanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels.ConfigDrawerTrayPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.tab.TabView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.EquipmentTypeChooser;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.GlobalSelectionController;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.LayoutManager;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.SelectableItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.DataInterface;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.table.RowSelectionListener;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableAddRemoveRowListener;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.ExcecutionTimeDisplayer;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.clipboard.ClipBoardUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsertFactory;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.AircraftServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.toolkits.AircraftToolkit;
import ch.selsalia.pegasus.client.util.toolkits.LogicToolkit;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AircraftAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public abstract class PegasusSubModule<T extends IDTO> extends SubModuleScreenInsert<T> implements LayoutManager,
		RowSelectionListener, TableAddRemoveRowListener, LafListener, AnimationListener, ConnectionToOutside, ClipboardOwner,
		InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Grid type codes for isEmptyField; only GALLEY_TYPE and SUB_GALLEY_TYPE are handled there,
	 * and any other code makes it return 0. The values 3, 5 and 11 are the same numbers
	 * newNodeSelected and reselect switch on as list levels.
	 */
	public static final int GALLEY_TYPE = 3;

	public static final int SUB_GALLEY_TYPE = 5;

	public static final int BELLY_TYPE = 7;

	public static final int SUBBELLY_TYPE = 11;

	/**
	 * Column keys recognised by sortColumn; each one selects a single row comparator for the
	 * aircraft table.
	 */
	protected enum LOCAL_SORT {
		GALLEY_NAME, DOORWAY, CLASSES
	}

	/**
	 * When true, startGalleyBoxDragging refuses sub-galley drags outside CREATE_AIRCRAFT mode, and
	 * the equipment configuration popup receives the negated flag.
	 */
	private boolean locked = false;
	/**
	 * Node last picked through newNodeSelected; it is the copy source for Ctrl+C, the paste target
	 * for Ctrl+V and the fallback for finding the box to delete when focus is not on a GalleyBox.
	 * It is reset to null at the start of every newNodeSelected call and stays null for
	 * delivery-related nodes.
	 */
	private Node currentSelectedNode;

	/**
	 * Set when an error other than UPDATE or SAVE cancels the document; from then on
	 * remoteObjectLoaded drops every result that still arrives.
	 */
	private boolean closing = false;

	/**
	 * all loading states, different codes make different functionality
	 */

	protected static final int LOADING_STATE_LOAD_DATA = 3;

	protected static final int LOADING_STATE_SAVE_DATA_CLOSE = 5;

	protected static final int LOADING_STATE_SAVE_DATA_WITHOUT_CLOSE = 7;

	/**
	 * Starts as LOADING_STATE_LOAD_DATA so the first results count as the initial load;
	 * saveDocument and validationException switch it, and the CREATE_AIRCRAFT save-and-close path
	 * sets it to -1 after leaving the screen, so later results match neither save branch.
	 */
	protected int loadingState = LOADING_STATE_LOAD_DATA;

	/**
	 * Becomes true only when remoteObjectLoaded has wired in all required data; until then
	 * saveDocument refuses to save and only clears the loader's queue.
	 */
	private boolean allDataLoaded;

	/**
	 * Group id returned by getID of every job, so results can be grouped and checked with
	 * isLoadingGroupReady; a FILL_GALLEY save assigns a fresh value from the current time before
	 * queuing its write.
	 */
	protected long dataLoadingId;

	/**
	 * Results that arrive before the opening animation ends are parked here and replayed in
	 * arrival order by animationFinished; kill clears the list and sets it to null, which
	 * animationFinished tolerates.
	 */
	protected List<Node> loadedNode = new ArrayList<Node>();

	/**
	 * Gate for remoteObjectLoaded: while false, every incoming node is only parked in loadedNode.
	 */
	protected boolean animationFinished;

	/**
	 * The four tab views stacked in FILL_GALLEY mode; checkExpandedState collapses all but the one
	 * asking to expand, and an expanded one takes the remaining height in layoutWindow.
	 */
	protected TabView stowingEditor_cabin;

	protected TabView stowingEditor_holdhold;

	protected TabView deliveryEditor;

	protected TabView equipmentConfigurator;

	protected ProductDetailsView dInstructionProductList;

	protected FillOptionDetailsView dFillOptions;

	protected ProductDistributionView dDistributionView;

	protected LoadingInstructionDetailsView dLoadingInstructionView;

	protected TextLabel tableTitle;

	protected Stack<ThreadSafeExecutable> q;

	protected PaxTable5 paxTable;

	/**
	 * Screen modes held in currentState; getIntersectingGalleyGrid and addItemList compare
	 * currentState against the literals 3 and 7 directly, so changing these values would
	 * desynchronise those checks.
	 */
	public static final int FILL_GALLEY = 7;

	public static final int CREATE_AIRCRAFT = 3;

	public static int pegasusWidth = 1024;

	public static int pegasusHeight = 700;

	/**
	 * Stays -1 until a mode is set; with -1 layoutWindow only lays out the title parts and most
	 * mode checks take their non-CREATE_AIRCRAFT branch.
	 */
	protected int currentState = -1;

	protected final ItemInputRule itemInputRule;

	protected Node<String> inventoryNode;

	protected Node<String> boxesNode;

	protected Node<AircraftComplete> aircraftNode;

	protected Node<String> stowagePositions;

	/**
	 * Stowing list node; set by remoteObjectLoaded on load and replaced by the node a FILL_GALLEY
	 * save returns. Paste, deletion and getLegs all work on it.
	 */
	protected Node stowageList;

	protected Label boxLabel;

	/**
	 * controller for dragging list items
	 */
	protected final ListItemDragController itemListDragController;

	/**
	 * controller for dragging boxes
	 */
	protected final GalleyBoxDragController galleyDragController;

	protected final ListViewViewController listViewControler;

	/**
	 * Controller that is responsible for Gui Selection
	 */
	protected final PegasusSelectionController selectionController;

	protected ListView inventory;

	protected ListView aboxes;

	protected ListView onBoard;

	protected ListView galleys;

	protected DefaultListViewModel inventoryModel;

	protected DefaultListViewModel boxesModel;

	protected DefaultListViewModel onBoardModel;

	protected DefaultListViewModel galleysModel;

	/**
	 * Main galley grid; its sub-galley, when present, is the target for paste, dragging and tray
	 * deletion outside CREATE_AIRCRAFT mode.
	 */
	protected Galley galley;

	/**
	 * Galley shown inside the equipment configurator; the split popup and the equipment
	 * configuration popup act on its selected box.
	 */
	protected GalleyEquipmentGalley equipmentGalley;

	protected GalleyEquipmentModel equipmentGalleyModel;

	/**
	 * Every list view created by addItemList, in creation order; kill clears and drops it.
	 */
	protected ArrayList<ListView> lists = new ArrayList<ListView>();

	protected TabbedListView tabbedListView;

	protected boolean hasDataStructureChanged = false;

	/**
	 * Views waiting to fade in; invokeFadeIn pops them last pushed first, one per timer tick.
	 */
	protected final Stack<Fadable> invokeQueue = new Stack<Fadable>();

	protected PegasusGalleyModel galleyModel;

	/**
	 * Time-based id created once in the constructor and handed to the list item drag controller.
	 */
	protected final long galleyUnDoId;

	protected Table table;

	protected TableModel tableModel;

	protected Table2 table2;

	protected Table2Model tableModel2;

	protected GalleyEquipmentSystemComplete selectEquipmentSystem;

	/**
	 * key event listener for the copy, paste and delete shortcuts
	 */
	protected final AWTEventListener keyDeleteListener;

	protected FlightLight flightReference;

	protected FlightScheduleLight flightScheduleReference;

	/**
	 * Together with currentListLevel and currentNode, records the last node loaded into the detail
	 * table and its list level, so reselect can rebuild the table for it.
	 */
	protected Object currentSourceItem;

	protected int currentListLevel;

	protected Node currentNode;

	/**
	 * Set whenever newNodeSelected loads a new node into the detail table.
	 */
	protected boolean doResetTable;

	/**
	 * Registers this screen with LogicToolkit, installs the application-wide key listener, then
	 * builds the controllers that all take this screen as their callback target. The null layout
	 * is needed because layoutWindow places every child by absolute coordinates.
	 */
	public PegasusSubModule() {
		closing = false;
		LogicToolkit.setRef2Peg(this);
		this.keyDeleteListener = new AWTEventListener() {

			@Override
			public void eventDispatched(final AWTEvent event) {

				// Only key presses are handled; releases and typed events pass through untouched.
				if (((KeyEvent) event).getID() == KeyEvent.KEY_PRESSED) {
					// getModifiersEx must equal CTRL_DOWN_MASK exactly, so Ctrl+Shift+C or
					// Ctrl+Alt+C do not copy a box.
					if (((KeyEvent) event).getModifiersEx() == KeyEvent.CTRL_DOWN_MASK) {
						if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_C) {
							Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
							// Text fields and text areas keep their own copy and paste behaviour;
							// boxes are only copied when focus is elsewhere.
							if (!(fo instanceof JTextField) && !(fo instanceof JTextArea)) {
								tryToCopyBox(currentSelectedNode);
							}
						}
					}
					if (((KeyEvent) event).getModifiersEx() == KeyEvent.CTRL_DOWN_MASK) {
						if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_V) {
							Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
							if (!(fo instanceof JTextField) && !(fo instanceof JTextArea)) {
								tryToPasteBox(currentSelectedNode, stowageList);
							}
						}
					}
					// Delete and F10 both delete the selected box, and these two checks run with
					// any modifiers held, unlike the copy and paste checks above.
					if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_DELETE) {
						Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
						if (!(fo instanceof JTextField) && !(fo instanceof JTextArea)) {
							tryToDeleteBox();
						}
					} else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_F10) {
						Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
						if (!(fo instanceof JTextField) && !(fo instanceof JTextArea)) {
							tryToDeleteBox();
						}
					}
				}
			}
		};
		// The listener is registered on the default toolkit, so it receives key events from every
		// window of the application until kill removes it.
		final Toolkit k = Toolkit.getDefaultToolkit();
		k.addAWTEventListener(this.keyDeleteListener, AWTEvent.KEY_EVENT_MASK);
		this.itemInputRule = new ItemInputRule();
		// galleyUnDoId must be set before the list item drag controller that receives it is built.
		this.galleyUnDoId = System.currentTimeMillis();
		this.listViewControler = new ListViewController(this);
		this.itemListDragController = new ListItemDragController(this, this.galleyUnDoId);
		this.galleyDragController = new GalleyBoxDragController(this);
		this.selectionController = new PegasusSelectionController(this);
		setLayout(null);
		setOpaque(false);
	}

	private void showErrorMSG(final String msg) {
		InnerPopupFactory.showErrorDialog(msg, this);
	}

	public boolean isLocked() {
		return this.locked;
	}

	public void setLocked(final boolean locked) {
		this.locked = locked;
	}

	/**
	 * Reads a Node from the clipboard and pastes it into the current selection. A copied equipment
	 * has its label configuration, cost center, reserved-space flag and inserts copied onto the
	 * selected equipment; a copied delivery space is placed into the current sub-galley close to
	 * its original position. Anything else on the clipboard is ignored, and any exception ends in
	 * a single fatal error popup.
	 */
	public void tryToPasteBox(final Node cNode, final Node cStowingList) {
		final Transferable t = ClipBoardUtils.readClipboard();
		if (t != null) {
			try {
				// The transferable is queried with a null flavor and must hand back a Node; any
				// other content ends the paste without a message.
				if (!(t.getTransferData(null) instanceof Node)) {
					return;
				}
				final Node nn = (Node) t.getTransferData(null);

				if (nn.getValue() instanceof GalleyEquipmentComplete) {
					// Checks run in this order and stop at the first failure: a target must be
					// selected, must not equal the copied equipment, must be of the same class and
					// must have an equal equipmentType-size.
					if (cNode == null) {
						showErrorMSG(Words.SelectEquipmentToPaste);
						return;
					} else if (cNode.getValue().equals(nn.getValue())) {
						showErrorMSG(Words.SourceEquipmentMustDifferFromDestinationEquipment);
						return;
					} else if (!cNode.getValue().getClass().equals(nn.getValue().getClass())) {
						showErrorMSG(Words.DestinationMustBeAEquipmentSelectEquipment);
						return;
					} else if (!LogicToolkit.areDimensionsEquals((Dimension3dComplete) cNode.getChildNamed("equipmentType-size").getValue(),
							(Dimension3dComplete) nn.getChildNamed("equipmentType-size").getValue())) {
						showErrorMSG(Words.SourceEquipmentAndDestinationEquipmentMustHaveTheSameDimension);
						return;
					} else {
						// iterate trays and check for empty fields
						Node orgDrawer;
						// First pass only checks: each insert of the source must find room in the
						// current sub-galley at its own coordinates before anything is copied, so
						// a failed check leaves the target untouched.
						Iterator<Node> it = nn.getChildNamed("deliverySpaces").getChilds();
						double x, y;
						double xs, ys, zs;
						while (it.hasNext()) {
							orgDrawer = it.next();
							// The coordinates-z value is passed as the horizontal position and the
							// insert depth as the horizontal size in the grid test below, with
							// coordinates-y and the height as the vertical pair.
							x = (Double) orgDrawer.getChildNamed("coordinates-z").getValue();
							y = (Double) orgDrawer.getChildNamed("coordinates-y").getValue();
							xs = 0;
							ys = 0;
							zs = 0;
							if (orgDrawer.getValue() instanceof GalleyEquipmentInsertComplete) {
								xs = (Double) orgDrawer.getChildNamed("type-dimension-width").getValue();
								ys = (Double) orgDrawer.getChildNamed("type-dimension-height").getValue();
								zs = (Double) orgDrawer.getChildNamed("type-dimension-depth").getValue();
								final int ret = ((SubGalley) getGalleySubGalley()).isDiscretEmptyField(x, y, zs, ys);
								// Result 1 shows the drawer-space-occupied message naming the
								// space and 2 shows the equipment-too-small message; any other
								// result lets the check continue with the next insert.
								if (ret == 1) {
									showErrorMSG(Words.SpaceToInsertDrawer + " "
											+ orgDrawer.getChildNamed("spaceName").getValue() + " "
											+ Words.IsNotFreeRemoveExistingDrawersFromSelectedEquipmentFirst);
									return;
								} else if (ret == 2) {
									showErrorMSG(Words.EquipmentIsToSmall);
									return;
								}
							}
						}
						// One time-based id is shared by every change of this paste, so the copied
						// settings and all copied trays carry the same id.
						final long currentId = System.currentTimeMillis();
						LogicToolkit.copyLabelConfiguration(nn.getChildNamed("labelConfiguration"), cNode.getChildNamed("labelConfiguration"));
						LogicToolkit.copyOwner(nn.getChildNamed("costCenter"), cNode.getChildNamed("costCenter"));
						cNode.getChildNamed("generateReservedSpaceLabels").setValue(nn.getChildNamed("generateReservedSpaceLabels").getValue(), currentId);
						it = nn.getChildNamed("deliverySpaces").getChilds();
						while (it.hasNext()) {
							orgDrawer = it.next();
							// Only inserts are copied in this second pass; other delivery spaces
							// of the source stay behind.
							if (!(orgDrawer.getValue() instanceof GalleyEquipmentInsertComplete)) {
								continue;
							}
							// Each tray keeps the y and z coordinates it had in the source
							// equipment.
							LogicToolkit.copyTray(orgDrawer, cNode, this.stowageList, cStowingList, currentId,
									(Double) orgDrawer.getChildNamed("coordinates-y").getValue(), (Double) orgDrawer.getChildNamed("coordinates-z").getValue(), this,
									this);
						}
					}

				} else if (nn.getValue() instanceof DeliverySpaceComplete) {
					// A single delivery space is placed into the current sub-galley: its y is
					// raised by its own height and a free spot is searched by sliding z towards 0
					// in steps of 0.5.
					double currentZ;
					final long currentId = System.currentTimeMillis();
					double x, y;
					double xs, ys, zs;
					x = (Double) nn.getChildNamed("coordinates-z").getValue();
					y = (Double) nn.getChildNamed("coordinates-y").getValue();
					xs = 0;
					ys = 0;
					zs = 0;
					// Inserts take their size from their insert type, other delivery spaces from
					// their own dimension children.
					if (nn.getValue() instanceof GalleyEquipmentInsertComplete) {
						xs = (Double) nn.getChildNamed("type-dimension-width").getValue();
						ys = (Double) nn.getChildNamed("type-dimension-height").getValue();
						zs = (Double) nn.getChildNamed("type-dimension-depth").getValue();
					} else {
						xs = (Double) nn.getChildNamed("dimension-width").getValue();
						ys = (Double) nn.getChildNamed("dimension-height").getValue();
						zs = (Double) nn.getChildNamed("dimension-depth").getValue();
					}
					// Example: a space at y 10 with height 4 is tested at y 14.
					y += ys;
					currentZ = x;
					int ret = ((SubGalley) getGalleySubGalley()).isDiscretEmptyField(currentZ, y, zs, ys);
					// Searches from the original z down towards 0 until the grid answers 3.
					// Example: starting at z 1.2 with no answer 3, tests run at 1.2, 0.7 and 0.2,
					// then z becomes -0.3, the loop ends, z is clamped to 0 below and ret keeps
					// the last answer.
					while (currentZ >= 0 && ret != 3) {
						ret = ((SubGalley) getGalleySubGalley()).isDiscretEmptyField(currentZ, y, zs, ys);
						if (ret != 3) {
							currentZ -= 0.5;
						}
					}
					if (currentZ < 0) {
						currentZ = 0;
					}
					// After the search, 2 shows the drawer-space-occupied message, 1 the
					// equipment-too-small message, and any other value, 3 included, copies the
					// tray at the computed y and z.
					if (ret == 2) {
						showErrorMSG(Words.SpaceToInsertDrawer + " " + nn.getChildNamed("spaceName").getValue() + " "
								+ Words.IsNotFreeRemoveExistingDrawersFromSelectedEquipmentFirst);
						return;
					} else if (ret != 1) {

						LogicToolkit.copyTray(nn, cNode, this.stowageList, cStowingList, currentId, y, currentZ, this, this);
					} else {
						showErrorMSG(Words.EquipmentIsToSmall);
						return;
					}
				} else {
					return;
				}
			} catch (final Exception e) {
				InnerPopupFactory.showErrorDialog(ScreenValidationObject.createList(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Unable to copy/paste Equipment")), "Unable to insert new Equipment", this);
				return;
			}
		}
	}

	public Node getCurrentSelection() {
		return this.currentSelectedNode;
	}

	/**
	 * Copies the selected equipment or delivery space node to the clipboard with this screen as
	 * owner; other node types, a null node, or an expanded equipment configurator copy nothing.
	 */
	public void tryToCopyBox(final Node cNode) {
		if (cNode != null && ((cNode.getValue() instanceof GalleyEquipmentComplete) || (cNode.getValue() instanceof DeliverySpaceComplete)) && !this.equipmentConfigurator.isExpanded()) {
			if (cNode.getValue() instanceof GalleyEquipmentComplete) {
				ClipBoardUtils.copyToClipboard(cNode, this);
			} else if (cNode.getValue() instanceof DeliverySpaceComplete) {
				ClipBoardUtils.copyToClipboard(cNode, this);
			}
		}
	}

	public ListViewViewController getListViewController() {
		return this.listViewControler;
	}

	/**
	 * Queues three jobs in the same loading group: the aircraft, the box types and the stowage
	 * positions. Each job stores its result in a field before returning it, so remoteObjectLoaded
	 * can recognise aircraft and positions by identity. The listener, when given, only receives
	 * progress texts from the aircraft job.
	 */
	void loadData4Aircraft(final AircraftLight dto, final ProgressListener listener) {
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				if (listener != null) {
					listener.stateChanged(Words.LoadCabinClass);
				}
				// Cabin classes and equipment systems are loaded through the cached master data
				// accessor before the aircraft itself is fetched.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(GalleyEquipmentSystemComplete.class);
				if (listener != null) {
					listener.stateChanged(Words.LoadAircraft);
				}
				final AircraftComplete air = ServiceManagerRegistry.getService(AircraftServiceManager.class)
						.getAircraft(new AircraftReference(dto.getId())).getValue();
				// The Boxes affix node supplies the known stowage position types keyed by code; a
				// later type with the same code replaces an earlier one in the map.
				final Node<?> boxes = NodeToolkit.getAffixNamed("Boxes");

				// replace the stowage position types by the cached ones, matched by code or else by size
				final Map<String, StowagePositionTypeComplete> positionTypeMapping = new HashMap<String, StowagePositionTypeComplete>();
				Node<StowagePositionTypeComplete> box;
				for (final Iterator<Node<?>> it = boxes.getFailSafeChildIterator(); it.hasNext();) {
					box = (Node<StowagePositionTypeComplete>) it.next();
					positionTypeMapping.put(box.getValue().getCode(), box.getValue());
				}
				// Every default position in every galley gets a type from the map: first by equal
				// code, else by a type with equal depth, height and width, else it keeps its own.
				// When several types match by size, the last one in the map's iteration order
				// wins, because the loop does not stop at a match.
				for (final GalleyComplete galleyComplete : air.getGalleys()) {
					for (final StowagePositionSpecificationComplete stowagePositionSpecificationComplete : galleyComplete.getStowagePositionSpecifications()) {
						for (final StowagePositionComplete stowagePositionComplete : stowagePositionSpecificationComplete.getDefaultPositions()) {
							StowagePositionTypeComplete newType = positionTypeMapping.get(stowagePositionComplete.getType().getCode());
							if (newType == null) {
								for (final StowagePositionTypeComplete stowagePositionTypeComplete : positionTypeMapping.values()) {
									final Dimension3dComplete size1 = stowagePositionComplete.getType().getSize();
									final Dimension3dComplete size2 = stowagePositionTypeComplete.getSize();
									// Each dimension is compared with equals, so only exactly
									// equal values count as the same size.
									if (!size1.getDepth().equals(size2.getDepth())) {
										continue;
									} else if (!size1.getHeight().equals(size2.getHeight())) {
										continue;
									} else if (!size1.getWidth().equals(size2.getWidth())) {
										continue;
									} else {
										newType = stowagePositionTypeComplete;
									}
								}
							}
							if (newType == null) {
								newType = stowagePositionComplete.getType();
							}
							stowagePositionComplete.setType(newType);
						}
					}
				}

				// The node tree is built only after the types are replaced, so its nodes hold the
				// replaced type objects.
				PegasusSubModule.this.aircraftNode = INodeCreator.getDefaultImpl().getNode4DTO(air, false, false);
				PegasusSubModule.this.aircraftNode.setName("Aircraft");
				return PegasusSubModule.this.aircraftNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PegasusSubModule.this;
			}

			@Override
			public long getID() {
				return PegasusSubModule.this.dataLoadingId;
			}
		};

		// Fetches the box types into boxesNode; showProductInsertPopUp later hands that node to
		// its service insert panels.
		final ThreadSafeExecutable boxesRun = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				PegasusSubModule.this.boxesNode = DataInterface.getInterface().getBoxes();
				return PegasusSubModule.this.boxesNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PegasusSubModule.this;
			}

			@Override
			public long getID() {
				return PegasusSubModule.this.dataLoadingId;
			}
		};

		// Fetches the stowage positions; in CREATE_AIRCRAFT mode remoteObjectLoaded feeds them
		// into the boxes list model.
		final ThreadSafeExecutable positionsRun = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				PegasusSubModule.this.stowagePositions = DataInterface.getInterface().getStowagePositions();
				return PegasusSubModule.this.stowagePositions;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PegasusSubModule.this;
			}

			@Override
			public long getID() {
				return PegasusSubModule.this.dataLoadingId;
			}
		};
		// All three jobs report the same dataLoadingId, so they form the group that
		// remoteObjectLoaded checks with isLoadingGroupReady.
		ThreadSafeLoader.run(run);
		ThreadSafeLoader.run(boxesRun);
		ThreadSafeLoader.run(positionsRun);

	}

	/**
	 * Tears the screen down once: a second call returns at once through isKilled. Child tab views,
	 * the table title and the pax table are killed before their references are dropped, and the
	 * global key listener is removed last so shortcuts stop reaching this screen.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.loadedNode.clear();
		this.loadedNode = null;
		if (this.stowingEditor_cabin != null) {
			this.stowingEditor_cabin.kill();
		}
		this.stowingEditor_cabin = null;
		if (this.stowingEditor_holdhold != null) {
			this.stowingEditor_holdhold.kill();
		}
		this.stowingEditor_holdhold = null;
		if (this.deliveryEditor != null) {
			this.deliveryEditor.kill();
		}
		this.deliveryEditor = null;
		if (this.equipmentConfigurator != null) {
			this.equipmentConfigurator.kill();
		}
		this.equipmentConfigurator = null;
		this.dInstructionProductList = null;
		this.dFillOptions = null;
		this.dDistributionView = null;
		this.dLoadingInstructionView = null;
		if (this.tableTitle != null) {
			this.tableTitle.kill();
			this.tableTitle = null;
		}
		if (this.paxTable != null) {
			this.paxTable.kill();
		}
		this.paxTable = null;
		setTheBoxLabel(null);
		this.inventory = null;
		this.aboxes = null;
		this.onBoard = null;
		this.galleys = null;
		this.galley = null;
		this.equipmentGalley = null;
		this.lists.clear();
		this.lists = null;
		this.tabbedListView = null;
		this.table = null;
		setTable2(null);
		Toolkit.getDefaultToolkit().removeAWTEventListener(this.keyDeleteListener);
	}

	/**
	 * Collapses every tab view other than the one asking to expand, so only the requesting view
	 * can remain expanded; all four tab views must be set, and false is passed as the second
	 * argument to each setExpanded call.
	 */
	public void checkExpandedState(final TabView requestToExpand) {
		if (requestToExpand != this.stowingEditor_cabin && this.stowingEditor_cabin.isExpanded()) {
			this.stowingEditor_cabin.setExpanded(false, false);
		}
		if (requestToExpand != this.stowingEditor_holdhold && this.stowingEditor_holdhold.isExpanded()) {
			this.stowingEditor_holdhold.setExpanded(false, false);
		}
		if (requestToExpand != this.deliveryEditor && this.deliveryEditor.isExpanded()) {
			this.deliveryEditor.setExpanded(false, false);
		}
		if (requestToExpand != this.equipmentConfigurator && this.equipmentConfigurator.isExpanded()) {
			this.equipmentConfigurator.setExpanded(false, false);
		}
	}

	public void addCabinClass(final CabinClassComplete cc) {
		this.paxTable.addCabinClass(cc);
	}

	public Label getLabel() {
		return getTheBoxLabel();
	}

	public GlobalSelectionController getSelectionController() {
		return this.selectionController;
	}

	/**
	 * The isTray flag decides between deleting the whole tray and deleting one batch inside it;
	 * both act on the current stowing list.
	 */
	public void deleteElement(final Node batch, final Node tray, final boolean isTray) {
		if (isTray) {
			LogicToolkit.deleteTray(tray, this.stowageList);
		} else {
			LogicToolkit.deleteBatch(tray, batch, this.stowageList);
		}
	}

	/**
	 * Deletes the selected galley box for Delete or F10, and does nothing while a popup is open on
	 * the main frame. A box is looked up from keyboard focus or, failing that, from
	 * currentSelectedNode in the sub-galley if one exists, else in the main galley; without a box
	 * it returns. That lookup only decides whether to go on, while what is deleted comes from the
	 * selection controller's main selection.
	 */
	private void tryToDeleteBox() {
		if (getMainFrame() != null && getMainFrame().isPopupOpen()) {
			return;
		}
		Component focusOwner;
		// The busy cursor is switched on here, and every exit path below switches it off again.
		CursorController.showCursor(this, true);

		focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		if ((focusOwner == null) || !(focusOwner instanceof GalleyBox)) {
			if (this.currentSelectedNode == null) {
				CursorController.showCursor(this, false);
				return;
			}
			if (this.galley.getSubGalley() != null) {
				focusOwner = this.galley.getSubGalley().getBox4Node(this.currentSelectedNode);
			} else {
				focusOwner = this.galley.getBox4Node(this.currentSelectedNode);
			}
			if ((focusOwner == null) || !(focusOwner instanceof GalleyBox)) {
				CursorController.showCursor(this, false);
				return;
			}
		}
		// One time-based id covers the removal made in CREATE_AIRCRAFT mode.
		final long unDoId = System.currentTimeMillis();
		// In CREATE_AIRCRAFT mode a selected galley box or table row is removed from its parent,
		// list items are never removed, and the aircraft node is committed even when nothing was
		// removed.
		if (this.currentState == CREATE_AIRCRAFT) {
			final SelectableItem mainitem = this.selectionController.getMainSelection();
			if (!(mainitem instanceof ListViewItem)) {
				if (mainitem instanceof GalleyBox) {
					if ((mainitem != null) && (((GalleyBox) mainitem).getNode() != null) && (((GalleyBox) mainitem).getNode().getParent() != null)) {
						((GalleyBox) mainitem).getNode().getParent().removeChild(((GalleyBox) mainitem).getNode(), unDoId);
					}
				} else if (mainitem instanceof RowPanel) {
					if (((RowPanel) mainitem).getModel().getNode().getParent() != null) {
						((RowPanel) mainitem).getModel().getNode().getParent().removeChild(((RowPanel) mainitem).getModel().getNode(), unDoId);
					}
				}
			}
			this.aircraftNode.commit(AircraftComplete.class);
		} else {
			// Outside CREATE_AIRCRAFT mode only a box belonging to the current sub-galley is
			// deleted, as a whole tray; boxes of the main galley are left alone.
			final SelectableItem mainItem = this.selectionController.getMainSelection();
			if (mainItem instanceof GalleyBox) {
				if (((GalleyBox) mainItem).getGalley() == this.galley.getSubGalley()) {
					deleteElement(null, ((GalleyBox) mainItem).getBoxNode(), true);
				}
			}
		}
		CursorController.showCursor(this, false);
	}

	/**
	 * Fades the queued views in one at a time: each one-shot timer pops a view, fades it in and
	 * schedules the next, until the stack is empty. The delay is half the animationRate attribute
	 * in milliseconds, so a value of 400 gives 200 ms between fade-ins.
	 */
	protected void invokeFadeIn() {
		if (!this.invokeQueue.isEmpty()) {
			final Timer timer = new Timer(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("animationRate")) / 2, new ActionListener() {

				@Override
				public void actionPerformed(final ActionEvent e) {
					PegasusSubModule.this.invokeQueue.pop().fadeIn();
					invokeFadeIn();
				}
			});
			timer.setRepeats(false);
			timer.start();
		}
	}

	public ItemInputRule getItemInputRule() {
		return this.itemInputRule;
	}

	/**
	 * Every resize relays out all children at once, so in CREATE_AIRCRAFT or FILL_GALLEY mode the
	 * views must exist before the size is set.
	 */
	@Override
	public void setSize(final int w, final int h) {
		super.setSize(w, h);
		layoutWindow();
	}

	/**
	 * Places children by absolute coordinates below the title and title bar, whose helpers return
	 * the next free y; states other than the two modes only lay out those title parts.
	 */
	@SuppressWarnings("boxing")
	protected void layoutWindow() {
		final int aWidth = getWidth();
		final int aHeight = getHeight();
		final int innerGap = 10;
		int y = 0;
		y = layoutTitle(getParent());
		y = layoutTitleBar(y, aWidth);
		switch (this.currentState) {
		// The galley and a 180-pixel boxes column share the upper half, and the table title and
		// table fill the rest. Example: height 700 with the galley at y 60 gives (700 - 60 - 10) /
		// 2 = 315 for galley and boxes, and the table takes all height below its title.
		case CREATE_AIRCRAFT: {
			final int sizeOfAboxes = 180;
			this.galley.setLocation(0,
					y + AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("screen_vertical_border_to_filter_chain")));
			this.aboxes.setLocation(aWidth - sizeOfAboxes, this.galley.getY());
			int aTempHeight = aHeight;
			aTempHeight = aTempHeight - this.galley.getY();
			aTempHeight -= innerGap;
			aTempHeight = aTempHeight / 2;
			this.galley.setSize(aWidth - (sizeOfAboxes + innerGap), aTempHeight);
			this.aboxes.layoutPanel(sizeOfAboxes, aTempHeight, false);
			this.tableTitle.setLocation(0, this.galley.getY() + this.galley.getHeight() + innerGap);
			this.tableTitle.setSize(this.tableTitle.getPreferredSize());
			this.table.setLocation(
					0,
					this.tableTitle.getY() + this.tableTitle.getHeight()
							+ AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("screen_vertical_border_to_tabletitle")));
			aTempHeight = aHeight - this.table.getY();
			this.table.setSize(aWidth, aTempHeight);
			break;
		}
		case FILL_GALLEY: {
			// stack the four tab views below the table title, an expanded one takes the remaining height
			int currentY = y + innerGap;
			this.tableTitle.setLocation(0, currentY);
			this.tableTitle.setSize(this.tableTitle.getPreferredSize());
			currentY += this.tableTitle.getHeight() + innerGap;
			// The expanded view gets what is left after the title area and three collapsed views,
			// each counted with the cabin editor's preferred height plus the gap. Example: height
			// 700, currentY 80 and preferred height 30 give 700 - (3 * 40 + 80) = 500.
			final int expandedHeight = (int) (aHeight - (3 * (this.stowingEditor_cabin.getPreferredSize().getHeight() + innerGap) + currentY));
			this.equipmentConfigurator.setLocation(0, currentY);
			if (this.equipmentConfigurator.isExpanded()) {
				this.equipmentConfigurator.setSize(aWidth, expandedHeight);
				// After growing, the equipment configurator is validated and the cabin editor
				// revalidated so their children pick up the new size; the other two views are only
				// resized.
				this.equipmentConfigurator.validate();
			} else {
				this.equipmentConfigurator.setSize(aWidth, (int) this.equipmentConfigurator.getPreferredSize().getHeight());
			}
			currentY += this.equipmentConfigurator.getHeight();
			currentY += innerGap;
			this.stowingEditor_cabin.setLocation(0, currentY);
			if (this.stowingEditor_cabin.isExpanded()) {
				this.stowingEditor_cabin.setSize(aWidth, expandedHeight);
				this.stowingEditor_cabin.revalidate();
			} else {
				this.stowingEditor_cabin.setSize(aWidth, (int) this.stowingEditor_cabin.getPreferredSize().getHeight());
			}
			currentY += this.stowingEditor_cabin.getHeight();
			currentY += innerGap;
			this.stowingEditor_holdhold.setLocation(0, currentY);
			if (this.stowingEditor_holdhold.isExpanded()) {
				this.stowingEditor_holdhold.setSize(aWidth, expandedHeight);
			} else {
				this.stowingEditor_holdhold.setSize(aWidth, (int) this.stowingEditor_holdhold.getPreferredSize().getHeight());
			}
			currentY += this.stowingEditor_holdhold.getHeight();
			currentY += innerGap;
			this.deliveryEditor.setLocation(0, currentY);
			if (this.deliveryEditor.isExpanded()) {
				this.deliveryEditor.setSize(aWidth, expandedHeight);
			} else {
				this.deliveryEditor.setSize(aWidth, (int) this.deliveryEditor.getPreferredSize().getHeight());
			}
			currentY += this.deliveryEditor.getHeight();
			currentY += innerGap;
			break;
		}
		default:
			break;

		}
		// repaint(32) asks for a repaint within 32 ms, so several layout passes close together can
		// merge into one paint.
		repaint(32);
	}

	/**
	 * Finds which grid a drop point lies in. Case 3 matches CREATE_AIRCRAFT and tests the main
	 * galley only; case 7 matches FILL_GALLEY and answers only while the galley is expanded,
	 * testing the main grid first and then the sub-galley grid moved to its origin converted into
	 * this screen's coordinates. Other states or points outside both give null.
	 */
	public GalleyGridPanel getIntersectingGalleyGrid(final int x, final int y) {
		switch (this.currentState) {
		case 3:
			if (this.galley.getGridRectangle().contains(x, y)) {
				return this.galley;
			}
			break;
		case 7:
			if (this.galley.isExpanded()) {
				if (this.galley.getGridRectangle().contains(x, y)) {
					return this.galley;
				}
				final Point origin = SwingUtilities.convertPoint(this.galley.getSubGalley().getGrid(), 0, 0, this);
				final Rectangle gridRect = this.galley.getSubGalley().getGridRectangle();
				gridRect.setLocation(origin);
				if (gridRect.contains(x, y)) {
					return this.galley.getSubGalley();
				}
			}
			break;
		}
		return null;
	}

	/**
	 * Delegates the free-space test to the main galley or the sub-galley by type code and returns
	 * the grid's answer unchanged; any other code yields 0.
	 */
	public int isEmptyField(final double x, final double y, final double xSize, final double ySize, final int type) {
		switch (type) {
		case GALLEY_TYPE:
			return this.galley.isDiscretEmptyField(x, y, xSize, ySize);
		case SUB_GALLEY_TYPE:
			return this.galley.getSubGalley().isDiscretEmptyField(x, y, xSize, ySize);
		}
		return 0;
	}

	/**
	 * Only the main galley is searched; a point not covered by any box gives null.
	 */
	public Node getUnderlyingBoxNode(final double x, final double y) {

		final GalleyBox box = this.galley.getBox4Coordinates(x, y);
		if (box != null) {
			return box.getNode();
		}
		return null;
	}

	/**
	 * Chooses the grid that receives a dragged box. In CREATE_AIRCRAFT mode it is the main galley,
	 * and dragging is only started there when the galley is expanded; otherwise the sub-galley
	 * receives it, unless the screen is locked, which returns null.
	 */
	public GalleyGridPanel startGalleyBoxDragging(final GalleyBox box, final GalleyGridPanel gridPanel, final Node node) {
		if (this.currentState == CREATE_AIRCRAFT) {
			if (this.galley.isExpanded()) {
				this.galley.startDragging();
				return this.galley;
			} else {
				return this.galley;
			}
		} else {
			if (isLocked()) {
				return null;
			}
			this.galley.getSubGalley().startDragging();
			return this.galley.getSubGalley();
		}
	}

	/**
	 * Stops dragging on both grids; the sub-galley may be absent.
	 */
	public void stopGalleyBoxDragging() {
		this.galley.stopDragging();
		if (this.galley.getSubGalley() != null) {
			this.galley.getSubGalley().stopDragging();
		}

	}

	/**
	 * True as soon as one direct child is a DTONode; deeper descendants are not checked, and a
	 * node without children gives false.
	 */
	public boolean hasBoxChilds(final Node<String> node) {
		final Iterator<Node<?>> it = node.getChilds();
		while (it.hasNext()) {
			if (it.next() instanceof DTONode) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The given panel receives the drag position and the other grid receives -1, -1; a panel that
	 * is neither grid, null included, sends -1, -1 to both.
	 */
	public void highlightGridPanel(final GalleyGridPanel panel, final int dragX, final int dragY) {
		if (panel == this.galley) {
			this.galley.highlightGrid(dragX, dragY);
			if (this.galley.getSubGalley() != null) {
				this.galley.getSubGalley().highlightGrid(-1, -1);
			}

		} else if ((panel != null) && (panel == this.galley.getSubGalley())) {
			this.galley.getSubGalley().highlightGrid(dragX, dragY);
			this.galley.highlightGrid(-1, -1);
		} else {
			this.galley.highlightGrid(-1, -1);
			if (this.galley.getSubGalley() != null) {
				this.galley.getSubGalley().highlightGrid(-1, -1);
			}

		}
	}

	/**
	 * The main galley is checked before the sub-galley; null when neither holds the box.
	 */
	public GalleyGridPanel getGridPanel4Box(final GalleyBox box) {
		if (this.galley.containsBox(box)) {
			return this.galley;
		} else if ((this.galley.getSubGalley() != null) && this.galley.getSubGalley().containsBox(box)) {
			return this.galley.getSubGalley();
		}
		return null;
	}

	public ArrayList<ListView> getLists() {
		return this.lists;
	}

	public boolean isAllFadedIn() {
		return false;
	}

	/**
	 * Builds a list view for a root node chosen by its name, Inventory, Flight or Boxes, and wires
	 * it to the shared view controller, the drag controller and this layout manager; any other
	 * name creates nothing. Only the inventory list receives the node here.
	 */
	protected void addItemList(final Node n, final boolean hasBackground) {
		ListView aList = null;

		if (n.getName().equals("Inventory")) {
			aList = new ListView(true, hasBackground);
			aList.setViewControler(this.listViewControler);
			this.inventoryModel = new InventoryListViewModel(aList, this);
			this.inventory = aList;
			this.inventory.setModel(this.inventoryModel);
			this.lists.add(this.inventory);
			this.inventoryModel.setNode(n);
		} else if (n.getName().equals("Flight")) {
			// For Flight in state 3 the list becomes the galleys list; in other states the first
			// Flight node creates the on-board list and any later one the galleys list.
			if (this.currentState == 3) {
				aList = new ListView(false, hasBackground);
				aList.setViewControler(this.listViewControler);
				this.galleysModel = new GalleysListViewModel(aList, this);
				this.galleys = aList;
				this.galleys.setModel(this.galleysModel);
				this.lists.add(this.galleys);
			} else {
				aList = new ListView(true, false);
				aList.setViewControler(this.listViewControler);
				if (this.onBoard == null) {
					this.onBoardModel = new OnBoardListViewModel(aList, this);
					this.onBoard = aList;
					this.onBoard.setModel(this.onBoardModel);
					this.lists.add(this.onBoard);
				} else {
					this.galleysModel = new GalleysListViewModel(aList, this);
					this.galleys = aList;
					this.galleys.setModel(this.galleysModel);
					this.lists.add(this.galleys);
				}
			}
		} else if (n.getName().equals("Boxes")) {
			// Boxes use a plain list model in state 3 and an insert-types model otherwise; both
			// end up in aboxes.
			if (this.currentState == 3) {
				aList = new ListView(true, true);
				aList.setViewControler(this.listViewControler);
				this.boxesModel = new DefaultListViewModel(aList, this);
			} else {
				aList = new ListView(true, false);
				aList.setViewControler(this.listViewControler);
				this.boxesModel = new InsertTypesListViewModel(aList, this);
			}
			this.aboxes = aList;

			this.aboxes.setModel(this.boxesModel);
			this.lists.add(this.aboxes);
		}
		if (aList != null) {
			aList.setItemDragController(this.itemListDragController);

			aList.setLayoutManager(this);
		}

	}

	public ListView getOnBoard() {
		return this.onBoard;
	}

	public ListView getInventory() {
		return this.inventory;
	}

	public ListView getFlight() {
		return this.galleys;
	}

	public Node getAircraftNode() {
		return this.aircraftNode;
	}

	public ListView getBoxes() {
		return this.aboxes;
	}

	public GalleyGridPanel getGalleySubGalley() {
		return this.galley.getSubGalley();
	}

	public GalleyGridPanel getGalley() {
		return this.galley;
	}

	/**
	 * Also enables or disables the child views of the current mode; while galley is null only the
	 * panel itself changes, which covers calls made before the views exist.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.currentState == CREATE_AIRCRAFT) {
			if (this.galley != null) {
				this.galley.setEnabled(isEnabled);
				this.aboxes.setEnabled(isEnabled);
				this.table.setEnabled(isEnabled);
			}
		} else {
			if (this.galley != null) {
				this.galley.setEnabled(isEnabled);
				this.tabbedListView.setEnabled(isEnabled);
				this.getTable2().setEnabled(isEnabled);
				this.galley.getSubGalley().setEnabled(isEnabled);
				this.stowingEditor_cabin.setEnabled(isEnabled);
				this.deliveryEditor.setEnabled(isEnabled);
				this.equipmentConfigurator.setEnabled(isEnabled);
				getTheBoxLabel().setEnabled(isEnabled);
			}
		}
	}

	/**
	 * Any exception or non-empty validation list switches to
	 * LOADING_STATE_SAVE_DATA_WITHOUT_CLOSE, so the pending result counts as a save that stays on
	 * screen. The popup follows the combined state of the validation list; the exception message
	 * appears only when that list is null or empty, and with neither a generic error is shown.
	 */
	public void validationException(final Exception exception, final List<ScreenValidationObject> validationObjects) {
		if (exception != null || (validationObjects != null && !validationObjects.isEmpty())) {
			this.loadingState = LOADING_STATE_SAVE_DATA_WITHOUT_CLOSE;
		}
		if ((validationObjects != null) && (validationObjects.size() > 0)) {
			switch (ScreenValidationObject.getMessageState(validationObjects)) {
			case FATAL:
				InnerPopupFactory.showErrorDialog(validationObjects, "Please Review Stowing List", this);
				break;
			case MESSAGE:
				InnerPopupFactory.showMessageDialog(validationObjects, "Stowing List validated", this);
				break;
			case WARNING:
				InnerPopupFactory.showWarningDialog(validationObjects, "Stowing List fixed", this);
				break;
			default:
				break;
			}
		} else if (exception != null) {
			InnerPopupFactory.showErrorDialog(exception.getMessage(), this);
		} else {
			InnerPopupFactory.showErrorDialog("Error occured", this);
		}
	}

	/**
	 * Starts saving for the current mode and records in loadingState whether to leave the screen
	 * afterwards. In CREATE_AIRCRAFT mode the aircraft is committed and checked locally, and
	 * invalid data opens an error popup instead of saving; in FILL_GALLEY mode the stowing list is
	 * written while the expanded tab view shows the save animation. The screen stays disabled
	 * until remoteObjectLoaded or errorOccurred enables it again.
	 */
	public void saveDocument(final boolean withClose) {
		switch (this.currentState) {
		case CREATE_AIRCRAFT: {
			if (!this.allDataLoaded) {
				// not everything is loaded yet, saving is not allowed
				ThreadSafeLoader.clearLoadingList();
				break;
			}
			if (withClose) {
				this.loadingState = LOADING_STATE_SAVE_DATA_CLOSE;
			} else {
				this.loadingState = LOADING_STATE_SAVE_DATA_WITHOUT_CLOSE;
			}
			this.aircraftNode.commit(AircraftComplete.class);
			// Aircraft is a dto and we can perform a check locally.
			final List<ScreenValidationObject> t = ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.Toolkit
					.isAircraftValid(this.aircraftNode.getValue(AircraftComplete.class));
			if (t.isEmpty()) {
				// The screen is only disabled when the write is actually queued; the validation
				// popup path leaves it usable.
				setEnabled(false);
				final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

					@Override
					public Node<?> loadData() throws Exception {
						return DataInterface.getInterface().writeDownData(CREATE_AIRCRAFT, PegasusSubModule.this.aircraftNode, PegasusSubModule.this);
					}

					@Override
					public RemoteLoader getInvoker() {
						return PegasusSubModule.this;
					}

					@Override
					public long getID() {
						return PegasusSubModule.this.dataLoadingId;
					}
				};
				ThreadSafeLoader.run(run);
			} else {
				InnerPopupFactory.showErrorDialog(t, "Duplicate Position Names", this);
			}
			break;
		}
		case FILL_GALLEY: {
			if (!this.allDataLoaded) {
				// not everything is loaded yet, saving is not allowed
				ThreadSafeLoader.clearLoadingList();
				break;
			}
			// A fresh id starts a new loading group for the write job.
			this.dataLoadingId = System.currentTimeMillis();
			if (withClose) {
				this.loadingState = LOADING_STATE_SAVE_DATA_CLOSE;
			} else {
				this.loadingState = LOADING_STATE_SAVE_DATA_WITHOUT_CLOSE;
			}
			setEnabled(false);
			// Only the first expanded tab view, in this order, shows the save animation; with none
			// expanded no animation runs.
			if (this.stowingEditor_cabin.isExpanded()) {
				this.stowingEditor_cabin.setLoadingData(false);
				this.stowingEditor_cabin.activateDataLoadingAnimation(Words.SaveStowingList, null, null);
			} else if (this.stowingEditor_holdhold.isExpanded()) {
				this.stowingEditor_holdhold.setLoadingData(false);
				this.stowingEditor_holdhold.activateDataLoadingAnimation(Words.SaveStowingList, null, null);
			} else if (this.deliveryEditor.isExpanded()) {
				this.deliveryEditor.setLoadingData(false);
				this.deliveryEditor.activateDataLoadingAnimation(Words.SaveStowingList, null, null);
			} else if (this.equipmentConfigurator.isExpanded()) {
				this.equipmentConfigurator.setLoadingData(false);
				this.equipmentConfigurator.activateDataLoadingAnimation(Words.SaveStowingList, null, null);
			}
			final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					return DataInterface.getInterface().writeDownData(FILL_GALLEY, PegasusSubModule.this.stowageList, PegasusSubModule.this);
				}

				@Override
				public RemoteLoader getInvoker() {
					return PegasusSubModule.this;
				}

				@Override
				public long getID() {
					return PegasusSubModule.this.dataLoadingId;
				}
			};
			ThreadSafeLoader.run(run);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Layout manager callback for the list views; it reruns the full window layout.
	 */
	@Override
	public void layoutPanels() {
		layoutWindow();
	}

	public boolean isDataStructurChanged() {
		return this.hasDataStructureChanged;
	}

	public void setDataStructurChanged(final boolean isDataStructurChanged) {
		this.hasDataStructureChanged = isDataStructurChanged;
	}

	// Some generic adding and removing to/from list of nodes
	@SuppressWarnings("unchecked")
	private void removeFromList(final Node list, final Node element) {
		final List<Node> l = (List<Node>) list.getValue();
		l.remove(element);
	}

	@SuppressWarnings("unchecked")
	private void addToList(final Node list, final Node element) {
		final List<Node> l = (List<Node>) list.getValue();
		l.add(element);
	}

	/**
	 * Opens the split popup for the equipment galley's selected box, centred on the screen.
	 */
	public void useAlternative(final int absX, final int absY) {
		final GalleyBox g = this.equipmentGalley.getSelectedBox();
		final InnerPopUp2 aPopUp = InnerPopUp2.getInnerPopUp();
		aPopUp.setAttributes(null, true, true, Words.SplitPosition);
		aPopUp.setView(new SplittingPopup(g, this.equipmentGalley, this.stowageList));
		aPopUp.showPopUpWithinScreenMiddle(200, 200, null, this, PopupType.NORMAL);
	}

	/**
	 * Opens the configuration popup for the node affected by the equipment galley's selected box
	 * at the given position; without an equipment galley or a selected box nothing happens, and
	 * the popup's close listener does nothing.
	 */
	public void showEquipmentConfigurationPopUp(final Component caller, final int absX, final int absY) {
		if ((this.equipmentGalley != null) && (this.equipmentGalley.getSelectedBox() != null)) {
			final Node n = this.equipmentGalley.getSelectedBox().getEffectedNode();
			final InnerPopUp2 aPopUp = InnerPopUp2.getInnerPopUp();
			aPopUp.setAttributes(caller, false, false, Words.EquipmentConfiguration);
			aPopUp.setView(new EquipmentConfigurationPopPanel(n, 1, !this.locked));
			aPopUp.showPopUp(absX, absY, -1, -1, new InnerPopUpListener2() {
				@Override
				public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
				}
			}, this, PopupType.NORMAL);

		}
	}

	/**
	 * Chooses the insert popup for a dropped list item. SERVICE, SPML_SPACE, ALACARTE_SPACE and
	 * ADD_SERVICE_TO_SERVICE drags get an AddServicePanel; PRODUCT, ARTICLE and EQUIPMENT drags
	 * get an AddInventoryPanel when dragInsideExisting is set and an AddServicePanel otherwise,
	 * titled by item type. Any other type opens nothing.
	 */
	@SuppressWarnings("unchecked")
	public void showProductInsertPopUp(final int absX, final int absY, final ListItemDragController dragger, final Component dragItem,
			final ListItemDragController.DragItemType itemType, final boolean dragInsideExisting, final Object userObject,
			final Node<GalleyEquipmentInsertTypeComplete> defaultInsert, final ListViewItem item, final GalleyGridPanel targetGrid) {
		final InnerPopUp2 pop2 = InnerPopUp2.getInnerPopUp();
		PopUpInsert panel = null;
		// whether the target grid holds the loose equipment type
		final GalleyEquipmentTypeComplete compartment = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
				.getLooseEquipmentType();
		// True when the target grid's equipment type equals the loose equipment type of the system
		// settings; the grid's node must have an equipmentType child, or this throws before any
		// popup opens.
		final boolean isCompartment = targetGrid.getModel().getNode().getChildNamed("equipmentType").getValue().equals(compartment);
		if ((itemType == ListItemDragController.DragItemType.SERVICE) || (itemType == ListItemDragController.DragItemType.SPML_SPACE)
				|| (itemType == ListItemDragController.DragItemType.ALACARTE_SPACE)
				|| (itemType == ListItemDragController.DragItemType.ADD_SERVICE_TO_SERVICE)) {
			pop2.setAttributes(null, true, true, Words.InsertService);
			panel = new AddServicePanel(this.boxesNode, userObject, itemType, defaultInsert, item, isCompartment);
		} else if ((itemType == ListItemDragController.DragItemType.PRODUCT) || (itemType == ListItemDragController.DragItemType.ARTICLE)
				|| (itemType == ListItemDragController.DragItemType.EQUIPMENT)) {
			if (dragInsideExisting) {
				final Node n = (Node) item.getUserObject(0);
				if (itemType == ListItemDragController.DragItemType.ARTICLE) {
					pop2.setAttributes(null, true, true, Words.InsertArticle);
				} else if (itemType == ListItemDragController.DragItemType.PRODUCT) {
					pop2.setAttributes(null, true, true, Words.InsertProduct);
				} else if (itemType == ListItemDragController.DragItemType.EQUIPMENT) {
					pop2.setAttributes(null, true, true, Words.AttachTemplate);
				}
				panel = new AddInventoryPanel(itemType, item);

			} else {
				if (itemType == ListItemDragController.DragItemType.PRODUCT) {
					pop2.setAttributes(null, true, true, Words.InsertProduct);
				} else if (itemType == ListItemDragController.DragItemType.ARTICLE) {
					pop2.setAttributes(null, true, true, Words.InsertArticle);
				} else if (itemType == ListItemDragController.DragItemType.EQUIPMENT) {
					pop2.setAttributes(null, true, true, Words.AttachTemplate);
				}
				panel = new AddServicePanel(this.boxesNode, userObject, itemType, defaultInsert, item, isCompartment);
			}
		}
		if (panel != null) {
			pop2.setView(panel);
			// The popup opens at the drop point with the panel's preferred width and height.
			pop2.showPopUp(absX, absY, (int) panel.getPreferredSize().getWidth(), (int) panel.getPreferredSize().getHeight(), dragger, dragItem, PopupType.NORMAL);
		}
	}

	/**
	 * A box is splittable when its position node has at least one child under type-alternatives; a
	 * null box, or one without node or node value, is not.
	 */
	public boolean isBoxSplittable(final GalleyBox g) {
		if (g != null) {
			final Node sPos = g.getBoxNode();
			if (sPos != null && sPos.getValue() != null) {
				final Node<List<GalleyEquipmentTypeComplete>> altTypes = sPos.getChildNamed("type-alternatives");
				if (altTypes.getChildCount() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only in CREATE_AIRCRAFT mode: opens a chooser for splitting the main galley's selected box,
	 * and on close splits the stowage position with the names and types the chooser returned. The
	 * chooser receives the stowage position type of the first placed type of the first
	 * alternative, so a position type without alternatives throws before any popup opens.
	 */
	@SuppressWarnings("unchecked")
	public void splitCurrentBox(final int x, final int y, final Component invoker) {
		final GalleyBox g = this.galley.getSelectedBox();
		Node targetNode;

		if (this.currentState == CREATE_AIRCRAFT) {
			targetNode = g.getBoxNode();
			final StowagePositionTypeComplete posType = (StowagePositionTypeComplete) targetNode.getChildNamed("type").getValue();
			String frontName = Words.V;
			GalleyEquipmentTypeComplete frontType = null;
			String rearName = Words.H;
			GalleyEquipmentTypeComplete rearType = null;
			final StowagePositionTypeComplete d = posType
					.getAlternatives().get(0).getPlacedTypes().get(0).getStowagePositionType();
			final Node<List<GalleyEquipmentTypeComplete>> n = NodeToolkit.getAffixList(GalleyEquipmentTypeComplete.class);
			final Iterator<Node<?>> it = n.getChilds();
			boolean found = false;
			while (it.hasNext() && !found) {
				final Node<GalleyEquipmentTypeComplete> eq = (Node<GalleyEquipmentTypeComplete>) it.next();
				if (LogicToolkit.areDimensionsEquals(eq.getValue().getSize(), posType.getSize())) {
					frontType = eq.getValue();
					rearType = eq.getValue();
					found = true;
				}
			}
			final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(null, true, true, Words.SplitPosition);
			final EquipmentTypeChooser chooser = new EquipmentTypeChooser(targetNode, d);
			pop.setView(chooser);
			pop.showPopUp(x, y, 200, -1, new InnerPopUpListener2() {

				@Override
				public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
					// A null argument array ends the callback without splitting; otherwise xargs
					// holds, in order, the node, front name, front type, rear name and rear type.
					if (xargs == null) {
						return;
					}
					final Node node = (Node) xargs[0];
					final String frontName = (String) xargs[1];
					final GalleyEquipmentTypeComplete frontType = (GalleyEquipmentTypeComplete) xargs[2];
					final String rearName = (String) xargs[3];
					final GalleyEquipmentTypeComplete rearType = (GalleyEquipmentTypeComplete) xargs[4];
					AircraftToolkit.splitStowagePosition(node, frontName, frontType, rearName, rearType);
				}
			}, invoker, PopupType.NORMAL);
		}
	}

	/**
	 * Only in CREATE_AIRCRAFT mode: removes every alternative position of the selected box under
	 * one id, using the fail-safe child iterator while children are removed, then asks the galley
	 * to update its editor.
	 */
	public void joinCurrentBox() {
		final GalleyBox g = this.galley.getSelectedBox();
		if (this.currentState == CREATE_AIRCRAFT) {
			final Node sPos = g.getNode();
			final Node alt = sPos.getChildNamed("alternativePositions");
			final long unDoId = System.currentTimeMillis();
			final Iterator<Node> it = alt.getFailSafeChildIterator();
			while (it.hasNext()) {
				alt.removeChild(it.next(), unDoId);
			}
			this.galley.updateEditor(7);
		} else {
			return;
		}

	}

	/**
	 * Swaps the galley and the box label: showing the label fades the galley out and the label in,
	 * hiding does the reverse. A null insert node keeps the label's current node.
	 */
	public void showLabel(final boolean showLabel, final Node insertNode) {
		if (showLabel) {
			if (insertNode != null) {
				getTheBoxLabel().setNode(insertNode);
			}
			this.galley.fadeOut(false);
			getTheBoxLabel().fadeIn();
		} else {
			getTheBoxLabel().fadeOut(false);
			this.galley.fadeIn();
		}

	}

	/**
	 * Updates the galleys, the label and the tables for a newly selected node
	 * of the given list level.
	 */
	public void newNodeSelected(final Node node, final int listlevel, final Object sourceItem) {
		// Clearing first means any early return below leaves no node selected for copy, paste or
		// delete.
		this.currentSelectedNode = null;
		if (this.galley == null) {
			return;
		}
		boolean isEquipmentConfig = false;
		if ((this.equipmentConfigurator != null) && this.equipmentConfigurator.isExpanded()) {
			isEquipmentConfig = true;
		}
		// Delivery-related values (templates, products, loading groups, articles, SPML
		// deliverables) only fill the delivery detail tabs, unless the cabin editor is expanded;
		// an SPML deliverable is used itself, the others through their parent node.
		if ((((node != null) && (node.getValue() instanceof EquipmentTemplateComplete))
				|| ((node != null) && (node.getValue() instanceof ProductComplete)) || ((node != null) && (node.getValue() instanceof ALoadingGroupComplete))
				|| ((node != null) && (node.getValue() instanceof BasicArticleLight)) || ((node != null) && (node.getValue() instanceof SPMLMealTypeDeliverableComplete)))
				&& !this.stowingEditor_cabin.isExpanded()) {
			Node<DeliverableComplete> n = null;
			if (node.getValue() instanceof SPMLMealTypeDeliverableComplete) {
				n = node;
			} else {
				n = node.getParent();
			}
			// fill the delivery detail tabs
			this.dFillOptions.setNode(n);
			this.dDistributionView.setNode(n);
			this.dLoadingInstructionView.setNode(n);
		} else {
			this.currentSelectedNode = node;
			switch (listlevel) {
			// In CREATE_AIRCRAFT mode the main galley and the aircraft table show the node.
			// Otherwise a null node returns, a node named Balley is skipped, and the node is only
			// shown when it comes from a Galley or holds an equipment set; without a source galley
			// the expanded cabin editor or equipment configurator picks the galley, and with
			// neither expanded it returns.
			case 3:
				if (this.currentState == CREATE_AIRCRAFT) {
					this.galley.activateEditor4Box(null);
					this.galley.getModel().setNode(node);
					this.galley.setSelectedBox(null, -1);
					this.table.selectNode(node, true);
				} else {
					if (node == null) {
						return;
					}
					if (node != null && node.getName() != null && node.getName().equals("Balley")) {
						break;
					}
					if ((sourceItem instanceof Galley) || (node.getValue() instanceof GalleyEquipmentSetComplete)) {
						this.currentSourceItem = sourceItem;
						this.currentListLevel = listlevel;
						Galley effectedGalley = (Galley) sourceItem;
						if (effectedGalley == null) {
							if (this.stowingEditor_cabin.isExpanded()) {
								effectedGalley = this.galley;
							} else if (this.equipmentConfigurator.isExpanded()) {
								effectedGalley = this.equipmentGalley;
							} else {
								return;
							}
						}
						effectedGalley.activateEditor4Box(null);
						if (effectedGalley.getModel().needsSubgalley()) {
							effectedGalley.getSubGalley().activateEditor4Box(null);
						}
						effectedGalley.getModel().setNode(node);
						effectedGalley.setSelectedBox(null, -1);
						if (effectedGalley.getModel().needsSubgalley()) {
							effectedGalley.getSubGalley().setSelectedBox(null, -1);
							effectedGalley.getSubGalley().getModel().setNode(null);
						}
						// The equipment table is refreshed only when the source is not the
						// equipment galley and the equipment configurator is collapsed;
						// currentNode and doResetTable let reselect repeat this later.
						if (!(sourceItem instanceof GalleyEquipmentGalley) && !isEquipmentConfig) {
							this.doResetTable = true;
							this.currentNode = node;
							this.getTable2().setExpandable(true);
							this.tableModel2.setIgnoreFirstChild(true);
							this.tableModel2.setNode("galleyEquipmentSpecifications", "usedGalleyEquipment", false, node);
						}
					}
				}
				break;
			// In CREATE_AIRCRAFT mode the galley shows the node's grandparent and selects the
			// node's box. Otherwise a list item only clears the editors, and a galley box drives
			// the selection: currentSelectedNode becomes the box's affected node, and a null node
			// clears the editor, the label and the detail table.
			case 5:
				if (this.currentState == CREATE_AIRCRAFT) {
					if (node != null) {
						// The node must have a parent, so its grandparent can be shown as the
						// galley.
						this.galley.getModel().setNode(node.getParent().getParent());
					}
					this.galley.selectNode(node, CREATE_AIRCRAFT);
					this.galley.activateEditor4Box(this.galley.getSelectedBox());
				} else {
					if (sourceItem instanceof ListViewItem) {
						this.galley.activateEditor4Box(null);
						if (this.galley.getSubGalley() != null) {
							this.galley.getSubGalley().activateEditor4Box(null);
						}
						break;
					}
					final GalleyBox b = (GalleyBox) sourceItem;
					this.tableModel2.setIgnoreFirstChild(false);
					if (b != null) {
						this.currentSelectedNode = b.getEffectedNode();
						final Galley effectedGalley = (Galley) b.getGalley();
						this.currentSourceItem = sourceItem;
						this.currentListLevel = listlevel;
						if (node == null) {
							effectedGalley.activateEditor4Box(null);
							if (effectedGalley.getModel().needsSubgalley()) {
								effectedGalley.getSubGalley().getModel().setNode(null);
							}
							if (!isEquipmentConfig) {
								this.getTable2().setExpandable(true);
								getTheBoxLabel().setNode(null);
								this.tableModel2.setNode("", false, (Node[]) null);
							}

							return;
						}
						// The grandparent check only gates activating the box editor; the node
						// itself must have a parent or this throws.
						Node galleyNode = node.getParent();
						galleyNode = galleyNode.getParent();
						if (galleyNode != null) {
							if (sourceItem instanceof GalleyBox) {
								effectedGalley.activateEditor4Box((GalleyBox) sourceItem);
							} else if ((sourceItem == null) && (effectedGalley.getSelectedBox() != null)) {
								effectedGalley.activateEditor4Box(effectedGalley.getSelectedBox());
							}
						}
						// When the galley needs a sub-galley, the sub-galley shows the box's
						// affected node, and the label and detail table also use that node instead
						// of the selected one.
						if (effectedGalley.getModel().needsSubgalley()) {
							final Node effectedNode = b.getEffectedNode();
							effectedGalley.getSubGalley().activateEditor4Box(null);
							effectedGalley.getSubGalley().getModel().setNode(effectedNode);
							effectedGalley.getSubGalley().setSelectedBox(null, -1);
						}
						Node effectedNode = node;
						if (effectedGalley.getModel().needsSubgalley()) {
							effectedNode = b.getEffectedNode();
						}
						if (!isEquipmentConfig) {
							this.currentNode = effectedNode;
							this.doResetTable = true;
							getTheBoxLabel().setNode(effectedNode);
							this.getTable2().setExpandable(true);
							this.tableModel2.setNode("deliverySpaces", "distributionRules", true, effectedNode);
						}

					} else {
						this.galley.activateEditor4Box(null);
						if (this.galley.getSubGalley() != null) {
							this.galley.getSubGalley().activateEditor4Box(null);
						}
					}
				}
				break;
			// Selects and edits a box of the sub-galley and shows its distribution rules in a
			// non-expandable table; list items only clear the editors, and nothing changes while
			// the equipment configurator is expanded.
			case 11:
				if (sourceItem instanceof ListViewItem) {
					this.galley.activateEditor4Box(null);
					if (this.galley.getSubGalley() != null) {
						this.galley.getSubGalley().activateEditor4Box(null);
					}
					break;
				}
				if (!isEquipmentConfig) {
					this.tableModel2.setIgnoreFirstChild(false);
					getTheBoxLabel().setNode(node);
					this.getTable2().setExpandable(false);
					if (sourceItem instanceof GalleyBox) {
						final GalleyBox box = (GalleyBox) sourceItem;
						final Node n = box.getBoxNode();
						this.doResetTable = true;
						this.currentNode = n;
						this.tableModel2.setNode("distributionRules", true, n);
						this.galley.getSubGalley().setSelectedBox(box, 3);
						this.galley.getSubGalley().activateEditor4Box(box);
						this.currentSelectedNode = box.getBoxNode();
					}
				}
			default:
				break;
			}
		}
	}

	public int getCurrentState() {
		return this.currentState;
	}

	/**
	 * Moves by the negated deltas: a dx of 5 shifts the frame 5 pixels left.
	 */
	public void moveFrame(final int dx, final int dy) {
		setLocation(getX() - dx, getY() - dy);
	}

	public int getFrameHeight() {
		return getHeight();
	}

	public int getFrameWidth() {
		return getWidth();
	}

	public int getFrameX() {
		return getX();
	}

	public int getFrameY() {
		return getY();
	}

	public FlightLight getFlightReference() {
		return this.flightReference;
	}

	public FlightScheduleLight getFlightScheduleReference() {
		return this.flightScheduleReference;
	}

	/**
	 * Forwards a table row selection, or its clearing when the model is null, to the selection
	 * controller with CREATE_AIRCRAFT as the third argument.
	 */
	@Override
	public void rowSelected(final RowModel model, final Table table) {
		final RowModel m = model;
		if (m != null) {
			this.selectionController.newNodeSelected(m.getNode(), m, CREATE_AIRCRAFT, m.getView());
		} else {
			this.selectionController.newNodeSelected(null, null, CREATE_AIRCRAFT, null);
		}
	}

	/**
	 * On any look-and-feel attribute change, reapplies the subtitle look to the table title, in
	 * CREATE_AIRCRAFT mode only.
	 */
	@Override
	public void lafAttributeChanged(final String att) {
		if (this.currentState == CREATE_AIRCRAFT) {
			ScreenToolkit.configureScreenSubTitle(this.tableTitle);
		}
	}

	/**
	 * Stops the cabin editor's loading animation and re-enables the screen before the base
	 * handling runs. Any error type other than UPDATE or SAVE sets closing and cancels the
	 * document, so results still in flight are dropped.
	 */
	@Override
	public void errorOccurred(final ClientException exception) {
		if (this.stowingEditor_cabin != null) {
			this.stowingEditor_cabin.deactivateDataLoadingAnimation();
		}
		setEnabled(true);
		super.errorOccurred(exception);
		if ((exception.getSate() != ClientExceptionType.UPDATE) && (exception.getSate() != ClientExceptionType.SAVE)) {
			this.closing = true;
			cancelDocument();
		}
	}

	/**
	 * Handles each result node of a background job, parking it while the opening animation runs.
	 * In CREATE_AIRCRAFT mode an initial load feeds aircraft and stowage positions into their
	 * models and finishes once the group is ready and the table can stop its animation; in other
	 * modes it retries every second until inventory, boxes and a stowing list with a value are
	 * present. After a save it either returns to the previous screen or rebuilds the views from
	 * the returned node.
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		if (this.closing) {
			return;
		}
		Node g;
		if (!this.animationFinished) {
			this.loadedNode.add(node);
			return;
		}

		if (this.currentState == CREATE_AIRCRAFT) {
			if (this.loadingState == LOADING_STATE_LOAD_DATA) {
				if (node == this.aircraftNode) {
					g = this.aircraftNode.getChildNamed("galleys");
					this.tableModel.remoteObjectLoaded(g);
					this.galleyModel.setAircraftNode(node);
					this.galleyModel.createGalleyList();
				} else if (node == this.stowagePositions) {
					this.boxesModel.setNode(this.stowagePositions);
				}
				// When the table cannot stop its animation yet, the same node is handled again
				// after the recheck_data_intervall attribute, which repeats the model updates
				// above for it.
				if (ThreadSafeLoader.isLoadingGroupReady(this.dataLoadingId)) {
					if (!this.table.isAbleToStopAnimation()) {
						// the table hasnt finished yet !
						final Timer t = new Timer(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("recheck_data_intervall")),
								new ActionListener() {
									@Override
									public void actionPerformed(final ActionEvent e) {
										remoteObjectLoaded(node);
									}
								});
						t.setRepeats(false);
						t.start();
						return;
					}
					this.galleyModel.selectFirstElement();
					this.galley.deactivateDataLoadingAnimation();
					this.aboxes.deactivateDataLoadingAnimation();
					this.table.deactivateDataLoadingAnimation();
					this.table.allDownloaded();
					this.allDataLoaded = true;
					this.table.getModel().addAddRemoveRowListener(this);
				}
			} else {
				setEnabled(true);
				if (this.loadingState == LOADING_STATE_SAVE_DATA_CLOSE) {
					// Save and close returns to the previous screen from history; loadingState
					// becomes -1 so any later result only re-enables the screen.
					final HistoryObject h = ScreenViewProvider.getPreviousScreen();
					final Screen screen = (Screen) ScreenViewProvider.forName(h, getMainFrame());
					this.loadingState = -1;
					if (screen != null) {
						getMainFrame().showScreen(screen, h.getClassName());
					}

				} else if (this.loadingState == LOADING_STATE_SAVE_DATA_WITHOUT_CLOSE) {
					// Save without close keeps the returned node and merges the aircraft's galleys
					// into the table again before reselecting the first galley.
					this.stowageList = node;
					g = this.aircraftNode.getChildNamed("galleys");

					this.tableModel.remoteObjectLoaded(g);
					this.tableModel.mergeData(g);
					this.galleyModel.setAircraftNode(this.aircraftNode);
					this.galleyModel.createGalleyList();
					this.galleyModel.selectFirstElement();
					this.galley.deactivateDataLoadingAnimation();
					this.aboxes.deactivateDataLoadingAnimation();
					this.table.deactivateDataLoadingAnimation();
					this.table.allDownloaded();
					this.allDataLoaded = true;
					this.table.getModel().addAddRemoveRowListener(this);
				}
			}
		} else {
			if (this.loadingState == LOADING_STATE_LOAD_DATA) {
				// Results are recognised by node name; a node with any other name only triggers
				// the completeness check below.
				if ((node != null) && (node.getName() != null)) {
					if (node.getName().equals("Inventory")) {
						this.inventoryNode = (Node<String>) node;
					} else if (node.getName().equals("Boxes")) {
						this.boxesNode = (Node<String>) node;
					} else if (node.getName().equals("StowingList")) {
						this.stowageList = node;
					}
				}
				// Until all three nodes are present and the stowing list has a value, the check is
				// retried after 1000 ms with the same node, unless the loader reports its
				// operation finished, which stops the waiting.
				if ((this.inventoryNode == null) || (this.boxesNode == null) || (this.stowageList == null)
						|| (this.stowageList.getValue(IStowingListComplete.class) == null)) {
					if (ThreadSafeLoader.isOperationFinished()) {
						return;
					}
					final Timer t = new Timer(1000, new ActionListener() {

						@Override
						public void actionPerformed(final ActionEvent e) {
							remoteObjectLoaded(node);
						}
					});
					t.setRepeats(false);
					t.start();
					return;
				}
				// all required nodes are loaded
				if (isKilled() || (getTheBoxLabel() == null)) {
					return;
				}
				// The killed check above stops the wiring when the screen was torn down during the
				// retries. Each galley model gets the stowing list and builds its galley list
				// before its first element is selected.
				getTheBoxLabel().updateLabelColors();
				this.inventory.getModel().setNode(this.inventoryNode);
				this.aboxes.getModel().setNode(this.boxesNode);
				this.galleyModel.setStowingListNode(this.stowageList);
				this.galleyModel.createGalleyList();
				this.galley.setCurrentCustomer(this.stowageList.getChildNamed("flightSchedule-customer"));
				this.equipmentGalleyModel.setStowingListNode(this.stowageList);
				this.equipmentGalleyModel.createGalleyList();
				this.paxTable.setNode(this.stowageList);
				this.paxTable.checkIfAddofMoreClassesIsPossible();
				this.galleyModel.selectFirstElement();
				this.equipmentGalleyModel.selectFirstElement();
				// INIT the order List
				this.dInstructionProductList.setNode(this.stowageList);
				this.allDataLoaded = true;
				this.stowingEditor_cabin.deactivateDataLoadingAnimation();
				setEnabled(true);
				layoutWindow();
			}
			// saving has finished
			else {
				setEnabled(true);
				if (this.loadingState == LOADING_STATE_SAVE_DATA_CLOSE) {
					// Non-permanent nodes are cleared before leaving; a failure there is only
					// printed so navigation still happens.
					try {
						INodeCreator.getDefaultImpl().clearAllNonPermanentNodes();
					} catch (final Exception e) {
						e.printStackTrace();
					}
					final HistoryObject h = ScreenViewProvider.getPreviousScreen();
					final Screen screen = (Screen) ScreenViewProvider.forName(h, getMainFrame());
					if ((screen != null) && (getMainFrame() != null)) {
						// Without a history entry, null is passed as class name.
						getMainFrame().showScreen(screen, h != null ? h.getClassName() : null);
					}
				} else if (this.loadingState == LOADING_STATE_SAVE_DATA_WITHOUT_CLOSE) {
					// Save without close resets the detail tables and rebuilds every view from the
					// node returned by the write, like the initial load; only the first expanded
					// tab view, in the order saveDocument uses, ends its save animation.
					this.dLoadingInstructionView.resetTable();
					this.dFillOptions.resetTable();
					this.dDistributionView.resetTable();
					this.getTable2().resetTable();
					getTheBoxLabel().updateLabelColors();
					this.stowageList = node;
					this.inventory.getModel().setNode(this.inventoryNode);
					this.aboxes.getModel().setNode(this.boxesNode);
					this.galleyModel.setStowingListNode(this.stowageList);
					this.galleyModel.createGalleyList();
					if (this.stowageList != null) {
						this.galley.setCurrentCustomer(this.stowageList.getChildNamed("flightSchedule-customer"));
					}
					this.equipmentGalleyModel.setStowingListNode(this.stowageList);
					this.equipmentGalleyModel.createGalleyList();
					this.paxTable.setNode(this.stowageList);
					this.paxTable.checkIfAddofMoreClassesIsPossible();
					this.dInstructionProductList.setNode(this.stowageList);
					this.galleyModel.selectFirstElement();
					this.equipmentGalleyModel.selectFirstElement();
					this.allDataLoaded = true;
					if (this.stowingEditor_cabin.isExpanded()) {
						this.stowingEditor_cabin.setLoadingData(true);
						this.stowingEditor_cabin.deactivateDataLoadingAnimation();
					} else if (this.stowingEditor_holdhold.isExpanded()) {
						this.stowingEditor_holdhold.setLoadingData(true);
						this.stowingEditor_holdhold.deactivateDataLoadingAnimation();
					} else if (this.deliveryEditor.isExpanded()) {
						this.deliveryEditor.setLoadingData(true);
						this.deliveryEditor.deactivateDataLoadingAnimation();
					} else if (this.equipmentConfigurator.isExpanded()) {
						this.equipmentConfigurator.setLoadingData(true);
						this.equipmentConfigurator.deactivateDataLoadingAnimation();
					}
				}
			}
		}
	}

	@Override
	public void stopAnimationsImmediately() {
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	/**
	 * Marks the opening animation done and replays every parked result in arrival order, then
	 * empties the list. Because the flag is set first, the replayed calls are handled instead of
	 * being parked again.
	 */
	@Override
	public void animationFinished(final boolean wasFadin) {
		this.animationFinished = true;
		if ((this.loadedNode != null) && (this.loadedNode.size() > 0)) {
			for (final Node node : this.loadedNode) {
				remoteObjectLoaded(node);
			}
			this.loadedNode.clear();
		}
	}

	/**
	 * In CREATE_AIRCRAFT mode opens the compartment configuration for the main galley's selected
	 * box, which must exist; otherwise opens the tray configuration for the sub-galley's selected
	 * box and does nothing when none is selected.
	 */
	public void showEquipmentConfigPanel(final int x, final int y, final Button invoker) {
		final GalleyBox g = this.galley.getSelectedBox();
		if (this.currentState == CREATE_AIRCRAFT) {
			final InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(invoker, true, true, Words.ConfigCompartment);
			final PopupInsert1 insert = PopupInsertFactory.getCompartmentConfiguration(g.getBoxNode());
			popUp.setView(insert);
			popUp.showPopUp(x, y, -1, -1, null, invoker, PopupType.NORMAL);
		} else {
			final GalleyBox selectedBox = this.galley.getSubGalley().getSelectedBox();
			if (selectedBox != null) {
				final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
				pop.setAttributes(this, false, false, Words.ConfigTray);
				selectedBox.getBoxNode();
				final ConfigDrawerTrayPanel typer = new ConfigDrawerTrayPanel(selectedBox.getBoxNode(), selectedBox, this);
				pop.setView(typer);
				pop.showPopUp(x, y, 230, -1, null, invoker, PopupType.NORMAL);
			}
		}
	}

	/**
	 * Reads the legs child for a template stowing list and flight-legs for a flight stowing list;
	 * any other value gives a new empty list. stowageList must be set.
	 */
	public List getLegs() {
		if (this.stowageList.getValue() instanceof StowingListTemplateLight) {
			return (List) this.stowageList.getChildNamed("legs").getValue();
		} else if (this.stowageList.getValue() instanceof StowingListLight) {
			return (List) this.stowageList.getChildNamed("flight-legs").getValue();
		} else {
			return new ArrayList();
		}
	}

	public Node<IStowingListComplete> getStowingList() {
		return this.stowageList;
	}

	/**
	 * A newly added table row is selected at once through the selection controller, the same way
	 * rowSelected does it.
	 */
	@Override
	public void rowAdded(final RowModel model) {
		this.selectionController.newNodeSelected(model.getNode(), model, CREATE_AIRCRAFT, model.getView());
	}

	@Override
	public void rowRemoved(final RowModel model) {

	}

	@Override
	public void escapeKeyPressed() {
	}

	/**
	 * The save shortcut saves without closing, except while a table row is expanded, when nothing
	 * happens here.
	 */
	@Override
	public void saveKeyPressed() {
		if (!tryToCloseTable()) {
			saveDocument(false);
		}
	}

	private boolean tryToCloseTable() {
		if (this.table != null && this.table.getExpandedRow() != null) {
			return true;
		}
		return false;
	}

	@Override
	public void screenSet() {
	}

	/**
	 * In CREATE_AIRCRAFT mode the table model loads its own data; otherwise every job left on the
	 * stack is popped and run, last pushed first, leaving the stack empty.
	 */
	@Override
	public void startDataDownload() {
		ExcecutionTimeDisplayer.getExcecutionTimeDisplayer().startNewGroup("Stowing List Downloads & Init");
		if (this.currentState == CREATE_AIRCRAFT) {
			this.table.getModel().loadData();
		} else {
			if (this.q != null) {
				while (!this.q.isEmpty()) {
					ThreadSafeLoader.run(this.q.pop());
				}
			}
		}
	}

	/**
	 * Maps a LOCAL_SORT key to its comparator; any other key leaves the table's current comparator
	 * in place.
	 */
	@Override
	public void sortColumn(final Enum att, final boolean isAsc) {
		Comparator<RowPanel> comp = null;
		if (att == LOCAL_SORT.GALLEY_NAME) {
			comp = new GalleyNameComparator(isAsc);
		} else if (att == LOCAL_SORT.DOORWAY) {
			comp = new DoorwayComparator(isAsc);
		} else if (att == LOCAL_SORT.CLASSES) {
			comp = new ClassesComparator(isAsc);
		}
		if (comp != null) {
			this.table.setCurrentComparator(comp);
		}
	}

	@Override
	public void configureHUDButtons(final boolean isEnabled) {
	}

	@Override
	public void lostOwnership(final Clipboard clipboard, final Transferable contents) {
	}

	/**
	 * Popups opened with this screen as listener re-enable the screen and stop the cabin editor's
	 * loading animation when they close.
	 */
	@Override
	public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
		setEnabled(true);
		this.stowingEditor_cabin.deactivateDataLoadingAnimation();
	}

	@Override
	public Object getValidationAttributes(final RowPanel p) {
		return null;
	}

	@Override
	public Object getCurrentSearchConfig() {
		return null;
	}

	/**
	 * The title follows the mode: the aircraft configurator's name in CREATE_AIRCRAFT, the stowing
	 * editor's name in every other state, -1 included.
	 */
	@Override
	public String getScreenTitle() {
		if (this.currentState == CREATE_AIRCRAFT) {
			return AircraftAccess.TOOL_AIRCRAFT_CONFIGURATOR.getDisplayName();
		} else {
			return FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR.getDisplayName();
		}
	}

	@Override
	public void saveAndBackDocument() {
		saveDocument(true);
	}

	@Override
	public void saveDocument() {
		saveDocument(false);
	}

	/**
	 * Reloads the detail table for the last recorded node with the same arguments newNodeSelected
	 * used at that level; no recorded node or another level does nothing.
	 */
	public void reselect() {
		if (this.currentNode != null) {
			switch (this.currentListLevel) {
			case 3:
				this.tableModel2.setNode("galleyEquipmentSpecifications", "usedGalleyEquipment", false, this.currentNode);
				break;
			case 5:
				this.tableModel2.setNode("deliverySpaces", "distributionRules", true, this.currentNode);
				break;
			case 11:
				this.tableModel2.setNode("distributionRules", true, this.currentNode);
				break;
			}
		}
	}

	public Label getTheBoxLabel() {
		return this.boxLabel;
	}

	public void setTheBoxLabel(final Label theBoxLabel) {
		this.boxLabel = theBoxLabel;
	}

	public Table2 getTable2() {
		return this.table2;
	}

	public void setTable2(final Table2 table2) {
		this.table2 = table2;
	}
}
