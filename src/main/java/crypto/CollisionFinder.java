/*
 * Finds the candidates whose hit rectangles intersect a given object's hit rectangle. Every
 * collect call reuses one internal list and hands back the same unmodifiable view of it, so the
 * result is overwritten by the next call and must be copied if it is kept.
 */
package crypto;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollisionFinder<T extends PhysicsObject> {
	ArrayList<T> results = new ArrayList<T>();
	List<T> readOnlyResults = Collections.unmodifiableList(results);

	public CollisionFinder() {

	}

	public List<T> collect(PhysicsObject self, ArrayList<T> cands) {
		final ArrayList<T> results = this.results;
		results.clear();
		for (int i = 0, l = cands.size(); i < l; i++) {
			final T cand = cands.get(i);
			// The identity check skips the object itself, which would always overlap its own
			// rectangle.
			if (cand == self) {
				// I don't collide with me!
			} else if (overlaps(self, cand)) {
				results.add(cand);
			}
		}
		return readOnlyResults;
	}

	public boolean overlaps(PhysicsObject self, T cand) {
		Rect rect3 = cand.getHitRect();
		// Android's Rect.intersects does not count rectangles that only share an edge.
		return Rect.intersects(self.getHitRect(), rect3);
	}
}
