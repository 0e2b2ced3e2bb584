/*
 * A settings screen that lets the user choose where data is saved (SD card or internal memory) and
 * which language the app uses, either a fixed language from a spinner or the system default
 * through a checkbox. onCreate restores static state in Utils when it was lost, fixes orientation
 * and resource language, inflates the layout and then builds the two helper groups, which must
 * come after setContentView because they look up views. saveTo_Group mirrors the stored save-to
 * flag in a radio group and writes changes back through Settings. Language_Group wires a spinner,
 * with a flag-showing adapter, and a default checkbox; their listeners use one-shot boolean flags
 * to ignore the events the code itself triggers. Language choices and the stop of this screen are
 * reported to an analytics Tracker, and lifecycle steps are logged to Crashlytics.
 */
package net.p4p.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.Locale;

import net.p4p.App;

public class Activity_settings extends FragmentActivity {

	/**
	 * Used as the log tag for Crashlytics messages and as part of the screen name sent in onStop.
	 */
	private String TAG = Activity_settings.class.getName();
    /**
     * Taken from the App object in onCreate; onStop and the language listeners use it, so it must
     * be set there first.
     */
    Tracker mTracker ;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Crashlytics.log("Activity_settings, onCreate() started");
        App application = (App) getApplication();
        mTracker = application.getDefaultTracker();

        Utils.curentActivity = this;
		
		// A null selected workout means the static Utils state is gone, so it is rebuilt from the
		// bundle written by onSaveInstanceState; this branch relies on that bundle being present.
		if (Utils.selectedWorkout == null) {
			// The key holds the workout index as a String, the same form onSaveInstanceState
			// stores and workoutsMap is looked up with.
			Utils.selectedWorkout = Utils.workoutsMap.get(savedInstanceState.get("workoutKey"));
			Utils.laregeScreen = savedInstanceState.getBoolean("screenSize");
			Settings.get_set_AppCurentLanguage(this);
			
			//The activity was destroyed, but we should keep data about the last accessed file
		    String filePath = savedInstanceState.getString("filePath");
		    if (filePath != null) 
		    	Utils.lastAccessedFile = new File(filePath);
			
		} 
		
		// Large screens follow the sensor in landscape only; all other screens are locked to
		// portrait.
		if (Utils.laregeScreen)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Runs before setContentView so the layout is inflated with the chosen language's strings.
		Settings.setResourcesLanguage(getResources());
		
		setContentView(R.layout.activity_settings);
		
		saveTo_Group saveTo = new saveTo_Group();
		boolean saveToSdCardStatus = Settings.getSaveToStatus(getApplicationContext());
		saveTo.setSaveTo(saveToSdCardStatus);
		// If storage is removable, or there is no SD card and internal memory is the stored
		// choice, only the stored option stays enabled; for example a stored true leaves SD card
		// enabled and internal memory disabled. Otherwise both buttons keep their layout state.
		if (Environment.isExternalStorageRemovable() || ((Settings.isSdCardPresent() == false) && (saveToSdCardStatus == false))) { 
			if (saveToSdCardStatus)
				saveTo.setEnabled(true, false);
			else
				saveTo.setEnabled(false, true);
		}
				
		Language_Group language_group = new Language_Group();
		// setUp attaches the listeners and sets the spinner to the current language; the
		// constructor alone does neither.
		language_group.setUp();
        Crashlytics.log("Activity_settings created");
	}//end onCreate
	
//===============================================
	@Override
	protected void onStart() {
		Utils.startEasyTracker(this);
		super.onStart();
	}
//===============================================
	@Override
	protected void onResume() {
		super.onResume();
        Crashlytics.log("Activity settings resumed");
	}
//===============================================
	@Override
	protected void onPause() {
		// The activity is kept in Utils only on the Amazon path; onDestroy clears the field on
		// every path.
		if (Utils.isAmazon)
			Utils.lastAccesedActivity = this;
        Crashlytics.log("Activity settings paused");

        super.onPause();
	}
//===============================================
	@Override
	protected void onStop() {
        // The screen name becomes "Image~" plus the full class name plus "_stop".
        mTracker.setScreenName("Image~" + TAG + "_stop");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		super.onStop();
	}
//===============================================
	@Override
	protected void onDestroy() {
		Crashlytics.log(Log.VERBOSE, TAG, "Activity is destroing");
		Utils.lastAccesedActivity = null;
		super.onDestroy();
	}
//===============================================	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the workout index as a String so onCreate can look it up in workoutsMap;
		// selectedWorkout must be non-null here.
		outState.putString("workoutKey", String.valueOf(Utils.selectedWorkout.index));
		outState.putBoolean("screenSize", Utils.laregeScreen);
		
		//save information about last accessed file
		if (Utils.lastAccessedFile != null) 
			outState.putString("filePath", Utils.lastAccessedFile.getAbsolutePath());
		
		super.onSaveInstanceState(outState);
	}
//===============================================	
	private void resetUIlanguage() {
		TextView saveTo = (TextView) findViewById(R.id.saveTo_tv);
		TextView language = (TextView) findViewById(R.id.language_tv);
		RadioButton sdCrad = (RadioButton) findViewById(R.id.sdCard_Radio);
		RadioButton internalMem = (RadioButton) findViewById(R.id.internal_Radio);
		CheckBox defaultt = (CheckBox) findViewById(R.id.default_box);
		
		//set text
		saveTo.setText(R.string.save_to);
		language.setText(R.string.language);
		sdCrad.setText(R.string.sd_card);
		internalMem.setText(R.string.internal_memmory);
		defaultt.setText(R.string.defaultt);
	}
//===============================================
		/**
		 * Utility class, used to manage the "Save to" option
		 * It has a method which sets whether each of the two options is enabled
		 */
		private class saveTo_Group implements RadioGroup.OnCheckedChangeListener {
			RadioButton sdCard, internal;
			RadioGroup group;
			
			/**
			 * The group registers itself as listener before onCreate calls setSaveTo, so the
			 * initial check also runs onCheckedChanged and writes the same value back to Settings.
			 */
			public saveTo_Group() {
				sdCard = (RadioButton) findViewById(R.id.sdCard_Radio);
				internal = (RadioButton) findViewById(R.id.internal_Radio);
				group = (RadioGroup) findViewById(R.id.saveToGroup);
				group.setOnCheckedChangeListener(this);
			}
			
			public void setEnabled(boolean sdCardEnabeld, boolean internalEnabled) {
				sdCard.setEnabled(sdCardEnabeld);
				internal.setEnabled(internalEnabled);
			}
			
			/**
			 * Checking one button inside the RadioGroup unchecks the other, so one call is enough.
			 */
			public void setSaveTo(boolean onSdCard) {
				if (onSdCard)
					sdCard.setChecked(true);
				else 
					internal.setChecked(true);
			}
			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other id, such as the value reported when the group is cleared, changes
				// nothing.
				if (checkedId == R.id.sdCard_Radio) {
					Crashlytics.log(Log.VERBOSE, TAG, "Set to save on SD card");
					Settings.setSaveTo(true, getApplicationContext());
					
				} else if (checkedId == R.id.internal_Radio) {
					Crashlytics.log(Log.VERBOSE, TAG, "Set to save on InternalMemmory");
					Settings.setSaveTo(false, getApplicationContext());
				}
			}
		}
//=======================LANGUAGE_GROUP==========================================
		/**
		 * Utility class, used to mnage the language change UI
		 * All the necesary methods for setting up the listeners
		 */
		private class Language_Group {
			Spinner language_sp;
			CheckBox defaultt_box;
			
			/**
			 * Spinner positions index both R.array.languages and Settings.getLangIDs(), so the two
			 * arrays and the flag switch must keep the same order.
			 */
			public Language_Group() {
				defaultt_box = (CheckBox) findViewById(R.id.default_box);
				language_sp = (Spinner) findViewById(R.id.language_sp);
				String[] languages = getResources().getStringArray(R.array.languages);
				LanguageAdapter langAdap = new LanguageAdapter((Context) Activity_settings.this, languages , getLayoutInflater());
				language_sp.setAdapter(langAdap);
			}
			
			/**
			 * This must be called to "turn on" the listeners
			 */
			public void setUp() {
				LanguageItemListener itemListener  = new LanguageItemListener();
				// The spinner reports a selection after the listener is attached; with this flag
				// false that first event saves nothing.
				itemListener.performItemSelection = false;
				language_sp.setOnItemSelectedListener(itemListener);
			
				CheckBoxListener boxListener = new CheckBoxListener();
				defaultt_box.setOnCheckedChangeListener(boxListener);
				String language = Settings.getSavedLanguage(Activity_settings.this);
				// A saved language means the user picked a fixed one, so the default box is
				// unchecked while its listener is told to skip that one event.
				if (language != null) {
					boxListener.performCheck = false;
					defaultt_box.setChecked(false);
				}

				//set initial selected item based on the current language
				String[] languageIDs = Settings.getLangIDs();
				// Finds the position whose code matches Utils.lang; if none matches, the spinner
				// stays at its current position.
				for (int i=0; i < languageIDs.length; i++) {
					if (Utils.lang.contentEquals(languageIDs[i])) {
						language_sp.setSelection(i);
						break;
					}
				}
			}//end seUp()
	
//			================LANGUAGE ITEM_LISTENER=====================
			private class LanguageItemListener implements AdapterView.OnItemSelectedListener {
				public boolean performItemSelection = true; //used to disable the "onItemSelectedListener" the first time the listener is set		
				public boolean performActivityRefresh = false; //used to disable the first refresh  of the activity
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View v,
						int position, long id) {
					// While the default box is checked, a user pick only unchecks it, and the
					// CheckBoxListener's unchecked branch then saves the spinner's language.
					// Otherwise the chosen code is saved and an analytics event is sent.
					if (performItemSelection) {
						Crashlytics.log(Log.VERBOSE, TAG, "Language item selected. Position " + position);
						if (defaultt_box.isChecked())
							defaultt_box.setChecked(false);
						else {
							//change language based on spinner position
							String langCode = Settings.getLangIDs()[position];
							Settings.savePreferedLanguage(Activity_settings.this, langCode);
		                    mTracker.send(new HitBuilders.EventBuilder()
		                    .setCategory("Language change")
		                    .setAction(langCode)
		                    .build());

						}
					}
					// Suppression lasts for one event only, so later user picks are handled
					// normally.
					performItemSelection = true;
					// Skipped on the first call; later calls rebuild the app content, which
					// replaces the workouts map, so the selected workout is fetched again by its
					// index key and this screen's labels are reset.
					if (performActivityRefresh) {
						// The key is read before setAppContent, while selectedWorkout still points
						// into the old map.
						String selectedWorkoutKey = String.valueOf(Utils.selectedWorkout.index);
						Utils.baseApp.setAppContent();
						Utils.selectedWorkout = Utils.workoutsMap.get(selectedWorkoutKey);
						resetUIlanguage();
					}
					
					performActivityRefresh = true;
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}//end onNothingSelected
				
			}//end class LanguageItemListener
	
		//===========LANGUAGE CHECKBOX LISTENER===================================
			private class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
				public boolean performCheck = true; //used to disable the listener the first time is set

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Checked clears the saved preference (null), maps the system language to a
					// default app language and moves the spinner there. For example, if the
					// default matches index 3 while the spinner shows 0, the item listener is
					// silenced and the selection set to 3; if it already shows 3, no selection
					// event fires, so the flag stays untouched.
					if (performCheck) {
						Crashlytics.log(Log.VERBOSE, TAG, "Language chekbox changed. Is cheked = " + isChecked);
						if (isChecked) {
							Settings.savePreferedLanguage(Activity_settings.this, null);
							String sysLang = Locale.getDefault().getLanguage();
							if (sysLang != null) {
								String defLang = Settings.getDefaultLangForSystemLang(sysLang);
								mTracker.send(new HitBuilders.EventBuilder()
			                    .setCategory("Language change")
			                    .setAction("Default - " + defLang)
			                    .build());

								//set spinner item selection to the default item
								//Set the listener to false, because we don't want 
								// any other action regarding to spinner item selection
								String[] langCodes = Settings.getLangIDs();
								for (int i =0; i < langCodes.length; i++) {
									if (defLang.contentEquals(langCodes[i])) {
										if (language_sp.getSelectedItemPosition() != i) {
											((LanguageItemListener) language_sp.getOnItemSelectedListener()).performItemSelection = false;
											language_sp.setSelection(i);
										}
										break;
									}
								}
							}
						} else {
							// Unchecked saves whatever language the spinner currently shows, so
							// the preference stops following the system language.
							int position = language_sp.getSelectedItemPosition();
							String langCode = Settings.getLangIDs()[position];
							Settings.savePreferedLanguage(Activity_settings.this, langCode);
		                    mTracker.send(new HitBuilders.EventBuilder()
		                    .setCategory("Language change")
		                    .setAction(langCode)
		                    .build());
						}
					}
					// Re-enables the listener after an event that setUp suppressed.
					performCheck = true;
				}
				
			}//end class CheckBoxListener
	//===========LANGUAGE ADAPTER========================================
			private class LanguageAdapter extends ArrayAdapter<CharSequence> {
				private LayoutInflater inflater;
				
				
				public LanguageAdapter(Context context,
						CharSequence[] objects, LayoutInflater inflater) {
					// The resource ids are 0 because getView and getDropDownView inflate their own
					// layouts and never use the default one.
					super(context, 0, 0, objects);
					
					this.inflater = inflater;
				} 
				
				private class ViewHolder {
					CheckedTextView ctv;
					ImageView imgV;
					TextView tv;
				}
				
				/**
				 * Maps spinner positions 0 to 12 to flag drawables in the same order as the
				 * language list; any other position returns 0.
				 */
				private int getCountryFlagDrawableId(int position) {
					int drawableId = 0;
					switch (position) {
						case 0: 
							drawableId = R.drawable.en_flag;
							break;
						case 1:
							drawableId = R.drawable.it_flag;
							break;
						case 2:
							drawableId = R.drawable.es_flag;
							break;
						case 3:
							drawableId = R.drawable.fr_flag;
							break;
						case 4:
							drawableId = R.drawable.de_flag;
							break;
						case 5:
							drawableId = R.drawable.ru_flag;
							break;
						case 6:
							drawableId = R.drawable.br_flag;
							break;
						case 7:
							drawableId = R.drawable.cn_flag;
							break;
						case 8:
							drawableId = R.drawable.jp_flag;
							break;
						case 9:
							drawableId = R.drawable.ko_flag;
							break;
						case 10:
							drawableId = R.drawable.pl_flag;
							break;
						case 11:
							drawableId = R.drawable.ar_flag;
							break;
						case 12:
							drawableId = R.drawable.tr_flag;
					}
					return drawableId;
				}
				
				
				//=============================
				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					final View v;
					
					// Recycled rows reuse the ViewHolder stored in their tag, skipping
					// findViewById; the holder filled here holds only the check text and flag
					// views.
					if (convertView == null) {
						v = inflater.inflate(R.layout.language_spinner_dropdownitem, parent, false);
						ViewHolder vh = new ViewHolder();
						vh.ctv = (CheckedTextView) v.findViewById(R.id.language_ctv);
						vh.imgV = (ImageView) v.findViewById(R.id.flagImage);
						v.setTag(vh);
					} else 
						v = convertView;
					
					
					ViewHolder vh = (ViewHolder) v.getTag();
					vh.ctv.setText(getItem(position));
					// The check mark marks the spinner's current selection, so it must be set on
					// every call for recycled rows.
					if (language_sp.getSelectedItemPosition() == position) 
						vh.ctv.setChecked(true);
					else
						vh.ctv.setChecked(false);
					
					vh.imgV.setImageResource(getCountryFlagDrawableId(position));
						
					return v;
				}
				
				//=============================
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					final View v;
					
					if (convertView == null) {
						// The closed spinner uses a plain TextView layout; its holder fills the
						// text and flag fields but not the check text.
						v = inflater.inflate(R.layout.language_spinner_ittem, parent, false);
						ViewHolder vh = new ViewHolder();
						vh.tv = (TextView) v.findViewById(R.id.language_tv);
						vh.imgV = (ImageView) v.findViewById(R.id.flagImage);
						v.setTag(vh);
					} else
						v = convertView;
					
					ViewHolder vh = (ViewHolder) v.getTag();
					vh.tv.setText(getItem(position));
					vh.imgV.setImageResource(getCountryFlagDrawableId(position));
					return v;
					
				}

			}
		}
}
