/*
 * Realm repository for Award records, which it matches by the awardType column holding the type's
 * toString text.
 */
package de.galtarel.saniq.model.repository.coaching;

import android.support.annotation.NonNull;

import de.galtarel.saniq.model.coaching.awards.Award;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class AwardRepository extends BaseRepository<Award> {

    /**
     * Deleting from Realm needs a write transaction, so the query and deleteAllFromRealm run
     * inside executeTransaction on the Realm given to the lambda.
     */
    public void deleteAwardsByType(@NonNull EAwardType awardType) {
        getRealm().executeTransaction(r -> r.where(Award.class)
                .equalTo("awardType", awardType.toString())
                .findAll()
                .deleteAllFromRealm());
    }

    /**
     * Detached copies of the awards of this type, oldest (lowest key) first.
     */
    @NonNull
    public List<Award> getAwardsByType(@NonNull EAwardType awardType) {
        // The query gives live Realm objects; copyFromRealm turns each into a detached copy that
        // callers can keep and change without writing to Realm.
        RealmResults<Award> awards = where(Award.class)
                .equalTo("awardType", awardType.toString())
                .findAll()
                .sort("id", Sort.ASCENDING);
        List<Award> rawObjects = new ArrayList<>();

        for (Award award : awards) {
            rawObjects.add(getRealm().copyFromRealm(award));
        }

        return rawObjects;
    }
}
