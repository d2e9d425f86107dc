/*
 * Preference screen host that shows a preference XML resource by swapping a fragment into the
 * activity's content view. The fragment receives the resource id through its arguments bundle,
 * which the platform keeps across fragment recreation, and inflates the preferences from it in
 * onCreate.
 */
package dk.lantevik.views;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

public class PriveMexPreferenceActivity extends PreferenceActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * Replaces whatever occupies the content view; commit schedules the swap rather than
	 * performing it at once.
	 */
	protected void showPreferenceFragment(int prefId) {
		getFragmentManager()
			.beginTransaction()
			.replace( 
					android.R.id.content,
					PriveMexPreferenceFragment.newInstance(prefId)
			).commit();
	};
	
	
	public static class PriveMexPreferenceFragment extends PreferenceFragment {
		private int prefId;
			
		/**
		 * The id travels in the arguments instead of a constructor, so recreation through the
		 * no-argument constructor still restores it.
		 */
		public static PriveMexPreferenceFragment newInstance(int preferencesResource) {
			PriveMexPreferenceFragment fragment = new PriveMexPreferenceFragment();
			Bundle args = new Bundle();
			args.putInt("prefId", preferencesResource);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			readArguments();
			addPreferencesFromResource(prefId);
		}

		/**
		 * Without arguments prefId stays 0.
		 */
		protected void readArguments() {
			Bundle arguments = getArguments();
			if (arguments != null) {
				prefId = arguments.getInt("prefId");
			}
		}
	}
}
