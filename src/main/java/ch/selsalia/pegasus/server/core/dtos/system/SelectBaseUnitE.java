/*
 * Lists three base-unit selection modes and gives each a display label from Words through
 * toString, returning empty text only for a constant that lacks a case.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.SelectBaseUnit")
public enum SelectBaseUnitE {
  ALL, ONLY_MASS_AND_PIECE, CONFIGURATION;

  @Override
  public String toString() {
    switch (this) {
      case ALL:
        return Words.All;
      case ONLY_MASS_AND_PIECE:
        return Words.OnlyMassAndPiece;
      case CONFIGURATION:
        return Words.Configuration;
      default:
        break;
    }
    return "";
  }
}
