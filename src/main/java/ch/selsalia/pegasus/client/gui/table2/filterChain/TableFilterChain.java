/*
 * Hosts a row of filter widgets (search fields, combo boxes, check boxes, period editors) and
 * turns each widget's own change callback into one valueChanged(id, value, source) call on every
 * registered TableFilterChainListener. Each add method tags the widget with the caller's id,
 * registers this panel as its listener, usually wraps it in a north-titled TitledItem, and appends
 * the result both to the Swing container and to the components list the layout was given at
 * construction. The id lets listeners tell filters apart. setBlind suppresses all events, and kill
 * clears the listeners before tearing the widgets down.
 */
package ch.selsalia.pegasus.client.gui.table2.filterChain;

import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDayTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodListener;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.layout.simple.FilterChainLayout;
import ch.selsalia.pegasus.client.gui.utils.layout.simple.FilterChainLayout2;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.searchbox.ConfigurableSearchTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextFieldListener;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TableFilterChain extends JPanelKillable implements ItemListener,
		SearchTextField2Listener, Focusable, SearchTextFieldListener,
		ButtonListener, NodeListener, TitledPeriodListener {

	private static final long serialVersionUID = 1L;

	private List<TableFilterChainListener> listeners;
	/**
	 * Holds widgets in the order they were added, mostly as TitledItem wrappers; the same list
	 * instance is handed to the layout, and focus and lookup methods scan it front to back.
	 */
	private List<Component> components;
	private TextButton search;
	/**
	 * While true, fireEvent drops events; they are not queued for later.
	 */
	private boolean isBlind;

	public TableFilterChain() {
		this.listeners = new ArrayList<TableFilterChainListener>();
		this.components = new ArrayList<Component>();
		// The layout must be set before getFilterChainLayout is used, since that method casts
		// getLayout().
		setLayout(new FilterChainLayout2());
		getFilterChainLayout().setHorizontalComponentsGap(10);
		getFilterChainLayout().setComponents(components);
		setOpaque(false);
	}

	public FilterChainLayout getFilterChainLayout() {
		// Throws ClassCastException if the layout is later replaced by one that is not a
		// FilterChainLayout.
		return (FilterChainLayout) getLayout();
	}

	public void addSearchButton() {
		// Only the first call creates the button; presses reach listeners with id "Search" and a
		// null value.
		if (search == null) {
			search = new TextButton(Words.Search);
			add(search);
			getFilterChainLayout().setSearchButton(search);
			search.addButtonListener(this);
		}

	}

	public void addTableFilterChainListener(TableFilterChainListener listener) {
		listeners.add(listener);
	}

	public void setDefault_comboBoxWidth(int default_comboBoxWidth) {
		getFilterChainLayout().setDefaultComboBoxWidth(default_comboBoxWidth);
	}

	public void setDefault_comboSearchFieldWidth(
			int default_comboSearchFieldWidth) {
		getFilterChainLayout().setDefaultSearchTextField2Width(
				default_comboSearchFieldWidth);
	}

	public void setDefault_searchFieldWidth(int default_searchFieldWidth) {
		getFilterChainLayout().setDefaultSearchBoxWidth(default_searchFieldWidth);
	}

	public void removeTableFilterChainListener(TableFilterChainListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Listeners are called in registration order, with the id given when the widget was added.
	 */
	private void fireEvent(String id, Object value, Component source) {
		if (isBlind) {
			return;
		}
		for (TableFilterChainListener l : listeners) {
			l.valueChanged(id, value, source);
		}
	}

	public SearchComboBox addStoreSearch(String id, String title) {
		// Delegates with withall set to false.
		return addStoreSearch(id, title, false);
	}

	public SearchComboBox addStoreSearch(String id, String title,
			boolean withall) {
		// Same pattern as the other search adders: set the id, listen, wrap under a north title,
		// add to both container and list, then return the inner field, not the wrapper.
		SearchComboBox b = SearchComboBoxFactory.getStoreSearchField(withall);
		b.setID(id);
		b.addSearchTextFieldListener(this);
		TitledItem<SearchComboBox> t = new TitledItem<SearchComboBox>(b, title,
				TitledItemOrientation.NORTH);
		t.setProgress(1.0f);
		add(t);
		components.add(t);
		return b;
	}

	public SearchTextField2<StorePositionLight> addStorePositionSearch(
			String id, String title, boolean withall) {

		SearchTextField2<StorePositionLight> b = SearchTextField2Factory
				.getStorePositionSearchField(withall, new DTOProxyNode());
		b.setID(id);
		b.addSearchTextFieldListener(this);
		TitledItem<SearchTextField2<StorePositionLight>> t = new TitledItem<SearchTextField2<StorePositionLight>>(
				b, title, TitledItemOrientation.NORTH);
		t.setProgress(1.0f);
		add(t);
		components.add(t);
		return b;
	}

	public SearchComboBox addSupplierSearch(String id, String title) {
		SearchComboBox b = SearchComboBoxFactory.getSupplierSearchField(true);
		b.setID(id);
		b.addSearchTextFieldListener(this);
		TitledItem<SearchComboBox> t = new TitledItem<SearchComboBox>(b, title,
				TitledItemOrientation.NORTH);
		t.setProgress(1.0f);
		add(t);
		components.add(t);
		return b;
	}

	public SearchComboBox addCustomerSearchField(String id) {
		SearchComboBox b = SearchComboBoxFactory.getCustomerSearchField(true);
		b.setID(id);
		b.addSearchTextFieldListener(this);
		TitledItem<SearchComboBox> t = new TitledItem<SearchComboBox>(b,
				Words.Customer, TitledItemOrientation.NORTH);
		t.setProgress(1.0f);
		add(t);
		components.add(t);
		return b;
	}

	/**
	 * Unlike the earlier adders, this one returns nothing, starts the wrapper at progress 0 and
	 * calls validate() itself.
	 */
	public void addStowingListTemplateField(String id) {
		SearchTextField2<StowingListTemplateLight> searchField = SearchTextField2Factory
				.getStowingTemplateSearchField(true, new DTOProxyNode());
		searchField.setID(id);
		searchField.setIsFilterChain(true);
		searchField.setName("StowingList");
		TitledItem<SearchTextField2<StowingListTemplateLight>> item = new TitledItem<SearchTextField2<StowingListTemplateLight>>(
				searchField, Words.StowingList, TitledItemOrientation.NORTH);
		components.add(item);
		item.setProgress(0.0f);
		searchField.addSearchTextFieldListener(this);
		add(item);
		validate();
	}

	/**
	 * The caller supplies the box; only selections reach listeners, through itemStateChanged.
	 */
	public ComboBox addSelectionCombo(String id, String title, ComboBox box) {
		box.setID(id);
		box.addItemListener(this);
		TitledItem<ComboBox> t = new TitledItem<ComboBox>(box, title,
				TitledItemOrientation.NORTH);
		t.setProgress(1f);
		add(t);
		components.add(t);
		return box;
	}

	/**
	 * No setProgress call is made here, unlike most other adders.
	 */
	public SearchTextField addSeachField(String id, String title) {
		SearchTextField text = new SearchTextField();
		text.setID(id);
		text.addSearchTextFieldListener(this);
		TitledItem<SearchTextField> t = new TitledItem<SearchTextField>(text,
				title, TitledItemOrientation.NORTH);
		add(t);
		components.add(t);
		return text;
	}

	public void addConfigurableSearchField(String id, String title,
			String defaultText, MiniComboBox comboBox) {
		// Text is kept as typed rather than upper-cased, and every text change fires with the
		// current text.
		ConfigurableSearchTextField configSearchField = new ConfigurableSearchTextField();
		configSearchField.setUseUpperCase(false);
		configSearchField.setMiniComboBox(comboBox);
		configSearchField.setID(id);
		configSearchField.setName(title);
		configSearchField.setDefaultText(defaultText);
		configSearchField.addSearchTextFieldListener(this);
		TitledItem<ConfigurableSearchTextField> item = new TitledItem<ConfigurableSearchTextField>(
				configSearchField, title, TitledItemOrientation.NORTH);
		components.add(item);
		item.setProgress(0.0f);
		add(item);
		validate();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored, so clearing one choice fires nothing by itself.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// The value sent depends on the source: a ComboBox sends its selected item, a
			// MultiSelectionComboBox its array of selected objects, and a MultiSelectionPanel the
			// event's item. Sources of any other type are ignored.
			if (e.getSource() instanceof ComboBox) {
				ComboBox b = (ComboBox) e.getSource();
				fireEvent(b.getID(), b.getSelectedItem(), (Component) e.getSource());
			} else if (e.getSource() instanceof MultiSelectionComboBox) {
				MultiSelectionComboBox box = (MultiSelectionComboBox) e.getSource();
				fireEvent(box.getID(), box.getSelectedObjects(), box);
			} else if (e.getSource() instanceof MultiSelectionPanel) {
				MultiSelectionPanel box = (MultiSelectionPanel) e.getSource();
				fireEvent(box.getID(), e.getItem(), box);
			}
		}
	}

	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> n) {
		// The listener receives the node's value, not the node itself.
		fireEvent(source.getID(), n.getValue(), source);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		// Listeners are cleared before the widgets are killed, so any event a widget fires while
		// it is being killed reaches no one.
		super.kill();
		listeners.clear();
		// Killable entries are killed; the rest are only removed from the container.
		for (Component c : components) {
			if (c instanceof Killable) {
				((Killable) c).kill();
			} else {
				remove(c);
			}
		}
		components.clear();
	}

	@Override
	public List<Component> getFocusComponents() {
		// Builds a fresh list from the focus components of each Focusable entry, in add order;
		// other entries contribute nothing.
		List<Component> a = new ArrayList<Component>();
		Iterator<Component> it = components.iterator();
		while (it.hasNext()) {
			Object c = it.next();
			if (c instanceof Focusable) {
				a.addAll(((Focusable) c).getFocusComponents());
			}
		}
		return a;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		for (Component c : components) {
			c.setEnabled(isEnabled);
		}
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		// Only the first Focusable entry is asked to take focus.
		for (Component c : components) {
			if (c instanceof Focusable) {
				((Focusable) c).requestFocusInWindowNow();
				return;
			}
		}
	}

	@Override
	public void textChanged(String nText, SearchTextField source) {
		fireEvent(source.getID(), nText, source);
	}

	public void setBlind(boolean b) {
		this.isBlind = b;
	}

	public boolean isBlind() {
		return isBlind;
	}

	/**
	 * The component gets no id and no listener here, so its changes are not forwarded unless the
	 * caller wires them.
	 */
	public void addSpecialComponent(Component c) {
		add(c);
		components.add(c);
	}

	public SearchTextField2 addArticleSearchField(String id, String title) {
		// The SearchComboBox is returned through its SearchTextField2 type.
		SearchComboBox b = SearchComboBoxFactory
				.getBasicArticleSearchField(true);
		b.setID(id);
		b.addSearchTextFieldListener(this);
		TitledItem<SearchComboBox> t = new TitledItem<SearchComboBox>(b, title,
				TitledItemOrientation.NORTH);
		t.setProgress(1.0f);
		add(t);
		components.add(t);
		return b;
	}

	/**
	 * Reports whether c, or any of its ancestors, is the open popup of a ComboBox held directly or
	 * wrapped in a TitledItem; other entries are skipped, and a combo with no popup never matches.
	 */
	public boolean isInnerComponent(Component c) {
		for (Component comp : components) {
			ComboBox b = null;
			if (comp instanceof ComboBox) {
				b = (ComboBox) comp;
			} else if (comp instanceof TitledItem
					&& ((TitledItem<?>) comp).getElement() instanceof ComboBox) {
				b = (ComboBox) ((TitledItem<?>) comp).getElement();
			}
			if (b != null) {
				Component currentC = c;
				while (currentC != null) {
					if (currentC.equals(b.getCurrentPopUp())) {
						return true;
					}
					currentC = currentC.getParent();
				}
			}
		}
		return false;
	}

	/**
	 * Default and current state both start at b; a press fires the checked state as a Boolean.
	 */
	public CheckBox addCheckBox(String filterCheckbox, boolean b) {
		CheckBox box = new CheckBox();
		box.setID(filterCheckbox);
		box.setDefaultValue(b);
		box.setChecked(b);
		box.addButtonListener(this);
		add(box);
		components.add(box);
		return box;
	}

	public CheckBox addCheckBox(String filterCheckbox, String title, boolean b) {
		CheckBox box = new CheckBox();
		box.setID(filterCheckbox);
		box.setDefaultValue(b);
		box.setChecked(b);
		box.addButtonListener(this);
		// This overload puts the title to the east of the box instead of above it.
		TitledItem<CheckBox> i = new TitledItem<CheckBox>(box, title,
				TitledItemOrientation.EAST);
		add(i);
		components.add(i);
		return box;
	}

	public void fadeInAllComponents() {
		// Only Fadable entries are faded in; the rest are left as they are.
		for (Component c : components) {
			if (c instanceof Fadable) {
				((Fadable) c).fadeIn();
			}
		}
	}

	public void addMultiSelection(
			MultiSelectionPanel<MultiHaulTypeSelectionComboBox> box,
			String id, String title) {
		box.setID(id);
		box.setName(title);
		box.setProgress(1f);
		TitledItem<MultiSelectionPanel<?>> item = new TitledItem<MultiSelectionPanel<?>>(
				box, title, TitledItemOrientation.NORTH);
		// The title font is matched to the panel's own font, and the box starts at progress 1
		// while its wrapper starts at 0.
		item.setInnerGap(-2);
		item.setTitleFont(getFont());
		components.add(item);
		item.setProgress(0.0f);
		add(item);
		box.addItemListener(this);
		validate();
	}

	public TitledPeriodEditor addPeriodSelection(String id, Date startDate, Date endDate,
			String title, boolean useDefaultTitle) {
		// The node names matter: valueChanged dispatches on "startDate" and "endDate" to find the
		// owning editor.
		ViewNode sD = new ViewNode("startDate");
		sD.setValue(startDate, 0l);
		ViewNode eD = new ViewNode("endDate");
		eD.setValue(endDate, 0l);

		// Edits to either node come back through valueChanged, and whole-period choices come back
		// through newPeriodSelected.
		sD.addNodeListener(this);
		eD.addNodeListener(this);

		Component edit = null;
		// With useDefaultTitle the editor is added bare, with its own start and end titles;
		// otherwise it is wrapped in a TitledItem carrying the given title.
		if (useDefaultTitle) {
			edit = new TitledPeriodEditor(sD, eD, useDefaultTitle, null);
			((TitledPeriodEditor) edit).setFilterChain(true);
			((TitledPeriodEditor) edit).setId(id);
			((TitledPeriodEditor) edit).setTitleText(Words.PeriodStart, Words.PeriodTo);
			((TitledPeriodEditor) edit).getStartDateTitledItem().setInnerGap(-2);
			((TitledPeriodEditor) edit).getEndDateTitledItem().setInnerGap(-2);
			((TitledPeriodEditor) edit).setProgress(0.0f);
			((TitledPeriodEditor) edit).addTitledPeriodListener(this);
		} else {
			edit = new TitledItem<TitledPeriodEditor>(new TitledPeriodEditor(sD, eD, false, null), title,
					TitledItemOrientation.NORTH);
			((TitledPeriodEditor) ((TitledItem<?>) edit).getElement()).setFilterChain(true);
			((TitledItem<?>) edit).setInnerGap(-4);
			((TitledItem<?>) edit).setProgress(0.0f);
			((TitledPeriodEditor) ((TitledItem<?>) edit).getElement()).setId(id);
			((TitledPeriodEditor) ((TitledItem<?>) edit).getElement()).addTitledPeriodListener(this);

		}
		components.add(edit);
		add(edit);
		validate();
		// Both branches return the editor itself, never the wrapper.
		if (useDefaultTitle) {
			return (TitledPeriodEditor) edit;
		}
		return (TitledPeriodEditor) ((TitledItem<?>) edit).getElement();
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// we just forward here...
		if (source instanceof CheckBox) {
			CheckBox b = (CheckBox) source;
			fireEvent(b.getID(), b.isChecked(), b);
		} else if (source == search) {
			fireEvent("Search", null, search);
		}
	}

	/**
	 * Date nodes resolve to their period editor, and time nodes resolve to a day-time chooser. The
	 * component found is sent as both value and source, so listeners read the current range from
	 * it. Unknown names and nodes with no owner are ignored.
	 */
	public void valueChanged(Node<?> node) {
		if (node.getName().equals("startDate")) {
			TitledPeriodEditor t = getPeriodSelector4Node(node);
			if (t != null) {
				fireEvent(t.getId(), t, t);
			}
		} else if (node.getName().equals("endDate")) {
			TitledPeriodEditor t = getPeriodSelector4Node(node);
			if (t != null) {
				fireEvent(t.getId(), t, t);
			}
		} else if (node.getName().equals("startTime")) {
			TitledDayTimePeriodChooser t = getDayTimeSelection4Node(node);
			if (t != null) {
				fireEvent(t.getId(), t, t);
			}
		} else if (node.getName().equals("endTime")) {
			TitledDayTimePeriodChooser t = getDayTimeSelection4Node(node);
			if (t != null) {
				fireEvent(t.getId(), t, t);
			}
		}
	}

	@SuppressWarnings("rawtypes")
	private TitledPeriodEditor getPeriodSelector4Node(Node node) {
		for (Component c : components) {
			if (c instanceof TitledPeriodEditor) {
				TitledPeriodEditor p = (TitledPeriodEditor) c;
				if (p.getStartDateChooser().getNode() == node) {
					return p;
				}
				if (p.getEndDateChooser().getNode() == node) {
					return p;
				}
			} else if (c instanceof TitledItem
					&& ((TitledItem<?>) c).getElement() instanceof TitledPeriodEditor) {
				TitledPeriodEditor p = (TitledPeriodEditor) ((TitledItem<?>) c).getElement();
				if (p.getStartDateChooser().getNode() == node) {
					return p;
				}
				if (p.getEndDateChooser().getNode() == node) {
					return p;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("rawtypes")
	private TitledDayTimePeriodChooser getDayTimeSelection4Node(Node node) {
		for (Component c : components) {
			if (c instanceof TitledDayTimePeriodChooser) {
				TitledDayTimePeriodChooser p = (TitledDayTimePeriodChooser) c;
				if (p.getTimeStartNode() == node) {
					return p;
				}
				if (p.getTimeEndNode() == node) {
					return p;
				}
			} else if (c instanceof TitledItem
					&& ((TitledItem<?>) c).getElement() instanceof TitledDayTimePeriodChooser) {
				TitledDayTimePeriodChooser p = (TitledDayTimePeriodChooser) ((TitledItem<?>) c).getElement();
				if (p.getTimeStartNode() == node) {
					return p;
				}
				if (p.getTimeEndNode() == node) {
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * Structural node changes do not affect any filter, so these callbacks do nothing.
	 */
	public void childAdded(Node<?> source, Node<?> child) {
	}

	public void childRemoved(Node<?> source, Node<?> child) {
	}

	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	public boolean isSwingOnly() {
		return true;
	}

	@Override
	public void newPeriodSelected(java.sql.Date start, java.sql.Date end, TitledPeriodEditor source) {
		TitledPeriodEditor t = source;
		if (t != null) {
			fireEvent(t.getId(), t, t);
		}
	}

	public void updateSearch() {
		// Fires with a null id and null value and this panel as source, so listeners must accept a
		// null id.
		fireEvent(null, null, this);
	}

	public TextButton getSearchButton() {
		// Returns null until addSearchButton has been called.
		return search;
	}
}
