/*
 * Repository for FeelingFactor records that uses only the operations it inherits from
 * BaseRepository.
 */
package de.galtarel.saniq.model.repository.measurement;

import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.repository.BaseRepository;

public class FeelingFactorRepository extends BaseRepository<FeelingFactor> {
}
