/*
 * RecyclerView that reports zero top fading-edge strength, so any vertical fading edge shows only
 * at the bottom.
 */
package ralravo.memes.stickers.wasticker.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView
{
	
	public BottomFadingRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
	}
	
	@Override
	public float getTopFadingEdgeStrength()
	{
		return 0.0f;
	}
}
