/*
 * Repository for Zone records; it adds nothing to BaseRepository.
 */
package de.galtarel.saniq.model.repository.measurement;

import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.repository.BaseRepository;

public class ZoneRepository extends BaseRepository<Zone> {
}
