/*
 * Editor for a date duration: a double-valued amount field beside a unit combo box with an
 * 80-pixel preferred width. The one-argument setNode binds both controls to the duration and unit
 * children of one node, while the two-argument setNode binds them to two separate nodes instead.
 * Enable, kill, focus and container calls are forwarded to both controls.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.DateUnitEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.layout.CreepyLayout;
import ch.selsalia.pegasus.client.gui.utils.layout.CreepyLayoutConstraints;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete_;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

public class DateDurationPanel extends DefaultPanel implements Nodable {
	
	private static final long serialVersionUID = 1L;
	
	private NumberTextField fixAmount;
	private ComboBox unit;
	
	private Node<?> node;
	
	/**
	 * Set only by the two-argument setNode. Only the one-argument form sets node, so getNode
	 * reflects only that form.
	 */
	private Node<?> valueNode;
	private Node<?> unitNode;
	
	public DateDurationPanel() {
		setLayout(new CreepyLayout());
		this.fixAmount = new NumberTextField(null, TextFieldType.DOUBLE);
		// Both controls start with a null node and are bound later by setNode. The unit list
		// offers every date duration from StaticEnumServiceManager.
		this.unit = new ComboBox(null, StaticEnumServiceManager.getAllDateDurations(), ConverterRegistry.getConverter(DateUnitEConverter.class));
		this.unit.setPreferredSize(new Dimension(80, 0));
		this.unit.setProgress(1f);
		this.fixAmount.setProgress(1f);
		
		add(this.fixAmount, new CreepyLayoutConstraints(1, 0, 0, 0));
		add(this.unit, new CreepyLayoutConstraints(0, 0, 1, 0));
	}
	
	public DateDurationPanel(Node<DateDurationComplete> node) {
		this();
		setNode(node);
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> o = this.fixAmount.getFocusComponents();
		// Focus order is the amount field first, then the unit box, added to the field's list
		// through CheckedListAdder.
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
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.Nodable#setNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public void setNode(Node<?> node) {
		this.node = node;
		// The node must expose duration and unit children under the names in
		// DateDurationComplete_, and getNode returns this node afterwards.
		this.fixAmount.setNode(node.getChildNamed(DateDurationComplete_.duration));
		this.unit.setNode(node.getChildNamed(DateDurationComplete_.unit));
	}
	
	public void setNode(Node<?> valueNode, Node<?> unitNode) {
		this.valueNode = valueNode;
		this.unitNode = unitNode;
		this.fixAmount.setNode(valueNode);
		this.unit.setNode(unitNode);
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.Nodable#getNode()
	 */
	@Override
	public Node<?> getNode() {
		return this.node;
	}
	
}
