package com.br.drabenor.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing other apps in a grid; the list is fetched once per process and cached in static
 * fields for later visits.
 */
public class MoreApps extends Activity implements View.OnClickListener {

	// URL to get the more-apps JSON
	private static String url = "http://moreapps.example/SpecialMoreapps/json.php?categoryName=com.appstore";

	GridView gridView;
	// JSON Node names
	private static final String TAG_APPS = "frontlink";

	private static final String ID = "link_path";

	private static final String IMG_URL = "logo";

	// apps JSONArray
	JSONArray apps = null;
	ImageView iv_no, iv_yes;
	static ArrayList<String> moreId;
	MoreApps_Adapter mAdapter;
	ProgressBar googleProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.moreapps);
		iv_no = findViewById(R.id.iv_no);
		iv_yes = findViewById(R.id.iv_yes);
		iv_no.setOnClickListener(this);
		iv_yes.setOnClickListener(this);
		googleProgress = findViewById(R.id.ss_progress);
		gridView = findViewById(R.id.ss_gridview);

		// CC.fetchPending gates the network fetch; it is cleared before the task starts so a
		// second visit reuses the cached lists instead of fetching again.
		if (CC.fetchPending == true) {
			if (isOnline()) {
				CC.fetchPending = false;
				new GetMoreApps().execute();
			}

		} else {
			googleProgress.setVisibility(View.INVISIBLE);
			// Offline with a cached list shows it directly. moreId is null if no fetch has run
			// yet, so this line would throw in that case.
			if (isOnline() == false && moreId.size() != 0) {
				mAdapter = new MoreApps_Adapter(this, moreId, CC.moreIMG);
				gridView.setAdapter(mAdapter);
			} else {
				// CC.fetchPending was already found false above, so this branch is never taken;
				// only the cached-list branch below runs.
				if (CC.fetchPending == true) {
					try {
						CC.fetchPending = false;
						new GetMoreApps().execute();
					} catch (Exception e) {
					}
				} else {
					try {
						if (moreId.size() != 0) {
							mAdapter = new MoreApps_Adapter(this, moreId,
									CC.moreIMG);
							gridView.setAdapter(mAdapter);
						}
					} catch (Exception e) {
					}
				}

			}

		}
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
									long arg3) {

				// The position indexes moreId, which stays aligned with CC.moreIMG because both
				// are appended together in the same loop step.
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + moreId.get(pos)));
				startActivity(rateIntent);
			}

		});
	}

	/**
	 * True while a network is connected or connecting; false when there is no active network.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Async task class to get json by making HTTP call
	 */
	private class GetMoreApps extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			googleProgress.setVisibility(View.VISIBLE);

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, 1);

			Log.d("Response: ", "> " + jsonStr);
			// Both lists are replaced before parsing, so a failed or empty response leaves them
			// empty rather than keeping older entries.
			moreId = new ArrayList<String>();
			CC.moreIMG = new ArrayList<String>();
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					apps = jsonObj.getJSONArray(TAG_APPS);

					// looping through all entries
					for (int i = 0; i < apps.length(); i++) {
						JSONObject c = apps.getJSONObject(i);
						String id = c.getString(ID);
						String logo = c.getString(IMG_URL);

						Log.e("hello", id + "name=" + logo);
						// Entries whose logo contains "comappstore.png" are skipped so they never
						// appear in the grid.
						if (logo.indexOf("comappstore.png") == -1) {
							moreId.add(id);
							CC.moreIMG.add("http://moreapps.example/SpecialMoreapps/"
											+ logo);
						} else {
							Log.e("ellssss", "esllllllllll");
						}

					}
				} catch (final JSONException e) {
					e.printStackTrace();

				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Updating parsed JSON data into the grid

			googleProgress.setVisibility(View.GONE);
			// do your analysis here, since now you're in the Main thread and
			// can safely update user interface components
			setGridData();
		}

	}

	/**
	 * Sets the adapter only when at least one entry was parsed; an empty list leaves the grid
	 * unchanged.
	 */
	public void setGridData() {
		try {
			if (moreId.size() > 0) {
				mAdapter = new MoreApps_Adapter(MoreApps.this, moreId,
						CC.moreIMG);
				gridView.setAdapter(mAdapter);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onClick(View v) {

		// "No" opens the game launcher and closes this screen; "Yes" only closes it.
		if (v.getId() == R.id.iv_no) {
			Intent i = new Intent(getApplicationContext(),
					AndroidLauncher.class);
			startActivity(i);
			finish();
		}
		if (v.getId() == R.id.iv_yes) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored on this screen
	}
}
