/*
 * Builds a new time-limited variant and places it just after the newest existing one. Subclasses
 * supply five hooks: the latest node, a fresh variant, the start-date and end-date nodes of a
 * variant, and how a validity period is written into a variant. insertNewVariant calls these hooks
 * in order. If the latest variant is open-ended, it is closed first. The new variant is then given
 * its period, wrapped in a node and added under the given parent.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;

import java.awt.Component;
import java.sql.Date;
import java.util.List;

public abstract class TemporalVariantInserter<T extends VariantLight> {


	/**
	 *
	 * @return the newest data node or null if there is none
	 */
	public abstract Node<T> getLatestData();

	public abstract T createNewVariant();

	public abstract Node<Date> getStartDate(Node<T> originNode);

	public abstract Node<Date> getEndDate(Node<T> originNode);

	public abstract void setValidityPeriod(T newData, PeriodComplete periodComplete);

	/**
	 * Precondition: when getLatestData returns a node, both of its date nodes must hold non-null
	 * values, because their times are read directly.
	 */
	public void insertNewVariant(Component uiParent, Node<List<T>> parentNode) {
		Node<T> latestData = getLatestData();
		T newVariant = createNewVariant();
		newVariant.setClientOId(ADTO.getNextId());

		if (latestData != null) {
			Node<Date> latestDateStart = getStartDate(latestData);
			Node<Date> latestDateEnd = getEndDate(latestData);
			Date lastEnd = latestDateEnd.getValue();
			Date lastStart = latestDateStart.getValue();
			boolean isFuture = false;
			// A start equal to the current instant counts as present, not future.
			if (lastStart.getTime() > System.currentTimeMillis()) {
				isFuture = true;
			}

			Date date = null;
			boolean wasInfinity = false;
			// Example: the latest variant started yesterday and ends at infinity. Its end is set
			// to today, the new variant starts 2 ms after that end, and because wasInfinity is set
			// the new variant stays open-ended. A variant starting in the future is instead cut to
			// end on its own start date.
			if (CalendarUtil.isInfinityDate(lastEnd)) {
				wasInfinity = true;
				/**
				 * clear infinity: if data in the future: set end to start date (equal) if in present/past keep start
				 * date as is and set end date to today
				 */
				if (isFuture) {
					date = new Date(lastStart.getTime());
					date = new PeriodComplete(null, date).getEndDate();
					// set end here for start date to update
					latestDateEnd.setValue(date, 0l);
				}
				else {
					date = new Date(System.currentTimeMillis());
					date = new PeriodComplete(date, null).getStartDate();
					date = new PeriodComplete(null, date).getEndDate();
					// set end date here
					latestDateEnd.setValue(date, 0l);
				}
			} // end of date to clear
			else {
				date = lastEnd;
			}
			date = new PeriodComplete(null, date).getEndDate();
			// insert a new Element
			date.setTime(date.getTime() + 2);
			PeriodComplete period = new PeriodComplete(date, date);
			if (wasInfinity) {
				period.setEndDate(CalendarUtil.getInfinityDate());
			}
			setValidityPeriod(newVariant, period);
		}
		else {
			// With no existing variant, the new one is valid from now to now.
			setValidityPeriod(newVariant, new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
					.currentTimeMillis())));
		}
		// The node is added only after the period is set, so the new row shows its dates at once.
		Node<?> node = INodeCreator.getDefaultImpl().getNode4DTO(newVariant, true, false);
		parentNode.addChild(node, System.currentTimeMillis());
		uiParent.validate();
	}
}
