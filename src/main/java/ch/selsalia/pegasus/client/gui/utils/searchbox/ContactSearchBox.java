/*
 * Lets the user pick a customer and then one of that customer's contacts, shown as two titled
 * fields stacked vertically. Selecting a customer calls newValueSelected, which ensures the
 * customer node holds a CustomerComplete. If only the light value is present, it loads the full
 * customer through ThreadSafeLoader; otherwise it goes straight to remoteObjectLoaded.
 * remoteObjectLoaded fills the contact combo from the node's "contacts" child and enables it. The
 * contact combo is enabled only while a customer is selected or after contacts were loaded.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

import ch.selsalia.pegasus.client.converter.ContactConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ContactSearchBox extends DefaultPanel implements
		SearchTextField2Listener, RemoteLoader {

	private static final long serialVersionUID = 1L;

	private TitledItem<SearchTextField2> customerSearch = new TitledItem<SearchTextField2>(
			SearchTextField2Factory.getCustomerSearchField(false,
					new DTOProxyNode()), Words.Customer,
			TitledItem.TitledItemOrientation.NORTH);

	/**
	 * Starts without values; its possibles come from remoteObjectLoaded once a customer is known.
	 */
	private TitledItem<ComboBox> contactSearch = new TitledItem<ComboBox>(
			new ComboBox(null, null, ConverterRegistry
					.getConverter(ContactConverter.class)), Words.Contact,
			TitledItem.TitledItemOrientation.NORTH);

	public ContactSearchBox() {
		// Registering here is what routes customer selections to newValueSelected.
		customerSearch.getElement().addSearchTextFieldListener(this);
		setProgress(1.0f);
		setLayout(new Layout());
		add(customerSearch);
		add(contactSearch);
	}

	public void setNode(Node<ContactComplete> node) {
		contactSearch.getElement().setNode(node);
	}

	@Override
	public List<Component> getFocusComponents() {
		// The contact field is added through CheckedListAdder, and its inner focus components are
		// included only while it is enabled, so a disabled combo is skipped.
		List<Component> a = customerSearch.getFocusComponents();
		CheckedListAdder.addToList(a, contactSearch);
		if (contactSearch.isEnabled()) {
			a.addAll(contactSearch.getFocusComponents());
		}
		return a;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		customerSearch.setEnabled(isEnabled);
		// The non-short-circuit & evaluates both sides; the contact combo is enabled only when the
		// panel is enabled and a customer is selected.
		contactSearch.setEnabled(isEnabled
				& customerSearch.getElement().isItemSelected());
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		// we have no need for this.
	}

	@Override
	public void requestFocusInWindowNow() {
		customerSearch.requestFocusInWindowNow();
	}

	private void reloadCustomerComplete() {
		// A missing CustomerComplete means the node holds only the light customer, so the full
		// record must be fetched before contacts are available.
		if (customerSearch.getElement().getNode()
				.getValue(CustomerComplete.class) == null) {
			// we need to do this, because the values of CustomerComplete are
			// not already in the ValueObject!
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					// Runs the server call with the light customer and swaps the node's values for
					// the complete record. If the fetch fails, it returns a node named "Error"
					// carrying the exception instead.
					CustomerLight l = (CustomerLight) customerSearch.getElement().getNode()
							.getValue(CustomerLight.class);

					try {
						CustomerComplete c = ServiceManagerRegistry
								.getService(SupplyServiceManager.class)
								.getCustomer(l).getValue();
						// Existing values are removed first so the node holds only the complete
						// customer at index 0.
						customerSearch.getElement().getNode()
								.removeExistingValues();
						customerSearch.getElement().getNode()
								.setValue(c, 0);
						return customerSearch.getElement().getNode();
					} catch (ClientGetFromServerException e) {
						ViewNode<ClientServerCallException> r = new ViewNode<ClientServerCallException>(
								"Error");
						r.setValue(e, 0);
						return r;
					}
				}

				@Override
				public RemoteLoader getInvoker() {
					return ContactSearchBox.this;
				}

				@Override
				public long getID() {
					return 0;
				}
			};
			ThreadSafeLoader.run(run);
		} else {
			this.remoteObjectLoaded(customerSearch.getElement().getNode());
		}
	}

	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> n) {
		// Selections that leave the node without a value, such as a cleared field, do not trigger
		// a reload.
		if (source.getNode().getValue() != null) {
			reloadCustomerComplete();
		}
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is both preferred heights plus the 5 px gap, so 40 + 5 + 40 = 85. Width 0
			// leaves the width to the parent.
			int h = (int) customerSearch.getPreferredSize().getHeight();
			h += 5;
			h += (int) contactSearch.getPreferredSize().getHeight();
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			customerSearch.setLocation(0, 0);
			customerSearch.setSize(parent.getWidth(), (int) customerSearch
					.getPreferredSize().getHeight());
			// Placed 5 px below the customer field, the same gap used in preferredLayoutSize.
			contactSearch.setLocation(0, customerSearch.getY()
					+ customerSearch.getHeight() + 5);
			contactSearch.setSize(parent.getWidth(), (int) contactSearch
					.getPreferredSize().getHeight());
		}

	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// A null node is ignored. Otherwise the combo is enabled even if setEnabled(false) was
		// called on the panel earlier.
		if (node != null) {
			contactSearch.getElement().refreshPossibleValues(
					node.getChildNamed("contacts"));
			contactSearch.setEnabled(true);
		}
	}

	@Override
	public void errorOccurred(ClientException exception) {
	}

	/**
	 * @return contact
	 */
	public ContactComplete getSelectedContact() {
		// Reads the contact from the combo's node, cast to ContactComplete.
		return (ContactComplete) contactSearch.getElement().getNode().getValue(ContactComplete.class);
	}

}
