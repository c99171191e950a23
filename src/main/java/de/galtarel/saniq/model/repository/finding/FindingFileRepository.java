package de.galtarel.saniq.model.repository.finding;

import android.support.annotation.NonNull;
import android.util.Log;

import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.BaseRepository;

import java.io.File;
import java.util.UUID;

public class FindingFileRepository extends BaseRepository<FindingFile> {
    private static final String TAG = "FindingFileRepository";

    /**
     * Stores a file that came from the server under a new key, in a new directory (uuid) if it has
     * none yet.
     */
    public void createFindingFile(@NonNull FindingFile findingFile) {
        findingFile.setId(AutoIncrementer.getNextPrimaryKey(FindingFile.class));
        if (findingFile.getUuid() == null) {
            findingFile.setUuid(UUID.randomUUID().toString());
        }
        create(findingFile);
    }

    /**
     * Deletes the file with its directory under baseDir, then its record.
     */
    public void delete(@NonNull File baseDir, @NonNull FindingFile findingFile) {
        File findingFileDir = new File(baseDir, findingFile.getUuid());
        try {
            new File(findingFileDir, findingFile.getFilename()).delete();
            findingFileDir.delete();
        } catch (SecurityException e) {
            Log.e(TAG, e.getMessage());
        }
        delete(FindingFile.class, findingFile.getId());
    }

    /**
     * Whether the file is stored already: with the same remote id, or, as a file shared from here
     * (its upload's answer is not kept), without a remote id but with the same name and size.
     */
    public boolean exists(@NonNull FindingFile findingFile) {
        return exists(where(FindingFile.class).equalTo("remoteId", findingFile.getRemoteId()))
                || exists(where(FindingFile.class).equalTo("remoteId", 0)
                        .equalTo("filename", findingFile.getFilename()).equalTo("byteFileSize", findingFile.getByteFileSize()));
    }
}
