/*
 * Agenda panel that shows a timed quantity change on one line and the resulting stock level below
 * it. The usage line is built from the constructor quantity and can be changed through
 * addQuantity. The stock line shows a dash until setStock is called, then the normalized stock
 * with a sign, coloured red when negative. As a StockUsage it orders by time, and
 * layoutTimeComponent stretches it over the whole slot it is given.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda.timecomponents;

import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.TimeComponent;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.stock.StockUsage;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Timestamp;

@SuppressWarnings("serial")
public class StockInfoTimeComponent extends JPanelFadable implements TimeComponent, StockUsage {

	private final Timestamp time;
	private QuantityComplete quantity;
	private final TimeDurationComplete duration;
	/**
	 * Null until setStock is first called; while it is null the stock label shows a dash.
	 */
	private QuantityComplete currentStock;

	private TextLabel usage;

	private TextLabel stock;

	public StockInfoTimeComponent(Timestamp time, QuantityComplete quantity, TimeDurationComplete duration) {
		this.time = time;
		this.quantity = quantity;
		this.duration = duration;
		this.setLayout(new Layout());
		this.usage = new TextLabel();
		this.stock = new TextLabel();
		this.usage.setFont(usage.getFont().deriveFont(9f));
		this.stock.setFont(stock.getFont().deriveFont(10f).deriveFont(Font.BOLD));
		updateUsageText();
		// Stock text starts as a dash here because currentStock has not been set yet.
		updateStockText();
		add(usage);
		add(stock);
	}

	private void updateUsageText() {
		// Negative amounts already carry their minus from the converter, so only non-negative ones
		// get a "+" prepended; the sign is taken before normalizing.
		String sign = quantity.getAmount().doubleValue() < 0 ? "" : "+";
		// The normalized quantity replaces the field, so getQuantity returns the normalized form
		// from then on.
		this.quantity = (QuantityComplete) UnitCalculator.normalizeQuantity(this.quantity);
		usage.setText(sign + ConverterRegistry.getConverter(QuantityConverter2Decimal.class).convert(quantity, null));
	}

	private void updateStockText() {
		if (currentStock != null) {
			String sign = currentStock.getAmount().doubleValue() < 0 ? "" : "+";
			this.currentStock = (QuantityComplete) UnitCalculator.normalizeQuantity(this.currentStock);
			stock.setText(sign + ConverterRegistry.getConverter(QuantityConverter2Decimal.class).convert(currentStock, null));
			// The foreground is set on both branches, so it returns to the look-and-feel default
			// once stock is no longer negative.
			if(currentStock.getQuantity() < 0){
				stock.setForeground(new Color(229, 76, 72));
			}else{
				stock.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color")));
			}
		} else {
			stock.setText("-");
		}
	}

	/**
	 * Takes over the unit of add, normalizes the result and refreshes the usage label.
	 */
	public void addQuantity(QuantityComplete add) {
		double factor = UnitCalculator.getConversionFactorForRecipe(this.quantity, add.getUnit());
		this.quantity.setQuantity(factor + add.getQuantity());
		this.quantity.setUnit(add.getUnit());
		this.quantity = (QuantityComplete) UnitCalculator.normalizeQuantity(this.quantity);
		updateUsageText();
	}

	public Timestamp getTime() {
		return this.time;
	}

	public QuantityComplete getQuantity() {
		return this.quantity;
	}

	@Override
	public void setStock(QuantityComplete newStock) {
		// Wraps newStock in a new QuantityComplete before it is normalized for display.
		this.currentStock = new QuantityComplete(newStock);
		updateStockText();
	}

	@Override
	public void layoutTimeComponent(int x, int y, int w, int h, int parentBoxHeight) {
		// Fills the whole slot; parentBoxHeight is not needed here.
		setLocation(x, y);
		setSize(w, h);
	}

	@Override
	public long getDurationInMillis() {
		return duration.getDurationInMillis();
	}

	@Override
	public void setCoordinateSpaceOffset(int headerHeight) {
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Reports a zero preferred size, so the panel's size comes only from
			// layoutTimeComponent.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			usage.setLocation(3, 0);
			usage.setSize(usage.getPreferredSize());
			// The stock label sits directly under the usage label, both 3 pixels from the left at
			// their preferred sizes.
			stock.setLocation(3, usage.getY() + usage.getHeight());
			stock.setSize(stock.getPreferredSize());
		}

	}

}
