/*
 * Parcel creator for PlayerEntity. When two PlayerEntity checks both return false, it reads a
 * short fixed field layout itself; otherwise it defers to the inherited zzc.
 */
package crypto;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.zzap;

public final class PlayerCreator extends zzap {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return zzc(parcel);
    }

    @Override
    public final PlayerEntity zzc(Parcel parcel) {
        if (!PlayerEntity.a(PlayerEntity.e()) && !PlayerEntity.b(PlayerEntity.class.getCanonicalName())) {
            // The reads go in a fixed order: two strings, two URI strings, a long, then two more
            // strings. This must match the order the parcel was written in.
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            String readString3 = parcel.readString();
            String readString4 = parcel.readString();
            // A null URI string stays null instead of being parsed.
            Uri parse = readString3 == null ? null : Uri.parse(readString3);
            Uri parse2 = readString4 == null ? null : Uri.parse(readString4);
            long readLong = parcel.readLong();
            String readString5 = parcel.readString();
            String readString6 = parcel.readString();
            // Fields not in this layout get fixed defaults such as -1, -1L, null, true and false.
            return new PlayerEntity(readString, readString2, parse, parse2, readLong, -1, -1L, null, null, null, null, null, true, false, readString5, readString6, null, null, null, null, -1, -1L, false);
        }
        return super.zzc(parcel);
    }
}
