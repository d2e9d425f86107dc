/*
 * Reads the metadata of a committed snapshot from a DataHolder. The first row of a
 * SnapshotMetadataBuffer is wrapped in a SnapshotMetadataEntity, and the buffer is released in
 * finally before the constructor returns.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.snapshot.Snapshots;

public final class CommitSnapshotResult2
  extends GamesDataHolderResult
  implements Snapshots.CommitSnapshotResult
{
  private final SnapshotMetadata snapshotMetadata;
  
  CommitSnapshotResult2(DataHolder dataHolder)
  {
    super(dataHolder);
    SnapshotMetadataBuffer metadataBuffer = new SnapshotMetadataBuffer(dataHolder);
    try
    {
      // Zero rows give a null snapshotMetadata, and rows after the first are ignored.
      if (metadataBuffer.getCount() > 0)
      {
        SnapshotMetadata firstMetadata = metadataBuffer.get(0);
        // The entity is built before the finally block releases the buffer.
        snapshotMetadata = new SnapshotMetadataEntity(firstMetadata);
        return;
      }
      snapshotMetadata = null;
      return;
    }
    finally
    {
      metadataBuffer.release();
    }
  }
  
  @Override
  public final SnapshotMetadata getSnapshotMetadata()
  {
    return snapshotMetadata;
  }
}
