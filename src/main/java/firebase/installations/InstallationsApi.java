/*
 * Declares asynchronous lookups of an installation identifier and its auth token.
 */
package firebase.installations;

import com.google.firebase.installations.InstallationTokenResult;

import tasks.Task;

public interface InstallationsApi {

  Task<String> getId();

  Task<InstallationTokenResult> getAuthToken(boolean forceRefresh);
}
