/*
 * Runs the tip-and-split screen: six linked number fields (bill, tip percentage, tip amount,
 * total, number of people, total per person), where editing one field recomputes the fields that
 * depend on it, plus ad handling, menu actions and fragment navigation. Each field's TextWatcher
 * validates the new text, restores the previous text on failure, and otherwise calls the
 * calculateAndSet methods. Those methods write their results back with mAutoUpdateFlag cleared, so
 * the writes do not start another round of recalculation. Touching a field opens a calculator
 * dialog fragment whose result comes back through OnResult and is written into the field, passing
 * through the same watcher path. An older calculator built in onCreateDialog keeps its state in
 * mMemory, mLastInput, mLastOp and mTempResult, and is driven by handleNumber, handleEqual,
 * handlePercent and calculate.
 */
package com.obbemex.tipandsplit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obbemex.R;
import com.obbemex.tipandsplit.callback.MainActivityCallbacks;
import com.obbemex.tipandsplit.fragment.NavigationDrawerFragment;
import com.obbemex.tipandsplit.fragment.SetTipDialogFragment;
import com.obbemex.tipandsplit.fragment.SettingFragment;
import com.obbemex.tipandsplit.fragment.TipNSplitPurChaseFragment;
import com.obbemex.tipandsplit.fragment.TipSplitFragment;
import com.obbemex.tipandsplit.fragment.UnlockTipNSplitFragment;
import com.obbemex.tipandsplit.utils.StoreManager2;
import com.obbemex.tipnsplit.AdsHelper;
import com.obbemex.tipnsplit.PlayAppStore;

import java.text.DecimalFormat;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TipAndSplitActivity extends MyTrackerActivity implements CalculatorDialogFragment.CalculatorCallbacks,
		MainActivityCallbacks, TipNSplitPurChaseFragment.Callback {

	// Used privately
	private EditText mNoPeopleText;
	/**
	 * The six linked fields each get a TextWatcher and a touch listener in onCreate. Their text is
	 * what the getters parse, so the displayed strings are the real state, apart from the cached
	 * tip percentage.
	 */
	private EditText mBillAmountText;
	private EditText mTipPercentageText;
	private EditText mTipAmountText;
	private EditText mTotalPerPersonText;
	private EditText mTotalAmountText;

	// Calculator
	public EditText mCurrentText;

	/**
	 * Banner ad paused, resumed and destroyed along with the activity lifecycle. It becomes
	 * visible once an ad loads for returning users, or through checkAdVisibility on first use.
	 */
	private AdView adView;
	/**
	 * Full-screen ad that exitCode shows, if it has already loaded, just before the activity
	 * finishes.
	 */
	private InterstitialAd interstitial;
	private Toolbar toolbar;
	private NavigationDrawerFragment mNavigationDrawerFragment;

	// Calculator state
	private String mMemory;
	/**
	 * Digits typed for the operand being entered in the older calculator. Empty means nothing has
	 * been typed yet, and "0" makes the next digit replace it rather than append to it.
	 */
	private String mLastInput;
	/**
	 * Pending operator, one of +, -, x or /, or empty when no operation is waiting for its second
	 * operand.
	 */
	private String mLastOp;
	/**
	 * Running result as text; it becomes the left operand of the pending operation in calculate.
	 */
	private String mTempResult;
	/**
	 * Non-focusable display that also serves as the calculator dialog's custom title.
	 */
	private EditText mCalcDisplay;

	/**
	 * Trimmed text of whichever field most recently began to change, saved by every
	 * beforeTextChanged. All six watchers and the calculator's Done button share it, so it only
	 * holds the right value for the field currently being edited.
	 */
	private String inputBuffer;
	/**
	 * Re-entry guard. Each calculateAndSet method does its work only while this is true and clears
	 * it around its own setText calls, so the watchers of the fields it writes skip their
	 * recalculation. It must be set back to true after every write, or later edits stop updating
	 * the other fields.
	 */
	private boolean mAutoUpdateFlag = true;

	/**
	 * Tip percentage as a number, kept in step with mTipPercentageText by its watcher,
	 * setTipPercentage and calculateAndSetTipPercentage. getTipPercentage returns this value
	 * instead of parsing the text.
	 */
	private double mTipPercentage = 0;
	/**
	 * Starting percentage read from preferences in onCreate. It falls back to 15 when the
	 * preference is missing or stored as an empty string.
	 */
	private double mDefaultTipPercentage = 0;

	/**
	 * Preference key that reads as true by default until checkAdVisibility stores false after the
	 * first bill result from the calculator fragment.
	 */
	private static final String IS_FIRST_TIME = "com.obbemex.tipnsplit.is_first_time";
	// Constants for changed fields and dialog types
	static final int TOTAL_AMOUNT_CHANGED_ID = 0;
	/**
	 * Codes telling the calculateAndSet methods which field the user changed.
	 * calculateAndSetTipAmount and calculateAndSetTotalAmount ignore codes they have no case for,
	 * while calculateAndSetTipPercentage treats any other code through its default branch.
	 */
	static final int TIP_PERCENTAGE_CHANGED_ID = 1;
	static final int BILL_AMOUNT_CHANGED_ID = 2;

	static final int NO_PEOPLE_CHANGED_ID = 3;
	static final int TOTAL_PER_PERSON_CHANGED_ID = 4;
	static final int TIP_AMOUNT_CHANGED_ID = 5;
	static final int NEGATIVE_NUMBER_ERROR_DIALOG_ID = 5;
	
	static final int SETTINGS_OPTIONS_ID = 0;
	/**
	 * Menu item id checked in onOptionsItemSelected next to R.id.upgrade; both open the upgrade
	 * screen.
	 */
	static final int UPGRADE_ID = 1;

	/**
	 * Dialog ids passed to showDialog and handled in onCreateDialog. They are used apart from the
	 * field-change codes above, which only the calculateAndSet methods switch on.
	 */
	static final int AMOUNT_ERROR_DIALOG_ID = 8;
	static final int CALCULATOR_DIALOG_ID = 15;
	
	static final int TIPPING_GUIDE_DIALOG_ID = 25;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be chosen before super.onCreate and setContentView, because views are
		// inflated with the theme in effect at that moment.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.SHARED_PREF_DARK_THEME, false))
			setTheme(R.style.AppTheme_Dark);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tran_edit);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		// The drawer fragment is declared in the layout, so it can only be found after
		// setContentView.
		mNavigationDrawerFragment.setup(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer), toolbar);
		// Only on a fresh start. After recreation the fragment manager restores the fragment
		// already in the container, and replacing it here would discard that restored state.
		if (savedInstanceState == null)
			ChangeView(TipSplitFragment.getInstance());
		if (!StoreManager2.isPro(this))
			InitInterstitialAds();

	    // Look up the AdView as a resource and load a request.
	    adView = (AdView) this.findViewById(R.id.adView);
	    AdsHelper.initialiseAds(this, adView);
	    
	    // Returning users see the banner as soon as an ad loads. On first use it keeps its layout
	    // visibility until checkAdVisibility shows it after the first bill result.
	    if (!isFirstTime()){
	    	// Show Ads as soon as they are loaded for returning users.
	    	adView.setAdListener(new AdListener() {

	            @Override
	            public void onAdLoaded() {
	                super.onAdLoaded();

	                adView.setVisibility(View.VISIBLE);
	            }

	        });
	    } 
	    
	    // Create interstitial ad
	    interstitial = new InterstitialAd(this);
	    AdsHelper.initialiseInterstitialAds(this, interstitial);
	    	
		// Read default tip percentage from preferences
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// The preference is stored as a string, so an empty value is treated the same way as a
		// missing one.
		String defaultTipPercentage = prefs.getString(
				Constants.SHARED_PREF_DEFAULT_TIP_PERCENTAGE, "15");
		if (defaultTipPercentage.equals(""))
			defaultTipPercentage = "15";
		mDefaultTipPercentage = Double.valueOf(defaultTipPercentage);

		mBillAmountText = (EditText) findViewById(R.id.bill_amount);
		// One formatter is reused for every field below, and applyPattern switches it between
		// "0.00" and "0". Each setText uses whichever pattern was applied just before it, so
		// moving a block means checking its pattern call.
		DecimalFormat numFormat = new DecimalFormat();
		numFormat.applyPattern("0.00");
		mBillAmountText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// The initial text is set before the watcher is attached, so it triggers neither
		// validation nor recalculation.
		mBillAmountText.setText(numFormat.format(0));
		mBillAmountText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Saved so afterTextChanged can put it back if the new text fails validation.
				inputBuffer = s.toString().trim();
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Validate input
				if (!isValidAmount(mBillAmountText)) {
					// Restore previous value.
					mBillAmountText.setText(inputBuffer);

					// Show error dialog
					removeDialog(AMOUNT_ERROR_DIALOG_ID);
					// The restoring setText above runs this watcher again, which re-validates the
					// restored text and recalculates from it. removeDialog drops the cached
					// dialog, so onCreateDialog builds a fresh one for this showDialog.
					showDialog(AMOUNT_ERROR_DIALOG_ID);
				} else {
					// Calculate tip and total if text is changed.
					calculateAndSetTipAmount(BILL_AMOUNT_CHANGED_ID);
					// The tip is computed first, then the total from bill and percentage, and the
					// total branch then refreshes the per-person share. Trace: bill 50, tip 15 and
					// 2 people give tip 7.50, total 57.50 and 28.75 per person.
					calculateAndSetTotalAmount(BILL_AMOUNT_CHANGED_ID);
				}
			}
		});
		// Returning true consumes every touch, so the field's
		// own touch handling never runs and entry goes through the calculator.
		mBillAmountText.setOnTouchListener(new OnTouchListener() {
			@Override  
			public boolean onTouch(View v, MotionEvent event) { 
				// Open the calculator when the touch is released
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showCalculator(mBillAmountText);
				}
				return true;
			}
		});

		mTipPercentageText = (EditText) findViewById(R.id.tip_percentage);
		numFormat.applyPattern("0");
		mTipPercentageText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mTipPercentage = mDefaultTipPercentage;
		// Pattern "0" shows the default as a whole number, so 15 appears as "15"; mTipPercentage
		// already holds the same value.
		mTipPercentageText.setText(numFormat.format(mTipPercentage));
		mTipPercentageText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				inputBuffer = s.toString().trim();
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Validate input
				if (!isValidAmount(mTipPercentageText)) {
					// Restore previous value.
					mTipPercentageText.setText(inputBuffer);

					// Show error dialog
					removeDialog(AMOUNT_ERROR_DIALOG_ID);
					showDialog(AMOUNT_ERROR_DIALOG_ID);
				} else {
					// Save current tip percentage in double field
					String strTipPercentage = mTipPercentageText.getText()
							.toString().trim();
					// This parse runs whether or not mAutoUpdateFlag is set, so programmatic
					// writes to the field also update mTipPercentage. Empty or unparsable text,
					// including comma decimals that isValidAmount accepts, counts as 0.
					if (strTipPercentage.equals(""))
						mTipPercentage = 0;
					else {
						try {
							mTipPercentage = Double
									.parseDouble(strTipPercentage);
						} catch (NumberFormatException nfe) {
							mTipPercentage = 0;
						}
					}

					// Calculate tip and total if text is changed.
					calculateAndSetTipAmount(TIP_PERCENTAGE_CHANGED_ID);
					calculateAndSetTotalAmount(TIP_PERCENTAGE_CHANGED_ID);
				}
			}
		});
		mTipPercentageText.setOnTouchListener(new OnTouchListener() {
			@Override  
			public boolean onTouch(View v, MotionEvent event) { 
				// Open the calculator when the touch is released
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showCalculator(mTipPercentageText);
				}
				return true;
			}
		});

		mTipAmountText = (EditText) findViewById(R.id.tip_amount);
		numFormat.applyPattern("0.00");
		mTipAmountText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mTipAmountText.setText(numFormat.format(0));
		mTipAmountText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				inputBuffer = s.toString().trim();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Validate input
				if (!isValidAmount(mTipAmountText)) {

					// Restore previous value.
					mTipAmountText.setText(inputBuffer);

					// Show error dialog
					removeDialog(AMOUNT_ERROR_DIALOG_ID);
					showDialog(AMOUNT_ERROR_DIALOG_ID);
				} else {
					// Calculate tip and total if text is changed.
					calculateAndSetTipPercentage(TIP_AMOUNT_CHANGED_ID);
					calculateAndSetTotalAmount(TIP_AMOUNT_CHANGED_ID);
					calculateAndSetTotalPerPerson();
				}
			}
		});
		mTipAmountText.setOnTouchListener(new OnTouchListener() {
			@Override  
			public boolean onTouch(View v, MotionEvent event) { 
				// Open the calculator when the touch is released
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showCalculator(mTipAmountText);
				}
				return true;
			}
		});

		mTotalAmountText = (EditText) findViewById(R.id.total_amount);
		numFormat.applyPattern("0.00");
		mTotalAmountText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mTotalAmountText.setText(numFormat.format(0));
		mTotalAmountText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				inputBuffer = s.toString().trim();
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Validate input
				if (!isValidAmount(mTotalAmountText)) {
					// Restore previous value.
					mTotalAmountText.setText(inputBuffer);

					// Show error dialog
					removeDialog(AMOUNT_ERROR_DIALOG_ID);
					showDialog(AMOUNT_ERROR_DIALOG_ID);
				} else {
					// Calculate tip and total if text is changed.
					calculateAndSetTipAmount(TOTAL_AMOUNT_CHANGED_ID);
					// When the total is at least the bill, the call above has already set the tip
					// to total minus bill and derived the percentage from it, so this repeats the
					// same result. Below the bill, both were set to 0. Example: total 60 with bill
					// 50 gives tip 10.00 and 20.00%.
					calculateAndSetTipPercentage(TOTAL_AMOUNT_CHANGED_ID);
					calculateAndSetTotalPerPerson();
				}
			}
		});
		mTotalAmountText.setOnTouchListener(new OnTouchListener() {
			@Override  
			public boolean onTouch(View v, MotionEvent event) { 
				// Open the calculator when the touch is released
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showCalculator(mTotalAmountText);
				}
				return true;
			}
		});

		mNoPeopleText = (EditText) findViewById(R.id.no_people);
		numFormat.applyPattern("0");
		mNoPeopleText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mNoPeopleText.setText(numFormat.format(1));
		mNoPeopleText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				inputBuffer = s.toString().trim();
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Validate input
				if (!isValidAmount(mNoPeopleText)) {
					// Restore previous value.
					mNoPeopleText.setText(inputBuffer);

					// Show error dialog
					removeDialog(AMOUNT_ERROR_DIALOG_ID);
					showDialog(AMOUNT_ERROR_DIALOG_ID);
				} else {
					// Calculate total per person if text is changed.
					calculateAndSetTotalPerPerson();
				}
			}
		});
		mNoPeopleText.setOnTouchListener(new OnTouchListener() {
			@Override  
			public boolean onTouch(View v, MotionEvent event) { 
				// Open the calculator when the touch is released
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showCalculator(mNoPeopleText);
				}
				return true;
			}
		});

		mTotalPerPersonText = (EditText) findViewById(R.id.total_per_person);
		numFormat.applyPattern("0.00");
		mTotalPerPersonText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mTotalPerPersonText.setText(numFormat.format(0));
		mTotalPerPersonText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				inputBuffer = s.toString().trim();
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Validate input
				if (!isValidAmount(mTotalPerPersonText)) {
					// Restore previous value.
					mTotalPerPersonText.setText(inputBuffer);

					// Show error dialog
					removeDialog(AMOUNT_ERROR_DIALOG_ID);
					showDialog(AMOUNT_ERROR_DIALOG_ID);
				} else {
					// Calculate total and tip amount if text is changed.
					calculateAndSetTotalAmount(TOTAL_PER_PERSON_CHANGED_ID);
				}
			}
		});
		mTotalPerPersonText.setOnTouchListener(new OnTouchListener() {
			@Override  
			public boolean onTouch(View v, MotionEvent event) { 
				// Open the calculator when the touch is released
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showCalculator(mTotalPerPersonText);
				}
				return true;
			}
		});

		// Each up/down pair steps its field to the next or previous whole number through increment
		// or decrement. The resulting setText fires that field's watcher, which validates the
		// value and runs the recalculation.
		ImageButton tipBillAmountButtonUp = (ImageButton) findViewById(R.id.tip_bill_amount_up);
		tipBillAmountButtonUp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				increaseBillAmount();
			}
		});
		ImageButton tipBillAmountButtonDown = (ImageButton) findViewById(R.id.tip_bill_amount_down);
		tipBillAmountButtonDown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				decreaseBillAmount();
			}
		});

		ImageButton tipPercentageUpButton = (ImageButton) findViewById(R.id.tip_percentage_up);
		tipPercentageUpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				increaseTipPercentage();
			}

		});

		ImageButton tipPercentageDownButton = (ImageButton) findViewById(R.id.tip_percentage_down);
		tipPercentageDownButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				decreaseTipPercentage();
			}

		});

		ImageButton tipAmountUpButton = (ImageButton) findViewById(R.id.tip_amount_up);
		tipAmountUpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				increaseTipAmount();
			}
		});
		ImageButton tipAmountDownButton = (ImageButton) findViewById(R.id.tip_amount_down);
		tipAmountDownButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				decreaseTipAmount();
			}
		});

		ImageButton totalAmountUpButton = (ImageButton) findViewById(R.id.total_amount_up);
		totalAmountUpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				increaseTotalAmount();
			}
		});
		ImageButton totalAmountDownButton = (ImageButton) findViewById(R.id.total_amount_down);
		totalAmountDownButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				decreaseTotalAmount();
			}
		});

		ImageButton noPeopleUpButton = (ImageButton) findViewById(R.id.no_people_up);
		noPeopleUpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				increaseNoPeople();
			}
		});
		ImageButton noPeopleDownButton = (ImageButton) findViewById(R.id.no_people_down);
		noPeopleDownButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				decreaseNoPeople();
			}
		});

		ImageButton totalPerPersonUpButton = (ImageButton) findViewById(R.id.total_per_person_up);
		totalPerPersonUpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				increaseTotalPerPerson();
			}
		});
		ImageButton totalPerPersonDownButton = (ImageButton) findViewById(R.id.total_per_person_down);
		totalPerPersonDownButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				decreaseTotalPerPerson();
			}
		});
		// Show app rater
		AppRater.app_launched(this);
		
		// Show upgrade prompt
		Prompt2Upgrade.app_launched(this);
	}
	
	@Override
	protected void onDestroy(){
	    // Lifecycle calls are forwarded to the banner. The null checks cover a layout where
	    // findViewById returned no ad view.
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    if (adView != null) {
	      adView.resume();
	    }
	}

	@Override
	public void onPause() {
	    if (adView != null) {
	      adView.pause();
	    }
	    super.onPause();
	}

	/**
	 * The fragment receives the field's view id and current text. OnResult switches on the same
	 * view ids to choose the field that gets the result.
	 */
	private void showCalculatorDialog(int id, String amount){  
 	   CalculatorDialogFragment.newInstance(id, amount).show (getSupportFragmentManager(), "calculator");  
 	}  
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the activity-managed dialogs by id and returns null for any other id. The tipping
		// guide and the error dialog are removed before each show, so they are rebuilt every time.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog dialog = null;
		Button btnMR, btnMplus, btnEqual, btnPlus, btnMinus, btnMultiply, btnDivide, btnDot, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btnPercent, btnClearAll;

		switch (id) {
		case TIPPING_GUIDE_DIALOG_ID:
			builder.setTitle(getString(R.string.tipping_guide_title));
			builder.setIcon(R.drawable.ic_info);
			builder.setMessage(getString(R.string.tipping_guide_article));
			builder.setPositiveButton(getString(R.string.close),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
			dialog = builder.create();
			break;
		case CALCULATOR_DIALOG_ID:
			// Inflate your custom calculator layout
			LayoutInflater inflater = getLayoutInflater();
			LinearLayout calcLayout = (LinearLayout) inflater.inflate(R.layout.calculator_old, 
					(LinearLayout)findViewById(R.id.layout_root));

			mCalcDisplay = new EditText(this);
            // Not focusable, so touching it opens no keyboard; only the calculator buttons change
            // its text.
            mCalcDisplay.setFocusable(false);
            mCalcDisplay.setTextAppearance(this, R.style.calc_display);
            if (mCurrentText!=null){
            	// A comma decimal is turned into a dot so that calculate can parse it with
            	// Double.valueOf.
            	mCalcDisplay.setText(mCurrentText.getText().toString().trim().replace(",", "."));
            }
            else{
            	mCalcDisplay.setText("0.00");
            }
            mCalcDisplay.setGravity(Gravity.RIGHT);
            
            builder.setCustomTitle(mCalcDisplay);
			builder.setView(calcLayout);

			// Variables to hold calculator states
			mTempResult = mCalcDisplay.getText().toString();
			mLastInput = "";
			mLastOp = "";
			mMemory = "0";

			// Get a handle to the button
			btnMR = (Button) calcLayout.findViewById(R.id.btn_mr);
			btnMR.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Recalling memory makes it the operand being entered, so the next operator or
					// = uses it.
					mLastInput = mMemory;
					mCalcDisplay.setText(mMemory);
				}
			});

			btnMplus = (Button) calcLayout.findViewById(R.id.btn_mplus);
			btnMplus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Stores the displayed text as memory, replacing any earlier value.
					mMemory = mCalcDisplay.getText().toString().trim();
				}
			});

			btnEqual = (Button) calcLayout.findViewById(R.id.btn_equal);
			btnEqual.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// = does nothing without a pending operator. When no operand was typed, the
					// running result is used on both sides, so 5 + = gives 10.00.
					if (!mLastOp.equals("")) // Only want to process with
												// operation
					{
						if ((mLastInput.equals("")))
							mLastInput = mTempResult;
						handleEqual();
					}
				}
			});

			btnPlus = (Button) calcLayout.findViewById(R.id.btn_plus);
			btnPlus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Store previous results first time around
					if (mLastInput.equals("") || mLastOp.equals("")) {
						mTempResult = mCalcDisplay.getText().toString()
								.trim();
						mLastInput = "";
					} else {
						handleEqual();
					}
					mLastOp = "+";
				}
			});

			btnMinus = (Button) calcLayout.findViewById(R.id.btn_minus);
			btnMinus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Store previous results first time around
					if (mLastInput.equals("") || mLastOp.equals("")) {
						mTempResult = mCalcDisplay.getText().toString()
								.trim();
						mLastInput = "";
					} else {
						handleEqual();
					}
					mLastOp = "-";
				}
			});

			btnMultiply = (Button) calcLayout.findViewById(R.id.btn_multiply);
			btnMultiply.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Store previous results first time around
					if (mLastInput.equals("") || mLastOp.equals("")) {
						mTempResult = mCalcDisplay.getText().toString()
								.trim();
						mLastInput = "";
					} else {
						handleEqual();
					}
					mLastOp = "x";
				}
			});

			btnDivide = (Button) calcLayout.findViewById(R.id.btn_divide);
			btnDivide.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Store previous results first time around
					if (mLastInput.equals("") || mLastOp.equals("")) {
						mTempResult = mCalcDisplay.getText().toString()
								.trim();
						mLastInput = "";
					} else {
						handleEqual();
					}

					mLastOp = "/";
				}
			});

			btnDot = (Button) calcLayout.findViewById(R.id.btn_dot);
			btnDot.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Appends to the operand. Starting from empty gives ".", which Double.valueOf
					// reads together with the digits that follow, so .5 becomes 0.5.
					mLastInput += ".";
					mCalcDisplay.setText(mLastInput);
				}
			});

			btn1 = (Button) calcLayout.findViewById(R.id.btn_1);
			btn1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handleNumber("1");
				}
			});

			btn2 = (Button) calcLayout.findViewById(R.id.btn_2);
			btn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handleNumber("2");
				}
			});

			btn3 = (Button) calcLayout.findViewById(R.id.btn_3);
			btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handleNumber("3");
				}
			});

			btn4 = (Button) calcLayout.findViewById(R.id.btn_4);
			btn4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handleNumber("4");
				}
			});

			btn5 = (Button) calcLayout.findViewById(R.id.btn_5);
			btn5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handleNumber("5");
				}
			});

			btn6 = (Button) calcLayout.findViewById(R.id.btn_6);
			btn6.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handleNumber("6");
				}
			});

			btn7 = (Button) calcLayout.findViewById(R.id.btn_7);
			btn7.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handleNumber("7");
				}
			});

			btn8 = (Button) calcLayout.findViewById(R.id.btn_8);
			btn8.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handleNumber("8");
				}
			});

			btn9 = (Button) calcLayout.findViewById(R.id.btn_9);
			btn9.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handleNumber("9");
				}
			});

			btn0 = (Button) calcLayout.findViewById(R.id.btn_0);
			btn0.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handleNumber("0");
				}
			});

			btnPercent = (Button) calcLayout.findViewById(R.id.btn_percent);
			btnPercent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					handlePercent();
				}
			});

			btnClearAll = (Button) calcLayout.findViewById(R.id.btn_clearall);
			btnClearAll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The operand is set to "0" rather than emptied, so handleNumber replaces it
					// with the next digit instead of appending after a zero.
					mLastInput = "0";
					mTempResult = "0";
					mLastOp = "";
					mCalcDisplay.setText(mLastInput);
				}
			});

			// Add the ok button handler
			builder.setPositiveButton(getString(R.string.done),
					new DialogInterface.OnClickListener() {
						// Finishes any pending operation the same way = does, then copies the
						// display into the field that opened the calculator. mCurrentText must
						// already have been set by showCalculator when this runs.
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Do a final calculation
							if (!mLastOp.equals("")) { // Only want to process
														// with operation
								if ((mLastInput.equals(""))) {
									mLastInput = mTempResult;
								}
								handleEqual();
							}
							
							// Setting the text fires the target field's watcher, which validates
							// the value and recalculates the dependent fields.
							mCurrentText.setText(mCalcDisplay.getText());
							mCurrentText.requestFocus();
							
							//Show invalid amount warning
							if (!isValidAmount(mCurrentText)){
								// Restore previous value.
								mCurrentText.setText(inputBuffer);

								// Show error dialog
								removeDialog(AMOUNT_ERROR_DIALOG_ID);
								showDialog(AMOUNT_ERROR_DIALOG_ID);
							}
						}
					});

			// Add the cancel button handler
			builder.setNegativeButton(getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
			dialog = builder.create();
			break;
		// Shown by every watcher on rejected input; its only button dismisses it.
		case AMOUNT_ERROR_DIALOG_ID:
			builder.setTitle(getString(R.string.error_with_exclamation));
			builder.setIcon(R.drawable.ic_error);
			builder.setMessage(getString(R.string.number_must_be_greater_than_or_equal_to_0));
			
			builder.setPositiveButton(getString(R.string.retry),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	/**
	 * Returns false for empty or blank text, text that does not parse as a number (a comma may
	 * stand for the decimal point) and amounts below 0.
	 */
	private boolean isValidAmount(EditText textData) {
		String inputValue = textData.getText().toString().trim();
		if (inputValue.equals(""))
			return false;

		try {
			if (Double.parseDouble(inputValue.replace(",", ".")) < 0)
				return false;
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handles the menu actions. The result of super is returned for every item, whether it was
		// handled here or not.
		switch (item.getItemId()) {
		case R.id.reset:
			restart();
			break;
		case R.id.settings:
			SetTipDialogFragment.newInstance().show(getSupportFragmentManager(), "settings");
			break;
		case R.id.tip:
			removeDialog(TIPPING_GUIDE_DIALOG_ID);
			showDialog(TIPPING_GUIDE_DIALOG_ID);
			break;
		case UPGRADE_ID:
			upgrade();
			break;
		case R.id.upgrade:
			upgrade();
			break;
		case R.id.more:
			PlayAppStore.startCompanyPageNew(this, getString(R.string.company_identifier));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// Handle calculator functions
	public String calculate(String theOp, String theLastInput,
			String theTempResult) {
		// Empty strings count as 0. The left operand is theTempResult and the right is
		// theLastInput, so - and / give the running result minus or divided by the new operand. %
		// multiplies the two and scales by 0.01, so 200 and 15 give 30.00. Every result is
		// formatted with two decimals.
		double lstInput = 0;
		double tmpResult = 0;
		if (!theTempResult.equals(""))
			tmpResult = Double.valueOf(theTempResult);
		if (!theLastInput.equals(""))
			lstInput = Double.valueOf(theLastInput);
		double result = tmpResult;
		DecimalFormat numFormat = new DecimalFormat();
		numFormat.applyPattern("0.00");
		String strResult;

		if (theOp.equals("+")) {
			result = lstInput + tmpResult;
		} else if (theOp.equals("-")) {
			result = tmpResult - lstInput;
		}

		// For + and - none of these branches match, so the result computed above stands. An
		// unrecognised operator leaves the running result unchanged.
		if (theOp.equals("x")) {
			result = tmpResult * lstInput;
		} else if (theOp.equals("/")) {
			result = tmpResult / lstInput;
		} else if (theOp.equals("%")) {
			result = tmpResult * lstInput * 0.01;
		} else if (theOp.equals("")) {
			result = tmpResult;
		}
		strResult = numFormat.format(result);
		return strResult;
	}

	/**
	 * Folds the pending operation into the running result and clears the operator and operand, so
	 * the next operator press starts from the displayed result.
	 */
	public void handleEqual() {
		mTempResult = calculate(mLastOp, mLastInput, mTempResult);
		mLastOp = "";
		mLastInput = "";
		mCalcDisplay.setText(String.valueOf(mTempResult));
	}

	/**
	 * Takes the typed operand as a percentage of the running result and drops any pending
	 * operator. For example, 200 x 15 % gives 30.00, not 3000.
	 */
	public void handlePercent() {
		mTempResult = calculate("%", mLastInput, mTempResult);
		mLastOp = "";
		mLastInput = "";
		mCalcDisplay.setText(String.valueOf(mTempResult));
	}

	/**
	 * A lone "0" operand is replaced, so zeros do not lead. Otherwise the digit is appended, so
	 * "12" followed by 5 gives "125".
	 */
	public void handleNumber(String num) {
		if (mLastInput.equals("0")) {
			mLastInput = num;
		} else {
			mLastInput += num;
		}
		mCalcDisplay.setText(mLastInput);
	}

	// Helper functions
	public double getBillAmount() {
		// Parses the field's text as it is. Text that does not parse, including empty text or a
		// comma decimal, reads as 0, and the other getters below behave the same way.
		double billAmount = 0;
		String str = mBillAmountText.getText().toString().trim();

		try {
			billAmount = Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			billAmount = 0;
		}

		return billAmount;
	}

	public double getTipAmount() {
		double tipAmount = 0;
		String str = mTipAmountText.getText().toString().trim();

		try {
			tipAmount = Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			tipAmount = 0;
		}

		return tipAmount;
	}

	public double getTipPercentage() {
		return mTipPercentage;
	}

	public double getTotalAmount() {
		double totalAmount = 0;
		String str = mTotalAmountText.getText().toString().trim();

		try {
			totalAmount = Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			totalAmount = 0;
		}

		return totalAmount;
	}

	public double getNoPeople() {
		// Parsed as a double, so a count such as 2.5 is used as it stands when dividing the total.
		double noPeople = 0;
		String str = mNoPeopleText.getText().toString().trim();

		try {
			noPeople = Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			noPeople = 0;
		}
		return noPeople;
	}

	public double getTotalPerPerson() {
		double totalPerPerson = 0;
		String str = mTotalPerPersonText.getText().toString().trim();

		try {
			totalPerPerson = Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			totalPerPerson = 0;
		}

		return totalPerPerson;
	}

	/**
	 * Pure formulas used by the calculateAndSet methods. The percentage is a whole-number percent,
	 * so 15 with bill 50 gives a tip of 7.5 and a total of 57.5.
	 */
	public double calculateTipAmount(double billAmount, double tipPercentage) {
		return tipPercentage / 100 * billAmount;
	}

	public double calculateTotalAmount(double billAmount, double tipPercentage) {
		return tipPercentage / 100 * billAmount + billAmount;
	}

	public double calculateTipPercentage(double tipAmount, double billAmount) {
		// Inverse of calculateTipAmount: tip 10 on bill 50 gives 20. The division is in doubles,
		// so a zero bill does not throw.
		return tipAmount / billAmount * 100;
	}

	public double calculateTotalPerPerson(double totalAmount, double noPeople) {
		// Double division, so a zero head count does not throw. For example, 57.5 for 2 gives
		// 28.75.
		return totalAmount / noPeople;
	}

	/**
	 * Writes the tip amount using the inputs implied by the changed field. When bill or percentage
	 * changed it uses both of them; when the total changed it uses total minus bill.
	 */
	public void calculateAndSetTipAmount(int caseNumber) // 0 = Total Amount; 1 =
														// Tip Percentage; 2 =
														// Bill Amount
	{
		DecimalFormat numFormat;
		double tipAmount;

		switch (caseNumber) {
		case BILL_AMOUNT_CHANGED_ID: // Bill Amount changed
		case TIP_PERCENTAGE_CHANGED_ID: // Tip percentage changed
			if (mAutoUpdateFlag) {
				double billAmount = getBillAmount();
				double tipPercentage = getTipPercentage();

				numFormat = new DecimalFormat();
				numFormat.applyPattern("0.00");

				// Block auto update while updating tip amount
				mAutoUpdateFlag = false;
				// Clearing the flag stops the tip field's watcher from recomputing the percentage
				// and total from this rounded value.
				mTipAmountText.setText(numFormat.format(calculateTipAmount(
						billAmount, tipPercentage)));
				mAutoUpdateFlag = true;
			}
			break;
		case TOTAL_AMOUNT_CHANGED_ID:// Total amount changed
			if (mAutoUpdateFlag) {
				double totalAmount = getTotalAmount();
				double billAmount = getBillAmount();

				tipAmount = totalAmount - billAmount;
				numFormat = new DecimalFormat();
				numFormat.applyPattern("0.00");

				// A total below the bill never gives a negative tip; tip and percentage are both
				// set to 0 instead, as with total 40 and bill 50. Otherwise total 60 and bill 50
				// give tip 10.00.
				if (tipAmount >= 0) {
					// Block auto update while updating tip amount
					mAutoUpdateFlag = false;
					mTipAmountText.setText(numFormat.format(tipAmount));
					mAutoUpdateFlag = true;
					// Called after the flag is restored, because calculateAndSetTipPercentage does
					// nothing while it is false.
					calculateAndSetTipPercentage(TOTAL_AMOUNT_CHANGED_ID);
				} else // Set it to 0 if total is less than bill amount
				{
					// Block auto update first
					mAutoUpdateFlag = false;
					setTipAmount(0);
					setTipPercentage(0);
					mAutoUpdateFlag = true;
				}
			}
			break;
		}
	}

	/**
	 * Writes the total from bill and percentage, from the per-person share times the head count,
	 * or from bill plus tip amount. Only the first branch then refreshes the per-person share, and
	 * only the per-person branch goes on to recompute tip and percentage.
	 */
	public void calculateAndSetTotalAmount(int caseNumber) // 1 = Tip
															// Percentage; 2 =
															// Bill Amount; 4 =
															// total per person;
															// 5 = Tip Amount
	{
		DecimalFormat numFormat;
		double totalAmount;
		switch (caseNumber) {
		case BILL_AMOUNT_CHANGED_ID: // Bill Amount changed
		case TIP_PERCENTAGE_CHANGED_ID: // Tip percentage changed
			if (mAutoUpdateFlag) {
				double billAmount = getBillAmount();
				double tipPercentage = getTipPercentage();

				numFormat = new DecimalFormat();
				numFormat.applyPattern("0.00");

				// Block auto update while updating total amount
				mAutoUpdateFlag = false;
				mTotalAmountText.setText(numFormat.format(calculateTotalAmount(
						billAmount, tipPercentage)));
				mAutoUpdateFlag = true;
				// Runs after the flag is restored, because the per-person update is guarded by it
				// too.
				calculateAndSetTotalPerPerson();
			}
			break;

		case TOTAL_PER_PERSON_CHANGED_ID: // Total per person changed
			if (mAutoUpdateFlag) {
				double totalPerPerson = getTotalPerPerson();
				double noPeople = getNoPeople();

				// For example, 30 per person for 2 people gives 60.00. The tip then follows as
				// total minus bill through the call below.
				totalAmount = totalPerPerson * noPeople;
				numFormat = new DecimalFormat();
				numFormat.applyPattern("0.00");

				// Block auto update while updating total amount
				mAutoUpdateFlag = false;
				mTotalAmountText.setText(numFormat.format(totalAmount));
				mAutoUpdateFlag = true;
				calculateAndSetTipAmount(TOTAL_AMOUNT_CHANGED_ID);
			}
			break;
		case TIP_AMOUNT_CHANGED_ID: // Tip amount changed
			if (mAutoUpdateFlag) {
				// The per-person share is not refreshed here; the tip amount watcher calls
				// calculateAndSetTotalPerPerson right after this method.
				totalAmount = getBillAmount() + getTipAmount();
				numFormat = new DecimalFormat();
				numFormat.applyPattern("0.00");

				// Block auto update while updating total amount
				mAutoUpdateFlag = false;
				mTotalAmountText.setText(numFormat.format(totalAmount));
				mAutoUpdateFlag = true;
			}
			break;
		}
	}

	/**
	 * Derives the percentage as tip over bill, stores it in mTipPercentage and shows it with two
	 * decimals. The two named cases stop there, while any other code also recomputes the total
	 * from the new percentage.
	 */
	public void calculateAndSetTipPercentage(int caseNumber) // 0 = Total
																// Amount; 5 =
																// Tip amount
	{
		DecimalFormat numFormat;
		switch (caseNumber) {
		case TOTAL_AMOUNT_CHANGED_ID: // Total amount changed
			if (mAutoUpdateFlag) {
				// Block auto update while updating tip percentage
				mAutoUpdateFlag = false;

				// The flag is cleared before the setText below, so the percentage field's watcher
				// skips its tip and total updates. That watcher still re-parses mTipPercentage
				// from the two-decimal text, so tip 7.5 on bill 45 both shows and stores 16.67.
				double tipAmount = getTipAmount();
				double billAmount = getBillAmount();

				numFormat = new DecimalFormat();
				numFormat.applyPattern("0.00");

				mTipPercentage = calculateTipPercentage(tipAmount, billAmount);
				mTipPercentageText.setText(numFormat.format(mTipPercentage));
				mAutoUpdateFlag = true;
			}
			break;

		case TIP_AMOUNT_CHANGED_ID: // Tip amount changed
			if (mAutoUpdateFlag) {
				// Block auto update while updating tip percentage
				mAutoUpdateFlag = false;

				double tipAmount = getTipAmount();
				double billAmount = getBillAmount();

				numFormat = new DecimalFormat();
				numFormat.applyPattern("0.00");

				mTipPercentage = calculateTipPercentage(tipAmount, billAmount);
				mTipPercentageText.setText(numFormat.format(mTipPercentage));
				mAutoUpdateFlag = true;
			}
			break;
		default:
			if (mAutoUpdateFlag) {
				// Block auto update while updating tip percentage
				mAutoUpdateFlag = false;

				double tipAmount = getTipAmount();
				double billAmount = getBillAmount();

				numFormat = new DecimalFormat();
				numFormat.applyPattern("0.00");

				mTipPercentage = calculateTipPercentage(tipAmount, billAmount);
				mTipPercentageText.setText(numFormat.format(mTipPercentage));
				mAutoUpdateFlag = true;
				// Runs after the flag is restored, so the total and then the per-person share
				// follow the new percentage.
				calculateAndSetTotalAmount(TIP_PERCENTAGE_CHANGED_ID);
			}
			break;
		}
	}

	/**
	 * Divides the total by the head count and shows the result with two decimals. It does nothing
	 * while the flag is cleared, so callers invoke it only after restoring the flag.
	 */
	public void calculateAndSetTotalPerPerson() {
		DecimalFormat numFormat;
		if (mAutoUpdateFlag) {
			double totalAmount = getTotalAmount();
			double noPeople = getNoPeople();

			double totalPerPerson = calculateTotalPerPerson(totalAmount,
					noPeople);
			numFormat = new DecimalFormat();
			numFormat.applyPattern("0.00");

			mAutoUpdateFlag = false;
			// Block auto update while updating total per person
			mTotalPerPersonText.setText(numFormat.format(totalPerPerson));
			mAutoUpdateFlag = true;
		}
	}

	protected void restart() {
		// The new instance starts with every field back at its initial value, and finishing this
		// one removes it from the back stack.
		Intent i = new Intent(this, TipAndSplitActivity.class);
		startActivity(i);
		finish();
	}

	protected void setBillAmount(double newValue) {
		// Pattern "0" shows whole numbers only. Its callers pass results of increment or
		// decrement, which are whole numbers for finite input.
		DecimalFormat numFormat = new DecimalFormat();
		numFormat.applyPattern("0");
		mBillAmountText.setText(numFormat.format(newValue));
	}

	protected void setTipPercentage(double newValue) {
		DecimalFormat numFormat = new DecimalFormat();
		numFormat.applyPattern("0");
		// Stored before setText. The field's watcher then parses the text again and recalculates
		// the tip and total from it.
		mTipPercentage = newValue;
		mTipPercentageText.setText(numFormat.format(newValue));
	}

	protected void setTotalAmount(double newValue) {
		DecimalFormat numFormat = new DecimalFormat();
		numFormat.applyPattern("0.00");
		mTotalAmountText.setText(numFormat.format(newValue));
	}

	protected void setTipAmount(double newValue) {
		DecimalFormat numFormat = new DecimalFormat();
		numFormat.applyPattern("0.00");
		mTipAmountText.setText(numFormat.format(newValue));
	}

	protected void setNoPeople(double newValue) {
		DecimalFormat numFormat = new DecimalFormat();
		numFormat.applyPattern("0");
		mNoPeopleText.setText(numFormat.format(newValue));
	}

	protected void setTotalPerPerson(double newValue) {
		DecimalFormat numFormat = new DecimalFormat();
		numFormat.applyPattern("0.00");
		mTotalPerPersonText.setText(numFormat.format(newValue));
	}

	protected double roundUp(double value) {
		return Math.ceil(value);
	}

	protected double increment(double value) {
		// Steps to the next whole number: 12.3 goes to 13, while a value that is already whole
		// moves up by one, so 12 goes to 13.
		double temp = Math.ceil(value);
		if (temp == value)
			return (value + 1);
		else
			return temp;
	}

	protected double decrement(double value) {
		// 12.3 goes down to 12 and 12 goes to 11. A value of 0 becomes -1, which the field's
		// watcher rejects before restoring the previous text.
		double temp = Math.floor(value);
		if (temp == value)
			return (value - 1);
		else
			return temp;
	}

	protected void increaseBillAmount() {
		// Hides the keyboard before stepping. The token comes from mTipPercentageText, which is in
		// the same window as the bill field.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTipPercentageText.getWindowToken(), 0);
		setBillAmount(increment(getBillAmount()));
	}

	protected void decreaseBillAmount() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTipPercentageText.getWindowToken(), 0);
		setBillAmount(decrement(getBillAmount()));
	}

	protected void increaseTipPercentage() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTipPercentageText.getWindowToken(), 0);
		setTipPercentage(increment(getTipPercentage()));
	}

	protected void decreaseTipPercentage() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTipPercentageText.getWindowToken(), 0);
		setTipPercentage(decrement(getTipPercentage()));
	}

	protected void increaseTipAmount() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTipAmountText.getWindowToken(), 0);
		setTipAmount(increment(getTipAmount()));
	}

	protected void decreaseTipAmount() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTipAmountText.getWindowToken(), 0);
		setTipAmount(decrement(getTipAmount()));
	}

	protected void increaseTotalAmount() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTotalAmountText.getWindowToken(), 0);
		setTotalAmount(increment(getTotalAmount()));
	}

	protected void decreaseTotalAmount() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTotalAmountText.getWindowToken(), 0);
		setTotalAmount(decrement(getTotalAmount()));
	}

	protected void increaseNoPeople() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mNoPeopleText.getWindowToken(), 0);
		setNoPeople(increment(getNoPeople()));
	}

	protected void decreaseNoPeople() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mNoPeopleText.getWindowToken(), 0);
		setNoPeople(decrement(getNoPeople()));
	}

	protected void increaseTotalPerPerson() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTotalPerPersonText.getWindowToken(), 0);
		setTotalPerPerson(increment(getTotalPerPerson()));
	}

	protected void decreaseTotalPerPerson() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTotalPerPersonText.getWindowToken(), 0);
		setTotalPerPerson(decrement(getTotalPerPerson()));
	}

	protected void editSettings() {
		ChangeView(SettingFragment.getInstance());
	}

	protected void showCalculator(EditText editText) {
		// Remembers the target field for OnResult(String) and for the older calculator's Done
		// button, then opens the calculator fragment with the field's id and text.
		mCurrentText = editText;
		showCalculatorDialog(mCurrentText.getId(), mCurrentText.getText().toString());
	}
	
	@Override
	public void onBackPressed() {
		// An open drawer closes first; otherwise close the app
		if (!mNavigationDrawerFragment.closeOpenedDrawer())
			exitCode();
	}
	
	public void exitCode(){
		// The interstitial is shown only if it has already loaded; the activity finishes in either
		// case.
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
	    }
        finish();
	}
	
	public void upgrade(){
		Prompt2Upgrade.showUpgradeScreen(this);
	}

	public void showUpgradeDialog() {
		upgrade();
	}

	@Override
	public void onGoProClick() {
		PlayAppStore.startProductPage(this, getString(R.string.package_pro));
	}

	@Override
	public void onGoProForFreeClick() {
		new UnlockTipNSplitFragment().show(getSupportFragmentManager(), "unlock");
	}

	@Override
	public void ChangeView(Fragment fragment) {
		// Replaces whatever fragment is in the container and highlights the drawer entry that
		// matches the fragment's class name.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
		mNavigationDrawerFragment.highlightSelectedNav(fragment.getClass().getName());
	}

	@Override
	public void ChangeToolbarTitle(int stringId) {
		toolbar.setTitle(stringId);
	}
	
	private boolean isFirstTime(){
		// Defaults to true until checkAdVisibility stores false.
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(IS_FIRST_TIME, true);
	}
	
	private void checkAdVisibility(){
		// Ads stay hidden until the user puts in the first tip calculation.
    if (adView != null && adView.getVisibility() == View.GONE){
	    	// Show Ads.
    			adView.setVisibility(View.VISIBLE);    	    		    	
	    }
	
	    	 // Written with commit, so the value is saved synchronously, and later launches attach
	    	 // the on-load banner listener in onCreate instead.
	    	 SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	         // Save current state
	         settings.edit().putBoolean(IS_FIRST_TIME, false).commit();
	}
	
	@Override
	public void OnResult(int id, String amount) {
		// Copy result to screen.
		switch (id)
	    {
		// Routes a calculator result by the view id that showCalculator passed along. Each setText
		// fires that field's watcher, so validation and recalculation follow. The first bill
		// result also reveals the banner.
		case R.id.bill_amount:
			if (isFirstTime()){				
				checkAdVisibility();
			}
		
			mBillAmountText.setText(amount);
			break;
		case R.id.tip_percentage:
			mTipPercentageText.setText(amount);
			break;
		case R.id.tip_amount:
			mTipAmountText.setText(amount);
			break;
		case R.id.total_amount:
			mTotalAmountText.setText(amount);
			break;
		case R.id.no_people:
			mNoPeopleText.setText(amount);
			break;
		case R.id.total_per_person:
			mTotalPerPersonText.setText(amount);
			break;
		}
		
	}

	/**
	 * Writes to mCurrentText, so showCalculator must have run before a result arrives here.
	 */
	@Override
	public void OnResult(String amount) {
		// Copy result to screen.
		mCurrentText.setText(amount);
	}
}
