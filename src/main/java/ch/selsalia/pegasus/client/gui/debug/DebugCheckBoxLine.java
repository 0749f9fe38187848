/*
 * One row of the debug window: a checkbox and a label naming a service method with its parameter
 * types. The checkbox switches that method between DEBUG and IMPL state in ServiceManagerRegistry,
 * keyed by class name and method name.
 */
package ch.selsalia.pegasus.client.gui.debug;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.ServiceState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DebugCheckBoxLine extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JLabel label;
	private JCheckBox checkBox;
	private Method method;
	private Class<?> clazz;

	public DebugCheckBoxLine(final Method method, final Class<?> clazz) {
		this.method = method;
		this.clazz = clazz;
		checkBox = new JCheckBox();
		// Builds a label such as "find [String, int]"; a comma is added only once something
		// follows the opening bracket, and a method without parameters shows "[]".
		String parameters = " [";
		for (Class<?> param : method.getParameterTypes()) {
			if (!parameters.equals(" [")) {
				parameters += ", ";
			}
			parameters += param.getSimpleName();
		}
		parameters += "]";
		label = new JLabel(method.getName() + parameters);
		add(checkBox);
		add(label);
		label.setVisible(true);
		checkBox.setVisible(true);
		// Starts checked only when the registry already marks this method as DEBUG.
		if (ServiceManagerRegistry.getMethodState(clazz.getName(), method.getName()) == ServiceState.DEBUG) {
			checkBox.setSelected(true);
		}
		checkBox.addActionListener(this);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		if (e.getSource() == checkBox) {
			if (checkBox.isSelected()) {
				ServiceManagerRegistry.setMethodState(clazz.getName(), method.getName(), ServiceState.DEBUG);
			} else {
				ServiceManagerRegistry.setMethodState(clazz.getName(), method.getName(), ServiceState.IMPL);
			}
		}
	}

}
