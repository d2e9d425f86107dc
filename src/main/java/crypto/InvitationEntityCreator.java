/*
 * Parcel creator for InvitationEntity that defers to the superclass when either static check on
 * InvitationEntity passes, and otherwise reads the fields itself in a fixed order.
 */
package crypto;

import android.os.Parcel;

import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.multiplayer.InvitationEntity;
import com.google.android.gms.games.multiplayer.ParticipantEntity;
import com.google.android.gms.games.multiplayer.zza;

import java.util.ArrayList;

public final class InvitationEntityCreator extends zza {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return zzd(parcel);
    }

    @Override
    public final InvitationEntity zzd(Parcel parcel) {
        if (InvitationEntity.a(InvitationEntity.e()) || InvitationEntity.b(InvitationEntity.class.getCanonicalName())) {
            return super.zzd(parcel);
        }
        // Fields must be read in the order they were written; a mismatch shifts every later read.
        GameEntity game = GameEntity.CREATOR.createFromParcel(parcel);
        String invitationId = parcel.readString();
        long creationTimestamp = parcel.readLong();
        int invitationType = parcel.readInt();
        ParticipantEntity inviter = ParticipantEntity.CREATOR.createFromParcel(parcel);
        // A count of 0 yields an empty list; a negative count makes the ArrayList constructor
        // throw IllegalArgumentException.
        int participantCount = parcel.readInt();
        ArrayList<ParticipantEntity> participants = new ArrayList<>(participantCount);
        for (int i = 0; i < participantCount; i++) {
            participants.add(ParticipantEntity.CREATOR.createFromParcel(parcel));
        }
        // The two trailing values, -1 and 0, are fixed rather than read from the parcel.
        return new InvitationEntity(game, invitationId, creationTimestamp, invitationType, inviter, participants, -1, 0);
    }
}
