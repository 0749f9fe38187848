/*
 * Duration input that is not bound to any node: an integer field preset to 1 and a unit combo box
 * preset to its third entry. getWindow turns the pair into milliseconds, and getDateDuration
 * builds a new DateDurationComplete, both treating unparsable text as 0. Validation states are
 * forwarded to both controls, and getPersistString and loadState save and restore them as one
 * string joined by "<>".
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.DateUnitEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.layout.CreepyLayout;
import ch.selsalia.pegasus.client.gui.utils.layout.CreepyLayoutConstraints;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

public class DateDurationPanelInt extends DefaultPanel implements Validatable, UIStateLoadable {
	
	private static final long serialVersionUID = 1L;
	
	private NumberTextField fixAmount;
	private ComboBox unit;
	
	public DateDurationPanelInt() {
		CreepyLayout crl = new CreepyLayout();
		// Outer borders are zeroed so the two controls reach the panel's edges.
		crl.setOuterBorderHorizontal(0);
		crl.setOuterBorderVertical(0);
		setLayout(crl);
		this.fixAmount = new NumberTextField(null, TextFieldType.INT);
		this.fixAmount.setText("1");
		this.unit = new ComboBox(null, StaticEnumServiceManager.getAllDateDurations(), ConverterRegistry.getConverter(DateUnitEConverter.class));
		this.unit.setPreferredSize(new Dimension(80, 0));
		this.unit.setProgress(1f);
		this.unit.setSelectedIndex(2);
		this.fixAmount.setProgress(1f);
		
		add(this.fixAmount, new CreepyLayoutConstraints(1, 0, 0, 0));
		add(this.unit, new CreepyLayoutConstraints(0, 0, 1, 0));
	}
	
	public long getWindow() {
		Node<DateUnitE> u = (Node<DateUnitE>) this.unit.getSelectedItem();
		// Multiplies the selected unit's base milliseconds by the entered count, giving a long.
		// With a base of 3600000 and the text "3", the result is 10800000. Empty or non-integer
		// text makes parsing throw, and 0 is returned.
		long base = u.getValue().getBaseMillis();
		try {
			int count = Integer.valueOf(this.fixAmount.getText());
			return base * count;
		} catch (Exception e) {
			return 0;
		}
	}
	
	public DateDurationComplete getDateDuration() {
		Node<DateUnitE> u = (Node<DateUnitE>) this.unit.getSelectedItem();
		int count = 0;
		try {
			// Unparsable or empty text yields a duration of 0.0, and the integer count is stored
			// as a Double.
			count = Integer.valueOf(this.fixAmount.getText());
		} catch (Exception e) {
			count = 0;
		}
		DateDurationComplete d = new DateDurationComplete();
		d.setUnit(u.getValue());
		d.setDuration(Double.valueOf(count));
		return d;
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> o = this.fixAmount.getFocusComponents();
		CheckedListAdder.addToList(o, this.unit);
		return o;
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.fixAmount.setEnabled(isEnabled);
		this.unit.setEnabled(isEnabled);
	}
	
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.fixAmount.kill();
		this.fixAmount = null;
		this.unit.kill();
		this.unit = null;
	}
	
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		this.fixAmount.setVisibleContainer(pane);
		this.unit.setVisibleContainer(pane);
	}
	
	@Override
	public void requestFocusInWindowNow() {
		this.fixAmount.requestFocusInWindowNow();
	}
	
	@Override
	public void setValid() {
		this.fixAmount.setValid();
		this.unit.setValid();
	}
	
	@Override
	public void setInvalid() {
		this.fixAmount.setInvalid();
		this.unit.setInvalid();
	}
	
	@Override
	public void setWarning() {
		this.fixAmount.setWarning();
		this.unit.setWarning();
	}
	
	@Override
	public void setPermanent(boolean isPermantent) {
		this.fixAmount.setPermanent(isPermantent);
		this.unit.setPermanent(isPermantent);
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#getPersistString()
	 */
	@Override
	public String getPersistString() {
		String t = this.fixAmount.getPersistString();
		// The amount's state comes first and the unit's second, joined by "<>", and loadState
		// relies on this order.
		t += "<>";
		t += this.unit.getPersistString();
		return t;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#loadState(java.lang.String, java.lang.String)
	 */
	@Override
	public void loadState(String state, String id) {
		// The state must contain the "<>" separator, as written by getPersistString, so that s[1]
		// exists. Each part is handed to its control with an empty id.
		String[] s = state.split("<>");
		this.fixAmount.loadState(s[0], "");
		this.unit.loadState(s[1], "");
		
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#getID()
	 */
	@Override
	public String getID() {
		// shouldPersist is always false and setShouldPersist ignores its argument, while
		// getPersistString and loadState still work when called directly.
		return null;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#shouldPersist()
	 */
	@Override
	public boolean shouldPersist() {
		return false;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#setShouldPersist(boolean)
	 */
	@Override
	public void setShouldPersist(boolean isPersisting) {
	}
	
}
