/*
 * Edits the name and customer of an account distribution in two titled fields placed side by side.
 * setNode binds each field to the matching child of the given node, while validateParagraph reads
 * both values from the editor's model node and reports each missing one as fatal. No remote check
 * is made. kill releases both fields once and then clears them.
 */
package ch.selsalia.pegasus.client.gui.modules.accountdistribution.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete_;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<AccountDistributionLight> {

	private static final long serialVersionUID = 1L;
	private TitledItem<RDTextField> name;
	private TitledItem<RDSearchTextField2<CustomerLight>> customer;

	public SpecificationDetailsPanel(final RowEditor<AccountDistributionLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);

		// The titled item puts its title above the field because of the NORTH orientation.
		name = new TitledItem<RDTextField>(
				new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);

		customer = new TitledItem<RDSearchTextField2<CustomerLight>>(
				new RDSearchTextField2<CustomerLight>(provider, RDSearchTextField2.SearchTypes.CUSTOMER),
				WordsToolkit.toCapitalLetter(Words.Customer),
				TitledItem.TitledItemOrientation.NORTH);
		// The custom layouter has to be set before the fields are added, since Layout positions
		// exactly these two fields.
		setCustomLayouter(new Layout());
		addToView(name);
		addToView(customer);
	}

	@Override
	public void requestFocusInWindowNow() {
		this.name.requestFocusInWindowNow();
	}

	/**
	 * Empty, so this paragraph adds nothing to remote validation.
	 */
	@Override
	public void validateRemote(final List<ScreenValidationObject> callBack) throws ClientServerCallException {
	}

	@Override
	public void setNode(final Node<?> node) {
		// Only the two fields are bound here; each gets its own child of the given node, matched
		// by attribute name.
		name.getElement().setNode(
				node.getChildNamed(AccountDistributionComplete_.name));
		customer.getElement().setNode(
				node.getChildNamed(AccountDistributionComplete_.customer));
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
	}

	@Override
	public List<Component> getFocusComponents() {
		final List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, name);
		CheckedListAdder.addToList(a, customer);
		return a;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// Reads the name from the editor's model node and not from the field, so the check uses
		// what is stored in the node.
		final String n = (String) editor.getModel().getNode()
		.getChildNamed(AccountDistributionComplete_.name).getValue();
		// Both a null and an empty name give the same fatal error; a name of only spaces passes.
		if (n == null || n.isEmpty()) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Words.EnsureNameIsSet));
		}
		// The customer check only tests for null, so any chosen customer passes.
		if (editor.getModel().getNode()
				.getChildNamed(AccountDistributionComplete_.customer)
				.getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureCustomer));
		}

		return validationObjects;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
		customer.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// Makes kill safe to repeat; without the guard a second call would fail on the fields
		// nulled below.
		if (isKilled()) {
			return;
		}
		super.kill();
		name.kill();
		name = null;
		customer.kill();
		customer = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// Fixed widths of 280 for the name and 180 for the customer, both at the top border,
			// with the customer after the name plus the inner horizontal gap.
			name.setLocation(horizontalBorder,
					verticalBorder);
			name.setSize(280, (int) name.getPreferredSize().getHeight());

			customer.setLocation(name.getX() + name.getWidth()
					+ inner_horizontalBorder,
					verticalBorder);
			customer.setSize(180, (int) customer.getPreferredSize().getHeight());

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The height is the name's preferred height plus a border above and below, e.g. 20 and
			// borders of 5 give 30; the customer's height is not counted.
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}
	}

}
