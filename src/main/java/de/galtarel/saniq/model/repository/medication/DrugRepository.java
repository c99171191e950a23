/*
 * Repository for Drug records; all its behaviour comes from BaseRepository.
 */
package de.galtarel.saniq.model.repository.medication;

import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.repository.BaseRepository;

public class DrugRepository extends BaseRepository<Drug> {
}
