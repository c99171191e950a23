/*
 * Synchronises the stored remote surveys with an incoming list. createOrUpdateRemoteSurveys
 * upserts each incoming survey by id and then deletes every stored survey whose id is not among
 * the incoming ids, so afterwards only incoming ids remain. getAllRemoteSurveys returns detached
 * copies with the highest id first, and deleteOldSurveys uses it to find what is stored.
 */
package de.galtarel.saniq.model.repository.survey;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.survey.RemoteSurvey;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RemoteSurveyRepository extends BaseRepository<RemoteSurvey> {

    /**
     * Compares every stored id with every incoming id, so the work grows with both list sizes. An
     * empty incoming list deletes every stored survey.
     */
    private void deleteOldSurveys(List<RemoteSurvey> updatedRemoteSurveys) {
        List<RemoteSurvey> existingRemoteSurveys = getAllRemoteSurveys();

        for (RemoteSurvey remoteSurvey : existingRemoteSurveys) {
            long existingRemoteSurveyId = remoteSurvey.getId();
            boolean existingRemoteSurveyUpdated = false;

            for (RemoteSurvey updatedRemoteSurvey : updatedRemoteSurveys) {
                if (updatedRemoteSurvey.getId() == existingRemoteSurveyId) {
                    existingRemoteSurveyUpdated = true;
                }
            }

            if (!existingRemoteSurveyUpdated) {
                delete(RemoteSurvey.class, (int) remoteSurvey.getId());
            }
        }
    }

    public void createOrUpdateRemoteSurveys(List<RemoteSurvey> remoteSurveys) {
        for (RemoteSurvey remoteSurvey : remoteSurveys) {
            RealmQuery<RemoteSurvey> remoteSurveyRealmQuery = where(RemoteSurvey.class).equalTo("id", remoteSurvey.getId());

            if (exists(remoteSurveyRealmQuery)) {
                // Updating a copy of the stored survey instead of saving the incoming object keeps
                // fields the incoming data does not set, such as the local opened flag.
                RemoteSurvey existingRemoteSurvey = getRealm().copyFromRealm(remoteSurveyRealmQuery.findFirst());

                existingRemoteSurvey.setAssignStatus(remoteSurvey.getAssignStatus());
                existingRemoteSurvey.setCreatedAt(remoteSurvey.getCreatedAt());
                existingRemoteSurvey.setSessionList(remoteSurvey.getSessionList());
                existingRemoteSurvey.setSurvey(remoteSurvey.getSurvey());
                existingRemoteSurvey.setUpdatedAt(remoteSurvey.getUpdatedAt());

                save(existingRemoteSurvey);
            } else {
                save(remoteSurvey);
            }
        }

        // Runs after the upserts, so the surveys it reads already include the ones just saved.
        deleteOldSurveys(remoteSurveys);
    }

    @NonNull
    public List<RemoteSurvey> getAllRemoteSurveys() {
        // Sorted by id, descending: stored ids 3, 7 and 5 come back as 7, 5, 3.
        RealmResults<RemoteSurvey> remoteSurveys = where(RemoteSurvey.class).findAll().sort("id", Sort.DESCENDING);
        List<RemoteSurvey> rawObjects = new ArrayList<>();

        for (RemoteSurvey remoteSurvey : remoteSurveys) {
            rawObjects.add(getRealm().copyFromRealm(remoteSurvey));
        }

        return rawObjects;
    }

    @Nullable
    public RemoteSurvey getRemoteSurvey(long remoteSurveyId) {
        return find(remoteSurveyId, RemoteSurvey.class);
    }
}
