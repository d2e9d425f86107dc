/*
 * Base for pending calls whose failure result is a FolderResult holding the given status and a
 * null second value.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.drive.zzau;

abstract class ResultCallBase extends zzau {
  ResultCallBase(GoogleApiClient client) {
    super(client);
  }

  @Override
  public Result createFailedResult(Status status) {
    return new FolderResult(status, null);
  }
}
