/*
 * Parcel creator for ParticipantEntity that defers to the superclass when either static check on
 * ParticipantEntity passes. Otherwise it reads the participant's fields in a fixed order,
 * including an optional nested player.
 */
package crypto;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.multiplayer.ParticipantEntity;
import com.google.android.gms.games.multiplayer.zzc;

public final class ParticipantEntityCreator extends zzc {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return zze(parcel);
    }

    @Override
    public final ParticipantEntity zze(Parcel parcel) {
        if (ParticipantEntity.a(ParticipantEntity.e()) || ParticipantEntity.b(ParticipantEntity.class.getCanonicalName())) {
            return super.zze(parcel);
        }
        boolean connectedToRoom;
        boolean hasPlayer;
        String participantId = parcel.readString();
        String displayName = parcel.readString();
        String iconImageUriString = parcel.readString();
        // A null string stays null instead of being parsed into a Uri.
        Uri iconImageUri = iconImageUriString == null ? null : Uri.parse(iconImageUriString);
        String hiResImageUriString = parcel.readString();
        Uri hiResImageUri = hiResImageUriString == null ? null : Uri.parse(hiResImageUriString);
        int status = parcel.readInt();
        String clientAddress = parcel.readString();
        // Flags are stored as ints; only a value above 0 counts as true, so 0 and negatives are
        // false.
        if (parcel.readInt() > 0) {
            connectedToRoom = true;
        } else {
            connectedToRoom = false;
        }
        if (parcel.readInt() > 0) {
            hasPlayer = true;
        } else {
            hasPlayer = false;
        }
        // The nested player is read only when its flag was set, so the flag decides whether more
        // data is consumed; the trailing 7 and three nulls are fixed, not read.
        return new ParticipantEntity(participantId, displayName, iconImageUri, hiResImageUri, status, clientAddress, connectedToRoom, hasPlayer ? PlayerEntity.CREATOR.createFromParcel(parcel) : null, 7, null, null, null);
    }
}
