/*
 * Shows, for one customs document, the related flights, purchase orders, check-in, checkout and
 * movement groups, and article charges, each as a comma-separated list in its own titled label.
 * setNode is the single entry point: it reads the shown document from the node and five lists from
 * named NodeToolkit affixes, then fills every label through one create*Text builder. Each builder
 * collects unique entries, sorts them by their natural order, joins their numbers with ", " and
 * trims the final separator through cutText. The inner Layout stacks the six labels vertically at
 * full width, and its preferred height is the sum of theirs.
 */
package ch.selsalia.pegasus.client.gui.modules.customsdocument.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TransactionDetailsPanel extends DefaultDetailsPanel<CustomsDocumentComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * Each associated* item is a titled label whose text is replaced wholesale on every setNode
	 * call; the constructor only builds them empty and registers them with the view.
	 */
	private TitledItem<TextLabel> associatedCharges;

	private TitledItem<TextLabel> associatedFlights;

	private TitledItem<TextLabel> associatedCheckIn;

	private TitledItem<TextLabel> associatedCheckout;

	private TitledItem<TextLabel> associatedMovements;

	private TitledItem<TextLabel> associatedPurchase;

	public TransactionDetailsPanel(final RowEditor<CustomsDocumentComplete> rowEditor, final RDProvider rdProvider) {
		super(rowEditor, rdProvider);
		this.setTitleText(Words.Transactions);
		this.associatedCharges = new TitledItem<>(new TextLabel(), Words.AssociatedCharges,
				TitledItem.TitledItemOrientation.NORTH);
		this.associatedFlights = new TitledItem<>(new TextLabel(), Words.AssociatedFlights,
				TitledItem.TitledItemOrientation.NORTH);
		this.associatedCheckIn = new TitledItem<>(new TextLabel(), Words.AssociatedCheckin,
				TitledItem.TitledItemOrientation.NORTH);
		this.associatedCheckout = new TitledItem<>(new TextLabel(), Words.AssociatedCheckout,
				TitledItem.TitledItemOrientation.NORTH);
		this.associatedMovements = new TitledItem<>(new TextLabel(), Words.AssociatedMovements,
				TitledItem.TitledItemOrientation.NORTH);
		this.associatedPurchase = new TitledItem<>(new TextLabel(), Words.AssociatedPurchase,
				TitledItem.TitledItemOrientation.NORTH);
		// The custom layouter is installed before the items are added, and its stacking order
		// (flights, purchase, check-in, checkout, movements, charges) is what the user sees, not
		// the order of the addToView calls below.
		this.setCustomLayouter(new Layout());
		this.addToView(this.associatedCharges);
		this.addToView(this.associatedFlights);
		this.addToView(this.associatedCheckIn);
		this.addToView(this.associatedCheckout);
		this.addToView(this.associatedMovements);
		this.addToView(this.associatedPurchase);

	}

	/**
	 * The panel holds only labels, so a focus request has nothing to act on.
	 */
	@Override
	public void requestFocusInWindowNow() {
	}

	/**
	 * A fresh empty list is returned on each call, so there is no focus traversal through this
	 * panel.
	 */
	@Override
	public List<Component> getFocusComponents() {
		return new ArrayList<>();
	}

	@Override
	public void setNode(final Node<?> node) {
		// The base class is updated first; the cast below throws ClassCastException if the node's
		// value is not a CustomsDocumentComplete.
		super.setNode(node);
		CustomsDocumentComplete currentDoc = (CustomsDocumentComplete) node.getValue();
		// The lists come from NodeToolkit affixes looked up by DTO field name, not from the passed
		// node; the casts are unchecked, so a wrong element type only fails later, when an element
		// is used.
		List<FlightLight> usedFlights = (List<FlightLight>) NodeToolkit
				.getAffixNamed(DtoFieldConstants.CREATION_FLIGHT.getFieldName()).getValue();
		List<StockTransactionComplete> usedTransactions = (List<StockTransactionComplete>) NodeToolkit
				.getAffixNamed(DtoFieldConstants.TRANSACTIONS.getFieldName()).getValue();
		List<StockCheckinGroupComplete> originCheckIn = (List<StockCheckinGroupComplete>) NodeToolkit
				.getAffixNamed(DtoFieldConstants.CHECKIN_GROUP.getFieldName()).getValue();
		List<StockCheckoutGroupComplete> originCheckout = (List<StockCheckoutGroupComplete>) NodeToolkit
				.getAffixNamed(DtoFieldConstants.CHECKOUT_GROUP.getFieldName()).getValue();
		List<StockMovementGroupComplete> movement = (List<StockMovementGroupComplete>) NodeToolkit
				.getAffixNamed(DtoFieldConstants.MOVEMENT_GROUP.getFieldName()).getValue();
		// Charges and purchases both filter the same transaction list, keeping only transactions
		// whose customs documents include currentDoc.
		this.associatedCharges.getElement().setText(this.createChargeText(usedTransactions, currentDoc));
		this.associatedCheckIn.getElement().setText(this.createCheckInText(originCheckIn));
		this.associatedCheckout.getElement().setText(this.createCheckoutText(originCheckout));
		this.associatedFlights.getElement().setText(this.createFlightText(usedFlights));
		this.associatedMovements.getElement().setText(this.createMovementText(movement));
		this.associatedPurchase.getElement().setText(this.createPurchaseText(usedTransactions, currentDoc));

	}

	/**
	 * @param usedTransactions
	 * @param currentDoc
	 * @return purchase Text
	 */
	private String createPurchaseText(final List<StockTransactionComplete> usedTransactions,
			final CustomsDocumentComplete currentDoc) {
		// Several acceptations of positions from the same order add that order only once, because
		// the set deduplicates by the order DTO's equality; for example, two acceptations on
		// positions of order 7 yield the text "7".
		String text = "";
		Set<PurchaseOrderComplete> orders = new HashSet<>();
		// usedTransactions must be non-null here, since it is iterated directly; other transaction
		// types are skipped.
		for (StockTransactionComplete transaction : usedTransactions) {
			if (transaction instanceof PurchaseOrderAcceptationComplete) {
				PurchaseOrderAcceptationComplete acceptation = (PurchaseOrderAcceptationComplete) transaction;
				if (acceptation.getCustomsDocs().contains(currentDoc)) {
					orders.add(acceptation.getOrderPosition().getOrder());
				}
			}
		}
		List<PurchaseOrderComplete> sortedOrders = new ArrayList<>();
		sortedOrders.addAll(orders);
		// Sorting needs PurchaseOrderComplete to be Comparable, and it makes the text independent
		// of HashSet iteration order.
		Collections.sort(sortedOrders);

		for (PurchaseOrderComplete o : sortedOrders) {
			text += o.getNumber() + ", ";
		}

		text = cutText(text);

		return text;

	}

	/**
	 * @param usedFlights
	 * @return flights Text
	 */
	private String createFlightText(final List<FlightLight> usedFlights) {
		// Each flight yields "<outbound code> <converted std>, ", using the DateTimeConverter from
		// the registry with a null second argument.
		String text = ""; //$NON-NLS-1$
		@SuppressWarnings("rawtypes")
		DateTimeConverter dateTimeConverter = ConverterRegistry
				.getConverter(DateTimeConverter.class);
		// Unlike the other builders, this one accepts a null list and yields an empty string for
		// it.
		if (usedFlights != null && !usedFlights.isEmpty()) {
			for (FlightLight f : usedFlights) {
				text += f.getOutboundCode() + " "
						+ dateTimeConverter.convert(f.getStd(), null)
						+ ", ";
			}
		}

		text = cutText(text);

		return text;
	}

	/**
	 * Removes the trailing ", " separator, if any.
	 */
	private String cutText(final String textToCut) {
		String text = textToCut;
		if (!text.isEmpty()) {
			text = text.substring(0, text.length() - 2);
		}
		return text;
	}

	private String createMovementText(final List<StockMovementGroupComplete> movement) {
		String text = ""; //$NON-NLS-1$
		// Copying through a HashSet removes duplicate groups by equality before sorting, so a
		// group listed twice is shown once; the list must not be null.
		Set<StockMovementGroupComplete> groups = new HashSet<>();
		groups.addAll(movement);
		List<StockMovementGroupComplete> sortedGroups = new ArrayList<>();
		sortedGroups.addAll(groups);
		// Sorting relies on the group DTO's natural ordering.
		Collections.sort(sortedGroups);
		for (StockMovementGroupComplete stockMovementGroupComplete : sortedGroups) {
			text += stockMovementGroupComplete.getNumber() + ", ";
		}

		text = cutText(text);

		return text;
	}

	/**
	 * @param originCheckout
	 * @return checkoutText
	 */
	private String createCheckoutText(final List<StockCheckoutGroupComplete> originCheckout) {
		String text = ""; //$NON-NLS-1$
		// Same dedupe, sort and join scheme as the movement text, applied to checkout groups.
		Set<StockCheckoutGroupComplete> groups = new HashSet<>();
		groups.addAll(originCheckout);
		List<StockCheckoutGroupComplete> sortedGroups = new ArrayList<>();
		sortedGroups.addAll(groups);
		Collections.sort(sortedGroups);
		for (StockCheckoutGroupComplete stockMovementGroupComplete : sortedGroups) {
			text += stockMovementGroupComplete.getNumber() + ", ";
		}

		text = cutText(text);

		return text;
	}

	private String createCheckInText(final List<StockCheckinGroupComplete> originCheckin) {
		String text = ""; //$NON-NLS-1$
		// Same dedupe, sort and join scheme as the movement text, applied to check-in groups.
		Set<StockCheckinGroupComplete> groups = new HashSet<>();
		groups.addAll(originCheckin);
		List<StockCheckinGroupComplete> sortedGroups = new ArrayList<>();
		sortedGroups.addAll(groups);
		Collections.sort(sortedGroups);
		for (StockCheckinGroupComplete stockMovementGroupComplete : sortedGroups) {
			text += stockMovementGroupComplete.getNumber() + ", ";
		}

		text = cutText(text);

		return text;
	}

	/**
	 * @param usedTransactions
	 * @param currentDoc
	 * @return charge Text
	 */
	private String createChargeText(final List<StockTransactionComplete> usedTransactions,
			final CustomsDocumentComplete currentDoc) {
		String text = ""; //$NON-NLS-1$
		// Manual check-ins, purchase acceptations and manual movements each contribute their
		// charge when they list currentDoc; a charge shared by several matching transactions
		// appears once.
		Set<ArticleChargeLight> charges = new HashSet<>();
		for (StockTransactionComplete transaction : usedTransactions) {
			if (transaction instanceof ManualStockCheckinComplete) {
				ManualStockCheckinComplete checkIn = (ManualStockCheckinComplete) transaction;
				if (checkIn.getCustomsDocs().contains(currentDoc)) {
					charges.add(checkIn.getCharge());
				}
			} else if (transaction instanceof PurchaseOrderAcceptationComplete) {
				PurchaseOrderAcceptationComplete acceptation = (PurchaseOrderAcceptationComplete) transaction;
				if (acceptation.getCustomsDocs().contains(currentDoc)) {
					charges.add(acceptation.getCharge());
				}
			} else if (transaction instanceof ManualStockMovementComplete) {
				ManualStockMovementComplete manualMovement = (ManualStockMovementComplete) transaction;
				if (manualMovement.getCustomsDocs().contains(currentDoc)) {
					charges.add(manualMovement.getCharge());
				}
			}
		}
		List<ArticleChargeLight> sortedGroups = new ArrayList<>();
		sortedGroups.addAll(charges);
		Collections.sort(sortedGroups);
		for (ArticleChargeLight stockMovementGroupComplete : sortedGroups) {
			text += stockMovementGroupComplete.getNumber() + ", ";
		}

		text = cutText(text);

		return text;
	}

	/**
	 * Shares the outer instance's items, and uses horizontalBorder and verticalBorder from
	 * DefaultLayout as margins and gaps.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			// Each item starts one verticalBorder below the previous one's bottom edge and spans
			// the parent width minus a border on each side; its height is its preferred height, so
			// longer text that wraps, if the label wraps, pushes later items down.
			associatedFlights
					.setLocation(horizontalBorder, verticalBorder);
			associatedFlights
					.setSize(parent.getWidth() - 2 * horizontalBorder,
							(int) associatedFlights.getPreferredSize().getHeight());
			int currentY = associatedFlights.getY() + associatedFlights.getHeight()
					+ verticalBorder;

			associatedPurchase
					.setLocation(horizontalBorder, currentY);
			associatedPurchase
					.setSize(parent.getWidth() - 2 * horizontalBorder,
							(int) associatedPurchase.getPreferredSize().getHeight());
			currentY = associatedPurchase.getY() + associatedPurchase.getHeight()
					+ verticalBorder;
			associatedCheckIn
					.setLocation(horizontalBorder, currentY);
			associatedCheckIn
					.setSize(parent.getWidth() - 2 * horizontalBorder,
							(int) associatedCheckIn.getPreferredSize().getHeight());
			currentY = associatedCheckIn.getY() + associatedCheckIn.getHeight()
					+ verticalBorder;
			associatedCheckout
					.setLocation(horizontalBorder, currentY);
			associatedCheckout
					.setSize(parent.getWidth() - 2 * horizontalBorder,
							(int) associatedCheckout.getPreferredSize().getHeight());
			currentY = associatedCheckout.getY() + associatedCheckout.getHeight()
					+ verticalBorder;

			associatedMovements
					.setLocation(horizontalBorder, currentY);
			associatedMovements
					.setSize(parent.getWidth() - 2 * horizontalBorder,
							(int) associatedMovements.getPreferredSize().getHeight());
			currentY = associatedMovements.getY() + associatedMovements.getHeight()
					+ verticalBorder;
			associatedCharges
					.setLocation(horizontalBorder, currentY);
			associatedCharges
					.setSize(parent.getWidth() - 2 * horizontalBorder,
							(int) associatedCharges.getPreferredSize().getHeight());
			currentY = associatedCharges.getY() + associatedCharges.getHeight()
					+ verticalBorder;

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height is one top border plus, for each of the six items, its preferred height and
			// one following border; with borders of 5 and items of 20 this gives 5 + 6 × 25 = 155.
			int h = verticalBorder + (int) associatedFlights.getPreferredSize()
					.getHeight() + verticalBorder;

			h += (int) associatedPurchase.getPreferredSize().getHeight()
					+ verticalBorder;
			h += (int) associatedCheckIn.getPreferredSize().getHeight()
					+ verticalBorder;
			h += (int) associatedCheckout.getPreferredSize().getHeight()
					+ verticalBorder;

			h += (int) associatedMovements.getPreferredSize().getHeight()
					+ verticalBorder;

			h += (int) associatedCharges.getPreferredSize()
					.getHeight() + verticalBorder;

			// A preferred width of 0 leaves the width to the enclosing container; layoutContainer
			// then stretches the items to whatever width it receives.
			return new Dimension(0, h);
		}
	}

}
