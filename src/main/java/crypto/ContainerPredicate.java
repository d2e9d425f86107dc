/*
 * Test applied to a container, answering whether it counts as fresh.
 */
package crypto;

import com.google.android.gms.tagmanager.Container;

public interface ContainerPredicate {
    boolean isFresh(Container container);
}
