/*
 * Declares the soft-delete contract a DTO exposes: the deleting user, the delete time and a
 * deleted flag, each as a getter and setter pair, mapped by @DTO to the deletable entity
 * interface.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.IDeletableEntity")
public interface IDeletableDTO extends IDTO {

	public UserReference getDeleteUser();

	public void setDeleteUser(UserReference deleteUser);

	public Timestamp getDeleteTime();

	public void setDeleteTime(Timestamp deleteTime);

	public Boolean getIsDeleted();

	public void setIsDeleted(Boolean isDeleted);

}
