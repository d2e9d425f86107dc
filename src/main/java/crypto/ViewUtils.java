package crypto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class ViewUtils
{
	/**
	 * Sets the listener on every Button in the group and its child groups.
	 */
	public static void attachListener(ViewGroup group, View.OnClickListener listener)
	{
		for (int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			// Groups are searched but never get the listener themselves.
			if (child instanceof ViewGroup)
			{
				attachListener((ViewGroup) child, listener);
			}
			else if (child instanceof Button)
			{
				child.setOnClickListener(listener);
			}
		}
	}

	/**
	 * Drops the drawables held by the group and its child views, so their memory can be freed.
	 */
	public static void releaseViews(ViewGroup group)
	{
		for (int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			if (child instanceof ViewGroup)
			{
				releaseViews((ViewGroup) child);
			}
			else if (child instanceof ImageView)
			{
				((ImageView) child).setImageDrawable(null);
			}
			// This runs for every child, groups included, but never for the group passed in.
			child.setBackgroundDrawable(null);
		}
	}
}
