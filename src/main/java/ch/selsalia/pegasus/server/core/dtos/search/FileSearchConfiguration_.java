/*
 * Typed descriptors for FileSearchConfiguration. category and subCategory share FileCategoryE,
 * fileName and fileSuffix are Strings, and locations is a List of LocationComplete. Apart from
 * locations, the name strings match the fields declared in that class.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FileSearchConfiguration_ extends DtoModelFactory {

  public static final DtoField<List<LocationComplete>> locations =
      field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

  public static final DtoField<FileCategoryE> category = field("category", simpleType(FileCategoryE.class));

  public static final DtoField<FileCategoryE> subCategory = field("subCategory", simpleType(FileCategoryE.class));

  public static final DtoField<String> fileName = field("fileName", simpleType(String.class));

  public static final DtoField<String> fileSuffix = field("fileSuffix", simpleType(String.class));

  /**
   * Private constructor on the final class: constants only.
   */
  private FileSearchConfiguration_() {
    super();
  }

}
