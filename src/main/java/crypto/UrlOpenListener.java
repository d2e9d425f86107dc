/*
 * Dialog listener that opens Links.infoUrl with an ACTION_VIEW intent from the stored context,
 * whichever button was pressed.
 */
package crypto;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UrlOpenListener implements DialogInterface.OnClickListener {
	
	UrlOpenListener(Context context) {
		this.context = context;
	}
	private final Context context;

	@Override
	public void onClick(DialogInterface unused, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.infoUrl));
		context.startActivity(intent);
	}
}
