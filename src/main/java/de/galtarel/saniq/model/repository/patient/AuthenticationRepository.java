/*
 * Adds no members of its own; every operation comes from BaseRepository, bound to the
 * Authentication type.
 */
package de.galtarel.saniq.model.repository.patient;

import de.galtarel.saniq.model.patient.Authentication;
import de.galtarel.saniq.model.repository.BaseRepository;

public class AuthenticationRepository extends BaseRepository<Authentication> {
}
