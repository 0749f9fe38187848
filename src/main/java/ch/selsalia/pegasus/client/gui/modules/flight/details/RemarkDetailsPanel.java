/*
 * Shows and edits a flight's three remarks (crew, invoice and internal) and two flags,
 * show-for-checker and show-for-dispatch, each bound to a child of the flight node given to
 * setNode. setNode binds the five items and passes the node to the superclass. It can then pop up
 * the internal comment. setEnabled sends the requested state through the editable checker and
 * applies the result to every item. The inner Layout puts the two checkboxes and the internal
 * remark in the left third, and the crew and invoice remarks in the middle and right thirds.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RemarkDetailsPanel extends DefaultDetailsPanel<FlightLight> {
	private static final long serialVersionUID = 1L;
	private TitledItem<RDTextArea> textArea;
	private TitledItem<RDTextArea> invoiceRemark;
	private TitledItem<RDTextArea> checkerRemark;
	private TitledItem<RDCheckBox> showForDispatch;
	private TitledItem<RDCheckBox> showForChecker;

	/**
	 * Flight node from the last setNode call. setEnabled hands it to the editable checker, so it
	 * is still null if setEnabled runs before any node has been set.
	 */
	private Node<FlightComplete> root;
	private FlightEditableChecker checker = new FlightEditableChecker();

	public RemarkDetailsPanel(final RowEditor<FlightLight> editor, final RDProvider provider) {
		super(editor, provider, true, true, true);
		this.setTitleText(Words.Remark);
		this.textArea = new TitledItem<>(new RDTextArea(provider), Words.CrewRemark, TitledItem.TitledItemOrientation.NORTH);
		this.invoiceRemark = new TitledItem<>(new RDTextArea(provider), Words.InvoiceRemark, TitledItem.TitledItemOrientation.NORTH);
		this.checkerRemark = new TitledItem<>(new RDTextArea(provider), Words.InternalRemark, TitledItem.TitledItemOrientation.NORTH);
		this.showForChecker = new TitledItem<>(new RDCheckBox(provider), Words.ShowForChecker, TitledItem.TitledItemOrientation.EAST);
		this.showForDispatch = new TitledItem<>(new RDCheckBox(provider), Words.ShowForDispatch, TitledItem.TitledItemOrientation.EAST);
		// Each area's maximum string length is set to Integer.MAX_VALUE, which in practice removes
		// any length cap on the remarks.
		this.checkerRemark.getElement().setMaxStringLength(Integer.MAX_VALUE);
		this.invoiceRemark.getElement().setMaxStringLength(Integer.MAX_VALUE);
		this.textArea.getElement().setMaxStringLength(Integer.MAX_VALUE);
		// This goes together with the Layout below, which sizes the three areas from the panel
		// height rather than from their own preferred size.
		this.textArea.setIgnorePrefHeight(true);
		this.invoiceRemark.setIgnorePrefHeight(true);
		this.checkerRemark.setIgnorePrefHeight(true);
		this.setCustomLayouter(new Layout());
		this.addToView(this.textArea);
		this.addToView(this.invoiceRemark);
		this.add(this.checkerRemark);
		this.add(this.showForChecker);
		this.add(this.showForDispatch);
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		// This unchecked cast assumes the node holds a FlightComplete. Nothing checks it here, so
		// a node of another type only fails later, when it is used as one.
		this.root = (Node<FlightComplete>) node;
		// The rule is built from the first flight that is set. Later setNode calls find it
		// non-null and keep it.
		if (this.provider.getAdditionalRule() == null) {
			this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
		}
		this.textArea.getElement().setNode(node.getChildNamed(FlightComplete_.crewRemark));
		this.invoiceRemark.getElement().setNode(node.getChildNamed(FlightComplete_.invoiceRemark));
		this.checkerRemark.getElement().setNode(node.getChildNamed(FlightComplete_.internalComment));
		this.showForDispatch.getElement().setNode(node.getChildNamed(FlightComplete_.showDispatchMessage));
		this.showForChecker.getElement().setNode(node.getChildNamed(FlightComplete_.showCheckerMessage));
		// The superclass receives the node only after all five items are bound to their child
		// nodes.
		super.setNode(node);
		try {
			// Boolean.TRUE.equals treats a null flag as false. The popup shows only when
			// show-for-dispatch is set and the internal comment is not blank, and it is anchored
			// to the internal remark area. Any exception while reading these values or showing the
			// popup is dropped, so setNode still returns normally.
			if (Boolean.TRUE.equals(node.getChildNamed(FlightComplete_.showDispatchMessage).getValue())) {
				String message = node.getChildNamed(FlightComplete_.internalComment).getValue();
				if (!(StringUtil.isBlank(message))) {
					InnerPopupFactory.showSimpleMessage("Internal Comment", this.formatToHTML(message), this.checkerRemark);
				}
			}
		} catch (Exception e1) {

		}
	}

	private String formatToHTML(final String text) {
		// replaceAll takes a regular expression, and "\\n" matches a line feed. So "a\nb" becomes
		// "a<br/>b", and any carriage return in front of the line feed stays in the text.
		return text.replaceAll("\\n", "<br/>");

	}

	@Override
	public void switchState(final Button.ButtonState newState) {

	}

	/**
	 * Returns true as soon as any remark has a non-empty value. For example, an empty crew remark
	 * still leads on to checking the invoice remark.
	 */
	@Override
	public boolean hasExpandableContent() {
		return hasText(this.textArea) || hasText(this.invoiceRemark) || hasText(this.checkerRemark);
	}

	/**
	 * True when the remark item is bound to a node whose value is a non-empty text.
	 */
	private static boolean hasText(final TitledItem<RDTextArea> remark) {
		return remark.getElement() != null && remark.getElement().getNode() != null
				&& remark.getElement().getNode().getValue() != null
				&& !((String) remark.getElement().getNode().getValue()).isEmpty();
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// The checker combines the current flight, the provider and the requested state. Every
		// item then uses the result, not the raw argument.
		boolean enabled = this.checker.canEditFlight(this.root, this.provider, isEnabled);
		super.setEnabled(enabled);
		this.textArea.setEnabled(enabled);
		this.invoiceRemark.setEnabled(enabled);
		this.checkerRemark.setEnabled(enabled);
		this.showForChecker.setEnabled(enabled);
		this.showForDispatch.setEnabled(enabled);
	}

	@Override
	public void kill() {
		// Repeated calls return here, so each child is killed only once. The fields are nulled
		// after their kill.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.textArea.kill();
		this.textArea = null;
		this.invoiceRemark.kill();
		this.invoiceRemark = null;
		this.checkerRemark.kill();
		this.showForDispatch.kill();
		this.showForChecker.kill();
		this.checkerRemark = null;
		this.showForChecker = null;
		this.showForDispatch = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// The list gives the checkboxes first, then the internal remark, the crew remark and the
		// invoice remark.
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, this.showForChecker);
		CheckedListAdder.addToList(focusList, this.showForDispatch);
		CheckedListAdder.addToList(focusList, this.checkerRemark);
		CheckedListAdder.addToList(focusList, this.textArea);
		CheckedListAdder.addToList(focusList, this.invoiceRemark);
		return focusList;
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			// Four borders are removed and the rest is split into three columns. For example, a
			// width of 640 with a border of 10 gives (640 - 40) / 3 = 200. The columns then start
			// at x = 10, 220 and 430, and the last one ends at 630.
			int w2tl = parent.getWidth() - (4 * horizontalBorder);
			w2tl /= 3;
			// The left column stacks the two checkboxes at their preferred sizes below the title.
			// The internal remark starts below them and stretches down to one border above the
			// bottom.
			showForChecker.setLocation(horizontalBorder, getTitleHeight() + verticalBorder);
			showForChecker.setSize(showForChecker.getPreferredSize());
			showForDispatch.setLocation(showForChecker.getX(), showForChecker.getY() + showForChecker.getHeight());
			showForDispatch.setSize(showForDispatch.getPreferredSize());
			checkerRemark.setLocation(horizontalBorder, showForDispatch.getY() + showForDispatch.getHeight() + inner_verticalBorder);
			checkerRemark.setSize(w2tl, parent.getHeight() - (verticalBorder + checkerRemark.getY()));
			// The crew and invoice remarks start one border from the top, ignoring the title
			// height. Each fills the full height minus two borders.
			textArea.setLocation(checkerRemark.getX() + checkerRemark.getWidth() + horizontalBorder, verticalBorder);
			textArea.setSize(w2tl, parent.getHeight() - 2 * verticalBorder);
			invoiceRemark.setLocation(textArea.getX() + textArea.getWidth() + horizontalBorder, verticalBorder);
			invoiceRemark.setSize(w2tl, parent.getHeight() - 2 * verticalBorder);
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// A width of 0 leaves the width to the parent. 150 is a fixed preferred height.
			return new Dimension(0, 150);
		}
	}
}
