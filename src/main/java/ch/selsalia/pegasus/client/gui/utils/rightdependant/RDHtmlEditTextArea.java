package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class RDHtmlEditTextArea extends RDField<ScrollableTextArea, ScrollableTextArea> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 255; the setter pushes it to an existing editor, and createEditor applies it to
	 * every editor it builds.
	 */
	private int maxStringLength = 255;

	private TextButton boldButton;
	private TextButton italicButton;
	private TextButton underlineButton;
	private TextButton previewButton;

	public RDHtmlEditTextArea(RDProvider provider) {
		super(provider);
		setLayout(new Layout());
	}

	public void setMaxStringLength(int maxStringLength) {
		this.maxStringLength = maxStringLength;
		if (getEditor() != null) {
			getEditor().setMaxStringLength(maxStringLength);
		}
	}

	public int getMaxStringLength() {
		return this.maxStringLength;
	}

	@Override
	public Dimension getNodeLessPreferredSize() {
		int i = ((Skin3Field) DefaultSkins.TextFieldTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP)
				.getHeight();
		return new Dimension(i, i);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Kept in the inherited flag too, so fields built later by createEditor or createRenderer
		// start in the same state.
		isEnabled = enabled;
		if (wField != null) {
			wField.setEnabled(enabled);
			// Relies on createEditor calling createButtons before it builds the text area, so the
			// buttons exist whenever an editor does.
			this.boldButton.setEnabled(enabled);
			this.italicButton.setEnabled(enabled);
			this.underlineButton.setEnabled(enabled);
			this.previewButton.setEnabled(enabled);
		}
		if (rField != null) {
			rField.setEnabled(enabled);
		}
	}

	@Override
	public ScrollableTextArea createEditor(Node<?> node) {
		createButtons(true);
		// The unchecked cast assumes the node holds a String.
		ScrollableTextArea textarea = new ScrollableTextArea((Node<String>) node, true);
		textarea.setEnabled(isEnabled);
		textarea.getTextArea().setLineWrap(true);
		textarea.getTextArea().setWrapStyleWord(true);
		textarea.setMaxStringLength(maxStringLength);
		return textarea;
	}

	@Override
	public ScrollableTextArea createRenderer(Node<?> node) {
		createButtons(false);
		ScrollableTextArea textarea = new ScrollableTextArea((Node<String>) node, false);
		textarea.setEnabled(isEnabled);
		return textarea;
	}

	/**
	 * Builds the four toolbar buttons, registers this field as their listener and adds them to the
	 * container; simulateEdit decides whether they start enabled, so renderer buttons appear but
	 * start disabled.
	 */
	private void createButtons(boolean simulateEdit) {
		this.boldButton = new TextButton("B");
		this.boldButton.setEnabled(simulateEdit);
		this.boldButton.setVisible(true);
		this.boldButton.setBold();
		this.boldButton.setMinimalWidth(1);
		this.boldButton.setProgress(1.0f);
		this.boldButton.addButtonListener(this);
		this.add(this.boldButton);

		this.italicButton = new TextButton("I");
		this.italicButton.setEnabled(simulateEdit);
		this.italicButton.setVisible(true);
		this.italicButton.setItalic();
		this.italicButton.setMinimalWidth(1);
		this.italicButton.setProgress(1.0f);
		this.italicButton.addButtonListener(this);
		this.add(this.italicButton);
		
		this.underlineButton = new TextButton("U");
		this.underlineButton.setEnabled(simulateEdit);
		this.underlineButton.setVisible(true);
		this.underlineButton.setUnderlined();
		this.underlineButton.setMinimalWidth(1);
		this.underlineButton.setProgress(1.0f);
		this.underlineButton.addButtonListener(this);
		this.add(this.underlineButton);

		this.previewButton = new TextButton(Words.Preview);
		this.previewButton.setEnabled(simulateEdit);
		this.previewButton.setVisible(true);
		this.previewButton.setProgress(1.0f);
		this.previewButton.addButtonListener(this);
		this.add(this.previewButton);
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred size is that of the active field alone, or an empty dimension when no
			// field exists.
			if (wField != null) {
				return wField.getPreferredSize();
			} else if (rField != null) {
				return rField.getPreferredSize();
			}
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			if (wField != null) {
				boldButton.setLocation(0, 0);
				boldButton.setSize(boldButton.getPreferredSize());
				// Buttons run left to right with a 3-pixel gap; e.g. a 20-wide bold button at x 0
				// puts italic at x 23.
				italicButton.setLocation(boldButton.getX() + boldButton.getWidth() + 3, 0);
				italicButton.setSize(italicButton.getPreferredSize());
				underlineButton.setLocation(italicButton.getX() + italicButton.getWidth() + 3, 0);
				underlineButton.setSize(underlineButton.getPreferredSize());
				// Preview is right-aligned: its x is the parent width minus its own preferred
				// width.
				previewButton.setLocation((int) parent.getSize().getWidth() - (int) previewButton.getPreferredSize().getWidth(), 0);
				previewButton.setSize(previewButton.getPreferredSize());
				
				// The text area starts 2 pixels below the button row and takes the remaining
				// height; with 20-pixel buttons in a 100-pixel parent it sits at y 22 with height
				// 78.
				wField.setLocation(0, boldButton.getY() + boldButton.getHeight() + 2);
				wField.setSize((int) parent.getSize().getWidth(), (int) parent.getSize().getHeight() - (boldButton.getY() + boldButton.getHeight() + 2));
			}
			if (rField != null) {
				// In read-only mode no buttons are placed, so the renderer fills the whole parent.
				rField.setLocation(0, 0);
				rField.setSize(parent.getSize());
			}
		}

	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Presses act only in edit mode; with no selection (null selected text) the format buttons
		// do nothing.
		if (wField != null) {
			if (source == boldButton) {
				if (wField.getSelectedText() != null) {
					wField.setText(replaceString(wField.getText(), wField.getSelectedTextStart(), wField.getSelectedTextEnd(), wField.getSelectedText(), "<b>", "</b>"));
				}
			} else if (source == italicButton) {
				if (wField.getSelectedText() != null) {
					wField.setText(replaceString(wField.getText(), wField.getSelectedTextStart(), wField.getSelectedTextEnd(), wField.getSelectedText(), "<i>", "</i>"));
				}
			} else if (source == underlineButton) {
				if (wField.getSelectedText() != null) {
					wField.setText(replaceString(wField.getText(), wField.getSelectedTextStart(), wField.getSelectedTextEnd(), wField.getSelectedText(), "<u>", "</u>"));
				}
			} else if (source == previewButton) {
				// The popup gets a converted copy of the text; the field's own text is left
				// unchanged.
				InnerPopupFactory.showSimpleMessage(Words.Preview, formatToHTML(wField.getText()), this);
			}
		}
	}
	
	private String formatToHTML(String string)
	{
		// The pattern matches each newline character, so the two lines "a" and "b" become
		// "a<br/>b".
		return string.replaceAll("\\n", "<br/>");
	}
	
	/**
	 * Rebuilds the text around the range start to end by keeping the part before start (held in
	 * textAfterStart) and the part from end onward. The selected replacement is wrapped in the
	 * tags, or stripped of them when it already begins with openTag and ends with closeTag. For
	 * "ab cd ef" with start 3, end 5, replacement "cd" and the bold tags, the result is "ab
	 * <b>cd</b> ef". Selecting "<b>cd</b>" and pressing again gives back "ab cd ef".
	 */
	public String replaceString(String toProcess, int start, int end, String replacement, String openTag, String closeTag)
	{
		String textAfterStart = toProcess.subSequence(0, start).toString();
		String textFromEnd = toProcess.subSequence(end, toProcess.length()).toString();
		
		if (replacement.startsWith(openTag) && replacement.endsWith(closeTag)) {
			// replace removes every occurrence of both tags inside the selection, so "<b>x</b>
			// <b>y</b>" unwraps to "x y".
			return textAfterStart + replacement.replace(openTag, "").replace(closeTag, "") + textFromEnd;
		} else {
			return textAfterStart + openTag + replacement + closeTag + textFromEnd;
		}
	}
}
