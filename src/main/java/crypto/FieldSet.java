/*
 * Holds values for message fields keyed by descriptor, checking each value against the
 * descriptor's declared type before it is stored. List-valued fields are copied and every element
 * is checked. Storing a zzzz value raises a flag that makes iteration wrap entries in
 * LazyEntryIterator. clone rebuilds a set through the same checked path, and a single shared
 * instance built with the boolean constructor serves as the default.
 */
package crypto;

import com.google.android.gms.internal.measurement.zzaaq;
import com.google.android.gms.internal.measurement.zzabu;
import com.google.android.gms.internal.measurement.zzzb;
import com.google.android.gms.internal.measurement.zzzt;
import com.google.android.gms.internal.measurement.zzzw;
import com.google.android.gms.internal.measurement.zzzx;
import com.google.android.gms.internal.measurement.zzzz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FieldSet<FieldDescriptorType extends zzzt<FieldDescriptorType>>
{
    /**
     * Built by the boolean constructor, which creates its map with capacity argument 0, calls
     * fields.a() and sets immutable; getDefaultInstance returns it for every descriptor type.
     */
    private static final FieldSet defaultInstance = new FieldSet(true);
    private final SmallSortedMap<FieldDescriptorType, Object> fields;
    private boolean immutable;
    /**
     * Raised once any stored value is a zzzz; it decides whether iterator wraps entries, and clone
     * copies it.
     */
    private boolean containsMessages = false;

    private FieldSet()
    {
        this.fields = SmallSortedMap.a(16);
    }

    private FieldSet(boolean initImmutable)
    {
        this.fields = SmallSortedMap.a(0);
        if (!this.immutable)
        {
            this.fields.a();
            this.immutable = true;
        }
    }

    private final void setField(FieldDescriptorType descriptor, Object object)
    {
        // When zztz is true the value must be a List, and each element is checked against the type
        // given by zzty.
        if (descriptor.zztz())
        {
            if (!(object instanceof List))
            {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }

            // Copies the caller's list, so later changes to that list do not reach the stored
            // value; the copy is what gets stored.
            object = new ArrayList((List) object);
            ArrayList objectList = (ArrayList) object;
            int i = 0;

            for (int size = objectList.size(); i < size; ++i)
            {
                Object arrayListValue = objectList.get(i);
                // One element of the wrong type aborts the whole call before anything is stored,
                // so the field keeps its previous value.
                checkType(descriptor.zzty(), arrayListValue);
            }
        }
        else
        {
            checkType(descriptor.zzty(), object);
        }

        // The flag is only ever raised here. A List value fails this instanceof test, so zzzz
        // elements inside a list do not set it.
        if (object instanceof zzzz) {
            this.containsMessages = true;
        }
        this.fields.a(descriptor, (Object) object);
    }

    /**
     * Maps the descriptor's zzvk kind to the Java classes accepted for it. For example, an INT
     * field takes an Integer but rejects a Long, BYTE_STRING takes zzzb or byte[], and ENUM takes
     * Integer or zzzx.
     */
    private static void checkType(zzabu abu, Object object) {
        zzzw.a(object);
        boolean correctType = false;
        switch (abu.zzvk()) {
            case INT:
                correctType = (object instanceof Integer);
                break;
            case LONG:
                correctType = (object instanceof Long);
                break;
            case FLOAT:
                correctType = (object instanceof Float);
                break;
            case DOUBLE:
                correctType = (object instanceof Double);
                break;
            case BOOLEAN:
                correctType = (object instanceof Boolean);
                break;
            case STRING:
                correctType = (object instanceof String);
                break;
            case BYTE_STRING:
                correctType = (object instanceof zzzb) || (object instanceof byte[]);
                break;
            case ENUM:
                correctType = (object instanceof Integer) || (object instanceof zzzx);
                break;
            case MESSAGE:
                correctType = (object instanceof zzaaq) || (object instanceof zzzz);
                break;
        }
        // A kind not listed in the switch leaves correctType false, so the value is rejected as
        // well.
        if (!correctType) {
            throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
        }
    }

    public final Iterator<Map.Entry<FieldDescriptorType, Object>> iterator() {
        // With no zzzz values stored, the map's own entry iterator is returned unwrapped.
        return this.containsMessages ? new LazyEntryIterator<FieldDescriptorType>(this.fields.entrySet().iterator()) : this.fields.entrySet().iterator();
    }

    @Override
    public final Object clone() {
        FieldSet clone = new FieldSet();
        // Copies entries in two passes, first b(i) for each index below c(), then the entries from
        // d(). Each entry is re-checked through setField into a clone built with the 16-capacity
        // constructor.
        for (int i = 0; i < this.fields.c(); ++i) {
            Map.Entry entry = this.fields.b(i);
            clone.setField((zzzt)((zzzt) entry.getKey()), entry.getValue());
        }
        for (Map.Entry entry : this.fields.d()) {
            clone.setField((zzzt)((zzzt) entry.getKey()), entry.getValue());
        }
        clone.containsMessages = this.containsMessages;
        return clone;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldSet)) {
            return false;
        }
        FieldSet fieldSet = (FieldSet)o;
        // Equality and hashCode depend only on the field map, not on the immutable or
        // containsMessages flags.
        return this.fields.equals(fieldSet.fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    /**
     * Returns the single shared instance through an unchecked cast, so every descriptor type gets
     * the same object.
     */
    public static <T extends zzzt<T>> FieldSet<T> getDefaultInstance() {
        return defaultInstance;
    }
}
