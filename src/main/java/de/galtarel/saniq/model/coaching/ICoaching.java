package de.galtarel.saniq.model.coaching;

import java.util.Date;

/**
 * A coaching the patient configured; awards count the weeks from its creation on.
 */
public interface ICoaching {

    Date getCreatedAt();
}
