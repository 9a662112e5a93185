/*
 * Lists the sticker packs passed in through the launching intent's "sticker_pack_list" extra and
 * keeps their status current. onCreate sets up the banner ad, the toolbar and the recycler view.
 * Each onResume starts a fresh LoadStickerPacksTask, which sets every pack's status in the
 * background and hands the list to the adapter. onPause cancels that task and requests an in-app
 * review flow. The options menu opens settings, the store listing, the developer's store page or a
 * share chooser, and the back key opens an exit bottom sheet.
 */
package ralravo.memes.stickers.wasticker.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import common.AdManager;
import common.CustomTypefaceSpan;
import stickers.StickerPack;

import app.ui.listeners.BaseSupportActivity;
import app.ui.listeners.PreviewSizeLayoutListener;
import app.ui.listeners.ReviewLaunchCompleteListener;
import app.ui.listeners.ReviewRequestClickListener;
import app.ui.listeners.SharePackClickListener;

import adapters.StickerPackAdapter;
import utils.StickerUtils;

import ralravo.memes.stickers.wasticker.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerPackListActivity extends BaseSupportActivity {
	public static final int MAX_ITEMS = 0;
	public LinearLayoutManager layoutManager;
	public RecyclerView recyclerView;
	public StickerPackAdapter adapter;
	/**
	 * Set once in onCreate from the intent extra and read in onCreate and onResume without a null
	 * check, so the launching intent must supply it. Each load task receives these same objects,
	 * so the status written there shows up here.
	 */
	public ArrayList<StickerPack> stickerPacks;
	public AdManager adHelper;
	public String playStoreUrl = "https://play.google.com/store/apps/details?id=";
	public StickerPackListActivity.LoadStickerPacksTask loadTask;
	/**
	 * Puts one custom-typeface span over the whole title, for example 0 to 8 for "Settings".
	 * INCLUSIVE_INCLUSIVE lets text later inserted at either end take the font too.
	 */
	public SpannableString styleWithFont(String title) {
		Typeface typeface = ResourcesCompat.getFont(this, R.font.custom_font); // Your custom font
		SpannableString spannableString = new SpannableString(title);
		spannableString.setSpan(new CustomTypefaceSpan(typeface), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableString;
	}

	/**
	 * Super is not called, so the back key only opens the exit sheet and never closes the screen
	 * itself; leaving happens through the yes button.
	 */
	@Override
	public void onBackPressed() {
		final BottomSheetDialog dialog = new BottomSheetDialog(this);
		final View viewDialog = getLayoutInflater().inflate(R.layout.exitdialog, null);
		View bottomSheet = viewDialog.findViewById(R.id.lytBottomSheet);
		bottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rounded_default));
		ImageView appIcon = viewDialog.findViewById(R.id.app_icon);
		TextView appTitle = viewDialog.findViewById(R.id.app_title);
		TextView appTitles = viewDialog.findViewById(R.id.app_titles);
		TextView messageText = viewDialog.findViewById(R.id.message);
		Button rateButton = viewDialog.findViewById(R.id.rate_button);
		Button shareButton = viewDialog.findViewById(R.id.share_button);
		Button yesButton = viewDialog.findViewById(R.id.yes_button);

		// Set up yesButton click listener
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sheet is dismissed before finish() so it is not left attached to the closing
				// activity's window.
				dialog.dismiss();
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				finish();
			}
		});

		// Set up shareButton click listener
		shareButton.setOnClickListener(new SharePackClickListener(this, dialog));

		// Set up rateButton click listener
		rateButton.setOnClickListener(new ReviewRequestClickListener(this, dialog));

		// Set the view for the dialog
		dialog.setContentView(viewDialog);
		dialog.show();
		// Being cancelable lets back or an outside tap close only the sheet and keep the list
		// open.
		dialog.setCancelable(true);
	}
	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_pack_list);
		// AdManager is built with this activity and loads its banner into the adView slot before
		// the rest of the layout is set up.
		adHelper = new AdManager(this);
		adHelper.loadBanner(findViewById(R.id.adView));
		DrawerLayout drawer = findViewById(R.id.draw);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_baseline_format_align_left_24);


		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		recyclerView =  findViewById(R.id.sticker_pack_list);
		stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
		adapter = new StickerPackAdapter(stickerPacks);
		recyclerView.setAdapter(adapter);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setLayoutManager(layoutManager);
		// PreviewSizeLayoutListener is called when the list's view tree finishes a layout pass,
		// after its rows have sizes.
		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewSizeLayoutListener(this));
		final ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			// The plural form is chosen by pack count; in English, 1 pack picks the singular title
			// and 5 picks the plural.
			supportActionBar.setTitle(getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, stickerPacks.size()));
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Style the toolbar title with the custom font
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Rebuilds the current toolbar title as a spannable so the typeface and bold can cover
			// its whole length; EXCLUSIVE_EXCLUSIVE keeps them from spreading to inserted text.
			SpannableString toolbarTitle = new SpannableString(getSupportActionBar().getTitle());
			Typeface typeface = ResourcesCompat.getFont(this, R.font.custom_font); // Your custom font
			toolbarTitle.setSpan(new CustomTypefaceSpan(typeface), 0, toolbarTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			toolbarTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, toolbarTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Make the title bold
			actionBar.setTitle(toolbarTitle);
		}

		// Style the menu items
		for (int i = 0; i < menu.size(); i++) {
			MenuItem menuItem = menu.getItem(i);
			// An item with a submenu keeps its own title unstyled; only its children, one level
			// down, get the font.
			if (menuItem.hasSubMenu()) {
				SubMenu subMenu = menuItem.getSubMenu();
				for (int j = 0; j < subMenu.size(); j++) {
					MenuItem subMenuItem = subMenu.getItem(j);
					subMenuItem.setTitle(styleWithFont(subMenuItem.getTitle().toString()));
				}
			} else {
				menuItem.setTitle(styleWithFont(menuItem.getTitle().toString()));
			}
		}

		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.menu_search) {
		} else if (menuItem.getItemId() == R.id.menu_settings) {
			startActivity(new Intent(getApplicationContext(), ActivitySettings.class));
		} else if (menuItem.getItemId() == R.id.menu_rate) {
			// Tries the store app's market scheme first; if no activity handles it, the
			// ActivityNotFoundException branch opens the web listing instead.
			try {
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=ralravo.memes.stickers.wasticker")));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=ralravo.memes.stickers.wasticker")));
			}
		} else if (menuItem.getItemId() == R.id.menu_more) {
			// The developer id comes from a string resource and goes into both the market and web
			// developer URLs, with the same fallback as rate.
			String devName = getString(R.string.developer_page_more_apps);
			try {
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://developer?id=" + devName)));
			} catch (ActivityNotFoundException e2) {
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + devName)));
			}
		} else if (menuItem.getItemId() == R.id.menu_share) {
			// The share body is the share_text string, a newline, then the store link, offered in
			// a chooser titled by btn_shareuse.
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			String shareMessage = getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=ralravo.memes.stickers.wasticker";
			intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
			intent.putExtra("android.intent.extra.TEXT", shareMessage);
			startActivity(Intent.createChooser(intent, getString(R.string.btn_shareuse)));
		}
		// Every branch, handled or not, returns the superclass result.
		return super.onOptionsItemSelected(menuItem);
	}
	@Override
	public void onPause() {
		super.onPause();
		Context applicationContext = getApplicationContext();
		if (applicationContext == null) {
			applicationContext = this;
		}
		// A new ReviewManager is created on each pause; the request runs asynchronously, and
		// ReviewLaunchCompleteListener gets the manager and this activity when it completes.
		ReviewManager reviewManager = ReviewManagerFactory.create(applicationContext);
		reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewLaunchCompleteListener(reviewManager, this));
		// Cancelling with interrupt stops a status load that is still running; a cancelled
		// AsyncTask gets onCancelled instead of onPostExecute, so the adapter is not updated after
		// the pause.
		if (loadTask != null && !loadTask.isCancelled()) {
			this.loadTask.cancel(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new task is built on every resume because an AsyncTask instance can execute only once,
		// so statuses are read again on each return to the screen.
		loadTask = new StickerPackListActivity.LoadStickerPacksTask(this);
		// toArray copies references, not packs, so the task updates the objects held in
		// stickerPacks in place.
		StickerPack[] params = stickerPacks.toArray(new StickerPack[0]);
		loadTask.execute(params);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Static and holding only a weak reference, so a pending task does not keep a closed activity
	 * from being garbage collected.
	 */
	public static final class LoadStickerPacksTask extends AsyncTask<StickerPack, Void, List<StickerPack>> {

		public final WeakReference<StickerPackListActivity> stickerPackListActivityWeakReference;

		public LoadStickerPacksTask(final StickerPackListActivity stickerPackListActivity) {
			this.stickerPackListActivityWeakReference = new WeakReference<>(stickerPackListActivity);
		}
		@Override
		public final List<StickerPack> doInBackground(StickerPack... stickerPacks) {
			final StickerPackListActivity stickerPackListActivity = this.stickerPackListActivityWeakReference.get();
			// With the activity gone there is no context for the status lookup, so the packs come
			// back unchanged.
			if (stickerPackListActivity == null) {
				return Arrays.asList(stickerPacks);
			}
			for (StickerPack stickerPack : stickerPacks) {
				// Runs off the main thread; each pack's status is looked up by its identifier and
				// written onto that shared object.
				stickerPack.status = StickerUtils.getStatus(stickerPackListActivity, stickerPack.identifier);
			}
			return Arrays.asList(stickerPacks);
		}
		/**
		 * Runs on the main thread only for a load that was not cancelled; the adapter gets a
		 * fixed-size list backed by the task's array and redraws every row.
		 */
		@Override
		public final void onPostExecute(List<StickerPack> results) {
			StickerPackListActivity activity = stickerPackListActivityWeakReference.get();
			if (activity != null) {
				activity.adapter.packs = results;
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

}
