/*
 * Manages findings and their attached files, both in Realm and on disk. Local findings come from
 * newFinding and are stored by saveFinding, which gives unsaved files keys first. Findings pulled
 * from a remote source go through saveRemoteFinding, which matches them by remoteId, and
 * resetRemoteDeletedFindings turns local copies back into plain local findings when they no longer
 * appear remotely. deleteFinding removes the stored files and directories before deleting the
 * Realm rows.
 */
package de.galtarel.saniq.model.repository.finding;

import android.support.annotation.NonNull;
import android.util.Log;

import de.galtarel.saniq.model.finding.EFindingType;
import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FindingRepository extends BaseRepository<Finding>{

    private static final String TAG = "FindingRepository";

    /**
     * Each attached file is stored at filesDir/uuid/filename; the file goes first because a
     * directory can only be removed once it is empty.
     */
    public void deleteFinding(Finding finding, File filesDir) {
        for (FindingFile findingFile : finding.getFindingFiles()) {
            File findingFileDir = new File(filesDir, findingFile.getUuid());
            File findingFileFullPath = new File(findingFileDir, findingFile.getFilename());
            try {
                // File.delete reports failure by returning false, which is ignored here; only a
                // SecurityException is caught and logged, and the FindingFile row is deleted
                // either way.
                findingFileFullPath.delete();
                findingFileDir.delete();
            } catch (SecurityException e) {
                Log.e(TAG, e.getMessage());
            }
            super.delete(FindingFile.class, findingFile.getId());
        }

        // The finding row is removed only after all of its file rows are gone.
        super.delete(Finding.class, finding.getId());
    }

    public Finding find(long id) {
        return super.find(id, Finding.class);
    }

    @NonNull
    public List<Finding> getAll() {
        // Sorting on createdAt ascending lists the oldest finding first.
        RealmResults<Finding> findingRealmResults = super.where(Finding.class)
                .findAll()
                .sort("createdAt", Sort.ASCENDING);

        List<Finding> findingList = new ArrayList<>();
        for (Finding finding : findingRealmResults) {
           findingList.add(super.getRealm().copyFromRealm(finding));
        }

        return findingList;
    }

    /**
     * Builds an unsaved local finding with the next key, the current time, the FINDING type and an
     * empty file list; the caller must save it.
     */
    public Finding newFinding() {
        Finding finding = new Finding();
        finding.setId(AutoIncrementer.getNextPrimaryKey(Finding.class));
        finding.setRemote(false);
        finding.setCreatedAt(new Date());
        finding.setFindingType(EFindingType.FINDING.toString());
        finding.setFindingFiles(new RealmList<>());
        return finding;
    }

    /**
     * Example: if local findings flagged remote have remoteIds 5 and 7 and the array holds only 5,
     * the finding with 7 is turned back into a local one.
     */
    public void resetRemoteDeletedFindings(Finding[] remoteFindings) {
        List<Finding> localFindings = this.getAll();

        for (Finding localFinding : localFindings) {
            if (localFinding.isRemote()) {
                boolean isRemoteFinding = false;

                for (Finding remoteFinding : remoteFindings) {
                    // The loop does not stop at a match; it only records whether any remote
                    // finding shares this remoteId.
                    if (remoteFinding.getRemoteId() == localFinding.getRemoteId()) {
                        isRemoteFinding = true;
                    }
                }

                if (!isRemoteFinding) {
                    localFinding.setRemote(false);
                    // The remote link is cleared by resetting remoteId to 0 along with the remote
                    // flag, and the finding is saved again.
                    localFinding.setRemoteId(0);
                    localFinding.save();
                }
            }
        }
    }

    public void saveFinding(Finding finding)
    {
        for (FindingFile findingFile : finding.getFindingFiles()) {
            // An id of -1 marks a file that has never been stored, so it gets the next key before
            // saving.
            if (findingFile.getId() == -1L) {
                long nextId = AutoIncrementer.getNextPrimaryKey(FindingFile.class);
                findingFile.setId(nextId);
            }
            // Files are saved before the finding, so they are stored by the time the finding that
            // refers to them is saved.
            findingFile.save();
        }
        finding.save();
    }

    public void saveRemoteFinding(Finding findingToSave) {
        // Findings are matched on remoteId, not on the local id.
        RealmQuery query = this.getRealm()
                .where(Finding.class)
                .equalTo("remoteId", findingToSave.getRemoteId());

        Finding localFinding;
        FindingFileRepository findingFileRepository = new FindingFileRepository();
        if (super.exists(query)) {
            // An existing finding is updated from an unmanaged copy, so only name and notes are
            // taken from the remote version and its local id and other fields are kept.
            localFinding = super.getRealm().copyFromRealm((Finding)query.findFirst());
            localFinding.setName(findingToSave.getName());
            localFinding.setNotes(findingToSave.getNotes());
            localFinding.setRemote(true);

            for (FindingFile findingFile : findingToSave.getFindingFiles()) {
                // Only files that FindingFileRepository does not already report as existing are
                // marked remote, created and attached, so repeated syncs do not add them twice.
                if (!findingFileRepository.exists(findingFile)) {
                    findingFile.setRemote(true);
                    findingFileRepository.createFindingFile(findingFile);
                    localFinding.getFindingFiles().add(findingFile);
                }
            }
        } else {
            // With no local match, the finding is built from the remote one and given a fresh
            // local key, and each of its files is created.
            localFinding = new Finding(findingToSave);
            localFinding.setId(AutoIncrementer.getNextPrimaryKey(Finding.class));
            localFinding.setRemote(true);

           for (FindingFile findingFile : localFinding.getFindingFiles()) {
               findingFile.setRemote(true);
               findingFileRepository.createFindingFile(findingFile);
           }
        }
        // Both branches persist the finding through its own save.
        localFinding.save();
    }
}
