/*
 * Edits a flight's delivery date and restaurant, plus optional crew and invoice comments and an
 * optional discount checkbox with its value, each bound in setNode to a child of the flight node.
 * The comment areas depend on constructor flags, and the discount pair on the system view settings
 * read once at construction. An item that is not shown stays null, and later code checks the
 * comment areas and the discount checkbox for null before use. setEnabled sends the requested
 * state through the editable checker, and the discount value field is enabled only while its
 * checkbox is ticked. commitParagraph writes the chosen delivery date into deliveryDate, std and
 * realstd and then runs the superclass commit.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class TimeDetailsPanel extends DefaultDetailsPanel<FlightLight> {
	private static final long serialVersionUID = 1L;
	/**
	 * Flight node from the last setNode call, which setEnabled passes to the editable checker. It
	 * is null until setNode has run.
	 */
	private Node<FlightComplete> root;
	private final FlightEditableChecker checker = new FlightEditableChecker();
	private TitledItem<DateChooser> deliveryDate;
	private TitledItem<RDSearchTextField2<RestaurantComplete>> restaurantSearch;
	private TitledItem<RDTextArea> productionComment;

	private TitledItem<RDTextArea> invoiceComment;
	private TitledItem<RDCheckBox> useFlightDiscount;

	/**
	 * This field is always created together with useFlightDiscount, so both are null or both are
	 * set. Code that checks only useFlightDiscount relies on this.
	 */
	private TitledItem<RDTextField> flightDiscount;

	public TimeDetailsPanel(final RowEditor<FlightLight> editor, final RDProvider provider) {
		// By default neither comment area is shown.
		this(editor, provider, false, false);
	}

	public TimeDetailsPanel(final RowEditor<FlightLight> editor, final RDProvider provider, final boolean showCrewComment,
			final boolean showInvoiceComment) {
		super(editor, provider);
		this.setTitleText(Words.Details);
		// This chooser is built with null, unlike the other items, which are built from the
		// provider.
		this.deliveryDate = new TitledItem<>(new DateChooser(null), Words.DeliveryDate, TitledItem.TitledItemOrientation.NORTH);
		this.restaurantSearch = new TitledItem<>(new RDSearchTextField2<>(provider, RDSearchTextField2.SearchTypes.RESTAURANT),
				Words.Restaurant, TitledItem.TitledItemOrientation.NORTH);
		if (showCrewComment) {
			this.productionComment = new TitledItem<>(new RDTextArea(provider), Words.Comment, TitledItem.TitledItemOrientation.NORTH);
			this.productionComment.setIgnorePrefHeight(true);
		}
		if (showInvoiceComment) {
			this.invoiceComment = new TitledItem<>(new RDTextArea(provider), Words.InvoiceComment, TitledItem.TitledItemOrientation.NORTH);
			this.invoiceComment.setIgnorePrefHeight(true);
		}
		// The settings are read once here. A change to the show-flight-discount setting only takes
		// effect for panels built afterwards.
		SystemViewSettingsComplete settings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();

		if (Boolean.TRUE.equals(settings.getShowFlightDiscount())) {
			this.useFlightDiscount = new TitledItem<>(new RDCheckBox(provider), Words.UseDiscount, TitledItem.TitledItemOrientation.NORTH);
			this.flightDiscount = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE), Words.Discount2,
					TitledItem.TitledItemOrientation.NORTH);
			// A click on the discount checkbox runs setEnabled again with the panel's current
			// state. This makes the discount value field follow the tick at once.
			this.useFlightDiscount.getElement().addButtonListener((source, x, y) -> {
				TimeDetailsPanel.this.setEnabled(TimeDetailsPanel.this.isEnabled());
			});
		}
		this.setCustomLayouter(new Layout());
		this.addToView(this.restaurantSearch);
		this.addToView(this.deliveryDate);
		if (this.productionComment != null) {
			this.addToView(this.productionComment);
		}
		if (this.invoiceComment != null) {
			this.addToView(this.invoiceComment);
		}
		if (this.flightDiscount != null) {
			this.addToView(this.useFlightDiscount);
			this.addToView(this.flightDiscount);
		}
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		super.buttonPressed(source, x, y);
		// After the superclass handles the press, the enabled state is applied again, so dependent
		// fields such as the discount value stay in step.
		this.setEnabled(this.isEnabled());
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// The checker's answer replaces the requested state for the panel and every item.
		boolean enabled = this.checker.canEditFlight(this.root, this.provider, isEnabled);
		super.setEnabled(enabled);
		// The date and restaurant fields follow the editable checker, like the panel itself.
		this.deliveryDate.setEnabled(enabled);
		this.restaurantSearch.setEnabled(enabled);
		if (this.useFlightDiscount != null) {
			this.useFlightDiscount.setEnabled(enabled);
			// The value field needs both an editable flight and a ticked checkbox. For example,
			// with the flight editable but the box unticked, the field stays disabled.
			this.flightDiscount.setEnabled(enabled && this.useFlightDiscount.getElement().isChecked());
		}

	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred height adds up each shown row and its borders, and each comment area
			// counts a fixed 100. With a border of 5, an inner border of 2, a date and restaurant
			// of 40 each, both comments and a discount row of 25, the total is
			// 5+2+40+5+40+5+100+5+100+5+25+5 = 337. Each += on a double height narrows back to
			// int.
			int h = verticalBorder;
			h += inner_verticalBorder;
			h += TimeDetailsPanel.this.deliveryDate.getPreferredSize().getHeight();
			h += verticalBorder;
			h += TimeDetailsPanel.this.restaurantSearch.getPreferredSize().getHeight();
			h += verticalBorder;
			if (TimeDetailsPanel.this.productionComment != null) {
				h += 100;
				h += verticalBorder;
			}
			if (TimeDetailsPanel.this.invoiceComment != null) {
				h += 100;
				h += verticalBorder;
			}
			if (TimeDetailsPanel.this.useFlightDiscount != null) {
				h += TimeDetailsPanel.this.flightDiscount.getPreferredSize().getHeight();
				h += verticalBorder;
			}
			return new Dimension(200, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The date keeps its preferred size. The restaurant field below it is stretched to the
			// full width minus two borders.
			TimeDetailsPanel.this.deliveryDate.setLocation(horizontalBorder, verticalBorder);
			TimeDetailsPanel.this.deliveryDate.setSize(TimeDetailsPanel.this.deliveryDate.getPreferredSize());
			TimeDetailsPanel.this.restaurantSearch.setLocation(horizontalBorder,
					TimeDetailsPanel.this.deliveryDate.getY() + TimeDetailsPanel.this.deliveryDate.getHeight() + verticalBorder);
			TimeDetailsPanel.this.restaurantSearch.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) TimeDetailsPanel.this.restaurantSearch.getPreferredSize().getHeight());
			// cy tracks the top of the next row and moves down past each comment area that is
			// present.
			int cy = TimeDetailsPanel.this.restaurantSearch.getY() + TimeDetailsPanel.this.restaurantSearch.getHeight()
					+ verticalBorder;
			if (TimeDetailsPanel.this.productionComment != null) {
				TimeDetailsPanel.this.productionComment.setLocation(horizontalBorder, cy);
				TimeDetailsPanel.this.productionComment.setSize(parent.getWidth() - 2 * horizontalBorder, 100);
				cy = TimeDetailsPanel.this.productionComment.getY() + TimeDetailsPanel.this.productionComment.getHeight()
						+ verticalBorder;
			}
			if (TimeDetailsPanel.this.invoiceComment != null) {
				TimeDetailsPanel.this.invoiceComment.setLocation(horizontalBorder, cy);
				TimeDetailsPanel.this.invoiceComment.setSize(parent.getWidth() - 2 * horizontalBorder, 100);
				cy = TimeDetailsPanel.this.invoiceComment.getY() + TimeDetailsPanel.this.invoiceComment.getHeight()
						+ verticalBorder;
			}
			if (TimeDetailsPanel.this.useFlightDiscount != null) {
				// The discount row is anchored one border above the panel's bottom edge, not at
				// cy. If the panel is shorter than its preferred height, this row can overlap the
				// comments.
				TimeDetailsPanel.this.useFlightDiscount.setLocation(horizontalBorder,
						(int) (parent.getHeight() - (verticalBorder + TimeDetailsPanel.this.flightDiscount.getPreferredSize()
								.getHeight())));
				TimeDetailsPanel.this.useFlightDiscount
				.setSize(TimeDetailsPanel.this.useFlightDiscount.getPreferredSize());
				// The value field sits to the right of the checkbox on the same y, with a fixed
				// width of 150.
				TimeDetailsPanel.this.flightDiscount.setLocation(
						TimeDetailsPanel.this.useFlightDiscount.getX() + TimeDetailsPanel.this.useFlightDiscount.getWidth()
						+ inner_horizontalBorder, TimeDetailsPanel.this.useFlightDiscount.getY());
				TimeDetailsPanel.this.flightDiscount.setSize(150, (int) TimeDetailsPanel.this.flightDiscount
						.getPreferredSize().getHeight());
			}
		}
	}

	@Override
	public void kill() {
		// Repeated calls return here, so each child is killed only once. The optional items are
		// killed only when they exist, and all fields are nulled afterwards.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.deliveryDate.kill();
		this.deliveryDate = null;
		if (this.useFlightDiscount != null) {
			this.useFlightDiscount.kill();
			this.flightDiscount.kill();
		}
		this.restaurantSearch.kill();
		this.restaurantSearch = null;
		if (this.productionComment != null) {
			this.productionComment.kill();
		}
		if (this.invoiceComment != null) {
			this.invoiceComment.kill();
		}
		this.productionComment = null;
		this.invoiceComment = null;
		this.useFlightDiscount = null;
		this.flightDiscount = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, this.deliveryDate);
		CheckedListAdder.addToList(focusList, this.restaurantSearch);
		CheckedListAdder.addToList(focusList, this.useFlightDiscount);
		CheckedListAdder.addToList(focusList, this.flightDiscount);
		return focusList;
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		// Unlike the remark panel, the superclass gets the node before the items are bound.
		super.setNode(node);
		this.root = (Node<FlightComplete>) node;
		FlightComplete flight = node.getValue(FlightComplete.class);
		// The rule is built from the first flight that is set. Later nodes keep it because it is
		// no longer null.
		if (this.provider.getAdditionalRule() == null) {
			this.provider.setAdditionalRule(new FlightProviderRule(flight));
		}
		// A missing delivery date is filled with a new Timestamp made from the flight's std time,
		// before the chooser is bound. flight.getStd() is dereferenced here, so a flight without
		// std fails at this point.
		if (node.getChildNamed(FlightComplete_.deliveryDate).getValue() == null) {
			node.getChildNamed(FlightComplete_.deliveryDate).setValue(new Timestamp(flight.getStd().getTime()), 0L);
		}
		this.deliveryDate.getElement().setNode(node.getChildNamed(FlightComplete_.deliveryDate));
		this.restaurantSearch.getElement().setNode(node.getChildNamed(FlightComplete_.restaurant));
		if (this.productionComment != null) {
			this.productionComment.getElement().setNode(node.getChildNamed(FlightComplete_.crewRemark));
		}
		if (this.invoiceComment != null) {
			this.invoiceComment.getElement().setNode(node.getChildNamed(FlightComplete_.invoiceRemark));
		}
		if (this.useFlightDiscount != null) {
			this.useFlightDiscount.getElement().setNode(node.getChildNamed(FlightComplete_.useDiscount));
			this.flightDiscount.getElement().setNode(node.getChildNamed(FlightComplete_.discount));
		}

	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		// The timestamp is read from the chooser's node. The same value is then set and committed
		// on deliveryDate, std and realstd of the editor model's node, one field after another.
		// Only after that does the superclass commit run and build the returned committers.
		Timestamp stdD = CalendarUtil.getTimestamp(this.deliveryDate.getElement().getNode());
		this.editor.getModel().getNode().getChildNamed(FlightComplete_.deliveryDate).setValue(stdD, 0L);
		this.editor.getModel().getNode().getChildNamed(FlightComplete_.deliveryDate).commit();
		this.editor.getModel().getNode().getChildNamed(FlightComplete_.std).setValue(stdD, 0L);
		this.editor.getModel().getNode().getChildNamed(FlightComplete_.std).commit();
		this.editor.getModel().getNode().getChildNamed(FlightComplete_.realstd).setValue(stdD, 0L);
		this.editor.getModel().getNode().getChildNamed(FlightComplete_.realstd).commit();
		return super.commitParagraph();
	}
}
