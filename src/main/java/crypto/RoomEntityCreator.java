/*
 * Parcel creator for RoomEntity that defers to the superclass when either static check on
 * RoomEntity passes. Otherwise it reads the room's fields, criteria bundle and participant list in
 * a fixed order.
 */
package crypto;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.games.multiplayer.ParticipantEntity;
import com.google.android.gms.games.multiplayer.realtime.RoomEntity;
import com.google.android.gms.games.multiplayer.realtime.zze;

import java.util.ArrayList;

public final class RoomEntityCreator extends zze {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return zzf(parcel);
    }

    @Override
    public final RoomEntity zzf(Parcel parcel) {
        if (RoomEntity.a(RoomEntity.e()) || RoomEntity.b(RoomEntity.class.getCanonicalName())) {
            return super.zzf(parcel);
        }
        String roomId = parcel.readString();
        String creatorId = parcel.readString();
        long creationTimestamp = parcel.readLong();
        int roomStatus = parcel.readInt();
        String description = parcel.readString();
        int variant = parcel.readInt();
        Bundle autoMatchCriteria = parcel.readBundle();
        // The count prefixes the participants; 0 gives an empty list and a negative count makes
        // the ArrayList constructor throw IllegalArgumentException.
        int participantCount = parcel.readInt();
        ArrayList<ParticipantEntity> participants = new ArrayList<>(participantCount);
        for (int i = 0; i < participantCount; i++) {
            participants.add(ParticipantEntity.CREATOR.createFromParcel(parcel));
        }
        // The last constructor argument, -1, is fixed rather than read.
        return new RoomEntity(roomId, creatorId, creationTimestamp, roomStatus, description, variant, autoMatchCriteria, participants, -1);
    }
}
