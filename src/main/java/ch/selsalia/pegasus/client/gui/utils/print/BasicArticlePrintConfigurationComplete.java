package ch.selsalia.pegasus.client.gui.utils.print;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

/**
 * Print configuration, this contains the Item the user wants to print.
 */
public class BasicArticlePrintConfigurationComplete extends APrintConfigurationComplete<BasicArticleReference> {

}
