/*
 * Parcelable creator that builds a RealTimeMessage straight from the parcel and allocates typed
 * arrays; a negative size makes newArray throw NegativeArraySizeException.
 */
package crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

public final class RealTimeMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RealTimeMessage(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RealTimeMessage[size];
    }
}
