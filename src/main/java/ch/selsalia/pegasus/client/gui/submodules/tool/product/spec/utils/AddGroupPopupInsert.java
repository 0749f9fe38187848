/*
 * Popup content for copying a group from another product variant. The user picks a base product
 * variant in the search field, and the data handler's createGroup is called with this popup as the
 * loader. The loaded node then becomes the model of a one-column table of groups. Picking a row
 * enables the OK button, which is relabelled Copy. While the request runs, a centered loading
 * animation is shown and the inputs are disabled. kill releases the children and sets them to
 * null, and the layout and setEnabled check for that.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils;

import ch.selsalia.pegasus.client.converter.ProductComponentGroupConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.ProductModuleDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.ProductBreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ProductVariantSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class AddGroupPopupInsert extends PopUpInsert implements SearchTextField2Listener, RemoteLoader, Table2RowSelectionListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<SearchTextField2> searchField;

	private Table2 table;

	private TextLabel errorText;

	/**
	 * Holds the node last given to remoteObjectLoaded; it starts as an empty Node, so getValues
	 * depends only on whether a table row is selected.
	 */
	private Node<?> resultNode;

	private ProductModuleDataHandler dataHandler;

	/**
	 * Created lazily by the first showAnimation call and reused on later searches.
	 */
	private LoadingAnimation animation;

	public AddGroupPopupInsert(ProductModuleDataHandler dataHandler, ProductBreadCrumbPanel panel) {
		this.dataHandler = dataHandler;
		this.resultNode = new Node();
		this.searchField = new TitledItem<SearchTextField2>(SearchTextField2Factory.getProductVariantSearchField(false, new DTOProxyNode()),
				Words.BaseProduct, TitledItem.TitledItemOrientation.NORTH);
		((ProductVariantSearchFieldRemoteSearchAlgorithm) searchField.getElement().getSearchAlgorithm()).setSearchTender(null);
		this.searchField.getElement().addSearchTextFieldListener(this);
		Object[] o = new Object[1];
		o[0] = null;
		this.searchField.getElement().setAdditionalSearchField(o);

		this.table = new Table2(false, "", true, true, Words.Groups);
		table.setType(3);
		table.setTableBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_background_color")));
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 30, 30, 30));
		columns.get(0).setxExpand(1d);
		// Each row is drawn by TableRowImps, which shows the row's node through the
		// ProductComponentGroupConverter.
		table.setModel(new Table2Model(columns, (m) -> {
			return new TableRowImps(m);
		}));
		table.getModel().addTableSelectionListener(this);
		this.errorText = new TextLabel("* Select a Product Variant");
		setLayout(new Layout());
		searchField.setProgress(1f);
		add(searchField);
		add(errorText);
		add(table);
	}

	@Override
	public void kill() {
		if(isKilled()) {
			return;
		}
		super.kill();
		searchField.kill();
		table.kill();
		if(animation != null) {
			this.animation.kill();
			this.animation = null;
		}
		errorText.kill();
		errorText = null;
		searchField = null;
		table = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<>();
		CheckedListAdder.addToList(a, searchField);
		return a;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Cancel yields null. Otherwise a three-slot array is returned whose first two slots are
		// filled only when a row is selected: the loaded variant node and the selected group node.
		// With no selection the result is {null, null, null}.
		if(isOK == PopupAction.CANCEL) {
			return null;
		}
		Object[] o = new Object[3];
		if(resultNode != null && table.getModel().getSelectedNode() != null) {
			o[0] = resultNode;
			o[1] = table.getModel().getSelectedNode();
			return o;
		}
		return o;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		if(searchField != null && searchField.getElement().isInnerComponent(c)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean tryToGrabFocus() {
		if(searchField != null) {
			searchField.getElement().getTextField().requestFocusInWindow();
		}
		return true;
	}

	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> n) throws ClientServerCallException {
		// The animation is started and the inputs are disabled before createGroup. The same
		// animation is handed to the data handler, and this popup is passed as the RemoteLoader,
		// whose remoteObjectLoaded hides the animation and fills the table.
		showAnimation();
		dataHandler.createGroup((Node<ProductVariantReference>) n, this, animation);
	}

	private void showAnimation() {
		// The animation is created once and added at index 0, then restarted and faded in on
		// later searches.
		if(animation == null) {
			animation = new LoadingAnimation();
			animation.getFader().setPermanent(true);
			// Index 0 puts the animation first in the child order, so Swing paints it above the
			// search field, label and table.
			add(animation, 0);
			animation.start();
			validate();
		} else {
			animation.start();
		}
		if(animation.getFader() != null) {
			animation.fadeIn();
		}
		// This goes through the overridden setEnabled, which also toggles the search field, the
		// table and the label.
		setEnabled(false);
	}

	private void hideAnimation() {
		if(animation != null) {
			animation.fadeOut(false);
			animation.stop();
		}
		setEnabled(true);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// One null check covers all three children, because kill sets them to null together.
		if(this.searchField != null) {
			this.searchField.setEnabled(isEnabled);
			this.table.setEnabled(isEnabled);
			this.errorText.setEnabled(isEnabled);
		}
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// After kill the children are null, so nothing is laid out.
			if(searchField == null) {
				return;
			}
			searchField.setLocation(0, 0);
			searchField.setSize(parent.getWidth(), (int) searchField.getPreferredSize().getHeight());
			errorText.setLocation(0, searchField.getY() + searchField.getHeight() + 10);
			errorText.setSize(parent.getWidth(), (int) errorText.getPreferredSize().getHeight());
			table.setLocation(0, errorText.getY() + errorText.getHeight() + 10);
			table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
			if(animation != null) {
				animation.setSize(animation.getPreferredSize());
				animation.setLocation((parent.getWidth() - animation.getWidth()) / 2, (parent.getHeight() - animation.getHeight()) / 2);
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

	}

	/**
	 * Table row that holds one label, which shows the row node through the group converter and
	 * also gives the text for the single column.
	 */
	private class TableRowImps extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel name;

		public TableRowImps(Table2RowModel m) {
			super(m);
			setSelectable(true);
			name = new TextLabel(m.getNode(), ConverterRegistry.getConverter(ProductComponentGroupConverter.class));

			setLayout(new InnerLayout());
			add(name);
		}

		@Override
		public Object getObject4Column(int column) {
			return name.getText();
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			name.setEnabled(isEnabled);
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		@Override
		public void kill() {
			if(isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			name = null;
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				name.setLocation(getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2));
				name.setSize(parent.getWidth() - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, table.getDefaultRowHeight());
			}

		}

	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		hideAnimation();
		resultNode = node;
		// If the popup was killed before the load finished, the table is null and this is skipped,
		// though resultNode is still stored.
		if(this.table != null && this.table.getModel() != null) {
			this.table.getModel().setNode(node);
			if(this.table.getModel().getNode().getChildCount() == 0) {
				this.errorText.setText("* Variant don't have any Groups");
			} else {
				this.errorText.setText("* Select Group to copy");
			}
			popup.setOkButtonText(Words.Copy);
			popup.enableOKButton(false);
		}
	}

	@Override
	public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
		// A null panel means the selection was cleared.
		if(panel == null) {
			popup.enableOKButton(false);
		} else {
			popup.enableOKButton(true);
		}
	}

}
