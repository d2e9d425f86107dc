/*
 * Runs a tag by fetching the container's function-call tag callback for the key and executing it
 * with the parameters. zzgj.zzpn() is returned in every case, whether or not a callback ran.
 */
package crypto;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.Container.FunctionCallTagCallback;
import com.google.android.gms.tagmanager.zzan;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

public final class TagCallbackEvaluator implements zzan {
    private final Container container;

    private TagCallbackEvaluator(Container container) {
        this.container = container;
    }

    /**
     * The access argument is not stored and only selects this constructor.
     */
    public TagCallbackEvaluator(Container container, CallbackEvaluatorAccess access) {
        this(container);
    }

    @Override
    public final Object zza(String key, Map<String, Object> params) {
        FunctionCallTagCallback callback = this.container.zzcq(key);
        if(callback != null) {
            callback.execute(key, params);
        }

        return zzgj.zzpn();
    }
}
