package ch.selsalia.pegasus.client.gui.utils.autocompletion;

/**
 * 
 * event interface
 *
 */
public interface AutoCompletionListener {

    /**
     * 
     * text selected
     * 
     * @param text
     *            the selected text
     * @param autoCompletionPopUp
     *            the popup the text was selected in
     * @param invoker
     *            the entity that invoked the popup
     */
    void selectedText(String text, AutoCompletionPopUp autoCompletionPopUp, Object invoker);
}
