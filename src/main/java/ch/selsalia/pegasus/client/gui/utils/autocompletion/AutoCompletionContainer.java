package ch.selsalia.pegasus.client.gui.utils.autocompletion;

/**
 * tag iterface fro autocompletion containers
 */
public interface AutoCompletionContainer {
}
