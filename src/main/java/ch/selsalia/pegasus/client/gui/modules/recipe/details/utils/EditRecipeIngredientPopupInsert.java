/*
 * Builds the popup body for editing an ingredient's preferred tax zone and preferred supplier. The
 * combo box and the supplier search field are each bound to a child node of the ingredient node,
 * so edits go into those nodes rather than through getValues. The inner Layout stacks the two
 * titled fields vertically, each at full width less the borders. Enabling follows both the
 * caller's flag and the provider's write right.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details.utils;

import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class EditRecipeIngredientPopupInsert extends PopUpInsert {

	private TitledItem<ComboBox> taxZone;
	private TitledItem<SearchTextField2<SupplierLight>> supplier;
	private RDProvider provider;
	private Node<SimpleIngredientComplete> node;

	public EditRecipeIngredientPopupInsert(RDProvider provider, Node<SimpleIngredientComplete> node) {
		this.provider = provider;
		this.node = node;
		// The tax zone box takes its choices from the affix list for TaxZoneComplete, shows them
		// through the tax zone converter, and writes the selection into the preferredTaxZone
		// child.
		this.taxZone = new TitledItem<ComboBox>(new ComboBox(node.getChildNamed(SimpleIngredientComplete_.preferredTaxZone),
				NodeToolkit.getAffixList(TaxZoneComplete.class), ConverterRegistry.getConverter(TaxZoneConverter.class), true),
				Words.PreferredTaxZone, TitledItem.TitledItemOrientation.NORTH);
		// The search field reads and writes the preferredSupplier child of the same node.
		this.supplier = new TitledItem<SearchTextField2<SupplierLight>>(SearchTextField2Factory.getSupplierSearchField(true,
				node.getChildNamed(SimpleIngredientComplete_.preferredSupplier)), Words.PreferredSupplier, TitledItem.TitledItemOrientation.NORTH);
		setLayout(new Layout());
		add(taxZone);
		add(supplier);
	}

	@Override
	public boolean isInnerComponent(final Component a) {
		return false;
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Returns no values because the bound nodes already hold the user's choices.
		return new Object[0];
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order follows insertion: tax zone first, then supplier.
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, taxZone);
		CheckedListAdder.addToList(a, supplier);
		return a;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		// Both fields are gated by the write right on preferredSupplier, including the tax zone
		// box, so a user who cannot write the supplier cannot change the tax zone either.
		boolean b = provider.isWritable(SimpleIngredientComplete_.preferredSupplier);
		taxZone.setEnabled(b && enabled);
		supplier.setEnabled(b && enabled);
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height is three borders plus both preferred heights; with a border of 10 and heights
			// 30 and 40 this gives 10+30+10+40+10 = 100. Width is left at 0.
			int h = 0;
			h += border;
			h += taxZone.getPreferredSize().getHeight();
			h += border;
			h += supplier.getPreferredSize().getHeight();
			h += border;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			EditRecipeIngredientPopupInsert.this.taxZone.setLocation(border, border);
			EditRecipeIngredientPopupInsert.this.taxZone.setSize(parent.getWidth() - 2 * border,
					(int) EditRecipeIngredientPopupInsert.this.taxZone.getPreferredSize().getHeight());
			// The supplier sits one border below the bottom of the tax zone box, so the tax zone
			// must be placed and sized first.
			EditRecipeIngredientPopupInsert.this.supplier.setLocation(border, EditRecipeIngredientPopupInsert.this.taxZone.getY()
					+ EditRecipeIngredientPopupInsert.this.taxZone.getHeight() + border);
			EditRecipeIngredientPopupInsert.this.supplier.setSize(parent.getWidth() - 2 * border,
					(int) EditRecipeIngredientPopupInsert.this.supplier.getPreferredSize().getHeight());

		}
	}

}
