/*
 * Evaluates a macro by fetching the container's function-call macro callback for the key and
 * returning the value it computes with the parameters. The result is null when the lookup yields
 * no callback.
 */
package crypto;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.Container.FunctionCallMacroCallback;
import com.google.android.gms.tagmanager.zzan;

import java.util.Map;

public final class MacroCallbackEvaluator implements zzan {
    private final Container container;

    private MacroCallbackEvaluator(Container container) {
        this.container = container;
    }

    /**
     * The access argument is not stored and only selects this constructor.
     */
    public MacroCallbackEvaluator(Container container, CallbackEvaluatorAccess access) {
        this(container);
    }

    @Override
    public final Object zza(String key, Map<String, Object> params) {
        FunctionCallMacroCallback callback = this.container.a(key);
        return callback == null?null:callback.getValue(key, params);
    }
}
