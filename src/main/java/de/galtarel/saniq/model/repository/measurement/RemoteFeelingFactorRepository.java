package de.galtarel.saniq.model.repository.measurement;

import android.support.annotation.NonNull;

import de.galtarel.saniq.model.measurements.RemoteFeelingFactor;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to remote feeling factors.
 */
public class RemoteFeelingFactorRepository extends BaseRepository<RemoteFeelingFactor> {

    /**
     * Returns a list of all available {@link RemoteFeelingFactor}s
     *
     * @return a {@link List<RemoteFeelingFactor>} of {@link RemoteFeelingFactor}s
     */
    @NonNull
    public List<RemoteFeelingFactor> getAllRemoteFeelingFactors() {
        // Sorted by name in ascending order. Each row is copied out of Realm so the list is
        // independent of the open Realm.
        RealmResults<RemoteFeelingFactor> result = where(RemoteFeelingFactor.class)
                .findAll()
                .sort("name", Sort.ASCENDING);
        List<RemoteFeelingFactor> resultList = new ArrayList<>();
        for (RemoteFeelingFactor f : result) {
            resultList.add(getRealm().copyFromRealm(f));
        }

        return resultList;
    }

    /**
     * Stores the remote feeling factor, or updates it if it already exists
     *
     * @param rff the new {@link RemoteFeelingFactor}
     */
    public void saveRemoteFeelingFactors(RemoteFeelingFactor rff) {
        // Delegates to BaseRepository.save(). Whether an existing factor is replaced depends on
        // its key.
        save(rff);
    }
}
