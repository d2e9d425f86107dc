/*
 * Fills a dialog with a radius chooser, preselecting the stored radius and labeling the city,
 * country and zip code options with the values LocationController currently knows. While a value
 * is "N/A", its option gets a click listener that asks the activity to show dialog 3. Pressing the
 * confirm button dismisses the dialog and maps the checked option to a Radius. It then saves that
 * radius and refreshes the activity's view, but only when it differs from the stored one.
 * LocationController must be initialized, and its getters must return non-null values, before
 * construction.
 */
package crypto;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import dk.lantevik.airattackfull.R;
import dk.lantevik.highscore.HighscoreActivity;
import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.highscore.HighscorePreferenceManager.Radius;

public class RadiusDialogContent implements View.OnClickListener {
	private final HighscoreActivity activity;
	private final Dialog dialog;
	private final ViewGroup dialogView;
	private final TextView titleView;
	private final RadioGroup radiusGroup;
	protected Button slideAndFlyButton;

	public RadiusDialogContent(HighscoreActivity activity, Dialog dialog, int layoutId) {
		this.activity = activity;
		this.dialog = dialog;
		LayoutInflater layoutInflater = dialog.getLayoutInflater();
		// Inflated with no parent and then set as the dialog's whole content.
		dialogView = (ViewGroup) layoutInflater.inflate(layoutId, null);
		HighscoreActivity.applyTypeface(dialogView, activity.getTypeface());
		dialog.setContentView(dialogView);
			
		//underline the button and the title
		slideAndFlyButton = (Button)dialogView.findViewById(R.id.btnSlideAndFlyDialog1);
		slideAndFlyButton.setOnClickListener(this);
		titleView = (TextView)dialogView.findViewById(R.id.slideAndFlyTitle);
		underlineButton(slideAndFlyButton);
		SpannableString content = new SpannableString(titleView.getText());
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		titleView.setText(content);
		
		View dialogView = this.dialogView;
		
		//select the stored radius
		radiusGroup = (RadioGroup) dialogView.findViewById(R.id.radiusDialogRadioGroup);
		// Must follow the radiusGroup lookup above, since it checks an option in that group.
		initRadiusSelection();
		String countryName = LocationController.getInstance().getCountry();
		String cityName = LocationController.getInstance().getCity();
		String zipCodeNumber = LocationController.getInstance().getPostalCode();
		
		//show the known city; while it is unknown, clicking the option opens a dialog
		TextView radioButtonGeo1 = (TextView)dialogView.findViewById(R.id.radiusDialogCity);
		// The value goes in parentheses after the option's existing label text.
		radioButtonGeo1.setText(radioButtonGeo1.getText() + " (" + cityName + ")");
		if (cityName.equals("N/A")){
			radioButtonGeo1.setOnClickListener(this);
		}
		
		//show the known country; while it is unknown, clicking the option opens a dialog
		TextView radioButtonGeo2 = (TextView)dialogView.findViewById(R.id.radiusDialogCountry);
		radioButtonGeo2.setText(radioButtonGeo2.getText() + " (" + countryName + ")");
		if (countryName.equals("N/A")){
			radioButtonGeo2.setOnClickListener(this);
		}
		
		//show the known zip code; while it is unknown, clicking the option opens a dialog
		TextView radioButtonGeo3 = (TextView)dialogView.findViewById(R.id.radiusDialogZipCode);
		radioButtonGeo3.setText(radioButtonGeo3.getText() + " (" + zipCodeNumber + ")");
		if (zipCodeNumber.equals("N/A")){
			radioButtonGeo3.setOnClickListener(this);
		}
	}
	@Override
	public void onClick(View v) {
		// Location options reach this branch only while their value was "N/A"; they open the other
		// dialog and leave this one open.
		if(v.getId() == R.id.radiusDialogCity || v.getId() == R.id.radiusDialogCountry ||v.getId() == R.id.radiusDialogZipCode){
			activity.showDialog(3);
			return;
		}
		// Dismissal happens before the id check, so even an unexpected view closes the dialog
		// before the exception below.
		dialog.dismiss();
		if(v.getId() == R.id.btnSlideAndFlyDialog1 ){
			final Radius oldRadius = HighscorePreferenceManager.getRadius();	
			final int checkedRadioButtonId = radiusGroup.getCheckedRadioButtonId();
			final Radius newRadius;
			// getCheckedRadioButtonId returns -1 when no option is checked, which falls to the
			// default case and throws.
			switch(checkedRadioButtonId){
				case R.id.radiusDialogCity:
					newRadius = Radius.City;
					break;
				case R.id.radiusDialogCountry:
					newRadius = Radius.Country;
					break;
				case R.id.radiusDialogGlobal:
					newRadius = Radius.Global;
					break;
				case R.id.radiusDialogZipCode:
					newRadius = Radius.ZipCode;
					break;
				
				default:
					throw new RuntimeException("effffff " + checkedRadioButtonId);
			}
			// Saving and refreshing are skipped when the same radius is confirmed again.
			if(newRadius!=oldRadius){
				HighscorePreferenceManager.setRadius(newRadius);
				activity.viewController.refresh();
			}				
		}
		else{
			throw new IllegalStateException("id: " + v.getId() );
		}
	}
	protected void underlineButton(Button button) {
		SpannableString content = new SpannableString(button.getText());
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		button.setText(content);
	}
	/**
	 * Maps each of the four Radius values to its radio id; any other value throws.
	 */
	public void initRadiusSelection() {
		final Radius radius = HighscorePreferenceManager.getRadius();

		final int checkedId;
		switch(radius){
		case City:
			checkedId = R.id.radiusDialogCity;
			break;
		case Country:
			checkedId = R.id.radiusDialogCountry;
			break;
		case Global:
			checkedId = R.id.radiusDialogGlobal;
			break;
		
		case ZipCode:
			checkedId = R.id.radiusDialogZipCode;
			break;
		
		default:
			throw new RuntimeException("eeer");
		}
		radiusGroup.check(checkedId);
	}
}
