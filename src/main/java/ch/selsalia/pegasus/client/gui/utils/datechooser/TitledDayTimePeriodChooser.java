/*
 * Shows a time span within one day as two daytime text fields joined by an arrow icon, optionally
 * preceded by a titled date chooser with a label above the time fields. The date chooser and the
 * from field are both bound to the start date node, and the to field is bound to the end date
 * node. State is saved and restored as one string that joins the chooser's persist string and both
 * fields' persist strings. A private layout places all children in one row using fixed widths and
 * gaps.
 */
package ch.selsalia.pegasus.client.gui.utils.datechooser;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class TitledDayTimePeriodChooser extends JPanelFadable implements Focusable, UIStateLoadable {

	private static final long serialVersionUID = 1L;

	/**
	 * Titled date chooser for the day.
	 */
	private TitledItem<DateChooser> dateChooser;

	/**
	 * From time.
	 */
	private TextField fromDayTime;

	/**
	 * To time.
	 */
	private TextField toDayTime;

	/**
	 * Text shown above the time fields.
	 */
	private TextLabel title1;

	/**
	 * Arrow icon placed between the two time fields; it is always created, unlike the date
	 * chooser.
	 */
	private final ArrowConnectorIcon connector;

	/**
	 * Returned by shouldPersist; starts true and changes only through setShouldPersist.
	 */
	private boolean isPersistable = true;

	/**
	 * Fixed at construction; when false, dateChooser and title1 stay null, and methods that test
	 * this flag go straight to the from field.
	 */
	private final boolean withDateChooser;

	/**
	 * Widths and gap in pixels, used by Layout both to place children and to compute the preferred
	 * size.
	 */
	int aMinDateWidth = 110;
	int aMinTimeWidth = 50;
	int aGap = 10;
	/**
	 * Set only by setId and returned by both getID and getId.
	 */
	private String id;

	/**
	 * Create new instance.
	 * 
	 * @param startDate
	 *            node of the period start.
	 * @param endDate
	 *            node of the period end.
	 * @param t1
	 *            shown in the title of date chooser.
	 * @param t2
	 *            shown above the time fields.
	 * @param withDateChooser
	 *            whether a date chooser is shown in front of the time fields.
	 */
	public TitledDayTimePeriodChooser(final Node<Date> startDate, final Node<Date> endDate, final String t1, String t2,
			final boolean withDateChooser) {

		this.withDateChooser = withDateChooser;

		setOpaque(false);
		// A null label falls back to Words.DeliveryBetween, but it is only shown when the date
		// chooser is present.
		if (t2 == null) {
			t2 = Words.DeliveryBetween;
		}

		if (withDateChooser) {
			// The chooser is bound to the same start node as the from field, so the picked day and
			// the from time act on one node.
			this.dateChooser = new TitledItem<DateChooser>(new DateChooser(startDate, true), t1,
					TitledItem.TitledItemOrientation.NORTH);
			this.title1 = new TextLabel(t2);
		}

		this.fromDayTime = new DateTimeTextField(TextFieldType.DAYTIME);
		this.toDayTime = new DateTimeTextField(TextFieldType.DAYTIME);

		setStartDateNode(startDate);
		setEndDateNode(endDate);
		fromDayTime.validate();
		toDayTime.validate();

		this.connector = new ArrowConnectorIcon();
		setLayout(new Layout());

		// Progress is set to 1f on every child before the children are added in the order date
		// chooser, label, from field, connector, to field.
		if (dateChooser != null) {
			dateChooser.setProgress(1f);
			title1.setProgress(1f);
		}

		fromDayTime.setProgress(1f);
		toDayTime.setProgress(1f);
		connector.setProgress(1f);

		if (dateChooser != null) {
			add(dateChooser);
			add(title1);
		}
		add(fromDayTime);
		add(connector);
		add(toDayTime);

	}

	public void setEndDateNode(final Node<Date> endDate) {
		toDayTime.setNode(endDate);
	}

	public void setStartDateNode(final Node<Date> startDate) {
		fromDayTime.setNode(startDate);
	}

	/**
	 * Rebinds only the two time fields, to the startDate and endDate children of the period; the
	 * date chooser keeps the node it got in the constructor.
	 */
	public void setNode(final Node<PeriodComplete> node) {
		setStartDateNode(node.getChildNamed(PeriodComplete_.startDate));
		setEndDateNode(node.getChildNamed(PeriodComplete_.endDate));
	}

	@Override
	public String getPersistString() {
		// Builds date + "<>" + from + "><" + to; without a date chooser the string starts with
		// "<>", so loadState's first split part is empty.
		String d = "";
		if (dateChooser != null) {
			d = dateChooser.getElement().getPersistString();
		}
		d += "<>";
		d += fromDayTime.getPersistString();
		d += "><";
		d += toDayTime.getPersistString();
		return d;
	}

	@Override
	public void loadState(final String state, final String id) {
		String fp, sp;

		// format: "<date><>" followed by "<from><<to>"
		String[] a = state.split("<>");

		// Example: "D<>F><T" splits into "D" and "F><T"; the date part is applied only when it is
		// not empty, and the id argument is not used.
		if (dateChooser != null) {
			fp = a[0];
			if (!fp.isEmpty()) {
				dateChooser.getElement().loadState(fp, null);
			}
		}

		sp = a[1];
		// The -1 limit keeps an empty trailing to part, so "F><" still gives two elements and b[1]
		// exists.
		String[] b = sp.split("><", -1);

		fromDayTime.loadState(b[0], null);
		toDayTime.loadState(b[1], null);
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public void kill() {
		// Repeated calls return early; the first call kills the chooser and both time fields and
		// sets them to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (dateChooser != null) {
			dateChooser.kill();
			dateChooser = null;
		}
		fromDayTime.kill();
		fromDayTime = null;
		toDayTime.kill();
		toDayTime = null;
	}

	public Node<Date> getDateStartNode() {
		// With a date chooser, its node is returned, which stays the start node from construction
		// even after setNode.
		if (withDateChooser) {
			return dateChooser.getElement().getNode();
		}
		return fromDayTime.getNode();
	}

	public Node getTimeStartNode() {
		return fromDayTime.getNode();
	}

	public Node getTimeEndNode() {
		return toDayTime.getNode();
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order is date chooser, then from field, then to field.
		final List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, dateChooser);
		CheckedListAdder.addToList(a, fromDayTime);
		CheckedListAdder.addToList(a, toDayTime);
		return a;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (dateChooser != null) {
			dateChooser.setEnabled(isEnabled);
		}
		fromDayTime.setEnabled(isEnabled);
		toDayTime.setEnabled(isEnabled);
		connector.setEnabled(isEnabled);
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {

			int currentX = 0;
			int currentY = 0;

			// The date chooser sits at the origin, 110 wide, and the from field goes one gap to
			// its right, bottom-aligned with it; for example, a chooser height of 40 and a field
			// height of 20 put the from field at (120, 20).
			if (dateChooser != null) {
				dateChooser.setLocation(0, 0);
				dateChooser.setSize(aMinDateWidth, (int) dateChooser.getPreferredSize().getHeight());

				currentX = dateChooser.getX() + dateChooser.getWidth() + aGap;
				currentY = (int) (dateChooser.getY() + dateChooser.getHeight() - fromDayTime.getPreferredSize()
						.getHeight());
			}

			fromDayTime.setLocation(currentX, currentY);
			fromDayTime.setSize(aMinTimeWidth, (int) fromDayTime.getPreferredSize().getHeight());

			if (title1 != null) {
				// The label sits at the top, over the from field's left edge.
				title1.setLocation(fromDayTime.getX(), 0);
				title1.setSize(title1.getPreferredSize());
			}

			connector.setSize(connector.getPreferredSize());
			// Centres the connector vertically on the from field, using the connector's height
			// set just above.
			int cY = (fromDayTime.getHeight() - connector.getHeight()) / 2;

			// The connector goes one gap right of the from field, and the to field goes one more
			// gap right at the from field's y, again 50 wide.
			connector.setLocation(fromDayTime.getX() + fromDayTime.getWidth() + aGap, fromDayTime.getY() + cY);

			toDayTime.setLocation(connector.getX() + connector.getWidth() + aGap, fromDayTime.getY());
			toDayTime.setSize(aMinTimeWidth, (int) toDayTime.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {

			int h = 0;
			int w = 0;

			// Width adds up fixed widths, gaps and connector width c: with the chooser
			// 110+10+50+10+c+10+50 = 240+c, without it 120+c; height is the chooser's or the to
			// field's preferred height.
			if (dateChooser != null) {
				h = (int) dateChooser.getPreferredSize().getHeight();
				w = (int) (aMinDateWidth + aGap + aMinTimeWidth + aGap + connector.getPreferredSize().getWidth() + aGap + aMinTimeWidth);
			} else {
				h += toDayTime.getPreferredSize().getHeight();
				w = (int) (aMinTimeWidth + aGap + connector.getPreferredSize().getWidth() + aGap + aMinTimeWidth);
			}

			return new Dimension(w, h);
		}
	};

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		if (dateChooser != null) {
			dateChooser.getElement().setVisibleContainer(pane);
		}
		fromDayTime.setVisibleContainer(pane);
		toDayTime.setVisibleContainer(pane);
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		// Focus goes to the date chooser when it is shown, otherwise to the from field.
		if (withDateChooser) {
			dateChooser.requestFocusInWindowNow();
		} else {
			fromDayTime.requestFocusInWindowNow();
		}
	}

	@Override
	public boolean shouldPersist() {
		return this.isPersistable;
	}

	@Override
	public void setShouldPersist(final boolean isPersisting) {
		this.isPersistable = isPersisting;
	}
}
