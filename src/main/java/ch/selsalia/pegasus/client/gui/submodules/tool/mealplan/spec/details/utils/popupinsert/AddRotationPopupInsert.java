/*
 * Lets the user either create an empty cycle, part or choice in the current service and variant,
 * or copy one picked from another meal plan. The constructor builds cumulative selection widgets
 * from the copy type. A meal plan picked in the search field starts a background
 * MealPlanDataLoader, and combo events then fill the service, cycle, part and choice lists in
 * cascade, recording the selected* fields and currentLoadingState. On OK, startPrinting runs the
 * create or copy in a ThreadSafeExecutable, choosing by state and copy type, and
 * remoteObjectLoaded renumbers the table and hides the popup. The same state fields drive both the
 * OK button text and which action runs.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.converter.MealPlanConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.RotationDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.RotationBreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased.SearchTextFieldObjectBased;
import ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased.SearchTextFieldObjectBasedFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased.SearchTextFieldObjectBasedListener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.DebugToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.MealPlanCopyToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

/**
 * Listens to every combo box through itemStateChanged and to the meal plan search field through
 * newValueSelected; both paths only update the selection fields that startPrinting later reads.
 */
public class AddRotationPopupInsert extends ScrollablePrintPopupInsert
	implements ItemListener, SearchTextFieldObjectBasedListener {

    /**
		 * Controls which selection fields the insert shows; a higher type also shows the fields of the lower ones.
		 */
	public enum MealPlanCopyType {
		/**
		 * The constructor compares these numbers with >=, so their order decides the layout: CYCLE
		 * (1) shows search, service and cycle fields, PART (2) adds the part combo, and CHOICE (3)
		 * adds the choice combo as well.
		 */
		CYCLE(1), PART(2), CHOICE(3);

		private int type;

		MealPlanCopyType(int i) {
			this.type = i;
		}

		public int getType() {
			return type;
		}
	}

	/**
	 * startPrinting acts only on NOTHING (create new) and CYCLE_SELECTED (copy); in any other
	 * state it adds nothing. Within this class only NOTHING and CYCLE_SELECTED are ever assigned,
	 * and ensureAddButtonText reports PART_SELECTED and CHOICE_SELECTED as unsupported.
	 */
	enum LoadState {
		NOTHING, FSLOADED, CYCLE_SELECTED, SERVICE_SELECTED, PART_SELECTED, CHOICE_SELECTED
	}

	private static final long serialVersionUID = 1L;

	private TitledItem<SearchTextFieldObjectBased> fsSearch;

	private HorizontalSeparator sep1;

	/**
	 * Its labels are built with MealPlanToolkit.createServiceGroupString, and itemStateChanged
	 * maps a picked label back to a schedule by comparing that same string.
	 */
	TitledItem<ComboBox> serviceTable;

	private HorizontalSeparator sep2;

	private TitledItem<ComboBox> rotationTable;

	private HorizontalSeparator sep3;

	private TitledItem<ComboBox> part;

	private HorizontalSeparator sep4;

	private TitledItem<ComboBox> choice;

	MealPlanComplete selectedMealPlan;

	/**
	 * Not assigned in this class but package-visible; itemStateChanged iterates it to resolve a
	 * picked service label, so it must hold the loaded schedules before a service is selected.
	 */
	List<CateringServiceScheduleComplete> currentScheds;

	private CateringServiceScheduleComplete selectedService;

	private CateringServiceRotationComplete selectedRotation;

	private CateringServicePartComplete selectedPart;

	private CateringServicePartChoiceComplete selectedChoice;

	/**
	 * Target schedule node: new loading groups are added to its loadingGroups child, and
	 * getUniqueName scans that child for name clashes.
	 */
	private final Node<CateringServiceScheduleComplete> currentService;

	private final MealPlanCopyType copyType;

	/**
	 * Starts at NOTHING, so pressing OK before anything is picked creates a new element rather
	 * than copying.
	 */
	LoadState currentLoadingState = LoadState.NOTHING;

	private RotationDetailsPanel panel;

	/**
	 * Target variant node; its rotations child receives new or copied cycles, and that child's
	 * count sets the number of the next cycle.
	 */
	private final Node<CateringServiceScheduleVariantComplete> currentVariant;

	/**
	 * Told through loadingGroupAdded about each loading group created for a new part.
	 */
	private final RotationBreadCrumbPanel master;

	/**
	 * Its table's backing node receives new and copied parts and choices, and its row count
	 * numbers them.
	 */
	private final BreadCrumbTable orgPanel;

    /**
     * CYCLE is the lowest type, so the first block runs for all three values and fsSearch,
     * serviceTable, rotationTable, sep1 and sep2 are non-null until kill. sep3 with part exists
     * only for PART and CHOICE, and sep4 with choice only for CHOICE, which is why later methods
     * test sep3 and sep4 for null.
     */
    public AddRotationPopupInsert(CustomerReference currentCustomer,
	    Node<CateringServiceScheduleComplete> currentService, Node<CateringServiceScheduleVariantComplete> currentVariant,
	    MealPlanCopyType copyType, RotationBreadCrumbPanel master, BreadCrumbTable orgPanel) {
	this.master = master;
	this.orgPanel = orgPanel;
	this.currentVariant = currentVariant;
	this.copyType = copyType;
	this.currentService = currentService;
	// PopupLayout places every child by explicit coordinates read from these fields.
	this.getViewContainer().setLayout(new PopupLayout());
	if (this.copyType.getType() >= MealPlanCopyType.CYCLE.getType()) {
	    fsSearch = new TitledItem<SearchTextFieldObjectBased>(
		    SearchTextFieldObjectBasedFactory.getMealPlanSearchField(false), Words.Mealplan,
		    TitledItem.TitledItemOrientation.NORTH);
	    // Registering this insert makes a picked meal plan arrive in newValueSelected.
	    fsSearch.getElement().addSearchTextFieldListener(this);
	    fsSearch.getElement().setDefaultViewConverter(
		    ConverterRegistry.getConverter(MealPlanConverter.class));
	    serviceTable = new TitledItem<ComboBox>(new ComboBox(), Words.Services, TitledItem.TitledItemOrientation.NORTH);
	    // Selections in every combo are routed to itemStateChanged, which tells the sources apart
	    // by identity.
	    serviceTable.getElement().addItemListener(this);
	    rotationTable = new TitledItem<ComboBox>(new ComboBox(), Words.Cycles, TitledItem.TitledItemOrientation.NORTH);
	    rotationTable.getElement().addItemListener(this);
	    sep1 = new HorizontalSeparator();
	    sep2 = new HorizontalSeparator();
	    getViewContainer().add(fsSearch);
	    getViewContainer().add(sep1);
	    getViewContainer().add(serviceTable);
	    getViewContainer().add(sep2);
	    getViewContainer().add(rotationTable);
	}
	if (this.copyType.getType() >= MealPlanCopyType.PART.getType()) {
	    part = new TitledItem<ComboBox>(new ComboBox(), Words.Part, TitledItem.TitledItemOrientation.NORTH);
	    part.getElement().addItemListener(this);
	    sep3 = new HorizontalSeparator();
	    getViewContainer().add(part);
	    // The add order differs from the display order here; layoutContainer places sep3 above
	    // part.
	    getViewContainer().add(sep3);
	}
	if (this.copyType.getType() >= MealPlanCopyType.CHOICE.getType()) {
	    choice = new TitledItem<ComboBox>(new ComboBox(), Words.Choice, TitledItem.TitledItemOrientation.NORTH);
	    choice.getElement().addItemListener(this);
	    sep4 = new HorizontalSeparator();
	    getViewContainer().add(choice);
	    getViewContainer().add(sep4);
	}
    }

    /**
     * startPrinting calls panel.getDurationForStrategy when creating a new cycle, so this must be
     * set before OK is pressed with copy type CYCLE.
     */
    public void setRotationDetailsPanel(RotationDetailsPanel panel) {
	this.panel = panel;
    }

    /**
     * While nothing is selected the text uses the Create wording, otherwise the Copy wording; for
     * example, PART with CYCLE_SELECTED gives CopyPart.
     */
    @Override
    protected String getProgressText() {
	if (currentLoadingState == LoadState.NOTHING) {
	    switch (copyType) {
	    case CYCLE:
		return Words.CreateCycle;
	    case PART:
		return Words.CreatePart;
	    case CHOICE:
		return Words.CreateChoice;
	    }
	}
	switch (copyType) {
	case CYCLE:
	    return Words.CopyCycle;
	case PART:
	    return Words.CopyPart;
	case CHOICE:
	    return Words.CopyChoice;
	}
	return "";
    }

    /**
     * An error message takes precedence; otherwise the same Create or Copy split as
     * getProgressText applies, using the past-tense texts.
     */
    @Override
    protected String getFinishedText() {
	if (isError) {
	    return errorMSG;
	}
	if (currentLoadingState == LoadState.NOTHING) {
	    switch (copyType) {
	    case CYCLE:
		return Words.CycleCreated;
	    case PART:
		return Words.PartCreated;
	    case CHOICE:
		return Words.ChoiceCreated;
	    }
	}
	switch (copyType) {
	case CYCLE:
	    return Words.CycleCopied;
	case PART:
	    return Words.PartCopied;
	case CHOICE:
	    return Words.ChoiceCopied;
	}
	return "";
    }

    /**
     * The create or copy work runs inside a ThreadSafeExecutable handed to ThreadSafeLoader.
     * loadData always returns null, and getInvoker names this insert as the RemoteLoader whose
     * remoteObjectLoaded renumbers the table and hides the popup.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void startPrinting() {
	super.startPrinting();
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    @Override
	    public Node<?> loadData() throws Exception {
		switch (currentLoadingState) {
		case NOTHING:
		    switch (copyType) {
		    case CYCLE:
			CateringServiceRotationComplete rotation = new CateringServiceRotationComplete();
			// Each new DTO gets a fresh client id from ADTO.getNextId.
			rotation.setClientOId(ADTO.getNextId());
			// Numbers the cycle after the existing ones: with 3 rotations in the variant, the new
			// cycle gets number 4.
			rotation.setNumber(currentVariant.getChildNamed(CateringServiceScheduleVariantComplete_.rotations)
				.getChildCount() + 1);
			// The duration comes from the panel for the variant's rotation strategy; if it is
			// null, the new cycle is left without a rotation strategy.
			RotationDurationComplete rot = panel
				.getDurationForStrategy(currentVariant
					.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy)
					.getValue());
			if (rot != null) {
			    rot.setClientOId(ADTO.getNextId());
			    rotation.setRotationStrategy(rot);
			}

			// getNode4DTO wraps the DTO in a node, and addChild takes the current time as its
			// timestamp, as every insertion in this class does.
			currentVariant.getChildNamed(CateringServiceScheduleVariantComplete_.rotations)
				.addChild(INodeCreator.getDefaultImpl().getNode4DTO(rotation, true, false),
					System.currentTimeMillis());
			break;
		    case PART:
			CateringServicePartComplete part = new CateringServicePartComplete();
			part.setClientOId(ADTO.getNextId());
			// The part number is the table's row count plus one, so with 2 rows the part gets
			// number 3.
			part.setNumber(orgPanel.getTable().getRowCount() + 1);
			part.setLoadingGroup(new LoadingGroupTemplateComplete());
			// Finds a loading-group name no other group of the service uses, starting from the
			// part number. With number 3 and groups already named "3" and "4", the loop tries "3",
			// then "4", and settles on "5".
			int c = part.getNumber();
			String tt = c + "";
			while (!getUniqueName(tt)) {
			    c++;
			    tt = c + "";
			}
			part.getLoadingGroup().setName(tt);
			part.getLoadingGroup().setClientOId(ADTO.getNextId());
			// Takes the first entry of the GalleyEquipmentInsertTypeComplete affix list;
			// getChildAt(0) needs that list to have at least one entry.
			GalleyEquipmentInsertTypeComplete t = (GalleyEquipmentInsertTypeComplete) NodeToolkit
				.getAffixList(GalleyEquipmentInsertTypeComplete.class).getChildAt(0).getValue();
			part.getLoadingGroup().setInsertType(t);
			// Only the loading group is attached to a node here, in the service's loadingGroups,
			// before master is told about it together with the part number.
			currentService.getChildNamed(CateringServiceScheduleComplete_.loadingGroups).addChild(
				INodeCreator.getDefaultImpl().getNode4DTO(part.getLoadingGroup(), true, false),
				System.currentTimeMillis());
			master.loadingGroupAdded(part.getLoadingGroup(), part.getNumber());
			// The local part DTO is never added to the table. The row comes instead from the first
			// rotation's parts, matched by equality of their loading group with the new one, and
			// only when at least one rotation exists.
			if (currentVariant.getChildNamed(CateringServiceScheduleVariantComplete_.rotations)
				.getChildCount() > 0) {
			    Iterator<Node<?>> it = currentVariant
				    .getChildNamed(CateringServiceScheduleVariantComplete_.rotations).getChildAt(0)
				    .getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
			    while (it.hasNext()) {
				Node<CateringServicePartComplete> nn = (Node<CateringServicePartComplete>) it
					.next();
				if (nn.getChildNamed(CateringServicePartComplete_.loadingGroup).getValue()
					.equals(part.getLoadingGroup())) {
				    // Focus-on-add is switched on just around this addChild so that only this
				    // insertion requests focus.
				    orgPanel.getTable().setRequestFocusOnAdd(true);
				    orgPanel.getTable().getModel().getNode().addChild(nn, System.currentTimeMillis());
				    orgPanel.getTable().setRequestFocusOnAdd(false);
				}
			    }
			}
			break;
		    case CHOICE:
			CateringServicePartChoiceComplete choice = new CateringServicePartChoiceComplete();
			choice.setNumber(orgPanel.getTable().getRowCount() + 1);
			choice.setClientOId(ADTO.getNextId());
			// A new choice starts with a ratio of 100.0.
			choice.setRatio(100.0);
			Node n = INodeCreator.getDefaultImpl().getNode4DTO(choice, true, false);
			orgPanel.getTable().setRequestFocusOnAdd(true);
			// When the table has no backing node, focus-on-add is turned off again before the
			// early return.
			if (orgPanel.getTable().getModel().getNode() == null) {
			    orgPanel.getTable().setRequestFocusOnAdd(false);
			    // Leaves loadData with nothing added; the table has no node to hold the choice.
			    return null;
			}
			orgPanel.getTable().getModel().getNode().addChild(n, System.currentTimeMillis());
			orgPanel.getTable().setRequestFocusOnAdd(false);
			// updateOrder is called after the insertion.
			orgPanel.getTable().updateOrder();
			break;
		    }
		break;
		// Copying happens only in this state, even for PART and CHOICE, because picking a part or
		// choice records selectedPart or selectedChoice without changing the state.
		case CYCLE_SELECTED:
		    switch (copyType) {
		    case CYCLE:
			if (selectedRotation != null) {
			    CateringServiceRotationComplete rot = selectedRotation;
			    // The copy is made against the target service and variant and then renumbered
			    // after the variant's existing rotations, just like a new cycle.
			    CateringServiceRotationComplete nRot = MealPlanCopyToolkit.copyRotation(rot,
				    currentService, currentVariant);
			    nRot.setNumber(currentVariant.getChildNamed(
				    CateringServiceScheduleVariantComplete_.rotations).getChildCount() + 1);
			    Node n = INodeCreator.getDefaultImpl().getNode4DTO(nRot, true, false);
			    currentVariant.getChildNamed(CateringServiceScheduleVariantComplete_.rotations).addChild(
				    n, System.currentTimeMillis());
			}
			break;
		    case PART:
			if (selectedPart != null) {
			    // copyPart2 receives the source rotations of the picked service's current variant
			    // plus the target loadingGroups and rotations nodes; the node it returns becomes
			    // the table row.
			    Node nn = MealPlanCopyToolkit.copyPart2(
				    selectedPart,
				    selectedService.getCurrentVariant().getRotations(),
				    currentService.getChildNamed(CateringServiceScheduleComplete_.loadingGroups),
				    currentVariant
					    .getChildNamed(CateringServiceScheduleVariantComplete_.rotations));
			    orgPanel.getTable().getModel().getNode().addChild(nn, System.currentTimeMillis());
			}
			break;
		    case CHOICE:
			if (selectedChoice != null) {
			    // The copied choice gets the next row number and a fresh client id, then goes
			    // through the same null-node guard and focus toggling as a new choice.
			    CateringServicePartChoiceComplete choice = MealPlanCopyToolkit
				    .copyChoice(selectedChoice);
			    choice.setNumber(orgPanel.getTable().getRowCount() + 1);
			    choice.setClientOId(ADTO.getNextId());
			    Node n = INodeCreator.getDefaultImpl().getNode4DTO(choice, true, false);
			    orgPanel.getTable().setRequestFocusOnAdd(true);
			    if (orgPanel.getTable().getModel().getNode() == null) {
				orgPanel.getTable().setRequestFocusOnAdd(false);
				return null;
			    }
			    orgPanel.getTable().getModel().getNode().addChild(n, System.currentTimeMillis());
			    orgPanel.getTable().setRequestFocusOnAdd(false);
			    orgPanel.getTable().updateOrder();
			}
			break;
		    }
		    break;
		}
		return null;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return AddRotationPopupInsert.this;
	    }

	    // Always 0 for this executable.
	    @Override
	    public long getID() {
		return 0;
	    }

	};
	ThreadSafeLoader.run(run);
    }

    /**
     * Returns true when no loading group of currentService has a name value equal to t; an empty
     * group list gives true.
     */
    private boolean getUniqueName(String t) {
	Iterator<Node<?>> it = currentService.getChildNamed(CateringServiceScheduleComplete_.loadingGroups).getChilds();
	while (it.hasNext()) {
	    Node n = it.next();
	    if (n.getChildNamed(LoadingGroupTemplateComplete_.name).getValue().equals(t)) {
		return false;
	    }
	}
	return true;
    }

    /**
     * The fields are hidden, not removed. The sep3 and sep4 checks stand for the presence of part
     * and choice, since each pair is created together.
     */
    @Override
    public void removeInheritedComponents() {
	fsSearch.setVisible(false);
	serviceTable.setVisible(false);
	rotationTable.setVisible(false);
	sep1.setVisible(false);
	sep2.setVisible(false);
	if (sep3 != null) {
	    part.setVisible(false);
	    sep3.setVisible(false);
	}
	if (sep4 != null) {
	    choice.setVisible(false);
	    sep4.setVisible(false);
	}
    }

    /**
     * The OK button text needs the popup, which is only present from here on, so it is set again
     * at this point.
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	ensureAddButtonText();
    }

    /**
     * The isKilled guard makes repeated calls harmless. Because the fields are nulled at the end,
     * layout, focus and item handling must not run after this.
     */
    @Override
    public void kill() {
	if (isKilled()) {
	    return;
	}
	super.kill();
	fsSearch.kill();
	serviceTable.kill();
	rotationTable.kill();
	sep1.kill();
	sep2.kill();
	if (sep3 != null) {
	    sep3.kill();
	    part.kill();
	}
	if (sep4 != null) {
	    sep4.kill();
	    choice.kill();
	}
	fsSearch = null;
	serviceTable = null;
	rotationTable = null;
	part = null;
	choice = null;
	sep1 = null;
	sep2 = null;
	sep3 = null;
	sep4 = null;
    }

    /**
     * In the create states the label follows the copy type, for example CHOICE gives CreateChoice
     * and CYCLE gives NewCycle. CYCLE_SELECTED always shows CopyCycle, whatever the copy type.
     * popup is checked because this also runs before setInnerPopUp.
     */
    final void ensureAddButtonText() {
	switch (currentLoadingState) {
	case NOTHING:
	case FSLOADED:
	case SERVICE_SELECTED:
	    if (popup != null) {
		popup.setOkButtonText(copyType == MealPlanCopyType.PART ? Words.CreatePart
			: copyType == MealPlanCopyType.CHOICE ? Words.CreateChoice : Words.NewCycle);
	    }
	    break;
	case CYCLE_SELECTED:
	    if (popup != null) {
		popup.setOkButtonText(Words.CopyCycle);
	    }
	    break;
	case PART_SELECTED:
	case CHOICE_SELECTED:
	    DebugToolkit.unsupportedStateException(this.getClass(), "unknown", currentLoadingState,
		    "ensureAddButtonText");
	    break;
	}

    }

    @Override
    public boolean tryToGrabFocus() {
	return true;
    }

    /**
     * Appends to the list returned by fsSearch, in display order from search through service and
     * cycle to part and choice.
     */
    @Override
    public List<Component> getFocusComponents() {
	List<Component> a = fsSearch.getFocusComponents();
	a.addAll(serviceTable.getFocusComponents());
	a.addAll(rotationTable.getFocusComponents());
	if (sep3 != null) {
	    a.addAll(part.getFocusComponents());
	}
	if (sep4 != null) {
	    a.addAll(choice.getFocusComponents());
	}
	return a;
    }

    @Override
    public boolean isClosableWithEnter() {
	// Enter does not close the popup, so confirming needs the OK button.
	return false;
    }

    /**
     * No values are returned; the result is applied directly in startPrinting.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
	return null;
    }

    /**
     * preferredLayoutSize adds a border above every child and one after the last child, with a
     * fixed width of 250. For CYCLE with border 4 and heights 30, 2, 30, 2, 30, that is 6×4 + 94 =
     * 118.
     */
    private class PopupLayout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    int h = border;
	    h += fsSearch.getPreferredSize().getHeight();
	    h += border;
	    h += sep1.getPreferredSize().getHeight();
	    h += border;
	    h += serviceTable.getPreferredSize().getHeight();
	    h += border;
	    h += sep2.getPreferredSize().getHeight();
	    h += border;
	    h += rotationTable.getPreferredSize().getHeight();
	    h += border;
	    if (sep3 != null) {
		h += sep3.getPreferredSize().getHeight();
		h += border;
	    }
	    if (part != null) {
		h += part.getPreferredSize().getHeight();
		h += border;
	    }
	    if (sep4 != null) {
		h += sep4.getPreferredSize().getHeight();
		h += border;
	    }
	    if (choice != null) {
		h += choice.getPreferredSize().getHeight();
		h += border;
	    }
	    return new Dimension(250, h);
	}

	/**
	 * Stacks the children top-down, each one border below the bottom of the previous one. Fields
	 * are inset by border/2 and are border narrower than the parent, while separators span the
	 * full width.
	 */
	@Override
	public void layoutContainer(Container parent) {
	    layoutInheritedComponents(parent);
	    fsSearch.setLocation(border / 2, border);
	    fsSearch.setSize(parent.getWidth() - border, (int) fsSearch.getPreferredSize().getHeight());
	    sep1.setLocation(0, fsSearch.getY() + fsSearch.getHeight() + border);
	    sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
	    serviceTable.setLocation(border / 2, sep1.getY() + sep1.getHeight() + border);
	    serviceTable.setSize(parent.getWidth() - border, (int) serviceTable.getPreferredSize().getHeight());
	    sep2.setLocation(0, serviceTable.getY() + serviceTable.getHeight() + border);
	    sep2.setSize(parent.getWidth(), (int) sep2.getPreferredSize().getHeight());
	    rotationTable.setLocation(border / 2, sep2.getY() + sep2.getHeight() + border);
	    rotationTable.setSize(parent.getWidth() - border, (int) rotationTable.getPreferredSize().getHeight());
	    if (sep3 != null) {
		sep3.setLocation(0, rotationTable.getY() + rotationTable.getHeight() + border);
		sep3.setSize(parent.getWidth(), (int) sep3.getPreferredSize().getHeight());
		part.setLocation(border / 2, sep3.getY() + sep3.getHeight() + border);
		part.setSize(parent.getWidth() - border, (int) part.getPreferredSize().getHeight());
		if (sep4 != null) {
		    sep4.setLocation(0, part.getY() + part.getHeight() + border);
		    sep4.setSize(parent.getWidth(), (int) sep4.getPreferredSize().getHeight());
		    choice.setLocation(border / 2, sep4.getY() + sep4.getHeight() + border);
		    choice.setSize(parent.getWidth() - border, (int) choice.getPreferredSize().getHeight());
		}
	    }
	}
    }

    /**
     * Only SELECTED events are handled, and deselection is ignored; each branch fills the next
     * combo down the cascade.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    if (e.getSource() == serviceTable.getElement()) {
		String t = (String) e.getItem();
		// Matches the picked label against each schedule's service-group string. The first match
		// refills the cycle combo and preselects its first cycle. If there are no rotations, no
		// cycle stays selected and OK creates a new cycle, part or choice by the copy type.
		for (CateringServiceScheduleComplete s : currentScheds) {
		    String tt = MealPlanToolkit.createServiceGroupString(s.getCabinClass(),
			    s.getLegs(), s.getType());
		    if (tt.equals(t)) {
			selectedService = s;
			selectedRotation = null;
			currentLoadingState = LoadState.NOTHING;
			ensureAddButtonText();
			// Picking a service first resets the cycle selection and state, so an empty rotation
			// list leaves the insert in create mode.
			rotationTable.getElement().removeAllItems();
			boolean first = true;
			for (CateringServiceRotationComplete r : selectedService.getCurrentVariant().getRotations()) {
			    rotationTable.getElement().addItem(Words.Cycle + " " + r.getNumber());
			    if (first) {
				selectedRotation = r;
				currentLoadingState = LoadState.CYCLE_SELECTED;
				first = false;
				ensureAddButtonText();
			    }
			}
			rotationTable.setEnabled(true);
			return;
		    }
		}
	    } else if (e.getSource() == rotationTable.getElement()) {
		// Cycle labels are Words.Cycle, a space and the number, so the second token is parsed; the
		// label for number 3 yields token "3", which matches the rotation numbered 3.
		String t = (String) e.getItem();
		String[] tt = t.split(" ");
		if (tt.length > 0) {
		    String ttt = tt[1];
		    Integer i = Integer.valueOf(ttt);
		    for (CateringServiceRotationComplete r : selectedService.getCurrentVariant().getRotations()) {
			if (r.getNumber().intValue() == i.intValue()) {
			    selectedRotation = r;
			    currentLoadingState = LoadState.CYCLE_SELECTED;
			    ensureAddButtonText();
			    // The part combo is refilled with the loading-group names of the chosen cycle's
			    // parts.
			    if (part != null) {
				part.getElement().removeAllItems();
				for (CateringServicePartComplete p : r.getParts()) {
				    part.getElement().addItem(p.getLoadingGroup().getName());
				}
				part.setEnabled(true);
			    }
			    return;
			}
		    }
		}
	    } else if (part != null && e.getSource() == part.getElement()) {
		// Resolves the part by loading-group name within selectedRotation; there is no break, so
		// if names repeat the last match wins. The state is not changed.
		String selectedValue = (String) part.getElement().getSelectedItem();
		for (CateringServicePartComplete p : selectedRotation.getParts()) {
		    if (p.getLoadingGroup().getName().equals(selectedValue)) {
			selectedPart = p;
			if (choice != null) {
			    choice.getElement().removeAllItems();
			    for (CateringServicePartChoiceComplete c : selectedPart.getChoices()) {
				// These labels have the form "Choice N - product name", which the choice branch
				// below parses back into N.
				choice.getElement().addItem(
					"Choice " + c.getNumber() + " - "
						+ c.getProduct().getCurrentVariant().getName());
			    }
			    choice.setEnabled(true);
			}
		    }
		}
	    } else if (choice != null && e.getSource() == choice.getElement()) {
		String selectedValue = (String) choice.getElement().getSelectedItem();
		String[] s = selectedValue.split(" ");
		if (s.length > 0) {
		    // The second token is the choice number, so "Choice 2 - X" resolves to 2, which is
		    // then compared with each choice number using Integer.equals.
		    Integer number = Integer.valueOf(s[1]);
		    for (CateringServicePartChoiceComplete c : selectedPart.getChoices()) {
			if (c.getNumber().equals(number)) {
			    selectedChoice = c;
			    return;
			}
		    }
		}
	    }
	}
    }

    /**
     * Walks up the parent chain from c to see whether it lies inside an open dropdown of any
     * combo, so that clicks there count as inside this popup.
     */
    @Override
    public boolean isInnerComponent(Component c) {
	if (serviceTable.getElement().getCurrentPopUp() != null) {
	    Component currentC = c;
	    while (currentC != null) {
		if (currentC.equals(serviceTable.getElement().getCurrentPopUp())) {
		    return true;
		}
		currentC = currentC.getParent();
	    }
	}
	if (rotationTable.getElement().getCurrentPopUp() != null) {
	    Component currentC = c;
	    while (currentC != null) {
		if (currentC.equals(rotationTable.getElement().getCurrentPopUp())) {
		    return true;
		}
		currentC = currentC.getParent();
	    }
	}
	if (part != null && part.getElement().getCurrentPopUp() != null) {
	    Component currentC = c;
	    while (currentC != null) {
		if (currentC.equals(part.getElement().getCurrentPopUp())) {
		    return true;
		}
		currentC = currentC.getParent();
	    }
	}
	if (choice != null && choice.getElement().getCurrentPopUp() != null) {
	    Component currentC = c;
	    while (currentC != null) {
		if (currentC.equals(choice.getElement().getCurrentPopUp())) {
		    return true;
		}
		currentC = currentC.getParent();
	    }
	}
	return false;
    }

    @Override
    public void newValueSelected(SearchTextFieldObjectBased searchTextFieldObjectBased, Object selectedValue) {
	// The combos stay disabled until the loader refills them for the new meal plan.
	serviceTable.setEnabled(false);
	rotationTable.setEnabled(false);
	if (part != null) {
	    part.setEnabled(false);
	}
	if (choice != null) {
	    choice.setEnabled(false);
	}
	// The loader receives this insert in two roles along with the picked meal plan value.
	ThreadSafeExecutable run = new MealPlanDataLoader(this, this, selectedValue);
	ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
	if (orgPanel != null) {
	    // The table is renumbered before the popup is hidden with a delay argument of 100 and the
	    // animation is removed.
	    orgPanel.writeNumbers();
	}
	popup.hideScheduled(100, "Successfully copied");
	removeAnimation();
    }

}
