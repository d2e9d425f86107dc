/*
 * Forwards the zzbyo field of the response captured at construction to the captured target's zza
 * each time zzdb is invoked; the constructor fixes both references.
 */
package crypto;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzasf;
import com.google.android.gms.internal.ads.zzfp;

public final class AdCompletionCallback implements zzasf {
  private final zzfp target;
  private final zzajh response;

  public AdCompletionCallback(zzfp target, zzajh response) {
    this.target = target;
    this.response = response;
  }

  @Override // com.google.android.gms.internal.ads.zzasf
  public final void zzdb() {
    this.target.zza(this.response.zzbyo);
  }
}
