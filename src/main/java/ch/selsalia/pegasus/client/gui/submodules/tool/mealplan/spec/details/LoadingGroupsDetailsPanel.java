/*
 * Shows and edits the loading groups of a catering service schedule as a table, with one row per
 * group holding a name field, a meal type label, and edit and delete buttons. Adding a group runs
 * through ThreadSafeLoader. A new group node goes into the table's node, and every variant of the
 * schedule gets a part for it in each rotation; variants held only as references are first fetched
 * complete from the meal plan service. Removing hands the group to
 * LoadingGroupsDetailsPanelClosure2 on the same loader. The table's node is set in setNode, so the
 * add and delete paths expect setNode to have run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.converter.MealTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.EditLoadingGroupPopupInsert;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
public class LoadingGroupsDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> {

	private static final long serialVersionUID = 1L;

	// Bound to the schedule's loadingGroups node in setNode and set to null in kill.
	Table2 table;

	// Meal plan node whose customer child is passed to each row's edit popup.
	private Node<MealPlanLight> mpNode;

	public LoadingGroupsDetailsPanel(RowEditor<T> editor, Node<MealPlanLight> mpNode) {
		super(editor, null);
		this.mpNode = mpNode;
		setTitleText(Words.LoadingGroups);
		table = new Table2(true, Words.Add, false, false);
		table.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The animation and the disabled editor stay until the remote loader below reports
				// success or error, the only places where they are undone.
				LoadingGroupsDetailsPanel.this.editor.showCommittingAnimation(Words.AddNewLoadingGroup);
				LoadingGroupsDetailsPanel.this.editor.setEnabled(false);
				ThreadSafeExecutable run = new ThreadSafeExecutable() {

					@Override
					public Node<?> loadData() throws Exception {
						// The new group starts with zero min and max pax and a fresh client id,
						// and it belongs to the schedule shown in the editor.
						LoadingGroupTemplateComplete ng = new LoadingGroupTemplateComplete();
						ng.setMaxPax(0);
						ng.setMinPax(0);
						ng.setContainingService((CateringServiceScheduleComplete) LoadingGroupsDetailsPanel.this.editor.getModel().getNode().getValue());
						ng.setClientOId(ADTO.getNextId());
						// The row count is read before the new row is added, and the int addition
						// happens before the string concatenation, so with 2 rows the name is "3",
						// not "21".
						ng.setName(table.getRowCount() + 1 + "");
						Node<LoadingGroupTemplateComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(ng, true, false);
						table.getModel().getNode().addChild(n, 0);

						// variants only held as reference are loaded completely before the new group is added
						Iterator<Node<?>> it = LoadingGroupsDetailsPanel.this.editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.variants)
								.getFailSafeChildIterator();
						while (it.hasNext()) {
							Node<?> v = it.next();
							// A node whose value can't be read as a complete variant is taken to
							// hold a reference. The complete variant is fetched by that reference
							// and stored into the same node, so processAddLoadingGroup can read
							// its rotations.
							if (v.getValue(CateringServiceScheduleVariantComplete.class) == null) {
								CateringServiceScheduleVariantReference ref = v.getValue(CateringServiceScheduleVariantReference.class);
								CateringServiceScheduleVariantComplete cv = ServiceManagerRegistry
										.getService(MealPlanServiceManager.class).getVariant(ref).getValue();
								Node<CateringServiceScheduleVariantComplete> cvn = (Node<CateringServiceScheduleVariantComplete>) v;
								cvn.setValue(cv, 0);
							}
							Node<CateringServiceScheduleVariantComplete> cvn = (Node<CateringServiceScheduleVariantComplete>) v;
							// Runs for every variant, whether it was already complete or just
							// loaded, so each of its rotations ends up with a part for the new
							// group.
							processAddLoadingGroup(cvn, ng);
						}
						return null;
					}

					@Override
					public RemoteLoader getInvoker() {
						return new RemoteLoader() {

							@Override
							public void remoteObjectLoaded(Node<?> node) {
								// Success and error both undo the animation and the disabled state
								// set before the run; an error is also shown as a dialog over this
								// panel.
								LoadingGroupsDetailsPanel.this.editor.hideCommittingAnimation();
								LoadingGroupsDetailsPanel.this.editor.setEnabled(true);
							}

							@Override
							public void errorOccurred(ClientException exception) {
								InnerPopupFactory.showErrorDialog(exception, LoadingGroupsDetailsPanel.this);
								LoadingGroupsDetailsPanel.this.editor.hideCommittingAnimation();
								LoadingGroupsDetailsPanel.this.editor.setEnabled(true);
							}
						};
					}

					@Override
					public long getID() {
						return 0;
					}
				};
				ThreadSafeLoader.run(run);
			}

		});
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.MealType, null, null, null, "", 80, 80, 80));
		// The controls column fits padding on both sides, the gap between the two buttons and two
		// button widths, which matches the edit and delete placement in the row layout.
		int tw = (2 * table.getCellPadding()) + table.getInnerCellPadding()
				+ (2 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		// Only the name column grows with the table; the meal type and controls columns keep their
		// fixed widths.
		columns.get(0).setxExpand(1.0d);
		columns.get(1).setxExpand(0d);
		columns.get(2).setxExpand(0d);

		// Each row model gets its own TableRowImpl.
		table.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
		table.setProgress(1);
		setCustomLayouter(new Layout());
		addToView(table);
	}

	// The editor stays disabled with the remove animation showing, while the removal work runs as
	// a LoadingGroupsDetailsPanelClosure2 on ThreadSafeLoader.
	protected void removeLoadingGroup(Node<LoadingGroupTemplateComplete> lg) {
		editor.showCommittingAnimation(Words.RemoveLoadingGroup);
		editor.setEnabled(false);
		ThreadSafeExecutable run = new LoadingGroupsDetailsPanelClosure2(this, lg);
		ThreadSafeLoader.run(run);
	}

	// adds a part for the group to every rotation that does not have one yet
	final void processAddLoadingGroup(Node<CateringServiceScheduleVariantComplete> node, LoadingGroupTemplateComplete group) {
		// Every part's loadingGroup is compared with equals, and the scan does not stop at a
		// match; only rotations with no matching part get a new one.
		Iterator<Node<?>> rotationIterator = node.getChildNamed(CateringServiceScheduleVariantComplete_.rotations)
				.getFailSafeChildIterator();
		while (rotationIterator.hasNext()) {
			Node<?> rotation = rotationIterator.next();
			Iterator<Node<?>> partIterator = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
			boolean found = false;
			while (partIterator.hasNext()) {
				Node<?> part = partIterator.next();
				if (group.equals(part.getChildNamed(CateringServicePartComplete_.loadingGroup).getValue())) {
					found = true;
				}
			}
			if (!found) {
				CateringServicePartComplete p = new CateringServicePartComplete();
				p.setClientOId(ADTO.getNextId());
				p.setLoadingGroup(group);
				// The new part takes the number after the current count, so a rotation with 3
				// parts gives it number 4.
				p.setNumber(rotation.getChildNamed(CateringServiceRotationComplete_.parts).getChildCount() + 1);
				Node<CateringServicePartComplete> pn = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
				rotation.getChildNamed(CateringServiceRotationComplete_.parts).addChild(pn, 0);
			}
		}
	}

	// removes the group's part from every rotation and renumbers the remaining parts
	final void processRemoveLoadingGroup(Node<CateringServiceScheduleVariantComplete> node, LoadingGroupTemplateComplete group) {
		Iterator<Node<?>> rotationIterator = node.getChildNamed(CateringServiceScheduleVariantComplete_.rotations)
				.getFailSafeChildIterator();
		while (rotationIterator.hasNext()) {
			Node<?> rotation = rotationIterator.next();
			Iterator<Node<?>> partIterator = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
			boolean found = false;
			int removedNumber = 0;
			// Stops at the first matching part, so at most one part per rotation is removed in a
			// call.
			while (partIterator.hasNext() && !found) {
				Node<?> part = partIterator.next();
				if (group.equals(part.getChildNamed(CateringServicePartComplete_.loadingGroup).getValue())) {
					found = true;
					// The removed part's number is read before the part is taken out and is the
					// threshold for the renumbering below.
					removedNumber = ((Number) part.getChildNamed(CateringServicePartComplete_.number).getValue()).intValue();
					rotation.getChildNamed(CateringServiceRotationComplete_.parts).removeChild(part, 0);
				}
			}
			if (found) {
				// Parts numbered above the removed one move down by one, which keeps the numbers
				// free of gaps whatever the list order. Without a match the numbers are left as
				// they are.
				partIterator = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
				while (partIterator.hasNext()) {
					Node<?> part = partIterator.next();
					int number = ((Number) part.getChildNamed(CateringServicePartComplete_.number).getValue()).intValue();
					// For example, with parts numbered 1, 2, 3 and 4 and part 2 removed, 3 becomes
					// 2 and 4 becomes 3, while 1 stays.
					if (number > removedNumber) {
						part.getChildNamed(CateringServicePartComplete_.number).setValue(number - 1, 0);
					}
				}
			}
		}
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// Binds the table to the loadingGroups child of the editor's node; the add handler and row
		// deletion work on this node afterwards.
		table.getModel().setNode(editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.loadingGroups));
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, table);
		return a;
	}

	@Override
	public void kill() {
		// A second call returns at once, so the table is killed only once.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (table != null) {
			table.kill();
		}
		table = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		boolean shouldEnable = isEnabled;
		// When the meal plan is null, only the passed flag counts.
		MealPlanLight mp = (MealPlanLight) editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
		if (mp != null) {
			shouldEnable = mp.getState() == ModificationStateE.DRAFT && shouldEnable;
		}
		super.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
		// The panel and the table take the passed flag as given; only the add button is also
		// turned off when the plan is known and not a draft.
		if (!shouldEnable && table.getAddButton() != null) {
			table.getAddButton().setEnabled(false);
		}
	}

	// Fills the whole panel with the table and asks for a height of 250 pixels with no preferred
	// width.
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			table.setLocation(0, 0);
			table.setSize(parent.getWidth(), parent.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 250);
		}

	}

	// One table row per loading group. The name field and meal type label are bound to the group's
	// child nodes, and presses on edit and delete come back to buttonPressed.
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TextField name;

		private TextLabel mealType;

		private EditButton edit;

		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setUseControlSkin(TableControlsType.FOUR);
			name = new TextField(m.getNode().getChildNamed(LoadingGroupTemplateComplete_.name));
			mealType = new
					TextLabel(m.getNode().getChildNamed(LoadingGroupTemplateComplete_.mealType),ConverterRegistry.getConverter(MealTypeConverter.class));
			edit = new EditButton();
			edit.getFader().setPermanent(true);
			delete = new DeleteButton();
			delete.addButtonListener(this);
			setLayout(new TableRowImpl.Layout());
			edit.addButtonListener(this);
			add(name);
			add(mealType);
			add(edit);
			add(delete);
		}

		@Override
		public void requestFocusInWindowNow() {
			if (edit != null) {
				edit.requestFocusInWindowNow();
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == edit) {
				showEditPopup(x, y);
			} else if (source == delete) {
				// Passes this row's group node to the outer panel's removeLoadingGroup.
				removeLoadingGroup(model.getNode());
			}
		}

		private void showEditPopup(int x, int y) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(edit, false, false, "Config Insert");
			editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.loadingGroups);
			EditLoadingGroupPopupInsert t = new EditLoadingGroupPopupInsert(model.getNode(), mpNode.getChildNamed(MealPlanLight_.customer));
			popUp.setView(t);
			// The popup insert is editable only when the row is enabled and the meal plan, if
			// known, is a draft.
			boolean shouldEnable = isEnabled();
			MealPlanLight mp = (MealPlanLight) editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
			if (mp != null) {
				shouldEnable = mp.getState() == ModificationStateE.DRAFT && shouldEnable;
			}
			t.setEnabled(shouldEnable);
			popUp.showPopUp(x, y, -1, -1, new InnerPopUpListener2() {

				@Override
				public void popUpClosed(InnerPopUp2 source, Object... args) {
					// On close, the value of the item selected in the insert is written to the
					// group's insertType, with the current time passed alongside it.
					Node n = t.getSelectedItem();
					model.getNode().getChildNamed(LoadingGroupTemplateComplete_.insertType).setValue(n.getValue(),
							System.currentTimeMillis());
				}
			}, edit, PopupType.NORMAL);
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			boolean shouldEnable = isEnabled;
			MealPlanLight mp = (MealPlanLight) editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
			if (mp != null) {
				shouldEnable = mp.getState() == ModificationStateE.DRAFT && shouldEnable;
			}
			name.setEnabled(isEnabled && shouldEnable);
			mealType.setEnabled(isEnabled && shouldEnable);
			// Edit skips the draft check, so its popup still opens for a plan that isn't a draft,
			// and showEditPopup then disables the insert.
			edit.setEnabled(isEnabled);
			// Delete also needs the group to be absent from the referenced loading groups.
			delete.setEnabled(isEnabled && isDeletable() && shouldEnable);
		}

		// a group can only be deleted while it is not among the referenced loading groups
		private boolean isDeletable() {
			try {
				// Deletion is allowed only if the editor node's referencedLoadingGroups list
				// doesn't contain this row's group. Any exception, such as a missing child or a
				// null list, returns false and keeps delete disabled.
				List<ALoadingGroupReference> stowedGroups = (List<ALoadingGroupReference>) editor.getModel().getNode().getChildNamed("referencedLoadingGroups").getValue();
				if (!stowedGroups.contains(model.getNode().getValue())) {
					return true;
				}
			} catch (Exception e) {
				return false;
			}
			return false;
		}

		@Override
		public void kill() {
			// A second call returns at once; otherwise the child components are killed and their
			// references dropped.
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			mealType.kill();
			delete.kill();
			edit.kill();
			this.name = null;
			this.mealType = null;
			this.delete = null;
			this.edit = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			CheckedListAdder.addToList(a, edit);
			CheckedListAdder.addToList(a, delete);
			return a;
		}

		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Columns are placed left to right, each cell inset by the cell padding and
				// centred vertically, with currentX as the running left edge. If the name column
				// is 40 wide and the meal type column 80, the controls start at x 120.
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				name.setLocation(getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
				name.setSize(w - (2 * getCellPadding()), (int) name.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(1);
				mealType.setLocation(getCellPadding() + currentX, (int) ((parent.getHeight() - mealType.getPreferredSize().getHeight()) / 2.0));
				mealType.setSize(w - (2 * getCellPadding()), (int) mealType.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(2);
				setControlsX(currentX);
				edit.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - edit.getPreferredSize().getHeight()) / 2.0));
				edit.setSize(edit.getPreferredSize());
				// Delete sits to the right of edit, separated by the inner cell padding, the same
				// gap counted in the controls column width.
				delete.setLocation(edit.getX() + edit.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
				delete.setSize(delete.getPreferredSize());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Rows take the default row height with no preferred width.
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		@Override
		public Object getObject4Column(int column) {
			// Every column returns null as this row's object.
			return null;
		}

	}

	@Override
	public void switchState(Button.ButtonState newState) {}

	@Override
	public void requestFocusInWindowNow() {}
}
