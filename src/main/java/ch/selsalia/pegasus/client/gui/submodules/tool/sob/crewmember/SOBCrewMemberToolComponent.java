/*
 * Popup editor for the crew members assigned to one flight. setInnerPopUp builds the components,
 * shows a loading animation and fetches the crew list on a background loader, and also fills the
 * cache for currency and money-type master data. remoteObjectLoaded then builds the table and
 * binds it to the loaded node tree. Each row's search field and delete button edit the shared
 * crewList node directly. On OK, duplicates are rejected, the list is committed, null entries are
 * dropped and the rest is sent in one update, with a dedicated loader that closes the popup or
 * re-enables editing.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.sob.crewmember;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.SalesOnBoardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;
import ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SOBCrewMemberToolComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	/**
	 * The flight's id keys both the load call and the save call, and its outbound code is the
	 * title value.
	 */
	final FlightLight flightLight;

	/**
	 * Root node of the editable crew list. It is null until the background load finishes, and the
	 * add button, the rows and the save step all work on it.
	 */
	Node<List<CrewMemberLight>> crewList;

	/**
	 * The table exists only after createInners runs on the first load result, so several methods
	 * check it for null.
	 */
	private Table2 table;

	/**
	 * True from setInnerPopUp until the first load result arrives. It routes that result in
	 * remoteObjectLoaded and chooses the progress text.
	 */
	private boolean isLoadingRemains = false;

	public SOBCrewMemberToolComponent(final FlightLight flightLight) {
		super(false, false);
		this.flightLight = flightLight;
		getViewContainer().setLayout(new Layout());
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.table.setEnabled(isEnabled);
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Components are created before the flag is set and the inherited components are hidden,
		// so the popup shows only the loading animation.
		createComponents();
		isLoadingRemains = true;
		this.popup.setOkButtonText(Words.Save);
		removeInheritedComponents();
		ensureAnimation(Words.LoadData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				SalesOnBoardServiceManager service = ServiceManagerRegistry.getService(SalesOnBoardServiceManager.class);
				List<CrewMemberLight> crewMembers = service.getCrewMembers(new FlightReference(flightLight.getId()))
						.getList();
				// The fetched list becomes a node tree, and returning it delivers it to
				// remoteObjectLoaded below through getInvoker.
				crewList = INodeCreator.getDefaultImpl().createNodes(crewMembers, true);
				// These two calls load currency and money-type master data into the cache; their
				// results are discarded here.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CurrencyComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(MoneyTypComplete.class);
				return crewList;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SOBCrewMemberToolComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(final Node node) {
		// Only the first result after setInnerPopUp builds the table; any later result goes to the
		// inherited handling.
		if (isLoadingRemains) {
			removeAnimation(false);
			// The table is built here rather than in setInnerPopUp, so it never exists without a
			// list to show.
			createInners();
			this.table.getModel().setNode(node);
			isLoadingRemains = false;
		} else {
			super.remoteObjectLoaded(node);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// On the first call from setInnerPopUp the table has not been created yet.
		if (this.table != null) {
			this.table.setVisible(false);
		}
	}

	private void createInners() {
		this.table = new Table2(true, Words.Add, true, false);
		this.table.setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				// A row added here starts without a chosen crew member, and such empty entries are
				// removed before saving.
				crewList.addChild(new DTOProxyNode(), 0);
			}

			@Override
			public void childRemoved() {
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Name, 120, Integer.MAX_VALUE, 120));
		// The delete column width is the small delete button plus cell padding on both sides; for
		// example, padding 4 and a 20 button give 28. All three widths use that value, so the
		// column stays fixed.
		int tw = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, tw, tw, tw));
		// Only the name column takes up extra horizontal space.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0);
		// The factory creates one TableRowImpl for each row model.
		this.table.setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));
		getViewContainer().add(this.table);
	}

	@Override
	public String getTitleString() {
		return WordsToolkit.toUpperCase("Crew Member");
	}

	@Override
	protected String getFinishedText() {
		return Words.DataSaved;
	}

	@Override
	protected String getProgressText() {
		// The same progress text serves both loading and saving, and the flag decides which one is
		// shown.
		if (isLoadingRemains) {
			return Words.LoadData;
		}
		return Words.SaveData;
	}

	@Override
	public String getTitleValue() {
		return this.flightLight.getOutboundCode();
	}

	@Override
	public boolean withSecondSeparator() {
		return true;
	}

	@Override
	public void enterPressed(final PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			this.popup.hidePopUp();
		} else if (isOK == PopupAction.OK_FOREGROUND) {
			// Duplicates stop the save before anything is committed or sent.
			List<ScreenValidationObject> errors = validateBeforePrint();
			if (!errors.isEmpty()) {
				InnerPopupFactory.showErrorDialog(errors, "Unable to save", this);
				return;
			}
			// Disables the editor before saving so the list cannot change between the commit and
			// the update call.
			ensureAnimation();
			setEnabled(false);
			ThreadSafeExecutable run = new ThreadSafeExecutable() {
				@SuppressWarnings("unchecked")
				@Override
				public Node<?> loadData() throws Exception {
					// Pending row edits are committed into the node values before the list is
					// read.
					crewList.commitThis();
					List<CrewMemberLight> v = crewList.getValue();
					// drop rows without a selected crew member
					Iterator<CrewMemberLight> it = v.iterator();
					while (it.hasNext()) {
						CrewMemberLight crew = it.next();
						if (crew == null) {
							it.remove();
						}
					}
					SalesOnBoardServiceManager service = ServiceManagerRegistry
							.getService(SalesOnBoardServiceManager.class);
					// The whole filtered list is sent for the flight in a single call.
					service.updateCrewMember(new FlightReference(flightLight.getId()), new ListWrapper(v));
					// No node is returned; the invoker below uses the callback only to close the
					// popup.
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					// A separate loader is used so the save result does not reach this component's
					// remoteObjectLoaded. After a failed save the popup stays open with the edits, so
					// the user can retry.
					return new RemoteLoader() {
						@Override
						public void remoteObjectLoaded(final Node<?> node) {
							popup.hidePopUp();
						}

						@Override
						public void errorOccurred(final ClientException exception) {
							InnerPopupFactory.showErrorDialog(Words.ErrorWhileSaving, SOBCrewMemberToolComponent.this);
							// This stops the animation and unlocks the editor that was disabled
							// before the save started.
							removeAnimation(false);
							SOBCrewMemberToolComponent.this.setEnabled(true);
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

	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// No values are handed back, because saving happens entirely in enterPressed.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return true;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		// A component belongs to this popup if any row's crew field claims it; otherwise the
		// inherited check decides.
		if (this.table != null) {
			for (Table2RowPanel row : this.table.getRows()) {
				if (row.isInnerComponent(c)) {
					return true;
				}
			}
		}
		return super.isInnerComponent(c);
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			layoutInheritedComponents(parent);
			if (table != null) {
				// The table keeps a border on the left, right and top but loses only one border in
				// height. For example, width 500, height 400 and border 10 give a 480 by 390
				// table.
				table.setLocation(border, border);
				table.setSize(parent.getWidth() - 2 * border, parent.getHeight() - border);
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred height counts only the inherited components plus one border, not the
			// table.
			int h = getInheritedComponentsHeight() + border;
			return new Dimension(0, h);
		}
	}

	/**
	 * One table row bound to one child node of the crew list. Its crew search field edits that
	 * node, and its delete button removes the node from the parent.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private SearchTextField2<CrewMemberLight> crew;

		private DeleteButton delete;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			setLayout(new RowLayout());
			// The search field works on this row's node, so picking a crew member changes the
			// value that the save later commits.
			this.crew = SearchTextField2Factory.getCrewSearchField(true, this.model.getNode());
			this.crew.setAdditionalSearchField(false);
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			add(this.crew);
			add(this.delete);
		}

		@Override
		public boolean isInnerComponent(final Component c) {
			if (this.crew.isInnerComponent(c)) {
				return true;
			}
			return false;
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.crew.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// kill may run more than once, and this guard stops the children, which are set to
			// null below, from being killed again.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.crew.kill();
			this.delete.kill();
			this.crew = null;
			this.delete = null;
		}

		private class RowLayout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// The crew field fills column 0 minus padding on both sides and is centred
				// vertically. For example, column 120, padding 4, row height 30 and field height
				// 20 give x 4, y 5 and width 112. The delete button then starts at column 1's left
				// edge plus padding.
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				crew.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - crew.getPreferredSize().getHeight()) / 2.0));
				crew.setSize(w - 2 * getCellPadding(), (int) crew.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(1);
				delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
				delete.setSize(delete.getPreferredSize());
			}
		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == this.delete) {
				// This removes the row's node from the table's root node, which is the crew list.
				getModel().getParentModel().getNode().removeChild(this.model.getNode(), 0);
			}
		}
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
		Set<CrewMemberLight> crews = new HashSet<CrewMemberLight>();
		if (this.table != null && this.table.getRows() != null) {
			for (Table2RowPanel p : this.table.getRows()) {
				CrewMemberLight cm = (CrewMemberLight) p.getModel().getNode().getValue();
				// HashSet.add returns false for a value already seen, so every later occurrence is
				// reported, using CrewMemberLight's equals. Repeated empty rows are null and are
				// skipped, since the save drops them anyway.
				if (!crews.add(cm)) {
					if (cm != null) {
						o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
								"Crew Member " + cm.getCrewID() + " is added twice"));
					}
				}
			}
		}
		// An empty list lets enterPressed go ahead with the save.
		return o;
	}
}
